/*
 * Shows one week as a header of seven equal-width day labels, a date label and a club name, and
 * places a CalendarSubFragment for that week in listview_container. The week offset comes from the
 * fragment's arguments, set by newInstance, and feeds both CalenderUtils.getdaysList for the
 * labels and the sub-fragment. onCreateView builds the views and list fragments, then registers
 * this fragment as their selection and swipe listener. Those callbacks pass the month to the host
 * through the activity field and show the day text. onAttach records which of two host activity
 * types is present, and onActivityCreated uses that to fill the club name.
 */
package com.fensaro.vanguard.ui.fragment;

import android.app.Activity;
import android.app.Fragment;
import android.graphics.Color;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.fensaro.vanguard.R;
import com.fensaro.vanguard.data.SearchScheduleModelItems;
import com.fensaro.vanguard.dataobjects.transfer.SiteList;
import com.fensaro.vanguard.pref.CSIPreferences;
import com.fensaro.vanguard.ui.BookingListingActivity;
import com.fensaro.vanguard.ui.ClassesActivity;
import com.fensaro.vanguard.utils.CalenderUtils;
import com.fensaro.vanguard.whitelabel.DynamicWhiteLabelColor;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;

public class CustomCalendarFragment extends Fragment implements
		CalendarListViewFragment.OnCalendarItemSelectedListener,
		ClassesListViewFragment.OnSwipeDateListener {
	public TextView tvDayfirst;
	public TextView tvDaySecond;
	public TextView tvDayThird;
	public TextView tvDayFourth;
	public TextView tvDayFifth;
	public TextView tvDaySixth;
	public TextView tvDaySeventh;
	public TextView tvLocation;
	public TextView tvMonth;
	private List<String> daysList = new ArrayList<String>();
	/**
	 * Receives the month on selection and swipe events; it is public, not assigned in this class
	 * and used without a null check, so the host must set it before any callback fires.
	 */
	public IActivityCallback activity;
	/**
	 * Static, so it holds the position of the most recently created instance across all pages;
	 * getWeekOffset uses it only when the arguments lack "position".
	 */
	public static int weeks;
	private View mRootView;
	private CalendarListViewFragment listViewFragment;
	private ClassesListViewFragment classListFragment;
	private ReservationListViewFragment reservationListFragment;
	private SchedulesListViewFragment scheduleListFragment;
	private OnSwipeTouchListener OnSwipeListener;
	private TextView tvClubName;
	private BookingListingActivity bookActivity;
	private ClassesActivity classActivity;
	private String siteDispalyName;
	private boolean loggedInStatus;
	/**
	 * Static, and replaced on each onActivityCreated with preferences bound to the current host.
	 */
	private static CSIPreferences csiPrefs;

	/**
	 * The position is kept in the fragment's arguments, so each page keeps its own week offset
	 * and it is carried over when the fragment is recreated.
	 */
	public static Fragment newInstance(int position) {
		CustomCalendarFragment f = new CustomCalendarFragment();
		Bundle args = new Bundle();
		args.putInt("position", position);
		f.setArguments(args);
		// weeks is static and shared, so each instance reads its own offset from its arguments.
		weeks = position;
		return f;
	}

	/**
	 * With arguments {position=2} this returns 2 even if a later newInstance(5) left weeks at 5;
	 * the static value is used only when there is no bundle or no key.
	 */
	private int getWeekOffset() {
		Bundle args = getArguments();
		return args != null ? args.getInt("position", weeks) : weeks;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		mRootView = inflater.inflate(R.layout.fragment_calendar, container,
				false);
		tvMonth = (TextView) mRootView.findViewById(R.id.tv_month);
		tvClubName = (TextView) mRootView.findViewById(R.id.tv_clubname);
		// initUi must run after inflation, because it looks views up in mRootView, and before the
		// listener registrations below, because it creates the list fragments they use.
		initUi();
		setwhiteLabelTextColors();
		// setdays reads indexes 0 to 6, so this list must hold at least seven entries.
		daysList = CalenderUtils.getdaysList(Calendar.getInstance(), getWeekOffset());
		setdays();
		listViewFragment.setOnCalendarItemSelectedListener(this);
		classListFragment.setOnCalendarItemSelectedListener(this);
		reservationListFragment.setOnSwipeDateListener(this);
		scheduleListFragment.setOnCalendarItemSelectedListener(this);
		scheduleListFragment.setOnSwipeDateListener(this);
		classListFragment.setOnSwipeDateListener(this);
		OnSwipeListener.setOnSwipeDateListener(this);
		addOrReplaceGridViewFragmentContainer();
		return mRootView;
	}

	/**
	 * Color.parseColor throws IllegalArgumentException if the accent string is not a parseable
	 * color, which would fail onCreateView.
	 */
	private void setwhiteLabelTextColors() {
		tvDayfirst.setTextColor(Color.parseColor(DynamicWhiteLabelColor
				.getAccentTextColor()));
		tvDaySecond.setTextColor(Color.parseColor(DynamicWhiteLabelColor
				.getAccentTextColor()));
		tvDayThird.setTextColor(Color.parseColor(DynamicWhiteLabelColor
				.getAccentTextColor()));
		tvDayFourth.setTextColor(Color.parseColor(DynamicWhiteLabelColor
				.getAccentTextColor()));
		tvDayFifth.setTextColor(Color.parseColor(DynamicWhiteLabelColor
				.getAccentTextColor()));
		tvDaySixth.setTextColor(Color.parseColor(DynamicWhiteLabelColor
				.getAccentTextColor()));
		tvDaySeventh.setTextColor(Color.parseColor(DynamicWhiteLabelColor
				.getAccentTextColor()));
		tvMonth.setTextColor(Color.parseColor(DynamicWhiteLabelColor
				.getAccentTextColor()));
		tvClubName.setTextColor(Color.parseColor(DynamicWhiteLabelColor
				.getAccentTextColor()));		
	}

	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
		// The two checks are independent; if the host is neither type, both stay null and
		// onActivityCreated leaves the club name untouched.
		if (activity instanceof BookingListingActivity) {
			bookActivity = (BookingListingActivity) activity;
		}
		if (activity instanceof ClassesActivity) {
			classActivity = (ClassesActivity) activity;
		}
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		if (bookActivity != null) {

			SiteList siteListValue = SearchScheduleModelItems.getInstance()
					.getSiteId();
			csiPrefs = new CSIPreferences(bookActivity);
			loggedInStatus = csiPrefs
					.getBoolean("isMemberLogged");
			// A site selected in the shared search model wins; only when none is selected does the
			// name come from preferences, keyed "StickySiteName" for a logged-in member and
			// "siteName" otherwise.
			String siteName;
			/**
			 * Verify whether the user is logged-in or not. If the user is logged-in then show his selected site preference.
			 * If the user is not logged-in then show the preferred site which he have selected from site list.
			 */
			if (loggedInStatus) {
				if (siteListValue == null) {
					siteName = new CSIPreferences(getActivity())
							.getString("StickySiteName");
				} else {

					siteName = siteListValue.getSiteName();
				}
			} else {
				if (siteListValue == null) {
					siteName = new CSIPreferences(getActivity())
							.getString("siteName");
				} else {

					siteName = siteListValue.getSiteName();
				}
			}
			updateSiteNameSchedules(siteName);
		}
		if (classActivity != null) {

			csiPrefs = new CSIPreferences(classActivity);
			loggedInStatus = csiPrefs
					.getBoolean("isMemberLogged");
			String siteName;
			SiteList siteListValue = SearchScheduleModelItems.getInstance()
					.getSiteId();
			if (loggedInStatus) {
				if (siteListValue == null) {
					siteName = new CSIPreferences(getActivity())
							.getString("StickySiteName");
				} else {

					siteName = siteListValue.getSiteName();
				}
			} else {
				if (siteListValue == null) {
					siteName = new CSIPreferences(getActivity())
							.getString("siteName");
				} else {

					siteName = siteListValue.getSiteName();
				}
			}
			// For the classes host the label shows siteDispalyName, so a name appears only if
			// updateSiteName was called earlier.
			updateSiteNameinTV();
		}
	}

	public void updateSiteNameinTV() {
		tvClubName.setText(siteDispalyName);

	}

	/**
	 * Only stores the name; the label changes when updateSiteNameinTV runs.
	 */
	public void updateSiteName(String siteName) {
		this.siteDispalyName = siteName;
	}

	public void updateSiteNameSchedules(String siteName) {
		tvClubName.setText(siteName);

	}

	private void initUi() {
		Display display = getActivity().getWindowManager().getDefaultDisplay();
		DisplayMetrics displayMetrics = new DisplayMetrics();
		display.getMetrics(displayMetrics);
		float width = (float) displayMetrics.widthPixels;
		// One LayoutParams instance is shared by all seven day labels, so changing it later
		// resizes every label.
		LinearLayout.LayoutParams textboxParam = new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.MATCH_PARENT,
				LinearLayout.LayoutParams.MATCH_PARENT);
		// The cast binds to width before dividing, so this is integer division: a 1080 px screen
		// gives 1080 / 7 = 154 px per day, leaving 2 px unassigned.
		int dayWidth = (int) width / 7;
		textboxParam.width = dayWidth;
		tvDayfirst = (TextView) mRootView.findViewById(R.id.tv_firstday);
		tvDayfirst.setLayoutParams(textboxParam);
		tvDaySecond = (TextView) mRootView.findViewById(R.id.tv_secondday);
		tvDaySecond.setLayoutParams(textboxParam);
		tvDayThird = (TextView) mRootView.findViewById(R.id.tv_thirdday);
		tvDayThird.setLayoutParams(textboxParam);
		tvDayFourth = (TextView) mRootView.findViewById(R.id.tv_fourthday);
		tvDayFourth.setLayoutParams(textboxParam);
		tvDayFifth = (TextView) mRootView.findViewById(R.id.tv_fifthday);
		tvDayFifth.setLayoutParams(textboxParam);
		tvDaySixth = (TextView) mRootView.findViewById(R.id.tv_sixthday);
		tvDaySixth.setLayoutParams(textboxParam);
		tvDaySeventh = (TextView) mRootView.findViewById(R.id.tv_seventhday);
		tvDaySeventh.setLayoutParams(textboxParam);
		listViewFragment = new CalendarListViewFragment();
		// Created with a null second argument; onCreateView later sets this fragment as its swipe
		// date listener.
		OnSwipeListener = new OnSwipeTouchListener(getActivity(), null);
		classListFragment = new ClassesListViewFragment();
		reservationListFragment = new ReservationListViewFragment();
		scheduleListFragment = new SchedulesListViewFragment();
	}

	/**
	 * Maps daysList entries in order onto the first to seventh labels; fewer than seven entries
	 * throws IndexOutOfBoundsException.
	 */
	private void setdays() {
		tvDayfirst.setText(daysList.get(0));
		tvDaySecond.setText(daysList.get(1));
		tvDayThird.setText(daysList.get(2));
		tvDayFourth.setText(daysList.get(3));
		tvDayFifth.setText(daysList.get(4));
		tvDaySixth.setText(daysList.get(5));
		tvDaySeventh.setText(daysList.get(6));

		tvDayfirst.setTextColor(Color.parseColor(DynamicWhiteLabelColor
				.getAccentTextColor()));
		tvDaySecond.setTextColor(Color.parseColor(DynamicWhiteLabelColor
				.getAccentTextColor()));
		tvDayThird.setTextColor(Color.parseColor(DynamicWhiteLabelColor
				.getAccentTextColor()));
		tvDayFourth.setTextColor(Color.parseColor(DynamicWhiteLabelColor
				.getAccentTextColor()));
		tvDayFifth.setTextColor(Color.parseColor(DynamicWhiteLabelColor
				.getAccentTextColor()));
		tvDaySixth.setTextColor(Color.parseColor(DynamicWhiteLabelColor
				.getAccentTextColor()));
		tvDaySeventh.setTextColor(Color.parseColor(DynamicWhiteLabelColor
				.getAccentTextColor()));
	}

	/**
	 * Implemented by the host, which receives the month string from selection, search and swipe
	 * events.
	 */
	public interface IActivityCallback {
		public void setCurrentDate(String date);
	}

	/**
	 * Builds the sub-fragment from this fragment's own week offset and hands it this fragment,
	 * tying it to this page.
	 */
	public Fragment getListingSubFragment(int position) {
			return CalendarSubFragment.newInstance(getWeekOffset(), this);		
	}

	private void addOrReplaceGridViewFragmentContainer() {
		CalendarSubFragment frag = (CalendarSubFragment) getListingSubFragment(9);
		// commitAllowingStateLoss lets the replace proceed after the activity has saved its state
		// instead of throwing IllegalStateException, at the cost that the change may be lost on
		// restore.
		getFragmentManager().beginTransaction()
				.replace(R.id.listview_container, frag)
				.commitAllowingStateLoss();
		FrameLayout gridLayout = (FrameLayout) mRootView
				.findViewById(R.id.listview_container);
		gridLayout.setVisibility(View.VISIBLE);
	}

	@Override
	public void onCalendarItemSelected(String day, String month, int pos,
			boolean isSearch) {
		// Search selections set the shared static CalendarSubFragment.isSearch flag and skip the
		// host callback, while other selections pass the month to the host; both update the label.
		// The flag is not cleared here.
		if (isSearch) {
			CalendarSubFragment.isSearch = true;
			updateDayAndMonth(day);
		} else {
			activity.setCurrentDate(month);
			updateDayAndMonth(day);
		}

	}

	/**
	 * Same as the non-search selection path: the host gets the month and the label gets the day.
	 */
	public void onCalendarSearch(String day, String month, int pos) {
		activity.setCurrentDate(month);
		updateDayAndMonth(day);
	}

	private void updateDayAndMonth(String day) {
		// tvMonth shows the day string; Locale.ENGLISH keeps upper-casing the same whatever the
		// device locale.
		tvMonth.setText(day.toUpperCase(Locale.ENGLISH));
	}

	@Override
	public void onSwipeItemSelected(String day, String month, int pos) {

		// Swipes follow the same path as a non-search selection, so the host date and the label
		// stay in step with the swiped day.
		activity.setCurrentDate(month);
		updateDayAndMonth(day);
	}

}
