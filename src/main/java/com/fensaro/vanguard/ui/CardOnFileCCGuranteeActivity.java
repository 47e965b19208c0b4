/*
 * Lets a member pick a card on file to guarantee a class booking, then adds that booking to the
 * cart. onCreate builds the booking presenter, applies the white-label colours, reads the intent
 * extras and, when online, requests the card list. When the cards arrive, the CCGuaranty extra
 * decides which CustomDialog prompt appears, and the numeric codes attached to its buttons are
 * routed by actionOnCancel and actionOnOK. Tapping a row in the inner adapter marks that card,
 * picks either its auto-draft id or its finance id, and calls the booking presenter. A successful
 * booking opens the order summary, and returning from the add-card screen with RESULT_OK reloads
 * the cards without prompting again.
 */
package com.fensaro.vanguard.ui;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.fensaro.vanguard.R;
import com.fensaro.vanguard.app.App;
import com.fensaro.vanguard.comm.CommuncationHelper;
import com.fensaro.vanguard.dataobjects.transfer.AddGroupxBookingToCartInfo;
import com.fensaro.vanguard.dataobjects.transfer.GetCardsOnFile;
import com.fensaro.vanguard.framework.Util;
import com.fensaro.vanguard.pref.CSIPreferences;
import com.fensaro.vanguard.presenter.AddGroupxMemberBookingToCartPresenterImpl;
import com.fensaro.vanguard.presenter.GetCardsOnFilePresenterImpl;
import com.fensaro.vanguard.services.AddGroupxMemberBookingToCartServiceInteractorImpl;
import com.fensaro.vanguard.services.GetCardsOnFileInteractorImpl;
import com.fensaro.vanguard.ui.viewlisteners.AddGroupxBookingtoCartView;
import com.fensaro.vanguard.ui.viewlisteners.GetCardsOnFileView;
import com.fensaro.vanguard.ui.widget.CustomDialog;
import com.fensaro.vanguard.utils.IconHelpers;
import com.fensaro.vanguard.whitelabel.DynamicWhiteLabelColor;
import com.fensaro.vanguard.whitelabel.SetBackgroundImageTask;

import java.net.URL;
import java.util.ArrayList;
import java.util.List;

/**
 * Activity to display the Credit Card information.
 *
 */
