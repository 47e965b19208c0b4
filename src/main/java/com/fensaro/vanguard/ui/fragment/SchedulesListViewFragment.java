/*
 * Lists one day's bookable schedule slots page by page and opens a detail screen for a tapped
 * slot. updateListFragment builds a schedule request from the shared search selections and asks
 * the schedules presenter for a page. The presenter calls back onSuccess, which drops slots that
 * have already started, appends the rest to the adapter's list and may chain more page requests on
 * its own. Scrolling to the end of the list asks for the next page, and a horizontal fling hands a
 * date change to CalenderUtils. A tap stores the slot and, for a logged-in member, requests the
 * series-sales count, whose success callback packs that slot into a bundle for
 * ScheduleDetailActivity.
 */
package com.fensaro.vanguard.ui.fragment;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Fragment;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.GestureDetector;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.fensaro.vanguard.R;
import com.fensaro.vanguard.app.App;
import com.fensaro.vanguard.comm.CommuncationHelper;
import com.fensaro.vanguard.data.SearchClassesModelItems;
import com.fensaro.vanguard.data.SearchScheduleModelItems;
import com.fensaro.vanguard.dataobjects.GetAllScheduleRequest;
import com.fensaro.vanguard.dataobjects.transfer.GetTotalAvailableSeriesSales;
import com.fensaro.vanguard.dataobjects.transfer.Instructors;
import com.fensaro.vanguard.dataobjects.transfer.MemberInfo;
import com.fensaro.vanguard.dataobjects.transfer.Resources;
import com.fensaro.vanguard.dataobjects.transfer.ScheduleInfo;
import com.fensaro.vanguard.dataobjects.transfer.SiteList;
import com.fensaro.vanguard.framework.Util;
import com.fensaro.vanguard.pref.CSIPreferences;
import com.fensaro.vanguard.presenter.GetAllSchedulesPresenterImpl;
import com.fensaro.vanguard.presenter.GetTotalAvailableSeriesSalesPresenterImpl;
import com.fensaro.vanguard.services.GetAllSchedulesServiceInteractorImpl;
import com.fensaro.vanguard.services.GetTotalAvailableSeriesSalesInteractorImpl;
import com.fensaro.vanguard.ui.LoginActivity;
import com.fensaro.vanguard.ui.ScheduleDetailActivity;
import com.fensaro.vanguard.ui.adapter.SchedulesListAdapter;
import com.fensaro.vanguard.ui.viewlisteners.GetTotalAvailableSeriesSalesView;
import com.fensaro.vanguard.ui.viewlisteners.ScheduleView;
import com.fensaro.vanguard.utils.CalenderUtils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

