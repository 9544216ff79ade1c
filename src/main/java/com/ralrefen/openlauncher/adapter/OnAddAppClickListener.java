/*
 * Tells the owner that the add tile at the end of the list was tapped.
 */
package com.ralrefen.openlauncher.adapter;

public interface OnAddAppClickListener {
    void onAddClick();
}
