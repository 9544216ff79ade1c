/*
 * Shows daily forecast rows: the day's weekday name, its first weather description and its max and
 * min temperatures. It reuses WeatherToDayAdapter's Holder and the item_weather layout, so both
 * adapters depend on the same three view ids.
 */
package com.ralrefen.openlauncher.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.ios.iphone.ios13.launcherios13.R;
import com.ralrefen.openlauncher.model.WeatherData;

import java.util.List;

import app.base.core.utils.BrowserUtil;

/**
 * The coming days: weekday, sky and the highest / lowest temperature.
 */
public class WeatherForecastAdapter extends RecyclerView.Adapter<WeatherToDayAdapter.Holder> {
    private final Context context;
    private final List<WeatherData.Daily> days;

    public WeatherForecastAdapter(Context context, List<WeatherData.Daily> days) {
        this.context = context;
        this.days = days;
    }

    @NonNull
    @Override
    public WeatherToDayAdapter.Holder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new WeatherToDayAdapter.Holder(LayoutInflater.from(context).inflate(R.layout.item_weather, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull WeatherToDayAdapter.Holder holder, int position) {
        WeatherData.Daily day = days.get(position);
        // The timestamp is scaled by 1000 before formatting; the pattern EEEE gives the full
        // weekday name, such as Monday.
        holder.tvTime.setText(BrowserUtil.formatDate(day.getDt() * 1000, "EEEE"));
        // Only the first weather entry is shown, so each day's list must hold at least one.
        holder.tvStatus.setText(day.getWeather().get(0).getDescription());
        // Example: a max of 25 and a min of 18 give 25° / 18°.
        holder.tvTemp.setText(day.getTemp().getMax() + "° / " + day.getTemp().getMin() + "°");
    }

    @Override
    public int getItemCount() {
        return days.size();
    }
}
