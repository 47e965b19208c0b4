/*
 * Builds a flat list in which date header rows and program rows share one adapter. Header
 * positions are recorded in a sorted set of indices when a header is appended. getItemViewType
 * then tells the two row kinds apart, and getView builds the matching layout. Rows must be added
 * in display order: a header index is the list size at the moment it is appended. clearAll resets
 * the data and the header indices together. getView inflates a new row on every call and shows
 * each program's start time reformatted to a 12-hour clock.
 */
package com.fensaro.vanguard.ui.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Color;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.fensaro.vanguard.R;
import com.fensaro.vanguard.dataobjects.transfer.ProgramList;
import com.fensaro.vanguard.whitelabel.DynamicWhiteLabelColor;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Locale;
import java.util.TreeSet;

public class MyAccountsProgramsAdapter extends BaseAdapter {
	private final ArrayList<ProgramList> mData = new ArrayList<>();
	/**
	 * Positions in mData that are header rows; each index is fixed when the header is appended, so
	 * it only stays correct while rows are appended in order and cleared together.
	 */
	private final TreeSet<Integer> sectionHeader = new TreeSet<>();

	private final LayoutInflater mInflater;

	/**
	 * The type values must lie in 0..getViewTypeCount()-1, which is what ListView requires of
	 * getItemViewType.
	 */
	private static final int TYPE_ITEM = 0;
	private static final int TYPE_SEPARATOR = 1;

	public MyAccountsProgramsAdapter(final Context context) {
		mInflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
	}

	public void addItem(final ProgramList item) {
		this.mData.add(item);
		// Each append fires its own refresh, so adding n rows one by one notifies n times.
		notifyDataSetChanged();
	}

	public void clearAll() {
		this.mData.clear();
		// Header indices are dropped with the data so an old index cannot mark a newly added row
		// as a header.
		sectionHeader.clear();
		notifyDataSetChanged();
	}

	public void addSectionHeaderItem(final ProgramList item) {
		this.mData.add(item);
		// Stores the index of the row just appended; with three rows already present, the header
		// is recorded at position 3.
		sectionHeader.add(mData.size() - 1);
		notifyDataSetChanged();
	}

	@Override
	public int getItemViewType(final int position) {
		return sectionHeader.contains(position) ? TYPE_SEPARATOR : TYPE_ITEM;
	}

	@Override
	public int getViewTypeCount() {
		return 2;
	}

	@Override
	public int getCount() {
		return mData.size();
	}

	@Override
	public ProgramList getItem(final int position) {
		return mData.get(position);
	}

	@Override
	public long getItemId(final int position) {
		return position;
	}

	@SuppressLint("ViewHolder")
	@Override
	public View getView(final int position, View convertView, final ViewGroup parent) {
		final int type = getItemViewType(position);
		// The holder is created fresh per call, is never set as a tag, and is used only by the
		// separator branch.
		final ViewHolder holder = new ViewHolder();
		switch (type) {
		case TYPE_ITEM:

			// convertView is replaced on every call, and inflating with a null parent means the
			// layout root's layout_ attributes are not applied.
			convertView = mInflater.inflate(R.layout.row_item_class, null);

			final TextView mClassTime = (TextView) convertView
					.findViewById(R.id.tv_time);
			final TextView mClassName = (TextView) convertView
					.findViewById(R.id.tv_class);
			final TextView mClassType = (TextView) convertView
					.findViewById(R.id.tv_classtype);
			final TextView mTrainiervName = (TextView) convertView
					.findViewById(R.id.tv_trainername);

			String strCurrentDate = mData.get(position).getProgramStartDate();
			Date newDate = null;

			final SimpleDateFormat orginalFormat = new SimpleDateFormat(
					"yyyy-MM-dd'T'HH:mm:ss", Locale.ENGLISH);
			final SimpleDateFormat targetFormat = new SimpleDateFormat("hh:mm a", Locale.ENGLISH);

			try {
				// Start dates are expected as e.g. "2020-01-05T18:30:00", shown as "06:30 PM"; on
				// parse failure newDate stays null and the raw value is shown.
				newDate = orginalFormat.parse(strCurrentDate);
			} catch (final ParseException e) {
				e.printStackTrace();
			}

			Log.d("CSI", "Time is " + strCurrentDate);
			if (newDate != null) {
				strCurrentDate = targetFormat.format(newDate);
			}
			mClassTime.setText(strCurrentDate);
			mClassName.setText(mData.get(position).getSiteName());
			mClassType.setText(mData.get(position).getProgramName());
			mTrainiervName.setText(mData.get(position).getInstructor());
			break;

		case TYPE_SEPARATOR:
			convertView = mInflater.inflate(R.layout.text_seperatot_layout,
					null);
			holder.textView = (TextView) convertView
					.findViewById(R.id.textSeparator);
			holder.textView.setText(mData.get(position)
					.getSectionHeaderDate());
			// Color.parseColor throws IllegalArgumentException if the accent string is not a color
			// it recognises.
			holder.textView.setBackgroundColor(Color.parseColor(DynamicWhiteLabelColor.getAccentBG()));
			break;
		default:
			break;
		}
		return convertView;
	}

	public static class ViewHolder {
		public TextView textView;
	}
}
