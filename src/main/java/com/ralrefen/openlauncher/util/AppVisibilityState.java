/*
 * Holds static lookups shared across the launcher. loadPackageNames resolves the package of the
 * first activity that handles each of twelve app categories and stores the results in
 * packageNames, in the same order as CATEGORIES. The transformers array pairs a label string
 * resource with a SmoothViewPager page effect. Visibility names the two states AppVisibilityStore
 * saves for each app. All fields are static and replaceable, so every caller sees the most
 * recently loaded list.
 */
package com.ralrefen.openlauncher.util;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.view.View;

import com.ios.iphone.ios13.launcherios13.R;
import com.ralrefen.openlauncher.widget.SmoothViewPager;

import java.util.ArrayList;
import java.util.List;

/**
 * Which apps the launcher's shortcuts open.
 */
public class AppVisibilityState {
    /** Whether the desktop shows an app. */
    public enum Visibility {
        /**
         * AppVisibilityStore saves these by ordinal and treats a missing entry as Visible's
         * ordinal, so reordering the constants changes the meaning of stored values.
         */
        Visible, Gone
    }

    /** The default app's package for each shortcut category, "" where none is installed. */
    private static final String[] CATEGORIES = {Intent.CATEGORY_APP_BROWSER, Intent.CATEGORY_APP_CALENDAR,
            Intent.CATEGORY_APP_CONTACTS, Intent.CATEGORY_APP_EMAIL, Intent.CATEGORY_APP_GALLERY,
            Intent.CATEGORY_APP_MAPS, Intent.CATEGORY_APP_MESSAGING, Intent.CATEGORY_APP_MUSIC,
            Intent.CATEGORY_APP_MARKET, Intent.CATEGORY_APP_FILES, Intent.CATEGORY_APP_WEATHER,
            Intent.CATEGORY_APP_CALCULATOR};
    /**
     * Empty until loadPackageNames runs. After that it has one entry per CATEGORIES element at the
     * same index, with "" where no activity matched.
     */
    public static List<String> packageNames = new ArrayList<>();

    /** A page transition effect and its name. */
    public static class Transformer {
        /**
         * A string resource id for the effect's label, not the text itself.
         */
        private final int name;
        private final SmoothViewPager.PageTransformer transformer;

        Transformer(int name, SmoothViewPager.PageTransformer transformer) {
            this.name = name;
            this.transformer = transformer;
        }

        public int getName() {
            return name;
        }

        public SmoothViewPager.PageTransformer getTransformer() {
            return transformer;
        }
    }

    /** The page transitions; position is -1 left of the screen, 0 on it, 1 right of it. */
    public static Transformer[] transformers = {
            new Transformer(R.string.transformer_default, new SmoothViewPager.PageTransformer() {
                // Leaves the page where the pager places it.
                @Override
                public void transformPage(View page, float position) {
                }
            }),
            new Transformer(R.string.transformer_fade, new SmoothViewPager.PageTransformer() {
                @Override
                public void transformPage(View page, float position) {
                    // Cancels the pager's own sideways scroll so pages stay stacked and
                    // cross-fade. At position 0.5 the page shifts back by half its width and is
                    // drawn at alpha 0.5; beyond ±1 the alpha stays at 0.
                    page.setTranslationX(-position * page.getWidth());
                    page.setAlpha(Math.max(0f, 1f - Math.abs(position)));
                }
            }),
            new Transformer(R.string.transformer_zoom, new SmoothViewPager.PageTransformer() {
                @Override
                public void transformPage(View page, float position) {
                    // Shrinks pages as they leave the screen, down to 85 %. Position 0.5 gives 1 -
                    // 0.075 = 0.925, and any |position| of 1 or more gives 0.85.
                    float scale = Math.max(0.85f, 1f - Math.abs(position) * 0.15f);
                    page.setScaleX(scale);
                    page.setScaleY(scale);
                }
            }),
            new Transformer(R.string.transformer_cube, new SmoothViewPager.PageTransformer() {
                @Override
                public void transformPage(View page, float position) {
                    // Hinges a page to the left of the screen on its right edge and a page to the
                    // right on its left edge, so the two pages turn like faces of a cube. Position
                    // -0.5 gives -45 degrees.
                    page.setPivotX(position < 0 ? page.getWidth() : 0);
                    page.setPivotY(page.getHeight() / 2f);
                    page.setRotationY(90f * position);
                }
            }),
            new Transformer(R.string.transformer_rotate, new SmoothViewPager.PageTransformer() {
                @Override
                public void transformPage(View page, float position) {
                    // Swings the page about its bottom centre by 15 degrees per page of distance
                    // from the screen, so position 1 leans 15 degrees and -0.5 leans -7.5.
                    page.setPivotX(page.getWidth() / 2f);
                    page.setPivotY(page.getHeight());
                    page.setRotation(15f * position);
                }
            })};

    /** Resolves packageNames from the PackageManager; index 11 is the calculator. */
    public static void loadPackageNames(Context context) {
        // Fills a local list and assigns it only at the end, so readers of packageNames never see
        // a half-filled list.
        List<String> names = new ArrayList<>();
        for (String category : CATEGORIES) {
            Intent intent = new Intent(Intent.ACTION_MAIN).addCategory(category);
            List<ResolveInfo> found = context.getPackageManager().queryIntentActivities(intent, 0);
            // Takes the first match even when several apps handle the category. An empty result
            // stores "" so the indexes stay aligned with CATEGORIES.
            names.add(found.isEmpty() ? "" : found.get(0).activityInfo.packageName);
        }
        packageNames = names;
    }
}
