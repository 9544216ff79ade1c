/*
 * Shows one row per forecast entry: the time in hours and minutes, the first weather description
 * and the temperature. Its nested Holder binds the three text views of item_weather and is also
 * used by WeatherForecastAdapter.
 */
package com.ralrefen.openlauncher.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.ios.iphone.ios13.launcherios13.R;
import com.ralrefen.openlauncher.model.WeatherData;

import java.util.List;

import app.base.core.utils.BrowserUtil;

/**
 * The next 24 hours in 3-hour steps: time, sky and temperature.
 */
public class WeatherToDayAdapter extends RecyclerView.Adapter<WeatherToDayAdapter.Holder> {
    private final Context context;
    private final List<WeatherData.Entry> entries;

    public WeatherToDayAdapter(Context context, List<WeatherData.Entry> entries) {
        this.context = context;
        this.entries = entries;
    }

    @NonNull
    @Override
    public Holder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new Holder(LayoutInflater.from(context).inflate(R.layout.item_weather, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull Holder holder, int position) {
        WeatherData.Entry entry = entries.get(position);
        // The timestamp is scaled by 1000 before formatting; HH:mm is 24-hour time, so 3 pm shows
        // as 15:00.
        holder.tvTime.setText(BrowserUtil.formatTime(entry.getDt() * 1000, "HH:mm"));
        // Reads only the first weather entry, so each entry's list must not be empty.
        holder.tvStatus.setText(entry.getWeather().get(0).getDescription());
        // Example: a temperature of 21 shows as 21°.
        holder.tvTemp.setText(entry.getMain().getTemp() + "°");
    }

    @Override
    public int getItemCount() {
        return entries.size();
    }

    /**
     * Static and package-private so that WeatherForecastAdapter can create it; both adapters rely
     * on these three ids.
     */
    static class Holder extends RecyclerView.ViewHolder {
        final TextView tvTime, tvStatus, tvTemp;

        Holder(View view) {
            super(view);
            tvTime = view.findViewById(R.id.item_weather_tvTime);
            tvStatus = view.findViewById(R.id.item_weather_tvStatus);
            tvTemp = view.findViewById(R.id.item_weather_tvTemp);
        }
    }
}
