/*
 * Runs the schedule-booking search screen. The user fills a required chain of site, category,
 * service and duration, and may add instructors, resources, date and time. Every pick is held in
 * the SearchScheduleModelItems singleton, so it survives leaving and returning, and
 * setInitialValues redraws the summary from it. Pickers share one list overlay (lvCommon with
 * searchAdapter) plus separate date and time panels, and currentSelectedOption records which one
 * is open: Apply runs setSingletonValues, then resetValues, then setInitialValues. Server data
 * arrives asynchronously through the SearchSchedulesView and GetSchServiceSetupView callbacks, and
 * Search chains instructors, resources and the service-setup request before opening the booking
 * list.
 */
package com.fensaro.vanguard.ui;

import android.annotation.SuppressLint;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.StateListDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.text.Html;
import android.util.Log;
import android.view.Menu;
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
import com.fensaro.vanguard.data.SearchScheduleModelItems;
import com.fensaro.vanguard.dataobjects.transfer.Category;
import com.fensaro.vanguard.dataobjects.transfer.Duration;
import com.fensaro.vanguard.dataobjects.transfer.GetSchServiceSetupResponse;
import com.fensaro.vanguard.dataobjects.transfer.Instructors;
import com.fensaro.vanguard.dataobjects.transfer.Resources;
import com.fensaro.vanguard.dataobjects.transfer.Services;
import com.fensaro.vanguard.dataobjects.transfer.SiteList;
import com.fensaro.vanguard.dataobjects.transfer.TimeList;
import com.fensaro.vanguard.framework.Util;
import com.fensaro.vanguard.pref.CSIPreferences;
import com.fensaro.vanguard.presenter.GetScheduleServiceSetupPresenterImpl;
import com.fensaro.vanguard.presenter.SearchSchedulePresenter;
import com.fensaro.vanguard.presenter.SearchSchedulePresenterImpl;
import com.fensaro.vanguard.services.GetSchServiceSetupInteractorImpl;
import com.fensaro.vanguard.services.SearchSchedulesInteractorImpl;
import com.fensaro.vanguard.ui.adapter.BookingSearchGridAdapter;
import com.fensaro.vanguard.ui.adapter.ScheduleInterfaceAdapter;
import com.fensaro.vanguard.ui.viewlisteners.GetSchServiceSetupView;
import com.fensaro.vanguard.ui.viewlisteners.SearchSchedulesView;
import com.fensaro.vanguard.utils.CalenderUtils;
import com.fensaro.vanguard.utils.TotangoUtil;
import com.fensaro.vanguard.whitelabel.DynamicWhiteLabelColor;
import com.fensaro.vanguard.whitelabel.SetBackgroundImageTask;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;

/**
 * Search screen used to find schedules to book.
 */
