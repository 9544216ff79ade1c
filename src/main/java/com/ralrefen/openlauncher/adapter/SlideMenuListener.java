/*
 * Callbacks from a slide menu settings row: its handle was pressed to drag, or the row was tapped.
 */
package com.ralrefen.openlauncher.adapter;

import androidx.recyclerview.widget.RecyclerView;

import com.ralrefen.openlauncher.model.SlideMenuItem;

public interface SlideMenuListener {
    void onStartDrag(RecyclerView.ViewHolder viewHolder);

    void onItemClick(SlideMenuItem item);
}
