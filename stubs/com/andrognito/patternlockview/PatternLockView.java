package com.andrognito.patternlockview;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.andrognito.patternlockview.listener.PatternLockViewListener;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the pattern lock library, which no registry serves here: a 3x3 grid of dots; a
 * finger joins dots into a pattern, and the listeners hear its start, progress and end. Only the
 * members that the app calls.
 */
public class PatternLockView extends View {
    /** View modes: 0 a correct pattern, 1 while drawing, 2 a wrong one. */
    public static final int WRONG = 2;

    private final List<PatternLockViewListener> listeners = new ArrayList<>();
    private final List<Dot> pattern = new ArrayList<>();
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private int viewMode = 1;

    public PatternLockView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void addPatternLockListener(PatternLockViewListener listener) {
        listeners.add(listener);
    }

    public void clearPattern() {
        pattern.clear();
        viewMode = 1;
        invalidate();
        for (PatternLockViewListener listener : listeners) {
            listener.onCleared();
        }
    }

    public void setViewMode(int viewMode) {
        this.viewMode = viewMode;
        invalidate();
    }

    private float cellWidth() {
        return (getWidth() - getPaddingLeft() - getPaddingRight()) / 3f;
    }

    private float cellHeight() {
        return (getHeight() - getPaddingTop() - getPaddingBottom()) / 3f;
    }

    /** The dot under a point, when the point is within the inner half of its cell. */
    private Dot dotAt(float x, float y) {
        float w = cellWidth(), h = cellHeight();
        int column = (int) ((x - getPaddingLeft()) / w);
        int row = (int) ((y - getPaddingTop()) / h);
        if (row < 0 || row >= 3 || column < 0 || column >= 3) {
            return null;
        }
        float cx = getPaddingLeft() + (column + 0.5f) * w, cy = getPaddingTop() + (row + 0.5f) * h;
        float radius = Math.min(w, h) / 4;
        return Math.abs(x - cx) <= radius && Math.abs(y - cy) <= radius ? new Dot(row, column) : null;
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                pattern.clear();
                viewMode = 1;
                for (PatternLockViewListener listener : listeners) {
                    listener.onStarted();
                }
                addDot(event.getX(), event.getY());
                return true;
            case MotionEvent.ACTION_MOVE:
                addDot(event.getX(), event.getY());
                return true;
            // Listeners always get onComplete here, even with an empty pattern, unlike the
            // library, which reports a finished pattern only when at least one dot was hit.
            case MotionEvent.ACTION_UP:
                addDot(event.getX(), event.getY());
                List<Dot> done = new ArrayList<>(pattern);
                for (PatternLockViewListener listener : listeners) {
                    listener.onComplete(done);
                }
                return true;
            // Cancel is ignored and leaves the pattern as it stands, where the library clears the
            // pattern and notifies onCleared.
            default:
                return true;
        }
    }

    private void addDot(float x, float y) {
        Dot dot = dotAt(x, y);
        if (dot != null && !pattern.contains(dot)) {
            pattern.add(dot);
            invalidate();
            List<Dot> progress = new ArrayList<>(pattern);
            for (PatternLockViewListener listener : listeners) {
                listener.onProgress(progress);
            }
        }
    }

    /**
     * Only the dots are drawn, as plain circles with no lines joining them, unlike the library,
     * which draws the path between selected dots.
     */
    @Override
    protected void onDraw(Canvas canvas) {
        float w = cellWidth(), h = cellHeight();
        int selected = viewMode == WRONG ? Color.rgb(255, 59, 48) : viewMode == 0 ? Color.rgb(52, 199, 89) : Color.rgb(0, 122, 255);
        for (int row = 0; row < 3; row++) {
            for (int column = 0; column < 3; column++) {
                paint.setColor(pattern.contains(new Dot(row, column)) ? selected : Color.GRAY);
                canvas.drawCircle(getPaddingLeft() + (column + 0.5f) * w, getPaddingTop() + (row + 0.5f) * h,
                        Math.min(w, h) / 8, paint);
            }
        }
    }

    /** A dot of the grid by its row and column. */
    public static class Dot {
        private final int row;
        private final int column;

        Dot(int row, int column) {
            this.row = row;
            this.column = column;
        }

        public int getId() {
            return row * 3 + column;
        }

        @Override
        public boolean equals(Object other) {
            return other instanceof Dot && ((Dot) other).getId() == getId();
        }

        @Override
        public int hashCode() {
            return getId();
        }
    }
}
