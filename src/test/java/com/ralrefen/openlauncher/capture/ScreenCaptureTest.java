/*
 * Exercises screen recording and screenshots through the overlay service's control center recorder
 * tile, resetting ScreenCapture's static fields before every test. A consent intent carries a
 * proxy projection whose start call captures the system callback, so a test can end a capture with
 * onStop; staleConsent makes start throw, as for a reused consent. Two shadows make
 * MediaRecorder.prepare fail and make ImageReader hand out a solid frame. Error handling and
 * saving can then be checked through toasts, files on disk and notifications.
 */
package com.ralrefen.openlauncher.capture;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.graphics.PixelFormat;
import android.media.Image;
import android.media.ImageReader;
import android.media.MediaRecorder;
import android.media.projection.IMediaProjection;
import android.media.projection.IMediaProjectionCallback;
import android.os.Binder;
import android.os.Looper;

import com.ios.iphone.ios13.launcherios13.R;
import com.ralrefen.openlauncher.activity.FinishRecorderActivity;
import com.ralrefen.openlauncher.activity.Home;
import com.ralrefen.openlauncher.activity.ScreenRecorderActivity;
import com.ralrefen.openlauncher.service.OverlayService;
import com.ralrefen.openlauncher.service.RecorderService;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowImageReader;
import org.robolectric.shadows.ShadowMediaRecorder;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.lang.reflect.Proxy;
import java.nio.ByteBuffer;
import java.time.Duration;

/**
 * MediaProjection has no Robolectric shadow: the consent given here carries a projection binder
 * of the test's own, which records the system's callback so that the test can stop the capture.
 */
@RunWith(RobolectricTestRunner.class)
public class ScreenCaptureTest {
    private Application app;
    private OverlayService service;
    /**
     * Set only by the proxy's start call, so tests that call onStop depend on a capture having
     * begun first.
     */
    private IMediaProjectionCallback systemCallback;
    /** A consent the system no longer takes, as one used before. */
    private boolean staleConsent;

    @Before
    public void start() throws Exception {
        // The provider keeps each authority's folders for the process; each test has new ones.
        java.lang.reflect.Field cache = androidx.core.content.FileProvider.class.getDeclaredField("sCache");
        // The field is private, hence reflection; clearing the map makes the provider read its
        // folder roots again under this test's storage directory.
        cache.setAccessible(true);
        ((java.util.Map<?, ?>) cache.get(null)).clear();
        app = RuntimeEnvironment.getApplication();
        // As on a device, the public folders are inside external storage, where the provider shares from.
        org.robolectric.shadows.ShadowEnvironment.setExternalStorageDirectory(android.os.Environment
                .getExternalStoragePublicDirectory(android.os.Environment.DIRECTORY_PICTURES).getParentFile().toPath());
        // ScreenCapture keeps its state in static fields that outlive a test in the same process;
        // as the tests check, 0 is idle, 1 follows a granted consent and 2 means recording.
        ScreenCapture.recordingState = 0;
        ScreenCapture.mediaProjection = null;
        ScreenCapture.permissionIntent = null;
        // Creating and starting the overlay service sets up the controlCenter that tapRecorderTile
        // clicks, and two seconds of idling let its posted setup run.
        service = Robolectric.buildService(OverlayService.class).create().startCommand(0, 1).get();
        idle(2);
    }

