/*
 * Draws a red filled circle with a white, bold, centred count near the top-right corner of its
 * bounds, and draws nothing while the count is zero or negative. setCount turns the number into
 * text, sets the draw flag and invalidates, so draw runs again and re-reads the bounds and text
 * each time. Alpha and colour-filter calls have no effect.
 */
package com.fensaro.vanguard.ui.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.Paint.Align;
import android.graphics.Paint.Style;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;

import com.fensaro.vanguard.R;

public class BadgeDrawable extends Drawable {
	private float mTextSize;
	private Paint mBadgePaint;
	private Paint mTextPaint;
	private Rect mTxtRect = new Rect();

	private String mCount = "";
	private boolean mWillDraw = false;

	public BadgeDrawable(Context context) {
		mTextSize = context.getResources().getDimension(R.dimen.text_size_10px);

		mBadgePaint = new Paint();
		mBadgePaint.setColor(Color.RED);
		mBadgePaint.setAntiAlias(true);
		mBadgePaint.setStyle(Style.FILL);

		mTextPaint = new Paint();
		mTextPaint.setColor(Color.WHITE);
		mTextPaint.setTypeface(Typeface.DEFAULT_BOLD);
		mTextPaint.setTextSize(mTextSize);
		mTextPaint.setAntiAlias(true);
		mTextPaint.setTextAlign(Align.CENTER);
	}

	@Override
	public void draw(Canvas canvas) {
		if (!mWillDraw) {
			return;
		}

		Rect bounds = getBounds();
		float width = bounds.right - bounds.left;
		float height = bounds.bottom - bounds.top;

		// Position the badge in the top-right quadrant of the
		// icon.
		float radius = ((Math.min(width, height) / 2) - 1) / 2;
		// With 40x40 bounds, radius = (20 - 1) / 2 = 9.5 and centerX = (40 - 19) + 7 = 28. The
		// radius then grows to 14.5, giving centerY = 7.5.
		float centerX = (width - radius * 2) + 7;
		radius = radius + 5;
		float centerY = radius - 7;

		// Draw badge.
		canvas.drawCircle(centerX, centerY, radius, mBadgePaint);

		// Draw text on badge.
		mTextPaint.getTextBounds(mCount, 0, mCount.length(), mTxtRect);
		float textHeight = mTxtRect.bottom - mTxtRect.top;
		// Since centerY is radius - 7, drawing at textY - 7 puts the baseline at centerY plus half
		// the text height. This centres the digits vertically in the circle.
		float textY = radius + (textHeight / 2f);
		canvas.drawText(mCount, centerX, textY - 7, mTextPaint);
		
	}

	/*
	 * Sets the count (i.e notifications) to display.
	 */
	public void setCount(int count) {
		mCount = Integer.toString(count);

		// Only draw a badge if there are notifications.
		mWillDraw = count > 0;
		invalidateSelf();
	}

	@Override
	public void setAlpha(int alpha) {
		// do nothing
	}

	@Override
	public void setColorFilter(ColorFilter cf) {
		// do nothing
	}

	@Override
	public int getOpacity() {
		return 0;
	}
}
