/*
 * Shows a settings screen for icon size, the swipe search bar, 24-hour time, battery percentage
 * and the audio recorder. Each value is read from the shared AppSettings singleton and written
 * back as the user changes it. onCreate binds the views, styles the header, fills the controls
 * through updateViews, and only then attaches the listeners. A row click only toggles its
 * checkbox, and the checkbox listener does the saving, so both paths run the same code. Time and
 * battery changes are also pushed at once to the home screen and to the running overlay service,
 * and the ad banner follows the activity's pause, resume and destroy.
 */
package com.ralrefen.openlauncher.activity.settings;

import android.app.Dialog;
import android.content.DialogInterface;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ralrefen.openlauncher.Application;
import com.ralrefen.openlauncher.activity.Home;
import com.ralrefen.openlauncher.customview.ControlCenter;
import com.ralrefen.openlauncher.customview.LockScreen;
import com.ralrefen.openlauncher.customview.NotificationCenter;
import com.ralrefen.openlauncher.service.OverlayService;
import com.ralrefen.openlauncher.util.AppSettings;
import com.ralrefen.openlauncher.util.DateUtils;
import com.alnolor.base.ads.Banner;
import com.alnolor.base.view.TextViewExt;
import com.ios.iphone.ios13.launcherios13.R;
import com.warkiz.widget.IndicatorSeekBar;
import com.warkiz.widget.OnSeekChangeListener;
import com.warkiz.widget.SeekParams;

import app.base.core.utils.BrowserUtil;

public class SettingsOthers extends SettingsBaseActivity {
    /**
     * Fields marked with BindView must not be private so the binding class can assign them, and
     * they stay null until ButterKnife.bind runs in onCreate.
     */
    @BindView(R.id.activity_settings_others_ivBack)
    ImageView ivBack;

    @BindView(R.id.activity_settings_others_actionbar)
    RelativeLayout rlActionbar;

    @BindView(R.id.activity_settings_others_tvTitle)
    TextViewExt tvTitle;

    @BindView(R.id.activity_settings_others_all)
    LinearLayout all;

    // icon size
    @BindView(R.id.activity_settings_icon_size)
    LinearLayout llIconSize;

    @BindView(R.id.activity_settings_icon_size_tv_ext)
    TextViewExt tvIconSize;

    // search bar
    @BindView(R.id.activity_settings_swipe_search_bar)
    RelativeLayout rlSearchBar;

    @BindView(R.id.activity_settings_swipe_search_bar_cb)
    AppCompatCheckBox cbSearchBar;

    // time format
    @BindView(R.id.activity_settings_others_time_format)
    RelativeLayout rlTimeFormat;

    @BindView(R.id.activity_settings_others_time_format_cb)
    AppCompatCheckBox cbTimeFormat;

    // battery percent
    @BindView(R.id.activity_settings_others_battery_percent)
    RelativeLayout rlBatteryPercent;

    @BindView(R.id.activity_settings_others_battery_percent_cb)
    AppCompatCheckBox cbBatteryPercent;

    // audio recorder
    @BindView(R.id.activity_settings_others_audio_recorder)
    RelativeLayout rlAudioRecorder;

    @BindView(R.id.activity_settings_others_audio_recorder_cb)
    AppCompatCheckBox cbAudioRecorder;

