/*
 * Lets a member move an existing booking to a different piece of equipment, drawing every item of
 * the schedule as a tile placed on a screen-sized plan. onCreate reads the schedule and current
 * equipment from the intent and asks EquipmentPresenterImpl for the list. onSuccess takes the tile
 * size and format from the first item and builds the tiles with initUI. Tapping a free tile
 * records it in equipmentID and equipmentName1, and the change button sends it through
 * ChangeEquipmentPresenterImpl. Leaving always sets result 102 with a "MESSAGE" extra: the
 * original name on back or up, the new name after a confirmed change.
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
import com.fensaro.vanguard.dataobjects.transfer.BookReservation;
import com.fensaro.vanguard.dataobjects.transfer.Equipment;
import com.fensaro.vanguard.framework.Util;
import com.fensaro.vanguard.pref.CSIPreferences;
import com.fensaro.vanguard.presenter.ChangeEquipmentPresenterImpl;
import com.fensaro.vanguard.presenter.EquipmentPresenterImpl;
import com.fensaro.vanguard.services.ChangeEquipmentInteractorImpl;
import com.fensaro.vanguard.services.EquipmentServiceInteractorImpl;
import com.fensaro.vanguard.ui.viewlisteners.BookReservationView;
import com.fensaro.vanguard.ui.viewlisteners.EquipmentView;
import com.fensaro.vanguard.ui.widget.CustomDialog;
import com.fensaro.vanguard.utils.BitmapUtils;
import com.fensaro.vanguard.whitelabel.DynamicWhiteLabelColor;
import com.fensaro.vanguard.whitelabel.SetBackgroundImageTask;

import java.net.URL;
import java.util.ArrayList;

public class ChangeEquipmentActivity extends Activity implements View.OnClickListener, CustomDialog.OnDialogActionListener, EquipmentView, BookReservationView{
	
	/**
	 * Read from the intent in onCreate and sent with both the list request and the change request.
	 */
	private String                      scheduleId;
	/**
	 * Stays null until a free tile is tapped; the change button checks it before sending anything.
	 */
	private String                      equipmentID;
	/**
	 * equipmentName is the currently booked item, used to tick its tile and returned unchanged on
	 * back. equipmentName1 is the last tapped item, copied to newSelectedEquip only after the
	 * server confirms.
	 */
	private String						equipmentName, equipmentName1;
	private RelativeLayout				mainLayout;
	private CustomDialog				equipmentDialog;
	/**
	 * Screen size in pixels, read once in onCreate; every tile size and margin is derived from it.
	 */
	private int                     	width, height;
	private int                         equipmentWidth, equipmentHeight;
	/**
	 * lastView is the highlighted tile and lastPosition its parsed eqId; -1 means nothing has been
	 * selected yet.
	 */
	protected View 					    lastView;
	private int 						lastPosition	   = -1;
	/**
	 * These four are copied from the first list item in onSuccess and apply to every tile.
	 */
	private boolean                     isUseFixedFormat;
	private int textSize, textTitle, textBG;
	private ArrayList<Equipment>			eqList				= new ArrayList<Equipment>();
	private CSIPreferences				csiPreferences;
	/**
	 * Filled only when a change succeeds, so the result after the success dialog carries the new
	 * name.
	 */
	private String                      newSelectedEquip   =  "";

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_change_equipment);
		// Must follow setContentView because it looks up views and attaches the change button
		// listener.
		setwhiteLabelColor();
		csiPreferences = new CSIPreferences(this);
		equipmentDialog = new CustomDialog(ChangeEquipmentActivity.this); 
		Bundle bundle = getIntent().getExtras();
		scheduleId= bundle.getString("ScheduleId");
		equipmentName= bundle.getString("EquipmentName");
		Display display = getWindowManager().getDefaultDisplay();
		Point size = new Point();
		display.getSize(size);
		width = size.x;
		height = size.y;
		// The presenter gets this activity as its view, so its results arrive through the
		// EquipmentView callbacks below.
		EquipmentPresenterImpl presenterImpl =new EquipmentPresenterImpl(new EquipmentServiceInteractorImpl(new CommuncationHelper()), ChangeEquipmentActivity.this);
		// Without a network no request is made and no progress dialog is shown, so the plan stays
		// empty.
		if(Util.checkNetworkStatus(ChangeEquipmentActivity.this)){
			App.getInstance().showProgressDialog("Loading..", ChangeEquipmentActivity.this, false);
			presenterImpl.getEquipmentList(scheduleId);
		}	
	}
	
	@Override
	protected void onRestoreInstanceState(Bundle savedInstanceState) {
		super.onRestoreInstanceState(savedInstanceState);
		// State restored after the process was killed is not rebuilt here: the app is restarted
		// and this instance is closed.
		Util.restartApp(this);
		this.finish();
	}
	
	@SuppressWarnings("deprecation")
	@SuppressLint("NewApi")
	private void setwhiteLabelColor() {
		getActionBar().setDisplayHomeAsUpEnabled(true);

		RelativeLayout relativelayout = (RelativeLayout) findViewById(R.id.parent_relative);
		SetBackgroundImageTask setBackgroundImageTask = new SetBackgroundImageTask(
				relativelayout);
		// Loads the background image into parent_relative asynchronously; onDestroy clears it
		// again.
		setBackgroundImageTask
		.execute(new URL[0]);

		// Color.parseColor throws IllegalArgumentException if a white-label colour string is not a
		// valid colour.
		getActionBar().setBackgroundDrawable(
				new ColorDrawable(Color
						.parseColor(DynamicWhiteLabelColor
								.getPrimaryBG())));
		getActionBar().setTitle(
				Html.fromHtml("<font color='"
						+ DynamicWhiteLabelColor.getPrimaryTextColor()
						+ "'>CHANGE EQUIPMENT</font>"));
		findViewById(R.id.desc).setBackgroundColor(Color.parseColor(DynamicWhiteLabelColor.getAccentBG()));
		TextView tvReservedFor = (TextView)findViewById(R.id.desc);
		Button btChangeEquipmentButton = (Button)findViewById(R.id.btn_change);
		tvReservedFor.setTextColor(Color.parseColor(DynamicWhiteLabelColor.getAccentTextColor()));
		btChangeEquipmentButton.setTextColor(Color.parseColor(DynamicWhiteLabelColor.getSecondaryTextColor()));
		btChangeEquipmentButton.setBackgroundColor(Color.parseColor(DynamicWhiteLabelColor.getSecondaryBG()));
		// The change button is handled by this activity's own onClick.
		btChangeEquipmentButton.setOnClickListener(this);

	
	}

	/**
	 * This method is used to initialize the Equipment screen Ui elements.
	 */
	@SuppressLint("NewApi")
	@SuppressWarnings("deprecation")
	private void initUI(int eqWidth, int eqHeight){
		mainLayout = (RelativeLayout)findViewById(R.id.rl_plotting);
		int eqListSize = eqList.size();
		// One layout is inflated per item, and each is placed on rl_plotting purely by left and
		// top margins.
		for (int i = 0; i <eqListSize; i++) {
			LayoutInflater inflater = (LayoutInflater) this.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
					eqWidth, eqHeight);
			RelativeLayout eqLayout = (RelativeLayout)inflater.inflate(R.layout.equipment_change_layout, null);
			// Coordinates are scaled to a percentage, then to screen pixels, with integer division
			// at each step. Example: xPos 306 gives 306*100/612 = 50, and on a 1080-pixel-wide
			// screen leftMargin = 50*1080/100 = 540.
			int xPos = (eqList.get(i).getxPos() * 100) / 612;
			int yPos = (eqList.get(i).getyPos() * 100) / 1012;
			params.leftMargin = (xPos * width)/100;
			params.topMargin = (yPos * height)/100;
			ImageView iv_eq = (ImageView)eqLayout.findViewById(R.id.iv_eq);
			final TextView desc = (TextView)eqLayout.findViewById(R.id.desc);
			//set TextSize also
			desc.setTextSize(textSize);
			LinearLayout ll_usefixformat = (LinearLayout)eqLayout.findViewById(R.id.ll_usefixformat);
			final TextView tvTitle = (TextView)eqLayout.findViewById(R.id.tv_usefix);
			TextView tvBG = (TextView)eqLayout.findViewById(R.id.tv_usefixformat);
			// Fixed format shows the two text views instead of the image and description, and uses
			// the textTitle and textBG sizes.
			if (isUseFixedFormat) {
				ll_usefixformat.setVisibility(View.VISIBLE);
				iv_eq.setVisibility(View.GONE);
				desc.setVisibility(View.GONE);
				tvTitle.setTextSize(textTitle);
				tvBG.setTextSize(textBG);
				if (eqList.get(i).getEquipmentName() != null) {
					// Only the first two space-separated words are used. "Bike 12" shows "Bike" as
					// the title and "12" in the larger view. "Bike" alone, or "Bike  12" with two
					// spaces (second part empty), hides the title and shows "Bike" in the larger
					// view.
					String[] separated = eqList.get(i).getEquipmentName().split(" ");
					String eqTitle = separated[0];
					String eqBGName = separated.length > 1 ? separated[1] : null;
					if (eqBGName != null && !eqBGName.isEmpty()) {
						tvTitle.setVisibility(View.VISIBLE);
						tvTitle.setText(eqTitle);
						tvBG.setText(eqBGName);
					} else {
						tvTitle.setVisibility(View.GONE);
						tvBG.setText(eqTitle);
					}
				} else {
					// Even in fixed format, an item without a name falls back to the image layout.
					ll_usefixformat.setVisibility(View.GONE);
					iv_eq.setVisibility(View.VISIBLE);
					desc.setVisibility(View.VISIBLE);
					// The image arrives as a Base64 string; it is decoded and downsampled to the
					// tile size.
					byte[] eqImageString = android.util.Base64.decode(eqList.get(i).getImage(), android.util.Base64.DEFAULT);
					iv_eq.setImageBitmap(BitmapUtils.decodeSampledBitmapFromResource(eqImageString, eqWidth, eqHeight));
				}
			} else {
				ll_usefixformat.setVisibility(View.GONE);
				iv_eq.setVisibility(View.VISIBLE);
				desc.setVisibility(View.VISIBLE);
				byte[] eqImageString = android.util.Base64.decode(eqList.get(i).getImage(), android.util.Base64.DEFAULT);
				iv_eq.setImageBitmap(BitmapUtils.decodeSampledBitmapFromResource(eqImageString, eqWidth, eqHeight));
				if (eqList.get(i).getEquipmentName() != null) {
					desc.setText(eqList.get(i).getEquipmentName());
				} else {
					desc.setText("");
				}
			}
			View backgroundView = eqLayout.findViewById(R.id.vw_blurred);
			ImageView iv_check = (ImageView)eqLayout.findViewById(R.id.iv_check);
			// Booked items (value 1) get the dark vw_blurred overlay and reduced alpha. A booked
			// item whose name equals the current booking instead gets the check icon and no
			// overlay.
			if (eqList.get(i).isBooked()  == 1) {
				backgroundView.setBackgroundColor(Color.parseColor("#4D000000"));
				backgroundView.setVisibility(View.VISIBLE);
				eqLayout.setAlpha(0.8f);
				if (eqList.get(i).getEquipmentName() != null) {
					if (eqList.get(i).getEquipmentName()
							.equals(equipmentName)) {
						tvBG.setTextColor(Color.parseColor("#4D000000"));
						iv_check.setVisibility(View.VISIBLE);
						backgroundView.setVisibility(View.INVISIBLE);
						eqLayout.setAlpha(0.8f);
					} else {
						iv_check.setVisibility(View.GONE);
					}
				}
			} else {
				backgroundView.setVisibility(View.INVISIBLE);
			}
			RelativeLayout rlEq = (RelativeLayout)eqLayout.findViewById(R.id.rl_equp);
			// The Equipment object rides on the tag so the click handler can read it without an
			// index.
			rlEq.setTag(eqList.get(i));
			
			mainLayout.addView(eqLayout, params);
			// The listener is on the inner rl_equp view, so the v in the handler is that view, and
			// vw_blurred is looked up beneath it.
			setOnClick(rlEq);
		}
	}
	
	/**
	 * This method is used to perform the click operation when equipment is selected.
	 *@param rlEq the equipment layout
	 */
	private void setOnClick(RelativeLayout rlEq) {
		rlEq.setOnClickListener(new View.OnClickListener() {
			
			@Override
				public void onClick(View v) {
					Equipment equipment = (Equipment) v.getTag();
					// Booked items and items without an id ignore taps.
					if (equipment.getEqId() != null && equipment.isBooked() != 1) {
						// The id must parse as an int; it is compared with lastPosition to detect
						// a repeat tap.
						int eqId = Integer.parseInt(equipment.getEqId());
						
						// Tapping the already selected tile changes nothing.
						if (lastPosition == eqId) {
							
							return;
						}
						
						if (lastPosition != eqId) {
							if (lastPosition == -1) {
								
								v.findViewById(R.id.vw_blurred).setVisibility(View.VISIBLE);
								lastView = v;
								lastPosition = eqId;
								
							} else {
								// vw_blurred doubles as the selection highlight: it is shown on
								// the new tile and hidden on the previous one.
								v.findViewById(R.id.vw_blurred).setVisibility(View.VISIBLE);
								lastView.findViewById(R.id.vw_blurred).setVisibility(View.GONE);
								lastView = v;
								lastPosition = eqId;
							}
						}
						// Selecting only records the choice; nothing is sent until the change
						// button is pressed.
						equipmentID = equipment.getEqId();
						equipmentName1 = equipment.getEquipmentName();
					}	
				}
		});
	}
	
	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		if (item.getItemId() == android.R.id.home) {
			Intent intent= new Intent();
			// Up navigation returns the original equipment name, as back does.
			intent.putExtra("MESSAGE", equipmentName);
			setResult(102,intent);
			finish();
		  return true;
		}
		return false;

	}
	
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.btn_change:
			// equipmentID is null until a free tile has been tapped.
			if (equipmentID != null) {
				if(Util.checkNetworkStatus(ChangeEquipmentActivity.this)){
					App.getInstance().showProgressDialog("Loading..", ChangeEquipmentActivity.this, false);
					if(Util.checkNetworkStatus(ChangeEquipmentActivity.this)){
						ChangeEquipmentPresenterImpl classesService = new ChangeEquipmentPresenterImpl(new ChangeEquipmentInteractorImpl(new CommuncationHelper()), ChangeEquipmentActivity.this);
						// The member id comes from preferences under "memId"; the reply arrives in
						// the BookReservationView callbacks.
						String memberId = csiPreferences.getString("memId");
						classesService.changeEquipment(scheduleId, memberId, equipmentID);
					}
					
				}	
			} else {
				// Shown when the button is pressed before any free tile was selected.
				equipmentDialog.showDialogCustom(0, R.string.lbl_dialog_title, getString(R.string.tv_equip_error_msg), 
						android.R.string.ok, -1, 0,-1);
			}
			break;
		
		default:
			break;
		}
	}
	@Override
	protected void onDestroy() {
		if (equipmentDialog != null) {
			// A dialog still showing when its activity is destroyed would leak its window.
			if (equipmentDialog.isShowing()) {
				equipmentDialog.cancel();
			}
		}
		@SuppressWarnings("deprecation")
		RelativeLayout relativelayout1 = (RelativeLayout) findViewById(R.id.parent_relative);
		// Drops the background that SetBackgroundImageTask set.
		relativelayout1.setBackgroundResource(0);
		super.onDestroy();
	}
	
	@Override
	public void onBackPressed() {
		if(equipmentDialog != null) {
			if (equipmentDialog.isShowing()) {
				equipmentDialog.cancel();
			}
		}
		// Back returns the original name, even after a successful change that was not closed
		// through the success dialog.
		Intent intent= new Intent();
		intent.putExtra("MESSAGE", equipmentName);
		setResult(102,intent);
		finish();
		super.onBackPressed();
	}
	@Override
	public void onDeviceBackPressed() {
		
	}
	@Override
	public void onSuccess(ArrayList<Equipment> equipment) {
		// Every callback dismisses the progress dialog first, whatever the outcome.
		App.getInstance().dismissProgressDialog();
		eqList = equipment;
		// Format and size are taken from the first item for the whole plan; an empty list
		// leaves the plan empty.
		if (equipment.isEmpty()) {
			return;
		}
		// Example for the sizes below: with size 1 on a 1080x1920 screen, each tile is 1080/8 =
		// 135 by 1920/12 = 160 pixels.
		isUseFixedFormat = equipment.get(0).isUseFixedFormat();
		switch (equipment.get(0).getEquipmentSize()) {
		case 0:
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

		// Any other size value keeps the earlier values of these fields, which are 0 on first
		// load.
		default:
			break;
		}
		initUI(equipmentWidth, equipmentHeight);
	}
	@Override
	public void onNetworkError() {
		// Network and response failures only close the progress dialog; no message is shown.
		App.getInstance().dismissProgressDialog();
		
	}

	@Override
	public void showErrorMessage(String errorMessage) {
		App.getInstance().dismissProgressDialog();
		// A null message only closes the progress dialog.
		if(errorMessage != null) {
			equipmentDialog.showDialogCustom(0, R.string.lbl_dialog_title, errorMessage, 
					android.R.string.ok, -1, 0,-1);
			
		}		
		
	}
	@Override
	public void showClassesErrorMessage(String errorMessage) {
		App.getInstance().dismissProgressDialog();
		if(errorMessage != null) {
			equipmentDialog.showDialogCustom(0, R.string.lbl_dialog_title, errorMessage, 
					android.R.string.ok, -1, 0,-1);
			
		}		
		
	}
	@Override
	public void onResponseFailed() {
		App.getInstance().dismissProgressDialog();
		
	}

	@Override
	public void onBookReservationSuccess(BookReservation bReservation) {
		App.getInstance().dismissProgressDialog();
		// Only a value of "true" (ignoring case) counts as success; anything else just closes the
		// progress dialog.
		if ("true".equalsIgnoreCase(bReservation.getValue())) {
			equipmentDialog.showDialogCustom(0, R.string.lbl_dialog_title, "Equipment changed successfully", 
					android.R.string.ok, -1, 10001, -1);
			newSelectedEquip = equipmentName1;
		}
		
	}

	@Override
	public void onNetworkErrorBookReservation() {
		App.getInstance().dismissProgressDialog();
		
	}

	@Override
	public void showErrorMessageBookReservation(String errorMessage) {
		App.getInstance().dismissProgressDialog();
		if(errorMessage != null) {
			equipmentDialog.showDialogCustom(0, R.string.lbl_dialog_title, errorMessage, 
					android.R.string.ok, -1, 0,-1);
			
		}
	}

	@Override
	public void actionOnCancel(int dialogOptionId) {
		// Only the success dialog ends the activity here, returning the newly chosen name with
		// result 102.
		if(dialogOptionId==10001){
			Intent equipmentIntent= new Intent();
			equipmentIntent.putExtra("MESSAGE", newSelectedEquip);
			setResult(102,equipmentIntent);
			finish();
		}

	}

	@Override
	public void actionOnOK(int dialogOptionId) {
		// OK on the custom dialogs only logs; it neither closes the activity nor sets a result.
		Log.d("CSI", "cancel Clicked");

	}
}
