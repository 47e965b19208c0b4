/*
 * A TextView that calls an optional listener after every layout pass and hands it the view. This
 * lets callers read layout-dependent state, such as the line count, once it is known.
 */
package com.fensaro.vanguard.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

public class LayoutedTextView extends TextView {
	private OnLayoutListener mOnLayoutListener;

	public LayoutedTextView(Context context) {
		super(context);
	}
	public LayoutedTextView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
	public LayoutedTextView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	/**
	 * Passing null stops the callbacks.
	 */
	public void setOnLayoutListener(OnLayoutListener listener) {
		mOnLayoutListener = listener;
	}

	@Override
	protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
		// The listener runs after super.onLayout, so the view's bounds and text layout are already
		// set when it is called.
		super.onLayout(changed, left, top, right, bottom);
		if (mOnLayoutListener != null) {
			mOnLayoutListener.onLayouted(this);
		}
	}

	/**
	 * This is called each time this {@link TextView} is laid out.
	 */
	public interface OnLayoutListener {
		void onLayouted(TextView textView);
	}
}
