/*
 * Fills the seven view fields of a SettingsNotificationCenter from a root view by resource id
 * through ButterKnife's required-view helper, which throws when an id is missing or names a view
 * of another class. The scroll container goes into svAll and the ad view into banner.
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

public class SettingsNotificationCenter_ViewBinding implements Unbinder {
  /**
   * Called by ButterKnife.bind(activity) with the activity's decor view as source.
   */
  public SettingsNotificationCenter_ViewBinding(SettingsNotificationCenter target, View source) {
    target.ivBack = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.activity_settings_notification_center_ivBack, "field 'ivBack'", ImageView.class);
    target.swEnable = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.activity_settings_notification_center_swEnable, "field 'swEnable'", SwitchCompat.class);
    target.cbManager = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.activity_settings_notification_center_manager_cb, "field 'cbManager'", AppCompatCheckBox.class);
    target.rlActionbar = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.activity_settings_notification_center_actionbar, "field 'rlActionbar'", RelativeLayout.class);
    target.tvTitle = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.activity_settings_notification_center_actionbar_tvTitle, "field 'tvTitle'", TextViewExt.class);
    target.svAll = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.activity_settings_notification_center_all, "field 'svAll'", ScrollView.class);
    target.banner = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.activity_settings_notification_center_banner, "field 'banner'", Banner.class);
  }

  /**
   * Clears nothing, so the fields keep their views after unbinding.
   */
  @Override
  public void unbind() {
  }
}
