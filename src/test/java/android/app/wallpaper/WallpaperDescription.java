package android.app.wallpaper;

/**
 * Test shim: Robolectric 4.18.1's wallpaper shadow names this SDK 36 class, which the SDK 35
 * framework lacks, so WallpaperManager could not load under the tests without it.
 */
public final class WallpaperDescription {
}
