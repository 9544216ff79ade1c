/*
 * Runs the home screen and publishes itself in a static field, so receivers elsewhere can reach
 * its status bar. The minute tick broadcast keeps the time fresh. StatusBar wraps the two text
 * views. RecorderView runs the countdown on a main-thread handler and calls back when recording
 * should start. The status bar is filled once in onCreate and again whenever the control center
 * closes.
 */
package com.ralrefen.openlauncher.activity;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.ios.iphone.ios13.launcherios13.R;
import com.ralrefen.openlauncher.util.DateUtils;
import com.ralrefen.openlauncher.util.StartCallback;

/**
 * The home screen: a status bar with the time and the battery, the recorder countdown and the
 * navigation blur that the control center shows and hides.
 */
public class Home extends Activity {
    /**
     * Set in onCreate and cleared in onDestroy, so it is null while no home screen exists and
     * callers must check it.
     */
    public static Home instance;

    public View navigationBlurView;
    /** 0 when the lock screen shows the same wallpaper as the home screen. */
    public int lockWallpaperState;

    private StatusBar statusBar;
    private RecorderView recorderView;

    private final BroadcastReceiver timeReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // TIME_TICK arrives once a minute on the main thread, so the view can be set directly.
            statusBar.updateTime();
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_home);
        instance = this;
        navigationBlurView = findViewById(R.id.home_navigation_blur);
        statusBar = new StatusBar(findViewById(R.id.home_status_bar_tvTime),
                findViewById(R.id.home_status_bar_tvBattery));
        recorderView = new RecorderView(findViewById(R.id.home_recorder));
        statusBar.updateTime();
        statusBar.updateBattery();
        // TIME_TICK reaches only receivers registered in code, so this one lives with the activity
        // and is dropped in onDestroy.
        registerReceiver(timeReceiver, new IntentFilter(Intent.ACTION_TIME_TICK));
    }

    @Override
    protected void onDestroy() {
        unregisterReceiver(timeReceiver);
        // Cleared only if it still points here, so a newer home screen created before this one is
        // destroyed keeps its place.
        if (instance == this) {
            instance = null;
        }
        super.onDestroy();
    }

    @Override
    public void onBackPressed() {
        // The home screen stays: Back has nowhere to go.
    }

    public StatusBar getStatusBar() {
        return statusBar;
    }

    public RecorderView getRecorderView() {
        return recorderView;
    }

    public void onControlCenterClosed() {
        statusBar.updateTime();
        statusBar.updateBattery();
    }

    public static class StatusBar {
        private final TextView tvTime;
        private final TextView tvBattery;

        StatusBar(TextView tvTime, TextView tvBattery) {
            this.tvTime = tvTime;
            this.tvBattery = tvBattery;
        }

        public void updateTime() {
            tvTime.setText(DateUtils.getTime());
        }

        public void updateBattery() {
            DateUtils.showBatteryPercent(tvBattery);
        }
    }

    /**
     * The countdown shown before a screen recording starts: 3, 2, 1, then the recording mark
     * until finish().
     */
    public static class RecorderView {
        private static final int COUNTDOWN = 3;
        private final TextView view;
        private final Handler handler = new Handler(Looper.getMainLooper());

        RecorderView(TextView view) {
            this.view = view;
        }

        /**
         * Posts four steps at 0, 1, 2 and 3 seconds: i=0 shows 3, i=1 shows 2, i=2 shows 1, and
         * i=3 shows the recording text and calls onStart.
         */
        public void prepare(final StartCallback callback) {
            // Drops any countdown still pending, so calling prepare twice neither interleaves two
            // countdowns nor starts twice.
            handler.removeCallbacksAndMessages(null);
            view.setVisibility(View.VISIBLE);
            for (int i = 0; i <= COUNTDOWN; i++) {
                final int left = COUNTDOWN - i;
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if (left > 0) {
                            view.setText(String.valueOf(left));
                        } else {
                            view.setText(R.string.home_recorder_recording);
                            if (callback != null) {
                                callback.onStart();
                            }
                        }
                    }
                }, i * 1000L);
            }
        }

        public void finish() {
            // Cancels the pending steps, so calling finish during the countdown also keeps onStart
            // from firing.
            handler.removeCallbacksAndMessages(null);
            view.setVisibility(View.GONE);
        }
    }
}
