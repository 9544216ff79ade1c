/*
 * Switches the torch on the first camera whose characteristics report a flash, and caches the
 * on/off state in a static flag. setTorch updates the flag after a successful switch. A torch
 * callback, registered on the first addListener call, keeps the flag in step with changes made
 * elsewhere. addListener reports the cached value once and does not pass on later changes.
 */
package com.ralrefen.openlauncher.util;

import android.content.Context;
import android.hardware.camera2.CameraCharacteristics;
import android.hardware.camera2.CameraManager;

import app.base.core.utils.Logger;

/**
 * The torch of the first camera with a flash, through CameraManager. The state follows the
 * system's torch callback; a listener gets the current state once.
 */
public class FlashlightHelper {
    /**
     * Shared by setTorch and the torch callback; false until one of them sets it.
     */
    private static boolean torchOn;
    private static CameraManager.TorchCallback torchCallback;

    private static CameraManager cameraManager(Context context) {
        return (CameraManager) context.getApplicationContext().getSystemService(Context.CAMERA_SERVICE);
    }

    /**
     * Returns null when no camera has a flash. equals also copes with a missing characteristic,
     * which comes back as null.
     */
    private static String flashCameraId(CameraManager manager) throws Exception {
        for (String id : manager.getCameraIdList()) {
            Boolean flash = manager.getCameraCharacteristics(id).get(CameraCharacteristics.FLASH_INFO_AVAILABLE);
            if (Boolean.TRUE.equals(flash)) {
                return id;
            }
        }
        return null;
    }

    public static void addListener(Context context, FlashlightListener listener) {
        final CameraManager manager = cameraManager(context);
        if (torchCallback == null) {
            torchCallback = new CameraManager.TorchCallback() {
                @Override
                public void onTorchModeChanged(String cameraId, boolean enabled) {
                    try {
                        // Looks up the flash camera again on every event. Events for other cameras
                        // are ignored, and so are all events when no flash camera exists.
                        if (cameraId.equals(flashCameraId(manager))) {
                            torchOn = enabled;
                        }
                    } catch (Exception e) {
                        Logger.error("torch state", e);
                    }
                }
            };
            // A null handler delivers the callbacks on the calling thread's looper.
            manager.registerTorchCallback(torchCallback, null);
        }
        // Called synchronously with the cached value, which can still be false if the callback has
        // not reported yet.
        listener.onStateChanged(torchOn);
    }

    public static void turnOn(Context context) {
        setTorch(context, true);
    }

    public static void turnOff(Context context) {
        setTorch(context, false);
    }

    private static void setTorch(Context context, boolean on) {
        try {
            CameraManager manager = cameraManager(context);
            String id = flashCameraId(manager);
            // Without a flash camera nothing happens and the cached state stays as it was.
            if (id != null) {
                manager.setTorchMode(id, on);
                torchOn = on;
            }
        } catch (Exception e) {
            // Errors are logged and swallowed, and torchOn is left unchanged.
            Logger.error("setTorchMode", e);
        }
    }
}
