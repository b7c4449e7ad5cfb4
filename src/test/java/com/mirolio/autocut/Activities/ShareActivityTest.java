/*
 * Runs ShareActivity under Robolectric on a real 30 by 20 PNG, with its path in Glob.shareuri. The
 * tests check the preview and the path text, the banner, the preview dialog, the send intents,
 * back, and home both with and without a filled interstitial. The static InterstitialAd.fill flag
 * decides whether an ad fills, and it is cleared after each test. checkActivities makes
 * Robolectric resolve intents against installed apps, which is how the not-installed toast is
 * reached.
 */
package com.mirolio.autocut.Activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Looper;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.android.gms.ads.AdView;
import com.mirolio.autocut.R;
import com.mirolio.autocut.Utiles.Glob;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ShareActivityTest {

    private ActivityController<ShareActivity> controller;
    private ShareActivity share;

    /** Saves a picture as StickerActivity does, then opens the share screen on it. */
    @Before
    public void openOnASavedPicture() throws Exception {
        File folder = new File(RuntimeEnvironment.getApplication().getExternalFilesDir(null), Glob.Edit_Folder_name);
        folder.mkdirs();
        File file = new File(folder, "saved.png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            // A 30-pixel width lets the test confirm the preview loaded this file through its
            // intrinsic width.
            Bitmap.createBitmap(30, 20, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        Glob.shareuri = file.getPath();
    }

    @After
    public void noFill() {
        com.google.android.gms.ads.InterstitialAd.fill = false;
    }

    private void open() {
        controller = Robolectric.buildActivity(ShareActivity.class).setup();
        share = controller.get();
        // Idling 100 ms runs work the activity posted before any test clicks.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
    }

    private String next() {
        return shadowOf(share).getNextStartedActivity().getComponent().getClassName();
    }

    @Test
    public void showsPreviewsAndSharesTheSavedPicture() {
        open();
        // An intrinsic width of 30 shows the preview holds the saved file itself.
        assertEquals(30, ((ImageView) share.findViewById(R.id.finalimg)).getDrawable().getIntrinsicWidth());
        assertEquals(Glob.shareuri, ((TextView) share.findViewById(R.id.tvFinalImagePath)).getText().toString());
        assertTrue(((LinearLayout) share.findViewById(R.id.banner)).getChildAt(0) instanceof AdView);

        share.findViewById(R.id.finalimg).performClick();
        // Tapping the preview opens a dialog whose iv_image must hold a drawable.
        Dialog preview = ShadowDialog.getLatestDialog();
        assertTrue(preview.isShowing());
        assertNotNull(((ImageView) preview.findViewById(R.id.iv_image)).getDrawable());

        share.findViewById(R.id.iv_whatsapp).performClick();
        Intent sent = shadowOf(share).getNextStartedActivity();
        assertEquals(Intent.ACTION_SEND, sent.getAction());
        // The send intent targets one specific package and streams the saved file as a file uri.
        assertEquals("com.whatsapp", sent.getPackage());
        assertEquals(Uri.fromFile(new File(Glob.shareuri)), sent.getParcelableExtra(Intent.EXTRA_STREAM));
        // The share text is the folder name, then " Created By : ", then Glob.app_link.
        assertEquals(Glob.Edit_Folder_name + " Created By : " + Glob.app_link, sent.getStringExtra(Intent.EXTRA_TEXT));

        // With checkActivities on, starting an intent that no installed app handles throws, and no
        // app with that package exists here, so the screen is expected to catch this and show the
        // toast.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        share.findViewById(R.id.iv_whatsapp).performClick();
        assertEquals("WhatsApp doesn't installed", ShadowToast.getTextOfLatestToast());

        // Turned off again so that the chooser intent can start without a matching activity.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(false);
        share.findViewById(R.id.iv_more).performClick();
        assertEquals(Intent.ACTION_CHOOSER, shadowOf(share).getNextStartedActivity().getAction());

        share.findViewById(R.id.Iv_back_save).performClick();
        assertTrue(share.isFinishing());
    }

    @Test
    public void homeOpensAtOnceWithoutAnAd() {
        open();
        share.findViewById(R.id.Iv_home).performClick();
        // With fill off, home starts MainActivity at once.
        assertEquals(MainActivity.class.getName(), next());
    }

    @Test
    public void homeShowsALoadedAdAndItsCloseOpensHome() {
        com.google.android.gms.ads.InterstitialAd.fill = true;
        open();
        share.findViewById(R.id.Iv_home).performClick();
        // With fill on, the click shows the ad instead, and nothing starts until the main looper
        // idles.
        assertNull(shadowOf(share).getNextStartedActivity());

        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(MainActivity.class.getName(), next());

        // Back on this screen, no new ad fills: home opens at once.
        com.google.android.gms.ads.InterstitialAd.fill = false;
        controller.pause().resume();
        share.findViewById(R.id.Iv_home).performClick();
        assertEquals(MainActivity.class.getName(), next());
    }
}
