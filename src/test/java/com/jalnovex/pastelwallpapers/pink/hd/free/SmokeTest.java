package com.jalnovex.pastelwallpapers.pink.hd.free;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.Gallery;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class SmokeTest {
    @Test
    public void launches() {
        Intent i = RuntimeEnvironment.getApplication().getPackageManager().getLaunchIntentForPackage("com.jalnovex.pastelwallpapers.pink.hd.free");
        System.out.println("launch intent " + i);
        keep k = Robolectric.buildActivity(keep.class, i).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        System.out.println(k.getSharedPreferences("stared", 0).getAll());
        assertEquals(6, ((Gallery) k.findViewById(R.id.paging)).getCount());
    }
}
