/*
 * Pins down the rules that the user-facing jobs depend on. It covers the eight-field ad line
 * parsed by AdConfig, the skip-then-interval gate in AdHelper.shouldShowAd, and which screen may
 * show a loaded interstitial. It also covers the exit screen's branches after a countdown result
 * and on resume, the rate button's fallbacks, and when a remote config version replaces the local
 * one. Most tests store a changed config with defaultsWith and build the screen afterwards, so the
 * new ad line is what the screen reads.
 */
package com.jalnovex.pastelwallpapers.pink.hd.free;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.widget.Gallery;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

/** The rules the jobs rest on: ad lines, ad gates and counters, the exit screen's branches, config versions. */
public class RulesTest extends AppTestCase {

    @Test
    public void adConfigReadsEightFieldsElseNothing() {
        // Spaces are removed everywhere, not just trimmed ("unit 1" becomes "unit1"), the network
        // is lower-cased, and an interval of 0 reads back as 1.
        AdConfig line = new AdConfig(" 5, 3000 ,2,4,0,9, AdMob ,unit 1");
        assertEquals(5, line.weight);
        assertEquals(3000, line.rewardId);
        assertEquals(2, line.startCount);
        assertEquals(4, line.threshold);
        assertEquals(1, line.interval);
        assertEquals(9, line.limit);
        assertEquals("admob", line.networkType);
        assertEquals("unit1", line.adUnitId);

        // A line with seven fields, a non-numeric weight or threshold, an empty limit, or no text
        // at all yields all-zero numbers and empty strings instead of throwing.
        for (String bad : new String[] {"5,0,0,5,1,9,admob", "x,0,0,5,1,9,admob,unit", "5,0,0,x,1,9,admob,unit",
                "5,0,0,5,1,,admob,unit", ""}) {
            AdConfig none = new AdConfig(bad);
            assertEquals(0, none.weight + none.rewardId + none.startCount + none.threshold + none.interval + none.limit);
            assertEquals("", none.networkType + none.adUnitId);
        }
    }

    @Test
    public void shouldShowAdSkipsThenShowsEveryIntervalWhileTheRollIsUnderTheLimit() {
        keep screen = launch().get();
        String slot = config("connie");
        long overRoll = Long.parseLong(config("expressed")) + 1;

        // With 2 and 3 as the middle arguments, six calls give false, false, true, false, false,
        // true: two skips, then a show on every third call.
        boolean[] shows = new boolean[6];
        for (int i = 0; i < shows.length; i++) {
            shows[i] = AdHelper.shouldShowAd(screen, slot, 2L, 3L, overRoll);
        }
        assertArrayEquals(new boolean[] {false, false, true, false, false, true}, shows);

        // Calls seven and eight keep the count going, so the ninth call would be due, but passing
        // 1 as the last argument turns it down.
        AdHelper.shouldShowAd(screen, slot, 2L, 3L, overRoll);
        AdHelper.shouldShowAd(screen, slot, 2L, 3L, overRoll);
        assertFalse(AdHelper.shouldShowAd(screen, slot, 2L, 3L, 1L));
    }

    @Test
    public void anInterstitialLoadedOnKeepShowsOnlyThereAsThumbnailsAreShown() {
        defaultsWith(settings -> settings.buddy22 = "5,0,0,5,1,11,admob,unit-keep-inter");
        keep screen = launch().get();
        // The interstitial loaded for keep's buddy22 line is ready on keep but not on a fresh exit
        // screen, and asking the exit screen to show an interstitial does not show keep's ad.
        assertTrue(AdHelper.isAdReady(screen));

        refinance exit = Robolectric.buildActivity(refinance.class).setup().get();
        assertFalse(AdHelper.isAdReady(exit));
        AdHelper.showInterstitialAd(exit, 0, config("optimal"));
        assertFalse(shown("unit-keep-inter"));

        Gallery gallery = (Gallery) screen.findViewById(R.id.paging);
        for (int i = 0; i < 12; i++) {
            // Twelve getView calls, wrapping positions with i % count so the loop works for any
            // gallery size. They end with keep's ad shown and exactly one show counted under the
            // "might" key.
            gallery.getAdapter().getView(i % gallery.getCount(), null, gallery);
        }
        assertTrue(shown("unit-keep-inter"));
        assertEquals(1, AdHelper.getDailyShowCount(screen, config("might")));
    }

    @Test
    public void countdownResultShowsTheUnlockAdAndTheExitScreenThenCloses() {
        defaultsWith(settings -> settings.buddy32 = "5,3000,0,5,1,11,facebook,unit-exit-inter");
        ActivityController<refinance> controller = Robolectric.buildActivity(refinance.class).setup();
        idle();
        refinance exit = controller.get();

        exit.findViewById(R.id.tapped).performClick();
        Intent countdown = nextStarted();
        assertEquals(karna.class.getName(), countdown.getComponent().getClassName());
        // The countdown length 3000 comes from the second field of the buddy32 line, the value
        // AdConfig reads as rewardId.
        assertEquals(3000, countdown.getLongExtra("known", 0));

        // A cancelled result shows nothing; only RESULT_OK carrying the "elite" extra shows the
        // exit interstitial.
        shadowOf(exit).receiveResult(countdown, Activity.RESULT_CANCELED, null);
        assertFalse(shown("unit-exit-inter"));
        shadowOf(exit).receiveResult(countdown, Activity.RESULT_OK, new Intent().putExtra(config("elite"), ""));
        assertTrue(shown("unit-exit-inter"));

        // After the interstitial, the next resume finishes the exit screen.
        controller.pause().resume();
        assertTrue(exit.isFinishing());
    }

