/*
 * Fills the bound view fields of SettingsSlideMenu from an inflated view hierarchy, looking each
 * one up by its layout id and checking its class.
 */
package com.ralrefen.openlauncher.activity.settings;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import com.alnolor.base.ads.Banner;
import com.alnolor.base.view.TextViewExt;
import com.ios.iphone.ios13.launcherios13.R;

public class SettingsSlideMenu_ViewBinding implements Unbinder {
    /**
     * Each lookup throws if the id is missing or the view has another class, so a layout that
     * lacks any of these six views fails at binding.
     */
    public SettingsSlideMenu_ViewBinding(SettingsSlideMenu settingsSlideMenu, View view) {
        settingsSlideMenu.tvCancel = butterknife.internal.Utils.findRequiredViewAsType(view, R.id.activity_settings_slide_menu_tvCancel, "field 'tvCancel'", TextViewExt.class);
        settingsSlideMenu.tvDone = butterknife.internal.Utils.findRequiredViewAsType(view, R.id.activity_settings_slide_menu_tvDone, "field 'tvDone'", TextViewExt.class);
        settingsSlideMenu.rcView = butterknife.internal.Utils.findRequiredViewAsType(view, R.id.activity_settings_slide_menu_rcView, "field 'rcView'", RecyclerView.class);
        settingsSlideMenu.tvMore = butterknife.internal.Utils.findRequiredViewAsType(view, R.id.activity_settings_slide_menu_tvMore, "field 'tvMore'", TextViewExt.class);
        settingsSlideMenu.rcMore = butterknife.internal.Utils.findRequiredViewAsType(view, R.id.activity_settings_slide_menu_rcView_more, "field 'rcMore'", RecyclerView.class);
        settingsSlideMenu.banner = butterknife.internal.Utils.findRequiredViewAsType(view, R.id.activity_settings_slide_menu_banner, "field 'banner'", Banner.class);
    }

    /**
     * Nothing is released here; the fields keep their views after unbinding.
     */
    @Override
    public void unbind() {
    }
}
