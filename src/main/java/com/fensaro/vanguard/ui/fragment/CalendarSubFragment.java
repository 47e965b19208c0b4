/*
 * Hosts a ViewPager of CalendarListViewFragment pages, one per week, and keeps a flat list of
 * yyyy-MM-dd strings that covers all pages. newInstance saves the week count and the listener in
 * statics before creating the fragment. onCreateView then builds the pager, chooses the start
 * page, fills daysList and installs a page listener. When a page is selected and no search is
 * active, that page's first day becomes a month label, which is sent to the listener, and the day
 * is drawn as selected. The pager, page map, list view and search flag are static, so other
 * classes read them directly.
 */
package com.fensaro.vanguard.ui.fragment;

import android.annotation.SuppressLint;
import android.app.Fragment;
import android.app.FragmentManager;
import android.content.Context;
import android.os.Bundle;
import android.support.v13.app.FragmentStatePagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v4.view.ViewPager.OnPageChangeListener;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.fensaro.vanguard.R;
import com.fensaro.vanguard.ui.BookingListingActivity;
import com.fensaro.vanguard.ui.fragment.CalendarListViewFragment.OnCalendarItemSelectedListener;
import com.fensaro.vanguard.ui.widget.HorizontialListView;
import com.fensaro.vanguard.utils.CalenderUtils;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;

public class CalendarSubFragment extends Fragment {
	final List<String> daysList = new ArrayList<String>();

	public CalendarPagerAdapter mPagerAdapter;
	/**
	 * This is the page count, which CalendarListViewFragment also reads to build its own day list.
	 */
	static int totalweeks;

	static OnCalendarItemSelectedListener onSelectedListener;

	public CalendarListViewFragment calendarListViewFragment;

	public static Fragment newInstance(int totalweeks, OnCalendarItemSelectedListener onSelectedListener) {
		CalendarSubFragment.totalweeks = totalweeks;
		CalendarSubFragment.onSelectedListener = onSelectedListener;

		return new CalendarSubFragment();
	}

	// fragment reference map.
	@SuppressLint("UseSparseArrays")
	public static final HashMap<Integer, Fragment> mPageReference = new HashMap<Integer, Fragment>();
	public static ViewPager mViewPager;

	@Override
	public View onCreateView(final LayoutInflater inflater, final ViewGroup container, final Bundle savedInstanceState) {
		calendarListViewFragment = new CalendarListViewFragment();
		View v = inflater.inflate(R.layout.sub_fragment, container, false);

		// The pager uses the child fragment manager, so the week pages are nested inside this
		// fragment.
		mPagerAdapter = new CalendarPagerAdapter(getActivity(), getChildFragmentManager(), totalweeks);
		mViewPager = (ViewPager) v.findViewById(R.id.pager);
		mViewPager.setAdapter(mPagerAdapter);
		// With more than eight weeks the pager opens on page 1, and getWeekDay then starts its
		// list seven days before today. For 10 weeks, page 1 begins at entry 7, which is today.
		if (totalweeks > 8) {
			mViewPager.setCurrentItem(1);
		} else {
			mViewPager.setCurrentItem(0);
		}

		getWeekDay();

		mViewPager.setOnPageChangeListener(new OnPageChangeListener() {

			// The parameter named newScrollState is the index of the page just selected.
			public void onPageSelected(int newScrollState) {
				if (!BookingListingActivity.isSearch) {
					// The first day of the selected page is taken: page 3 reads daysList entry 21.
					String itemselect = daysList.get(mViewPager.getCurrentItem() * 7);
					// The selected page's fragment comes from mPageReference, so its view must
					// already exist.
					hListView = (HorizontialListView) mPageReference.get(newScrollState).getView().findViewById(R.id.listview);

					if (!daysList.isEmpty()) {
						String month = CalenderUtils.convertWeekDaysMouth(daysList.get(mViewPager.getCurrentItem() * 7));
						Log.d("CSI", "Used month " + month);
						
						// The first child is the leftmost visible day. It can be null before
						// layout, so it is checked before being marked.
						View itemViewSelected = hListView.getChildAt(0);

						if (onSelectedListener != null) {
							onSelectedListener.onCalendarItemSelected(month, itemselect, 0,CalendarSubFragment.isSearch);
						}


						if (itemViewSelected != null) {
							CalenderUtils.updateSelectedDate(itemViewSelected, 0,getActivity());
						}
					}
				}
			}

			public void onPageScrolled(int newScrollState, float positionOffset, int positionOffsetPixels) {
			}

			public void onPageScrollStateChanged(int arg0) {
			}
		});
		return v;
	}

