/*
 * Exercises OverlayService's home bar, assistive touch button and panel, permission dialog and
 * floating notification, plus the touch settings screens, under Robolectric. Setup only creates
 * the service. Each test first writes the AppSettings or AdPrefs values the overlay reads and then
 * calls draw with an action, so settings must come before drawing. Started activities are read
 * back one at a time from the application's queue, and the looper is idled after taps so click
 * handlers and delayed hides run.
 */
package com.ralrefen.openlauncher.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.provider.Settings;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.ios.iphone.ios13.launcherios13.R;
import com.ralrefen.openlauncher.activity.ScreenRecorderActivity;
import com.ralrefen.openlauncher.activity.settings.SettingsTouch;
import com.ralrefen.openlauncher.activity.settings.SettingsTouchSelectAction;
import com.ralrefen.openlauncher.activity.settings.TouchChooseAppActivity;
import com.alnolor.base.activity.UpgradePremiumActivity;
import com.ralrefen.openlauncher.customview.FloatingViewNotification;
import com.ralrefen.openlauncher.util.AppEvent;
import com.ralrefen.openlauncher.util.AppSettings;

import org.greenrobot.eventbus.EventBus;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowWindowManagerImpl;

import java.time.Duration;

import app.base.core.utils.AdPrefs;

@RunWith(RobolectricTestRunner.class)
public class TouchAndHomeBarTest {
    private Application app;
    private OverlayService service;

    @Before
    public void start() {
        app = RuntimeEnvironment.getApplication();
        // Only onCreate runs here, so no overlay exists until a test calls draw or onStartCommand.
        service = Robolectric.buildService(OverlayService.class).create().get();
    }

    /**
     * A null action sends a null intent, which the touch-button test uses to draw its button; the
     * start id is always 1.
     */
    private void draw(String action) {
        service.onStartCommand(action == null ? null : new Intent(action), 0, 1);
        idle(1);
    }

