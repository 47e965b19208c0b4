/*
 * Lists the people who can be enrolled in the program held by SearchReservationsModelItems, lets
 * the user pick one, and then prepares that person's booking. onCreate asks ProgramsPresenterImpl
 * for the buddies of the program's service, and getBuddyList fills the list and mBuddyList in the
 * same order. onClick stores the chosen memberID and starts a chain of calls: clearCartPrograms,
 * then onClearProgramCartSuccess asks for validation, then onProgramValidSuccess opens
 * AdditionalInfoActivity. A progress dialog is shown before each request and is dismissed by
 * whichever result callback ends the chain.
 */
package com.fensaro.vanguard.ui;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.Html;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.fensaro.vanguard.R;
import com.fensaro.vanguard.app.App;
import com.fensaro.vanguard.comm.CommuncationHelper;
import com.fensaro.vanguard.data.ProgramCalenderItems;
import com.fensaro.vanguard.data.SearchReservationsModelItems;
import com.fensaro.vanguard.dataobjects.transfer.BuddyList;
import com.fensaro.vanguard.dataobjects.transfer.CourseList;
import com.fensaro.vanguard.dataobjects.transfer.ProgramCategory;
import com.fensaro.vanguard.dataobjects.transfer.ProgramFiler;
import com.fensaro.vanguard.dataobjects.transfer.ProgramList;
import com.fensaro.vanguard.dataobjects.transfer.ProgramValidations;
import com.fensaro.vanguard.dataobjects.transfer.SiteList;
import com.fensaro.vanguard.dataobjects.transfer.UdfList;
import com.fensaro.vanguard.framework.Util;
import com.fensaro.vanguard.presenter.ProgramsPresenterImpl;
import com.fensaro.vanguard.presenter.ValidateMembersForProgramPresenterImpl;
import com.fensaro.vanguard.services.ProgramsInteractorImpl;
import com.fensaro.vanguard.services.ValidateMembersForProgInteractorImpl;
import com.fensaro.vanguard.ui.viewlisteners.ProgramValidView;
import com.fensaro.vanguard.ui.viewlisteners.ProgramsView;
import com.fensaro.vanguard.ui.widget.CustomDialog;
import com.fensaro.vanguard.whitelabel.DynamicWhiteLabelColor;
import com.fensaro.vanguard.whitelabel.SetBackgroundImageTask;

import java.util.ArrayList;
import java.util.List;

/**
 * Chooses who is enrolled in the current program of SearchReservationsModelItems. The member's
 * sub-members and buddies are listed; Next clears the cart, validates the chosen member for the
 * program and goes on to AdditionalInfoActivity.
 */
