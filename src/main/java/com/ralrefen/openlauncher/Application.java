/*
 * Starts the launcher process: builds the database, loads package names, registers battery, Wi-Fi
 * and wallpaper receivers and a signal listener, then blurs the wallpaper and starts the overlay
 * service. The receivers and the listener store the latest values in public fields. They then push
 * those values to the home status bar and to the overlay's control center, notification center and
 * lock screen when these exist, and those views read the fields back. Home.instance and
 * OverlayService.overlayService are checked for null on every update, since either may not exist
 * yet.
 */
package com.ralrefen.openlauncher;

import android.app.WallpaperManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.BatteryManager;
import android.telephony.PhoneStateListener;
import android.telephony.SignalStrength;
import android.telephony.TelephonyManager;
import android.util.DisplayMetrics;

import com.ralrefen.openlauncher.activity.Home;
import com.ralrefen.openlauncher.service.OverlayService;
import com.ralrefen.openlauncher.util.AppVisibilityState;
import com.ralrefen.openlauncher.util.LauncherDatabase;

import app.base.core.BaseApp;
import app.base.core.utils.BackgroundExecutor;
import app.base.core.utils.Logger;

/**
 * The launcher's application: screen size, the battery, signal and Wi-Fi state that the status
 * views show, the blurred wallpaper behind the panels, and the overlay service that draws them.
 */
public class Application extends BaseApp {
    /**
     * A second static field beside BaseApp's; both point at this object once onCreate has run.
     */
    private static Application instance;

    /** The launcher's database: control center tiles and slide menu entries. */
    public LauncherDatabase database;
    /**
     * In percent; it reads as full until the first battery broadcast arrives.
     */
    public int batteryLevel = 100;
    public boolean batteryCharging;
    /** Cell signal in ASU, 0..31. */
    public int signalStrength;
    /** The wallpaper, blurred, for the panels' background; null until it is made. */
    public Bitmap blurBackground;