public class SchedulesListViewFragment extends Fragment
		implements
		ScheduleView,
		AdapterView.OnItemClickListener,
		View.OnTouchListener ,GetTotalAvailableSeriesSalesView {
	
	private ListView mListView;
	private View mRootview;
	/**
	 * Both listeners are static, so each instance shares whatever the setters stored last; the
	 * swipe listener is what a fling passes to CalenderUtils.
	 */
	static CalendarListViewFragment.OnCalendarItemSelectedListener onSelectedListener;

	static ClassesListViewFragment.OnSwipeDateListener onSwipeSelectedListener;

	private GetAllScheduleRequest request;
	private String date;
	private String mins;

	List<String> dateList;
	protected int currentPageNo;
	public static viewPagerListener viewPageChange;

	public SchedulesListAdapter classListAdapter;
	private ScheduleInfo classInfo;
	private String serviceName;
	private String categoryName;
	/**
	 * tempistClassDetails is the list the adapter was built on and grows as pages arrive;
	 * tempClassDetails holds only the filtered entries of the latest page and is cleared at the
	 * start of each onSuccess.
	 */
	ArrayList<ScheduleInfo> tempistClassDetails = new ArrayList<ScheduleInfo>();
	ArrayList<ScheduleInfo> tempClassDetails = new ArrayList<ScheduleInfo>();
	
	private GetAllSchedulesPresenterImpl getAllClassInfoPresenter;
	private GetTotalAvailableSeriesSalesPresenterImpl getSeriesSales;
	/**
	 * Written by onScroll and read by isScrollCompleted to tell whether the last row is on screen.
	 */
	private int currentFirstVisibleItem, currentVisibleItemCount, currentScrollState;
	/**
	 * loadingMore stays true while a page request is in flight so scrolling cannot start a second
	 * one; hasMoreToLoad becomes false once a page comes back with fewer than 10 entries.
	 */
	private boolean loadingMore;
	private boolean hasMoreToLoad;
	
	// total number of items in the list
	private int totalItemCount=0;

	/**
	 * Held statically, set by newInstance and again by onAttach, so it is the Activity the
	 * fragment is attached to; it is used as the context for dialogs, intents and preferences.
	 */
	private static Activity mContext;

	/**
	 * Stores the Activity in the static context before any lifecycle call, so it can be used even
	 * before onAttach runs.
	 */
	public static SchedulesListViewFragment newInstance(Activity context) {
		SchedulesListViewFragment fragment = new SchedulesListViewFragment();
		mContext = context;
		return fragment;
	}

	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
		mContext = activity;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// Both presenters are created here, so updateListFragment, getMoreBookings, item taps and
		// goToDetailActivity need onCreateView to have run first.
		getAllClassInfoPresenter =new GetAllSchedulesPresenterImpl(new GetAllSchedulesServiceInteractorImpl(
				new CommuncationHelper()),SchedulesListViewFragment.this);
		getSeriesSales=new GetTotalAvailableSeriesSalesPresenterImpl(SchedulesListViewFragment.this,new GetTotalAvailableSeriesSalesInteractorImpl(new CommuncationHelper()));
		mRootview = inflater.inflate(R.layout.fragment_calendar_listview,
				container, false);
		initUI();
		final GestureDetector gestureDetector = new GestureDetector(mContext,
				new GestureListener());
		View.OnTouchListener gestureListener = new View.OnTouchListener() {
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				gestureDetector.onTouchEvent(event);
				// Returning false leaves the event to the ListView, so it still scrolls and
				// reports clicks while the detector watches for flings.
				return false;
			}
		};
		mListView.setOnTouchListener(gestureListener);
		return mRootview;
	}

	public void setOnCalendarItemSelectedListener(
			CalendarListViewFragment.OnCalendarItemSelectedListener selectedListener) {
		SchedulesListViewFragment.onSelectedListener = selectedListener;
	}

	public void setOnSwipeDateListener(ClassesListViewFragment.OnSwipeDateListener swipeSelectedListener) {
		SchedulesListViewFragment.onSwipeSelectedListener = swipeSelectedListener;
	}

	private void initUI() {
		mListView = (ListView) mRootview.findViewById(R.id.lv_classes);
		// The adapter is bound to tempistClassDetails, so appending to that list and calling
		// notifyDataSetChanged is how new rows appear.
		classListAdapter = new SchedulesListAdapter(mContext,
				R.layout.row_item_class, tempistClassDetails);
		mListView.setAdapter(classListAdapter);
		mListView.setOnItemClickListener(this);
		// Set empty view for listview
		TextView emptyView = (TextView) mRootview
				.findViewById(R.id.tv_empty_text);
		emptyView
				.setText("No results found. Swipe to change the date or click the calendar above.");
		mListView.setEmptyView(emptyView);
		/** Set Scroll Listener for pagination **/
		mListView.setOnScrollListener(new AbsListView.OnScrollListener() {
			@Override
			public void onScrollStateChanged(AbsListView view, int scrollState) {
				isScrollCompleted();
			}

			@Override
			public void onScroll(AbsListView view, int firstVisibleItem,
					int visibleItemCount, int totalItemCount) {
				currentFirstVisibleItem = firstVisibleItem;
				currentVisibleItemCount = visibleItemCount;
				SchedulesListViewFragment.this.totalItemCount = totalItemCount;
			}

			// Fires once the last visible row is the final row, for example 20 rows with the first
			// visible at 14 and 6 on screen, since 14 + 6 = 20.
			private void isScrollCompleted() {
				if (currentVisibleItemCount > 0
						&& currentScrollState == SCROLL_STATE_IDLE
						&& totalItemCount == currentFirstVisibleItem
								+ currentVisibleItemCount && !loadingMore
						&& hasMoreToLoad) {
					/*** * To prevent further load more calls loadingMore = true ***/
					loadingMore = true;
					// The incremented number is passed as a string, and updateListFragment sets
					// currentPageNo again from that same string.
					currentPageNo++;// await response will assign again
					Log.d("CSI","Page no "+currentPageNo);
					/** * pass currentPageNo as the page number ***/					
					updateListFragment(date,currentPageNo
							+ "");
				}
			}
		});
	}

	@SuppressLint("SimpleDateFormat")
	@Override
	public void onSuccess(List<ScheduleInfo> list) {
		tempClassDetails.clear();
		if (list != null && !list.isEmpty()) {

			Date date = new Date();
			Date startDatetime = null;
			// keep only the entries that start after now
			for (int i = 0; i < list.size(); i++){
				 // The pattern uses a 12-hour clock with an English AM/PM marker, so each start
				 // time must read like "07:15 PM" and is joined to the request's year-month-day
				 // date.
				 SimpleDateFormat dateFormatStart = new SimpleDateFormat(
						"yyyy-MM-dd hh:mm a", Locale.ENGLISH);
				 String dateToCompare = request.getDate() + " "+ list.get(i).getStartTime();
				
				try {
					startDatetime = dateFormatStart.parse(dateToCompare);
				} catch (ParseException e) {
					e.printStackTrace();
				}
				
				if(startDatetime.after(date))
					tempClassDetails.add(list.get(i));
				
			}
			
			// Check for last Page by comparing count & page size
			if (list.size() < 10) {
				loadingMore = false;
				hasMoreToLoad = false;
				displayBookingsResult();
				App.getInstance().dismissProgressDialog();
			} else {
				hasMoreToLoad = true;				
			
				// When a full page leaves fewer than 10 upcoming slots, for example 4 of 10
				// already started and 6 kept, those 6 are appended and the next page is fetched
				// without waiting for a scroll.
				if(tempClassDetails.size()>=10)
				{
					loadingMore = false;
					displayBookingsResult();
					App.getInstance().dismissProgressDialog();
				}
				else
				{
				loadingMore = true;
				getMoreBookings();
				}
			
			}

		} else {
			App.getInstance().dismissProgressDialog();
		}
	}

	/**
	 * Appends the current filtered page, bumps the page number and re-sends the same request
	 * object. No new progress dialog is shown, so the one from updateListFragment stays up until a
	 * later onSuccess reaches a branch that dismisses it. Nothing is sent without a network
	 * connection, and loadingMore then stays true.
	 */
	private void getMoreBookings() {
		if (lastObjectsAreSame())
			tempClassDetails.remove(0);
		currentPageNo++;
		tempistClassDetails.addAll(tempClassDetails);
		classListAdapter.notifyDataSetChanged();
		request.setPageNumber(String.valueOf(currentPageNo));
		if (Util.checkNetworkStatus(mContext)) {
			getAllClassInfoPresenter.getAllSchedulesApi(request);
		}
	}

	/**
	 * Detects a repeated slot across page boundaries by comparing the first entry of the new page
	 * with the last row shown. It matches on resource name and start time when both resource names
	 * are set, otherwise on provider id and start time when both ids are set, otherwise on start
	 * time alone. For example, a last shown row of Room A at 10:00 AM and a new first entry of
	 * Room A at 10:00 AM match, while Room B at 10:00 AM does not.
	 */
	private boolean lastObjectsAreSame() {
		if (tempClassDetails.size() > 0 && tempistClassDetails.size() > 0) {

			/**
			 * compares the first newly received item with the last item
			 * already shown in the list
			 */
			if (null != tempClassDetails.get(0).getResource()
					.getResourceName()
					&& null != tempistClassDetails
							.get(tempistClassDetails.size() - 1).getResource()
							.getResourceName()) {
				return tempClassDetails
						.get(0)
						.getResource()
						.getResourceName()
						.equals(tempistClassDetails.get(
								tempistClassDetails.size() - 1).getResource()
								.getResourceName())
						&& tempClassDetails
								.get(0)
								.getStartTime()
								.equals(tempistClassDetails.get(
										tempistClassDetails.size() - 1)
										.getStartTime());
			} else if (null != tempClassDetails.get(0).getProvider()
					.getProviderId()
					&& null != tempistClassDetails
							.get(tempistClassDetails.size() - 1).getProvider()
							.getProviderId()) {
				return tempClassDetails
						.get(0)
						.getProvider()
						.getProviderId()
						.equals(tempistClassDetails.get(
								tempistClassDetails.size() - 1).getProvider()
								.getProviderId())
						&& tempClassDetails
								.get(0)
								.getStartTime()
								.equals(tempistClassDetails.get(
										tempistClassDetails.size() - 1)
										.getStartTime());
			} else {
				return tempClassDetails
						.get(0)
						.getStartTime()
						.equals(tempistClassDetails.get(
								tempistClassDetails.size() - 1).getStartTime());
			}

		} else {
			// With either list empty there is nothing to compare, so nothing is dropped.
			return false;
		}
	}

	private void displayBookingsResult() {
		 // Drops the first new entry only when it repeats the last shown row.
		 if(lastObjectsAreSame())
		tempClassDetails.remove(0); 
		tempistClassDetails.addAll(tempClassDetails);
		classListAdapter.notifyDataSetChanged();

	}

	@Override
	public void onNetworkError() {
		// Clearing loadingMore lets the next scroll to the end try the request again.
		loadingMore = false;
		App.getInstance().dismissProgressDialog();		
	}

	@Override
	public void showErrorMessage(String message) {
		App.getInstance().dismissProgressDialog();
		
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		App.getInstance().dismissProgressDialog();
	}

	@Override
	public void onResponseFailed() {
		loadingMore = false;
		App.getInstance().dismissProgressDialog();
		
	}

	/**
	 * Starts a fresh request for page one or for a later page. A null date falls back to the date
	 * in the shared search selections, and the second argument is the page number as a decimal
	 * string, since it goes through Integer.parseInt. The request, date, mins, serviceName and
	 * categoryName kept here are reused later by paging and by the detail bundle.
	 */
	public void updateListFragment(String date,
			String json_Date) {
		CSIPreferences preferences = new CSIPreferences(mContext);
		String siteid;
		request = new GetAllScheduleRequest();
		String serviceGuid = SearchScheduleModelItems.getInstance()
				.getService().getServiceGuid();
		serviceName = SearchScheduleModelItems.getInstance().getService()
				.getServiceName();
		categoryName = SearchScheduleModelItems.getInstance().getCategory()
				.getCategoryName();

		SiteList site = SearchScheduleModelItems.getInstance().getSiteId();
		if (site == null) {
			// With no site chosen in the search, the site id saved in preferences under "Siteid"
			// is used.
			siteid = preferences.getString("Siteid");
		} else {
			siteid = site.getSiteId();
		}
		if (date == null) {
			this.date = SearchScheduleModelItems.getInstance().getDate();
		} else {
			this.date = date;
		}
		mins = SearchScheduleModelItems.getInstance().getDuration()
				.getTotalMins();
		String hour = SearchScheduleModelItems.getInstance().getTime().getTotalMins();
		String memberId = preferences.getString("memId");
		ArrayList<Instructors> listInstructor = SearchScheduleModelItems
				.getInstance().getInstructor();

		ArrayList<Resources> listResources = SearchScheduleModelItems
				.getInstance().getResource();
		request.setDate(this.date);
		request.setDurationMinutes(mins);
		request.setInstructors(listInstructor);
		request.setResources(listResources);
		request.setServiceId(serviceGuid);
		if (memberId == null) {
			// A missing member id is sent as "0".
			request.setMemberId("0");
		} else {
			request.setMemberId(memberId);
		}
		// A start time of "0" total minutes marks the search as all day.
		if (SearchScheduleModelItems.getInstance().getTime().getTotalMins()
				.equals("0")) {
			request.setIsAllDay("true");
		} else {
			request.setIsAllDay("false");
		}
		request.setSiteId(siteid);
		request.setPageNumber(json_Date);
		request.setStartMinutes(hour);
		// Without a network connection no request goes out, and currentPageNo keeps its old value.
		if (Util.checkNetworkStatus(mContext)) {
			App.getInstance().showProgressDialog("Loading..",mContext,
					false);
			getAllClassInfoPresenter.getAllSchedulesApi(request);
			currentPageNo=Integer.parseInt(json_Date);
		}
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View v, int position, long id) {
		String siteId;
		CSIPreferences preferences = new CSIPreferences(mContext);
		String serviceGuid, siteIds;
		/** method for a specific position in a listView */
		SiteList site = SearchScheduleModelItems.getInstance().getSiteId();
		// Checking the site is null or not
		if (site == null) {
			siteId = preferences.getString("Siteid");
		} else {
			siteId = site.getSiteId();
		}
		// The tapped slot is kept in classInfo, because the series-sales callback reads it later
		// to fill the detail bundle.
		classInfo = classListAdapter.getItem(position);
		/** if user is logged in or not then navigate to next screen **/
		if (!preferences.getBoolean("isMemberLogged")) {
			Intent loginIntent = new Intent(mContext, LoginActivity.class);
			loginIntent.putExtra("finish", "siteDetail");
			loginIntent.putExtra("scDetail", "detail");
			loginIntent.putExtra("selectedSiteId", siteId);
			startActivity(loginIntent);

			// The hosting Activity is added to the App's scheduleActivities list.
			App.getInstance().scheduleActivities.add(mContext);

		
		} else {

			
			if (site == null) {
				siteIds = preferences.getString("Siteid");
			} else {
				siteIds = site.getSiteId();
			}
			serviceGuid = SearchScheduleModelItems.getInstance().getService()
					.getServiceGuid();
			/** show series sales when item selected **/
			if (Util.checkNetworkStatus(mContext)) {
				App.getInstance().showProgressDialog("Loading..",mContext,
						false);
				// The answer arrives in onGetServiceSetupSuccess, or in one of the error callbacks
				// that dismiss the progress dialog.
				getSeriesSales.getGetSeriesSalesCountPresenter(serviceGuid,siteIds);
			}
			
		}
		
	}
	
	
	@Override
	public boolean onTouch(View arg0, MotionEvent arg1) {
		Log.i("TTTTTToufch","GGGGG");
		return true;
	}

	/** inner class for horizontal swipes, the user can swipe to change the date **/
	private final class GestureListener extends GestureDetector.SimpleOnGestureListener {
		/**
		 * Distances are in pixels along X, and the velocity limit is in pixels per second.
		 */
		private static final int SWIPE_THRESHOLD = 500;
		private static final int SWIPE_VELOCITY_THRESHOLD = 800;

		@Override
		public boolean onDown(MotionEvent e) {
			return true;
		}

		@Override
		public boolean onSingleTapUp(MotionEvent event) {
			return super.onSingleTapUp(event);
		}

		@Override
		public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX,
				float velocityY) {

			// A leftward fling needs only more than 500 pixels of travel, while a rightward fling
			// also needs more than 800 pixels per second of X velocity. Either one makes the list
			// unclickable and asks CalenderUtils to move the date, true for left and false for
			// right.
			if ((e1.getX() > e2.getX()) && (e1.getX() - e2.getX()) > SWIPE_THRESHOLD) {
				mListView.setClickable(false);
				CalenderUtils.updateDateOnSwipe(true, onSwipeSelectedListener,
						mContext);
			}
			if ((e1.getX() < e2.getX()) && (e2.getX() - e1.getX()) > SWIPE_THRESHOLD && velocityX > SWIPE_VELOCITY_THRESHOLD) {
				mListView.setClickable(false);
				CalenderUtils.updateDateOnSwipe(false, onSwipeSelectedListener,
						mContext);
			}
			return super.onFling(e1, e2, velocityX, velocityY);
		}

	}

	public void clearListFragment(boolean isDateSelected) {

		// Only clears when an adapter exists and holds rows, so calling this before onCreateView
		// does nothing.
		if (null != classListAdapter && classListAdapter.isEmpty() == false) {
			classListAdapter.clear();
		}
	}

	public interface viewPagerListener {
		void onViewpageInstantiated();
	}
	
	/**
	 * Sends the same series-sales request as a logged-in tap but without a progress dialog. Its
	 * callback reads classInfo, so a slot must already have been tapped.
	 */
	public void goToDetailActivity() {
		String siteId;
		CSIPreferences preferences = new CSIPreferences(mContext);
		String serviceGuid;
		SiteList site = SearchScheduleModelItems.getInstance().getSiteId();
		// Checking the site is null or not
		if (site == null) {
			siteId = preferences.getString("Siteid");
		} else {
			siteId = site.getSiteId();
		}
		serviceGuid = SearchScheduleModelItems.getInstance().getService()
				.getServiceGuid();
		/** show series sales for the selected item **/
		if (Util.checkNetworkStatus(mContext)) {
			
			getSeriesSales.getGetSeriesSalesCountPresenter(serviceGuid,siteId);
		}
	}

	@Override
	public void onGetServiceSetupSuccess(GetTotalAvailableSeriesSales response) {
		// The hosting Activity is added to the App's activities list before the detail screen
		// starts.
		App.getInstance().activities.add(mContext);
		String siteId, siteName;
		SiteList site = SearchScheduleModelItems.getInstance().getSiteId();
		// When no site is chosen, this reads the preference keys "StickySiteName" and
		// "StickySiteID", not the "Siteid" key used elsewhere.
		if (site == null) {
			CSIPreferences preferences = new CSIPreferences(mContext);
			siteName = preferences.getString("StickySiteName");
			siteId = preferences.getString("StickySiteID");

		} else {
			siteId = site.getSiteId();
			siteName = site.getSiteName();

		}
		String serviceGuid,serviceId;
		serviceGuid = SearchScheduleModelItems.getInstance().getService()
				.getServiceGuid();
		serviceId = SearchScheduleModelItems.getInstance().getService().getServiceId();
		// Rewrites the date of the last loaded schedule from year-month-day into month/day/year
		// form for SearchClassesModelItems; the same "yyyy-MM-dd" text also goes into the bundle
		// as classDate.
		SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd",Locale.ENGLISH);
		SimpleDateFormat formatter1 = new SimpleDateFormat("MM/dd/yyyy",Locale.ENGLISH);
		Date formatedDateString = null;
		try {
			formatedDateString = format.parse(date);
		} catch (ParseException e1) {
			e1.printStackTrace();
		}
		String s = formatter1.format(formatedDateString);
		SearchClassesModelItems.getInstance().setDateDetail(s); // sets the date

		SearchClassesModelItems.getInstance().setStartTime(classInfo.getStartTime());
		
		SearchClassesModelItems.getInstance().setEndTime(classInfo.getEndTime());

		SearchClassesModelItems.getInstance().setClassType(siteName);
		
		
		App.getInstance().dismissProgressDialog();
		if(response.getValue().length()>=0)
		{
			// The bundle carries the tapped slot's provider, resource, times and fee, the duration
			// and names kept by updateListFragment, and the series-sales value; the result is
			// requested with code 0.
			Intent scheduleDetailIntent = new Intent(mContext, ScheduleDetailActivity.class);
			Bundle schedulebundle = new Bundle();
			schedulebundle.putString("siteName", siteName);
			schedulebundle.putString("classDate", date);
			schedulebundle.putString("instructor", classInfo.getProvider().getProviderName());
			schedulebundle.putString("biourl", classInfo.getProvider().getProviderBioUrl());
			schedulebundle.putString("time", classInfo.getStartTime()+" - "+ classInfo.getEndTime());
			schedulebundle.putString("resource", classInfo.getResource().getResourceName());
			schedulebundle.putString("memfee", classInfo.getFees());
			schedulebundle.putString("duration", mins);
			schedulebundle.putString("category", categoryName);
			schedulebundle.putString("info", serviceName);
			// A slot without a provider id is passed on as "0".
			if (classInfo.getProvider().getProviderId() == null) {
				schedulebundle.putString("ProviderId", "0");	
			} else {
				schedulebundle.putString("ProviderId", classInfo.getProvider().getProviderId());
			}
			schedulebundle.putString("ResourceId", classInfo.getResource().getResourceId());
			schedulebundle.putString("StartTime", classInfo.getStartTime());
			schedulebundle.putString("SeriesSales", response.getValue());
			schedulebundle.putString("siteId",siteId);
			schedulebundle.putString("serviceGuid",serviceGuid);
			schedulebundle.putString("serviceId",serviceId);
			scheduleDetailIntent.putExtras(schedulebundle);
			startActivityForResult(scheduleDetailIntent, 0);
		}
		else
		{
			// This bundle holds the same fields minus StartTime and SeriesSales.
			Intent scheduleDetailIntent = new Intent(mContext, ScheduleDetailActivity.class);
			Bundle schedulebundle = new Bundle();
			schedulebundle.putString("siteName", siteName);
			schedulebundle.putString("classDate", date);
			schedulebundle.putString("instructor", classInfo.getProvider().getProviderName());
			schedulebundle.putString("biourl", classInfo.getProvider().getProviderBioUrl());
			schedulebundle.putString("time", classInfo.getStartTime()+" - "+ classInfo.getEndTime());
			schedulebundle.putString("resource", classInfo.getResource().getResourceName());
			schedulebundle.putString("memfee", classInfo.getFees());
			schedulebundle.putString("duration", mins);
			schedulebundle.putString("category", categoryName);
			schedulebundle.putString("info", serviceName);
			if (classInfo.getProvider().getProviderId() == null) 
			{
				schedulebundle.putString("ProviderId", "0");	
			} 
			else 
			{
				schedulebundle.putString("ProviderId", classInfo.getProvider().getProviderId());
			}
			schedulebundle.putString("ResourceId", classInfo.getResource().getResourceId());
			schedulebundle.putString("siteId",siteId);
			schedulebundle.putString("serviceGuid",serviceGuid);
			schedulebundle.putString("serviceId",serviceId);
			scheduleDetailIntent.putExtras(schedulebundle);
			startActivityForResult(scheduleDetailIntent, 0);
		}
		
	}

	@Override
	public void onNetworkErrorGetServiceSetup() {
		App.getInstance().dismissProgressDialog();
		
	}

	@Override
	public void showErrorMessageGetServiceSetup(String error) {
		App.getInstance().dismissProgressDialog();
		// A toast is shown only when a message was supplied; the dialog is dismissed either way.
		if(error != null){
			Toast.makeText(mContext, error, Toast.LENGTH_LONG).show();
		}
		
	}

	@Override
	public void onOlsSettingsSuccess(MemberInfo memberInfo) {
	}


}
