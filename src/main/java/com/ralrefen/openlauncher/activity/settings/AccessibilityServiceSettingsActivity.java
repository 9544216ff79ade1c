/*
 * Wires the two clicks on the accessibility page: the back arrow acts like the Back key, and the
 * open button leaves for the system list.
 */
package com.ralrefen.openlauncher.activity.settings;

import android.content.Intent;
import android.os.Bundle;
import android.provider.Settings;
import android.view.View;
import android.widget.ImageView;

import com.ios.iphone.ios13.launcherios13.R;

import butterknife.ButterKnife;

/**
 * Explains why the touch button needs the accessibility service and opens the system's
 * accessibility settings to turn it on.
 */
public class AccessibilityServiceSettingsActivity extends SettingsBaseActivity {
    ImageView ivBack;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_settings_accessibility);
        ButterKnife.bind(this);
        ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Goes through onBackPressed, so any Back handling in the base activity applies.
                onBackPressed();
            }
        });
        findViewById(R.id.activity_settings_accessibility_open).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens the system list rather than the service's own page, so the user has to
                // find the service there.
                startActivity(new Intent(Settings.ACTION_ACCESSIBILITY_SETTINGS));
            }
        });
    }
}
