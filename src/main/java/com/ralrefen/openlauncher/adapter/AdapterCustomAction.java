/*
 * Shows the actions one touch-button slot can run as radio buttons. The checked row is the one
 * whose id matches the action stored for that slot in AppSettings. The adapter never stores a
 * choice itself: a tap only hands the row's position to the listener. The check moves only after
 * the new action has been stored and the list has been rebound.
 */
package com.ralrefen.openlauncher.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.ios.iphone.ios13.launcherios13.R;
import com.ralrefen.openlauncher.model.CustomActionItem;
import com.ralrefen.openlauncher.util.AppSettings;

import java.util.ArrayList;

/**
 * The actions a touch button slot can run, the stored one marked; a tap picks one.
 */
public class AdapterCustomAction extends RecyclerView.Adapter<AdapterCustomAction.Holder> {
    private final Context context;
    private final ArrayList<CustomActionItem> items;
    /**
     * Which slot's stored action decides the checked row. It is read again on every bind.
     */
    private final int slot;
    private ActionSelectListener listener;

    public AdapterCustomAction(Context context, ArrayList<CustomActionItem> items, int slot) {
        this.context = context;
        this.items = items;
        this.slot = slot;
    }

    public void setActionSelectListener(ActionSelectListener listener) {
        this.listener = listener;
    }

    @NonNull
    @Override
    public Holder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new Holder(LayoutInflater.from(context).inflate(R.layout.item_custom_action, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull final Holder holder, int position) {
        CustomActionItem item = items.get(position);
        holder.rbAction.setText(item.getLabel());
        // Compared on every bind, so the check follows the setting. If two items share the stored
        // id, both show as checked.
        holder.rbAction.setChecked(item.getId() == AppSettings.get().getTouchCustomAction(slot));
        holder.rbAction.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listener is set after construction and may be missing; until it is set, taps
                // do nothing.
                if (listener != null) {
                    // The position is read at tap time rather than captured at bind, so it stays
                    // correct after rows move.
                    listener.onActionSelected(holder.getAdapterPosition());
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    static class Holder extends RecyclerView.ViewHolder {
        final RadioButton rbAction;

        Holder(View view) {
            super(view);
            rbAction = view.findViewById(R.id.item_custom_action_rb);
        }
    }
}
