/*
 * Builds a class-search filter (location, category, class, instructor, date and time) and hands it
 * back to the calling activity as result extras when Search is tapped. A six-cell grid chooses
 * which option to edit. Location, category, class and instructor open a single-choice list filled
 * by presenter callbacks through the SearchClassView methods; date and time open pickers. Choices
 * live in the SearchClassesModelItems singleton: every Apply writes the singleton first and then
 * calls setInitialValues, which copies it back into the fields and labels. currentSelectedOption
 * marks the open option and is -1 when none is open.
 */
package com.fensaro.vanguard.ui;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.Html;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.TimePicker;
import android.widget.Toast;

import com.fensaro.vanguard.R;
import com.fensaro.vanguard.app.App;
import com.fensaro.vanguard.comm.CommuncationHelper;
import com.fensaro.vanguard.data.SearchClassesModelItems;
import com.fensaro.vanguard.dataobjects.transfer.Category;
import com.fensaro.vanguard.dataobjects.transfer.Instructors;
import com.fensaro.vanguard.dataobjects.transfer.Services;
import com.fensaro.vanguard.dataobjects.transfer.SiteList;
import com.fensaro.vanguard.framework.Util;
import com.fensaro.vanguard.pref.CSIPreferences;
import com.fensaro.vanguard.presenter.SearchClassPresenter;
import com.fensaro.vanguard.presenter.SearchClassPresenterImpl;
import com.fensaro.vanguard.services.SearchClassesServiceInteractorImpl;
import com.fensaro.vanguard.ui.adapter.ClassesSearchGridAdapter;
import com.fensaro.vanguard.ui.adapter.InterfaceAdapter;
import com.fensaro.vanguard.ui.viewlisteners.SearchClassView;
import com.fensaro.vanguard.utils.CalenderUtils;
import com.fensaro.vanguard.whitelabel.DynamicWhiteLabelColor;
import com.fensaro.vanguard.whitelabel.SetBackgroundImageTask;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;

/**
 * Acts as the grid's item listener, as the click listener for every button, and as the view that
 * the presenter reports results to.
 */
