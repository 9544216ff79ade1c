/*
 * Settings screen for the touch overlay. It has a switch that enables the overlay, three check
 * boxes for animation, moving to the edge and saving the position, and three rows that pick the
 * action for a single tap, double tap and long press. The switch value is kept in AdPrefs and also
 * starts OverlayService; the other settings are kept in AppSettings. Picking an action opens
 * SettingsTouchSelectAction for a result, or a dialog offering UpgradePremiumActivity, and a
 * successful result reloads every control from storage.
 */
package com.ralrefen.openlauncher.activity.settings;

import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.appcompat.widget.SwitchCompat;
import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ralrefen.openlauncher.service.OverlayService;
import com.ralrefen.openlauncher.util.AppSettings;
import com.alnolor.base.activity.UpgradePremiumActivity;
import com.alnolor.base.ads.Banner;
import com.alnolor.base.view.TextViewExt;
import com.ios.iphone.ios13.launcherios13.R;

import app.base.core.utils.AdPrefs;

public class SettingsTouch extends SettingsBaseActivity {
    @BindView(R.id.activity_settings_touch_ivBack)
    ImageView ivBack;
    @BindView(R.id.activity_settings_touch_custom_action_double)
    RelativeLayout rlDouble;
    @BindView(R.id.activity_settings_touch_custom_action_single)
    RelativeLayout rlSingle;
    @BindView(R.id.activity_settings_touch_custom_action_long_press)
    RelativeLayout rlLongPress;
    @BindView(R.id.activity_settings_touch_actionbar)
    RelativeLayout rlActionbar;
    @BindView(R.id.activity_settings_touch_custom_action_double_tv)
    TextViewExt tvDouble;
    @BindView(R.id.activity_settings_touch_custom_action_single_tv)
    TextViewExt tvSingle;
    @BindView(R.id.activity_settings_touch_custom_action_long_press_tv)
    TextViewExt tvLongPress;
    @BindView(R.id.activity_settings_touch_actionbar_tvTitle)
    TextViewExt tvTitle;
    @BindView(R.id.activity_settings_touch_banner)
    Banner banner;
    @BindView(R.id.activity_settings_touch_swEnable)
    SwitchCompat swEnable;
    @BindView(R.id.activity_settings_touch_all)
    ScrollView all;
    @BindView(R.id.activity_settings_touch_animation_cb)
    AppCompatCheckBox cbAnimation;
    @BindView(R.id.activity_settings_touch_move_cb)
    AppCompatCheckBox cbMoveToEdge;
    @BindView(R.id.activity_settings_touch_save_position_cb)
    AppCompatCheckBox cbSavePosition;

    // Custom touch actions are only available in the premium version
    private void openActionPicker(int actionId) {
        // actionId is sent as the "id" extra with request code 1234, which onActivityResult
        // checks. The values 0, 1 and 2 are the same indices that refreshSettings passes to
        // getTouchActionLabel for the single, double and long-press rows.
        if (AdPrefs.isPremium()) {
            Intent intent = new Intent(this, SettingsTouchSelectAction.class);
            intent.putExtra("id", actionId);
            startActivityForResult(intent, 1234);
        } else {
            showPremiumDialog();
        }
    }

    private void showPremiumDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle(getString(R.string.inapp_billing_premium_version));
        builder.setMessage(getString(R.string.settings_touch_custom_purchase));
        // The No handler is empty; an AlertDialog closes on any button press, so nothing else
        // happens.
        builder.setNegativeButton(R.string.no, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {

            }
        });
        builder.setPositiveButton(R.string.yes, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                startActivity(new Intent(SettingsTouch.this, UpgradePremiumActivity.class));
            }
        });
        // Cancelable, so the back key also dismisses the dialog without opening the upgrade
        // screen.
        builder.setCancelable(true);
        AlertDialog dialog = builder.create();
        dialog.show();
    }

    private void setupListeners() {
        ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

        swEnable.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // The enable flag goes to AdPrefs, not AppSettings, before OverlayService is
                // started with ACION_DRAW_TOUCH. This runs on every change in either direction.
                AdPrefs.setTouchEnabled(isChecked);
                Intent intent = new Intent(SettingsTouch.this, OverlayService.class);
                intent.setAction(OverlayService.ACION_DRAW_TOUCH);
                startService(intent);
            }
        });

        cbAnimation.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                AppSettings.get().setTouchAnimation(isChecked);
            }
        });

        cbMoveToEdge.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                AppSettings.get().setTouchMoveToEdge(isChecked);
            }
        });

        cbSavePosition.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                AppSettings.get().setTouchSavePosition(isChecked);
            }
        });

        rlSingle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openActionPicker(0);
            }
        });
        rlDouble.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openActionPicker(1);
            }
        });
        rlLongPress.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openActionPicker(2);
            }
        });
    }

    /**
     * The initial state comes from the same reload that runs after a picker result.
     */
    private void setupState() {
        refreshSettings();
    }

    /**
     * Reads every control from storage. setChecked notifies a listener only when the state
     * actually changes. When this runs after setupListeners, as from onActivityResult, a stored
     * value that differs from the shown one is written back, and for the switch the service is
     * started again.
     */
    private void refreshSettings() {
        swEnable.setChecked(AdPrefs.isTouchEnabled());
        cbAnimation.setChecked(AppSettings.get().isTouchAnimation());
        cbMoveToEdge.setChecked(AppSettings.get().isTouchMoveToEdge());
        cbSavePosition.setChecked(AppSettings.get().isTouchSavePosition());
        tvSingle.setText(AppSettings.get().getTouchActionLabel(0));
        tvDouble.setText(AppSettings.get().getTouchActionLabel(1));
        tvLongPress.setText(AppSettings.get().getTouchActionLabel(2));
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a RESULT_OK from the action picker refreshes; a cancelled picker leaves the labels
        // as they were.
        if (requestCode == 1234 && resultCode == RESULT_OK) {
            refreshSettings();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_settings_touch);
        ButterKnife.bind(this);
        // Background colour, transparent action bar and black title are applied in code after
        // binding.
        all.setBackgroundColor(ContextCompat.getColor(this, R.color.color_settings_v3));
        rlActionbar.setBackgroundColor(Color.TRANSPARENT);
        tvTitle.setTextColor(Color.BLACK);
        // State is loaded before listeners are attached, so restoring checked states neither
        // writes settings nor starts OverlayService.
        setupState();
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
