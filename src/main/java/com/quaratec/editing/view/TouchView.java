/*
 * Moves the view by translation, using the pointer's raw screen position from the previous event.
 * After each move it checks the view's on-screen centre against the limits. The limits start at
 * the int extremes, so every position counts as inside until setLimitsX or setLimitsY narrows
 * them. outLimits changes only on a move, so a tap without a move keeps the result of the previous
 * drag.
 */
package com.quaratec.editing.view;

import android.content.Context;
import android.view.MotionEvent;
import android.view.View;

/**
 * A sticker that follows the finger. While it is dragged, its centre on screen is compared with the
 * X/Y limits, and the limits listener hears whether it is inside or outside them. isOutLimits tells
 * whether the last position was outside, e.g. to delete a sticker released there.
 */
public class TouchView extends View {

    public interface OnLimitsListener {
        void onInnerLimits(float offsetX, float offsetY);

        void onOuterLimits(float offsetX, float offsetY);
    }

    public interface OnTouchListener {
        void onDown(TouchView view, MotionEvent event);

        void onMove(TouchView view, MotionEvent event);

        void onUp(TouchView view, MotionEvent event);
    }

    /**
     * The widest possible range, which means no limit on that side.
     */
    private int minX = Integer.MIN_VALUE;
    private int maxX = Integer.MAX_VALUE;
    private int minY = Integer.MIN_VALUE;
    private int maxY = Integer.MAX_VALUE;
    private OnLimitsListener limitsListener;
    private OnTouchListener touchListener;
    private boolean outLimits;
    private float lastRawX;
    private float lastRawY;

    public TouchView(Context context) {
        super(context);
    }

    public void setLimitsX(int min, int max) {
        minX = min;
        maxX = max;
    }

    public void setLimitsY(int min, int max) {
        minY = min;
        maxY = max;
    }

    public void setOnLimitsListener(OnLimitsListener listener) {
        limitsListener = listener;
    }

    /**
     * This is an overload that takes this class's own listener type. It does not set View's
     * standard touch listener.
     */
    public void setOnTouchListener(OnTouchListener listener) {
        touchListener = listener;
    }

    public boolean isOutLimits() {
        return outLimits;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                // Returning true below claims the gesture, so the later MOVE and UP events come to
                // this view.
                lastRawX = event.getRawX();
                lastRawY = event.getRawY();
                if (touchListener != null) touchListener.onDown(this, event);
                return true;
            case MotionEvent.ACTION_MOVE:
                // Raw (screen) coordinates, since the view itself moves under the finger.
                setTranslationX(getTranslationX() + event.getRawX() - lastRawX);
                setTranslationY(getTranslationY() + event.getRawY() - lastRawY);
                // Storing the new point makes each move add only the distance since the last
                // event. A DOWN at y 200 followed by a MOVE to 230 adds 30 to translationY.
                lastRawX = event.getRawX();
                lastRawY = event.getRawY();
                checkLimits();
                if (touchListener != null) touchListener.onMove(this, event);
                return true;
            case MotionEvent.ACTION_UP:
            // A cancel ends the drag just like a lift, so onUp also runs when a parent takes over
            // the gesture.
            case MotionEvent.ACTION_CANCEL:
                if (touchListener != null) touchListener.onUp(this, event);
                return true;
            default:
                return super.onTouchEvent(event);
        }
    }

    private void checkLimits() {
        int[] location = new int[2];
        getLocationOnScreen(location);
        // This is the centre in screen pixels. A 200x50 view at (100, 400) has its centre at (200,
        // 425).
        float centerX = location[0] + getWidth() / 2f;
        float centerY = location[1] + getHeight() / 2f;
        // The limits are inclusive, so a centre exactly on a minimum or maximum counts as inside.
        outLimits = centerX < minX || centerX > maxX || centerY < minY || centerY > maxY;
        if (limitsListener == null) return;
        // The listeners receive the current translation, not screen coordinates.
        if (outLimits) {
            limitsListener.onOuterLimits(getTranslationX(), getTranslationY());
        } else {
            limitsListener.onInnerLimits(getTranslationX(), getTranslationY());
        }
    }
}
