/*
 * Shows the classes held at a site on one date, drops those that have already started, and opens a
 * detail screen for a tapped class. newInstance sets the static host activity and preferences that
 * onCreateView and the later methods read, so it must be called first. onCreateView builds both
 * presenters, so updateListFragment only works after the view exists. updateListFragment sends a
 * class request; onClassesSuccess filters and shows the result and then asks for the member's
 * reservations, which onSuccess stores before redrawing the rows. A horizontal fling on the list
 * hands a date change to CalenderUtils, and a bottom bar moves to other screens.
 */
package com.fensaro.vanguard.ui.fragment;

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
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import com.fensaro.vanguard.R;
import com.fensaro.vanguard.app.App;
import com.fensaro.vanguard.comm.CommuncationHelper;
import com.fensaro.vanguard.data.ClassEmailDataItems;
import com.fensaro.vanguard.data.ReservationModelItems;
import com.fensaro.vanguard.dataobjects.GetAllClassesRequest;
import com.fensaro.vanguard.dataobjects.transfer.ClassScheduleInfo;
import com.fensaro.vanguard.dataobjects.transfer.MemberInfo;
import com.fensaro.vanguard.dataobjects.transfer.MemberScheduleInfo;
import com.fensaro.vanguard.framework.Util;
import com.fensaro.vanguard.pref.CSIPreferences;
import com.fensaro.vanguard.presenter.GetAllClassInfoPresenter;
import com.fensaro.vanguard.presenter.GetAllClassInfoPresenterImpl;
import com.fensaro.vanguard.presenter.ReservationsPresenter;
import com.fensaro.vanguard.presenter.ReservationsPresenterImpl;
import com.fensaro.vanguard.services.GetAllClassesServiceInteractorImpl;
import com.fensaro.vanguard.services.ReservationserviceInteractorImpl;
import com.fensaro.vanguard.ui.BookingSearchActivity;
import com.fensaro.vanguard.ui.ClassesActivity;
import com.fensaro.vanguard.ui.ClassesDetailActivity;
import com.fensaro.vanguard.ui.ProgramsActivity;
import com.fensaro.vanguard.ui.ReservationsActivity;
import com.fensaro.vanguard.ui.SearchActivity;
import com.fensaro.vanguard.ui.adapter.ClassesListAdapter;
import com.fensaro.vanguard.ui.viewlisteners.ClassesView;
import com.fensaro.vanguard.ui.viewlisteners.ReservationsView;
import com.fensaro.vanguard.utils.CalenderUtils;
import com.fensaro.vanguard.utils.TotangoUtil;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

public class ClassesListViewFragment extends Fragment implements ClassesView, AdapterView.OnItemClickListener, View.OnTouchListener,ReservationsView  {

