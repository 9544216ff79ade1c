/*
 * Settings screen for the home bar overlay. It offers an enable switch, vibrate and shadow check
 * boxes, three mutually exclusive style check boxes, and a row that opens the show-time picker.
 * Every change is saved to AppSettings. Changes that affect drawing (enable, shadow, style) then
 * start OverlayService with the draw-home-bar action. onCreate fills the controls from saved
 * settings in refreshViews before it attaches any listener, so that initial fill neither rewrites
 * settings nor starts the service. When the picker screen returns under request 1234, the time
 * label is re-read. The ad banner is paused, resumed and destroyed along with the activity.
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

import com.ralrefen.openlauncher.Application;
import com.ralrefen.openlauncher.service.OverlayService;
import com.ralrefen.openlauncher.util.AppSettings;
import com.alnolor.base.ads.Banner;
import com.alnolor.base.view.TextViewExt;
import com.ios.iphone.ios13.launcherios13.R;

public class SettingsHomeBar extends SettingsBaseActivity {

    @BindView(R.id.activity_settings_home_bar_actionbar)
    RelativeLayout rlActionbar;

    @BindView(R.id.activity_settings_home_bar_actionbar_tvTitle)
    TextViewExt tvTitle;

    @BindView(R.id.activity_settings_home_bar_ivBack)
    ImageView ivBack;

    @BindView(R.id.activity_settings_home_bar_swEnable)
    SwitchCompat swEnable;

    @BindView(R.id.activity_settings_home_bar_rlStyle0)
    RelativeLayout rlStyle0;
    @BindView(R.id.activity_settings_home_bar_cbStyle0)
    AppCompatCheckBox cbStyle0;

    @BindView(R.id.activity_settings_home_bar_rlStyle1)
    RelativeLayout rlStyle1;
    @BindView(R.id.activity_settings_home_bar_cbStyle1)
    AppCompatCheckBox cbStyle1;

    @BindView(R.id.activity_settings_home_bar_rlStyle2)
    RelativeLayout rlStyle2;
    @BindView(R.id.activity_settings_home_bar_cbStyle2)
    AppCompatCheckBox cbStyle2;

    @BindView(R.id.activity_settings_home_bar_rlVibrate)
    RelativeLayout rlVibrate;
    @BindView(R.id.activity_settings_home_bar_cbVibrate)
    AppCompatCheckBox cbVibrate;

    @BindView(R.id.activity_settings_home_bar_rlShadow)
    RelativeLayout rlShadow;
    @BindView(R.id.activity_settings_home_bar_cbShadow)
    AppCompatCheckBox cbShadow;

    @BindView(R.id.activity_settings_home_bar_tvTimeShow)
    TextViewExt tvTimeShow;

    @BindView(R.id.activity_settings_home_bar_all)
    ScrollView all;

    @BindView(R.id.activity_settings_home_bar_banner)
    Banner banner;

    private void setupListeners() {
        ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });

        // A checked-change listener fires for any change, including programmatic ones after setup.
        // The setting is saved first, and then the service is sent the draw action, whether the
        // bar was turned on or off.
        swEnable.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                AppSettings.getInstance().setHomeBarEnabled(b);
                Intent intent = new Intent(SettingsHomeBar.this, OverlayService.class);
                intent.setAction(OverlayService.ACION_DRAW_HOME_BAR);
                startService(intent);
            }
        });

        rlVibrate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // A tap on the row only toggles the check box. Saving happens in the box's own
                // listener, so a row tap and a box tap go through the same path.
                cbVibrate.setChecked(!cbVibrate.isChecked());
            }
        });
        cbVibrate.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                // Vibrate only affects the stored setting, so unlike shadow and style it does not
                // start the overlay service.
                AppSettings.getInstance().setHomeBarVibrate(b);
            }
        });

        rlShadow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                cbShadow.setChecked(!cbShadow.isChecked());
            }
        });
        cbShadow.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                AppSettings.getInstance().setHomeBarShadow(b);
                Intent intent = new Intent(SettingsHomeBar.this, OverlayService.class);
                intent.setAction(OverlayService.ACION_DRAW_HOME_BAR);
                startService(intent);
            }
        });

        findViewById(R.id.activity_settings_home_bar_show).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Request code 1234 is the one onActivityResult matches to refresh the time label.
                startActivityForResult(new Intent(SettingsHomeBar.this, SettingsHomeBarSelectTime.class), 1234);
            }
        });

        // Row taps act only when this style is not yet selected, so tapping the current style's
        // row does nothing.
        rlStyle0.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (!cbStyle0.isChecked()) {
                    cbStyle0.setChecked(true);
                    AppSettings.getInstance().setHomeBarStyle(0);
                    // setChecked does not call a check box's OnClickListener, so clearing the
                    // other two boxes here does not re-enter their style handlers.
                    cbStyle1.setChecked(false);
                    cbStyle2.setChecked(false);
                    Intent intent = new Intent(SettingsHomeBar.this, OverlayService.class);
                    intent.setAction(OverlayService.ACION_DRAW_HOME_BAR);
                    startService(intent);
                }
            }
        });
        cbStyle0.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // By the time onClick runs, the click has already toggled the box. If it is still
                // checked, the user picked a new style. If it is now unchecked, the user tapped
                // the style that was already selected.
                if (cbStyle0.isChecked()) {
                    AppSettings.getInstance().setHomeBarStyle(0);
                    cbStyle1.setChecked(false);
                    cbStyle2.setChecked(false);
                    Intent intent = new Intent(SettingsHomeBar.this, OverlayService.class);
                    intent.setAction(OverlayService.ACION_DRAW_HOME_BAR);
                    startService(intent);
                } else {
                    // Re-checks the box, so exactly one style stays selected. For example, tapping
                    // the checked style 0 box unchecks it, and this line checks it again without
                    // saving anything.
                    cbStyle0.setChecked(true);
                }
            }
        });

        // Same as the style 0 row, but stores style 1 and clears boxes 0 and 2.
        rlStyle1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (!cbStyle1.isChecked()) {
                    cbStyle1.setChecked(true);
                    AppSettings.getInstance().setHomeBarStyle(1);
                    cbStyle0.setChecked(false);
                    cbStyle2.setChecked(false);
                    Intent intent = new Intent(SettingsHomeBar.this, OverlayService.class);
                    intent.setAction(OverlayService.ACION_DRAW_HOME_BAR);
                    startService(intent);
                }
            }
        });
        // Same toggle-then-check logic as the style 0 box, for style 1.
        cbStyle1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (cbStyle1.isChecked()) {
                    AppSettings.getInstance().setHomeBarStyle(1);
                    cbStyle0.setChecked(false);
                    cbStyle2.setChecked(false);
                    Intent intent = new Intent(SettingsHomeBar.this, OverlayService.class);
                    intent.setAction(OverlayService.ACION_DRAW_HOME_BAR);
                    startService(intent);
                } else {
                    cbStyle1.setChecked(true);
                }
            }
        });

        // Same as the style 0 row, but stores style 2 and clears boxes 0 and 1.
        rlStyle2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (!cbStyle2.isChecked()) {
                    cbStyle2.setChecked(true);
                    AppSettings.getInstance().setHomeBarStyle(2);
                    cbStyle0.setChecked(false);
                    cbStyle1.setChecked(false);
                    Intent intent = new Intent(SettingsHomeBar.this, OverlayService.class);
                    intent.setAction(OverlayService.ACION_DRAW_HOME_BAR);
                    startService(intent);
                }
            }
        });
        // Same toggle-then-check logic as the style 0 box, for style 2.
        cbStyle2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (cbStyle2.isChecked()) {
                    AppSettings.getInstance().setHomeBarStyle(2);
                    cbStyle0.setChecked(false);
                    cbStyle1.setChecked(false);
                    Intent intent = new Intent(SettingsHomeBar.this, OverlayService.class);
                    intent.setAction(OverlayService.ACION_DRAW_HOME_BAR);
                    startService(intent);
                } else {
                    cbStyle2.setChecked(true);
                }
            }
        });
    }

    private void refreshViews() {
        // Any stored style other than 0 or 1 falls to the last branch. For example, a stored 5
        // shows style 2 as checked but leaves the setting at 5 until the user picks a style.
        if (AppSettings.getInstance().getHomeBarStyle() == 0) {
            cbStyle0.setChecked(true);
            cbStyle1.setChecked(false);
            cbStyle2.setChecked(false);
        } else if (AppSettings.getInstance().getHomeBarStyle() == 1) {
            cbStyle0.setChecked(false);
            cbStyle1.setChecked(true);
            cbStyle2.setChecked(false);
        } else {
            cbStyle0.setChecked(false);
            cbStyle1.setChecked(false);
            cbStyle2.setChecked(true);
        }

        swEnable.setChecked(AppSettings.getInstance().isHomeBarEnabled());
        cbVibrate.setChecked(AppSettings.getInstance().isHomeBarVibrate());
        cbShadow.setChecked(AppSettings.getInstance().isHomeBarShadow());

        int time = AppSettings.getInstance().getHomeBarShowTime();
        // Show-time codes 0 to 4 map to the 0s, 5s, 10s, 15s and never labels, matching the codes
        // SettingsHomeBarSelectTime stores. Any other code leaves the label text as it was.
        switch (time) {
            case 0:
                tvTimeShow.setText(getString(R.string.settings_home_bar_show_0s));
                break;
            case 1:
                tvTimeShow.setText(getString(R.string.settings_home_bar_show_5s));
                break;
            case 2:
                tvTimeShow.setText(getString(R.string.settings_home_bar_show_10s));
                break;
            case 3:
                tvTimeShow.setText(getString(R.string.settings_home_bar_show_15s));
                break;
            case 4:
                tvTimeShow.setText(getString(R.string.settings_home_bar_show_never));
                break;

        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // resultCode and data are ignored. The picker writes the setting straight to AppSettings
        // and finishes without setting a result, so re-reading the setting is enough.
        switch (requestCode) {
            case 1234:
                // Guards against the label field not being bound when the result is delivered.
                if (tvTimeShow != null) {
                    int time = AppSettings.getInstance().getHomeBarShowTime();
                    switch (time) {
                        case 0:
                            tvTimeShow.setText(getString(R.string.settings_home_bar_show_0s));
                            break;
                        case 1:
                            tvTimeShow.setText(getString(R.string.settings_home_bar_show_5s));
                            break;
                        case 2:
                            tvTimeShow.setText(getString(R.string.settings_home_bar_show_10s));
                            break;
                        case 3:
                            tvTimeShow.setText(getString(R.string.settings_home_bar_show_15s));
                            break;
                        case 4:
                            tvTimeShow.setText(getString(R.string.settings_home_bar_show_never));
                            break;

                    }
                }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_settings_home_bar);

        ButterKnife.bind(this);

        Application application = (Application) getApplication();

        all.setBackgroundColor(ContextCompat.getColor(this, R.color.color_settings_v3));
        rlActionbar.setBackgroundColor(Color.TRANSPARENT);
        // Opaque black in ARGB form, for contrast on the light settings background set above.
        tvTitle.setTextColor(0xFF000000);

        refreshViews();
        setupListeners();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The banner lifecycle calls follow the activity's onDestroy, onPause and onResume, each
        // guarded against a missing banner.
        if (banner != null) banner.destroy();
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (banner != null) banner.pause();
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (banner != null) banner.resume();
    }
}
