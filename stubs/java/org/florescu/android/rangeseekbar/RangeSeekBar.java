// Stand-in for the RangeSeekBar library's RangeSeekBar: a bar with two thumbs that the user drags
// to pick a range between the values given to setRangeValues; each thumb's value is written above
// it. Integer ranges give Integer values.
package org.florescu.android.rangeseekbar;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

public class RangeSeekBar extends View {

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final float density = getResources().getDisplayMetrics().density;
    private final float thumbRadius = 12 * density;
    private final float textSize = 14 * density;
    private Number absoluteMinValue = 0;
    private Number absoluteMaxValue = 100;
    /** Thumb positions from 0 (left end) to 1 (right end). */
    private double normalizedMin = 0;
    private double normalizedMax = 1;
    private int textAboveThumbsColor = Color.WHITE;
    /** The thumb being dragged: 0 none, 1 min, 2 max. */
    private int pressedThumb;

    /**
     * This stub does not read the RangeSeekBar attributes set in a layout, unlike the library,
     * which takes its range, colors and thumb options from them.
     */
    public RangeSeekBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setTextSize(textSize);
        paint.setTextAlign(Paint.Align.CENTER);
    }

    /** Sets the range's ends; both thumbs go to the ends. */
    public void setRangeValues(Number minValue, Number maxValue) {
        absoluteMinValue = minValue;
        absoluteMaxValue = maxValue;
        normalizedMin = 0;
        normalizedMax = 1;
        invalidate();
    }

    public void setTextAboveThumbsColor(int color) {
        textAboveThumbsColor = color;
        invalidate();
    }

    public Number getSelectedMinValue() {
        return valueOf(normalizedMin);
    }

    public Number getSelectedMaxValue() {
        return valueOf(normalizedMax);
    }

    private Number valueOf(double normalized) {
        double min = absoluteMinValue.doubleValue();
        double value = min + normalized * (absoluteMaxValue.doubleValue() - min);
        // In this stub only Integer ends give Integer values, and other ends give a Double, unlike
        // the library, which returns values of the ends' own number type, such as Long or Float.
        if (absoluteMinValue instanceof Integer) {
            return (int) Math.round(value);
        }
        return value;
    }

    private float left() {
        return getPaddingLeft() + thumbRadius;
    }

    private float right() {
        return getWidth() - getPaddingRight() - thumbRadius;
    }

    private float xOf(double normalized) {
        return (float) (left() + normalized * (right() - left()));
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getMode(widthMeasureSpec) == MeasureSpec.UNSPECIFIED
                ? (int) (200 * density) : MeasureSpec.getSize(widthMeasureSpec);
        int height = (int) (textSize + 6 * density + 2 * thumbRadius) + getPaddingTop() + getPaddingBottom();
        if (MeasureSpec.getMode(heightMeasureSpec) != MeasureSpec.UNSPECIFIED) {
            height = Math.min(height, MeasureSpec.getSize(heightMeasureSpec));
        }
        setMeasuredDimension(width, height);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float y = getHeight() - getPaddingBottom() - thumbRadius;
        float minX = xOf(normalizedMin);
        float maxX = xOf(normalizedMax);
        paint.setStrokeWidth(3 * density);
        paint.setColor(Color.LTGRAY);
        canvas.drawLine(left(), y, right(), y, paint);
        paint.setColor(textAboveThumbsColor);
        canvas.drawLine(minX, y, maxX, y, paint);
        for (float x : new float[] {minX, maxX}) {
            paint.setStyle(Paint.Style.FILL);
            paint.setColor(Color.WHITE);
            canvas.drawCircle(x, y, thumbRadius, paint);
            paint.setStyle(Paint.Style.STROKE);
            paint.setStrokeWidth(density);
            paint.setColor(Color.GRAY);
            canvas.drawCircle(x, y, thumbRadius, paint);
        }
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(textAboveThumbsColor);
        float textY = y - thumbRadius - 4 * density;
        canvas.drawText(String.valueOf(getSelectedMinValue()), minX, textY, paint);
        canvas.drawText(String.valueOf(getSelectedMaxValue()), maxX, textY, paint);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!isEnabled()) {
            return false;
        }
        float x = event.getX();
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                // The nearer thumb is taken; when both sit at one place, the one on the side of the touch.
                float toMin = Math.abs(x - xOf(normalizedMin));
                float toMax = Math.abs(x - xOf(normalizedMax));
                // This stub always takes the nearer thumb and moves it to the touch, unlike the
                // library, which takes a thumb only when the touch lands on it.
                pressedThumb = toMin < toMax || (toMin == toMax && x < xOf(normalizedMin)) ? 1 : 2;
                setPressed(true);
                if (getParent() != null) {
                    getParent().requestDisallowInterceptTouchEvent(true);
                }
                // fall through: the thumb jumps to the touch
            case MotionEvent.ACTION_MOVE:
                double normalized = Math.max(0, Math.min(1, (x - left()) / (right() - left())));
                if (pressedThumb == 1) {
                    normalizedMin = Math.min(normalized, normalizedMax);
                } else if (pressedThumb == 2) {
                    normalizedMax = Math.max(normalized, normalizedMin);
                }
                invalidate();
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                pressedThumb = 0;
                setPressed(false);
                invalidate();
                return true;
            default:
                return true;
        }
    }
}
