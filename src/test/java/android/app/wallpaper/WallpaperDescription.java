/*
 * Test-only placeholder for an SDK 36 class. Robolectric 4.18.1's ShadowWallpaperManager names it in a method
 * signature, so on the SDK 35 runtime used here WallpaperManager fails to initialise without it (the regression of
 * robolectric/robolectric#11520). Nothing creates it.
 */
package android.app.wallpaper;

public final class WallpaperDescription {
    /**
     * The private constructor keeps it from being created; only the class name is needed.
     */
    private WallpaperDescription() {
    }
}
