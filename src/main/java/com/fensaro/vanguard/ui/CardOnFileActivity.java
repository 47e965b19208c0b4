/*
 * Lets a member pay an amount passed in the launching intent using a card already stored on their
 * account, and leave without paying. On creation it asks a presenter for the member's stored cards
 * and shows them in a list whose rows fill shared card fields when tapped. Pressing Pay then
 * starts a chain of callbacks: invoice number, then auth token, then a card-on-file token request,
 * then either a schedule-cancel payment or an on-account card payment, and finally the order
 * summary screen. One progress dialog spans the whole chain, and each failure callback dismisses
 * it and shows any message it gets.
 */
package com.fensaro.vanguard.ui;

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
import com.fensaro.vanguard.data.CancelScheduleDataItems;
import com.fensaro.vanguard.dataobjects.transfer.GetCardsOnFile;
import com.fensaro.vanguard.dataobjects.transfer.GetInvoiceNumberBySite;
import com.fensaro.vanguard.dataobjects.transfer.PaymentRequest;
import com.fensaro.vanguard.dataobjects.transfer.PaymentResponse;
import com.fensaro.vanguard.framework.SOAPServiceConstants;
import com.fensaro.vanguard.framework.Util;
import com.fensaro.vanguard.pref.CSIPreferences;
import com.fensaro.vanguard.presenter.GetCardsOnFilePresenter;
import com.fensaro.vanguard.presenter.GetCardsOnFilePresenterImpl;
import com.fensaro.vanguard.presenter.GetInvoiceNumberBySitePresenter;
import com.fensaro.vanguard.presenter.GetInvoiceNumberBySitePresenterImpl;
import com.fensaro.vanguard.presenter.PaymentOnAccountCCPresenterImpl;
import com.fensaro.vanguard.presenter.PaymentPresenterImpl;
import com.fensaro.vanguard.services.AuthTokenServiceHandlerPayment;
import com.fensaro.vanguard.services.GetCardsOnFileInteractorImpl;
import com.fensaro.vanguard.services.GetInvoiceNumberBySiteInteractorImpl;
import com.fensaro.vanguard.services.MakePaymentOnAccountCCInteractorImpl;
import com.fensaro.vanguard.services.PaymentCOFServiceHandlerPayment;
import com.fensaro.vanguard.services.PaymentInteractorImpl;
import com.fensaro.vanguard.services.PaymentOnAccountCCInteractorImpl;
import com.fensaro.vanguard.services.callbacks.OnAuthTokenServiceHandlerPayment;
import com.fensaro.vanguard.services.callbacks.OnPaymentServiceHandlerPayment;
import com.fensaro.vanguard.ui.viewlisteners.GetCardsOnFileView;
import com.fensaro.vanguard.ui.viewlisteners.GetInvoiceNumberBySiteView;
import com.fensaro.vanguard.ui.viewlisteners.PaymentView;
import com.fensaro.vanguard.ui.widget.CustomDialog;
import com.fensaro.vanguard.utils.IconHelpers;
import com.fensaro.vanguard.utils.TotangoUtil;
import com.fensaro.vanguard.utils.UIUtils;
import com.fensaro.vanguard.whitelabel.DynamicWhiteLabelColor;
import com.fensaro.vanguard.whitelabel.SetBackgroundImageTask;

import java.net.URL;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The Class CardOnFileActivity. Payment through card on file with option to
 * cancel current payment transaction
 */
