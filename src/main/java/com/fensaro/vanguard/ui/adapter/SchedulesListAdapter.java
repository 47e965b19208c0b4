/*
 * Binds a list of ScheduleInfo entries to schedule rows, each showing a time range, a provider
 * name, a resource name and, when the stored "SchFee" preference is true, a price line. Row views
 * are recycled through a ViewHolder kept in the view's tag, so getView inflates only when no
 * recycled view is passed in.
 */
package com.fensaro.vanguard.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.fensaro.vanguard.R;
import com.fensaro.vanguard.dataobjects.transfer.ScheduleInfo;
import com.fensaro.vanguard.pref.CSIPreferences;

import java.util.ArrayList;

public class SchedulesListAdapter extends ArrayAdapter<ScheduleInfo> {
	private final Context context;
	/**
	 * Holds the same list that is handed to the superclass, so getItem here and the inherited
	 * getCount both read one list.
	 */
	private ArrayList<ScheduleInfo> listClassDetails = new ArrayList<ScheduleInfo>();

	public SchedulesListAdapter(Context context, int textViewResourceId,
			ArrayList<ScheduleInfo> objects) {
		super(context, textViewResourceId, objects);
		this.context = context;
		this.listClassDetails = objects;
	}

	@Override
	public int getCount() {
		return super.getCount();
	}

	public ScheduleInfo getItem(int position) {
		return listClassDetails.get(position);
	}

	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder viewHolder = null;
		View rowView = convertView;
		if (rowView == null) {
			LayoutInflater inflater = (LayoutInflater) context
					.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			rowView = inflater.inflate(R.layout.row_item_schedule, parent,
					false);
			viewHolder = new ViewHolder();
			viewHolder.txtTime = (TextView) rowView
					.findViewById(R.id.tv_time);
			viewHolder.txtCategory = (TextView) rowView
					.findViewById(R.id.tv_class);
			viewHolder.txtClassType = (TextView) rowView
					.findViewById(R.id.tv_classtype);
			viewHolder.txtTrainerName = (TextView) rowView
					.findViewById(R.id.tv_trainername);

			rowView.setTag(viewHolder);

		}

		else {
			viewHolder = (ViewHolder) rowView.getTag();
		}

		ScheduleInfo mTempList = getItem(position);

		// Joins the two times into one label, e.g. "9:00" and "10:00" give "9:00 - 10:00".
		viewHolder.txtTime.setText(mTempList.getStartTime() + " - "
				+ mTempList.getEndTime());
		viewHolder.txtCategory.setText(mTempList.getProvider()
				.getProviderName());
		viewHolder.txtClassType.setText(mTempList.getResource()
				.getResourceName());

		// The fee flag is read again for every row bound, so a change to the preference shows on
		// the next redraw.
		CSIPreferences preferences = new CSIPreferences(context);
		if (preferences.getBoolean("SchFee")) {
			viewHolder.txtTrainerName.setText("Price : $" + mTempList.getFees());
		} else {
			// Clearing is needed because a recycled row may still hold the price of the row it
			// showed before.
			viewHolder.txtTrainerName.setText("");
		}

		return rowView;
	}

	public static class ViewHolder {
		TextView txtTime;
		TextView txtCategory;
		TextView txtClassType;
		TextView txtTrainerName;
	}

}
