/*
 * Shows a NumberPicker inside an AlertDialog and reports the chosen value only when OK is pressed.
 * It also builds or starts intents for the home screen, for a fresh Home activity and for a given
 * app. All methods are static and keep no state.
 */
package com.ralrefen.openlauncher.util;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.widget.NumberPicker;

import androidx.appcompat.app.AlertDialog;

import com.ios.iphone.ios13.launcherios13.R;
import com.ralrefen.openlauncher.activity.Home;

import com.ralrefen.openlauncher.model.App;

/**
 * A dialog that picks a whole number, and small screen helpers: going home, restarting Home and
 * launching an app.
 */
public class NumberPickerDialog {
    /** Picks a number in min..max, starting at current; OK hands it to the listener. */
    public static void show(Activity activity, String title, int min, int max, int current, final NumberPickedListener listener) {
        final NumberPicker picker = new NumberPicker(activity);
        picker.setMinValue(min);
        picker.setMaxValue(max);
        picker.setValue(current);
        // Stops the wheel from running past max back round to min.
        picker.setWrapSelectorWheel(false);
        new AlertDialog.Builder(activity)
                .setTitle(title)
                .setView(picker)
                .setNegativeButton(R.string.cancel, null)
                .setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Clearing focus commits a number typed into the picker's text field, so
                        // getValue returns that number rather than the previous value.
                        picker.clearFocus();
                        listener.onNumberPicked(picker.getValue());
                    }
                })
                .show();
    }

    /** The intent that starts Home anew in a fresh task. */
    public static Intent getRestartIntent(Context context) {
        Intent intent = new Intent(context, Home.class);
        // NEW_TASK with CLEAR_TASK drops the existing task so Home starts as its only activity.
        // The caller still has to start the intent.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK | Intent.FLAG_ACTIVITY_NO_ANIMATION);
        return intent;
    }

    public static void goHome(Context context) {
        Intent intent = new Intent(Intent.ACTION_MAIN);
        intent.addCategory(Intent.CATEGORY_HOME);
        // NEW_TASK allows a non-Activity context to start it, and whichever app is the default
        // home handles the intent.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    public static void launchApp(Context context, App app) {
        Intent intent = new Intent(Intent.ACTION_MAIN);
        intent.addCategory(Intent.CATEGORY_LAUNCHER);
        intent.setComponent(new ComponentName(app.getPackageName(), app.getClassName()));
        // The explicit component targets one activity. RESET_TASK_IF_NEEDED lets an existing task
        // for the app be brought forward and reset if needed.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED);
        context.startActivity(intent);
    }
}
