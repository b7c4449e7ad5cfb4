/*
 * Starts a system image picker with ACTION_GET_CONTENT. When the picker returns, the activity
 * decodes the chosen content into Glob.bitmap and then opens BikeActivity. The request code ties
 * the result to this picker. A decode failure, whether an IOException or a null from
 * BitmapFactory, shows a toast and leaves the user on this screen.
 */
package com.mirolio.autocut.Activities;

import android.content.Intent;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.Toast;

import com.mirolio.autocut.R;
import com.mirolio.autocut.Utiles.Glob;

import java.io.IOException;
import java.io.InputStream;

/**
 * Home screen: the user picks a photo, which becomes Glob.bitmap and opens the editor.
 */
public class MainActivity extends AppCompatActivity {

    /**
     * Matched in onActivityResult so that results of other requests are ignored.
     */
    private static final int PICK_PHOTO = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        findViewById(R.id.pick).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
                intent.setType("image/*");
                startActivityForResult(intent, PICK_PHOTO);
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled pick leaves the user here.
        if (requestCode != PICK_PHOTO || resultCode != RESULT_OK || data == null) {
            return;
        }
        // Opening a missing or unreadable uri throws a FileNotFoundException, an IOException
        // caught below; try-with-resources closes the stream either way.
        try (InputStream in = getContentResolver().openInputStream(data.getData())) {
            // decodeStream returns null for content that isn't an image, such as a text file.
            Glob.bitmap = BitmapFactory.decodeStream(in);
        } catch (IOException e) {
            Glob.bitmap = null;
        }
        // This one check covers both failures: the null from decoding and the null set by the
        // catch.
        if (Glob.bitmap == null) {
            Toast.makeText(this, "This photo can't be opened", Toast.LENGTH_LONG).show();
            return;
        }
        startActivity(new Intent(this, BikeActivity.class));
    }
}
