/*
 * An Android screen that draws each piece of bookable equipment as a tile placed at a scaled
 * position, lets the member pick one free tile, and then adds a group-exercise booking with that
 * equipment to the cart through a presenter. onCreate reads the intent extras and the shared
 * equipment list, sizes the tiles from the first item's size code, and builds them in initUI. The
 * Next button leads to callAPI, and the presenter callbacks then open the order summary, run a
 * cart lookup, open the card-on-file guarantee screen, or show an error dialog. The progress
 * dialog shown on Next stays open across the chained requests and is closed by the callbacks that
 * end them.
 */
package com.fensaro.vanguard.ui;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Point;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.Html;
import android.util.Base64;
import android.util.Log;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.fensaro.vanguard.R;
import com.fensaro.vanguard.app.App;
import com.fensaro.vanguard.comm.CommuncationHelper;
import com.fensaro.vanguard.data.ReservationModelItems;
import com.fensaro.vanguard.data.SearchReservationsModelItems;
import com.fensaro.vanguard.dataobjects.transfer.AddGroupxBookingToCartInfo;
import com.fensaro.vanguard.dataobjects.transfer.Equipment;
import com.fensaro.vanguard.dataobjects.transfer.GetCartByMemberResponse;
import com.fensaro.vanguard.dataobjects.transfer.GroupExerciseMember;
import com.fensaro.vanguard.framework.Util;
import com.fensaro.vanguard.presenter.AddGroupxMemberBookingToCartPresenterImpl;
import com.fensaro.vanguard.presenter.GetCartByMemberPresenterImpl;
import com.fensaro.vanguard.services.AddGroupxMemberBookingToCartServiceInteractorImpl;
import com.fensaro.vanguard.services.GetCartByMemberInteractorImpl;
import com.fensaro.vanguard.ui.viewlisteners.AddGroupxBookingtoCartView;
import com.fensaro.vanguard.ui.viewlisteners.GetCartByMemberView;
import com.fensaro.vanguard.ui.widget.CustomDialog;
import com.fensaro.vanguard.utils.BitmapUtils;
import com.fensaro.vanguard.whitelabel.DynamicWhiteLabelColor;
import com.fensaro.vanguard.whitelabel.SetBackgroundImageTask;

import java.util.ArrayList;

/**
 * Implements the click, dialog and two presenter view interfaces so that both presenters report
 * their results back into this activity.
 */
public class EquipmentActivityNewImpl extends Activity implements View.OnClickListener,CustomDialog.OnDialogActionListener,GetCartByMemberView,AddGroupxBookingtoCartView {

	private RelativeLayout mainLayout;
	/**
	 * This initial empty list is replaced in onCreate by the shared list from
	 * ReservationModelItems.
	 */
	private ArrayList<Equipment> eqList=new ArrayList<Equipment>();
	/**
	 * Holds the eqId, parsed as an int, of the highlighted tile; -1 means nothing has been picked
	 * yet. lastView is the tile that currently shows the highlight.
	 */
	private int lastPosition=-1;
	protected View lastView;
	/**
	 * Id of the picked tile; it stays null until a free tile is tapped, and Next refuses to
	 * continue while it is null.
	 */
	private String equipmentID;
	private boolean isSSOnly,iswaitlist;
	private String blockreservationid,scheduleId;
	private String paymentRequiredAt,classType,classInfo,classTime;
	private GroupExerciseMember mGroupExerciseMember;
	private String serviceGuids;
	private boolean isUseFixedFormat;
	/**
	 * Tile size in pixels comes from the screen size and the size code. textSize, textTitle and
	 * textBG are the text sizes for the plain name, the fixed-format prefix and the fixed-format
	 * main text.
	 */
	private int equipmentWidth,equipmentHeight,width,height,textSize,textTitle,textBG;
	private CustomDialog equipmentDialog;
	private AddGroupxMemberBookingToCartPresenterImpl addgroupxmemberbookingcartpresenterimpl;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// Built before any click can happen, with this activity as the view that receives the
		// cart-add results.
		addgroupxmemberbookingcartpresenterimpl = new AddGroupxMemberBookingToCartPresenterImpl(this, new AddGroupxMemberBookingToCartServiceInteractorImpl(new CommuncationHelper()));
		setContentView(R.layout.activity_equipment_newimpl);
		setwhiteLabelColor();
		equipmentDialog = new CustomDialog(EquipmentActivityNewImpl.this);
		
