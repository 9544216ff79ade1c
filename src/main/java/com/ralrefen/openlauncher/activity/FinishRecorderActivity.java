/*
 * Shows the saved recording's file name and, on tap, starts the intent that
 * FloatingViewNotification holds, then closes. A weak static reference to the screen on show lets
 * onRecordingStart close it when a new recording begins, without keeping a finished activity
 * alive.
 */
package com.ralrefen.openlauncher.activity;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.ios.iphone.ios13.launcherios13.R;
import com.ralrefen.openlauncher.customview.FloatingViewNotification;

import java.io.File;
import java.lang.ref.WeakReference;

/**
 * Shown when a recording is saved: the video's name, and a button that opens it.
 */
public class FinishRecorderActivity extends Activity {
    /**
     * Weak, so a destroyed screen can be collected; get() then gives null and onRecordingStart
     * does nothing.
     */
    private static WeakReference<FinishRecorderActivity> shown = new WeakReference<>(null);

    /** A new recording starts: the screen left from the last one closes. */
    public static void onRecordingStart(Context context) {
        FinishRecorderActivity activity = shown.get();
        if (activity != null) {
            activity.finish();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_finish_recorder);
        shown = new WeakReference<>(this);
        String filePath = getIntent().getStringExtra("filePath");
        ((TextView) findViewById(R.id.finish_recorder_tvName)).setText(filePath == null ? "" : new File(filePath).getName());
        findViewById(R.id.finish_recorder_tvOpen).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The intent is read at click time; when none is set, the button only closes the
                // screen.
                if (FloatingViewNotification.openIntent != null) {
                    startActivity(FloatingViewNotification.openIntent);
                }
                finish();
            }
        });
    }
}
