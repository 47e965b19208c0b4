/*
 * Shows the member's reservations as a list grouped by day, in one of three modes chosen from the
 * launching Intent: camps, programs, or general reservations. onCreate reads the extras and styles
 * the screen. initUi then builds a presenter and three adapters, and setDisplayItems picks the
 * mode, shows a progress dialog and asks the presenter for data over the date range held by the
 * SearchReservationsModelItems singleton. The presenter answers through one of the on*Success
 * callbacks, which sort the items by start time, open a section header at each change of calendar
 * day, and dismiss the dialog; an empty result closes the screen with a toast. Item clicks are
 * routed by the isCamp and isProgram flags to the matching detail screen, and in programs mode
 * selecDays must be filled before the request so that onGetProgramSuccess can filter by weekday.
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
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.fensaro.vanguard.R;
import com.fensaro.vanguard.app.App;
import com.fensaro.vanguard.comm.CommuncationHelper;
import com.fensaro.vanguard.data.SearchReservationsModelItems;
import com.fensaro.vanguard.dataobjects.transfer.Camps;
import com.fensaro.vanguard.dataobjects.transfer.MemberInfo;
import com.fensaro.vanguard.dataobjects.transfer.MyaccountsReservationsInfo;
import com.fensaro.vanguard.dataobjects.transfer.ProgramClassList;
import com.fensaro.vanguard.dataobjects.transfer.ProgramList;
import com.fensaro.vanguard.dataobjects.transfer.Providers;
import com.fensaro.vanguard.framework.Util;
import com.fensaro.vanguard.presenter.MyAccountsPresenter;
import com.fensaro.vanguard.presenter.MyAccountsPresenterImpl;
import com.fensaro.vanguard.services.MyAccountsInteractorImpl;
import com.fensaro.vanguard.ui.adapter.CampsAdapter;
import com.fensaro.vanguard.ui.adapter.CustomAdapter;
import com.fensaro.vanguard.ui.adapter.MyAccountsProgramsAdapter;
import com.fensaro.vanguard.ui.viewlisteners.MyAccountsView;
import com.fensaro.vanguard.utils.CalenderUtils;
import com.fensaro.vanguard.whitelabel.DynamicWhiteLabelColor;
import com.fensaro.vanguard.whitelabel.SetBackgroundImageTask;

import java.net.URL;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * Acts as the presenter's view, so the result callbacks below land here, and as the list's click
 * listener.
 */
