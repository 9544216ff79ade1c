/*
 * Binds the nine views of the weather settings screen to the fields of SettingsWeather, looking
 * each up by id in the given root view with a type check. There are two clickable rows, delay and
 * units. Each is a LinearLayout paired with a summary text view whose id adds "_tvMsg". The rest
 * are the back button, action bar, title, scroll container and banner.
 * Utils.findRequiredViewAsType throws when an id is missing or the view has another type, so the
 * layout must provide all nine.
 */
package com.ralrefen.openlauncher.activity.settings;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.alnolor.base.ads.Banner;
import com.alnolor.base.view.TextViewExt;
import com.ios.iphone.ios13.launcherios13.R;

public class SettingsWeather_ViewBinding implements Unbinder {
    public SettingsWeather_ViewBinding(SettingsWeather settingsWeather, View view) {
        settingsWeather.ivBack = Utils.findRequiredViewAsType(view, R.id.activity_settings_weather_ivBack, "field 'ivBack'", ImageView.class);
        settingsWeather.llDelayTime = Utils.findRequiredViewAsType(view, R.id.activity_settings_weather_delay_time, "field 'llDelayTime'", LinearLayout.class);
        settingsWeather.tvDelayTimeMsg = Utils.findRequiredViewAsType(view, R.id.activity_settings_weather_delay_time_tvMsg, "field 'tvDelayTimeMsg'", TextViewExt.class);
        settingsWeather.llUnits = Utils.findRequiredViewAsType(view, R.id.activity_settings_weather_units, "field 'llUnits'", LinearLayout.class);
        settingsWeather.tvUnitsMsg = Utils.findRequiredViewAsType(view, R.id.activity_settings_weather_units_tvMsg, "field 'tvUnitsMsg'", TextViewExt.class);
        settingsWeather.rlActionbar = Utils.findRequiredViewAsType(view, R.id.activity_settings_weather_actionbar, "field 'rlActionbar'", RelativeLayout.class);
        settingsWeather.tvTitle = Utils.findRequiredViewAsType(view, R.id.activity_settings_weather_actionbar_tvTitle, "field 'tvTitle'", TextViewExt.class);
        settingsWeather.all = Utils.findRequiredViewAsType(view, R.id.activity_settings_weather_all, "field 'all'", ScrollView.class);
        settingsWeather.banner = Utils.findRequiredViewAsType(view, R.id.activity_settings_weather_banner, "field 'banner'", Banner.class);
    }

    // Bound views are not released.
    @Override
    public void unbind() {
    }
}
