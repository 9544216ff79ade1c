/*
 * Displays one location's weather: a header with conditions, temperature, feels-like, wind and
 * humidity, above hourly and daily RecyclerViews inside a pull-to-refresh layout. onCreate reads
 * the location from the arguments, and onCreateView inflates and binds the content once.
 * setUpViews then fills it from saved data when the location is the current one and starts
 * refreshWeather. refreshWeather runs two loads side by side through WeatherHelper, one for
 * current conditions and one for the forecast, and each callback moves to the UI thread before
 * touching views. The host activity must be a WeatherDetailNewActivity, because a failure in
 * either load is reported to it through a cast.
 */
package com.ralrefen.openlauncher.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ralrefen.openlauncher.activity.WeatherDetailNewActivity;
import com.ralrefen.openlauncher.adapter.WeatherDailyAdapter;
import com.ralrefen.openlauncher.adapter.WeatherHourlyAdapter;
import com.ralrefen.openlauncher.helper.WeatherHelper;
import com.ralrefen.openlauncher.model.LocationWeather;
import com.ralrefen.openlauncher.model.WeatherData;
import com.ralrefen.openlauncher.util.AppSettings;
import com.ralrefen.openlauncher.util.ListItemDecoration;
import com.alnolor.base.view.TextViewExt;
import com.ios.iphone.ios13.launcherios13.R;

import base.common.core.util.Logger;

/**
 * Shows current conditions plus the hourly and daily forecast for one LocationWeather. Create it
 * through newInstance so that the "object" argument is present when onCreate reads it.
 */
public class FragmentWeather extends Fragment {
    /**
     * Inflated once per fragment instance and kept when the view hierarchy is torn down and
     * rebuilt, so the bound fields and list adapters survive; it is moved into a fresh rootLayout
     * on each onCreateView.
     */
    private View contentView;
    /**
     * Wrapper handed to the framework as the fragment's view; it is replaced on every
     * onCreateView.
     */
    private FrameLayout rootLayout;
    /**
     * Set in onCreate from the "object" argument; setUpViews and both loads need it non-null with
     * a non-null id.
     */
    private LocationWeather weatherLocation;
    @BindView(R.id.activity_weather_detail_tvLocation)
    TextViewExt tvLocation;
    @BindView(R.id.activity_weather_detail_tvStatus)
    TextViewExt tvStatus;
    @BindView(R.id.activity_weather_detail_tvTemp)
    TextViewExt tvTemp;
    @BindView(R.id.activity_weather_detail_feels_like_tvContent)
    TextViewExt tvFeelsLike;
    @BindView(R.id.activity_weather_detail_wind_tvContent)
    TextViewExt tvWind;
    @BindView(R.id.activity_weather_detail_hum_tvContent)
    TextViewExt tvHum;
    @BindView(R.id.activity_weather_detail_rcHourly)
    RecyclerView rcHourly;
    @BindView(R.id.activity_weather_detail_rcDaily)
    RecyclerView rcDaily;
    @BindView(R.id.activity_weather_swipe)
    SwipeRefreshLayout swipeRefreshLayout;

    private void refreshWeather() {
        // Both loads below share this one indicator, so whichever callback arrives first hides it,
        // even while the other request is still pending.
        swipeRefreshLayout.setRefreshing(true);
        // The two requests are independent: one failing does not stop the other, and each failure
        // calls onLoadFailed, so the activity can be notified twice for one refresh.
        WeatherHelper.loadCurrentWeather(getContext(), weatherLocation, new WeatherHelper.WeatherCallback() {
            @Override
            public void onFailure(String tag, final Exception e) {
                if (e != null) Logger.error("onFailure current " + tag, e);
                // Views are touched only inside runOnUiThread, so it does not matter which thread
                // the callback arrives on. getActivity() is checked again inside run() because it may be
                // null by the time the runnable executes.
                if (getActivity() != null) {
                    getActivity().runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            swipeRefreshLayout.setRefreshing(false);
                            if (getActivity() != null)
                                ((WeatherDetailNewActivity) getActivity()).onLoadFailed();
                        }
                    });
                }
            }