    // ad
    @BindView(R.id.activity_settings_others_banner)
    Banner banner;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_settings_others);

        // Binding has to come after setContentView, because it looks the ids up in the inflated
        // layout; before that every BindView field is still null.
        ButterKnife.bind(this);

        // The page uses the settings background colour, and the header bar is made transparent
        // with a black title so it sits on that same background.
        all.setBackgroundColor(ContextCompat.getColor(this, R.color.color_settings_v3));
        rlActionbar.setBackgroundColor(Color.TRANSPARENT);
        tvTitle.setTextColor(Color.BLACK);

        Application application = (Application) getApplication();

        // Order matters here: updateViews calls setChecked before any OnCheckedChangeListener
        // exists, so loading the saved values neither writes them back nor triggers the overlay
        // refreshes. Swapping the two calls would fire the listener of every checkbox whose saved
        // value differs from its default unchecked state.
        loadSettings();
        initListeners();
    }

    private void loadSettings() {
        updateViews();
    }

    /**
     * Refreshes every control from AppSettings, showing the icon size as a whole percent, so a
     * stored 85 reads "85%". It also runs when the icon size dialog closes, when the listeners are
     * already attached; setChecked then fires no listener because no checkbox value has changed.
     */
    private void updateViews() {
        tvIconSize.setText(AppSettings.get().getIconSize() + "%");

        cbSearchBar.setChecked(AppSettings.get().isSearchBar());

        cbTimeFormat.setChecked(AppSettings.get().isTimeFormat24h());
        cbBatteryPercent.setChecked(AppSettings.get().isBatteryPercent());

        cbAudioRecorder.setChecked(AppSettings.get().isAudioRecorder());
    }

    private void initListeners() {

        // back
        this.ivBack.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                onBackPressed();
            }
        });

        // icon size
        this.llIconSize.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                // A fresh dialog is built on every click, so the seek bar always starts from the
                // size saved at that moment.
                AlertDialog.Builder builder = new AlertDialog.Builder(SettingsOthers.this);

                View view = getLayoutInflater().inflate(R.layout.dialog_settings_icon_size, null);
                builder.setView(view);

                TextViewExt tvDialogSize = view.findViewById(R.id.dialog_settings_icon_size_tv);

                IndicatorSeekBar bar = view.findViewById(R.id.dialog_settings_icon_size_sb);
                tvDialogSize.setText(getString(R.string.settings_new_general_icon) + ": " + AppSettings.get().getIconSize() + "%");
                bar.setProgress(AppSettings.get().getIconSize());
                bar.setOnSeekChangeListener(new OnSeekChangeListener() {
                    @Override
                    public void onStopTrackingTouch(IndicatorSeekBar seekBar) {
                        AppSettings.get().setIconSize(seekBar.getProgress());

                        tvDialogSize.setText(getString(R.string.settings_new_general_icon) + ": " + AppSettings.get().getIconSize() + "%");
                        AppSettings.get().setIconSizeChanged(true);
                    }

                    public void onStartTrackingTouch(IndicatorSeekBar seekBar) {
                    }

                    public void onSeeking(SeekParams seekParams) {
                    }
                });

                Dialog dialog = builder.create();
                dialog.show();

                // Setting the listener after show still works because it only runs later, on
                // dismiss; it copies the new size into the row label.
                dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                    @Override
                    public void onDismiss(DialogInterface dialog) {
                        updateViews();
                    }
                });
            }
        });

        // search bar
        this.rlSearchBar.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                // Only flips the box; the toggle fires the checkbox listener below, which does the
                // save.
                cbSearchBar.setChecked(!cbSearchBar.isChecked());
            }
        });
        this.cbSearchBar.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                AppSettings.get().setSearchBar(isChecked);
            }
        });

        // time format
        this.rlTimeFormat.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                cbTimeFormat.setChecked(!cbTimeFormat.isChecked());
            }
        });
        this.cbTimeFormat.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Saving first means the block below reads the new flag when it picks the hour
                // pattern.
                AppSettings.get().setTimeFormat24h(isChecked);

                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // The overlay service's static instance is null while the service is not
                        // running; then only the saved flag changes here.
                        if (OverlayService.overlayService != null) {
                            // The first hour pattern is used when the saved flag is set and the
                            // second otherwise; the date is built as weekday, month and day from
                            // DateUtils, and both overlay views get the same two strings.
                            String sTime = BrowserUtil.formatTime(System.currentTimeMillis(), AppSettings.get().isTimeFormat24h() ? "kk:mm" : "hh:mm");
                            String sDate = DateUtils.getDayOfWeek() + ", " + DateUtils.getMonth() + " " + DateUtils.getDayOfMonth();
                            NotificationCenter notificationCenter = OverlayService.overlayService.notificationCenter;
                            if (notificationCenter != null) {
                                notificationCenter.updateTime(sTime, sDate);
                            }
                            LockScreen lockScreen = OverlayService.overlayService.lockScreen;
                            if (lockScreen != null) {
                                lockScreen.updateTime(sTime, sDate);
                            }
                        }
                    }
                });
            }
        });

        // battery percent
        this.rlBatteryPercent.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                cbBatteryPercent.setChecked(!cbBatteryPercent.isChecked());
            }
        });
        this.cbBatteryPercent.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Each receiver is null-checked, so the flag is always saved, and whichever of the
                // home status bar, notification centre, control centre and lock screen exists
                // redraws its battery display at once.
                AppSettings.get().setBatteryPercent(isChecked);
                Home home = Home.instance;
                if (home != null) {
                    home.getStatusBar().updateBattery();
                }
                if (OverlayService.overlayService != null) {
                    NotificationCenter notificationCenter = OverlayService.overlayService.notificationCenter;
                    if (notificationCenter != null) {
                        notificationCenter.updateBattery();
                    }
                    ControlCenter controlCenter = OverlayService.overlayService.controlCenter;
                    if (controlCenter != null) {
                        controlCenter.updateBatteryVisibility();
                    }
                    LockScreen lockScreen = OverlayService.overlayService.lockScreen;
                    if (lockScreen != null) {
                        lockScreen.updateBattery();
                    }
                }
            }
        });

        // audio recorder
        this.rlAudioRecorder.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                cbAudioRecorder.setChecked(!cbAudioRecorder.isChecked());
            }
        });
        this.cbAudioRecorder.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Only saves the flag; nothing else on screen is refreshed.
                AppSettings.get().setAudioRecorder(isChecked);
            }
        });
    }

    /**
     * Forwarding the lifecycle lets the banner pause while the screen is hidden, resume when it
     * shows again and release itself when the activity is destroyed.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();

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
