/*
 * Fetches weather answers on a background task and keeps the raw JSON of each in a private
 * SharedPreferences file named by PREFS, one key per kind of answer. currentData and forecast pass
 * fetch a path and a key. fetch builds the request from the stored location and units, reads the
 * body, parses it and saves it. The result or the error reaches the listener from the background
 * task, not from the calling thread. The get methods read the last saved answer back without using
 * the network.
 */
package com.ralrefen.openlauncher.manager;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.ralrefen.openlauncher.model.WeatherData;
import com.ralrefen.openlauncher.util.AppSettings;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

import app.base.core.utils.BackgroundExecutor;

/**
 * Asks the weather service for the stored location in the stored units, keeps each answer and
 * hands it on. The service's address is a setting (AppSettings.getWeatherBaseUrl).
 */
public class WeatherManager {
    /**
     * Indexed by the stored units setting: 0 metric, 1 imperial, 2 standard.
     */
    private static final String[] UNITS = {"metric", "imperial", "standard"};
    private static final String PREFS = "weather";
    private static final Gson GSON = new Gson();

    public interface WeatherListener {
        void onResult(WeatherData.CurrentData currentData);

        void onResult(WeatherData.Forecast53 forecast53);

        void onResult(WeatherData.ForecastDaily forecastDaily);

        void onFailure(String msg, Exception e);
    }

    private static SharedPreferences prefs(Context context) {
        return context.getApplicationContext().getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }

    private static <T> T saved(Context context, String key, Class<T> type) {
        String json = prefs(context).getString(key, null);
        // Returns null until the first successful fetch for that key. The saved JSON is the raw
        // answer, so the forecast types still need init before their derived lists are read.
        return json == null ? null : GSON.fromJson(json, type);
    }

    public static WeatherData.CurrentData getCurrentData(Context context) {
        return saved(context, "current", WeatherData.CurrentData.class);
    }

    public static WeatherData.Forecast53 getForecast53(Context context) {
        return saved(context, "forecast53", WeatherData.Forecast53.class);
    }

    public static WeatherData.ForecastDaily getForecastDaily(Context context) {
        return saved(context, "forecastDaily", WeatherData.ForecastDaily.class);
    }

    /** Fetches a path for the stored location; the answer is saved under key. */
    private static <T> T fetch(Context context, String path, String key, Class<T> type) throws IOException {
        AppSettings settings = AppSettings.get();
        // Without a stored position there is nothing to ask for, so the call fails before any
        // connection is opened.
        if (TextUtils.isEmpty(settings.getLocationLastLat()) || TextUtils.isEmpty(settings.getLocationLastLong())) {
            throw new IOException("no location yet");
        }
        // Example: path "weather", lat "1.5", long "2.5" and units 0 give the base followed by
        // weather?lat=1.5&lon=2.5&units=metric.
        URL url = new URL(settings.getWeatherBaseUrl() + path + "?lat=" + settings.getLocationLastLat()
                + "&lon=" + settings.getLocationLastLong() + "&units=" + UNITS[settings.getWeatherUnits()]);
        HttpURLConnection connection = (HttpURLConnection) url.openConnection();
        // Ten seconds each for connecting and for reading; a timeout ends in onFailure.
        connection.setConnectTimeout(10000);
        connection.setReadTimeout(10000);
        try {
            if (connection.getResponseCode() != HttpURLConnection.HTTP_OK) {
                throw new IOException("HTTP " + connection.getResponseCode());
            }
            ByteArrayOutputStream body = new ByteArrayOutputStream();
            try (InputStream in = connection.getInputStream()) {
                byte[] buffer = new byte[8192];
                // read returns -1 at the end of the body, which ends the loop.
                for (int n; (n = in.read(buffer)) > 0; ) {
                    body.write(buffer, 0, n);
                }
            }
            String json = body.toString(StandardCharsets.UTF_8.name());
            // Parsing comes before saving, so a body Gson cannot read throws and leaves the last
            // good answer in place.
            T answer = GSON.fromJson(json, type);
            prefs(context).edit().putString(key, json).apply();
            return answer;
        } finally {
            // Runs on success and on every throw above, including a non-200 status.
            connection.disconnect();
        }
    }

    public static void currentData(final Context context, final WeatherListener listener) {
        BackgroundExecutor.execute(new Runnable() {
            @Override
            public void run() {
                try {
                    listener.onResult(fetch(context, "weather", "current", WeatherData.CurrentData.class));
                } catch (Exception e) {
                    // String.valueOf turns a missing message into "null" rather than passing null
                    // on.
                    listener.onFailure(String.valueOf(e.getMessage()), e);
                }
            }
        });
    }

    /** The 5-day/3-hour forecast, then the daily one. */
    public static void forecast(final Context context, final WeatherListener listener) {
        BackgroundExecutor.execute(new Runnable() {
            @Override
            public void run() {
                try {
                    WeatherData.Forecast53 forecast53 = fetch(context, "forecast", "forecast53", WeatherData.Forecast53.class);
                    forecast53.init();
                    listener.onResult(forecast53);
                    // Runs only after the 3-hour forecast succeeded; a failure there skips the
                    // daily request.
                    WeatherData.ForecastDaily daily = fetch(context, "forecast/daily", "forecastDaily", WeatherData.ForecastDaily.class);
                    daily.init();
                    listener.onResult(daily);
                } catch (Exception e) {
                    listener.onFailure(String.valueOf(e.getMessage()), e);
                }
            }
        });
    }
}
