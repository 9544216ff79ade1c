/*
 * Reuses ControlCenterSettingsAdapter's rows, dragging and reordering for a list of SlideMenuItem.
 * Its setListener wraps a SlideMenuListener in the base listener type, so callers get a
 * SlideMenuItem back without casting.
 */
package com.ralrefen.openlauncher.adapter;

import android.content.Context;

import androidx.recyclerview.widget.RecyclerView;

import com.ralrefen.openlauncher.model.ControlCenterItem;
import com.ralrefen.openlauncher.model.SlideMenuItem;

import java.util.ArrayList;

/**
 * The slide menu's rows: the same rows as the control center's, for slide menu entries.
 */
public class SlideMenuSettingsAdapter extends ControlCenterSettingsAdapter {
    public SlideMenuSettingsAdapter(Context context, ArrayList<SlideMenuItem> items, boolean enabled) {
        super(context, items, enabled);
    }

    public void setListener(final SlideMenuListener listener) {
        setListener(new ControlCenterItemListener() {
            @Override
            public void onStartDrag(RecyclerView.ViewHolder viewHolder) {
                listener.onStartDrag(viewHolder);
            }

            @Override
            public void onItemClick(ControlCenterItem item) {
                // The cast holds because the only list handed to the base class holds
                // SlideMenuItem.
                listener.onItemClick((SlideMenuItem) item);
            }
        });
    }
}
