/*
 * Runs as a started service that owns every overlay window: the two panels with their swipe
 * strips, the home bar, the floating touch button and its app panel, the recording mark and the
 * lock screen. onStartCommand maps each action to a draw method. Each draw method removes its old
 * window first and rebuilds it from the current AppSettings, so calling it again applies changed
 * settings. All windows go through addOverlay, updateOverlay and removeOverlay on one
 * WindowManager, and timers run on a main-thread Handler. A screen broadcast receiver and an
 * EventBus subscription, set up in onCreate and dropped in onDestroy, bring in outside events.
 */
package com.ralrefen.openlauncher.service;

import android.accessibilityservice.AccessibilityService;
import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.app.Service;
import android.content.Context;
import android.content.BroadcastReceiver;
import android.content.DialogInterface;
import android.content.IntentFilter;
import android.content.Intent;
import android.content.ComponentName;
import android.graphics.Color;
import android.graphics.PixelFormat;
import android.graphics.drawable.GradientDrawable;
import android.os.Handler;
import android.os.Looper;
import android.net.Uri;
import android.os.IBinder;
import android.provider.Settings;
import android.view.ContextThemeWrapper;
import android.view.GestureDetector;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.GridLayout;
import android.widget.ImageView;

import com.ios.iphone.ios13.launcherios13.R;
import com.ralrefen.openlauncher.activity.ScreenRecorderActivity;
import com.ralrefen.openlauncher.activity.settings.TouchChooseAppActivity;
import com.ralrefen.openlauncher.capture.ScreenCapture;
import com.ralrefen.openlauncher.core.PanelMetrics;
import com.ralrefen.openlauncher.customview.ControlCenter;
import com.ralrefen.openlauncher.customview.FloatingViewNotification;
import com.ralrefen.openlauncher.customview.LockScreen;
import com.ralrefen.openlauncher.customview.NotificationCenter;
import com.ralrefen.openlauncher.util.AppEvent;
import com.ralrefen.openlauncher.util.AppSettings;
import com.ralrefen.openlauncher.util.DateUtils;
import com.ralrefen.openlauncher.util.NumberPickerDialog;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import app.base.core.utils.AdPrefs;
import app.base.core.utils.BrowserUtil;

import app.base.core.utils.ControlCenterUtil;
import app.base.core.utils.Logger;

/**
 * Draws the launcher's panels over other apps. Each action names what to draw; the extras title,
 * msg and icon go with ACION_DRAW_DIALOG and ACTION_NOTIFICATION.
 */
public class OverlayService extends Service {
    /**
     * The action strings below are what onStartCommand dispatches on, each compared by equals with
     * the intent's action.
     */
    public static final String ACION_DRAW_CONTROL_CENTER = "action_draw_control_center";
    public static final String ACION_DRAW_HOME_BAR = "action_draw_home_bar";
    public static final String ACION_DRAW_TOUCH = "action_draw_touch";
    public static final String ACION_DRAW_DIALOG = "action_draw_dialog";
    public static final String ACTION_DRAW_WATERMARK = "action_draw_watermark";
    public static final String ACTION_REMOVE_WATERMARK = "action_remove_watermark";
    /**
     * Each intent with this action makes a new banner on the themed context; the icon defaults to
     * the app's launcher icon.
     */
    public static final String ACTION_NOTIFICATION = "action_notification";

    /**
     * Set in onCreate and cleared in onDestroy; other code reaches the running service and its
     * public panels through it.
     */
    public static OverlayService overlayService;

