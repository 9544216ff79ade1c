/*
 * Builds one full-screen translucent panel that stays attached while the feature is on; it is
 * opened and closed by switching its visibility. The window settings are stored on the view
 * itself, so attachToWindow can add it again with getLayoutParams after removing any earlier
 * attachment. setShown(true) refreshes time and battery before the panel appears.
 */
package com.ralrefen.openlauncher.customview;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.PixelFormat;
import android.view.MotionEvent;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.ios.iphone.ios13.launcherios13.R;
import com.ralrefen.openlauncher.util.DateUtils;

/**
 * The notification center panel over other apps: time, date and battery. A swipe opens it; a tap
 * or a swipe up closes it.
 */
public class NotificationCenter extends FrameLayout {
    private final WindowManager windowManager;
    private final TextView tvTime, tvDate, tvBattery;

    public NotificationCenter(Context context) {
        super(context);
        windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        inflate(context, R.layout.view_notification_center, this);
        tvTime = findViewById(R.id.notification_center_tvTime);
        tvDate = findViewById(R.id.notification_center_tvDate);
        tvBattery = findViewById(R.id.notification_center_tvBattery);
        // Kept as the view's layout params for every later attachToWindow.
        setLayoutParams(new WindowManager.LayoutParams(WindowManager.LayoutParams.MATCH_PARENT,
                WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY,
                WindowManager.LayoutParams.FLAG_LAYOUT_IN_SCREEN, PixelFormat.TRANSLUCENT));
        // Starts hidden: attaching puts the window in place, but only setShown(true) makes it
        // visible.
        setVisibility(GONE);
    }

    public void attachToWindow() {
        // Removing first means a second attach does not fail on a view that is already added.
        removeFromWindow();
        try {
            windowManager.addView(this, getLayoutParams());
        } catch (Exception ignored) {
        }
    }

    public void removeFromWindow() {
        try {
            windowManager.removeView(this);
        } catch (Exception ignored) {
        }
    }

    public void setShown(boolean shown) {
        if (shown) {
            updateTime(DateUtils.getTime(), DateUtils.getDate());
            updateBattery();
        }
        setVisibility(shown ? VISIBLE : GONE);
    }

    public void updateTime(String time, String date) {
        tvTime.setText(time);
        tvDate.setText(date);
    }

    public void updateBattery() {
        DateUtils.showBatteryPercent(tvBattery);
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // A tap and a swipe up both end in ACTION_UP: either closes the panel.
        if (event.getActionMasked() == MotionEvent.ACTION_UP) {
            setShown(false);
        }
        // Consuming every event, starting with ACTION_DOWN, is what makes the ACTION_UP come here.
        return true;
    }
}
