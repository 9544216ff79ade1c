/*
 * Performs global system actions through an accessibility service that publishes itself in a
 * static field while it is connected. perform() calls performGlobalAction on that field when it is
 * set. When the field is null, perform() opens a settings screen that explains how to turn the
 * service on. onServiceConnected sets the field and onUnbind clears it, and accessibility events
 * and interrupts are ignored.
 */
package com.ralrefen.openlauncher.service;

import android.accessibilityservice.AccessibilityService;
import android.content.Context;
import android.content.Intent;
import android.view.accessibility.AccessibilityEvent;

import com.ralrefen.openlauncher.activity.settings.AccessibilityServiceSettingsActivity;

/**
 * Runs the touch button's system actions (back, recent apps, power dialog, lock) once the user
 * turns it on in the accessibility settings.
 */
public class TouchAccessibilityService extends AccessibilityService {
    public static TouchAccessibilityService instance;

    /** Runs a global action; while the service is off, explains how to turn it on instead. */
    public static void perform(Context context, int globalAction) {
        if (instance != null) {
            instance.performGlobalAction(globalAction);
        } else {
            // The action is dropped, not queued, so the user must repeat it once the service is
            // on.
            Intent intent = new Intent(context, AccessibilityServiceSettingsActivity.class);
            // NEW_TASK lets any Context start the screen, including a service or the application
            // context.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
        }
    }

    @Override
    protected void onServiceConnected() {
        super.onServiceConnected();
        instance = this;
    }

    @Override
    public boolean onUnbind(Intent intent) {
        // Clearing the field makes later perform() calls open the settings screen instead of
        // calling an unbound service.
        instance = null;
        return super.onUnbind(intent);
    }

    @Override
    public void onAccessibilityEvent(AccessibilityEvent event) {
    }

    @Override
    public void onInterrupt() {
    }
}