    /**
     * Rebuilt by every drawControlCenter while enabled; null while disabled.
     */
    public ControlCenter controlCenter;
    /**
     * Made once and reused; null while the feature is off.
     */
    public NotificationCenter notificationCenter;
    /**
     * Made at the first screen-off with the lock screen enabled, and kept afterwards.
     */
    public LockScreen lockScreen;
    /** The edge strips that a swipe down opens the panels from. */
    View controlCenterStrip, notificationCenterStrip;
    /**
     * The recording mark; non-null only between the draw and remove watermark actions.
     */
    View watermark;
    /** The home bar's touch area and its pill; the touch button and its panel of apps. */
    View homeBar, homeBarPill, touchButton, touchPanel;
    /** The touch panel's slots. */
    static final int TOUCH_APPS = 8;
    /** The home bar hides after 0 s, 5 s, 10 s, 15 s or never (-1), by the stored index. */
    private static final int[] HOME_BAR_SHOW_TIMES = {0, 5000, 10000, 15000, -1};
    /**
     * Indexed by the stored home bar style: 0 white, 1 black, 2 blue.
     */
    private static final int[] HOME_BAR_COLORS = {Color.WHITE, Color.BLACK, Color.rgb(0, 122, 255)};
    /** The touch button fades to this after being left alone, when its animation is on. */
    private static final float TOUCH_IDLE_ALPHA = 0.4f;
    /**
     * Uses the main looper, so the posted hides, fades and panel shows can touch views.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());
    private WindowManager windowManager;
    /** The overlays' views use the app's AppCompat theme. */
    private Context themed;

    @Override
    public void onCreate() {
        super.onCreate();
        overlayService = this;
        windowManager = (WindowManager) getSystemService(Context.WINDOW_SERVICE);
        themed = new ContextThemeWrapper(this, R.style.AppTheme);
        IntentFilter screen = new IntentFilter(Intent.ACTION_SCREEN_OFF);
        screen.addAction(Intent.ACTION_SCREEN_ON);
        // Screen on, screen off and time tick are delivered only to receivers registered at run
        // time, which is why registration happens here and not in a manifest.
        screen.addAction(Intent.ACTION_TIME_TICK);
        registerReceiver(screenReceiver, screen);
        // Registering requires the @Subscribe method onAppEvent; onDestroy unregisters.
        EventBus.getDefault().register(this);
    }

