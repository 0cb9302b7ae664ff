/*
 * Shows one row per short-range forecast item: the time of day, an icon loaded with Glide, the
 * temperature and a capitalised description. onBindViewHolder parses the item's date text, formats
 * its time, and fills the views bound by ButterKnife in the ViewHolder constructor. Any failure
 * while filling is logged, leaving that row partly updated and the rest of the list unaffected.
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
import com.syvinor.ultra.bestlauncher.base.utils.BaseUtils;
import com.syvinor.ultra.bestlauncher.base.utils.Log;
import com.syvinor.ultra.bestlauncher.base.view.TextViewExt;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;

public class WeatherToDayAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private ArrayList<WeatherData.Forecast53.Item> list = new ArrayList<>();
    private Context context;

    public WeatherToDayAdapter(Context context, ArrayList<WeatherData.Forecast53.Item> list) {
        this.context = context;
        this.list = list;
    }

    @Override
    public int getItemCount() {
        return list.size();
    }


    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.activity_weather_detail_to_day_item, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ViewHolder viewHolder = (ViewHolder) holder;
        WeatherData.Forecast53.Item item = list.get(position);
        try {
            // The pattern reads year-month-day hour:minute:second in the device's default time
            // zone; kk counts hours from 1 to 24.
            SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd kk:mm:ss");
            Calendar calendar =Calendar.getInstance();
            // Text that does not match the pattern throws ParseException here, which the catch
            // below logs.
            calendar.setTime(sdf.parse(item.getDt_txt()));
            // The parsed instant is passed as milliseconds together with a 24-hour HH:mm pattern.
            viewHolder.tvTime.setText(BaseUtils.getTime(calendar.getTimeInMillis(), "HH:mm"));
            // Only the first weather entry is used; an empty weather list throws and is caught.
            Glide.with(context).load(item.getWeather().get(0).getIcon()).into(viewHolder.ivIcon);
            viewHolder.tvTemp.setText(item.getMain().getTemp() + "°");
            // Upper-cases the first character and appends the rest, so "clear sky" becomes "Clear
            // sky". An empty description throws from substring and is logged.
            viewHolder.tvStatus.setText(item.getWeather().get(0).getDescription().substring(0, 1).toUpperCase() + item.getWeather().get(0).getDescription().substring(1));
        } catch (Exception e) {
            Log.e("weather to day", e);
        }
    }

    class ViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.activity_weather_detail_to_day_item_tvTime)
        TextViewExt tvTime;
        @BindView(R.id.activity_weather_detail_to_day_item_tvStatus)
        TextViewExt tvStatus;
        @BindView(R.id.activity_weather_detail_to_day_item_ivIcon)
        ImageView ivIcon;
        @BindView(R.id.activity_weather_detail_to_day_item_tvTemp)
        TextViewExt tvTemp;

        private ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }
}
