/*
 * Drives the launcher's screen capture through one shared media projection. Screenshots go through
 * ScreenshotTask and ImageSaver, while recording feeds a MediaRecorder surface from a mirrored
 * virtual display. A foreground RecorderService is started before a projection is obtained from
 * the stored consent in permissionIntent. requestMediaProjection checks permissions and obtains
 * the projection. startRecording prepares the recorder and ties its start to the control center or
 * the home recorder view. stopRecording, or the projection's onStop callback, tears things down
 * and publishes the file. All state is static and shared with the other capture classes.
 */
package com.ralrefen.openlauncher.capture;

import android.Manifest;
import android.app.Activity;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Point;
import android.hardware.display.DisplayManager;
import android.hardware.display.VirtualDisplay;
import android.media.ImageReader;
import android.media.MediaRecorder;
import android.media.MediaScannerConnection;
import android.media.projection.MediaProjection;
import android.media.projection.MediaProjectionManager;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.os.Handler;
import android.view.Display;
import android.view.View;
import android.view.WindowManager;
import android.widget.Toast;

import androidx.core.app.NotificationCompat;
import androidx.core.content.ContextCompat;
import androidx.core.content.FileProvider;

import com.ralrefen.openlauncher.Application;
import com.ralrefen.openlauncher.activity.FinishRecorderActivity;
import com.ralrefen.openlauncher.activity.Home;
import com.ralrefen.openlauncher.customview.FloatingViewNotification;
import com.ralrefen.openlauncher.service.OverlayService;
import com.ralrefen.openlauncher.service.RecorderService;
import com.ralrefen.openlauncher.util.AppSettings;
import com.ralrefen.openlauncher.util.StartCallback;
import app.base.core.utils.BrowserUtil;
import app.base.core.utils.Logger;
import com.ios.iphone.ios13.launcherios13.R;

import java.io.File;

public class ScreenCapture {
    /**
     * 0 after stopRecording, 1 once the recorder is prepared, 2 once it has started.
     */
    public static int recordingState = 0;
    public static MediaRecorder mediaRecorder;
    /**
     * Consent result data; every projection here is obtained from it together with RESULT_OK.
     */
    public static Intent permissionIntent;
    /**
     * Package-private so ScreenshotTask and ImageSaver create, read and release the same
     * projection, display and reader as this class.
     */
    static MediaProjection mediaProjection;
    static VirtualDisplay virtualDisplay;
    static ImageReader imageReader;
    /**
     * The recording stop callback, kept so it can be unregistered before a projection is stopped
     * on purpose.
     */
    private static MediaProjection.Callback projectionCallback;

