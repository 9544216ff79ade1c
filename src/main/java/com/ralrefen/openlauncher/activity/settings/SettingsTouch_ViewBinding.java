/*
 * Binds the views of the touch settings screen to the fields of SettingsTouch, with one required
 * lookup per field by id and expected type in the given root view. Besides the back button, title,
 * action bar, scroll container and banner, it fills an enable switch and three option checkboxes.
 * It also fills three custom-action rows (single, double, long press), each paired with a text
 * view whose id adds "_tv". A missing or mistyped view makes the lookup throw, so every id here
 * must exist in the layout passed in.
 */
package com.ralrefen.openlauncher.activity.settings;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;

import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.appcompat.widget.SwitchCompat;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.alnolor.base.ads.Banner;
import com.alnolor.base.view.TextViewExt;
import com.ios.iphone.ios13.launcherios13.R;

public class SettingsTouch_ViewBinding implements Unbinder {
    public SettingsTouch_ViewBinding(SettingsTouch settingsTouch, View view) {
        settingsTouch.ivBack = Utils.findRequiredViewAsType(view, R.id.activity_settings_touch_ivBack, "field 'ivBack'", ImageView.class);
        settingsTouch.swEnable = Utils.findRequiredViewAsType(view, R.id.activity_settings_touch_swEnable, "field 'swEnable'", SwitchCompat.class);
        // The checkbox fields do not follow their ids word for word: cbAnimation uses the
        // animation_cb id, cbMoveToEdge the move_cb id and cbSavePosition the save_position_cb id.
        settingsTouch.cbAnimation = Utils.findRequiredViewAsType(view, R.id.activity_settings_touch_animation_cb, "field 'cbAnimation'", AppCompatCheckBox.class);
        settingsTouch.cbMoveToEdge = Utils.findRequiredViewAsType(view, R.id.activity_settings_touch_move_cb, "field 'cbMoveToEdge'", AppCompatCheckBox.class);
        settingsTouch.cbSavePosition = Utils.findRequiredViewAsType(view, R.id.activity_settings_touch_save_position_cb, "field 'cbSavePosition'", AppCompatCheckBox.class);
        settingsTouch.rlActionbar = Utils.findRequiredViewAsType(view, R.id.activity_settings_touch_actionbar, "field 'rlActionbar'", RelativeLayout.class);
        settingsTouch.tvTitle = Utils.findRequiredViewAsType(view, R.id.activity_settings_touch_actionbar_tvTitle, "field 'tvTitle'", TextViewExt.class);
        settingsTouch.all = Utils.findRequiredViewAsType(view, R.id.activity_settings_touch_all, "field 'all'", ScrollView.class);
        // Each row and its text view share an id stem, here custom_action_single and
        // custom_action_single_tv; the double and long press pairs follow the same pattern.
        settingsTouch.rlSingle = Utils.findRequiredViewAsType(view, R.id.activity_settings_touch_custom_action_single, "field 'rlSingle'", RelativeLayout.class);
        settingsTouch.tvSingle = Utils.findRequiredViewAsType(view, R.id.activity_settings_touch_custom_action_single_tv, "field 'tvSingle'", TextViewExt.class);
        settingsTouch.rlDouble = Utils.findRequiredViewAsType(view, R.id.activity_settings_touch_custom_action_double, "field 'rlDouble'", RelativeLayout.class);
        settingsTouch.tvDouble = Utils.findRequiredViewAsType(view, R.id.activity_settings_touch_custom_action_double_tv, "field 'tvDouble'", TextViewExt.class);
        settingsTouch.rlLongPress = Utils.findRequiredViewAsType(view, R.id.activity_settings_touch_custom_action_long_press, "field 'rlLongPress'", RelativeLayout.class);
        settingsTouch.tvLongPress = Utils.findRequiredViewAsType(view, R.id.activity_settings_touch_custom_action_long_press_tv, "field 'tvLongPress'", TextViewExt.class);
        settingsTouch.banner = Utils.findRequiredViewAsType(view, R.id.activity_settings_touch_banner, "field 'banner'", Banner.class);
    }

    // Bound views are not released.
    @Override
    public void unbind() {
    }
}
