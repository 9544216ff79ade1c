package com.ralrefen.openlauncher.service;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

/**
 * Draws the launcher's panels over other apps. Each action names what to draw; the extras title,
 * msg and icon go with ACION_DRAW_DIALOG and ACTION_NOTIFICATION.
 */
public class OverlayService extends Service {
    public static final String ACION_DRAW_CONTROL_CENTER = "action_draw_control_center";
    public static final String ACION_DRAW_HOME_BAR = "action_draw_home_bar";
    public static final String ACION_DRAW_TOUCH = "action_draw_touch";
    public static final String ACION_DRAW_DIALOG = "action_draw_dialog";
    public static final String ACTION_DRAW_WATERMARK = "action_draw_watermark";
    public static final String ACTION_REMOVE_WATERMARK = "action_remove_watermark";
    public static final String ACTION_NOTIFICATION = "action_notification";

    public static OverlayService overlayService;

    @Override
    public void onCreate() {
        super.onCreate();
        overlayService = this;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        return START_STICKY;
    }

    @Override
    public void onDestroy() {
        overlayService = null;
        super.onDestroy();
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
