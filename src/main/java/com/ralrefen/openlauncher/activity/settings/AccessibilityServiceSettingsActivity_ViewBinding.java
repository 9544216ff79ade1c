/*
 * Copies the ImageView found under R.id.activity_settings_accessibility_ivBack in the given root
 * view into the activity's ivBack field, and throws an exception naming that field if the view is
 * absent or mistyped.
 */
package com.ralrefen.openlauncher.activity.settings;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;

import com.ios.iphone.ios13.launcherios13.R;

public class AccessibilityServiceSettingsActivity_ViewBinding implements Unbinder {
  public AccessibilityServiceSettingsActivity_ViewBinding(AccessibilityServiceSettingsActivity target, View source) {
    target.ivBack = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.activity_settings_accessibility_ivBack, "field 'ivBack'", ImageView.class);
  }

  @Override
  public void unbind() {
  }
}
