/*
 * Shows Glob.finalBitmap. On save it writes that bitmap as a PNG into the folder named by
 * Glob.Edit_Folder_name under the app's external files directory, stores the file path in
 * Glob.shareuri and opens ShareActivity. The path is set only after a successful write, so a
 * failed save leaves shareuri as it was.
 */
package com.mirolio.autocut.Activities;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.ImageView;
import android.widget.Toast;

import com.mirolio.autocut.R;
import com.mirolio.autocut.Utiles.Glob;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * Shows the finished picture; save writes it as a PNG and opens the share screen.
 */
public class StickerActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sticker);
        ((ImageView) findViewById(R.id.sticker_image)).setImageBitmap(Glob.finalBitmap);
        findViewById(R.id.save).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                save();
            }
        });
    }

    private void save() {
        File folder = new File(getExternalFilesDir(null), Glob.Edit_Folder_name);
        // The result of mkdirs is ignored, and it is false when the folder already exists; a real
        // failure shows up as the stream's IOException.
        folder.mkdirs();
        // Each save is named after the current time in milliseconds, so an earlier save is not
        // overwritten.
        File file = new File(folder, "AutoCut_" + System.currentTimeMillis() + ".png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            // PNG is lossless, so the quality value of 100 has no effect on the output.
            Glob.finalBitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        } catch (IOException e) {
            Toast.makeText(this, "The picture can't be saved", Toast.LENGTH_LONG).show();
            return;
        }
        Glob.shareuri = file.getPath();
        startActivity(new Intent(this, ShareActivity.class));
    }
}