	public void getWeekDay() {
		Calendar cal = Calendar.getInstance();
		daysList.clear();

		// Locale.ENGLISH keeps the digits and format the same whatever the device language.
		DateFormat dateFeormat = new SimpleDateFormat("yyyy-MM-dd", Locale.ENGLISH);
		// With more than eight weeks the list starts a week before today and holds eight entries
		// per week, so 10 weeks give 80 entries. Otherwise it starts today and holds seven per
		// week, so 4 weeks give 28 entries.
		if (totalweeks > 8) {
			cal.add(Calendar.DAY_OF_MONTH, -7);
			for (int i = 0; i < totalweeks * 8; i++) {
				daysList.add(dateFeormat.format(cal.getTime()));
				cal.add(Calendar.DAY_OF_MONTH, 1);
			}
		} else {
			// Adding zero days leaves the calendar on today.
			cal.add(Calendar.DAY_OF_MONTH, 0);
			for (int i = 0; i < totalweeks * 7; i++) {
				daysList.add(dateFeormat.format(cal.getTime()));
				cal.add(Calendar.DAY_OF_MONTH, 1);
			}
		}

	}

	public class CalendarPagerAdapter extends FragmentStatePagerAdapter {
		private Fragment[] mFragments;
		private final Context mContext;
		private final int mTotalPage;

		public CalendarPagerAdapter(Context context, FragmentManager fm, int totalPage) {
			super(fm);
			this.mContext = context;
			this.mTotalPage = totalPage;
		}

		@Override
		public Fragment getItem(int position) {
			// Each call makes a new array sized to the page count and fills only the requested
			// slot. The new page is created with the pager's current item and is also recorded in
			// mPageReference.
			mFragments = new Fragment[mTotalPage];
			for (int i = 0; i < mTotalPage; i++) {
				if (i == position) {
					int selectedPage = mViewPager.getCurrentItem();
					mFragments[position] = CalendarListViewFragment.newInstance(mContext, i, selectedPage, onSelectedListener);
					mPageReference.put(position, mFragments[position]);
				}
			}
			return mFragments[position];
		}

		@Override
		public Object instantiateItem(ViewGroup container, int position) {
			Fragment fragment = (Fragment) super.instantiateItem(container, position);
			// FragmentStatePagerAdapter can return a restored fragment here without calling
			// getItem, so the map is updated here as well. Together with destroyItem, this keeps
			// mPageReference limited to the pages the pager holds.
			mPageReference.put(position, fragment);
			return fragment;
		}

		@Override
		public int getCount() {
			return mTotalPage;
		}

		@Override
		public void destroyItem(ViewGroup container, int position, Object object) {
			super.destroyItem(container, position, object);
			// Removing the entry here means onPageSelected finds only pages the pager still holds.
			mPageReference.remove(position);
		}

	}

	public interface ChangeListingCountListener {
		public void notifyTochangeListingCount();
	}

	/**
	 * This holds the list of the page most recently selected in onPageSelected.
	 */
	public static HorizontialListView hListView;
	/**
	 * The page listener reads this flag, and a tap in CalendarListViewFragment sets it to false.
	 */
	public static boolean isSearch;
}
