/*
 * Binds the back button, star button and list of SettingsFonts to their widgets by required id
 * lookups, each throwing with the quoted field name if the view is absent or of another type;
 * unbind clears nothing.
 */
package com.ralrefen.openlauncher.activity.settings;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ios.iphone.ios13.launcherios13.R;

public class SettingsFonts_ViewBinding implements Unbinder {
  public SettingsFonts_ViewBinding(SettingsFonts target, View source) {
    target.ivBack = Utils.findRequiredViewAsType(source, R.id.activity_settings_fonts_ivBack, "field 'ivBack'", ImageView.class);
    target.ivFavorite = Utils.findRequiredViewAsType(source, R.id.activity_settings_fonts_ivFavorite, "field 'ivFavorite'", ImageView.class);
    target.rcView = Utils.findRequiredViewAsType(source, R.id.activity_settings_fonts_rcView, "field 'rcView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
  }
}
