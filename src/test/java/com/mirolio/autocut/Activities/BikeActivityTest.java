/*
 * Runs BikeActivity under Robolectric on a 200 by 100 red bitmap put in Glob.bitmap before each
 * test, and drives it with clicks and hand-built MotionEvents. The helpers build multi-pointer
 * events, tap list items at their centres and read bitmaps back from image views or drawables, so
 * that pixels can be compared. idle advances the main looper so posted work runs before
 * assertions. The ad tests set the static InterstitialAd.fill flag, and noFill clears it after
 * each test so one test's setting doesn't reach the next.
 */
package com.mirolio.autocut.Activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.SeekBar;

import com.google.android.gms.ads.AdView;
import com.mirolio.autocut.R;
import com.mirolio.autocut.Utiles.Glob;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;

import java.time.Duration;

/**
 * Native graphics mode makes Bitmap, Canvas and PorterDuff drawing real, so erased pixels and
 * sameAs comparisons reflect actual rendering.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class BikeActivityTest {

    private ActivityController<BikeActivity> controller;
    private BikeActivity editor;

    @Before
    public void openOnAPhoto() {
        // Red lets tests tell erased pixels from untouched ones, and 200 by 100 gives the 2:1
        // ratio that done's output height is checked against.
        Glob.bitmap = Bitmap.createBitmap(200, 100, Bitmap.Config.ARGB_8888);
        Glob.bitmap.eraseColor(Color.RED);
    }

    @After
    public void noFill() {
        com.facebook.ads.InterstitialAd.fill = false;
    }

    private void open() {
        // setup takes the activity through create, start and resume and makes it visible; the idle
        // that follows runs what that posted.
        controller = Robolectric.buildActivity(BikeActivity.class).setup();
        editor = controller.get();
        idle();
    }

    private static void idle() {
        // idleFor also advances the clock, so tasks posted with delays of up to 100 ms run too.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
    }

    private Bitmap shown(int id) {
        // The view must hold a BitmapDrawable, or the cast throws and the test fails.
        return ((BitmapDrawable) ((ImageView) editor.findViewById(id)).getDrawable()).getBitmap();
    }

    private Bitmap drawable(int id) {
        return ((BitmapDrawable) editor.getDrawable(id)).getBitmap();
    }

    private static MotionEvent touch(int action, float... xy) {
        // Arguments are x, y pairs, one per pointer, with ids 0, 1 and so on in order. Example:
        // touch(ACTION_MOVE, 80, 100, 160, 100) is two pointers at (80,100) and (160,100).
        int count = xy.length / 2;
        MotionEvent.PointerProperties[] properties = new MotionEvent.PointerProperties[count];
        MotionEvent.PointerCoords[] coords = new MotionEvent.PointerCoords[count];
        for (int i = 0; i < count; i++) {
            properties[i] = new MotionEvent.PointerProperties();
            properties[i].id = i;
            coords[i] = new MotionEvent.PointerCoords();
            coords[i].x = xy[2 * i];
            coords[i].y = xy[2 * i + 1];
        }
        long now = SystemClock.uptimeMillis();
        // Down and event time are both now; the trailing arguments are meta state 0, button state
        // 0, precision 1 and 1, and device, edge flags, source and flags all 0.
        return MotionEvent.obtain(now, now, action, count, properties, coords, 0, 0, 1, 1, 0, 0, 0, 0);
    }

    private static void tap(View view, float x, float y) {
        // A down followed by an up at the same place and time, with no move between, is what
        // GestureDetector reports as a single tap.
        view.dispatchTouchEvent(touch(MotionEvent.ACTION_DOWN, x, y));
        view.dispatchTouchEvent(touch(MotionEvent.ACTION_UP, x, y));
    }

    /** Taps the list's item at that position, in the middle of the item. */
    private static void tapItem(View list, int position) {
        View item = ((android.view.ViewGroup) list).getChildAt(position);
        // getLeft and getRight are unscrolled row positions, so the scroll offset is subtracted to
        // get the item's centre in the list's own coordinates.
        tap(list, (item.getLeft() + item.getRight()) / 2f - list.getScrollX(), list.getHeight() / 2f);
    }

    @Test
    public void showsThePhotoAndABannerAndBackCloses() {
        open();
        // assertSame checks that the editor shows the very bitmap in Glob, not a copy.
        assertSame(Glob.bitmap, shown(R.id.main_image));
        assertTrue(((LinearLayout) editor.findViewById(R.id.banner)).getChildAt(0) instanceof AdView);

        editor.findViewById(R.id.back).performClick();
        assertTrue(editor.isFinishing());
    }

    @Test
    public void frameListPutsTheTappedBackgroundBehindThePhoto() {
        open();
        View listframe = editor.findViewById(R.id.listframe);
        editor.findViewById(R.id.frame).performClick();
        idle();
        assertEquals(View.VISIBLE, listframe.getVisibility());

        tapItem(editor.findViewById(R.id.framelist), 2);
        // sameAs compares size and pixels, not identity; position 2 is expected to put the b3
        // drawable in frame3.
        assertTrue(shown(R.id.frame3).sameAs(drawable(R.drawable.b3)));

        // A second click on frame hides the list; after it is shown again, closeframe hides it
        // too.
        editor.findViewById(R.id.frame).performClick();
        assertEquals(View.GONE, listframe.getVisibility());
        editor.findViewById(R.id.frame).performClick();
        editor.findViewById(R.id.closeframe).performClick();
        assertEquals(View.GONE, listframe.getVisibility());
    }

    @Test
    public void overlayListPutsTheTappedOverlayOverThePhoto() {
        open();
        View overlay_list = editor.findViewById(R.id.overlay_list);
        View list = editor.findViewById(R.id.fmoverlay);
        editor.findViewById(R.id.overlay).performClick();
        idle();
        assertEquals(View.VISIBLE, overlay_list.getVisibility());

        // Position 1 is expected to show over1, and position 0 the trans drawable.
        tapItem(list, 1);
        assertTrue(shown(R.id.overlayimage).sameAs(drawable(R.drawable.over1)));
        tapItem(list, 0);
        assertTrue(shown(R.id.overlayimage).sameAs(drawable(R.drawable.trans)));
        // Past the first screen of thumbnails, a tap still finds the item under the finger.
        list.dispatchTouchEvent(touch(MotionEvent.ACTION_DOWN, 250, 30));
        // The move from x 250 to 50 is a 200-pixel scroll; because the finger moved, the up that
        // follows is not taken as a tap.
        list.dispatchTouchEvent(touch(MotionEvent.ACTION_MOVE, 50, 30));
        list.dispatchTouchEvent(touch(MotionEvent.ACTION_UP, 50, 30));
        assertEquals(200, list.getScrollX());
        // tapItem subtracts the 200 offset from item 5's centre, so this checks that hit-testing
        // adds it back.
        tapItem(list, 5);
        assertTrue(shown(R.id.overlayimage).sameAs(drawable(R.drawable.over5)));

        ((SeekBar) editor.findViewById(R.id.overlay_seekbar)).setProgress(100);
        // Alpha is progress divided by 650, so a progress of 100 gives about 0.154.
        assertEquals(100 / 650f, editor.findViewById(R.id.overlayimage).getAlpha(), 1e-6);
        editor.findViewById(R.id.close_overlay).performClick();
        assertEquals(View.GONE, overlay_list.getVisibility());
    }

    @Test
    public void oneFingerMovesThePhotoAndTwoScaleIt() {
        open();
        ((RadioButton) editor.findViewById(R.id.radiophoto)).setChecked(true);
        View photo = editor.findViewById(R.id.main_image);
        photo.dispatchTouchEvent(touch(MotionEvent.ACTION_DOWN, 100, 100));
        // Moving the finger from (100,100) to (130,80) is expected to translate the photo by 30
        // and -20.
        photo.dispatchTouchEvent(touch(MotionEvent.ACTION_MOVE, 130, 80));
        photo.dispatchTouchEvent(touch(MotionEvent.ACTION_UP, 130, 80));
        assertEquals(30, photo.getTranslationX(), 0);
        assertEquals(-20, photo.getTranslationY(), 0);

        photo.dispatchTouchEvent(touch(MotionEvent.ACTION_DOWN, 100, 100));
        // The second pointer's index 1 is encoded in the action's pointer-index bits. The fingers
        // start 40 apart and the move spreads them to 80, so the scale goes from 1 to 2, while the
        // translation stays 30 because a two-finger move doesn't drag.
        photo.dispatchTouchEvent(touch(MotionEvent.ACTION_POINTER_DOWN | 1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT, 100, 100, 140, 100));
        photo.dispatchTouchEvent(touch(MotionEvent.ACTION_MOVE, 80, 100, 160, 100));
        assertEquals(2, photo.getScaleX(), 1e-6);
        assertEquals(2, photo.getScaleY(), 1e-6);
        assertEquals(30, photo.getTranslationX(), 0);
    }

    @Test
    public void erasedStrokeComesBackToTheEditor() {
        open();
        editor.findViewById(R.id.eraser).performClick();
        // The eraser button is expected to start EraseActivity for a result; its intent builds the
        // erase screen here and later carries the result back.
        Intent erase = shadowOf(editor).getNextStartedActivityForResult().intent;
        EraseActivity eraser = Robolectric.buildActivity(EraseActivity.class, erase).setup().get();
        ImageView image = eraser.findViewById(R.id.erase_image);
        // Across the bitmap's middle row, in the view's coordinates.
        float[] stroke = {0, 50, 200, 50};
        // The image matrix maps bitmap row 50, from x 0 to 200, into view coordinates, the reverse
        // of what EraseActivity does with each touch.
        image.getImageMatrix().mapPoints(stroke);
        image.dispatchTouchEvent(touch(MotionEvent.ACTION_DOWN, stroke[0], stroke[1]));
        image.dispatchTouchEvent(touch(MotionEvent.ACTION_MOVE, stroke[2], stroke[3]));
        image.dispatchTouchEvent(touch(MotionEvent.ACTION_UP, stroke[2], stroke[3]));
        eraser.findViewById(R.id.erase_done).performClick();

        assertEquals(Activity.RESULT_OK, shadowOf(eraser).getResultCode());
        assertTrue(eraser.isFinishing());
        // Pixel (100,50) lies on the stroke and turns transparent; (100,5) is 45 pixels above the
        // row, beyond the 5-pixel half-width of the 10-pixel stroke, so it stays red.
        assertEquals(Color.TRANSPARENT, Glob.bitmap.getPixel(100, 50));
        assertEquals(Color.RED, Glob.bitmap.getPixel(100, 5));
        // The RESULT_OK is handed back to the editor, which is expected to show the new
        // Glob.bitmap.
        shadowOf(editor).receiveResult(erase, Activity.RESULT_OK, null);
        assertSame(Glob.bitmap, shown(R.id.main_image));
    }

    @Test
    public void doneTrimsTheCompositionAndOpensStickers() {
        open();
        editor.findViewById(R.id.done).performClick();

        // The output is as wide as main_frame and half as tall, matching the photo's 2:1 ratio.
        int width = editor.findViewById(R.id.main_frame).getWidth();
        assertEquals(width, Glob.finalBitmap.getWidth());
        assertEquals(width / 2, Glob.finalBitmap.getHeight());
        assertEquals(StickerActivity.class.getName(), shadowOf(editor).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void doneShowsALoadedAdAndItsCloseOpensStickers() {
        // With fill on, done shows the ad instead of opening stickers; StickerActivity starts only
        // once the looper idles.
        com.facebook.ads.InterstitialAd.fill = true;
        open();
        editor.findViewById(R.id.done).performClick();
        assertNull(shadowOf(editor).getNextStartedActivity());

        idle();
        assertEquals(StickerActivity.class.getName(), shadowOf(editor).getNextStartedActivity().getComponent().getClassName());

        // Back in the editor, no new ad fills: done opens stickers at once.
        com.facebook.ads.InterstitialAd.fill = false;
        // Pausing and resuming brings the editor back to the foreground, as when StickerActivity
        // closes.
        controller.pause().resume();
        editor.findViewById(R.id.done).performClick();
        assertEquals(StickerActivity.class.getName(), shadowOf(editor).getNextStartedActivity().getComponent().getClassName());
    }
}
