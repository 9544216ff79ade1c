/*
 * Stores one row per known id in each table, holding a status (1 enabled, 0 in the "more" list)
 * and a position. onCreate seeds both tables from the label arrays. The read methods pick rows by
 * status in position order and attach the label and icon found at index id - 1. The save methods
 * rewrite status and position for a given list inside one transaction. The set of ids is fixed
 * when the tables are created, because saving only updates rows that already exist.
 */
package com.ralrefen.openlauncher.util;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.ios.iphone.ios13.launcherios13.R;
import com.ralrefen.openlauncher.model.ControlCenterItem;
import com.ralrefen.openlauncher.model.SlideMenuItem;

import java.util.ArrayList;
import java.util.List;

/**
 * The launcher's database: the control center's tiles and the slide menu's entries, each with its
 * status (1 enabled, 0 in the "more" list) and position. Labels and icons follow the id.
 */
public class LauncherDatabase extends SQLiteOpenHelper {
    private static final String CONTROL_CENTER = "control_center_items";
    private static final String SLIDE_MENU = "slide_menu_items";
    /** Tiles the control center shows by default; the other ids start in the "more" list. */
    private static final int DEFAULT_CONTROL_CENTER_ENABLED = 8;
    /**
     * The first three slide menu ids start enabled.
     */
    private static final int DEFAULT_SLIDE_MENU_ENABLED = 3;

    /** Control center tiles by id 1..17, as ControlCenter.setItemIcon knows them. */
    private static final int[] CONTROL_CENTER_LABELS = {R.string.cc_item_flashlight, R.string.cc_item_location,
            R.string.cc_item_auto_brightness, R.string.cc_item_camera, R.string.cc_item_alarm,
            R.string.cc_item_calendar, R.string.cc_item_battery, R.string.cc_item_recorder,
            R.string.cc_item_contacts, R.string.cc_item_phone, R.string.cc_item_search,
            R.string.cc_item_email, R.string.cc_item_date, R.string.cc_item_locale,
            R.string.cc_item_security, R.string.cc_item_storage, R.string.cc_item_calculator};
    /**
     * Parallel to CONTROL_CENTER_LABELS: index id - 1 in both arrays belongs to the same tile, so
     * the two arrays must keep the same length and order.
     */
    private static final int[] CONTROL_CENTER_ICONS = {R.drawable.control_center_ic_flash_on,
            R.drawable.control_center_ic_location_on, R.drawable.control_center_ic_brighness_auto_on,
            R.drawable.control_center_ic_camera, R.drawable.control_center_ic_alarm,
            R.drawable.control_center_ic_calendar, R.drawable.control_center_ic_battery,
            R.drawable.control_center_bg_bt_circle, R.drawable.control_center_ic_contact,
            R.drawable.control_center_ic_phone_call, R.drawable.control_center_ic_search,
            R.drawable.control_center_ic_email, R.drawable.control_center_ic_date,
            R.drawable.control_center_ic_locale, R.drawable.control_center_ic_security,
            R.drawable.control_center_ic_storage, R.drawable.control_center_ic_calculator};
    /** Slide menu entries by id 1..5. */
    private static final int[] SLIDE_MENU_LABELS = {R.string.slide_menu_weather, R.string.slide_menu_search,
            R.string.slide_menu_calendar, R.string.slide_menu_battery, R.string.slide_menu_contacts};
    /**
     * Parallel to SLIDE_MENU_LABELS and indexed by id - 1.
     */
    private static final int[] SLIDE_MENU_ICONS = {R.drawable.control_center_ic_date,
            R.drawable.control_center_ic_search, R.drawable.control_center_ic_calendar,
            R.drawable.control_center_ic_battery, R.drawable.control_center_ic_contact};

    /**
     * Used only to turn label resource ids into text when rows are read.
     */
    private final Context context;

    public LauncherDatabase(Context context) {
        super(context, "launcher.db", null, 1);
        this.context = context;
    }

    /**
     * Runs only when launcher.db does not exist yet. With version 1 and an empty onUpgrade, ids
     * added to the arrays later get no rows in an existing database and never appear.
     */
    @Override
    public void onCreate(SQLiteDatabase db) {
        for (String table : new String[]{CONTROL_CENTER, SLIDE_MENU}) {
            // Both tables share one schema; the id is the item's key into the label and icon
            // arrays.
            db.execSQL("CREATE TABLE " + table + " (id INTEGER PRIMARY KEY, status INTEGER NOT NULL, position INTEGER NOT NULL)");
        }
        insertDefaults(db, CONTROL_CENTER, CONTROL_CENTER_LABELS.length, DEFAULT_CONTROL_CENTER_ENABLED);
        insertDefaults(db, SLIDE_MENU, SLIDE_MENU_LABELS.length, DEFAULT_SLIDE_MENU_ENABLED);
    }