public class CardOnFileCCGuranteeActivity extends Activity implements View.OnClickListener,
		CustomDialog.OnDialogActionListener, GetCardsOnFileView, AddGroupxBookingtoCartView {
	private CardOnFileAdapter mCardOnFileAdapter;
	/**
	 * The adapter is given this same list instance, so onCreditCardInfoSuccess refills it in place
	 * rather than replacing it.
	 */
	private List<GetCardsOnFile> cardList = new ArrayList<>();
	private Button mButtonCancel;
	/**
	 * ccGuaranty comes from the "CCGuaranty" extra and selects the prompt shown once the cards
	 * load; the other strings are forwarded unchanged to the booking call.
	 */
	private String ccGuaranty, scheduleId,getMemberID,blockReservationID,equipmentID,relationship;
	private boolean isFeeApplicable = false,isSelected=false,isEquipmentRequired=false,isWaitList=false;
	/**
	 * Both ids are parsed from the most recently tapped card; a positive auto-draft id takes
	 * precedence over the finance id.
	 */
	private int mAutoDraftID;
	private int mFinanceID;
	CSIPreferences prefs;
	private CustomDialog cardOnFileDialog;
	/**
	 * backPressed makes actionOnCancel ignore button codes once the dialog was left with back;
	 * cardAddedRes suppresses the guarantee prompt when the list is reloaded after adding a card.
	 */
	private boolean backPressed, cardAddedRes;
	/**
	 * These values are passed on to the service purchase screen and the order summary screen.
	 */
	private String serviceGuids,classInfo,classType,classTime;
	private AddGroupxMemberBookingToCartPresenterImpl addgroupxmemberbookingcartpresenterimpl;


	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// The presenter is built before any row can be tapped, because every row click goes
		// through it.
		addgroupxmemberbookingcartpresenterimpl = new AddGroupxMemberBookingToCartPresenterImpl(this,
				new AddGroupxMemberBookingToCartServiceInteractorImpl(
						new CommuncationHelper()));

		setContentView(R.layout.activity_card_on_file_cc_gurantee);
		RelativeLayout parentRelative = (RelativeLayout) findViewById(R.id.parent_relative_cc);
		new SetBackgroundImageTask(parentRelative).execute(new URL[0]);
		prefs = new CSIPreferences(App.context);
		getActionBar().setBackgroundDrawable(
				new ColorDrawable(
						Color.parseColor(DynamicWhiteLabelColor.getPrimaryBG())));

		getActionBar().setTitle(
				Html.fromHtml("<font color='"
						+ DynamicWhiteLabelColor.getPrimaryTextColor() + "'>"
						+ "CARD ON FILE" + "</font>"));
		getActionBar().setDisplayHomeAsUpEnabled(true);
		cardOnFileDialog = new CustomDialog(this);
		//Get the credit card information.
		if (Util.checkNetworkStatus(this)) {
			String id = prefs.getString("ParentMemberId");
			// When ParentMemberId holds "-1", the member's own memId is used instead. For example,
			// "-1" with memId "812" requests the cards for "812".
			if (!id.equals("-1"))
				id = prefs.getString("ParentMemberId");
			else id = prefs.getString("memId");
			new GetCardsOnFilePresenterImpl(this,
					new GetCardsOnFileInteractorImpl(new CommuncationHelper()))
					.getCreditCardInfoPresenter(id);
		}
		mButtonCancel = (Button) findViewById(R.id.btn_cancel_cc);
		ListView listView = (ListView) findViewById(R.id.lv_card_list_cc);
		findViewById(R.id.rl_choose_card_cc).setBackgroundColor(Color.parseColor(DynamicWhiteLabelColor.getAccentBG()));
		TextView acionbarText = (TextView) findViewById(R.id.tv_actionbar_choose_card_cc);
		mButtonCancel.setBackgroundColor(Color.parseColor(DynamicWhiteLabelColor.getSecondaryBG()));
		mButtonCancel.setTextColor(Color.parseColor(DynamicWhiteLabelColor.getSecondaryTextColor()));
		acionbarText.setTextColor(Color.parseColor(DynamicWhiteLabelColor.getAccentTextColor()));
		// The activity must be started with extras; a null bundle here, or in getIntentData,
		// throws.
		Bundle bundle=getIntent().getExtras();
		ccGuaranty = bundle.getString("CCGuaranty");
		getIntentData();
		// The adapter and the activity share cardList, so notifyDataSetChanged alone refreshes the
		// rows.
		mCardOnFileAdapter = new CardOnFileAdapter(this, cardList);
		listView.setAdapter(mCardOnFileAdapter);
		listView.setEmptyView(findViewById(R.id.tv_empty_text_cc));
		mButtonCancel.setOnClickListener(this);
	}

	@Override
	protected void onRestoreInstanceState(Bundle savedInstanceState) {
		super.onRestoreInstanceState(savedInstanceState);
		// Saved state is never used: a restore restarts the app and closes this screen, so the
		// fields read from the intent are not rebuilt here.
		Util.restartApp(this);
		finish();
	}

	/**
	 * Function to receive intent data
	 */
	private void getIntentData() {
		// Missing string extras come back as null and missing boolean extras as false, and those
		// values are passed straight to the booking request.
		scheduleId = getIntent().getExtras().getString("ScheduleId");
		getMemberID = getIntent().getExtras().getString("GetMemberID");
		isFeeApplicable = getIntent().getExtras().getBoolean("FeeApplicable");
		blockReservationID = getIntent().getExtras().getString(
				"BlockReservationID");
		isSelected = getIntent().getExtras().getBoolean("IsSelected");
		isEquipmentRequired = getIntent().getExtras().getBoolean("IsEquipmentRequired");
		relationship = getIntent().getExtras().getString("Relationship");
		isWaitList = getIntent().getExtras().getBoolean("iswaitlist");
		serviceGuids=getIntent().getExtras().getString("GUID");
		equipmentID = getIntent().getExtras().getString("EquipmentID");
		classInfo =	getIntent().getExtras().getString("Category");
		classType =	getIntent().getExtras().getString("ProgramName");
		classTime =	getIntent().getExtras().getString("timeExpected");
	}

	@Override
	public void onCreditCardInfoSuccess(List<GetCardsOnFile> mCardOnFileList) {
		App.getInstance().dismissProgressDialog();
		// The list is emptied and refilled rather than replaced, so the adapter keeps pointing at
		// the updated data.
		cardList.clear();
		cardList.addAll(mCardOnFileList);
		mCardOnFileAdapter.notifyDataSetChanged();
		// After a reload triggered by a new card, the user only needs to pick a card, so no prompt
		// is shown.
		if (cardAddedRes)
			return;
		// The sixth and seventh arguments are the codes that actionOnCancel and actionOnOK
		// receive. NewCreditCard sends 20003 to add a card, and its 3000000 code has no case, so
		// that button only closes the dialog. ShowCCList and ExistingCreditCard send 20004 to add
		// a card and 20005 to keep the list. ShowGuaranteeOptions sends 20006 to purchase a
		// service and 20007 to add a card. Any other value shows no prompt.
		if (ccGuaranty != null && ccGuaranty.length() > 0) {
			if ("NewCreditCard".equalsIgnoreCase(ccGuaranty)) {
				cardOnFileDialog.showDialogCustom(
						0,
						R.string.tv_cc_showcclist_title,
						getString(R.string.tv_cc_newcreditcard_msg),
						R.string.tv_cc_newcreditcard_cancel,
						R.string.tv_cc_newcreditcard_addcredit,
						3000000,
						20003);
			} else if ("ShowCCList"
					.equalsIgnoreCase(ccGuaranty)
					|| "ExistingCreditCard"
					.equalsIgnoreCase(ccGuaranty)) {
				cardOnFileDialog.showDialogCustom(
						0,
						R.string.tv_cc_showcclist_title,
						getString(R.string.tv_cc_showcclist_msg),
						R.string.tv_cc_showcclist_add,
						R.string.tv_cc_showcclist_choose,
						20004,
						20005);
			} else if ("ShowGuaranteeOptions"
					.equalsIgnoreCase(ccGuaranty)) {
				cardOnFileDialog.showDialogCustom(
						0,
						R.string.tv_cc_showcclist_title,
						getString(R.string.tv_cc_showguaranteeoptions_msg),
						R.string.tv_cc_showguaranteeoptions_purss,
						R.string.tv_cc_showguaranteeoptions_add_new,
						20006,
						20007);
			}
		}
	}

	@Override
	public void onClick(View v) {
		int id = v.getId();
		if (id == R.id.btn_cancel_cc) {
			finish();
		}
	}

	/**
	 * Helper class to set the item view for the list View.
	 *
	 */
	public class CardOnFileAdapter extends BaseAdapter {
		private Context mContext;
		private List<GetCardsOnFile> mList = new ArrayList<>();
		/**
		 * tempPosition holds the last position drawn as selected, or -1 if none has been drawn, so
		 * a tap on another row can clear the old selection.
		 */
		private int tempPosition = -1;

		public CardOnFileAdapter(Context context, List<GetCardsOnFile> list) {
			this.mContext = context;
			this.mList = list;
			mLayoutInflater = (LayoutInflater) mContext
					.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		}

		@Override
		public int getCount() {
			return mList.size();
		}

		@Override
		public Object getItem(int position) {
			return mList.get(position);
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		private LayoutInflater mLayoutInflater;
		private ViewHolder mViewHolder;

		private class ViewHolder {
			private TextView tvCardNumber;
			private TextView tvCardHolderName;
			private TextView tvCardExpiryDate;
			private ImageView ivIsCardSelected;
			private ImageView ivCardType;
			private RelativeLayout isSelectedRL;
		}

		@Override
		@SuppressLint("InflateParams")
		public View getView(final int position, View convertview, ViewGroup parent) {

			View view = convertview;
			// Recycled rows reuse their ViewHolder from the tag, so only new rows inflate the
			// layout and look up their views.
			if (view == null) {
				mViewHolder = new ViewHolder();
				view = mLayoutInflater.inflate(R.layout.row_item_select_card,
						null);
				mViewHolder.tvCardNumber = (TextView) view
						.findViewById(R.id.tv_selectcard_cardnumber);
				mViewHolder.tvCardHolderName = (TextView) view
						.findViewById(R.id.tv_cardholder_name);
				mViewHolder.tvCardExpiryDate = (TextView) view
						.findViewById(R.id.tv_payment_type);
				mViewHolder.ivCardType = (ImageView) view
						.findViewById(R.id.iv_selectcard_type);
				mViewHolder.ivIsCardSelected = (ImageView) view
						.findViewById(R.id.iv_selectcard_ischecked);
				mViewHolder.isSelectedRL = (RelativeLayout) view
						.findViewById(R.id.parent_relative);
				view.setTag(mViewHolder);
			} else {
				mViewHolder = (ViewHolder) view.getTag();
			}
			final GetCardsOnFile cardInfo = mList.get(position);
			// A selected card gets the check mark, using the white-label "right_mark" image when
			// one resolves to a non-zero id and the bundled drawable otherwise, plus the accent
			// background. Unselected rows are reset to transparent and white because recycled
			// views keep their old state.
			if(cardInfo.isSelected()) {
				mViewHolder.ivIsCardSelected.setImageResource(IconHelpers.getImageIdentifier(mContext, "right_mark") !=0 ?
						IconHelpers.getImageIdentifier(mContext, "right_mark") :R.drawable.right_mark);
				mViewHolder.isSelectedRL.setBackgroundColor(Color.parseColor(DynamicWhiteLabelColor.getAccentBG()));
				tempPosition=position;
			}else{
				mViewHolder.ivIsCardSelected.setImageResource(R.drawable.bg_transparent);
				mViewHolder.isSelectedRL.setBackgroundColor(Color.WHITE);
			}
			mViewHolder.tvCardHolderName.setText(cardInfo.getCardHolderName());
			String cartNumber = cardInfo.getCardNumber();
			// Only the last four digits are shown, so "4111111111111111" becomes
			// "XXXXXXXXXXXX1111"; a number shorter than four characters throws.
			cartNumber = cartNumber.substring(cartNumber.length() - 4);
			mViewHolder.tvCardNumber
					.setText("XXXXXXXXXXXX" + cartNumber);
			String cardExpDate = cardInfo
					.getCardExpirationDate();
			// The expiry is read as month digits followed by year digits, so "0927" is shown as
			// "09/27"; a value shorter than two characters throws.
			cardExpDate = cardExpDate.substring(0, 2)
					+ "/"
					+ cardExpDate.substring(2,
					cardExpDate.length());
			mViewHolder.tvCardExpiryDate.setText(cardExpDate);
			setCardImage(cardInfo.getCardName(), mViewHolder.ivCardType);
			mViewHolder.isSelectedRL.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					cardInfo.setSelected(true);
					// The previously selected card is cleared so that only one card stays marked.
					if(tempPosition!=-1 && position!=tempPosition){
						mList.get(tempPosition).setSelected(false);
					}
					// Both ids must be numeric strings, or parseInt throws inside the click.
					mAutoDraftID = Integer.parseInt(cardInfo.getAutoDraftID());
					mFinanceID = Integer.parseInt(cardInfo.getMemberFinanceID());
					notifyDataSetChanged();
					if (Util.checkNetworkStatus(mContext)) {
						App.getInstance().showProgressDialog(
								"Loading..",
								CardOnFileCCGuranteeActivity.this,
								false);
						// A positive auto-draft id is sent with isSavedCard false; otherwise a
						// positive finance id is sent with isSavedCard true; if neither is
						// positive, 0 and false are sent. For example, auto-draft 0 and finance 57
						// give financeId 57 and isSavedCard true.
						int financeId = 0;
						boolean isSavedCard = false;
						if (mAutoDraftID > 0) {
							isSavedCard = false;
							financeId = mAutoDraftID;
						}else{
							if (mFinanceID > 0) {
								isSavedCard = true;
								financeId = mFinanceID;
							}
						}
						// The arguments follow the presenter's parameter order; blockReservationID
						// fills two slots, and the literal false and true are fixed for this
						// screen.
						addgroupxmemberbookingcartpresenterimpl
								.addBookingToCartInfo(
										scheduleId,
										getMemberID,
										isFeeApplicable,
										blockReservationID,
										isEquipmentRequired,
										equipmentID,
										isSelected,
										relationship,
										blockReservationID,
										false,
										isWaitList,
										true,
										financeId, isSavedCard);
					}
				}
			});
			return view;
		}

		/**
		 * Sets the card brand icon for the given card name.
		 */
		private void setCardImage(String cardName, ImageView ivCardType) {
			// Names are matched ignoring case; an unmatched name leaves whatever icon the recycled
			// view already had, and a null name throws.
			if (cardName.equalsIgnoreCase("mc")) {
				ivCardType.setImageResource(R.drawable.master_card);
			} else if (cardName.equalsIgnoreCase("disc")) {
				ivCardType.setImageResource(R.drawable.discover);
			} else if (cardName.equalsIgnoreCase("visa")) {
				ivCardType.setImageResource(R.drawable.visa);
			} else if (cardName.equalsIgnoreCase("amex")) {
				ivCardType.setImageResource(R.drawable.american_express);
			}
		}

	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		if (item.getItemId() == android.R.id.home) {
			finish();
			return true;
		}
		return false;
	}

	@Override
	public void onNetworkError() {
		App.getInstance().dismissProgressDialog();
	}

	@Override
	public void onDeviceBackPressed() {
		// The flag is set before dismissing the dialog so that any cancel code reported afterwards
		// is ignored.
		backPressed = true;
		cardOnFileDialog.dismiss();
		finish();
	}

	@Override
	public void actionOnCancel(int constant) {
		if (backPressed)
			return;
		switch (constant) {
			case 20004:
				App.getInstance().activities.add(this);
				// Request code 0 is the only code used; the result is handled in onActivityResult,
				// which reloads the list on RESULT_OK.
				startActivityForResult(new Intent(this,
						AddNewCardActivity.class), 0);
				break;
			case 20006:
				// The class details taken from the intent are forwarded to the service purchase
				// screen, and this screen closes instead of waiting for a result.
				Intent intent= new Intent(CardOnFileCCGuranteeActivity.this, GetServiceAllSSByMemTypeIdActivity.class);
				intent.putExtra("GUID", serviceGuids);
				intent.putExtra("Module", "Classes");
				intent.putExtra("Category", classInfo);
				intent.putExtra("ProgramName", classType);
				intent.putExtra("timeExpected", classTime);
				startActivity(intent);
				finish();
				break;
			default:
				break;
		}
	}

	@Override
	public void actionOnOK(int constant) {
		switch (constant) {
			case 20003:
				App.getInstance().activities.add(this);
				startActivityForResult(new Intent(this,
						AddNewCardActivity.class), 0);
				break;
			case 20005:

				// Choosing to keep the list only closes the dialog, leaving the user to tap a card
				// row.
				break;
			case 20007:
				App.getInstance().activities.add(this);
				startActivityForResult(new Intent(this,
						AddNewCardActivity.class), 0);
				break;
		}
	}

	@Override
	public void onAddGroupxBookingtoCartSuccess(AddGroupxBookingToCartInfo addGroupxBookingToCartInfo) {
		App.getInstance().dismissProgressDialog();
		App.getInstance().activities.add(this);
		// Booked and added-to-cart open the same summary with a total of "0"; if the response
		// reports neither, the user stays on this screen with the progress dialog closed.
		if (addGroupxBookingToCartInfo.isBooked()){
			App.getInstance().activities.add(this);
			Intent summary = new Intent(this, OrderSummaryActivity.class);
			summary.putExtra("ProgramName",classType);
			summary.putExtra("siteName","Class");
			summary.putExtra("TotalAmount","0");
			summary.putExtra("ProgramName",classType);
			summary.putExtra("timeExpected",classTime);
			startActivity(summary);
			finish();
		}else if (addGroupxBookingToCartInfo.isAddedToCart()){
			App.getInstance().activities.add(this);
			Intent summary = new Intent(this, OrderSummaryActivity.class);
			summary.putExtra("ProgramName",classType);
			summary.putExtra("siteName","Class");
			summary.putExtra("TotalAmount","0");
			summary.putExtra("ProgramName",classType);
			summary.putExtra("timeExpected",classTime);
			startActivity(summary);
			finish();
		}
	}

	@Override
	public void onNetworkErrorGroupxBookReservation() {
		App.getInstance().dismissProgressDialog();
	}

	@Override
	public void showErrorMessageGroupxBookReservation(String errorMsg) {
		App.getInstance().dismissProgressDialog();
		// A null message closes the progress dialog without showing anything; otherwise only an OK
		// label is passed, with -1 for the second label.
		if (errorMsg != null) {
			cardOnFileDialog.showDialogCustom(0, R.string.lbl_dialog_title,
					errorMsg, android.R.string.ok, -1, 0, -1);
		}
	}

	@Override
	public void showNonEligibilityMessage(String errorMsg) {
		App.getInstance().dismissProgressDialog();
		if (errorMsg != null) {
			cardOnFileDialog.showDialogCustom(0, R.string.lbl_dialog_title,
					errorMsg, android.R.string.ok, -1, 0, -1);
		}
	}

	@Override
	public void onResponseFailedGroupxBookingtoCart() {
		App.getInstance().dismissProgressDialog();
	}

	@Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // RESULT_OK reloads the cards using memId rather than the parent id chosen in onCreate,
        // and sets cardAddedRes so that no guarantee prompt appears again.
        if (resultCode == Activity.RESULT_OK) {
			if (Util.checkNetworkStatus(this)) {
				cardAddedRes = true;
				new GetCardsOnFilePresenterImpl(this,
						new GetCardsOnFileInteractorImpl(new CommuncationHelper()))
						.getCreditCardInfoPresenter(prefs.getString("memId"));
			}
        }else if(resultCode == 0){
			finish();
		}
    }
}
