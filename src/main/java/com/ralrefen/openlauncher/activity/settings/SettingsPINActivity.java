/*
 * Lets the user choose a PIN in two steps, entering it and then confirming it on a custom PIN
 * keyboard, and saves it as either the main lock passcode or a category passcode. The pinCode
 * field holds the first entry; while it is empty, keyboard input counts as the first entry, and
 * after that as the confirmation. A matching confirmation enables Done, which stores the code with
 * type 0 and closes the screen, while Reset and the 4/6-digit toggle both return to the first
 * step.
 */
package com.ralrefen.openlauncher.activity.settings;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.AppCompatButton;
import androidx.core.content.ContextCompat;

import com.ralrefen.openlauncher.customview.KeyBoardPIN;
import com.ralrefen.openlauncher.customview.KeyBoardPINListener;
import com.ralrefen.openlauncher.util.AppSettings;
import com.alnolor.base.view.TextViewExt;
import com.ios.iphone.ios13.launcherios13.R;

import app.base.core.utils.BrowserUtil;
import app.base.core.utils.Logger;

public class SettingsPINActivity extends AppCompatActivity {

    private KeyBoardPIN keyBoard;
    private AppCompatButton btReset;
    private AppCompatButton btDone;
    private TextViewExt tvChange;

    /**
     * Empty means no first entry yet, and that choice decides which branch onDone takes.
     */
    private String pinCode = "";
    /**
     * 0 selects the main passcode and any other value selects the category passcode; it comes from
     * the categoryId extra.
     */
    private int category = 0;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_settings_pin);

        keyBoard = findViewById(R.id.activity_settings_pin_keyboard);
        btReset = findViewById(R.id.activity_settings_pin_btReset);
        btDone = findViewById(R.id.activity_settings_pin_btDone);
        tvChange = findViewById(R.id.activity_settings_pin_tvChange);

        // The label offers the other length: with 4 digits saved it shows the 6-digit option, and
        // the reverse.
        if (AppSettings.get().isPin4Digit()) {
            tvChange.setText(R.string.security_pin_6digit);
        } else {
            tvChange.setText(R.string.security_pin_4digit);
        }
        keyBoard.set4Digit(AppSettings.get().isPin4Digit());
        tvChange.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Switching length drops any entry in progress, since a first entry of the old
                // length could never match a confirmation of the new one.
                keyBoard.set4Digit(!keyBoard.is4Digit());
                if (keyBoard.is4Digit()) {
                    tvChange.setText(R.string.security_pin_6digit);
                } else {
                    tvChange.setText(R.string.security_pin_4digit);
                }

                pinCode = "";
                btReset.setEnabled(false);
                btDone.setEnabled(false);
                btReset.setTextColor(ContextCompat.getColor(SettingsPINActivity.this, R.color.gray));
                btDone.setTextColor(ContextCompat.getColor(SettingsPINActivity.this, R.color.gray));

                keyBoard.clear(false);
                keyBoard.setMsg(getString(R.string.security_pin_type));
            }
        });

        try {
            // Without extras, getExtras returns null and the call throws; the catch leaves
            // category at 0, so the screen then sets the main passcode.
            category = getIntent().getExtras().getInt("categoryId");
        } catch (Exception ignored) {
        }
        btReset.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                pinCode = "";

                btReset.setEnabled(false);
                btDone.setEnabled(false);

                btReset.setTextColor(ContextCompat.getColor(SettingsPINActivity.this, R.color.gray));
                btDone.setTextColor(ContextCompat.getColor(SettingsPINActivity.this, R.color.gray));

                keyBoard.clear(false);
                keyBoard.setMsg(getString(R.string.security_pin_type));
            }
        });
        btDone.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Done is enabled only after a matching confirmation; a press with no stored code
                // does nothing.
                if (!TextUtils.isEmpty(pinCode)) {
                    if (category == 0) {
                        AppSettings.get().setPassCode(pinCode);

                        // Type 0 marks a PIN, while the pattern screen stores 1 for the same
                        // settings.
                        AppSettings.get().setPassCodeType(0);

                        AppSettings.get().setEnablePassCode(true);
                        // The digit count is saved with the main passcode, so both keep the same
                        // length.
                        AppSettings.get().setPin4Digit(keyBoard.is4Digit());
                    } else {
                        AppSettings.get().setCategoryPassCode(pinCode);
                        AppSettings.get().setCategoryPassCodeType(0);
                    }

                    onBackPressed();
                }
            }
        });

        keyBoard.setKeyBoardPINListener(new KeyBoardPINListener() {
            @Override
            public void onDone(String code) {
                Logger.log("pin onDone");

                // Worked trace: typing 1234 first stores it and asks for confirmation; typing 1234
                // again matches and enables Done; typing 1243 instead keeps 1234, disables Done
                // and asks again.
                if (pinCode.equals("")) {
                    BrowserUtil.vibrate(SettingsPINActivity.this, 100);

                    pinCode = code;

                    keyBoard.setMsg(getString(R.string.security_pin_confirm));

                    btReset.setEnabled(true);
                    btReset.setTextColor(ContextCompat.getColor(SettingsPINActivity.this, R.color.black));

                    keyBoard.clear(false);
                } else if (pinCode.equals(code)) {
                    BrowserUtil.vibrate(SettingsPINActivity.this, 100);

                    keyBoard.setMsg(getString(R.string.security_pin_done) + " " + pinCode);

                    btDone.setEnabled(true);
                    btDone.setTextColor(ContextCompat.getColor(SettingsPINActivity.this, R.color.black));

                    keyBoard.clear(false);
                } else {
                    // A mismatch keeps the stored first entry, so the user retries only the
                    // confirmation; Reset is the way to start over with a new code. The longer
                    // vibration sets this case apart from the two success cases.
                    BrowserUtil.vibrate(SettingsPINActivity.this, 400);

                    keyBoard.setMsg(getString(R.string.security_pin_confirm_try_again));

                    btDone.setEnabled(false);
                    btDone.setTextColor(ContextCompat.getColor(SettingsPINActivity.this, R.color.gray));

                    keyBoard.clear(true);
                }
            }
        });
    }
}
