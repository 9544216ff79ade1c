/*
 * Binds the three views of the touch action picker screen to the activity's fields, looking each
 * one up by id in the given root view and checking its type. Utils.findRequiredViewAsType throws
 * if a view is missing or has another type, so the layout must contain all three ids.
 */
package com.ralrefen.openlauncher.activity.settings;

import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.alnolor.base.view.TextViewExt;
import com.ios.iphone.ios13.launcherios13.R;

public class SettingsTouchSelectAction_ViewBinding implements Unbinder {
    public SettingsTouchSelectAction_ViewBinding(SettingsTouchSelectAction settingsTouchSelectAction, View view) {
        settingsTouchSelectAction.ivBack = Utils.findRequiredViewAsType(view, R.id.activity_settings_touch_select_action_ivBack, "field 'ivBack'", ImageView.class);
        settingsTouchSelectAction.tvTitle = Utils.findRequiredViewAsType(view, R.id.activity_settings_touch_select_action_tvTitle, "field 'tvTitle'", TextViewExt.class);
        settingsTouchSelectAction.rcView = Utils.findRequiredViewAsType(view, R.id.activity_settings_touch_select_action_rcView, "field 'rcView'", RecyclerView.class);
    }

    // Bound views are not released.
    @Override
    public void unbind() {
    }
}
