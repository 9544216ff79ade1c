/*
 * Robolectric tests for the app-hiding screens and the touch-panel app chooser, run against three
 * fake apps installed before each test. The hide test follows the whole flow: the hide list opens
 * the picker, picks are applied, and both screens are rebuilt to check what was stored and how
 * rows are ordered. The chooser test drives the search box, including a search overtaken by a
 * newer one. It then checks the stored pick and the EventBus events posted, which this class
 * collects through its own subscriber.
 */
package com.ralrefen.openlauncher;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.ios.iphone.ios13.launcherios13.R;
import com.ralrefen.openlauncher.activity.settings.SettingsHideApps;
import com.ralrefen.openlauncher.activity.settings.SettingsHideAppsSelect;
import com.ralrefen.openlauncher.activity.settings.TouchChooseAppActivity;
import com.ralrefen.openlauncher.util.AppEvent;
import com.ralrefen.openlauncher.util.AppSettings;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class AppsTest {
    /**
     * Actions of every AppEvent received while this test is registered, kept in arrival order.
     */
    private final List<String> events = new ArrayList<>();

    @Subscribe
    public void onEvent(AppEvent event) {
        events.add(event.action);
    }

    /**
     * Runs before each test, so every screen sees the same apps, labelled Calculator, Clock and
     * Mail.
     */
    @Before
    public void installApps() {
        TestApps.install("com.example.calc", "Calculator");
        TestApps.install("com.example.clock", "Clock");
        TestApps.install("com.example.mail", "Mail");
    }

    /**
     * The list is measured and laid out first because findViewHolderForAdapterPosition returns
     * null for rows that have not been laid out; the 3000 px height leaves room for every row.
     */
    private static String label(RecyclerView list, int position) {
        list.measure(0, 0);
        list.layout(0, 0, 1000, 3000);
        return ((TextView) list.findViewHolderForAdapterPosition(position).itemView.findViewById(R.id.item_app_tvLabel)).getText().toString();
    }

    @Test
    public void hideTwoAppsAndSeeThemListed() throws Exception {
        SettingsHideApps hidden = Robolectric.buildActivity(SettingsHideApps.class).setup().get();
        // The picker is started some time after setup returns, so the test waits until a started
        // activity is queued before taking it.
        TestApps.waitFor(() -> shadowOf(hidden).peekNextStartedActivity() != null);
        Intent picker = shadowOf(hidden).getNextStartedActivity();
        assertEquals(SettingsHideAppsSelect.class.getName(), picker.getComponent().getClassName());

        SettingsHideAppsSelect select = Robolectric.buildActivity(SettingsHideAppsSelect.class, picker).setup().get();
        RecyclerView grid = select.findViewById(R.id.activity_settings_hide_apps_select_rcView);
        // Apps load asynchronously, so waiting for all three rows avoids reading an empty grid.
        TestApps.waitFor(() -> grid.getAdapter().getItemCount() == 3);
        assertEquals("Calculator", label(grid, 0));
        // Rows 0 and 2 are Calculator and Mail, while Clock stays unselected.
        grid.findViewHolderForAdapterPosition(0).itemView.performClick();
        grid.findViewHolderForAdapterPosition(2).itemView.performClick();
        // Apply finishes the picker and sets need_reload_apps in the app_settings preferences.
        select.findViewById(R.id.activity_settings_hide_apps_select_tvApply).performClick();
        assertTrue(select.isFinishing());
        assertTrue(RuntimeEnvironment.getApplication().getSharedPreferences("app_settings", 0).getBoolean("need_reload_apps", false));

        SettingsHideApps again = Robolectric.buildActivity(SettingsHideApps.class).setup().get();
        RecyclerView list = again.findViewById(R.id.activity_settings_hide_apps_rcView);
        TestApps.waitFor(() -> list.getAdapter().getItemCount() == 3);
        // The two hidden apps are listed first, in the order the picker showed them.
        assertEquals("Calculator", label(list, 0));
        assertEquals("Mail", label(list, 1));

        // Rebuilt without the picker's intent, the picker now puts the hidden apps ahead of the
        // rest, so Clock, the one left visible, moves from position 1 to position 2.
        SettingsHideAppsSelect reopened = Robolectric.buildActivity(SettingsHideAppsSelect.class).setup().get();
        RecyclerView order = reopened.findViewById(R.id.activity_settings_hide_apps_select_rcView);
        TestApps.waitFor(() -> order.getAdapter().getItemCount() == 3);
        assertEquals("Clock", label(order, 2));
    }

    @Test
    public void touchChooserSearchesAndStoresThePick() throws Exception {
        // Registration comes first so the events posted by the pick are captured; the test
        // unregisters at the end.
        EventBus.getDefault().register(this);
        // Extra "position" 2 names the touch-panel slot the chosen app is stored in, as
        // getTouchApp(2) checks below.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), TouchChooseAppActivity.class).putExtra("position", 2);
        TouchChooseAppActivity screen = Robolectric.buildActivity(TouchChooseAppActivity.class, intent).setup().get();
        RecyclerView list = screen.findViewById(R.id.touch_choose_app_rcView);
        screen.findViewById(R.id.touch_choose_app_actionbar_ivSearch).performClick();
        // A box cleared before its search ends shows every app.
        int all = list.getAdapter().getItemCount();
        ((TextView) screen.findViewById(R.id.touch_choose_app_actionbar_etSearch)).setText("CÁL");
        ((TextView) screen.findViewById(R.id.touch_choose_app_actionbar_etSearch)).setText("");
        // SERIAL_EXECUTOR runs tasks one at a time in order, so when this marker task counts down,
        // the searches queued by both text changes have finished. Idling the main looper then
        // delivers their results.
        java.util.concurrent.CountDownLatch searched = new java.util.concurrent.CountDownLatch(1);
        android.os.AsyncTask.SERIAL_EXECUTOR.execute(searched::countDown);
        searched.await();
        shadowOf(android.os.Looper.getMainLooper()).idle();
        // The late result for "CÁL" must not replace the full list produced for the newer empty
        // query.
        assertEquals(all, list.getAdapter().getItemCount());
        ((TextView) screen.findViewById(R.id.touch_choose_app_actionbar_etSearch)).setText("CÁL");
        // Upper case and an accented letter still match Calculator, and only Calculator.
        TestApps.waitFor(() -> list.getAdapter().getItemCount() == 1);
        assertEquals("Calculator", label(list, 0));
        list.findViewHolderForAdapterPosition(0).itemView.performClick();
        // The pick is stored as the package name and the activity class name joined by a dash.
        assertEquals("com.example.calc-com.example.calc.Main", AppSettings.get().getTouchApp(2));
        // Picking posts a resume action and then a show action, in that order.
        assertEquals(List.of("action_resume_touch_panel", "action_show_touch_panel"), events);
        EventBus.getDefault().unregister(this);
    }
}