    /**
     * Seeds ids 1..count at positions 0..count-1 and gives status 1 to the first `enabled` of
     * them. For the control center, ids 1..8 are enabled at positions 0..7, and ids 9..17 go to
     * the "more" list at positions 8..16.
     */
    private void insertDefaults(SQLiteDatabase db, String table, int count, int enabled) {
        for (int i = 0; i < count; i++) {
            ContentValues values = new ContentValues();
            values.put("id", i + 1);
            values.put("status", i < enabled ? 1 : 0);
            values.put("position", i);
            db.insert(table, null, values);
        }
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }

    /** The enabled tiles by position: the control center's slots follow this order. */
    public ArrayList<ControlCenterItem> getControlCenterItems() {
        // Returns the same result as getControlCenterEnabledItems.
        return getControlCenterEnabledItems();
    }

    public ArrayList<ControlCenterItem> getControlCenterEnabledItems() {
        return readControlCenter(1);
    }

    public ArrayList<ControlCenterItem> getControlCenterMoreItems() {
        return readControlCenter(0);
    }

    public void saveControlCenterItems(List<? extends ControlCenterItem> items) {
        save(CONTROL_CENTER, items);
    }

    public ArrayList<SlideMenuItem> getSlideMenuItems(boolean enabled) {
        ArrayList<SlideMenuItem> items = new ArrayList<>();
        for (int[] row : read(SLIDE_MENU, enabled ? 1 : 0)) {
            // row[0] is the id, row[1] the status and row[2] the position. An id outside 1..5
            // would throw ArrayIndexOutOfBoundsException.
            items.add(new SlideMenuItem(row[0], context.getString(SLIDE_MENU_LABELS[row[0] - 1]),
                    SLIDE_MENU_ICONS[row[0] - 1], row[1], row[2]));
        }
        return items;
    }

    public ArrayList<SlideMenuItem> getMoreSlideMenuItems() {
        return getSlideMenuItems(false);
    }

    public void updateSlideMenuItems(List<SlideMenuItem> items) {
        // Slide menu items go through the same save as control center tiles; the wildcard type
        // allows this because SlideMenuItem is a ControlCenterItem.
        save(SLIDE_MENU, items);
    }

    private ArrayList<ControlCenterItem> readControlCenter(int status) {
        ArrayList<ControlCenterItem> items = new ArrayList<>();
        for (int[] row : read(CONTROL_CENTER, status)) {
            items.add(new ControlCenterItem(row[0], context.getString(CONTROL_CENTER_LABELS[row[0] - 1]),
                    CONTROL_CENTER_ICONS[row[0] - 1], row[1], row[2]));
        }
        return items;
    }

    /** Rows of id, status and position with the given status, by position. */
    private List<int[]> read(String table, int status) {
        List<int[]> rows = new ArrayList<>();
        // The status is bound as an argument, and the table name is always one of the two
        // constants. Rows with the same position are ordered by id, and try-with-resources closes
        // the cursor.
        try (Cursor cursor = getReadableDatabase().rawQuery("SELECT id, status, position FROM " + table
                + " WHERE status = ? ORDER BY position, id", new String[]{String.valueOf(status)})) {
            while (cursor.moveToNext()) {
                rows.add(new int[]{cursor.getInt(0), cursor.getInt(1), cursor.getInt(2)});
            }
        }
        return rows;
    }

    /**
     * Matches rows by id, sets each item's position to its index in the list and copies its status
     * from the item. Rows not in the list keep their old values, and an id with no row changes
     * nothing. Saving the enabled list [5, 1] gives id 5 position 0 and id 1 position 1.
     */
    private void save(String table, List<? extends ControlCenterItem> items) {
        SQLiteDatabase db = getWritableDatabase();
        db.beginTransaction();
        try {
            for (int i = 0; i < items.size(); i++) {
                ControlCenterItem item = items.get(i);
                ContentValues values = new ContentValues();
                values.put("status", item.getStatus());
                values.put("position", i);
                db.update(table, values, "id = ?", new String[]{String.valueOf(item.getId())});
            }
            db.setTransactionSuccessful();
        } finally {
            // Ends the transaction. If an update threw before setTransactionSuccessful, every
            // update in the transaction is rolled back.
            db.endTransaction();
        }
    }
}