public class CardOnFileActivity extends Activity implements View.OnClickListener,
		CustomDialog.OnDialogActionListener, GetCardsOnFileView, PaymentView,
		GetInvoiceNumberBySiteView, OnAuthTokenServiceHandlerPayment,
		OnPaymentServiceHandlerPayment {

	/** Cancel button. */
	private Button mButtonCancel;

	/** Pay button. */
	private Button mButtonPay;

	/** Custom Dialog. */
	private CustomDialog cardOnFileDialog;

	/** Cards Details . */
	private List<GetCardsOnFile> cardList = new ArrayList<GetCardsOnFile>();

	/** On Card Click. */
	private boolean isClickedOnCard;

	/** Card Adapter. */
	private CardOnFileAdapter mCardOnFileAdapter;

	private String mTransAmount;

	private String classTime;

	private String classType;

	/** Payment control . */
	private PaymentOnAccountCCPresenterImpl mPaymentAccountCC;

	/** Get invoice no request. */
	private GetInvoiceNumberBySitePresenter getInvoiceNo;

	/** Payment from . */
	private String mPaymentFrom;

	/** Invoice no . */
	private String mInvoice;

	/** Card name . */
	private String cardType;

	/** Card number . */
	private String mCardNumber;

	/** Card holder name . */
	private String mCardHolderName;

	/** Card expiry date . */
	private String mCardExpiryDate;

	/** Card Address . */
	private String mCardAddress;

	/** Card Zipcode . */
	private String mCardZip;

	/** Reference id. */
	private int mReferenceID;

	/** Source Table . */
	private String mSourceTable;

	/** Make Payment . */
	private boolean isMakePayment;

	/** Schedule Cancel . */
	private boolean isScheduleCancel;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The layout must be inflated before any findViewById call below, or those lookups return
		// null.
		setContentView(R.layout.activity_card_on_file);
		RelativeLayout parentRelativeLayout = (RelativeLayout) findViewById(R.id.parent_relative);
		// The task gets its target layout through the constructor, so it is executed with an empty
		// URL array.
		new SetBackgroundImageTask(parentRelativeLayout).execute(new URL[0]);
		CSIPreferences mCsiPreference = new CSIPreferences(App.context);
		// Action bar, buttons and headers take their colours from DynamicWhiteLabelColor at
		// runtime, and Color.parseColor throws IllegalArgumentException if a returned string is
		// not a valid colour.
		getActionBar().setBackgroundDrawable(
				new ColorDrawable(Color.parseColor(DynamicWhiteLabelColor
						.getPrimaryBG())));
		getActionBar().setTitle(
				Html.fromHtml("<font color='"
						+ DynamicWhiteLabelColor.getPrimaryTextColor()
						+ "'>CARD ON FILE</font>"));
		getActionBar().setDisplayHomeAsUpEnabled(true);
		cardOnFileDialog = new CustomDialog(this);
		getInvoiceNo = new GetInvoiceNumberBySitePresenterImpl(
				new GetInvoiceNumberBySiteInteractorImpl(
						new CommuncationHelper()), this);
		GetCardsOnFilePresenter presenter = new GetCardsOnFilePresenterImpl(
				this, new GetCardsOnFileInteractorImpl(
						new CommuncationHelper()));
		/* check network status */
		if (Util.checkNetworkStatus(this)) {
			// The card request goes out only when the network check passes; offline, the list
			// stays empty, the empty view shows, and Pay stays disabled.
			presenter.getCreditCardInfoPresenter(mCsiPreference
					.getString("memId"));
		}
		/* Get the Cancel Button */
		mButtonCancel = (Button) findViewById(R.id.btn_cancel);
		/* Get the Pay Button */
		mButtonPay = (Button) findViewById(R.id.btn_pay);

		ListView mListViewCards = (ListView) findViewById(R.id.lv_card_list);
		View mRelLayForBG = findViewById(R.id.rl_choose_card);
		mRelLayForBG.setBackgroundColor(Color
				.parseColor(DynamicWhiteLabelColor.getAccentBG()));
		TextView mTVActionBarChooseCard = (TextView) findViewById(R.id.tv_actionbar_choose_card);
		mButtonCancel.setBackgroundColor(Color
				.parseColor(DynamicWhiteLabelColor.getSecondaryBG()));
		mButtonPay.setBackgroundColor(Color
				.parseColor(DynamicWhiteLabelColor.getSecondaryBG()));
		mButtonCancel.setTextColor(Color
				.parseColor(DynamicWhiteLabelColor.getSecondaryTextColor()));
		mButtonPay.setTextColor(Color
				.parseColor(DynamicWhiteLabelColor.getSecondaryTextColor()));
		mTVActionBarChooseCard.setTextColor(Color
				.parseColor(DynamicWhiteLabelColor.getAccentTextColor()));
		// These extras are required, since getExtras() would be null without them; TotalAmount,
		// ProgramName and timeExpected are passed on later to the payment and order summary steps.
		mTransAmount = getIntent().getExtras().getString("TotalAmount");
		classTime = getIntent().getExtras().getString("timeExpected");
		classType = getIntent().getExtras().getString("ProgramName");
		mPaymentFrom = getIntent().getExtras().getString("PaymentFrom");
		isScheduleCancel = getIntent().getExtras().getBoolean("ScheduleCancel",
				false);

		mCardOnFileAdapter = new CardOnFileAdapter(this, cardList);
		mListViewCards.setAdapter(mCardOnFileAdapter);
		// Pay looks grey and has no listener while no cards are loaded; onCreditCardInfoSuccess
		// applies the same rule again once the card list arrives.
		if (cardList.isEmpty()) {
			mButtonPay.setBackgroundColor(Color.parseColor("#646464"));
			mButtonPay.setOnClickListener(null);
		} else {
			mButtonPay.setBackgroundColor(Color
					.parseColor(DynamicWhiteLabelColor.getSecondaryBG()));
			mButtonPay.setOnClickListener(this);
		}
		TextView emptyText = (TextView) findViewById(R.id.tv_empty_text);
		// With the empty view set, the list swaps to tv_empty_text whenever the adapter count is
		// zero.
		mListViewCards.setEmptyView(emptyText);
		mButtonCancel.setOnClickListener(this);
	}

	@Override
	protected void onRestoreInstanceState(Bundle savedInstanceState) {
		// None of the card, invoice or flag fields are written to the bundle, so a recreated
		// instance would lack the selected card; the app is restarted and this screen closed
		// instead.
		super.onRestoreInstanceState(savedInstanceState);
		// Restart the app instead of restoring this activity
		Util.restartApp(this);
		finish();
	}

	@Override
	public void onClick(View view) {
		int id = view.getId();
		switch (id) {
		case R.id.btn_cancel:
			finish();
			break;
		case R.id.btn_pay:
			if (Util.checkNetworkStatus(this)) {
				// isClickedOnCard is set only by a row tap, and it is cleared again below, so each
				// Pay press needs a fresh card tap even if a row still shows as selected.
				if (isClickedOnCard) {
					// This progress dialog stays up through the invoice, token and payment
					// callbacks; each end of that chain dismisses it.
					App.getInstance().showProgressDialog("Loading..", this, false);
					// The SiteID extra from the launching intent selects the invoice number; the
					// reply arrives in onSuccess.
					getInvoiceNo.getInvoiceNumber(getIntent().getExtras()
							.getString("SiteID"));
					TotangoUtil.getToTangoTouchEvent(CardOnFileActivity.this,
							"MobileMember__MM_Payment_CC_On_File");
					isClickedOnCard = false;
				} else {
					// With no card tapped since the last Pay, only a prompt is shown and no
					// request is sent.
					cardOnFileDialog
							.showDialogCustom(
									0,
									R.string.lbl_dialog_title,
									"Please select Card",
									android.R.string.ok, -1, 0, -1);
				}
			}
		}
	}

	/**
	 * The Class ViewHolder.
	 */
	private class ViewHolder {

		/** The tv card number. */
		private TextView tvCardNumber;

		/** The tv card holder name. */
		private TextView tvCardHolderName;

		/** The tv card expiry date. */
		private TextView tvCardExpiryDate;

		/** The iv card type. */
		private ImageView ivCardType;

		/** The iv is card selected. */
		private ImageView ivIsCardSelected;

		/** The is selected rl. */
		private RelativeLayout isSelectedRL;
	}

	/**
	 * The Class CardOnFileAdapter.
	 */
	public class CardOnFileAdapter extends BaseAdapter {

		/** The m context. */
		private Context mContext;

		/** The m Layout inflator. */
		private LayoutInflater mLayoutInflater;

		/** The m List. */
		private List<GetCardsOnFile> mList = new ArrayList<GetCardsOnFile>();

		/**
		 * Remembers the last position drawn as selected, so a tap on another row can clear that
		 * card; -1 means no selected row has been drawn yet.
		 */
		private int tempPosition = -1;

		/**
		 * Instantiates a new card on file adapter.
		 *
		 * @param context
		 *            the context
		 * @param list
		 *            the card list
		 */
		public CardOnFileAdapter(final Context context, List<GetCardsOnFile> list) {
			mContext = context;
			mList = list;
			mLayoutInflater = (LayoutInflater) mContext
					.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		}

		@Override
		public int getCount() {
			// The adapter holds the activity's cardList by reference, so clearing and refilling
			// that list in onCreditCardInfoSuccess followed by notifyDataSetChanged is enough to
			// refresh the rows.
			return mList.size();
		}

		@Override
		public Object getItem(int position) {
			return mList.get(position);
		}

		@Override
		public long getItemId(int position) {
			// Row ids are just positions, so they shift when the list is replaced.
			return position;
		}

		@Override
		public View getView(final int position, View convertView,
				ViewGroup parent) {

			ViewHolder mViewHolder = null;
			// Rows are recycled: a new row is inflated and its views cached in a ViewHolder tag
			// only when no old view is passed in, otherwise the cached holder is reused.
			if (convertView == null) {
				mViewHolder = new ViewHolder();
				convertView = mLayoutInflater.inflate(
						R.layout.row_item_select_card, null);
				mViewHolder.tvCardNumber = (TextView) convertView
						.findViewById(R.id.tv_selectcard_cardnumber);
				mViewHolder.tvCardHolderName = (TextView) convertView
						.findViewById(R.id.tv_cardholder_name);
				mViewHolder.tvCardExpiryDate = (TextView) convertView
						.findViewById(R.id.tv_payment_type);
				mViewHolder.ivCardType = (ImageView) convertView
						.findViewById(R.id.iv_selectcard_type);
				mViewHolder.ivIsCardSelected = (ImageView) convertView
						.findViewById(R.id.iv_selectcard_ischecked);
				mViewHolder.isSelectedRL = (RelativeLayout) convertView
						.findViewById(R.id.parent_relative);
				convertView.setTag(mViewHolder);
			} else {
				mViewHolder = (ViewHolder) convertView.getTag();
			}
			final GetCardsOnFile CardOnFileDetails = mList.get(position);
			// The selected flag lives on the data item, not the view, so a recycled row is fully
			// restyled in both branches. A themed right_mark drawable is used when IconHelpers
			// finds one, otherwise the bundled one.
			if (CardOnFileDetails.isSelected()) {
				mViewHolder.ivIsCardSelected
						.setImageResource((IconHelpers.getImageIdentifier(
								mContext, "right_mark") != 0) ? IconHelpers
								.getImageIdentifier(mContext, "right_mark")
								: R.drawable.right_mark);
				mViewHolder.isSelectedRL.setBackgroundColor(Color
						.parseColor(DynamicWhiteLabelColor.getAccentBG()));
				tempPosition = position;
			} else {
				mViewHolder.ivIsCardSelected
						.setImageResource(R.drawable.bg_transparent);
				mViewHolder.isSelectedRL.setBackgroundColor(Color.WHITE);
			}
			mViewHolder.tvCardHolderName.setText(CardOnFileDetails
					.getCardHolderName());
			// Only the last four characters are shown after a fixed mask, e.g. "1234567890123456"
			// becomes "XXXXXXXXXXXX3456". A number shorter than four characters makes substring
			// throw.
			String cardNumber = CardOnFileDetails.getCardNumber().substring(
					CardOnFileDetails.getCardNumber().length()
							- 4);
			mViewHolder.tvCardNumber.setText("XXXXXXXXXXXX" + cardNumber);
			String expDate = CardOnFileDetails.getCardExpirationDate();
			// The expiry is treated as MMYY and split after two characters, so a four-digit value
			// "abcd" shows as "ab/cd". A value shorter than two characters throws.
			String modifiedExpDate = expDate.substring(0, 2) + "/"
					+ expDate.substring(2, expDate.length());
			mViewHolder.tvCardExpiryDate.setText(modifiedExpDate);
			// Card codes match without regard to case; any other code hides the brand icon.
			if (CardOnFileDetails.getCardName().equalsIgnoreCase("mc")) {
				mViewHolder.ivCardType.setImageResource(R.drawable.master_card);
			} else if (CardOnFileDetails.getCardName().equalsIgnoreCase("disc")) {
				mViewHolder.ivCardType.setImageResource(R.drawable.discover);
			} else if (CardOnFileDetails.getCardName().equalsIgnoreCase("visa")) {
				mViewHolder.ivCardType.setImageResource(R.drawable.visa);
			} else if (CardOnFileDetails.getCardName().equalsIgnoreCase("amex")) {
				mViewHolder.ivCardType
						.setImageResource(R.drawable.american_express);
			} else {
				mViewHolder.ivCardType.setVisibility(View.GONE);
			}

			// A new listener is attached on every bind so that it captures this row's position and
			// item.
			mViewHolder.isSelectedRL.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					isClickedOnCard = true;
					CardOnFileDetails.setSelected(true);
					// Example: row 2 was drawn as selected, so tempPosition is 2, and row 5 is
					// tapped; row 5 is marked, row 2 is cleared, and notifyDataSetChanged redraws
					// both.
					if (tempPosition != -1 && position != tempPosition) {
						mList.get(tempPosition).setSelected(false);
					}
					// These fields are the only link between the tapped row and the later payment
					// callbacks, which read them instead of the list.
					mCardNumber = CardOnFileDetails.getCardNumber();
					mCardHolderName = CardOnFileDetails.getCardHolderName();
					mCardExpiryDate = CardOnFileDetails.getCardExpirationDate();
					mCardAddress = CardOnFileDetails.getCcAddress();
					mCardZip = CardOnFileDetails.getCcZip();
					// Card names other than the four known codes leave cardType null.
					cardType = null;
					if (CardOnFileDetails.getCardName().equalsIgnoreCase("mc")) {
						cardType = "MC";
					} else if (CardOnFileDetails.getCardName()
							.equalsIgnoreCase("disc")) {
						cardType = "Disc";
					} else if (CardOnFileDetails.getCardName()
							.equalsIgnoreCase("visa")) {
						cardType = "Visa";
					} else if (CardOnFileDetails.getCardName()
							.equalsIgnoreCase("amex")) {
						cardType = "AMEX";
					}
					// The reference id is the sum of the two ids, e.g. finance "0" and auto-draft
					// "57" give 57. Either value failing to parse as an integer throws
					// NumberFormatException.
					mReferenceID = Integer
							.parseInt(CardOnFileDetails.getMemberFinanceID())
							+ Integer
									.parseInt(CardOnFileDetails.getAutoDraftID());
					// An auto-draft id above zero takes priority over a finance id. When both are
					// zero or below, mSourceTable keeps whatever value it had before.
					if (Integer.parseInt(CardOnFileDetails.getAutoDraftID()) > 0) {
						mSourceTable = "MEMBERAUTODRAFTS";
					} else if (Integer.parseInt(CardOnFileDetails
							.getMemberFinanceID()) > 0) {
						mSourceTable = "MEMBERFINANCES";
					}
					notifyDataSetChanged();

				}
			});
			return convertView;
		}
	}

	@Override
	public void actionOnOK(int reqCode) {
	}

	@Override
	public void actionOnCancel(int reqCode) {
	}

	@Override
	public void onDeviceBackPressed() {
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		// The action bar's up arrow closes the screen just as Cancel does.
		if (item.getItemId() == android.R.id.home) {
			finish();
			return true;
		}
		return false;
	}

	@Override
	public void onCreditCardInfoSuccess(List<GetCardsOnFile> list) {
		// The list is cleared and refilled in place rather than replaced, because the adapter
		// keeps a reference to this same list object.
		cardList.clear();
		cardList.addAll(list);
		mCardOnFileAdapter.notifyDataSetChanged();
		if (cardList.isEmpty()) {
			mButtonPay.setBackgroundColor(Color.parseColor("#646464"));
			mButtonPay.setOnClickListener(null);
		} else {
			mButtonPay.setBackgroundColor(Color
					.parseColor(DynamicWhiteLabelColor.getSecondaryBG()));
			mButtonPay.setOnClickListener(this);
		}

	}

	@Override
	public void onNetworkError() {

		// Network and response failures from the card or invoice presenters only dismiss the
		// progress dialog; no message is shown.
		App.getInstance().dismissProgressDialog();

	}

	@Override
	public void showErrorMessage(String message) {
		App.getInstance().dismissProgressDialog();
		// A null message dismisses the progress dialog without showing an error.
		if(message!=null)
			cardOnFileDialog.showDialogCustom(0, R.string.lbl_dialog_title, message,
					android.R.string.ok, -1, 0, -1);


	}

	@Override
	public void onResponseFailed() {

		App.getInstance().dismissProgressDialog();

	}

	@Override
	public void onSuccess(ArrayList<GetInvoiceNumberBySite> invoice) {

		// Only the first invoice entry is used. An empty list, or no network, ends the chain here,
		// dismissing the progress dialog without any message.
		if (!invoice.isEmpty()) {
			mInvoice = invoice.get(0).getValue();
			if (Util.checkNetworkStatus(CardOnFileActivity.this)) {
				// The token result comes back through onAuthTokenSuccess or onAuthTokenUnSuccess,
				// since this activity is passed as the callback.
				AuthTokenServiceHandlerPayment mCcPaymentAPI = new AuthTokenServiceHandlerPayment(
						this, UIUtils.getHeaders(), this);
				mCcPaymentAPI
						.getAuthTokenRequest(SOAPServiceConstants.REST_API_1_TOKEN);
			} else {
				App.getInstance().dismissProgressDialog();
			}

		} else {
			App.getInstance().dismissProgressDialog();
		}

	}

	@Override
	public void onAuthTokenSuccess(String mToken) {
		if (Util.checkNetworkStatus(CardOnFileActivity.this)) {
			// The handler is given the card fields captured at the last row tap together with
			// mInvoice from the previous step; its result arrives in one of the onPayment
			// callbacks.
			PaymentCOFServiceHandlerPayment mPayGuestCC = new PaymentCOFServiceHandlerPayment(this, mToken,
					this, mCardExpiryDate, mCardAddress, mCardZip,
					mSourceTable, mReferenceID, mInvoice, mTransAmount,
					mCardNumber, cardType, mCardHolderName);
			mPayGuestCC.requestPaymentCardOnFile(SOAPServiceConstants.REST_API_2_REQUEST_CARD_ON_FILE);
		} else {
			App.getInstance().dismissProgressDialog();
		}

	}

	@Override
	public void onAuthTokenUnSuccess(String msg) {
		App.getInstance().dismissProgressDialog();
		if(msg!=null)
			cardOnFileDialog.showDialogCustom(0, R.string.lbl_dialog_title,
					msg.toString(), android.R.string.ok, -1, 0, -1);

	}

	@Override
	public void onPaymentSuccess(String response) {
		String message = null;
		String cToken = null;
		JSONObject jObjToken;
		// A JSONException, including a missing "Token" key, leaves cToken null. If "Message" was
		// already read, it is kept for the check below.
		try {
			jObjToken = new JSONObject(response);
			message = jObjToken.getString("Message");
			cToken = jObjToken.getString("Token");
		} catch (JSONException e) {
			e.printStackTrace();
		}
		// Without a token the chain stops. Only a "Lookup Failure!" message (any case) shows a
		// dialog; every other failure ends silently after the progress dialog closes.
		if (cToken==null) {
			App.getInstance().dismissProgressDialog();
			if ("Lookup Failure!".equalsIgnoreCase(message)) {
				cardOnFileDialog.showDialogCustom(0, R.string.lbl_dialog_title,
						getString(R.string.msg_lookup), android.R.string.ok, -1,
						0, -1);
			}
		}else{
			// Payments started from Make Payment use their own interactor
			if ("MakePayment".equalsIgnoreCase(mPaymentFrom)) {
				mPaymentAccountCC = new PaymentOnAccountCCPresenterImpl(this,
						new MakePaymentOnAccountCCInteractorImpl(
								new CommuncationHelper()));
				// isMakePayment is forwarded to the order summary so that screen knows which
				// payment path ran.
				isMakePayment = true;
			} else {
				mPaymentAccountCC = new PaymentOnAccountCCPresenterImpl(this,
						new PaymentOnAccountCCInteractorImpl(
								new CommuncationHelper()));
				isMakePayment = false;
			}

			if (Util.checkNetworkStatus(CardOnFileActivity.this)) {
				// For a schedule cancel the payment is built from the CancelScheduleDataItems
				// singleton's schedule, session and member values, with an empty CVV and reference
				// "0", and the account-card presenter created above goes unused.
				if (isScheduleCancel) {
					PaymentRequest paymentRequest = new PaymentRequest();
					paymentRequest
							.setScheduleGuid(CancelScheduleDataItems
									.getInstance()
									.getScheduleGuid());
					paymentRequest
							.setSessionGuid(CancelScheduleDataItems
									.getInstance()
									.getSessionGuid());
					paymentRequest.setMemNum(CancelScheduleDataItems.getInstance().getMemNum());
					paymentRequest.setPaymentAmount(mTransAmount);
					paymentRequest.setCardNumber(mCardNumber);
					paymentRequest.setCvvNum("");
					paymentRequest.setExpirationMMYY(mCardExpiryDate);
					paymentRequest.setBillingStreet(mCardAddress);
					paymentRequest.setBillingZIP(mCardZip);
					paymentRequest.setcCToken(cToken);
					paymentRequest.setReferenceNumber("0");
					paymentRequest.setCardTypeCode(cardType);
					paymentRequest.setInvoiceNum(mInvoice);
					paymentRequest.setCardHolderFullName(mCardHolderName);
					PaymentPresenterImpl paymentPresenter = new PaymentPresenterImpl(
							this, new PaymentInteractorImpl(
									new CommuncationHelper()));
					paymentPresenter.proceedPayment(paymentRequest,
							"PaymentCancelScheduleCC");
				}else{
				// Every other payment goes through the account-card presenter with reference "0"
				// and the original PaymentFrom value; its result arrives in
				// onPaymentSuccess(PaymentResponse) or an error callback.
				mPaymentAccountCC
						.getApplyCartPaymentOnAccountCCPresenter(mCardNumber,
								mCardExpiryDate, mCardAddress, mCardZip,
								mTransAmount, cToken, "0", cardType,
								mInvoice, mPaymentFrom, mCardHolderName);
			}
			}
		}

	}

	@Override
	public void onPaymentUnSuccess(String msg) {
		App.getInstance().dismissProgressDialog();
		if(msg!=null)
			cardOnFileDialog.showDialogCustom(0, R.string.lbl_dialog_title, msg,
					android.R.string.ok, -1, 0, -1);

	}

	@Override
	public void onPaymentSuccess(PaymentResponse paymentResponse) {
		App.getInstance().dismissProgressDialog();

		// Only a non-null response whose member cart reports a true status moves on. Any other
		// response dismisses the dialog and leaves the user on this screen with no message.
		if (paymentResponse != null&&paymentResponse.getMemberCartList().isStatus()) {
			// This activity is added to App's activities collection before the order summary
			// starts.
			App.getInstance().activities.add(CardOnFileActivity.this);
			Intent intentOrderSummaryActivity = new Intent(
					CardOnFileActivity.this, OrderSummaryActivity.class);
			// The order summary gets the cart's member, invoice and transaction ids plus the
			// amount, program name and time from the launching intent.
			intentOrderSummaryActivity.putExtra("MemberID", paymentResponse
					.getMemberCartList().getMemberId());
			intentOrderSummaryActivity.putExtra("Invoice", paymentResponse
					.getMemberCartList().getInvoice());
			intentOrderSummaryActivity.putExtra("TransId", paymentResponse
					.getMemberCartList().getTransId());
			intentOrderSummaryActivity.putExtra("Payment", "Credit");
			intentOrderSummaryActivity.putExtra("TotalAmount", mTransAmount);
			intentOrderSummaryActivity.putExtra("ProgramName", classType);
			intentOrderSummaryActivity.putExtra("timeExpected", classTime);
			intentOrderSummaryActivity.putExtra("isMakePayment", isMakePayment);
			startActivity(intentOrderSummaryActivity);
			// Finishing here removes the payment screen from the back stack once the order summary
			// is on top.
			finish();
		}

	}

	@Override
	public void onPaymentNetworkError() {
		// Payment-stage network errors and failures only dismiss the progress dialog and show no
		// message.
		App.getInstance().dismissProgressDialog();

	}

	@Override
	public void showPaymentErrorMessage(String message) {
		App.getInstance().dismissProgressDialog();
		if(message!=null)
			cardOnFileDialog.showDialogCustom(0, R.string.lbl_dialog_title, message,
					android.R.string.ok, -1, 0, -1);
	}

	@Override
	public void onPaymentFail() {
		App.getInstance().dismissProgressDialog();
	}

	@Override
	protected void onDestroy() {
		// Any dialog still showing is cancelled before the window goes away.
		if (cardOnFileDialog != null && cardOnFileDialog.isShowing()) {
			cardOnFileDialog.cancel();
		}
		RelativeLayout parentRelativeLayout = (RelativeLayout) findViewById(R.id.parent_relative);
		// Clearing the background drops the image that SetBackgroundImageTask set on the root
		// layout.
		parentRelativeLayout.setBackgroundResource(0);
		super.onDestroy();
	}

	@Override
	public void onBackPressed() {
		// An open dialog is closed together with the screen, because default back handling follows
		// straight after.
		if (cardOnFileDialog != null && cardOnFileDialog.isShowing()) {
			cardOnFileDialog.cancel();
		}
		super.onBackPressed();
	}
}
