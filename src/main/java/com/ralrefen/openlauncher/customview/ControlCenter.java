/*
 * Shows a pull-down panel of quick toggles, shortcut slots, brightness and volume sliders and a
 * media card as a full-screen overlay window. The panel opens and closes by animating the view's
 * alpha and the vertical offset of its content. attachToWindow adds the view to the window manager
 * and, on a later UI-thread turn, reads the stored slot list, records each slot in a per-item
 * field, attaches listeners and leaves the panel closed. Those fields are read afterwards by the
 * listeners, by refreshStatusIcons and by expand and collapse, so that setup order matters.
 * setShown, onTouchEvent drags and setPanelProgress drive opening and closing, and the end of the
 * fade-in calls refreshStatusIcons to match the icons to system settings. Media state comes from a
 * shared notification-listener service's session controller, with AudioManager media keys as the
 * fallback.
 */
package com.ralrefen.openlauncher.customview;

import android.Manifest;
import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.annotation.SuppressLint;
import android.app.NotificationManager;
import android.app.SearchManager;
import android.bluetooth.BluetoothAdapter;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.PixelFormat;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.location.LocationManager;
import android.media.AudioManager;
import android.media.MediaMetadata;
import android.media.session.MediaController;
import android.media.session.PlaybackState;
import android.net.Uri;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.os.Handler;
import android.provider.AlarmClock;
import android.provider.CalendarContract;
import android.provider.ContactsContract;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.cardview.widget.CardView;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ralrefen.openlauncher.Application;
import com.ralrefen.openlauncher.activity.Home;
import com.ralrefen.openlauncher.activity.ScreenRecorderActivity;
import com.ralrefen.openlauncher.core.PanelMetrics;
import com.ralrefen.openlauncher.capture.ResultCallback;
import com.ralrefen.openlauncher.capture.ScreenCapture;
import com.ralrefen.openlauncher.model.ControlCenterItem;
import com.ralrefen.openlauncher.service.NotificationServiceCustom;
import com.ralrefen.openlauncher.service.OverlayService;
import com.ralrefen.openlauncher.util.AppDataManager;
import com.ralrefen.openlauncher.util.AppSettings;
import com.ralrefen.openlauncher.util.AppVisibilityState;
import com.ralrefen.openlauncher.util.NumberPickerDialog;
import com.ralrefen.openlauncher.util.DateUtils;
import com.ralrefen.openlauncher.util.FlashlightHelper;
import com.ralrefen.openlauncher.util.FlashlightListener;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.alnolor.base.view.TextViewExt;
import com.ios.iphone.ios13.launcherios13.R;

import app.base.core.utils.BackgroundExecutor;
import app.base.core.utils.ControlCenterUtil;
import app.base.core.utils.Logger;

import java.io.InputStream;
import java.util.ArrayList;

/**
 * A RelativeLayout that inflates the panel layout into itself and is also the root of its own
 * overlay window. The constructor only binds views and builds window parameters; nothing reaches
 * the screen until attachToWindow runs.
 */
public class ControlCenter extends RelativeLayout {

    //binding
    @BindView(R.id.ivWifi)
    ImageView ivWifi;
    @BindView(R.id.ivBlueTooth)
    ImageView ivBlueTooth;
    @BindView(R.id.ivRotation)
    ImageView ivRotation;
    @BindView(R.id.ivMute)
    ImageView ivMute;
    /**
     * Filled part of the brightness slider. Its height in pixels, measured against
     * brightnessHeight, stands for the brightness level both when it is read from settings and
     * when the user drags.
     */
    @BindView(R.id.brightnessSelected)
    View brightnessSelected;
    /**
     * Filled part of the volume slider. It is scaled against brightnessHeight as well, so both
     * sliders share one full-scale height.
     */
    @BindView(R.id.volumeSelected)
    View volumeSelected;
    /**
     * Sliding content container. A translationY of -PanelMetrics.panelHeight places it fully above
     * the screen, and 0 shows it fully open.
     */
    @BindView(R.id.llContent)
    LinearLayout llContent;
    @BindView(R.id.cvBrightness)
    CardView cvBrightness;
    @BindView(R.id.cvVolume)
    CardView cvVolume;
    /**
     * Opens the wireless settings screen only; the code here never switches mobile data itself.
     */
    @BindView(R.id.ivMobileData)
    ImageView ivMobileData;
    @BindView(R.id.ivAirplane)
    ImageView ivAirplane;
    @BindView(R.id.llHome)
    LinearLayout llHome;
    /**
     * Media card views, filled by updateMediaMetadata, updatePlaybackState and
     * updateMediaController, and reset by resetMediaControls.
     */
    @BindView(R.id.mpIvThumbnail)
    ImageView mpIvThumbnail;
    @BindView(R.id.mpTvLabel)
    TextViewExt mpTvLabel;
    @BindView(R.id.mpIvPrev)
    ImageView mpIvPrev;
    @BindView(R.id.mpIvPlayPause)
    ImageView mpIvPlayPause;
    @BindView(R.id.mpIvNext)
    ImageView mpIvNext;

    /**
     * The panel's own status bar row, kept current by updateBattery, updateSignal,
     * updateWifiSignal and the operator-name step in refreshStatusIcons.
     */
    @BindView(R.id.statusBar_tvBattery)
    TextViewExt statusBar_tvBattery;
    @BindView(R.id.statusBar_ivBattery)
    ImageView statusBar_ivBattery;
    @BindView(R.id.statusBar_ivSignal)
    ImageView statusBar_ivSignal;
    @BindView(R.id.statusBar_ivWifi)
    ImageView statusBar_ivWifi;
    @BindView(R.id.statusBar_tvNetwork)
    TextViewExt statusBar_tvNetwork;

    /**
     * Its alpha serves as the open or closed marker for the whole group. expand returns early when
     * it is exactly 1, and collapse returns early when it is exactly 0.
     */
    @BindView(R.id.llTmp)
    LinearLayout llTmp;
    @BindView(R.id.llMpController)
    LinearLayout llMpController;
    /**
     * Twelve configurable slots, filled in list order by initItemDbs. A slot past the end of the
     * stored list is made invisible.
     */
    @BindView(R.id.dbIv0)
    CCItemDb dbIv0;
    @BindView(R.id.dbIv1)
    CCItemDb dbIv1;
    @BindView(R.id.dbIv2)
    CCItemDb dbIv2;
    @BindView(R.id.dbIv3)
    CCItemDb dbIv3;
    @BindView(R.id.dbIv4)
    CCItemDb dbIv4;
    @BindView(R.id.dbIv5)
    CCItemDb dbIv5;
    @BindView(R.id.dbIv6)
    CCItemDb dbIv6;
    @BindView(R.id.dbIv7)
    CCItemDb dbIv7;
    @BindView(R.id.dbIv8)
    CCItemDb dbIv8;
    @BindView(R.id.dbIv9)
    CCItemDb dbIv9;
    @BindView(R.id.dbIv10)
    CCItemDb dbIv10;
    @BindView(R.id.dbIv11)
    CCItemDb dbIv11;
    /**
     * Application instance whose database provides the ordered slot list read in initItemDbs.
     */
    private Application app;
    /**
     * Set in initView and used by attachToWindow. removeFromWindow sets it to null after a
     * successful removal and looks it up again when it is null.
     */
    private WindowManager windowManager;
    /**
     * Raw screen Y of the last ACTION_DOWN seen by onTouchEvent. Each move offsets the content by
     * the distance from this point.
     */
    private float touchStartY;
    //CC Item
    private CCItemDb contactItem;
    /**
     * Per-item slot fields. Each stays null unless the stored list held that item's id, and
     * setupClickListeners only attaches a listener to fields that are non-null.
     */
    private CCItemDb phoneCallItem;
    private CCItemDb searchItem;
    private CCItemDb emailItem;
    private CCItemDb dateItem;
    private CCItemDb localeItem;
    private CCItemDb flashItem;
    private CCItemDb storageItem;
    private CCItemDb locationItem;
    private CCItemDb autoBrightnessItem;
    private CCItemDb cameraItem;
    /**
     * Created with the looper of the thread that builds the view. It carries the 400 ms delayed
     * media key events, and updateMediaController clears everything pending on it.
     */
    private Handler handler = new Handler();
    /**
     * Pixel height of the brightness card, captured in refreshStatusIcons. It is 0 until that
     * refresh has run, and both slider touch handlers use it as full scale.
     */
    private int brightnessHeight;
    private CCItemDb alarmItem;
    private CCItemDb calendarItem;
    private CCItemDb batteryItem;
    private CCItemDb recorderItem;
    private CCItemDb securityItem;
    /**
     * Stops expand from restarting while its 400 ms animation is running. The end listener of the
     * llTmp animation clears it.
     */
    private boolean isShowAnimating = false;
    /**
     * Stops collapse from restarting while its 400 ms animation is running. The end listener of
     * collapse's llTmp animation clears it.
     */
    private boolean isHideAnimating = false;
    private CCItemDb calculatorItem;

    /**
     * Only a Context constructor is declared, so the view is created in code. Inflating it from a
     * layout file would need the AttributeSet constructor.
     */
    public ControlCenter(Context context) {
        super(context);
        initView();
    }

