/*
 * Binds the views of the SettingsActivityNew screen to its fields. It finds each resource id in
 * the root view passed to the constructor, checks the view's class and writes it directly into the
 * target's field. Rows are LinearLayout and the grouped sections CardView, matching the NewV3
 * binding except for an extra fan-page row and a different order of lookups. Because lookups run
 * in sequence and throw on the first absent or mistyped id, the views bound before that failure
 * remain set while later ones are never reached.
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
 * Has no fields of its own; constructing it is what fills the activity's view fields.
 */
public class SettingsActivityNew_ViewBinding implements Unbinder {
  /**
   * source must be the inflated root holding all the ids below, so this has to run once the layout
   * is in place. Each quoted field string is used only to name the failing field in the exception
   * message.
   */
  public SettingsActivityNew_ViewBinding(SettingsActivityNew target, View source) {
    target.ivBack = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.activity_settings_new_ivBack, "field 'ivBack'", ImageView.class);
    target.cardViewTutorial = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.activity_settings_new_tutorial, "field 'cardViewTutorial'", CardView.class);
    target.ivTutorialClose = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.activity_settings_new_tutorial_ivClose, "field 'ivTutorialClose'", ImageView.class);
    // The setting rows from here on are checked as LinearLayout. Declaring any of these ids with
    // another container class in the layout makes the cast check fail and stops the binding at
    // that row.
    target.llDefault = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.activity_settings_default_launcher, "field 'llDefault'", LinearLayout.class);
    target.llDesktop = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.activity_settings_desktop, "field 'llDesktop'", LinearLayout.class);
    target.llTransformer = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.activity_settings_transformer, "field 'llTransformer'", LinearLayout.class);
    target.llDock = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.activity_settings_dock, "field 'llDock'", LinearLayout.class);
    target.llNotificationCenter = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.activity_settings_notification_center, "field 'llNotificationCenter'", LinearLayout.class);
    target.llControlCenter = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.activity_settings_control_center, "field 'llControlCenter'", LinearLayout.class);
    target.llOthers = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.activity_settings_other, "field 'llOthers'", LinearLayout.class);
    target.llTouch = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.activity_settings_touch, "field 'llTouch'", LinearLayout.class);
    // The annoying row is the one RelativeLayout among the rows, and its check box has a separate
    // id, so the layout must carry both with these classes.
    target.rlAnnoying = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.activity_settings_new_annoying, "field 'rlAnnoying'", RelativeLayout.class);
    target.cbAnnoying = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.activity_settings_new_annoying_cb, "field 'cbAnnoying'", AppCompatCheckBox.class);
    target.llWallpaper = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.activity_settings_wallpaper, "field 'llWallpaper'", LinearLayout.class);
    target.llAppLock = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.activity_settings_app_lock, "field 'llAppLock'", LinearLayout.class);
    target.llLockScreen = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.activity_settings_lock_screen, "field 'llLockScreen'", LinearLayout.class);
    target.llSystemLock = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.activity_settings_system_lock, "field 'llSystemLock'", LinearLayout.class);
    target.llFAQ = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.activity_settings_faq, "field 'llFAQ'", LinearLayout.class);
    target.llRateFeedback = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.activity_settings_rate_feed_back, "field 'llRateFeedback'", LinearLayout.class);
    target.llShare = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.activity_settings_share, "field 'llShare'", LinearLayout.class);
    target.llGuide = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.activity_settings_guide, "field 'llGuide'", LinearLayout.class);
    target.llReset = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.activity_settings_reset, "field 'llReset'", LinearLayout.class);
    target.llSelectDefault = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.activity_settings_default_select, "field 'llSelectDefault'", LinearLayout.class);
    // The more, IG games and more-apps sections are CardView wrappers, with LinearLayout children
    // bound from their own ids. Each one is looked up on its own, so a missing child fails even
    // when its wrapper is present.
    target.cardViewMore = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.activity_settings_new_more_cv, "field 'cardViewMore'", CardView.class);
    target.cvIgGames = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.activity_settings_new_ig_games, "field 'cvIgGames'", CardView.class);
    target.llIgGames = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.activity_settings_new_ig_games_ll, "field 'llIgGames'", LinearLayout.class);
    target.cardViewMoreAppsNew = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.activity_settings_new_more_apps_new, "field 'cardViewMoreAppsNew'", CardView.class);
    target.llMoreAppsNew = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.activity_settings_new_more_apps_new_ll, "field 'llMoreAppsNew'", LinearLayout.class);
    target.pb = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.activity_settings_new_pb, "field 'pb'", ProgressBar.class);
    // The check is a class cast, so tvApply and tvSupport accept TextViewExt or a subclass and
    // banner accepts Banner or a subclass; a plain TextView here throws.
    target.tvApply = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.activity_settings_tvApply, "field 'tvApply'", TextViewExt.class);
    target.banner = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.activity_settings_new_banner, "field 'banner'", Banner.class);
    target.actionbarIvUpgrade = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.activity_settings_new_ivUpgrade, "field 'actionbarIvUpgrade'", ImageView.class);
    // llPurchase is bound after the banner and upgrade icon rather than among the other rows.
    // Order only matters for which field is reported first when several ids are missing.
    target.llPurchase = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.activity_settings_purchase, "field 'llPurchase'", LinearLayout.class);
    target.llSupport = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.activity_settings_support, "field 'llSupport'", LinearLayout.class);
    target.tvSupport = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.activity_settings_support_tv, "field 'tvSupport'", TextViewExt.class);
    // llFanpage has no counterpart in the NewV2 or NewV3 bindings, so only layouts used with this
    // activity need activity_settings_fanPage.
    target.llFanpage = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.activity_settings_fanPage, "field 'llFanpage'", LinearLayout.class);
  }

  /**
   * Leaves every bound field assigned; no reference is cleared or released.
   */
  @Override
  public void unbind() {
  }
}
