/*
 * Lists apps to choose what a touch panel slot opens, with no tick on any row, and passes the
 * tapped App to the listener.
 */
package com.ralrefen.openlauncher.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.ralrefen.openlauncher.model.App;

import java.util.ArrayList;

/**
 * The apps to choose for a touch panel slot; a tap picks one.
 */
public class TouchAppsAdapter extends RecyclerView.Adapter<AppHolder> {
    private final OnAppSelectedListener listener;
    private final ArrayList<App> apps;

    public TouchAppsAdapter(Context context, OnAppSelectedListener listener, ArrayList<App> apps) {
        this.listener = listener;
        this.apps = apps;
    }

    @NonNull
    @Override
    public AppHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new AppHolder(parent);
    }

    @Override
    public void onBindViewHolder(@NonNull AppHolder holder, int position) {
        // Captured per bind, so the listener gets the App object this row shows now, not a
        // position.
        final App app = apps.get(position);
        holder.bind(app.getIcon(), app.getLabel(), false);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Called without a null check, so a listener must be given at construction.
                listener.onAppSelected(app);
            }
        });
    }

    @Override
    public int getItemCount() {
        return apps.size();
    }
}
