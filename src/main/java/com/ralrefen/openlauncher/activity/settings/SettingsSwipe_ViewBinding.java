/*
 * Fills the seventeen bound view fields of SettingsSwipe from an inflated hierarchy, with one
 * required lookup per field that matches a layout id to the field and checks the view's class.
 */
package com.ralrefen.openlauncher.activity.settings;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatCheckBox;

import butterknife.Unbinder;

import com.alnolor.base.ads.Banner;
import com.alnolor.base.view.TextViewExt;
import com.ios.iphone.ios13.launcherios13.R;

public class SettingsSwipe_ViewBinding implements Unbinder {
    /**
     * Runs when ButterKnife.bind is called in onCreate. The first id that is missing or has the
     * wrong class throws, leaving later fields unset.
     */
    public SettingsSwipe_ViewBinding(SettingsSwipe settingsSwipe, View view) {
        // The quoted field name only appears in the exception message when a lookup fails.
        settingsSwipe.ivBack = butterknife.internal.Utils.findRequiredViewAsType(view, R.id.activity_settings_swipe_ivBack, "field 'ivBack'", ImageView.class);
        // Search bar row: the clickable container, its two text views and its check box are bound
        // together.
        settingsSwipe.rlSearchBar = butterknife.internal.Utils.findRequiredViewAsType(view, R.id.activity_settings_swipe_search_bar, "field 'rlSearchBar'", RelativeLayout.class);
        settingsSwipe.tvSearchBar = butterknife.internal.Utils.findRequiredViewAsType(view, R.id.activity_settings_swipe_search_bar_tv, "field 'tvSearchBar'", TextViewExt.class);
        settingsSwipe.tvSearchBarExt = butterknife.internal.Utils.findRequiredViewAsType(view, R.id.activity_settings_swipe_search_bar_tvExt, "field 'tvSearchBarExt'", TextViewExt.class);
        settingsSwipe.cbSearchBar = butterknife.internal.Utils.findRequiredViewAsType(view, R.id.activity_settings_swipe_search_bar_cb, "field 'cbSearchBar'", AppCompatCheckBox.class);
        // Control center row, bound in the same four-part pattern.
        settingsSwipe.rlControlCenter = butterknife.internal.Utils.findRequiredViewAsType(view, R.id.activity_settings_swipe_control_center, "field 'rlControlCenter'", RelativeLayout.class);
        settingsSwipe.tvControlCenter = butterknife.internal.Utils.findRequiredViewAsType(view, R.id.activity_settings_swipe_control_center_tv, "field 'tvControlCenter'", TextViewExt.class);
        settingsSwipe.tvControlCenterExt = butterknife.internal.Utils.findRequiredViewAsType(view, R.id.activity_settings_swipe_control_center_tvExt, "field 'tvControlCenterExt'", TextViewExt.class);
        settingsSwipe.cbControlCenter = butterknife.internal.Utils.findRequiredViewAsType(view, R.id.activity_settings_swipe_control_center_cb, "field 'cbControlCenter'", AppCompatCheckBox.class);
        // Notification center row, same pattern.
        settingsSwipe.rlNotificationCenter = butterknife.internal.Utils.findRequiredViewAsType(view, R.id.activity_settings_swipe_notification_center, "field 'rlNotificationCenter'", RelativeLayout.class);
        settingsSwipe.tvNotificationCenter = butterknife.internal.Utils.findRequiredViewAsType(view, R.id.activity_settings_swipe_notification_center_tv, "field 'tvNotificationCenter'", TextViewExt.class);
        settingsSwipe.tvNotificationCenterExt = butterknife.internal.Utils.findRequiredViewAsType(view, R.id.activity_settings_swipe_notification_center_tvExt, "field 'tvNotificationCenterExt'", TextViewExt.class);
        settingsSwipe.cbNotificationCenter = butterknife.internal.Utils.findRequiredViewAsType(view, R.id.activity_settings_swipe_notification_center_cb, "field 'cbNotificationCenter'", AppCompatCheckBox.class);
        // Action bar and its title, which onCreate recolours, then the root layout that receives
        // the settings background colour.
        settingsSwipe.rlActionbar = butterknife.internal.Utils.findRequiredViewAsType(view, R.id.activity_settings_swipe_actionbar, "field 'rlActionbar'", RelativeLayout.class);
        settingsSwipe.tvTitle = butterknife.internal.Utils.findRequiredViewAsType(view, R.id.activity_settings_swipe_actionbar_tvTitle, "field 'tvTitle'", TextViewExt.class);
        settingsSwipe.all = butterknife.internal.Utils.findRequiredViewAsType(view, R.id.activity_settings_swipe_all, "field 'all'", LinearLayout.class);
        // The banner is a required view like the rest, so binding fails if the layout lacks it.
        settingsSwipe.banner = butterknife.internal.Utils.findRequiredViewAsType(view, R.id.activity_settings_swipe_action_banner, "field 'banner'", Banner.class);
    }

    /**
     * Empty, so unbinding leaves every field pointing at its view.
     */
    @Override
    public void unbind() {
    }
}
