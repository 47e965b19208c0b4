/*
 * Collects the required additional-info choices for the current program schedule, adds the member
 * to the cart, and then opens either the order summary or the booking process. onCreate reads the
 * intent extras, applies the white-label colors, binds the checkboxes and asks the programs
 * presenter for the schedule's user-defined fields. getUdfList turns that reply into the XML
 * string kept in udfXml. The Next button checks each checkbox group and then sends the cart
 * request with udfXml. The cart reply, and the cart fetch that can follow it, decide the next
 * screen, and each network callback dismisses the shared progress dialog that the request opened.
 */
package com.fensaro.vanguard.ui;

import android.app.ActionBar;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.Html;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.fensaro.vanguard.R;
import com.fensaro.vanguard.app.App;
import com.fensaro.vanguard.comm.CommuncationHelper;
import com.fensaro.vanguard.data.SearchReservationsModelItems;
import com.fensaro.vanguard.dataobjects.transfer.AddProgramMembersInCart;
import com.fensaro.vanguard.dataobjects.transfer.BuddyList;
import com.fensaro.vanguard.dataobjects.transfer.CourseList;
import com.fensaro.vanguard.dataobjects.transfer.GetCartByMemberResponse;
import com.fensaro.vanguard.dataobjects.transfer.ProgramCategory;
import com.fensaro.vanguard.dataobjects.transfer.ProgramFiler;
import com.fensaro.vanguard.dataobjects.transfer.ProgramList;
import com.fensaro.vanguard.dataobjects.transfer.SiteList;
import com.fensaro.vanguard.dataobjects.transfer.UdfList;
import com.fensaro.vanguard.dataobjects.transfer.UdfValue;
import com.fensaro.vanguard.framework.Util;
import com.fensaro.vanguard.presenter.AddProgramMembersInCartPresenterImpl;
import com.fensaro.vanguard.presenter.GetCartByMemberPresenterImpl;
import com.fensaro.vanguard.presenter.ProgramsPresenter;
import com.fensaro.vanguard.presenter.ProgramsPresenterImpl;
import com.fensaro.vanguard.services.AddProgramMembersInCartInteractorImpl;
import com.fensaro.vanguard.services.GetCartByMemberInteractorImpl;
import com.fensaro.vanguard.services.ProgramsInteractorImpl;
import com.fensaro.vanguard.ui.viewlisteners.AddProgramMembersInCartView;
import com.fensaro.vanguard.ui.viewlisteners.GetCartByMemberView;
import com.fensaro.vanguard.ui.viewlisteners.ProgramsView;
import com.fensaro.vanguard.ui.widget.CustomDialog;
import com.fensaro.vanguard.whitelabel.DynamicWhiteLabelColor;
import com.fensaro.vanguard.whitelabel.SetBackgroundImageTask;

import java.util.ArrayList;
import java.util.List;

/**
 * This is the screen to give the following additional information as per the
 * program schedule type a) After Care b) Bus c) Participant Instruction d) Tshirt Size
 * Once the above details are filled, the member is added to the cart and the user
 * is taken to the order summary or the booking process.
 *
 */
