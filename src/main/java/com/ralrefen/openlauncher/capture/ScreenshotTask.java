/*
 * Runs after a delay to capture one screenshot. It obtains a media projection from the stored
 * consent if none exists, then registers a stop callback that announces the saved file. It then
 * mirrors the display into an ImageReader, whose ImageSaver listener writes the first frame. The
 * static projection, reader and virtual display it fills are shared with ScreenCapture and
 * ImageSaver. ImageSaver releases them and stops the projection, which runs the callback
 * registered here.
 */
package com.ralrefen.openlauncher.capture;

import android.app.Activity;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.PixelFormat;
import android.graphics.Point;
import android.hardware.display.DisplayManager;
import android.media.ImageReader;
import android.media.projection.MediaProjection;
import android.media.projection.MediaProjectionManager;
import android.os.Build;
import android.os.Handler;
import android.view.Display;
import android.view.WindowManager;

import androidx.core.app.NotificationCompat;
import androidx.core.content.FileProvider;

import com.ralrefen.openlauncher.Application;
import com.ralrefen.openlauncher.customview.FloatingViewNotification;
import com.ralrefen.openlauncher.service.OverlayService;
import com.ralrefen.openlauncher.service.RecorderService;
import app.base.core.utils.Logger;
import com.ios.iphone.ios13.launcherios13.R;

import java.io.File;

final class ScreenshotTask implements Runnable {
    final Context context;
    /**
     * Target JPEG path. ImageSaver writes to it, and the stop callback checks that it exists
     * before announcing.
     */
    final String filePath;
    /**
     * Delivers the projection callback, the reader listener's frames and the virtual display's
     * events.
     */
    final Handler handler;

    ScreenshotTask(Context context, String filePath, Handler handler) {
        this.context = context;
        this.filePath = filePath;
        this.handler = handler;
    }

    @Override
    public void run() {
        // Relies on permissionIntent holding consent data; a consent the system refuses, such as
        // a stale one, gives no projection.
        if (ScreenCapture.mediaProjection == null) {
            MediaProjectionManager mediaProjectionManager = (MediaProjectionManager) context.getSystemService(Context.MEDIA_PROJECTION_SERVICE);
            try {
                ScreenCapture.mediaProjection = mediaProjectionManager.getMediaProjection(Activity.RESULT_OK, ScreenCapture.permissionIntent);
            } catch (Exception e) {
                Logger.error("get media projection " + e.getMessage());
            }
        }

        // Without a projection nothing is captured, no file is written and no notification
        // appears.
        if (ScreenCapture.mediaProjection == null) return;

        int DISPLAY_WIDTH;
        int DISPLAY_HEIGHT;
        int DISPLAY_DPI;
        DISPLAY_DPI = context.getResources().getDisplayMetrics().densityDpi;

        WindowManager mWindowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        Display mDisplay = mWindowManager.getDefaultDisplay();
        Point point = new Point();
        mDisplay.getRealSize(point);

        DISPLAY_WIDTH = point.x;
        DISPLAY_HEIGHT = point.y;
        // The callback is registered before the virtual display is created, as the projection
        // requires before capturing.
        ScreenCapture.mediaProjection.registerCallback(new MediaProjection.Callback() {
            @Override
            public void onStop() {
                super.onStop();
                Logger.info("onStop mediaProjection screenshot");
                // Clearing the shared field lets the next screenshot or recording obtain a fresh
                // projection.
                if (ScreenCapture.mediaProjection != null) {
                    ScreenCapture.mediaProjection.unregisterCallback(this);
                    ScreenCapture.mediaProjection = null;
                }

                Application.getInstance().stopService(new Intent(Application.getInstance(), RecorderService.class));

                File file = new File(filePath);

                // Notifications go out only when ImageSaver wrote the file. The overlay service
                // shows its own notice with the icon, title and message extras.
                if (file.exists()) {
                    Intent intent = new Intent(context, OverlayService.class);
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    intent.setAction(OverlayService.ACTION_NOTIFICATION);
                    intent.putExtra("icon", R.mipmap.ic_app_launcher);
                    intent.putExtra("title", context.getString(R.string.screen_shot_notification_title));
                    intent.putExtra("msg", context.getString(R.string.screen_shot_cap_done) + " /Pictures/Screenshots/");
                    context.startService(intent);

                    Intent newIntent = new Intent();
                    newIntent.setAction(Intent.ACTION_VIEW);
                    newIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    // The image is shared through the app's FileProvider under packageName +
                    // ".provider", and the viewer is granted read access.
                    newIntent.setDataAndType(FileProvider.getUriForFile(context, context.getPackageName() + ".provider", file), "image/*");
                    newIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                    FloatingViewNotification.openIntent = newIntent;

                    PendingIntent contentIntent = PendingIntent.getActivity(context, 0, newIntent, PendingIntent.FLAG_IMMUTABLE);

                    NotificationCompat.Builder builder = new NotificationCompat.Builder(context, context.getString(R.string.app_name));
                    builder.setSmallIcon(R.drawable.ic_image_white_48dp);
                    builder.setContentTitle(context.getString(R.string.screen_shot_notification_title));
                    NotificationCompat.BigTextStyle style = new NotificationCompat.BigTextStyle();
                    style.bigText(filePath);
                    builder.setStyle(style);
                    builder.setPriority(NotificationCompat.PRIORITY_DEFAULT);
                    builder.setContentIntent(contentIntent);
                    builder.setAutoCancel(true);

                    NotificationManager notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);

                    if (notificationManager != null) {
                        // The channel id and name both come from app_name, matching the builder.
                        // On older versions no channel is needed.
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                            CharSequence name = context.getString(R.string.app_name);
                            int importance = NotificationManager.IMPORTANCE_MIN;
                            NotificationChannel mChannel = new NotificationChannel(context.getString(R.string.app_name), name, importance);
                            notificationManager.createNotificationChannel(mChannel);
                        }
                        // Id 1236 differs from the recording notice's 1237, so a new screenshot
                        // replaces only the previous screenshot notice.
                        notificationManager.notify(1236, builder.build());
                    }
                }
            }
        }, handler);

        // The reader is sized to the full real display in RGBA_8888, four bytes per pixel as
        // ImageSaver's ARGB_8888 bitmap expects, and holds at most 2 images at once.
        ScreenCapture.imageReader = ImageReader.newInstance(DISPLAY_WIDTH, DISPLAY_HEIGHT, PixelFormat.RGBA_8888, 2);
        ScreenCapture.imageReader.setOnImageAvailableListener(new ImageSaver(this, DISPLAY_WIDTH, DISPLAY_HEIGHT), handler);
        // The display is sized like the reader, so each frame fills it, and the first frame it
        // delivers starts ImageSaver.
        ScreenCapture.virtualDisplay = ScreenCapture.mediaProjection.createVirtualDisplay("screencap",
                DISPLAY_WIDTH,
                DISPLAY_HEIGHT, DISPLAY_DPI,
                DisplayManager.VIRTUAL_DISPLAY_FLAG_OWN_CONTENT_ONLY | DisplayManager.VIRTUAL_DISPLAY_FLAG_PUBLIC,
                ScreenCapture.imageReader.getSurface(),
                null /* Callbacks */, handler);
    }
}
