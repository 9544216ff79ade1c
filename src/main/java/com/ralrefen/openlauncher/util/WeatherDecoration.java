/*
 * RecyclerView decoration that draws a thin gray line beneath each row. getItemOffsets reserves a
 * gap of the same height under every item, and onDraw fills that gap with a rectangle, so the line
 * never overlaps the row content.
 */
package com.ralrefen.openlauncher.util;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.ios.iphone.ios13.launcherios13.R;

/**
 * A thin line between the weather rows.
 */
public class WeatherDecoration extends RecyclerView.ItemDecoration {
    private final Paint paint = new Paint();
    /**
     * Line thickness in pixels, fixed when the decoration is built.
     */
    private final int height;

    public WeatherDecoration(Context context) {
        paint.setColor(context.getColor(R.color.gray));
        // Half the display density, rounded, with a minimum of 1. Density 3.0 gives round(1.5) =
        // 2, density 1.0 gives round(0.5) = 1, and density 0.75 rounds to 0, which is raised to 1.
        height = Math.max(1, Math.round(context.getResources().getDisplayMetrics().density / 2));
    }

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        // Only the bottom is offset, so the line sits below each item and not above the first.
        outRect.set(0, 0, 0, height);
    }

    @Override
    public void onDraw(@NonNull Canvas canvas, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            // The rectangle starts at the child's bottom edge, which is exactly the gap reserved
            // by getItemOffsets.
            canvas.drawRect(child.getLeft(), child.getBottom(), child.getRight(), child.getBottom() + height, paint);
        }
    }
}
