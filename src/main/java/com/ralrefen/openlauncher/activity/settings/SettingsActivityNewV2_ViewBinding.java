/*
 * Binds the views of the V2 settings screen to fields of SettingsActivityNewV2 by looking each one
 * up by resource id in the root view passed to the constructor. All the work happens in the
 * constructor. Each line calls Butter Knife's findRequiredViewAsType, which finds the view, checks
 * it against the given widget class and stores it straight into the target's field, so those
 * fields must be reachable from this package. The lookups run top to bottom and stop at the first
 * id that is absent or holds a view of another class. Fields assigned before that point stay set,
 * and later ones are left untouched. The inflated layout must therefore contain every listed id,
 * each with a matching widget type, before this class is built.
 */
package com.ralrefen.openlauncher.activity.settings;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.cardview.widget.CardView;

import butterknife.Unbinder;

import com.alnolor.base.ads.Banner;
import com.alnolor.base.view.TextViewExt;
import com.ios.iphone.ios13.launcherios13.R;

/**
 * Keeps no state of its own; its only effect is the set of field assignments made on the target
 * during construction.
 */
public class SettingsActivityNewV2_ViewBinding implements Unbinder {
  /**
   * source must be the already inflated root containing every id below, so this runs only after
   * the activity's layout is in place. Each quoted "field '…'" string is used only in the
   * exception message, to name the field whose view could not be bound.
   */
  public SettingsActivityNewV2_ViewBinding(SettingsActivityNewV2 target, View source) {
    target.ivBack = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.activity_settings_new_ivBack, "field 'ivBack'", ImageView.class);
    target.cardViewTutorial = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.activity_settings_new_tutorial, "field 'cardViewTutorial'", CardView.class);
    target.ivTutorialClose = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.activity_settings_new_tutorial_ivClose, "field 'ivTutorialClose'", ImageView.class);
    // Most setting rows are bound as RelativeLayout here. If the layout declares one of these ids
    // with an unrelated container class, the type check fails and the constructor throws.
    target.rlDefault = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.activity_settings_default_launcher, "field 'rlDefault'", RelativeLayout.class);
    target.rlDesktop = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.activity_settings_desktop, "field 'rlDesktop'", RelativeLayout.class);
    target.rlTransformer = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.activity_settings_transformer, "field 'rlTransformer'", RelativeLayout.class);
    target.rlDock = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.activity_settings_dock, "field 'rlDock'", RelativeLayout.class);
    target.rlNotificationCenter = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.activity_settings_notification_center, "field 'rlNotificationCenter'", RelativeLayout.class);
    target.rlControlCenter = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.activity_settings_control_center, "field 'rlControlCenter'", RelativeLayout.class);
    target.rlOthers = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.activity_settings_other, "field 'rlOthers'", RelativeLayout.class);
    target.rlTouch = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.activity_settings_touch, "field 'rlTouch'", RelativeLayout.class);
    target.rlAnnoying = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.activity_settings_new_annoying, "field 'rlAnnoying'", RelativeLayout.class);
    // The check box has its own id and is bound separately from the rlAnnoying row just before it,
    // so both must exist in the layout.
    target.cbAnnoying = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.activity_settings_new_annoying_cb, "field 'cbAnnoying'", AppCompatCheckBox.class);
    target.rlWallpaper = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.activity_settings_wallpaper, "field 'rlWallpaper'", RelativeLayout.class);
    target.rlAppLock = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.activity_settings_app_lock, "field 'rlAppLock'", RelativeLayout.class);
    // rlHideApps is bound here, but the NewV3 and New bindings in this package have no field for
    // it.
    target.rlHideApps = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.activity_settings_hide_app, "field 'rlHideApps'", RelativeLayout.class);
    target.rlLockScreen = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.activity_settings_lock_screen, "field 'rlLockScreen'", RelativeLayout.class);
    target.rlSystemLock = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.activity_settings_system_lock, "field 'rlSystemLock'", RelativeLayout.class);
    target.rlPurchase = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.activity_settings_purchase, "field 'rlPurchase'", RelativeLayout.class);
    target.rlFAQ = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.activity_settings_faq, "field 'rlFAQ'", RelativeLayout.class);
    target.rlRateFeedback = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.activity_settings_rate_feed_back, "field 'rlRateFeedback'", RelativeLayout.class);
    target.rlShare = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.activity_settings_share, "field 'rlShare'", RelativeLayout.class);
    target.rlGuide = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.activity_settings_guide, "field 'rlGuide'", RelativeLayout.class);
    target.rlReset = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.activity_settings_reset, "field 'rlReset'", RelativeLayout.class);
    target.rlSelectDefault = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.activity_settings_default_select, "field 'rlSelectDefault'", RelativeLayout.class);
    // The more, IG games and more-apps groups are all LinearLayout in this binding, including
    // activity_settings_new_ig_games, which the other two settings bindings here bind as CardView.
    // This binding therefore only works with a layout that declares that id as a LinearLayout.
    target.llMore = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.activity_settings_new_more_ll, "field 'llMore'", LinearLayout.class);
    target.llIgGames = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.activity_settings_new_ig_games, "field 'llIgGames'", LinearLayout.class);
    target.llIgGamesItem = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.activity_settings_new_ig_games_ll, "field 'llIgGamesItem'", LinearLayout.class);
    target.llMoreApps = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.activity_settings_new_more_apps, "field 'llMoreApps'", LinearLayout.class);
    target.llMoreAppsItem = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.activity_settings_new_more_apps_new_ll, "field 'llMoreAppsItem'", LinearLayout.class);
    target.pb = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.activity_settings_new_pb, "field 'pb'", ProgressBar.class);
    // tvApply and tvSupport must be TextViewExt and banner must be Banner. The check is a class
    // cast, so a subclass of either passes, while a plain TextView under these ids makes the
    // constructor throw.
    target.tvApply = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.activity_settings_tvApply, "field 'tvApply'", TextViewExt.class);
    target.banner = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.activity_settings_new_banner, "field 'banner'", Banner.class);
    target.actionbarIvUpgrade = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.activity_settings_new_ivUpgrade, "field 'actionbarIvUpgrade'", ImageView.class);
    target.rlSupport = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.activity_settings_support, "field 'rlSupport'", RelativeLayout.class);
    target.tvSupport = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.activity_settings_support_tv, "field 'tvSupport'", TextViewExt.class);
  }

  /**
   * Leaves every bound field assigned; no view reference is cleared or released here.
   */
  @Override
  public void unbind() {
  }
}
