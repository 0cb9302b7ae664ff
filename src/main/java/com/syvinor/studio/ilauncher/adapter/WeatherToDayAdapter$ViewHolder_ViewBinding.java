/*
 * Connects the four views of a WeatherToDayAdapter.ViewHolder (time, status, icon and temperature)
 * to the row views found by id in the source. It fails if any of them is missing or has another
 * type. unbind nulls all four fields and clears the target, so the binding can be released only
 * once; a second call throws IllegalStateException.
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

public class WeatherToDayAdapter$ViewHolder_ViewBinding implements Unbinder {
  private WeatherToDayAdapter.ViewHolder target;

  @UiThread
  public WeatherToDayAdapter$ViewHolder_ViewBinding(WeatherToDayAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // The ids come from the activity_weather_detail_to_day_item layout, which is the layout
    // WeatherToDayAdapter inflates for each row.
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.activity_weather_detail_to_day_item_tvTime, "field 'tvTime'", TextViewExt.class);
    target.tvStatus = Utils.findRequiredViewAsType(source, R.id.activity_weather_detail_to_day_item_tvStatus, "field 'tvStatus'", TextViewExt.class);
    target.ivIcon = Utils.findRequiredViewAsType(source, R.id.activity_weather_detail_to_day_item_ivIcon, "field 'ivIcon'", ImageView.class);
    target.tvTemp = Utils.findRequiredViewAsType(source, R.id.activity_weather_detail_to_day_item_tvTemp, "field 'tvTemp'", TextViewExt.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    WeatherToDayAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the fields releases the row views held by the holder after unbinding.
    target.tvTime = null;
    target.tvStatus = null;
    target.ivIcon = null;
    target.tvTemp = null;
  }
}