		Bundle args=getIntent().getExtras();
		paymentRequiredAt=args.getString("PaymentRequiredAt");
		isSSOnly=args.getBoolean("SSOnly");
		iswaitlist = args.getBoolean("iswaitlist");
		blockreservationid=args.getString("blockreservationid");
		classTime=args.getString("timeExpected");
		classType=args.getString("ProgramName");
		classInfo=args.getString("Category");
		scheduleId=args.getString("ScheduleId");
		serviceGuids = args.getString("GUID");

		// The list must hold at least one item, because get(0) is called on it below.
		eqList=ReservationModelItems.getInstance().getEqList();

		// The fixed-format flag and the size code are read from the first item only and are
		// applied to every tile.
		isUseFixedFormat = eqList.get(0).isUseFixedFormat();

		Display display = getWindowManager().getDefaultDisplay();
		Point size = new Point();
		// The display size in pixels is used both for tile size and for scaling positions.
		display.getSize(size);
		width = size.x;
		height = size.y;
		
		// Higher size values give smaller equipment tiles and text
		switch (eqList.get(0).getEquipmentSize()) {
		case 0:
			// Example for size code 0 on a 1080 x 1920 screen: tiles are 216 x 240 pixels; with
			// code 3 they are 60 x 106.
			equipmentWidth = width/5;
			equipmentHeight = height/8;
			textSize = 12;
			textTitle = 10;
			textBG = 18;
			break;
		case 1:
			equipmentWidth = width/8;
			equipmentHeight = height/12;
			textSize = 9;
			textTitle = 8;
			textBG = 18;
			break;
		case 2:
			equipmentWidth = width/11;
			equipmentHeight = height/12;
			textSize = 7;
			textTitle = 6;
			textBG = 15;
			break;
		case 3:
			equipmentWidth = width/18;
			equipmentHeight = height/18;
			textSize = 5;
			textTitle = 4;
			textBG = 7;
			break;

		// Any other size code leaves the sizes at 0, so the tiles get zero width and height.
		default:
			break;
		}
	