public class MemberSelectionActivity extends Activity implements View.OnClickListener,
		CustomDialog.OnDialogActionListener, ProgramsView, ProgramValidView {

	/**
	 * Read from the "isEnrollInWaitlist" extra, defaulting to false, and used both in validation
	 * and in the next screen's intent.
	 */
	private boolean isEnrollInWaitlist;
	/**
	 * Set in onClick and read later, in onClearProgramCartSuccess and onProgramValidSuccess, after
	 * the asynchronous cart clear has finished.
	 */
	private String memberID;
	private ListView mListView;
	private ArrayAdapter<String> mMemberAdapter;
	/**
	 * Kept in step with mMemberAdapter, so row i shows the name of mBuddyList entry i. It starts
	 * empty, so a tap on Next before the buddies arrive finds no checked row and shows the toast.
	 */
	private List<BuddyList> mBuddyList = new ArrayList<BuddyList>();
	private ValidateMembersForProgramPresenterImpl validatePresenter;
	private CustomDialog programDialog;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_member_selection);
		// Shows server error messages from showProgramErrorMessage.
		programDialog = new CustomDialog(this);
		isEnrollInWaitlist = getIntent().getBooleanExtra("isEnrollInWaitlist", false);
		setwhiteLabelColor();
		getActionBar().setDisplayHomeAsUpEnabled(true);

		// One member is enrolled at a time, so the list allows a single choice.
		mMemberAdapter = new ArrayAdapter<String>(this, android.R.layout.simple_list_item_single_choice);
		mListView = (ListView) findViewById(R.id.lv_members);
		mListView.setChoiceMode(ListView.CHOICE_MODE_SINGLE);
		mListView.setAdapter(mMemberAdapter);
		findViewById(R.id.btn_next).setOnClickListener(this);

		validatePresenter = new ValidateMembersForProgramPresenterImpl(this,
				new ValidateMembersForProgInteractorImpl(new CommuncationHelper()));
		// Without a network connection no request is sent and the list stays empty.
		if (Util.checkNetworkStatus(this)) {
			App.getInstance().showProgressDialog("Loading..", MemberSelectionActivity.this, false);
			// The result comes back through this activity as ProgramsView, in getBuddyList, or in
			// onProgramResponseFailed or onNetworkError.
			new ProgramsPresenterImpl(this, new ProgramsInteractorImpl(new CommuncationHelper()))
					.getBuddies(SearchReservationsModelItems.getInstance().getCurrentProgramList().getServiceGuid());
		}
	}

	/**
	 * Any recreation from saved state restarts the app and closes this screen instead of
	 * rebuilding it.
	 */
	@Override
	protected void onRestoreInstanceState(Bundle savedInstanceState) {
		super.onRestoreInstanceState(savedInstanceState);
		Util.restartApp(this);
		finish();
	}

	/**
	 * Color.parseColor throws IllegalArgumentException if a white-label colour string cannot be
	 * parsed.
	 */
	private void setwhiteLabelColor() {
		new SetBackgroundImageTask((RelativeLayout) findViewById(R.id.parent_relative)).execute();
		getActionBar().setBackgroundDrawable(new ColorDrawable(Color.parseColor(DynamicWhiteLabelColor.getPrimaryBG())));
		getActionBar().setTitle(Html.fromHtml("<font color='" + DynamicWhiteLabelColor.getPrimaryTextColor() + "'>BOOKING PROCESS</font>"));
		TextView desc = (TextView) findViewById(R.id.desc);
		desc.setBackgroundColor(Color.parseColor(DynamicWhiteLabelColor.getAccentBG()));
		desc.setTextColor(Color.parseColor(DynamicWhiteLabelColor.getAccentTextColor()));
		Button btnNext = (Button) findViewById(R.id.btn_next);
		btnNext.setTextColor(Color.parseColor(DynamicWhiteLabelColor.getSecondaryTextColor()));
		btnNext.setBackgroundColor(Color.parseColor(DynamicWhiteLabelColor.getSecondaryBG()));
	}

	@Override
	public void onClick(View v) {
		// In single-choice mode this is INVALID_POSITION until a row has been checked.
		int pos = mListView.getCheckedItemPosition();
		if (pos == ListView.INVALID_POSITION) {
			Toast.makeText(this, "Please select a member", Toast.LENGTH_LONG).show();
			return;
		}
		// The checked position can index mBuddyList because getBuddyList adds the names in list
		// order.
		memberID = mBuddyList.get(pos).getMemberID();
		// Without a network connection the memberID is stored, but no request is made and the
		// screen stays as it is.
		if (Util.checkNetworkStatus(this)) {
			App.getInstance().showProgressDialog("Loading..", MemberSelectionActivity.this, false);
			// The cart is emptied first; the member is validated once it is clear.
			validatePresenter.clearCartPrograms();
		}
	}

	@Override
	public void getBuddyList(List<BuddyList> buddyList) {
		// mBuddyList now refers to the server's list, so later positions index this list.
		App.getInstance().dismissProgressDialog();
		mBuddyList = buddyList;
		// Clearing first keeps a repeated response from adding duplicate rows.
		mMemberAdapter.clear();
		for (BuddyList buddy : buddyList) {
			mMemberAdapter.add(buddy.getName());
		}
	}

	@Override
	public void onClearProgramCartSuccess(String response) {
		// The progress dialog from onClick is still showing here. It is dismissed by
		// onProgramValidSuccess or by one of the error callbacks.
		validatePresenter.getValidateMembersForProgramPresenter(
				SearchReservationsModelItems.getInstance().getCurrentProgramList().getScheduleGuid(), memberID, isEnrollInWaitlist);
	}

	@Override
	public void onProgramValidSuccess(ProgramValidations programValidations) {
		App.getInstance().dismissProgressDialog();
		ProgramList program = SearchReservationsModelItems.getInstance().getCurrentProgramList();
		// OrderSummaryActivity adds the program's classes to the calendar for this module.
		ProgramCalenderItems.getInstance().setModuleFrom("Program");
		App.getInstance().programs.add(this);
		Intent intent = new Intent(this, AdditionalInfoActivity.class);
		// The key is spelled "isEnrollinWaitList" here, unlike the key read in onCreate.
		// AdditionalInfoActivity must read this spelling.
		intent.putExtra("isEnrollinWaitList", isEnrollInWaitlist);
		intent.putExtra("memberID", memberID);
		intent.putExtra("SiteName", program.getSiteName());
		intent.putExtra("ProgramName", program.getProgramName());
		intent.putExtra("Time", program.getTimes());
		intent.putExtra("Date", program.getProgramStartDate());
		startActivity(intent);
	}

	@Override
	public void showProgramErrorMessage(String errorMessage) {
		App.getInstance().dismissProgressDialog();
		// A null message only dismisses the progress dialog, and nothing is shown.
		if (errorMessage != null) {
			programDialog.showDialogCustom(0, R.string.lbl_dialog_title, errorMessage, android.R.string.ok, -1, 0, -1);
		}
	}

	/**
	 * A NeedAuthorization message is followed by onProgramValidSuccess, so it is shown as a toast
	 * that outlasts this screen.
	 */
	@Override
	public void showProgramMessage(String message) {
		App.getInstance().dismissProgressDialog();
		if (message != null) {
			Toast.makeText(this, message, Toast.LENGTH_LONG).show();
		}
	}

	@Override
	public void onProgramResponseFailed() {
		App.getInstance().dismissProgressDialog();
	}

	@Override
	public void onNetworkError() {
		App.getInstance().dismissProgressDialog();
	}

	@Override
	public void onGetSiteInfoSuccess(ArrayList<SiteList> sites) {
		Log.d("CSI", "PMD issue");
	}

	@Override
	public void getCategoriesSuccess(List<ProgramCategory> categories) {
		Log.d("CSI", "PMD issue");
	}

	@Override
	public void getCourseList(List<CourseList> courses) {
		Log.d("CSI", "PMD issue");
	}

	@Override
	public void getProgramList(List<ProgramList> programs) {
		Log.d("CSI", "PMD issue");
	}

	@Override
	public void getUdfList(List<UdfList> udfs) {
		Log.d("CSI", "PMD issue");
	}

	@Override
	public void getInstructorsSuccess(List<ProgramFiler> instructorList) {
		Log.d("CSI", "PMD issue");
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		if (item.getItemId() == android.R.id.home) {
			finish();
			return true;
		}
		return false;
	}

	@Override
	public void actionOnOK(int dialogId) {
	}

	@Override
	public void actionOnCancel(int dialogId) {
	}

	@Override
	public void onDeviceBackPressed() {
	}
}