    /**
     * The screen turns off: the lock screen is drawn if it is enabled. The screen turns on or a
     * minute passes: a shown lock screen shows the time now.
     */
    private final BroadcastReceiver screenReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // Both screen-on and time tick take this branch; a lock screen that is not up is left
            // alone.
            if (!Intent.ACTION_SCREEN_OFF.equals(intent.getAction())) {
                if (lockScreen != null && lockScreen.isLocked()) {
                    lockScreen.updateTime(DateUtils.getTime(), DateUtils.getDate());
                }
                return;
            }
            if (!AppSettings.get().isLockScreenEnable()) {
                return;
            }
            // Created lazily with the themed context, so its inflated views get the app theme.
            if (lockScreen == null) {
                lockScreen = new LockScreen(themed);
            }
            // lock rereads the security settings every time, so changes take effect at the next
            // screen-off.
            lockScreen.lock();
        }
    };

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // A null intent, as a sticky restart delivers, is treated like a missing action.
        String action = intent == null ? null : intent.getAction();
        if (action == null) {
            // No action draws the three standing overlays from their settings.
            drawControlCenter();
            drawHomeBar();
            drawTouchButton();
        } else if (ACION_DRAW_CONTROL_CENTER.equals(action)) {
            drawControlCenter();
        } else if (ACION_DRAW_HOME_BAR.equals(action)) {
            drawHomeBar();
        } else if (ACION_DRAW_TOUCH.equals(action)) {
            drawTouchButton();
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
        // START_STICKY asks the system to recreate the service after it is killed, which brings
        // the null intent handled above.
        return START_STICKY;
    }

    /** Attaches or removes the control center and the notification center by their settings. */
    private void drawControlCenter() {
        AppSettings settings = AppSettings.get();
        if (settings.isControlCenterEnabled()) {
            // A new panel each time, so that it lays out the saved items with their own handlers.
            if (controlCenter != null) {
                controlCenter.removeFromWindow();
            }
            controlCenter = new ControlCenter(themed);
            controlCenter.attachToWindow();
        } else if (controlCenter != null) {
            controlCenter.removeFromWindow();
            controlCenter = null;
        }
        if (settings.isNotificationCenterEnable()) {
            // The notification center is kept across calls; attachToWindow itself removes any
            // earlier attachment before adding.
            if (notificationCenter == null) {
                notificationCenter = new NotificationCenter(themed);
            }
            notificationCenter.attachToWindow();
        } else if (notificationCenter != null) {
            notificationCenter.removeFromWindow();
            notificationCenter = null;
        }
        // Strips are always thrown away and rebuilt, so a strip never outlives its panel or its
        // swipe setting.
        removeOverlay(controlCenterStrip);
        controlCenterStrip = null;
        removeOverlay(notificationCenterStrip);
        notificationCenterStrip = null;
        if (controlCenter != null && settings.isSwipeControlCenter()) {
            // Top right for the control center, top left for the notification center.
            controlCenterStrip = addStrip(Gravity.TOP | Gravity.END, controlCenterDrag);
        }
        if (notificationCenter != null && settings.isSwipeNotificationCenter()) {
            notificationCenterStrip = addStrip(Gravity.TOP | Gravity.START, notificationCenterDrag);
        }
    }

    private View addStrip(int gravity, View.OnTouchListener onTouch) {
        View strip = new View(this);
        strip.setOnTouchListener(onTouch);
        // Half the screen wide and 24 dp tall. On a 1080 px wide screen each strip is 540 px, so
        // the two strips meet in the middle.
        WindowManager.LayoutParams lp = new WindowManager.LayoutParams(getResources().getDisplayMetrics().widthPixels / 2,
                px(24), WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY,
                WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE | WindowManager.LayoutParams.FLAG_LAYOUT_IN_SCREEN,
                PixelFormat.TRANSLUCENT);
        lp.gravity = gravity;
        addOverlay(strip, lp);
        return strip;
    }

    /** Pulling the strip down brings the panel with the finger; on release it opens or closes. */
    private final View.OnTouchListener controlCenterDrag = new View.OnTouchListener() {
        // Raw y of the ACTION_DOWN; later events measure from it.
        private float downY;

        @SuppressLint("ClickableViewAccessibility")
        @Override
        public boolean onTouch(View v, MotionEvent event) {
            if (controlCenter == null) {
                return false;
            }
            // Distance pulled down since the finger went down, never negative: moving above the
            // start counts as 0.
            float dy = Math.max(0, event.getRawY() - downY);
            switch (event.getActionMasked()) {
                case MotionEvent.ACTION_DOWN:
                    if (!AppSettings.get().isControlCenterEnabled()) {
                        // Returning false on ACTION_DOWN means this view gets no more events of
                        // that gesture.
                        return false;
                    }
                    downY = event.getRawY();
                    // The panel is refreshed and made visible at zero progress before the finger
                    // moves.
                    controlCenter.updateBackground();
                    controlCenter.updateMediaController();
                    controlCenter.setVisibility(View.VISIBLE);
                    controlCenter.setPanelProgress(0, 0);
                    break;
                case MotionEvent.ACTION_MOVE:
                    // The fade goes from 0 to 1 over fadeHeight, and the panel offset follows the
                    // finger up to panelHeight. For example, with a fadeHeight of 300 px, a 150 px
                    // pull gives 0.5.
                    controlCenter.setPanelProgress(Math.min(1f, dy / PanelMetrics.fadeHeight), Math.min(dy, PanelMetrics.panelHeight));
                    break;
                case MotionEvent.ACTION_UP:
                case MotionEvent.ACTION_CANCEL:
                    // A cancelled gesture is judged like a release: the panel stays open only if
                    // the pull reached fadeHeight.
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
            // Only down and up count. The panel opens when the finger is released more than one
            // strip height below where it went down, with no drag feedback.
            if (event.getActionMasked() == MotionEvent.ACTION_DOWN) {
                downY = event.getRawY();
            } else if (event.getActionMasked() == MotionEvent.ACTION_UP && notificationCenter != null
                    && event.getRawY() - downY > v.getHeight()) {
                notificationCenter.setShown(true);
            }
            return true;
        }
    };

    private int px(int dp) {
        // All overlay sizes below are in dp and go through this conversion.
        return ControlCenterUtil.pxFromDp(this, dp);
    }

    private final Runnable hideHomeBar = new Runnable() {
        @Override
        public void run() {
            if (homeBarPill != null) {
                // Only the pill goes invisible; the touch area stays in place, so touching the
                // bottom still works.
                homeBarPill.setAlpha(0f);
            }
        }
    };

    private void scheduleHomeBarHide() {
        // Cancelling first keeps only one hide pending.
        handler.removeCallbacks(hideHomeBar);
        // Index 2 posts the hide after 10000 ms. Index 4 gives -1, so nothing is posted and the
        // pill stays.
        int delay = HOME_BAR_SHOW_TIMES[AppSettings.get().getHomeBarShowTime()];
        if (delay >= 0) {
            handler.postDelayed(hideHomeBar, delay);
        }
    }

    /** A pill at the bottom in the stored style; a touch shows it again, a tap goes home. */
    @SuppressLint("ClickableViewAccessibility")
    private void drawHomeBar() {
        // A pending hide from the old bar is cancelled before its views are dropped.
        handler.removeCallbacks(hideHomeBar);
        removeOverlay(homeBar);
        homeBar = null;
        homeBarPill = null;
        final AppSettings settings = AppSettings.get();
        if (!settings.isHomeBarEnabled()) {
            // When the bar is disabled, no window is drawn and both fields stay null.
            return;
        }
        GradientDrawable pill = new GradientDrawable();
        pill.setColor(HOME_BAR_COLORS[settings.getHomeBarStyle()]);
        pill.setCornerRadius(px(3));
        if (settings.isHomeBarShadow()) {
            // The shadow is a 1 dp translucent black outline.
            pill.setStroke(px(1), Color.argb(120, 0, 0, 0));
        }
        homeBarPill = new View(this);
        homeBarPill.setBackground(pill);
        android.widget.FrameLayout area = new android.widget.FrameLayout(this);
        // A 134 x 5 dp pill centered in a 180 x 24 dp touch area, so the finger has more room than
        // the pill shows.
        area.addView(homeBarPill, new android.widget.FrameLayout.LayoutParams(px(134), px(5), Gravity.CENTER));
        area.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (event.getActionMasked() == MotionEvent.ACTION_DOWN) {
                    // Any touch makes a hidden pill visible again; the hide timer restarts only on
                    // release.
                    homeBarPill.setAlpha(1f);
                    if (settings.isHomeBarVibrate()) {
                        BrowserUtil.vibrate(OverlayService.this, 30);
                    }
                } else if (event.getActionMasked() == MotionEvent.ACTION_UP) {
                    // A release anywhere in the area goes home, whether or not the finger moved.
                    NumberPickerDialog.goHome(OverlayService.this);
                    scheduleHomeBarHide();
                }
                return true;
            }
        });
        WindowManager.LayoutParams lp = new WindowManager.LayoutParams(px(180), px(24),
                WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY, WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE,
                PixelFormat.TRANSLUCENT);
        lp.gravity = Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL;
        homeBar = area;
        addOverlay(homeBar, lp);
        // The first hide countdown starts as soon as the bar is drawn.
        scheduleHomeBarHide();
    }

    private final Runnable fadeTouchButton = new Runnable() {
        @Override
        public void run() {
            if (touchButton != null) {
                // Fades only; the button stays touchable at this alpha.
                touchButton.setAlpha(TOUCH_IDLE_ALPHA);
            }
        }
    };

    /**
     * Called for every touch event and once after drawing. It restores full alpha now and, while
     * the animation setting is on, fades the button 3000 ms after the last call.
     */
    private void touchButtonUsed() {
        touchButton.setAlpha(1f);
        handler.removeCallbacks(fadeTouchButton);
        if (AppSettings.get().isTouchAnimation()) {
            handler.postDelayed(fadeTouchButton, 3000);
        }
    }

    /** A floating button: dragged around, it runs the stored action of a tap, double tap or long press. */
    @SuppressLint("ClickableViewAccessibility")
    private void drawTouchButton() {
        removeOverlay(touchButton);
        touchButton = null;
        // Redrawing also closes an open app panel.
        hideTouchPanel();
        // With the touch feature off, no button is drawn and the fields stay null.
        if (!AdPrefs.isTouchEnabled()) {
            return;
        }
        final AppSettings settings = AppSettings.get();
        GradientDrawable shape = new GradientDrawable();
        shape.setShape(GradientDrawable.OVAL);
        shape.setColor(Color.argb(200, 60, 60, 60));
        shape.setStroke(px(6), Color.argb(160, 255, 255, 255));
        touchButton = new View(this);
        touchButton.setBackground(shape);
        final int size = px(56);
        final WindowManager.LayoutParams lp = new WindowManager.LayoutParams(size, size,
                WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY, WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE,
                PixelFormat.TRANSLUCENT);
        lp.gravity = Gravity.TOP | Gravity.START;
        final int screenWidth = getResources().getDisplayMetrics().widthPixels;
        // A negative stored x means no position has been saved yet.
        boolean saved = settings.isTouchSavePosition() && settings.getTouchX() >= 0;
        // By default the button sits flush with the right edge, a third of the way down. For
        // example, a 168 px button on a 1080 px screen starts at x 912.
        lp.x = saved ? settings.getTouchX() : screenWidth - size;
        lp.y = saved ? settings.getTouchY() : getResources().getDisplayMetrics().heightPixels / 3;
        // onSingleTapConfirmed waits out the double-tap time, so slot 0 never fires for the first
        // tap of a double tap.
        final GestureDetector gestures = new GestureDetector(this, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onSingleTapConfirmed(MotionEvent e) {
                runTouchAction(0);
                return true;
            }

            @Override
            public boolean onDoubleTap(MotionEvent e) {
                runTouchAction(1);
                return true;
            }

            @Override
            public void onLongPress(MotionEvent e) {
                runTouchAction(2);
            }
        });
        touchButton.setOnTouchListener(new View.OnTouchListener() {
            private float downX, downY;
            private int startX, startY;
            private boolean dragging;

            @Override
            public boolean onTouch(View v, MotionEvent event) {
                touchButtonUsed();
                switch (event.getActionMasked()) {
                    case MotionEvent.ACTION_DOWN:
                        downX = event.getRawX();
                        downY = event.getRawY();
                        // The window's position at ACTION_DOWN; moves are added to it rather than
                        // to the last event.
                        startX = lp.x;
                        startY = lp.y;
                        dragging = false;
                        break;
                    case MotionEvent.ACTION_MOVE:
                        float dx = event.getRawX() - downX, dy = event.getRawY() - downY;
                        // A drag starts once the finger is more than 8 dp from where it went down,
                        // and it lasts until release even if the finger comes back.
                        if (dragging || Math.hypot(dx, dy) > px(8)) {
                            dragging = true;
                            lp.x = startX + (int) dx;
                            lp.y = startY + (int) dy;
                            // lp is the same object the window was added with, so changing it and
                            // calling updateOverlay moves the window.
                            updateOverlay(touchButton, lp);
                        }
                        break;
                    case MotionEvent.ACTION_UP:
                        if (dragging) {
                            if (settings.isTouchMoveToEdge()) {
                                // Snaps by the button's center. With a 168 px button on a 1080 px
                                // screen, x 400 puts the center at 484, left of 540, so it snaps
                                // to 0; x 500 snaps to 912.
                                lp.x = lp.x + size / 2 < screenWidth / 2 ? 0 : screenWidth - size;
                                updateOverlay(touchButton, lp);
                            }
                            // Saved after snapping, so the stored position is where the button
                            // came to rest.
                            if (settings.isTouchSavePosition()) {
                                settings.setTouchPosition(lp.x, lp.y);
                            }
                        }
                        break;
                }
                // Once a drag starts, the detector gets no more events, so the drag's release does
                // not count as a tap.
                if (!dragging) {
                    gestures.onTouchEvent(event);
                }
                return true;
            }
        });
        addOverlay(touchButton, lp);
        touchButtonUsed();
    }

    /** The custom action stored for a slot: 0 tap, 1 double tap, 2 long press. */
    void runTouchAction(int slot) {
        // Action ids: 1 touch panel, 2 home, 3 back, 4 recents, 5 notification center, 6 control
        // center, 7 power dialog, 8 screenshot, 9 lock. 0 and any other value do nothing.
        switch (AppSettings.get().getTouchCustomAction(slot)) {
            case 1:
                showTouchPanel();
                break;
            case 2:
                NumberPickerDialog.goHome(this);
                break;
            case 3:
                TouchAccessibilityService.perform(this, AccessibilityService.GLOBAL_ACTION_BACK);
                break;
            case 4:
                TouchAccessibilityService.perform(this, AccessibilityService.GLOBAL_ACTION_RECENTS);
                break;
            case 5:
                if (notificationCenter != null) {
                    notificationCenter.setShown(true);
                }
                break;
            case 6:
                if (controlCenter != null) {
                    // The same preparation as a swipe on the control center strip, done before the
                    // panel is shown.
                    controlCenter.updateBackground();
                    controlCenter.updateMediaController();
                    controlCenter.setVisibility(View.VISIBLE);
                    controlCenter.setShown(true);
                }
                break;
            case 7:
                TouchAccessibilityService.perform(this, AccessibilityService.GLOBAL_ACTION_POWER_DIALOG);
                break;
            case 8:
                // Without the screen-capture consent, the consent is asked first.
                if (ScreenCapture.permissionIntent == null) {
                    // FLAG_ACTIVITY_NEW_TASK is needed to start an activity from a service
                    // context.
                    startActivity(new Intent(this, ScreenRecorderActivity.class).putExtra("type", 0)
                            .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
                } else {
                    ScreenCapture.captureScreenshot();
                }
                break;
            case 9:
                TouchAccessibilityService.perform(this, AccessibilityService.GLOBAL_ACTION_LOCK_SCREEN);
                break;
            default:
                break;
        }
    }

    /** The apps chosen for the touch panel: a stored slot opens its app, an empty one the chooser. */
    @SuppressLint("ClickableViewAccessibility")
    void showTouchPanel() {
        // Only one panel is open at a time; any open one is removed first.
        hideTouchPanel();
        GridLayout grid = new GridLayout(this);
        // Four columns over TOUCH_APPS slots give two rows.
        grid.setColumnCount(4);
        grid.setPadding(px(12), px(12), px(12), px(12));
        GradientDrawable background = new GradientDrawable();
        background.setColor(Color.argb(220, 30, 30, 30));
        background.setCornerRadius(px(16));
        grid.setBackground(background);
        for (int i = 0; i < TOUCH_APPS; i++) {
            final int position = i;
            ImageView slot = new ImageView(this);
            slot.setPadding(px(8), px(8), px(8), px(8));
            // A stored slot reads package, dash, class and is split at the first dash only.
            // Package names cannot contain a dash, so "a.b-a.b.C" gives a.b and a.b.C. A value
            // with no dash, such as an empty one, leaves one part, and the slot counts as empty.
            final String[] app = AppSettings.get().getTouchApp(i).split("-", 2);
            final ComponentName component = app.length == 2 ? new ComponentName(app[0], app[1]) : null;
            try {
                // An app that is no longer installed makes the icon lookup throw. The slot then
                // shows the add icon but still holds its component.
                slot.setImageDrawable(component != null ? getPackageManager().getActivityIcon(component) : getDrawable(R.drawable.hide_apps_ic_add));
            } catch (Exception e) {
                slot.setImageResource(R.drawable.hide_apps_ic_add);
            }
            slot.setContentDescription(getString(component != null ? R.string.touch_panel_app : R.string.touch_panel_add));
            slot.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The panel closes before anything starts, whichever kind of slot was tapped.
                    hideTouchPanel();
                    Intent intent;
                    if (component != null) {
                        intent = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setComponent(component);
                    } else {
                        // An empty slot opens the chooser with this slot's index as position.
                        intent = new Intent(OverlayService.this, TouchChooseAppActivity.class).putExtra("position", position);
                    }
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    try {
                        startActivity(intent);
                    } catch (Exception e) {
                        // An app that cannot start is only logged.
                        Logger.error("touch panel", e);
                    }
                }
            });
            grid.addView(slot, new GridLayout.LayoutParams(new ViewGroup.LayoutParams(px(64), px(64))));
        }
        grid.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // FLAG_WATCH_OUTSIDE_TOUCH delivers ACTION_OUTSIDE for a touch outside the panel,
                // which closes it. Returning false keeps the slot clicks working.
                if (event.getActionMasked() == MotionEvent.ACTION_OUTSIDE) {
                    hideTouchPanel();
                }
                return false;
            }
        });
        WindowManager.LayoutParams lp = new WindowManager.LayoutParams(WindowManager.LayoutParams.WRAP_CONTENT,
                WindowManager.LayoutParams.WRAP_CONTENT, WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY,
                WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE | WindowManager.LayoutParams.FLAG_WATCH_OUTSIDE_TOUCH,
                PixelFormat.TRANSLUCENT);
        lp.gravity = Gravity.CENTER;
        touchPanel = grid;
        addOverlay(touchPanel, lp);
    }

    void hideTouchPanel() {
        // Works with no panel open, since removeOverlay ignores null.
        removeOverlay(touchPanel);
        touchPanel = null;
    }

    /** The touch app chooser closed: the touch button comes back and the panel shows again. */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onAppEvent(final AppEvent event) {
        if ("action_resume_touch_panel".equals(event.action)) {
            // Redraws only when the button is missing, so a button already on screen keeps its
            // place and state.
            if (touchButton == null) {
                drawTouchButton();
            }
        } else if ("action_show_touch_panel".equals(event.action) && event.show) {
            // Shown after event.delay milliseconds on the main handler; onDestroy drops it if it
            // is still pending.
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    showTouchPanel();
                }
            }, event.delay);
        }
    }

    /** Explains a missing permission; its button opens the write-settings screen for this app. */
    private void showPermissionDialog(String title, String msg) {
        AlertDialog dialog = new AlertDialog.Builder(this, android.R.style.Theme_DeviceDefault_Light_Dialog_Alert)
                .setTitle(title)
                .setMessage(msg)
                .setNegativeButton(R.string.cancel, null)
                .setPositiveButton(R.string.request_permission_open, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // The package: URI opens this app's own entry in the write-settings
                        // screen.
                        Intent intent = new Intent(Settings.ACTION_MANAGE_WRITE_SETTINGS, Uri.parse("package:" + getPackageName()));
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        startActivity(intent);
                    }
                })
                .create();
        // A dialog from a service has no activity window to attach to, so it must be an overlay,
        // and the type is set before show.
        dialog.getWindow().setType(WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY);
        dialog.show();
    }

    /** A small red mark in the top corner while the screen is recorded. */
    private void drawWatermark() {
        // Drawn once; a second draw action leaves the existing mark in place.
        if (watermark != null) {
            return;
        }
        watermark = new View(this);
        watermark.setBackgroundResource(R.drawable.recorder_watermark);
        int size = px(12);
        // 12 dp and not touchable, so touches on that corner go to the app below.
        WindowManager.LayoutParams lp = new WindowManager.LayoutParams(size, size,
                WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY,
                WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE | WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE,
                PixelFormat.TRANSLUCENT);
        lp.gravity = Gravity.TOP | Gravity.END;
        addOverlay(watermark, lp);
    }

    private void addOverlay(View view, WindowManager.LayoutParams lp) {
        try {
            // A refused window, for instance without the draw-over-apps permission, is logged and
            // the caller goes on.
            windowManager.addView(view, lp);
        } catch (Exception e) {
            Logger.error("overlay not drawn", e);
        }
    }

    private void updateOverlay(View view, WindowManager.LayoutParams lp) {
        try {
            // Fails silently if the view is not attached.
            windowManager.updateViewLayout(view, lp);
        } catch (Exception ignored) {
        }
    }

    private void removeOverlay(View view) {
        if (view == null) {
            return;
        }
        try {
            // Removing a view that is not attached throws; that is ignored so every draw method
            // can remove unconditionally.
            windowManager.removeView(view);
        } catch (Exception ignored) {
        }
    }

    @Override
    public void onDestroy() {
        // Undoes onCreate: the receiver and the EventBus registration are removed, and every
        // pending hide, fade or delayed panel show is dropped.
        unregisterReceiver(screenReceiver);
        EventBus.getDefault().unregister(this);
        handler.removeCallbacksAndMessages(null);
        overlayService = null;
        super.onDestroy();
    }

    @Override
    public IBinder onBind(Intent intent) {
        // Started only, never bound.
        return null;
    }
}
