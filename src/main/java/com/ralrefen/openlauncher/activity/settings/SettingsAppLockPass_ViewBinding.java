/*
 * Connects each view field of SettingsAppLockPass to the view with the matching id under the given
 * root, requiring that the view exists and has the declared type. The quoted field name is text
 * for the error raised when a lookup fails. The ids and types mirror the @BindView annotations in
 * SettingsAppLockPass, so changing an id or a field type there means changing it here as well.
 */
package com.ralrefen.openlauncher.activity.settings;

import android.view.View;
import android.widget.ImageView;

import androidx.appcompat.widget.AppCompatButton;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.andrognito.patternlockview.PatternLockView;
import com.ralrefen.openlauncher.customview.KeyBoardPIN;
import com.alnolor.base.view.TextViewExt;
import com.ios.iphone.ios13.launcherios13.R;

public class SettingsAppLockPass_ViewBinding implements Unbinder {
    /**
     * All eight lookups run in the constructor, so the target's fields are set as soon as the
     * binding is created.
     */
    public SettingsAppLockPass_ViewBinding(SettingsAppLockPass target, View view) {
        target.tvChange = Utils.findRequiredViewAsType(view, R.id.activity_settings_app_lock_pass_tvChange, "field 'tvChange'", TextViewExt.class);
        target.ivChange = Utils.findRequiredViewAsType(view, R.id.activity_settings_app_lock_pass_ivChange, "field 'ivChange'", ImageView.class);
        target.patternLockView = Utils.findRequiredViewAsType(view, R.id.activity_settings_pattern_patternLockView, "field 'patternLockView'", PatternLockView.class);
        target.btReset = Utils.findRequiredViewAsType(view, R.id.activity_settings_app_lock_pass_btReset, "field 'btReset'", AppCompatButton.class);
        target.btDone = Utils.findRequiredViewAsType(view, R.id.activity_settings_app_lock_pass_btDone, "field 'btDone'", AppCompatButton.class);
        target.keyBoardPIN = Utils.findRequiredViewAsType(view, R.id.activity_settings_pin_keyboard, "field 'keyBoardPIN'", KeyBoardPIN.class);
        target.tvChange4digit = Utils.findRequiredViewAsType(view, R.id.activity_settings_pin_tvChange, "field 'tvChange4digit'", TextViewExt.class);
        target.tvMsg = Utils.findRequiredViewAsType(view, R.id.activity_settings_pattern_tvMsg, "field 'tvMsg'", TextViewExt.class);
    }

    @Override
    public void unbind() {
    }
}
