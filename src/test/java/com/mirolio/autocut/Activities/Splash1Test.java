/*
 * Robolectric tests of the routes out of Splash1. The assertions expect that, offline, it opens
 * MainActivity exactly 500 ms after create. Online with no ad fill, it logs "Add Error" under FB
 * and then AM before opening MainActivity. Each test reads the started intent from the shadow
 * activity and the error tags from ShadowLog.
 */
package com.mirolio.autocut.Activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.util.Log;
import android.view.View;

import com.mirolio.autocut.R;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class Splash1Test {

    /**
     * The Facebook stub's fill flag is static, so it would leak into the tests run after the one
     * that sets it; the Google and StartApp flags are never set here.
     */
    @After
    public void noFill() {
        com.facebook.ads.InterstitialAd.fill = false;
    }

    @Test
    public void offlineOpensHomeAfterHalfASecond() {
        ConnectivityManager connectivity = (ConnectivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        // A null active network is what makes the splash take its offline branch.
        shadowOf(connectivity).setActiveNetworkInfo(null);
        // Created only, so that no frame moves the clock before the delay is measured.
        Splash1 splash = Robolectric.buildActivity(Splash1.class).create().get();
        assertEquals(View.VISIBLE, splash.findViewById(R.id.Progress_status).getVisibility());

        // Stepping 499 ms and then 1 ms pins the delay to exactly 500: nothing is started at 499,
        // and the intent is there at 500.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(499));
        // peek leaves the intent queued, so the get below still sees it.
        assertNull(shadowOf(splash).peekNextStartedActivity());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1));
        assertEquals(MainActivity.class.getName(), shadowOf(splash).getNextStartedActivity().getComponent().getClassName());
        assertTrue(splash.isFinishing());
    }

    @Test
    public void onlineWithoutFillTriesEachNetworkThenOpensHome() {
        // setup() runs the activity through resume with the default active network, so the online
        // branch runs; one second then drains the posted stub callbacks.
        Splash1 splash = Robolectric.buildActivity(Splash1.class).setup().get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));

        assertEquals(MainActivity.class.getName(), shadowOf(splash).getNextStartedActivity().getComponent().getClassName());
        // The order matters, so FB's error must come first; a network logging twice still counts
        // once.
        assertEquals(List.of("FB", "AM"), errorTags());
    }

    @Test
    public void facebookAdThatLoadsIsShownAndItsCloseOpensHome() {
        // Only the Facebook stub fills; its stub shows the ad and dismisses it at once.
        com.facebook.ads.InterstitialAd.fill = true;
        Splash1 splash = Robolectric.buildActivity(Splash1.class).setup().get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));

        assertEquals(MainActivity.class.getName(), shadowOf(splash).getNextStartedActivity().getComponent().getClassName());
        // An empty list shows that the dismissed ad led home with no failure logged.
        assertEquals(List.of(), errorTags());
    }

    /**
     * Keeps first-seen order and drops repeats: logs tagged FB, FB, AM give [FB, AM].
     */
    private static List<String> errorTags() {
        List<String> tags = new ArrayList<>();
        for (ShadowLog.LogItem item : ShadowLog.getLogs()) {
            if (item.type == Log.ERROR && item.msg.equals("Add Error") && !tags.contains(item.tag)) {
                tags.add(item.tag);
            }
        }
        return tags;
    }
}
