/*
 * Callback with a single no-argument method, onStart, for callers to invoke.
 */
package com.ralrefen.openlauncher.util;

public interface StartCallback {
    void onStart();
}
