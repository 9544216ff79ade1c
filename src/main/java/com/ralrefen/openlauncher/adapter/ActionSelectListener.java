/*
 * Callback through which the custom action list reports the adapter position of the tapped row.
 */
package com.ralrefen.openlauncher.adapter;

public interface ActionSelectListener {
    void onActionSelected(int position);
}
