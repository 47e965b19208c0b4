/*
 * Lets the user pick which member attends a group exercise class, then routes the booking to the
 * next screen. onCreate reads the class details from the launching intent and asks a presenter for
 * the member list. getBuddyListForClasses fills the list with each member's eligibility and
 * remembers the preselected member. The Next button then sends the booking to the cart, or asks
 * for the equipment list first when equipment is needed. The cart result leads to an order
 * summary, a cart total, or a card-guarantee screen, and dialog result codes drive a separate
 * series-purchase prompt.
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

import com.fensaro.vanguard.R;
import com.fensaro.vanguard.app.App;
import com.fensaro.vanguard.comm.CommuncationHelper;
import com.fensaro.vanguard.data.ClassEmailDataItems;
import com.fensaro.vanguard.data.ProgramCalenderItems;
import com.fensaro.vanguard.data.ReservationModelItems;
import com.fensaro.vanguard.data.SearchReservationsModelItems;
import com.fensaro.vanguard.dataobjects.transfer.AddGroupxBookingToCartInfo;
import com.fensaro.vanguard.dataobjects.transfer.Equipment;
import com.fensaro.vanguard.dataobjects.transfer.GetCartByMemberResponse;
import com.fensaro.vanguard.dataobjects.transfer.GroupExerciseMember;
import com.fensaro.vanguard.framework.Util;
import com.fensaro.vanguard.presenter.AddGroupxMemberBookingToCartPresenterImpl;
import com.fensaro.vanguard.presenter.AddParticipantClassesPresenterImpl;
import com.fensaro.vanguard.presenter.EquipmentPresenterImpl;
import com.fensaro.vanguard.presenter.GetCartByMemberPresenterImpl;
import com.fensaro.vanguard.services.AddGroupxMemberBookingToCartServiceInteractorImpl;
import com.fensaro.vanguard.services.AddParticipantClassesInteractorImpl;
import com.fensaro.vanguard.services.EquipmentServiceInteractorImpl;
import com.fensaro.vanguard.services.GetCartByMemberInteractorImpl;
import com.fensaro.vanguard.ui.adapter.MemberAdapter;
import com.fensaro.vanguard.ui.viewlisteners.AddGroupxBookingtoCartView;
import com.fensaro.vanguard.ui.viewlisteners.AddParticipantClassesView;
import com.fensaro.vanguard.ui.viewlisteners.EquipmentView;
import com.fensaro.vanguard.ui.viewlisteners.GetCartByMemberView;
import com.fensaro.vanguard.ui.widget.CustomDialog;
import com.fensaro.vanguard.whitelabel.DynamicWhiteLabelColor;
import com.fensaro.vanguard.whitelabel.SetBackgroundImageTask;

import java.net.URL;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Implements the presenters' view interfaces, so each network result comes straight back to this
 * activity. Most result callbacks dismiss the app-wide progress dialog opened before the request.
 */
