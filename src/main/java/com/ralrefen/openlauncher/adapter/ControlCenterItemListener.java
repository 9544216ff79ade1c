/*
 * Callbacks from a settings row: its drag handle was pressed, or the row was tapped with its item.
 */
package com.ralrefen.openlauncher.adapter;

import androidx.recyclerview.widget.RecyclerView;

import com.ralrefen.openlauncher.model.ControlCenterItem;

public interface ControlCenterItemListener {
    void onStartDrag(RecyclerView.ViewHolder viewHolder);

    void onItemClick(ControlCenterItem item);
}
