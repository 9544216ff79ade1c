/*
 * Adds nothing to ControlCenterItem; the separate type only keeps slide menu entries apart from
 * control center ones.
 */
package com.ralrefen.openlauncher.model;

/**
 * A slide menu entry; it is stored and listed like a control center entry.
 */
public class SlideMenuItem extends ControlCenterItem {
    public SlideMenuItem(int id, String label, int icon, int status, int position) {
        super(id, label, icon, status, position);
    }
}
