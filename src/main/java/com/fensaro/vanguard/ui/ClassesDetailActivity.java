/*
 * Shows one scheduled class, passed in through intent extras, and lets the user share it, add it
 * to the device calendar, open its description or instructor bio, and book it. onCreate copies the
 * extras into fields and, when online with a member logged in, starts a schedule lookup whose
 * result feeds a remaining series-sales lookup. initUi separately requests the description and
 * sets the fee, spots and availability views. Booking is a callback chain: clear the cart, fetch
 * the waiver, then open WaiverActivity or AddParticipantActivity with the class data. A user who
 * is not logged in goes to LoginActivity and returns through onNewIntent.
 */
package com.fensaro.vanguard.ui;

import android.Manifest;
import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.os.Bundle;
import android.text.Html;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.fensaro.vanguard.R;
import com.fensaro.vanguard.app.App;
import com.fensaro.vanguard.comm.CommuncationHelper;
import com.fensaro.vanguard.data.ProgramCalenderItems;
import com.fensaro.vanguard.data.SearchClassesModelItems;
import com.fensaro.vanguard.dataobjects.transfer.GetInvoiceNumberBySite;
import com.fensaro.vanguard.dataobjects.transfer.GroupExScheduleResponse;
import com.fensaro.vanguard.framework.Util;
import com.fensaro.vanguard.pref.CSIPreferences;
import com.fensaro.vanguard.presenter.ClearCartPresenterImpl;
import com.fensaro.vanguard.presenter.GetDescriptionPresenterImpl;
import com.fensaro.vanguard.presenter.GetMemberRemainingSSPresenterImpl;
import com.fensaro.vanguard.presenter.GroupExSchedulePresenterImpl;
import com.fensaro.vanguard.presenter.WaiverPresenterImpl;
import com.fensaro.vanguard.services.ClearCartInteractorImpl;
import com.fensaro.vanguard.services.GetDescInteractorImpl;
import com.fensaro.vanguard.services.GetMemberRemainingSSInteractorImpl;
import com.fensaro.vanguard.services.GetWaivernteractorImpl;
import com.fensaro.vanguard.services.GroupExScheduleInteractorImpl;
import com.fensaro.vanguard.ui.viewlisteners.ClearCartView;
import com.fensaro.vanguard.ui.viewlisteners.DescriptionView;
import com.fensaro.vanguard.ui.viewlisteners.GetInvoiceNumberBySiteView;
import com.fensaro.vanguard.ui.viewlisteners.GroupExScheduleView;
import com.fensaro.vanguard.ui.viewlisteners.WaiverView;
import com.fensaro.vanguard.ui.widget.CustomDialog;
import com.fensaro.vanguard.ui.widget.Helper;
import com.fensaro.vanguard.utils.CalenderUtils;
import com.fensaro.vanguard.utils.IconHelpers;
import com.fensaro.vanguard.utils.TotangoUtil;
import com.fensaro.vanguard.whitelabel.DynamicWhiteLabelColor;
import com.fensaro.vanguard.whitelabel.SetBackgroundImageTask;

import java.net.URL;
import java.text.DecimalFormat;
import java.util.ArrayList;

@SuppressLint("NewApi")
public class ClassesDetailActivity extends Activity implements DescriptionView, View.OnClickListener,CustomDialog.OnDialogActionListener, ClearCartView, WaiverView, GroupExScheduleView,GetInvoiceNumberBySiteView
{
	private String classType;
	private String classDate; 
	/**
	 * Read from the "ClassBookable" extra; when false, initUi hides both action buttons whatever
	 * the availability counts are.
	 */
	private boolean classIsBookable;
	private String classEndTime;
	private String classStartTime;
	private String classTime;
	private String scheduleId;
	/**
	 * Description text set by getDescriptionText and handed to DescriptionActivity; it stays null
	 * until that callback arrives.
	 */
	private String message;
	private String resource = "";
	private CustomDialog classDialog;
	private String selectedSiteId;
	private String selectedSiteName;
	private boolean isCancelled;
	private TextView tvDesc;
	private String scheduleGuid;
	private Bundle bundle;
	/**
	 * Starts as the raw fee string from the extras (default "0.00") and is replaced in initUi by
	 * its dollar form, so any later reader sees "$" plus two decimals.
	 */
	private String mMemberClassFee;
	private String mNonMemberCLassFee;
	private boolean isSubtituteInstructor;
	private boolean isWalkInClass;
	private String instructor;
	/**
	 * Expected as two numbers separated by "/"; initUi shows the second minus the first as the
	 * free spots.
	 */
	private String availableSpots;
	/**
	 * The four counts below drive the full and waitlist branches in initUi and the share-icon rule
	 * in onCreateOptionsMenu; missing int extras read as 0.
	 */
	private int mMemWaiting;
	private String bioUrl;
	private String classInfo;
	private CSIPreferences csiPrefs;
	private int nWaitingMax;
	private int memMax;
	private int memEnrolled;
	private String memberFee;
	/**
	 * Set only in initUi's walk-in, full and waitlist branches and then passed to the waiver or
	 * participant screen, so booking from a waitlist class carries that state forward.
	 */
	private boolean iswaitlist;
	private ClearCartPresenterImpl mClearCartPresenterImpl;
	private String paymentRequiredAt;
	private String serviceGuids;
	private String mAvailableSeriesSales;
	/**
	 * Remaining series sales from onSuccess, clamped to zero, and passed on as "SSCount"; it keeps
	 * its previous value (0 at first) when the lookup returns no rows.
	 */
	private int seriesSales;
	private boolean isSSOnly;
	private boolean isSSSetup;
	/**
	 * True once onNewIntent has received extras, meaning the user came back from the login flow;
	 * back and home then reopen ClassesActivity before closing and reset the flag.
	 */
	private boolean fromNonLoggedIn;
	/**
	 * Set in onNewIntent and consumed once in onSuccess, which clears it before starting the
	 * clear-cart call so a later series-sales result cannot start a second booking.
	 */
	private boolean pendingBooking;
	/**
	 * Request code matched in onRequestPermissionsResult to resume adding the calendar event.
	 */
	private static final int REQUEST_CODE_ASK_PERMISSIONS = 127;


