/*
 * setAdapter asks the adapter for every item view up front, with no recycling, and onLayout places
 * them left to right from x 0. Scrolling moves the content with scrollTo, so children keep their
 * unscrolled positions. A GestureDetector turns touches into scroll offsets and taps, and a tap is
 * hit-tested by adding the scroll offset back to the touch x.
 */
package com.mirolio.autocut.Activities;

import android.content.Context;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListAdapter;

/**
 * A list that lays its items out in one row, as tall as itself, and scrolls sideways. A tap on an
 * item reaches the OnItemClickListener.
 */
public class HorizontalListView extends AdapterView<ListAdapter> {

    private ListAdapter adapter;
    private GestureDetector gestures;

    public HorizontalListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        gestures = new GestureDetector(context, new Gestures());
    }

    @Override
    public ListAdapter getAdapter() {
        return adapter;
    }

    @Override
    public void setAdapter(ListAdapter adapter) {
        this.adapter = adapter;
        // The adapter must not be null, since getCount is called on it; the old children are
        // dropped and all items rebuilt.
        removeAllViewsInLayout();
        for (int i = 0; i < adapter.getCount(); i++) {
            View item = adapter.getView(i, null, this);
            // Children are added in adapter order, so child i is adapter position i; onSingleTapUp
            // depends on that when it reports the position.
            addViewInLayout(item, i, generateDefaultLayoutParams(), true);
        }
        // The scroll is reset because the old offset may lie past the end of the new, possibly
        // shorter, row.
        scrollTo(0, 0);
        requestLayout();
    }

    @Override
    public View getSelectedView() {
        return null;
    }

    @Override
    public void setSelection(int position) {
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        int height = bottom - top;
        int x = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View item = getChildAt(i);
            // An UNSPECIFIED width lets each item choose its own width for the exact row height.
            item.measure(MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED),
                    MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY));
            item.layout(x, 0, x + item.getMeasuredWidth(), height);
            // Items sit edge to edge, so after the loop x is the total row width.
            x += item.getMeasuredWidth();
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        return gestures.onTouchEvent(event);
    }

    class Gestures extends GestureDetector.SimpleOnGestureListener {

        @Override
        public boolean onDown(MotionEvent e) {
            // Claiming the down is what lets the detector see the rest of the gesture; returning
            // false would lose both scrolls and taps.
            return true;
        }

        @Override
        public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
            // end is the last child's right edge, so max is how far the row can scroll. Example: a
            // drag from x 250 to 50 gives distanceX 200, and the offset becomes 200 if the row is
            // at least 200 wider than the view.
            int end = getChildCount() == 0 ? 0 : getChildAt(getChildCount() - 1).getRight();
            int max = Math.max(0, end - getWidth());
            scrollTo(Math.max(0, Math.min(max, getScrollX() + (int) distanceX)), 0);
            return true;
        }

        @Override
        public boolean onSingleTapUp(MotionEvent e) {
            // Child bounds are unscrolled, so the scroll offset is added: a tap at x 50 with
            // scroll 200 is checked against 250.
            int x = (int) e.getX() + getScrollX();
            for (int i = 0; i < getChildCount(); i++) {
                View item = getChildAt(i);
                if (x >= item.getLeft() && x < item.getRight()) {
                    performItemClick(item, i, adapter.getItemId(i));
                    return true;
                }
            }
            // A tap past the last item, or on an empty list, is not consumed.
            return false;
        }
    }
}
