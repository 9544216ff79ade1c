/*
 * Receives the torch state from FlashlightHelper.addListener, true when the torch is lit.
 */
package com.ralrefen.openlauncher.util;

public interface FlashlightListener {
    void onStateChanged(boolean isOn);
}
