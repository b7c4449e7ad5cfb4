/*
 * Checks that the sticker screen's save button writes Glob.finalBitmap as a PNG into the
 * Glob.Edit_Folder_name folder under the app's external files dir. It also checks that the saved
 * path ends up in Glob.shareuri and that ShareActivity opens next.
 */
package com.mirolio.autocut.Activities;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.mirolio.autocut.R;
import com.mirolio.autocut.Utiles.Glob;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileInputStream;

/**
 * Native graphics mode runs real bitmap codecs, so the saved file's format and size can be checked
 * by decoding it.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StickerActivityTest {

    @Test
    public void saveWritesAPngAndOpensSharing() throws Exception {
        // Unequal sides, 30 by 20, would catch a save that swaps width and height.
        Glob.finalBitmap = Bitmap.createBitmap(30, 20, Bitmap.Config.ARGB_8888);
        StickerActivity stickers = Robolectric.buildActivity(StickerActivity.class).setup().get();
        stickers.findViewById(R.id.save).performClick();

        File saved = new File(Glob.shareuri);
        assertEquals(new File(stickers.getExternalFilesDir(null), Glob.Edit_Folder_name), saved.getParentFile());
        BitmapFactory.Options png = new BitmapFactory.Options();
        Bitmap decoded;
        try (FileInputStream in = new FileInputStream(saved)) {
            decoded = BitmapFactory.decodeStream(in, null, png);
        }
        // outMimeType comes from the decoded bytes, so this checks the real format, not the file
        // name.
        assertEquals("image/png", png.outMimeType);
        assertEquals(30, decoded.getWidth());
        assertEquals(20, decoded.getHeight());
        assertEquals(ShareActivity.class.getName(), shadowOf(stickers).getNextStartedActivity().getComponent().getClassName());
    }
}
