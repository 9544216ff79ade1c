package com.ralrefen.openlauncher.service;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.app.Service;
import android.content.Context;
import android.content.BroadcastReceiver;
import android.content.DialogInterface;
import android.content.IntentFilter;
import android.content.Intent;
import android.graphics.PixelFormat;
import android.net.Uri;
import android.os.IBinder;
import android.provider.Settings;
import android.view.ContextThemeWrapper;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;

import com.ios.iphone.ios13.launcherios13.R;
import com.ralrefen.openlauncher.core.PanelMetrics;
import com.ralrefen.openlauncher.customview.ControlCenter;
import com.ralrefen.openlauncher.customview.FloatingViewNotification;
import com.ralrefen.openlauncher.customview.LockScreen;
import com.ralrefen.openlauncher.customview.NotificationCenter;
import com.ralrefen.openlauncher.util.AppSettings;

import app.base.core.utils.ControlCenterUtil;
import app.base.core.utils.Logger;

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

    public ControlCenter controlCenter;
    public NotificationCenter notificationCenter;
    public LockScreen lockScreen;
    /** The edge strips that a swipe down opens the panels from. */
    View controlCenterStrip, notificationCenterStrip;
    View watermark;
    private WindowManager windowManager;
    /** The overlays' views use the app's AppCompat theme. */
    private Context themed;

    @Override
    public void onCreate() {
        super.onCreate();
        overlayService = this;
        windowManager = (WindowManager) getSystemService(Context.WINDOW_SERVICE);
        themed = new ContextThemeWrapper(this, R.style.AppTheme);
        registerReceiver(screenOffReceiver, new IntentFilter(Intent.ACTION_SCREEN_OFF));
    }

    /** The screen turns off: the lock screen is drawn if it is enabled. */
    private final BroadcastReceiver screenOffReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (!AppSettings.get().isLockScreenEnable()) {
                return;
            }
            if (lockScreen == null) {
                lockScreen = new LockScreen(themed);
            }
            lockScreen.lock();
        }
    };

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        String action = intent == null ? null : intent.getAction();
        if (action == null || ACION_DRAW_CONTROL_CENTER.equals(action)) {
            drawControlCenter();
        } else if (ACION_DRAW_DIALOG.equals(action)) {
            showPermissionDialog(intent.getStringExtra("title"), intent.getStringExtra("msg"));
        } else if (ACTION_NOTIFICATION.equals(action)) {
            new FloatingViewNotification(themed).show(intent.getIntExtra("icon", R.mipmap.ic_app_launcher),
                    intent.getStringExtra("title"), intent.getStringExtra("msg"));
        } else if (ACTION_DRAW_WATERMARK.equals(action)) {
            drawWatermark();
        } else if (ACTION_REMOVE_WATERMARK.equals(action)) {
            removeOverlay(watermark);
            watermark = null;
        }
        return START_STICKY;
    }

    /** Attaches or removes the control center and the notification center by their settings. */
    private void drawControlCenter() {
        AppSettings settings = AppSettings.get();
        if (settings.isControlCenterEnabled()) {
            if (controlCenter == null) {
                controlCenter = new ControlCenter(themed);
            }
            controlCenter.attachToWindow();
        } else if (controlCenter != null) {
            controlCenter.removeFromWindow();
            controlCenter = null;
        }
        if (settings.isNotificationCenterEnable()) {
            if (notificationCenter == null) {
                notificationCenter = new NotificationCenter(themed);
            }
            notificationCenter.attachToWindow();
        } else if (notificationCenter != null) {
            notificationCenter.removeFromWindow();
            notificationCenter = null;
        }
        removeOverlay(controlCenterStrip);
        controlCenterStrip = null;
        removeOverlay(notificationCenterStrip);
        notificationCenterStrip = null;
        if (controlCenter != null && settings.isSwipeControlCenter()) {
            controlCenterStrip = addStrip(Gravity.TOP | Gravity.END, controlCenterDrag);
        }
        if (notificationCenter != null && settings.isSwipeNotificationCenter()) {
            notificationCenterStrip = addStrip(Gravity.TOP | Gravity.START, notificationCenterDrag);
        }
    }

    private View addStrip(int gravity, View.OnTouchListener onTouch) {
        View strip = new View(this);
        strip.setOnTouchListener(onTouch);
        WindowManager.LayoutParams lp = new WindowManager.LayoutParams(getResources().getDisplayMetrics().widthPixels / 2,
                ControlCenterUtil.pxFromDp(this, 24), WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY,
                WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE | WindowManager.LayoutParams.FLAG_LAYOUT_IN_SCREEN,
                PixelFormat.TRANSLUCENT);
        lp.gravity = gravity;
        addOverlay(strip, lp);
        return strip;
    }

    /** Pulling the strip down brings the panel with the finger; on release it opens or closes. */
    private final View.OnTouchListener controlCenterDrag = new View.OnTouchListener() {
        private float downY;

        @SuppressLint("ClickableViewAccessibility")
        @Override
        public boolean onTouch(View v, MotionEvent event) {
            if (controlCenter == null) {
                return false;
            }
            float dy = Math.max(0, event.getRawY() - downY);
            switch (event.getActionMasked()) {
                case MotionEvent.ACTION_DOWN:
                    if (!AppSettings.get().isControlCenterEnabled()) {
                        return false;
                    }
                    downY = event.getRawY();
                    controlCenter.updateBackground();
                    controlCenter.updateMediaController();
                    controlCenter.setVisibility(View.VISIBLE);
                    controlCenter.setPanelProgress(0, 0);
                    break;
                case MotionEvent.ACTION_MOVE:
                    controlCenter.setPanelProgress(Math.min(1f, dy / PanelMetrics.fadeHeight), Math.min(dy, PanelMetrics.panelHeight));
                    break;
                case MotionEvent.ACTION_UP:
                case MotionEvent.ACTION_CANCEL:
                    controlCenter.setShown(dy >= PanelMetrics.fadeHeight);
                    break;
            }
            return true;
        }
    };

    private final View.OnTouchListener notificationCenterDrag = new View.OnTouchListener() {
        private float downY;

        @SuppressLint("ClickableViewAccessibility")
        @Override
        public boolean onTouch(View v, MotionEvent event) {
            if (event.getActionMasked() == MotionEvent.ACTION_DOWN) {
                downY = event.getRawY();
            } else if (event.getActionMasked() == MotionEvent.ACTION_UP && notificationCenter != null
                    && event.getRawY() - downY > v.getHeight()) {
                notificationCenter.setShown(true);
            }
            return true;
        }
    };

    /** Explains a missing permission; its button opens the write-settings screen for this app. */
    private void showPermissionDialog(String title, String msg) {
        AlertDialog dialog = new AlertDialog.Builder(this, android.R.style.Theme_DeviceDefault_Light_Dialog_Alert)
                .setTitle(title)
                .setMessage(msg)
                .setNegativeButton(R.string.cancel, null)
                .setPositiveButton(R.string.request_permission_open, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        Intent intent = new Intent(Settings.ACTION_MANAGE_WRITE_SETTINGS, Uri.parse("package:" + getPackageName()));
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        startActivity(intent);
                    }
                })
                .create();
        dialog.getWindow().setType(WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY);
        dialog.show();
    }

    /** A small red mark in the top corner while the screen is recorded. */
    private void drawWatermark() {
        if (watermark != null) {
            return;
        }
        watermark = new View(this);
        watermark.setBackgroundResource(R.drawable.recorder_watermark);
        int size = ControlCenterUtil.pxFromDp(this, 12);
        WindowManager.LayoutParams lp = new WindowManager.LayoutParams(size, size,
                WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY,
                WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE | WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE,
                PixelFormat.TRANSLUCENT);
        lp.gravity = Gravity.TOP | Gravity.END;
        addOverlay(watermark, lp);
    }

    private void addOverlay(View view, WindowManager.LayoutParams lp) {
        try {
            windowManager.addView(view, lp);
        } catch (Exception e) {
            Logger.error("overlay not drawn", e);
        }
    }

    private void removeOverlay(View view) {
        if (view == null) {
            return;
        }
        try {
            windowManager.removeView(view);
        } catch (Exception ignored) {
        }
    }

    @Override
    public void onDestroy() {
        unregisterReceiver(screenOffReceiver);
        overlayService = null;
        super.onDestroy();
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
