/*
 * An adapter for the series sales offered for purchase, in which a tap on a row toggles that row's
 * tick. The selection is the set of row positions in selectionSet. getView renders the tick from
 * the set and installs the toggle, and the selectAll, clearAll and getCheckAllStatus methods read
 * or change the same set.
 */
package com.fensaro.vanguard.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.fensaro.vanguard.dataobjects.transfer.GetServiceAllSSByMemTypeId;
import com.fensaro.vanguard.R;

import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * The series sales offered for purchase, with a tick on each chosen one. A tap on a row toggles
 * it; the selection is kept as a set of list positions.
 */
public class GetServiceAllSSByMemTypeIdAdapter extends ArrayAdapter<GetServiceAllSSByMemTypeId> {

	private final Context context;
	/**
	 * Holds positions, not items, so if the list contents change, the stored positions then point
	 * at whichever items now occupy them.
	 */
	private final Set<Integer> selectionSet = new HashSet<Integer>();

	public GetServiceAllSSByMemTypeIdAdapter(Context context, List<GetServiceAllSSByMemTypeId> ssList) {
		super(context, R.layout.row_item_search_class, ssList);
		this.context = context;
	}

	/**
	 * Returns the live set, so a caller's changes alter what the rows show.
	 */
	public Set<Integer> getSelectionSet() {
		return selectionSet;
	}

	/** True when every row is selected. */
	public boolean getCheckAllStatus() {
		// With 3 rows and {0, 1, 2} selected this is true. An empty list with an empty set is also
		// true, since 0 equals 0.
		return selectionSet.size() == getCount();
	}

	/**
	 * Neither selectAll nor clearAll refreshes the rows. The caller must call notifyDataSetChanged
	 * afterwards.
	 */
	public void selectAll() {
		for (int i = 0; i < getCount(); i++) {
			selectionSet.add(i);
		}
	}

	public void clearAll() {
		selectionSet.clear();
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		ViewHolder viewHolder;
		View rowView = convertView;
		if (rowView == null) {
			viewHolder = new ViewHolder();
			rowView = LayoutInflater.from(context).inflate(R.layout.row_item_search_class, parent, false);
			viewHolder.tvName = (TextView) rowView.findViewById(R.id.tv_name);
			viewHolder.ivCheckBox = (ImageView) rowView.findViewById(R.id.iv_check_icon);
			rowView.setTag(viewHolder);
		} else {
			viewHolder = (ViewHolder) rowView.getTag();
		}

		GetServiceAllSSByMemTypeId seriesSale = getItem(position);
		viewHolder.tvName.setText(seriesSale.getsSDescription() + "  $" + seriesSale.getPrice());
		// The tick is recomputed on every bind because recycled rows may still show another
		// position's state.
		viewHolder.ivCheckBox.setVisibility(selectionSet.contains(position) ? View.VISIBLE : View.GONE);
		rowView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// remove returns false when the position was not selected, and only then is it
				// added, so each tap flips the row.
				if (!selectionSet.remove(position)) {
					selectionSet.add(position);
				}
				notifyDataSetChanged();
			}
		});
		return rowView;
	}

	private static class ViewHolder {
		private TextView tvName;
		private ImageView ivCheckBox;
	}
}
