/*
 * Shows the hidden apps followed by one extra add tile, which calls the listener when tapped. App
 * rows have no click action and never show a tick.
 */
package com.ralrefen.openlauncher.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.ios.iphone.ios13.launcherios13.R;
import com.ralrefen.openlauncher.model.App;

import java.util.ArrayList;

/**
 * The hidden apps, then a tile that adds more.
 */
public class HiddenAppsAdapter extends RecyclerView.Adapter<AppHolder> {
    private final Context context;
    private final ArrayList<App> apps;
    private final OnAddAppClickListener listener;

    public HiddenAppsAdapter(Context context, ArrayList<App> apps, OnAddAppClickListener listener) {
        this.context = context;
        this.apps = apps;
        this.listener = listener;
    }

    @NonNull
    @Override
    public AppHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new AppHolder(parent);
    }

    @Override
    public void onBindViewHolder(@NonNull AppHolder holder, int position) {
        // The add tile sits at the index just past the apps. Example: 3 apps use positions 0 to 2
        // and the tile is at 3; with no apps, the tile alone is at 0.
        if (position == apps.size()) {
            holder.bind(context.getDrawable(R.drawable.hide_apps_ic_add), context.getString(R.string.hide_apps_add), false);
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    listener.onAddClick();
                }
            });
        } else {
            App app = apps.get(position);
            holder.bind(app.getIcon(), app.getLabel(), false);
            // Clears the add tile's click handler, which a recycled holder may still carry.
            holder.itemView.setOnClickListener(null);
        }
    }

    @Override
    public int getItemCount() {
        // Always one more than the number of apps, for the add tile.
        return apps.size() + 1;
    }
}
