/*
 * Binds the hub layout, wires each row to the screen it opens, and ties the ad banner to the
 * activity's life. Two rows share one listener that opens the system default-home page, and one
 * row opens the system security settings. The rest go through openOnClick to screens in this app,
 * with two views leading to the premium upgrade. Fields that onCreate does not touch get no
 * behavior here.
 */
package com.ralrefen.openlauncher.activity.settings;

import android.content.Intent;
import android.os.Bundle;
import android.provider.Settings;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.cardview.widget.CardView;

import com.alnolor.base.activity.UpgradePremiumActivity;
import com.alnolor.base.ads.Banner;
import com.alnolor.base.view.TextViewExt;
import com.ios.iphone.ios13.launcherios13.R;

import butterknife.ButterKnife;

/**
 * The settings hub. A row opens the screen it names; rows whose screen this version has not are
 * hidden in the layout.
 */
public class SettingsActivityNewV3 extends SettingsBaseActivity {
    ImageView ivBack, ivTutorialClose, actionbarIvUpgrade;
    CardView cardViewTutorial, cardViewMore, cvIgGames, cardViewMoreAppsNew;
    LinearLayout llDefault, llDesktop, llTransformer, llDock, llOthers, llNotificationCenter, llControlCenter, llTouch;
    LinearLayout llWallpaper, llAppLock, llLockScreen, llSystemLock, llPurchase, llFAQ, llRateFeedback, llShare;
    LinearLayout llGuide, llReset, llSelectDefault, llIgGames, llMoreAppsNew, llSupport;
    RelativeLayout rlAnnoying;
    AppCompatCheckBox cbAnnoying;
    ProgressBar pb;
    TextViewExt tvApply, tvSupport;
    Banner banner;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_settings_new_v3);
        ButterKnife.bind(this);
        ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        // Hiding the tutorial card lasts only for this screen instance; nothing is saved.
        ivTutorialClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                cardViewTutorial.setVisibility(View.GONE);
            }
        });
        // One listener serves both default rows; ACTION_HOME_SETTINGS opens the system page for
        // picking the home app.
        View.OnClickListener homeSettings = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(Settings.ACTION_HOME_SETTINGS));
            }
        };
        llDefault.setOnClickListener(homeSettings);
        llSelectDefault.setOnClickListener(homeSettings);
        llSystemLock.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(Settings.ACTION_SECURITY_SETTINGS));
            }
        });
        openOnClick(llDesktop, SettingsDesktop.class);
        openOnClick(llDock, SettingsDock.class);
        openOnClick(llTransformer, SettingsTransformer.class);
        openOnClick(llWallpaper, WallpaperActivity.class);
        openOnClick(llOthers, SettingsOthers.class);
        openOnClick(llNotificationCenter, SettingsNotificationCenter.class);
        openOnClick(llControlCenter, SettingsControlCenter.class);
        openOnClick(llTouch, SettingsTouch.class);
        openOnClick(llAppLock, SettingsAppLock.class);
        openOnClick(llLockScreen, SettingsLockScreen.class);
        openOnClick(llPurchase, UpgradePremiumActivity.class);
        openOnClick(actionbarIvUpgrade, UpgradePremiumActivity.class);
    }

    /**
     * Captures the target class per row, so one helper serves every in-app screen; each tap starts
     * that screen with a fresh intent.
     */
    private void openOnClick(View row, final Class<?> screen) {
        row.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(SettingsActivityNewV3.this, screen));
            }
        });
    }

    @Override
    protected void onPause() {
        // The banner is paused before super.onPause and resumed after super.onResume, so it runs
        // only while the activity is resumed.
        banner.pause();
        super.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
        banner.resume();
    }

    @Override
    protected void onDestroy() {
        // Released before super.onDestroy, in the same order as in onPause.
        banner.destroy();
        super.onDestroy();
    }
}
