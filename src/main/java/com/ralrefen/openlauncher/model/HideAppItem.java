/*
 * Wraps a desktop Item with a state that setState can change while the Item stays fixed.
 */
package com.ralrefen.openlauncher.model;

/**
 * An app in the hide-apps picker with its chosen visibility (AppVisibilityState.Visibility).
 */
public class HideAppItem {
    private final Item item;
    private int state;

    public HideAppItem(Item item, int state) {
        this.item = item;
        this.state = state;
    }

    public Item getItem() {
        return item;
    }

    public int getState() {
        return state;
    }

    public void setState(int state) {
        this.state = state;
    }
}
