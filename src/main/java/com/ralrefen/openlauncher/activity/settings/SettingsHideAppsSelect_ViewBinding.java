/*
 * Looks up the three views of SettingsHideAppsSelect in the source view and assigns them to its
 * fields. Each lookup is required, so a missing id or a wrong view type fails at bind time.
 */
package com.ralrefen.openlauncher.activity.settings;

import android.view.View;
import android.widget.ProgressBar;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import com.alnolor.base.view.TextViewExt;
import com.ios.iphone.ios13.launcherios13.R;

public class SettingsHideAppsSelect_ViewBinding implements Unbinder {
    public SettingsHideAppsSelect_ViewBinding(SettingsHideAppsSelect target, View source) {
        target.tvApply = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.activity_settings_hide_apps_select_tvApply, "field 'tvApply'", TextViewExt.class);
        target.rcView = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.activity_settings_hide_apps_select_rcView, "field 'rcView'", RecyclerView.class);
        target.pb = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.activity_settings_hide_apps_select_pb, "field 'pb'", ProgressBar.class);
    }

    /**
     * Does nothing, so the target's fields keep their view references after unbind.
     */
    @Override
    public void unbind() {
    }
}