public class ReservatonsSectionedActivity extends Activity implements
		MyAccountsView, AdapterView.OnItemClickListener {
	/**
	 * Adapter for the general reservation modes, where each header row is followed by a normal row
	 * for the same object.
	 */
	private CustomAdapter searchReservationsAdapter;
	/**
	 * Holds the latest reservation callback list so sortTimeStamp can sort it in place.
	 */
	private List<MyaccountsReservationsInfo> classesLists;
	private List<Camps> campsLists;
	/**
	 * Programs that passed the weekday filter, with rewritten start and end timestamps; cleared at
	 * the start of each program result.
	 */
	private List<ProgramList> programLists = new ArrayList<ProgramList>();
	private MyAccountsPresenter myAccnPresenter;
	private CampsAdapter campsAdapter;
	private MyAccountsProgramsAdapter programsAdapter;
	/**
	 * Set by setDisplayItems and read by onItemClick to decide which adapter the clicked position
	 * belongs to.
	 */
	private boolean isCamp;
	private boolean isProgram;
	private String moduleName;
	private String moduleNameText;
	private String endTag;
	private String url;
	/**
	 * Three-letter English weekday names ("Sun" to "Sat") covered by the search range;
	 * dayExistsInList matches against them, so duplicate entries from repeated loads do not change
	 * its result.
	 */
	private ArrayList<String> selecDays = new ArrayList<String>();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_sectioned_reserved_list);
		// Must run before initUi, because setDisplayItems branches on moduleNameText and passes
		// moduleName, url and endTag to the presenter.
		getBundleValues();
		// The title is wrapped in a font tag so Html.fromHtml applies the white-label primary text
		// colour.
		getActionBar().setTitle(
				Html.fromHtml("<font color='"
						+ DynamicWhiteLabelColor.getPrimaryTextColor() + "'>"
						+ "RESERVATIONS" + "</font>"));
		getActionBar().setBackgroundDrawable(
				new ColorDrawable(Color.parseColor(DynamicWhiteLabelColor
						.getPrimaryBG())));
		getActionBar().setDisplayHomeAsUpEnabled(true);
		RelativeLayout ll01 = (RelativeLayout) findViewById(R.id.LinearLayout01);
		new SetBackgroundImageTask(ll01).execute(new URL[] {});

		initUi();
	}

	@Override
	protected void onRestoreInstanceState(Bundle savedInstanceState) {
		super.onRestoreInstanceState(savedInstanceState);
		Util.restartApp(this);
		finish();
	}

	/**
	 * Copies the launch extras into fields and labels the header button with the upper-cased
	 * module name. With no extras, every field stays null and setDisplayItems falls through to the
	 * general reservations branch, because equalsIgnoreCase(null) is false.
	 */
	private void getBundleValues() {
		Bundle extras = getIntent().getExtras();
		if (extras != null) {
			moduleName = extras.getString("selectedModule");
			endTag = extras.getString("endtag");
			moduleNameText = extras.getString("selectedModuleName");
			Button headerText = (Button) findViewById(R.id.btn_module);
			headerText.setText(moduleNameText.toUpperCase(Locale.ENGLISH));
			headerText.setTextColor(Color.parseColor(DynamicWhiteLabelColor
					.getAccentTextColor()));
			headerText.setBackgroundColor(Color
					.parseColor(DynamicWhiteLabelColor.getAccentBG()));
			url = extras.getString("url");
		}
	}

	/**
	 * Appends the weekday name of the start date and of each of the next days dates, so days + 1
	 * entries. For example, a Monday start with days = 2 adds Mon, Tue, Wed. A start date that
	 * fails to parse adds nothing.
	 */
	private void getsDaysBetween(String date, int days) {

		SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd", Locale.ENGLISH);
		SimpleDateFormat simpleDateformat = new SimpleDateFormat("EEE", Locale.ENGLISH);

		Calendar calendar = Calendar.getInstance();
		try {
			Date apptStartTime = sdf.parse(date);
			for (int i = 0; i <= days; i++) {
				// The calendar is reset to the start date on every pass, so adding i gives the
				// offset from the start rather than a running total.
				calendar.setTime(apptStartTime);
				calendar.add(Calendar.DATE, i);
				String c = simpleDateformat.format(calendar.getTime());
				selecDays.add(c);
			}
		} catch (ParseException e) {
			e.printStackTrace();
		}
	}

	/**
	 * Whole days between two yyyy-MM-dd strings, found by dividing the millisecond gap by one day
	 * and truncating. A date six days later gives 6, the same day gives 0, and an earlier second
	 * date gives a negative number. The result is 0 if either string fails to parse.
	 */
	public int calculateDays(String dateEarly, String dateLater) {
		SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd", Locale.ENGLISH);
		int difference = 0;
		try {
			Date startDate = sdf.parse(dateEarly);
			Date endDate = sdf.parse(dateLater);

			// 86400 * 1000 is 86,400,000 ms, which still fits in an int.
			difference = (int) ((endDate.getTime() - startDate.getTime()) / (86400 * 1000));
		} catch (ParseException e) {
			e.printStackTrace();
		}
		return difference;
	}

	/**
	 * Turns an ISO-style local timestamp into a 12-hour clock string, for example "...T14:05:00"
	 * becomes "02:05 PM". getDuration parses the same "hh:mm a" pattern back.
	 */
	String parseTime(String startTime) {
		SimpleDateFormat inputFormat = new SimpleDateFormat(
				"yyyy-MM-dd'T'HH:mm:ss", Locale.ENGLISH);
		SimpleDateFormat outputFormat = new SimpleDateFormat("hh:mm a", Locale.ENGLISH);

		Date date = null;
		try {
			date = inputFormat.parse(startTime);
		} catch (ParseException e) {
			e.printStackTrace();
		}
		return outputFormat.format(date);
	}

	/**
	 * strTime and duration are both minutes. For example, a start of 570 and a duration of 90 give
	 * 660, so hours = 11 and minutes = 0, and the time part is built from those. The result joins
	 * the date part of stDate with "T" and that time, so it matches the input pattern used by
	 * parseTime and the sort comparators.
	 */
	String parseProgramEndTime(String strTime, String stDate, String duration) {
		int intTime = Integer.parseInt(strTime) + Integer.parseInt(duration);
		int hours = intTime / 60; // since both are ints, you get an int
		int minutes = intTime % 60;
		String timeString = CalenderUtils.checkDigit(hours) + ":" + CalenderUtils.checkDigit(minutes) + ":00";
		SimpleDateFormat inputFormat = new SimpleDateFormat(
				"yyyy-MM-dd'T'HH:mm:ss", Locale.ENGLISH);
		SimpleDateFormat outputFormat = new SimpleDateFormat("yyyy-MM-dd", Locale.ENGLISH);

		Date date = null;
		try {
			date = inputFormat.parse(stDate);
		} catch (ParseException e) {
			e.printStackTrace();
		}
		return outputFormat.format(date) + "T" + timeString;
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode,
			Intent data) {

		super.onActivityResult(requestCode, resultCode, data);
		// Only a RESULT_OK from the reservation detail screen, started with request code 0 in
		// onItemClick, triggers a reload. Camp and program details are opened with startActivity,
		// so they never return a result here.
		if (resultCode == RESULT_OK) {

			if (Util.checkNetworkStatus(ReservatonsSectionedActivity.this)) {
				App.getInstance().showProgressDialog("Loading..",
						ReservatonsSectionedActivity.this, false);
				// This reload always requests general reservations with the same parameters as
				// setDisplayItems' final branch.
				myAccnPresenter.getReservations(SearchReservationsModelItems
						.getInstance().getDate(),
						SearchReservationsModelItems.getInstance()
								.getToDate(), moduleName, url, "",
						SearchReservationsModelItems.getInstance()
								.isRelatedAccountSwitch(), endTag);
			}
		}
	}

	@Override
	protected void onDestroy() {
		// Drops the background drawable from the root layout before the activity is torn down.
		RelativeLayout ll01 = (RelativeLayout) findViewById(R.id.LinearLayout01);
		ll01.setBackgroundResource(0);
		super.onDestroy();
	}

	@Override
	public void onItemClick(AdapterView<?> paren, View view, int position,
			long id) {
		// view type 1 is a section header row
		if (paren.getAdapter().getItemViewType(position) == 1) {
			return;
		}
		// Camp and program modes swap in their own adapter, so the item has to be fetched from
		// that adapter, not from searchReservationsAdapter.
		if (isCamp) {
			moveToCampDetails(campsAdapter.getItem(position));
			return;
		}
		if (isProgram) {
			moveToPrograms(programsAdapter.getItem(position));
			return;
		}
		MyaccountsReservationsInfo info = searchReservationsAdapter
				.getItem(position);
		Providers provider = info.getSession().getProvider();

		// Times are formatted as "hh:mm a" both for display and so getDuration can parse them
		// back.
		String startTime = parseTime(info.getSession().getStartTime());
		String endTime = parseTime(info.getSession().getEndTime());
		String time = startTime + " - " + endTime;

		Intent intent = new Intent(this,
				MyAccountsReservationDetailActivity.class);

		Bundle b = new Bundle();
		b.putString("classType", info.getSiteName());
		b.putString("type", moduleNameText);
		b.putString("classDate", info.getSectionHeaderDate());
		b.putString("classTime", time);
		b.putString("ScheduleId", info.getScheduleId());
		b.putString("memId", info.getMemId());
		b.putString("duration", getDuration(startTime, endTime));
		b.putString("instructor", info.getSession().getProvider()
				.getProviderName());
		// A session without resources sends an empty ResourceName instead of leaving the extra
		// out.
		if (info.getSession().getResources() != null) {
			b.putString("ResourceName", info.getSession().getResources()
					.getResourceName());
		} else {
			b.putString("ResourceName", "");
		}
		b.putString("className", info.getScheduleName());
		b.putString("biourl", provider.getProviderBioUrl());
		b.putString("participant", info.getParticipant());
		b.putString("Siteid", info.getSiteId());
		b.putString("ScheduleGuid", info.getScheduleGuid());
		b.putString("EquipmentName", info.getEquipmentName());
		intent.putExtras(b);
		// Request code 0; a RESULT_OK coming back reloads the list in onActivityResult.
		startActivityForResult(intent, 0);
	}

	/**
	 * Builds a fresh display-ready ProgramList instead of changing the adapter's item, and hands
	 * it over through the singleton rather than through extras. On the adapter's items,
	 * getProgramStartDate and getProgramEnd were rewritten in onGetProgramSuccess to date plus
	 * clock time, so parseTime yields the start and end clock times.
	 */
	private void moveToPrograms(ProgramList programList) {

		ProgramList aList = new ProgramList();
		String startTime1 = parseTime(programList.getProgramStartDate());
		String endTime1 = parseTime(programList.getProgramEnd());
		// The start-date field of the copy is reused to carry a "MM/dd/yy - MM/dd/yy" range.
		aList.setProgramStartDate(parseDate(programList.getProgramStartDate())
				+ " - " + parseDate(programList.getProgramEndDate()));
		aList.setDaysOfWeeks(programList.getDaysOfWeeks());
		aList.setProgramName(programList.getProgramName());
		aList.setSiteName(programList.getSiteName());
		aList.setParticipant(programList.getParticipant());
		aList.setTimes(startTime1 + " - " + endTime1);
		aList.setInstructor(programList.getInstructor());
		aList.setResource(programList.getResource());
		aList.setScheduleGuid(programList.getScheduleGuid());
		aList.setDuration(getDuration(startTime1, endTime1));
		SearchReservationsModelItems.getInstance().setCurrentProgramList(aList);
		Intent intent = new Intent(this, ProgramReservationDetailActivity.class);
		intent.putExtra("BookStatus", "None");
		startActivity(intent);

	}

	/**
	 * Parses two "hh:mm a" strings and labels the result of Util.getTimeDifference: times[1] gets
	 * " Hour" and times[2] gets " Minutes". For (1, 0) it gives "1 Hour", for (1, 30) "1 Hour 30
	 * Minutes", for (0, 45) "45 Minutes" and for (0, 0) "0 Hour". If either string fails to parse,
	 * it returns an empty string.
	 */
	private String getDuration(String stTime, String edTime) {
		SimpleDateFormat format = new SimpleDateFormat("hh:mm a", Locale.ENGLISH);
		Date date1 = null;
		Date date2 = null;
		try {
			date1 = format.parse(stTime);
			date2 = format.parse(edTime);
		} catch (ParseException e) {
			e.printStackTrace();
		}

		long times[] = null;
		if (date1 != null && date2 != null) {
			times = Util.getTimeDifference(date1, date2);
		}
		String differenceTime = "";
		if (times != null) {
			differenceTime = times[1]+" Hour";
			if (times[2] > 0) {
				differenceTime = times[1]+" Hour"+" "+ times[2]+" Minutes";
			}
			if (times[1] == 0 && times[2] > 0) {
				differenceTime = times[2]+" Minutes";
			}
		}
		return differenceTime;

	}

	/**
	 * The participant extra carries the search date range from the singleton, classDate is left
	 * empty, and the camp's raw start and end timestamps are passed unformatted.
	 */
	private void moveToCampDetails(Camps camps) {

		Intent intent = new Intent(this, CampsDetailsActivity.class);
		Bundle b = new Bundle();
		b.putString("classType", camps.getSiteName());
		b.putString("participant", SearchReservationsModelItems.getInstance()
				.getDate()
				+ " - "
				+ SearchReservationsModelItems.getInstance().getToDate());
		b.putString("classDate", "");
		b.putString("className", camps.getCampSessionName());
		b.putString("campid", camps.getCamperId());
		b.putString("STARTTIME", camps.getStartTime());
		b.putString("ENDTIME", camps.getEndTime());
		intent.putExtras(b);
		startActivity(intent);
	}

	@Override
	protected void onRestart() {
		// Every return to the screen rebuilds the presenter and adapters and requests the data
		// again. In programs mode this also appends the weekdays to selecDays again.
		initUi();
		super.onRestart();
	}

	private void initUi() {

		myAccnPresenter = new MyAccountsPresenterImpl(
				new MyAccountsInteractorImpl(new CommuncationHelper()), this);
		searchReservationsAdapter = new CustomAdapter(
				ReservatonsSectionedActivity.this);
		campsAdapter = new CampsAdapter(ReservatonsSectionedActivity.this);
		programsAdapter = new MyAccountsProgramsAdapter(
				ReservatonsSectionedActivity.this);
		ListView reservationsList = (ListView) findViewById(R.id.lv_reservations);
		// The default adapter goes in first; setDisplayItems replaces it in camp and program
		// modes.
		reservationsList.setAdapter(searchReservationsAdapter);
		reservationsList.setOnItemClickListener(this);
		setDisplayItems();

	}

	/**
	 * The mode comes from a case-insensitive match of the display name against "Camp" or
	 * "Programs", and anything else loads general reservations. The network check gates only the
	 * request and the dialog. Offline, the flags and adapter are still set and the list stays
	 * empty.
	 */
	private void setDisplayItems() {
		if ("Camp".equalsIgnoreCase(moduleNameText)) {
			if (Util.checkNetworkStatus(ReservatonsSectionedActivity.this)) {

				App.getInstance().showProgressDialog("Loading..",
						ReservatonsSectionedActivity.this, false);
				myAccnPresenter.getCamps(
						SearchReservationsModelItems.getInstance().getDate(),
						SearchReservationsModelItems.getInstance().getToDate(),
						"", SearchReservationsModelItems.getInstance()
								.isRelatedAccountSwitch());
			}
			isCamp = true;
			final ListView campsRList = (ListView) findViewById(R.id.lv_reservations);
			campsRList.setAdapter(campsAdapter);
			return;
		}
		if ("Programs".equalsIgnoreCase(moduleNameText)) {
			if (Util.checkNetworkStatus(ReservatonsSectionedActivity.this)) {

				App.getInstance().showProgressDialog("Loading..",
						ReservatonsSectionedActivity.this, false);

				int days = calculateDays(SearchReservationsModelItems
						.getInstance().getDate(), SearchReservationsModelItems
						.getInstance().getToDate());
				// A range of seven days or more covers every weekday, so all seven names are
				// added. A shorter range lists the actual days, for example a three-day gap adds
				// four names.
				if (days >= 7) {
					String week[] = { "Sun", "Mon", "Tue", "Wed", "Thu", "Fri",
							"Sat" };
					for (String aWeek : week) {
						selecDays.add(aWeek);
					}
				} else {
					getsDaysBetween(SearchReservationsModelItems.getInstance()
							.getDate(), days);
				}
				// selecDays is filled before this call because onGetProgramSuccess filters the
				// response against it.
				myAccnPresenter.getPrograms(SearchReservationsModelItems
						.getInstance().getDate(), SearchReservationsModelItems
						.getInstance().getToDate(),
						SearchReservationsModelItems.getInstance()
								.isRelatedAccountSwitch(), "programs");
			}
			isProgram = true;
			final ListView programsRList = (ListView) findViewById(R.id.lv_reservations);
			programsRList.setAdapter(programsAdapter);
			return;
		}

		if (Util.checkNetworkStatus(ReservatonsSectionedActivity.this)) {
			App.getInstance().showProgressDialog("Loading..",
					ReservatonsSectionedActivity.this, false);
			myAccnPresenter.getReservations(SearchReservationsModelItems
					.getInstance().getDate(), SearchReservationsModelItems
					.getInstance().getToDate(), moduleName, url, "",
					SearchReservationsModelItems.getInstance()
							.isRelatedAccountSwitch(), endTag);
		}
	}

	/**
	 * Reformats an ISO-style timestamp as "MM/dd/yy"; only moveToPrograms uses it, to build the
	 * date range.
	 */
	String parseDate(String stTime) {

		SimpleDateFormat inputFormat = new SimpleDateFormat(
				"yyyy-MM-dd'T'HH:mm:ss", Locale.ENGLISH);

		SimpleDateFormat outputFormat = new SimpleDateFormat("MM/dd/yy", Locale.ENGLISH);

		Date date = null;
		try {
			date = inputFormat.parse(stTime);
		} catch (ParseException e) {
			e.printStackTrace();
		}
		return outputFormat.format(date);
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		switch (item.getItemId()) {
		// The action bar's up button simply closes this screen; other items are left to the
		// default handling.
		case android.R.id.home:
			finish();
			return true;

		default:
			return false;
		}
	}

	@Override
	public void onGetSpasSuccess(List<MyaccountsReservationsInfo> classesList) {

		// Reloads from onRestart and onActivityResult call this again, so old rows are cleared
		// before new ones are added.
		if (!searchReservationsAdapter.isEmpty()) {
			searchReservationsAdapter.clearAll();
		}
		// The field and the parameter refer to the same list, so sorting the field reorders
		// classesList too.
		this.classesLists = classesList;
		// Sorting has to come first, because grouping compares each item only with its neighbour;
		// unsorted input would split a day into several sections.
		sortTimeStamp();
		// An empty result closes the screen and shows a toast.
		if (classesList.isEmpty()) {
			finish();
			Toast.makeText(ReservatonsSectionedActivity.this, "No Records Found",
					Toast.LENGTH_SHORT).show();

		} else {
			boolean setSectionDate = true;
			MyaccountsReservationsInfo previousInfo = null;
			if (setSectionDate) {
				String parsedDate;
				for (int i = 0; i < classesList.size(); i++) {
					MyaccountsReservationsInfo am = classesList.get(i);
					if (previousInfo != null) {
						// A non-zero result means the two items fall on different calendar days,
						// so a new header is due. For example, starts of day A 09:00, day A 13:00
						// and day B 09:00 give a header for A, two rows, then a header for B and
						// one row.
						if (checkTime(am, previousInfo) != 0) {
							setSectionDate = true;
						}
					}
					if (i == 0 || setSectionDate) {
						parsedDate = formatTime(am);
						am.setSectionHeaderDate(parsedDate);
						// The header and the normal row added below are the same object, so both
						// carry its section date.
						searchReservationsAdapter.addSectionHeaderItem(am);
						setSectionDate = false;
					} else {
						parsedDate = formatTime(am);
						Log.d("BookingList", "Date is " + parsedDate);
						am.setSectionHeaderDate(parsedDate);

					}
					searchReservationsAdapter.addItem(am);
					previousInfo = am;
				}
			}

		}

		// The dialog is dismissed on both the empty and the filled path.
		App.getInstance().dismissProgressDialog();
	}

	@Override
	public void onGetBookingsSuccess(
			List<MyaccountsReservationsInfo> classesList) {

		if (!searchReservationsAdapter.isEmpty()) {
			searchReservationsAdapter.clearAll();
		}
		this.classesLists = classesList;
		sortTimeStamp();
		if (classesList.isEmpty()) {
			finish();
			Toast.makeText(ReservatonsSectionedActivity.this, "No Records Found",
					Toast.LENGTH_SHORT).show();

		} else {
			boolean setSectionDate = true;
			MyaccountsReservationsInfo previousInfo = null;
			if (setSectionDate) {

				String parsedDate;
				for (int i = 0; i < classesList.size(); i++) {
					MyaccountsReservationsInfo am = classesList.get(i);
					if (previousInfo != null) {
						if (checkTime(am, previousInfo) != 0) {
							setSectionDate = true;
						}
					}
					if (i == 0 || setSectionDate) {
						parsedDate = formatTime(am);
						am.setSectionHeaderDate(parsedDate);
						searchReservationsAdapter.addSectionHeaderItem(am);
						setSectionDate = false;
					} else {
						parsedDate = formatTime(am);
						Log.d("BookingList", "Date is " + parsedDate);
						am.setSectionHeaderDate(parsedDate);

					}
					searchReservationsAdapter.addItem(am);
					previousInfo = am;
				}
			}

		}
		App.getInstance().dismissProgressDialog();
	}

	@Override
	public void onNetworkError() {
		App.getInstance().dismissProgressDialog();
	}

	@Override
	public void showErrorMessage(String error) {
		App.getInstance().dismissProgressDialog();
	}

	@Override
	public void onGetClassesSuccess(List<MyaccountsReservationsInfo> classList) {
		if (!searchReservationsAdapter.isEmpty()) {
			searchReservationsAdapter.clearAll();
		}
		this.classesLists = classList;
		sortTimeStamp();
		if (classList.isEmpty()) {
			finish();
			Toast.makeText(ReservatonsSectionedActivity.this, "No Records Found",
					Toast.LENGTH_SHORT).show();

		} else {
			boolean setSectionDate = true;
			MyaccountsReservationsInfo previousInfo = null;
			if (setSectionDate) {

				String parsedDate;
				for (int i = 0; i < classList.size(); i++) {
					MyaccountsReservationsInfo am = classList.get(i);
					if (previousInfo != null) {
						int k = checkTime(am, previousInfo);

						Log.d("BookingList",
								"info is " + am.getSession().getStartTime());
						if (k == 0) {
							setSectionDate = false;
						} else {
							setSectionDate = true;
						}
					}
					if (i == 0 || setSectionDate) {
						parsedDate = formatTime(am);
						Log.d("BookingList", "Date is " + parsedDate);
						am.setSectionHeaderDate(parsedDate);
						searchReservationsAdapter.addSectionHeaderItem(am);
						setSectionDate = false;
					} else {
						parsedDate = formatTime(am);
						Log.d("BookingList", "Date is " + parsedDate);
						am.setSectionHeaderDate(parsedDate);
					}
					searchReservationsAdapter.addItem(am);
					previousInfo = am;
				}
			}

		}
		App.getInstance().dismissProgressDialog();
	}

	@Override
	public void onGetCampsSuccess(List<Camps> list) {
		if (!campsAdapter.isEmpty()) {
			campsAdapter.clearAll();
		}
		this.campsLists = list;
		sortCampsTimeStamp();
		// campsLists is the same list as the parameter, so the emptiness check sees the sorted
		// data.
		if (campsLists.isEmpty()) {
			finish();
			Toast.makeText(ReservatonsSectionedActivity.this, "No Records Found",
					Toast.LENGTH_SHORT).show();

		} else {
			boolean setSectionDate = true;
			Camps previousInfo = null;
			if (setSectionDate) {

				String parsedDate;
				for (int i = 0; i < list.size(); i++) {
					Camps am = list.get(i);
					if (previousInfo != null) {
						int k = checkTimeCamps(am, previousInfo);

						if (k == 0) {
							setSectionDate = false;
						} else {
							setSectionDate = true;
						}
					}
					if (i == 0 || setSectionDate) {
						parsedDate = formatTime(am);
						am.setSectionHeaderDate(parsedDate);
						campsAdapter.addSectionHeaderItem(am);
						setSectionDate = false;
					} else {
						parsedDate = formatTime(am);
						Log.d("BookingList", "Date is " + parsedDate);
						am.setSectionHeaderDate(parsedDate);
					}
					campsAdapter.addItem(am);
					previousInfo = am;
				}
			}

		}
		App.getInstance().dismissProgressDialog();
	}

	/**
	 * Converts minutes after midnight into a time on the program's start date. For example, "570"
	 * becomes 09 hours and 30 minutes, giving "<date>T" plus that time with ":00" seconds. A
	 * non-numeric strTime makes Integer.parseInt throw NumberFormatException, which is not caught
	 * here.
	 */
	String parseProgramTime(String strTime, String stDate) {
		int intTime = Integer.parseInt(strTime);
		int hours = intTime / 60; // since both are ints, you get an int
		int minutes = intTime % 60;
		String timeString = CalenderUtils.checkDigit(hours) + ":" + CalenderUtils.checkDigit(minutes) + ":00";
		SimpleDateFormat inputFormat = new SimpleDateFormat(
				"yyyy-MM-dd'T'HH:mm:ss", Locale.ENGLISH);
		SimpleDateFormat outputFormat = new SimpleDateFormat("yyyy-MM-dd", Locale.ENGLISH);

		Date date = null;
		try {
			date = inputFormat.parse(stDate);
		} catch (ParseException e) {
			e.printStackTrace();
		}
		return outputFormat.format(date) + "T" + timeString;
	}

	@Override
	public void onGetProgramSuccess(List<ProgramList> list) {
		if (!programsAdapter.isEmpty()) {
			programsAdapter.clearAll();
		}
		if (list == null || list.isEmpty()) {
			finish();
			Toast.makeText(ReservatonsSectionedActivity.this, "No Records Found",
					Toast.LENGTH_SHORT).show();
		} else {
			programLists.clear();

			for (ProgramList programList : list) {
				if (dayExistsInList(programList)) {
					String stTime = programList.getTimeStart();
					// Both the start and end calls read the original start date, before
					// setProgramStartDate replaces it.
					String startTime = parseProgramTime(stTime,
							programList.getProgramStartDate());
					String endTime = parseProgramEndTime(stTime,
							programList.getProgramStartDate(),
							programList.getDuration());

					programList.setProgramStartDate(startTime);
					programList.setProgramEnd(endTime);
					programLists.add(programList);
				}
			}
			// Sorting runs after the rewrite so the comparator sees the full start timestamps, not
			// the raw start dates.
			sortProgramsTimeStamp();
			boolean setSectionDate = true;
			ProgramList previousList = null;
			for (int i = 0; i < programLists.size(); i++) {
				ProgramList programList = programLists.get(i);
				if (previousList != null) {
					int k = checkProgramTimeCamps(programList, previousList);
					if (k == 0) {
						setSectionDate = false;
					} else {
						setSectionDate = true;
					}
				}
				if (i == 0 || setSectionDate) {
					String parsedDate = formatProgramTime(programList);
					programList.setSectionHeaderDate(parsedDate);
					programsAdapter.addSectionHeaderItem(programList);
					setSectionDate = false;
				} else {
					String parsedDate = formatProgramTime(programList);
					Log.d("BookingList", "Date is " + parsedDate);
					programList.setSectionHeaderDate(parsedDate);
				}
				programsAdapter.addItem(programList);
				previousList = programList;
			}
		}
		App.getInstance().dismissProgressDialog();
	}

	/**
	 * Returns true as soon as getDaysOfWeeks() contains any entry of selecDays. An empty selecDays
	 * yields false, which drops every program.
	 */
	private boolean dayExistsInList(ProgramList list) {
		for (String selDay : selecDays) {
			if (list.getDaysOfWeeks().contains(selDay)) {
				return true;
			}
		}
		return false;
	}

	@Override
	public void onGetProgramClassListSuccess(List<ProgramClassList> classesList) {

	}

	@Override
	public void onOlsSettingsSuccess(MemberInfo memInfo) {
		// Not used in this activity

	}

	@Override
	public void onResponseFailed() {
		App.getInstance().dismissProgressDialog();
	}

	/**
	 * The comparator parses both start times on every comparison. A pair where either fails to
	 * parse compares as equal, and Collections.sort is stable, so such items keep their relative
	 * order.
	 */
	private void sortTimeStamp() {
		Collections.sort(classesLists, new Comparator<MyaccountsReservationsInfo>() {

			@Override
			public int compare(MyaccountsReservationsInfo lhs,
					MyaccountsReservationsInfo rhs) {
				String f = lhs.getSession().getStartTime();
				String s = rhs.getSession().getStartTime();

				SimpleDateFormat sdf = new SimpleDateFormat(
						"yyyy-MM-dd'T'HH:mm:ss", Locale.ENGLISH);

				Date date1 = null;
				Date date2 = null;
				try {
					date1 = sdf.parse(f);
					date2 = sdf.parse(s);
				} catch (ParseException e) {
					e.printStackTrace();
				}
				if (date1 != null && date2 != null) {
					return date1.compareTo(date2);
				}
				return 0;
			}
		});
	}

	/**
	 * Same ordering as sortTimeStamp, keyed on the camp's start time.
	 */
	private void sortCampsTimeStamp() {
		Collections.sort(campsLists, new Comparator<Camps>() {

			@Override
			public int compare(Camps lhs, Camps rhs) {
				String f = lhs.getStartTime();
				String s = rhs.getStartTime();

				SimpleDateFormat sdf = new SimpleDateFormat(
						"yyyy-MM-dd'T'HH:mm:ss", Locale.ENGLISH);

				Date date1 = null;
				Date date2 = null;
				try {
					date1 = sdf.parse(f);
					date2 = sdf.parse(s);
				} catch (ParseException e) {
					e.printStackTrace();
				}
				if (date1 != null && date2 != null) {
					return date1.compareTo(date2);
				}
				return 0;
			}
		});
	}

	/**
	 * Same ordering, keyed on the rewritten program start timestamps.
	 */
	private void sortProgramsTimeStamp() {
		Collections.sort(programLists, new Comparator<ProgramList>() {

			@Override
			public int compare(ProgramList lhs, ProgramList rhs) {
				String f = lhs.getProgramStartDate();
				String s = rhs.getProgramStartDate();

				SimpleDateFormat sdf = new SimpleDateFormat(
						"yyyy-MM-dd'T'HH:mm:ss", Locale.ENGLISH);

				Date date1 = null;
				Date date2 = null;
				try {
					date1 = sdf.parse(f);
					date2 = sdf.parse(s);
				} catch (ParseException e) {
					e.printStackTrace();
				}
				if (date1 != null && date2 != null) {
					return date1.compareTo(date2);
				}
				return 0;
			}
		});
	}

	/**
	 * Cuts both start timestamps down to midnight by formatting them as yyyy-MM-dd and parsing
	 * that back, then compares the two. Starts of 09:00 and 18:30 on the same day therefore give
	 * 0, and different days give a negative or positive result.
	 */
	int checkTime(MyaccountsReservationsInfo left,
			MyaccountsReservationsInfo right) {

		String f = left.getSession().getStartTime();
		String s = right.getSession().getStartTime();

		SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss", Locale.ENGLISH);

		SimpleDateFormat simpleDateformat = new SimpleDateFormat("yyyy-MM-dd", Locale.ENGLISH);
		Date date1 = null;
		Date date2 = null;
		try {
			date1 = sdf.parse(f);
			date2 = sdf.parse(s);
		} catch (ParseException e) {
			e.printStackTrace();
		}
		String s1 = simpleDateformat.format(date1);
		String s2 = simpleDateformat.format(date2);
		try {
			date1 = simpleDateformat.parse(s1);
			date2 = simpleDateformat.parse(s2);
		} catch (ParseException e) {
			e.printStackTrace();
		}
		return date1.compareTo(date2);

	}

	/**
	 * Same day comparison as checkTime, applied to camp start times.
	 */
	int checkTimeCamps(Camps left, Camps right) {
		String f = left.getStartTime();
		String s = right.getStartTime();

		SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss", Locale.ENGLISH);

		SimpleDateFormat simpleDateformat = new SimpleDateFormat("yyyy-MM-dd", Locale.ENGLISH);
		Date date1 = null;
		Date date2 = null;
		try {
			date1 = sdf.parse(f);
			date2 = sdf.parse(s);
		} catch (ParseException e) {
			e.printStackTrace();
		}
		String s1 = simpleDateformat.format(date1);
		String s2 = simpleDateformat.format(date2);
		try {
			date1 = simpleDateformat.parse(s1);
			date2 = simpleDateformat.parse(s2);
		} catch (ParseException e) {
			e.printStackTrace();
		}
		return date1.compareTo(date2);

	}

	/**
	 * Same day comparison as checkTime, applied to the program start timestamps set in
	 * onGetProgramSuccess.
	 */
	int checkProgramTimeCamps(ProgramList left, ProgramList right) {
		String f = left.getProgramStartDate();
		String s = right.getProgramStartDate();

		SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss", Locale.ENGLISH);

		SimpleDateFormat simpleDateformat = new SimpleDateFormat("yyyy-MM-dd", Locale.ENGLISH);
		Date date1 = null;
		Date date2 = null;
		try {
			date1 = sdf.parse(f);
			date2 = sdf.parse(s);
		} catch (ParseException e) {
			e.printStackTrace();
		}
		String s1 = simpleDateformat.format(date1);
		String s2 = simpleDateformat.format(date2);
		try {
			date1 = simpleDateformat.parse(s1);
			date2 = simpleDateformat.parse(s2);
		} catch (ParseException e) {
			e.printStackTrace();
		}
		return date1.compareTo(date2);

	}

	/**
	 * Produces the "MM/dd/yy" section label stored on each item. onItemClick later passes it on as
	 * classDate.
	 */
	String formatTime(MyaccountsReservationsInfo info) {

		String stTime = info.getSession().getStartTime();
		SimpleDateFormat inputFormat = new SimpleDateFormat(
				"yyyy-MM-dd'T'HH:mm:ss", Locale.ENGLISH);

		SimpleDateFormat outputFormat = new SimpleDateFormat("MM/dd/yy", Locale.ENGLISH);

		Date date = null;
		try {
			date = inputFormat.parse(stTime);
		} catch (ParseException e) {
			e.printStackTrace();
		}
		return outputFormat.format(date);
	}

	/**
	 * Same "MM/dd/yy" label, taken from a program's rewritten start timestamp.
	 */
	String formatProgramTime(ProgramList progList) {

		String stTime = progList.getProgramStartDate();
		SimpleDateFormat inputFormat = new SimpleDateFormat(
				"yyyy-MM-dd'T'HH:mm:ss", Locale.ENGLISH);

		SimpleDateFormat outputFormat = new SimpleDateFormat("MM/dd/yy", Locale.ENGLISH);

		Date date = null;
		try {
			date = inputFormat.parse(stTime);
		} catch (ParseException e) {
			e.printStackTrace();
		}
		return outputFormat.format(date);
	}

	/**
	 * Same "MM/dd/yy" label, taken from a camp's start time.
	 */
	String formatTime(Camps info) {

		String stTime = info.getStartTime();
		SimpleDateFormat inputFormat = new SimpleDateFormat(
				"yyyy-MM-dd'T'HH:mm:ss", Locale.ENGLISH);

		SimpleDateFormat outputFormat = new SimpleDateFormat("MM/dd/yy", Locale.ENGLISH);

		Date date = null;
		try {
			date = inputFormat.parse(stTime);
		} catch (ParseException e) {
			e.printStackTrace();
		}
		return outputFormat.format(date);
	}

}
