/*
 * Receives one answer, true when the requested access was granted.
 */
package com.ralrefen.openlauncher.capture;

public interface ResultCallback {
    void onResult(boolean granted);
}
