/*
 * Lists a member's bookings, one row each, with start time, class or program name, provider or
 * instructor, and a WAITLIST badge for waitlisted entries. The row content depends on each item's
 * type: GrpxList and ScheduleList entries read the schedule name and the session's provider, every
 * other type reads the program name and instructor. getView needs a non-null type and a non-null
 * session for every item.
 */
package com.fensaro.vanguard.ui.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Color;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.fensaro.vanguard.R;
import com.fensaro.vanguard.dataobjects.transfer.MemberScheduleInfo;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Locale;

public class ReservationsListAdapter  extends ArrayAdapter<MemberScheduleInfo>{

	private final Context context;
	/**
	 * Same list the superclass was given, so getItems hands out the adapter's live backing list
	 * and changes to it show after notifyDataSetChanged.
	 */
	private ArrayList<MemberScheduleInfo> listMemberDetails = new ArrayList<MemberScheduleInfo>();


	public ReservationsListAdapter(Context context, int textViewResourceId, ArrayList<MemberScheduleInfo> listMemberDetails) 
	{
		super(context, textViewResourceId, listMemberDetails);
		this.context = context;
		this.listMemberDetails = listMemberDetails;
	}


	@Override
	public int getCount() {
		return listMemberDetails.size();
	}

	@Override
	public MemberScheduleInfo getItem(int position){
		return listMemberDetails.get(position);
	}

	public ArrayList<MemberScheduleInfo> getItems(){
		return listMemberDetails;
	}

	@SuppressLint("SimpleDateFormat") @Override
	public View getView(int position, View convertView, ViewGroup parent) {
		View row = convertView;
		// Rows are recycled without a holder, so the four views are looked up again on every bind.
		if(row == null) {
			LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			row = inflater.inflate(R.layout.row_item_common, parent, false);
		}

		TextView tvTime;
		TextView tvClassType,tvTrainerName;
		TextView tv_class_status;

		tvTime = (TextView)row.findViewById(R.id.tv_time);
		tvClassType = (TextView)row.findViewById(R.id.tv_classtype);
		tvTrainerName = (TextView)row.findViewById(R.id.tv_trainername);
		tv_class_status = (TextView) row.findViewById(R.id.tv_class_status);
		// Hidden first so a recycled row never keeps another booking's badge.
		tv_class_status.setVisibility(View.GONE);
		MemberScheduleInfo dom = listMemberDetails.get(position);

		Date date = null;

		String starttimeStr = listMemberDetails.get(position).getSession().getStartTime();

		String oldFormat = "yyyy-MM-dd'T'HH:mm:ss";
		String newFormat= "h:mm a";

		SimpleDateFormat sd = new SimpleDateFormat(oldFormat,Locale.ENGLISH);
		// A start time of 14:05:00 on any day becomes "2:05 PM"; the date part is dropped.
		SimpleDateFormat sdf = new SimpleDateFormat(newFormat,Locale.ENGLISH);
		try {
			// If parsing fails, date stays null and the time is shown as empty below.
			date = sd.parse(starttimeStr);
		} catch (ParseException e) {

			e.printStackTrace();
		}

		Log.d("CSI", "Time is "+starttimeStr);

		tvTime.setText(date != null ? sdf.format(date) : "");

		if(dom.getType().equalsIgnoreCase("GrpxList") || dom.getType().equalsIgnoreCase("ScheduleList")){

			listMemberDetails.get(position).getSession().getStartTime();
			tvClassType.setText(listMemberDetails.get(position).getScheduleName());
			tvTrainerName.setText(listMemberDetails.get(position).getSession().getProvider().getProviderName());
			// For ScheduleList the status label's visibility is not set here, so it stays hidden
			// as set before the type checks.
			if(dom.getType().equalsIgnoreCase("GrpxList")){
				// A GrpxList entry gets the badge only when its status is "Tentative", ignoring
				// case; a null or any other status hides it.
				if (listMemberDetails.get(position).getScheduleStatus() != null) {
					if (listMemberDetails.get(position).getScheduleStatus().equalsIgnoreCase("Tentative")) {

						tv_class_status.setVisibility(View.VISIBLE);
						tv_class_status.setText("WAITLIST");
						tv_class_status.setBackgroundColor(Color.parseColor("#599AFB"));
					} else {

						tv_class_status.setVisibility(View.GONE);
					}
				}else {

					tv_class_status.setVisibility(View.GONE);
				}
		}}else {
				tvClassType.setText(listMemberDetails.get(position).getProgramName());
				tvTrainerName.setText(listMemberDetails.get(position).getInstructor());
			// Among the remaining types only ProgramList entries can get the badge, and only with
			// status "Waitlisted"; all other types keep it hidden from the earlier reset.
			if(dom.getType().equalsIgnoreCase("ProgramList")){
				if (listMemberDetails.get(position).getScheduleStatus() != null) {
					if (listMemberDetails.get(position).getScheduleStatus().equalsIgnoreCase("Waitlisted")) {

						tv_class_status.setVisibility(View.VISIBLE);
						tv_class_status.setText("WAITLIST");
						tv_class_status.setBackgroundColor(Color.parseColor("#599AFB"));
					} else {

						tv_class_status.setVisibility(View.GONE);
					}
				}else {

					tv_class_status.setVisibility(View.GONE);
				}
			}
		}
		return row;
	}


}