    private static void idle(int seconds) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(seconds));
    }

    /** What the system's consent screen hands back: an intent with a projection binder. */
    private Intent consent() {
        // Every IMediaProjection call lands in this handler: start records the callback or fails
        // when staleConsent is set, asBinder returns null and every other method returns a default
        // for its return type.
        IMediaProjection projection = (IMediaProjection) Proxy.newProxyInstance(getClass().getClassLoader(),
                new Class<?>[]{IMediaProjection.class}, (proxy, method, args) -> {
                    if (method.getName().equals("start")) {
                        if (staleConsent) throw new SecurityException("consent used before");
                        systemCallback = (IMediaProjectionCallback) args[0];
                    }
                    if (method.getName().equals("asBinder")) {
                        return null;
                    }
                    Class<?> type = method.getReturnType();
                    // A proxy must not return null for a primitive return type, so boolean methods
                    // get false and int methods get 0.
                    return type == boolean.class ? false : type == int.class ? 0 : null;
                });
        Binder binder = new Binder();
        // attachInterface makes queryLocalInterface on this binder return the proxy, so code
        // reading the extra gets it back without any IPC.
        binder.attachInterface(projection, IMediaProjection.class.getName());
        Intent intent = new Intent();
        // This key is the one MediaProjectionManager.getMediaProjection reads the projection
        // binder from.
        intent.putExtra("android.media.projection.extra.EXTRA_MEDIA_PROJECTION", binder);
        return intent;
    }

    private void tapRecorderTile() {
        // The control center is forced visible, as if a user had opened it, before its recorder
        // tile is clicked.
        service.controlCenter.setVisibility(android.view.View.VISIBLE);
        service.controlCenter.getIvRecorder().performClick();
        idle(2);
    }

    @Test
    public void recorderTileWithoutConsentAsksThenRecords() {
        tapRecorderTile();
        // Without a stored consent, the tile starts ScreenRecorderActivity with type 1 instead of
        // recording.
        Intent asked = shadowOf(app).getNextStartedActivity();
        assertEquals(ScreenRecorderActivity.class.getName(), asked.getComponent().getClassName());
        assertEquals(1, asked.getIntExtra("type", 0));

        // Storage and audio permissions are granted only now, just before the activity goes on to
        // ask for the consent screen.
        shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.RECORD_AUDIO);
        ScreenRecorderActivity screen = Robolectric.buildActivity(ScreenRecorderActivity.class, asked).setup().get();
        Intent consentScreen = shadowOf(screen).getNextStartedActivityForResult().intent;
        Intent consent = consent();
        // Handing back RESULT_OK with the fake consent stores that same intent as permissionIntent
        // and finishes the activity; after idling, recordingState is 1.
        shadowOf(screen).receiveResult(consentScreen, Activity.RESULT_OK, consent);
        assertSame(consent, ScreenCapture.permissionIntent);
        assertTrue(screen.isFinishing());
        idle(2);
        assertEquals(1, ScreenCapture.recordingState);
    }

    @Test
    public void aRefusedConsentLeavesNoRecorderRunning() {
        shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.RECORD_AUDIO);
        // Clearing started services makes the recorder service the next one the tile starts.
        shadowOf(app).clearStartedServices();
        tapRecorderTile();
        assertEquals(RecorderService.class.getName(), shadowOf(app).getNextStartedService().getComponent().getClassName());
        ScreenRecorderActivity screen = Robolectric.buildActivity(ScreenRecorderActivity.class, shadowOf(app).getNextStartedActivity()).setup().get();
        // A canceled consent has to stop RecorderService again, so no recorder is left running.
        shadowOf(screen).receiveResult(shadowOf(screen).getNextStartedActivityForResult().intent, Activity.RESULT_CANCELED, null);
        assertEquals(RecorderService.class.getName(), shadowOf(app).getNextStoppedService().getComponent().getClassName());
    }

    @Test
    public void withConsentTheCountdownStartsAndTheStopSavesTheVideo() throws Exception {
        Home home = Robolectric.buildActivity(Home.class).setup().get();
        shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.RECORD_AUDIO);
        // With a consent already stored, the tile skips the activity and starts the countdown, and
        // four seconds of idling reach recordingState 2.
        ScreenCapture.permissionIntent = consent();
        tapRecorderTile();
        idle(4);
        assertEquals(2, ScreenCapture.recordingState);
        assertEquals(home.getString(R.string.home_recorder_recording),
                ((android.widget.TextView) home.findViewById(R.id.home_recorder)).getText().toString());
        // The shadow recorder writes no file, so the test creates one at the output path for the
        // save step to find.
        String video = shadowOf(ScreenCapture.mediaRecorder).getOutputPath();
        assertTrue(new File(video).createNewFile());

        tapRecorderTile();
        assertEquals(0, ScreenCapture.recordingState);
        // The second tap sets the state to 0 at once; the save steps wait for the system's onStop,
        // raised here through the captured callback.
        systemCallback.onStop();
        idle(1);
        Intent finish = shadowOf(app).getNextStartedActivity();
        assertEquals(FinishRecorderActivity.class.getName(), finish.getComponent().getClassName());
        assertEquals(video, finish.getStringExtra("filePath"));
        NotificationManager notifications = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        assertNotNull(shadowOf(notifications).getNotification(1237));
        assertEquals(android.view.View.GONE, home.findViewById(R.id.home_recorder).getVisibility());
    }

    @Test
    public void aRecorderErrorResetsTheState() {
        Robolectric.buildActivity(Home.class).setup();
        shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.RECORD_AUDIO);
        ScreenCapture.permissionIntent = consent();
        tapRecorderTile();
        idle(4);
        // Calling the recorder's error listener with what 1 and extra 0 has to reset the state to
        // idle and show the failure toast.
        shadowOf(ScreenCapture.mediaRecorder).getErrorListener().onError(ScreenCapture.mediaRecorder, 1, 0);
        assertEquals(0, ScreenCapture.recordingState);
        assertEquals(app.getString(R.string.screen_shot_cap_fail), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void aStaleConsentIsAskedForAgain() {
        shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.RECORD_AUDIO);
        // With staleConsent set, the projection's start throws SecurityException, and the tile has
        // to answer by asking for consent again.
        staleConsent = true;
        ScreenCapture.permissionIntent = consent();
        tapRecorderTile();
        assertEquals(ScreenRecorderActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
        // A screenshot with it ends without a capture.
        ScreenCapture.captureScreenshot();
        idle(2);
        assertNull(ScreenCapture.mediaProjection);
    }

    /** A recorder that can't be prepared, as when its file can't be opened. */
    @Implements(MediaRecorder.class)
    public static class UnpreparedRecorder extends ShadowMediaRecorder {
        @Implementation
        protected void prepare() {
            throw new IllegalStateException("no output file");
        }
    }

    @Test
    @Config(shadows = UnpreparedRecorder.class)
    public void aRecorderThatCannotPrepareLeavesNoProjectionWithoutHome() {
        // With Home.instance cleared, no home screen takes part, so the toast and the cleared
        // projection are the only outcomes checked.
        Home.instance = null;
        shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.RECORD_AUDIO);
        ScreenCapture.permissionIntent = consent();
        tapRecorderTile();
        assertEquals(app.getString(R.string.screen_shot_cap_fail), ShadowToast.getTextOfLatestToast());
        assertNull(ScreenCapture.mediaProjection);
    }

    /** Robolectric's reader hands out images without pixels: this one hands out a frame. */
    @Implements(ImageReader.class)
    public static class FrameReader extends ShadowImageReader {
        /**
         * Static because Robolectric creates the shadow itself; the test sets the frame before the
         * capture starts, and every reader shares it.
         */
        static Image frame;

        @Implementation
        protected Image acquireLatestImage() {
            return frame;
        }
    }

    private static Image redFrame(int width, int height) {
        // Four bytes per pixel for RGBA_8888; a ByteBuffer is big-endian by default, so each
        // putInt writes its bytes in R, G, B, A order.
        ByteBuffer pixels = ByteBuffer.allocateDirect(width * height * 4);
        while (pixels.hasRemaining()) {
            pixels.putInt(0xFF0000FF);
        }
        // Rewinding moves the position back to 0, so a reader of the buffer sees every pixel
        // instead of none.
        pixels.rewind();
        Image.Plane plane = new Image.Plane() {
            // The row stride equals width times pixel stride, so the rows carry no padding.
            public int getRowStride() { return width * 4; }
            public int getPixelStride() { return 4; }
            public ByteBuffer getBuffer() { return pixels; }
        };
        return new Image() {
            public int getFormat() { return PixelFormat.RGBA_8888; }
            public int getWidth() { return width; }
            public int getHeight() { return height; }
            public long getTimestamp() { return 0; }
            public int getTransform() { return 0; }
            public int getScalingMode() { return 0; }
            public Image.Plane[] getPlanes() { return new Image.Plane[]{plane}; }
            public void close() { }
        };
    }

    @Test
    @Config(shadows = FrameReader.class)
    public void aScreenshotFrameIsSavedAsJpegOfTheScreenSize() throws Exception {
        shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        ScreenCapture.permissionIntent = consent();
        android.graphics.Point screen = new android.graphics.Point();
        ((android.view.WindowManager) app.getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay().getRealSize(screen);
        // The frame matches the display's real size, so the saved file's size can be compared with
        // it.
        FrameReader.frame = redFrame(screen.x, screen.y);
        ScreenCapture.captureScreenshot();
        idle(2);
        ImageReader reader = ScreenCapture.imageReader;
        assertNotNull(reader);
        // ImageReader keeps its listener in the private mListener, so reflection reads it; calling
        // it by hand delivers the frame to the capture.
        java.lang.reflect.Field listener = ImageReader.class.getDeclaredField("mListener");
        listener.setAccessible(true);
        ((ImageReader.OnImageAvailableListener) listener.get(reader)).onImageAvailable(reader);
        // onStop ends the projection so the capture can finish and save.
        systemCallback.onStop();
        idle(1);
        File[] shots = new File(android.os.Environment.getExternalStoragePublicDirectory(
                android.os.Environment.DIRECTORY_PICTURES), "Screenshots").listFiles();
        // Exactly one file is expected under Pictures/Screenshots.
        assertEquals(1, shots.length);
        BitmapFactory.Options size = new BitmapFactory.Options();
        // inJustDecodeBounds decodes only the size, which is enough to check that the image covers
        // the whole screen.
        size.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(shots[0].getPath(), size);
        assertEquals(screen.x, size.outWidth);
        assertEquals(screen.y, size.outHeight);
        NotificationManager notifications = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        assertNotNull(shadowOf(notifications).getNotification(1236));
        Intent started;
        // Skips other started services until one carries the overlay's notification action; null
        // means the queue ran out without one.
        do {
            started = shadowOf(app).getNextStartedService();
        } while (started != null && !OverlayService.ACTION_NOTIFICATION.equals(started.getAction()));
        assertNotNull(started);
    }
}
