/*
 * Test helpers shared by other tests: install registers a package with a launcher-filtered
 * activity and a label in Robolectric's package manager, and waitFor polls a condition while
 * draining the main looper.
 */
package com.ralrefen.openlauncher;

import static org.robolectric.Shadows.shadowOf;

import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.os.Looper;

import org.robolectric.RuntimeEnvironment;

import java.util.function.BooleanSupplier;

/** Test helpers: launchable apps installed through the shadow package manager, and waiting. */
public class TestApps {
    /** Installs a launchable app whose activity is package + ".Main". */
    public static void install(String packageName, String label) {
        PackageManager pm = RuntimeEnvironment.getApplication().getPackageManager();
        ComponentName component = new ComponentName(packageName, packageName + ".Main");
        // The activity has to exist before an intent filter can be attached to it;
        // addActivityIfNotPresent keeps one entry if the same package is installed twice.
        shadowOf(pm).addActivityIfNotPresent(component);
        IntentFilter filter = new IntentFilter(Intent.ACTION_MAIN);
        filter.addCategory(Intent.CATEGORY_LAUNCHER);
        shadowOf(pm).addIntentFilterForActivity(component, filter);
        // A set nonLocalizedLabel is what loadLabel returns, so no string resource is needed
        // behind the label.
        shadowOf(pm).getInternalMutablePackageInfo(packageName).applicationInfo.nonLocalizedLabel = label;
    }

    /** Runs the main looper until the condition holds, while background tasks finish. */
    public static void waitFor(BooleanSupplier done) throws InterruptedException {
        // Gives up without failing after 200 rounds of 10 ms, about two seconds, and the caller's
        // own assertion then reports the miss. Sleeping lets background threads post their
        // results, and idling runs those results on the main thread.
        for (int i = 0; i < 200 && !done.getAsBoolean(); i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }
}