public class AdditionalInfoActivity extends Activity implements View.OnClickListener,
		CustomDialog.OnDialogActionListener,ProgramsView, AddProgramMembersInCartView, GetCartByMemberView {
	/**
	 * Member sent with the cart request; it comes from the "memberID" extra.
	 */
	private String memberID;
	/**
	 * When true, the site name and date extras are also passed to OrderSummaryActivity after a
	 * direct booking.
	 */
	private boolean isEnrollinWaitList;
	private String siteName;
	private String dateExpected;
	private CheckBox cbAfterCareNo;
	private CheckBox cbAfterCareYes;
	private CheckBox cbBusNo;
	private CheckBox cbBusYes;
	private CheckBox cbParticipantInstruction;
	private CheckBox cbShirtL;
	private CheckBox cbShirtM;
	private CheckBox cbShirtS;
	private CheckBox cbShirtXl;
	private String programeName;
	private String timeExpected;
	/**
	 * Dialog used to show error messages from the cart and cart-by-member calls; onDestroy and
	 * onBackPressed cancel it if it is still open.
	 */
	private CustomDialog equipmentDialog;
	/**
	 * Stays null until getUdfList runs, and each later reply replaces it; onClick will not add to
	 * the cart while it is null.
	 */
	private StringBuffer udfXml;
	protected BuddyList equipment;
	protected View lastView;
	ProgramsPresenter programPresenter;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_programs_additionalinfo);
		Button mBookBtn = (Button) findViewById(R.id.btn_program_addinfo_next);
		mBookBtn.setOnClickListener(this);
		
		// A missing extra gives false, so the normal, non-wait-list enrollment path is the
		// default.
		isEnrollinWaitList=getIntent().getBooleanExtra("isEnrollinWaitList", false);
		memberID=getIntent().getStringExtra("memberID");
		siteName=getIntent().getStringExtra("SiteName");
		programeName=getIntent().getStringExtra("ProgramName");	
		timeExpected=getIntent().getStringExtra("Time");
		dateExpected=getIntent().getStringExtra("Date");
		
		// Must run before any click handling, because it also binds every checkbox field that
		// onClick reads.
		setwhiteLabelColor();
		
		ActionBar actionbar = getActionBar();
		actionbar.setDisplayHomeAsUpEnabled(true);
		equipmentDialog = new CustomDialog(this);
		
		// This activity is the view, so the UDF reply arrives in getUdfList and failures in
		// onNetworkError.
		programPresenter=new ProgramsPresenterImpl(this, new ProgramsInteractorImpl(new CommuncationHelper()));	
		
		// Depends on SearchReservationsModelItems already holding the program chosen on an earlier
		// screen; its schedule GUID is what keys the UDF request.
		ProgramList currentProgram=SearchReservationsModelItems.getInstance().getCurrentProgramList();
		String scheduledId=currentProgram.getScheduleGuid();
		// With no network, no request is made and no dialog is shown, so udfXml stays null until
		// onClick asks again.
		if(Util.checkNetworkStatus(this)){
		App.getInstance().showProgressDialog("Loading..", AdditionalInfoActivity.this, false);
		programPresenter.getUdf(scheduledId);
		}
	}
	@Override
	protected void onRestoreInstanceState(Bundle savedInstanceState) {
		super.onRestoreInstanceState(savedInstanceState);
		Util.restartApp(this);
		finish();
		
	}
	@SuppressWarnings("deprecation")
	private void setwhiteLabelColor()
	{
		RelativeLayout rl_programs_bookingprocess=(RelativeLayout) findViewById(R.id.additional_main);
		// Loads the themed background image into the root layout; onDestroy clears it with
		// setBackgroundResource(0).
		new SetBackgroundImageTask(rl_programs_bookingprocess).execute();

		ActionBar actionbar = getActionBar();
	    // Color.parseColor throws IllegalArgumentException if a white-label color string cannot be
	    // parsed, which would stop onCreate.
	    actionbar.setBackgroundDrawable( new ColorDrawable(Color.parseColor(DynamicWhiteLabelColor.getPrimaryBG())));
	    // The title color is applied through an HTML font tag, because the action bar title is
	    // given as styled text.
	    actionbar.setTitle(Html.fromHtml("<font color='"+DynamicWhiteLabelColor.getPrimaryTextColor()+"'>BOOKING PROCESS</font>"));
	    
	    View addInfoLayout=findViewById(R.id.rl_programs_addinfo);
	    addInfoLayout.setBackgroundColor(Color.parseColor(DynamicWhiteLabelColor.getAccentBG()));
	    TextView mAdditionalInfoText=(TextView) findViewById(R.id.tv_program_aditionalinfo);
	    Button mBookBtn = (Button) findViewById(R.id.btn_program_addinfo_next);
	    mAdditionalInfoText.setTextColor(Color.parseColor(DynamicWhiteLabelColor.getAccentTextColor()));
	    mBookBtn.setTextColor(Color.parseColor(DynamicWhiteLabelColor.getSecondaryTextColor()));
	    mBookBtn.setBackgroundColor(Color.parseColor(DynamicWhiteLabelColor.getSecondaryBG()));
	    LinearLayout mLinearScroll=(LinearLayout) findViewById(R.id.ll_programs_addinfo);
	    mLinearScroll.setBackgroundColor(getResources().getColor(R.color.color_white_transparent));
	    
	    // These are CheckBoxes, not radio buttons, so both Yes and No, or several shirt sizes, can
	    // be ticked at once; the checks in onClick only ask for at least one per group.
	    cbAfterCareNo=(CheckBox) findViewById(R.id.rb_program_addinfo_aftercare_no);
	    cbAfterCareYes=(CheckBox) findViewById(R.id.rb_program_addinfo_aftercare_yes);
	    cbBusNo=(CheckBox) findViewById(R.id.rb_program_addinfo_bus_no);
	    cbBusYes=(CheckBox) findViewById(R.id.rb_program_addinfo_bus_yes);
	    cbParticipantInstruction=(CheckBox) findViewById(R.id.rb_program_addinfo_participant);
	    cbShirtL=(CheckBox) findViewById(R.id.rb_program_addinfo_shirt_l);
	    cbShirtM=(CheckBox) findViewById(R.id.rb_program_addinfo_shirt_m);
	    cbShirtS=(CheckBox) findViewById(R.id.rb_program_addinfo_shirt_s);
	    cbShirtXl=(CheckBox) findViewById(R.id.rb_program_addinfo_shirt_xl);
	    
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.btn_program_addinfo_next:
			// The four checks below require at least one ticked box in each group: after care
			// (cbAfterCareNo/cbAfterCareYes), bus (cbBusNo/cbBusYes), participant instruction
			// (cbParticipantInstruction) and shirt size (cbShirtL, cbShirtM, cbShirtS, cbShirtXl).
			// The first empty group stops the submit with a toast.
			if(cbAfterCareNo.isChecked()||cbAfterCareYes.isChecked()){}
			else
			{    
				Toast.makeText(this, "Please select required User-Defined Fields", Toast.LENGTH_LONG).show();
				return;
			}
			if(cbBusNo.isChecked()||cbBusYes.isChecked()){}
			else
			{
				Toast.makeText(this, "Please select required User-Defined Fields", Toast.LENGTH_LONG).show();
				return;
			}
			if(cbParticipantInstruction.isChecked()){}
			else
			{
				Toast.makeText(this, "Please select required User-Defined Fields", Toast.LENGTH_LONG).show();
				return;
			}
			if(cbShirtL.isChecked()||cbShirtM.isChecked()||cbShirtS.isChecked()||cbShirtXl.isChecked()){}
			else
			{
				Toast.makeText(this, "Please select required User-Defined Fields", Toast.LENGTH_LONG).show();
				return;
			}
			// With no network the tap does nothing, and no toast is shown.
			if(Util.checkNetworkStatus(this)){
				// Dismissing first keeps an earlier progress dialog from being left on screen
				// under the new one.
				App.getInstance().dismissProgressDialog();
				App.getInstance().showProgressDialog("Loading..", AdditionalInfoActivity.this, false);
				AddProgramMembersInCartPresenterImpl cartPresenter=new AddProgramMembersInCartPresenterImpl(new AddProgramMembersInCartInteractorImpl(new CommuncationHelper()), this);
				// If the UDF reply has not arrived yet, it is requested again and this tap ends.
				// getUdfList dismisses the dialog, and the user must tap Next again to submit.
				if(udfXml == null){
					programPresenter.getUdf(SearchReservationsModelItems.getInstance().getCurrentProgramList().getScheduleGuid());
					return;
				}
				// The schedule GUID is read again from the singleton, so it matches the one used
				// for the UDF request.
				cartPresenter.addProgramMembersInCart(SearchReservationsModelItems.getInstance().getCurrentProgramList().getScheduleGuid(),  memberID, isEnrollinWaitList, udfXml.toString());
			} 
			break;
		}
	}	
	@Override
	public void getUdfList(List<UdfList> UdfList) {
		// Each reply rebuilds the buffer from scratch. An empty list leaves an empty, non-null
		// buffer, so the next submit goes ahead with an empty string.
		udfXml=new StringBuffer();
		App.getInstance().dismissProgressDialog();
		// Example: one UDF with id 5 and values (7,"Yes") and (8,"No") gives one OLSUDFSession
		// block: UdfId 5, then UDFvalueid 7, UDFvalue Yes, UDFvalueid 8, UDFvalue No. The session
		// and reservation ids are always written as 0.
		for(UdfList udf:UdfList){
			udfXml.append("<apis:OLSUDFSession>");
			udfXml.append("<apis:OlsUdfSessionId>0</apis:OlsUdfSessionId>");
			udfXml.append("<apis:ReservationId>0</apis:ReservationId>");
			udfXml.append("<apis:UdfId>");
			udfXml.append(udf.getUdfId());
			udfXml.append("</apis:UdfId>");
			List<UdfValue> valueList=udf.getUdfValues();
			for(UdfValue value:valueList)
			{
				udfXml.append("<apis:UDFvalueid>");
				udfXml.append(value.getUdfValueId());
				udfXml.append("</apis:UDFvalueid>");
				udfXml.append("<apis:UDFvalue>");
				udfXml.append(value.getUdfValue());
				udfXml.append("</apis:UDFvalue>");
			}
			udfXml.append("</apis:OLSUDFSession>");
		}
	}
	/**
	 * This screen asks only for UDFs, so the other ProgramsView callbacks just log.
	 */
	@Override
	public void onGetSiteInfoSuccess(ArrayList<SiteList> siteList) {
		Log.d("CSI", "PMD issue");
	}
	@Override
	public void getCategoriesSuccess(List<ProgramCategory> programCategories) {
		Log.d("CSI", "PMD issue");
	}
	@Override
	public void getCourseList(List<CourseList> courseList) {
		Log.d("CSI", "PMD issue");
	}
	@Override
	public void getProgramList(List<ProgramList> programlist) {
		Log.d("CSI", "PMD issue");
		
	}
	@Override
	public void getBuddyList(List<BuddyList> buddylist) {
		Log.d("CSI", "PMD issue");
		
	}
	@Override
	public void getInstructorsSuccess(List<ProgramFiler> filerList) {
		Log.d("CSI", "PMD issue");
	}
	@Override
	public void onNetworkError() {
		App.getInstance().dismissProgressDialog();
		
	}
	
	
	
	


	
	@Override
	public void onAddProgramMembersInCartSuccess(
			AddProgramMembersInCart addProgramMembersInCart) {
		// A booked reply goes straight to the order summary with a zero total. The wait-list
		// extras are added only for wait-list enrollment, and this screen then finishes.
		if(addProgramMembersInCart.isBooked())
		{
			// Adds this screen to the App's activities list before moving on; both later cart
			// branches do the same.
			App.getInstance().activities.add(this);
			Intent mProgramsBooking=new Intent(this,OrderSummaryActivity.class);							
			if(isEnrollinWaitList)	{
				mProgramsBooking.putExtra("isEnrollinWaitList", isEnrollinWaitList);
				mProgramsBooking.putExtra("siteName", siteName);
				mProgramsBooking.putExtra("dateExpected", dateExpected);					
			}
			mProgramsBooking.putExtra("ProgramName", programeName);
			mProgramsBooking.putExtra("timeExpected", timeExpected);
			
			mProgramsBooking.putExtra("TotalAmount", "0");
			startActivity(mProgramsBooking);
			finish();							
		}
		else if(addProgramMembersInCart.isAddedToCart()){
			GetCartByMemberPresenterImpl presenter=new GetCartByMemberPresenterImpl(this, new GetCartByMemberInteractorImpl(new CommuncationHelper()));
			if(Util.checkNetworkStatus(this)){
				App.getInstance().showProgressDialog("Loading..", AdditionalInfoActivity.this, false);
				// The "PRG_Program_Registration" string is passed as given to select the cart to
				// fetch.
				presenter.getCartByMemberPresenter("PRG_Program_Registration");} 
		}
	}
	@Override
	public void showErrorMessageInCart(String message) {
		App.getInstance().dismissProgressDialog();
		// A null message only dismisses the progress dialog and shows nothing.
		if (message != null) {
			equipmentDialog.showDialogCustom(
					0,
					R.string.lbl_dialog_title,
					message,
					android.R.string.ok,
					-1,0,-1);
		}
	}
	@Override
	public void onResponseFailedInCart() {
		App.getInstance().dismissProgressDialog();
	}
	@Override
	public void onCartByMemberSuccess(GetCartByMemberResponse cartByMemberResponse) {
		// A null response is handled like a zero amount: it goes to the order summary with
		// TotalAmount "0".
		if (cartByMemberResponse != null) {
			// The amount is compared as text. "0.0000" goes to the order summary, but "0.00" or
			// "0" would not match and would open the booking process with that amount.
			if(cartByMemberResponse.getMemberCartList().getAmount().equals("0.0000"))
			{
				App.getInstance().dismissProgressDialog();
				App.getInstance().activities.add(this);
				Intent mProgramsBooking=new Intent(this,OrderSummaryActivity.class);
				mProgramsBooking.putExtra("ProgramName", programeName);
				mProgramsBooking.putExtra("timeExpected", timeExpected);
				
				mProgramsBooking.putExtra("TotalAmount", "0");
				// Unlike the booking branch, the zero-amount branches do not call finish(), so
				// this screen stays on the back stack.
				startActivity(mProgramsBooking);
			}
			else
			{
				App.getInstance().dismissProgressDialog();
				App.getInstance().activities.add(this);
				Intent mProgramsBooking=new Intent(this,BookingProcessActivity.class);							
				// The amount, tax and site id from the cart are passed to BookingProcessActivity
				// as it receives them.
				mProgramsBooking.putExtra("TotalAmount", cartByMemberResponse.getMemberCartList().getAmount());
				mProgramsBooking.putExtra("Tax", cartByMemberResponse.getMemberCartList().getTax());
				mProgramsBooking.putExtra("SiteID", cartByMemberResponse.getMemberCartList().getSiteId());
				startActivity(mProgramsBooking);
				finish();	
			}
		}
		else
		{
			App.getInstance().dismissProgressDialog();
			App.getInstance().activities.add(this);
			Intent mProgramsBooking=new Intent(this,OrderSummaryActivity.class);
			mProgramsBooking.putExtra("ProgramName", programeName);
			mProgramsBooking.putExtra("timeExpected", timeExpected);
			
			mProgramsBooking.putExtra("TotalAmount", "0");
			startActivity(mProgramsBooking);
		}
		
	}
	@Override
	public void onNetworkErrorCartByMember() {
		App.getInstance().dismissProgressDialog();
		
	}
	@Override
	public void showErrorMessageCartByMember(String message) {
		App.getInstance().dismissProgressDialog();
		// Same handling as showErrorMessageInCart: a null message only dismisses the progress
		// dialog.
		if (message != null) {
			equipmentDialog.showDialogCustom(
					0,
					R.string.lbl_dialog_title,
					message,
					android.R.string.ok,
					-1,0,-1);
		}
		
	}

	
	@Override
	public void actionOnCancel(int dialogId) {
		Log.d("CSI", "ok Clicked");
		
	}

	@Override
	public void actionOnOK(int dialogId) {		
		Log.d("CSI", "cancel Clicked");
	}
	

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		switch (item.getItemId()) {
		// The action bar's up arrow, enabled in onCreate, just closes this screen.
		case android.R.id.home:
			finish();
			return true;
		default:
			return false;
		}
	}


	@Override
	protected void onDestroy() {
		// Cancelling a dialog that is still showing before the activity is destroyed avoids a
		// leaked window.
		if(equipmentDialog != null && equipmentDialog.isShowing())
			equipmentDialog.cancel();
		RelativeLayout rl_main_view=(RelativeLayout) findViewById(R.id.additional_main);
		// Clears the background image loaded by SetBackgroundImageTask so the destroyed layout no
		// longer holds the drawable.
		rl_main_view.setBackgroundResource(0);	
		super.onDestroy();
	}
	@Override
	public void onBackPressed() {
		// Closes any open error dialog before the normal back handling finishes the screen.
		if(equipmentDialog != null && equipmentDialog.isShowing())
			equipmentDialog.cancel();
		super.onBackPressed();
	}
	@Override
	public void onDeviceBackPressed() {		
		
	}

}
