/*
 * Holds one app cell from the item_app layout and fills it; HiddenAppsAdapter, HideAppItemAdapter
 * and TouchAppsAdapter all share it.
 */
package com.ralrefen.openlauncher.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.alnolor.base.view.TextViewExt;
import com.ios.iphone.ios13.launcherios13.R;

/**
 * An app's cell: its icon, a tick over it when marked, and its label.
 */
class AppHolder extends RecyclerView.ViewHolder {
    final ImageView ivIcon, ivTick;
    final TextViewExt tvLabel;

    AppHolder(ViewGroup parent) {
        super(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_app, parent, false));
        ivIcon = itemView.findViewById(R.id.item_app_ivIcon);
        ivTick = itemView.findViewById(R.id.item_app_ivTick);
        tvLabel = itemView.findViewById(R.id.item_app_tvLabel);
    }

    /**
     * Sets icon, label and tick together on every bind, so a recycled holder carries nothing over
     * from its last app.
     */
    void bind(android.graphics.drawable.Drawable icon, CharSequence label, boolean ticked) {
        ivIcon.setImageDrawable(icon);
        tvLabel.setText(label);
        // GONE rather than INVISIBLE, so an unticked cell keeps no space for the tick.
        ivTick.setVisibility(ticked ? View.VISIBLE : View.GONE);
    }
}
