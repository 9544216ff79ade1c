/*
 * Runs a short chain with no layout: a permission check, a permission request if needed, the
 * screen-capture consent dialog, then hands the result to ScreenCapture and closes. The type extra
 * picks the path. Only 1 records, and any other value, including the default 0, takes a
 * screenshot. A denial or a refusal at any step ends the activity.
 */
package com.ralrefen.openlauncher.activity;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.media.projection.MediaProjectionManager;
import android.os.Bundle;
import android.widget.Toast;

import com.ios.iphone.ios13.launcherios13.R;
import com.ralrefen.openlauncher.capture.ResultCallback;
import com.ralrefen.openlauncher.capture.ScreenCapture;
import com.ralrefen.openlauncher.service.RecorderService;

/**
 * Asks for what a capture needs (storage, and the microphone to record), then for the system's
 * screen-capture consent; then records (type 1) or takes a screenshot (type 0).
 */
public class ScreenRecorderActivity extends Activity {
    static final int REQUEST_PERMISSIONS = 1;
    static final int REQUEST_CAPTURE = 2;
    private int type;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        type = getIntent().getIntExtra("type", 0);
        // Recording also needs the microphone.
        String[] permissions = type == 1
                ? new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.RECORD_AUDIO}
                : new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE};
        // If even one permission is missing, the whole list is asked for again; permissions
        // already granted come back as granted.
        for (String permission : permissions) {
            if (checkSelfPermission(permission) != PackageManager.PERMISSION_GRANTED) {
                requestPermissions(permissions, REQUEST_PERMISSIONS);
                return;
            }
        }
        askConsent();
    }

    private void askConsent() {
        MediaProjectionManager manager = (MediaProjectionManager) getSystemService(Context.MEDIA_PROJECTION_SERVICE);
        startActivityForResult(manager.createScreenCaptureIntent(), REQUEST_CAPTURE);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Any denial ends the chain here with a toast. An empty result, as when the request is
        // interrupted, denies nothing and goes on to consent.
        for (int result : grantResults) {
            if (result != PackageManager.PERMISSION_GRANTED) {
                Toast.makeText(this, R.string.recorder_permission_denied, Toast.LENGTH_SHORT).show();
                finish();
                return;
            }
        }
        askConsent();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_CAPTURE && resultCode == RESULT_OK && data != null) {
            // Stored statically before either call below; the activity finishes right after, so
            // the consent data has to outlive it.
            ScreenCapture.permissionIntent = data;
            if (type == 1) {
                ScreenCapture.requestMediaProjection(1, new ResultCallback() {
                    @Override
                    public void onResult(boolean granted) {
                        if (granted) {
                            ScreenCapture.startRecording();
                        }
                    }
                });
            } else {
                ScreenCapture.captureScreenshot();
            }
        } else if (requestCode == REQUEST_CAPTURE) {
            // Refused: the recorder service started ahead of the consent stops again.
            stopService(new Intent(this, RecorderService.class));
        }
        // Reached on every result, so the activity never stays on screen after the dialog.
        finish();
    }
}