    @Test
    public void exitScreenStaysOpenAfterItsOwnRewardedAd() {
        defaultsWith(settings -> settings.buddy31 = "5,3000,0,5,1,11,admob,unit-exit-rewarded");
        ActivityController<refinance> controller = Robolectric.buildActivity(refinance.class).setup();
        idle();
        refinance exit = controller.get();

        // With a buddy31 rewarded line, the exit screen starts the countdown by itself during
        // setup, with no click.
        Intent countdown = nextStarted();
        assertEquals(karna.class.getName(), countdown.getComponent().getClassName());
        shadowOf(exit).receiveResult(countdown, Activity.RESULT_OK, new Intent().putExtra(config("elite"), ""));
        assertTrue(shown("unit-exit-rewarded"));
        // After the rewarded show, the "archan" string holds the "nischal" string. On the next
        // resume the screen stays open and "archan" becomes the "justice" string.
        assertEquals(config("nischal"), config("archan"));

        controller.pause().resume();
        assertFalse(exit.isFinishing());
        assertEquals(config("justice"), config("archan"));
    }

    @Test
    public void exitScreenStaysOnlyForTheMarkersItAccepts() {
        launch();
        String[] staying = {"hints", "justice"};
        String[] leaving = {"expects", "exciting", "david"};
        for (String[] markers : new String[][] {staying, leaving}) {
            for (String marker : markers) {
                ActivityController<refinance> controller = Robolectric.buildActivity(refinance.class).setup();
                // The "archan" string is set only after setup, so the resume alone decides. The
                // marker key is the assertion message, so a failure names the marker.
                prefs().edit().putString("archan", config(marker)).commit();
                controller.pause().resume();
                assertEquals(marker, markers == leaving, controller.get().isFinishing());
            }
        }
    }

    @Test
    public void rateButtonFallsBackToTheWebLinkThenTheConfiguredLinkOrMoreApps() {
        launch();
        refinance first = Robolectric.buildActivity(refinance.class).setup().get();
        // With no store handler registered, the rate button falls back to the "harishchandra" web
        // link for this package and still counts once under "senses".
        first.findViewById(R.id.exactly).performClick();
        assertEquals(Uri.parse(config("harishchandra") + app.getPackageName()), nextStarted().getData());
        assertEquals(1, prefs().getLong("senses", 0));

        arijit settings = storedConfig();
        // The upper-cased "accidental" string still selects the configured-link branch: "quark"
        // joined with "lakshmikanta", with "archan" set to the "expects" string.
        settings.satyaki = config("accidental").toUpperCase();
        storeConfig(settings);
        Robolectric.buildActivity(refinance.class).setup().get().findViewById(R.id.exactly).performClick();
        assertEquals(Uri.parse(config("quark") + config("lakshmikanta")), nextStarted().getData());
        assertEquals(config("expects"), config("archan"));

        // The "fist" string as satyaki sends the rate button to the more-apps screen brides
        // instead.
        settings.satyaki = config("fist");
        storeConfig(settings);
        Robolectric.buildActivity(refinance.class).setup().get().findViewById(R.id.exactly).performClick();
        assertEquals(brides.class.getName(), nextStarted().getComponent().getClassName());
    }

    @Test
    public void remoteConfigOfTheSameVersionOr999KeepsTheLocalOne() {
        installPlayServices();
        launch();
        winds remote = readRemote();
        remote.affiliates.stalls = 42;

        // The first pass writes the remote copy back with its own version, equal to the local one,
        // and the second with 999. Neither may replace the local config, so stalls stays off 42
        // and "scion" keeps the "expressed" version.
        for (long version : new long[] {remote.temptation, 999}) {
            remote.temptation = version;
            remoteConfig().setValue(remote);
            launch();
            assertNotEquals(42, storedConfig().stalls);
            assertEquals(Long.parseLong(config("expressed")), prefs().getLong("scion", 0));
        }
    }

    @Test
    public void unityRewardedAdShowsOnceReadyAndCountsTheCompletedView() {
        // The unity unit id holds two parts joined by #, and the show is logged under the part
        // after it.
        defaultsWith(settings -> settings.buddy41 = "5,0,0,5,1,11,unity,game-1#placement-more");

        brides page = Robolectric.buildActivity(brides.class).setup().get();
        idle();

        assertTrue(shown("placement-more"));
        // The completed rewarded view is counted as a click under both the "terra" key and the
        // "adhikara" key.
        assertEquals(1, AdHelper.getDailyClickCount(page, config("terra")));
        assertEquals(1, AdHelper.getDailyClickCount(page, config("adhikara")));
    }
}
