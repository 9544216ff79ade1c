/*
 * Finds each view that WeatherDetailActivity marks with BindView by its id, casts it and assigns
 * it to the matching field; unbind clears those fields again. The one-argument constructor
 * searches the activity window's decor view. The description string passed with each lookup names
 * the field in the IllegalStateException thrown when a required view is missing or has the wrong
 * type.
 */
package com.ralrefen.openlauncher.activity;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.alnolor.base.view.TextViewExt;
import com.ios.iphone.ios13.launcherios13.R;

public class WeatherDetailActivity_ViewBinding implements Unbinder {
    /**
     * Non-null while the bindings are live; unbind sets it to null to mark them cleared.
     */
    private WeatherDetailActivity target;

    public WeatherDetailActivity_ViewBinding(WeatherDetailActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public WeatherDetailActivity_ViewBinding(WeatherDetailActivity target, View source) {
        this.target = target;

        target.tvLocation = Utils.findRequiredViewAsType(source, R.id.activity_weather_detail_tvLocation, "field 'tvLocation'", TextViewExt.class);
        target.tvStatus = Utils.findRequiredViewAsType(source, R.id.activity_weather_detail_tvStatus, "field 'tvStatus'", TextViewExt.class);
        target.tvTemp = Utils.findRequiredViewAsType(source, R.id.activity_weather_detail_tvTemp, "field 'tvTemp'", TextViewExt.class);
        target.tvFeelsLike = Utils.findRequiredViewAsType(source, R.id.activity_weather_detail_feels_like_tvContent, "field 'tvFeelsLike'", TextViewExt.class);
        target.tvWind = Utils.findRequiredViewAsType(source, R.id.activity_weather_detail_wind_tvContent, "field 'tvWind'", TextViewExt.class);
        target.tvHum = Utils.findRequiredViewAsType(source, R.id.activity_weather_detail_hum_tvContent, "field 'tvHum'", TextViewExt.class);
        target.rcToday = Utils.findRequiredViewAsType(source, R.id.activity_weather_detail_rcToDay, "field 'rcToday'", RecyclerView.class);
        target.rcForecast = Utils.findRequiredViewAsType(source, R.id.activity_weather_detail_rcForecast, "field 'rcForecast'", RecyclerView.class);
        target.swipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.activity_weather_swipe, "field 'swipeRefreshLayout'", SwipeRefreshLayout.class);
    }

    @Override
    public void unbind() {
        WeatherDetailActivity target = this.target;
        // A second unbind throws instead of clearing again, so each binding can be released only
        // once.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // After this, the activity's view fields are null, which is the case the list null checks
        // in loadData allow for.
        target.tvLocation = null;
        target.tvStatus = null;
        target.tvTemp = null;
        target.tvFeelsLike = null;
        target.tvWind = null;
        target.tvHum = null;
        target.rcToday = null;
        target.rcForecast = null;
        target.swipeRefreshLayout = null;
    }
}
