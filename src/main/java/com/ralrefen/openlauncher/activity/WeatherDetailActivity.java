/*
 * Shows the current weather and two forecast lists for the device's location. Cached values from
 * WeatherManager are drawn at once and then refreshed. A refresh needs both coarse and fine
 * location permission. Once both are granted, loadLocation saves a last known fix and a fresh
 * one-shot fix in AppSettings, and each fix triggers loadData. loadData fetches current data and
 * forecasts and fills the views on the UI thread. Failures go to dialogError, which offers the
 * location or network settings; those screens and the weather settings screen report back through
 * onActivityResult, which restarts the matching step.
 */
package com.ralrefen.openlauncher.activity;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.location.Location;
import android.os.Bundle;
import android.os.Looper;
import android.provider.Settings;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ralrefen.openlauncher.activity.settings.SettingsWeather;
import com.ralrefen.openlauncher.adapter.WeatherForecastAdapter;
import com.ralrefen.openlauncher.adapter.WeatherToDayAdapter;
import com.ralrefen.openlauncher.manager.WeatherManager;
import com.ralrefen.openlauncher.model.WeatherData;
import com.ralrefen.openlauncher.util.AppSettings;
import com.ralrefen.openlauncher.util.WeatherDecoration;
import com.google.android.gms.location.FusedLocationProviderClient;
import com.google.android.gms.location.LocationCallback;
import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.location.LocationResult;
import com.google.android.gms.location.LocationServices;
import com.google.android.gms.location.LocationSettingsRequest;
import com.google.android.gms.location.LocationSettingsResponse;
import com.google.android.gms.location.SettingsClient;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import app.base.core.utils.Logger;
import com.alnolor.base.view.TextViewExt;
import com.ios.iphone.ios13.launcherios13.R;

