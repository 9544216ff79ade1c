/*
 * Lists every app from its HideAppItem, ticking those whose state equals the Gone ordinal. A tap
 * flips the item's state between the Gone and Visible ordinals and rebinds that row. The change is
 * made in place, in the list the caller passed in.
 */
package com.ralrefen.openlauncher.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.ralrefen.openlauncher.model.App;
import com.ralrefen.openlauncher.model.HideAppItem;
import com.ralrefen.openlauncher.util.AppVisibilityState;

import java.util.ArrayList;

/**
 * Every app with a tick on the hidden ones; a tap toggles an app between shown and hidden.
 */
public class HideAppItemAdapter extends RecyclerView.Adapter<AppHolder> {
    /**
     * States are held as ints, so the enum's ordinals are compared rather than the enum itself.
     */
    private static final int GONE = AppVisibilityState.Visibility.Gone.ordinal();
    private static final int VISIBLE = AppVisibilityState.Visibility.Visible.ordinal();
    private final ArrayList<HideAppItem> items;

    public HideAppItemAdapter(Context context, ArrayList<HideAppItem> items) {
        this.items = items;
    }

    @NonNull
    @Override
    public AppHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new AppHolder(parent);
    }

    @Override
    public void onBindViewHolder(@NonNull final AppHolder holder, int position) {
        final HideAppItem item = items.get(position);
        App app = item.getItem().getApp();
        holder.bind(app.getIcon(), app.getLabel(), item.getState() == GONE);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Gone becomes Visible; any other state, Visible or not, becomes Gone.
                item.setState(item.getState() == GONE ? VISIBLE : GONE);
                // Rebinds only this row, so its tick follows the new state; the position is read
                // at tap time.
                notifyItemChanged(holder.getAdapterPosition());
            }
        });
    }

    @Override
    public int getItemCount() {
        return items.size();
    }
}
