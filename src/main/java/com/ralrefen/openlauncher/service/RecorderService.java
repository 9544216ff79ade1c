/*
 * Keeps screen capture running as a foreground service of the media projection type, with a
 * low-importance notification. Each start command creates the channel, posts the notification and
 * returns START_NOT_STICKY, so the system does not restart the service once it is killed. onBind
 * returns null, so clients can only start it.
 */
package com.ralrefen.openlauncher.service;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.Service;
import android.content.Intent;
import android.content.pm.ServiceInfo;
import android.os.IBinder;

import androidx.core.app.NotificationCompat;

import com.ios.iphone.ios13.launcherios13.R;

/**
 * The foreground service that a media projection needs while the screen is captured.
 */
public class RecorderService extends Service {
    static final String CHANNEL = "screen_capture";
    static final int NOTIFICATION_ID = 1238;

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        NotificationManager manager = getSystemService(NotificationManager.class);
        // Creating a channel whose id already exists adds no second channel, so repeating this on
        // every start command is harmless.
        manager.createNotificationChannel(new NotificationChannel(CHANNEL, getString(R.string.recorder_channel),
                NotificationManager.IMPORTANCE_LOW));
        Notification notification = new NotificationCompat.Builder(this, CHANNEL)
                .setSmallIcon(R.drawable.ic_videocam_white_48dp)
                .setContentTitle(getString(R.string.recorder_running))
                .build();
        // The three-argument startForeground that takes the media projection type needs API 29 or
        // newer.
        startForeground(NOTIFICATION_ID, notification, ServiceInfo.FOREGROUND_SERVICE_TYPE_MEDIA_PROJECTION);
        return START_NOT_STICKY;
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
