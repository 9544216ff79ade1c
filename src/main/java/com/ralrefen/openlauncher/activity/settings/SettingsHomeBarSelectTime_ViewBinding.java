/*
 * Assigns the nine views of SettingsHomeBarSelectTime from the source view: the back button,
 * action bar, title, scroll root and five tick images, one per show-time option. Each lookup is
 * required, so binding fails immediately if an id is missing or bound to a different view type.
 * The clickable option rows themselves are not bound here; the activity finds them with
 * findViewById when it attaches its listeners.
 */
package com.ralrefen.openlauncher.activity.settings;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;

import butterknife.Unbinder;

import com.alnolor.base.view.TextViewExt;
import com.ios.iphone.ios13.launcherios13.R;

public class SettingsHomeBarSelectTime_ViewBinding implements Unbinder {
    public SettingsHomeBarSelectTime_ViewBinding(SettingsHomeBarSelectTime target, View source) {
        target.ivBack = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.activity_settings_home_bar_select_time_ivBack, "field 'ivBack'", ImageView.class);
        target.rlActionbar = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.activity_settings_home_bar_select_time_actionbar, "field 'rlActionbar'", RelativeLayout.class);
        target.tvTitle = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.activity_settings_home_bar_select_time_actionbar_tvTitle, "field 'tvTitle'", TextViewExt.class);
        target.all = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.activity_settings_home_bar_select_time_all, "field 'all'", ScrollView.class);
        // The tick fields follow the option order 0s, 5s, 10s, 15s and never, which
        // highlightSelection relies on to map the stored codes 0 to 4 to a tick.
        target.iv0s = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.select_time_0s_ivTick, "field 'iv0s'", ImageView.class);
        target.iv5s = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.select_time_5s_ivTick, "field 'iv5s'", ImageView.class);
        target.iv10s = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.select_time_10s_ivTick, "field 'iv10s'", ImageView.class);
        target.iv15s = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.select_time_15s_ivTick, "field 'iv15s'", ImageView.class);
        target.ivNever = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.select_time_never_ivTick, "field 'ivNever'", ImageView.class);
    }

    /**
     * Empty body: the fields are not cleared on unbind, so they keep their view references until
     * the activity is released.
     */
    @Override
    public void unbind() {
    }
}
