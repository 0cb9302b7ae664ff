/*
 * Shows one row per daily forecast item: the weekday name, an icon image loaded with Glide, the
 * day temperature and a capitalised description. onBindViewHolder reads the item at the position
 * and fills the views that ButterKnife bound in the ViewHolder constructor. Any failure while
 * filling a row is logged, and views set before the failure keep their new values while the rest
 * keep what the recycled row showed.
 */
package com.syvinor.studio.ilauncher.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.syvinor.ios14.launcher.iphone12.ilauncher.R;
import com.syvinor.studio.ilauncher.model.WeatherData;
import com.syvinor.ultra.bestlauncher.base.utils.Log;
import com.syvinor.ultra.bestlauncher.base.view.TextViewExt;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Locale;

public class WeatherForecastAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private ArrayList<WeatherData.ForecastDaily.Item> list = new ArrayList<>();
    private Context context;

    public WeatherForecastAdapter(Context context, ArrayList<WeatherData.ForecastDaily.Item> list) {
        this.context = context;
        this.list = list;
    }

    @Override
    public int getItemCount() {
        return list.size();
    }


    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.activity_weather_detail_forecast_item, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ViewHolder viewHolder = (ViewHolder) holder;
        WeatherData.ForecastDaily.Item item = list.get(position);
        try {
            Calendar calendar = Calendar.getInstance();
            // getDt is treated as seconds and turned into milliseconds; the 1000L keeps the
            // product a long, so 1600000000 becomes 1600000000000 rather than overflowing an int.
            calendar.setTimeInMillis(item.getDt() * 1000L);
            // Gives the full weekday name in the device locale, such as Monday in English.
            viewHolder.tvDate.setText(calendar.getDisplayName(Calendar.DAY_OF_WEEK, Calendar.LONG, Locale.getDefault()));
            // Only the first weather entry is used; an empty weather list throws here and is
            // handled by the catch below.
            Glide.with(context).load(item.getWeather().get(0).getIcon()).into(viewHolder.ivIcon);
            viewHolder.tvTemp.setText(item.getTemp().getDay() + "°");
            // Upper-cases the first character and appends the rest, so "light rain" becomes "Light
            // rain". An empty description throws from substring and lands in the catch.
            viewHolder.tvStatus.setText(item.getWeather().get(0).getDescription().substring(0,1).toUpperCase()+item.getWeather().get(0).getDescription().substring(1));
        } catch (Exception e) {
            // Catching every exception keeps one malformed item from breaking the whole list.
            Log.e("weather forecastDaily", e);
        }
    }

    class ViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.activity_weather_detail_forecast_item_tvDate)
        TextViewExt tvDate;
        @BindView(R.id.activity_weather_detail_forecast_item_ivIcon)
        ImageView ivIcon;
        @BindView(R.id.activity_weather_detail_forecast_item_tvStatus)
        TextViewExt tvStatus;
        @BindView(R.id.activity_weather_detail_forecast_item_tvTemp)
        TextViewExt tvTemp;


        private ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }
}
