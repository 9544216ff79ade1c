/*
 * Checks that each settings hub row opens its screen and that the home screen shows battery
 * broadcasts and starts the overlay service. openedBy clicks a hub row and reads back the intent
 * that click started, so every call takes one entry off the shadow's started-activity queue.
 */
package com.ralrefen.openlauncher;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.BatteryManager;
import android.provider.Settings;
import android.view.View;
import android.widget.TextView;

import com.alnolor.base.activity.UpgradePremiumActivity;
import com.ios.iphone.ios13.launcherios13.R;
import com.ralrefen.openlauncher.activity.Home;
import com.ralrefen.openlauncher.activity.settings.*;
import com.ralrefen.openlauncher.service.OverlayService;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class StartsTest {
    /**
     * The row must be visible before the click, so a hidden row fails here with a clear assertion;
     * a row that starts nothing yields null, and the caller then fails when it reads the intent.
     */
    private Intent openedBy(SettingsActivityNewV3 hub, int rowId) {
        View row = hub.findViewById(rowId);
        assertEquals(View.VISIBLE, row.getVisibility());
        row.performClick();
        return shadowOf(hub).getNextStartedActivity();
    }

    @SuppressWarnings("unchecked")
    @Test
    public void hubRowsOpenTheirScreens() {
        SettingsActivityNewV3 hub = Robolectric.buildActivity(SettingsActivityNewV3.class).setup().get();
        // Both default launcher rows open the system home settings, and the system lock row opens
        // security settings.
        assertEquals(Settings.ACTION_HOME_SETTINGS, openedBy(hub, R.id.activity_settings_default_launcher).getAction());
        assertEquals(Settings.ACTION_HOME_SETTINGS, openedBy(hub, R.id.activity_settings_default_select).getAction());
        assertEquals(Settings.ACTION_SECURITY_SETTINGS, openedBy(hub, R.id.activity_settings_system_lock).getAction());
        // Each pair is a row id and the activity class its click must target; the casts in the
        // loop rely on that order and on the second element being an Activity class.
        Object[][] rows = {{R.id.activity_settings_purchase, UpgradePremiumActivity.class},
                {R.id.activity_settings_desktop, SettingsDesktop.class}, {R.id.activity_settings_dock, SettingsDock.class},
                {R.id.activity_settings_other, SettingsOthers.class}, {R.id.activity_settings_notification_center, SettingsNotificationCenter.class},
                {R.id.activity_settings_control_center, SettingsControlCenter.class}, {R.id.activity_settings_app_lock, SettingsAppLock.class},
                {R.id.activity_settings_lock_screen, SettingsLockScreen.class}, {R.id.activity_settings_touch, SettingsTouch.class},
                {R.id.activity_settings_transformer, SettingsTransformer.class}, {R.id.activity_settings_wallpaper, WallpaperActivity.class}};
        for (Object[] row : rows) {
            Intent opened = openedBy(hub, (Integer) row[0]);
            assertEquals(((Class<?>) row[1]).getName(), opened.getComponent().getClassName());
            // Building the target with the very intent the hub sent checks that each screen also
            // starts from it, not only that it is named.
            Robolectric.buildActivity((Class<? extends android.app.Activity>) row[1], opened).setup();
        }
        // The FAQ row is expected hidden, which is why it is left out of the clicked rows, where
        // openedBy would fail its visibility check.
        assertEquals(View.GONE, hub.findViewById(R.id.activity_settings_faq).getVisibility());
    }

    @Test
    public void homeShowsTheBatteryLevelAndTheOverlayServiceRuns() {
        Intent battery = new Intent(Intent.ACTION_BATTERY_CHANGED)
                .putExtra(BatteryManager.EXTRA_LEVEL, 21).putExtra(BatteryManager.EXTRA_SCALE, 50);
        Home home = Robolectric.buildActivity(Home.class).setup().get();
        RuntimeEnvironment.getApplication().sendBroadcast(battery);
        // The broadcast is delivered on the main looper, so idling it lets the receivers run
        // before the asserts.
        shadowOf(android.os.Looper.getMainLooper()).idle();
        assertEquals(42, Application.getInstance().batteryLevel);
        assertEquals("42%", ((TextView) home.findViewById(R.id.home_status_bar_tvBattery)).getText().toString());
        // Home has to have started the overlay service during setup, so the next started service
        // must be that service.
        Intent started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
        assertNotNull(started);
        assertEquals(OverlayService.class.getName(), started.getComponent().getClassName());
    }
}
