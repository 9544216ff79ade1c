/*
 * Wires each view field of a SettingsDock screen to its widget in the inflated layout, by looking
 * up every resource id under the given root view and casting it to the field's declared type. The
 * constructor does all the work in one pass, so the target's fields are set only after it returns;
 * unbind then leaves them as they are.
 */
package com.ralrefen.openlauncher.activity.settings;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;

import androidx.annotation.CallSuper;
import androidx.appcompat.widget.AppCompatCheckBox;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.alnolor.base.ads.Banner;
import com.alnolor.base.view.TextViewExt;
import com.ios.iphone.ios13.launcherios13.R;
import com.jaredrummler.android.colorpicker.ColorPanelView;

/**
 * Implements the ButterKnife Unbinder contract, so an instance can be returned from a bind call
 * and later released through unbind.
 */
public class SettingsDock_ViewBinding implements Unbinder {
  /**
   * Each lookup throws an exception naming the quoted field if the id is absent from source or the
   * view is of another type, so a layout edit that drops or retypes one of these ids breaks
   * binding when the screen starts rather than leaving a null field.
   */
  public SettingsDock_ViewBinding(SettingsDock target, View source) {
    target.ivBack = Utils.findRequiredViewAsType(source, R.id.activity_settings_dock_ivBack, "field 'ivBack'", ImageView.class);
    target.sizeTvTitle = Utils.findRequiredViewAsType(source, R.id.activity_settings_dock_size_tvTitle, "field 'sizeTvTitle'", TextViewExt.class);
    target.llSize = Utils.findRequiredViewAsType(source, R.id.activity_settings_dock_size, "field 'llSize'", LinearLayout.class);
    target.tvSize = Utils.findRequiredViewAsType(source, R.id.activity_settings_dock_size_tv, "field 'tvSize'", TextViewExt.class);
    target.tvSizeExt = Utils.findRequiredViewAsType(source, R.id.activity_settings_dock_size_tv_ext, "field 'tvSizeExt'", TextViewExt.class);
    target.appearanceTvTitle = Utils.findRequiredViewAsType(source, R.id.activity_settings_dock_appearance_tvTitle, "field 'appearanceTvTitle'", TextViewExt.class);
    target.rlLabels = Utils.findRequiredViewAsType(source, R.id.activity_settings_dock_labels, "field 'rlLabels'", RelativeLayout.class);
    target.tvLabels = Utils.findRequiredViewAsType(source, R.id.activity_settings_dock_labels_tv, "field 'tvLabels'", TextViewExt.class);
    target.tvLabelsExt = Utils.findRequiredViewAsType(source, R.id.activity_settings_dock_labels_tv_ext, "field 'tvLabelsExt'", TextViewExt.class);
    target.cbLabels = Utils.findRequiredViewAsType(source, R.id.activity_settings_dock_labels_cb, "field 'cbLabels'", AppCompatCheckBox.class);
    target.colorTvTitle = Utils.findRequiredViewAsType(source, R.id.activity_settings_dock_color_tvTitle, "field 'colorTvTitle'", TextViewExt.class);
    target.rlBackground = Utils.findRequiredViewAsType(source, R.id.activity_settings_dock_background, "field 'rlBackground'", RelativeLayout.class);
    target.tvBackground = Utils.findRequiredViewAsType(source, R.id.activity_settings_dock_background_tv, "field 'tvBackground'", TextViewExt.class);
    target.tvBackgroundExt = Utils.findRequiredViewAsType(source, R.id.activity_settings_dock_background_tv_ext, "field 'tvBackgroundExt'", TextViewExt.class);
    target.colorPanelView = Utils.findRequiredViewAsType(source, R.id.activity_settings_dock_background_colorPanelView, "field 'colorPanelView'", ColorPanelView.class);
    target.rlActionbar = Utils.findRequiredViewAsType(source, R.id.activity_settings_dock_actionbar, "field 'rlActionbar'", RelativeLayout.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.activity_settings_dock_actionbar_tvTitle, "field 'tvTitle'", TextViewExt.class);
    target.all = Utils.findRequiredViewAsType(source, R.id.activity_settings_dock_all, "field 'all'", ScrollView.class);
    // The ad banner is bound like any other view and is required, so the layout must contain it.
    target.banner = Utils.findRequiredViewAsType(source, R.id.activity_settings_dock_banner, "field 'banner'", Banner.class);
  }

  /**
   * Clears nothing: after this call the target still holds every reference set by the constructor.
   */
  @Override
  @CallSuper
  public void unbind() {
  }
}
