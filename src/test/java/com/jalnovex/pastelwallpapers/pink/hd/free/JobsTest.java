/*
 * Drives each user-facing job through the real screens and checks what the job leaves behind. The
 * jobs are launch, thumbnail preview, set wallpaper, save, share, remote config, ad gates, rating,
 * more apps and the countdown. Each test launches keep first so the bundled config is in the
 * preferences, then clicks views or feeds results. It checks the preferences, the shadow
 * WallpaperManager, ContentResolver inserts, started intents and the ad stubs' log lines.
 */
package com.jalnovex.pastelwallpapers.pink.hd.free;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.WallpaperManager;
import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.provider.MediaStore;
import android.widget.Gallery;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.gson.Gson;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowContentResolver;
import org.robolectric.shadows.ShadowPausedAsyncTask;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.time.Duration;
import java.util.List;

/** One test for each of the app's jobs, run as the app joins its screens. */
public class JobsTest extends AppTestCase {

    @Test
    public void launchStoresTheBundledConfigAndFillsTheGallery() {
        keep screen = launch().get();

        // The "expressed" string and the "scion" long must agree, and the stored config's jingle
        // must match "weaving". Both strings must be present, or parseLong throws.
        assertEquals(Long.parseLong(config("expressed")), prefs().getLong("scion", 0));
        assertEquals(Long.parseLong(config("weaving")), storedConfig().jingle);
        assertFalse(config("build").isEmpty());
        int wallpapers = app.getResources().getStringArray(R.array.paresh).length;
        assertTrue(wallpapers > 0);
        // The gallery holds one item per entry of the paresh string array, which must not be
        // empty.
        assertEquals(wallpapers, ((Gallery) screen.findViewById(R.id.paging)).getCount());
    }

    @Test
    public void selectingAThumbnailShowsThatWallpaper() {
        // Makes any AsyncTask run its background work inline on the calling thread instead of on a
        // pool thread, so after idle() its result has been delivered to the preview.
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
        keep screen = launch().get();

        ((Gallery) screen.findViewById(R.id.paging)).setSelection(2);
        idle();

        ImageView preview = (ImageView) screen.findViewById(R.id.focused);
        // Only the top-left pixel is compared, which separates the bundled images without
        // comparing whole bitmaps.
        int expected = BitmapFactory.decodeResource(app.getResources(), R.drawable.pastel_peony).getPixel(0, 0);
        assertEquals(expected, ((BitmapDrawable) preview.getDrawable()).getBitmap().getPixel(0, 0));
    }

    @Test
    public void setWallpaperSetsItAndOpensTheExitScreen() {
        keep screen = launch().get();

        screen.findViewById(R.id.kamik).performClick();

        // The click works at once: the shadow WallpaperManager already holds a system-wallpaper
        // bitmap, and the exit screen refinance has been started.
        assertNotNull(shadowOf(WallpaperManager.getInstance(app)).getBitmap(WallpaperManager.FLAG_SYSTEM));
        Intent next = nextStarted();
        assertEquals(refinance.class.getName(), next.getComponent().getClassName());
        // The exit screen is built from the very intent keep started; its citation text must equal
        // the stored "grouping" string.
        refinance exit = Robolectric.buildActivity(refinance.class, next).setup().get();
        assertEquals(config("grouping"), ((TextView) exit.findViewById(R.id.citation)).getText().toString());
    }

