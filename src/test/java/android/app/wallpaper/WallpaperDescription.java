package android.app.wallpaper;

/**
 * Test harness only: Robolectric 4.18.1's ShadowWallpaperManager names this Android 16 class in a
 * method signature, and SDK 35's android-all lacks it, so WallpaperManager cannot load under SDK 35
 * without it. Nothing calls it.
 */
public final class WallpaperDescription {
}
