/*
 * Lets the user set the app lock secret as either a PIN typed on a KeyBoardPIN or a pattern drawn
 * on a PatternLockView, using an enter-then-confirm flow. The first entry is held in pendingSecret
 * and the second is compared against it. Only a match enables Done and writes the secret, the lock
 * type and, for PINs, the digit length to AppSettings. isPatternMode decides which input is shown
 * and which branch Reset and Done take. Switching mode, switching PIN length or pressing Reset
 * each clear pendingSecret and grey out both buttons, so the flow restarts from the first entry.
 */
package com.ralrefen.openlauncher.activity.settings;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.AppCompatButton;
import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.andrognito.patternlockview.PatternLockView;
import com.andrognito.patternlockview.listener.PatternLockViewListener;
import com.andrognito.patternlockview.utils.PatternLockUtils;
import com.ralrefen.openlauncher.Application;
import com.ralrefen.openlauncher.customview.KeyBoardPIN;
import com.ralrefen.openlauncher.customview.KeyBoardPINListener;
import com.ralrefen.openlauncher.util.AppSettings;
import com.alnolor.base.view.TextViewExt;
import com.ios.iphone.ios13.launcherios13.R;
import app.base.core.utils.BrowserUtil;
import app.base.core.utils.Logger;

import java.util.List;

public class SettingsAppLockPass extends AppCompatActivity {

    @BindView(R.id.activity_settings_app_lock_pass_ivChange)
    ImageView ivChange;
    @BindView(R.id.activity_settings_app_lock_pass_btReset)
    AppCompatButton btReset;
    @BindView(R.id.activity_settings_app_lock_pass_btDone)
    AppCompatButton btDone;
    @BindView(R.id.activity_settings_pattern_patternLockView)
    PatternLockView patternLockView;
    @BindView(R.id.activity_settings_pin_keyboard)
    KeyBoardPIN keyBoardPIN;
    @BindView(R.id.activity_settings_pin_tvChange)
    TextViewExt tvChange4digit;
    @BindView(R.id.activity_settings_app_lock_pass_tvChange)
    TextViewExt tvChange;
    @BindView(R.id.activity_settings_pattern_tvMsg)
    TextViewExt tvMsg;

