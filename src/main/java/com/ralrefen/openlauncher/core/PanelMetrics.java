/*
 * Static panel sizes, computed once from the system display's pixel height when the class is first
 * loaded.
 */
package com.ralrefen.openlauncher.core;

import android.content.res.Resources;

/**
 * Sizes of the pulled-down panels: the panel slides over the whole screen height, and fades out
 * over the last fifth of it.
 */
public class PanelMetrics {
    public static float panelHeight = Resources.getSystem().getDisplayMetrics().heightPixels;
    /**
     * Example: a 2000-pixel-tall screen gives 400.
     */
    public static float fadeHeight = panelHeight / 5;
}
