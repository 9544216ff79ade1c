/*
 * Picker for how long the home bar is shown. It stores one of five codes, 0 to 4, in AppSettings
 * and closes at once. When it opens, a tick marks the currently stored code. SettingsHomeBar
 * starts this screen with request 1234 and re-reads the setting when it returns, because no result
 * is sent back. Back, through the back button or the system key, leaves the setting unchanged.
 */
package com.ralrefen.openlauncher.activity.settings;

import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;

import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ralrefen.openlauncher.Application;
import com.ralrefen.openlauncher.util.AppSettings;
import com.alnolor.base.view.TextViewExt;
import com.ios.iphone.ios13.launcherios13.R;

public class SettingsHomeBarSelectTime extends SettingsBaseActivity {

    @BindView(R.id.activity_settings_home_bar_select_time_actionbar)
    RelativeLayout rlActionbar;

    @BindView(R.id.activity_settings_home_bar_select_time_actionbar_tvTitle)
    TextViewExt tvTitle;

    @BindView(R.id.activity_settings_home_bar_select_time_ivBack)
    ImageView ivBack;

    @BindView(R.id.activity_settings_home_bar_select_time_all)
    ScrollView all;

    @BindView(R.id.select_time_0s_ivTick)
    ImageView iv0s;

    @BindView(R.id.select_time_5s_ivTick)
    ImageView iv5s;

    @BindView(R.id.select_time_10s_ivTick)
    ImageView iv10s;

    @BindView(R.id.select_time_15s_ivTick)
    ImageView iv15s;

    @BindView(R.id.select_time_never_ivTick)
    ImageView ivNever;

    private void setupListeners() {
        ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });

        findViewById(R.id.select_time_0s).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Codes 0 to 4 stand for 0s, 5s, 10s, 15s and never, in the same order as the
                // labels in SettingsHomeBar. Each row saves its code and then finishes, so there
                // is no separate confirm step.
                AppSettings.getInstance().setHomeBarShowTime(0);
                finish();
            }
        });

        findViewById(R.id.select_time_5s).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                AppSettings.getInstance().setHomeBarShowTime(1);
                finish();
            }
        });

        findViewById(R.id.select_time_10s).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                AppSettings.getInstance().setHomeBarShowTime(2);
                finish();
            }
        });

        findViewById(R.id.select_time_15s).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                AppSettings.getInstance().setHomeBarShowTime(3);
                finish();
            }
        });

        findViewById(R.id.select_time_never).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                AppSettings.getInstance().setHomeBarShowTime(4);
                finish();
            }
        });
    }

    /**
     * Only makes the tick for the stored code visible and hides none. A code outside 0 to 4 shows
     * no tick at all.
     */
    private void highlightSelection() {
        int time = AppSettings.getInstance().getHomeBarShowTime();
        switch (time) {
            case 0:
                iv0s.setVisibility(View.VISIBLE);
                break;
            case 1:
                iv5s.setVisibility(View.VISIBLE);
                break;
            case 2:
                iv10s.setVisibility(View.VISIBLE);
                break;
            case 3:
                iv15s.setVisibility(View.VISIBLE);
                break;
            case 4:
                ivNever.setVisibility(View.VISIBLE);
                break;

        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_settings_home_bar_select_time);

        ButterKnife.bind(this);

        Application application = (Application) getApplication();

        all.setBackgroundColor(ContextCompat.getColor(this, R.color.color_settings_v3));
        rlActionbar.setBackgroundColor(Color.TRANSPARENT);
        // Opaque black in ARGB form, matching the title color on the home bar settings screen.
        tvTitle.setTextColor(0xFF000000);

        // Runs before the listeners are attached, but the two steps do not depend on each other.
        // Picking a row finishes the screen, so the tick is never updated while it is open.
        highlightSelection();
        setupListeners();
    }
}
