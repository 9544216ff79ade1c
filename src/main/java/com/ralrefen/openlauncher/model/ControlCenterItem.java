/*
 * Holds one list entry. The id, label and icon are fixed, while status and position change as
 * entries move between lists or are reordered.
 */
package com.ralrefen.openlauncher.model;

/**
 * A stored list entry: status 1 while enabled, 0 while in the "more" list; position orders the
 * enabled entries.
 */
public class ControlCenterItem {
    /**
     * Fixed for the entry's life; the setters change only status and position.
     */
    private final int id;
    private final String label;
    private final int icon;
    private int status;
    private int position;

    public ControlCenterItem(int id, String label, int icon, int status, int position) {
        this.id = id;
        this.label = label;
        this.icon = icon;
        this.status = status;
        this.position = position;
    }

    public int getId() {
        return id;
    }

    public String getLabel() {
        return label;
    }

    public int getIcon() {
        return icon;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public int getPosition() {
        return position;
    }

    /**
     * Nothing here keeps positions unique or contiguous; callers set them.
     */
    public void setPosition(int position) {
        this.position = position;
    }
}
