/*
 * Shows the built-in wallpaper images from the static WallpaperImages.images array, one image per
 * row. A tap opens WallpaperActivityPreview with the row's index passed as the int extra
 * "position".
 */
package com.ralrefen.openlauncher.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.ios.iphone.ios13.launcherios13.R;
import com.ralrefen.openlauncher.activity.settings.WallpaperActivityPreview;
import com.ralrefen.openlauncher.util.WallpaperImages;

/**
 * The built-in wallpapers; a tap opens one in the preview.
 */
public class WallpaperAdapter extends RecyclerView.Adapter<WallpaperAdapter.Holder> {
    /**
     * Used both to inflate rows and to start the preview activity.
     */
    private final Context context;

    public WallpaperAdapter(Context context) {
        this.context = context;
    }

    @NonNull
    @Override
    public Holder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new Holder(LayoutInflater.from(context).inflate(R.layout.item_wallpaper, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull final Holder holder, int position) {
        // Rows map to the array by index, and the item count is the array's length, so every
        // position has an image.
        holder.ivWallpaper.setImageResource(WallpaperImages.images[position]);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The index is read at tap time and sent under the key "position"; the receiving
                // activity must read it with the same key.
                context.startActivity(new Intent(context, WallpaperActivityPreview.class).putExtra("position", holder.getAdapterPosition()));
            }
        });
    }

    @Override
    public int getItemCount() {
        return WallpaperImages.images.length;
    }

    static class Holder extends RecyclerView.ViewHolder {
        final ImageView ivWallpaper;

        Holder(View view) {
            super(view);
            ivWallpaper = view.findViewById(R.id.item_wallpaper_iv);
        }
    }
}
