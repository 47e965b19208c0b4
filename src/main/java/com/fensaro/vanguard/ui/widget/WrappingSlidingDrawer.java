/*
 * Sizes the drawer to its contents rather than to the offered space. The handle is measured first
 * with the drawer's own specs. The content is then capped along the sliding axis by what the
 * handle and the top offset leave. The drawer's length on that axis is the sum of the three, and
 * its size across is the larger of the handle and the content.
 */
package com.fensaro.vanguard.ui.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;
import android.widget.SlidingDrawer;

/**
 * A SlidingDrawer that takes the size its handle and content need instead of filling its parent.
 * The content is measured against the room left beside the handle and the top offset.
 */
public class WrappingSlidingDrawer extends SlidingDrawer {

	private final boolean mVertical;
	private final int mTopOffset;

	public WrappingSlidingDrawer(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

	public WrappingSlidingDrawer(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		// The orientation comes from the platform attribute, and is vertical when the layout does
		// not set it.
		TypedArray orientation = context.obtainStyledAttributes(attrs, new int[] { android.R.attr.orientation });
		mVertical = orientation.getInt(0, ORIENTATION_VERTICAL) == ORIENTATION_VERTICAL;
		orientation.recycle();
		// The top offset is read with its own TypedArray and is 0 when absent. Each array is
		// recycled as soon as it has been read.
		TypedArray topOffset = context.obtainStyledAttributes(attrs, new int[] { android.R.attr.topOffset });
		mTopOffset = topOffset.getDimensionPixelSize(0, 0);
		topOffset.recycle();
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		int widthSize = MeasureSpec.getSize(widthMeasureSpec);
		int heightSize = MeasureSpec.getSize(heightMeasureSpec);

		View handle = getHandle();
		View content = getContent();
		measureChild(handle, widthMeasureSpec, heightMeasureSpec);

		if (mVertical) {
			// For example, with a height spec of 1000, an 80 px handle and a 20 offset, the
			// content may take up to 900. If it measures 300, the drawer reports 400.
			int height = heightSize - handle.getMeasuredHeight() - mTopOffset;
			content.measure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(height, MeasureSpec.AT_MOST));
			heightSize = handle.getMeasuredHeight() + mTopOffset + content.getMeasuredHeight();
			// The width spec is not applied to the result. The drawer is exactly as wide as the
			// wider of the handle and the content.
			widthSize = Math.max(handle.getMeasuredWidth(), content.getMeasuredWidth());
		} else {
			int width = widthSize - handle.getMeasuredWidth() - mTopOffset;
			// The horizontal case mirrors the vertical one, with width taking the place of height.
			// The content keeps the incoming height spec unchanged.
			content.measure(MeasureSpec.makeMeasureSpec(width, MeasureSpec.AT_MOST), heightMeasureSpec);
			widthSize = handle.getMeasuredWidth() + mTopOffset + content.getMeasuredWidth();
			heightSize = Math.max(handle.getMeasuredHeight(), content.getMeasuredHeight());
		}

		setMeasuredDimension(widthSize, heightSize);
	}
}