public class WeatherDetailActivity extends AppCompatActivity {
    /**
     * True while the error dialog is on screen, so failures from the two parallel fetches open it
     * only once; each dialog button resets it.
     */
    private boolean isShowing = false;
    /**
     * The view fields are filled by ButterKnife.bind in onCreate and must stay non-private,
     * because WeatherDetailActivity_ViewBinding assigns them directly.
     */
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
    @BindView(R.id.activity_weather_detail_rcToDay)
    RecyclerView rcToday;
    @BindView(R.id.activity_weather_detail_rcForecast)
    RecyclerView rcForecast;
    @BindView(R.id.activity_weather_swipe)
    SwipeRefreshLayout swipeRefreshLayout;
    /** The pending fresh-fix request, removed at destroy when no fix has come. */
    private LocationCallback locationCallback;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_weather_detail);
        ButterKnife.bind(this);
        // Opens SettingsWeather with request code 1234; onActivityResult reloads the location only
        // when that screen returns RESULT_OK.
        this.findViewById(R.id.activity_weather_detail_ivSettings)
                .setOnClickListener(v -> WeatherDetailActivity.this.startActivityForResult(new Intent(WeatherDetailActivity.this, SettingsWeather.class), 1234));
        // Cached data is drawn before any network call so the screen starts filled; a null result
        // means nothing is cached and the views keep their layout text.
        WeatherData.CurrentData currentData = WeatherManager.getCurrentData(this);
        if (currentData != null) {
            tvLocation.setText(currentData.getName());
            // Upper-cases only the first character of the first weather entry's description, e.g.
            // "light rain" becomes "Light rain".
            tvStatus.setText(currentData.getWeather().get(0).getDescription().substring(0, 1).toUpperCase() + currentData.getWeather().get(0).getDescription().substring(1));
            tvTemp.setText(currentData.getMain().getTemp() + "°");
            tvFeelsLike.setText(currentData.getMain().getFeels_like() + "°");
            // A weather-units setting of 1 labels the speed mph and any other value m/s; the
            // number itself is shown as received.
            tvWind.setText(currentData.getWind().getSpeed() + (AppSettings.get().getWeatherUnits() == 1 ? "mph" : "m/s"));
            tvHum.setText(currentData.getMain().getHumidity() + "%");
        }
        // Both lists are vertical, share the same decoration and are marked fixed-size, so adapter
        // swaps do not resize the RecyclerView.
        rcToday.setLayoutManager(new LinearLayoutManager(this));
        rcToday.addItemDecoration(new WeatherDecoration(this));
        rcToday.setHasFixedSize(true);
        rcForecast.setLayoutManager(new LinearLayoutManager(this));
        rcForecast.addItemDecoration(new WeatherDecoration(this));
        rcForecast.setHasFixedSize(true);
        WeatherData.Forecast53 forecast53 = WeatherManager.getForecast53(this);
        if (forecast53 != null) {
            // init() is called on each cached forecast before its lists are read, here and for the
            // daily forecast below.
            forecast53.init();
            WeatherToDayAdapter adapter = new WeatherToDayAdapter(this, forecast53.getToDay());
            rcToday.setAdapter(adapter);
        }
        WeatherData.ForecastDaily forecastDaily = WeatherManager.getForecastDaily(this);
        if (forecastDaily != null) {
            forecastDaily.init();
            WeatherForecastAdapter adapter = new WeatherForecastAdapter(this, forecastDaily.getList());
            rcForecast.setAdapter(adapter);
        }
        // Pull-to-refresh refetches the weather only; it does not ask for a new location fix.
        swipeRefreshLayout.setOnRefreshListener(this::loadData);
        // Both coarse and fine permission must be granted; if either is missing, the prompt below
        // appears instead of a location load.
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED && ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED) {
            loadLocation();
        } else {
            AlertDialog.Builder builder = new AlertDialog.Builder(this);
            builder.setTitle(getString(R.string.slide_menu_weather_permission_grant));
            builder.setMessage(getString(R.string.slide_menu_weather_permission_msg));
            // The dialog cannot be cancelled, so the user must choose: No closes the screen.
            builder.setNegativeButton(getString(R.string.no), (dialog, which) -> WeatherDetailActivity.this.finish());
            // Yes requests both permissions with code 1257; the answer arrives in
            // onRequestPermissionsResult.
            builder.setPositiveButton(getString(R.string.yes), (dialog, which) -> ActivityCompat.requestPermissions(WeatherDetailActivity.this, new String[]{
                    Manifest.permission.ACCESS_FINE_LOCATION,
                    Manifest.permission.ACCESS_COARSE_LOCATION
            }, 1257));
            builder.setCancelable(false);
            AlertDialog alertDialog = builder.create();
            alertDialog.show();
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // The request code is not checked and the permission state is re-read from the system. A
        // second denial shows the same prompt again, repeating until both permissions are granted
        // or the user taps No.
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED && ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED) {
            loadLocation();
        } else {
            AlertDialog.Builder builder = new AlertDialog.Builder(this);
            builder.setTitle(getString(R.string.slide_menu_weather_permission_grant));
            builder.setMessage(getString(R.string.slide_menu_weather_permission_msg));
            builder.setNegativeButton(getString(R.string.no), (dialog, which) -> WeatherDetailActivity.this.finish());
            builder.setPositiveButton(getString(R.string.yes), (dialog, which) -> ActivityCompat.requestPermissions(WeatherDetailActivity.this, new String[]{
                    Manifest.permission.ACCESS_FINE_LOCATION,
                    Manifest.permission.ACCESS_COARSE_LOCATION
            }, 1257));
            builder.setCancelable(false);
            AlertDialog alertDialog = builder.create();
            alertDialog.show();
        }
    }

    private void loadLocation() {
        // Two paths run side by side: the last known fix answers quickly, while the settings check
        // below leads to a fresh fix. Each path calls loadData, so the weather can be fetched
        // twice per call.
        FusedLocationProviderClient fusedLocationProviderClient = LocationServices.getFusedLocationProviderClient(this);
        fusedLocationProviderClient.getLastLocation().addOnSuccessListener(this, location -> {
            if (location != null) {
                AppSettings.get().locationLastLat("" + location.getLatitude());
                AppSettings.get().locationLastLong("" + location.getLongitude());
                Logger.verbose("last: " + location.getLatitude() + " " + location.getLongitude());
            }
            // loadData runs even when no last fix exists.
            loadData();
        });
        SettingsClient settingsClient = LocationServices.getSettingsClient(this);
        // Asks for updates every 10000 ms, at most every 5000 ms, at high accuracy. The same
        // request is checked against the device settings and then used for the updates.
        LocationRequest mLocationRequest = new LocationRequest();
        mLocationRequest.setInterval(10000);
        mLocationRequest.setFastestInterval(5000);
        mLocationRequest.setPriority(LocationRequest.PRIORITY_HIGH_ACCURACY);
        LocationSettingsRequest.Builder builder = new LocationSettingsRequest.Builder();
        builder.addLocationRequest(mLocationRequest);
        // If the device location settings cannot satisfy the request, the failure listener shows
        // the error dialog and no updates are requested.
        Task<LocationSettingsResponse> locationSettingsResponseTask = settingsClient.checkLocationSettings(builder.build());
        locationSettingsResponseTask.addOnSuccessListener(this, locationSettingsResponse -> {
            FusedLocationProviderClient mFusedLocationClient = LocationServices.getFusedLocationProviderClient(this);
            // One-shot update: stop listening after the first result, or when the screen goes
            if (locationCallback != null) mFusedLocationClient.removeLocationUpdates(locationCallback);
            // The callback is kept in the field so a later loadLocation call or onDestroy can
            // remove it. Looper.myLooper() is the main looper here, because a success listener
            // registered with an activity runs on the main thread.
            mFusedLocationClient.requestLocationUpdates(mLocationRequest, locationCallback = new LocationCallback() {
                @Override
                public void onLocationResult(LocationResult locationResult) {
                    super.onLocationResult(locationResult);
                    Location location = locationResult.getLastLocation();
                    if (location != null) {
                        AppSettings.get().locationLastLat("" + location.getLatitude());
                        AppSettings.get().locationLastLong("" + location.getLongitude());
                        Logger.verbose("update: " + location.getLatitude() + " " + location.getLongitude());
                    }
                    loadData();
                    // The callback removes itself after its first result, so only one fresh fix is
                    // used; the completion listener only logs.
                    mFusedLocationClient.removeLocationUpdates(this).addOnCompleteListener(WeatherDetailActivity.this, new OnCompleteListener<Void>() {
                        @Override
                        public void onComplete(@NonNull Task<Void> task) {
                            Logger.debug("onComplete location update");
                        }
                    });
                }
            }, Looper.myLooper());
        }).addOnFailureListener(this, e -> {
            // A settings-check failure uses the same error dialog as a failed weather fetch.
            Logger.error("onFailure get location " + e.getMessage());
            dialogError();
        });
    }

    /**
     * Turns the refresh indicator on, then runs the current-data and forecast requests in
     * parallel. Each listener acts only on the result types of its own request.
     */
    private void loadData() {
        swipeRefreshLayout.setRefreshing(true);
        WeatherManager.currentData(this, new WeatherManager.WeatherListener() {
            @Override
            public void onResult(WeatherData.CurrentData currentData) {
                // Views are touched only through runOnUiThread, because listener callbacks are not
                // assumed to arrive on the main thread.
                WeatherDetailActivity.this.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // Any exception from a missing field is swallowed and the earlier text
                        // stays; the indicator has already been cleared by then.
                        try {
                            swipeRefreshLayout.setRefreshing(false);
                            tvLocation.setText(currentData.getName());
                            tvStatus.setText(currentData.getWeather().get(0).getDescription().substring(0, 1).toUpperCase() + currentData.getWeather().get(0).getDescription().substring(1));
                            tvTemp.setText(currentData.getMain().getTemp() + "°");
                            tvFeelsLike.setText(currentData.getMain().getFeels_like() + "°");
                            tvWind.setText(currentData.getWind().getSpeed() + (AppSettings.get().getWeatherUnits() == 1 ? "mph" : "m/s"));
                            tvHum.setText(currentData.getMain().getHumidity() + "%");
                        } catch (Exception ignored) {
                        }
                    }
                });
            }

            // The current-data listener ignores forecast results; the forecast listener does the
            // same for current data.
            @Override
            public void onResult(WeatherData.Forecast53 forecast) {
            }

            @Override
            public void onResult(WeatherData.ForecastDaily forecastDaily) {
            }

            // A failure of either request leads to dialogError; isShowing keeps a second failure
            // from stacking another dialog.
            @Override
            public void onFailure(String msg, Exception e) {
                Logger.error("onFailure current " + msg, e);
                runOnUiThread(() -> {
                    swipeRefreshLayout.setRefreshing(false);
                    dialogError();
                });
            }
        });
        WeatherManager.forecast(this, new WeatherManager.WeatherListener() {
            @Override
            public void onResult(WeatherData.CurrentData currentData) {
            }

            @Override
            public void onResult(WeatherData.Forecast53 forecast53) {
                WeatherDetailActivity.this.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // Whichever result arrives first clears the indicator, even while the
                        // other request is still running.
                        swipeRefreshLayout.setRefreshing(false);
                        // The null check covers views that have been cleared by unbind.
                        if (rcToday != null) {
                            WeatherToDayAdapter adapter = new WeatherToDayAdapter(WeatherDetailActivity.this, forecast53.getToDay());
                            rcToday.setAdapter(adapter);
                        }
                    }
                });
            }

            @Override
            public void onResult(WeatherData.ForecastDaily forecastDaily) {
                WeatherDetailActivity.this.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        swipeRefreshLayout.setRefreshing(false);
                        if (rcForecast != null) {
                            WeatherForecastAdapter adapter = new WeatherForecastAdapter(WeatherDetailActivity.this, forecastDaily.getList());
                            rcForecast.setAdapter(adapter);
                        }
                    }
                });
            }

            @Override
            public void onFailure(String msg, Exception e) {
                Logger.error("onFailure forecast " + msg, e);
                runOnUiThread(() -> {
                    swipeRefreshLayout.setRefreshing(false);
                    dialogError();
                });
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops the fresh-fix request if no fix arrived before the screen closed.
        if (locationCallback != null) LocationServices.getFusedLocationProviderClient(this).removeLocationUpdates(locationCallback);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled settings screen leaves the current data untouched.
        if (requestCode == 1234 && resultCode == RESULT_OK) {
            if (ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED && ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED) {
                loadLocation();
            }
        } else if (requestCode == 1235) {
            loadLocation();
        } else if (requestCode == 1236) {
            loadData();
        }
    }

    private void dialogError() {
        if (isShowing) {
            return;
        }
        // Only complain when no cached weather data is available
        if (WeatherManager.getCurrentData(this) != null && WeatherManager.getForecast53(this) != null
                && WeatherManager.getForecastDaily(this) != null) return;
        try {
            AlertDialog.Builder builder = new AlertDialog.Builder(this);
            builder.setTitle(getString(R.string.weather_detail_dialog_error_title));
            builder.setMessage(getString(R.string.weather_detail_dialog_error_msg));
            // Cancel closes the whole screen, not just the dialog.
            builder.setNeutralButton(getString(com.alnolor.base.R.string.cancel), (dialog, which) -> {
                WeatherDetailActivity.this.finish();
                isShowing = false;
            });
            // The location (1235) and network (1236) buttons open system settings;
            // onActivityResult restarts the matching step when the user comes back.
            builder.setPositiveButton(getString(R.string.weather_detail_dialog_error_location), (dialog, which) -> {
                isShowing = false;
                Intent intent = new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
                startActivityForResult(intent, 1235);
            });
            builder.setNegativeButton(getString(R.string.weather_detail_dialog_error_network), (dialog, which) -> {
                isShowing = false;
                Intent intent = new Intent(Settings.ACTION_WIRELESS_SETTINGS);
                startActivityForResult(intent, 1236);
            });
            builder.setCancelable(false);
            AlertDialog alertDialog = builder.create();
            alertDialog.show();
            // isShowing is set only after show() returns; if an exception is swallowed, the flag
            // stays false and a later failure can try again.
            isShowing = true;
        } catch (Exception ignored) {
        }
    }
}