public class AddParticipantActivity extends Activity implements
		CustomDialog.OnDialogActionListener, View.OnClickListener,
		AddParticipantClassesView, AddGroupxBookingtoCartView, EquipmentView,
		GetCartByMemberView {
	/**
	 * Class details taken from the launching intent and passed on unchanged to whichever screen
	 * comes next.
	 */
	private String classInfo, classTime, classType;
	private List<GroupExerciseMember> memberList = new ArrayList<GroupExerciseMember>();
	private String scheduleId;
	private String memberFee;
	private String paymentRequiredAt;
	private CustomDialog classDialog;
	private MemberAdapter searchMemberAdapter;
	/**
	 * Row index of the chosen member. A tap sets it, and so does the member the server marks as
	 * selected; the series-exception check reads it.
	 */
	private int selectedPos;
	/**
	 * msg holds the non-eligibility message of the last ineligible member in list order.
	 * blockreservationid holds the last non-zero reservation id.
	 */
	private String msg, blockreservationid;
	/**
	 * Set by the Next button to the row that is both eligible and selected in the adapter; the
	 * equipment and guarantee screens read it.
	 */
	protected GroupExerciseMember mGroupExerciseMember;
	protected View lastView;
	private boolean isSelected;
	/**
	 * memberID and the fields below are copied from the member the server returned as selected.
	 * The guarantee hand-off uses them when Next was not pressed, and so does dialog code
	 * 10000001.
	 */
	private String memberID;
	private boolean iswaitlist;
	private boolean isFeeApplicable;
	private AddGroupxMemberBookingToCartPresenterImpl addgroupxmemberbookingcartpresenterimpl;
	/**
	 * isclicked is true once Next is pressed. onAddGroupxBookingtoCartSuccess checks it to choose
	 * between mGroupExerciseMember and the copied fields.
	 */
	private boolean isSSOnly, isEquipmentRequired, isclicked;
	/**
	 * Series-session count from the intent. When it is zero or less on a series-only class that is
	 * not a waitlist, the purchase prompt appears.
	 */
	private int mSSCount;
	private String equipment;
	private String scheduleGuid;
	private String serviceGuids, relationship;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Built first, because both the Next button and the dialog callbacks send cart requests
		// through this one presenter.
		addgroupxmemberbookingcartpresenterimpl = new AddGroupxMemberBookingToCartPresenterImpl(
				this,new AddGroupxMemberBookingToCartServiceInteractorImpl(
						new CommuncationHelper()));

		setContentView(R.layout.activity_member_selection);
		// Must run after setContentView, since it looks up views in the inflated layout.
		this.setwhiteLabelColor();
		getActionBar().setDisplayHomeAsUpEnabled(true);

		// Created up front so classDialog is never null before any callback replaces it.
		classDialog = new CustomDialog(this);
		initView();
		// The launching screen supplies these keys. A missing string key reads as null, and a
		// missing int or boolean key reads as 0 or false.
		Bundle bundle = getIntent().getExtras();
		scheduleId = bundle.getString("ScheduleId");
		memberFee = bundle.getString("memberFee");
		paymentRequiredAt = bundle.getString("PaymentRequiredAt");
		serviceGuids =  bundle.getString("GUID");
		classInfo = bundle.getString("Category");
		classTime = bundle.getString("timeExpected");
		classType = bundle.getString("ProgramName");
		mSSCount = bundle.getInt("SSCount");
		isSSOnly = bundle.getBoolean("SSOnly");
		iswaitlist = bundle.getBoolean("iswaitlist");
		scheduleGuid = bundle.getString("ScheduleGuid");
		AddParticipantClassesPresenterImpl addpresent = new AddParticipantClassesPresenterImpl(
				this,new AddParticipantClassesInteractorImpl(
						new CommuncationHelper()));
		// The member list is requested only when the network is up; otherwise the list stays empty
		// and no message is shown.
		if (Util.checkNetworkStatus(this)) {
			App.getInstance().showProgressDialog("Loading..", this, false);
			addpresent.getBlockGroupXForFamilyMember(scheduleId, iswaitlist);
		}

	}
	
	@Override
	protected void onRestoreInstanceState(Bundle savedInstanceState) {
		super.onRestoreInstanceState(savedInstanceState);
		Util.restartApp(this);
		finish();
	}

	private void setwhiteLabelColor() {
		RelativeLayout activity_member_selection = (RelativeLayout) findViewById(R.id.parent_relative);
		SetBackgroundImageTask setBackgroundImageTask = new SetBackgroundImageTask(
				activity_member_selection);
		// The task gets an empty URL array, so its arguments carry no address.
		setBackgroundImageTask.execute(new URL[0]);
		// actionbar
		getActionBar().setBackgroundDrawable(
				new ColorDrawable(Color.parseColor(DynamicWhiteLabelColor
						.getPrimaryBG())));
		// The title is an HTML font tag so the white-label text colour applies to the action bar
		// title.
		getActionBar()
				.setTitle(
						Html.fromHtml("<font color='"
								+ DynamicWhiteLabelColor.getPrimaryTextColor()
								+ "'>BOOKING PROCESS</font>"));

		findViewById(R.id.desc).setBackgroundColor(
				Color.parseColor(DynamicWhiteLabelColor.getAccentBG()));

		((TextView) findViewById(R.id.desc)).setTextColor(Color
				.parseColor(DynamicWhiteLabelColor.getAccentTextColor()));

		Button whitelabelbutton = (Button) findViewById(R.id.btn_next);

		whitelabelbutton.setTextColor(Color
				.parseColor(DynamicWhiteLabelColor.getSecondaryTextColor()));

		whitelabelbutton.setBackgroundColor(Color
				.parseColor(DynamicWhiteLabelColor.getSecondaryBG()));

	}

	private void initView() {
		ListView lv_members = (ListView) findViewById(R.id.lv_members);
		searchMemberAdapter = new MemberAdapter(this, R.layout.row_equipment,
				new ArrayList<GroupExerciseMember>());
		lv_members.setAdapter(searchMemberAdapter);
		// Single choice, so at most one member is highlighted at a time.
		lv_members.setChoiceMode(ListView.CHOICE_MODE_SINGLE);
		this.setOnclickLIst(lv_members);
		((Button) findViewById(R.id.btn_next)).setOnClickListener(this);
	}

	private void setOnclickLIst(ListView lv_members) {

		lv_members.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> a, View v, int position,
					long id) {
				// Updated even when the tapped row is ineligible.
				selectedPos = position;
				String FirstName = memberList.get(position).getMemberName();

				MemberAdapter adapter = (MemberAdapter) a.getAdapter();

				// The adapter's checked map stores eligibility (see getBuddyListForClasses). An
				// eligible row becomes the selection; an ineligible row shows msg instead.
				if (adapter.getCheckedItems().get(position)) {
					adapter.setSelectedPosition(position);
					adapter.setCheckedItem(position);
					adapter.notifyDataSetChanged();

				} else {
					classDialog = new CustomDialog(
							AddParticipantActivity.this);
					// Puts the tapped member's name into the server message. For example, with
					// FirstName "Ana" the text reads "Ana's membership type is not allowed".
					if (msg.contains("Participant\ufffds membership type is not allowed")) {
						String message = msg.replaceAll(
								"Participant\ufffds", FirstName + "'s");
						// Code 50001 matches no case in actionOnOK or actionOnCancel, so closing
						// this dialog triggers nothing else.
						classDialog.showOkDialog(0, 0, message,
								R.string.tv_ss_ok, 0, 50001, 0);
					} else {
						classDialog.showOkDialog(0, 0, msg,
								R.string.tv_ss_ok, 0, 50001, 0);
					}
				}
			}
		});
	}

	@Override
	public void getBuddyListForClasses(List<GroupExerciseMember> buddyList) {
		// Maps row index to eligibility; the adapter and the Next button treat true as selectable.
		HashMap<Integer, Boolean> checkedItems = new HashMap<Integer, Boolean>();
		searchMemberAdapter.clear();
		memberList.clear();
		// memberList now points at the presenter's list, so later lookups by row index line up
		// with the adapter rows.
		memberList = buddyList;
		for (int i = 0; i < buddyList.size(); i++) {
			// Each non-zero id overwrites the last, so the id from the last such member in list
			// order is kept.
			if (Integer.parseInt(buddyList.get(i).getReservationId()) != 0)
				blockreservationid = buddyList.get(i).getReservationId();
			if (buddyList.get(i).isMemberEligible())
				checkedItems.put(i, true);
			else
				checkedItems.put(i, false);
			if (buddyList.get(i).isMemberEligible())
				;
			else {
				// Overwritten for each ineligible member, so only the last message stays. If every
				// member is eligible, msg keeps its earlier value.
				msg = buddyList.get(i).getNonEligibilityMessage();
			}
			// The selected member's details are copied so a booking can go ahead without a Next
			// tap; if several are selected, the last one wins.
			if (buddyList.get(i).isSelected()) {
				memberID = buddyList.get(i).getMemberId();
				isFeeApplicable = buddyList.get(i).isFeeApplicable();
				isSelected = buddyList.get(i).isSelected();
				relationship = buddyList.get(i).getRelationship();
				isEquipmentRequired = buddyList.get(i).isEquipmentRequired();
				equipment = buddyList.get(i).getEquipmentId();
				ClassEmailDataItems.getInstance().setMemberId(memberID);
				selectedPos = i;
			}
		}
		if (buddyList != null && !buddyList.isEmpty()) {
			Log.d("CSI", "buddy list size" + buddyList.size());
			// The eligibility map is set before the items are added, so the rows draw with the
			// right checked state.
			searchMemberAdapter.setHashMap(checkedItems);
			searchMemberAdapter.addAll(buddyList);
			searchMemberAdapter.notifyDataSetChanged();
		}
		App.getInstance().dismissProgressDialog();
		// Series-only class, no sessions left, not a waitlist: the user is offered a series
		// purchase before booking.
		if (mSSCount <= 0 && !iswaitlist && isSSOnly) {
			classDialog = new CustomDialog(this);
			// With Booking payment and a series-sales exception, the buttons give codes 100001
			// (cancel and close) and 100002. Otherwise they give 10000001 (book anyway with the
			// copied member) and 10000002.
			if("Booking".equals(paymentRequiredAt) && memberList.get(selectedPos).isSeriesSalesException()) {
				classDialog.showDialogCustom(0, R.string.tv_ss_header1,
					getString(R.string.tv_ss_msg_1), R.string.tv_ss_cancel, R.string.tv_ss_puchase, 100001, 100002);
			}else {
				classDialog.showDialogCustom(0, R.string.tv_ss_header1,
					getString(R.string.tv_ss_msg_1), R.string.tv_ss_countinue, R.string.tv_ss_puchase, 10000001, 10000002);
			}
		}

	}

	@Override
	public void onNetworkErrorBuddyListClasses() {
		App.getInstance().dismissProgressDialog();

	}

	@Override
	public void showErrorMessageBuddyListClasses(String error) {
		App.getInstance().dismissProgressDialog();
		if (error != null) {
			classDialog = new CustomDialog(this);
			classDialog.showDialogCustom(0, R.string.lbl_dialog_title, error,
					android.R.string.ok, -1, 0, -1);
		}
	}

	@Override
	public void onAddParticipantClassesFail() {
		App.getInstance().dismissProgressDialog();

	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.btn_next:
			isclicked = true;
			// Registers this activity in the app-wide activities list before moving on.
			App.getInstance().activities.add(this);
			HashMap<Integer, Boolean> isMemberChecked = searchMemberAdapter
					.getCheckedItems();
			int checkedPosition = searchMemberAdapter.getSelectedPosition();
			// Marks the flow as coming from classes for later screens.
			ProgramCalenderItems.getInstance().setModuleFrom("Class");
			if (!isMemberChecked.isEmpty()) {
				// Scans the map's index keys from 0 up. Example: map {0:true, 1:false, 2:true}
				// with selected position 2 picks row 2; selected position 1 picks nothing, since
				// row 1 is ineligible.
				for (int i = 0; i < isMemberChecked.size(); i++) {
					if (isMemberChecked.get(i) && checkedPosition==i) {
						mGroupExerciseMember = new GroupExerciseMember();
						mGroupExerciseMember = (GroupExerciseMember) searchMemberAdapter
								.getItem(i);
						Log.d("CSI",
								"buddy item is "
										+ mGroupExerciseMember.getMemberName());
					}

				}
				// No eligible selected row was found, so the eligibility message is shown. The
				// placeholder is filled with the first member's name, not the tapped one.
				if (mGroupExerciseMember == null
						|| !mGroupExerciseMember.isMemberEligible()) {
					classDialog = new CustomDialog(this);
					if (msg.contains("Participant\ufffds membership type is not allowed")) {
						String FirstName = memberList.get(0).getMemberName();
						String message = msg.replaceAll(
								"Participant\ufffds", FirstName + "'s");
						classDialog.showOkDialog(0, 0, message,
								R.string.tv_ss_ok, 0, 50001, 0);
					} else {
						classDialog.showOkDialog(0, 0, msg,
								R.string.tv_ss_ok, 0, 50001, 0);
					}
				} else if (iswaitlist) {
					if (Util.checkNetworkStatus(this)) {
						App.getInstance().showProgressDialog("Loading..", this,
								false);
						addgroupxmemberbookingcartpresenterimpl
								.addBookingToCartInfo(
										scheduleId,
										mGroupExerciseMember.getMemberId(),
										mGroupExerciseMember.isFeeApplicable(),
										blockreservationid,
										false,
										"",
										mGroupExerciseMember.isSelected(),
										mGroupExerciseMember.getRelationship(),
										blockreservationid, false, iswaitlist,
										true, 0, false);
					}
				} else {
					// Stored for the equipment and later booking screens.
					SearchReservationsModelItems.getInstance()
							.setCurrentParticipant(mGroupExerciseMember);
					// Equipment must be chosen first; the cart request is sent from the equipment
					// screen after onSuccess opens it.
					if (mGroupExerciseMember.isEquipmentRequired()) {
						if (Util.checkNetworkStatus(this)) {
							App.getInstance().activities.add(this);
							App.getInstance().showProgressDialog("Loading..",
									this, false);
							EquipmentPresenterImpl eqPresenter = new EquipmentPresenterImpl(
									new EquipmentServiceInteractorImpl(
											new CommuncationHelper()), this);
							eqPresenter.getEquipmentList(scheduleId);
						}
					} else if (Util.checkNetworkStatus(this)) {
						App.getInstance().showProgressDialog("Loading..", this,
								false);
						// Four branches by series-only flag and payment timing all send the same
						// request. The series-only ones send it only when mSSCount > 0, and a
						// payment timing other than Booking, Billing or CheckIn sends nothing.
						if (isSSOnly
								&& "Booking".equalsIgnoreCase(paymentRequiredAt)) {
							if (mSSCount > 0)
								addgroupxmemberbookingcartpresenterimpl
										.addBookingToCartInfo(
												scheduleId,
												mGroupExerciseMember
														.getMemberId(),
												mGroupExerciseMember
														.isFeeApplicable(),
												blockreservationid,
												false,
												"",
												mGroupExerciseMember
														.isSelected(),
												mGroupExerciseMember
														.getRelationship(),
												blockreservationid, false,
												iswaitlist, false, 0, false);
						} else if (isSSOnly
								&& ("Billing".equalsIgnoreCase(paymentRequiredAt)
								|| "CheckIn".equalsIgnoreCase(paymentRequiredAt))) {
							if (mSSCount > 0)
								addgroupxmemberbookingcartpresenterimpl
										.addBookingToCartInfo(
												scheduleId,
												mGroupExerciseMember
														.getMemberId(),
												mGroupExerciseMember
														.isFeeApplicable(),
												blockreservationid,
												false,
												"",
												mGroupExerciseMember
														.isSelected(),
												mGroupExerciseMember
														.getRelationship(),
												blockreservationid, false,
												iswaitlist, false, 0, false);
						} else if (!isSSOnly
								&& "Booking".equalsIgnoreCase(paymentRequiredAt)) {
							addgroupxmemberbookingcartpresenterimpl
									.addBookingToCartInfo(
											scheduleId,
											mGroupExerciseMember.getMemberId(),
											mGroupExerciseMember
													.isFeeApplicable(),
											blockreservationid, false, "",
											mGroupExerciseMember.isSelected(),
											mGroupExerciseMember
													.getRelationship(),
											blockreservationid, false,
											iswaitlist, false, 0, false);
						} else if (!isSSOnly
								&& ("Billing".equalsIgnoreCase(paymentRequiredAt)
								|| "CheckIn".equalsIgnoreCase(paymentRequiredAt))) {
							addgroupxmemberbookingcartpresenterimpl
									.addBookingToCartInfo(
											scheduleId,
											mGroupExerciseMember.getMemberId(),
											mGroupExerciseMember
													.isFeeApplicable(),
											blockreservationid, false, "",
											mGroupExerciseMember.isSelected(),
											mGroupExerciseMember
													.getRelationship(),
											blockreservationid, false,
											iswaitlist, false, 0, false);
						}
					}
				}
			}
			break;
		default:
			break;
		}
	}

	@Override
	public void onAddGroupxBookingtoCartSuccess(AddGroupxBookingToCartInfo info) {
		App.getInstance().activities.add(this);
		// Booked with nothing to pay, so the order summary opens with a total of "0".
		if (info.isBooked()) {
			App.getInstance().dismissProgressDialog();
			App.getInstance().activities.add(this);
			Intent orderSummaryIntent = new Intent(this, OrderSummaryActivity.class);
			if (iswaitlist) {
				orderSummaryIntent.putExtra("isEnrollinWaitList", iswaitlist);
				orderSummaryIntent.putExtra("siteName", "Class");
			}
			orderSummaryIntent.putExtra("ProgramName", classType);
			orderSummaryIntent.putExtra("timeExpected", classTime);
			orderSummaryIntent.putExtra("TotalAmount", "0");
			startActivity(orderSummaryIntent);
			finish();
		} else if (info.isAddedToCart()) {
			App.getInstance().activities.add(this);
			GetCartByMemberPresenterImpl cartPresenterImpl = new GetCartByMemberPresenterImpl(
					this,new GetCartByMemberInteractorImpl(
							new CommuncationHelper()));
			if (Util.checkNetworkStatus(this)) {
				App.getInstance().showProgressDialog("Loading..", this, false);
				cartPresenterImpl
						.getCartByMemberPresenter("GRX_Group_Exercise");
			}
		} else if (info.getUserGuaranteeOption().length() > 0
				&& !"NoGuaranteeRequired".equalsIgnoreCase(info
						.getUserGuaranteeOption())) {
			// After Next, the member chosen from the list is sent; otherwise the fields copied
			// from the server's selected member are.
			if (isclicked) {
				App.getInstance().activities.add(this);
				// user must have to enter the credit card or select the credit
				// card on file
				Intent intent = new Intent(this,
						CardOnFileCCGuranteeActivity.class);
				intent.putExtra("CCGuaranty", info.getUserGuaranteeOption());
				intent.putExtra("ScheduleId", scheduleId);
				intent.putExtra("GetMemberID", mGroupExerciseMember.getMemberId());
				intent.putExtra("FeeApplicable", mGroupExerciseMember.isFeeApplicable());
				intent.putExtra("BlockReservationID", blockreservationid);
				intent.putExtra("IsEquipmentRequired", mGroupExerciseMember.isEquipmentRequired());
				intent.putExtra("EquipmentID", mGroupExerciseMember.getEquipmentId());
				intent.putExtra("IsSelected", mGroupExerciseMember.isSelected());
				intent.putExtra("Relationship", mGroupExerciseMember.getRelationship());
				intent.putExtra("iswaitlist", iswaitlist);
				intent.putExtra("GUID", serviceGuids);
				intent.putExtra("Module", "Classes");
				intent.putExtra("Category", classInfo);
				intent.putExtra("ProgramName", classType);
				intent.putExtra("timeExpected", classTime);
				startActivity(intent);
				finish();
			} else {
				App.getInstance().activities.add(this);
				// user must have to enter the credit card or select the credit
				// card on file
				Intent intent = new Intent(this,
						CardOnFileCCGuranteeActivity.class);
				intent.putExtra("CCGuaranty", info.getUserGuaranteeOption());
				intent.putExtra("ScheduleId", scheduleId);
				intent.putExtra("GetMemberID", memberID);
				intent.putExtra("FeeApplicable", isFeeApplicable);
				intent.putExtra("BlockReservationID", blockreservationid);
				// Equipment extras are added only when required, so the guarantee screen sees
				// false or absent otherwise.
				if (isEquipmentRequired) {
					intent.putExtra("IsEquipmentRequired",
							isEquipmentRequired);
					intent.putExtra("EquipmentID", equipment);
				}
				intent.putExtra("IsSelected", isSelected);
				intent.putExtra("Relationship", relationship);
				intent.putExtra("iswaitlist", iswaitlist);
				intent.putExtra("GUID", serviceGuids);
				intent.putExtra("Module", "Classes");
				intent.putExtra("Category", classInfo);
				intent.putExtra("ProgramName", classType);
				intent.putExtra("timeExpected", classTime);
				startActivity(intent);
				finish();
			}
		}

	}

	@Override
	public void onSuccess(ArrayList<Equipment> response) {
		App.getInstance().dismissProgressDialog();
		// clear the data from previous call
		ReservationModelItems.getInstance().getEqList().clear();
		// An empty or null list leaves the user on this screen with no message.
		if (response != null && !response.isEmpty()) {
			ReservationModelItems.getInstance().setEqList(response);
			App.getInstance().activities.add(this);
			startActivity(this.setIntent());
			finish();
		}

	}

	/**
	 * Bundles the class and series state so the equipment screen can send the cart request itself.
	 */
	private Intent setIntent() {
		Intent eqIntent = new Intent(this, EquipmentActivityNewImpl.class);
		eqIntent.putExtra("ScheduleId", scheduleId);
		eqIntent.putExtra("memberFee", memberFee);
		eqIntent.putExtra("PaymentRequiredAt", paymentRequiredAt);
		eqIntent.putExtra("iswaitlist", iswaitlist);
		eqIntent.putExtra("isSSOnly", isSSOnly);
		eqIntent.putExtra("SSCount", mSSCount);
		eqIntent.putExtra("blockreservationid", blockreservationid);
		eqIntent.putExtra("ScheduleGuid", scheduleGuid);
		eqIntent.putExtra("GUID", serviceGuids);
		eqIntent.putExtra("Category", classInfo);
		eqIntent.putExtra("ProgramName", classType);
		eqIntent.putExtra("timeExpected", classTime);
		// mGroupExerciseMember is set here, because this method is only reached through the Next
		// button's equipment branch.
		eqIntent.putExtra("EquipmentRequired", mGroupExerciseMember.isEquipmentRequired());
		return eqIntent;
	}

	@Override
	public void onNetworkError() {
		App.getInstance().dismissProgressDialog();

	}

	@Override
	public void showErrorMessage(String error) {
		App.getInstance().dismissProgressDialog();
		if (error != null) {
			classDialog = new CustomDialog(this);
			classDialog.showDialogCustom(0, R.string.lbl_dialog_title, error,
					android.R.string.ok, -1, 0, -1);
		}
	}

	@Override
	public void showClassesErrorMessage(String error) {
		App.getInstance().dismissProgressDialog();
		if (error != null) {
			classDialog = new CustomDialog(this);
			classDialog.showDialogCustom(0, R.string.lbl_dialog_title, error,
					android.R.string.ok, -1, 0, -1);
		}
	}

	@Override
	public void onResponseFailed() {
		App.getInstance().dismissProgressDialog();
	}

	@Override
	public void onCartByMemberSuccess(GetCartByMemberResponse cartByMemberResponse) {
		App.getInstance().dismissProgressDialog();
		if (cartByMemberResponse != null
				&& cartByMemberResponse.getMemberCartList().getAmount()
						.length() > 0) {
			App.getInstance().activities.add(this);
			Intent intent = new Intent(this, BookingProcessActivity.class);
			intent.putExtra("TotalAmount", cartByMemberResponse
					.getMemberCartList().getAmount());
			intent.putExtra("Tax", cartByMemberResponse.getMemberCartList()
					.getTax());
			intent.putExtra("SiteID", cartByMemberResponse.getMemberCartList()
					.getSiteId());
			intent.putExtra("ProgramName", classType);
			intent.putExtra("timeExpected", classTime);
			startActivity(intent);
		} else {
			App.getInstance().activities.add(this);
			Intent orderSummaryIntent = new Intent(this, OrderSummaryActivity.class);
			orderSummaryIntent.putExtra("TotalAmount", "0");
			orderSummaryIntent.putExtra("ProgramName", classType);
			orderSummaryIntent.putExtra("timeExpected", classTime);
			startActivity(orderSummaryIntent);
		}
	}

	@Override
	public void onNetworkErrorCartByMember() {
		App.getInstance().dismissProgressDialog();

	}

	@Override
	public void showErrorMessageCartByMember(String error) {
		App.getInstance().dismissProgressDialog();
		if (error != null) {
			classDialog = new CustomDialog(this);
			classDialog.showDialogCustom(0, R.string.lbl_dialog_title, error,
					android.R.string.ok, -1, 0, -1);
		}
	}

	@Override
	public void onNetworkErrorGroupxBookReservation() {
		App.getInstance().dismissProgressDialog();

	}

	@Override
	public void showErrorMessageGroupxBookReservation(String error) {
		App.getInstance().dismissProgressDialog();
		if (error != null) {
			classDialog = new CustomDialog(this);
			classDialog.showDialogCustom(0, R.string.lbl_dialog_title, error,
					android.R.string.ok, -1, 0, -1);
		}

	}

	@Override
	public void onResponseFailedGroupxBookingtoCart() {
		App.getInstance().dismissProgressDialog();
	}

	@Override
	public void actionOnCancel(int type) {
		switch (type) {
		// From the second confirmation: the user declined the purchase, so the screen closes.
		case 10003:
			finish();
			break;
		// "Continue" from the first series prompt books the member the server had selected, using
		// the fields copied in getBuddyListForClasses.
		case 10000001:
			if(!isEquipmentRequired) {
				isEquipmentRequired= false;
				equipment= "";
			}
			addgroupxmemberbookingcartpresenterimpl
					.addBookingToCartInfo(
							scheduleId,
							memberID,
							isFeeApplicable,
							blockreservationid,
							isEquipmentRequired,
							equipment,
							isSelected,
							relationship,
							blockreservationid, false,
							iswaitlist, false, 0, false);
			break;
		// Cancel from the series-exception prompt closes the dialog and leaves the screen.
		case 100001:
			classDialog.dismiss();
			finish();
			break;
		default:
			break;
		}
	}

	@Override
	public void actionOnOK(int type) {
		switch (type) {
		// Confirmed purchase opens the series-sales screen.
		case 10004:
			App.getInstance().activities.add(this);
			startIntent();
			break;
		case 100002:
		case 10000002:
			classDialog = new CustomDialog(this);
			classDialog.showDialogCustom(0, R.string.tv_ss_header1,
					getString(R.string.tv_ss_msg_2), R.string.tv_ss_cancel,
					R.string.tv_ss_ok, 10003, 10004);
			break;
		default:
			break;
		}
	}

	/**
	 * Opens the series-sales list for this class's service and closes this screen, so returning
	 * does not show the member list again.
	 */
	private void startIntent() {
		Intent intent = new Intent(this, GetServiceAllSSByMemTypeIdActivity.class);
		intent.putExtra("GUID", serviceGuids);
		intent.putExtra("Module", "Classes");
		intent.putExtra("Category", classInfo);
		intent.putExtra("ProgramName", classType);
		intent.putExtra("timeExpected", classTime);
		startActivity(intent);
		finish();
	}

	@Override
	public void onDeviceBackPressed() {
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		switch (item.getItemId()) {
		case android.R.id.home:
			finish();
			return true;
		}

		return false;
	}

	@Override
	public void showNonEligibilityMessage(String message) {
		App.getInstance().dismissProgressDialog();
		if (message != null) {
			classDialog = new CustomDialog(
					AddParticipantActivity.this);
			classDialog.showDialogCustom(0, R.string.lbl_dialog_title,
					message, android.R.string.ok, -1, 0, -1);
		}
	}
}