	/**
	 * Both listeners are static, so they are shared by every instance, and setting one on any
	 * instance replaces it for all of them.
	 */
	static CalendarListViewFragment.OnCalendarItemSelectedListener onSelectedListener;
	/**
	 * Passed to CalenderUtils on each qualifying fling so the new date can be reported back.
	 */
	static OnSwipeDateListener onSwipeSelectedListener;
	private ClassesListAdapter classListAdapter;
	/**
	 * Holds the last non-empty result after filtering, and becomes the list behind the adapter
	 * once a result has been shown.
	 */
	private ArrayList<ClassScheduleInfo> listClassDetails=new ArrayList<ClassScheduleInfo>();
	/**
	 * Backs the first adapter from initUI until the first non-empty result replaces that adapter.
	 */
	private ArrayList<ClassScheduleInfo> tempistClassDetails=new ArrayList<ClassScheduleInfo>();
	/**
	 * Static, written by newInstance and again by onAttach, so it holds whichever host attached
	 * most recently.
	 */
	private static ClassesActivity mContext;
	private View mRootview;
	private ListView mListView;
	private GetAllClassesRequest request;
	private GetAllClassInfoPresenter getAllClassInfoPresenter;
	private ClassScheduleInfo classInfo;
	private ReservationsPresenter reservationPresenter;
	private String currentSelSiteId;
	private String currentSelSiteName;
	private boolean olSettings;
	/**
	 * Written only in newInstance, so that call must come before onCreateView or any method here
	 * reads preferences.
	 */
	private static CSIPreferences csi;
	/**
	 * The request built by updateListFragment(String, String), reused by onClassesSuccess for the
	 * reservations call.
	 */
	private GetAllClassesRequest requestGetAllCls;
	public static ClassesListViewFragment newInstance(ClassesActivity context) {
		mContext = context;
		csi = new CSIPreferences(mContext);
		return new ClassesListViewFragment();
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		// Both presenters report back to this fragment through the ClassesView and
		// ReservationsView callbacks, and they are rebuilt each time the view is recreated.
		this.getAllClassInfoPresenter = new GetAllClassInfoPresenterImpl(new GetAllClassesServiceInteractorImpl(new CommuncationHelper()), this);
		this.reservationPresenter = new ReservationsPresenterImpl(new ReservationserviceInteractorImpl(new CommuncationHelper()),this);
		mRootview = inflater.inflate(R.layout.fragment_calendar_listview, container, false);
		initUI();
		final GestureDetector gestureDetector = new GestureDetector(mContext, new GestureListener());
		View.OnTouchListener gestureListener = new View.OnTouchListener() {
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				// The detector only watches the events; returning false leaves scrolling and item
				// clicks to the list itself.
				gestureDetector.onTouchEvent(event);
				return false;
			}
		};
		mListView.setOnTouchListener(gestureListener);
		// Reloaded from preferences on every view creation, which overwrites any values passed to
		// currentSlectedSiteID before this point.
		currentSelSiteId=csi.getString("Siteid");
		currentSelSiteName=csi.getString("siteName");
		return mRootview;
	}

	public void setOnCalendarItemSelectedListener(CalendarListViewFragment.OnCalendarItemSelectedListener listener) {
		synchronized (listener) {
			onSelectedListener = listener;
		}
	}

	public void setOnSwipeDateListener(OnSwipeDateListener listener) {
		onSwipeSelectedListener = listener;
	}
	
	private void initUI() {
		mListView = (ListView) mRootview.findViewById(R.id.lv_classes);
		// Starts on the empty temporary list, so until a result arrives the empty-text view set
		// below is what shows.
		classListAdapter = new ClassesListAdapter(mContext, R.layout.row_item_class,tempistClassDetails);
		mListView.setAdapter(classListAdapter);
		mListView.setOnItemClickListener(this);
		TextView emptyText=(TextView) mRootview.findViewById(R.id.tv_empty_text);	
		mListView.setEmptyView(emptyText);
		setBottomBar();
	}
	
	public void setBottomBar(){
		mRootview.findViewById(R.id.bottom_classes).setVisibility(View.VISIBLE);
		//bottom Bar
		//Reading the Boolean value for Member Logged in.
		boolean isMemberLogin=csi.getBoolean("isMemberLogged");	
		Button bottomBtnHome 		= 	(Button)mRootview.findViewById(R.id.btn_home);
		Button bottomBtnClass 		= 	(Button)mRootview.findViewById(R.id.btn_class);
		// The classes button stays hidden, and the locations button is always shown.
		bottomBtnClass.setVisibility(View.GONE);
		Button bottomBtnProgram		= 	(Button)mRootview.findViewById(R.id.btn_program);
		Button bottomBtnSchedule	= 	(Button)mRootview.findViewById(R.id.btn_schedule);
		Button bottomBtnLocations	= 	(Button)mRootview.findViewById(R.id.btn_locations);
		bottomBtnLocations.setVisibility(View.VISIBLE);
		// Home is shown and wired only for a logged-in member; otherwise it keeps whatever
		// visibility the layout gives it and has no click handler.
		if(isMemberLogin){
			bottomBtnHome.setVisibility(View.VISIBLE);
			bottomBtnHome.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View arg0) {	
					boolean isNetwork = Util.checkNetworkStatus(getActivity());
					if(isNetwork){
						Intent intent_a = new Intent(getActivity(), ReservationsActivity.class);
						startActivity(intent_a);
						// Each bottom-bar button finishes the host after starting the new screen,
						// so back does not return here; when the network check fails the tap does
						// nothing and shows nothing.
						getActivity().finish();
					}
					}
			});
		}
		
		
		bottomBtnSchedule.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
				boolean isNetwork = Util.checkNetworkStatus(getActivity());
				if(isNetwork){
					// The schedule and program buttons log a Totango touch event before leaving;
					// home and locations do not.
					TotangoUtil.getToTangoTouchEvent(getActivity(), "MobileMember__MM_Scheduler_Search");
					Intent intent_a = new Intent(getActivity(), BookingSearchActivity.class);
					startActivity(intent_a);
					getActivity().finish();
				}
			}
		});
		
		bottomBtnProgram.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
				boolean isNetwork = Util.checkNetworkStatus(getActivity());
				if(isNetwork){
					TotangoUtil.getToTangoTouchEvent(getActivity(), "MobileMember__MM_ProgramReg_Search");
						Intent intent_a = new Intent(getActivity(), ProgramsActivity.class);
						startActivity(intent_a);
						getActivity().finish();
				}
			}
		});
		
		bottomBtnLocations.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
				boolean isNetwork = Util.checkNetworkStatus(getActivity());
				if(isNetwork){
					Intent intent_a = new Intent(getActivity(), SearchActivity.class);
					startActivity(intent_a);
					getActivity().finish();
				}
			}
		});
		
	}
	
	
	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
		mContext = (ClassesActivity) activity;
	}
	
	@Override
	public void onClassesSuccess(List<ClassScheduleInfo> result) {
		// Empties the adapter and both lists first, so any path below that adds nothing leaves the
		// empty-text view showing.
		classListAdapter.clear();
		tempistClassDetails.clear();
		listClassDetails.clear();
		// currentSelSiteId must be non-null here. When it matches the stored sticky site and
		// classes are not allowed there, the list stays empty, the dialog closes, and reservations
		// are not requested.
		if(currentSelSiteId.equals(csi.getKeyString("StickySiteID")) && !csi.getBoolean("ClassesAllowedInStickySite") ){
				App.getInstance().dismissProgressDialogContext();
				return;
			}else{
				if(result != null && !result.isEmpty()){
					listClassDetails.addAll(result);
					try {
						// If a date fails to parse, the exception is only logged and the adapter
						// is not replaced, but the reservations call below still runs.
						checkTimeComparison();
						classListAdapter = new ClassesListAdapter(mContext, R.layout.row_item_class,listClassDetails);
						mListView.setAdapter(classListAdapter);
					} catch (ParseException e) {
						e.printStackTrace();
					}
				}
		}
		// The progress dialog stays up until onSuccess or one of the error callbacks closes it,
		// because this path does not close it on success.
		reservationPresenter.getAllClassesApi(requestGetAllCls);
	}
	
	
	/**
	 * Keeps only classes that start after the current time. Each one kept is clickable unless
	 * booking is closed; past classes are marked unclickable and dropped.
	 */
	private void checkTimeComparison() throws ParseException {
		ArrayList<ClassScheduleInfo> listClassDetails1=new ArrayList<ClassScheduleInfo>();
		 Date currentDate = new Date();
		 Date classDate;
		 // The class date and start time are joined with a literal T, and then the 12-hour time
		 // with its AM or PM marker is parsed. Locale.ENGLISH lets those markers parse whatever
		 // the device language is.
		 DateFormat sdf = new SimpleDateFormat("MM/dd/yyyy'T'hh:mm a",Locale.ENGLISH);
			for( ClassScheduleInfo info: listClassDetails){
				classDate = sdf.parse(info.getClassDate()+"T"+info.getStartTime());
				// The test is strict, so a class whose start equals the current time to the minute
				// is treated as past and dropped.
				if (currentDate.before(classDate)) {
					if(!info.isBookingClosed()){
						info.setClickable(true);
					} else {
						info.setClickable(false);
					}
					listClassDetails1.add(info);
				}else{
					info.setClickable(false);
				}
			}
			// Both branches end with listClassDetails holding exactly the kept classes; when none
			// are left it is simply emptied.
			if(listClassDetails1.isEmpty()){
				listClassDetails.clear();
			}else{
				listClassDetails.clear();
				listClassDetails.addAll(listClassDetails1);
			}
	}

	@Override
	public void onNetworkError() {
		App.getInstance().dismissProgressDialogContext();
	}

	@Override
	public void showErrorMessage(String message) {
		App.getInstance().dismissProgressDialogContext();
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		App.getInstance().dismissProgressDialogContext();
	}

	@Override
	public void onResponseFailed() {
		App.getInstance().dismissProgressDialogContext();
	}
	
	/**
	 * Builds the request for one date, since the start and end both take dateTime, and sends it
	 * through the class presenter. When the network check fails it returns without a dialog or a
	 * request.
	 */
	public void updateListFragment(String dateTime,String CurrentSite){
		boolean isNetwork = Util.checkNetworkStatus(mContext);
		if(isNetwork){
		App.getInstance().showProgressDialogContext("Loading..", mContext, false);
		String siteid=null;
		boolean isLogin=csi.getBoolean("isMemberLogged");
		if(isLogin){
			// A logged-in member queries the stored sticky site, and anyone else queries the
			// stored selected site; a missing value becomes "0" below.
			siteid=csi.getString("StickySiteID", null);
		}
		else{
			siteid=csi.getString("Siteid", null);
		}
		 requestGetAllCls = new GetAllClassesRequest();
         requestGetAllCls.setStartTime(dateTime);
         requestGetAllCls.setEndTime(dateTime);
         requestGetAllCls.setSiteId(siteid!=null ? siteid : "0");
         if(isLogin){
        	 // For a logged-in member the user site is CurrentSite when given, otherwise the site
        	 // queried above; for a guest it is always "0".
        	 if(CurrentSite==null)
        		 requestGetAllCls.setCurrentUserSiteID(siteid!=null ? siteid : "0");
        	 else	 
        		 requestGetAllCls.setCurrentUserSiteID(CurrentSite!=null ? CurrentSite : "0");
         }else{
        	 requestGetAllCls.setCurrentUserSiteID("0");
         }
         requestGetAllCls.setMemberNumber(csi.getString("memNo"));
		 getAllClassInfoPresenter.getAllClassesApi(requestGetAllCls);         
		}
	}
	/**
	 * These values drive the sticky-site check in onClassesSuccess and the site passed to the
	 * detail screen.
	 */
	public void currentSlectedSiteID(String currentSelSiteId,String currentSelSiteName){
		this.currentSelSiteId=currentSelSiteId;
		this.currentSelSiteName=currentSelSiteName;
	}
	
	/**
	 * Search variant: it sends a caller-built request through getSearchClassesApi and does not
	 * touch requestGetAllCls.
	 */
	public void updateListFragment(GetAllClassesRequest request){
		this.request=request;
		boolean isNetwork = Util.checkNetworkStatus(mContext);
		if(isNetwork){
		App.getInstance().showProgressDialogContext("Loading..", mContext, false);
		 getAllClassInfoPresenter.getSearchClassesApi(request);
		}
	}
	
	/**
	 * Only records the flag and empties the adapter when it has rows; nothing is reloaded.
	 */
	public void clearListFragment(boolean olSettings){
		this.olSettings=olSettings;
		if(classListAdapter != null && !classListAdapter.isEmpty()){
			classListAdapter.clear();
		}
		
	}
	
	@Override
	public void onItemClick(AdapterView<?> adapter, View arg1, int position,long arg3) {
		// The row is looked up in whichever adapter is current, so the position matches the
		// filtered list that is shown.
		classInfo = classListAdapter.getItem(position);
		gotoClassDetailScreen();
	}

	@Override
	public boolean onTouch(View arg0, MotionEvent MotionEvent) {
		return true;
	}
	
	/**
	 * Notified when the selected date changes through a swipe on the list.
	 */
	public interface OnSwipeDateListener {
		/**
		 * Callback for when an item has been selected.
		 */
		public void onSwipeItemSelected(String strDate, String period,int position);
	}

	/**
	 * The thresholds are in pixels for distance and pixels per second for velocity, which makes
	 * the swipe length depend on screen density.
	 */
	private final class GestureListener extends GestureDetector.SimpleOnGestureListener {
		private static final int SWIPE_THRESHOLD = 800;
		private static final int SWIPE_VELOCITY_THRESHOLD = 800;

		@Override
		public boolean onDown(MotionEvent e) {
			return true;
		}
		@Override
		public boolean onSingleTapUp(MotionEvent e) {
			return super.onSingleTapUp(e);
		}
		@Override
		public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX,float velocityY) {
			// Swipe left moves to the next date, swipe right to the previous one
			float diffX = e1.getX() - e2.getX();
			// A leftward fling checks distance only: starting at x 1000 and ending at x 100 gives
			// a difference of 900, which is over 800, so the next date is requested. Clicks are
			// disabled on the list before the date changes.
			if (e1.getX() > e2.getX() && diffX > SWIPE_THRESHOLD) {
			     mListView.setClickable(false);
				 CalenderUtils.updateDateOnSwipe(true,onSwipeSelectedListener, mContext);
			}

			float diffX2 = e2.getX() - e1.getX();
			// A rightward fling must also move faster than 800 pixels per second. For example,
			// from x 100 to x 1000 at 500 pixels per second it is ignored.
			if (e1.getX() < e2.getX() && diffX2 > SWIPE_THRESHOLD && velocityX > SWIPE_VELOCITY_THRESHOLD) {
		    	 mListView.setClickable(false);
		    	 CalenderUtils.updateDateOnSwipe(false,onSwipeSelectedListener, mContext);
			}
			 // The fling is reported to the superclass whether or not a date change fired.
			 return super.onFling(e1, e2, velocityX, velocityY);
		}
	}

	@Override
	public void onSuccess(List<MemberScheduleInfo> result) {
		// Replaces the contents of the shared reservation list held by ReservationModelItems. A
		// null or empty result keeps the earlier reservations, but the dialog is closed in every
		// case.
		List<MemberScheduleInfo> list=ReservationModelItems.getInstance().getInfoList();
		if(result != null && !result.isEmpty()){
			list.clear();
			list.addAll(result);
			classListAdapter.notifyDataSetChanged();
		}
		App.getInstance().dismissProgressDialogContext();
	}

	private void gotoClassDetailScreen() {
		 //Intent Goes to Class Details Screen
		Log.d("CSI", "on  item date is "+classInfo.getClassDate());
		// The host is recorded in the App's classes collection before the detail screen opens.
		App.getInstance().classes.add(mContext);
		Intent intent = new Intent(mContext,ClassesDetailActivity.class); 
		Bundle bundle= new Bundle();
		bundle.putBoolean("ClassBookable", classInfo.isClickable());
		bundle.putString("classType", classInfo.getClassName());
		bundle.putString("classDate", classInfo.getClassDate());
		bundle.putString("info",classInfo.getCategoryName());//categoryName
		bundle.putString("start", classInfo.getStartTime());
		bundle.putString("end", classInfo.getEndTime());
		bundle.putString("ScheduleId", classInfo.getScheduleId());
		String site=currentSelSiteId;
		String siteName=currentSelSiteName;
		// A selected site of "0" stands for no specific site, so the stored site id and name are
		// sent instead.
		if("0".equals(currentSelSiteId)){
			site=csi.getString("Siteid");
			siteName=csi.getString("siteName");
			
		} 
		bundle.putString("CurrentSelectedSite",site);
        bundle.putString("CurrentSelectedSiteName",siteName);
		// The schedule id is also stored in the ClassEmailDataItems singleton, outside the intent
		// extras.
		ClassEmailDataItems.getInstance().setScheduleId(classInfo.getScheduleId());
		if(classInfo.getLocation() != null){
			bundle.putString("resource", classInfo.getLocation());
		}else{
			bundle.putString("resource", "");
		}
		bundle.putString("instructor", classInfo.getInstructor());
		bundle.putString("availableSpots", classInfo.getCapacity());
		bundle.putInt("memMax", classInfo.getMemMax());
		bundle.putInt("memEnrolled", classInfo.getMemRolled());
		bundle.putInt("WaitingMax", classInfo.getWaitingMax());
		bundle.putBoolean("isCancelled", classInfo.isCancelled());
		bundle.putInt("MemWaiting", classInfo.getMemWaiting());
		bundle.putBoolean("IsClassWalkIn", classInfo.isClassWalkIn());
		bundle.putBoolean("IsSubtituteInstructor", classInfo.isSubInstructor());
		bundle.putString("biourl", classInfo.getBioUrl());
		bundle.putString("memfee",classInfo.getFees());
		// A fee of "0" is rewritten as "0.00" on the class object itself, so the change remains on
		// the row after this screen returns.
		if("0".equals(classInfo.getMemFees())){
			classInfo.setMemFees("0.00");
		}
		if("0".equals(classInfo.getNonMemFees())){
			classInfo.setNonMemFees("0.00");
		}
		bundle.putString("MemberFees",  classInfo.getMemFees());
		bundle.putString("NonMemberFees", classInfo.getNonMemFees());
		bundle.putString("ScheduleGuid", classInfo.getScheduleGuid());
		intent.putExtras(bundle);
		// Request code 0 is used for the detail screen.
		startActivityForResult(intent,0);
	}

	@Override
	public void onOlsSettingsSuccess(MemberInfo result) {
	}

}
