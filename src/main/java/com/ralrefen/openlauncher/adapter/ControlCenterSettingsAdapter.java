/*
 * Shows control center items as rows of icon and label for one of two lists: the enabled list,
 * with drag handles, or the other list, without. A tap reports the row's item to the listener. A
 * press on the handle asks the listener to start a drag. The drag's moves come back through
 * onItemMove, which reorders the caller's list in place and rewrites each item's position.
 */
package com.ralrefen.openlauncher.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.alnolor.base.view.TextViewExt;
import com.ios.iphone.ios13.launcherios13.R;
import com.ralrefen.openlauncher.model.ControlCenterItem;

import java.util.ArrayList;
import java.util.Collections;

/**
 * Rows of icon and label. In the enabled list each row has a drag handle; a tap on a row moves it
 * to the other list through the listener.
 */
public class ControlCenterSettingsAdapter extends RecyclerView.Adapter<ControlCenterSettingsAdapter.Holder> {
    private final Context context;
    /**
     * A wildcard list, so that SlideMenuSettingsAdapter can pass its own item type;
     * Collections.swap still works on it.
     */
    private final ArrayList<? extends ControlCenterItem> items;
    /**
     * True for the enabled list; only then are drag handles shown.
     */
    private final boolean enabled;
    private ControlCenterItemListener listener;

    public ControlCenterSettingsAdapter(Context context, ArrayList<? extends ControlCenterItem> items, boolean enabled) {
        this.context = context;
        this.items = items;
        this.enabled = enabled;
    }

    public void setListener(ControlCenterItemListener listener) {
        this.listener = listener;
    }

    /** Moves a row while it is dragged and numbers the positions anew in list order. */
    public void onItemMove(int from, int to) {
        // Swap first, then renumber every item from its index. Example: A, B, C sit at 0, 1, 2;
        // moving 1 to 2 gives A, C, B, so C gets 1 and B gets 2.
        Collections.swap(items, from, to);
        for (int i = 0; i < items.size(); i++) {
            items.get(i).setPosition(i);
        }
        // Tells RecyclerView a move happened, so it animates the two rows instead of rebinding all
        // of them.
        notifyItemMoved(from, to);
    }

    @NonNull
    @Override
    public Holder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new Holder(LayoutInflater.from(context).inflate(R.layout.item_settings_list, parent, false));
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public void onBindViewHolder(@NonNull final Holder holder, int position) {
        // Captured per bind, so a tap reports the item this row shows now.
        final ControlCenterItem item = items.get(position);
        holder.ivIcon.setImageResource(item.getIcon());
        holder.tvLabel.setText(item.getLabel());
        holder.ivDrag.setVisibility(enabled ? View.VISIBLE : View.GONE);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onItemClick(item);
                }
            }
        });
        holder.ivDrag.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Only the first touch of a gesture starts a drag, and only when a listener is
                // set.
                if (event.getActionMasked() == MotionEvent.ACTION_DOWN && listener != null) {
                    listener.onStartDrag(holder);
                }
                // Returns false so the touch is not consumed here.
                return false;
            }
        });
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    static class Holder extends RecyclerView.ViewHolder {
        final ImageView ivIcon, ivDrag;
        final TextViewExt tvLabel;

        Holder(View view) {
            super(view);
            ivIcon = view.findViewById(R.id.item_settings_list_ivIcon);
            ivDrag = view.findViewById(R.id.item_settings_list_ivDrag);
            tvLabel = view.findViewById(R.id.item_settings_list_tvLabel);
        }
    }
}
