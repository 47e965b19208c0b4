/*
 * Shows one seven-day page of calendar days in a horizontal list and reports a tapped day.
 * newInstance stores only the page index in the arguments, and onCreate reads it back.
 * onCreateView builds the full day list from CalendarSubFragment.totalweeks, passes the screen
 * width to the adapter and attaches it. A tap looks the day up by the pager's current page, turns
 * it into a month label, sends it to the static listener and marks the view as selected. The class
 * relies on statics that CalendarSubFragment sets, such as totalweeks and mViewPager.
 */
package com.fensaro.vanguard.ui.fragment;

import android.app.Fragment;
import android.content.Context;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;

import com.fensaro.vanguard.R;
import com.fensaro.vanguard.ui.adapter.CalListArrayAdapter;
import com.fensaro.vanguard.ui.widget.HorizontialListView;
import com.fensaro.vanguard.utils.CalenderUtils;

import java.util.ArrayList;
import java.util.GregorianCalendar;
import java.util.List;

/**
 * Fragment showing one page of calendar days in a horizontal list
 * 
 */
public class CalendarListViewFragment extends Fragment implements OnItemClickListener {

	private int mCurrentPage;
	List<String> daysList = new ArrayList<String>();
	public String monthlabel ;
	/**
	 * Interface for callback to be invoked when a calendar item is selected
	 */
	public interface OnCalendarItemSelectedListener {
		public void onCalendarItemSelected(String month, String itemselect,int position, boolean isSearch);
	}
	
	public HorizontialListView mGridView;
	/**
	 * The listener is static, so a single listener serves every page, and
	 * setOnCalendarItemSelectedListener replaces it for all instances.
	 */
	public static OnCalendarItemSelectedListener onSelectedListener;

	private View mGridlistRootview;
	
	public static CalendarListViewFragment newInstance(Context context, int currentPage, int pageNumber,
			OnCalendarItemSelectedListener onCalendarItemSelectedListener) {
		CalendarListViewFragment fragmentFirst = new CalendarListViewFragment();
		Bundle args = new Bundle();
		// The page index goes into the arguments Bundle under "page_key", and Android restores
		// those arguments when it recreates the fragment.
		args.putInt("page_key", currentPage);
		fragmentFirst.setArguments(args);
		return fragmentFirst;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The page defaults to 0 when the arguments lack "page_key".
		mCurrentPage = getArguments().getInt("page_key", 0);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
	
		Display display = getActivity().getWindowManager().getDefaultDisplay();
		DisplayMetrics outMetrics = new DisplayMetrics();
		display.getMetrics(outMetrics);
		// The screen width in pixels is handed to the adapter along with the page and the day
		// list.
		Float widthforList = (float) outMetrics.widthPixels;
		// The day list covers all weeks, not just this page, because onItemClick indexes it by
		// absolute day.
		daysList = CalenderUtils.getWeekDay(CalendarSubFragment.totalweeks);
		mGridlistRootview = inflater.inflate(R.layout.fragment_listview, container, false);
		caladapter = new CalListArrayAdapter(getActivity(), mCurrentPage, daysList,  onSelectedListener, widthforList);
		initUI();
		mGridView.setAdapter(caladapter);
		mGridView.setOnItemClickListener(this);
		
		return mGridlistRootview;
	}

	public CalListArrayAdapter caladapter;
	/**
	 * CalendarSubFragment.isSearch is reset to false before the callback, so a tap always reports
	 * isSearch as false. The month label comes from the adapter item at the tapped position.
	 */
	private void updateMonth(int position,String itemselect) {
		monthlabel ="";
		CalendarSubFragment.isSearch = false;
		monthlabel = CalenderUtils.convertWeekDaysMouth(caladapter.getItem(position));
		if (onSelectedListener != null) {
			onSelectedListener.onCalendarItemSelected(monthlabel, itemselect, position, CalendarSubFragment.isSearch);
		}
	}

	private void initUI() {

		mGridView = (HorizontialListView) mGridlistRootview.findViewById(R.id.listview);
		
		month = (GregorianCalendar) GregorianCalendar.getInstance();
		itemmonth = (GregorianCalendar) month.clone();

		
	}

	public GregorianCalendar month, itemmonth; // calendar instances.

	public void setOnCalendarItemSelectedListener(OnCalendarItemSelectedListener onSelectedListener) {
		CalendarListViewFragment.onSelectedListener = onSelectedListener;
	}

	int id;
	View itemViewPrevious; 
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// The absolute day index is the current pager page times 7 plus the tapped position: page
		// 2 and position 3 give daysList entry 17. The index comes from the pager, not from
		// mCurrentPage.
		String itemselect = daysList.get(CalendarSubFragment.mViewPager.getCurrentItem() * 7+position);
		View itemViewSelected = caladapter.getSelectedView(position, view, null);
		Log.i("on item click", "ccccccc" + itemselect);
		updateMonth(position,itemselect);
		// The view returned by the adapter and the tapped position go to CalenderUtils so it can
		// mark the selected day.
		CalenderUtils.updateSelectedDate(itemViewSelected, position,getActivity());
	}
}
