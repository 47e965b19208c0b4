/*
 * Lets the user pick one family member or buddy to book a service slot for, then sends the booking
 * through one of several server calls chosen by the series-sale flag and payment mode. onCreate
 * reads the launching intent's extras, builds a UTC date-time string and asks a presenter for the
 * member list; onGetBuddyListBooking fills the adapter and marks which rows may be chosen. The
 * Next button takes the selected row, derives the host ID and starts either a series-sale check
 * followed by a series-sale-only booking, or a reservation for the host; the success callbacks
 * open the order summary or payment screen. Numeric dialog codes tie each prompt to a branch in
 * actionOnCancel or actionOnOK, and those branches reuse fields set by earlier steps, so
 * getIntentData and a Next press must come before them.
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
import android.widget.TextView;
import android.widget.Toast;

import com.fensaro.vanguard.R;
import com.fensaro.vanguard.app.App;
import com.fensaro.vanguard.comm.CommuncationHelper;
import com.fensaro.vanguard.data.ProgramCalenderItems;
import com.fensaro.vanguard.dataobjects.transfer.CheckMemberHasSeriesSaleForSerive;
import com.fensaro.vanguard.dataobjects.transfer.GetCartByMemberResponse;
import com.fensaro.vanguard.dataobjects.transfer.GetFamilyMembersAndBuddyList;
import com.fensaro.vanguard.dataobjects.transfer.MemberAddScheduleToCartForHost;
import com.fensaro.vanguard.dataobjects.transfer.MemberBookReservationForHost;
import com.fensaro.vanguard.dataobjects.transfer.MemberBookSeriesSalesOnlyServiceForHostResult;
import com.fensaro.vanguard.framework.Util;
import com.fensaro.vanguard.pref.CSIPreferences;
import com.fensaro.vanguard.presenter.BookSSOnlyServiceForHostPresenterImpl;
import com.fensaro.vanguard.presenter.CheckMemHasSSForSerivePresenterImpl;
import com.fensaro.vanguard.presenter.GetCartByMemberPresenterImpl;
import com.fensaro.vanguard.presenter.GetFamilyMembersAndBuddyListPresenterImpl;
import com.fensaro.vanguard.presenter.MemberBookReservationForHostPresenterImpl;
import com.fensaro.vanguard.services.BookSSOnlyServiceForHostInteractorImpl;
import com.fensaro.vanguard.services.CheckMemHasSSForSerivePresenterInteractorImpl;
import com.fensaro.vanguard.services.GetCartByMemberInteractorImpl;
import com.fensaro.vanguard.services.GetFamilyMembersAndBuddyListInteractorImpl;
import com.fensaro.vanguard.services.MemberBookReservationForHostInteractorImpl;
import com.fensaro.vanguard.ui.adapter.MemberAdapter;
import com.fensaro.vanguard.ui.viewlisteners.BookingBuddyListView;
import com.fensaro.vanguard.ui.viewlisteners.CheckMemHasSSForBookingView;
import com.fensaro.vanguard.ui.viewlisteners.GetCartByMemberView;
import com.fensaro.vanguard.ui.viewlisteners.MemberAddScheduleToCartForHostView;
import com.fensaro.vanguard.ui.viewlisteners.MemberBookReservationForHostView;
import com.fensaro.vanguard.ui.viewlisteners.MemberBookSSOnlyServcForHostView;
import com.fensaro.vanguard.ui.widget.CustomDialog;
import com.fensaro.vanguard.ui.widget.Helper;
import com.fensaro.vanguard.whitelabel.DynamicWhiteLabelColor;
import com.fensaro.vanguard.whitelabel.SetBackgroundImageTask;

import java.text.ParseException;
import java.util.ArrayList;
import java.util.HashMap;

public class BookingMemberSelectionActivity extends Activity implements
		View.OnClickListener, CustomDialog.OnDialogActionListener, BookingBuddyListView,CheckMemHasSSForBookingView,MemberAddScheduleToCartForHostView,
		MemberBookReservationForHostView,MemberBookSSOnlyServcForHostView,GetCartByMemberView{

	/**
	 * Holds the member rows plus a map from row index to whether that row may be selected; the
	 * click listener and onClick both read that map.
	 */
	private MemberAdapter mBuddyListBookingAdapter;
	/**
	 * classDialog shows the "cannot select this member" notice; bookingMemSelection shows server
	 * errors and the series-sale purchase prompts.
	 */
	private CustomDialog classDialog,bookingMemSelection;
	private CSIPreferences csi;
	/**
	 * msg keeps only the text before the first '^' of a failing row's message; when several rows
	 * fail, the last one wins, and that text is shown for any blocked row.
	 */
	private String classDate,providerId,resourceId,startTime,msg,siteID,serviceGuid,duration,requiredPayment,serviceID;
	/**
	 * Set by onClick to the row that is both selectable and at the adapter's selected position; it
	 * is not cleared between presses.
	 */
	private GetFamilyMembersAndBuddyList mGetFamilyMembersAndBuddyList;
	/**
	 * hostID is set on each Next press and read again by the 30001 cancel branch; seriesSales is a
	 * count kept as text and parsed with Integer.parseInt.
	 */
	private String dateTime,hostID,seriesSales,category,service;
	/**
	 * Read from the "IsSSOnly" extra and combined with requiredPayment to choose the booking call
	 * in onClick.
	 */
	private boolean isSeriesSales;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_member_selection);
		
		bookingMemSelection=new CustomDialog(this);
		
		csi = new CSIPreferences(this);
		classDialog = new CustomDialog(this);
		// Must run after setContentView because it looks up views from the inflated layout.
		setwhiteLabelColor();
		getActionBar().setDisplayHomeAsUpEnabled(true);

		// getIntentData must run before the dateTime line below, since that line reads classDate
		// and startTime.
		initView();
		getIntentData();
		try {
			// Produces classDate, a literal "T", then the UTC form of startTime; if parsing fails
			// dateTime stays null and is still passed to every later request.
			dateTime=classDate+"T"+Helper.getUTCTime(startTime);
		} catch (ParseException e) {
			e.printStackTrace();
		}
		
		// When offline no request is sent and no progress dialog appears, so the list simply stays
		// empty.
		if(Util.checkNetworkStatus(this)){

			App.getInstance().showProgressDialog("Loading..", BookingMemberSelectionActivity.this,false);
			GetFamilyMembersAndBuddyListPresenterImpl mFamilyMembersAndBuddyListPresenter=new GetFamilyMembersAndBuddyListPresenterImpl(new GetFamilyMembersAndBuddyListInteractorImpl(new CommuncationHelper()), this);
			// The logged-in member id comes from preferences; the other arguments are the slot
			// details from the intent plus the combined dateTime.
			mFamilyMembersAndBuddyListPresenter.addFamilyMembersAndBuddyList(new CSIPreferences(this).getString("memId"),serviceGuid,resourceId,providerId,duration,siteID,dateTime);
		}
	}
	@Override
	protected void onRestoreInstanceState(Bundle savedInstanceState) {
		super.onRestoreInstanceState(savedInstanceState);
		// Restored state is not used: the app is restarted and this screen closed, so none of the
		// fields above need to survive process death.
		Util.restartApp(BookingMemberSelectionActivity.this);
		finish();
	}

	private void setwhiteLabelColor() {
		RelativeLayout parentLayout=(RelativeLayout)findViewById(R.id.parent_relative);
		// The background image is applied asynchronously; the colour calls below run straight
		// away.
		new SetBackgroundImageTask(parentLayout).execute();
		// Color.parseColor throws IllegalArgumentException for a string it cannot parse, so the
		// white-label colour values must be valid colour strings.
		getActionBar().setBackgroundDrawable(
				new ColorDrawable(Color.parseColor(DynamicWhiteLabelColor
						.getPrimaryBG())));
		// The title colour is applied through an HTML font tag because the action bar title is set
		// as styled text.
		getActionBar().setTitle(
				Html.fromHtml("<font color='"
						+ DynamicWhiteLabelColor.getPrimaryTextColor()
						+ "'>BOOKING PROCESS</font>"));
		findViewById(R.id.desc).setBackgroundColor(
				Color.parseColor(DynamicWhiteLabelColor.getAccentBG()));
		TextView desc=(TextView) findViewById(R.id.desc);
		Button btnNext=(Button) findViewById(R.id.btn_next);
		
		
		
		desc.setTextColor(Color.parseColor(DynamicWhiteLabelColor.getAccentTextColor()));
		btnNext.setTextColor(Color.parseColor(DynamicWhiteLabelColor.getSecondaryTextColor()));
		btnNext.setBackgroundColor(Color.parseColor(DynamicWhiteLabelColor.getSecondaryBG()));
	}
	private void getIntentData() {

		// The activity expects to be started with these extras; missing string extras come back as
		// null and IsSSOnly defaults to false.
		Bundle extra = getIntent().getExtras();
		duration=extra.getString("duration");
		classDate = extra.getString("classDate");
		providerId = extra.getString("ProviderId");
		resourceId = extra.getString("ResourceId");
		startTime = extra.getString("StartTime");
		siteID=extra.getString("siteId");
		serviceGuid= extra.getString("serviceGuid");
		serviceID=extra.getString("serviceId");
		isSeriesSales=extra.getBoolean("IsSSOnly");
		requiredPayment=extra.getString("RequiredPayment");
		// SSCount must hold an integer string, because onClick parses it before choosing a
		// series-sale branch.
		seriesSales=extra.getString("SSCount");
		category=extra.getString("Category");
		service=extra.getString("ProgramName");

	}

	private void initView() {
		ListView mListView = (ListView) findViewById(R.id.lv_members);
		mBuddyListBookingAdapter = new MemberAdapter(BookingMemberSelectionActivity.this,
				R.layout.row_equipment, new ArrayList<GetFamilyMembersAndBuddyList>());
		mListView.setAdapter(mBuddyListBookingAdapter);

		// Single choice mode: only one member can be highlighted at a time.
		mListView.setChoiceMode(ListView.CHOICE_MODE_SINGLE);
		mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view,
									int position, long id) {

				MemberAdapter mAdapter = (MemberAdapter) parent.getAdapter();
				Log.d("CSI", "Selected pos is " + position);
				// A row marked true in the adapter's map becomes the selected and checked row; a
				// row marked false leaves the selection alone and shows msg instead.
				if (mAdapter.getCheckedItems().get(position)) {
					mAdapter.setSelectedPosition(position);
					mAdapter.setCheckedItem(position);
					mAdapter.notifyDataSetChanged();
				} else {

					// Dialog code 50001 has no case in actionOnOK or actionOnCancel, so this
					// notice triggers no further action.
					classDialog.showOkDialog(0, 0, msg, R.string.tv_ss_ok,
							0, 50001, 0);
				}
			}
		});

		Button btnNext=(Button)findViewById(R.id.btn_next);
		btnNext.setOnClickListener(this);
	}
	@Override
	public void onGetBuddyListBooking(
			ArrayList<GetFamilyMembersAndBuddyList> buddyList) {
		// The adapter is cleared first so a repeated response replaces the rows instead of
		// appending to them.
		mBuddyListBookingAdapter.clear();
		// Keys are the row indexes 0 to size-1, matching the adapter positions, which the loop in
		// onClick relies on.
		HashMap<Integer, Boolean> hashMap=new HashMap<Integer, Boolean>();
		for (int i = 0; i < buddyList.size(); i++) {

			if(buddyList.get(i).isSuccess()){
				hashMap.put(i,true);
			}else{
				hashMap.put(i,false);
				String message=buddyList.get(i).getMessage();
				// For example, a message "Not available^detail" leaves msg as "Not available".
				String mStrings[]=message.split("\\^");
				msg=mStrings[0];
			}
		}

		// The adapter gets the map and rows only when the list has entries; the progress dialog is
		// dismissed either way.
		if (buddyList != null && !buddyList.isEmpty()) {
			Log.d("CSI","buddy list size"+buddyList.size());
			mBuddyListBookingAdapter.setHashMap(hashMap);
			mBuddyListBookingAdapter.addAll(buddyList);
			mBuddyListBookingAdapter.notifyDataSetChanged();

		}

		App.getInstance().dismissProgressDialog();

	}

	@Override
	public void showErrorMessageBuddyListBooking(String errorMessage) {
		// Each error callback closes the progress dialog first and shows a dialog only when a
		// message is supplied.
		App.getInstance().dismissProgressDialog();
		if(errorMessage!=null){
		bookingMemSelection.showDialogCustom(0, R.string.lbl_dialog_title,errorMessage,android.R.string.ok, -1, 0,-1);
		}
		
	}

	@Override
	public void onFailedBuddyListBooking() {
		App.getInstance().dismissProgressDialog();

	}

	@Override
	public void onNetworkErrorBuddyListBooking() {
		App.getInstance().dismissProgressDialog();

	}

	@Override
	public void onClick(View v) {

		switch (v.getId()) {
			case R.id.btn_next:
				App.getInstance().activities.add(this);
				// The progress dialog stays up until one of the result callbacks dismisses it.
				App.getInstance().showProgressDialog("Loading..", BookingMemberSelectionActivity.this,false);
				HashMap<Integer, Boolean> checkBoxState=mBuddyListBookingAdapter.getCheckedItems();
				int pos = mBuddyListBookingAdapter.getSelectedPosition();
				// Tells the shared calendar singleton that the flow started from Bookings.
				ProgramCalenderItems.getInstance().setModuleFrom("Bookings");
				if (!checkBoxState.isEmpty()) {

					// Picks the entry that is both selectable and at the selected position; if
					// none matches, the member from an earlier press, or null, is kept.
					for(int i=0;i<checkBoxState.size();i++){
						if (checkBoxState.get(i) && pos==i) {
							mGetFamilyMembersAndBuddyList=new GetFamilyMembersAndBuddyList();
							mGetFamilyMembersAndBuddyList = (GetFamilyMembersAndBuddyList) mBuddyListBookingAdapter.getItem(i);

						}}

					// Booking continues only when the chosen member may redeem for this service;
					// otherwise the progress dialog closes and msg is shown as a toast.
					if (mGetFamilyMembersAndBuddyList != null && mGetFamilyMembersAndBuddyList.isCanRedeemForService()) {
						if(Util.checkNetworkStatus(this)){
							
							// buddies are booked under the logged-in member as host
							if(mGetFamilyMembersAndBuddyList.getRelationship().equalsIgnoreCase("Buddy")){
								hostID=csi.getString("memId");
							}else{
								// Family members other than buddies book as their own host.
								hostID=mGetFamilyMembersAndBuddyList.getMemberId();
							}
							// Series-sale with "Booking" payment first asks the server whether the
							// member holds a series sale; series-sale with "Billing" or "CheckIn"
							// books directly when the count is positive; non-series-sale with any
							// of the three books directly; any other requiredPayment sends
							// nothing.
							if(isSeriesSales && "Booking".equalsIgnoreCase(requiredPayment)){
								
								if(Integer.parseInt(seriesSales)>0){
									CheckMemHasSSForSerivePresenterImpl mCheckMemHasSSForSerivePresenter=new CheckMemHasSSForSerivePresenterImpl(new CheckMemHasSSForSerivePresenterInteractorImpl(new CommuncationHelper()),BookingMemberSelectionActivity.this);
									// This check sends the member number from preferences, while
									// the booking that follows it in onCheckMemHasSSForBooking
									// uses the member id.
									mCheckMemHasSSForSerivePresenter.addCheckMemberHasSeriesSaleForSerive(csi.getString("memNo"), serviceGuid, providerId, resourceId, duration, siteID,dateTime);
								}else{
									// With no series sales left: cancel (40001) closes the screen,
									// purchase (40002) opens the series-sale list.
									bookingMemSelection.showDialogCustom(0, R.string.tv_ss_header1,getString(R.string.tv_ss_msg_1), R.string.tv_ss_cancel, R.string.tv_ss_puchase, 40001, 40002);
								}
								
							}else if(isSeriesSales && ("Billing".equalsIgnoreCase(requiredPayment) || "CheckIn".equalsIgnoreCase(requiredPayment))){
								if(Integer.parseInt(seriesSales)>0){
									MemberBookReservationForHostPresenterImpl mBookReservationForHostPresenter=new MemberBookReservationForHostPresenterImpl(new MemberBookReservationForHostInteractorImpl(new CommuncationHelper()),BookingMemberSelectionActivity.this);
									mBookReservationForHostPresenter.addMemberBookReservationForHost(hostID, duration, serviceID, siteID, dateTime, providerId, resourceId);
								}else{
									// Here cancel (30001) still books the reservation without a
									// series sale, and purchase (30002) opens the series-sale
									// list.
									bookingMemSelection.showDialogCustom(0, R.string.tv_ss_header1,getString(R.string.tv_ss_msg_1), R.string.tv_ss_cancel, R.string.tv_ss_puchase, 30001, 30002);
								}
								
							}else if(!isSeriesSales && "Booking".equalsIgnoreCase(requiredPayment)){
								MemberBookReservationForHostPresenterImpl mBookReservationForHostPresenter=new MemberBookReservationForHostPresenterImpl(new MemberBookReservationForHostInteractorImpl(new CommuncationHelper()),BookingMemberSelectionActivity.this);
								mBookReservationForHostPresenter.addMemberBookReservationForHost(hostID, duration, serviceID, siteID, dateTime, providerId, resourceId);
								
							}else if(!isSeriesSales && ("Billing".equalsIgnoreCase(requiredPayment) || "CheckIn".equalsIgnoreCase(requiredPayment))){
								MemberBookReservationForHostPresenterImpl mBookReservationForHostPresenter=new MemberBookReservationForHostPresenterImpl(new MemberBookReservationForHostInteractorImpl(new CommuncationHelper()),BookingMemberSelectionActivity.this);
								mBookReservationForHostPresenter.addMemberBookReservationForHost(hostID, duration, serviceID, siteID, dateTime, providerId, resourceId);
								
							}
							
							
						}
						

					}else{
						App.getInstance().dismissProgressDialog();
						Toast.makeText(BookingMemberSelectionActivity.this, msg, Toast.LENGTH_LONG).show();
					}
				}


				break;



			default:
				break;
		}
	}
	@Override
	public void actionOnCancel(int enumConstantNo) {
		// Codes 40001 and 10001 close the screen; 30001 books with the hostID from the most recent
		// Next press.
		switch (enumConstantNo) {

			case 40001:
				finish();
				break;

			case 30001:
				MemberBookReservationForHostPresenterImpl mBookReservationForHostPresenter=new MemberBookReservationForHostPresenterImpl(new MemberBookReservationForHostInteractorImpl(new CommuncationHelper()),BookingMemberSelectionActivity.this);
				mBookReservationForHostPresenter.addMemberBookReservationForHost(hostID, duration, serviceID, siteID, dateTime, providerId, resourceId);
				
				break;
				
			case 10001:
				finish();
				break;
		}

	}
	@Override
	public void actionOnOK(int enumConstantNo) {
		
		// Codes 40002, 30002 and 10002 all open the series-sale list with the same extras and
		// close this screen; category must be non-null for toString.
		switch (enumConstantNo) {
			
	        case 40002:
				App.getInstance().activities.add(this);
				Intent intent = new Intent(this,GetAllSSByMemTypeIdBookingActivity.class);
				intent.putExtra("GUID", serviceGuid);
				intent.putExtra("Module", "Booking");
				intent.putExtra("Category", category.toString());
				intent.putExtra("ProgramName", service);
				startActivity(intent);
				finish();
				break;
				
			case 30002:
				App.getInstance().activities.add(this);
				Intent intent1 = new Intent(this,GetAllSSByMemTypeIdBookingActivity.class);
				intent1.putExtra("GUID", serviceGuid);
				intent1.putExtra("Module", "Booking");
				intent1.putExtra("Category", category.toString());
				intent1.putExtra("ProgramName", service);
				startActivity(intent1);
				finish();
				break;
			case 10002:
				App.getInstance().activities.add(this);
				Intent intent2 = new Intent(this,GetAllSSByMemTypeIdBookingActivity.class);
				intent2.putExtra("GUID", serviceGuid);
				intent2.putExtra("Module", "Booking");
				intent2.putExtra("Category", category.toString());
				intent2.putExtra("ProgramName", service);
				startActivity(intent2);
				finish();
				break;
		}

	}
	@Override
	public void onDeviceBackPressed() {
		
	}
	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		// The action bar Up arrow closes this screen; any other item is left unhandled.
		switch (item.getItemId()) {
			case android.R.id.home:
				finish();
				return true;
			default:
				return false;
		}
	}


	@Override
	public void onCheckMemHasSSForBooking(
			CheckMemberHasSeriesSaleForSerive checkMemberHasSSForSerive) {
		
		// Only a value of "true", in any letter case, leads to the series-sale-only booking; any
		// other value sends no further request.
		if(checkMemberHasSSForSerive.getValue().equalsIgnoreCase("true")){
			BookSSOnlyServiceForHostPresenterImpl mBookSSOnlyServiceForHostPresenter=new BookSSOnlyServiceForHostPresenterImpl(new BookSSOnlyServiceForHostInteractorImpl(new CommuncationHelper()),BookingMemberSelectionActivity.this);
			mBookSSOnlyServiceForHostPresenter.addMemberBookSeriesSalesOnlyServiceForHost(csi.getString("memId"), duration, serviceID, siteID, dateTime, providerId, resourceId);
			
		}
		
	}
	@Override
	public void showErrorMessageCheckMemHasSSForBooking(String errorMessage) {
		App.getInstance().dismissProgressDialog();
		if(errorMessage!=null){
		bookingMemSelection.showDialogCustom(0, R.string.lbl_dialog_title,errorMessage,android.R.string.ok, -1, 0,-1);
		}
		
	}
	@Override
	public void onResFailCheckMemHasSSForBooking() {
		App.getInstance().dismissProgressDialog();
		
	}
	@Override
	public void onNetworkErrorCheckMemHasSS() {
		App.getInstance().dismissProgressDialog();
		
	}
	@Override
	public void onAddScheduleToCartForHostSuccess(
			MemberAddScheduleToCartForHost memberAddScheduleToCartForHost) {
		
		// A non-empty value means the slot was added, so the scheduler cart is fetched to decide
		// between summary and payment; offline, no fetch happens.
		if(memberAddScheduleToCartForHost.getValue().length()>0){
			GetCartByMemberPresenterImpl cartPresenter=new GetCartByMemberPresenterImpl(this, new GetCartByMemberInteractorImpl(new CommuncationHelper()));
			if(Util.checkNetworkStatus(this)){
				cartPresenter.getCartByMemberPresenter("SCH_Scheduler");
			}
			
		}
		
	}
	@Override
	public void showErrorMessageAddScheduleToCartForHost(String errorMessage) {
		App.getInstance().dismissProgressDialog();
		if(errorMessage!=null){
		bookingMemSelection.showDialogCustom(0, R.string.lbl_dialog_title,errorMessage,android.R.string.ok, -1, 0,-1);
		}
		
	}
	@Override
	public void onNetworkErrorAddScheduleToCartForHost() {
		App.getInstance().dismissProgressDialog();
		
	}
	@Override
	public void onResFailAddScheduleToCartForHost() {
		App.getInstance().dismissProgressDialog();
		
	}
	@Override
	public void onBookReservationForHostSuccess(
			MemberBookReservationForHost memberBookReservationForHost) {
		
		// A non-empty value means the reservation was made; the order summary opens with a zero
		// total and this screen stays on the back stack.
		if(memberBookReservationForHost.getValue().length()>0){
			App.getInstance().dismissProgressDialog();
			App.getInstance().activities.add(this);
			Intent intent=new Intent(BookingMemberSelectionActivity.this,OrderSummaryActivity.class);
			intent.putExtra("ProgramName", service);
		    intent.putExtra("timeExpected", startTime);
		    intent.putExtra("TotalAmount", "0");
		    startActivity(intent);
			
		}
		
		
	}
	@Override
	public void showErrorMessageBookReservationForHost(String errorMessage) {
		App.getInstance().dismissProgressDialog();
		if(errorMessage!=null){
		bookingMemSelection.showDialogCustom(0, R.string.lbl_dialog_title,errorMessage,android.R.string.ok, -1, 0,-1);
		}
		
	}
	@Override
	public void onResFailBookReservationForHost() {
		App.getInstance().dismissProgressDialog();
		
	}
	@Override
	public void onNetworkErrorBookReservationForHost() {
		App.getInstance().dismissProgressDialog();
		
	}
	@Override
	public void onBookSSOnlyServcForHostSuccess(
			MemberBookSeriesSalesOnlyServiceForHostResult result) {
		
		// Any non-null result counts as success and leads to the same zero-total summary as a
		// reservation.
		if(result!=null){
			App.getInstance().dismissProgressDialog();
			App.getInstance().activities.add(this);
			Intent intent=new Intent(BookingMemberSelectionActivity.this,OrderSummaryActivity.class);
			intent.putExtra("ProgramName", service);
		    intent.putExtra("timeExpected", startTime);
		    intent.putExtra("TotalAmount", "0");
		    startActivity(intent);
			
		}
		
		
	}
	@Override
	public void showErrorMessageBookSSOnlyServcForHost(String errorMessage) {
		App.getInstance().dismissProgressDialog();
		if(errorMessage!=null){
		bookingMemSelection.showDialogCustom(0, R.string.lbl_dialog_title,errorMessage,android.R.string.ok, -1, 0,-1);
		}
		
	}
	@Override
	public void onResFailBookSSOnlyServcForHost() {
		App.getInstance().dismissProgressDialog();
		
	}
	@Override
	public void onNetworkErrorBookSSOnlyServcForHost() {
		App.getInstance().dismissProgressDialog();
		
	}
	@Override
	public void onCartByMemberSuccess(GetCartByMemberResponse getCartByMemberResponse) {
		
		
		// A missing cart or an amount of exactly "0.0000" opens the summary with a zero total; any
		// other amount string, for example "0.0" or "12.5000", opens the payment screen with
		// amount, tax and site, and this screen is closed.
		if(getCartByMemberResponse==null){
			App.getInstance().dismissProgressDialog();
			App.getInstance().activities.add(this);
			Intent intent=new Intent(BookingMemberSelectionActivity.this,OrderSummaryActivity.class);
			intent.putExtra("ProgramName", service);
		    intent.putExtra("timeExpected", startTime);
		    intent.putExtra("TotalAmount", "0");
		    startActivity(intent);
		   
		}else{
			if(getCartByMemberResponse.getMemberCartList().getAmount().equals("0.0000")){
				App.getInstance().dismissProgressDialog();
				App.getInstance().activities.add(this);
				Intent intent=new Intent(BookingMemberSelectionActivity.this,OrderSummaryActivity.class);
				intent.putExtra("ProgramName", service);
			    intent.putExtra("timeExpected", startTime);
			    intent.putExtra("TotalAmount", "0");
			    startActivity(intent);
				
			}else{
				App.getInstance().dismissProgressDialog();
				App.getInstance().activities.add(this);
				Intent intent=new Intent(BookingMemberSelectionActivity.this,BookingProcessActivity.class);
				intent.putExtra("TotalAmount", getCartByMemberResponse.getMemberCartList().getAmount());
				intent.putExtra("Tax", getCartByMemberResponse.getMemberCartList().getTax());
				intent.putExtra("SiteID", getCartByMemberResponse.getMemberCartList().getSiteId());
				intent.putExtra("ProgramName", service);
				intent.putExtra("timeExpected", startTime);
				startActivity(intent);
				finish();
			}
		}
		
	}
	@Override
	public void onNetworkErrorCartByMember() {
		// Cart failures only close the progress dialog; the error dialog appears when a message is
		// given.
		App.getInstance().dismissProgressDialog();
		
	}
	@Override
	public void showErrorMessageCartByMember(String errorMessage) {
		App.getInstance().dismissProgressDialog();
		if(errorMessage!=null){
		bookingMemSelection.showDialogCustom(0, R.string.lbl_dialog_title,errorMessage,android.R.string.ok, -1, 0,-1);
		}
		
	}
	

}
