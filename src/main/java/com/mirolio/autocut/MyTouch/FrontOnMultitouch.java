package com.mirolio.autocut.MyTouch;

import android.view.MotionEvent;
import android.view.View;

/**
 * Moves the touched view with one finger and scales it with two.
 */
public class FrontOnMultitouch implements View.OnTouchListener {

    private float lastX, lastY;
    private boolean dragging;
    /**
     * Set when the second finger lands. Scale is startScale times the current distance over
     * startDistance, so fingers going from 40 to 80 px apart double the scale.
     */
    private float startDistance, startScale;

    @Override
    public boolean onTouch(View view, MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                // Screen coordinates: the view's own ones move with it.
                lastX = event.getRawX();
                lastY = event.getRawY();
                dragging = true;
                break;
            case MotionEvent.ACTION_POINTER_DOWN:
                // Dragging stops for good at the second finger. After lifting back to one finger
                // the view stays put until a new DOWN, instead of jumping by the distance that
                // finger travelled.
                dragging = false;
                startDistance = distance(view, event);
                startScale = view.getScaleX();
                break;
            case MotionEvent.ACTION_MOVE:
                if (event.getPointerCount() > 1) {
                    float scale = startScale * distance(view, event) / startDistance;
                    view.setScaleX(scale);
                    view.setScaleY(scale);
                } else if (dragging) {
                    view.setTranslationX(view.getTranslationX() + event.getRawX() - lastX);
                    view.setTranslationY(view.getTranslationY() + event.getRawY() - lastY);
                    lastX = event.getRawX();
                    lastY = event.getRawY();
                }
                break;
            default:
                break;
        }
        // Consuming every event keeps MOVE and POINTER_DOWN coming to this view after DOWN.
        return true;
    }

    /**
     * The distance between the first two fingers on the screen; the view's coordinates are
     * shrunk by its scale.
     */
    private float distance(View view, MotionEvent event) {
        float dx = event.getX(0) - event.getX(1);
        float dy = event.getY(0) - event.getY(1);
        // For example, at scale 2, fingers 80 px apart on screen read as 40 px apart in view
        // coordinates. Multiplying by 2 gives back 80.
        return (float) Math.hypot(dx, dy) * view.getScaleX();
    }
}
