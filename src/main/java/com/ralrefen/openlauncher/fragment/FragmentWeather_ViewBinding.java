/*
 * Fills FragmentWeather's nine @BindView fields by looking up each id under the given root view;
 * ButterKnife.bind reaches this constructor through the class's name.
 */
package com.ralrefen.openlauncher.fragment;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.alnolor.base.view.TextViewExt;
import com.ios.iphone.ios13.launcherios13.R;

public class FragmentWeather_ViewBinding implements Unbinder {
    /**
     * Utils.findRequiredViewAsType throws IllegalStateException when an id is absent or the view
     * has another type, and names the quoted field in the message, so a layout lacking any of
     * these ids fails at bind time rather than later with a null field.
     */
    public FragmentWeather_ViewBinding(FragmentWeather fragmentWeather, View view) {
        fragmentWeather.tvLocation = Utils.findRequiredViewAsType(view, R.id.activity_weather_detail_tvLocation, "field 'tvLocation'", TextViewExt.class);
        fragmentWeather.tvStatus = Utils.findRequiredViewAsType(view, R.id.activity_weather_detail_tvStatus, "field 'tvStatus'", TextViewExt.class);
        fragmentWeather.tvTemp = Utils.findRequiredViewAsType(view, R.id.activity_weather_detail_tvTemp, "field 'tvTemp'", TextViewExt.class);
        fragmentWeather.tvFeelsLike = Utils.findRequiredViewAsType(view, R.id.activity_weather_detail_feels_like_tvContent, "field 'tvFeelsLike'", TextViewExt.class);
        fragmentWeather.tvWind = Utils.findRequiredViewAsType(view, R.id.activity_weather_detail_wind_tvContent, "field 'tvWind'", TextViewExt.class);
        fragmentWeather.tvHum = Utils.findRequiredViewAsType(view, R.id.activity_weather_detail_hum_tvContent, "field 'tvHum'", TextViewExt.class);
        fragmentWeather.rcHourly = Utils.findRequiredViewAsType(view, R.id.activity_weather_detail_rcHourly, "field 'rcHourly'", RecyclerView.class);
        fragmentWeather.rcDaily = Utils.findRequiredViewAsType(view, R.id.activity_weather_detail_rcDaily, "field 'rcDaily'", RecyclerView.class);
        fragmentWeather.swipeRefreshLayout = Utils.findRequiredViewAsType(view, R.id.activity_weather_swipe, "field 'swipeRefreshLayout'", SwipeRefreshLayout.class);
    }

    /**
     * Releases nothing, so the fragment's fields keep pointing at the views.
     */
    @Override
    public void unbind() {
    }
}
