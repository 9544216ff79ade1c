/*
 * Fills the view fields of a SettingsControlCenter from its inflated layout and serves as
 * ButterKnife's Unbinder for that activity. Each assignment goes through ButterKnife's Utils,
 * which finds the view by id inside source and casts it to the stated class.
 */
package com.ralrefen.openlauncher.activity.settings;

import android.view.View;
import android.widget.ImageView;

import androidx.appcompat.widget.SwitchCompat;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.alnolor.base.ads.Banner;
import com.alnolor.base.view.TextViewExt;
import com.ios.iphone.ios13.launcherios13.R;

public class SettingsControlCenter_ViewBinding implements Unbinder {

    /**
     * Every lookup is required: if an id is absent from source, or the view there has another
     * type, Utils throws and uses the quoted field text in its message, so the layout must hold
     * all six ids.
     */
    public SettingsControlCenter_ViewBinding(SettingsControlCenter target, View source) {
        target.ivBack = Utils.findRequiredViewAsType(source, R.id.activity_settings_control_center_ivBack, "field 'ivBack'", ImageView.class);
        target.swEnable = Utils.findRequiredViewAsType(source, R.id.activity_settings_control_center_swEnable, "field 'swEnable'", SwitchCompat.class);
        target.rcView = Utils.findRequiredViewAsType(source, R.id.activity_settings_cc_rcView, "field 'rcView'", RecyclerView.class);
        target.rcMore = Utils.findRequiredViewAsType(source, R.id.activity_settings_cc_rcMore, "field 'rcMore'", RecyclerView.class);
        target.tvMore = Utils.findRequiredViewAsType(source, R.id.activity_settings_cc_tvMore, "field 'tvMore'", TextViewExt.class);
        target.banner = Utils.findRequiredViewAsType(source, R.id.activity_settings_control_center_banner, "field 'banner'", Banner.class);
    }

    @Override
    public void unbind() {
    }
}
