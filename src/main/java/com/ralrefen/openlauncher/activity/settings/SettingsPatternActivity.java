/*
 * Lets the user choose an unlock pattern by drawing it twice on a PatternLockView, and saves it as
 * either the main passcode or a category passcode. PatternLockUtils turns each finished drawing
 * into a string. patternCode holds the first one, and whether it is empty decides if a drawing
 * counts as the first entry or the confirmation. A match enables Done, which saves the string with
 * type 1 and closes the screen, while Redraw clears everything back to the first step.
 */
package com.ralrefen.openlauncher.activity.settings;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.AppCompatButton;
import androidx.core.content.ContextCompat;

import com.andrognito.patternlockview.PatternLockView;
import com.andrognito.patternlockview.listener.PatternLockViewListener;
import com.andrognito.patternlockview.utils.PatternLockUtils;
import com.ralrefen.openlauncher.util.AppSettings;
import com.alnolor.base.view.TextViewExt;
import com.ios.iphone.ios13.launcherios13.R;

import app.base.core.utils.BrowserUtil;

import java.util.List;

public class SettingsPatternActivity extends AppCompatActivity {

    private PatternLockView patternLockView;
    private TextViewExt tvMsg;
    private AppCompatButton btRedraw;
    private AppCompatButton btDone;

    /**
     * Empty until a first valid drawing; every later drawing is compared against it.
     */
    private String patternCode = "";
    /**
     * 0 targets the main passcode and any other value targets the category passcode; it is set
     * from the categoryId extra.
     */
    private int category = 0;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_settings_pattern);

        patternLockView = findViewById(R.id.activity_settings_pattern_patternLockView);
        tvMsg = findViewById(R.id.activity_settings_pattern_tvMsg);

        btRedraw = findViewById(R.id.activity_settings_pattern_btRedraw);
        btDone = findViewById(R.id.activity_settings_pattern_btDone);

        // A missing extras bundle throws inside the try, leaving category at 0.
        try {
            category = getIntent().getExtras().getInt("categoryId");
        } catch (Exception ignored) {
        }
        btRedraw.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Returns to the first step: the stored drawing is forgotten and both buttons stay
                // grey until a new one is drawn.
                patternCode = "";

                btRedraw.setEnabled(false);
                btDone.setEnabled(false);

                btRedraw.setTextColor(ContextCompat.getColor(SettingsPatternActivity.this, R.color.gray));
                btDone.setTextColor(ContextCompat.getColor(SettingsPatternActivity.this, R.color.gray));

                patternLockView.clearPattern();
                tvMsg.setText(getString(R.string.security_pattern_draw));
            }
        });
        btDone.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Guards against a press with nothing stored; normally Done is enabled only after
                // a match.
                if (!TextUtils.isEmpty(patternCode)) {
                    if (category == 0) {
                        AppSettings.get().setPassCode(patternCode);

                        // Type 1 marks a pattern, where the PIN screen stores 0.
                        AppSettings.get().setPassCodeType(1);

                        AppSettings.get().setEnablePassCode(true);
                    } else {
                        AppSettings.get().setCategoryPassCode(patternCode);

                        AppSettings.get().setCategoryPassCodeType(1);
                    }

                    onBackPressed();
                }
            }
        });
        patternLockView.addPatternLockListener(new PatternLockViewListener() {
            @Override
            public void onCleared() {

            }

            @Override
            public void onComplete(List<PatternLockView.Dot> pattern) {
                String code = PatternLockUtils.patternToString(patternLockView, pattern);
                // A drawing whose string has at most one character is cleared without touching
                // patternCode or moving to the next step.
                if (code.length() <= 1) {
                    patternLockView.clearPattern();
                } else {
                    // First valid drawing: store it and clear the view for the confirmation.
                    if (patternCode.equals("")) {
                        BrowserUtil.vibrate(SettingsPatternActivity.this, 100);

                        patternCode = PatternLockUtils.patternToString(patternLockView, pattern);

                        tvMsg.setText(getString(R.string.security_pattern_confirm));

                        btRedraw.setEnabled(true);
                        btRedraw.setTextColor(ContextCompat.getColor(SettingsPatternActivity.this, R.color.black));

                        patternLockView.clearPattern();
                    } else if (code.equals(patternCode)) {
                        BrowserUtil.vibrate(SettingsPatternActivity.this, 100);

                        // correct
                        patternLockView.setViewMode(0);
                        tvMsg.setText(getString(R.string.security_pattern_done));

                        // After a match the drawing is left on screen rather than cleared, and
                        // Done now saves patternCode.
                        btDone.setEnabled(true);
                        btDone.setTextColor(ContextCompat.getColor(SettingsPatternActivity.this, R.color.black));
                    } else {
                        // On a mismatch patternCode is kept, so the next drawing is checked
                        // against the same first pattern; the wrong drawing is not cleared here.
                        BrowserUtil.vibrate(SettingsPatternActivity.this, 400);

                        // wrong
                        patternLockView.setViewMode(2);
                        tvMsg.setText(getString(R.string.security_pattern_try_again));

                        btDone.setEnabled(false);
                        btDone.setTextColor(ContextCompat.getColor(SettingsPatternActivity.this, R.color.gray));
                    }
                }
            }

            @Override
            public void onStarted() {
            }

            @Override
            public void onProgress(List<PatternLockView.Dot> pattern) {

            }
        });
    }
}
