/*
 * Connects the four views of a WeatherForecastAdapter.ViewHolder (date, icon, status and
 * temperature) to the row views found by id in the source. It fails if any of them is missing or
 * of another type. unbind nulls all four fields and clears the target, so a binding can be
 * released once; a second call throws.
 */
package com.syvinor.studio.ilauncher.adapter;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.syvinor.ios14.launcher.iphone12.ilauncher.R;
import com.syvinor.ultra.bestlauncher.base.view.TextViewExt;

public class WeatherForecastAdapter$ViewHolder_ViewBinding implements Unbinder {
  private WeatherForecastAdapter.ViewHolder target;

  @UiThread
  public WeatherForecastAdapter$ViewHolder_ViewBinding(WeatherForecastAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // Each lookup names the field in its failure message, so a layout without this id reports
    // which field could not be bound.
    target.tvDate = Utils.findRequiredViewAsType(source, R.id.activity_weather_detail_forecast_item_tvDate, "field 'tvDate'", TextViewExt.class);
    target.ivIcon = Utils.findRequiredViewAsType(source, R.id.activity_weather_detail_forecast_item_ivIcon, "field 'ivIcon'", ImageView.class);
    target.tvStatus = Utils.findRequiredViewAsType(source, R.id.activity_weather_detail_forecast_item_tvStatus, "field 'tvStatus'", TextViewExt.class);
    target.tvTemp = Utils.findRequiredViewAsType(source, R.id.activity_weather_detail_forecast_item_tvTemp, "field 'tvTemp'", TextViewExt.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    WeatherForecastAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields lets the row's views be collected even while the holder object itself is
    // still referenced.
    target.tvDate = null;
    target.ivIcon = null;
    target.tvStatus = null;
    target.tvTemp = null;
  }
}
