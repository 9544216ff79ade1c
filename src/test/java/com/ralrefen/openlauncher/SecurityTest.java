/*
 * Robolectric tests for the PIN, pattern, app-lock and lock-screen settings, and for the lock
 * screen the overlay service shows. Helpers type digits on KeyBoardPIN using the tag each key
 * carries, and draw on PatternLockView by sending synthetic touches to the centres of its 3 x 3
 * cells. Each set-up screen must be given the same code twice before Done stores it in AppSettings
 * with its type: 0 for PIN, 1 for pattern. The last test locks through a screen-off broadcast,
 * then checks a wrong PIN, the battery and time refresh, and the right PIN.
 */
package com.ralrefen.openlauncher;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.BatteryManager;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.andrognito.patternlockview.PatternLockView;
import com.ios.iphone.ios13.launcherios13.R;
import com.ralrefen.openlauncher.activity.settings.SettingsAppLock;
import com.ralrefen.openlauncher.activity.settings.SettingsAppLockPass;
import com.ralrefen.openlauncher.activity.settings.SettingsLockScreen;
import com.ralrefen.openlauncher.activity.settings.SettingsPINActivity;
import com.ralrefen.openlauncher.activity.settings.SettingsPatternActivity;
import com.ralrefen.openlauncher.customview.KeyBoardPIN;
import com.ralrefen.openlauncher.customview.LockScreen;
import com.ralrefen.openlauncher.service.OverlayService;
import com.ralrefen.openlauncher.util.AppSettings;
import com.ralrefen.openlauncher.util.DateUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class SecurityTest {
    /**
     * Each key is found by a tag equal to its digit, so a character with no matching key makes
     * findViewWithTag return null.
     */
    static void type(KeyBoardPIN keyBoard, String code) {
        for (char digit : code.toCharArray()) {
            keyBoard.findViewWithTag(String.valueOf(digit)).performClick();
        }
    }

    /** Draws through the dots given by their numbers 0..8, row by row. */
    static void draw(PatternLockView view, int... dots) {
        // A fixed 900 x 900 size makes each of the 3 x 3 cells 300 px wide, which touch relies on.
        view.measure(View.MeasureSpec.makeMeasureSpec(900, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(900, View.MeasureSpec.EXACTLY));
        view.layout(0, 0, 900, 900);
        for (int i = 0; i < dots.length; i++) {
            // The first dot starts the gesture with ACTION_DOWN and the others extend it with
            // ACTION_MOVE. ACTION_UP, sent again on the last dot, ends it, so a single dot sends
            // only DOWN and UP.
            int action = i == 0 ? MotionEvent.ACTION_DOWN : MotionEvent.ACTION_MOVE;
            touch(view, action, dots[i]);
        }
        touch(view, MotionEvent.ACTION_UP, dots[dots.length - 1]);
    }

    private static void touch(View view, int action, int dot) {
        // Cell centre from the dot number uses column dot % 3 and row dot / 3; dot 5 gives x = 2.5
        // * 300 = 750 and y = 1.5 * 300 = 450.
        float x = (dot % 3 + 0.5f) * 300, y = (dot / 3 + 0.5f) * 300;
        MotionEvent event = MotionEvent.obtain(SystemClock.uptimeMillis(), SystemClock.uptimeMillis(), action, x, y, 0);
        view.dispatchTouchEvent(event);
        // recycle returns the event to the MotionEvent pool once it has been dispatched.
        event.recycle();
    }

    private static String text(android.app.Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    @Test
    public void pinIsConfirmedThenStored() {
        SettingsPINActivity screen = Robolectric.buildActivity(SettingsPINActivity.class).setup().get();
        KeyBoardPIN keyBoard = screen.findViewById(R.id.activity_settings_pin_keyboard);
        // Change switches the keyboard from 4 to 6 digits, so six key presses make one entry.
        screen.findViewById(R.id.activity_settings_pin_tvChange).performClick();
        type(keyBoard, "123456");
        // A different second entry does not confirm and leaves Done disabled; the third entry is
        // then checked against the first.
        type(keyBoard, "123455");
        assertFalse(screen.findViewById(R.id.activity_settings_pin_btDone).isEnabled());
        type(keyBoard, "123456");
        // The new length is stored with the code, on Done.
        assertTrue(AppSettings.get().isPin4Digit());
        screen.findViewById(R.id.activity_settings_pin_btDone).performClick();
        assertEquals("123456", AppSettings.get().getPassCode());
        assertFalse(AppSettings.get().isPin4Digit());
        // Type 0 marks PIN security, and storing the code switches lock-screen security on.
        assertEquals(0, AppSettings.get().getLockScreenSecurityType());
        assertTrue(AppSettings.get().isLockScreenSecurity());
        assertTrue(screen.isFinishing());
    }

    @Test
    public void patternIgnoresOneDotAndIsStoredOnMatch() {
        SettingsPatternActivity screen = Robolectric.buildActivity(SettingsPatternActivity.class).setup().get();
        PatternLockView view = screen.findViewById(R.id.activity_settings_pattern_patternLockView);
        // A single dot is not accepted as a pattern, so the prompt stays on draw.
        draw(view, 4);
        assertEquals(screen.getString(R.string.security_pattern_draw), text(screen, R.id.activity_settings_pattern_tvMsg));
        draw(view, 0, 1, 2, 5);
        // The shorter 0-1-2 does not match the first entry 0-1-2-5, so the screen asks to try
        // again; drawing 0-1-2-5 again confirms.
        draw(view, 0, 1, 2);
        assertEquals(screen.getString(R.string.security_pattern_try_again), text(screen, R.id.activity_settings_pattern_tvMsg));
        draw(view, 0, 1, 2, 5);
        screen.findViewById(R.id.activity_settings_pattern_btDone).performClick();
        // The stored pass code is the dot numbers concatenated in order.
        assertEquals("0125", AppSettings.get().getPassCode());
        assertEquals(1, AppSettings.get().getLockScreenSecurityType());
    }

    @Test
    public void appLockPassSwitchesToPattern() {
        SettingsAppLockPass screen = Robolectric.buildActivity(SettingsAppLockPass.class).setup().get();
        // Change switches the app-lock pass from PIN to the pattern view.
        screen.findViewById(R.id.activity_settings_app_lock_pass_tvChange).performClick();
        PatternLockView view = screen.findViewById(R.id.activity_settings_pattern_patternLockView);
        assertEquals(View.VISIBLE, view.getVisibility());
        draw(view, 2, 4, 6);
        draw(view, 2, 4, 6);
        screen.findViewById(R.id.activity_settings_app_lock_pass_btDone).performClick();
        android.content.SharedPreferences prefs = RuntimeEnvironment.getApplication().getSharedPreferences("app_settings", 0);
        // The app-lock pass is stored under its own keys, separate from the lock-screen pass code.
        // The defaults "" and -1 make a missing value fail the check.
        assertEquals("246", prefs.getString("app_lock_pass", ""));
        assertEquals(1, prefs.getInt("app_lock_type", -1));
    }

    @Test
    public void lockScreenSettingsShowTheStoredType() {
        // Stored type 1 must leave the pattern box checked and the PIN box unchecked when the
        // screen opens.
        AppSettings.get().setPassCodeType(1);
        SettingsLockScreen screen = Robolectric.buildActivity(SettingsLockScreen.class).setup().get();
        assertTrue(((CheckBox) screen.findViewById(R.id.activity_settings_lock_screen_pattern_cb)).isChecked());
        assertFalse(((CheckBox) screen.findViewById(R.id.activity_settings_lock_screen_pin_cb)).isChecked());
        screen.findViewById(R.id.activity_settings_lock_screen_enable).performClick();
        assertTrue(AppSettings.get().isLockScreenEnable());
        screen.findViewById(R.id.activity_settings_lock_screen_pin).performClick();
        assertEquals(SettingsPINActivity.class.getName(), shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void appLockStoresTheChosenAppsAndSearches() {
        TestApps.install("com.example.calc", "Calculator");
        TestApps.install("com.example.clock", "Clock");
        SettingsAppLock screen = Robolectric.buildActivity(SettingsAppLock.class).setup().get();
        RecyclerView list = screen.findViewById(R.id.activity_settings_app_lock_rcView);
        list.measure(0, 0);
        list.layout(0, 0, 1000, 2000);
        assertEquals(2, list.getAdapter().getItemCount());
        ((CheckBox) list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.item_app_lock_cb)).setChecked(true);
        assertTrue(AppSettings.get().isAppLocked("com.example.calc"));
        screen.findViewById(R.id.activity_settings_app_lock_ivSearch).performClick();
        ((TextView) screen.findViewById(R.id.activity_settings_app_lock_etSearch)).setText("clo");
        assertEquals(1, list.getAdapter().getItemCount());

        screen = Robolectric.buildActivity(SettingsAppLock.class).setup().get();
        list = screen.findViewById(R.id.activity_settings_app_lock_rcView);
        list.measure(0, 0);
        list.layout(0, 0, 1000, 2000);
        // A rebuilt screen restores the box from the stored lock.
        assertTrue(((CheckBox) list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.item_app_lock_cb)).isChecked());
    }

    @Test
    public void lockScreenOpensOnlyOnTheStoredPin() {
        AppSettings.get().setLockScreenEnable(true);
        AppSettings.get().setPassCode("2468");
        AppSettings.get().setPassCodeType(0);
        AppSettings.get().setEnablePassCode(true);
        // The service is created but not started. The screen-off broadcast below is what shows the
        // lock screen, once the main looper is idled.
        OverlayService service = Robolectric.buildService(OverlayService.class).create().get();
        RuntimeEnvironment.getApplication().sendBroadcast(new Intent(Intent.ACTION_SCREEN_OFF));
        shadowOf(android.os.Looper.getMainLooper()).idle();
        LockScreen lockScreen = service.lockScreen;
        assertTrue(lockScreen.isLocked());
        KeyBoardPIN keyBoard = lockScreen.findViewById(R.id.lock_screen_keyboard);
        type(keyBoard, "1111");
        assertTrue(lockScreen.isLocked());
        // A wrong PIN keeps the screen locked and shows the wrong-PIN message in the keyboard's
        // first child.
        assertEquals(lockScreen.getContext().getString(R.string.security_pin_wrong), ((TextView) keyBoard.getChildAt(0)).getText().toString());
        // While shown, its battery and time follow the system's.
        RuntimeEnvironment.getApplication().sendBroadcast(new Intent(Intent.ACTION_BATTERY_CHANGED).putExtra(BatteryManager.EXTRA_LEVEL, 37));
        // Putting stale text in first shows that screen-on rewrites the time instead of leaving
        // it.
        lockScreen.updateTime("old", "old");
        RuntimeEnvironment.getApplication().sendBroadcast(new Intent(Intent.ACTION_SCREEN_ON));
        shadowOf(android.os.Looper.getMainLooper()).idle();
        // The battery text is the level from the last battery broadcast followed by a percent
        // sign.
        assertEquals("37%", ((TextView) lockScreen.findViewById(R.id.lock_screen_tvBattery)).getText().toString());
        assertEquals(DateUtils.getTime(), ((TextView) lockScreen.findViewById(R.id.lock_screen_tvTime)).getText().toString());
        type(keyBoard, "2468");
        // Only the stored PIN unlocks.
        assertFalse(lockScreen.isLocked());
    }
}
