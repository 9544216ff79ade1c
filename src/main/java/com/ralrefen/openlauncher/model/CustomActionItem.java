/*
 * Pairs a touch-button action number with the label shown for it; both are fixed once built.
 */
package com.ralrefen.openlauncher.model;

/**
 * A touch button action: its number (0..9) and label.
 */
public class CustomActionItem {
    private final int id;
    private final String label;

    public CustomActionItem(int id, String label) {
        this.id = id;
        this.label = label;
    }

    public int getId() {
        return id;
    }

    public String getLabel() {
        return label;
    }
}