    /**
     * Reports through callback whether a projection was obtained. actionCode 0 needs only storage
     * permission, and any other value also needs microphone permission. A missing permission
     * answers false at once, before the service starts.
     */
    public static void requestMediaProjection(final int actionCode, final ResultCallback callback) {
        if (actionCode == 0) {
            if (ContextCompat.checkSelfPermission(Application.getInstance(), Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                if (callback != null) callback.onResult(false);
                return;
            }
        } else {
            if (ContextCompat.checkSelfPermission(Application.getInstance(), Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED || ContextCompat.checkSelfPermission(Application.getInstance(), Manifest.permission.RECORD_AUDIO) != PackageManager.PERMISSION_GRANTED) {
                if (callback != null) callback.onResult(false);
                return;
            }
        }

        // The no-argument Handler uses the calling thread's looper, so this must run on a looper
        // thread. The result arrives on that thread after 1000 ms.
        try {
            Intent intent = new Intent(Application.getInstance(), RecorderService.class);
            // Android needs a running foreground service before it hands out a media projection,
            // so the service starts first.
            ContextCompat.startForegroundService(Application.getInstance(), intent);

            // give the recorder service time to start before the projection is requested
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    // A projection that can't be obtained, such as from a stale consent, answers
                    // false.
                    try {
                        MediaProjectionManager mediaProjectionManager = (MediaProjectionManager) Application.getInstance().getApplicationContext().getSystemService(Context.MEDIA_PROJECTION_SERVICE);
                        // An older projection is dropped first. Unregistering the recording
                        // callback keeps that stop from running a recording's finish steps.
                        if (mediaProjection != null) {
                            if (projectionCallback != null)
                                mediaProjection.unregisterCallback(projectionCallback);
                            mediaProjection.stop();
                            mediaProjection = null;
                        }
                        mediaProjection = mediaProjectionManager.getMediaProjection(Activity.RESULT_OK, permissionIntent);
                        if (callback != null) {
                            callback.onResult(mediaProjection != null);
                        }
                    } catch (Exception e) {
                        Logger.error("get media projection " + e.getMessage());
                        if (callback != null) callback.onResult(false);
                    }
                }
            }, 1000);
        } catch (Exception e) {
            Logger.error("get MediaProjectionManager " + e.getMessage());
            if (callback != null) callback.onResult(false);
        }
    }

    /**
     * Runs on any recording failure. stopRecording(true) unregisters the stop callback, so its
     * finish steps never run. This method therefore resets the home recorder view and the control
     * center icon itself, each guarded because either may not exist.
     */
    private static void showCaptureError(Context context) {
        Toast.makeText(context, context.getString(R.string.screen_shot_cap_fail), Toast.LENGTH_SHORT).show();
        stopRecording(true);
        try {
            Home.instance.getRecorderView().finish();
        } catch (Exception ignored) {
        }
        try {
            OverlayService.overlayService.controlCenter.getIvRecorder().reset();
        } catch (Exception ignored) {
        }
    }

    public static void captureScreenshot() {
        final Context context = Application.getInstance().getApplicationContext();
        Handler handler = new Handler();


        // Screenshots go into a Screenshots folder under the public Pictures directory, named by
        // the current time.
        String p = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES).getAbsolutePath() + "/Screenshots";
        final String filePath = p + "/" + BrowserUtil.formatDate(System.currentTimeMillis(), "yyy-MM-dd_kk:mm:ss") + ".jpg";
        // The folder may not exist yet; the file cannot be written without it.
        new File(p).mkdirs();

        // Only a missing projection needs the service started. ScreenshotTask obtains the
        // projection after the 1000 ms delay, which gives the service time to come up.
        if (mediaProjection == null) {
            Intent intent = new Intent(Application.getInstance(), RecorderService.class);
            ContextCompat.startForegroundService(Application.getInstance(), intent);
        }
        // The task runs on this thread's looper, and the same handler later delivers its
        // projection callback and frames.
        handler.postDelayed(new ScreenshotTask(context, filePath, handler), 1000);
    }

    public static void startRecording() {
        final Context context = Application.getInstance().getApplicationContext();
        FinishRecorderActivity.onRecordingStart(context);


        String p = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_MOVIES).getAbsolutePath() + "/ScreenRecorder";
        final String filePath = p + "/" + BrowserUtil.formatDate(System.currentTimeMillis(), "yyy-MM-dd_kk:mm:ss") + ".mp4";
        // The folder may not exist yet; the file cannot be written without it.
        new File(p).mkdirs();


        Handler handler = new Handler();


        int DISPLAY_WIDTH;
        int DISPLAY_HEIGHT;
        int DISPLAY_DPI;
        // The screen density and real size, which includes system bars, set both the recorder's
        // and the virtual display's geometry.
        DISPLAY_DPI = context.getResources().getDisplayMetrics().densityDpi;

        WindowManager mWindowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        Display mDisplay = mWindowManager.getDefaultDisplay();

        Point point = new Point();
        mDisplay.getRealSize(point);

        DISPLAY_WIDTH = point.x;
        DISPLAY_HEIGHT = point.y;


        try {
            mediaRecorder = new MediaRecorder();
            // MediaRecorder needs its sources set before setOutputFormat and its encoders after
            // it, all before prepare. The audio settings apply only when audio recording is
            // enabled in settings.
            if (AppSettings.get().isRecordAudio())
                mediaRecorder.setAudioSource(MediaRecorder.AudioSource.MIC);
            mediaRecorder.setVideoSource(MediaRecorder.VideoSource.SURFACE);
            mediaRecorder.setOutputFormat(MediaRecorder.OutputFormat.MPEG_4);

            if (AppSettings.get().isRecordAudio()) {
                mediaRecorder.setAudioEncoder(MediaRecorder.AudioEncoder.AMR_NB);
                mediaRecorder.setAudioChannels(2);
                mediaRecorder.setAudioEncodingBitRate(128000);
                mediaRecorder.setAudioSamplingRate(44100);
            }

            mediaRecorder.setVideoEncoder(MediaRecorder.VideoEncoder.H264);
            // Video is 90 percent of each real dimension using integer division, so 1080 x 2340
            // gives 972 x 2106. The virtual display below uses the same size, so frames fill the
            // recorder surface.
            mediaRecorder.setVideoSize(DISPLAY_WIDTH * 90 / 100, DISPLAY_HEIGHT * 90 / 100);

            mediaRecorder.setVideoEncodingBitRate(10000000);
            mediaRecorder.setVideoFrameRate(30);

            mediaRecorder.setOutputFile(filePath);

            mediaRecorder.setOnErrorListener(new MediaRecorder.OnErrorListener() {
                @Override
                public void onError(MediaRecorder mr, int what, int extra) {
                    Logger.error("media recorder   " + what + "   " + extra);
                    showCaptureError(context);
                }
            });

            // prepare creates the input surface the virtual display renders into. State 1 marks a
            // recorder that is prepared but not started.
            mediaRecorder.prepare();
            recordingState = 1;
        } catch (Exception e) {
            // showCaptureError tears everything down; no service or projection is started after.
            showCaptureError(context);
            return;
        }

        // Unlike the screenshot path, the projection is obtained right after the service is
        // started, with no delay.
        if (mediaProjection == null) {
            Intent intent = new Intent(Application.getInstance(), RecorderService.class);
            ContextCompat.startForegroundService(Application.getInstance(), intent);
            MediaProjectionManager mediaProjectionManager = (MediaProjectionManager) context.getSystemService(Context.MEDIA_PROJECTION_SERVICE);
            mediaProjection = mediaProjectionManager.getMediaProjection(Activity.RESULT_OK, permissionIntent);
        }

        // Replaces any earlier recording callback. It holds this recording's filePath and context
        // for the finish steps.
        projectionCallback = new MediaProjection.Callback() {
            @Override
            public void onStop() {
                super.onStop();
                Logger.info("onStop mediaProjection recorder");

                // The field may already be null after stopRecording, and the steps below run
                // either way.
                if (mediaProjection != null) {
                    mediaProjection.unregisterCallback(this);
                    mediaProjection = null;
                }

                Application.getInstance().stopService(new Intent(Application.getInstance(), RecorderService.class));

                final File file = new File(filePath);
                // The file is published only when the output file exists.
                if (file.exists()) {
                    Intent intent = new Intent(context, FinishRecorderActivity.class);
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    // FinishRecorderActivity receives the path under the extra key filePath.
                    intent.putExtra("filePath", filePath);
                    context.startActivity(intent);

                    Intent newIntent = new Intent();
                    newIntent.setAction(Intent.ACTION_VIEW);
                    newIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    // The video is shared through the app's FileProvider under packageName +
                    // ".provider", and the viewer is granted read access.
                    newIntent.setDataAndType(FileProvider.getUriForFile(context, context.getPackageName() + ".provider", file), "video/*");
                    newIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                    FloatingViewNotification.openIntent = newIntent;

                    // The view intent is also kept in FloatingViewNotification.openIntent. The
                    // notification opens it through an immutable PendingIntent with request code
                    // 0.
                    PendingIntent contentIntent = PendingIntent.getActivity(context, 0, newIntent, PendingIntent.FLAG_IMMUTABLE);

                    NotificationCompat.Builder builder = new NotificationCompat.Builder(context, context.getString(R.string.app_name));
                    builder.setSmallIcon(R.drawable.ic_videocam_white_48dp);
                    builder.setContentTitle(context.getString(R.string.screen_shot_notification_title));
                    NotificationCompat.BigTextStyle style = new NotificationCompat.BigTextStyle();
                    style.bigText(filePath);
                    builder.setStyle(style);
                    builder.setPriority(NotificationCompat.PRIORITY_DEFAULT);
                    builder.setContentIntent(contentIntent);
                    builder.setAutoCancel(true);

                    NotificationManager notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);

                    if (notificationManager != null) {
                        // The channel id and name both come from app_name, matching the builder's
                        // channel. Recreating an existing channel leaves its importance as it was.
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                            CharSequence name = context.getString(R.string.app_name);
                            int importance = NotificationManager.IMPORTANCE_MIN;
                            NotificationChannel mChannel = new NotificationChannel(context.getString(R.string.app_name), name, importance);
                            notificationManager.createNotificationChannel(mChannel);
                        }
                        // Id 1237 differs from the screenshot notice's 1236, so each kind replaces
                        // only its own earlier notice.
                        notificationManager.notify(1237, builder.build());
                    }

                    // Indexing makes the video visible to gallery apps. The completion callback
                    // does nothing.
                    MediaScannerConnection.scanFile(context, new String[]{filePath}, null,
                            new MediaScannerConnection.OnScanCompletedListener() {
                                @Override
                                public void onScanCompleted(String path, Uri uri) {
                                }
                            });

                    // Each UI reset is guarded because Home.instance or the overlay service may be
                    // absent.
                    try {
                        Home.instance.getRecorderView().finish();
                    } catch (Exception ignored) {
                    }

                    try {
                        OverlayService.overlayService.controlCenter.getIvRecorder().reset();
                    } catch (Exception ignored) {
                    }
                }
            }
        };
        // The handler's looper delivers onStop for this recording.
        mediaProjection.registerCallback(projectionCallback, handler);

        // Since Android 14 a projection refuses to capture before its callback is registered.
        try {
            // The display renders into the prepared recorder's surface at the same 90 percent size
            // and screen density, mirroring the default display's content.
            if (mediaRecorder != null) {
                virtualDisplay = mediaProjection.createVirtualDisplay("screencap",
                        DISPLAY_WIDTH * 90 / 100, DISPLAY_HEIGHT * 90 / 100, DISPLAY_DPI,
                        DisplayManager.VIRTUAL_DISPLAY_FLAG_AUTO_MIRROR,
                        mediaRecorder.getSurface(),
                        null /* Callbacks */, handler);
            }
        } catch (Exception e) {
            showCaptureError(context);
        }

        try {
            // When the control center is showing, its recorder icon starts the recording and the
            // home recorder view is prepared with no start callback. Otherwise the home recorder
            // view starts it and the icon's listener is cleared. Either start sets state 2 and
            // asks OverlayService to draw the watermark, and a failure goes to showCaptureError.
            if (OverlayService.overlayService != null && OverlayService.overlayService.controlCenter != null && OverlayService.overlayService.controlCenter.getVisibility() == View.VISIBLE) {
                OverlayService.overlayService.controlCenter.getIvRecorder().setOnStartListener(new StartCallback() {
                    @Override
                    public void onStart() {
                        try {
                            Logger.info("media recorder start from CC");
                            mediaRecorder.start();
                            recordingState = 2;
                            Intent intent = new Intent(context, OverlayService.class);
                            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            intent.setAction(OverlayService.ACTION_DRAW_WATERMARK);
                            context.startService(intent);
                        } catch (Exception e) {
                            showCaptureError(context);
                        }
                    }
                });

                if (Home.instance != null)
                    Home.instance.getRecorderView().prepare(null);
            } else {
                if (Home.instance != null)
                    Home.instance.getRecorderView().prepare(new StartCallback() {
                        @Override
                        public void onStart() {
                            try {
                                Logger.info("media recorder start from CC");
                                mediaRecorder.start();
                                recordingState = 2;
                                Intent intent = new Intent(context, OverlayService.class);
                                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                intent.setAction(OverlayService.ACTION_DRAW_WATERMARK);
                                context.startService(intent);
                            } catch (Exception e) {
                                showCaptureError(context);
                            }
                        }
                    });

                if (OverlayService.overlayService != null && OverlayService.overlayService.controlCenter != null)
                    OverlayService.overlayService.controlCenter.getIvRecorder().setOnStartListener(null);
            }
        } catch (Exception ignored) {
            // If wiring up the start listener throws, recording starts at once instead.
            try {
                mediaRecorder.start();
                recordingState = 2;
                Intent intent = new Intent(context, OverlayService.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                intent.setAction(OverlayService.ACTION_DRAW_WATERMARK);
                context.startService(intent);
            } catch (Exception ee) {
                showCaptureError(context);
            }
        }
    }

    /**
     * Stops and frees everything for a recording. With isUnregisterCallBack false, the stored
     * callback stays registered, so stopping the projection runs its onStop finish steps.
     * showCaptureError passes true to skip them.
     */
    public static void stopRecording(boolean isUnregisterCallBack) {
        recordingState = 0;

        Application.getInstance().stopService(new Intent(Application.getInstance(), RecorderService.class));

        Intent intent = new Intent(Application.getInstance().getApplicationContext(), OverlayService.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.setAction(OverlayService.ACTION_REMOVE_WATERMARK);
        // The watermark removal is sent even when nothing was recording.
        Application.getInstance().getApplicationContext().startService(intent);

        if (mediaRecorder != null) {
            try {
                // stop throws when the recorder never started or captured no data. The exception
                // is ignored so reset and release still run.
                mediaRecorder.stop();
            } catch (Exception ignored) {
            }
            try {
                mediaRecorder.reset();
                mediaRecorder.release();
            } catch (Exception ignored) {
            }
            mediaRecorder = null;
        }
        if (virtualDisplay != null) {
            virtualDisplay.release();
            virtualDisplay = null;
        }
        // The projection is stopped last, once the recorder and display no longer use it.
        if (mediaProjection != null) {
            if (isUnregisterCallBack && projectionCallback != null) {
                mediaProjection.unregisterCallback(projectionCallback);
            }
            mediaProjection.stop();
            mediaProjection = null;
        }
    }

}
