/*
 * Shows the details of the program currently held in SearchReservationsModelItems, styled with the
 * white-label colors, and offers one of two actions. The "BookStatus" intent extra decides which
 * action appears. For a waitlisted entry, the cancel button opens a confirmation in classDialog;
 * confirming reaches actionOnOK, which sends the cancel request through
 * CancelProgramPresenterImpl. The result comes back through the BookReservationView callbacks,
 * which close the progress dialog and, on success, return RESULT_OK and close the screen. For any
 * other status, the book button opens ProgramsClassesListActivty for the program's schedule guid,
 * and tapping a named instructor opens InstructorDetailsActivity with the bio URL.
 */
package com.fensaro.vanguard.ui;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.Html;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.fensaro.vanguard.R;
import com.fensaro.vanguard.app.App;
import com.fensaro.vanguard.comm.CommuncationHelper;
import com.fensaro.vanguard.data.SearchReservationsModelItems;
import com.fensaro.vanguard.dataobjects.transfer.BookReservation;
import com.fensaro.vanguard.dataobjects.transfer.ProgramList;
import com.fensaro.vanguard.framework.Util;
import com.fensaro.vanguard.pref.CSIPreferences;
import com.fensaro.vanguard.presenter.CancelProgramPresenterImpl;
import com.fensaro.vanguard.services.CancelProgramInteractorImpl;
import com.fensaro.vanguard.ui.viewlisteners.BookReservationView;
import com.fensaro.vanguard.ui.widget.CustomDialog;
import com.fensaro.vanguard.utils.IconHelpers;
import com.fensaro.vanguard.whitelabel.DynamicWhiteLabelColor;
import com.fensaro.vanguard.whitelabel.SetBackgroundImageTask;

/**
 * Program Reservation detail
 * 
 */
