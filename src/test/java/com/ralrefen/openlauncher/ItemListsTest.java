package com.ralrefen.openlauncher;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.DialogInterface;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import com.ios.iphone.ios13.launcherios13.R;
import com.ralrefen.openlauncher.activity.settings.SettingsControlCenter;
import com.ralrefen.openlauncher.activity.settings.SettingsSlideMenu;
import com.ralrefen.openlauncher.adapter.ControlCenterSettingsAdapter;
import com.ralrefen.openlauncher.model.ControlCenterItem;
import com.ralrefen.openlauncher.model.SlideMenuItem;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class ItemListsTest {
    private static void tapRow(Activity activity, int listId, int row) {
        RecyclerView list = activity.findViewById(listId);
        list.measure(0, 0);
        list.layout(0, 0, 1000, 5000);
        list.findViewHolderForAdapterPosition(row).itemView.performClick();
    }

    private static List<Integer> ids(List<? extends ControlCenterItem> items) {
        List<Integer> ids = new java.util.ArrayList<>();
        for (ControlCenterItem item : items) {
            ids.add(item.getId());
        }
        return ids;
    }

    private static void leaveControlCenter(SettingsControlCenter screen, int button) {
        screen.onBackPressed();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(button).performClick();
        org.robolectric.Shadows.shadowOf(android.os.Looper.getMainLooper()).idle();
    }

    @Test
    public void controlCenterMovesAreSavedOnYesAndDroppedOnNo() {
        Application app = (Application) org.robolectric.RuntimeEnvironment.getApplication();
        SettingsControlCenter screen = Robolectric.buildActivity(SettingsControlCenter.class).setup().get();
        tapRow(screen, R.id.activity_settings_cc_rcView, 0);
        leaveControlCenter(screen, DialogInterface.BUTTON_POSITIVE);
        assertEquals(List.of(2, 3, 4, 5, 6, 7, 8), ids(app.database.getControlCenterItems()));
        assertEquals(1, app.database.getControlCenterMoreItems().get(0).getId());

        screen = Robolectric.buildActivity(SettingsControlCenter.class).setup().get();
        assertEquals(7, ((RecyclerView) screen.findViewById(R.id.activity_settings_cc_rcView)).getAdapter().getItemCount());
        tapRow(screen, R.id.activity_settings_cc_rcView, 0);
        leaveControlCenter(screen, DialogInterface.BUTTON_NEGATIVE);
        assertTrue(screen.isFinishing());
        assertEquals(List.of(2, 3, 4, 5, 6, 7, 8), ids(app.database.getControlCenterItems()));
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
        assertEquals(1, saved.get(1).getPosition());
    }

    @Test
    public void slideMenuSavesOnDoneOnly() {
        Application app = (Application) org.robolectric.RuntimeEnvironment.getApplication();
        SettingsSlideMenu screen = Robolectric.buildActivity(SettingsSlideMenu.class).setup().get();
        tapRow(screen, R.id.activity_settings_slide_menu_rcView_more, 0);
        screen.findViewById(R.id.activity_settings_slide_menu_tvCancel).performClick();
        assertEquals(List.of(1, 2, 3), ids(app.database.getSlideMenuItems(true)));

        screen = Robolectric.buildActivity(SettingsSlideMenu.class).setup().get();
        tapRow(screen, R.id.activity_settings_slide_menu_rcView, 1);
        screen.findViewById(R.id.activity_settings_slide_menu_tvDone).performClick();
        List<SlideMenuItem> enabled = app.database.getSlideMenuItems(true);
        assertEquals(List.of(1, 3), ids(enabled));
        assertEquals(2, app.database.getMoreSlideMenuItems().get(0).getId());
    }
}