    private static void idle(int seconds) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(seconds));
    }

    /**
     * Press or lift at (5, 5) with no move in between, so a down followed by an up lands on the
     * same point.
     */
    private static void touch(View view, int action) {
        MotionEvent event = MotionEvent.obtain(SystemClock.uptimeMillis(), SystemClock.uptimeMillis(), action, 5, 5, 0);
        view.dispatchTouchEvent(event);
        event.recycle();
    }

    private static void tap(View view) {
        touch(view, MotionEvent.ACTION_DOWN);
        touch(view, MotionEvent.ACTION_UP);
        idle(1);
    }

    /**
     * Takes the next started intent off the application's queue; each call consumes one, and null
     * means nothing else was started.
     */
    private Intent nextActivity() {
        return shadowOf(app).getNextStartedActivity();
    }

    @Test
    public void homeBarHidesAfterItsTimeAndGoesHome() {
        AppSettings.get().setHomeBarEnabled(true);
        // A show time of 1 lets the pill fade within the five seconds idled below. A press
        // restores full alpha at once, and the lift must start a home-category intent.
        AppSettings.get().setHomeBarShowTime(1);
        draw(OverlayService.ACION_DRAW_HOME_BAR);
        assertEquals(1f, service.homeBarPill.getAlpha(), 0f);
        idle(5);
        assertEquals(0f, service.homeBarPill.getAlpha(), 0f);
        touch(service.homeBar, MotionEvent.ACTION_DOWN);
        assertEquals(1f, service.homeBarPill.getAlpha(), 0f);
        touch(service.homeBar, MotionEvent.ACTION_UP);
        assertEquals(Intent.CATEGORY_HOME, nextActivity().getCategories().iterator().next());

        AppSettings.get().setHomeBarEnabled(false);
        draw(OverlayService.ACION_DRAW_HOME_BAR);
        assertNull(service.homeBar);
    }

    @Test
    public void touchButtonRunsTheStoredActions() {
        AdPrefs.setTouchEnabled(true);
        // Slot 0 holds the action under test: 6 must open the control center, and 8 must start
        // ScreenRecorderActivity with type 0. The value is read at tap time, since the second tap
        // runs without redrawing.
        AppSettings.get().setTouchCustomAction(0, 6);
        draw(null);
        tap(service.touchButton);
        assertEquals(View.VISIBLE, service.controlCenter.getVisibility());

        AppSettings.get().setTouchCustomAction(0, 8);
        tap(service.touchButton);
        Intent shot = nextActivity();
        assertEquals(ScreenRecorderActivity.class.getName(), shot.getComponent().getClassName());
        assertEquals(0, shot.getIntExtra("type", -1));
    }

    @Test
    public void touchPanelEmptySlotOpensTheChooserAndComesBack() {
        AdPrefs.setTouchEnabled(true);
        AppSettings.get().setTouchCustomAction(0, 1);
        draw(OverlayService.ACION_DRAW_TOUCH);
        tap(service.touchButton);
        ((ViewGroup) service.touchPanel).getChildAt(3).performClick();
        Intent chooser = nextActivity();
        assertEquals(TouchChooseAppActivity.class.getName(), chooser.getComponent().getClassName());
        assertEquals(3, chooser.getIntExtra("position", -1));
        assertNull(service.touchPanel);
        EventBus.getDefault().post(new AppEvent("action_show_touch_panel", true, 1000));
        idle(2);
        assertNotNull(service.touchPanel);
    }

    @Test
    public void permissionDialogAndFloatingNotification() {
        // The title and msg extras become the dialog's title and message, and its positive button
        // must lead to the write-settings screen.
        service.onStartCommand(new Intent(OverlayService.ACION_DRAW_DIALOG).putExtra("title", "Allow").putExtra("msg", "Please"), 0, 1);
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("Allow", shadowOf(dialog).getTitle().toString());
        assertEquals("Please", shadowOf(dialog).getMessage().toString());
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle(1);
        assertEquals(Settings.ACTION_MANAGE_WRITE_SETTINGS, nextActivity().getAction());

        // The intent carries FLAG_ACTIVITY_NEW_TASK, which Android requires when an activity is
        // started from a non-activity context such as a service.
        FloatingViewNotification.openIntent = new Intent(Intent.ACTION_VIEW).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        service.onStartCommand(new Intent(OverlayService.ACTION_NOTIFICATION).putExtra("title", "Saved").putExtra("msg", "shot.jpg"), 0, 2);
        ShadowWindowManagerImpl windows = Shadow.extract(app.getSystemService(Context.WINDOW_SERVICE));
        View banner = null;
        // Scans every view added through the window manager and keeps the last
        // FloatingViewNotification; if none is found, the lookup below fails with a
        // NullPointerException.
        for (View view : windows.getViews()) {
            if (view instanceof FloatingViewNotification) {
                banner = view;
            }
        }
        assertEquals("Saved", ((TextView) banner.findViewById(R.id.floating_notification_tvTitle)).getText().toString());
        banner.performClick();
        assertEquals(Intent.ACTION_VIEW, nextActivity().getAction());
    }

    @Test
    public void customActionsNeedPremiumAndThePickLabelsTheSlot() {
        SettingsTouch touch = Robolectric.buildActivity(SettingsTouch.class).setup().get();
        // Without premium, the double-tap option shows a dialog whose positive button must lead to
        // UpgradePremiumActivity.
        touch.findViewById(R.id.activity_settings_touch_custom_action_double).performClick();
        ((androidx.appcompat.app.AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle(1);
        assertEquals(UpgradePremiumActivity.class.getName(), shadowOf(touch).getNextStartedActivity().getComponent().getClassName());

        // commit writes synchronously, so the next click already sees premium.
        app.getSharedPreferences(AdPrefs.PREFS, 0).edit().putBoolean(AdPrefs.KEY_PREMIUM, true).commit();
        touch.findViewById(R.id.activity_settings_touch_custom_action_double).performClick();
        // The double-tap option opens the picker for a result with id 1, the slot under which the
        // pick is stored.
        Intent picker = shadowOf(touch).getNextStartedActivityForResult().intent;
        assertEquals(1, picker.getIntExtra("id", -1));
        SettingsTouchSelectAction select = Robolectric.buildActivity(SettingsTouchSelectAction.class, picker).setup().get();
        RecyclerView list = select.findViewById(R.id.activity_settings_touch_select_action_rcView);
        // The list gets no layout pass in the test, so it is measured and laid out by hand at 1000
        // by 3000; otherwise no holder would exist for position 4.
        list.measure(0, 0);
        list.layout(0, 0, 1000, 3000);
        list.findViewHolderForAdapterPosition(4).itemView.performClick();
        assertEquals(4, AppSettings.get().getTouchCustomAction(1));
        // The pick is stored at once, and the label is checked only after RESULT_OK is handed back
        // to SettingsTouch.
        shadowOf(touch).receiveResult(picker, Activity.RESULT_OK, null);
        assertEquals(touch.getString(R.string.touch_panel_recent),
                ((TextView) touch.findViewById(R.id.activity_settings_touch_custom_action_double_tv)).getText().toString());
    }
}
