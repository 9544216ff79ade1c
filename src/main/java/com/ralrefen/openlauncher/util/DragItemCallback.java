/*
 * Reuses ItemTouchCallback's vertical drag reordering for the slide menu settings list.
 */
package com.ralrefen.openlauncher.util;

import com.ralrefen.openlauncher.adapter.SlideMenuSettingsAdapter;

/**
 * The slide menu's drag callback: the same reordering as the control center's list.
 */
public class DragItemCallback extends ItemTouchCallback {
    /**
     * SlideMenuSettingsAdapter is passed where a ControlCenterSettingsAdapter is expected, so it
     * must extend that type.
     */
    public DragItemCallback(SlideMenuSettingsAdapter adapter) {
        super(adapter);
    }
}
