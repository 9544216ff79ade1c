/*
 * Public static array holding the drawable resource ids of four built-in wallpapers, indexed 0 to
 * 3.
 */
package com.ralrefen.openlauncher.util;

import com.ios.iphone.ios13.launcherios13.R;

/**
 * The built-in wallpapers.
 */
public class WallpaperImages {
    public static int[] images = {R.drawable.wallpaper_0, R.drawable.wallpaper_1, R.drawable.wallpaper_2, R.drawable.wallpaper_3};
}
