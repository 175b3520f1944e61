// Stand-in for com.jaygoo.widget.RangeSeekBar: a track with two draggable thumbs choosing a range of values
// between min and max, the thumbs kept at least interval apart.
package com.jaygoo.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

/**
 * Always shows two thumbs; the library's single-thumb mode and its steps are not offered.
 */
public class RangeSeekBar extends View {
    private final SeekBar leftBar = new SeekBar(this);
    private final SeekBar rightBar = new SeekBar(this);
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final float radius;
    private final float gap;
    private float min = 0, max = 100, interval, left = 0, right = 100;
    private boolean draggingLeft;
    private OnRangeChangedListener listener;

    public RangeSeekBar(Context context) {
        this(context, null);
    }

    /**
     * The attributes in attrs are only passed to View, so colours, sizes and range come from the
     * fixed values here, unlike the library's RangeSeekBar, which styles and sets itself up from
     * its rsb_ XML attributes.
     */
    public RangeSeekBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        float density = getResources().getDisplayMetrics().density;
        radius = 8 * density;
        gap = 4 * density;
        paint.setTextSize(12 * density);
        paint.setTextAlign(Paint.Align.CENTER);
    }

    public SeekBar getLeftSeekBar() {
        return leftBar;
    }

    public SeekBar getRightSeekBar() {
        return rightBar;
    }

    public void setOnRangeChangedListener(OnRangeChangedListener listener) {
        this.listener = listener;
    }

    public void setRange(float min, float max, float interval) {
        this.min = min;
        this.max = max;
        this.interval = interval;
        setProgress(left, right);
    }

    public void setProgress(float leftValue, float rightValue) {
        left = Math.max(min, Math.min(leftValue, max));
        right = Math.max(left, Math.min(rightValue, max));
        changed(false);
    }

    private void changed(boolean fromUser) {
        invalidate();
        if (listener != null) listener.onRangeChanged(this, left, right, fromUser);
    }

    private float trackStart() {
        return getPaddingLeft() + radius;
    }

    private float trackWidth() {
        return getWidth() - getPaddingLeft() - getPaddingRight() - 2 * radius;
    }

    private float xOf(float value) {
        return trackStart() + (max > min ? (value - min) / (max - min) : 0) * trackWidth();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int height = (int) (getPaddingTop() + getPaddingBottom() + paint.getTextSize() + gap + 2 * radius);
        setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec),
                resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float cy = getPaddingTop() + paint.getTextSize() + gap + radius;
        float lx = xOf(left), rx = xOf(right);
        paint.setStrokeWidth(radius / 2);
        paint.setColor(0xFFCCCCCC);
        canvas.drawLine(trackStart(), cy, trackStart() + trackWidth(), cy, paint);
        paint.setColor(0xFF7F40FF);
        canvas.drawLine(lx, cy, rx, cy, paint);
        canvas.drawCircle(lx, cy, radius, paint);
        canvas.drawCircle(rx, cy, radius, paint);
        float textY = cy - radius - gap;
        if (leftBar.indicatorText != null) canvas.drawText(leftBar.indicatorText, lx, textY, paint);
        if (rightBar.indicatorText != null) canvas.drawText(rightBar.indicatorText, rx, textY, paint);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!isEnabled()) return false;
        float x = event.getX();
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                float lx = xOf(left), rx = xOf(right);
                // The nearer thumb is taken; from between two stacked thumbs, the side the finger is on.
                draggingLeft = Math.abs(x - lx) < Math.abs(x - rx) || (lx == rx && x < lx);
                if (getParent() != null) getParent().requestDisallowInterceptTouchEvent(true);
                if (listener != null) listener.onStartTrackingTouch(this, draggingLeft);
                // fall through: the thumb moves to the touch point
            case MotionEvent.ACTION_MOVE:
                float width = trackWidth();
                float value = min + (width > 0 ? (x - trackStart()) / width : 0) * (max - min);
                if (draggingLeft) {
                    left = Math.max(min, Math.min(value, right - interval));
                } else {
                    right = Math.min(max, Math.max(value, left + interval));
                }
                changed(true);
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (listener != null) listener.onStopTrackingTouch(this, draggingLeft);
                return true;
        }
        return false;
    }
}
