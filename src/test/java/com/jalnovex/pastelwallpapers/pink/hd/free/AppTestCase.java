/*
 * Base for the Robolectric tests. Before each test it takes the running Application and empties
 * the in-process database. Its helpers start the launcher activity keep, drain the main looper,
 * and read back what the app left: the "stared" preferences, the arijit config stored there as
 * Gson JSON, started intents, ad-show log lines and the database node that two stored keys point
 * at.
 */
package com.jalnovex.pastelwallpapers.pink.hd.free;

import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.os.Looper;

import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.ValueEventListener;
import com.google.gson.Gson;

import java.util.function.Consumer;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;

/** Starts the app as the launcher does and reads back what it stored or started. */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestCase {
    Application app;

    /**
     * Runs before each test; setValue(null) on the empty path clears every root key in the stub,
     * so no test sees remote config that an earlier test wrote.
     */
    @Before
    public void emptyRemoteDatabase() {
        app = RuntimeEnvironment.getApplication();
        // The database replacement lives as long as the process, across tests.
        FirebaseDatabase.getInstance().getReference("").setValue(null);
    }

    SharedPreferences prefs() {
        return app.getSharedPreferences("stared", 0);
    }

    String config(String key) {
        // A missing key reads as the empty string, so Long.parseLong on an absent numeric key
        // throws NumberFormatException and fails the test.
        return prefs().getString(key, "");
    }

    static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    void installPlayServices() {
        PackageInfo playServices = new PackageInfo();
        playServices.packageName = "com.google.android.gms";
        shadowOf(app.getPackageManager()).installPackage(playServices);
    }

    /**
     * setup() takes the activity through create, start and resume; the idle() after it runs the
     * work those steps posted to the main looper, which the stubs use for ad loads and database
     * reads.
     */
    ActivityController<keep> launch() {
        Intent launcher = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        ActivityController<keep> screen = Robolectric.buildActivity(keep.class, launcher).setup();
        idle();
        return screen;
    }

    Intent nextStarted() {
        return shadowOf(app).getNextStartedActivity();
    }

    DatabaseReference remoteConfig() {
        // The path is the two stored strings joined; when both are absent it is the empty path,
        // which is the root.
        return FirebaseDatabase.getInstance().getReference(config("heck") + config("hats"));
    }

    arijit storedConfig() {
        return new Gson().fromJson(config("typepad"), arijit.class);
    }

    void storeConfig(arijit settings) {
        prefs().edit().putString("typepad", new Gson().toJson(settings)).commit();
    }

    /** Launches once for the bundled defaults, then stores them with the given change. */
    void defaultsWith(Consumer<arijit> change) {
        launch();
        arijit settings = storedConfig();
        change.accept(settings);
        storeConfig(settings);
    }

    /**
     * The ad stubs log "Showing interstitial <id>", so requiring a space right before the id keeps
     * "unit" from matching a line that ends in "x-unit".
     */
    static boolean shown(String unitId) {
        for (ShadowLog.LogItem item : ShadowLog.getLogs()) {
            if (item.msg.contains("Showing") && item.msg.endsWith(" " + unitId)) {
                return true;
            }
        }
        return false;
    }

    winds readRemote() {
        // A one-slot array, because the anonymous listener can only capture effectively final
        // locals; it stays null if the path holds nothing or the read is cancelled.
        final winds[] read = new winds[1];
        remoteConfig().addListenerForSingleValueEvent(new ValueEventListener() {
            @Override
            public void onDataChange(DataSnapshot dataSnapshot) {
                read[0] = dataSnapshot.getValue(winds.class);
            }

            @Override
            public void onCancelled(DatabaseError databaseError) {
            }
        });
        // The stub answers on the main looper, so the value is only in place after this drain.
        idle();
        return read[0];
    }
}
