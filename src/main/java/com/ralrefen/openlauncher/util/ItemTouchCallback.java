/*
 * Lets ItemTouchHelper move rows up and down and passes each move to the adapter's onItemMove.
 * Swiping is turned off.
 */
package com.ralrefen.openlauncher.util;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

import com.ralrefen.openlauncher.adapter.ControlCenterSettingsAdapter;

/**
 * Reorders a list by dragging; the drag starts from a row's handle, not from a long press.
 */
public class ItemTouchCallback extends ItemTouchHelper.Callback {
    private final ControlCenterSettingsAdapter adapter;

    public ItemTouchCallback(ControlCenterSettingsAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public int getMovementFlags(@NonNull RecyclerView recyclerView, @NonNull RecyclerView.ViewHolder viewHolder) {
        // The swipe flags are 0, so onSwiped is never reached.
        return makeMovementFlags(ItemTouchHelper.UP | ItemTouchHelper.DOWN, 0);
    }

    @Override
    public boolean onMove(@NonNull RecyclerView recyclerView, @NonNull RecyclerView.ViewHolder from, @NonNull RecyclerView.ViewHolder to) {
        // The adapter updates its own list. Returning true tells ItemTouchHelper the move was
        // accepted, so the drag continues from the new slot.
        adapter.onItemMove(from.getAdapterPosition(), to.getAdapterPosition());
        return true;
    }

    @Override
    public boolean isLongPressDragEnabled() {
        // With long press off, a drag starts only when code calls the helper's startDrag.
        return false;
    }

    @Override
    public void onSwiped(@NonNull RecyclerView.ViewHolder viewHolder, int direction) {
    }
}
