/*
 * Tests MainActivity's pick flow under Robolectric by capturing the picker intent it starts and
 * feeding results back with receiveResult. A real 40 by 30 PNG in a temporary folder checks that
 * the decoded size reaches Glob.bitmap and that BikeActivity opens. A cancelled result and a text
 * file both check that nothing starts, and the text file also checks the error toast.
 */
package com.mirolio.autocut.Activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;

import com.mirolio.autocut.R;
import com.mirolio.autocut.Utiles.Glob;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class MainActivityTest {

    /**
     * TemporaryFolder deletes the files it made after each test.
     */
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    @Test
    public void pickedPhotoOpensTheEditor() throws Exception {
        File photo = folder.newFile("photo.png");
        try (FileOutputStream out = new FileOutputStream(photo)) {
            // A real PNG is needed because the activity decodes the content with BitmapFactory;
            // its file uri serves as the picked content.
            Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        MainActivity home = Robolectric.buildActivity(MainActivity.class).setup().get();
        home.findViewById(R.id.pick).performClick();
        ShadowActivity.IntentForResult picker = shadowOf(home).getNextStartedActivityForResult();
        assertEquals("image/*", picker.intent.getType());

        shadowOf(home).receiveResult(picker.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(photo)));
        assertEquals(40, Glob.bitmap.getWidth());
        assertEquals(30, Glob.bitmap.getHeight());
        assertEquals(BikeActivity.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void cancelledPickOrAFileThatIsNoPhotoStaysHome() throws Exception {
        MainActivity home = Robolectric.buildActivity(MainActivity.class).setup().get();
        home.findViewById(R.id.pick).performClick();
        Intent picker = shadowOf(home).getNextStartedActivity();

        // A cancelled result carries no data, and nothing may start.
        shadowOf(home).receiveResult(picker, Activity.RESULT_CANCELED, null);
        assertNull(shadowOf(home).getNextStartedActivity());

        home.findViewById(R.id.pick).performClick();
        picker = shadowOf(home).getNextStartedActivity();
        File text = folder.newFile("notes.txt");
        // decodeStream returns null for a file that isn't an image, so this covers the null branch
        // rather than the IOException one.
        shadowOf(home).receiveResult(picker, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(text)));
        assertNull(shadowOf(home).getNextStartedActivity());
        assertEquals("This photo can't be opened", ShadowToast.getTextOfLatestToast());
    }
}
