/*
 * Binds every view field of SettingsFontsDetail to its widget under the given root view, using one
 * required lookup per field and casting each view to the field's type.
 */
package com.ralrefen.openlauncher.activity.settings;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.alnolor.base.ads.Banner;
import com.ios.iphone.ios13.launcherios13.R;

/**
 * Implements the ButterKnife Unbinder contract, so an instance can stand for this binding once the
 * constructor has run.
 */
public class SettingsFontsDetail_ViewBinding implements Unbinder {
  public SettingsFontsDetail_ViewBinding(SettingsFontsDetail target, View source) {
    // A missing id or a view of another type makes the lookup throw with the quoted field name, so
    // the layout must keep all fourteen ids with matching view types.
    target.ivBack = Utils.findRequiredViewAsType(source, R.id.activity_settings_fonts_detail_ivBack, "field 'ivBack'", ImageView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.activity_settings_fonts_detail_actionbar_tvTitle, "field 'tvTitle'", TextView.class);
    target.llSource = Utils.findRequiredViewAsType(source, R.id.activity_settings_fonts_detail_source, "field 'llSource'", LinearLayout.class);
    target.tvSource0 = Utils.findRequiredViewAsType(source, R.id.activity_settings_fonts_detail_source_tv0, "field 'tvSource0'", TextView.class);
    target.tvSource1 = Utils.findRequiredViewAsType(source, R.id.activity_settings_fonts_detail_source_tv1, "field 'tvSource1'", TextView.class);
    target.tv0 = Utils.findRequiredViewAsType(source, R.id.activity_settings_fonts_detail_tv0, "field 'tv0'", TextView.class);
    target.tv1 = Utils.findRequiredViewAsType(source, R.id.activity_settings_fonts_detail_tv1, "field 'tv1'", TextView.class);
    target.tv2 = Utils.findRequiredViewAsType(source, R.id.activity_settings_fonts_detail_tv2, "field 'tv2'", TextView.class);
    target.tv3 = Utils.findRequiredViewAsType(source, R.id.activity_settings_fonts_detail_tv3, "field 'tv3'", TextView.class);
    target.tv4 = Utils.findRequiredViewAsType(source, R.id.activity_settings_fonts_detail_tv4, "field 'tv4'", TextView.class);
    target.tv5 = Utils.findRequiredViewAsType(source, R.id.activity_settings_fonts_detail_tv5, "field 'tv5'", TextView.class);
    target.tv6 = Utils.findRequiredViewAsType(source, R.id.activity_settings_fonts_detail_tv6, "field 'tv6'", TextView.class);
    target.tvUse = Utils.findRequiredViewAsType(source, R.id.activity_settings_fonts_detail_tvUse, "field 'tvUse'", TextView.class);
    // The banner is bound as a required view, so once binding succeeds the field holds a non-null
    // view.
    target.banner = Utils.findRequiredViewAsType(source, R.id.activity_settings_fonts_detail_banner, "field 'banner'", Banner.class);
  }

  /**
   * Releases nothing; the target's fields keep their views after this call.
   */
  @Override
  @CallSuper
  public void unbind() {
  }
}
