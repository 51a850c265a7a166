/*
 * Starts the app on Robolectric, its host here, and prints the first screen. Run by name (README);
 * the normal test run leaves it out. It does the host's part only: Play services is marked as
 * installed, and the manifest's launcher activity is started through the package's launch intent.
 */
package com.jalnovex.pastelwallpapers.pink.hd.free;

import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.os.Looper;
import android.widget.Button;
import android.widget.Gallery;
import android.widget.ImageView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class Launch {

    @Test
    public void start() throws InterruptedException {
        Application app = RuntimeEnvironment.getApplication();
        PackageInfo playServices = new PackageInfo();
        playServices.packageName = "com.google.android.gms";
        shadowOf(app.getPackageManager()).installPackage(playServices);

        Intent launcher = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        keep screen = Robolectric.buildActivity(keep.class, launcher).setup().get();
        ImageView preview = (ImageView) screen.findViewById(R.id.focused);
        for (int i = 0; i < 50 && preview.getDrawable() == null; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(100);
        }

        System.out.println("== " + app.getString(R.string.app_name) + " ==");
        System.out.println("Gallery: " + ((Gallery) screen.findViewById(R.id.paging)).getCount() + " wallpapers");
        System.out.println("Buttons: " + ((Button) screen.findViewById(R.id.kamik)).getText()
                + " | " + ((Button) screen.findViewById(R.id.dhyana)).getText()
                + " | " + ((Button) screen.findViewById(R.id.jehangir)).getText());
        System.out.println("Preview: " + (preview.getDrawable() != null ? "shows the selected wallpaper" : "empty"));
    }
}
