/*
 * Draws a CLEAR-mode paint with round caps onto a Canvas that wraps a mutable ARGB_8888 copy of
 * the photo. EraseTouch maps each touch from view coordinates to bitmap pixels and draws a segment
 * from the previous point on every move, then invalidates the ImageView so the change shows. The
 * fields canvas, eraser and last carry state between onCreate and the listener. The caller sees
 * none of the edits until the done click publishes the copy and returns RESULT_OK.
 */
package com.mirolio.autocut.Activities;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;

import com.mirolio.autocut.R;
import com.mirolio.autocut.Utiles.Glob;

/**
 * Erases what the finger crosses on a copy of Glob.bitmap to transparent; done hands the copy
 * back as Glob.bitmap.
 */
public class EraseActivity extends AppCompatActivity {

    private Bitmap erased;
    private Canvas canvas;
    private Paint eraser;
    private ImageView erase_image;
    private float[] last;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_erase);

        // The copy is mutable and keeps an alpha channel, so CLEAR can turn pixels transparent
        // while the bitmap Glob held stays as it was until done.
        erased = Glob.bitmap.copy(Bitmap.Config.ARGB_8888, true);
        canvas = new Canvas(erased);
        eraser = new Paint(Paint.ANTI_ALIAS_FLAG);
        eraser.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.CLEAR));
        eraser.setStyle(Paint.Style.STROKE);
        eraser.setStrokeCap(Paint.Cap.ROUND);
        // The stroke width is a twentieth of the longer side, in bitmap pixels whatever the
        // on-screen scale: a 200 by 100 photo gets a 10-pixel stroke.
        eraser.setStrokeWidth(Math.max(erased.getWidth(), erased.getHeight()) / 20f);

        erase_image = (ImageView) findViewById(R.id.erase_image);
        erase_image.setImageBitmap(erased);
        erase_image.setOnTouchListener(new EraseTouch());

        findViewById(R.id.erase_done).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Glob.bitmap = erased;
                setResult(RESULT_OK);
                finish();
            }
        });
    }

    class EraseTouch implements View.OnTouchListener {

        @Override
        public boolean onTouch(View v, MotionEvent event) {
            // The finger is on the view; the stroke goes where that point falls on the bitmap.
            Matrix toBitmap = new Matrix();
            // If the image matrix can't be inverted, toBitmap stays the identity and view
            // coordinates are used as they are.
            erase_image.getImageMatrix().invert(toBitmap);
            float[] point = {event.getX(), event.getY()};
            toBitmap.mapPoints(point);
            // A down only records its point, so each move erases the segment from the previous
            // event's point to this one.
            if (event.getActionMasked() == MotionEvent.ACTION_MOVE && last != null) {
                canvas.drawLine(last[0], last[1], point[0], point[1], eraser);
                erase_image.invalidate();
            }
            // Every event, including an up, becomes the next segment's start; the next down
            // overwrites it before any move, so separate gestures are never joined.
            last = point;
            return true;
        }
    }
}
