/*
 * Base activity for the settings screens. Each time the theme is read, it lays a light settings
 * style over it. On API 23 and later it also asks for dark status-bar icons before the normal
 * creation runs.
 */
package com.ralrefen.openlauncher.activity.settings;

import android.content.res.Resources;
import android.os.Build;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

import com.ios.iphone.ios13.launcherios13.R;

public class SettingsBaseActivity extends AppCompatActivity {
    @Override
    public Resources.Theme getTheme() {
        Resources.Theme theme = super.getTheme();
        // Passing true lets this style's attributes override ones already in the theme, and this
        // runs on every getTheme call.
        theme.applyStyle(R.style.SettingsActivityV3_Light, true);
        return theme;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            int flag = View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
            // OR-ing keeps the decor view's existing visibility flags and adds only the
            // light-status-bar one.
            getWindow().getDecorView().setSystemUiVisibility(getWindow().getDecorView().getSystemUiVisibility() | flag);
        }
        super.onCreate(savedInstanceState);
    }
}
