/*
 * Lists the programs of one category with their dates, time range, weekdays, name and code, and
 * fees. Fee text depends on two stored flags, read on every bind. Tapping a row stores the chosen
 * program, its date and times in shared singletons. It then opens ProgramDetailActivity with only
 * the category GUID in the intent, so the detail screen relies on those singletons. Each tap also
 * adds the hosting activity to an app-wide collection.
 */
package com.fensaro.vanguard.ui.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.fensaro.vanguard.R;
import com.fensaro.vanguard.app.App;
import com.fensaro.vanguard.data.SearchClassesModelItems;
import com.fensaro.vanguard.data.SearchReservationsModelItems;
import com.fensaro.vanguard.dataobjects.transfer.ProgramList;
import com.fensaro.vanguard.pref.CSIPreferences;
import com.fensaro.vanguard.ui.ProgramDetailActivity;

import java.text.DecimalFormat;
import java.util.ArrayList;

public class ProgramsListAdapter extends ArrayAdapter<ProgramList> {

	/**
	 * Same list object as the superclass, so the inherited count and this getItem agree.
	 */
	private ArrayList<ProgramList> listClassDetails = new ArrayList<>();
	private final Context context;
	private Activity programsActivity;
	private String courseGuid;

	/**
	 * Hold the last split time range of any bound row, not of a given position; each row copies
	 * them at bind time for its click handler.
	 */
	private String startTime, endTime;
	private final CSIPreferences csiPrefs;
	public ProgramsListAdapter(Context context, int resourceID, ArrayList<ProgramList> programListMemberEvent, Activity programsActivity, final String program_category_guid){
		super(context, resourceID, programListMemberEvent);
		this.context = context;
		this.listClassDetails = programListMemberEvent;
		this.programsActivity = programsActivity;
		// The category GUID is passed unchanged to the detail screen on every row click.
		courseGuid = program_category_guid;
		this.csiPrefs = new CSIPreferences(context);
	}

	@Override
	public int getCount() {
		return super.getCount();
	}

	@Override
	public ProgramList getItem(int position) {
		return listClassDetails.get(position);
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {

		// Both flags are read on every bind, so a change in preferences shows the next time a row
		// is bound.
		final boolean isMemberLogged = csiPrefs.getBoolean("isMemberLogged");
		final boolean memberCheck = csiPrefs.getBoolean("guest");
		ViewHolder holder;
		if (convertView == null) {
			final LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			convertView = inflater.inflate(R.layout.row_item_program_selection, parent, false);
			holder = new ViewHolder();
			final RelativeLayout relLayout = (RelativeLayout) convertView.findViewById(R.id.rl_program_selection);
			relLayout.setBackgroundColor(context.getResources().getColor(R.color.color_white_transparent));
			holder.txtDate = (TextView) convertView.findViewById(R.id.tv_program_date);
			holder.txtTime = (TextView) convertView.findViewById(R.id.tv_program_time);
			holder.txtCategory = (TextView) convertView.findViewById(R.id.tv_program_weekday);
			holder.txtClassType = (TextView) convertView.findViewById(R.id.tv_program_name);
			holder.txtTrainerName = (TextView) convertView.findViewById(R.id.tv_program_fees);

			convertView.setTag(holder);
		} else{
			holder = (ViewHolder) convertView.getTag();
		}
		final ProgramList program = getItem(position);

		holder.txtTime.setText(program.getTimes());
		try {
			if(program.getTimes() !=null){
			 // "9:00 AM - 10:00 AM" splits into "9:00 AM" and "10:00 AM". Text without " - "
			 // throws on index 1 after startTime is already updated; the exception is caught and
			 // endTime keeps its earlier value.
			 final String[] timeStamp = program.getTimes().split(" - ");
			startTime = timeStamp[0];
			endTime = timeStamp[1];
			}
		} catch (final Exception e) {
			e.printStackTrace();
		}
		// Copied into locals so the click handler sees this row's values rather than those of the
		// last row bound.
		final String rowStartTime = startTime;
		final String rowEndTime = endTime;
		holder.txtDate.setText(program.getProgramStartDate()+" - " + program.getProgramEndDate());
		holder.txtCategory.setText(program.getDaysOfWeeks());
		holder.txtClassType.setText(program.getProgramName()+" - " + program.getProgramCode());
		final DecimalFormat decimalFormatt = new DecimalFormat("#0.00");
		// Logged in with the guest flag shows the non-member fee, logged in alone shows the member
		// fee, and otherwise both show, e.g. "12" and "15.5" give "$12.00 / $15.50". parseDouble
		// throws on null or non-numeric fees.
		if (isMemberLogged && memberCheck) {
			holder.txtTrainerName.setText("$" + decimalFormatt.format(Double.parseDouble(program.getNonMemberFee())));
		} else if (isMemberLogged) {
			holder.txtTrainerName.setText("$" + decimalFormatt.format(Double.parseDouble(program.getMemberFee())));
		} else {
			holder.txtTrainerName.setText("$" + decimalFormatt.format(Double.parseDouble(program.getMemberFee())) + " / $" + decimalFormatt.format(Double.parseDouble(program.getNonMemberFee())));
		}

		convertView.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(final View v) {
				final ProgramList current = getItem(position);
				SearchReservationsModelItems.getInstance().setCurrentProgramList(current);
				SearchClassesModelItems.getInstance().setDateDetail(program.getProgramStartDate());
				final Intent intent = new Intent(context, ProgramDetailActivity.class);
				intent.putExtra("CourseGUID", courseGuid);
				// startActivity only schedules the launch, so the setters below still run before
				// the detail screen is created.
				context.startActivity(intent);
				SearchClassesModelItems.getInstance().setStartTime(rowStartTime);
				SearchClassesModelItems.getInstance().setEndTime(rowEndTime);
				SearchClassesModelItems.getInstance().setClassType(program.getProgramName());
				// Each click adds the hosting activity to the app-wide collection.
				App.getInstance().programs.add(programsActivity);
			}
		});

		return convertView;
	}

	public static class ViewHolder {
		TextView txtDate;
		TextView txtTime;
		TextView txtCategory;
		TextView txtClassType;
		TextView txtTrainerName;
	}
}