    /**
     * Maps a stored item id to a slot's icon and records the slot in the matching field, which
     * then gets its click handler and animation. Ids 1 to 17 are known. Any other id gets the
     * launcher icon and no field, so that slot does nothing. With duplicate ids, the last slot
     * wins the field and the earlier one keeps only its icon. The slot is shown, as a slot hidden
     * by a shorter list may now hold an item.
     */
    private void setItemIcon(CCItemDb db, int id) {
        db.setVisibility(View.VISIBLE);
        switch (id) {
            case 1:
                db.setImageResource(R.drawable.control_center_ic_flash_off);
                flashItem = db;
                break;
            case 2:
                db.setImageResource(R.drawable.control_center_ic_location_on);
                locationItem = db;
                break;
            case 3:
                db.setImageResource(R.drawable.control_center_ic_brighness_auto_off);
                autoBrightnessItem = db;
                break;
            case 4:
                db.setImageResource(R.drawable.control_center_ic_camera);
                cameraItem = db;
                break;
            case 5:
                db.setImageResource(R.drawable.control_center_ic_alarm);
                alarmItem = db;
                break;
            case 6:
                db.setImageResource(R.drawable.control_center_ic_calendar);
                calendarItem = db;
                break;
            case 7:
                db.setImageResource(R.drawable.control_center_ic_battery);
                batteryItem = db;
                break;
            case 8:
                // Unlike every other case, no image resource is set here, only setType(1). The
                // slot's background is switched between plain and enabled later, by
                // refreshStatusIcons and by the recorder listener.
                recorderItem = db;
                db.setType(1);
                break;
            case 9:
                db.setImageResource(R.drawable.control_center_ic_contact);
                contactItem = db;
                break;
            case 10:
                db.setImageResource(R.drawable.control_center_ic_phone_call);
                phoneCallItem = db;
                break;
            case 11:
                db.setImageResource(R.drawable.control_center_ic_search);
                searchItem = db;
                break;
            case 12:
                db.setImageResource(R.drawable.control_center_ic_email);
                emailItem = db;
                break;
            case 13:
                db.setImageResource(R.drawable.control_center_ic_date);
                dateItem = db;
                break;
            case 14:
                db.setImageResource(R.drawable.control_center_ic_locale);
                localeItem = db;
                break;
            case 15:
                db.setImageResource(R.drawable.control_center_ic_security);
                securityItem = db;
                break;
            case 16:
                db.setImageResource(R.drawable.control_center_ic_storage);
                storageItem = db;
                break;
            case 17:
                db.setImageResource(R.drawable.control_center_ic_calculator);
                calculatorItem = db;
                break;
            default:
                db.setImageResource(R.mipmap.ic_app_launcher);
                break;
        }
    }

    /**
     * Shows the write-settings permission dialog through OverlayService. name replaces the xxxxxx
     * placeholder in the message text.
     */
    private void requestWriteSettingsPermission(String name) {
        // The dialog request is sent to OverlayService as a started-service intent with title and
        // msg extras. No activity is opened from this view.
        Intent intent = new Intent(getContext(), OverlayService.class);
        intent.setAction(OverlayService.ACION_DRAW_DIALOG);
        intent.putExtra("title", getContext().getString(R.string.request_permission_title));
        // String.replace swaps every occurrence of the placeholder. For example, "Rotation
        // Settings" appears wherever the message text holds the marker.
        intent.putExtra("msg", getContext().getString(R.string.request_permission_msg).replace("xxxxxx", name));
        getContext().startService(intent);
    }

    /**
     * Re-reads system state and repaints the status controls. Bluetooth is read on a background
     * thread; the operator name, rotation lock, ringer, auto brightness, airplane mode, Wi-Fi,
     * GPS, flashlight, slider fills and recorder state are read here. setShown calls it when the
     * open fade ends, by which point cvBrightness has been laid out and has the height the slider
     * math needs.
     */
    @SuppressLint("WifiManagerLeak")
    private void refreshStatusIcons() {

        //init bluetooth
        BackgroundExecutor.execute(new Runnable() {
            @Override
            public void run() {
                // getDefaultAdapter returns null on devices without Bluetooth. In that case the
                // icon keeps whatever it showed before.
                BluetoothAdapter bluetoothAdapter = BluetoothAdapter.getDefaultAdapter();
                if (bluetoothAdapter != null) {
                    if (bluetoothAdapter.isEnabled()) {
                        // The adapter is queried on a BackgroundExecutor thread, so the icon
                        // change is posted back to the UI thread.
                        post(new Runnable() {
                            @Override
                            public void run() {
                                ivBlueTooth.setImageResource(R.drawable.control_center_ic_bluetooth_on);
                                ivBlueTooth.setBackgroundResource(R.drawable.control_center_bg_wifi_bluetooth_enable);
                            }
                        });
                    } else {
                        post(new Runnable() {
                            @Override
                            public void run() {
                                ivBlueTooth.setImageResource(R.drawable.control_center_ic_bluetooth_off);
                                ivBlueTooth.setBackgroundResource(R.drawable.control_center_bg_bt_circle);
                            }
                        });
                    }
                }
            }
        });


        //Network
        TelephonyManager telephonyManager = ((TelephonyManager) getContext().getSystemService(Context.TELEPHONY_SERVICE));
        // Shows the operator name reported by the telephony service, which can be an empty string
        // when no network is registered.
        if (telephonyManager != null) {
            statusBar_tvNetwork.setText(telephonyManager.getNetworkOperatorName());
        }

        //Rotation
        int accelerometerRotation = Settings.System.getInt(getContext().getContentResolver(), Settings.System.ACCELEROMETER_ROTATION, 0);
        // ACCELEROMETER_ROTATION is 1 when auto-rotate is on, and a missing value is read as 0.
        // The highlighted background marks the locked state, matching toggleRotation.
        if (accelerometerRotation == 1) {
            ivRotation.setImageResource(R.drawable.control_center_ic_rotate_unlock);
            ivRotation.setBackgroundResource(R.drawable.control_center_bg_bt_1x1);
        } else {
            ivRotation.setImageResource(R.drawable.control_center_ic_rotate_lock);
            ivRotation.setBackgroundResource(R.drawable.control_center_bg_bt_1x1_enable);
        }

        //Mute
        final AudioManager audioManager = ((AudioManager) getContext().getSystemService(Context.AUDIO_SERVICE));
        // Only RINGER_MODE_SILENT highlights the button. Vibrate counts as not silent here and in
        // toggleRingerMode.
        if (audioManager.getRingerMode() == AudioManager.RINGER_MODE_SILENT) {
            ivMute.setImageResource(R.drawable.control_center_ic_silent_enable);
            ivMute.setBackgroundResource(R.drawable.control_center_bg_bt_1x1_enable);
        } else {
            ivMute.setImageResource(R.drawable.control_center_ic_silent_disable);
            ivMute.setBackgroundResource(R.drawable.control_center_bg_bt_1x1);
        }

        //Auto Brightness
        if (autoBrightnessItem != null) {
            // A missing SCREEN_BRIGHTNESS_MODE value is read as automatic, which shows the auto-on
            // icon.
            if (Settings.System.getInt(getContext().getContentResolver(), Settings.System.SCREEN_BRIGHTNESS_MODE, Settings.System.SCREEN_BRIGHTNESS_MODE_AUTOMATIC) == Settings.System.SCREEN_BRIGHTNESS_MODE_AUTOMATIC) {
                autoBrightnessItem.setImageResource(R.drawable.control_center_ic_brighness_auto_on);

            } else {
                autoBrightnessItem.setImageResource(R.drawable.control_center_ic_brighness_auto_off);

            }
        }

        //airplane
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
            // Settings.Global exists from API 17, so older devices keep the airplane icon from the
            // layout. A missing AIRPLANE_MODE_ON value is read as 1 and shows the active icon.
            if (Settings.Global.getInt(getContext().getContentResolver(), Settings.Global.AIRPLANE_MODE_ON, 1) == 1) {
                ivAirplane.setBackgroundResource(R.drawable.control_center_bg_airplane_enable);
                ivAirplane.setImageResource(R.drawable.control_center_ic_airplane_active);
            } else {
                ivAirplane.setBackgroundResource(R.drawable.control_center_bg_bt_circle);
                ivAirplane.setImageResource(R.drawable.control_center_ic_airplane_deactive);
            }
        }

        //wifi
        if (((WifiManager) getContext().getSystemService(Context.WIFI_SERVICE)).isWifiEnabled()) {
            // Reflects whether the Wi-Fi radio is enabled, not whether a network is connected.
            ivWifi.setImageResource(R.drawable.control_center_ic_wifi_on);
            ivWifi.setBackgroundResource(R.drawable.control_center_bg_wifi_bluetooth_enable);
        } else {
            ivWifi.setImageResource(R.drawable.control_center_ic_wifi_off);
            ivWifi.setBackgroundResource(R.drawable.control_center_bg_bt_circle);
        }

        //*****check location*******
        LocationManager lm = (LocationManager) getContext().getSystemService(Context.LOCATION_SERVICE);
        boolean gps_enabled;
        try {
            // Any exception from the provider query is logged and treated as GPS off, so the
            // refresh continues.
            gps_enabled = lm.isProviderEnabled(LocationManager.GPS_PROVIDER);
        } catch (Exception ex) {
            Logger.info("gps_enabled: " + ex.getMessage());
            gps_enabled = false;
        }
        //Location
        if (locationItem != null) {
            // Only the GPS provider is consulted. Network-only location therefore shows the off
            // icon.
            if (gps_enabled) {
                locationItem.setImageResource(R.drawable.control_center_ic_location_on);
            } else {
                locationItem.setImageResource(R.drawable.control_center_ic_location_off);
            }
        }

        if (flashItem != null) {
            // Subscribes through FlashlightHelper, whose callback reports whether the torch is on.
            // The icon and background change is posted to the UI thread.
            FlashlightHelper.addListener(getContext(), new FlashlightListener() {
                @Override
                public void onStateChanged(boolean isOn) {
                    post(new Runnable() {
                        @Override
                        public void run() {
                            if (isOn) {
                                flashItem.setImageResource(R.drawable.control_center_ic_flash_on);
                                flashItem.setBackgroundResource(R.drawable.control_center_bg_bt_1x1_enable);
                            } else {
                                flashItem.setImageResource(R.drawable.control_center_ic_flash_off);
                                flashItem.setBackgroundResource(R.drawable.control_center_bg_bt_1x1);
                            }
                        }
                    });
                }
            });
        }


