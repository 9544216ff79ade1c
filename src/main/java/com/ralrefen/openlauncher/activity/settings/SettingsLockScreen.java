/*
 * Shows the lock screen settings and keeps them in step with AppSettings. Two switches store
 * whether the lock screen and its security are on, and two check boxes show which passcode type is
 * stored. Tapping either passcode row or its box opens SettingsPINActivity or
 * SettingsPatternActivity. onCreate binds the views, styles them and attaches the listeners once,
 * while onResume rereads the stored values each time, so a change made in those screens shows when
 * the user comes back. The ad banner is resumed, paused and destroyed along with the activity.
 */
package com.ralrefen.openlauncher.activity.settings;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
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

import com.ralrefen.openlauncher.util.AppSettings;
import com.alnolor.base.ads.Banner;
import com.alnolor.base.dao.BaseTypeface;
import com.alnolor.base.view.TextViewExt;
import com.ios.iphone.ios13.launcherios13.R;

public class SettingsLockScreen extends SettingsBaseActivity {
    @BindView(R.id.activity_settings_lock_screen_ivBack)
    ImageView ivBack;
    @BindView(R.id.activity_settings_lock_screen_tvEnable)
    TextViewExt tvEnable;
    @BindView(R.id.activity_settings_lock_screen_tvTitle)
    TextViewExt tvTitle;
    @BindView(R.id.activity_settings_lock_screen_tvSecurity)
    TextViewExt tvSecurity;
    @BindView(R.id.activity_settings_lock_screen_enable)
    RelativeLayout rlEnable;
    @BindView(R.id.activity_settings_lock_screen_security)
    RelativeLayout rlSecurity;
    @BindView(R.id.activity_settings_lock_screen_pin)
    RelativeLayout rlPIN;
    @BindView(R.id.activity_settings_lock_screen_pattern)
    RelativeLayout rlPattern;
    @BindView(R.id.activity_settings_lock_screen_actionbar)
    RelativeLayout rlActionbar;
    @BindView(R.id.activity_settings_lock_screen_swEnable)
    SwitchCompat swEnable;
    @BindView(R.id.activity_settings_lock_screen_swEnable_security)
    SwitchCompat swSecurity;
    @BindView(R.id.activity_settings_lock_screen_pin_cb)
    AppCompatCheckBox cbPIN;
    @BindView(R.id.activity_settings_lock_screen_pattern_cb)
    AppCompatCheckBox cbPattern;
    @BindView(R.id.activity_settings_lock_screen_all)
    ScrollView all;
    @BindView(R.id.activity_setings_lock_screen_banner)
    Banner banner;

    /**
     * Wires every tap on the screen; it must run after ButterKnife.bind, because it dereferences
     * the bound fields.
     */
    private void initClickListeners() {
        ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

        rlEnable.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Flipping the switch from the whole row goes through the switch's own change
                // listener below, so the setting is saved in one place.
                swEnable.setChecked(!swEnable.isChecked());
            }
        });

        // This listener also fires when loadSwitchStates changes the switch, in which case it
        // writes back the value just read.
        swEnable.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                AppSettings.getInstance().setLockScreenEnable(isChecked);
            }
        });

        rlSecurity.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                swSecurity.setChecked(!swSecurity.isChecked());
            }
        });

        swSecurity.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                AppSettings.getInstance().setLockScreenSecurity(isChecked);
            }
        });

        rlPIN.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(SettingsLockScreen.this, SettingsPINActivity.class));
            }
        });

        // Tapping the box toggles its checked state before this runs; that visual change is not
        // saved and is replaced by the stored type when onResume reloads.
        cbPIN.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(SettingsLockScreen.this, SettingsPINActivity.class));
            }
        });

        rlPattern.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(SettingsLockScreen.this, SettingsPatternActivity.class));
            }
        });

        cbPattern.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(SettingsLockScreen.this, SettingsPatternActivity.class));
            }
        });
    }

    /**
     * Sets the two switches and the two check boxes from stored values, with at most one box
     * checked.
     */
    private void loadSwitchStates() {
        swEnable.setChecked(AppSettings.getInstance().isLockScreenEnable());
        swSecurity.setChecked(AppSettings.getInstance().isLockScreenSecurity());
        // -1: no passcode, 0: PIN, 1: pattern
        switch (AppSettings.getInstance().getLockScreenSecurityType()) {
            // A stored type other than -1, 0 or 1 matches no case and leaves both boxes as they
            // were.
            case -1:
                cbPIN.setChecked(false);
                cbPattern.setChecked(false);
                break;
            case 0:
                cbPIN.setChecked(true);
                cbPattern.setChecked(false);
                break;
            case 1:
                cbPIN.setChecked(false);
                cbPattern.setChecked(true);
                break;
        }
    }

    private void initTypefaces() {
        cbPIN.setTypeface(BaseTypeface.getRegular());
        cbPattern.setTypeface(BaseTypeface.getRegular());
    }

    /**
     * Order matters: setContentView must precede bind, and bind must precede the styling and
     * listener setup that read the fields.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_settings_lock_screen);
        ButterKnife.bind(this);

        all.setBackgroundColor(ContextCompat.getColor(this, R.color.color_settings_v3));
        rlActionbar.setBackgroundColor(Color.TRANSPARENT);
        tvTitle.setTextColor(Color.BLACK);

        initTypefaces();
        initClickListeners();
    }

    /**
     * Reloading here rather than in onCreate is what refreshes the boxes after returning from the
     * PIN or pattern screen.
     */
    @Override
    protected void onResume() {
        super.onResume();
        loadSwitchStates();

        if (banner != null) {
            banner.resume();
        }
    }

    /**
     * Pauses the banner whenever the screen leaves the foreground, matching the resume in
     * onResume.
     */
    @Override
    protected void onPause() {
        super.onPause();
        if (banner != null) {
            banner.pause();
        }
    }

    /**
     * Destroys the banner after the activity's own teardown.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (banner != null) {
            banner.destroy();
        }
    }
}