    private final BroadcastReceiver batteryReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // Level over scale gives the percent by integer division: level 45 of scale 50 gives
            // 90. A missing level (-1) or a zero scale keeps the last value.
            int level = intent.getIntExtra(BatteryManager.EXTRA_LEVEL, -1);
            int scale = intent.getIntExtra(BatteryManager.EXTRA_SCALE, 100);
            if (level >= 0 && scale > 0) {
                batteryLevel = level * 100 / scale;
            }
            int status = intent.getIntExtra(BatteryManager.EXTRA_STATUS, -1);
            // A full status counts as charging, so a plugged-in battery at 100% still shows as
            // charging.
            batteryCharging = status == BatteryManager.BATTERY_STATUS_CHARGING || status == BatteryManager.BATTERY_STATUS_FULL;
            Home home = Home.instance;
            if (home != null) {
                home.getStatusBar().updateBattery();
            }
            OverlayService service = OverlayService.overlayService;
            if (service != null) {
                if (service.controlCenter != null) {
                    service.controlCenter.updateBattery();
                }
                if (service.notificationCenter != null) {
                    service.notificationCenter.updateBattery();
                }
                if (service.lockScreen != null) {
                    service.lockScreen.updateBattery();
                }
            }
        }
    };

    private final BroadcastReceiver wifiReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            WifiManager wifiManager = (WifiManager) getSystemService(Context.WIFI_SERVICE);
            WifiInfo info = wifiManager.getConnectionInfo();
            // A network id of -1 means no network is joined, so Wi-Fi that is switched on but not
            // joined counts as not connected.
            boolean connected = wifiManager.isWifiEnabled() && info != null && info.getNetworkId() != -1;
            OverlayService service = OverlayService.overlayService;
            if (service != null && service.controlCenter != null) {
                // The first argument is 0 when connected and 1 otherwise. The level is the RSSI
                // bucketed into 0..3 by calculateSignalLevel, or 0 when not connected.
                service.controlCenter.updateWifiSignal(connected ? 0 : 1,
                        connected ? WifiManager.calculateSignalLevel(info.getRssi(), 4) : 0);
            }
        }
    };

    private final BroadcastReceiver wallpaperReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            loadBlurBackground();
        }
    };

    public static Application getInstance() {
        return instance;
    }

    @SuppressWarnings("deprecation")
    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        database = new LauncherDatabase(this);
        AppVisibilityState.loadPackageNames(this);
        // ACTION_BATTERY_CHANGED is sticky, so registering delivers the current state at once and
        // batteryLevel is filled right away.
        registerReceiver(batteryReceiver, new IntentFilter(Intent.ACTION_BATTERY_CHANGED));
        IntentFilter wifiFilter = new IntentFilter(WifiManager.RSSI_CHANGED_ACTION);
        wifiFilter.addAction(WifiManager.NETWORK_STATE_CHANGED_ACTION);
        wifiFilter.addAction(WifiManager.WIFI_STATE_CHANGED_ACTION);
        registerReceiver(wifiReceiver, wifiFilter);
        // Each wallpaper change builds the blur again from the new wallpaper.
        registerReceiver(wallpaperReceiver, new IntentFilter(Intent.ACTION_WALLPAPER_CHANGED));
        TelephonyManager telephonyManager = (TelephonyManager) getSystemService(Context.TELEPHONY_SERVICE);
        if (telephonyManager != null) {
            telephonyManager.listen(new PhoneStateListener() {
                @Override
                public void onSignalStrengthsChanged(SignalStrength strength) {
                    // Takes the ASU of the first reported cell signal, or 0 when none is reported.
                    signalStrength = strength.getCellSignalStrengths().isEmpty() ? 0
                            : strength.getCellSignalStrengths().get(0).getAsuLevel();
                    OverlayService service = OverlayService.overlayService;
                    if (service != null && service.controlCenter != null) {
                        service.controlCenter.updateSignal();
                    }
                }
            }, PhoneStateListener.LISTEN_SIGNAL_STRENGTHS);
        }
        // Runs in the background; blurBackground stays null until the first pass finishes.
        loadBlurBackground();
        startService(new Intent(this, OverlayService.class));
    }

    /** Blurs the wallpaper by scaling it down to a tenth and back up, off the main thread. */
    private void loadBlurBackground() {
        BackgroundExecutor.execute(new Runnable() {
            @Override
            public void run() {
                try {
                    Drawable wallpaper = WallpaperManager.getInstance(Application.this).getDrawable();
                    // With no wallpaper drawable, any earlier blur stays as it was.
                    if (wallpaper == null) {
                        return;
                    }
                    // A tenth of the screen in each direction, at least 1 so createBitmap never
                    // gets a zero size: a 1080 by 2340 screen draws the wallpaper into 108 by 234.
                    int width = Math.max(1, getWidth() / 10);
                    int height = Math.max(1, getHeight() / 10);
                    Bitmap small = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
                    wallpaper.setBounds(0, 0, width, height);
                    wallpaper.draw(new Canvas(small));
                    // Scaling back up with filtering spreads each small pixel over about ten
                    // screen pixels, which makes the blur. The field is set on the executor's
                    // thread, and updateBackground below is called on that thread too.
                    blurBackground = Bitmap.createScaledBitmap(small, getWidth(), getHeight(), true);
                    OverlayService service = OverlayService.overlayService;
                    if (service != null && service.controlCenter != null) {
                        service.controlCenter.updateBackground();
                    }
                } catch (Exception e) {
                    // On failure only a log entry is made, and blurBackground keeps its previous
                    // value.
                    Logger.error("blur wallpaper", e);
                }
            }
        });
    }

    /**
     * Read afresh on each call from the application's display metrics, in pixels.
     */
    public int getWidth() {
        DisplayMetrics metrics = getResources().getDisplayMetrics();
        return metrics.widthPixels;
    }

    public int getHeight() {
        DisplayMetrics metrics = getResources().getDisplayMetrics();
        return metrics.heightPixels;
    }
}