	@Override
	protected void onCreate(Bundle savedInstanceState){
		super.onCreate(savedInstanceState);
		// Created first because both the book button and the resumed booking in onSuccess reuse
		// this one presenter.
		mClearCartPresenterImpl = new ClearCartPresenterImpl(new ClearCartInteractorImpl(new CommuncationHelper()), this);
		setContentView(R.layout.activity_class_details);
		csiPrefs = new CSIPreferences(this);
		bundle = getIntent().getExtras();
		classType = bundle.getString("classType");
		classDate = bundle.getString("classDate");
		classIsBookable = bundle.getBoolean("ClassBookable");
		// Start date, times and class type are also stored in the shared SearchClassesModelItems
		// instance, where other screens can read them.
		SearchClassesModelItems.getInstance().setDateDetail(classDate);
		SearchClassesModelItems.getInstance().setClassType(classType);
		classEndTime = bundle.getString("end");
		classStartTime = bundle.getString("start");
		SearchClassesModelItems.getInstance().setStartTime(classStartTime);
		SearchClassesModelItems.getInstance().setEndTime(classEndTime);
		SearchClassesModelItems.getInstance().setClassType(classType);
		scheduleId = bundle.getString("ScheduleId");
		selectedSiteId=bundle.getString("CurrentSelectedSite");
		selectedSiteName=bundle.getString("CurrentSelectedSiteName");
		resource = bundle.getString("resource");
		// Bundle.getString with a default returns "0.00" both when the key is missing and when it
		// maps to null.
		mMemberClassFee = bundle.getString("MemberFees","0.00");
		mNonMemberCLassFee = bundle.getString("NonMemberFees","0.00");
		isCancelled = bundle.getBoolean("isCancelled");
		isSubtituteInstructor = bundle.getBoolean("IsSubtituteInstructor");
		isWalkInClass = bundle.getBoolean("IsClassWalkIn");
		mMemWaiting = bundle.getInt("MemWaiting");
		nWaitingMax = bundle.getInt("WaitingMax");
		scheduleGuid = bundle.getString("ScheduleGuid");
		instructor = bundle.getString("instructor");
		availableSpots = bundle.getString("availableSpots");
		memMax = bundle.getInt("memMax");
		memEnrolled = bundle.getInt("memEnrolled");
		memberFee = bundle.getString("memfee");
		bioUrl = bundle.getString("biourl");
		classInfo = bundle.getString("info");
		getActionBar().setDisplayHomeAsUpEnabled(true);
		classDialog = new CustomDialog(this);
		boolean isMemberLogged = csiPrefs.getBoolean("isMemberLogged");
		// Series-sales data is fetched only for a logged-in member with a network; otherwise
		// isSSOnly, isSSSetup, paymentRequiredAt and serviceGuids stay at their defaults.
		if (Util.checkNetworkStatus(this)&&isMemberLogged){
			GroupExSchedulePresenterImpl presenterImpl = new GroupExSchedulePresenterImpl(new GroupExScheduleInteractorImpl(new CommuncationHelper()),this);
			// Registers this screen in the app-wide classes list before the request, as the other
			// flows that lead away from it also do.
			App.getInstance().classes.add(this);
			App.getInstance().showProgressDialog("Loading..", this, false);
			presenterImpl.getGroupExSchedule(scheduleId); 
		}
		// initUi must run after the fields above are filled, since it reads all of them, and
		// before setwhiteLabelColor, which colours the views initUi has set up.
		initUi();
		setwhiteLabelColor();
	}
	
	@Override
	protected void onRestoreInstanceState(Bundle savedInstanceState) {
		super.onRestoreInstanceState(savedInstanceState);
		// Any recreation from saved state restarts the app and closes this screen, so it is never
		// rebuilt from restored state with its extras-derived fields unset.
		Util.restartApp(this);
		finish();
	}