        try {
            // The card height is read here because it is only known after layout. It becomes the
            // full-scale value for both slider fills below.
            brightnessHeight = cvBrightness.getHeight();

            RelativeLayout.LayoutParams lpV = (RelativeLayout.LayoutParams) volumeSelected.getLayoutParams();
            // The volume fill tracks the music stream while music plays and the system stream
            // otherwise. Example: card 600 px with music volume 5 of max 15 gives 600 * 5 / 15 =
            // 200 px.
            if (audioManager.isMusicActive())
                lpV.height = (int) (brightnessHeight * (0.0F + audioManager.getStreamVolume(AudioManager.STREAM_MUSIC)) / audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC));
            else
                lpV.height = (int) (brightnessHeight * (0.0F + audioManager.getStreamVolume(AudioManager.STREAM_SYSTEM)) / audioManager.getStreamMaxVolume(AudioManager.STREAM_SYSTEM));
            volumeSelected.setLayoutParams(lpV);

            RelativeLayout.LayoutParams lpB = (RelativeLayout.LayoutParams) brightnessSelected.getLayoutParams();
            // Treats SCREEN_BRIGHTNESS as a 0 to 255 value. Example: card 600 px and brightness
            // 128 give 600 * 128 / 255 = 301.18, truncated to a 301 px fill.
            lpB.height = (int) (brightnessHeight * (((0.0F + Settings.System.getInt(getContext().getContentResolver(), Settings.System.SCREEN_BRIGHTNESS, 0)) / 255)));
            brightnessSelected.setLayoutParams(lpB);
        } catch (Exception ex) {
            // A layout-params cast or a settings read that fails here only skips the slider fills;
            // the refresh carries on with the recorder step.
            Logger.error("error update layout brighness, volume", ex);
        }

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            try {
                // 2: recording in progress
                if (ScreenCapture.recordingState == 2) {
                    // recordingState 2 highlights the recorder slot, and any other value shows the
                    // plain background. Failures in this block, including having no recorder slot,
                    // are ignored by the empty catch.
                    recorderItem.setBackgroundResource(R.drawable.control_center_bg_bt_1x1_enable);
                    recorderItem.postInvalidate();
                } else {
                    recorderItem.setBackgroundResource(R.drawable.control_center_bg_bt_1x1);
                    recorderItem.postInvalidate();
                }
            } catch (Exception ex) {
            }
        }
    }

    /**
     * Collects the assigned slot fields in item-id order, skipping nulls, so expand and collapse
     * can animate exactly the slots that hold a known item.
     */
    private ArrayList<CCItemDb> getCCItems() {
        ArrayList<CCItemDb> items = new ArrayList<>();
        if (flashItem != null) {
            items.add(flashItem);
        }
        if (locationItem != null) {
            items.add(locationItem);
        }
        if (autoBrightnessItem != null) {
            items.add(autoBrightnessItem);
        }
        if (cameraItem != null) {
            items.add(cameraItem);
        }

        if (alarmItem != null) {
            items.add(alarmItem);
        }

        if (calendarItem != null) {
            items.add(calendarItem);
        }
        if (batteryItem != null) {
            items.add(batteryItem);
        }
        if (recorderItem != null) {
            items.add(recorderItem);
        }

        if (contactItem != null) {
            items.add(contactItem);
        }
        if (phoneCallItem != null) {
            items.add(phoneCallItem);
        }
        if (searchItem != null) {
            items.add(searchItem);
        }
        if (emailItem != null) {
            items.add(emailItem);
        }
        if (dateItem != null) {
            items.add(dateItem);
        }
        if (localeItem != null) {
            items.add(localeItem);
        }
        if (securityItem != null) {
            items.add(securityItem);
        }
        if (storageItem != null) {
            items.add(storageItem);
        }
        if (calculatorItem != null) {
            items.add(calculatorItem);
        }
        return items;
    }

    /**
     * Switches between silent and normal ringer mode. From Android N, changing the ringer into or
     * out of silent needs notification-policy access, so without it the panel opens that settings
     * screen and closes instead.
     */
    private void toggleRingerMode() {

        final NotificationManager noMan = (NotificationManager) getContext().getSystemService(
                Context.NOTIFICATION_SERVICE);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N && !noMan.isNotificationPolicyAccessGranted()) {
            final Intent intent = new Intent(android.provider.Settings.ACTION_NOTIFICATION_POLICY_ACCESS_SETTINGS);
            // FLAG_ACTIVITY_NEW_TASK lets startActivity work even when the view's context is not
            // an activity. resolveActivity skips the launch on devices with no matching screen.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            if (intent.resolveActivity(getContext().getPackageManager()) != null) {
                getContext().startActivity(intent);
            }
            setShown(false);
        } else {
            final AudioManager audioManager = ((AudioManager) getContext().getSystemService(Context.AUDIO_SERVICE));
            if (audioManager == null) {
                return;
            }
            // Any mode other than silent, including vibrate, switches to silent; silent switches
            // to normal.
            audioManager.setRingerMode(audioManager.getRingerMode() == AudioManager.RINGER_MODE_SILENT
                    ? AudioManager.RINGER_MODE_NORMAL
                    : AudioManager.RINGER_MODE_SILENT);

            // The icon is set from the mode read back after the change, so a change the system did
            // not apply shows the unchanged mode.
            if (audioManager.getRingerMode() == AudioManager.RINGER_MODE_SILENT) {
                ivMute.setImageResource(R.drawable.control_center_ic_silent_enable);
                ivMute.setBackgroundResource(R.drawable.control_center_bg_bt_1x1_enable);
            } else {
                ivMute.setImageResource(R.drawable.control_center_ic_silent_disable);
                ivMute.setBackgroundResource(R.drawable.control_center_bg_bt_1x1);
            }
        }
    }

    /**
     * Reapplies layout-stable, full-screen and immersive flags on the next UI-thread turn. With
     * the full-screen wallpaper setting, the navigation bar is hidden as well. It runs on every
     * system UI visibility change and on window focus changes, which puts the flags back after the
     * system clears them.
     */
    private void updateSystemUiVisibility() {
        post(new Runnable() {
            @Override
            public void run() {
                try {
                    if (AppSettings.getInstance().isFullScreenWallpaper()) {
                        setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                                | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_FULLSCREEN |
                                View.SYSTEM_UI_FLAG_IMMERSIVE);
                    } else {
                        setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                                | View.SYSTEM_UI_FLAG_FULLSCREEN |
                                View.SYSTEM_UI_FLAG_IMMERSIVE);
                    }
                } catch (Exception e) {
                }
            }
        });
    }

    /**
     * Fills the twelve slots from the stored list in order. Slot n gets item n when the list has
     * more than n entries and is made invisible otherwise, and entries past the twelfth are
     * ignored. Example: a list of five ids fills slots 0 to 4 and hides slots 5 to 11. If the read
     * or the mapping throws, a fixed fallback layout is applied instead.
     */
    private void initItemDbs() {
        try {
            // A repeated attach starts with no slot in any field, so none stays from an old list.
            flashItem = locationItem = autoBrightnessItem = cameraItem = alarmItem = calendarItem = batteryItem = recorderItem = null;
            contactItem = phoneCallItem = searchItem = emailItem = dateItem = localeItem = securityItem = storageItem = calculatorItem = null;
            // The list comes from the application's database. An exception here, or a null list
            // failing at size(), sends control to the fallback below.
            ArrayList<ControlCenterItem> items = app.database.getControlCenterItems();

            if (items.size() > 0) {
                setItemIcon(dbIv0, items.get(0).getId());
            } else {
                // INVISIBLE, unlike GONE, keeps the slot's layout space, so an empty slot still
                // takes its place in the layout.
                dbIv0.setVisibility(View.INVISIBLE);
            }

            if (items.size() > 1) {
                setItemIcon(dbIv1, items.get(1).getId());
            } else {
                dbIv1.setVisibility(View.INVISIBLE);
            }
            if (items.size() > 2) {
                setItemIcon(dbIv2, items.get(2).getId());
            } else {
                dbIv2.setVisibility(View.INVISIBLE);
            }
            if (items.size() > 3) {
                setItemIcon(dbIv3, items.get(3).getId());
            } else {
                dbIv3.setVisibility(View.INVISIBLE);
            }
            if (items.size() > 4) {
                setItemIcon(dbIv4, items.get(4).getId());
            } else {
                dbIv4.setVisibility(View.INVISIBLE);
            }
            if (items.size() > 5) {
                setItemIcon(dbIv5, items.get(5).getId());
            } else {
                dbIv5.setVisibility(View.INVISIBLE);
            }
            if (items.size() > 6) {
                setItemIcon(dbIv6, items.get(6).getId());
            } else {
                dbIv6.setVisibility(View.INVISIBLE);
            }
            if (items.size() > 7) {
                setItemIcon(dbIv7, items.get(7).getId());
            } else {
                dbIv7.setVisibility(View.INVISIBLE);
            }
            if (items.size() > 8) {
                setItemIcon(dbIv8, items.get(8).getId());
            } else {
                dbIv8.setVisibility(View.INVISIBLE);
            }
            if (items.size() > 9) {
                setItemIcon(dbIv9, items.get(9).getId());
            } else {
                dbIv9.setVisibility(View.INVISIBLE);
            }
            if (items.size() > 10) {
                setItemIcon(dbIv10, items.get(10).getId());
            } else {
                dbIv10.setVisibility(View.INVISIBLE);
            }
            if (items.size() > 11) {
                setItemIcon(dbIv11, items.get(11).getId());
            } else {
                dbIv11.setVisibility(View.INVISIBLE);
            }
        } catch (Exception e) {
            Logger.error("error initItemDb", e);
            //reset to default
            flashItem = dbIv0;
            dbIv0.setImageResource(R.drawable.control_center_ic_flash_off);
            dbIv0.setVisibility(View.VISIBLE);
            locationItem = dbIv1;
            dbIv1.setImageResource(R.drawable.control_center_ic_location_on);
            dbIv1.setVisibility(View.VISIBLE);
            autoBrightnessItem = dbIv2;
            dbIv2.setImageResource(R.drawable.control_center_ic_brighness_auto_off);
            dbIv2.setVisibility(View.VISIBLE);
            cameraItem = dbIv3;
            dbIv3.setImageResource(R.drawable.control_center_ic_camera);
            dbIv3.setVisibility(View.VISIBLE);
            alarmItem = dbIv4;
            dbIv4.setImageResource(R.drawable.control_center_ic_alarm);
            dbIv4.setVisibility(View.VISIBLE);
            calendarItem = dbIv5;
            dbIv5.setImageResource(R.drawable.control_center_ic_calendar);
            dbIv5.setVisibility(View.VISIBLE);
            batteryItem = dbIv6;
            dbIv6.setImageResource(R.drawable.control_center_ic_battery);
            dbIv6.setVisibility(View.VISIBLE);
            recorderItem = dbIv7;
            recorderItem.setType(1);
            recorderItem.setVisibility(View.VISIBLE);

            // Slots 8 to 11 are made visible, but this path gives them no field and no image, so
            // setupClickListeners attaches nothing new to them.
            dbIv8.setVisibility(View.VISIBLE);
            dbIv9.setVisibility(View.VISIBLE);
            dbIv10.setVisibility(View.VISIBLE);
            dbIv11.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Attaches handlers to the fixed buttons and to the slots held in the item fields, so it must
     * run after initItemDbs. Most shortcut handlers follow one pattern: build a settings or app
     * intent with NEW_TASK, start it only if some activity resolves it, then close the panel.
     */
    @SuppressLint("ClickableViewAccessibility")
    private void setupClickListeners() {
        llMpController.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // With an active media session, the card closes the panel and opens the app that
                // owns the session. Without one, it opens the default music app. Below Lollipop
                // the tap does nothing.
                try {
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                        // If the static service reference or its controller call throws, the empty
                        // catch turns the tap into a no-op with the panel still open.
                        if (NotificationServiceCustom.myService.getMediaController() != null) {
                            setShown(false);
                            NumberPickerDialog.launchApp(getContext(),
                                    AppDataManager.getInstance(getContext())
                                            .getAppByPackage(NotificationServiceCustom.myService.getMediaController().getPackageName()));
                        } else {
                            setShown(false);
                            Intent intent = new Intent();
                            intent.setAction(Intent.ACTION_MAIN);
                            intent.addCategory(Intent.CATEGORY_APP_MUSIC);
                            if (intent.resolveActivity(getContext().getPackageManager()) != null) {
                                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                getContext().startActivity(intent);
                            }
                        }
                    }
                } catch (Exception e) {
                }
            }
        });

        ivAirplane.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                // Airplane mode is not toggled from here; the tap opens the airplane settings
                // screen and closes the panel.
                Intent intent = new Intent(Settings.ACTION_AIRPLANE_MODE_SETTINGS);
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                if (intent.resolveActivity(getContext().getPackageManager()) != null) {
                    getContext().startActivity(intent);
                }
                setShown(false);
            }
        });

        ivMobileData.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(Settings.ACTION_WIRELESS_SETTINGS);
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                if (intent.resolveActivity(getContext().getPackageManager()) != null) {
                    getContext().startActivity(intent);
                }
                setShown(false);
            }
        });

        ivWifi.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {

                // Wi-Fi is switched on a background thread and the icon change is posted back. The
                // icon shows the requested state, not one confirmed by the system.
                BackgroundExecutor.execute(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            WifiManager wifiManager = (WifiManager) getContext().getApplicationContext().getSystemService(Context.WIFI_SERVICE);
                            // wifiEnabled is the target state, the opposite of the current one. It
                            // is effectively final, so the posted Runnable can read it.
                            boolean wifiEnabled = !wifiManager.isWifiEnabled();
                            wifiManager.setWifiEnabled(wifiEnabled);
                            post(new Runnable() {
                                @Override
                                public void run() {
                                    if (wifiEnabled) {
                                        ivWifi.setImageResource(R.drawable.control_center_ic_wifi_on);
                                        ivWifi.setBackgroundResource(R.drawable.control_center_bg_wifi_bluetooth_enable);
                                    } else {
                                        ivWifi.setImageResource(R.drawable.control_center_ic_wifi_off);
                                        ivWifi.setBackgroundResource(R.drawable.control_center_bg_bt_circle);
                                    }
                                }
                            });
                        } catch (Exception e) {
                            Logger.error("ivWifi", e);
                        }
                    }
                });


            }
        });
        ivWifi.setOnLongClickListener(new OnLongClickListener() {
            @Override
            public boolean onLongClick(View view) {
                // Long press opens the Wi-Fi settings screen and then closes the panel.
                Intent intent = new Intent(Settings.ACTION_WIFI_SETTINGS);
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                if (intent.resolveActivity(getContext().getPackageManager()) != null) {
                    getContext().startActivity(intent);
                }
                setShown(false);
                return false;
            }
        });

        ivBlueTooth.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // enable and disable are requests the system completes later. The icon changes at
                // once to the requested state.
                BackgroundExecutor.execute(new Runnable() {

                    @Override
                    public void run() {
                        BluetoothAdapter bluetoothAdapter = BluetoothAdapter.getDefaultAdapter();
                        // With no adapter there is no Bluetooth to switch, so the tap does nothing
                        // and the panel stays open.
                        if (bluetoothAdapter == null) return;
                        //Toggle BT
                        if (bluetoothAdapter.isEnabled()) {
                            bluetoothAdapter.disable();
                            post(new Runnable() {
                                @Override
                                public void run() {
                                    ivBlueTooth.setImageResource(R.drawable.control_center_ic_bluetooth_off);
                                    ivBlueTooth.setBackgroundResource(R.drawable.control_center_bg_bt_circle);
                                }
                            });
                        } else {
                            bluetoothAdapter.enable();
                            post(new Runnable() {
                                @Override
                                public void run() {
                                    ivBlueTooth.setImageResource(R.drawable.control_center_ic_bluetooth_on);
                                    ivBlueTooth.setBackgroundResource(R.drawable.control_center_bg_wifi_bluetooth_enable);
                                }
                            });
                        }
                    }
                });
            }
        });
        ivBlueTooth.setOnLongClickListener(new OnLongClickListener() {
            @Override
            public boolean onLongClick(View view) {
                // Long press opens the Bluetooth settings screen and then closes the panel.
                Intent intent = new Intent(Settings.ACTION_BLUETOOTH_SETTINGS);
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                if (intent.resolveActivity(getContext().getPackageManager()) != null) {
                    getContext().startActivity(intent);
                }
                setShown(false);
                return false;
            }
        });

        if (contactItem != null)
            contactItem.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Opens the contacts list from the contacts provider URI.
                    Intent intent = new Intent(Intent.ACTION_VIEW, ContactsContract.Contacts.CONTENT_URI);
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    if (intent.resolveActivity(getContext().getPackageManager()) != null) {
                        getContext().startActivity(intent);
                    }
                    setShown(false);
                }
            });

        if (phoneCallItem != null)
            phoneCallItem.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(Intent.ACTION_DIAL);
                    // An empty tel: URI opens the dialer with no number filled in.
                    intent.setData(Uri.parse("tel:"));
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    if (intent.resolveActivity(getContext().getPackageManager()) != null) {
                        getContext().startActivity(intent);
                    }
                    setShown(false);
                }
            });

        if (searchItem != null)
            searchItem.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(Intent.ACTION_WEB_SEARCH);
                    // Starts a web search with an empty query string.
                    intent.putExtra(SearchManager.QUERY, "");
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    if (intent.resolveActivity(getContext().getPackageManager()) != null) {
                        getContext().startActivity(intent);
                    }
                    setShown(false);
                }
            });

        if (emailItem != null)
            emailItem.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(Intent.ACTION_SENDTO);
                    intent.setData(Uri.parse("mailto:"));
                    // only email apps should handle this
                    intent.putExtra(Intent.EXTRA_EMAIL, "");
                    // Both extras are empty strings, so the compose screen opens with no recipient
                    // or subject.
                    intent.putExtra(Intent.EXTRA_SUBJECT, "");
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    if (intent.resolveActivity(getContext().getPackageManager()) != null) {
                        getContext().startActivity(intent);
                    }
                    setShown(false);
                }
            });

        if (dateItem != null)
            dateItem.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Date, locale, security and storage slots each open their matching system
                    // settings screen through the same resolve-then-start pattern.
                    Intent intent = new Intent(Settings.ACTION_DATE_SETTINGS);
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    if (intent.resolveActivity(getContext().getPackageManager()) != null) {
                        getContext().startActivity(intent);
                    }
                    setShown(false);
                }
            });

        if (localeItem != null)
            localeItem.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(Settings.ACTION_LOCALE_SETTINGS);
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    if (intent.resolveActivity(getContext().getPackageManager()) != null) {
                        getContext().startActivity(intent);
                    }
                    setShown(false);
                }
            });

        if (securityItem != null)
            securityItem.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(Settings.ACTION_SECURITY_SETTINGS);
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    if (intent.resolveActivity(getContext().getPackageManager()) != null) {
                        getContext().startActivity(intent);
                    }
                    setShown(false);
                }
            });

        if (storageItem != null)
            storageItem.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(Settings.ACTION_INTERNAL_STORAGE_SETTINGS);
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    if (intent.resolveActivity(getContext().getPackageManager()) != null) {
                        getContext().startActivity(intent);
                    }
                    setShown(false);
                }
            });

        if (flashItem != null)
            flashItem.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Delegates to toggleFlashlight, which learns the current torch state before
                    // switching it. The panel stays open.
                    toggleFlashlight();
                }
            });

        if (locationItem != null)
            locationItem.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Location is not switched in code; the tap opens the location source
                    // settings.
                    Intent intent = new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    if (intent.resolveActivity(getContext().getPackageManager()) != null) {
                        getContext().startActivity(intent);
                    }
                    setShown(false);
                }
            });

        if (autoBrightnessItem != null)
            autoBrightnessItem.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    try {
                        // From Android M, writing system settings needs the WRITE_SETTINGS grant.
                        // Without it, the dialog is requested through OverlayService and the panel
                        // closes.
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && !Settings.System.canWrite(getContext())) {
                            requestWriteSettingsPermission("Auto Brightness Settings");
                            setShown(false);
                            return;
                        }
                        // Switches between automatic and manual mode. A missing value is read as
                        // automatic, so the first write sets manual.
                        Settings.System.putInt(getContext().getContentResolver(), Settings.System.SCREEN_BRIGHTNESS_MODE,
                                Settings.System.getInt(getContext().getContentResolver(), Settings.System.SCREEN_BRIGHTNESS_MODE, Settings.System.SCREEN_BRIGHTNESS_MODE_AUTOMATIC) == Settings.System.SCREEN_BRIGHTNESS_MODE_AUTOMATIC
                                        ? Settings.System.SCREEN_BRIGHTNESS_MODE_MANUAL : Settings.System.SCREEN_BRIGHTNESS_MODE_AUTOMATIC);

                        // The icon follows the value read back after the write, so a rejected
                        // write shows the old mode.
                        if (Settings.System.getInt(getContext().getContentResolver(), Settings.System.SCREEN_BRIGHTNESS_MODE, Settings.System.SCREEN_BRIGHTNESS_MODE_AUTOMATIC) == Settings.System.SCREEN_BRIGHTNESS_MODE_AUTOMATIC) {
                            if (autoBrightnessItem != null)
                                autoBrightnessItem.setImageResource(R.drawable.control_center_ic_brighness_auto_on);
                        } else {
                            if (autoBrightnessItem != null)
                                autoBrightnessItem.setImageResource(R.drawable.control_center_ic_brighness_auto_off);
                        }
                    } catch (Exception e) {
                        Logger.error("ivBrightness", e);
                    }
                }
            });

        if (autoBrightnessItem != null)
            autoBrightnessItem.setOnLongClickListener(new OnLongClickListener() {
                @Override
                public boolean onLongClick(View view) {
                    // Long press opens the display settings screen and closes the panel.
                    Intent intent = new Intent(Settings.ACTION_DISPLAY_SETTINGS);
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    if (intent.resolveActivity(getContext().getPackageManager()) != null) {
                        getContext().startActivity(intent);
                    }
                    setShown(false);
                    return false;
                }
            });

        if (cameraItem != null)
            cameraItem.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    try {
                        // On a device with no camera, the tap returns early and skips the setShown
                        // call at the end, so the panel stays open.
                        if (!getContext().getPackageManager().hasSystemFeature(PackageManager.FEATURE_CAMERA_ANY)) {
                            return;
                        }
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && ContextCompat.checkSelfPermission(getContext(),
                                Manifest.permission.CAMERA) != PackageManager
                                .PERMISSION_GRANTED) {
                            // requestPermissions needs an activity, so the Home instance is used.
                            // 1255 is the request code its result callback receives. With no Home
                            // instance, the panel just closes.
                            Home home = Home.instance;
                            if (home == null) {
                                setShown(false);
                                return;
                            }
                            ActivityCompat.requestPermissions(home, new String[]{Manifest.permission.CAMERA},
                                    1255);
                            setShown(false);
                            return;
                        } else {
                            // This intent is started without resolveActivity. If no app handles
                            // it, the exception is logged and the panel still closes below.
                            Intent intent = new Intent("android.media.action.STILL_IMAGE_CAMERA");
                            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            getContext().startActivity(intent);
                        }
                    } catch (Exception e) {
                        Logger.error("ivCamera", e);
                    }


                    setShown(false);
                }
            });

        if (alarmItem != null)
            alarmItem.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Shows the alarm list through the AlarmClock intent.
                    Intent intent = new Intent(AlarmClock.ACTION_SHOW_ALARMS);
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    if (intent.resolveActivity(getContext().getPackageManager()) != null) {
                        getContext().startActivity(intent);
                    }
                    setShown(false);
                }
            });
        if (calendarItem != null)
            calendarItem.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Asks an app that resolves the calendar edit intent to open, then closes the
                    // panel.
                    Intent intent = new Intent(Intent.ACTION_EDIT);
                    intent.setData(CalendarContract.Events.CONTENT_URI);
                    intent.setType("vnd.android.cursor.item/event");
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    if (intent.resolveActivity(getContext().getPackageManager()) != null) {
                        getContext().startActivity(intent);
                    }
                    setShown(false);
                }
            });
        if (batteryItem != null)
            batteryItem.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Opens the system battery usage summary.
                    Intent intent = new Intent(Intent.ACTION_POWER_USAGE_SUMMARY);
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    if (intent.resolveActivity(getContext().getPackageManager()) != null) {
                        getContext().startActivity(intent);
                    }
                    setShown(false);
                }
            });

        if (recorderItem != null)
            recorderItem.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    // recordingState 2 stops the recording and closes the panel. State 0 asks
                    // ScreenCapture for capture consent with request type 1, starts recording if
                    // it is granted and otherwise opens ScreenRecorderActivity with type 1. Any
                    // other state, or any device below Lollipop, ignores the tap and leaves the
                    // panel open.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                        int state = ScreenCapture.recordingState;
                        // 2: recording, 0: ready to record
                        if (state == 2) {
                            recorderItem.setBackgroundResource(R.drawable.control_center_bg_bt_1x1);
                            recorderItem.invalidate();
                            ScreenCapture.stopRecording(false);
                            setShown(false);

                        } else if (state == 0) {
                            ScreenCapture.requestMediaProjection(1, new ResultCallback() {
                                @Override
                                public void onResult(boolean granted) {
                                    if (granted) {
                                        ScreenCapture.startRecording();
                                        recorderItem.invalidate();
                                    } else {
                                        Intent intent = new Intent(getContext(), ScreenRecorderActivity.class);
                                        intent.putExtra("type", 1);
                                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                        getContext().startActivity(intent);
                                    }
                                }
                            });
                            setShown(false);

                        }
                    }
                }
            });

        if (calculatorItem != null)
            calculatorItem.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    try {
                        // Entry 11 of AppVisibilityState.packageNames names the package launched
                        // here, and an empty entry does nothing. A package without a launch intent
                        // yields null from getLaunchIntentForPackage; the exception that follows
                        // is logged, and the panel closes either way.
                        if (!AppVisibilityState.packageNames.get(11).isEmpty()) {

                            Intent LaunchIntent = getContext().getPackageManager().getLaunchIntentForPackage(AppVisibilityState.packageNames.get(11));
                            LaunchIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            getContext().startActivity(LaunchIntent);
                        }
                    } catch (Exception ex) {
                        Logger.error("ivCalculator", ex);
                    }
                    setShown(false);
                }
            });

        ivMute.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Delegates to toggleRingerMode, which may open the policy-access settings and
                // close the panel instead of switching.
                toggleRingerMode();
            }
        });

        ivRotation.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {

                toggleRotation();
            }
        });

        llHome.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {

                // The panel closes first, then NumberPickerDialog.goHome is called with this
                // view's context.
                setShown(false);
                NumberPickerDialog.goHome(getContext());
            }
        });

        mpIvPlayPause.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {

                // On Lollipop and later, the session controller sends the transport command and,
                // 400 ms later, also dispatches the matching media key to the same session. Any
                // exception there, such as having no session, falls through to the AudioManager
                // media-key path. Only that fallback path changes the button icon here.
                int currentApiVer = android.os.Build.VERSION.SDK_INT;
                if (currentApiVer >= 21) {
                    try {
                        final MediaController controller = NotificationServiceCustom.myService.getMediaController();
                        // getPlaybackState can return null; the exception that follows routes the
                        // tap to the AudioManager fallback.
                        if (controller.getPlaybackState().getState() == PlaybackState.STATE_PLAYING) {
                            controller.getTransportControls().pause();
                            // The key is posted on handler, so an updateMediaController call
                            // within the next 400 ms cancels it.
                            handler.postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    controller.dispatchMediaButtonEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_MEDIA_PAUSE));
                                }
                            }, 400);
                        } else {
                            controller.getTransportControls().play();
                            handler.postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    controller.dispatchMediaButtonEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_MEDIA_PLAY));
                                }
                            }, 400);
                        }
                        return;
                    } catch (Exception e) {
                    }
                }
                try {
                    final AudioManager audioManager = ((AudioManager) getContext().getSystemService(Context.AUDIO_SERVICE));
                    if (audioManager == null) {
                        return;
                    }
                    // AudioManager.dispatchMediaKeyEvent exists from KitKat on, and only a
                    // key-down event is sent. The icon is set from isMusicActive as it was before
                    // the key.
                    if (currentApiVer >= Build.VERSION_CODES.KITKAT) {
                        if (audioManager.isMusicActive()) {
                            audioManager.dispatchMediaKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_MEDIA_PAUSE));
                            mpIvPlayPause.setImageResource(R.drawable.mp_controller_ic_play);
                        } else {
                            audioManager.dispatchMediaKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_MEDIA_PLAY));
                            mpIvPlayPause.setImageResource(R.drawable.mp_controller_ic_pause);
                        }
                    }
                } catch (Exception e) {
                    Logger.error("ivPlay", e);
                }
            }
        });
        mpIvPrev.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Runs on a BackgroundExecutor thread; handler still delivers the delayed key on
                // the thread it is bound to.
                BackgroundExecutor.execute(new Runnable() {
                    @Override
                    public void run() {
                        int currentApiVer = android.os.Build.VERSION.SDK_INT;
                        if (currentApiVer >= 21) {
                            try {
                                NotificationServiceCustom.myService.getMediaController().getTransportControls().skipToPrevious();
                                handler.postDelayed(new Runnable() {
                                    @Override
                                    public void run() {
                                        NotificationServiceCustom.myService.getMediaController().dispatchMediaButtonEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_MEDIA_PREVIOUS));
                                    }
                                }, 400);
                                return;
                            } catch (Exception e) {
                            }
                        }

                        // The fallback runs when the session path throws or on pre-Lollipop
                        // devices, and sends a previous-track key-down through AudioManager.
                        if (currentApiVer >= Build.VERSION_CODES.KITKAT) {
                            final AudioManager audioManager = ((AudioManager) getContext().getSystemService(Context.AUDIO_SERVICE));
                            if (audioManager != null) {
                                audioManager.dispatchMediaKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_MEDIA_PREVIOUS));
                            }
                        }
                    }
                });


            }
        });
        mpIvNext.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Same structure as the previous button: session skipToNext plus a delayed
                // next-track key, or an AudioManager next-track key as the fallback.
                BackgroundExecutor.execute(new Runnable() {
                    @Override
                    public void run() {
                        int currentApiVer = android.os.Build.VERSION.SDK_INT;
                        if (currentApiVer >= 21) {
                            try {
                                NotificationServiceCustom.myService.getMediaController().getTransportControls().skipToNext();
                                handler.postDelayed(new Runnable() {
                                    @Override
                                    public void run() {
                                        NotificationServiceCustom.myService.getMediaController().dispatchMediaButtonEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_MEDIA_NEXT));
                                    }
                                }, 400);

                                return;
                            } catch (Exception e) {
                            }
                        }

                        if (currentApiVer >= Build.VERSION_CODES.KITKAT) {
                            final AudioManager audioManager = ((AudioManager) getContext().getSystemService(Context.AUDIO_SERVICE));
                            if (audioManager != null) {
                                audioManager.dispatchMediaKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_MEDIA_NEXT));
                            }
                        }
                    }
                });

            }
        });

        // Dragging sets brightness from the finger's Y inside the card. The fill height is the
        // card height minus the clamped Y, and the level is that fill scaled to 0 to 255. Example:
        // card 600 px and touch at Y 150 give a 450 px fill and brightness (int)(255 * 450 / 600)
        // = 191.
        cvBrightness.setOnTouchListener(new OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                try {
                    // Without WRITE_SETTINGS, the dialog is requested and false is returned. On a
                    // down event this stops the rest of the gesture from being delivered, so each
                    // touch sends one request.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && !Settings.System.canWrite(getContext())) {
                        requestWriteSettingsPermission("Brightness Settings");
                        return false;
                    }
                } catch (Exception ex) {
                    Logger.error("error settings system", ex);
                }


                if (event.getAction() == MotionEvent.ACTION_DOWN
                        || event.getAction() == MotionEvent.ACTION_MOVE) {
                    try {
                        final float h = event.getY();

                        RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) brightnessSelected.getLayoutParams();
                        // Y is clamped between 0 and brightnessHeight, so a drag above or below
                        // the card pins the fill to full or empty.
                        final float h0 = h < 0 ? 0 : (h > brightnessHeight
                                ? brightnessHeight
                                : h);

                        lp.height = brightnessHeight - (int) h0;
                        brightnessSelected.setLayoutParams(lp);

                        // The settings write runs on BackgroundExecutor; the fill-height change
                        // above stays on the UI thread.
                        BackgroundExecutor.execute(new Runnable() {
                            @Override
                            public void run() {
                                int value = (int) (255.0F * lp.height / brightnessHeight);
                                Settings.System.putInt(getContext().getContentResolver(), Settings.System.SCREEN_BRIGHTNESS, value);
                            }
                        });
                    } catch (Exception e) {
                        Logger.error("error rlBrighness", e);
                    }
                }
                // Returning true consumes the gesture, so moves keep arriving here and the panel's
                // onTouchEvent does not receive them.
                return true;
            }
        });
        // Uses the same drag math as brightness, with brightnessHeight as full scale, mapped onto
        // the music stream while music plays and the system stream otherwise. Example: card 600
        // px, touch at Y 200 and max 15 give a 400 px fill and volume (int)(15 * 400 / 600) = 10.
        // Flag 0 changes the volume without showing the system volume UI.
        cvVolume.setOnTouchListener(new OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (event.getAction() == MotionEvent.ACTION_DOWN
                        || event.getAction() == MotionEvent.ACTION_MOVE) {
                    try {
                        final float h = event.getY();
                        RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) volumeSelected.getLayoutParams();
                        final float h0 = h < 0 ? 0 : (h > brightnessHeight
                                ? brightnessHeight
                                : h);

                        lp.height = brightnessHeight - (int) h0;
                        volumeSelected.setLayoutParams(lp);

                        final AudioManager audioManager = ((AudioManager) getContext().getSystemService(Context.AUDIO_SERVICE));
                        if (audioManager == null) {
                            // With no audio service, false is returned, which on a down event ends
                            // delivery of the gesture.
                            return false;
                        }

                        if (audioManager.isMusicActive())
                            audioManager.setStreamVolume(AudioManager.STREAM_MUSIC, (int) ((0.0F + audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC)) * lp.height / brightnessHeight), 0);
                        else
                            audioManager.setStreamVolume(AudioManager.STREAM_SYSTEM, (int) ((0.0F + audioManager.getStreamMaxVolume(AudioManager.STREAM_SYSTEM)) * lp.height / brightnessHeight), 0);
                    } catch (Exception e) {
                    }

                }
                return true;
            }
        });
    }

    /**
     * Inflates the panel layout into this view, binds the fields and prepares full-screen overlay
     * window parameters. The view is not added to any window here.
     */
    private void initView() {
        app = (Application) getContext().getApplicationContext();
        windowManager = (WindowManager) getContext().getSystemService(Context.WINDOW_SERVICE);
        View view = inflate(getContext(), R.layout.view_control_center, null);
        addView(view, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        // Binding is done against the inflated child, so every bound field is set before any
        // listener or refresh touches it.
        ButterKnife.bind(this, view);

        WindowManager.LayoutParams lp;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // TYPE_APPLICATION_OVERLAY is required from Android O and older versions use
            // TYPE_PHONE. Both need the draw-over-other-apps permission to be added.
            lp = new WindowManager.LayoutParams(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY, WindowManager.LayoutParams.FLAG_LAYOUT_IN_SCREEN, PixelFormat.TRANSLUCENT);
        } else
            lp = new WindowManager.LayoutParams(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.TYPE_PHONE, WindowManager.LayoutParams.FLAG_LAYOUT_IN_SCREEN, PixelFormat.TRANSLUCENT);

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            // SHORT_EDGES lets the overlay extend into a display cutout on the short edges.
            lp.layoutInDisplayCutoutMode = WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES;
        }
        // These become the view's own layout params, which attachToWindow passes to addView.
        setLayoutParams(lp);
        // Every system UI visibility change reapplies the immersive flags through
        // updateSystemUiVisibility.
        setOnSystemUiVisibilityChangeListener(new OnSystemUiVisibilityChangeListener() {
            @Override
            public void onSystemUiVisibilityChange(int i) {
                updateSystemUiVisibility();
            }
        });
    }

    // media controller
    private void updateMediaMetadata(final MediaMetadata mediaMetadata) {
        // Fills the media card on the UI thread. Null metadata restores the placeholder image and
        // title. Art is the first bitmap present among art, album art and display icon, and
        // otherwise the first non-empty URI in the same order, decoded through the content
        // resolver.
        post(new Runnable() {
            @Override
            public void run() {
                try {
                    if (mediaMetadata == null) {
                        mpIvThumbnail.setImageResource(R.drawable.cc_iv_media_controler);
                        mpTvLabel.setText(getContext().getString(R.string.control_center_mp_title));
                        return;
                    }

                    // album art
                    Bitmap art = mediaMetadata.getBitmap(MediaMetadata.METADATA_KEY_ART);
                    if (art == null) {
                        art = mediaMetadata.getBitmap(MediaMetadata.METADATA_KEY_ALBUM_ART);
                    }
                    if (art == null) {
                        art = mediaMetadata.getBitmap(MediaMetadata.METADATA_KEY_DISPLAY_ICON);
                    }
                    if (art == null) {
                        try {
                            String uri = mediaMetadata.getString(MediaMetadata.METADATA_KEY_ART_URI);
                            if (TextUtils.isEmpty(uri)) {
                                uri = mediaMetadata.getString(MediaMetadata.METADATA_KEY_ALBUM_ART_URI);
                            }
                            if (TextUtils.isEmpty(uri)) {
                                uri = mediaMetadata.getString(MediaMetadata.METADATA_KEY_DISPLAY_ICON_URI);
                            }

                            if (!TextUtils.isEmpty(uri)) {
                                final Uri uri2 = Uri.parse(uri);
                                // try-with-resources closes the stream. A URI that cannot be
                                // opened is logged, and an undecodable stream leaves art null, so
                                // the placeholder is shown.
                                try (InputStream in = getContext().getContentResolver().openInputStream(uri2)) {
                                    art = BitmapFactory.decodeStream(in);
                                }
                            }
                        } catch (Exception e) {
                            Logger.error("get uri art mp controller", e);
                        }
                    }
                    if (art != null) {
                        // Glide rounds the corners by 12 dp converted to pixels. The target
                        // callback checks the thumbnail field before setting the drawable.
                        Glide.with(getContext())
                                .load(art).apply(RequestOptions.bitmapTransform(new RoundedCorners(ControlCenterUtil.pxFromDp(getContext(), 12))))
                                .into(new SimpleTarget<Drawable>() {
                                    @Override
                                    public void onResourceReady(Drawable drawable, Transition<? super Drawable> transition) {
                                        if (mpIvThumbnail != null) {
                                            mpIvThumbnail.setImageDrawable(drawable);
                                        }
                                    }
                                });
                    } else {
                        mpIvThumbnail.setImageResource(R.drawable.cc_iv_media_controler);
                    }
                    //content
                    String dataRequest = mediaMetadata.getString(MediaMetadata.METADATA_KEY_TITLE);
                    // TITLE falls back to DISPLAY_TITLE only when it is null. An empty title then
                    // falls through to the default label below.
                    if (dataRequest == null) {
                        dataRequest = mediaMetadata.getString(MediaMetadata.METADATA_KEY_DISPLAY_TITLE);
                    }

                    if (!TextUtils.isEmpty(dataRequest)) {
                        mpTvLabel.setText(dataRequest);
                    } else {
                        mpTvLabel.setText(getContext().getString(R.string.control_center_mp_title));
                    }
                } catch (Exception ex) {
                    Logger.error("mpUpdateMediaData", ex);
                }
            }
        });
    }

    /**
     * Only PlaybackState.STATE_PLAYING shows the pause icon; paused, buffering and every other
     * state show play. The change is posted to the UI thread.
     */
    private void updatePlaybackState(final int state) {
        post(new Runnable() {
            @Override
            public void run() {
                if (mpIvPlayPause == null) return;
                if (state == PlaybackState.STATE_PLAYING) {
                    mpIvPlayPause.setImageResource(R.drawable.mp_controller_ic_pause);
                } else {
                    mpIvPlayPause.setImageResource(R.drawable.mp_controller_ic_play);
                }
            }
        });
    }

    /**
     * Subscribes through FlashlightHelper and acts on the state it reports: on turns the torch
     * off, off turns it on, and the slot icon and background follow. Does nothing when no slot
     * holds the flashlight.
     */
    public void toggleFlashlight() {
        if (flashItem != null) {
            FlashlightHelper.addListener(getContext(), new FlashlightListener() {
                @Override
                public void onStateChanged(boolean isOn) {
                    post(new Runnable() {
                        @Override
                        public void run() {
                            if (isOn) {
                                FlashlightHelper.turnOff(getContext());
                                flashItem.setImageResource(R.drawable.control_center_ic_flash_off);
                                flashItem.setBackgroundResource(R.drawable.control_center_bg_bt_1x1);
                            } else {
                                FlashlightHelper.turnOn(getContext());
                                flashItem.setImageResource(R.drawable.control_center_ic_flash_on);
                                flashItem.setBackgroundResource(R.drawable.control_center_bg_bt_1x1_enable);
                            }
                        }
                    });
                }
            });
        }
    }

    /**
     * Drives the panel from a drag made elsewhere. Alpha is applied directly, and the content is
     * offset from fully hidden by translationY. Example with panelHeight 1000 and fadeHeight 200:
     * translationY 1000 gives offset 0 and expands; 150 gives -850, at or below -800, and
     * collapses; values in between leave the items as they are.
     */
    public void setPanelProgress(float mAlphaProgress, float translationY) {
        setAlpha(mAlphaProgress);
        llContent.setTranslationY(-PanelMetrics.panelHeight + translationY);

        if (llContent.getTranslationY() >= 0.0f) {
            expand();
        } else if (llContent.getTranslationY() <= PanelMetrics.fadeHeight - PanelMetrics.panelHeight) {
            collapse();
        }
    }

    /**
     * Animates llTmp, the fixed controls and the assigned slots to full scale and alpha over 400
     * ms. It skips while an expand is running or when llTmp is already fully opaque.
     */
    public void expand() {
        if (isShowAnimating) return;
        if (llTmp.getAlpha() == 1) return;
        isShowAnimating = true;
        // Only llTmp's animation clears isShowAnimating. The others pass a null listener because a
        // view's animator keeps its listener between animate() calls.
        llTmp.animate().setDuration(400).scaleX(1).scaleY(1).alpha(1).setListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                isShowAnimating = false;
            }
        }).start();
        llMpController.animate().setDuration(400).scaleX(1).scaleY(1).alpha(1).setListener(null).start();
        ivRotation.animate().setDuration(400).scaleX(1).scaleY(1).alpha(1).setListener(null).start();
        ivMute.animate().setDuration(400).scaleX(1).scaleY(1).alpha(1).setListener(null).start();
        llHome.animate().setDuration(400).scaleX(1).scaleY(1).alpha(1).setListener(null).start();
        cvBrightness.animate().setDuration(400).scaleX(1).scaleY(1).alpha(1).setListener(null).start();
        cvVolume.animate().setDuration(400).scaleX(1).scaleY(1).alpha(1).setListener(null).start();
        for (CCItemDb db : getCCItems()) {
            db.animate().setDuration(400).scaleX(1).scaleY(1).alpha(1).setListener(null).start();
        }
    }

    /**
     * Reads level and charging state from the Application singleton and posts the update to the UI
     * thread. Percent text visibility follows the settings flag, and errors are ignored.
     */
    public void updateBattery() {
        post(new Runnable() {
            @Override
            public void run() {
                try {
                    statusBar_tvBattery.setText(Application.getInstance().batteryLevel + "%");
                    if (AppSettings.getInstance().isBatteryPercentVisible())
                        statusBar_tvBattery.setVisibility(VISIBLE);
                    else
                        statusBar_tvBattery.setVisibility(GONE);

                    // DateUtils picks the battery icon from the level and charging state and sets
                    // it on the status bar view.
                    DateUtils.updateBatteryIcon(Application.getInstance().batteryLevel, Application.getInstance().batteryCharging, statusBar_ivBattery);
                } catch (Exception ex) {

                }
            }
        });

    }

    /**
     * Uses the shared blurred bitmap when it exists and is not recycled. In full-screen wallpaper
     * mode the bitmap is used whole; otherwise a crop from its top-left corner, sized to this
     * view, is used. Without the bitmap, a static blur drawable is set. createBitmap throws if the
     * view is larger than the bitmap; the error is logged and the background stays as it was.
     */
    public void updateBackground() {
        post(new Runnable() {
            @Override
            public void run() {
                try {
                    if (Application.getInstance().blurBackground != null && !Application.getInstance().blurBackground.isRecycled()) {
                        if (AppSettings.getInstance().isFullScreenWallpaper()) {
                            setBackground(new BitmapDrawable(getResources(), Application.getInstance().blurBackground));
                        } else {
                            setBackground(new BitmapDrawable(getResources(), Bitmap.createBitmap(Application.getInstance().blurBackground, 0, 0, getWidth(), getHeight())));
                        }
                    } else {
                        setBackgroundResource(R.drawable.blur_bg);
                    }
                } catch (Exception e) {
                    Logger.error("updateBG CC", e);
                }
            }
        });
    }

    public void updateMediaController() {
        // removeCallbacksAndMessages(null) drops every pending Runnable on handler, including the
        // 400 ms media keys queued by the buttons.
        if (handler != null) handler.removeCallbacksAndMessages(null);
        try {
            // With an active session, playback state and metadata come from the controller and the
            // method returns. Otherwise, or on any exception, the card is reset and the play/pause
            // icon follows isMusicActive.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP && NotificationServiceCustom.myService.getMediaController() != null) {
                if (NotificationServiceCustom.myService.getMediaController().getPlaybackState() != null) {
                    updatePlaybackState(NotificationServiceCustom.myService.getMediaController().getPlaybackState().getState());
                }

                updateMediaMetadata(NotificationServiceCustom.myService.getMediaController().getMetadata());
                return;
            }
        } catch (Exception ex) {
            Logger.info("update mediaController New" + ex.getMessage());
        }

        try {
            mpIvThumbnail.setImageResource(R.drawable.cc_iv_media_controler);
            mpTvLabel.setText(getContext().getString(R.string.control_center_mp_title));

            final AudioManager audioManager = ((AudioManager) getContext().getSystemService(Context.AUDIO_SERVICE));
            if (audioManager == null) {
                return;
            }
            if (audioManager.isMusicActive()) {
                post(new Runnable() {
                    @Override
                    public void run() {
                        if (mpIvPlayPause != null) {
                            mpIvPlayPause.setImageResource(R.drawable.mp_controller_ic_pause);
                        }
                    }
                });
            } else {
                post(new Runnable() {
                    @Override
                    public void run() {
                        if (mpIvPlayPause != null) {
                            mpIvPlayPause.setImageResource(R.drawable.mp_controller_ic_play);
                        }
                    }
                });
            }

        } catch (Exception ex) {
            Logger.error("update mp controller", ex);
        }
    }

    /**
     * Maps Application.signalStrength to bars: at least 30 gives four, at least 20 three, at least
     * 10 two, at least 3 one, and anything lower none. Example: 25 shows the three-bar icon.
     */
    public void updateSignal() {
        post(new Runnable() {
            @Override
            public void run() {
                try {
                    int strength = Application.getInstance().signalStrength;
                    if (strength >= 30) {
                        statusBar_ivSignal.setImageResource(R.drawable.ic_signal_cellular_4_white);
                    } else if (strength < 30 && strength >= 20) {
                        statusBar_ivSignal.setImageResource(R.drawable.ic_signal_cellular_3_white);
                    } else if (strength < 20 && strength >= 10) {
                        statusBar_ivSignal.setImageResource(R.drawable.ic_signal_cellular_2_white);
                    } else if (strength < 10 && strength >= 3) {
                        statusBar_ivSignal.setImageResource(R.drawable.ic_signal_cellular_1_white);
                    } else if (strength < 3) {
                        statusBar_ivSignal.setImageResource(R.drawable.ic_signal_cellular_0_white);
                    }

                } catch (Exception e) {
                    Logger.error("updateSignal", e);
                }
            }
        });
    }

    /**
     * wifiStatus 0 shows the Wi-Fi icon for levels 0 to 3, and a level outside that range keeps
     * the previous image. Any other status hides the icon. The update is posted to the UI thread.
     */
    public void updateWifiSignal(int wifiStatus, int level) {
        post(new Runnable() {
            @Override
            public void run() {
                try {
                    if (wifiStatus == 0) {
                        statusBar_ivWifi.setVisibility(VISIBLE);
                        switch (level) {
                            case 0: {
                                statusBar_ivWifi.setImageResource(R.drawable.ic_signal_wifi_0_white);
                                break;
                            }
                            case 1: {
                                statusBar_ivWifi.setImageResource(R.drawable.ic_signal_wifi_1_white);

                                break;
                            }
                            case 2: {
                                statusBar_ivWifi.setImageResource(R.drawable.ic_signal_wifi_2_white);
                                break;
                            }
                            case 3: {
                                statusBar_ivWifi.setImageResource(R.drawable.ic_signal_wifi_3_white);
                                break;
                            }
                        }
                    } else {
                        statusBar_ivWifi.setVisibility(GONE);
                    }
                } catch (Exception ex) {
                    Logger.error("tik tak CC", ex);
                }

            }
        });
    }

    /**
     * Unlike updateBattery, this touches the view on the caller's thread, so it must be called
     * from the UI thread.
     */
    public void updateBatteryVisibility() {
        if (AppSettings.getInstance().isBatteryPercentVisible())
            statusBar_tvBattery.setVisibility(VISIBLE);
        else
            statusBar_tvBattery.setVisibility(GONE);
    }

    /**
     * Opens or closes the panel. Opening does nothing when the control center is disabled in
     * settings or the screen is not portrait; otherwise the items expand, the view fades in, the
     * content slides to 0 and the status icons refresh once the fade ends. Closing does nothing if
     * the view is already GONE; otherwise the items collapse, the view fades out after 120 ms, the
     * content slides up by panelHeight and the end of the fade hides the view and notifies Home.
     */
    public void setShown(boolean shown) {
        try {
            // The Home navigation blur view is switched before the enabled and orientation checks,
            // so it changes even when opening is refused. A missing Home instance is ignored.
            if (!AppSettings.getInstance().isFullScreenWallpaper()) {
                if (shown) {
                    Home.instance.navigationBlurView.setVisibility(VISIBLE);
                } else {
                    Home.instance.navigationBlurView.setVisibility(GONE);
                }
            }
        } catch (Exception ex) {

        }
        if (shown) {
            if (!AppSettings.getInstance().isControlCenterEnabled()) {
                return;
            }
            final int orientation = getContext().getResources().getConfiguration().orientation;
            if (orientation != Configuration.ORIENTATION_PORTRAIT) {
                return;
            }

            expand();
            // setStartDelay(0) clears the 120 ms delay a previous close left on this view's
            // animator, which keeps start delays between animate() calls.
            animate().alpha(1).setStartDelay(0).setListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationEnd(Animator animation) {
                    refreshStatusIcons();
                }


            }).start();
            // A null listener drops any listener from earlier animations on llContent.
            llContent.animate().translationY(0).setListener(null).start();
        } else {
            if (getVisibility() == GONE)
                return;
            collapse();
            // The fade-out starts 120 ms after the collapse animation begins.
            animate().alpha(0).setStartDelay(120).setListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationEnd(Animator animation) {
                    // GONE is set only after the fade ends, and that is the value later close
                    // calls test to return early.
                    setVisibility(GONE);
                    Home home = Home.instance;
                    if (home != null) {
                        home.onControlCenterClosed();
                    }
                }
            }).start();
            llContent.animate().translationY(-PanelMetrics.panelHeight).setListener(null).start();
        }
    }

    /**
     * Returns the slot currently holding the recorder item, or null when the stored list has no
     * recorder.
     */
    public CCItemDb getIvRecorder() {
        return recorderItem;
    }

    /**
     * Adds the view to the window manager with the params from initView, removing it first so a
     * repeated call does not add it twice. The work that needs sizes is posted: llHome takes
     * ivRotation's height, then the slots and listeners are set up, background, battery and signal
     * are filled, and the panel is left closed and GONE.
     */
    public void attachToWindow() {
        try {
            // removeView throws when the view is not attached, as on the first call; the exception
            // is ignored.
            windowManager.removeView(this);
        } catch (Exception ignored) {
        }
        // INVISIBLE keeps the view in layout but undrawn until the posted setup sets it GONE.
        setVisibility(INVISIBLE);
        try {
            windowManager.addView(this, getLayoutParams());
        } catch (Exception ignored) {
        }
        // Posted to run on a later UI-thread turn, by which point addView's layout has normally
        // given ivRotation its height.
        post(new Runnable() {
            @Override
            public void run() {
                try {
                    LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) llHome.getLayoutParams();
                    layoutParams.height = ivRotation.getHeight();
                    llHome.setLayoutParams(layoutParams);
                } catch (Exception e) {
                    Logger.error("set up view CC", e);
                }
                // initItemDbs must come before setupClickListeners, because the listeners are
                // attached through the fields it sets.
                initItemDbs();
                setupClickListeners();


                updateBackground();
                updateBattery();
                updateSignal();
                setAlpha(0);
                llContent.setTranslationY(-PanelMetrics.panelHeight);
                // Collapsing here puts the items in their closed state, so the first open has an
                // opaque-to-be llTmp that expand will not skip.
                collapse();
                setVisibility(GONE);

            }
        });
    }

    /**
     * Switches auto-rotate, which needs WRITE_SETTINGS from Android M. Without the grant, the
     * dialog is requested and the panel closes.
     */
    public void toggleRotation() {
        try {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && !Settings.System.canWrite(getContext())) {
                requestWriteSettingsPermission("Rotation Settings");
                setShown(false);
                return;
            }
        } catch (Exception ex) {
            Logger.error("changeRotationSettings", ex);
        }

        try {
            int accelerometerRotation = Settings.System.getInt(getContext().getContentResolver(), Settings.System.ACCELEROMETER_ROTATION, 0);
            // A value of 0 becomes 1 and any other value becomes 0. The icon then follows the
            // value read back after the write.
            Settings.System.putInt(getContext().getContentResolver(), Settings.System.ACCELEROMETER_ROTATION, accelerometerRotation == 0 ? 1 : 0);

            accelerometerRotation = Settings.System.getInt(getContext().getContentResolver(), Settings.System.ACCELEROMETER_ROTATION, 0);
            if (accelerometerRotation == 1) {
                ivRotation.setImageResource(R.drawable.control_center_ic_rotate_unlock);
                ivRotation.setBackgroundResource(R.drawable.control_center_bg_bt_1x1);
            } else {
                ivRotation.setImageResource(R.drawable.control_center_ic_rotate_lock);
                ivRotation.setBackgroundResource(R.drawable.control_center_bg_bt_1x1_enable);
            }
        } catch (Exception ex) {
            Logger.error("ivRotation", ex);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        // Also asks the window manager to remove the view through removeFromWindow, which ignores
        // any failure.
        super.onDetachedFromWindow();
        removeFromWindow();
    }

    /**
     * Handles drags on the panel area that no child consumed. The content follows the finger, the
     * items expand or collapse at the same thresholds as setPanelProgress, and alpha fades.
     * Lifting or cancelling calls setShown(false).
     */
    @Override
    @SuppressLint("ClickableViewAccessibility")
    public boolean onTouchEvent(MotionEvent motionEvent) {
        switch (motionEvent.getAction()) {
            case MotionEvent.ACTION_DOWN:
                touchStartY = motionEvent.getRawY();
                break;
            case MotionEvent.ACTION_CANCEL:
            case MotionEvent.ACTION_UP:
                setShown(false);
                break;
            case MotionEvent.ACTION_MOVE:
                // y is the distance from the down point, negative when dragging up, and is used
                // directly as the content offset.
                float y = motionEvent.getRawY() - touchStartY;

                llContent.setTranslationY(y);
                if (y >= 0) {
                    expand();
                } else if (y <= PanelMetrics.fadeHeight - PanelMetrics.panelHeight) {
                    collapse();
                }

                // Alpha is 1 at or above fadeHeight - panelHeight, 0 at or below -panelHeight, and
                // linear between them. Example with panelHeight 1000 and fadeHeight 200: y = -900
                // gives 1 - (-900 + 1000 - 200) / -200 = 1 - 0.5 = 0.5.
                if (y >= PanelMetrics.fadeHeight - PanelMetrics.panelHeight) {
                    setAlpha(1);
                } else if (y <= -PanelMetrics.panelHeight) {
                    setAlpha(0);
                } else {
                    setAlpha(1.0F - (y + PanelMetrics.panelHeight - PanelMetrics.fadeHeight) / -PanelMetrics.fadeHeight);
                }
                break;
        }

        // Returning true for every action keeps the rest of the gesture coming here after the down
        // event.
        return true;
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        // A focus change reapplies the immersive flags in case the system showed its bars.
        updateSystemUiVisibility();
    }

    /**
     * Removes the view from the window manager, looking the manager up again if it was cleared,
     * and sets the reference to null on success. Errors, such as the view not being attached, are
     * swallowed and leave the reference as it was.
     */
    public void removeFromWindow() {
        try {
            if (windowManager == null)
                windowManager = (WindowManager) getContext().getSystemService(Context.WINDOW_SERVICE);
            windowManager.removeView(this);
            windowManager = null;
        } catch (Exception ignored) {

        }
    }

    /**
     * Mirror of expand: animates the same views to 0.6 scale and alpha 0 over 400 ms. It is
     * guarded by isHideAnimating and skips when llTmp is already fully transparent.
     */
    public void collapse() {
        if (isHideAnimating) return;
        if (llTmp.getAlpha() == 0) return;
        isHideAnimating = true;
        // Only llTmp's animation clears isHideAnimating; the others pass a null listener to drop
        // any listener left from expand.
        llTmp.animate().setDuration(400).scaleX(0.6f).scaleY(0.6f).alpha(0).setListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                isHideAnimating = false;
            }
        }).start();
        llMpController.animate().setDuration(400).scaleX(0.6f).scaleY(0.6f).alpha(0).setListener(null).start();
        ivRotation.animate().setDuration(400).scaleX(0.6f).scaleY(0.6f).alpha(0).setListener(null).start();
        ivMute.animate().setDuration(400).scaleX(0.6f).scaleY(0.6f).alpha(0).setListener(null).start();
        llHome.animate().setDuration(400).scaleX(0.6f).scaleY(0.6f).alpha(0).setListener(null).start();
        cvBrightness.animate().setDuration(400).scaleX(0.6f).scaleY(0.6f).alpha(0).setListener(null).start();
        cvVolume.animate().setDuration(400).scaleX(0.6f).scaleY(0.6f).alpha(0).setListener(null).start();

        for (CCItemDb db : getCCItems()) {
            db.animate().setDuration(400).scaleX(0.6f).scaleY(0.6f).alpha(0).setListener(null).start();
        }
    }

    /**
     * Restores the placeholder art, default title and play icon on the caller's thread, so it must
     * be called from the UI thread. Errors are ignored.
     */
    public void resetMediaControls() {
        try {
            mpIvThumbnail.setImageResource(R.drawable.cc_iv_media_controler);
            mpTvLabel.setText(getContext().getString(R.string.control_center_mp_title));
            mpIvPlayPause.setImageResource(R.drawable.mp_controller_ic_play);
        } catch (Exception ex) {

        }
    }

}
