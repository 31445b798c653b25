/*
 * Robolectric 4.18.1's ShadowWallpaperManager names this API 36 class in its methods, and SDK 35's
 * android-all lacks it, so WallpaperManager could not load under the tests. Never made here.
 */
package android.app.wallpaper;

public final class WallpaperDescription {
    private WallpaperDescription() {
    }
}
