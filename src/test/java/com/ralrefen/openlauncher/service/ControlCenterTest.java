/*
 * Drives the control-center and notification-center overlays of OverlayService under Robolectric.
 * Setup starts the service with the control-center draw action. Each test then works the views
 * with synthetic touches and clicks and checks visibility, text and the system state the tiles
 * change. Touches run synchronously, but animations and posted work do not, so each step that
 * changes the panel is followed by a main-looper idle before its asserts. Work that may land on
 * other threads is polled with waitFor.
 */
package com.ralrefen.openlauncher.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.AppOpsManager;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.hardware.camera2.CameraCharacteristics;
import android.hardware.camera2.CameraManager;
import android.media.MediaMetadata;
import android.media.session.MediaController;
import android.media.session.MediaSession;
import android.media.session.MediaSessionManager;
import android.media.session.PlaybackState;
import android.net.wifi.WifiManager;
import android.os.Looper;
import android.os.SystemClock;
import android.provider.Settings;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.ios.iphone.ios13.launcherios13.R;
import com.ralrefen.openlauncher.customview.ControlCenter;
import com.ralrefen.openlauncher.util.AppSettings;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowCameraCharacteristics;
import org.robolectric.shadows.ShadowMediaSessionManager;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class ControlCenterTest {
    private Application app;
    private OverlayService service;

    /**
     * Creates the service and delivers one start command (flags 0, start id 1) with the
     * control-center action so the strip and panel are drawn. It then idles so any show animation
     * has ended before a test touches them.
     */
    @Before
    public void drawOverlays() {
        app = RuntimeEnvironment.getApplication();
        service = Robolectric.buildService(OverlayService.class,
                new Intent(OverlayService.ACION_DRAW_CONTROL_CENTER)).create().startCommand(0, 1).get();
        idle();
    }

    /**
     * Moves the paused main looper's clock two seconds ahead and runs everything posted in that
     * span, so animations end and delayed callbacks fire; without it asserts would see views
     * mid-change.
     */
    private static void idle() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
    }

    /**
     * Sends one single-pointer event at x 10 and the given y, then returns it to the pool;
     * dispatch is synchronous, so recycling afterwards cannot affect handling.
     */
    private static void touch(View view, int action, float y) {
        MotionEvent event = MotionEvent.obtain(SystemClock.uptimeMillis(), SystemClock.uptimeMillis(), action, 10, y, 0);
        event.setLocation(10, y);
        view.dispatchTouchEvent(event);
        event.recycle();
    }

    /** Drags the strip down and lets go: the panel opens. */
    private ControlCenter openByStrip() {
        View strip = service.controlCenterStrip;
        // A drag from y 0 to y 900 on the strip, lifted at 900, is the gesture these tests expect
        // to open the panel.
        touch(strip, MotionEvent.ACTION_DOWN, 0);
        touch(strip, MotionEvent.ACTION_MOVE, 900);
        touch(strip, MotionEvent.ACTION_UP, 900);
        idle();
        return service.controlCenter;
    }

    /**
     * Polls every 20 ms up to 100 times, about two seconds at most. On timeout it returns
     * silently, so the assert that follows reports the failure. The closing idle runs main-thread
     * callbacks the awaited work may have posted.
     */
    private static void waitFor(java.util.function.BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 100 && !done.getAsBoolean(); i++) {
            Thread.sleep(20);
        }
        idle();
    }

    @Test
    public void stripOpensThePanelAndATapClosesIt() {
        ControlCenter controlCenter = openByStrip();
        assertEquals(View.VISIBLE, controlCenter.getVisibility());
        assertEquals(1f, controlCenter.getAlpha(), 0.01f);
        // A tap on the panel itself at y 500 is expected to hide it as GONE once the looper has
        // run.
        touch(controlCenter, MotionEvent.ACTION_DOWN, 500);
        touch(controlCenter, MotionEvent.ACTION_UP, 500);
        idle();
        assertEquals(View.GONE, controlCenter.getVisibility());

        // With the setting off, a second start command with the same action (start id 2) must
        // remove both views and null the fields.
        AppSettings.get().setControlCenterEnabled(false);
        service.onStartCommand(new Intent(OverlayService.ACION_DRAW_CONTROL_CENTER), 0, 2);
        assertNull(service.controlCenter);
        assertNull(service.controlCenterStrip);
    }

    @Test
    public void wifiToggleFlashlightAndCameraTile() throws Exception {
        // Wifi starts on. A single camera "0" reporting a flash unit, the any-camera feature and
        // the camera permission give the torch and camera tiles what they check before acting.
        WifiManager wifi = (WifiManager) app.getSystemService(Context.WIFI_SERVICE);
        wifi.setWifiEnabled(true);
        CameraManager cameras = (CameraManager) app.getSystemService(Context.CAMERA_SERVICE);
        CameraCharacteristics characteristics = ShadowCameraCharacteristics.newCameraCharacteristics();
        ((ShadowCameraCharacteristics) Shadow.extract(characteristics)).set(CameraCharacteristics.FLASH_INFO_AVAILABLE, true);
        shadowOf(cameras).addCamera("0", characteristics);
        shadowOf(app.getPackageManager()).setSystemFeature(PackageManager.FEATURE_CAMERA_ANY, true);
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA);

        ControlCenter controlCenter = openByStrip();
        controlCenter.findViewById(R.id.ivWifi).performClick();
        // The wifi toggle may finish off the main thread, so the state is polled rather than read
        // once.
        waitFor(() -> !wifi.isWifiEnabled());
        assertTrue(!wifi.isWifiEnabled());

        controlCenter.findViewById(R.id.dbIv0).performClick();
        idle();
        assertTrue(shadowOf(cameras).getTorchMode("0"));

        controlCenter.findViewById(R.id.dbIv3).performClick();
        assertEquals("android.media.action.STILL_IMAGE_CAMERA", shadowOf(app).getNextStartedActivity().getAction());
    }

    @Test
    public void brightnessFollowsTheTouchHeight() throws Exception {
        shadowOf((AppOpsManager) app.getSystemService(Context.APP_OPS_SERVICE))
                .setMode(AppOpsManager.OP_WRITE_SETTINGS, android.os.Process.myUid(), app.getPackageName(), AppOpsManager.MODE_ALLOWED);
        ControlCenter controlCenter = openByStrip();
        View slider = controlCenter.findViewById(R.id.cvBrightness);
        assertTrue(slider.getHeight() > 0);
        touch(slider, MotionEvent.ACTION_DOWN, slider.getHeight() / 4f);
        // Mirrors the mapping under test. For a height of 400 the touch lands at y 100, so
        // brightness is (int)(255 * 300 / 400) = 191; the higher the touch, the larger the value.
        int expected = (int) (255.0F * (slider.getHeight() - (int) (slider.getHeight() / 4f)) / slider.getHeight());
        waitFor(() -> Settings.System.getInt(app.getContentResolver(), Settings.System.SCREEN_BRIGHTNESS, -1) == expected);
        assertEquals(expected, Settings.System.getInt(app.getContentResolver(), Settings.System.SCREEN_BRIGHTNESS, -1));
    }

    @Test
    public void mediaRowFollowsTheActiveController() throws Exception {
        MediaController controller = new MediaController(app, new MediaSession(app, "test").getSessionToken());
        shadowOf(controller).setMetadata(new MediaMetadata.Builder().putString(MediaMetadata.METADATA_KEY_TITLE, "Song").build());
        shadowOf(controller).setPlaybackState(new PlaybackState.Builder().setState(PlaybackState.STATE_PAUSED, 0, 1).build());
        // The controller, titled "Song" and paused, is registered with the session manager, and
        // the notification listener is set up before the panel opens.
        ShadowMediaSessionManager sessions = shadowOf((MediaSessionManager) app.getSystemService(Context.MEDIA_SESSION_SERVICE));
        sessions.addController(controller);
        Robolectric.setupService(NotificationServiceCustom.class);

        ControlCenter controlCenter = openByStrip();
        assertEquals("Song", ((TextView) controlCenter.findViewById(R.id.mpTvLabel)).getText().toString());
        android.widget.ImageView playPause = controlCenter.findViewById(R.id.mpIvPlayPause);
        // A paused session must show the play icon, checked through the resource the drawable was
        // created from.
        assertEquals(R.drawable.mp_controller_ic_play, shadowOf(playPause.getDrawable()).getCreatedFromResId());
    }

    @Test
    public void notificationCenterShowsTimeDateAndBattery() {
        // A press at y 0 and a lift at y 600 on the notification strip, with no move between and
        // no idle, must show the center at once.
        View strip = service.notificationCenterStrip;
        touch(strip, MotionEvent.ACTION_DOWN, 0);
        touch(strip, MotionEvent.ACTION_UP, 600);
        assertEquals(View.VISIBLE, service.notificationCenter.getVisibility());
        TextView time = service.notificationCenter.findViewById(R.id.notification_center_tvTime);
        assertNotEquals("", time.getText().toString());
        assertEquals(((com.ralrefen.openlauncher.Application) app).batteryLevel + "%",
                ((TextView) service.notificationCenter.findViewById(R.id.notification_center_tvBattery)).getText().toString());
    }
}
