/*
 * Shows a short message banner in a window over other apps, then removes it after a delay or on a
 * tap. show fills the inflated icon, title and message views, adds the view through the
 * WindowManager and posts hide for SHOW_TIME. The click listener set in the constructor hides the
 * banner first, then starts the shared openIntent. One banner can be hidden twice, once by the tap
 * and once by the timer, so hide swallows the failure of the second removal.
 */
package com.ralrefen.openlauncher.customview;

import android.content.Context;
import android.content.Intent;
import android.graphics.PixelFormat;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.ios.iphone.ios13.launcherios13.R;

import app.base.core.utils.Logger;

/**
 * A banner at the top of the screen that hides by itself. A tap starts openIntent, the file that
 * the last capture saved.
 */
public class FloatingViewNotification extends FrameLayout {
    /**
     * Static, so every banner opens whatever intent was stored last; while it is null a tap only
     * hides the banner.
     */
    public static Intent openIntent;
    /**
     * Milliseconds from show to the automatic hide.
     */
    static final long SHOW_TIME = 3000;
    private final WindowManager windowManager;

    public FloatingViewNotification(Context context) {
        super(context);
        windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        inflate(context, R.layout.view_floating_notification, this);
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                hide();
                if (openIntent != null) {
                    try {
                        // A failed start, such as no activity for the intent, is only logged; the
                        // banner is already gone.
                        getContext().startActivity(openIntent);
                    } catch (Exception e) {
                        Logger.error("open floating notification", e);
                    }
                }
            }
        });
    }

    public void show(int icon, String title, String msg) {
        ((ImageView) findViewById(R.id.floating_notification_ivIcon)).setImageResource(icon);
        ((TextView) findViewById(R.id.floating_notification_tvTitle)).setText(title);
        ((TextView) findViewById(R.id.floating_notification_tvMsg)).setText(msg);
        // Full width, as tall as its content and not focusable, so key input keeps going to the
        // app below.
        WindowManager.LayoutParams lp = new WindowManager.LayoutParams(WindowManager.LayoutParams.MATCH_PARENT,
                WindowManager.LayoutParams.WRAP_CONTENT, WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY,
                WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE, PixelFormat.TRANSLUCENT);
        lp.gravity = Gravity.TOP;
        try {
            windowManager.addView(this, lp);
        } catch (Exception e) {
            Logger.error("show floating notification", e);
        }
        postDelayed(new Runnable() {
            @Override
            public void run() {
                hide();
            }
        }, SHOW_TIME);
    }

    public void hide() {
        try {
            windowManager.removeView(this);
        } catch (Exception ignored) {
        }
    }
}
