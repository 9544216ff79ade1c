/*
 * An immutable EventBus message. The one-argument constructor sets show to false and delay to 0.
 */
package com.ralrefen.openlauncher.util;

/**
 * An event on EventBus: an action, and for showing ones whether to show and after what delay (ms).
 */
public class AppEvent {
    public final String action;
    public final boolean show;
    public final int delay;

    public AppEvent(String action) {
        this(action, false, 0);
    }

    public AppEvent(String action, boolean show, int delay) {
        this.action = action;
        this.show = show;
        this.delay = delay;
    }
}