    /**
     * First entry awaiting confirmation; the empty string means no first entry yet, and every
     * input handler checks this to tell a first entry from a confirmation.
     */
    private String pendingSecret = "";
    /**
     * Starts false, so the screen opens in PIN mode; only toggleLockType flips it.
     */
    private boolean isPatternMode = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must run before setContentView, since Android rejects window features requested after
        // content has been added.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_settings_app_lock_pass);
        Application app = (Application) getApplication();
        // Binding must follow setContentView so the annotated views exist, and must precede
        // setupListeners, which dereferences them.
        ButterKnife.bind(this);
        setupListeners();
    }

    private void setupListeners() {
        findViewById(R.id.activity_settings_app_lock_pass_ivBack).setOnClickListener(view -> onBackPressed());
        View.OnClickListener listener = view -> toggleLockType();
        tvChange.setOnClickListener(listener);
        ivChange.setOnClickListener(listener);

        // The label always offers the other length: with 4-digit PINs stored it shows the 6-digit
        // option, and vice versa.
        if (AppSettings.getInstance().isAppLockPin4Digit()) {
            tvChange4digit.setText(R.string.security_pin_6digit);
        } else {
            tvChange4digit.setText(R.string.security_pin_4digit);
        }
        keyBoardPIN.set4Digit(AppSettings.getInstance().isAppLockPin4Digit());
        // Switching PIN length mid-flow discards any first entry, so a PIN typed at the old length
        // is never compared with one typed at the new length.
        tvChange4digit.setOnClickListener(v -> {
            keyBoardPIN.set4Digit(!keyBoardPIN.is4Digit());
            if (keyBoardPIN.is4Digit()) {
                tvChange4digit.setText(R.string.security_pin_6digit);
            } else {
                tvChange4digit.setText(R.string.security_pin_4digit);
            }
            pendingSecret = "";
            keyBoardPIN.clear(false);
            keyBoardPIN.setMsg(SettingsAppLockPass.this.getString(R.string.security_pin_type));
            tvMsg.setText("");
            btReset.setEnabled(false);
            btDone.setEnabled(false);
            btReset.setTextColor(ContextCompat.getColor(SettingsAppLockPass.this, R.color.gray));
            btDone.setTextColor(ContextCompat.getColor(SettingsAppLockPass.this, R.color.gray));
        });

        // Reset returns the current mode to its first-entry state, and Done is disabled too
        // because pendingSecret no longer holds a confirmed value.
        btReset.setOnClickListener(v -> {
            if (isPatternMode) {
                pendingSecret = "";
                patternLockView.clearPattern();
                tvMsg.setText(getString(R.string.security_pattern_draw));
            } else {
                pendingSecret = "";
                keyBoardPIN.clear(false);
                keyBoardPIN.setMsg(SettingsAppLockPass.this.getString(R.string.security_pin_type));
                tvMsg.setText("");
            }
            btReset.setEnabled(false);
            btDone.setEnabled(false);
            btReset.setTextColor(ContextCompat.getColor(SettingsAppLockPass.this, R.color.gray));
            btDone.setTextColor(ContextCompat.getColor(SettingsAppLockPass.this, R.color.gray));
        });
        btDone.setOnClickListener(v -> {
            // Done does nothing until a secret is pending; the confirm handlers have already
            // stored the secret and type on a match, so this writes the same values again before
            // closing.
            if (!TextUtils.isEmpty(pendingSecret)) {
                AppSettings.getInstance().setAppLockPass(pendingSecret);
                // lock type: 1 = pattern, 0 = PIN
                if (isPatternMode) {
                    AppSettings.getInstance().setAppLockType(1);
                } else {
                    AppSettings.getInstance().setAppLockType(0);
                }
                onBackPressed();
            }
        });

        patternLockView.addPatternLockListener(new PatternLockViewListener() {
            @Override
            public void onComplete(List<PatternLockView.Dot> list) {
                String pattern = PatternLockUtils.patternToString(patternLockView, list);
                // A pattern whose string form has at most one character is cleared and ignored,
                // without vibrating or touching pendingSecret.
                if (pattern.length() <= 1) {
                    patternLockView.clearPattern();
                } else {
                    // An empty pendingSecret means this drawing is the first entry: it is stored,
                    // Reset becomes usable and the grid is cleared for the confirmation drawing.
                    if (pendingSecret.equals("")) {
                        BrowserUtil.vibrate(SettingsAppLockPass.this, 100);
                        pendingSecret = PatternLockUtils.patternToString(patternLockView, list);
                        tvMsg.setText(getString(R.string.security_pattern_confirm));
                        btReset.setEnabled(true);
                        btReset.setTextColor(ContextCompat.getColor(SettingsAppLockPass.this, R.color.black));
                        patternLockView.clearPattern();
                    } else {
                        // A matching confirmation is persisted at once with lock type 1; a
                        // mismatch keeps pendingSecret, so only the confirmation is redrawn, and
                        // it gets the longer vibration (400 instead of 100).
                        if (pattern.equals(pendingSecret)) {
                            BrowserUtil.vibrate(SettingsAppLockPass.this, 100);
                            patternLockView.setViewMode(0);
                            tvMsg.setText(getString(R.string.security_pattern_done));
                            btDone.setEnabled(true);
                            btDone.setTextColor(ContextCompat.getColor(SettingsAppLockPass.this, R.color.black));
                            AppSettings.getInstance().setAppLockPass(pendingSecret);
                            AppSettings.getInstance().setAppLockType(1);
                        } else {
                            BrowserUtil.vibrate(SettingsAppLockPass.this, 400);
                            patternLockView.setViewMode(2);
                            tvMsg.setText(getString(R.string.security_pattern_try_again));
                            btDone.setEnabled(false);
                            btDone.setTextColor(ContextCompat.getColor(SettingsAppLockPass.this, R.color.gray));
                        }
                    }
                }
            }

            @Override
            public void onProgress(List<PatternLockView.Dot> list) {

            }

            @Override
            public void onStarted() {

            }

            @Override
            public void onCleared() {

            }
        });

        keyBoardPIN.setKeyBoardPINListener(new KeyBoardPINListener() {
            @Override
            public void onDone(String s) {
                Logger.debug("pin onDone");
                // Same two-step flow as the pattern listener: the first PIN is kept and the keypad
                // is cleared for the confirmation.
                if (pendingSecret.isEmpty()) {
                    BrowserUtil.vibrate(SettingsAppLockPass.this, 100);
                    pendingSecret = s;
                    keyBoardPIN.setMsg(SettingsAppLockPass.this.getString(R.string.security_pin_confirm));
                    tvMsg.setText("");
                    btReset.setEnabled(true);
                    btReset.setTextColor(ContextCompat.getColor(SettingsAppLockPass.this, R.color.black));
                    keyBoardPIN.clear(false);
                } else {
                    // On a match the PIN, lock type 0 and the keypad's current digit length are
                    // saved together, so the saved length belongs to the PIN just confirmed; the
                    // message also shows the PIN itself.
                    if (pendingSecret.equals(s)) {
                        BrowserUtil.vibrate(SettingsAppLockPass.this, 100);
                        keyBoardPIN.setMsg(SettingsAppLockPass.this.getString(R.string.security_pin_done) + " " + pendingSecret);
                        tvMsg.setText("");
                        btDone.setEnabled(true);
                        btDone.setTextColor(ContextCompat.getColor(SettingsAppLockPass.this, R.color.black));
                        keyBoardPIN.clear(false);
                        AppSettings.getInstance().setAppLockPass(pendingSecret);
                        AppSettings.getInstance().setAppLockType(0);
                        AppSettings.getInstance().setAppLockPin4Digit(keyBoardPIN.is4Digit());
                    } else {
                        BrowserUtil.vibrate(SettingsAppLockPass.this, 400);
                        keyBoardPIN.setMsg(SettingsAppLockPass.this.getString(R.string.security_pin_confirm_try_again));
                        tvMsg.setText("");
                        btDone.setEnabled(false);
                        btDone.setTextColor(ContextCompat.getColor(SettingsAppLockPass.this, R.color.gray));
                        keyBoardPIN.clear(true);
                    }
                }
            }
        });
    }

    /**
     * Flips between PIN and pattern input, showing one widget and hiding the other, and discards
     * any pending first entry so an entry from one mode is never confirmed against the other.
     */
    private void toggleLockType() {
        pendingSecret = "";
        isPatternMode = !isPatternMode;
        if (isPatternMode) {
            tvChange.setText(getString(R.string.app_lock_settings_pass_change_pin));
            ivChange.setImageResource(R.drawable.app_lock_ic_pin);
            keyBoardPIN.setVisibility(View.GONE);
            // In pattern mode the text toggle and the PIN length option are hidden, which leaves
            // ivChange as the control that switches back to PIN mode.
            tvChange.setVisibility(View.GONE);
            patternLockView.setVisibility(View.VISIBLE);
            tvMsg.setText(getString(R.string.security_pattern_draw));
            tvChange4digit.setVisibility(View.GONE);
        } else {
            tvChange.setText(getString(R.string.app_lock_settings_pass_change_pattern));
            ivChange.setImageResource(R.drawable.app_lock_ic_pattern);
            keyBoardPIN.setVisibility(View.VISIBLE);
            tvChange.setVisibility(View.VISIBLE);
            patternLockView.setVisibility(View.GONE);
            keyBoardPIN.setMsg(SettingsAppLockPass.this.getString(R.string.security_pin_type));
            tvMsg.setText("");
            tvChange4digit.setVisibility(View.VISIBLE);
        }
        btReset.setEnabled(false);
        btDone.setEnabled(false);
        btReset.setTextColor(ContextCompat.getColor(SettingsAppLockPass.this, R.color.gray));
        btDone.setTextColor(ContextCompat.getColor(SettingsAppLockPass.this, R.color.gray));
    }
}
