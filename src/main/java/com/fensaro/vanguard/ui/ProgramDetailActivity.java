/*
 * Shows the program that SearchReservationsModelItems holds as current, and lets the user share
 * it, open its class list, instructor bio or full description, and start booking. onCreate styles
 * the action bar and calls initUi, which fills the fields, copies the waitlist and availability
 * counts into fields, applies accent colors and then runs checkProgramAvailability to hide booking
 * or turn it into a waitlist request. The same counts decide the share item's visibility in
 * onCreateOptionsMenu. Booking goes to login when no member is logged in; otherwise it goes
 * through a waiver lookup whose callbacks lead to the waiver or member-selection screen, and each
 * of these exits adds this activity to App's programs list.
 */
package com.fensaro.vanguard.ui;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.Html;
import android.text.Spanned;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.fensaro.vanguard.R;
import com.fensaro.vanguard.app.App;
import com.fensaro.vanguard.comm.CommuncationHelper;
import com.fensaro.vanguard.data.ProgramCalenderItems;
import com.fensaro.vanguard.data.SearchClassesModelItems;
import com.fensaro.vanguard.data.SearchReservationsModelItems;
import com.fensaro.vanguard.dataobjects.transfer.ProgramList;
import com.fensaro.vanguard.dataobjects.transfer.ProgramWaiver;
import com.fensaro.vanguard.framework.Util;
import com.fensaro.vanguard.pref.CSIPreferences;
import com.fensaro.vanguard.presenter.ProgramWaiverPresenterImpl;
import com.fensaro.vanguard.services.ProgramWaivernteractorImpl;
import com.fensaro.vanguard.ui.viewlisteners.ProgramWaiverView;
import com.fensaro.vanguard.ui.widget.CustomDialog;
import com.fensaro.vanguard.utils.IconHelpers;
import com.fensaro.vanguard.utils.TotangoUtil;
import com.fensaro.vanguard.whitelabel.DynamicWhiteLabelColor;
import com.fensaro.vanguard.whitelabel.SetBackgroundImageTask;

import java.text.DecimalFormat;