    @Test
    public void saveAsksForPermissionThenCopiesTheImageIntoDownloads() throws IOException {
        keep screen = launch().get();

        // The first click, without permission, only requests WRITE_EXTERNAL_STORAGE; no MediaStore
        // row is inserted yet.
        screen.findViewById(R.id.dhyana).performClick();
        ShadowActivity.PermissionsRequest request = shadowOf(screen).getLastRequestedPermission();
        assertEquals(Manifest.permission.WRITE_EXTERNAL_STORAGE, request.requestedPermissions[0]);
        assertTrue(shadowOf(app.getContentResolver()).getInsertStatements().isEmpty());

        shadowOf(app).grantPermissions(request.requestedPermissions);
        // Robolectric does not deliver permission results itself, so the callback is called
        // directly with the request's own code and a granted result for each slot.
        screen.onRequestPermissionsResult(request.requestCode, request.requestedPermissions,
                new int[] {PackageManager.PERMISSION_GRANTED, PackageManager.PERMISSION_GRANTED, PackageManager.PERMISSION_GRANTED});

        List<ShadowContentResolver.InsertStatement> inserts = shadowOf(app.getContentResolver()).getInsertStatements();
        assertEquals(1, inserts.size());
        assertEquals(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, inserts.get(0).getUri());
        // The DATA column gives the file path, which must lie under the public Downloads folder.
        File saved = new File(inserts.get(0).getContentValues().getAsString(MediaStore.MediaColumns.DATA));
        File downloads = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS);
        assertTrue(saved.getPath().startsWith(downloads.getPath()));
        // The saved file must equal the raw pastel_rose resource byte for byte, so it is a copy of
        // the resource bytes, not a re-encoded bitmap.
        assertArrayEquals(bytes(app.getResources().openRawResource(R.drawable.pastel_rose)), bytes(new FileInputStream(saved)));
        assertEquals(config("porto") + "/*", inserts.get(0).getContentValues().getAsString(MediaStore.MediaColumns.MIME_TYPE));

        Intent next = nextStarted();
        assertEquals(refinance.class.getName(), next.getComponent().getClassName());
        // The "citing" string stored after saving begins with the "managed" string and ends with
        // the saved file's name.
        String told = config("citing");
        assertTrue(told.startsWith(config("managed")));
        assertTrue(told.endsWith(saved.getName()));