		initUI();
	}
	
	/**
	 * Applies the theme colours to the action bar, the description bar and the Next button, and
	 * registers the Next click. It must run after setContentView because it looks up views.
	 */
	private void setwhiteLabelColor() {
		getActionBar().setDisplayHomeAsUpEnabled(true);

		RelativeLayout parentView = (RelativeLayout) findViewById(R.id.parent_relative);
		// The background image is loaded by a task into the parent layout.
		SetBackgroundImageTask setBackgroundImageTask =  new SetBackgroundImageTask(parentView); 
		setBackgroundImageTask.execute();

		getActionBar().setBackgroundDrawable(new ColorDrawable(Color.parseColor(DynamicWhiteLabelColor.getPrimaryBG())));
		// The title colour is applied through an HTML font tag, because the action bar title takes
		// styled text.
		getActionBar().setTitle(Html.fromHtml("<font color='"+ DynamicWhiteLabelColor.getPrimaryTextColor() +"'>BOOKING PROCESS</font>"));

		findViewById(R.id.desc).setBackgroundColor(Color.parseColor(DynamicWhiteLabelColor.getAccentBG()));

		TextView dec = (TextView) findViewById(R.id.desc);
		Button btnHome = (Button) findViewById(R.id.btn_next);

		dec.setTextColor(Color.parseColor(DynamicWhiteLabelColor.getAccentTextColor()));

		btnHome.setTextColor(Color.parseColor(DynamicWhiteLabelColor.getSecondaryTextColor()));
		btnHome.setBackgroundColor(Color.parseColor(DynamicWhiteLabelColor.getSecondaryBG()));
		btnHome.setOnClickListener(this);
	}

	@Override
	protected void onRestoreInstanceState(Bundle savedInstanceState) {
		super.onRestoreInstanceState(savedInstanceState);
		Util.restartApp(EquipmentActivityNewImpl.this);
		finish();
	}

	@SuppressLint({ "NewApi", "InflateParams" })
	private void initUI() {

		// One tile layout is inflated per equipment item and placed by its margins inside the
		// RelativeLayout.
		mainLayout=(RelativeLayout) findViewById(R.id.rl_plotting);
		for (int i = 0; i < eqList.size(); i++) {

			LayoutInflater inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			RelativeLayout.LayoutParams para = new RelativeLayout.LayoutParams(equipmentWidth, 
					equipmentHeight); 

			RelativeLayout eqLayout = (RelativeLayout) inflater.inflate(R.layout.equipment_layout, null);

			// Positions come on a 612 x 1012 grid and are scaled to the screen
			int x=(eqList.get(i).getxPos()*100)/612;
			int y=(eqList.get(i).getyPos()*100)/1012;

			para.leftMargin=(x*width)/100;
			para.topMargin=(y*height)/100;

			ImageView img=(ImageView) eqLayout.findViewById(R.id.iv_eq);
			TextView txtEquipment = (TextView) eqLayout.findViewById(R.id.desc);
			txtEquipment.setTextSize(textSize);
			
			RelativeLayout equipment=(RelativeLayout) eqLayout.findViewById(R.id.rl_equp);

			LinearLayout ll_useformat = (LinearLayout) eqLayout.findViewById(R.id.ll_usefixformat);
		
			// In fixed format the name is shown as text in place of the image, unless the name is
			// null.
			if(isUseFixedFormat){ 
				ll_useformat.setVisibility(View.VISIBLE);
				img.setVisibility(View.GONE);
				txtEquipment.setVisibility(View.GONE);
				
				TextView tv_usefix = (TextView) eqLayout.findViewById(R.id.tv_usefix);
				TextView tv_usefixformat = (TextView) eqLayout.findViewById(R.id.tv_usefixformat);

				tv_usefix.setTextSize(textTitle);
				tv_usefixformat.setTextSize(textBG);

				if (eqList.get(i).getEquipmentName() != null) {
					String name = eqList.get(i).getEquipmentName();
					// Example: "Bike 12" shows "Bike" small and "12" large, while "12" hides the
					// prefix and shows "12" large. Only the first two words are used, so "Row
					// Machine 3" shows "Row" and "Machine".
					String[] spacename = name.split(" ");
					String lastname = spacename[0];
					String fixedformatname = spacename.length > 1 ? spacename[1] : null;
					if (fixedformatname != null && !fixedformatname.isEmpty()) {
						tv_usefix.setVisibility(View.VISIBLE);
						tv_usefix.setText(lastname);
						tv_usefixformat.setText(fixedformatname);
					} else {
						tv_usefix.setVisibility(View.GONE);
						tv_usefixformat.setText(lastname);
					}

				}
				else{
					// A fixed-format item with a null name falls back to the image and the name
					// label.
					ll_useformat.setVisibility(View.GONE);
					img.setVisibility(View.VISIBLE);
					txtEquipment.setVisibility(View.VISIBLE);
					// The image arrives as a Base64 string; it is decoded and sampled down to the
					// tile size.
					img.setImageBitmap(BitmapUtils.decodeSampledBitmapFromResource(Base64.decode(eqList.get(i).getImage(), Base64.DEFAULT), equipmentWidth, equipmentHeight));
				}
			}
			else {
				ll_useformat.setVisibility(View.GONE);
				img.setVisibility(View.VISIBLE);
				txtEquipment.setVisibility(View.VISIBLE);
				img.setImageBitmap(BitmapUtils.decodeSampledBitmapFromResource(Base64.decode(eqList.get(i).getImage(), Base64.DEFAULT), equipmentWidth, equipmentHeight));
				
				if (eqList.get(i).getEquipmentName() != null) {
					txtEquipment.setText(eqList.get(i).getEquipmentName());
				}else{
					txtEquipment.setText("");
				}
			}
	
			View blurredView=eqLayout.findViewById(R.id.vw_blurred);
			// An item with isBooked of 1 gets a dark overlay and 30 percent opacity, and the click
			// handler ignores it. On free tiles the same overlay view starts hidden and later
			// marks the selection.
			if(eqList.get(i).isBooked()==1){
				blurredView.setBackgroundColor(Color.parseColor("#4D000000"));
				blurredView.setVisibility(View.VISIBLE);
				eqLayout.setAlpha(0.3f);
			}
			else{
				blurredView.setVisibility(View.INVISIBLE);
			}
			// The tag carries the Equipment so the click handler knows which item was tapped.
			equipment.setTag(eqList.get(i));
			mainLayout.addView(eqLayout,para);

			equipment.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					Equipment eq=(Equipment) v.getTag();
					// eqId is parsed with Integer.parseInt, so a non-numeric id throws
					// NumberFormatException.
					if(eq.getEqId()!=null && eq.isBooked()!=1){
						int position=Integer.parseInt(eq.getEqId());

						// Tapping the tile that is already picked changes nothing.
						if(lastPosition==position){
							return;
						}

						if(lastPosition!=position){
							// The first pick only shows the overlay. Each later pick shows it on
							// the new tile and hides it on the previous tile.
							if(lastPosition==-1){
								v.findViewById(R.id.vw_blurred).setVisibility(View.VISIBLE);
								lastView=v;
								lastPosition=position;
							}

							else{
								v.findViewById(R.id.vw_blurred).setVisibility(View.VISIBLE);

								lastView.findViewById(R.id.vw_blurred).setVisibility(View.GONE);
								lastView=v;
								lastPosition=position;
							}
						}

						// Only a free tile that has an id updates the picked equipment id.
						equipmentID=eq.getEqId();
					}

				}
			});
		}
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		if(item.getItemId()==android.R.id.home){
			finish();
			return true;
		}
		return false;
	}

	@Override
	public void onClick(View v) {
		// Only the Next button is handled here. Without a picked tile, it shows the equipment
		// error dialog and sends no request.
		if(v.getId()==R.id.btn_next){
			if(equipmentID !=null)
			{
				App.getInstance().activities.add(this);
				// The participant is read when Next is pressed, and callAPI and moveToCardOnFIle
				// use this value.
				mGroupExerciseMember = SearchReservationsModelItems.getInstance().getCurrentParticipant();
				// When there is no network, nothing is shown and no request is sent.
				if(Util.checkNetworkStatus(this)){
					App.getInstance().showProgressDialog("Loading..", EquipmentActivityNewImpl.this, false);
					if(Util.checkNetworkStatus(this)){  
						callAPI(); 
					}
				}
			}else {
				equipmentDialog.showDialogCustom(0, R.string.lbl_dialog_title,getString(R.string.tv_equip_error_msg), android.R.string.ok,-1, 0, -1);
			}
			
		}
	}

	/**
	 * All four branches pass the same arguments. A request goes out only when paymentRequiredAt
	 * equals "Booking", "Billing" or "CheckIn", ignoring case. Any other value, including null,
	 * since equalsIgnoreCase is called on the literal, only closes the progress dialog.
	 */
	private void callAPI() {
		
		Bundle bundle = getIntent().getExtras();
		// This local scheduleId hides the field of the same name; both come from the same extra.
		String scheduleId = bundle.getString("ScheduleId");
			
		if (isSSOnly && ("Booking".equalsIgnoreCase(paymentRequiredAt))) {
			// paymentRequiredAt = Booking;
			addgroupxmemberbookingcartpresenterimpl.addBookingToCartInfo(scheduleId,
					mGroupExerciseMember.getMemberId(),
					mGroupExerciseMember.isFeeApplicable(),
					blockreservationid,
					mGroupExerciseMember.isEquipmentRequired(),
					equipmentID,
					mGroupExerciseMember.isSelected(),
					mGroupExerciseMember.getRelationship(),
					blockreservationid,
					false, iswaitlist, false,0,false);

		}
		else if (isSSOnly	&& ("Billing".equalsIgnoreCase(paymentRequiredAt) 
				|| "CheckIn".equalsIgnoreCase(paymentRequiredAt))) {
			// paymentRequiredAt = Billing or checkIn;
			addgroupxmemberbookingcartpresenterimpl.addBookingToCartInfo(scheduleId,
					mGroupExerciseMember.getMemberId(),
					mGroupExerciseMember.isFeeApplicable(),
					blockreservationid,
					mGroupExerciseMember.isEquipmentRequired(),
					equipmentID,
					mGroupExerciseMember.isSelected(),
					mGroupExerciseMember.getRelationship(),
					blockreservationid,
					false, iswaitlist, false,0,false);

		}
		else if (!isSSOnly && ("Booking".equalsIgnoreCase(paymentRequiredAt))) {
			// paymentRequiredAt = Booking;
			addgroupxmemberbookingcartpresenterimpl.addBookingToCartInfo(scheduleId,
					mGroupExerciseMember.getMemberId(),
					mGroupExerciseMember.isFeeApplicable(),
					blockreservationid,
					mGroupExerciseMember.isEquipmentRequired(),
					equipmentID,
					mGroupExerciseMember.isSelected(),
					mGroupExerciseMember.getRelationship(),
					blockreservationid,
					false, iswaitlist, false,0,false);

		}
		else if (!isSSOnly
				&& ("Billing".equalsIgnoreCase(paymentRequiredAt) ||
						"CheckIn".equalsIgnoreCase(paymentRequiredAt))) {
			// paymentRequiredAt = Billing or checkIn;
			addgroupxmemberbookingcartpresenterimpl.addBookingToCartInfo(scheduleId,
					mGroupExerciseMember.getMemberId(),
					mGroupExerciseMember.isFeeApplicable(),
					blockreservationid,
					mGroupExerciseMember.isEquipmentRequired(),
					equipmentID,
					mGroupExerciseMember.isSelected(),
					mGroupExerciseMember.getRelationship(),
					blockreservationid,
					false, iswaitlist, false,0,false);

		}
		else {
			App.getInstance().dismissProgressDialog();
		}
		
	}

	@Override
	public void onNetworkErrorCartByMember() {
		App.getInstance().dismissProgressDialog();
	}

	@Override
	public void showErrorMessageCartByMember(String string) {
		App.getInstance().dismissProgressDialog();
		if ( string != null) {
			equipmentDialog.showDialogCustom(0, R.string.lbl_dialog_title,string, android.R.string.ok,-1, 0, -1);  
		}
	}

	@Override
	protected void onDestroy() {
		// The dialog is cancelled before the window goes away, and the background drawable set by
		// the image task is dropped from the parent view.
		if (equipmentDialog != null && equipmentDialog.isShowing()) {
			equipmentDialog.cancel();
		}

		RelativeLayout parentView = (RelativeLayout) findViewById(R.id.parent_relative);
		parentView.setBackgroundResource(0);

		super.onDestroy();
	}

	@Override
	public void onBackPressed() {
		if (equipmentDialog != null && equipmentDialog.isShowing()) {
			equipmentDialog.cancel();
		}
		super.onBackPressed();
	}

	@Override
	public void actionOnCancel(int id) {
		// Both dialog buttons only write a debug log; no other action follows.
		Log.d("CSI", "ok Clicked");
	}

	@Override
	public void actionOnOK(int id) {
		Log.d("CSI", "cancel Clicked");
	}

	@Override
	public void onNetworkErrorGroupxBookReservation() {
		App.getInstance().dismissProgressDialog();

	}

	@Override
	public void showErrorMessageGroupxBookReservation(String string) {
		App.getInstance().dismissProgressDialog();
		if ( string != null) {
			equipmentDialog.showDialogCustom(0, R.string.lbl_dialog_title,string, android.R.string.ok,-1, 0, -1);  
		}
		
	}

	@Override
	public void onAddGroupxBookingtoCartSuccess( AddGroupxBookingToCartInfo mAddGroupxBookingToCartInfo) {

		// The checks run in order. If the booking is complete, the order summary opens with amount
		// "0". Otherwise, if the item was added to the cart, the cart is fetched. Otherwise, a
		// guarantee option that is non-empty and not "NoGuaranteeRequired" opens the card-on-file
		// screen. Anything else, such as an empty option, only closes the dialog.
		if (mAddGroupxBookingToCartInfo.isBooked() == true) {
			App.getInstance().dismissProgressDialog();
			App.getInstance().activities.add(EquipmentActivityNewImpl.this);
			Intent orderSummary = new Intent(EquipmentActivityNewImpl.this, OrderSummaryActivity.class);
			orderSummary.putExtra("Equipment", "Equipment");
			orderSummary.putExtra("TotalAmount", "0");
			orderSummary.putExtra("ProgramName", classType);
			orderSummary.putExtra("timeExpected", classTime);
			startActivity(orderSummary);
			finish();
		} else if ( mAddGroupxBookingToCartInfo.isAddedToCart() == true ) {
			App.getInstance().activities.add(EquipmentActivityNewImpl.this);
			GetCartByMemberPresenterImpl mCartByMemberPresenterImpl = new GetCartByMemberPresenterImpl(EquipmentActivityNewImpl.this, new GetCartByMemberInteractorImpl(new CommuncationHelper()));

			// The progress dialog is not dismissed before the cart request, because that request
			// shows it again. It is closed in onCartByMemberSuccess, in the cart error
			// callbacks, or here when the network is unavailable.
			if(Util.checkNetworkStatus(EquipmentActivityNewImpl.this)){
				App.getInstance().showProgressDialog("Loading..", EquipmentActivityNewImpl.this, false);
				// The cart is fetched for the group exercise module; onCartByMemberSuccess then
				// picks the next screen.
				mCartByMemberPresenterImpl.getCartByMemberPresenter("GRX_Group_Exercise");
			} else {
				App.getInstance().dismissProgressDialog();
			}
		} else if (mAddGroupxBookingToCartInfo.getUserGuaranteeOption().length() > 0 &&  
				!"NoGuaranteeRequired"
				.equalsIgnoreCase(mAddGroupxBookingToCartInfo
						.getUserGuaranteeOption())) {
			App.getInstance().activities.add(EquipmentActivityNewImpl.this);
			App.getInstance().dismissProgressDialog();
			// Unlike the booked and cart branches, this one does not call finish, so going back
			// returns to this screen.
			moveToCardOnFIle(mAddGroupxBookingToCartInfo.getUserGuaranteeOption());
		} else {
			App.getInstance().dismissProgressDialog();
		}
	}

	/**
	 * Passes on to the guarantee screen the same booking fields that callAPI sends, plus the class
	 * name, category and time.
	 */
	private void moveToCardOnFIle(String strGuarantyOption) {
		Intent mCard = new Intent(EquipmentActivityNewImpl.this, CardOnFileCCGuranteeActivity.class);
		mCard.putExtra("CCGuaranty", strGuarantyOption);
		mCard.putExtra("ScheduleId", scheduleId);
		mCard.putExtra("GetMemberID", mGroupExerciseMember.getMemberId());
		mCard.putExtra("FeeApplicable",mGroupExerciseMember.isFeeApplicable());
		mCard.putExtra("BlockReservationID", blockreservationid);
		mCard.putExtra("IsEquipmentRequired",mGroupExerciseMember.isEquipmentRequired());
		mCard.putExtra("EquipmentID",equipmentID);
		mCard.putExtra("IsSelected",mGroupExerciseMember.isSelected());
		mCard.putExtra("Relationship", mGroupExerciseMember.getRelationship());
		mCard.putExtra("iswaitlist", iswaitlist);
		mCard.putExtra("GUID",serviceGuids);
		mCard.putExtra("Module","Classes");

		mCard.putExtra("Category", classInfo);
		mCard.putExtra("ProgramName", classType);
		mCard.putExtra("timeExpected", classTime);
		startActivity(mCard);

	}

	@Override
	public void onResponseFailedGroupxBookingtoCart() {
		App.getInstance().dismissProgressDialog();

	}

	@Override
	public void showNonEligibilityMessage(String string) {
		App.getInstance().dismissProgressDialog();
		if ( string != null) {
			equipmentDialog.showDialogCustom(0, R.string.lbl_dialog_title,string, android.R.string.ok,-1, 0, -1); 
		}


	}

	@Override
	public void onCartByMemberSuccess(GetCartByMemberResponse getCartByMemberResponse) {

		App.getInstance().dismissProgressDialog();

		// A non-empty cart amount opens the payment step with the amount, tax and site. A null
		// response or an empty amount opens the order summary with amount "0". Both paths close
		// this screen.
		if (getCartByMemberResponse != null && getCartByMemberResponse.getMemberCartList().getAmount().length() > 0 ) {

			App.getInstance().activities.add(EquipmentActivityNewImpl.this);
			Intent mBooking = new Intent(EquipmentActivityNewImpl.this, BookingProcessActivity.class);
			mBooking.putExtra("TotalAmount", getCartByMemberResponse.getMemberCartList().getAmount());
			mBooking.putExtra("Tax", getCartByMemberResponse.getMemberCartList().getTax());
			mBooking.putExtra("SiteID", getCartByMemberResponse.getMemberCartList().getSiteId());
			mBooking.putExtra("ProgramName", classType);
			mBooking.putExtra("timeExpected", classTime);
			startActivity(mBooking);
			finish();
		}else {
			App.getInstance().activities.add(EquipmentActivityNewImpl.this);
			Intent mSummary = new Intent(EquipmentActivityNewImpl.this, OrderSummaryActivity.class);
			mSummary.putExtra("TotalAmount", "0");
			mSummary.putExtra("ProgramName", classType);
			mSummary.putExtra("timeExpected", classTime);
			startActivity(mSummary);
			finish();
		}
	}

	@Override
	public void onDeviceBackPressed() {
		
	}

}