public class ProgramDetailActivity extends Activity implements View.OnClickListener,
		ProgramWaiverView,CustomDialog.OnDialogActionListener {

	/**
	 * Set to true only by the waitlist branch of checkProgramAvailability, and passed on as the
	 * "isEnrollInWaitlist" extra to the waiver and member-selection screens.
	 */
	private boolean isEnrollInWaitlist;
	private Button book;
	private CustomDialog equipmentDialog;
	/**
	 * Members waiting, free member places and the waitlist cap, copied from the current program in
	 * initUi and read by both checkProgramAvailability and onCreateOptionsMenu.
	 */
	private int mMemWaiting, membAvailable, mWaitingMax;
	private Boolean isEnrollmentAllow;
	/**
	 * The non-member fee label, its spacer and its value; onNewIntent hides all three once a
	 * member is logged in.
	 */
	private TextView nonMemberFeeTxt,nonMemberFeeSpace,nonMemberFeeTxtInfo;
	private ImageView availblity;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_programs_detailview);
		equipmentDialog = new CustomDialog(this);
		String actionBar = "<font color='"
				+ DynamicWhiteLabelColor.getPrimaryTextColor() + "'>"
				+ "PROGRAM DETAILS" + "</font>";

		getActionBar().setTitle(Html.fromHtml(actionBar));
		getActionBar().setBackgroundDrawable(
				new ColorDrawable(Color.parseColor(DynamicWhiteLabelColor
						.getPrimaryBG())));
		getActionBar().setDisplayHomeAsUpEnabled(true);
		initUi();
	}

	/**
	 * Restarts the app when the activity is restored after the process was killed.
	 */
	@Override
	protected void onRestoreInstanceState(Bundle savedInstanceState) {
		super.onRestoreInstanceState(savedInstanceState);
		Util.restartApp(this);
		finish();
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		getMenuInflater().inflate(R.menu.class_detail, menu);
		IconHelpers.setMenuIcon(this, menu.findItem(R.id.menuID), "share_icon");
		// The counts come from initUi during onCreate. The share item is hidden when the program
		// is full (no waitlist cap and no places, or the waiters at or over a positive cap). It is
		// shown when places are open and nobody waits. It is hidden again when enrollment is
		// allowed with waiters under the cap, or when waiters exceed the cap. In any other case it
		// keeps the menu file's setting. Example: cap 5 with 5 waiting matches the first test, so
		// the item is hidden.
		if ((mWaitingMax <= 0 && membAvailable <= 0)||(mWaitingMax >0 && mMemWaiting >= mWaitingMax)) {
			menu.findItem(R.id.menuID).setVisible(false);
		} else if (isEnrollmentAllow && membAvailable > 0 && mMemWaiting <= 0) {
			menu.findItem(R.id.menuID).setVisible(true);
		} else if ((isEnrollmentAllow && (mMemWaiting < mWaitingMax))||(mMemWaiting > mWaitingMax)) {
			menu.findItem(R.id.menuID).setVisible(false);
		}
		return true;
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		switch (item.getItemId()) {
		case android.R.id.home:
			finish();
			return true;
		// Builds the share text from the program name, then " in <resource> at" or just " at" when
		// the resource is empty, then the site name from preferences. Example: "Swim", "Pool A"
		// and "Main" give "Swim in Pool A at Main".
		case R.id.menuID:
			ProgramList pr = SearchReservationsModelItems.getInstance().getCurrentProgramList();
			String resource = pr.getResource();
			String at = null;
			if (resource.isEmpty()) {
				at = " " + "at";
			} else {
				at = " " + "in" + " " + resource + " " + "at";
			}
			CSIPreferences prefs = new CSIPreferences(this);
			String siteName = prefs.getString("siteName");
			Util.onShareClick(this, pr.getProgramName() + at + " " + siteName);
			return true;
		}
		return false;
	}

	private void initUi() {
		CSIPreferences prefs = new CSIPreferences(this);
		// The login flag decides below whether the non-member fee row is shown.
		boolean loginValue = prefs.getBoolean("isMemberLogged");

		TextView tvPdTitle = (TextView) findViewById(R.id.tv_program_title);
		TextView tvPdTime = (TextView) findViewById(R.id.tv_pd_time);

		TextView tvPdProgramName = (TextView) findViewById(R.id.tv_pd_title);
		TextView tvPdAge = (TextView) findViewById(R.id.tv_pd_agerange_info);
		TextView tvPdSize = (TextView) findViewById(R.id.tv_pd_capacity_info);
		TextView tvPdLoc = (TextView) findViewById(R.id.tv_pd_location_info);
		TextView tvPdDateRange = (TextView) findViewById(R.id.tv_pd_programdate_info);
		TextView tvPdDaysOfWeek = (TextView) findViewById(R.id.tv_pd_dayofweek_info);
		TextView tvPdInstructor = (TextView) findViewById(R.id.tv_pd_instructor_info);
		TextView tvPdNumClasses = (TextView) findViewById(R.id.tv_pd_noofmeeting_info);
		TextView tvPdFee = (TextView) findViewById(R.id.tv_pd_memberfee_info);
		nonMemberFeeTxt = (TextView) findViewById(R.id.tv_pd_nonmemberfee);
		nonMemberFeeSpace = (TextView) findViewById(R.id.tv_space12);
		nonMemberFeeTxtInfo = (TextView) findViewById(R.id.tv_pd_nonmemberfee_info);
		availblity = (ImageView) 	findViewById(R.id.iv_availability_banner);
		
		tvPdTitle.setTextColor(Color.parseColor(DynamicWhiteLabelColor
				.getAccentTextColor()));
		tvPdTime.setTextColor(Color.parseColor(DynamicWhiteLabelColor
				.getAccentTextColor()));
		tvPdProgramName.setTextColor(Color.parseColor(DynamicWhiteLabelColor
				.getAccentTextColor()));

		tvPdAge.setTextColor(Color.parseColor(DynamicWhiteLabelColor
				.getAccentTextColor()));
		tvPdSize.setTextColor(Color.parseColor(DynamicWhiteLabelColor
				.getAccentTextColor()));
		tvPdLoc.setTextColor(Color.parseColor(DynamicWhiteLabelColor
				.getAccentTextColor()));
		tvPdDateRange.setTextColor(Color.parseColor(DynamicWhiteLabelColor
				.getAccentTextColor()));
		tvPdDaysOfWeek.setTextColor(Color.parseColor(DynamicWhiteLabelColor
				.getAccentTextColor()));
		tvPdInstructor.setTextColor(Color.parseColor(DynamicWhiteLabelColor
				.getAccentTextColor()));
		tvPdNumClasses.setTextColor(Color.parseColor(DynamicWhiteLabelColor
				.getAccentTextColor()));
		tvPdFee.setTextColor(Color.parseColor(DynamicWhiteLabelColor
				.getAccentTextColor()));
		nonMemberFeeTxt.setTextColor(Color.parseColor(DynamicWhiteLabelColor.getAccentTextColor()));
		nonMemberFeeSpace.setTextColor(Color.parseColor(DynamicWhiteLabelColor.getAccentTextColor()));
		nonMemberFeeTxtInfo.setTextColor(Color.parseColor(DynamicWhiteLabelColor.getAccentTextColor()));

		TextView tvPdDescription = (TextView) findViewById(R.id.tv_pd_description_info);
		book = (Button) findViewById(R.id.btn_programs_book);
		book.setBackgroundColor(Color.parseColor(DynamicWhiteLabelColor.getSecondaryBG()));
		RelativeLayout rl_programs_des = (RelativeLayout)findViewById(R.id.rl_programs_des);

		rl_programs_des.setBackgroundColor(getResources().getColor(R.color.color_white_transparent));
		rl_programs_des.setOnClickListener(this);
		book.setTextColor(Color.parseColor(DynamicWhiteLabelColor
				.getSecondaryTextColor()));
		book.setOnClickListener(this);

		// Every detail comes from the shared current program. From its own intent this screen
		// reads only "CourseGUID", and only when booking.
		ProgramList pr = SearchReservationsModelItems.getInstance().getCurrentProgramList();

		tvPdTitle.setText(pr.getProgramName() + " - "
				+ pr.getProgramCode());
		
		tvPdTime.setText(pr.getTimes());

		// Only this second name field is cut to 21 characters; a 30-character name shows its first
		// 21 here, while the title above keeps the full name plus code.
		if(pr.getProgramName().length() > 21){
			String nameforDoor = pr.getProgramName().substring(0, 21);
			tvPdProgramName.setText(nameforDoor);
		}else{
		tvPdProgramName.setText(pr.getProgramName());
		}
		tvPdAge.setText(pr.getAgeMin() + " - " + pr.getAgeMax() + " Years");
		tvPdSize.setText(pr.getMemberAvailable() + " of "
				+ pr.getMemberMax() + " Available");
		tvPdLoc.setText(pr.getResource());
		tvPdDateRange
				.setText(pr.getProgramStartDate()
						+ " - " + pr.getProgramEndDate());
		tvPdDaysOfWeek.setText(pr.getDaysOfWeeks());

		String tvInstructorStr = pr.getInstructor();
		// These must be stored before checkProgramAvailability runs at the end of this method,
		// because it reads only the fields.
		mMemWaiting = pr.getMemberWaiting();
		mWaitingMax = pr.getMemberWaitMax();
		membAvailable = pr.getMemberAvailable();
		isEnrollmentAllow = pr.isEnrollmentAllow();
		// With a null instructor the field keeps its layout text and gets no click listener.
		if (tvInstructorStr != null) {
			String bioUrl = pr.getBioUrl();
			// A TBA instructor or a missing or empty bio URL is shown as plain text with no click;
			// otherwise the name is underlined and opens the bio.
			if ("tba".equalsIgnoreCase(tvInstructorStr)
					|| bioUrl == null || bioUrl.length() == 0) {
				tvPdInstructor.setText(tvInstructorStr);
				tvPdInstructor.setOnClickListener(null);

			} else {
				tvPdInstructor.setText(Html.fromHtml("<u><i>" + tvInstructorStr
						+ "</i></u>"));
				tvPdInstructor.setOnClickListener(this);

			}
		}

		// The underlined meeting count is clickable and opens the class list in onClick.
		tvPdNumClasses.setText(Html.fromHtml("<u>"
				+ pr.getNumberOfMeetings()
				+ " Class lists</u>"));
		tvPdNumClasses.setOnClickListener(this);
		
		RelativeLayout view = (RelativeLayout)findViewById(R.id.rl_);
		// Fees are strings parsed with Double.parseDouble and printed to two decimals, so "12.5"
		// shows as "$12.50" and "0" as "$0.00"; a non-numeric fee throws NumberFormatException.
		DecimalFormat df = new DecimalFormat("#0.00");
		// A logged-in member sees only the member fee, with the non-member row gone; otherwise
		// both fees are shown.
		if (loginValue) {
			view.setVisibility(View.GONE);
			tvPdFee.setText("$" + df.format(Double.parseDouble(pr.getMemberFee())));
		} else {
			view.setVisibility(View.VISIBLE);
			nonMemberFeeTxtInfo.setText("$" + df.format(Double.parseDouble(pr.getNonMemberFee())));
			tvPdFee.setText("$" + df.format(Double.parseDouble(pr.getMemberFee())));
		}

		// Program detail may hold HTML, so it is parsed and turned back into a plain string, which
		// drops the markup; an empty detail shows "No Description". onClick repeats this
		// conversion for the description screen.
		if (pr.getProgramDetail().length() > 0) {
			Spanned sp = Html.fromHtml(String.valueOf(pr
					.getProgramDetail()));
			String actualText = sp.toString();
			tvPdDescription.setText(actualText);
		} else {
			tvPdDescription.setText("No Description");
		}
		// Availability is checked last, because it needs the book button and the stored counts,
		// and it may relabel or hide the button after the colors are applied.
		applyDyanmicWhiteLableColor();
		checkProgramAvailability();
	}

	/**
	 * Tests are tried in order, so the first match wins. With no cap and no places, or with
	 * waiters at or over a positive cap, the program is full: it shows the full banner and hides
	 * the book button and capacity row. Open places with no waiters leave normal booking. With
	 * waiters under the cap (e.g. 1 of 3), it shows the waitlist banner and relabels the button.
	 * If nothing matches, the button stays as it is and isEnrollInWaitlist keeps its default
	 * false.
	 */
	private void checkProgramAvailability() {
		if (mWaitingMax <= 0 && membAvailable <= 0) {
			RelativeLayout rlCapacity = (RelativeLayout) findViewById(R.id.rl_pd_capacity);
			availblity.setVisibility(View.VISIBLE);
			availblity.setImageResource(R.drawable.full);
			isEnrollInWaitlist = false;
			book.setVisibility(View.GONE);
			rlCapacity.setVisibility(View.GONE);
			// Dropping the listener as well as hiding the button keeps the book case in onClick
			// from being reached from this button.
			book.setOnClickListener(null);
		} else if (mWaitingMax > 0 && mMemWaiting >= mWaitingMax) {
			RelativeLayout rlCapacity = (RelativeLayout) findViewById(R.id.rl_pd_capacity);
			availblity.setVisibility(View.VISIBLE);
			availblity.setImageResource(R.drawable.full);
			isEnrollInWaitlist = false;
			book.setVisibility(View.GONE);
			rlCapacity.setVisibility(View.GONE);
			book.setOnClickListener(null);
		} else if (isEnrollmentAllow && membAvailable > 0 && mMemWaiting <= 0) {
			isEnrollInWaitlist = false;
		} else if (isEnrollmentAllow && (mMemWaiting < mWaitingMax)) {
			availblity.setVisibility(View.VISIBLE);
			availblity.setImageResource(R.drawable.waitlist);
			String btnAlias = getString(R.string.btn_wait_list);
			// The button text comes from the btn_wait_list string resource; the click handler
			// stays the same and only isEnrollInWaitlist changes what later screens receive.
			book.setText(btnAlias);
			isEnrollInWaitlist = true;
		}else if (isEnrollmentAllow && (mMemWaiting > mWaitingMax)) {
			RelativeLayout rlCapacity = (RelativeLayout) findViewById(R.id.rl_pd_capacity);
			availblity.setVisibility(View.VISIBLE);
			availblity.setImageResource(R.drawable.full);
			isEnrollInWaitlist = false;
			book.setVisibility(View.GONE);
			rlCapacity.setVisibility(View.GONE);
			book.setOnClickListener(null);
		}
	}

	/**
	 * Loads the background image into the root layout, fills the detail panel with the accent
	 * background, and gives the static labels and spacers the accent text color; initUi colors the
	 * value fields itself.
	 */
	private void applyDyanmicWhiteLableColor() {
		RelativeLayout rl = (RelativeLayout) findViewById(R.id.parent_relative);
		SetBackgroundImageTask bgTask = new SetBackgroundImageTask(rl);
		bgTask.execute();
		View rl_programsDetail = findViewById(R.id.rl_programs_detail);
		rl_programsDetail.setBackgroundColor(Color
				.parseColor(DynamicWhiteLabelColor.getAccentBG()));
		
		TextView space = (TextView) findViewById(R.id.tv_space1);
		TextView space2 = (TextView) findViewById(R.id.tv_space2);
		TextView space3 = (TextView) findViewById(R.id.tv_space3);
		TextView space7 = (TextView) findViewById(R.id.tv_space7);
		TextView space8 = (TextView) findViewById(R.id.tv_space8);
		TextView space9 = (TextView) findViewById(R.id.tv_space9);
		TextView space10 = (TextView) findViewById(R.id.tv_space10);
		TextView space11 = (TextView) findViewById(R.id.tv_space11);

		space.setTextColor(Color.parseColor(DynamicWhiteLabelColor.getAccentTextColor()));
		space2.setTextColor(Color.parseColor(DynamicWhiteLabelColor.getAccentTextColor()));
		space3.setTextColor(Color.parseColor(DynamicWhiteLabelColor.getAccentTextColor()));
		space7.setTextColor(Color.parseColor(DynamicWhiteLabelColor.getAccentTextColor()));
		space8.setTextColor(Color.parseColor(DynamicWhiteLabelColor.getAccentTextColor()));
		space9.setTextColor(Color.parseColor(DynamicWhiteLabelColor.getAccentTextColor()));
		space10.setTextColor(Color.parseColor(DynamicWhiteLabelColor.getAccentTextColor()));
		space11.setTextColor(Color.parseColor(DynamicWhiteLabelColor.getAccentTextColor()));

		TextView tvPdAgerange = (TextView) findViewById(R.id.tv_pd_agerange);
		TextView tvPhone = (TextView) findViewById(R.id.tv_pd_capacity);
		TextView tvPdLocation = (TextView) findViewById(R.id.tv_pd_location);
		TextView tvPdProgramdate = (TextView) findViewById(R.id.tv_pd_programdate);
		TextView tvPdDayofweek = (TextView) findViewById(R.id.tv_pd_dayofweek);
		TextView tvPdInstructor = (TextView) findViewById(R.id.tv_pd_instructor);
		TextView tvPdNoofmeeting = (TextView) findViewById(R.id.tv_pd_noofmeeting);
		TextView tvPdMemberFee = (TextView) findViewById(R.id.tv_pd_memberfee);
		TextView tvPdNonMemberFee = (TextView) findViewById(R.id.tv_pd_nonmemberfee);

		tvPdAgerange.setTextColor(Color
				.parseColor(DynamicWhiteLabelColor.getAccentTextColor()));
		tvPhone.setTextColor(Color.parseColor(DynamicWhiteLabelColor
				.getAccentTextColor()));
		tvPdLocation.setTextColor(Color.parseColor(DynamicWhiteLabelColor
				.getAccentTextColor()));
		tvPdProgramdate.setTextColor(Color.parseColor(DynamicWhiteLabelColor
				.getAccentTextColor()));
		tvPdDayofweek.setTextColor(Color.parseColor(DynamicWhiteLabelColor
				.getAccentTextColor()));
		tvPdInstructor.setTextColor(Color.parseColor(DynamicWhiteLabelColor
				.getAccentTextColor()));
		tvPdNoofmeeting.setTextColor(Color.parseColor(DynamicWhiteLabelColor
				.getAccentTextColor()));
		tvPdMemberFee.setTextColor(Color.parseColor(DynamicWhiteLabelColor
				.getAccentTextColor()));
		tvPdNonMemberFee.setTextColor(Color.parseColor(DynamicWhiteLabelColor
				.getAccentTextColor()));

	}

	@Override
	protected void onDestroy() {
		RelativeLayout rl = (RelativeLayout) findViewById(R.id.parent_relative);
		// Removes the background that SetBackgroundImageTask put on this layout in
		// applyDyanmicWhiteLableColor.
		rl.setBackgroundResource(0);
		super.onDestroy();
	}

	/**
	 * Runs when a new intent reaches this existing instance. The non-member fee views are hidden
	 * once a member is logged in, but are never shown again here.
	 */
	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		
		CSIPreferences prefs = new CSIPreferences(this);
		Boolean loginstatus = prefs.getBoolean("isMemberLogged");
		if(loginstatus){
			nonMemberFeeTxt.setVisibility(View.GONE);
			nonMemberFeeSpace.setVisibility(View.GONE);
			nonMemberFeeTxtInfo.setVisibility(View.GONE);
		}
		
		Bundle extras = intent.getExtras();
		Log.d("CSI", "Activities size is " + App.getInstance().activities.size());
		if (extras != null) {
			String favresource = extras.getString("startBooking");
			// "isLoggedIn" is written false for any intent that has extras, before the
			// "startBooking" check.
			prefs.addOrUpdateBoolean("isLoggedIn",false);
			// A "startBooking" extra marks program status in SearchClassesModelItems and goes
			// straight to member selection without the waiver lookup that the book button does.
			if(favresource!=null){
				SearchClassesModelItems.getInstance().setProgramStatus(true);;
				Intent intentNext = new Intent(ProgramDetailActivity.this,
						MemberSelectionActivity.class);
				intentNext.putExtra("isEnrollInWaitlist", isEnrollInWaitlist);
				startActivity(intentNext);
				App.getInstance().programs.add(this);
			}
		}

	}

	@Override
	public void onClick(View v) {

		switch (v.getId()) {

		// With no network the class-list tap does nothing; otherwise the program's schedule GUID
		// is passed as "scGuid".
		case R.id.tv_pd_noofmeeting_info:
			if (Util.checkNetworkStatus(this)) {
				ProgramList pr = SearchReservationsModelItems.getInstance()
						.getCurrentProgramList();
				Intent intentnumMeetings = new Intent(this,
						ProgramsClassesListActivty.class);
				intentnumMeetings.putExtra("scGuid", pr
						.getScheduleGuid());
				startActivity(intentnumMeetings);
			}
			break;

		case R.id.tv_pd_instructor_info:
			ProgramList pr = SearchReservationsModelItems.getInstance()
					.getCurrentProgramList();
			String bioUrl = pr.getBioUrl();
			// Only null is checked here, because initUi attaches this listener only for a
			// non-empty bio URL that is not "tba".
			if (bioUrl != null) {
				Intent intentbioUrl = new Intent(
						ProgramDetailActivity.this,
						InstructorDetailsActivity.class);
				intentbioUrl.putExtra("biourl", bioUrl);
				startActivity(intentbioUrl);
			}
			break;
		case R.id.btn_programs_book:
			CSIPreferences prefs = new CSIPreferences(ProgramDetailActivity.this);
			boolean status = prefs.getBoolean("isMemberLogged");
			Log.d("CSI", "Status" + status);
			ProgramList clList = SearchReservationsModelItems.getInstance().getCurrentProgramList();

			// The program name and resource are stored in ProgramCalenderItems on every tap,
			// before any network or login check.
			ProgramCalenderItems.getInstance().setShareclass(clList.getProgramName());
			ProgramCalenderItems.getInstance().setShareResource(clList.getResource());
			
			if (Util.checkNetworkStatus(this)) {
				TotangoUtil.getToTangoTouchEvent(this, "MobileMember__MM_ProgramReg_Book");
			}
			
			// Not logged in and online: opens login with extras naming the site and this detail
			// screen. With no network neither branch runs, so the tap only records the share data
			// above.
			if (!status && Util.checkNetworkStatus(this)) {

				Intent intent = new Intent(ProgramDetailActivity.this,
						LoginActivity.class);
				intent.putExtra("finish", "siteDetail");
				intent.putExtra("selectedSiteId", clList.getSiteId());
				intent.putExtra("programDetail", "detail");
				startActivity(intent);
				prefs.addOrUpdateBoolean("isLoggedIn",false);
				App.getInstance().programs.add(this);
			} else if (Util.checkNetworkStatus(this)) {
				// Logged in: a progress dialog stays up while the waiver is requested for the
				// launching intent's "CourseGUID". This activity is the presenter's
				// ProgramWaiverView, and getWaiverText, onNetworkError and showWaiverErrorMessage
				// each dismiss the dialog. With no GUID the dialog is closed at once and member
				// selection opens directly.
				App.getInstance().showProgressDialog("Loading..",this,false);
				ProgramWaiverPresenterImpl presenter = new ProgramWaiverPresenterImpl(new ProgramWaivernteractorImpl(new CommuncationHelper()), this);
				String courseGUID = getIntent().getExtras().getString("CourseGUID");
				if(courseGUID != null && courseGUID.length() > 0 )
				{
					presenter.getWaiverMessage(courseGUID);
				}
				else
				{
					App.getInstance().dismissProgressDialog();
					Intent intent = new Intent(this, MemberSelectionActivity.class);
					intent.putExtra("isEnrollInWaitlist", isEnrollInWaitlist);
					startActivity(intent);
					App.getInstance().programs.add(this);
				}
			}

			break;
		case R.id.rl_programs_des:
			ProgramList prDesc = SearchReservationsModelItems.getInstance().getCurrentProgramList();
			String description = null;
			// The same HTML-to-plain-text conversion as in initUi, so the description screen
			// matches the short view.
			if (prDesc.getProgramDetail().length() > 0) {
				Spanned sp = Html.fromHtml(String.valueOf(prDesc
						.getProgramDetail()));
				description = sp.toString();
			} else {
				description = "No Description";
			}
			Intent intent = new Intent(ProgramDetailActivity.this, DescriptionActivity.class);
			intent.putExtra("desc", description);
			startActivity(intent);
			break;

		default:
			break;

		}

	}

	/**
	 * A non-empty waiver marked to show online opens the waiver screen with its text. A null or
	 * empty waiver, or one not shown online, goes straight to member selection. Every path carries
	 * isEnrollInWaitlist and adds this activity to App's programs list.
	 */
	@Override
	public void getWaiverText(ProgramWaiver waiver) {
		App.getInstance().dismissProgressDialog();
		if(waiver.getProgramWaiver() != null && waiver.getProgramWaiver().length() > 0) 
		{
			if(waiver.isShowOnline())
			{
				Intent intent = new Intent(ProgramDetailActivity.this, ProgramWaiverActivity.class);
				intent.putExtra("isEnrollInWaitlist", isEnrollInWaitlist);
				intent.putExtra("Waiver", waiver.getProgramWaiver());
				startActivity(intent);		
				App.getInstance().programs.add(this);
			}
			else
			{
				Intent intent = new Intent(this, MemberSelectionActivity.class);
				intent.putExtra("isEnrollInWaitlist", isEnrollInWaitlist);
				startActivity(intent);
				App.getInstance().programs.add(this);
			}
		}
		else
		{
			Intent intent = new Intent(this, MemberSelectionActivity.class);
			intent.putExtra("isEnrollInWaitlist", isEnrollInWaitlist);
			startActivity(intent);
			App.getInstance().programs.add(this);
		}
	}
	/**
	 * Only the progress dialog is closed; the user stays on this screen and can tap book again.
	 */
	@Override
	public void onNetworkError() {
		App.getInstance().dismissProgressDialog();
	}

	@Override
	public void showWaiverErrorMessage(String erroeMessage) {
		App.getInstance().dismissProgressDialog();
		// A null message closes the progress dialog without an alert; otherwise the text appears
		// in the shared dialog with an OK button.
		if (erroeMessage != null) {
			equipmentDialog.showDialogCustom(0, R.string.lbl_dialog_title,
					erroeMessage, android.R.string.ok, -1, 0, -1);
		}
	}

	/**
	 * These dialog callbacks are empty, so closing the error dialog triggers nothing further.
	 */
	@Override
	public void actionOnCancel(int code) {
	}

	@Override
	public void actionOnOK(int code) {
	}

	@Override
	public void onDeviceBackPressed() {
	}
}