public class ClassesSearchActivity extends Activity implements
		AdapterView.OnItemClickListener, View.OnClickListener, SearchClassView {

	/**
	 * Supplies the login flag, the all-sites permissions and the default site id and name when no
	 * site is stored in the singleton.
	 */
	private CSIPreferences prefs;

	/**
	 * setInitialValues and resetValues look these labels up again with findViewById, so they stay
	 * valid even if reassigned.
	 */
	private TextView classesTxt, instructorTxt, dateTxt, timeTxt;
	private DatePicker datePicker;
	private TimePicker timePicker;
	private Button reset, cancel, apply, search;
	/**
	 * The receiver is kept in a field so that onStop can unregister the same instance that
	 * createBroadCastRec registered. Each onRestart replaces it with a new instance.
	 */
	private BroadcastReceiver tickReceiver;
	/**
	 * Holds the yyyy-MM-dd day on which onStop last ran. onRestart compares it with today to
	 * detect a day change while the screen was hidden. It is static, so it is shared by every
	 * instance of this activity.
	 */
	private static String strDateWhenLeaving;
	private RelativeLayout relativeSearchMain;

	private SearchClassPresenter searchClassPresenter;

	/**
	 * These hold the values sent back on Search. When nothing is chosen, categoryGuid, serviceGuid
	 * and instructorId hold the label text itself, such as "All Classes", rather than an id.
	 */
	private String siteName;
	private String selectedSiteId;
	private String categoryGuid;
	private String serviceGuid;
	private String instructorId;

	private ListView lvCommon;
	private ScrollView scView;
	/**
	 * These codes equal the grid positions 0 to 5. onItemClick switches on the position and stores
	 * the matching code, and setItemChecked uses the code as a grid position.
	 */
	private final static int LOCATION = 0;
	private final static int CATEGORY = 1;
	private final static int CLASSES = 2;
	private final static int INSTRUCTOR = 3;
	private final static int DATE = 4;
	private final static int TIME = 5;
	/**
	 * -1 means no option panel is open. onItemClick ignores a tap on the position equal to this
	 * value.
	 */
	private int currentSelectedOption = -1;

	/**
	 * Holds the displayed date as MM/dd/yyyy. The date picker is seeded from it by splitting on
	 * "/", so it must keep three parts: month, day and year.
	 */
	private String date;

	/**
	 * Holds the same day as date, ordered year-month-day for the "dateinyear" extra.
	 */
	private String dateInYearFormat;

	private InterfaceAdapter searchClassAdapter;

	private boolean loggedInStatus;
	/**
	 * Holds the displayed time in the "hh:mm a" pattern. When the time cell opens,
	 * CalenderUtils.getHours and getMinutes read it back into the picker.
	 */
	private String formattedTime;

	private GridView mGridView;
	private ClassesSearchGridAdapter mGridAdapter;

	/**
	 * The grid cell currently painted white. Closing any panel repaints it with the accent color.
	 * It is null after a location tap when there is only one site.
	 */
	private View mCurrentView;
	/**
	 * Starts at 0 and is set from the site list reply, or forced to 1 when the user may not pick
	 * among all sites. The location cell opens its list only when this is above 1.
	 */
	private int mSiteListsSize;
	private ArrayList<SiteList> siteLists;
	private boolean allowSelectAllSites;
	private boolean allowGuestToSelectAllSites;

	/**
	 * These are the upper bound for the date picker. maxMonth is zero-based to match DatePicker,
	 * and onDateChanged compares against all three.
	 */
	private int maxMonth;
	private int maxDate;
	private int maxYear;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_search_class);
		relativeSearchMain = (RelativeLayout) findViewById(R.id.searchclass_main);
		new SetBackgroundImageTask(relativeSearchMain).execute();
		// The latest selectable day is the entry tenth from the end of
		// CalenderUtils.getDateList(), so the list must have at least ten entries. One is
		// subtracted from the month because DatePicker months run from 0 to 11.
		List<String> dateList = CalenderUtils.getDateList();
		maxDate = Integer.parseInt(CalenderUtils.convertWeekDays(dateList
				.get(dateList.size() - 10)));
		maxMonth = Integer.parseInt(CalenderUtils.convertMonth(dateList
				.get(dateList.size() - 10))) - 1;
		maxYear = Integer.parseInt(CalenderUtils.convertYear(dateList
				.get(dateList.size() - 10)));
		getActionBar().setDisplayHomeAsUpEnabled(true);
		prefs = new CSIPreferences(ClassesSearchActivity.this);
		
		// The presenter gets this activity as its view, and its results return through
		// getCategoriesSuccess, getServicesSuccess, getInstructorsSuccess, onGetSiteInfoSuccess or
		// onNetworkError.
		searchClassPresenter = new SearchClassPresenterImpl(this, new SearchClassesServiceInteractorImpl(new CommuncationHelper()));
		mGridAdapter = new ClassesSearchGridAdapter(this);
		mGridView = (GridView) findViewById(R.id.gv_top_buttons);
		// Single choice lets setItemChecked highlight one cell at a time.
		mGridView.setChoiceMode(GridView.CHOICE_MODE_SINGLE);
		// The login flag decides which preference keys hold the default site and, together with
		// the two permissions below, whether getLocations asks for the site list.
		loggedInStatus = prefs.getBoolean("isMemberLogged");
		allowSelectAllSites = prefs
				.getBoolean("AllowSelectAllSites");
		allowGuestToSelectAllSites = prefs
				.getBoolean("AllowGuestToSelectAllSites");

		mGridView.setOnItemClickListener(this);

		search = (Button) findViewById(R.id.btn_search);
		lvCommon = (ListView) findViewById(R.id.lv_search_details);
		reset = (Button) findViewById(R.id.btn_reset);
		apply = (Button) findViewById(R.id.btn_apply);
		cancel = (Button) findViewById(R.id.btn_cancel);
		datePicker = (DatePicker) findViewById(R.id.date);
		timePicker = (TimePicker) findViewById(R.id.time);
		// The 12-hour view matches the "hh:mm a" pattern used for formattedTime.
		timePicker.setIs24HourView(false);

		// This must run after both pickers are found. It sets the picker's lower bound to today
		// and installs the clamping listener that uses the max fields computed above.
		initDateAndTime();

		scView = (ScrollView) findViewById(R.id.sv_search_details);

		search.setOnClickListener(this);
		reset.setOnClickListener(this);
		cancel.setOnClickListener(this);
		apply.setOnClickListener(this);
		Button applyDate = (Button) findViewById(R.id.btn_apply_date);
		Button cancelDate = (Button) findViewById(R.id.btn_cancel_date);
		Button applyTime = (Button) findViewById(R.id.btn_apply_time);
		Button cancelTime = (Button) findViewById(R.id.btn_cancel_time);
		applyDate.setOnClickListener(this);
		cancelDate.setOnClickListener(this);
		cancelTime.setOnClickListener(this);
		applyTime.setOnClickListener(this);
		// One adapter serves all four lists. Each success callback clears and refills it, so
		// getCheckedItems always reflects the list shown most recently.
		searchClassAdapter = new InterfaceAdapter(this,
				R.layout.row_item_search_class, new ArrayList<>());
		lvCommon.setAdapter(searchClassAdapter);
		lvCommon.setChoiceMode(ListView.CHOICE_MODE_SINGLE);
		setListenerForListView();
		// The singleton may still hold choices from an earlier visit, so the labels can show them
		// rather than the defaults.
		setInitialValues();

		setwhiteLabelColor();
		// getLocations installs the grid adapter, so the grid cells appear only after this call.
		getLocations();
		// Registered here and in onRestart and unregistered in onStop, so each visible period has
		// exactly one registered receiver.
		createBroadCastRec();

	}

	@Override
	protected void onRestoreInstanceState(Bundle savedInstanceState) {
		super.onRestoreInstanceState(savedInstanceState);
		// When the system recreates this screen from saved state, the app is restarted through
		// Util.restartApp instead, and this instance closes.
		Util.restartApp(ClassesSearchActivity.this);
		finish();
	}

	@Override
	protected void onStop() {
		// This undoes the registration made in onCreate or onRestart. The null check covers a stop
		// before any registration.
		if (tickReceiver != null)
			unregisterReceiver(tickReceiver);
		SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd", Locale.ENGLISH);
		Calendar c = Calendar.getInstance();
		// Records the day the screen was left, for the comparison in onRestart.
		strDateWhenLeaving = sdf.format(c.getTime());
		// Closes any open list or picker and clears the grid highlight, so the screen returns to
		// the main form.
		showViews();
		mGridView.setItemChecked(currentSelectedOption, false);
		if (mCurrentView != null) {
			mCurrentView.setBackgroundColor(Color
					.parseColor(DynamicWhiteLabelColor.getAccentBG()));
		}
		currentSelectedOption = -1;
		super.onStop();
	}

	@Override
	protected void onRestart() {
		super.onRestart();
		createBroadCastRec();

		SimpleDateFormat dt2 = new SimpleDateFormat("yyyy-MM-dd", Locale.ENGLISH);
		Calendar c = Calendar.getInstance();
		String strCurrentDate = dt2.format(c.getTime());

		// A day change makes the picker's lower bound (today) and the default date and time stale.
		// initDateAndTime resets the lower bound and redrawUI recomputes the upper bound and the
		// labels.
		if (!strCurrentDate.equals(strDateWhenLeaving)) {
			initDateAndTime();
			redrawUI();
		}

	}
	
	@SuppressLint("NewApi")
	private void redrawUI() {
		// This recomputes the upper date bound the same way onCreate does, tenth entry from the
		// end of the date list with a zero-based month.
		List<String> dateList = CalenderUtils.getDateList();
		maxDate = Integer.parseInt(CalenderUtils.convertWeekDays(dateList
				.get(dateList.size() - 10)));
		maxMonth = Integer.parseInt(CalenderUtils.convertMonth(dateList
				.get(dateList.size() - 10))) - 1;
		maxYear = Integer.parseInt(CalenderUtils.convertYear(dateList
				.get(dateList.size() - 10)));
		// Stored choices are passed through setNullValues before setInitialValues rebuilds the
		// labels. Any getter that then returns null falls back to the preference site, the "All
		// ..." texts and the current date and time.
		SearchClassesModelItems.setNullValues();
		setInitialValues();
	}

	private void createBroadCastRec() {
		// ACTION_TIME_TICK is sent every minute; the UI is redrawn at midnight.
		tickReceiver = new BroadcastReceiver() {

			private String timeinmins;

			@Override
			public void onReceive(Context context, Intent intent) {
				// Hour and minute are joined without zero padding, so only 00:00 yields "0:0". For
				// example, 00:05 gives "0:5" and does not trigger a redraw.
				if (intent.getAction().compareTo(Intent.ACTION_TIME_TICK) == 0) {
					String hours = String.valueOf(Calendar.getInstance().get(
							Calendar.HOUR_OF_DAY));
					String minutes = String.valueOf(Calendar.getInstance().get(
							Calendar.MINUTE));
					timeinmins = hours + ":" + minutes;
					if (timeinmins.equals("0:0")) {
						redrawUI();
					}
				}

			}
		};
		IntentFilter tickFilter = new IntentFilter(Intent.ACTION_TIME_TICK);
		registerReceiver(tickReceiver, tickFilter);

	}

	private void setwhiteLabelColor() {
		// Every color comes from DynamicWhiteLabelColor as a string for Color.parseColor, which
		// throws IllegalArgumentException on a string it cannot parse.
		getActionBar().setBackgroundDrawable(
				new ColorDrawable(Color.parseColor(DynamicWhiteLabelColor
						.getPrimaryBG())));
		// The title color is applied through an HTML font tag that Html.fromHtml turns into styled
		// text.
		getActionBar().setTitle(
				Html.fromHtml("<font color='"
						+ DynamicWhiteLabelColor.getPrimaryTextColor()
						+ "'>SEARCH CLASSES</font>"));
		reset.setBackgroundColor(Color.parseColor(DynamicWhiteLabelColor
				.getSecondaryBG()));
		cancel.setBackgroundColor(Color.parseColor(DynamicWhiteLabelColor
				.getSecondaryBG()));
		search.setBackgroundColor(Color.parseColor(DynamicWhiteLabelColor
				.getSecondaryBG()));
		apply.setBackgroundColor(Color.parseColor(DynamicWhiteLabelColor
				.getSecondaryBG()));
		// The date and time buttons were only locals in onCreate, so they are looked up again
		// here.
		Button applyDate = (Button) findViewById(R.id.btn_apply_date);
		Button cancelDate = (Button) findViewById(R.id.btn_cancel_date);
		Button applyTime = (Button) findViewById(R.id.btn_apply_time);
		Button cancelTime = (Button) findViewById(R.id.btn_cancel_time);
		TextView tvLocationHeader = (TextView) findViewById(R.id.tv_header);
		TextView tvLocationHeaderDate = (TextView) findViewById(R.id.tv_header_date);
		TextView tvLocationHeaderTime = (TextView) findViewById(R.id.tv_header_time);
		View dateView = findViewById(R.id.date_picker_divider);
		View timeView = findViewById(R.id.time_picker_divider);
		View lvDivider = findViewById(R.id.divider_view_lv);
		applyDate.setTextColor(Color.parseColor(DynamicWhiteLabelColor
				.getSecondaryTextColor()));
		applyDate.setBackgroundColor(Color.parseColor(DynamicWhiteLabelColor
				.getSecondaryBG()));
		cancelTime.setTextColor(Color.parseColor(DynamicWhiteLabelColor
				.getSecondaryTextColor()));
		cancelTime.setBackgroundColor(Color.parseColor(DynamicWhiteLabelColor
				.getSecondaryBG()));
		cancelDate.setTextColor(Color.parseColor(DynamicWhiteLabelColor
				.getSecondaryTextColor()));
		cancelDate.setBackgroundColor(Color.parseColor(DynamicWhiteLabelColor
				.getSecondaryBG()));
		applyTime.setTextColor(Color.parseColor(DynamicWhiteLabelColor
				.getSecondaryTextColor()));
		applyTime.setBackgroundColor(Color.parseColor(DynamicWhiteLabelColor
				.getSecondaryBG()));
		reset.setTextColor(Color.parseColor(DynamicWhiteLabelColor
				.getSecondaryTextColor()));
		cancel.setTextColor(Color.parseColor(DynamicWhiteLabelColor
				.getSecondaryTextColor()));
		apply.setTextColor(Color.parseColor(DynamicWhiteLabelColor
				.getSecondaryTextColor()));
		search.setTextColor(Color.parseColor(DynamicWhiteLabelColor
				.getSecondaryTextColor()));

		tvLocationHeader.setTextColor(Color.parseColor(DynamicWhiteLabelColor
				.getAccentBG()));
		tvLocationHeaderDate.setTextColor(Color
				.parseColor(DynamicWhiteLabelColor.getAccentBG()));
		tvLocationHeaderTime.setTextColor(Color
				.parseColor(DynamicWhiteLabelColor.getAccentBG()));
		dateView.setBackgroundColor(Color.parseColor(DynamicWhiteLabelColor
				.getAccentBG()));
		timeView.setBackgroundColor(Color.parseColor(DynamicWhiteLabelColor
				.getAccentBG()));
		lvDivider.setBackgroundColor(Color.parseColor(DynamicWhiteLabelColor
				.getAccentBG()));
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		// The Up arrow closes the screen without setResult, so the caller gets RESULT_CANCELED and
		// no search values.
		if (item.getItemId() == android.R.id.home) {
			finish();
			return true;
		}
		return false;
	}

	@Override
	protected void onDestroy() {
		// Removes the background that SetBackgroundImageTask set, so the view no longer holds that
		// drawable.
		relativeSearchMain.setBackgroundResource(0);
		super.onDestroy();

	}

	// INITIALIZE VALUES DISPLAYED INITIALLY WHEN WE OPEN THE SEARCH ACTIVITY.
	// WE TAKE BOTH LOGGED IN AND NOT-LOGGED-IN SCENARIO
	private void setInitialValues() {

		TextView locationTxt = (TextView) findViewById(R.id.tv_location_info);
		// A site stored in the singleton wins. Otherwise a logged-in member gets the sticky site
		// keys and a guest gets the plain site keys.
		if (SearchClassesModelItems.getInstance().getSiteId() == null) {

			if (loggedInStatus) {
				siteName = prefs.getString("StickySiteName");
				selectedSiteId = prefs
						.getString("StickySiteID");
			} else {
				siteName = prefs.getString("siteName");
				selectedSiteId = prefs.getString("Siteid");
			}
			locationTxt.setText(siteName);
		} else {
			SiteList siteListItem = SearchClassesModelItems.getInstance()
					.getSiteId();
			selectedSiteId = siteListItem.getSiteId();
			siteName = siteListItem.getSiteName();
			locationTxt.setText(siteListItem.getSiteName());
		}
		classesTxt = (TextView) findViewById(R.id.tv_classes_info);
		if (SearchClassesModelItems.getInstance().getService() == null) {
			// With no class chosen, serviceGuid takes the label text. That text is what the
			// "classes" extra carries.
			serviceGuid = "All Classes";
			classesTxt.setText("All Classes");
		} else {
			String classesName = SearchClassesModelItems.getInstance()
					.getService().getServiceName();
			serviceGuid = SearchClassesModelItems.getInstance().getService()
					.getServiceGuid();
			classesTxt.setText(classesName);
		}

		TextView categoryTxt = (TextView) findViewById(R.id.tv_category_info);
		if (SearchClassesModelItems.getInstance().getCategory() == null) {
			categoryGuid = "All Categories";
			categoryTxt.setText("All Categories");
		} else {
			String categoryName = SearchClassesModelItems.getInstance()
					.getCategory().getCategoryName();
			categoryGuid = SearchClassesModelItems.getInstance().getCategory()
					.getCategoryGuid();
			categoryTxt.setText(categoryName);
		}

		instructorTxt = (TextView) findViewById(R.id.tv_instructor_info);
		if (SearchClassesModelItems.getInstance().getInstructor() == null) {
			instructorId = "All Instructor";
			instructorTxt.setText("All Instructor");
		} else {
			String instructorName = SearchClassesModelItems.getInstance()
					.getInstructor().getInstructorName();
			instructorId = SearchClassesModelItems.getInstance()
					.getInstructor().getInstructorId();
			instructorTxt.setText(instructorName);
		}

		dateTxt = (TextView) findViewById(R.id.tv_date_info);
		if (SearchClassesModelItems.getInstance().getDate() == null) {
			// Both date strings come from one Calendar reading, so they always name the same day.
			String format = "MM/dd/yyyy";
			SimpleDateFormat dateFormat = new SimpleDateFormat(format, Locale.ENGLISH);
			Calendar c = Calendar.getInstance();
			date = dateFormat.format(c.getTime());
			dateFormat = new SimpleDateFormat("yyyy-MM-dd", Locale.ENGLISH);
			dateInYearFormat = dateFormat.format(c.getTime());
			dateTxt.setText(date);
		} else {
			// The stored date is MM/dd/yyyy. Index 2 is the year, 0 the month and 1 the day, and
			// they are reordered here to year-month-day.
			date = SearchClassesModelItems.getInstance().getDate();
			String[] dateSplit = date.split("/");
			dateInYearFormat = dateSplit[2] + "-"
					+ CalenderUtils.checkDigit(Integer.parseInt(dateSplit[0]))
					+ "-"
					+ CalenderUtils.checkDigit(Integer.parseInt(dateSplit[1]));
			dateTxt.setText(date);
		}

		timeTxt = (TextView) findViewById(R.id.tv_time_info);
		// With no stored time, the current hour and minute go through CalenderUtils.getTime and
		// are then parsed and reformatted with "hh:mm a", so the label always uses that pattern.
		if (SearchClassesModelItems.getInstance().getTime() == null) {
			Calendar cal = Calendar.getInstance();
			int hours = cal.get(Calendar.HOUR_OF_DAY);
			int minutes = cal.get(Calendar.MINUTE);
			String time = CalenderUtils.getTime(hours, minutes);
			SimpleDateFormat df = new SimpleDateFormat("hh:mm a", Locale.ENGLISH);
			Date date = null;
			try {
				date = df.parse(time);
			} catch (ParseException e) {
				e.printStackTrace();
			}
			formattedTime = df.format(date);
			timeTxt.setText(formattedTime);
		} else {
			formattedTime = SearchClassesModelItems.getInstance().getTime();
			timeTxt.setText(formattedTime);
		}
	}

	/*
	 * Clears the selections that depend on the option just changed: a new
	 * location resets classes, category, instructor, date and time; a new
	 * category resets classes and instructor; a new class resets instructor.
	 */
	void resetValues(int selectedOption) {

		// This is called from Apply after setSingletonValues stored the new choice but before
		// setInitialValues. The fields therefore still hold the previous selection, and comparing
		// them with the singleton shows whether the choice changed.
		switch (selectedOption) {
		case LOCATION:
			// selectedSiteId is the old site and the singleton holds the new one. Choosing the
			// same site again leaves everything as it was.
			if (selectedSiteId != null) {
				SiteList siteListItem = SearchClassesModelItems.getInstance()
						.getSiteId();
				if (!selectedSiteId.equals(siteListItem.getSiteId())) {
					classesTxt = (TextView) findViewById(R.id.tv_classes_info);
					SearchClassesModelItems.getInstance().setService(null);
					SearchClassesModelItems.getInstance()
							.setClassesCheck(null);
					serviceGuid = "All Classes";
					classesTxt.setText("All Classes");
					TextView categoryTxt = (TextView) findViewById(R.id.tv_category_info);
					SearchClassesModelItems.getInstance().setCategory(null);
					SearchClassesModelItems.getInstance().setCategoryCheck(null);
					categoryGuid = "All Categories";
					categoryTxt.setText("All Categories");
					SearchClassesModelItems.getInstance().setInstructor(null);
					SearchClassesModelItems.getInstance().setInstructorCheck(null);
					instructorTxt = (TextView) findViewById(R.id.tv_instructor_info);
					instructorTxt.setText("All Instructor");
					SearchClassesModelItems.getInstance().setDate(null);
					// The date is reset to today. One is added because Calendar.MONTH is
					// zero-based, so a month index of 2 becomes month 3 in the MM/dd/yyyy text.
					Calendar c = Calendar.getInstance();
					int year = c.get(Calendar.YEAR);
					int month = c.get(Calendar.MONTH) + 1;
					int day = c.get(Calendar.DAY_OF_MONTH);
					date = CalenderUtils.checkDigit(month) + "/"
							+ CalenderUtils.checkDigit(day) + "/" + year;
					String[] dateSplit = date.split("/");
					dateInYearFormat = dateSplit[2]
							+ "-"
							+ CalenderUtils.checkDigit(Integer
									.parseInt(dateSplit[0]))
							+ "-"
							+ CalenderUtils.checkDigit(Integer
									.parseInt(dateSplit[1]));
					dateTxt.setText(date);
					// The stored time is cleared and the label shows the current time in the
					// "hh:mm a" pattern, as setInitialValues does for a null time.
					SearchClassesModelItems.getInstance().setTime(null);
					Calendar cal = Calendar.getInstance();
					int hours = cal.get(Calendar.HOUR_OF_DAY);
					int minutes = cal.get(Calendar.MINUTE);
					String time = CalenderUtils.getTime(hours, minutes);
					SimpleDateFormat df = new SimpleDateFormat("hh:mm a", Locale.ENGLISH);
					// From here to the end of this block, this local Date hides the date field.
					// The field was already set above.
					Date date = null;
					try {
						date = df.parse(time);
					} catch (ParseException e) {

						e.printStackTrace();
					}
					formattedTime = df.format(date);
					timeTxt.setText(formattedTime);

				}
			}
			break;
		case CATEGORY:
			// categoryGuid still holds the old category. A different new one clears class and
			// instructor but keeps location, date and time.
			if (categoryGuid != null) {
				if (!SearchClassesModelItems.getInstance().getCategory()
						.getCategoryGuid().equals(categoryGuid)) {
					SearchClassesModelItems.getInstance().setService(null);
					SearchClassesModelItems.getInstance()
							.setClassesCheck(null);
					serviceGuid = "All Classes";
					classesTxt.setText("All Classes");
					SearchClassesModelItems.getInstance().setInstructor(null);
					SearchClassesModelItems.getInstance().setInstructorCheck(null);
					instructorTxt.setText("All Instructor");
				}
			}
			break;
		case CLASSES:
			// A different class clears only the instructor. The instructor, date and time options
			// have no case here, so applying them clears nothing.
			if (serviceGuid != null) {
				if (!SearchClassesModelItems.getInstance().getService()
						.getServiceGuid().equals(serviceGuid)) {
					SearchClassesModelItems.getInstance().setInstructor(null);
					SearchClassesModelItems.getInstance().setInstructorCheck(null);
					instructorTxt.setText("All Instructor");
				}
			}
			break;
		}
	}

	// TO DISPLAY CHECK MARK NEXT TO SELECTED ITEM IN LISTVIEW FOR THE PARTICUALR LAYOUT IN WHICH USER HAS CHANGED VALUE
	private void setListenerForListView() {
		lvCommon.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				// Only the adapter's selected position and check map change here. Nothing is
				// stored until Apply reads getCheckedItems in setSingletonValues.
				InterfaceAdapter adapter1 = (InterfaceAdapter) parent
						.getAdapter();
				adapter1.setSelectedPosition(position);
				adapter1.setCheckedItem(position);
				adapter1.notifyDataSetChanged();
			}
		});

	}

	@SuppressWarnings("unchecked")
	public void setSingletonValues() {
		// The check map is keyed by list position. The loops read keys 0 to size-1, so the map
		// needs a Boolean for every index in that range. If several entries are true, the highest
		// index is the one stored.
		HashMap<Integer, Boolean> mCheckedItem = searchClassAdapter
				.getCheckedItems();
		switch (currentSelectedOption) {
		case LOCATION:
			for (int i = 0; i < mCheckedItem.size(); i++) {
				if (mCheckedItem.get(i)) {
					SiteList tempSiteId = (SiteList) searchClassAdapter
							.getItem(i);
					SearchClassesModelItems.getInstance().setSiteId(tempSiteId);

				}
			}
			// The whole check map is kept so the list can restore its check marks when reopened.
			// openSiteList copies it into a new map before handing it to the adapter.
			SearchClassesModelItems.getInstance().setLocationChecked(
					searchClassAdapter.getCheckedItems());
			break;
		case CATEGORY:
			for (int i = 0; i < mCheckedItem.size(); i++) {
				if (mCheckedItem.get(i)) {
					Category tempCategory = (Category) searchClassAdapter
							.getItem(i);
					SearchClassesModelItems.getInstance().setCategory(
							tempCategory);

				}
			}
			SearchClassesModelItems.getInstance().setCategoryCheck(
					searchClassAdapter.getCheckedItems());
			break;
		case CLASSES:
			for (int i = 0; i < mCheckedItem.size(); i++) {
				if (mCheckedItem.get(i)) {
					Services tempClass = (Services) searchClassAdapter
							.getItem(i);
					SearchClassesModelItems.getInstance()
							.setService(tempClass);

				}
			}
			SearchClassesModelItems.getInstance().setClassesCheck(
					searchClassAdapter.getCheckedItems());
			break;
		case INSTRUCTOR:
			for (int i = 0; i < mCheckedItem.size(); i++) {
				if (mCheckedItem.get(i)) {

					Instructors tempInstructor = (Instructors) searchClassAdapter
							.getItem(i);
					SearchClassesModelItems.getInstance().setInstructor(
							tempInstructor);

				}
			}
			SearchClassesModelItems.getInstance().setInstructorCheck(
					searchClassAdapter.getCheckedItems());
			break;
		case DATE:
			// One is added to DatePicker's zero-based month to build the MM/dd/yyyy text that
			// setInitialValues later splits.
			String pickedDate = CalenderUtils.checkDigit(datePicker.getMonth() + 1) + "/"
					+ CalenderUtils.checkDigit(datePicker.getDayOfMonth()) + "/"
					+ datePicker.getYear();
			SearchClassesModelItems.getInstance().setDate(pickedDate);
			// For a day after today, setChangeOfTime moves the time picker to 00:00 and that time
			// is stored, so a later day is searched from midnight. Today's date keeps the stored
			// time.
			if (setChangeOfTime(pickedDate)) {
				int hours = timePicker.getCurrentHour();
				int minutes = timePicker.getCurrentMinute();
				String time = CalenderUtils.getTime(hours, minutes);
				SearchClassesModelItems.getInstance().setTime(time);
			}
			break;
		case TIME:
			// The time is taken straight from the picker's current hour and minute and formatted
			// by CalenderUtils.getTime.
			int hour = timePicker.getCurrentHour();
			int min = timePicker.getCurrentMinute();
			String time = CalenderUtils.getTime(hour, min);
			SearchClassesModelItems.getInstance().setTime(time);
			break;
		}
	}

	/**
	 * Hides the main form and shows the panel's Apply and Cancel buttons. Callers then make the
	 * specific list or picker panel and its overlay visible.
	 */
	public void hideViews() {
		reset.setVisibility(View.GONE);
		scView.setVisibility(View.GONE);
		search.setVisibility(View.GONE);
		findViewById(R.id.lv).setVisibility(View.GONE);
		findViewById(R.id.include_date).setVisibility(View.GONE);
		findViewById(R.id.include_time).setVisibility(View.GONE);
		cancel.setVisibility(View.VISIBLE);
		apply.setVisibility(View.VISIBLE);

	}

	/**
	 * Restores the main form and hides all three panels and their overlays, whichever one was
	 * open.
	 */
	public void showViews() {
		reset.setVisibility(View.VISIBLE);
		scView.setVisibility(View.VISIBLE);
		search.setVisibility(View.VISIBLE);
		findViewById(R.id.lv).setVisibility(View.GONE);
		findViewById(R.id.include_date).setVisibility(View.GONE);
		findViewById(R.id.include_time).setVisibility(View.GONE);
		findViewById(R.id.opaque).setVisibility(View.GONE);
		findViewById(R.id.opaque_date).setVisibility(View.GONE);
		findViewById(R.id.opaque_time).setVisibility(View.GONE);
		cancel.setVisibility(View.GONE);
		apply.setVisibility(View.GONE);
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		// Tapping the option that is already open does nothing, which also avoids a second request
		// for the same list.
		if (position == currentSelectedOption) {
			return;
		}
		// These are read before this tap updates them. They tell whether a saved check map still
		// belongs to the list about to load.
		String lastSelectedSiteId = SearchClassesModelItems.getInstance().getLastSelectedSiteId();
		String lastSelectedCategory =  SearchClassesModelItems.getInstance().getLastSelectedCategory();
		String lastSelectedService = SearchClassesModelItems.getInstance().getLastSelectedService();
		mGridView.setItemChecked(position, true);
		if (mCurrentView!= null ) {
			mCurrentView.setBackgroundColor(Color.parseColor(DynamicWhiteLabelColor
					.getAccentBG()));
		}
		mCurrentView = view;
		switch (position) {

		case 0:

			// With a single site there is nothing to pick. The cell stays unhighlighted,
			// mCurrentView is dropped and currentSelectedOption does not change.
			if (mSiteListsSize > 1) {
				currentSelectedOption = LOCATION;
				view.setBackgroundColor(getResources().getColor(
						R.color.color_white));
				openSiteList();
			} else {
				mCurrentView = null;
			}
			break;
		case 1:
			// Without a network connection, this and the next two cases do nothing, leaving
			// currentSelectedOption unchanged.
			if(Util.checkNetworkStatus(this))
			{
				currentSelectedOption = CATEGORY;
				view.setBackgroundColor(getResources().getColor(R.color.color_white));
				App.getInstance().showProgressDialog("Loading..", this, false);
				// Saved category checks are positions in a list fetched for one site. After a site
				// change they would mark the wrong rows, so they are dropped.
				if(lastSelectedSiteId == null || !lastSelectedSiteId.equals(selectedSiteId)) {
					SearchClassesModelItems.getInstance().setCategoryCheck(null);
				}
				searchClassPresenter.getCategories(selectedSiteId);
				SearchClassesModelItems.getInstance().setLastSelectedSiteId(selectedSiteId);
			}
			break;
		case 2:
			if(Util.checkNetworkStatus(this))
			{
				currentSelectedOption = CLASSES;
				view.setBackgroundColor(getResources().getColor(
						R.color.color_white));
				App.getInstance().showProgressDialog("Loading..", this, false);
				// Class checks are dropped when the site or category changed since the last class
				// fetch, or when either remembered value is null.
				if (lastSelectedSiteId == null
						|| !lastSelectedSiteId.equals(selectedSiteId)
						|| categoryGuid == null || lastSelectedCategory == null
						|| !lastSelectedCategory.equals(categoryGuid)) {
					SearchClassesModelItems.getInstance().setClassesCheck(null);
				}
				searchClassPresenter.getClasses(categoryGuid, selectedSiteId);
				SearchClassesModelItems.getInstance().setLastSelectedCategory(categoryGuid);
				SearchClassesModelItems.getInstance().setLastSelectedSiteId(selectedSiteId);
			}
			break;
		case 3:
			if(Util.checkNetworkStatus(this))
			{
				currentSelectedOption = INSTRUCTOR;
				view.setBackgroundColor(getResources().getColor(R.color.color_white));
				App.getInstance().showProgressDialog("Loading..", this, false);
				// The same rule as for classes: instructor checks survive only if both site and
				// class match the last instructor fetch.
				if (lastSelectedSiteId == null || !lastSelectedSiteId.equals(selectedSiteId) || serviceGuid == null || lastSelectedService == null || !lastSelectedService.equals(serviceGuid)) {
					SearchClassesModelItems.getInstance().setInstructorCheck(null);
				} 
				searchClassPresenter.getInstructors(serviceGuid, selectedSiteId);
				SearchClassesModelItems.getInstance().setLastSelectedService(serviceGuid);
				SearchClassesModelItems.getInstance().setLastSelectedSiteId(selectedSiteId);
			}
			break;
		case 4:
			view.setBackgroundColor(getResources().getColor(R.color.color_white));
			currentSelectedOption = DATE;
			hideViews();
			findViewById(R.id.include_date).setVisibility(View.VISIBLE);
			findViewById(R.id.opaque_date).setVisibility(View.VISIBLE);
			TextView tvHeaderDate = (TextView) findViewById(R.id.tv_header_date);
			tvHeaderDate.setText(R.string.tv_date);
			// The picker is seeded from the displayed MM/dd/yyyy date. The month is reduced by one
			// for DatePicker, so "03" becomes 2.
			if (date != null) {
				String[] dateSplit = date.split("/");
				int _month = Integer.parseInt(dateSplit[0]);
				_month = _month - 1;
				int _day = Integer.parseInt((dateSplit[1]));
				int _year = Integer.parseInt((dateSplit[2]));
				datePicker.updateDate(_year, _month, _day);
			}

			break;
		case 5:
			view.setBackgroundColor(getResources().getColor(R.color.color_white));
			// If the stored date is after today, this first moves the picker to 00:00. The block
			// below then applies formattedTime.
			setChangeOfTime(SearchClassesModelItems.getInstance().getDate());
			currentSelectedOption = TIME;
			hideViews();
			findViewById(R.id.include_time).setVisibility(View.VISIBLE);
			findViewById(R.id.opaque_time).setVisibility(View.VISIBLE);
			TextView tvHeaderTime = (TextView) findViewById(R.id.tv_header_time);
			tvHeaderTime.setText(R.string.tv_time);
			if (formattedTime != null) {
				// The hour and minute parsed from formattedTime ("hh:mm a") are pushed into the
				// 12-hour picker.
				Integer hrs = CalenderUtils.getHours(formattedTime);
				String Syminute = CalenderUtils.getMinutes(formattedTime);
				Integer minutes = Integer.parseInt(Syminute);
				timePicker.setCurrentHour(hrs);
				timePicker.setCurrentMinute(minutes);
			}

			break;

		}
	}

	private void getLocations() {
		// Sites are fetched when a guest may pick any site or a member may pick any site.
		// Otherwise the site count is fixed at 1 and no request is made.
		if ((!loggedInStatus && allowGuestToSelectAllSites)
				|| (allowSelectAllSites && loggedInStatus)) {
			if (Util.checkNetworkStatus(this)) {
				App.getInstance().showProgressDialog("Loading..", this, false);
				searchClassPresenter.getLocations();
			}

		} else {
			mSiteListsSize = 1;
			mGridAdapter.setSiteSize(1);
		}
		// The adapter is installed at once. onGetSiteInfoSuccess installs it again after the site
		// count is known.
		mGridView.setAdapter(mGridAdapter);
	}

	private boolean setChangeOfTime(String strInDate) {
		// Both strings are parsed with the same MM/dd/yyyy pattern, so the comparison is by day
		// only. It returns true only for a later day, after setting the time picker to 00:00. A
		// null or unparsable date returns false and leaves the picker as it is.
		boolean ret = false;
		if (strInDate != null) {
			DateFormat dateFormat = new SimpleDateFormat("MM/dd/yyyy", Locale.ENGLISH);
			Date datepickerDate = null;
			Calendar c = Calendar.getInstance();
			String currentDate = dateFormat.format(c.getTime());
			try {
				datepickerDate = dateFormat.parse(strInDate);
				Date currDate = dateFormat.parse(currentDate);
				if (datepickerDate.after(currDate)) {
					timePicker.setCurrentHour(0);
					timePicker.setCurrentMinute(0);
					ret = true;
				}
			} catch (ParseException e1) {
				e1.printStackTrace();
			}
		}
		return ret;

	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.btn_search:
			// With no connection, this returns before currentSelectedOption is reset at the end of
			// the method.
			boolean isInternetPresent = Util.checkNetworkStatus(this);
			if (!isInternetPresent) {
				return;
			} else {	
				Intent returnIntent = new Intent();
				Bundle bundle = new Bundle();
				// Each extra comes from the fields that setInitialValues last filled. Unchosen
				// options carry their "All ..." label text.
				bundle.putString("location", selectedSiteId);
				bundle.putString("siteName", siteName);
				bundle.putString("category", categoryGuid);
				bundle.putString("instructor", instructorId);
				bundle.putString("classes", serviceGuid);
				// The "date" extra is the displayed date with dashes (MM-dd-yyyy). "dateinyear"
				// comes from the stored date in yyyy-MM-dd.
				bundle.putString("date", date.replace("/", "-"));
				bundle.putString("dateinyear", dateInYearFormat);
				bundle.putString("time", formattedTime);
				returnIntent.putExtras(bundle);
				setResult(RESULT_OK, returnIntent);
				finish();
				break;
			}
		case R.id.btn_reset:
			// setInitialValues reassigns selectedSiteId in both of its branches, so the value
			// assigned here lasts only until that call.
			selectedSiteId = prefs.getString("Siteid");
			SearchClassesModelItems.setNullValues();
			setInitialValues();
			break;
		case R.id.btn_cancel:
			showViews();
			// Closes the list without storing anything. mCurrentView was set by the grid tap that
			// opened the panel, so it is non-null here.
			mGridView.setItemChecked(currentSelectedOption, false);
			mCurrentView.setBackgroundColor(Color
					.parseColor(DynamicWhiteLabelColor.getAccentBG()));
			break;
		case R.id.btn_apply:
			// apply only when at least one item in the list is checked
			if (searchClassAdapter != null
					&& searchClassAdapter.getCheckedItems().containsValue(true)) {
				// The order matters. setSingletonValues stores the choice, resetValues compares
				// the old fields with it, and setInitialValues then overwrites the fields. Running
				// setInitialValues before resetValues would make them equal and nothing dependent
				// would be cleared.
				mGridView.setItemChecked(currentSelectedOption, false);
				mCurrentView.setBackgroundColor(Color
						.parseColor(DynamicWhiteLabelColor.getAccentBG()));
				showViews();
				setSingletonValues(); // addValues.
				resetValues(currentSelectedOption);
				setInitialValues(); // setvalues in the text box under button
									// groups
				break;
			} else {
				// The same message is shown whichever list is open.
				String message = "Please Select a Site";
				Toast.makeText(this, message, Toast.LENGTH_SHORT).show();
				return;
			}

		case R.id.btn_apply_date:
			mGridView.setItemChecked(currentSelectedOption, false);
			mCurrentView.setBackgroundColor(Color
					.parseColor(DynamicWhiteLabelColor.getAccentBG()));
			showViews();
			// Date and time are applied without resetValues, so changing them clears no other
			// choice.
			setSingletonValues(); // addValues.
			setInitialValues(); // setvalues in the text box under button groups
			break;
		case R.id.btn_apply_time:
			mGridView.setItemChecked(currentSelectedOption, false);
			mCurrentView.setBackgroundColor(Color
					.parseColor(DynamicWhiteLabelColor.getAccentBG()));
			showViews();
			setSingletonValues(); // addValues.
			setInitialValues();
			break;
		case R.id.btn_cancel_date:
			mGridView.setItemChecked(currentSelectedOption, false);
			mCurrentView.setBackgroundColor(Color
					.parseColor(DynamicWhiteLabelColor.getAccentBG()));
			showViews();
			break;
		case R.id.btn_cancel_time:
			mGridView.setItemChecked(currentSelectedOption, false);
			mCurrentView.setBackgroundColor(Color
					.parseColor(DynamicWhiteLabelColor.getAccentBG()));
			showViews();
			break;
		default:
			break;
		}
		// Apart from the early returns, every click ends with no option selected, so the next grid
		// tap is not mistaken for the open one.
		currentSelectedOption = -1;
	}

	@SuppressLint("UseSparseArrays")
	@Override
	public void onGetSiteInfoSuccess(ArrayList<SiteList> arrSiteList) {
		// siteLists is kept for openSiteList. With more than one site the adapter keeps its
		// default site size. The progress dialog shown by getLocations is closed here.
		mSiteListsSize = arrSiteList.size();
		siteLists = arrSiteList;
		
		if (mSiteListsSize == 1) {
			mGridAdapter.setSiteSize(1);
		}
		mGridView.setAdapter(mGridAdapter);
		App.getInstance().dismissProgressDialog();
	}

	@SuppressLint("UseSparseArrays")
	private void openSiteList() {
		// The list opens only after the site reply has arrived with more than one site. A tap made
		// before then leaves the cell highlighted with no panel shown.
		if (siteLists != null && !siteLists.isEmpty() &&  mSiteListsSize > 1) {
			searchClassAdapter.clear();
			hideViews();
			findViewById(R.id.lv).setVisibility(View.VISIBLE);
			findViewById(R.id.opaque).setVisibility(View.VISIBLE);
			TextView tvHeader = (TextView) findViewById(R.id.tv_header);
			tvHeader.setText(R.string.tv_location);
			searchClassAdapter.setInitialSelectedPosition();
			// On the first open, the check map is built to mark the current selectedSiteId. Later
			// opens restore a copy of the saved map, so checking rows changes nothing stored until
			// Apply.
			if (SearchClassesModelItems.getInstance().getLocationChecked() == null) {
				HashMap<Integer, Boolean> hashSelected = new HashMap<Integer, Boolean>();
				HashMap<Integer, Boolean> copyOfHashMap = (HashMap<Integer, Boolean>) searchClassAdapter
						.populateHashmapForLocation(selectedSiteId,
								hashSelected, siteLists);
				searchClassAdapter.setHashMap(copyOfHashMap);
			} else {
				HashMap<Integer, Boolean> oldHashMap = SearchClassesModelItems
						.getInstance().getLocationChecked();
				HashMap<Integer, Boolean> newHashMap = new HashMap<Integer, Boolean>(
						oldHashMap);
				searchClassAdapter.setHashMap(newHashMap);
				searchClassAdapter.setSelected(newHashMap);
			}
			// Items are added after the check map is set, so the first draw already shows the
			// right mark.
			searchClassAdapter.addAll(siteLists);
		}
	}

	@SuppressLint("UseSparseArrays")
	@Override
	public void getCategoriesSuccess(List<Category> arrSiteLists) {
		// The adapter is cleared before the check, so an empty or null reply leaves the panel
		// closed. The progress dialog is dismissed either way.
		searchClassAdapter.clear();
		if (arrSiteLists != null && !arrSiteLists.isEmpty()) {
			hideViews();
			findViewById(R.id.lv).setVisibility(View.VISIBLE);
			findViewById(R.id.opaque).setVisibility(View.VISIBLE);
			TextView tvHeader = (TextView) findViewById(R.id.tv_header);
			tvHeader.setText(R.string.tv_category);
			// populateHashmap builds a default check map sized to the reply. A saved map is copied
			// instead, so its positions must match this list's order.
			if (SearchClassesModelItems.getInstance().getCategoryCheck() == null) {
				HashMap<Integer, Boolean> hashSelected = new HashMap<Integer, Boolean>();
				HashMap<Integer, Boolean> copyOfHashMap = (HashMap<Integer, Boolean>) searchClassAdapter
						.populateHashmap(arrSiteLists.size(), hashSelected);
				searchClassAdapter.setHashMap(copyOfHashMap);
			} else {
				HashMap<Integer, Boolean> oldHashMap = SearchClassesModelItems
						.getInstance().getCategoryCheck();
				HashMap<Integer, Boolean> newHashMap = new HashMap<Integer, Boolean>(
						oldHashMap);
				searchClassAdapter.setHashMap(newHashMap);
				searchClassAdapter.setSelected(newHashMap);
			}
			searchClassAdapter.addAll(arrSiteLists);
		}
		App.getInstance().dismissProgressDialog();

	}

	@SuppressLint("UseSparseArrays")
	@Override
	public void getServicesSuccess(List<Services> arrSiteLists) {
		searchClassAdapter.clear();
		// Services are sorted by their natural ordering, then the "All Classes" entry is moved to
		// index 0. Saved check maps are positions in this final order, so the reorder must stay
		// before the map and addAll.
		synchronized (arrSiteLists) {
			Collections.sort(arrSiteLists);
			// move the "All Classes" entry to the top of the list
			for (int i = 0; i < arrSiteLists.size(); i++) {
				if (("All Classes").equals(arrSiteLists.get(i).getServiceName())) {
					Services temp = new Services();
					temp = arrSiteLists.get(i);
					arrSiteLists.remove(i);
					arrSiteLists.add(0, temp);
					break;
				}
			}
		}

		// Unlike categories and instructors, an empty class list still opens the panel, with no
		// rows.
		if (arrSiteLists != null) {
			hideViews();
			findViewById(R.id.lv).setVisibility(View.VISIBLE);
			findViewById(R.id.opaque).setVisibility(View.VISIBLE);
			TextView tvHeader = (TextView) findViewById(R.id.tv_header);
			tvHeader.setText(R.string.tv_class);
			if (SearchClassesModelItems.getInstance().getClassesCheck() == null) {
				HashMap<Integer, Boolean> hashSelected = new HashMap<Integer, Boolean>();
				HashMap<Integer, Boolean> copyOfHashMap = (HashMap<Integer, Boolean>) searchClassAdapter
						.populateHashmap(arrSiteLists.size(), hashSelected);
				searchClassAdapter.setHashMap(copyOfHashMap);
			} else {
				HashMap<Integer, Boolean> oldHashMap = SearchClassesModelItems
						.getInstance().getClassesCheck();
				HashMap<Integer, Boolean> newHashMap = new HashMap<Integer, Boolean>(
						oldHashMap);
				searchClassAdapter.setHashMap(newHashMap);
				searchClassAdapter.setSelected(newHashMap);
			}
			searchClassAdapter.addAll(arrSiteLists);
		}
		App.getInstance().dismissProgressDialog();
	}

	@SuppressLint("UseSparseArrays")
	@Override
	public void getInstructorsSuccess(List<Instructors> arrSiteLists) {
		// The same flow as for categories: clear the list, open the panel only for a non-empty
		// reply, then restore the saved check map or build a default one.
		searchClassAdapter.clear();
		if (arrSiteLists != null && !arrSiteLists.isEmpty()) {
			hideViews();
			findViewById(R.id.lv).setVisibility(View.VISIBLE);
			findViewById(R.id.opaque).setVisibility(View.VISIBLE);
			TextView tvHeader = (TextView) findViewById(R.id.tv_header);
			tvHeader.setText(R.string.tv_instructor);
			if (SearchClassesModelItems.getInstance().getInstructorCheck() == null) {
				HashMap<Integer, Boolean> hashSelected = new HashMap<Integer, Boolean>();
				HashMap<Integer, Boolean> copyOfHashMap = (HashMap<Integer, Boolean>) searchClassAdapter
						.populateHashmap(arrSiteLists.size(), hashSelected);
				searchClassAdapter.setHashMap(copyOfHashMap);
			} else {
				HashMap<Integer, Boolean> oldHashMap = SearchClassesModelItems
						.getInstance().getInstructorCheck();
				HashMap<Integer, Boolean> newHashMap = new HashMap<Integer, Boolean>(
						oldHashMap);
				searchClassAdapter.setHashMap(newHashMap);
				searchClassAdapter.setSelected(newHashMap);
			}
			searchClassAdapter.addAll(arrSiteLists);
		}
		App.getInstance().dismissProgressDialog();
	}

	@Override
	public void onNetworkError() {
		// Only the progress dialog is closed. The tapped cell stays white and
		// currentSelectedOption stays set until a later click or onStop.
		App.getInstance().dismissProgressDialog();
	}


	public void initDateAndTime() {
		// Today is captured as final locals for the listener, so the lower bound is fixed per
		// call. onRestart calls this again after a day change.
		final int minYear;
	    final int minMonth;
	    final int minDay;
		// initialize the date picker and the time picker
		Calendar c = Calendar.getInstance();
		minYear = c.get(Calendar.YEAR);
		minMonth = c.get(Calendar.MONTH);
		minDay = c.get(Calendar.DAY_OF_MONTH);

		// Blocking descendant focus keeps focus off the pickers' inner text fields.
		timePicker.setDescendantFocusability(TimePicker.FOCUS_BLOCK_DESCENDANTS);
		datePicker.setDescendantFocusability(TimePicker.FOCUS_BLOCK_DESCENDANTS);

		// Every out-of-range pick snaps back to the nearer bound. For example, with maxMonth 5 in
		// maxYear, choosing month 6 of that year jumps to the max date. The snapped date passes
		// every check, so updateDate does not loop.
		datePicker.init(minYear, minMonth, minDay,
				new DatePicker.OnDateChangedListener() {

					@Override
					public void onDateChanged(DatePicker view, int year,
							int monthOfYear, int dayOfMonth) {
						// keep the selected date between today and the max date
						if (year > maxYear)
							view.updateDate(maxYear, maxMonth, maxDate);
						else if (monthOfYear > maxMonth && year == maxYear)
							view.updateDate(maxYear, maxMonth, maxDate);
						else if (dayOfMonth > maxDate && year == maxYear
								&& monthOfYear == maxMonth)
							view.updateDate(maxYear, maxMonth, maxDate);

						else if (year < minYear)
							view.updateDate(minYear, minMonth, minDay);
						else if (monthOfYear < minMonth && year == minYear)
							view.updateDate(minYear, minMonth, minDay);
						else if (dayOfMonth < minDay && year == minYear
								&& monthOfYear == minMonth)
							view.updateDate(minYear, minMonth, minDay);
					}
				});
		// Time changes are not acted on here. The picker's value is read only when Apply time is
		// tapped.
		timePicker
				.setOnTimeChangedListener(new TimePicker.OnTimeChangedListener() {
					@Override
					public void onTimeChanged(TimePicker view, int hourOfDay,
							int minute) {
					}
				});
	}
}
