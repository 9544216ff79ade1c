/*
 * Settings screen with three check boxes that turn swipe gestures for the search bar, control
 * center and notification center on or off. Tapping a row flips its check box, and each check box
 * listener writes the value into AppSettings; the control and notification center boxes also start
 * OverlayService. onCreate restores the saved states before the listeners are attached, so
 * restoring neither writes settings nor starts the service.
 */
package com.ralrefen.openlauncher.activity.settings;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ralrefen.openlauncher.Application;
import com.ralrefen.openlauncher.service.OverlayService;
import com.ralrefen.openlauncher.util.AppSettings;
import com.alnolor.base.ads.Banner;
import com.alnolor.base.view.TextViewExt;
import com.ios.iphone.ios13.launcherios13.R;

public class SettingsSwipe extends SettingsBaseActivity {
    @BindView(R.id.activity_settings_swipe_ivBack)
    ImageView ivBack;
    @BindView(R.id.activity_settings_swipe_search_bar)
    RelativeLayout rlSearchBar;
    @BindView(R.id.activity_settings_swipe_control_center)
    RelativeLayout rlControlCenter;
    @BindView(R.id.activity_settings_swipe_notification_center)
    RelativeLayout rlNotificationCenter;
    @BindView(R.id.activity_settings_swipe_actionbar)
    RelativeLayout rlActionbar;
    @BindView(R.id.activity_settings_swipe_search_bar_tv)
    TextViewExt tvSearchBar;
    @BindView(R.id.activity_settings_swipe_control_center_tv)
    TextViewExt tvControlCenter;
    @BindView(R.id.activity_settings_swipe_notification_center_tv)
    TextViewExt tvNotificationCenter;
    @BindView(R.id.activity_settings_swipe_actionbar_tvTitle)
    TextViewExt tvTitle;
    @BindView(R.id.activity_settings_swipe_search_bar_tvExt)
    TextViewExt tvSearchBarExt;
    @BindView(R.id.activity_settings_swipe_control_center_tvExt)
    TextViewExt tvControlCenterExt;
    @BindView(R.id.activity_settings_swipe_notification_center_tvExt)
    TextViewExt tvNotificationCenterExt;
    @BindView(R.id.activity_settings_swipe_action_banner)
    Banner banner;
    @BindView(R.id.activity_settings_swipe_search_bar_cb)
    AppCompatCheckBox cbSearchBar;
    @BindView(R.id.activity_settings_swipe_control_center_cb)
    AppCompatCheckBox cbControlCenter;
    @BindView(R.id.activity_settings_swipe_notification_center_cb)
    AppCompatCheckBox cbNotificationCenter;
    @BindView(R.id.activity_settings_swipe_all)
    LinearLayout all;

    private void setupListeners() {
        ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

        // Each row toggles its own check box instead of writing the setting, so the check box
        // listener stays the only place that stores the value.
        rlSearchBar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                cbSearchBar.setChecked(!cbSearchBar.isChecked());
            }
        });

        // Fires both for a direct tap on the box and for a row tap, since setChecked with a
        // changed state notifies the listener.
        cbSearchBar.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                AppSettings.get().setSwipeSearchBar(isChecked);
            }
        });

        rlControlCenter.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                cbControlCenter.setChecked(!cbControlCenter.isChecked());
            }
        });

        cbControlCenter.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // The setting is saved before OverlayService is started with the control center
                // draw action.
                AppSettings.get().setSwipeControlCenter(isChecked);
                Intent intent = new Intent(SettingsSwipe.this, OverlayService.class);
                intent.setAction(OverlayService.ACION_DRAW_CONTROL_CENTER);
                // The service is started on every change, turning off as well as on.
                startService(intent);
            }
        });

        rlNotificationCenter.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                cbNotificationCenter.setChecked(!cbNotificationCenter.isChecked());
            }
        });

        cbNotificationCenter.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // The value is saved first, then OverlayService is started with an intent carrying
                // ACION_DRAW_CONTROL_CENTER.
                AppSettings.get().setSwipeNotificationCenter(isChecked);
                Intent intent = new Intent(SettingsSwipe.this, OverlayService.class);
                intent.setAction(OverlayService.ACION_DRAW_CONTROL_CENTER);
                startService(intent);
            }
        });
    }

    /**
     * Copies the three flags from AppSettings into the check boxes. It must run before
     * setupListeners, because setChecked fires an attached listener whenever the state changes.
     */
    private void loadSwitchStates() {
        cbSearchBar.setChecked(AppSettings.get().isSwipeSearchBar());
        cbControlCenter.setChecked(AppSettings.get().isSwipeControlCenter());
        cbNotificationCenter.setChecked(AppSettings.get().isSwipeNotificationCenter());
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Views are bound right after the layout is set; every later step reads bound fields.
        setContentView(R.layout.activity_settings_swipe);
        ButterKnife.bind(this);
        Application application = (Application) getApplication();
        // Background colour, transparent action bar and black title are applied in code after
        // binding, overriding what the layout sets.
        all.setBackgroundColor(ContextCompat.getColor(this, R.color.color_settings_v3));
        rlActionbar.setBackgroundColor(Color.TRANSPARENT);
        tvTitle.setTextColor(Color.BLACK);
        loadSwitchStates();
        setupListeners();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The banner follows the activity's destroy, pause and resume when it is bound.
        if (banner != null) {
            banner.destroy();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (banner != null) {
            banner.pause();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (banner != null) {
            banner.resume();
        }
    }
}
