/*
 * Host gap, not the app's: Robolectric 4.18.1's ShadowWallpaperManager refers to this SDK 36 class,
 * so Context.setWallpaper on SDK 35 needs an (empty) class of this name on the test class path.
 */
package android.app.wallpaper;

public final class WallpaperDescription {
}
