/*
 * Shows the notification center settings. One switch stores whether the notification center is on
 * and asks OverlayService to draw the control center on every change. One check box stores whether
 * the notification manager is used. onResume rebuilds the check box state each time, marking it
 * checked only when the stored flag is on and, on Lollipop and later, notification access is
 * granted. Checking the box while access is missing opens the system notification listener
 * settings with a tip dialog, and the next onResume shows whether access was then given.
 */
package com.ralrefen.openlauncher.activity.settings;

import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;

import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.appcompat.widget.SwitchCompat;
import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ralrefen.openlauncher.customview.PermissionTipDialog;
import com.ralrefen.openlauncher.service.OverlayService;
import com.ralrefen.openlauncher.util.AppSettings;
import com.ralrefen.openlauncher.util.NotificationAccess;
import com.alnolor.base.ads.Banner;
import com.alnolor.base.view.TextViewExt;
import com.ios.iphone.ios13.launcherios13.R;

public class SettingsNotificationCenter extends SettingsBaseActivity {
    @BindView(R.id.activity_settings_notification_center_ivBack)
    ImageView ivBack;
    @BindView(R.id.activity_settings_notification_center_actionbar_tvTitle)
    TextViewExt tvTitle;
    @BindView(R.id.activity_settings_notification_center_swEnable)
    SwitchCompat swEnable;
    @BindView(R.id.activity_settings_notification_center_manager_cb)
    AppCompatCheckBox cbManager;
    @BindView(R.id.activity_settings_notification_center_actionbar)
    RelativeLayout rlActionbar;
    @BindView(R.id.activity_settings_notification_center_all)
    ScrollView svAll;
    @BindView(R.id.activity_settings_notification_center_banner)
    Banner banner;

    /**
     * Must run after ButterKnife.bind; the check box listener is not set here but in
     * loadSwitchStates, since it depends on the state read there.
     */
    private void initClickListeners() {
        ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

        // Also fires when loadSwitchStates changes the switch on resume, so the service can be
        // started without any tap.
        swEnable.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                AppSettings.getInstance().setNotificationCenterEnable(isChecked);
                // Sent for both on and off, after the new value is stored.
                Intent intent = new Intent(SettingsNotificationCenter.this, OverlayService.class);
                intent.setAction(OverlayService.ACION_DRAW_CONTROL_CENTER);
                startService(intent);
            }
        });

    }

    private void loadSwitchStates() {
        swEnable.setChecked(AppSettings.getInstance().isNotificationCenterEnable());
        // Detach the listener so that setting the initial state does not trigger it
        cbManager.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
            }
        });
        // For example, a stored true with access not granted on Lollipop or later shows the box
        // unchecked; before Lollipop only the stored flag counts.
        if (!AppSettings.getInstance().isNotificationManager() || (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP
                && !NotificationAccess.isEnabled(this))) {
            // The no-op listener is still attached here, so this call changes only the box and
            // stores nothing.
            cbManager.setChecked(false);
            // Checking stores true at once, even if the settings screen is then not opened or
            // access is never granted; unchecking stores false.
            cbManager.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    if (isChecked) {
                        AppSettings.getInstance().setNotificationManager(true);
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP && !NotificationAccess.isEnabled(SettingsNotificationCenter.this)) {
                            Intent intent = new Intent(Settings.ACTION_NOTIFICATION_LISTENER_SETTINGS);
                            // Skips both the dialog and the settings screen when no activity
                            // handles the intent, leaving the stored flag true.
                            if (intent.resolveActivity(getPackageManager()) != null) {
                                new PermissionTipDialog(SettingsNotificationCenter.this).show();
                                startActivity(intent);
                            }
                        }
                    } else {
                        AppSettings.getInstance().setNotificationManager(false);
                    }
                }
            });
        } else {
            // Both branches attach the same listener; they differ only in the initial checked
            // state.
            cbManager.setChecked(true);
            cbManager.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    if (isChecked) {
                        AppSettings.getInstance().setNotificationManager(true);
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP && !NotificationAccess.isEnabled(SettingsNotificationCenter.this)) {
                            Intent intent = new Intent(Settings.ACTION_NOTIFICATION_LISTENER_SETTINGS);
                            if (intent.resolveActivity(getPackageManager()) != null) {
                                new PermissionTipDialog(SettingsNotificationCenter.this).show();
                                startActivity(intent);
                            }
                        }
                    } else {
                        AppSettings.getInstance().setNotificationManager(false);
                    }
                }
            });
        }
    }

    /**
     * Binds the views before styling them and wiring the switch; the check box is left until
     * onResume.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_settings_notification_center);
        ButterKnife.bind(this);

        svAll.setBackgroundColor(ContextCompat.getColor(this, R.color.color_settings_v3));
        rlActionbar.setBackgroundColor(Color.TRANSPARENT);
        tvTitle.setTextColor(Color.BLACK);

        initClickListeners();
    }

    /**
     * Rereading every time lets the check box pick up a notification access grant made in system
     * settings.
     */
    @Override
    protected void onResume() {
        super.onResume();
        loadSwitchStates();
        if (banner != null) {
            banner.resume();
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
    protected void onDestroy() {
        super.onDestroy();
        if (banner != null) {
            banner.destroy();
        }
    }
}
