/*
 * Robolectric tests for the control-centre and slide-menu editors, each of which shows an enabled
 * list beside a "more" list. Tapping an enabled row moves it to the head of the more list, and
 * tapping a more row appends it to the enabled list. Changes stay on screen only until the
 * control-centre back dialog is answered with Yes, or the slide menu's Done is pressed; only then
 * are they written to the application's database, which the tests read back by id. One test also
 * checks that the overlay service's control-centre panel draws the saved list.
 */
package com.ralrefen.openlauncher;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import com.ios.iphone.ios13.launcherios13.R;
import com.ralrefen.openlauncher.activity.settings.SettingsActivityNewV3;
import com.ralrefen.openlauncher.activity.settings.SettingsControlCenter;
import com.ralrefen.openlauncher.activity.settings.SettingsSlideMenu;
import com.ralrefen.openlauncher.adapter.ControlCenterSettingsAdapter;
import com.ralrefen.openlauncher.model.ControlCenterItem;
import com.ralrefen.openlauncher.model.SlideMenuItem;
import com.ralrefen.openlauncher.service.OverlayService;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class ItemListsTest {
    /**
     * Lays the list out in a 1000 x 5000 area so the view holder for the row exists before it is
     * clicked.
     */
    private static void tapRow(Activity activity, int listId, int row) {
        RecyclerView list = activity.findViewById(listId);
        list.measure(0, 0);
        list.layout(0, 0, 1000, 5000);
        list.findViewHolderForAdapterPosition(row).itemView.performClick();
    }

    /**
     * Reduces items to their ids so whole orderings can be compared with List.of.
     */
    private static List<Integer> ids(List<? extends ControlCenterItem> items) {
        List<Integer> ids = new java.util.ArrayList<>();
        for (ControlCenterItem item : items) {
            ids.add(item.getId());
        }
        return ids;
    }

    /**
     * Pressing back on the editor asks whether to keep the changes. The chosen dialog button
     * answers, and idling the main looper runs the work the answer posted, such as the save.
     */
    private static void leaveControlCenter(SettingsControlCenter screen, int button) {
        screen.onBackPressed();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(button).performClick();
        org.robolectric.Shadows.shadowOf(android.os.Looper.getMainLooper()).idle();
    }

    @Test
    public void controlCenterMovesAreSavedOnYesAndDroppedOnNo() {
        Application app = (Application) org.robolectric.RuntimeEnvironment.getApplication();
        SettingsControlCenter screen = Robolectric.buildActivity(SettingsControlCenter.class).setup().get();
        // The default enabled items are ids 1 to 8. Tapping row 0 moves id 1 out, leaving 2 to 8
        // and putting 1 first in the more list.
        tapRow(screen, R.id.activity_settings_cc_rcView, 0);
        leaveControlCenter(screen, DialogInterface.BUTTON_POSITIVE);
        assertEquals(List.of(2, 3, 4, 5, 6, 7, 8), ids(app.database.getControlCenterItems()));
        assertEquals(1, app.database.getControlCenterMoreItems().get(0).getId());

        screen = Robolectric.buildActivity(SettingsControlCenter.class).setup().get();
        // The rebuilt screen reads the seven saved items.
        assertEquals(7, ((RecyclerView) screen.findViewById(R.id.activity_settings_cc_rcView)).getAdapter().getItemCount());
        tapRow(screen, R.id.activity_settings_cc_rcView, 0);
        // Answering No finishes the screen and leaves the database as it was last saved.
        leaveControlCenter(screen, DialogInterface.BUTTON_NEGATIVE);
        assertTrue(screen.isFinishing());
        assertEquals(List.of(2, 3, 4, 5, 6, 7, 8), ids(app.database.getControlCenterItems()));
    }

    @Test
    @Config(qualifiers = "w360dp-h640dp")
    public void controlCenterSaveIsWhatTheListsAndTheOverlayShow() {
        Application app = (Application) org.robolectric.RuntimeEnvironment.getApplication();
        // startCommand(0, 1) draws the control centre once, so service.controlCenter exists before
        // the settings change.
        OverlayService service = Robolectric.buildService(OverlayService.class,
                new Intent(OverlayService.ACION_DRAW_CONTROL_CENTER)).create().startCommand(0, 1).get();
        SettingsActivityNewV3 hub = Robolectric.buildActivity(SettingsActivityNewV3.class).setup().get();
        hub.findViewById(R.id.activity_settings_control_center).performClick();
        // The hub's control-centre row starts the editor, and this intent is reused to rebuild the
        // editor below.
        Intent opened = shadowOf(hub).getNextStartedActivity();
        SettingsControlCenter screen = Robolectric.buildActivity(SettingsControlCenter.class, opened).setup().get();
        // Every row of the more list is laid out, so scrolling the screen reaches each one.
        RecyclerView more = screen.findViewById(R.id.activity_settings_cc_rcMore);
        assertEquals(9, more.getChildCount());
        // Trace from enabled [1..8] and more [9..17]. Two more-taps append 9 and 10. Two
        // enabled-taps remove 1 and then 2, each going to the head of more. The last more-tap
        // appends 2 again, and the move swaps 3 and 4, giving [4, 3, 5, ..., 10, 2].
        tapRow(screen, R.id.activity_settings_cc_rcMore, 0);
        tapRow(screen, R.id.activity_settings_cc_rcMore, 0);
        tapRow(screen, R.id.activity_settings_cc_rcView, 0);
        tapRow(screen, R.id.activity_settings_cc_rcView, 0);
        tapRow(screen, R.id.activity_settings_cc_rcMore, 0);
        RecyclerView list = screen.findViewById(R.id.activity_settings_cc_rcView);
        ((ControlCenterSettingsAdapter) list.getAdapter()).onItemMove(0, 1);
        leaveControlCenter(screen, DialogInterface.BUTTON_POSITIVE);

        List<Integer> saved = List.of(4, 3, 5, 6, 7, 8, 9, 10, 2);
        assertEquals(saved, ids(app.database.getControlCenterItems()));
        screen = Robolectric.buildActivity(SettingsControlCenter.class, opened).setup().get();
        RecyclerView shown = screen.findViewById(R.id.activity_settings_cc_rcView);
        // Each rebuilt row shows the label of the saved item at the same index, so the list is
        // drawn in saved order.
        for (int i = 0; i < saved.size(); i++) {
            TextView label = shown.getChildAt(i).findViewById(R.id.item_settings_list_tvLabel);
            assertEquals(app.database.getControlCenterItems().get(i).getLabel(), label.getText().toString());
        }
        // The more list keeps 1 first, followed by the untouched 11 to 17.
        assertEquals(List.of(1, 11, 12, 13, 14, 15, 16, 17), ids(app.database.getControlCenterMoreItems()));
        // Replays the service start that the save queued, under start id 2. The two-second idle
        // lets the panel's delayed redraw run.
        service.onStartCommand(shadowOf(app).getNextStartedService(), 0, 2);
        shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(2));
        ImageView first = service.controlCenter.findViewById(R.id.dbIv0);
        // The first slot holds id 4, drawn with the camera icon; the ninth holds id 2, drawn with
        // the location icon.
        assertEquals(R.drawable.control_center_ic_camera, shadowOf(first.getDrawable()).getCreatedFromResId());
        ImageView ninth = service.controlCenter.findViewById(R.id.dbIv8);
        assertEquals(View.VISIBLE, ninth.getVisibility());
        assertEquals(R.drawable.control_center_ic_location_on, shadowOf(ninth.getDrawable()).getCreatedFromResId());
        // With nine saved items, the tenth slot stays invisible.
        assertEquals(View.INVISIBLE, service.controlCenter.findViewById(R.id.dbIv9).getVisibility());
        // Attached again, the same panel lays out a longer list stored since.
        ControlCenterItem flash = app.database.getControlCenterMoreItems().get(0);
        // Setting status 1 on id 1 and saving it alone adds it to the enabled list without the
        // editor, so the re-attached panel shows ten items.
        flash.setStatus(1);
        app.database.saveControlCenterItems(List.of(flash));
        service.controlCenter.attachToWindow();
        shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(2));
        assertEquals(View.VISIBLE, service.controlCenter.findViewById(R.id.dbIv9).getVisibility());
    }

    @Test
    public void controlCenterHoldsAtMostTwelveItems() {
        Application app = (Application) org.robolectric.RuntimeEnvironment.getApplication();
        SettingsControlCenter screen = Robolectric.buildActivity(SettingsControlCenter.class).setup().get();
        for (int i = 0; i < 5; i++) {
            tapRow(screen, R.id.activity_settings_cc_rcMore, 0);
        }
        assertEquals(screen.getString(R.string.control_center_settings_max_8), ShadowToast.getTextOfLatestToast());
        leaveControlCenter(screen, DialogInterface.BUTTON_POSITIVE);
        assertEquals(List.of(1, 2, 3, 4, 5, 6, 7, 8, 9, 10, 11, 12), ids(app.database.getControlCenterItems()));
    }

    @Test
    public void controlCenterDragReorderIsSaved() {
        Application app = (Application) org.robolectric.RuntimeEnvironment.getApplication();
        SettingsControlCenter screen = Robolectric.buildActivity(SettingsControlCenter.class).setup().get();
        RecyclerView list = screen.findViewById(R.id.activity_settings_cc_rcView);
        ((ControlCenterSettingsAdapter) list.getAdapter()).onItemMove(0, 1);
        leaveControlCenter(screen, DialogInterface.BUTTON_POSITIVE);
        List<ControlCenterItem> saved = app.database.getControlCenterItems();
        assertEquals(List.of(2, 1, 3, 4, 5, 6, 7, 8), ids(saved));
        // Saving also rewrites each item's position to its new index, so id 1, now second, has
        // position 1.
        assertEquals(1, saved.get(1).getPosition());
    }

    @Test
    public void slideMenuSavesOnDoneOnly() {
        Application app = (Application) org.robolectric.RuntimeEnvironment.getApplication();
        SettingsSlideMenu screen = Robolectric.buildActivity(SettingsSlideMenu.class).setup().get();
        // Adds the first item of the more list, then Cancel discards it, so the saved enabled list
        // is still 1, 2, 3.
        tapRow(screen, R.id.activity_settings_slide_menu_rcView_more, 0);
        screen.findViewById(R.id.activity_settings_slide_menu_tvCancel).performClick();
        assertEquals(List.of(1, 2, 3), ids(app.database.getSlideMenuItems(true)));

        screen = Robolectric.buildActivity(SettingsSlideMenu.class).setup().get();
        // Row 1 (id 2) moves to the more list; Done saves enabled [1, 3] with 2 at the head of
        // more.
        tapRow(screen, R.id.activity_settings_slide_menu_rcView, 1);
        screen.findViewById(R.id.activity_settings_slide_menu_tvDone).performClick();
        List<SlideMenuItem> enabled = app.database.getSlideMenuItems(true);
        assertEquals(List.of(1, 3), ids(enabled));
        assertEquals(2, app.database.getMoreSlideMenuItems().get(0).getId());

        screen = Robolectric.buildActivity(SettingsSlideMenu.class).setup().get();
        // Adding id 2 back appends it, so it is saved last rather than in its old place.
        tapRow(screen, R.id.activity_settings_slide_menu_rcView_more, 0);
        screen.findViewById(R.id.activity_settings_slide_menu_tvDone).performClick();
        assertEquals(List.of(1, 3, 2), ids(app.database.getSlideMenuItems(true)));
    }
}