        // A second click, now with permission held, leaves the file at that path with the same
        // bytes.
        screen.findViewById(R.id.dhyana).performClick();
        assertArrayEquals(bytes(app.getResources().openRawResource(R.drawable.pastel_rose)), bytes(new FileInputStream(saved)));
    }

    @Test
    public void shareSendsTheImageThroughTheFileProvider() {
        keep screen = launch().get();
        // The share path runs with write permission already held.
        shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);

        screen.findViewById(R.id.jehangir).performClick();

        Intent chooser = nextStarted();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        // The chooser wraps the real ACTION_SEND intent in EXTRA_INTENT.
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, share.getAction());
        Uri image = share.getParcelableExtra(Intent.EXTRA_STREAM);
        assertEquals("content", image.getScheme());
        // A content URI whose authority is the package name; getType resolves through that
        // provider and must give image/png.
        assertEquals(app.getPackageName(), image.getAuthority());
        assertEquals("image/png", app.getContentResolver().getType(image));
    }

    @Test
    public void remoteConfigIsWrittenWhenAbsentAndTakenWhenNewer() {
        // The GoogleApiAvailability stub answers SUCCESS only when this package is installed; the
        // database was emptied before the test, so the first launch finds nothing at the path.
        installPlayServices();
        launch();

        winds written = readRemote();
        // The written node carries the "expressed" version as temptation and the bundled config,
        // with its jingle, as affiliates.
        assertEquals(Long.parseLong(config("expressed")), written.temptation);
        assertEquals(Long.parseLong(config("weaving")), written.affiliates.jingle);

        // Raising temptation by one makes the remote copy newer than the local one. The changed
        // stalls and buddy11 show that the whole remote config is taken: the second launch must
        // store temptation under "scion" and the exact Gson JSON of affiliates under "typepad".
        written.temptation += 1;
        written.affiliates.stalls = 42;
        written.affiliates.buddy11 = "remote";
        remoteConfig().setValue(written);
        launch();

        assertEquals(written.temptation, prefs().getLong("scion", 0));
        assertEquals(new Gson().toJson(written.affiliates), config("typepad"));
    }

    @Test
    public void aGateThatPassesLoadsAndShowsTheAdAndCountsTheShow() {
        // Line fields as AdConfig reads them: weight 5, rewardId 0, startCount 0, threshold 5,
        // interval 1, limit 100, network admob, unit id. With these, the gate on keep passes at
        // the first launch after storing.
        defaultsWith(settings -> settings.buddy21 = "5,0,0,5,1,100,admob,unit-keep-rewarded");

        keep screen = launch().get();

        // One show is counted under each of two keys, the "connie" key and the "adhikara" key, and
        // the "archan" string is then set to the "orchard" string.
        assertEquals(1, AdHelper.getDailyShowCount(screen, config("connie")));
        assertEquals(1, AdHelper.getDailyShowCount(screen, config("adhikara")));
        assertTrue(shown("unit-keep-rewarded"));
        assertEquals(config("orchard"), config("archan"));
    }

    @Test
    public void rateButtonOpensThisAppsStorePageThroughTheStoreApp() {
        launch().get().findViewById(R.id.kamik).performClick();
        // Reaching the exit screen the way a user does: set wallpaper on keep, then build the
        // started intent.
        refinance exit = Robolectric.buildActivity(refinance.class, nextStarted()).setup().get();
        Intent storePage = new Intent(Intent.ACTION_VIEW, Uri.parse(config("historical") + app.getPackageName()));
        // Registers a handler for the store-page intent so it resolves to the "Store" activity of
        // the "ministry" package, which the opened intent must then name as its component.
        shadowOf(app.getPackageManager()).addResolveInfoForIntent(storePage, handler(config("ministry")));

        exit.findViewById(R.id.exactly).performClick();

        Intent opened = nextStarted();
        assertEquals(storePage.getData(), opened.getData());
        assertEquals(new ComponentName(config("ministry"), "Store"), opened.getComponent());
        // The "senses" counter goes from 0 to 1 on this click.
        assertEquals(1, prefs().getLong("senses", 0));
    }

    @Test
    public void moreAppsOpenEachRowsStorePageAndShareTheAppsLink() {
        launch();
        ActivityController<brides> controller = Robolectric.buildActivity(brides.class).setup();
        brides page = controller.get();

        // The eha row opens the "harishchandra" link with the "chloe" string appended.
        page.findViewById(R.id.eha).performClick();
        assertEquals(Uri.parse(config("harishchandra") + config("chloe")), nextStarted().getData());

        shadowOf(page).clickMenuItem(R.id.action_share);
        Intent share = nextStarted();
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertEquals(config("helium"), share.getType());
        // The shared text is the same link prefix followed by this app's package name, with the
        // stored "helium" type.
        assertEquals(config("harishchandra") + app.getPackageName(), share.getStringExtra(Intent.EXTRA_TEXT));

        page.findViewById(R.id.circus).performClick();
        assertTrue(page.isFinishing());
    }

    @Test
    public void countdownReturnsTheConfiguredKeyAfterItsTime() {
        launch();
        // A 3000 ms countdown carrying the "ottawa" string under "robots".
        Intent countdown = new Intent(app, karna.class).putExtra("known", 3000L).putExtra("robots", config("ottawa"));
        karna page = Robolectric.buildActivity(karna.class, countdown).setup().get();

        // At 2000 ms the page is still open; only after the further 1000 ms, 3000 ms in all, does
        // it finish with RESULT_OK and an extra keyed by the "elite" string.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2000));
        assertFalse(page.isFinishing());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1000));

        assertTrue(page.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(page).getResultCode());
        assertTrue(shadowOf(page).getResultIntent().hasExtra(config("elite")));

        // Started with no extras, the page does not finish even after five minutes.
        karna bare = Robolectric.buildActivity(karna.class).setup().get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(5));
        assertFalse(bare.isFinishing());
    }

    /**
     * Builds a ResolveInfo for an activity named Store in the given package, with the same package
     * on its ApplicationInfo.
     */
    private static ResolveInfo handler(String packageName) {
        ResolveInfo info = new ResolveInfo();
        info.activityInfo = new ActivityInfo();
        info.activityInfo.name = "Store";
        info.activityInfo.packageName = packageName;
        info.activityInfo.applicationInfo = new ApplicationInfo();
        info.activityInfo.applicationInfo.packageName = packageName;
        return info;
    }

    /**
     * Reads the stream in 4096-byte chunks until read stops returning a positive count, then
     * closes it.
     */
    private static byte[] bytes(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[4096];
        for (int n; (n = in.read(buffer)) > 0; ) {
            out.write(buffer, 0, n);
        }
        in.close();
        return out.toByteArray();
    }
}
