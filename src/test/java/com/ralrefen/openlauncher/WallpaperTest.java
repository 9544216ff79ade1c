/*
 * Drives the wallpaper grid and preview, the page transformer settings and the widget preview
 * fragment under Robolectric. Each test builds its screen and gives any RecyclerView an explicit
 * measure and layout so that view holders exist to click. It then checks started intents,
 * visibility, stored settings or toasts. idle moves the main looper clock on by a second, so
 * posted and delayed work finishes before each check.
 */
package com.ralrefen.openlauncher;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.WallpaperManager;
import android.appwidget.AppWidgetProviderInfo;
import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ApplicationInfo;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.ios.iphone.ios13.launcherios13.R;
import com.ralrefen.openlauncher.activity.settings.SettingsTransformer;
import com.ralrefen.openlauncher.activity.settings.WallpaperActivity;
import com.ralrefen.openlauncher.activity.settings.WallpaperActivityPreview;
import com.ralrefen.openlauncher.fragment.FragmentWidgetPreview;
import com.ralrefen.openlauncher.util.AppSettings;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class WallpaperTest {
    private static void idle() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
    }

    @Test
    public void gridOpensThePreviewAndTheChooser() {
        WallpaperActivity screen = Robolectric.buildActivity(WallpaperActivity.class).setup().get();
        RecyclerView grid = screen.findViewById(R.id.wallpaper_activity_rcView);
        // A RecyclerView binds no view holders until it is measured and laid out; a 1000 by 4000
        // box is tall enough that position 3 is bound, so findViewHolderForAdapterPosition doesn't
        // return null.
        grid.measure(0, 0);
        grid.layout(0, 0, 1000, 4000);
        assertEquals(4, grid.getAdapter().getItemCount());
        grid.findViewHolderForAdapterPosition(3).itemView.performClick();
        // Clicking the fourth tile starts the preview with its adapter position in the position
        // extra; -1 marks a missing extra.
        assertEquals(3, shadowOf(screen).getNextStartedActivity().getIntExtra("position", -1));
        screen.findViewById(R.id.wallpaper_activity_ivAdd).performClick();
        Intent chooser = shadowOf(screen).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        // The add button wraps a set-wallpaper intent in a chooser, so the inner intent is read
        // from EXTRA_INTENT.
        assertEquals(Intent.ACTION_SET_WALLPAPER, ((Intent) chooser.getParcelableExtra(Intent.EXTRA_INTENT)).getAction());
    }

    @Test
    public void previewSetsTheLockScreenWallpaper() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), WallpaperActivityPreview.class).putExtra("position", 1);
        WallpaperActivityPreview screen = Robolectric.buildActivity(WallpaperActivityPreview.class, intent).setup().get();
        idle();
        View sheet = screen.findViewById(R.id.wallpaper_activity_preview_dialog);
        // The apply sheet starts hidden; Apply shows it, and back then closes the sheet instead of
        // leaving the screen.
        assertEquals(View.GONE, sheet.getVisibility());
        screen.findViewById(R.id.wallpaper_activity_preview_tvApply).performClick();
        idle();
        assertEquals(View.VISIBLE, sheet.getVisibility());
        screen.onBackPressed();
        idle();
        assertEquals(View.GONE, sheet.getVisibility());

        screen.findViewById(R.id.wallpaper_activity_preview_tvApply).performClick();
        idle();
        // In the second round the sheet is opened again and its tvLS option is picked.
        screen.findViewById(R.id.wallpaper_activity_preview_dialog_tvLS).performClick();
        WallpaperManager wallpapers = WallpaperManager.getInstance(screen);
        // The toast can come after background work, so the test polls for it instead of asserting
        // at once.
        TestApps.waitFor(() -> ShadowToast.getLatestToast() != null);
        assertEquals(screen.getString(R.string.wall_paper_select_successful), ShadowToast.getTextOfLatestToast());
        // Position 1 maps to wallpaper_1 and is set for the lock screen only, so the lock id is
        // positive and the system id stays 0; the position is saved as wallpaper_position in
        // app_settings, and -2 would mean it is missing.
        assertTrue(wallpapers.hasResourceWallpaper(R.drawable.wallpaper_1));
        assertTrue(wallpapers.getWallpaperId(WallpaperManager.FLAG_LOCK) > 0);
        assertEquals(0, wallpapers.getWallpaperId(WallpaperManager.FLAG_SYSTEM));
        assertEquals(1, RuntimeEnvironment.getApplication().getSharedPreferences("app_settings", 0).getInt("wallpaper_position", -2));
        idle();
        // With the sheet closed, back finishes the activity.
        screen.onBackPressed();
        assertTrue(screen.isFinishing());
    }

    @Test
    public void transformerChoiceIsStored() {
        SettingsTransformer screen = Robolectric.buildActivity(SettingsTransformer.class).setup().get();
        RecyclerView list = screen.findViewById(R.id.activity_settings_transformer_rcView);
        list.measure(0, 0);
        list.layout(0, 0, 1000, 2000);
        // Clicking the fourth transformer row stores index 3 in AppSettings; the second build
        // afterwards checks that the screen also starts with a stored choice.
        list.findViewHolderForAdapterPosition(3).itemView.performClick();
        idle();
        assertEquals(3, AppSettings.get().getPageTransformerIndex());
        Robolectric.buildActivity(SettingsTransformer.class).setup();
    }

    @Test
    public void widgetPreviewShowsTheProviderLabel() {
        AppWidgetProviderInfo info = new AppWidgetProviderInfo();
        info.provider = new ComponentName("com.example.clock", "com.example.clock.Widget");
        info.providerInfo = new ActivityInfo();
        info.providerInfo.packageName = "com.example.clock";
        // The label comes from nonLocalizedLabel, so no resources of the provider package are
        // needed.
        info.providerInfo.nonLocalizedLabel = "Clock widget";
        info.providerInfo.applicationInfo = new ApplicationInfo();
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        FragmentWidgetPreview before = new FragmentWidgetPreview();
        // Here the info is set before the fragment is added, so the label has to be filled in when
        // its view is created.
        before.setProviderInfo(info);
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, before).commitNow();
        assertEquals("Clock widget", ((TextView) before.getView().findViewById(R.id.fragment_widget_preview_tvLabel)).getText().toString());

        FragmentWidgetPreview after = new FragmentWidgetPreview();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, after).commitNow();
        // Here the info arrives only after commitNow has created the view, so setProviderInfo has
        // to update the label that already exists.
        after.setProviderInfo(info);
        assertEquals("Clock widget", ((TextView) after.getView().findViewById(R.id.fragment_widget_preview_tvLabel)).getText().toString());
    }
}
