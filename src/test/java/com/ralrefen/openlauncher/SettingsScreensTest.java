/*
 * Robolectric tests for the desktop, dock, others, swipe, home-bar, notification-centre and
 * weather settings screens. Each test taps a row or answers the dialog it opens, then checks both
 * the value in AppSettings and the summary text the screen shows. Several tests rebuild a screen
 * or inspect another component, such as Home or a started service, to show the change reached it.
 * Dialogs are reached through ShadowDialog.getLatestDialog, and the main looper is idled wherever
 * a click posts its work.
 */
package com.ralrefen.openlauncher;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.ComponentName;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.os.Looper;
import android.provider.Settings;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.GridView;
import android.widget.NumberPicker;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.ios.iphone.ios13.launcherios13.R;
import com.ralrefen.openlauncher.activity.Home;
import com.ralrefen.openlauncher.activity.settings.SettingsDesktop;
import com.ralrefen.openlauncher.activity.settings.SettingsDock;
import com.ralrefen.openlauncher.activity.settings.SettingsHomeBar;
import com.ralrefen.openlauncher.activity.settings.SettingsHomeBarSelectTime;
import com.ralrefen.openlauncher.activity.settings.SettingsNotificationCenter;
import com.ralrefen.openlauncher.activity.settings.SettingsOthers;
import com.ralrefen.openlauncher.activity.settings.SettingsSwipe;
import com.ralrefen.openlauncher.activity.settings.SettingsWeather;
import com.ralrefen.openlauncher.customview.PermissionTipDialog;
import com.ralrefen.openlauncher.service.OverlayService;
import com.ralrefen.openlauncher.util.AppSettings;
import com.warkiz.widget.IndicatorSeekBar;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class SettingsScreensTest {
    /**
     * Runs everything queued on the main looper so posted updates land before the assertions.
     */
    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /**
     * Depth-first search of a view tree for the first NumberPicker. It returns null if there is
     * none, in which case pick fails on setValue.
     */
    private static NumberPicker findPicker(View view) {
        if (view instanceof NumberPicker) {
            return (NumberPicker) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                NumberPicker found = findPicker(((ViewGroup) view).getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** Picks a number in the open picker dialog and presses OK; returns the picker. */
    private static NumberPicker pick(int value) {
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        NumberPicker picker = findPicker(dialog.getWindow().getDecorView());
        // setValue does not call the picker's value-change listener, so the stored number has to
        // come from what the screen reads when OK is pressed.
        picker.setValue(value);
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        return picker;
    }

    @Test
    public void desktopPickersCheckboxesAndContactSearch() {
        SettingsDesktop screen = Robolectric.buildActivity(SettingsDesktop.class).setup().get();
        screen.findViewById(R.id.activity_settings_desktop_size_columns).performClick();
        // Columns 5 is stored, and the summary shows its prefix followed by a space and 5.
        pick(5);
        assertEquals(5, AppSettings.get().getDesktopColumnCount());
        assertEquals(screen.getString(R.string.settings_desktop_columns_size) + " 5", text(screen, R.id.activity_settings_desktop_size_columns_tv_ext));
        screen.findViewById(R.id.activity_settings_desktop_size_rows).performClick();
        pick(8);
        assertEquals(8, AppSettings.get().getDesktopRowCount());
        screen.findViewById(R.id.activity_settings_desktop_full_screen).performClick();
        assertTrue(AppSettings.get().isDesktopFullscreen());
        // A desktop change also sets settings_changed in the app_settings preferences.
        assertTrue(RuntimeEnvironment.getApplication().getSharedPreferences("app_settings", 0).getBoolean("settings_changed", false));
        // The first colour picked shows: the first preset after the current colour, then Select.
        screen.findViewById(R.id.activity_settings_desktop_background).performClick();
        idle();
        AlertDialog colors = (AlertDialog) ShadowDialog.getLatestDialog();
        GridView presets = colors.findViewById(com.jaredrummler.android.colorpicker.R.id.gridView);
        // Clicks the colour panel of the preset at grid position 1, which selects that preset.
        presets.getAdapter().getView(1, null, presets).findViewById(com.jaredrummler.android.colorpicker.R.id.cpv_color_panel_view).performClick();
        colors.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // The check covers only a non-transparent result, not which preset was chosen.
        assertTrue(Color.alpha(AppSettings.get().getDesktopBackgroundColor()) > 0);

        ((CheckBox) screen.findViewById(R.id.activity_settings_desktop_search_contacts_cb)).setChecked(true);
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        assertEquals(Manifest.permission.READ_CONTACTS, shadowOf(screen).getLastRequestedPermission().requestedPermissions[0]);

        screen = Robolectric.buildActivity(SettingsDesktop.class).setup().get();
        // A new screen reads the full-screen checkbox back from storage.
        assertTrue(((CheckBox) screen.findViewById(R.id.activity_settings_desktop_full_screen_cb)).isChecked());
    }

    @Test
    public void dockSizeAndLabels() {
        SettingsDock screen = Robolectric.buildActivity(SettingsDock.class).setup().get();
        screen.findViewById(R.id.activity_settings_dock_size).performClick();
        pick(3);
        assertEquals(3, AppSettings.get().getDockSize());
        assertEquals(screen.getString(R.string.settings_dock_size_ext) + " 3", text(screen, R.id.activity_settings_dock_size_tv_ext));
        screen.findViewById(R.id.activity_settings_dock_labels).performClick();
        // The labels row toggles the stored flag on.
        assertTrue(AppSettings.get().isDockShowLabel());
    }

    @Test
    public void othersIconSizeBatteryAndAudio() {
        // Home is built first so it is alive to react when the battery setting changes below.
        Home home = Robolectric.buildActivity(Home.class).setup().get();
        SettingsOthers screen = Robolectric.buildActivity(SettingsOthers.class).setup().get();
        screen.findViewById(R.id.activity_settings_icon_size).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        IndicatorSeekBar bar = dialog.findViewById(R.id.dialog_settings_icon_size_sb);
        bar.setProgress(80);
        // setProgress alone does not save. The size is committed by the stop-tracking callback,
        // called here directly in place of a finished drag.
        shadowOf(bar).getOnSeekBarChangeListener().onStopTrackingTouch(bar);
        dialog.dismiss();
        idle();
        assertEquals(80, AppSettings.get().getIconSize());
        assertEquals("80%", text(screen, R.id.activity_settings_icon_size_tv_ext));

        screen.findViewById(R.id.activity_settings_others_battery_percent).performClick();
        assertFalse(AppSettings.get().isBatteryPercentVisible());
        // Battery percent starts on, so one click turns it off and hides the battery text in the
        // Home status bar.
        assertEquals(View.GONE, home.findViewById(R.id.home_status_bar_tvBattery).getVisibility());
        screen.findViewById(R.id.activity_settings_others_audio_recorder).performClick();
        assertTrue(AppSettings.get().isRecordAudio());
    }

    @Test
    public void swipeTogglesRedrawTheOverlays() {
        SettingsSwipe screen = Robolectric.buildActivity(SettingsSwipe.class).setup().get();
        screen.findViewById(R.id.activity_settings_swipe_control_center).performClick();
        assertFalse(AppSettings.get().isSwipeControlCenter());
        Intent started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
        // Other services may have been started first, so the queue is drained until the
        // control-centre draw intent appears or the queue runs out.
        while (started != null && !OverlayService.ACION_DRAW_CONTROL_CENTER.equals(started.getAction())) {
            started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
        }
        assertNotNull(started);
        screen.findViewById(R.id.activity_settings_swipe_search_bar).performClick();
        assertFalse(AppSettings.get().isSwipeSearchBar());
    }

    @Test
    public void homeBarStyleAndShowTime() {
        SettingsHomeBar screen = Robolectric.buildActivity(SettingsHomeBar.class).setup().get();
        screen.findViewById(R.id.activity_settings_home_bar_style_1).performClick();
        // The style rows act as a single choice: checking style 1 unchecks style 0.
        assertEquals(1, AppSettings.get().getHomeBarStyle());
        assertTrue(((CheckBox) screen.findViewById(R.id.activity_settings_home_bar_style_1_cb)).isChecked());
        assertFalse(((CheckBox) screen.findViewById(R.id.activity_settings_home_bar_style_0_cb)).isChecked());

        screen.findViewById(R.id.activity_settings_home_bar_show).performClick();
        Intent select = shadowOf(screen).getNextStartedActivityForResult().intent;
        assertEquals(SettingsHomeBarSelectTime.class.getName(), select.getComponent().getClassName());
        SettingsHomeBarSelectTime time = Robolectric.buildActivity(SettingsHomeBarSelectTime.class, select).setup().get();
        // 0 seconds is ticked before any choice is made.
        assertEquals(View.VISIBLE, time.findViewById(R.id.select_time_0s_ivTick).getVisibility());
        assertEquals(View.INVISIBLE, time.findViewById(R.id.select_time_10s_ivTick).getVisibility());
        time.findViewById(R.id.select_time_10s).performClick();
        // The choice is stored at once as the option's index, 2 for 10 seconds, before any result
        // is returned.
        assertEquals(2, AppSettings.get().getHomeBarShowTime());
        // Even a cancelled result makes the home-bar screen re-read the stored time and update its
        // summary.
        shadowOf(screen).receiveResult(select, Activity.RESULT_CANCELED, null);
        assertEquals(screen.getString(R.string.settings_home_bar_show_10s), text(screen, R.id.activity_settings_home_bar_show_tv_msg));
    }

    @Test
    public void notificationCenterAccessOpensTheTipAndTheSystemSettings() {
        ComponentName settings = new ComponentName("com.android.settings", "com.android.settings.Listeners");
        // Registers a settings activity that answers ACTION_NOTIFICATION_LISTENER_SETTINGS with
        // the default category, so the screen's implicit intent resolves and is recorded as
        // started.
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).addActivityIfNotPresent(settings);
        IntentFilter filter = new IntentFilter(Settings.ACTION_NOTIFICATION_LISTENER_SETTINGS);
        filter.addCategory(Intent.CATEGORY_DEFAULT);
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).addIntentFilterForActivity(settings, filter);
        SettingsNotificationCenter screen = Robolectric.buildActivity(SettingsNotificationCenter.class).setup().get();
        screen.findViewById(R.id.activity_settings_notification_center_swEnable).performClick();
        // The switch starts on, so one click disables the notification centre.
        assertFalse(AppSettings.get().isNotificationCenterEnable());
        ((CheckBox) screen.findViewById(R.id.activity_settings_notification_center_manager_cb)).setChecked(true);
        // Checking the manager box shows the tip dialog and also opens the listener settings.
        assertTrue(ShadowDialog.getLatestDialog() instanceof PermissionTipDialog);
        assertEquals(Settings.ACTION_NOTIFICATION_LISTENER_SETTINGS, shadowOf(screen).getNextStartedActivity().getAction());
    }

    @Test
    public void weatherDelayAndUnits() {
        SettingsWeather screen = Robolectric.buildActivity(SettingsWeather.class).setup().get();
        screen.findViewById(R.id.activity_settings_weather_delay_time).performClick();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        // Clicking list position 2 picks the third delay option, which is stored as 90 minutes and
        // shown with the minutes word.
        dialog.getListView().performItemClick(null, 2, 2);
        assertEquals(90, AppSettings.get().getWeatherDelayTime());
        assertEquals("90 " + screen.getString(R.string.minutes), text(screen, R.id.activity_settings_weather_delay_time_tvMsg));
        screen.findViewById(R.id.activity_settings_weather_units).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getListView().performItemClick(null, 1, 1);
        assertEquals(1, AppSettings.get().getWeatherUnits());
        assertEquals(screen.getString(R.string.settings_weather_units_f), text(screen, R.id.activity_settings_weather_units_tvMsg));
    }
}
