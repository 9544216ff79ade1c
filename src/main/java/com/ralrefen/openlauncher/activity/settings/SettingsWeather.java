/*
 * A settings screen for two weather options, the refresh delay and the temperature units, both
 * stored through AppSettings. onCreate shows the stored values in each row's summary through
 * updateSummaries, then wires the rows. Tapping a row opens a list dialog, and the chosen position
 * is mapped to a stored value. Delay positions become multiples of 30 minutes, while unit
 * positions are stored as they are. A unit change also sets RESULT_OK and raises a changed flag in
 * AppSettings; a delay change does neither.
 */
package com.ralrefen.openlauncher.activity.settings;

import android.content.DialogInterface;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;

import androidx.appcompat.app.AlertDialog;
import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ralrefen.openlauncher.util.AppSettings;
import com.alnolor.base.ads.Banner;
import com.alnolor.base.view.TextViewExt;
import com.ios.iphone.ios13.launcherios13.R;

public class SettingsWeather extends SettingsBaseActivity {
    @BindView(R.id.activity_settings_weather_ivBack)
    ImageView ivBack;
    @BindView(R.id.activity_settings_weather_delay_time)
    LinearLayout llDelayTime;
    @BindView(R.id.activity_settings_weather_delay_time_tvMsg)
    TextViewExt tvDelayTimeMsg;
    @BindView(R.id.activity_settings_weather_units)
    LinearLayout llUnits;
    @BindView(R.id.activity_settings_weather_units_tvMsg)
    TextViewExt tvUnitsMsg;
    @BindView(R.id.activity_settings_weather_actionbar)
    RelativeLayout rlActionbar;
    @BindView(R.id.activity_settings_weather_actionbar_tvTitle)
    TextViewExt tvTitle;
    @BindView(R.id.activity_settings_weather_all)
    ScrollView all;
    @BindView(R.id.activity_settings_weather_banner)
    Banner banner;

    private void setupClickListeners() {
        ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        llDelayTime.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                final AlertDialog.Builder builder = new AlertDialog.Builder(SettingsWeather.this);
                builder.setTitle(getString(R.string.settings_weather_delay_time));
                // Six entries run from 30 to 180 minutes in steps of 30, each built from the
                // minutes string. Their order must match the formula in the click handler below.
                final ArrayAdapter<String> arrayAdapter = new ArrayAdapter<String>(SettingsWeather.this, android.R.layout.select_dialog_item);
                String str = getString(R.string.minutes);
                arrayAdapter.add("30 " + str);
                arrayAdapter.add("60 " + str);
                arrayAdapter.add("90 " + str);
                arrayAdapter.add("120 " + str);
                arrayAdapter.add("150 " + str);
                arrayAdapter.add("180 " + str);
                builder.setAdapter(arrayAdapter, new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        // Position to minutes is (which + 1) * 30, so the first entry gives 30 and
                        // the fourth gives (3 + 1) * 30 = 120.
                        AppSettings.get().setWeatherDelayTime((which + 1) * 30);
                        // The summary is read back from AppSettings rather than built from the
                        // computed value.
                        tvDelayTimeMsg.setText(AppSettings.get().getWeatherDelayTime() + " " + getString(R.string.minutes));
                    }
                });
                builder.setCancelable(true);
                builder.create().show();
            }
        });
        llUnits.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                final AlertDialog.Builder builder = new AlertDialog.Builder(SettingsWeather.this);
                builder.setTitle(getString(R.string.settings_weather_units));
                // The entry order gives the stored codes: Celsius 0, Fahrenheit 1, Kelvin 2.
                final ArrayAdapter<String> arrayAdapter = new ArrayAdapter<String>(SettingsWeather.this, android.R.layout.select_dialog_item);
                arrayAdapter.add(getString(R.string.settings_weather_units_c));
                arrayAdapter.add(getString(R.string.settings_weather_units_f));
                arrayAdapter.add(getString(R.string.settings_weather_units_k));
                builder.setAdapter(arrayAdapter, new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        // Picking the unit already stored does nothing, so RESULT_OK and the
                        // changed flag are set only on a real change.
                        if (AppSettings.get().getWeatherUnits() != which) {
                            setResult(RESULT_OK);
                            AppSettings.get().setWeatherUnitsChanged(true);
                            AppSettings.get().setWeatherUnits(which);
                            switch (AppSettings.get().getWeatherUnits()) {
                                case 0:
                                    tvUnitsMsg.setText(getString(R.string.settings_weather_units_c));
                                    break;
                                case 1:
                                    tvUnitsMsg.setText(getString(R.string.settings_weather_units_f));
                                    break;
                                // Any stored value other than 0 or 1 is shown as Kelvin.
                                default:
                                    tvUnitsMsg.setText(getString(R.string.settings_weather_units_k));
                                    break;
                            }
                        }
                    }
                });
                builder.setCancelable(true);
                builder.create().show();
            }
        });
    }

    private void updateSummaries() {
        // The delay summary is the stored number followed by the minutes string, so a stored 90
        // shows as 90 and then that word.
        tvDelayTimeMsg.setText(AppSettings.get().getWeatherDelayTime() + " " + getString(R.string.minutes));
        switch (AppSettings.get().getWeatherUnits()) {
            case 0:
                tvUnitsMsg.setText(getString(R.string.settings_weather_units_c));
                break;
            case 1:
                tvUnitsMsg.setText(getString(R.string.settings_weather_units_f));
                break;
            default:
                tvUnitsMsg.setText(getString(R.string.settings_weather_units_k));
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_settings_weather);
        ButterKnife.bind(this);
        all.setBackgroundColor(ContextCompat.getColor(this,R.color.color_settings_v3));
        rlActionbar.setBackgroundColor(Color.TRANSPARENT);
        tvTitle.setTextColor(Color.BLACK);
        updateSummaries();
        setupClickListeners();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The banner is destroyed, paused and resumed together with the activity, only when the
        // field is not null.
        if (banner != null) banner.destroy();
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (banner != null) banner.pause();
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (banner != null) banner.resume();
    }
}
