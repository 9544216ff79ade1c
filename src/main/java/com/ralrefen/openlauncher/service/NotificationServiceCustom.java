/*
 * Keeps a static reference to the running listener so other code can reach it while the service
 * exists.
 */
package com.ralrefen.openlauncher.service;

import android.content.ComponentName;
import android.content.Context;
import android.media.session.MediaController;
import android.media.session.MediaSessionManager;
import android.service.notification.NotificationListenerService;

import java.util.List;

/**
 * The app's notification listener. Notification access also lets the control center reach the
 * active media session.
 */
public class NotificationServiceCustom extends NotificationListenerService {
    public static NotificationServiceCustom myService;

    @Override
    public void onCreate() {
        super.onCreate();
        myService = this;
    }

    @Override
    public void onDestroy() {
        // Clears the reference only when it still points here, so a newer instance is not wiped.
        if (myService == this) {
            myService = null;
        }
        super.onDestroy();
    }

    /** The controller of the first active media session, or null when none plays. */
    public MediaController getMediaController() {
        MediaSessionManager manager = (MediaSessionManager) getSystemService(Context.MEDIA_SESSION_SERVICE);
        // The query names this listener as the component with notification access, and the first
        // controller in the returned list is used.
        List<MediaController> controllers = manager.getActiveSessions(new ComponentName(this, NotificationServiceCustom.class));
        return controllers.isEmpty() ? null : controllers.get(0);
    }
}