	@SuppressWarnings("deprecation")
	private void setwhiteLabelColor() {
		RelativeLayout Layout = (RelativeLayout)findViewById(R.id.classdetail_main);
		// Loads the background image for the root layout in the background; onDestroy clears that
		// layout's background again.
		new SetBackgroundImageTask(Layout).execute(new URL[0]);
		getActionBar().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.parseColor(DynamicWhiteLabelColor.getPrimaryBG())));
		getActionBar().setTitle(Html.fromHtml("<font color='"+DynamicWhiteLabelColor.getPrimaryTextColor()+"'>" +"CLASS DETAILS"+"</font>"));
		findViewById(R.id.rl_class_detail).setBackgroundColor(Color.parseColor(DynamicWhiteLabelColor.getAccentBG()));
		findViewById(R.id.btn_add).setBackgroundColor(Color.parseColor(DynamicWhiteLabelColor.getSecondaryBG()));
		findViewById(R.id.btn_book).setBackgroundColor(Color.parseColor(DynamicWhiteLabelColor.getSecondaryBG()));
		TextView tvClassType = (TextView)findViewById(R.id.tv_class_type);
		TextView tvResource = (TextView)findViewById(R.id.tv_resourve);
		TextView tvClassSpotsNo = (TextView)findViewById(R.id.tv_class_spotsno);
		TextView tvClassDate = (TextView)findViewById(R.id.tv_class_date);
		TextView tvParticipant = (TextView)findViewById(R.id.tv_participant);
		TextView tvParticipantName = (TextView)findViewById(R.id.tv_participant_name);
		TextView tvClassInfo = (TextView)findViewById(R.id.tv_class_info);
		TextView tvMemberFeeInfo = (TextView)findViewById(R.id.tv_member_fee_info);
		TextView tvNonMemberFeeInfo = (TextView)findViewById(R.id.tv_non_member_fee_info);
		TextView tvResourceName = (TextView)findViewById(R.id.tv_resource_name);
		TextView tvMemberFee = (TextView)findViewById(R.id.tv_member_fee);
		TextView tvNonMemberFee = (TextView)findViewById(R.id.tv_non_member_fee);
		TextView tvClass = (TextView)findViewById(R.id.tv_class);
		Button btnBook = (Button)findViewById(R.id.btn_book);
		Button btnAdd = (Button)findViewById(R.id.btn_add);
		TextView tvSpace1 = (TextView) findViewById(R.id.tv_space1);
		TextView tvSpace2 = (TextView)findViewById(R.id.tv_space2);
		TextView tvSpace3 = (TextView)findViewById(R.id.tv_space3);
		TextView tvSpaceNon = (TextView)findViewById(R.id.tv_space_non);
		TextView tvSpaceResource = (TextView) findViewById(R.id.tv_space_resource);
		
		tvResource.setTextColor(Color.parseColor(DynamicWhiteLabelColor.getAccentTextColor()));
		tvClassType.setTextColor(Color.parseColor(DynamicWhiteLabelColor.getAccentTextColor()));
		tvClassSpotsNo.setTextColor(Color.parseColor(DynamicWhiteLabelColor.getAccentTextColor()));
		tvClassDate.setTextColor(Color.parseColor(DynamicWhiteLabelColor.getAccentTextColor()));
		tvParticipant.setTextColor(Color.parseColor(DynamicWhiteLabelColor.getAccentTextColor()));
        // A substitute instructor's name is drawn red instead of in the accent colour, matching
        // the "(Sub)" suffix that initUi adds when a bio link exists.
        if(isSubtituteInstructor)
		  tvParticipantName.setTextColor(Color.RED);
        else
		  tvParticipantName.setTextColor(Color.parseColor(DynamicWhiteLabelColor.getAccentTextColor()));
		tvClassInfo.setTextColor(Color.parseColor(DynamicWhiteLabelColor.getAccentTextColor()));
		tvMemberFeeInfo.setTextColor(Color.parseColor(DynamicWhiteLabelColor.getAccentTextColor()));
		tvNonMemberFeeInfo.setTextColor(Color.parseColor(DynamicWhiteLabelColor.getAccentTextColor()));
		tvResourceName.setTextColor(Color.parseColor(DynamicWhiteLabelColor.getAccentTextColor()));
		tvMemberFee.setTextColor(Color.parseColor(DynamicWhiteLabelColor.getAccentTextColor()));
		tvNonMemberFee.setTextColor(Color.parseColor(DynamicWhiteLabelColor.getAccentTextColor()));
		tvClass.setTextColor(Color.parseColor(DynamicWhiteLabelColor.getAccentTextColor()));
		tvClassInfo.setTextColor(Color.parseColor(DynamicWhiteLabelColor.getAccentTextColor()));
		btnBook.setTextColor(Color.parseColor(DynamicWhiteLabelColor.getSecondaryTextColor()));
		btnAdd.setTextColor(Color.parseColor(DynamicWhiteLabelColor.getSecondaryTextColor()));
		tvSpace1.setTextColor(Color.parseColor(DynamicWhiteLabelColor.getAccentTextColor()));
		tvSpace2.setTextColor(Color.parseColor(DynamicWhiteLabelColor.getAccentTextColor()));
		tvSpace3.setTextColor(Color.parseColor(DynamicWhiteLabelColor.getAccentTextColor()));
		tvSpaceNon.setTextColor(Color.parseColor(DynamicWhiteLabelColor.getAccentTextColor()));
		tvSpaceResource.setTextColor(Color.parseColor(DynamicWhiteLabelColor.getAccentTextColor()));
	}
	
	@Override
	public void onBackPressed() {
		if(fromNonLoggedIn)
    	{
			// After the login detour the previous class list may be gone, so ClassesActivity is
			// started again before this screen closes.
			startActivity(new Intent(this,ClassesActivity.class));
			fromNonLoggedIn = false;
    	}
		// Cancelling the dialog before the activity finishes keeps its window from outliving the
		// activity.
		if(classDialog!=null && classDialog.isShowing())
			classDialog.cancel();
		super.onBackPressed();
	}

	
	 @Override
	 protected void onNewIntent(Intent intent) {
				super.onNewIntent(intent);
				// Called when this existing instance is brought back with a new intent; any extras
				// mark the return from login, while only a "startBooking" extra resumes the
				// booking.
				Bundle bundle = intent.getExtras();
				boolean isMemberLogged = csiPrefs.getBoolean("isMemberLogged");
				if(bundle !=null)
				{
					fromNonLoggedIn = true;
	                String startBooking = bundle.getString("startBooking");
					// Resets the "isLoggedIn" preference, as the book button does before opening
					// LoginActivity.
					csiPrefs.addOrUpdateBoolean("isLoggedIn", false);
					if(startBooking!=null)
	                 {
						// Any progress dialog still showing is dismissed before the schedule
						// lookup shows a new one.
						App.getInstance().dismissProgressDialog();
	   			     	// With no network or no logged-in member nothing is requested and
	   			     	// pendingBooking stays false, so the user has to tap Book again.
	   			     	if (Util.checkNetworkStatus(this)&&isMemberLogged){
	   					  GroupExSchedulePresenterImpl presenterImpl = new GroupExSchedulePresenterImpl(new GroupExScheduleInteractorImpl(new CommuncationHelper()),this);
	   					  App.getInstance().classes.add(this);
	   					  App.getInstance().showProgressDialog("Loading..", this, false);
	   					  presenterImpl.getGroupExSchedule(scheduleId);
	   					  // Booking continues right after login, once the series-sales lookup
	   					  // returns, through onClearCartSuccess, without a second tap.
	   					  pendingBooking = true;
	   					App.getInstance().activities.add(this); 
	   			     	}
	                 }
				}
					}
	 
	private void initUi() {
		// The description arrives later through getDescriptionText or showDescriptionErrorMsg,
		// both of which dismiss the progress dialog shown here.
		if (Util.checkNetworkStatus(this)) {
			App.getInstance().showProgressDialog("Loading..", this, false);
			GetDescriptionPresenterImpl getDescPresenterImpl = new GetDescriptionPresenterImpl(new GetDescInteractorImpl(new CommuncationHelper()), this);
			getDescPresenterImpl.getDescription(scheduleId);
		}
		TextView tvClassType = (TextView) findViewById(R.id.tv_class_type);
		TextView tvClassSpotsNo = (TextView) findViewById(R.id.tv_class_spotsno);
		TextView tvClassDate = (TextView) findViewById(R.id.tv_class_date);
		TextView tvParticipantName = (TextView) findViewById(R.id.tv_participant_name);
		TextView tvResourceName = (TextView) findViewById(R.id.tv_resource_name);
		TextView tvClassInfo = (TextView) findViewById(R.id.tv_class_info);
		tvDesc = (TextView) findViewById(R.id.tv_description_detail);
		ImageView ivAvailabilityBanner = (ImageView)findViewById(R.id.iv_availability_banner);
		RelativeLayout llClassDes = (RelativeLayout)findViewById(R.id.rl_class_des);
		llClassDes.setOnClickListener(this);
		tvClassType.setText(classType);
		RelativeLayout llResource = (RelativeLayout)findViewById(R.id.ll_resource);
		// The resource row appears only for a non-empty resource name.
		if (!("").equals(resource)&&resource!=null) {
			llResource.setVisibility(View.VISIBLE);
			tvResourceName.setText(resource);
		}
		else{
			llResource.setVisibility(View.GONE);
		}
		// Kept in a field because the booking screens receive it as "timeExpected".
		classTime = classStartTime + " - " + classEndTime;
		tvClassDate.setText(Helper.convertDateEMMDDYY(classDate) + "   " + classTime);
		tvClassInfo.setText(classInfo);
		//InstructorList
		if(instructor!=null && "tba".equalsIgnoreCase(instructor))
		{
			tvParticipantName.setText(instructor);
			tvParticipantName.setOnClickListener(null);
		}
		else if(bioUrl!=null && bioUrl.length()>0)
	        {
	        	if(isSubtituteInstructor)
	        	{
	        		String subInstructor = instructor+"(Sub)";
	        		// The instructor field itself now holds HTML markup, so later readers of it
	        		// get the tagged form.
	        		instructor = "<u><i>"+subInstructor+"</i></u>";
	        	}
	        	else
	        	{
	        		instructor = "<u><i>"+instructor+"</i></u>";	
	        	}
	           tvParticipantName.setText(Html.fromHtml(instructor));
	           tvParticipantName.setOnClickListener(this);
	        }
	        else{
	        tvParticipantName.setText(instructor);
	        tvParticipantName.setOnClickListener(null);
	        }
		
		TextView tvMemberFeeInfo = (TextView) findViewById(R.id.tv_member_fee_info);
		TextView tvMemberFee = (TextView) findViewById(R.id.tv_member_fee);
		TextView tvNonMemberFeeInfo = (TextView) findViewById(R.id.tv_non_member_fee_info);
		RelativeLayout llMemberFee = (RelativeLayout) findViewById(R.id.ll_member_fee);
		RelativeLayout llNonMemberFee = (RelativeLayout) findViewById(R.id.ll_non_member_fee);
		try{
			boolean isMemberLogged = csiPrefs.getBoolean("isMemberLogged");
			boolean isGuest = csiPrefs.getBoolean("guest");
			if (mMemberClassFee == null && mNonMemberCLassFee == null) {
				findViewById(R.id.tv_space3).setVisibility(View.GONE);
				tvMemberFeeInfo.setVisibility(View.GONE);
				tvMemberFee.setVisibility(View.GONE);
				llMemberFee.setVisibility(View.GONE);
				llNonMemberFee.setVisibility(View.GONE);
			}else{
				
				// For example a fee of "5" becomes "$5.00" and "12.5" becomes "$12.50"; a value
				// Double cannot parse throws, the catch below prints it, and the fee views keep
				// their layout defaults.
				DecimalFormat df = new DecimalFormat("#0.00");
				mMemberClassFee = "$"+df.format(Double.valueOf(mMemberClassFee));
				mNonMemberCLassFee = "$"+df.format(Double.valueOf(mNonMemberCLassFee));
				// Both branches fill the two fee texts and show the non-member row; they differ
				// only in the order of those calls.
				if (isMemberLogged&&!isGuest) {
					tvMemberFeeInfo.setText(mMemberClassFee);
					tvNonMemberFeeInfo.setText(mNonMemberCLassFee);
					llNonMemberFee.setVisibility(View.VISIBLE);
				}else{
					llNonMemberFee.setVisibility(View.VISIBLE);
					tvMemberFeeInfo.setText(mMemberClassFee);
					tvNonMemberFeeInfo.setText(mNonMemberCLassFee);
				}
			}
		}catch(Exception ex)
		{
			ex.printStackTrace();
		}
		
		
		if (availableSpots != null && availableSpots.length() > 0)
		{
			// For "12/20" the second part minus the first gives 8 free spots; a value without "/"
			// or with non-numeric parts throws here.
			String[] ClassSpots = availableSpots.split("/");
			int spotsnumber = 0;
			spotsnumber = Integer.parseInt(ClassSpots[1]) - Integer.parseInt(ClassSpots[0]);
			tvClassSpotsNo.setText("Available Spots : " + spotsnumber);
			
		} else
			tvClassSpotsNo.setVisibility(View.GONE);
		
		Button btnBook = (Button) findViewById(R.id.btn_book);
		btnBook.setText(getString(R.string.btn_book));
		btnBook.setOnClickListener(this);
		Button btnAdd = (Button) findViewById(R.id.btn_add);
		btnAdd.setOnClickListener(this);
		// Checked in order, and only the first match applies: not bookable, cancelled, walk-in,
		// full, waitlist. If none matches, the buttons keep the visibility the layout gives them.
		if (!classIsBookable)
		{
			btnAdd.setVisibility(View.GONE);
			btnBook.setVisibility(View.GONE);
		} else if (isCancelled)
		{
			btnAdd.setVisibility(View.GONE);
			btnBook.setVisibility(View.GONE);
		} else if(isWalkInClass)
		{
			iswaitlist = false;
			ivAvailabilityBanner.setVisibility(View.VISIBLE);
			ivAvailabilityBanner.setImageResource(R.drawable.walk_up);
			btnAdd.setVisibility(View.VISIBLE);
			btnBook.setVisibility(View.GONE);
			findViewById(R.id.tv_space3).setVisibility(View.GONE);
			tvMemberFeeInfo.setVisibility(View.GONE);
			tvMemberFee.setVisibility(View.GONE);
			llMemberFee.setVisibility(View.GONE);
			llNonMemberFee.setVisibility(View.GONE);
			tvClassSpotsNo.setText("");
		} else if ((memEnrolled >= memMax)&&(mMemWaiting>=nWaitingMax)) {
			iswaitlist = false;
			ivAvailabilityBanner.setVisibility(View.VISIBLE);
			ivAvailabilityBanner.setImageResource(R.drawable.full);
			btnBook.setVisibility(View.GONE);
			tvClassSpotsNo.setText("");
			btnAdd.setVisibility(View.GONE);
		} else if ((memEnrolled >= memMax)&&(mMemWaiting<nWaitingMax) || (memEnrolled < memMax)&&(mMemWaiting>0)&&(mMemWaiting<nWaitingMax)) {
			iswaitlist = true;
			ivAvailabilityBanner.setVisibility(View.VISIBLE);
			ivAvailabilityBanner.setImageResource(R.drawable.waitlist);
			btnBook.setText(getString(R.string.btn_wait_list));
			btnBook.setVisibility(View.VISIBLE);
			btnAdd.setVisibility(View.GONE);
		}
	}

	@Override
	public void onGroupExScheduleSuccess(GroupExScheduleResponse groupExScheduleResponse) {
		// A null response ends the chain here; otherwise the progress dialog stays up until the
		// series-sales result or its error arrives.
		if (groupExScheduleResponse == null) {
			App.getInstance().dismissProgressDialog();
		} else {
			// These values are stored for the booking screens opened from getWaiverText; isSSSetup
			// also decides in onSuccess whether the series-sales row is shown.
			isSSOnly = groupExScheduleResponse.getGroupExSchedule().isSSOnly();
			isSSSetup = groupExScheduleResponse.getGroupExSchedule().isSSSetup();
			paymentRequiredAt = groupExScheduleResponse.getGroupExSchedule().getPaymentRequiredAt();
			serviceGuids = groupExScheduleResponse.getGroupExSchedule().getServiceGuid();
			GetMemberRemainingSSPresenterImpl getMemberRemSSPresenterImpl = new GetMemberRemainingSSPresenterImpl(new GetMemberRemainingSSInteractorImpl(new CommuncationHelper()), this);
			// The member id comes from preferences, and the service and site ids from this
			// schedule; the result returns through onSuccess, showErrorMessage or
			// onResponseFailed.
			getMemberRemSSPresenterImpl.getMemberRemainingSS(csiPrefs.getString("memId"), groupExScheduleResponse.getGroupExSchedule().getServieId(),
					groupExScheduleResponse.getGroupExSchedule().getSiteId(), groupExScheduleResponse.getGroupExSchedule().getServiceGuid(), false);
		}

	}

	@Override
	public void onGroupExScheduleNetworkError() {
		App.getInstance().dismissProgressDialog();
	}

	@Override
	public void showGroupExScheduleErrorMessage(String errorMessage) {
		App.getInstance().dismissProgressDialog();
	}

	@Override
	public void onGroupExScheduleFail() {
		App.getInstance().dismissProgressDialog();
	}
	/**
	 * Result of the remaining series-sales lookup. Only the first row's value is used, and a
	 * negative count is shown and passed on as 0, e.g. "-2" becomes 0.
	 */
	@Override
	 public void onSuccess(ArrayList<GetInvoiceNumberBySite> invoiceNum) {
		App.getInstance().dismissProgressDialog();
		 if(!invoiceNum.isEmpty())
		 {
			 mAvailableSeriesSales = invoiceNum.get(0).getValue();
			 seriesSales = Integer.parseInt(mAvailableSeriesSales);
			 if(seriesSales<0)
				 seriesSales = 0;
		 }
		 // The series-sales row is shown only when the schedule reported series sales as set up;
		 // it displays the clamped count.
		 if(isSSSetup)
		 {
			 RelativeLayout llMemberSS = (RelativeLayout) findViewById(R.id.ll_member_ss);
			 llMemberSS.setVisibility(View.VISIBLE);
			 TextView tvMemberSS = (TextView) findViewById(R.id.tv_member_ss);
			 TextView tvSpace4 = (TextView)findViewById(R.id.tv_space4);
			 TextView tvMemberSSInfo = (TextView)findViewById(R.id.tv_member_ss_info);
			 tvMemberSSInfo.setTextColor(Color.parseColor(DynamicWhiteLabelColor.getAccentTextColor()));
			 tvSpace4.setTextColor(Color.parseColor(DynamicWhiteLabelColor.getAccentTextColor()));
			 tvMemberSS.setTextColor(Color.parseColor(DynamicWhiteLabelColor.getAccentTextColor()));
			 tvMemberSSInfo.setText(""+seriesSales);
		 }
		 // Resumes a booking started before login: the progress dialog is shown again and the same
		 // clear-cart, waiver and participant chain as the Book button follows.
		 if(pendingBooking)
		 {
			 pendingBooking = false;
			 App.getInstance().showProgressDialog("Loading..", this, false);
			 mClearCartPresenterImpl.clearCart();
		 }
	 }
	@Override
	public void showErrorMessage(String errorMessage) {
		App.getInstance().dismissProgressDialog();
	}
	@Override
	public void onResponseFailed() {
		App.getInstance().dismissProgressDialog();
    } 
	
	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		if (item.getItemId() == android.R.id.home) {
			// Home behaves like back, including reopening the class list after the login detour.
			if(fromNonLoggedIn)
	    	{
				startActivity(new Intent(this,ClassesActivity.class));
				fromNonLoggedIn = false;
	    	}
			finish();
			return true;
		} else if (item.getItemId() == R.id.menuID) {
			String shareResource;
			// The share text drops the resource part when there is none, giving "<class> at <site>
			// on <date> from <start> to <end>." and otherwise "<class> in <resource> at <site>
			// ...".
			if(resource == null || resource.isEmpty())
			shareResource = " at ";
			else
			shareResource = " in "+resource+" at ";
			String videoShare = classType+shareResource+selectedSiteName+" on "+classDate+" from "+classStartTime+" to "+classEndTime+".";
			Util.onShareClick(ClassesDetailActivity.this, videoShare);
			return true;
		}
		return false;
	}
	

	@SuppressLint("NewApi")
	@TargetApi(Build.VERSION_CODES.M)
	@Override
	public void onClick(View view) {
		switch (view.getId()) {
		case R.id.btn_add: 
			// From API 23 calendar access is granted at run time; without it the request goes out
			// and the event is added later from onRequestPermissionsResult.
			if (Build.VERSION.SDK_INT >= 23) {
				if (this.checkSelfPermission(Manifest.permission.WRITE_CALENDAR)
						!= PackageManager.PERMISSION_GRANTED) {
					requestPermissions(new String[]{Manifest.permission.WRITE_CALENDAR},
							REQUEST_CODE_ASK_PERMISSIONS);
					return;
				}
				addToCal();
			} else {
				addToCal();
			}
			break;
		case R.id.btn_book:
			boolean isMemberLogged = csiPrefs.getBoolean("isMemberLogged");
			// The resource and class name are stored in ProgramCalenderItems for other screens to
			// read.
			ProgramCalenderItems.getInstance().setShareResource(resource);
			ProgramCalenderItems.getInstance().setShareclass(classType);
			// A logged-in member starts the booking chain at once; the clear-cart result leads to
			// the waiver lookup in onClearCartSuccess.
			if (Util.checkNetworkStatus(this) && isMemberLogged) {
				App.getInstance().showProgressDialog("Loading..", this, false);
				mClearCartPresenterImpl.clearCart();
				TotangoUtil.getToTangoTouchEvent(this, "MobileMember__MM_GroupX_Book");
			} else if (Util.checkNetworkStatus(this)) {
				App.getInstance().classes.add(this);
				Intent intent = new Intent(this, LoginActivity.class);
				intent.putExtra("finish", "siteDetail");
				intent.putExtra("detail", "detail");
				intent.putExtra("ScheduleId", scheduleId);
				intent.putExtra("date", classDate);
				intent.putExtra("selectedSiteId",selectedSiteId);
				intent.putExtra("start", classStartTime);
				intent.putExtra("end", classEndTime);
				intent.putExtras(bundle);
				startActivity(intent);
				csiPrefs.addOrUpdateBoolean("isLoggedIn",false);
				App.getInstance().activity = this;
			}
			break;
		case R.id.rl_class_des:
			Intent intent = new Intent(this,DescriptionActivity.class);
            // Before the description callback arrives, message is still null and the description
            // screen gets no text.
            intent.putExtra("desc", message);
			startActivity(intent);
			break;
		case R.id.tv_participant_name:
			// This listener is set only when initUi found a non-empty bio URL.
			if(bioUrl!=null)
			{
				Intent intentDetails = new Intent(this,InstructorDetailsActivity.class);
				intentDetails.putExtra("biourl", bioUrl);
				startActivity(intentDetails);
			}
		}

	}

	private void addToCal() {
		// The event title is the class type followed by a newline and the site name from
		// preferences.
		String eventId = CalenderUtils.insertEvent(this, classDate,classStartTime, classEndTime,classType + "\n" + csiPrefs.getString("siteName")," ");
		// A toast appears only when the insert returns a non-empty event id; otherwise the failure
		// is silent.
		if (eventId != null && eventId.length() > 0)
			Toast.makeText(this, "Event Successfully added", Toast.LENGTH_SHORT).show();
	}

	@Override
	public void onRequestPermissionsResult(final int requestCode,
										   final String[] permissions, final int[] grantResults) {
		switch (requestCode) {
		case REQUEST_CODE_ASK_PERMISSIONS:
			// An empty result array, which can come from a cancelled request, is treated as a
			// denial.
			if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED)
				addToCal();
			else
				Toast.makeText(this, "No Calendar Permission", Toast.LENGTH_SHORT).show();
			break;
		default:
			super.onRequestPermissionsResult(requestCode, permissions, grantResults);
		}
	}


	@Override
	public void getDescriptionText(String message) {
		App.getInstance().dismissProgressDialog();
		// A null or empty description is replaced by "No Description", so the description screen
		// always gets text once this has run.
		if (message != null && message.length()>0)
		{
			this.message = message;
		}
		else{
			this.message = "No Description";
		}	
		tvDesc.setText(this.message);
	}

	@Override
	public void showDescriptionErrorMsg(String errorMessage) {
		App.getInstance().dismissProgressDialog();
		// A null error message only dismisses the progress dialog; otherwise an OK-only dialog
		// shows it.
		if(errorMessage!=null)
		classDialog.showDialogCustom(0, R.string.lbl_dialog_title, errorMessage,android.R.string.ok, -1, 0, -1);
	}

	@Override
	public void onNetworkError() {
		App.getInstance().dismissProgressDialog();
	}

	@Override
	public void actionOnCancel(int arg0) {

	}

	@Override
	public void actionOnOK(int arg0) {

	}
	

	@Override
	public void onDeviceBackPressed() 	{

	}


	@Override
	public void onClearCartSuccess(String message)
	{
		// The cart is cleared; now the waiver for this schedule is fetched while the progress
		// dialog stays up, ending in getWaiverText or showWaiverErrorMessage.
		GetWaivernteractorImpl interactor = new GetWaivernteractorImpl(new CommuncationHelper());  
		WaiverPresenterImpl waiverImpl = new WaiverPresenterImpl(interactor, this);
		waiverImpl.getWaiverMessage(scheduleId);
	}
	@Override
	    public void getWaiverText(String waiverText) {
	 	  // A non-empty waiver sends the user to WaiverActivity with the waiver text; an empty one
	 	  // skips straight to AddParticipantActivity. Both get the same class and payment extras,
	 	  // so any new extra has to be added in both branches.
	 	  if(waiverText.length()>0)	
	 	  {
	 		App.getInstance().dismissProgressDialog();
	 		App.getInstance().classes.add(this);
			Intent intent = new Intent(this, WaiverActivity.class);
			intent.putExtra("ScheduleId", scheduleId);
			intent.putExtra("memberFee", memberFee);
			intent.putExtra("PaymentRequiredAt",paymentRequiredAt);
			intent.putExtra("iswaitlist", iswaitlist);
			intent.putExtra("SSOnly", isSSOnly);
			intent.putExtra("SSCount", seriesSales);
			intent.putExtra("ProgramName", classType);
			intent.putExtra("timeExpected", classTime);
			intent.putExtra("ScheduleGuid", scheduleGuid);
			intent.putExtra("GUID", serviceGuids);
			intent.putExtra("Category", classInfo);
			intent.putExtra("WaiverText", waiverText);
			startActivity(intent);
	 		
	 	  }else{
	   		App.getInstance().dismissProgressDialog();
	   		App.getInstance().classes.add(this);
				Intent intent = new Intent(this, AddParticipantActivity.class);
				intent.putExtra("ScheduleId", scheduleId);
				intent.putExtra("memberFee", memberFee);
				intent.putExtra("PaymentRequiredAt",paymentRequiredAt);
				intent.putExtra("iswaitlist", iswaitlist);
				intent.putExtra("SSOnly", isSSOnly);
				intent.putExtra("SSCount", seriesSales);
				intent.putExtra("ProgramName", classType);
				intent.putExtra("timeExpected", classTime);
				intent.putExtra("ScheduleGuid", scheduleGuid);
				intent.putExtra("GUID", serviceGuids);
				intent.putExtra("Category", classInfo);
				startActivity(intent);   		
	 	  }
	 		
	}
	 @Override
	    public void showWaiverErrorMessage(String errorMessage) {
			App.getInstance().dismissProgressDialog();
			if(errorMessage!=null)
				classDialog.showDialogCustom(0, R.string.lbl_dialog_title, errorMessage,android.R.string.ok, -1, 0, -1);
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {		
		getMenuInflater().inflate(R.menu.class_detail, menu);
		IconHelpers.setMenuIcon(ClassesDetailActivity.this, menu.findItem(R.id.menuID),"share_icon");
		// Uses the same waitlist condition as initUi, so the share icon is hidden exactly when the
		// class is shown as waitlist.
		if ((memEnrolled >= memMax)&&(mMemWaiting<nWaitingMax) || (memEnrolled < memMax)&&(mMemWaiting>0)&&(mMemWaiting<nWaitingMax))
		{
			menu.findItem(R.id.menuID).setVisible(false);
		}
		return true;
	}
	@Override
	protected void onDestroy() {
		if(classDialog!=null && classDialog.isShowing())
			classDialog.cancel();
		super.onDestroy();
		// Clears the background of the root layout that setwhiteLabelColor had loaded into it.
		RelativeLayout imageView = (RelativeLayout)findViewById(R.id.classdetail_main);
		imageView.setBackgroundResource(0);
	}

}
