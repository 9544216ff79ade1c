/*
 * Fills the view fields of a SettingsHomeBar with widgets taken from a root view, one resource id
 * per field. These cover the back button, the enable switch, the vibrate and shadow rows with
 * their check boxes, tvTimeShow, three style rows with check boxes, the action bar and its title,
 * the scroll container and the banner. Each lookup goes through ButterKnife's required-view
 * helper, which throws if the id is absent or the view is not of the named class. A layout change
 * therefore surfaces at bind time rather than as a later null field.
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

/**
 * Every field it assigns must be reachable from this package, so none of the target's bound fields
 * can be private.
 */
public class SettingsHomeBar_ViewBinding implements Unbinder {
  /**
   * source is the view tree to search; the quoted string for each field is only used in the error
   * message when a lookup fails.
   */
  public SettingsHomeBar_ViewBinding(SettingsHomeBar target, View source) {
    target.ivBack = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.activity_settings_home_bar_ivBack, "field 'ivBack'", ImageView.class);
    target.swEnable = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.activity_settings_home_bar_swEnable, "field 'swEnable'", SwitchCompat.class);
    target.rlVibrate = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.activity_settings_home_bar_vibrate, "field 'rlVibrate'", RelativeLayout.class);
    target.cbVibrate = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.activity_settings_home_bar_vibrate_cb, "field 'cbVibrate'", AppCompatCheckBox.class);
    target.rlShadow = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.activity_settings_home_bar_shadow, "field 'rlShadow'", RelativeLayout.class);
    target.cbShadow = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.activity_settings_home_bar_shadow_cb, "field 'cbShadow'", AppCompatCheckBox.class);
    target.tvTimeShow = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.activity_settings_home_bar_show_tv_msg, "field 'tvTimeShow'", TextViewExt.class);
    // Style rows 0 to 2 each pair a row layout with its own check box, so each style takes two ids
    // here and two matching fields in the target.
    target.rlStyle0 = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.activity_settings_home_bar_style_0, "field 'rlStyle0'", RelativeLayout.class);
    target.cbStyle0 = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.activity_settings_home_bar_style_0_cb, "field 'cbStyle0'", AppCompatCheckBox.class);
    target.rlStyle1 = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.activity_settings_home_bar_style_1, "field 'rlStyle1'", RelativeLayout.class);
    target.cbStyle1 = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.activity_settings_home_bar_style_1_cb, "field 'cbStyle1'", AppCompatCheckBox.class);
    target.rlStyle2 = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.activity_settings_home_bar_style_2, "field 'rlStyle2'", RelativeLayout.class);
    target.cbStyle2 = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.activity_settings_home_bar_style_2_cb, "field 'cbStyle2'", AppCompatCheckBox.class);
    target.rlActionbar = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.activity_setting_home_bar_actionbar, "field 'rlActionbar'", RelativeLayout.class);
    target.tvTitle = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.activity_setting_home_bar_actionbar_tvTitle, "field 'tvTitle'", TextViewExt.class);
    target.all = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.activity_settings_home_bar_all, "field 'all'", ScrollView.class);
    target.banner = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.activity_settings_home_bar_banner, "field 'banner'", Banner.class);
  }

  /**
   * Does nothing: the fields set by the constructor are not cleared, so the target keeps its view
   * references after unbinding.
   */
  @Override
  public void unbind() {
  }
}