            @Override
            public void onCurrentLoaded(final WeatherData.CurrentData data) {
                if (getActivity() != null) {
                    getActivity().runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            try {
                                swipeRefreshLayout.setRefreshing(false);
                                tvLocation.setText(data.getName());
                                // Upper-cases only the first character of the first weather
                                // entry's description, e.g. "light rain" becomes "Light rain". An
                                // empty list or empty description throws, and the catch below then
                                // skips the remaining fields.
                                tvStatus.setText(data.getWeather().get(0).getDescription().substring(0, 1).toUpperCase() + data.getWeather().get(0).getDescription().substring(1));
                                // Values are shown as returned with a fixed suffix, e.g. a temp of
                                // 21.5 becomes "21.5°"; no rounding or unit conversion happens
                                // here.
                                tvTemp.setText(data.getMain().getTemp() + "°");
                                tvFeelsLike.setText(data.getMain().getFeels_like() + "°");
                                tvWind.setText(data.getWind().getSpeed() + "m/s");
                                tvHum.setText(data.getMain().getHumidity() + "%");
                            } catch (Exception ex) {
                                // Any exception in the block lands here and is only logged, so an
                                // update can be partial: fields set before the throw keep their
                                // new text, and the spinner is already off.
                                Logger.error("weather", ex);
                            }
                        }
                    });
                }
            }

            @Override
            public void onForecastLoaded(WeatherData.Forecast forecast) {

            }
        });

        WeatherHelper.loadForecast(getContext(), weatherLocation, new WeatherHelper.WeatherCallback() {
            @Override
            public void onFailure(String tag, final Exception e) {
                if (e != null) Logger.error("onFailure forecast " + tag, e);
                if (getActivity() != null) {
                    getActivity().runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            swipeRefreshLayout.setRefreshing(false);
                            if (getActivity() != null)
                                ((WeatherDetailNewActivity) getActivity()).onLoadFailed();
                        }
                    });
                }
            }

            @Override
            public void onForecastLoaded(final WeatherData.Forecast forecast) {
                if (getActivity() != null) {
                    getActivity().runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            swipeRefreshLayout.setRefreshing(false);
                            // Each successful forecast builds new adapters that replace whatever
                            // setUpViews or an earlier refresh attached.
                            if (rcHourly != null) {
                                WeatherHourlyAdapter adapter = new WeatherHourlyAdapter(getContext(), forecast.getHourly(), forecast.getTimeZone());
                                rcHourly.setAdapter(adapter);
                            }
                            if (rcDaily != null) {
                                WeatherDailyAdapter adapter = new WeatherDailyAdapter(getContext(), forecast.getDailies(), forecast.getTimeZone());
                                rcDaily.setAdapter(adapter);
                            }
                        }
                    });
                }
            }

            @Override
            public void onCurrentLoaded(WeatherData.CurrentData data) {

            }
        });
    }

    /**
     * Puts the location into the arguments under "object", the same key onCreate reads back. The Bundle
     * is kept when the fragment is recreated. LocationWeather must be Serializable for
     * putSerializable.
     */
    public static FragmentWeather newInstance(LocationWeather locationWeather) {
        Bundle args = new Bundle();
        args.putSerializable("object", locationWeather);
        FragmentWeather fragment = new FragmentWeather();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Runs once per fragment instance, right after the first inflation and binding, because it
     * touches the bound views.
     */
    private void setUpViews() {
        // Saved data is shown only for the location whose id matches AppSettings' current location
        // id; any other location stays blank until refreshWeather delivers.
        if (weatherLocation.getId().equals(AppSettings.getInstance().getCurrentLocationId())) {
            WeatherData.CurrentData currentData = WeatherHelper.getSavedCurrentData(getContext());
            if (currentData != null) {
                tvLocation.setText(currentData.getName());
                tvStatus.setText(currentData.getWeather().get(0).getDescription().substring(0, 1).toUpperCase() + currentData.getWeather().get(0).getDescription().substring(1));
                tvTemp.setText(currentData.getMain().getTemp() + "°");
                tvFeelsLike.setText(currentData.getMain().getFeels_like() + "°");
                tvWind.setText(currentData.getWind().getSpeed() + "m/s");
                tvHum.setText(currentData.getMain().getHumidity() + "%");
            }
        }
        // RecyclerView lays out nothing without a LayoutManager, so both lists get one before any
        // adapter is attached below or by a refresh.
        rcHourly.setLayoutManager(new LinearLayoutManager(getContext()));
        // Each addItemDecoration call adds another decoration; adding them here is done once
        // because setUpViews runs only on the first inflation.
        rcHourly.addItemDecoration(new ListItemDecoration(getContext()));
        // Declares that adapter changes do not alter the list's own size, letting RecyclerView
        // skip re-measuring itself on updates.
        rcHourly.setHasFixedSize(true);
        rcDaily.setLayoutManager(new LinearLayoutManager(getContext()));
        rcDaily.addItemDecoration(new ListItemDecoration(getContext()));
        rcDaily.setHasFixedSize(true);

        if (weatherLocation.getId().equals(AppSettings.getInstance().getCurrentLocationId())) {
            WeatherData.Forecast forecastHourly = WeatherHelper.getSavedForecast(getContext());
            if (forecastHourly != null) {
                // init() is called on the saved forecast before its hourly and daily lists are
                // read.
                forecastHourly.init();
                WeatherHourlyAdapter adapter = new WeatherHourlyAdapter(getContext(), forecastHourly.getHourly(), forecastHourly.getTimeZone());
                rcHourly.setAdapter(adapter);
                WeatherDailyAdapter dailyAdapter = new WeatherDailyAdapter(getContext(), forecastHourly.getDaily(), forecastHourly.getTimeZone());
                rcDaily.setAdapter(dailyAdapter);
            }
        }

        // setup SwipeRefreshLayout
        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                refreshWeather();
            }
        });
        // Starts a load right away, so each fragment instance fetches fresh data once when its
        // view is first built, on top of any saved data already shown.
        refreshWeather();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // onCreate runs before onCreateView, so weatherLocation is set by the time setUpViews and
        // refreshWeather use it.
        weatherLocation = (LocationWeather) getArguments().get("object");
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // A View can have only one parent, so the previous wrapper releases contentView before it
        // is added to the new one; otherwise addView would throw IllegalStateException.
        if (rootLayout != null) {
            rootLayout.removeAllViews();
            rootLayout = null;
        }
        rootLayout = new FrameLayout(getActivity());
        if (contentView == null) {
            // Passing the container with attachToRoot false gives the inflated root matching
            // layout params without attaching it; attachment happens through rootLayout.
            contentView = inflater.inflate(R.layout.activity_weather_detail_new_item, container, false);
            // ButterKnife.bind finds FragmentWeather_ViewBinding by name and fills the @BindView
            // fields from contentView, so setUpViews has to come after it.
            ButterKnife.bind(this, contentView);
            setUpViews();
        }
        rootLayout.addView(contentView);
        return rootLayout;
    }
}
