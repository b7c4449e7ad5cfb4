package com.mirolio.autocut;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;

/**
 * Starts the app as Android does, from the manifest's launcher, and prints the screen it reaches.
 * The README's start command runs it; the test run leaves it out.
 */
@RunWith(RobolectricTestRunner.class)
public class Start {

    @Test
    public void start() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        // Needs a launcher activity in the manifest; without one this is null and open fails.
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        Activity screen = open(launch);
        // The splash moves on after half a second, or when its interstitial closes.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        // Only the first screen started is followed, one step past the launcher.
        Intent next = shadowOf(screen).getNextStartedActivity();
        if (next != null) {
            open(next);
        }
    }

    @SuppressWarnings("unchecked")
    private static Activity open(Intent intent) throws ClassNotFoundException {
        // The component must name an Activity class on the test classpath.
        Class<? extends Activity> type = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
        Activity activity = Robolectric.buildActivity(type, intent).setup().get();
        System.out.println("Screen: " + type.getSimpleName());
        return activity;
    }
}