public class BookingSearchActivity extends SlidingDrawerHostingActivity implements AdapterView.OnItemClickListener,
		View.OnClickListener, SearchSchedulesView, GetSchServiceSetupView {

	/**
	 * Option ids for the category, service, duration and site pickers. They lie outside 0–4, so
	 * stored in currentSelectedOption they never clash with the top-grid positions below.
	 */
	private static final int CATEGORY = 100;

	private static final int SERVICE = 200;

	private static final int DURATION = 300;

	private static final int SITE = 400;

	/**
	 * Positions of the cells in the top grid. onItemClick switches on the clicked position
	 * directly, so these values must follow the grid adapter's cell order.
	 */
	private static final int LOCATION = 0;

	private static final int INSTRUCTOR = 1;

	private static final int DATE = 2;

	private static final int TIME = 3;

	private static final int RESOURCES = 4;

	/**
	 * One adapter serves every list picker: sites, categories, services, durations, instructors,
	 * resources and times. Each callback clears it, sets its checked-map and type, then adds its
	 * rows.
	 */
	private ScheduleInterfaceAdapter searchAdapter;

	/**
	 * Selected date as MM/dd/yyyy for display. The DATE grid click splits it on '/' to preset the
	 * date picker.
	 */
	private String date;

	private TimePicker timePicker;

	private Button applyTimeBtn, canelTimeBtn;

	private DatePicker datePicker;

	private Button applyDateBtn, cancelDateBtn;

	private ListView lvCommon;

	private Button cancelBtn;

	private Button applyBtn;

	private Button resetBtn;

	/**
	 * Last date the picker accepts, with maxMonth zero-based like DatePicker months. onCreate and
	 * redrawUI set it from the calendar utility's date list; the picker listener clamps to it.
	 */
	private int maxDate, maxMonth, maxYear;

	private ScrollView scView;

	/**
	 * Grid cell painted white while its picker is open. It is repainted with the accent color when
	 * the picker closes, on Apply or Cancel, or when another cell is clicked.
	 */
	private View mCurrentView;

	private GridView mGridView;

	private BookingSearchGridAdapter mGridAdapter;

	/**
	 * Number of sites the user may choose from. The location cell opens a list only when this is
	 * above 1; getLocations fixes it at 1 when choosing among sites is not allowed.
	 */
	private int mSiteListsSize;

	private CSIPreferences prefs;

	/**
	 * Read once in onCreate. getLocations checks only the flag that matches the login state:
	 * allowSelectAllSites for members, allowGuestToSelectAllSites for guests.
	 */
	private boolean allowSelectAllSites;

	private boolean allowGuestToSelectAllSites;

	/**
	 * Set by a member's first back press and cleared two seconds later or in onResume. A second
	 * press while it is set exits the app.
	 */
	private boolean doubleBackToExitPressedOnce;

	/**
	 * Sites delivered by onGetSiteInfoSuccess, shown by openSiteList.
	 */
	private ArrayList<SiteList> siteLists;

	private String formattedTime;

	/**
	 * Which picker is open: a grid position, one of the CATEGORY/SERVICE/DURATION ids, or -1 after
	 * setInitialValues. The Apply handler, setSingletonValues, resetValues and the service and
	 * duration callbacks all branch on it.
	 */
	private int currentSelectedOption = -1;

	/**
	 * Local copies of the site, category and service keys. The instructor, time and resource cells
	 * and the search need them non-null. resetValues compares them with the newly stored singleton
	 * values to detect a changed choice.
	 */
	private String selectedSiteId;

	private String categoryGuid;

	private String serviceGuid;

	/**
	 * Member login flag. It selects the sticky-site preferences, the category request, the home
	 * tab and the back-button behaviour.
	 */
	private boolean loggedInStatus;

	/** This variable store date value when user leave this screen*/
	private static  String strDateWhenLeaving;

	/** Receives time ticks to refresh the screen when the day changes */
	private BroadcastReceiver tickReceiver;

	/** Id used for the "All" entries */
	private final String ALL = "0";

	/** Name used for the "All" entries */
	private final String ALL_NAME = "All";

	/** All classes default */
	private final String ALL_CLASSES = "All Classes";

	/** All day default */
	private final String ALL_DAY = "All Day";

	/** true, if all instructors are selected */
	private boolean allInstr = true;

	/** true, if all resources are selected */
	private boolean allRes = true;

	/**
	 * Name of the selected site, shown in the location row.
	 */
	private String siteName;

	/**
	 * Sends the site, category, service, duration, instructor, resource and time requests; answers
	 * come back through this activity's callbacks.
	 */
	private SearchSchedulePresenter searchSchedulePresenter;

	/**
	 * Category, service and duration buttons form the required chain. setInitialValues hides each
	 * later button until the earlier one holds a value.
	 */
	private Button categoryBtn;

	private Button serviceBtn;

	private Button durationBtn;

	private Button searchBtn;

	/**
	 * Summary rows for the optional filters inside the scroll view.
	 */
	private TextView locationTxt;

	private TextView instructorTxt;

	private TextView resourcesTxt;

	private TextView dateTxt;

	private TextView timeTxt;

	/**
	 * Today as yyyy-MM-dd, the format the singleton stores and the time request sends.
	 */
	private String dateInYearFormat;

	/**
	 * Set UI On Create method.
	 */
	protected void onCreate(Bundle savedInstanceState) {

		// The layout id and activity are handed to the base class before its onCreate runs. The
		// views looked up afterwards come from that layout.
		layout = R.layout.activity_schedule_booking;
		super.setActivity(this);
		super.onCreate(savedInstanceState);
		// Clears the stored site, category and service with all their dependants. setInitialValues
		// then loads the site from preferences rather than from an earlier visit.
		resetValues(SITE);
		RelativeLayout relativeLayout = (RelativeLayout) findViewById(R.id.rl_mainscreen);
		// Loads the configured background image into the main layout asynchronously; onDestroy
		// clears it again.
		SetBackgroundImageTask setBackgroundImageTask = new SetBackgroundImageTask(relativeLayout);
		setBackgroundImageTask.execute();
		List<String> dateList = CalenderUtils.getDateList();
		// A guest who comes from a site's page has seen no calendar yet: the listing's eight weeks.
		if (dateList.isEmpty()) dateList = CalenderUtils.getWeekDay(8);
		// The limit is read from the entry ten places before the end of the date list. The month
		// is reduced by one to match DatePicker's zero-based months. When both lists are empty the
		// limits stay zero.
		if (!dateList.isEmpty()) {
			maxDate = Integer.parseInt(CalenderUtils.convertWeekDays(dateList.get(dateList.size() - 10)));
			maxMonth = Integer.parseInt(CalenderUtils.convertMonth(dateList.get(dateList.size() - 10))) - 1;
			maxYear = Integer.parseInt(CalenderUtils.convertYear(dateList.get(dateList.size() - 10)));			
		}
		prefs = new CSIPreferences(this);
		// The presenter gets an interactor with its own communication helper. Its results reach
		// this activity through the SearchSchedulesView methods.
		searchSchedulePresenter = new SearchSchedulePresenterImpl(this, new SearchSchedulesInteractorImpl(
				new CommuncationHelper()));
		mGridAdapter = new BookingSearchGridAdapter(BookingSearchActivity.this);
		mGridView = (GridView) findViewById(R.id.gv_top_buttons);
		// Single choice keeps the clicked grid cell checked while its picker is open.
		mGridView.setChoiceMode(GridView.CHOICE_MODE_SINGLE);
		loggedInStatus = prefs.getBoolean("isMemberLogged");
		allowSelectAllSites = prefs.getBoolean("AllowSelectAllSites");
		allowGuestToSelectAllSites = prefs.getBoolean("AllowGuestToSelectAllSites");
		mGridView.setOnItemClickListener(this);
		// Views are looked up before any listener, picker setup or coloring uses them.
		// setInitialValues fills the summary before getLocations attaches the grid adapter.
		initViews();
		setOnClickForButtons();
		initDateAndTime();
		// Starts empty with the search row layout; each picker callback refills it.
		searchAdapter = new ScheduleInterfaceAdapter(BookingSearchActivity.this, R.layout.row_item_search_class,
				new ArrayList<Object>());
		lvCommon.setAdapter(searchAdapter);
		lvCommon.setChoiceMode(ListView.CHOICE_MODE_SINGLE);
		setBottomBar();
		setListenerForListView();
		setInitialValues();
		setwhiteLabelColor();
		// Either requests the site list or fixes the site count at one, then attaches the grid
		// adapter.
		getLocations();
		// Registers the time-tick receiver. onStop unregisters it and onRestart creates and
		// registers a new one.
		createBroadCastRec();
	}

	/**
	 * When the user comes back from another screen, this method
	 * restores the selected values.
	 */
	@Override
	protected void onResume() {
		super.onResume();
		// Re-reads the singleton, so picks made or cleared on other screens appear here. It also
		// resets currentSelectedOption to -1.
		setInitialValues();
		doubleBackToExitPressedOnce = false;
	}

	@Override
	protected void onRestoreInstanceState(Bundle savedInstanceState) {
		// When the system rebuilds this screen from saved state, it restarts the app and finishes
		// this instance rather than rebuilding the search from the bundle.
		super.onRestoreInstanceState(savedInstanceState);
		Util.restartApp(this);
		finish();
	}

	/**
	 * Stops the time receiver, remembers the current date and restores the main views.
	 */
	@Override
	protected void onStop() {
		if (tickReceiver != null) {
			unregisterReceiver(tickReceiver);
		}
		SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd", Locale.ENGLISH);
		// Today's date goes into a static field, so onRestart can tell whether the day changed
		// while the screen was hidden.
		strDateWhenLeaving = dateFormat.format(Calendar.getInstance().getTime());
		// Any open picker is closed and the grid highlight removed, so the screen returns in its
		// summary layout.
		showViews();
		mGridView.setItemChecked(currentSelectedOption, false);
		if (mCurrentView != null) {
			mCurrentView.setBackgroundColor(Color.parseColor(DynamicWhiteLabelColor.getAccentBG()));
		}
		super.onStop();
	}

	/**
	 * No options menu is shown on this screen.
	 */
	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		return false;
	}

	/**
	 * Re-registers the time receiver and redraws the UI if the day changed while away.
	 */
	@Override
	protected void onRestart() {
		super.onRestart();
		createBroadCastRec();
		SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd", Locale.ENGLISH);
		String strDate = dateFormat.format(Calendar.getInstance().getTime());
		// Compares yyyy-MM-dd strings. A new day reinitialises the date picker's minimum,
		// recomputes the maximum and clears every pick through redrawUI.
		if (!strDate.equals(strDateWhenLeaving)){
			initDateAndTime();
			redrawUI();
		}
	}

	/**
	 * Redraw UI.
	 */
	@SuppressLint("NewApi")
	private void redrawUI() {
		// Recomputes the last bookable date from the current date list, the same way as onCreate.
		List<String> dateList = CalenderUtils.getDateList();
		maxDate = Integer.parseInt(CalenderUtils.convertWeekDays(dateList.get(dateList.size() - 10)));
		maxMonth = Integer.parseInt(CalenderUtils.convertMonth(dateList.get(dateList.size() - 10))) - 1;
		maxYear = Integer.parseInt(CalenderUtils.convertYear(dateList.get(dateList.size() - 10)));
		// Clears every stored pick; setInitialValues then rebuilds the defaults, with today as the
		// date.
		SearchScheduleModelItems.setNullValues();
		setInitialValues();
	}

	/**
	 * Init Views
	 */
	private void initViews() {
		this.categoryBtn = (Button) findViewById(R.id.btn_category);
		this.serviceBtn = (Button) findViewById(R.id.btn_service);
		this.durationBtn = (Button) findViewById(R.id.btn_duration);
		searchBtn = (Button) findViewById(R.id.btn_search);
		this.lvCommon = (ListView) findViewById(R.id.lv_search_details);
		this.resetBtn = (Button) findViewById(R.id.btn_reset);
		this.applyBtn = (Button) findViewById(R.id.btn_apply);
		this.cancelBtn = (Button) findViewById(R.id.btn_cancel);
		datePicker = (DatePicker) findViewById(R.id.date);
		timePicker = (TimePicker) findViewById(R.id.time);
		// Shows the time picker in 12-hour form.
		timePicker.setIs24HourView(false);
		locationTxt = (TextView) findViewById(R.id.tv_location_info);
		instructorTxt = (TextView) findViewById(R.id.tv_instructor_info);
		resourcesTxt = (TextView) findViewById(R.id.tv_resources_info);
		dateTxt = (TextView) findViewById(R.id.tv_date_info);
		timeTxt = (TextView) findViewById(R.id.tv_time_info);
		scView = (ScrollView) findViewById(R.id.sv_search_details);
		applyDateBtn = (Button) findViewById(R.id.btn_apply_date);
		cancelDateBtn = (Button) findViewById(R.id.btn_cancel_date);
		applyTimeBtn = (Button) findViewById(R.id.btn_apply_time);
		canelTimeBtn = (Button) findViewById(R.id.btn_cancel_time);

	}

	/**
	 * Set Click Listener for Is Button.
	 */
	private void setOnClickForButtons() {
		// Every button routes to onClick, which dispatches on the view id.
		categoryBtn.setOnClickListener(this);
		serviceBtn.setOnClickListener(this);
		durationBtn.setOnClickListener(this);
		searchBtn.setOnClickListener(this);
		resetBtn.setOnClickListener(this);
		cancelBtn.setOnClickListener(this);
		applyBtn.setOnClickListener(this);
		applyDateBtn.setOnClickListener(this);
		cancelDateBtn.setOnClickListener(this);
		canelTimeBtn.setOnClickListener(this);
		applyTimeBtn.setOnClickListener(this);

	}

	/**
	 * Create a BroadCast Receiver to set UI changes and update navigation dates
	 * once the day is over
	 */
	private void createBroadCastRec() {
		tickReceiver = new BroadcastReceiver() {
			@Override
			public void onReceive(Context context, Intent intent) {

				// If date changes, need to make changes to the UI

				if (intent.getAction().compareTo(Intent.ACTION_TIME_TICK) == 0) {
					Calendar calendar = Calendar.getInstance();
					int hours = calendar.get(Calendar.HOUR_OF_DAY);
					int mins = calendar.get(Calendar.MINUTE);
					if (hours == 0 && mins == 0) {
						redrawUI();
					}
				}
			}
		};
		// ACTION_TIME_TICK reaches only receivers registered in code, not ones declared in the
		// manifest, so it is registered here on every create and restart.
		this.registerReceiver(tickReceiver, new IntentFilter(Intent.ACTION_TIME_TICK));
	}
	
	/**
	 * Sets the color scheme on the main screen
	 */
	private void setwhiteLabelColor() {
		
		// All colors come from DynamicWhiteLabelColor as strings parsed by Color.parseColor. A
		// malformed value makes parseColor throw IllegalArgumentException.
		getActionBar().setBackgroundDrawable(new ColorDrawable(Color.parseColor(DynamicWhiteLabelColor.getPrimaryBG())));
		// The title is wrapped in an HTML font tag so it takes the configured primary text color.
		getActionBar().setTitle(Html.fromHtml(
				"<font color='" + DynamicWhiteLabelColor.getPrimaryTextColor() + "'> " + "BOOKINGS" + "</font>"));
		resetBtn.setBackgroundColor(Color.parseColor(DynamicWhiteLabelColor.getSecondaryBG()));
		cancelBtn.setBackgroundColor(Color.parseColor(DynamicWhiteLabelColor.getSecondaryBG()));
		// The search button gets a state selector, so its enabled-state color applies only while
		// search is enabled.
		searchBtn.setBackground(makeSelector(Color.parseColor(DynamicWhiteLabelColor.getSecondaryBG())));
		applyBtn.setBackgroundColor(Color.parseColor(DynamicWhiteLabelColor.getSecondaryBG()));
		resetBtn.setTextColor(Color.parseColor(DynamicWhiteLabelColor.getSecondaryTextColor()));
		cancelBtn.setTextColor(Color.parseColor(DynamicWhiteLabelColor.getSecondaryTextColor()));
		applyBtn.setTextColor(Color.parseColor(DynamicWhiteLabelColor.getSecondaryTextColor()));
		searchBtn.setTextColor(Color.parseColor(DynamicWhiteLabelColor.getSecondaryTextColor()));
		applyDateBtn.setTextColor(Color.parseColor(DynamicWhiteLabelColor.getSecondaryTextColor()));
		applyDateBtn.setBackgroundColor(Color.parseColor(DynamicWhiteLabelColor.getSecondaryBG()));
		canelTimeBtn.setTextColor(Color.parseColor(DynamicWhiteLabelColor.getSecondaryTextColor()));
		canelTimeBtn.setBackgroundColor(Color.parseColor(DynamicWhiteLabelColor.getSecondaryBG()));
		cancelDateBtn.setTextColor(Color.parseColor(DynamicWhiteLabelColor.getSecondaryTextColor()));
		cancelDateBtn.setBackgroundColor(Color.parseColor(DynamicWhiteLabelColor.getSecondaryBG()));
		applyTimeBtn.setTextColor(Color.parseColor(DynamicWhiteLabelColor.getSecondaryTextColor()));
		applyTimeBtn.setBackgroundColor(Color.parseColor(DynamicWhiteLabelColor.getSecondaryBG()));
		
		TextView tvheader = (TextView) findViewById(R.id.tv_header);
		TextView tvHeaderDate = (TextView) findViewById(R.id.tv_header_date);
		TextView tvHeaderTime = (TextView) findViewById(R.id.tv_header_time);
		View vwDatePicker = (View) findViewById(R.id.date_picker_divider);
		View vwTimePicker= (View) findViewById(R.id.time_picker_divider);
		View dividerViewLV= (View) findViewById(R.id.divider_view_lv);

		// Headers and dividers of the list, date and time panels use the accent color, the same
		// color that marks grid cells not being edited.
		tvheader.setTextColor(Color.parseColor(DynamicWhiteLabelColor.getAccentBG()));
		tvHeaderDate.setTextColor(Color.parseColor(DynamicWhiteLabelColor.getAccentBG()));
		tvHeaderTime.setTextColor(Color.parseColor(DynamicWhiteLabelColor.getAccentBG()));
		vwDatePicker.setBackgroundColor(Color.parseColor(DynamicWhiteLabelColor.getAccentBG()));
		vwTimePicker.setBackgroundColor(Color.parseColor(DynamicWhiteLabelColor.getAccentBG()));
		dividerViewLV.setBackgroundColor(Color.parseColor(DynamicWhiteLabelColor.getAccentBG()));
	}

	
	public boolean onOptionsItemSelected(MenuItem item) {
		// The drawer toggle handles the home button first; every item is reported as handled.
		if (mDrawerToggle.onOptionsItemSelected(item)) {
			return true;
		}
		return true;
	}
	/**
	 * Clears the background image
	 */
	@Override
	protected void onDestroy() {
		RelativeLayout relativeLayout = (RelativeLayout) findViewById(R.id.rl_mainscreen);
		// Clearing the background drops the layout's reference to the image loaded in onCreate.
		relativeLayout.setBackgroundResource(0);
		super.onDestroy();
	}

	/**
	 * Set Initial Values.
	 */
	private void setInitialValues() {
		// Without a stored site, a member gets the sticky site and a guest the site saved under
		// Siteid. The choice is written back to the singleton, so later calls take the else
		// branch.
		if (SearchScheduleModelItems.getInstance().getSiteId() == null) {
			if (loggedInStatus) {
				this.siteName = this.prefs.getString("StickySiteName");
				this.selectedSiteId = this.prefs.getString("StickySiteID");
			} else {
				this.siteName = this.prefs.getString("siteName");
				this.selectedSiteId = this.prefs.getString("Siteid");
			}
			SiteList siteList = new SiteList();
			siteList.setSiteId(this.selectedSiteId);
			siteList.setSiteName(this.siteName);
			SearchScheduleModelItems.getInstance().setSiteId(siteList);
			this.locationTxt.setText(this.siteName);
		} else {
			SiteList siteList = SearchScheduleModelItems.getInstance().getSiteId();
			this.selectedSiteId = siteList.getSiteId();
			this.siteName = siteList.getSiteName();
			this.locationTxt.setText(siteList.getSiteName());
		}
		// The required chain shows through visibility: service appears only once a category is
		// stored, and duration only once a service is stored.
		if (SearchScheduleModelItems.getInstance().getCategory() == null) {
			this.serviceBtn.setVisibility(View.GONE);
			this.categoryBtn.setText(getResources().getText(R.string.tv_schedule_select_category));
		} else {
			String categoryName = SearchScheduleModelItems.getInstance().getCategory().getCategoryName();
			this.categoryGuid = SearchScheduleModelItems.getInstance().getCategory().getCategoryGuid();
			this.categoryBtn.setText(categoryName);
			this.serviceBtn.setVisibility(View.VISIBLE);
		}
		if (SearchScheduleModelItems.getInstance().getService() == null) {
			this.durationBtn.setVisibility(View.GONE);
			this.serviceBtn.setText(getResources().getText(R.string.tv_schedule_select_service));
		} else {
			String serviceName = SearchScheduleModelItems.getInstance().getService().getServiceName();
			this.serviceGuid = SearchScheduleModelItems.getInstance().getService().getServiceGuid();
			this.serviceBtn.setText(serviceName);
			this.durationBtn.setVisibility(View.VISIBLE);
		}
		// A missing or empty instructor list is replaced by a single 'All' entry with id ALL.
		// setOptionalInst later reads this first entry to decide whether to fetch every
		// instructor.
		if (SearchScheduleModelItems.getInstance().getInstructor() == null
				|| SearchScheduleModelItems.getInstance().getInstructor().size() == 0) {
			ArrayList<Instructors> instructorList = new ArrayList<Instructors>();
			Instructors instructor = new Instructors();
			instructor.setInstructorName(ALL_NAME);
			instructor.setInstructorId(ALL);
			instructorList.add(0, instructor);
			SearchScheduleModelItems.getInstance().setInstructor(instructorList);
			this.instructorTxt.setText(ALL_NAME);
		} else {
			String instructors = SearchScheduleModelItems.getInstance().getInstructorName();
			this.instructorTxt.setText(instructors);
		}
		// Same default for resources: one 'All' entry that setOptionalRes treats as fetching all
		// resources.
		if (SearchScheduleModelItems.getInstance().getResource() == null
				|| SearchScheduleModelItems.getInstance().getResource().size() == 0) {
			ArrayList<Resources> resourceList = new ArrayList<Resources>();
			Resources resource = new Resources();
			resource.setResourceName(ALL_NAME);
			resource.setResourceId(ALL);
			resourceList.add(0, resource);
			SearchScheduleModelItems.getInstance().setResource(resourceList);
			this.resourcesTxt.setText(ALL_NAME);
		} else {				
				String resourcesVal = SearchScheduleModelItems.getInstance().getResourceName();
				this.resourcesTxt.setText(resourcesVal);
		}
		// Without a stored date, today is stored as yyyy-MM-dd and shown as MM/dd/yyyy.
		if(SearchScheduleModelItems.getInstance().getDate() == null) {
			SimpleDateFormat format = new SimpleDateFormat("MM/dd/yyyy", Locale.ENGLISH);
			String strDate = format.format(Calendar.getInstance().getTime());
			this.date = strDate;
			SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd", Locale.ENGLISH);
			this.dateInYearFormat = dateFormat.format(Calendar.getInstance().getTime());
			SearchScheduleModelItems.getInstance().setDate(this.dateInYearFormat);
			this.dateTxt.setText(this.date);
		} else {
			// Stored date is yyyy-MM-dd, shown as MM/dd/yyyy
			String getDate = SearchScheduleModelItems.getInstance().getDate();
			// The stored yyyy-MM-dd value splits into year, month and day. The month text is
			// reused as is, while day and year pass through checkDigit before being joined with
			// '/'.
			String[] splitDate = getDate.split("-");
			String month = splitDate[1];
			String day = CalenderUtils.checkDigit(Integer.parseInt(splitDate[2]));
			String year = CalenderUtils.checkDigit(Integer.parseInt(splitDate[0]));
			String finalDate = month + "/" + day + "/" + year;
			this.date = finalDate;
			dateTxt.setText(this.date);
		}
		// Default time is 'All Day' with total minutes "0".
		if (SearchScheduleModelItems.getInstance().getTime() == null) {
			TimeList time = new TimeList();
			time.setTimeDuration(ALL_DAY);
			time.setTotalMins("0");
			SearchScheduleModelItems.getInstance().setTime(time);
			this.timeTxt.setText(ALL_DAY);
		} else {
			TimeList list = SearchScheduleModelItems.getInstance().getTime();
			this.formattedTime = list.getTimeDuration();
			this.timeTxt.setText(this.formattedTime);
		}
		// A stored duration means the required chain is complete, so search is enabled here.
		if (SearchScheduleModelItems.getInstance().getDuration() == null) {
			this.durationBtn.setText(getResources().getText(R.string.tv_schedule_select_duration));
		} else {
			Duration duration = SearchScheduleModelItems.getInstance().getDuration();
			String durationString = duration.getTimeDuration();
			this.durationBtn.setText(durationString);
			searchBtn.setEnabled(true);
		}
		// -1 marks that no picker is open.
		currentSelectedOption = -1;
	}

    /**
     * This Method reset the value in the global variables
     * while changing site, class or service.
     * @param currentSelectedOption
     *            the current selected option.
     */
    void resetValues(int currentSelectedOption) {
        // Each case clears only the picks that depend on the changed field. CATEGORY, SERVICE and
        // LOCATION act only when the value just stored differs from the local key. Applying the
        // same choice again keeps the dependants, and a first pick with a null key clears nothing.
        switch (currentSelectedOption) {
            // Used from onCreate: drops the site, category, service and everything below them.
            case SITE:
                SearchScheduleModelItems.getInstance().setSiteId(null);
                SearchScheduleModelItems.getInstance().setService(null);
                SearchScheduleModelItems.getInstance().setClassesCheck(null);
                SearchScheduleModelItems.getInstance().setCategory(null);
                SearchScheduleModelItems.getInstance().setCategoryCheck(null);
                setFromService();
                break;
            case CATEGORY:
                // Runs after setSingletonValues, while categoryGuid still holds the previous
                // category. If the new one differs, the service and its dependants are dropped and
                // search stays disabled until a duration is chosen again.
                if (categoryGuid != null
                        && !SearchScheduleModelItems.getInstance().getCategory().getCategoryGuid().equals(categoryGuid)) {
                    SearchScheduleModelItems.getInstance().setService(null);
                    SearchScheduleModelItems.getInstance().setClassesCheck(null);
                    setFromService();
                    serviceGuid = null;
                    this.instructorTxt.setText(ALL_NAME);
                    this.resourcesTxt.setText(ALL_NAME);
                    searchBtn.setEnabled(false);
                }
                break;
            case SERVICE:
                // A different service also drops the stored time, since time slots are requested
                // per service.
                if (serviceGuid != null
                        && !SearchScheduleModelItems.getInstance().getService().getServiceGuid().equals(serviceGuid)) {
                    setFromService();
                    this.instructorTxt.setText(ALL_NAME);
                    this.resourcesTxt.setText(ALL_NAME);
                    SearchScheduleModelItems.getInstance().setTime(null);
                    this.timeTxt.setText(ALL_DAY);
                    searchBtn.setEnabled(false);
                }
                break;
            case LOCATION:
                // A different site drops the category, service and all later picks, clears the
                // local keys and restores the 'All' and 'All Day' labels.
                if (selectedSiteId != null) {
                    SiteList siteList = SearchScheduleModelItems.getInstance().getSiteId();
                    if (!selectedSiteId.equals(siteList.getSiteId())) {
                        SearchScheduleModelItems.getInstance().setService(null);
                        SearchScheduleModelItems.getInstance().setClassesCheck(null);
                        SearchScheduleModelItems.getInstance().setCategory(null);
                        SearchScheduleModelItems.getInstance().setCategoryCheck(null);
                        setFromService();
                        setNullLocalVal();
                        this.instructorTxt.setText(ALL_NAME);
                        this.resourcesTxt.setText(ALL_NAME);
                        SearchScheduleModelItems.getInstance().setTime(null);
                        this.timeTxt.setText(ALL_DAY);
                        searchBtn.setEnabled(false);
                    }
                }
                break;
            default:
                break;
        }

    }

	/**
	 * Set From service.
	 */
	private void setFromService() {
		// Drops everything chosen after the service: the duration, instructors and resources, with
		// their checked-maps.
		SearchScheduleModelItems.getInstance().setDuration(null);
		SearchScheduleModelItems.getInstance().setDurationCheck(null);
		SearchScheduleModelItems.getInstance().setInstructor(null);
		SearchScheduleModelItems.getInstance().setInstructorCheck(null);
		SearchScheduleModelItems.getInstance().setResource(null);
		SearchScheduleModelItems.getInstance().setResourceCheck(null);
	}

	/**
	 * Set Bottom tabs.
	 */
	public void setBottomBar() {
		// The schedule tab is hidden and the locations tab shown. The home tab gets a handler only
		// for members. Each tab handler checks the network, opens its screen and finishes this
		// one.
		boolean isLoggedIn = this.prefs.getBoolean("isMemberLogged");
		Button btnHome = (Button) findViewById(R.id.btn_home);
		Button btnStarReviews = (Button) findViewById(R.id.btn_class);
		Button btnStarAwards = (Button) findViewById(R.id.btn_program);
		Button btnSchedule = (Button) findViewById(R.id.btn_schedule);
		btnSchedule.setVisibility(View.GONE);
		Button btnLocations = (Button) findViewById(R.id.btn_locations);
		btnLocations.setVisibility(View.VISIBLE);
		if (isLoggedIn) {
			btnHome.setVisibility(View.VISIBLE);
			btnHome.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View arg0) {
					if (Util.checkNetworkStatus(BookingSearchActivity.this)) {
						Intent intent = new Intent(BookingSearchActivity.this, ReservationsActivity.class);
						BookingSearchActivity.this.startActivity(intent);
						BookingSearchActivity.this.finish();
					}
				}
			});
		}
		btnStarReviews.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
				if (Util.checkNetworkStatus(BookingSearchActivity.this)) {
					Intent intent = new Intent(BookingSearchActivity.this, ClassesActivity.class);
					BookingSearchActivity.this.startActivity(intent);
					BookingSearchActivity.this.finish();
				}
			}
		});
		btnStarAwards.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
				if (Util.checkNetworkStatus(BookingSearchActivity.this)) {
					// Reports a named touch event before opening the programs screen.
					TotangoUtil.getToTangoTouchEvent(BookingSearchActivity.this,
							"MobileMember__MM_ProgramReg_Search");
					Intent intent = new Intent(BookingSearchActivity.this, ProgramsActivity.class);
					BookingSearchActivity.this.startActivity(intent);
					BookingSearchActivity.this.finish();
				}
			}
		});
		btnLocations.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
				if (Util.checkNetworkStatus(BookingSearchActivity.this)) {
					Intent intent = new Intent(BookingSearchActivity.this, SearchActivity.class);
					BookingSearchActivity.this.startActivity(intent);
					BookingSearchActivity.this.finish();
				}
			}
		});
	}

    /**
     * List View click listener and setting/retrieving choice mode.
     */
    private void setListenerForListView() {
        lvCommon.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long l) {
                // Applies the tap to the adapter's checked-map according to the picker type set by
                // the loading callback.
                int counter = 0;
                HashMap<Integer, Boolean> hashMap = searchAdapter.getCheckedItems();
                ScheduleInterfaceAdapter dataAdapter = (ScheduleInterfaceAdapter) parent.getAdapter();
                int type = dataAdapter.getType();
                // Count minus one: the number of real rows besides the 'All' row at position 0.
                int maxCount = searchAdapter.getCount() - 1;
                // Types 5 and 6 (instructors, resources) allow several items, with "All" at position 0
                if (type == 5 || dataAdapter.getType() == 6) {
                    // Tapping a checked 'All' unchecks it and hides Apply, so Apply can't store an
                    // empty choice.
                    if (position == 0 && hashMap.get(0)) {
                        dataAdapter.setUnCheckedItem(0);
                        if (applyBtn.getVisibility() == View.VISIBLE) {
                            applyBtn.setVisibility(View.GONE);
                        }
                        dataAdapter.notifyDataSetChanged();
                        return;
                    } else if (position != 0 && hashMap.get(0)) {
                        dataAdapter.setUnCheckedItem(0);
                    } else if (position == 0 && !hashMap.get(0)) {
                        for (int i = 0; i < hashMap.size(); i++) {
                            if (i == 0) {
                                dataAdapter.setCheckedItem(i);
                            } else {
                                dataAdapter.setUnCheckedItem(i);
                            }
                        }
                        if (applyBtn.getVisibility() == View.GONE) {
                            applyBtn.setVisibility(View.VISIBLE);
                        }
                        dataAdapter.notifyDataSetChanged();
                        return;
                    }
                    // Counts checked rows so at least one stays checked. A checked row is
                    // unchecked only if another is also checked; otherwise the tapped row is
                    // checked. Example: with only row 2 checked, tapping row 2 gives counter 1, so
                    // it stays checked.
                    for (int i = 0; i < hashMap.size(); i++) {
                        if (hashMap.get(i)) {
                            counter++;
                        }
                    }
                    if (counter > 1 && hashMap.get(position)) {
                        dataAdapter.setUnCheckedItem(position);
                    } else {
                        dataAdapter.setCheckedItem(position);
                        if (applyBtn.getVisibility() == View.GONE) {
                            applyBtn.setVisibility(View.VISIBLE);
                        }
                    }
                    int maxCounter = 0;
                    for (int i = 0; i < hashMap.size(); i++) {
                        if (hashMap.get(i))
                            maxCounter++;
                    }
                    // Every single item checked: switch back to "All"
                    if (maxCounter == maxCount) {
                        for (int i = 0; i < hashMap.size(); i++) {
                            if (i == 0) {
                                dataAdapter.setCheckedItem(i);
                            } else {
                                dataAdapter.setUnCheckedItem(i);
                            }
                        }
                    }
                    dataAdapter.notifyDataSetChanged();
                } else {
                    // Other pickers are single choice: the tapped row becomes the selected and
                    // checked position, resetItems is given that position, and Apply is shown.
                    dataAdapter.setSelectedPosition(position);
                    dataAdapter.setCheckedItem(position);
                    if (applyBtn.getVisibility() == View.GONE) {
                        applyBtn.setVisibility(View.VISIBLE);
                    }
                    dataAdapter.resetItems(position);
                    dataAdapter.notifyDataSetChanged();
                }
            }
        });
    }

	/**
	 * Store Values to Singleton.
	 */
	public void setSingletonValues() {
		// Copies the checked rows of the open picker into the singleton. It also stores the
		// checked-map, so reopening the picker ticks the same rows.
		HashMap<Integer, Boolean> hashMap = this.searchAdapter.getCheckedItems();
		switch (this.currentSelectedOption) {
		case CATEGORY:
			// Single-choice pickers keep one checked row; the matching item becomes the stored
			// category.
			for (int i = 0; i < hashMap.size(); i++) {
				if (hashMap.get(i)) {
					Category category = (Category) searchAdapter.getItem(i);
					SearchScheduleModelItems.getInstance().setCategory(category);
				}
			}
			SearchScheduleModelItems.getInstance().setCategoryCheck(this.searchAdapter.getCheckedItems());
			serviceBtn.setVisibility(View.VISIBLE);
			break;
		case SERVICE:
			for (int i = 0; i < hashMap.size(); i++) {
				if (hashMap.get(i)) {
					Services service = (Services) searchAdapter.getItem(i);
					SearchScheduleModelItems.getInstance().setService(service);
				}
			}
			SearchScheduleModelItems.getInstance().setClassesCheck(this.searchAdapter.getCheckedItems());
			durationBtn.setVisibility(View.VISIBLE);
			break;
		case DURATION:
			for (int i = 0; i < hashMap.size(); i++) {
				if (hashMap.get(i)) {
					Duration duration = (Duration) searchAdapter.getItem(i);
					SearchScheduleModelItems.getInstance().setDuration(duration);
				}
			}
			SearchScheduleModelItems.getInstance().setDurationCheck(this.searchAdapter.getCheckedItems());
			searchBtn.setEnabled(true);
			break;
		case LOCATION:
			for (int i = 0; i < hashMap.size(); i++) {
				if (hashMap.get(i)) {
					SiteList siteLists = (SiteList) searchAdapter.getItem(i);
					SearchScheduleModelItems.getInstance().setSiteId(siteLists);
				}
			}
			SearchScheduleModelItems.getInstance().setLocationChecked(this.searchAdapter.getCheckedItems());
			break;
		case INSTRUCTOR:
			// Once the checked 'All' row (id ALL) is reached, checker stays true, and that row and
			// every later row are added. Rows All, A, B with All checked give [All, A, B]; with
			// only B checked they give [B]. setOptionalInst reads the first entry.
			boolean checker = false;
			ArrayList<Instructors> instructor = new ArrayList<Instructors>();
			for (int i = 0; i < hashMap.size(); i++) {
				Instructors inst = (Instructors) searchAdapter.getItem(i);
				if (hashMap.get(i)) {
					Log.d("CSI", "inst id " + inst.getInstructorId());
					if (inst.getInstructorId().equalsIgnoreCase(ALL)) {
						checker = true;
					} else {
						instructor.add(inst);
					}
				}
				if (checker) {
					instructor.add(inst);
				}
			}
			// An empty result keeps the previous instructor list.
			if (!instructor.isEmpty()) {
				SearchScheduleModelItems.getInstance().setInstructor(instructor);
			}
			SearchScheduleModelItems.getInstance().setInstructorCheck(this.searchAdapter.getCheckedItems());
			break;
		case RESOURCES:
			boolean check = false;
			ArrayList<Resources> resources = new ArrayList<Resources>();
			// Same rule as for instructors: a checked 'All' stores the 'All' row followed by every
			// later resource; otherwise only the checked resources are stored.
			for (int i = 0; i < hashMap.size(); i++) {
				Resources res = (Resources) searchAdapter.getItem(i);
				if (hashMap.get(i)) {
					if (res.getResourceId().equalsIgnoreCase(ALL)) {
						check = true;
					} else {
						resources.add(res);
					}
				}
				if (check) {
					resources.add(res);
				}
			}
			if (!resources.isEmpty()) {
				SearchScheduleModelItems.getInstance().setResource(resources);
			}
			SearchScheduleModelItems.getInstance().setResourceCheck(this.searchAdapter.getCheckedItems());
			break;
		case TIME:
			// Each checked row is cast to TimeList and stored; any exception is printed and leaves
			// the earlier time in place.
			try {
				Log.d("CSI", "In time");
				for (int i = 0; i < hashMap.size(); i++) {
					if (hashMap.get(i)) {
						TimeList time = (TimeList) searchAdapter.getItem(i);
						SearchScheduleModelItems.getInstance().setTime(time);
						Log.d("CSI", "In time set" + time);
					}
				}
				SearchScheduleModelItems.getInstance().setTimeCheck(this.searchAdapter.getCheckedItems());
			} catch (Exception ee) {
				ee.printStackTrace();
			}
			break;
		case DATE:
			// DatePicker months are zero-based, so one is added. checkDigit formats month and day
			// before they are joined into the stored yyyy-MM-dd form.
			int month = datePicker.getMonth() + 1;
			String monthVal = CalenderUtils.checkDigit(month);
			int day = datePicker.getDayOfMonth();
			String dayVal = CalenderUtils.checkDigit(day);
			String finalDate = datePicker.getYear() + "-" + monthVal + "-" + dayVal;
			SearchScheduleModelItems.getInstance().setDate(finalDate);
			break;
		default:
			break;
		}
	}

	/**
	 * Hide Views.
	 */
	public void hideViews() {
		// Switches to picker mode. Summary, search, reset and bottom tabs are hidden, Apply and
		// Cancel shown, and every picker panel hidden so the caller can show only the one it
		// needs.
		resetBtn.setVisibility(View.GONE);
		scView.setVisibility(View.GONE);
		searchBtn.setVisibility(View.GONE);
		applyBtn.setVisibility(View.VISIBLE);
		cancelBtn.setVisibility(View.VISIBLE);
		findViewById(R.id.bottom_tabs).setVisibility(View.GONE);
		findViewById(R.id.include_time).setVisibility(View.GONE);
		findViewById(R.id.include_date).setVisibility(View.GONE);
		findViewById(R.id.lv).setVisibility(View.GONE);
	}

	/**
	 * Show Views.
	 */
	public void showViews() {
		// Returns to the summary layout, hiding all picker panels and the opaque overlay.
		resetBtn.setVisibility(View.VISIBLE);
		searchBtn.setVisibility(View.VISIBLE);
		cancelBtn.setVisibility(View.GONE);
		scView.setVisibility(View.VISIBLE);
		applyBtn.setVisibility(View.GONE);
		findViewById(R.id.bottom_tabs).setVisibility(View.VISIBLE);
		findViewById(R.id.include_time).setVisibility(View.GONE);
		findViewById(R.id.include_date).setVisibility(View.GONE);
		findViewById(R.id.lv).setVisibility(View.GONE);
		findViewById(R.id.opaque).setVisibility(View.GONE);
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// Checks the tapped cell and repaints the previously highlighted one before tracking the
		// new one.
		mGridView.setItemChecked(position, true);
		if (mCurrentView != null)
			mCurrentView.setBackgroundColor(Color.parseColor(DynamicWhiteLabelColor.getAccentBG()));
		mCurrentView = view;
		switch (position) {
		case LOCATION:

			// With one site or fewer, the location cell opens nothing and is not tracked, so no
			// highlight is left behind.
			if (this.mSiteListsSize > 1) {
				currentSelectedOption = LOCATION;
				view.setBackgroundColor(getResources().getColor(R.color.color_white));
				openSiteList();
			}
			else
			{
				mCurrentView = null;
			}
			break;
		case INSTRUCTOR:
			if (Util.checkNetworkStatus(this)) {
				// Instructors can be listed only once site, category and service are set. allInstr
				// = false tells getInstructorsSuccess to show a list instead of continuing a
				// search.
				if (this.selectedSiteId != null && categoryGuid != null && serviceGuid != null) {
					currentSelectedOption = INSTRUCTOR;
					setViewVisibility();
					allInstr = false;
					this.searchSchedulePresenter.getInstructors(serviceGuid, selectedSiteId, "");
				} else {
					Toast.makeText(this, "Please, select serviceBtn", Toast.LENGTH_SHORT).show();
				}
			}
			break;
		case DATE:
			view.setBackgroundColor(getResources().getColor(R.color.color_white));
			currentSelectedOption = DATE;
			hideViews();
			findViewById(R.id.include_date).setVisibility(View.VISIBLE);
			findViewById(R.id.opaque).setVisibility(View.VISIBLE);
			((TextView) findViewById(R.id.tv_header_date)).setText(R.string.tv_date);
			// The picker opens on the shown date. The MM/dd/yyyy parts are parsed, and the month
			// made zero-based for updateDate.
			if (this.date != null) {
				String[] dateVal = date.split("/");
				int month = Integer.parseInt(dateVal[0]) - 1;
				int day = Integer.parseInt(dateVal[1]);
				int year = Integer.parseInt(dateVal[2]);
				datePicker.updateDate(year, month, day);
			}
			break;
		case TIME:
			if (Util.checkNetworkStatus(this)) {
				if (serviceGuid != null && selectedSiteId != null) {
					currentSelectedOption = TIME;
					setViewVisibility();
					// Requests the time slots of the chosen service on the stored yyyy-MM-dd date
					// at the selected site.
					searchSchedulePresenter
							.getTimeList(serviceGuid, SearchScheduleModelItems.getInstance().getDate(), selectedSiteId);
				} else {
					Toast.makeText(this, "Please, select serviceBtn", Toast.LENGTH_SHORT).show();
				}
			}
			break;
		case RESOURCES:
			if (Util.checkNetworkStatus(this)) {
				if (serviceGuid != null && selectedSiteId != null) {
					currentSelectedOption = RESOURCES;
					setViewVisibility();
					// allRes = false makes getResourcesSuccess show the list instead of storing
					// all resources and sending the search.
					allRes = false;
					searchSchedulePresenter.getResources(serviceGuid, selectedSiteId, "");
				} else {
					Toast.makeText(this, "Please, select serviceBtn", Toast.LENGTH_SHORT).show();
				}
				break;
			}
			break;
		default:
			break;
		}
	}

	/**
	 * Set View Visibility.
	 */
	private void setViewVisibility() {
		// Hides reset and search and shows a progress dialog until the presenter calls back.
		resetBtn.setVisibility(View.GONE);
		searchBtn.setVisibility(View.GONE);
		App.getInstance().showProgressDialog("Loading..", this, false);
	}

	/**
	 * Get Locations from web service.
	 */
	private void getLocations() {
		// The site list is fetched only when the preference matching the login state allows
		// choosing among sites. Otherwise the site count is fixed at one, so the location cell
		// stays inert.
		if (!loggedInStatus && allowGuestToSelectAllSites || (loggedInStatus && allowSelectAllSites)) {
			if (Util.checkNetworkStatus(this)) {
				App.getInstance().showProgressDialog("Loading..", this, false);
				this.searchSchedulePresenter.getLocations();
			}
		} else {
			this.mSiteListsSize = 1;
			mGridAdapter.setSiteSize(1);
		}
		// The adapter is attached here at once and again in onGetSiteInfoSuccess once the site
		// count is known.
		mGridView.setAdapter(mGridAdapter);
	}

	/**
	 * Hide and show views based on clicks.
	 */
	@Override
	public void onClick(View view) {
		switch (view.getId()) {
		case R.id.btn_category:
			categoryButtonClicked();
			break;
		case R.id.btn_service:
			serviceButtonClicked();
			break;
		case R.id.btn_duration:
			durationButtonClicked();
			break;
		case R.id.btn_search:
			searchButtonClicked();
			break;
		case R.id.btn_apply:
			// Apply needs at least one checked row in the list picker. The grid cell is released,
			// then the picks are stored and their dependants cleared in that order.
			if (this.searchAdapter != null && this.searchAdapter.getCheckedItems().containsValue(true)) {
				mGridView.setItemChecked(currentSelectedOption, false);
				if (mCurrentView != null)
					mCurrentView.setBackgroundColor(Color.parseColor(DynamicWhiteLabelColor.getAccentBG()));
				setSingletonValues();
				resetValues(currentSelectedOption);
				// After a category, its services are requested. getServicesSuccess, seeing
				// CATEGORY, may store the only service and fetch its durations. After a service,
				// its durations are requested, and getDurationList may store the only one.
				if (currentSelectedOption == CATEGORY) {
					App.getInstance().showProgressDialog("Loading...", this, false);
					this.categoryGuid = SearchScheduleModelItems.getInstance().getCategory().getCategoryGuid();
					this.searchSchedulePresenter.getClasses(this.categoryGuid, this.selectedSiteId);
				} else if (currentSelectedOption == SERVICE) {
					App.getInstance().showProgressDialog("Loading...", this, false);
					this.serviceGuid = SearchScheduleModelItems.getInstance().getService().getServiceGuid();
					this.searchSchedulePresenter.getDuration(this.serviceGuid);
				} else {
					setInitialValues();
					showViews();
				}
			} else {
				Toast.makeText(this, "Please Select a Site", Toast.LENGTH_SHORT).show();
			}
			break;
		case R.id.btn_cancel:
			showViews();
			mGridView.setItemChecked(currentSelectedOption, false);
			if (mCurrentView != null)
				mCurrentView.setBackgroundColor(Color.parseColor(DynamicWhiteLabelColor.getAccentBG()));
			break;
		case R.id.btn_reset:
			// Clears every pick and the local keys, then setInitialValues reloads site and
			// defaults from preferences.
			selectedSiteId = this.prefs.getString("Siteid");
			SearchScheduleModelItems.setNullValues();
			setNullLocalVal();
			setInitialValues();
			break;
		// The date picker value is stored and the summary redrawn after the views are restored.
		// This relies on mCurrentView having been set when the date cell was clicked.
		case R.id.btn_apply_date:
			mGridView.setItemChecked(currentSelectedOption, false);
			mCurrentView.setBackgroundColor(Color.parseColor(DynamicWhiteLabelColor.getAccentBG()));
			showViews();
			setSingletonValues();
			setInitialValues();
			break;
		case R.id.btn_apply_time:
			mGridView.setItemChecked(currentSelectedOption, false);
			mCurrentView.setBackgroundColor(Color.parseColor(DynamicWhiteLabelColor.getAccentBG()));
			showViews();
			setSingletonValues();
			setInitialValues();
			break;
		case R.id.btn_cancel_date:
			mGridView.setItemChecked(currentSelectedOption, false);
			mCurrentView.setBackgroundColor(Color.parseColor(DynamicWhiteLabelColor.getAccentBG()));
			showViews();
			break;
		case R.id.btn_cancel_time:
			mGridView.setItemChecked(currentSelectedOption, false);
			mCurrentView.setBackgroundColor(Color.parseColor(DynamicWhiteLabelColor.getAccentBG()));
			showViews();
			break;
		default:
			break;
		}
	}

	/**
	 * This Method is executed when Search Button is clicked and
	 * used to perform the search operation.
	 */
	private void searchButtonClicked() {
		if (Util.checkNetworkStatus(this)) {
			final Duration duration = SearchScheduleModelItems.getInstance().getDuration();
			App.getInstance().showProgressDialog("Loading..", this, false);
			// Runs only when category, service and duration minutes are known. It starts the chain
			// setOptionalInst → instructors → setOptionalRes → resources → sendRequest → booking
			// list.
			if (categoryGuid != null && serviceGuid != null && duration.getTotalMins() != null) {
				setOptionalInst();
			} else {
				App.getInstance().dismissProgressDialog();
			}
		}
	}

    /**
     * This Method is executed when category Button is clicked and
     * used to perform category Search operation.
     */
    private void categoryButtonClicked() {
        if (Util.checkNetworkStatus(this)) {
            resetBtn.setVisibility(View.GONE);
            findViewById(R.id.btn_search).setVisibility(View.GONE);
            currentSelectedOption = CATEGORY;
            App.getInstance().showProgressDialog("Loading..", this, false);
            // Members and guests get categories from different presenter requests for the selected
            // site.
            if (loggedInStatus) {
                this.searchSchedulePresenter.getCategoriesForLoggedIn(selectedSiteId);
            } else {
                this.searchSchedulePresenter.getCategories(selectedSiteId);
            }
        }

    }

    /**
     * This Method is executed when service Button is clicked and
     * used to perform service Search operation.
     */
    private void serviceButtonClicked() {
        if (Util.checkNetworkStatus(this)) {
            resetBtn.setVisibility(View.GONE);
            findViewById(R.id.btn_search).setVisibility(View.GONE);
            // SERVICE makes getServicesSuccess show the list instead of auto-picking a single
            // service.
            currentSelectedOption = SERVICE;
            App.getInstance().showProgressDialog("Loading..", this, false);
            this.searchSchedulePresenter.getClasses(categoryGuid, selectedSiteId);
        }
    }

    /**
     * This Method is executed when duration Button is clicked and
     * used to perform duration Search operation.
     */
    private void durationButtonClicked() {
        if (Util.checkNetworkStatus(this)) {
            resetBtn.setVisibility(View.GONE);
            findViewById(R.id.btn_search).setVisibility(View.GONE);
            // DURATION makes getDurationList show the list instead of auto-storing a sole
            // duration.
            currentSelectedOption = DURATION;
            App.getInstance().showProgressDialog("Loading..", this, false);
            this.searchSchedulePresenter.getDuration(serviceGuid);
        }

    }

	/**
	 * Location will be visible only if it has two or more sites.
	 */
	@SuppressLint("UseSparseArrays")
	@Override
	public void onGetSiteInfoSuccess(ArrayList<SiteList> siteLists) {
		// The site count decides whether the location cell opens a list; exactly one site is also
		// passed to the grid adapter.
		mSiteListsSize = siteLists.size();
		this.siteLists = siteLists;
		if (mSiteListsSize == 1) {
			mGridAdapter.setSiteSize(1);
		}
		mGridView.setAdapter(mGridAdapter);
		App.getInstance().dismissProgressDialog();

	}

	/**
	 * This will display the list of sites.
	 */
	@SuppressLint("UseSparseArrays")
	private void openSiteList() {
		// The first opening ticks the selected site via populateHashmapForLocation. Later openings
		// use a copy of the stored checked-map, so the last applied site is ticked. Type -1 gives
		// single-choice handling in the row listener.
		if (siteLists != null && !siteLists.isEmpty() && mSiteListsSize > 1) {
			HashMap<Integer, Boolean> hashMap;
			searchAdapter.clear();
			hideViews();
			findViewById(R.id.lv).setVisibility(View.VISIBLE);
			findViewById(R.id.opaque).setVisibility(View.VISIBLE);
			((TextView) findViewById(R.id.tv_header)).setText(R.string.tv_location);
			searchAdapter.setInitialSelectedPosition();
			if (SearchScheduleModelItems.getInstance().getLocationChecked() == null) {
				hashMap = new HashMap<Integer, Boolean>();
				hashMap = searchAdapter.populateHashmapForLocation(selectedSiteId, hashMap, siteLists);
				searchAdapter.setHashMap(hashMap);
			} else {
				HashMap<?, ?> alreadyCheckedValues = SearchScheduleModelItems.getInstance().getLocationChecked();
				hashMap = new HashMap<Integer, Boolean>(
						(HashMap<? extends Integer, ? extends Boolean>) alreadyCheckedValues);
				searchAdapter.setHashMap(hashMap);
				searchAdapter.setSelected(hashMap);
			}
			searchAdapter.setType(-1);
			searchAdapter.addAll(siteLists);
		}
	}

	/**
	 * Displays the received categories in the list view.
	 */
	@SuppressLint("UseSparseArrays")
	@Override
	public void getCategoriesSuccess(List<Category> categories) {
		HashMap<Integer, Boolean> hashMap;
		searchAdapter.clear();
		// On the first opening a fresh checked-map is sized to the categories. Afterwards a copy
		// of the stored map restores the applied choice.
		if (categories != null && !categories.isEmpty()) {
			hideViews();
			findViewById(R.id.opaque).setVisibility(View.VISIBLE);
			findViewById(R.id.lv).setVisibility(View.VISIBLE);
			((TextView) findViewById(R.id.tv_header)).setText(R.string.tv_schedule_category);
			if (SearchScheduleModelItems.getInstance().getCategoryCheck() == null) {
				hashMap = new HashMap<Integer, Boolean>();
				hashMap = searchAdapter.populateHashmap(categories.size(), hashMap);
				searchAdapter.setHashMap(hashMap);
			} else {
				HashMap<?, ?> alreadyCheckedValues = SearchScheduleModelItems.getInstance().getCategoryCheck();
				hashMap = new HashMap<Integer, Boolean>(
						(HashMap<? extends Integer, ? extends Boolean>) alreadyCheckedValues);
				searchAdapter.setHashMap(hashMap);
				searchAdapter.setSelected(hashMap);
			}
			searchAdapter.setType(-1);
			searchAdapter.addAll(categories);
		}
		App.getInstance().dismissProgressDialog();
	}

	/**
	 * Displays the received services in the list view, or, right after a
	 * category was chosen, picks the service automatically when there is only one.
	 */
	@SuppressLint("UseSparseArrays")
	@Override
	public void getServicesSuccess(List<Services> list) {
		searchAdapter.clear();
		HashMap<Integer, Boolean> hashSet;
		synchronized (list) {
			// CATEGORY still set means the services were requested right after a category was
			// applied, so they are not shown as a list. Any other option shows the picker.
			if (currentSelectedOption != CATEGORY) {
				// Sorted by the natural order of Services; an 'All Classes' entry, if present, is
				// then moved to the top.
				Collections.sort(list);
				for (int i = 0; i < list.size(); i++) {
					if (ALL_CLASSES.equals(list.get(i).getServiceName())) {
						Services classes = new Services();
						classes = list.get(i);
						list.remove(i);
						list.add(0, classes);
						break;
					}
				}
				if (list != null) {
					hideViews();
					findViewById(R.id.opaque).setVisibility(View.VISIBLE);
					findViewById(R.id.lv).setVisibility(View.VISIBLE);
					((TextView) findViewById(R.id.tv_header)).setText(R.string.tv_schedule_service);
					if (SearchScheduleModelItems.getInstance().getClassesCheck() == null) {
						hashSet = new HashMap<Integer, Boolean>();
						hashSet = searchAdapter.populateHashmap(list.size(), hashSet);
						searchAdapter.setHashMap(hashSet);
					} else {
						HashMap<?, ?> alreadyCheckedValues = SearchScheduleModelItems.getInstance().getClassesCheck();
						hashSet = new HashMap<Integer, Boolean>((HashMap<Integer, Boolean>) alreadyCheckedValues);
						searchAdapter.setHashMap(hashSet);
						searchAdapter.setSelected(hashSet);
					}
					searchAdapter.setType(-1);
					searchAdapter.addAll(list);
				}
			} else {
				// Exactly one service is stored and its durations requested, continuing in
				// getDurationList with CATEGORY. None or several return to the summary, with the
				// service button hidden when there are none.
				if (list.size() == 1) {
					SearchScheduleModelItems.getInstance().setService(list.get(0));
					Services services = list.get(0);
					this.searchSchedulePresenter.getDuration(services.getServiceGuid());
				} else if (list.size() == 0) {
					setInitialValues();
					serviceBtn.setVisibility(View.GONE);
					showViews();
				} else {
					setInitialValues();
					showViews();
				}
			}
			App.getInstance().dismissProgressDialog();
		}
	}

	/**
	 * Displays the received instructors in the list view, or stores all of them
	 * and continues the search when all instructors are wanted.
	 */
	@SuppressLint("UseSparseArrays")
	@Override
	public void getInstructorsSuccess(List<Instructors> instructors) {
		HashMap<Integer, Boolean> hashSet;
		searchAdapter.clear();
		// allInstr false means the list was opened from the grid cell. An 'All' row is prepended
		// at position 0 and type 5 gives multi-select handling.
		if (!allInstr) {
			if (instructors != null && !instructors.isEmpty()) {
				hideViews();
				Instructors instructor = new Instructors();
				instructor.setInstructorName(ALL_NAME);
				instructor.setInstructorId(ALL);
				instructors.add(0, instructor);
				searchAdapter.setInitialSelectedPosition();
				findViewById(R.id.lv).setVisibility(View.VISIBLE);
				findViewById(R.id.opaque).setVisibility(View.VISIBLE);
				((TextView) findViewById(R.id.tv_header)).setText(R.string.tv_instructor);
				if (SearchScheduleModelItems.getInstance().getInstructorCheck() == null) {
					hashSet = new HashMap<Integer, Boolean>();
					hashSet = searchAdapter.populateHashmap(instructors.size(), hashSet);
					searchAdapter.setHashMap(hashSet);
				} else {
					HashMap<?, ?> alreadyCheckedValues = SearchScheduleModelItems.getInstance().getInstructorCheck();
					hashSet = new HashMap<Integer, Boolean>((HashMap<Integer, Boolean>) alreadyCheckedValues);
					searchAdapter.setHashMap(hashSet);
					searchAdapter.setSelected(hashSet);
				}
				searchAdapter.setType(5);
				searchAdapter.addAll(instructors);
			} else {
				// An empty list just restores the reset and search buttons.
				resetBtn.setVisibility(View.VISIBLE);
				findViewById(R.id.btn_search).setVisibility(View.VISIBLE);
			}
		} else {
			// allInstr true means a search is running. The full list, led by 'All', is stored and
			// the chain continues with resources.
			ArrayList<Instructors> instructorList = new ArrayList<Instructors>();
			Instructors instructor = new Instructors();
			instructor.setInstructorName(ALL_NAME);
			instructor.setInstructorId(ALL);
			instructorList.add(0, instructor);
			instructorList.addAll(instructors);
			SearchScheduleModelItems.getInstance().setInstructor(instructorList);
			this.setOptionalRes();
			Log.d("CSI", "INPUT = " + instructorList.size());
		}
		App.getInstance().dismissProgressDialog();
	}

	/**
	 * Displays the received resources in the list view, or stores all of them
	 * and sends the search request when all resources are wanted.
	 */
	@Override
	public void getResourcesSuccess(List<Resources> resources) {
		HashMap<Integer, Boolean> hashSet;
		searchAdapter.clear();
		// Mirrors the instructor callback. allRes false opens a multi-select list (type 6) with
		// 'All' at position 0; true stores every resource behind an 'All' entry.
		if (!allRes) {
			if (resources != null && !resources.isEmpty()) {
				Log.d("CSI", "resources size" + resources.size());
				hideViews();
				Resources resource = new Resources();
				resource.setResourceName(ALL_NAME);
				resource.setResourceId(ALL);
				resources.add(0, resource);
				searchAdapter.setInitialSelectedPosition();
				findViewById(R.id.lv).setVisibility(View.VISIBLE);
				findViewById(R.id.opaque).setVisibility(View.VISIBLE);
				((TextView) findViewById(R.id.tv_header)).setText(R.string.tv_schedule_resources);
				if (SearchScheduleModelItems.getInstance().getResourceCheck() == null) {
					hashSet = new HashMap<Integer, Boolean>();
					hashSet = searchAdapter.populateHashmap(resources.size(), hashSet);
					searchAdapter.setHashMap(hashSet);
				} else {
					HashMap<?, ?> alreadyCheckedValues = SearchScheduleModelItems.getInstance().getResourceCheck();
					hashSet = new HashMap<Integer, Boolean>((HashMap<Integer, Boolean>) alreadyCheckedValues);
					searchAdapter.setHashMap(hashSet);
					searchAdapter.setSelected(hashSet);
				}
				searchAdapter.setType(6);
				searchAdapter.addAll(resources);
			} else {
				resetBtn.setVisibility(View.VISIBLE);
				findViewById(R.id.btn_search).setVisibility(View.VISIBLE);
			}
		} else {
			ArrayList<Resources> resourceList = new ArrayList<Resources>();
			Resources resource = new Resources();
			resource.setResourceName(ALL_NAME);
			resource.setResourceId(ALL);
			resourceList.add(0, resource);
			resourceList.addAll(resources);
			SearchScheduleModelItems.getInstance().setResource(resourceList);
			// Last step of the search chain: requests the service setup, which leads to the
			// booking list.
			this.sendRequest();
			Log.d("CSI", "INPUT = " + resourceList.size());
		}
		App.getInstance().dismissProgressDialog();
	}

	/**
	 * Displays the received time list in the list view.
	 */
	@Override
	public void getTimeList(List<TimeList> timeList) {
		searchAdapter.clear();
		if (timeList != null && !timeList.isEmpty()) {
			Log.d("CSI", "resources size" + timeList.size());
			hideViews();
			// An 'All Day' row with total minutes ALL is prepended at position 0.
			TimeList allDay = new TimeList();
			allDay.setTimeDuration(ALL_DAY);
			allDay.setTotalMins(ALL);
			timeList.add(0, allDay);
			searchAdapter.setInitialSelectedPosition();
			searchAdapter.addAll(timeList);
			findViewById(R.id.lv).setVisibility(View.VISIBLE);
			findViewById(R.id.opaque).setVisibility(View.VISIBLE);
			if (applyBtn.getVisibility() == View.GONE) {
				applyBtn.setVisibility(View.VISIBLE);
			}
			HashMap<Integer, Boolean> hashSet;
			// On the first opening 'All Day' is checked and stored at once through
			// setSingletonValues. currentSelectedOption is set to TIME first so the TIME case
			// runs. The search therefore covers the whole day even without Apply.
			if (SearchScheduleModelItems.getInstance().getTimeCheck() == null) {
				currentSelectedOption = TIME;
				hashSet = new HashMap<Integer, Boolean>();
				hashSet = searchAdapter.populateHashmap(timeList.size(), hashSet);
				searchAdapter.setHashMap(hashSet);
				searchAdapter.setCheckedItem(0);
				setSingletonValues();
			} else {
				HashMap<?, ?> alreadyCheckedValues = SearchScheduleModelItems.getInstance().getTimeCheck();
				hashSet = new HashMap<Integer, Boolean>((HashMap<Integer, Boolean>) alreadyCheckedValues);
				searchAdapter.setHashMap(hashSet);
				searchAdapter.setSelected(hashSet);
			}

			searchAdapter.setType(-1);
		}
		App.getInstance().dismissProgressDialog();
	}

	/**
	 * Displays the received durations in the list view, or, right after a
	 * category or service was chosen, picks the duration when there is only one.
	 */
	@SuppressLint("UseSparseArrays")
	@Override
	public void getDurationList(List<Duration> durationList) {
		searchAdapter.clear();
		HashMap<Integer, Boolean> hashSet;
		if (durationList != null && !durationList.isEmpty()) {
			// CATEGORY or SERVICE means the durations followed a category choice (through its only
			// service) or a service choice. A sole duration is stored automatically and the
			// summary redrawn, which enables search. Otherwise the list came from the duration
			// button.
			if (currentSelectedOption == CATEGORY) {
				durationBtn.setVisibility(View.VISIBLE);
				if (durationList.size() == 1) {
					SearchScheduleModelItems.getInstance().setDuration(durationList.get(0));
				}
				setInitialValues();
				showViews();
			} else if (currentSelectedOption == SERVICE) {
				if (durationList.size() == 1) {
					SearchScheduleModelItems.getInstance().setDuration(durationList.get(0));
				}
				setInitialValues();
				showViews();
			} else {
				Log.d("CSI", "resources size" + durationList.size());
				hideViews();
				searchAdapter.setInitialSelectedPosition();
				findViewById(R.id.lv).setVisibility(View.VISIBLE);
				findViewById(R.id.opaque).setVisibility(View.VISIBLE);
				((TextView) findViewById(R.id.tv_header)).setText(R.string.tv_schedule_duration);
				if (SearchScheduleModelItems.getInstance().getDurationCheck() == null) {
					hashSet = new HashMap<Integer, Boolean>();
					hashSet = searchAdapter.populateHashmapForSchedule(durationList.size(), hashSet);
					searchAdapter.setHashMap(hashSet);
				} else {
					HashMap<?, ?> alreadyCheckedValues = SearchScheduleModelItems.getInstance().getDurationCheck();
					hashSet = new HashMap<Integer, Boolean>((HashMap<Integer, Boolean>) alreadyCheckedValues);
					searchAdapter.setHashMap(hashSet);
					searchAdapter.setSelected(hashSet);
				}
				searchAdapter.addAll(durationList);
				searchAdapter.setType(-1);
			}
		} else {
			// No durations: the picker is not opened, and the reset and search buttons are
			// restored.
			resetBtn.setVisibility(View.VISIBLE);
			findViewById(R.id.btn_search).setVisibility(View.VISIBLE);
		}
		App.getInstance().dismissProgressDialog();
	}

	/**
	 * This will handle the network errors.
	 */
	@Override
	public void onNetworkError() {
		// Any network failure closes the dialog and returns to the summary layout.
		App.getInstance().dismissProgressDialog();
		showViews();
	}

	/**
	 * Init Date And Time.
	 */
	@SuppressWarnings("deprecation")
	public void initDateAndTime() {
		Calendar calendar = Calendar.getInstance();
		final int minYear = calendar.get(Calendar.YEAR);
		final int minMonth = calendar.get(Calendar.MONTH);
		final int minDate = calendar.get(Calendar.DAY_OF_MONTH);
		// Blocking descendant focus keeps the pickers' text fields from taking focus and raising
		// the keyboard.
		timePicker.setDescendantFocusability(DatePicker.FOCUS_BLOCK_DESCENDANTS);
		datePicker.setDescendantFocusability(DatePicker.FOCUS_BLOCK_DESCENDANTS);
		// Today becomes the minimum. minYear, minMonth and minDate are captured once, so the floor
		// stays at the day this method last ran; onRestart calls it again after a day change.
		datePicker.init(minYear, minMonth, minDate, new DatePicker.OnDateChangedListener() {
			@Override
			public void onDateChanged(DatePicker view, int year, int month, int day) {
				// Keep the picked date between today and the last bookable day
				if ((year > maxYear) || (month > maxMonth && year == maxYear)
						|| (day > maxDate && year == maxYear && month == maxMonth)) {
					// Example: with the maximum at day 20 of month index 2 of maxYear, picking day
					// 25 of that month snaps back to day 20. Any date before today snaps to today.
					view.updateDate(maxYear, maxMonth, maxDate);
				} else if (year < minYear || ((month < minMonth) && year == minYear)
						|| (day < minDate && year == minYear && month == minMonth)) {
					view.updateDate(minYear, minMonth, minDate);
				}
			}
		});
		timePicker.setOnTimeChangedListener(new TimePicker.OnTimeChangedListener() {
			@Override
			public void onTimeChanged(TimePicker view, int hourOfDay, int minutes) {

			}
		});
	}

	/**
	 * This method will call if optional search doesn't contains instructor and
	 * resources lists and call respective webservices to get list.
	 */
	private void setOptionalInst() {
		ArrayList<Instructors> instructor = SearchScheduleModelItems.getInstance().getInstructor();
		// No stored instructors, or a first entry of 'All', sets allInstr and fetches every
		// instructor, so getInstructorsSuccess stores the full list and continues. A specific
		// selection goes straight to resources.
		if (instructor != null && instructor.size() != 0) {
			if (instructor.get(0).getInstructorId().equals(ALL)) {
				allInstr = true;
				this.searchSchedulePresenter.getInstructors(serviceGuid, selectedSiteId, "");
			} else {
				setOptionalRes();
			}
		} else {
			allInstr = true;
			this.searchSchedulePresenter.getInstructors(serviceGuid, selectedSiteId, "");
		}
	}

	/**
	 * This method will call if optional search doesn't contains resources list
	 * and call respective webservices to get list.
	 */
	private void setOptionalRes() {
		ArrayList<Resources> resource = SearchScheduleModelItems.getInstance().getResource();
		// Same rule for resources: 'All' or nothing fetches every resource, and a specific
		// selection sends the setup request directly.
		if (resource != null && resource.size() != 0) {
			if (resource.get(0).getResourceId().equals(ALL)) {
				allRes = true;
				this.searchSchedulePresenter.getResources(serviceGuid, selectedSiteId, "");
			} else {
				this.sendRequest();
			}
		} else {
			allRes = true;
			this.searchSchedulePresenter.getResources(serviceGuid, selectedSiteId, "");
		}
	}

	/**
	 * Requests the service setup for the selected service.
	 */
	private void sendRequest() {
		// A new presenter per call. Its result returns to onGetSchServiceSetupSuccess or
		// showErrorMessageGetSchServiceSetup, and both open the booking list.
		GetScheduleServiceSetupPresenterImpl schedulePresenter = new GetScheduleServiceSetupPresenterImpl(this,
				new GetSchServiceSetupInteractorImpl(new CommuncationHelper()));
		schedulePresenter.getGetServiceSetupPresenter(SearchScheduleModelItems.getInstance().getService().getServiceGuid());
	}

	/**
	 * This method will call if optional search doesn't contains instructor and
	 * resources lists and call respective webservices to get list.
	 */
	private void setOptional() {
		ArrayList<Instructors> instructor = SearchScheduleModelItems.getInstance().getInstructor();
		ArrayList<Resources> resource = SearchScheduleModelItems.getInstance().getResource();
		if (instructor == null || instructor.get(0).getInstructorId().equals(ALL)) {
			allInstr = true;
			this.searchSchedulePresenter.getInstructors(serviceGuid, selectedSiteId, "");
		}
		if (resource == null || resource.get(0).getResourceId().equals(ALL)) {
			allRes = true;
			this.searchSchedulePresenter.getResources(serviceGuid, selectedSiteId, "");
		}
	}

    /**
     * This Method will make the local variable null as selection values are reset.
     */
    private void setNullLocalVal() {
        // Without these keys the instructor, time and resource cells refuse to open until a
        // category and service are chosen again, and search stays disabled.
        serviceGuid = null;
        categoryGuid = null;
        searchBtn.setEnabled(false);
    }

	/**
	 * Call When receive values from server
	 */
	@Override
	public void onGetSchServiceSetupSuccess(GetSchServiceSetupResponse scheduleServiceResponse) {
		// The response is not read here; the listing screen opens once the call returns.
		App.getInstance().dismissProgressDialog();
		goToSchedulerListScreen();
	}

	/**
	 * This will navigate to booking list screen.
	 */
	private void goToSchedulerListScreen() {
		Intent intent = new Intent(BookingSearchActivity.this, BookingListingActivity.class);
		startActivity(intent);
		// This activity stays open beneath the listing and is added to the app's
		// scheduleActivities list.
		App.getInstance().scheduleActivities.add(BookingSearchActivity.this);
	}

	/**
	 * Call When receive values from server and error occured.
	 */
	@Override
	public void showErrorMessageGetSchServiceSetup(String errorMsg) {
		// An error also closes the dialog and opens the listing screen.
		App.getInstance().dismissProgressDialog();
		goToSchedulerListScreen();
	}

	/**
	 * Invoked when user press back button in this screen.
	 */
	@Override
	public void onBackPressed() {
		// Guests leave with one press. Members must press twice within two seconds; the second
		// press clears the app's tracked activities and sets APP_EXIT before finishing.
		if (!loggedInStatus) {
			finish();
			return;
		}
		if (doubleBackToExitPressedOnce) {
			App.getInstance().clearActivities();
			csiPrefs.addOrUpdateBoolean("APP_EXIT", true);
			finish();
			return;
		}
		this.doubleBackToExitPressedOnce = true;
		if (loggedInStatus) {
			Toast.makeText(this, "Please press back button twice to exit the application", Toast.LENGTH_SHORT).show();
			// Clears the flag after 2000 ms, so presses further apart only show the toast again.
			new Handler().postDelayed(new Runnable() {
				@Override
				public void run() {
					doubleBackToExitPressedOnce = false;
				}
			}, 2000);
		}
	}

	/**
	 * Creates a background selector with the given color for the enabled state.
	 * 
	 * @param color
	 * @return
	 */

	public static StateListDrawable makeSelector(int color) {
		// The enabled state gets the given color. The empty state set matches every state, so it
		// must come after the enabled entry, because StateListDrawable uses the first matching
		// entry.
		StateListDrawable res = new StateListDrawable();
		res.addState(new int[] { android.R.attr.state_enabled }, new ColorDrawable(color));
		res.addState(new int[] { }, new ColorDrawable(R.color.color_white_transparent_85));
		return res;
	}

}
