/*
 * Control center tile that draws either its image or a countdown number. setType(1) gives the
 * recorder image and picks its background from ScreenCapture.recordingState. setOnStartListener
 * starts a countdown driven by the tick Runnable, posted once a second; reset or a null listener
 * stops it. While countdown is above zero, onDraw draws the number in place of the image.
 */
package com.ralrefen.openlauncher.customview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

import com.ios.iphone.ios13.launcherios13.R;
import com.ralrefen.openlauncher.capture.ScreenCapture;
import com.ralrefen.openlauncher.util.StartCallback;

/**
 * A control center tile. Type 1 is the screen recorder: it shows the recording state, and when a
 * start listener is set it counts down 3, 2, 1 on itself before calling it.
 */
public class CCItemDb extends AppCompatImageView {
    /**
     * Ticks before the listener fires, one per second.
     */
    private static final int COUNTDOWN = 3;
    private int type;
    /**
     * Above zero means a countdown is running, and onDraw shows this number instead of the image.
     */
    private int countdown;
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public CCItemDb(Context context, AttributeSet attrs) {
        super(context, attrs);
        textPaint.setColor(Color.WHITE);
        textPaint.setTextAlign(Paint.Align.CENTER);
    }

    public void setType(int type) {
        this.type = type;
        if (type == 1) {
            setImageResource(R.drawable.ic_videocam_white_48dp);
            // Enabled background when recordingState equals 2, the plain one otherwise.
            setBackgroundResource(ScreenCapture.recordingState == 2
                    ? R.drawable.control_center_bg_bt_1x1_enable : R.drawable.control_center_bg_bt_1x1);
        }
    }

    /** Counts down on the tile, then calls the listener; null cancels a countdown. */
    public void setOnStartListener(final StartCallback callback) {
        // Any earlier countdown is cancelled first, so two never run at once, and the image is
        // redrawn.
        removeCallbacks(tick);
        countdown = 0;
        invalidate();
        if (callback != null) {
            startCallback = callback;
            countdown = COUNTDOWN;
            invalidate();
            // Trace: 3 shows at once, 2 after one second and 1 after two; at three seconds the
            // count reaches 0 and the listener runs.
            postDelayed(tick, 1000);
        }
    }

    /**
     * Set only when a countdown starts; tick calls it once the count reaches zero.
     */
    private StartCallback startCallback;

    private final Runnable tick = new Runnable() {
        @Override
        public void run() {
            countdown--;
            if (countdown > 0) {
                invalidate();
                postDelayed(this, 1000);
            } else {
                // The background turns to enabled before the listener runs.
                setBackgroundResource(R.drawable.control_center_bg_bt_1x1_enable);
                invalidate();
                startCallback.onStart();
            }
        }
    };

    /** Back to the idle recorder tile: no countdown, not recording. */
    public void reset() {
        removeCallbacks(tick);
        countdown = 0;
        // The image is restored only for type 1, but the plain background is restored for every
        // type.
        if (type == 1) {
            setImageResource(R.drawable.ic_videocam_white_48dp);
        }
        setBackgroundResource(R.drawable.control_center_bg_bt_1x1);
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (countdown > 0) {
            // Text size is half the view height, e.g. 50 px for a 100 px tile.
            textPaint.setTextSize(getHeight() / 2f);
            // Ascent is negative, so subtracting half of descent plus ascent moves the baseline
            // down and centres the digit vertically.
            canvas.drawText(String.valueOf(countdown), getWidth() / 2f,
                    getHeight() / 2f - (textPaint.descent() + textPaint.ascent()) / 2, textPaint);
        } else {
            super.onDraw(canvas);
        }
    }
}
