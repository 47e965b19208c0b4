package com.fensaro.vanguard.ui.widget;

import android.content.Context;
import android.database.DataSetObserver;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListAdapter;

/**
 * A list whose rows are laid out side by side and scrolled horizontally by dragging. Every item
 * of the adapter is a child view (the calendar strip holds one week), so getChildAt(position)
 * is the view of that position. A tap on a row is reported to the OnItemClickListener.
 */
public class HorizontialListView extends AdapterView<ListAdapter> {

	private ListAdapter mAdapter;
	/** How far the rows are scrolled to the left, in pixels. */
	private int mScrollOffset;
	/**
	 * Set at each layout to the total row width minus the view's width, at least 0. It stays 0
	 * until the first layout, so every scroll before then clamps to 0.
	 */
	private int mMaxScrollOffset;
	private final GestureDetector mGestureDetector;

	/**
	 * Rows are not recycled. A change drops every row, and the next measure or layout rebuilds
	 * them all from the adapter.
	 */
	private final DataSetObserver mDataObserver = new DataSetObserver() {
		@Override
		public void onChanged() {
			removeAllViewsInLayout();
			requestLayout();
		}

		@Override
		public void onInvalidated() {
			onChanged();
		}
	};

	public HorizontialListView(Context context, AttributeSet attrs) {
		super(context, attrs);
		mGestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
			@Override
			public boolean onDown(MotionEvent e) {
				// Returning true keeps the gesture. Otherwise the detector rejects the down event
				// and the later moves never reach this view.
				return true;
			}

			@Override
			public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
				// distanceX is the previous x minus the new x, so a drag to the left by 30 px adds
				// 30 to the offset.
				scrollToOffset(mScrollOffset + (int) distanceX);
				return true;
			}

			@Override
			public boolean onSingleTapConfirmed(MotionEvent e) {
				// The child index equals the adapter position because every item is a child. x is
				// compared with the row's current, scrolled bounds.
				for (int i = 0; i < getChildCount(); i++) {
					View child = getChildAt(i);
					if (e.getX() >= child.getLeft() && e.getX() < child.getRight()) {
						// mAdapter is set here: rows exist only after an adapter created them, and
						// setAdapter(null) removes them.
						performItemClick(child, i, mAdapter.getItemId(i));
						break;
					}
				}
				return true;
			}
		});
	}

	@Override
	public ListAdapter getAdapter() {
		return mAdapter;
	}

	@Override
	public void setAdapter(ListAdapter adapter) {
		if (mAdapter != null) {
			mAdapter.unregisterDataSetObserver(mDataObserver);
		}
		mAdapter = adapter;
		if (mAdapter != null) {
			mAdapter.registerDataSetObserver(mDataObserver);
		}
		// A new adapter starts unscrolled, and its rows replace the old ones at the next layout.
		mScrollOffset = 0;
		removeAllViewsInLayout();
		requestLayout();
	}

	@Override
	public View getSelectedView() {
		// No selection is kept.
		return null;
	}

	/**
	 * Scrolls so that the given position is the first one shown, as far as the rows allow.
	 */
	@Override
	public void setSelection(int position) {
		// Positions without a row are ignored.
		if (position >= 0 && position < getChildCount()) {
			// getLeft() is measured from the scrolled view, so the offset is added back: at offset
			// 100, a row at left 50 scrolls to 150.
			scrollToOffset(mScrollOffset + getChildAt(position).getLeft());
		}
	}

	private void scrollToOffset(int offset) {
		// Clamped to 0..mMaxScrollOffset. With 700 px of rows in a 500 px view, 250 becomes 200
		// and -20 becomes 0.
		mScrollOffset = Math.max(0, Math.min(offset, mMaxScrollOffset));
		requestLayout();
	}

	/** Creates the row views when there are none yet. */
	private void addRows() {
		// Rows are built once. Only the data observer or setAdapter removes them.
		if (mAdapter == null || getChildCount() > 0) {
			return;
		}
		for (int i = 0; i < mAdapter.getCount(); i++) {
			// A null convertView means a new view every time.
			View child = mAdapter.getView(i, null, this);
			LayoutParams params = child.getLayoutParams();
			if (params == null) {
				// Without params, a row is as wide as its content and as tall as the list.
				params = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT);
			}
			// addViewInLayout adds the row without requesting another layout while one is running.
			addViewInLayout(child, -1, params, true);
		}
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		// super sets the size from the specs. The rows must exist before their height can be
		// taken.
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);
		addRows();
		if (MeasureSpec.getMode(heightMeasureSpec) != MeasureSpec.EXACTLY) {
			// wrap the tallest row
			int height = 0;
			for (int i = 0; i < getChildCount(); i++) {
				View child = getChildAt(i);
				// Unspecified in both directions, so each row reports the size it wants.
				child.measure(MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED),
						MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
				height = Math.max(height, child.getMeasuredHeight());
			}
			// resolveSize keeps the height within an AT_MOST limit.
			setMeasuredDimension(getMeasuredWidth(), resolveSize(height, heightMeasureSpec));
		}
	}

	@Override
	protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
		super.onLayout(changed, left, top, right, bottom);
		addRows();
		int height = bottom - top;
		// Rows start to the left of the view by the offset, so scrolling moves every row together.
		int childLeft = -mScrollOffset;
		for (int i = 0; i < getChildCount(); i++) {
			View child = getChildAt(i);
			// Each row is as wide as it wants and exactly as tall as the view.
			child.measure(MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED),
					MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY));
			child.layout(childLeft, 0, childLeft + child.getMeasuredWidth(), height);
			childLeft += child.getMeasuredWidth();
		}
		// childLeft ends at the total width minus the offset, so adding the offset gives the
		// total. Rows 700 wide in a 500 view give 200.
		mMaxScrollOffset = Math.max(0, childLeft + mScrollOffset - (right - left));
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		// Every touch goes to the gesture detector. Dragging is the only scroll; there is no
		// fling.
		return mGestureDetector.onTouchEvent(event);
	}
}