public class ProgramReservationDetailActivity extends Activity
		implements View.OnClickListener, CustomDialog.OnDialogActionListener, BookReservationView {

	/**
	 * Shared by the cancel confirmation and the server error popup; the button ids passed to it
	 * decide which callback branch reacts.
	 */
	private CustomDialog classDialog;
	/**
	 * Supplies the "memId" value sent as the member id with the cancel request.
	 */
	private CSIPreferences pref;
	/**
	 * Only the exact value "Waitlisted" shows the cancel button; anything else, including null,
	 * shows the book button.
	 */
	private String bookingStatus;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_programs_detailview_reservation);

		getActionBar()
				.setTitle(Html.fromHtml("<font color='"
						+ DynamicWhiteLabelColor.getPrimaryTextColor()
						+ "'>PROGRAM DETAILS</font>"));
		getActionBar().setBackgroundDrawable(new ColorDrawable(
				Color.parseColor(DynamicWhiteLabelColor.getPrimaryBG())));
		getActionBar().setDisplayHomeAsUpEnabled(true);
		// The launching intent must carry extras, or getExtras() returns null here; a missing
		// "BookStatus" key only yields null, which falls to the book branch.
		this.bookingStatus = getIntent().getExtras().getString("BookStatus");
		classDialog = new CustomDialog(ProgramReservationDetailActivity.this);
		pref = new CSIPreferences(this);
		// Runs last because initUi reads bookingStatus, which was set just above.
		initUi();
	}

	@Override
	protected void onRestoreInstanceState(Bundle savedInstanceState) {
		super.onRestoreInstanceState(savedInstanceState);
		// A recreated instance never rebuilds its saved state; the app restarts and this screen
		// closes.
		Util.restartApp(this);
		finish();
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		switch (item.getItemId()) {
		case android.R.id.home:
			finish();
			return true;
		default:
			break;
		}

		return false;
	}

	/**
	 * Initiates all the views
	 */
	private void initUi() {
		RelativeLayout rl_reservation = (RelativeLayout) findViewById(R.id.program_reservation_main);

		// The background image is set asynchronously; onDestroy later clears it from this same
		// layout.
		new SetBackgroundImageTask(rl_reservation).execute();

		TextView tv_pr_site_name = (TextView) findViewById(R.id.tv_pr_site_name);
		TextView tv_pr_time = (TextView) findViewById(R.id.tv_pr_time_info);
		TextView tv_pr_name = (TextView) findViewById(R.id.tv_pr_name_info);
		TextView tv_pr_resource = (TextView) findViewById(R.id.tv_pr_resource_info);
		TextView tv_pr_date_range = (TextView) findViewById(R.id.tv_pr_date_range_info);
		TextView tv_pr_participant = (TextView) findViewById(R.id.tv_pr_participant_info);
		TextView tv_pr_days = (TextView) findViewById(R.id.tv_pr_days_info);
		TextView tv_pr_instructor = (TextView) findViewById(R.id.tv_pr_instructor_info);
		TextView tv_pr_duration = (TextView) findViewById(R.id.tv_pr_duration_info);

		Button btnBook = (Button) findViewById(R.id.btn_programs_book);
		Button btncancel = (Button) findViewById(R.id.btn_programs_cancel);

		IconHelpers.setThemedIconResource(this,
				(ImageView) findViewById(R.id.iv_location_icon), "ic_site");

		btnBook.setBackgroundColor(Color.parseColor(
				DynamicWhiteLabelColor.getSecondaryBG()));
		btnBook.setTextColor(Color.parseColor(
				DynamicWhiteLabelColor.getSecondaryTextColor()));
		btncancel.setBackgroundColor(Color.parseColor(
				DynamicWhiteLabelColor.getSecondaryBG()));
		btncancel.setTextColor(Color.parseColor(
				DynamicWhiteLabelColor.getSecondaryTextColor()));
		
		// The constant is on the left so a null status cannot throw. Only the visible button gets
		// this activity as its click listener.
		if ("Waitlisted".equals(bookingStatus)) {
			btncancel.setVisibility(View.VISIBLE);
			btnBook.setVisibility(View.GONE);
			btncancel.setOnClickListener(this);
		} else {
			btncancel.setVisibility(View.GONE);
			btnBook.setVisibility(View.VISIBLE);
			btnBook.setOnClickListener(this);
		}
		// Runs after the values are located but before they are filled; it sets accent colors on
		// labels, values and spacer views alike.
		setwhiteLabelColor();
		// The shared model must already hold the selected program; every value below is read from
		// that one object.
		ProgramList programList = SearchReservationsModelItems.getInstance()
				.getCurrentProgramList();

		tv_pr_site_name.setText(programList.getSiteName());
		// Set here instead of in setwhiteLabelColor, because that method does not cover the site
		// name view.
		tv_pr_site_name.setTextColor(Color.parseColor(
				DynamicWhiteLabelColor.getAccentTextColor()));
		tv_pr_time.setText(programList.getTimes());
		tv_pr_name.setText(programList.getProgramName());
		tv_pr_resource.setText(programList.getResource());
		tv_pr_participant.setText(programList.getParticipant());

		tv_pr_date_range.setText(programList.getProgramStartDate());
		tv_pr_duration.setText(programList.getDuration());
		tv_pr_days.setText(programList.getDaysOfWeeks());

		String instructor = programList.getInstructor();
		// "TBA" in any case, or null, is shown as plain text and is not clickable; any other value
		// is rendered as HTML and opens the instructor bio on tap.
		if (instructor == null || instructor.equalsIgnoreCase("tba")) {
			tv_pr_instructor.setText(instructor);
			tv_pr_instructor.setOnClickListener(null);
		} else {
			tv_pr_instructor.setText(Html.fromHtml(instructor));
			tv_pr_instructor.setOnClickListener(this);
		}
	}

	/**
	 * Gives the detail container the accent background and gives every label, value and spacer
	 * TextView the accent text color. The value views found again by id here are the same ones
	 * initUi filled.
	 */
	private void setwhiteLabelColor(){
		findViewById(R.id.rl_programs_detail).
		setBackgroundColor(Color.parseColor(DynamicWhiteLabelColor.getAccentBG()));
		
		TextView tv_pr_time = (TextView) findViewById(R.id.tv_pr_time);
		TextView tv_pr_name = (TextView) findViewById(R.id.tv_pr_name);
		TextView tv_pr_resource = (TextView) findViewById(R.id.tv_pr_resource);
		TextView tv_pr_date_range = (TextView) findViewById(R.id.tv_pr_date_range);
		TextView tv_pr_participant = (TextView) findViewById(R.id.tv_pr_participant);
		TextView tv_pr_days = (TextView) findViewById(R.id.tv_pr_days);
		TextView tv_pr_instructor = (TextView) findViewById(R.id.tv_pr_instructor);
		TextView tv_pr_duration = (TextView) findViewById(R.id.tv_pr_duration);
		
		TextView tv_pr_nameinfo = (TextView) findViewById(R.id.tv_pr_name_info);
		TextView tv_pr_participant_info = (TextView) findViewById(R.id.tv_pr_participant_info);
		TextView tv_pr_date_range_info = (TextView) findViewById(R.id.tv_pr_date_range_info);
		TextView tv_pr_time_info = (TextView) findViewById(R.id.tv_pr_time_info);
		TextView tv_pr_duration_info = (TextView) findViewById(R.id.tv_pr_duration_info);
		TextView tv_pr_days_info = (TextView) findViewById(R.id.tv_pr_days_info);
		TextView tv_pr_instructor_info = (TextView) findViewById(R.id.tv_pr_instructor_info);
		TextView tv_pr_resource_info = (TextView) findViewById(R.id.tv_pr_resource_info);
		
		TextView space1 = (TextView) findViewById(R.id.tv_space1);
		TextView space2 = (TextView) findViewById(R.id.tv_space2);
		TextView space3 = (TextView) findViewById(R.id.tv_space3);
		TextView space4 = (TextView) findViewById(R.id.tv_space4);
		TextView space5 = (TextView) findViewById(R.id.tv_space5);
		TextView space6 = (TextView) findViewById(R.id.tv_space6);
		TextView space7 = (TextView) findViewById(R.id.tv_space7);
		TextView space8 = (TextView) findViewById(R.id.tv_space8);
		
		tv_pr_name.setTextColor(Color.parseColor(
				DynamicWhiteLabelColor.getAccentTextColor()));
		tv_pr_time.setTextColor(Color.parseColor(
				DynamicWhiteLabelColor.getAccentTextColor()));
		tv_pr_participant.setTextColor(Color.parseColor(
				DynamicWhiteLabelColor.getAccentTextColor()));
		tv_pr_date_range.setTextColor(Color.parseColor(
				DynamicWhiteLabelColor.getAccentTextColor()));
		tv_pr_duration.setTextColor(Color.parseColor(
				DynamicWhiteLabelColor.getAccentTextColor()));
		tv_pr_days.setTextColor(Color.parseColor(
				DynamicWhiteLabelColor.getAccentTextColor()));
		tv_pr_resource.setTextColor(Color.parseColor(
				DynamicWhiteLabelColor.getAccentTextColor()));
		
		tv_pr_nameinfo.setTextColor(Color.parseColor(
				DynamicWhiteLabelColor.getAccentTextColor()));
		tv_pr_participant_info.setTextColor(Color.parseColor(
				DynamicWhiteLabelColor.getAccentTextColor()));
		tv_pr_date_range_info.setTextColor(Color.parseColor(
				DynamicWhiteLabelColor.getAccentTextColor()));
		tv_pr_time_info.setTextColor(Color.parseColor(
				DynamicWhiteLabelColor.getAccentTextColor()));
		tv_pr_duration_info.setTextColor(Color.parseColor(
				DynamicWhiteLabelColor.getAccentTextColor()));
		tv_pr_days_info.setTextColor(Color.parseColor(
				DynamicWhiteLabelColor.getAccentTextColor()));
		tv_pr_instructor_info.setTextColor(Color.parseColor(
				DynamicWhiteLabelColor.getAccentTextColor()));
		tv_pr_resource_info.setTextColor(Color.parseColor(
				DynamicWhiteLabelColor.getAccentTextColor()));
		
		tv_pr_instructor.setTextColor(Color.parseColor(
				DynamicWhiteLabelColor.getAccentTextColor()));
		
		space1.setTextColor(Color.parseColor(
				DynamicWhiteLabelColor.getAccentTextColor()));
		space2.setTextColor(Color.parseColor(
				DynamicWhiteLabelColor.getAccentTextColor()));
		space3.setTextColor(Color.parseColor(
				DynamicWhiteLabelColor.getAccentTextColor()));
		space4.setTextColor(Color.parseColor(
				DynamicWhiteLabelColor.getAccentTextColor()));
		space5.setTextColor(Color.parseColor(
				DynamicWhiteLabelColor.getAccentTextColor()));
		space6.setTextColor(Color.parseColor(
				DynamicWhiteLabelColor.getAccentTextColor()));
		space7.setTextColor(Color.parseColor(
				DynamicWhiteLabelColor.getAccentTextColor()));		
		space8.setTextColor(Color.parseColor(
				DynamicWhiteLabelColor.getAccentTextColor()));
		
	}
	@Override
	protected void onDestroy() {
		// Removes the background set by SetBackgroundImageTask before the activity is torn down.
		RelativeLayout rl_reservation = (RelativeLayout) findViewById(R.id.program_reservation_main);
		rl_reservation.setBackgroundResource(0);
		super.onDestroy();
	}

	@Override
	public void onClick(View v) {

		switch (v.getId()) {
		case R.id.btn_programs_book:
			// Without network this branch does nothing further here.
			if (Util.checkNetworkStatus(this)) {
				ProgramList currentProgramList = SearchReservationsModelItems
						.getInstance().getCurrentProgramList();
				Intent intent = new Intent(
						ProgramReservationDetailActivity.this,
						ProgramsClassesListActivty.class);
				// The class list screen reads this "scGuid" extra to request its classes.
				intent.putExtra("scGuid", currentProgramList.getScheduleGuid());
				startActivity(intent);
				// This activity is recorded in the app-wide programs collection after the class
				// list is started.
				App.getInstance().programs.add(this);
			}

			break;

		case R.id.btn_programs_cancel:
			// Ids 10000001 and 10000002 come back to actionOnCancel and actionOnOK, which match
			// them to the No and Yes buttons of this prompt.
			classDialog.showDialogCustom(0, R.string.lbl_dialog_title,
					getString(R.string.msg_cancel_program), R.string.rb_no,
					R.string.rb_yes, 10000001,
					10000002);
			break;
		// Reached only when the instructor is neither null nor "TBA", since only then is this
		// listener attached in initUi. A null bio URL leaves the tap with no effect.
		case R.id.tv_pr_instructor_info:
			String biourl = SearchReservationsModelItems.getInstance()
					.getCurrentProgramList().getBioUrl();
			if (biourl != null) {

				Intent instructorIntent = new Intent(
						ProgramReservationDetailActivity.this,
						InstructorDetailsActivity.class);
				instructorIntent.putExtra("biourl", biourl);
				startActivity(instructorIntent);
			}
			break;
		default:
			break;
		}
	}

	@Override
	public void actionOnCancel(int buttonID) {
		// Only the cancel-confirmation id shows the toast; the error popup uses other ids and is
		// ignored here.
		if (buttonID == 10000001) {
			Toast.makeText(this, "No", Toast.LENGTH_LONG).show();
		}

	}

	@Override
	public void actionOnOK(int buttonID) {
		// The error popup's buttons use ids 0 and -1, so only the confirmation's Yes sends the
		// cancel request.
		if (buttonID == 10000002) {
			// A new presenter is built on each confirmation, with this activity as the view that
			// receives the result.
			CancelProgramPresenterImpl presenter = new CancelProgramPresenterImpl(
					new CancelProgramInteractorImpl(new CommuncationHelper()),
					this);
			ProgramList currentProgramList = SearchReservationsModelItems
					.getInstance().getCurrentProgramList();
			if (Util.checkNetworkStatus(ProgramReservationDetailActivity.this)) {
				// The progress dialog appears only when the request is actually sent; each of the
				// three result callbacks below dismisses it.
				App.getInstance().showProgressDialog("Loading..", this, false);
				presenter.cancelProgram(currentProgramList.getScheduleGuid(),
						pref.getString("memId"));
			}
		}
	}

	@Override
	public void onDeviceBackPressed() {
	}

	@Override
	public void onBookReservationSuccess(BookReservation bookreservation) {
		App.getInstance().dismissProgressDialog();
		// Only the string "true" counts as success; any other value leaves the screen open with no
		// message, though the progress dialog is already gone.
		if (bookreservation.getValue().equals("true")) {
			Toast.makeText(this, "Cancel Booking Successful",
					Toast.LENGTH_SHORT).show();
			// Lets a caller that started this screen for a result know that the reservation was
			// cancelled.
			setResult(RESULT_OK);
			finish();
		}
	}

	@Override
	public void onNetworkErrorBookReservation() {
		// A network failure only closes the progress dialog; no message is shown from here.
		App.getInstance().dismissProgressDialog();

	}

	@Override
	public void showErrorMessageBookReservation(String errorMessage) {
		App.getInstance().dismissProgressDialog();
		// A null message only closes the progress dialog; otherwise the text appears in a
		// single-button popup whose ids match neither action branch.
		if (errorMessage != null) {
			classDialog.showDialogCustom(0, R.string.lbl_dialog_title,
					errorMessage, android.R.string.ok, -1, 0, -1);
		}
	}
}
