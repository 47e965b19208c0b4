/*
 * Binds class sessions from a caller-supplied list into recycled rows. Each row shows a
 * start-to-end time range, the start date, the resource name (or "No Classes" for session status
 * "3") and the instructor with any link markup stripped. ViewHolder objects stored as view tags
 * avoid repeated view lookups.
 */
package com.fensaro.vanguard.ui.adapter;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.fensaro.vanguard.R;
import com.fensaro.vanguard.dataobjects.transfer.ProgramClassList;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Locale;

public class ProgramClassListAdapter extends ArrayAdapter<ProgramClassList> {

	private ArrayList<ProgramClassList> listClassDetails = new ArrayList<>();
	private final Context context;

	public ProgramClassListAdapter(Context context, int resourceID, ArrayList<ProgramClassList> programListMemberEvent){
		super(context, resourceID, programListMemberEvent);
		this.context = context;
		// The same list object is handed to the superclass and kept here, so getCount from
		// ArrayAdapter and getItem from this field read one list.
		this.listClassDetails = programListMemberEvent;
	}

	@Override
	public int getCount() {
		return super.getCount();
	}

	@Override
	public ProgramClassList getItem(int position) {
		return listClassDetails.get(position);
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {

		ViewHolder holder;
		// Only a row with no recycled view is inflated; its holder is stored as the tag so later
		// binds reuse the looked-up views.
		if (convertView == null) {
			final LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			convertView = inflater.inflate(R.layout.row_item_class_lst, parent, false);
			holder = new ViewHolder();
			holder.txtTime = (TextView) convertView.findViewById(R.id.tv_time);
			holder.txtCategory = (TextView) convertView.findViewById(R.id.tv_class);
			holder.txtClassType = (TextView) convertView.findViewById(R.id.tv_classtype);
			holder.txtTrainerName = (TextView) convertView.findViewById(R.id.tv_trainername);

			convertView.setTag(holder);
		} else{
			holder = (ViewHolder) convertView.getTag();
		}
		ProgramClassList item = getItem(position);
		// Both times are parsed from "yyyy-MM-dd'T'HH:mm:ss"; if either fails to parse it stays
		// null and is shown as empty text.
		SimpleDateFormat targetFormat = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss", Locale.ENGLISH);
		SimpleDateFormat targetFormatTime = new SimpleDateFormat("hh:mm a", Locale.ENGLISH);
		Date newStartTime = null, newEndTime = null;
		try {
			newStartTime = targetFormat.parse(item.getStartTime());
		} catch (ParseException e) {
			e.printStackTrace();
		}
		Log.d("CSI", "Time is "+item.getStartTime());
		try {
			newEndTime = targetFormat.parse(item.getEndTime());
		} catch (ParseException e) {
			e.printStackTrace();
		}
		Log.d("CSI", "end Time is "+item.getEndTime());
		// For start "2020-01-05T09:00:00" and end "2020-01-05T10:15:00" the text becomes "09:00 AM
		// - 10:15 AM"; if only the start fails it reads " - 10:15 AM".
		String startTime = newStartTime != null ? targetFormatTime.format(newStartTime) : "";
		String endTime = newEndTime != null ? targetFormatTime.format(newEndTime) : "";

		// Set <Start Time> - <End Time>
		holder.txtTime.setText(startTime+" - "+endTime);
		SimpleDateFormat targetFormatDate=new SimpleDateFormat("MM/dd/yy", Locale.ENGLISH);
		// The date column comes from the start time, so the example start shows "01/05/20".
		holder.txtCategory.setText(newStartTime != null ? targetFormatDate.format(newStartTime) : "");
		// The status is compared case-insensitively with "3", and calling equalsIgnoreCase
		// requires the status to be non-null.
		String name = item.getSessionStatus().equalsIgnoreCase("3") ? "No Classes" : item.getResource();
		holder.txtClassType.setText(name);
		String instructor = item.getInstructor();

		try {
			if(instructor != null) {
				// For link markup, keeps the text between the first ">" and the last ".", so "<a
				// href='u'>Coach A.</a>" becomes "Coach A". If no "." follows the ">", substring
				// throws, the exception is caught, and the raw text is shown.
				if(instructor.indexOf("href") != -1){
					instructor = instructor.substring(instructor.indexOf(">") + 1, instructor.lastIndexOf("."));
				}
			}
		} catch(Exception e) {
			e.printStackTrace();
		}

		holder.txtTrainerName.setText(instructor);

		return convertView;
	}

	public static class ViewHolder {
		TextView txtTime;
		TextView txtCategory;
		TextView txtClassType;
		TextView txtTrainerName;
	}
}
