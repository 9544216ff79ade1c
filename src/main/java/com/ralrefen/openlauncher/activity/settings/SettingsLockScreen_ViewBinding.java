/*
 * Fills the view fields of a SettingsLockScreen from a root view by resource id, using
 * ButterKnife's required-view helper, which throws if an id is missing or the view is of another
 * class. It assigns the same fields the activity declares with @BindView, so each id here must
 * match the one in that field's annotation.
 */
package com.ralrefen.openlauncher.activity.settings;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;

import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.appcompat.widget.SwitchCompat;

import butterknife.Unbinder;

import com.alnolor.base.ads.Banner;
import com.alnolor.base.view.TextViewExt;
import com.ios.iphone.ios13.launcherios13.R;

public class SettingsLockScreen_ViewBinding implements Unbinder {
  /**
   * Runs from ButterKnife.bind in the activity's onCreate; the order of the lookups does not
   * matter, as each assignment is independent.
   */
  public SettingsLockScreen_ViewBinding(SettingsLockScreen target, View source) {
    target.rlActionbar = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.activity_settings_lock_screen_actionbar, "field 'rlActionbar'", RelativeLayout.class);
    target.tvTitle = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.activity_settings_lock_screen_tvTitle, "field 'tvTitle'", TextViewExt.class);
    target.ivBack = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.activity_settings_lock_screen_ivBack, "field 'ivBack'", ImageView.class);
    target.rlEnable = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.activity_settings_lock_screen_enable, "field 'rlEnable'", RelativeLayout.class);
    target.tvEnable = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.activity_settings_lock_screen_tvEnable, "field 'tvEnable'", TextViewExt.class);
    target.swEnable = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.activity_settings_lock_screen_swEnable, "field 'swEnable'", SwitchCompat.class);
    target.rlSecurity = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.activity_settings_lock_screen_security, "field 'rlSecurity'", RelativeLayout.class);
    target.tvSecurity = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.activity_settings_lock_screen_tvSecurity, "field 'tvSecurity'", TextViewExt.class);
    // The security switch uses the id with the swEnable_security suffix, not the enable switch id
    // above.
    target.swSecurity = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.activity_settings_lock_screen_swEnable_security, "field 'swSecurity'", SwitchCompat.class);
    target.rlPIN = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.activity_settings_lock_screen_pin, "field 'rlPIN'", RelativeLayout.class);
    target.cbPIN = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.activity_settings_lock_screen_pin_cb, "field 'cbPIN'", AppCompatCheckBox.class);
    target.rlPattern = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.activity_settings_lock_screen_pattern, "field 'rlPattern'", RelativeLayout.class);
    target.cbPattern = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.activity_settings_lock_screen_pattern_cb, "field 'cbPattern'", AppCompatCheckBox.class);
    target.all = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.activity_settings_lock_screen_all, "field 'all'", ScrollView.class);
    // The banner id is spelled with setings, the same id the activity's @BindView names, so the
    // two stay paired.
    target.banner = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.activity_setings_lock_screen_banner, "field 'banner'", Banner.class);
  }

  /**
   * Leaves every field set; nothing is released here.
   */
  @Override
  public void unbind() {
  }
}
