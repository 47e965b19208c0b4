/*
 * Collects a card holder's name, card number and expiry, checks them locally, then runs a chain of
 * network calls that adds the card to the member's cards on file. Pressing Pay validates the
 * fields, shows a progress dialog and requests an auth token. onAuthTokenSuccess then encrypts the
 * card number with the RSA modulus and exponent that onCreate parsed from stored preferences, and
 * sends it to the finance update service. onPaymentSuccess asks the presenter for the refreshed
 * card list, and a non-empty list closes the screen with RESULT_OK. Every failure callback only
 * dismisses the progress dialog.
 */
package com.fensaro.vanguard.ui;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.Html;
import android.util.Log;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.fensaro.vanguard.R;
import com.fensaro.vanguard.app.App;
import com.fensaro.vanguard.comm.CommuncationHelper;
import com.fensaro.vanguard.dataobjects.transfer.GetCardsOnFile;
import com.fensaro.vanguard.framework.SOAPServiceConstants;
import com.fensaro.vanguard.framework.Util;
import com.fensaro.vanguard.pref.CSIPreferences;
import com.fensaro.vanguard.presenter.UpdatedCreditCardListPresenterImpl;
import com.fensaro.vanguard.services.AuthTokenServiceHandlerPayment;
import com.fensaro.vanguard.services.FinancialUpdateCardServiceHandler;
import com.fensaro.vanguard.services.UpdatedCreditCardListInteractorImpl;
import com.fensaro.vanguard.services.callbacks.OnAuthTokenServiceHandlerPayment;
import com.fensaro.vanguard.services.callbacks.OnPaymentServiceHandlerPayment;
import com.fensaro.vanguard.ui.viewlisteners.UpdatedCreditCardListView;
import com.fensaro.vanguard.ui.widget.CustomDialog;
import com.fensaro.vanguard.ui.widget.DateTimePickerDialog;
import com.fensaro.vanguard.ui.widget.Helper;
import com.fensaro.vanguard.utils.IconHelpers;
import com.fensaro.vanguard.utils.RSAAlgoConst;
import com.fensaro.vanguard.utils.UIUtils;
import com.fensaro.vanguard.whitelabel.DynamicWhiteLabelColor;
import com.fensaro.vanguard.whitelabel.SetBackgroundImageTask;

import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;
import java.security.spec.InvalidKeySpecException;
import java.text.ParseException;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import javax.crypto.BadPaddingException;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.NoSuchPaddingException;

public class AddNewCardActivity extends Activity implements View.OnClickListener,
		CustomDialog.OnDialogActionListener, OnAuthTokenServiceHandlerPayment,
		OnPaymentServiceHandlerPayment, UpdatedCreditCardListView {

	protected CSIPreferences csiPrefs;
	private CustomDialog otherCardDialog;
	private Button mButtonCancel;
	private Button mButtonPay;
	private EditText editTextUserName;
	private EditText mEditTextCardNo;
	private TextView mTextViewCardExpryDate;
	/**
	 * Accepted card brands, loaded from preferences in onCreate; checkData accepts a number only
	 * when its prefix matches a brand flagged true here.
	 */
	private boolean isVisa, isMasterCard, isDiscover, isAmericanExpress;
	/**
	 * RSA key parts cut out of the stored public key text in onCreate and used later by
	 * onAuthTokenSuccess to encrypt the card number.
	 */
	private String mDecodedModulus;
	private String mDecodeExponent;
	/**
	 * Set by isValidData only when a check fails, and shown by onClick in that case; a passing
	 * check leaves the previous text untouched.
	 */
	private String errorMessage;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_add_new_card);
		csiPrefs = new CSIPreferences(AddNewCardActivity.this);
		getActionBar().setDisplayHomeAsUpEnabled(true);
		otherCardDialog = new CustomDialog(AddNewCardActivity.this);
		mButtonCancel = (Button) findViewById(R.id.btn_add_new_card_cancel);
		mButtonPay = (Button) findViewById(R.id.btn_add_new_card);
		editTextUserName = (EditText) findViewById(R.id.et_add_new_card_name);
		mEditTextCardNo = (EditText) findViewById(R.id.et_add_new_card_number);
		mTextViewCardExpryDate = (TextView) findViewById(R.id.et_add_new_card_expiry);
		ImageView calenderIcon = (ImageView) findViewById(R.id.iv_add_new_card_expiry);
		editTextUserName.setText(csiPrefs.getString("Name"));
		isVisa = csiPrefs.getBoolean("Visa");
		isMasterCard = csiPrefs.getBoolean("MasterCard");
		isAmericanExpress = csiPrefs.getBoolean("AmericanExpress");
		isDiscover = csiPrefs.getBoolean("Discover");
		ImageView mIcMasterCard = (ImageView) findViewById(R.id.iv_mastro_card);
		ImageView mIcVisaCard = (ImageView) findViewById(R.id.iv_visa_card);
		ImageView mAmericanCard = (ImageView) findViewById(R.id.iv_american_card);
		ImageView mDiscoverCard = (ImageView) findViewById(R.id.iv_discover_card);
		// Each enabled brand flag reveals one logo; logos for disabled brands keep whatever
		// visibility the layout gives them.
		if (isVisa) {
			mIcMasterCard.setVisibility(View.VISIBLE);
		}
		if (isMasterCard) {
			mIcVisaCard.setVisibility(View.VISIBLE);
		}
		if (isAmericanExpress) {
			mAmericanCard.setVisibility(View.VISIBLE);
		}
		if (isDiscover) {
			mDiscoverCard.setVisibility(View.VISIBLE);
		}
		// The stored public key is text holding <Modulus> and <Exponent> elements; each value is
		// the substring between the end of the opening tag and the next closing tag.
		String decodedToBase64 = csiPrefs.getString("publickey");
		int startIndex = decodedToBase64.indexOf("<Modulus>")
				+ "<Modulus>".length();
		// Searching from startIndex picks the closing tag after the opening one; if no closing tag
		// exists, indexOf returns -1 and substring throws.
		int endIndex = decodedToBase64.indexOf("</Modulus>", startIndex);
		mDecodedModulus = decodedToBase64.substring(startIndex, endIndex);
		startIndex = decodedToBase64.indexOf("<Exponent>")
				+ "<Exponent>".length();

		endIndex = decodedToBase64.indexOf("</Exponent>", startIndex);
		mDecodeExponent = decodedToBase64.substring(startIndex, endIndex);
		Log.e("OtherCardActivity", mDecodedModulus + "\n" + mDecodeExponent);

		// Theming runs after the buttons are looked up because setwhiteLabelColor colors
		// mButtonCancel and mButtonPay.
		setwhiteLabelColor();
		calenderIcon.setOnClickListener(this);
		mButtonCancel.setOnClickListener(this);
		mButtonPay.setOnClickListener(this);
	}

	@Override
	protected void onRestoreInstanceState(Bundle savedInstanceState) {
		super.onRestoreInstanceState(savedInstanceState);
		// Instead of rebuilding the form from saved state, a restore restarts the app through Util
		// and closes this screen.
		Util.restartApp(AddNewCardActivity.this);
		finish();
	}

	private void setwhiteLabelColor() {
		RelativeLayout mScreen = (RelativeLayout) findViewById(R.id.parent_relative);
		// The background image is loaded by an async task into the root layout; the theme colors
		// are strings parsed by Color.parseColor, which throws on text it cannot parse.
		SetBackgroundImageTask task = new SetBackgroundImageTask(mScreen);
		task.execute();

		getActionBar().setBackgroundDrawable(
				new ColorDrawable(Color.parseColor(DynamicWhiteLabelColor
						.getPrimaryBG())));
		// The title is built as HTML so the theme's primary text color applies to it.
		getActionBar().setTitle(
				(Html.fromHtml("<font color='"
						+ DynamicWhiteLabelColor.getPrimaryTextColor() + "'>"
						+ "ADD NEW CARD" + "</font>")));

		findViewById(R.id.rl_add_new_card)
				.setBackgroundColor(Color.parseColor(DynamicWhiteLabelColor
						.getAccentBG()));
		mButtonCancel.setBackgroundColor(Color
				.parseColor(DynamicWhiteLabelColor.getSecondaryBG()));
		mButtonPay.setBackgroundColor(Color
				.parseColor(DynamicWhiteLabelColor.getSecondaryBG()));
		((RelativeLayout) findViewById(R.id.rl_detail))
				.setBackgroundColor(getResources().getColor(
						R.color.color_white_transparent));
		IconHelpers.setThemedIconResource(AddNewCardActivity.this,
				(ImageView) findViewById(R.id.iv_add_new_card_expiry),
				"calender");

	}

	@Override
	public void onClick(View view) {
		switch (view.getId()) {
		case R.id.iv_add_new_card_expiry:
			selectExpiryDate();
			break;
		case R.id.btn_add_new_card_cancel:
			setResult(RESULT_CANCELED);
			finish();
			break;
		case R.id.btn_add_new_card:
			// Registers this activity in the app-wide activities list on every Pay press, before
			// the network and field checks run.
			App.getInstance().activities.add(AddNewCardActivity.this);
			// Checks run in order: network, then field presence and length, then brand prefix,
			// then expiry date. The first failing step shows its own dialog and stops. No dialog
			// appears when there is no network, and a ParseException from Helper.isValidDate is
			// only printed.
			if (Util.checkNetworkStatus(AddNewCardActivity.this)) {
				if (isValidData(editTextUserName.getText().toString().trim(),
						mEditTextCardNo.getText().toString().trim(),
						mTextViewCardExpryDate.getText().toString().trim())) {
					if (checkData(mEditTextCardNo.getText().toString().trim())) {
						try {
							if (Helper.isValidDate(mTextViewCardExpryDate
									.getText().toString().trim())) {
								App.getInstance().showProgressDialog(
										"Loading..",
										AddNewCardActivity.this, false);
								// This activity is passed as the callback, so the token result
								// comes back through onAuthTokenSuccess or onAuthTokenUnSuccess.
								new AuthTokenServiceHandlerPayment(
										AddNewCardActivity.this,
										UIUtils.getHeaders(),
										AddNewCardActivity.this)
										.getAuthTokenRequest(SOAPServiceConstants.REST_API_1_TOKEN);
							} else {
								otherCardDialog.showDialogCustom(
										0,
										R.string.lbl_dialog_title,
										"Enter the valid date",
										android.R.string.ok, -1, 0, -1);
							}
						} catch (ParseException e) {
							e.printStackTrace();
						}
					} else {
						otherCardDialog.showDialogCustom(
								0,
								R.string.lbl_dialog_title,
								"Only Master and Visa Card is Allowed ",
								android.R.string.ok, -1, 0, -1);
					}
				} else {
					otherCardDialog.showDialogCustom(
							0,
							R.string.lbl_dialog_title, errorMessage,
							android.R.string.ok, -1, 0, -1);
				}
			}
			break;

		default:
			break;
		}
	}

	@Override
	public void onAuthTokenSuccess(String token) {
		if (Util.checkNetworkStatus(AddNewCardActivity.this)) {
			// Masks all but the last four digits, so "4111111111111111" becomes "****1111"; the
			// length over 12 that isValidData requires keeps substring in range.
			String maskedCard = "****" + mEditTextCardNo.getText().toString().trim().substring(mEditTextCardNo.getText().toString().trim().length() - 4);
			String encryptedCard = null;
			try {
				// Any exception from encryption is printed and leaves encryptedCard null; the
				// finance request below is sent either way.
				encryptedCard = RSAAlgoConst.doRSAEncreption(mEditTextCardNo.getText().toString().trim(), mDecodedModulus, mDecodeExponent);
			} catch (InvalidKeyException e) {
				e.printStackTrace();
			} catch (NoSuchAlgorithmException e) {
				e.printStackTrace();
			} catch (InvalidKeySpecException e) {
				e.printStackTrace();
			} catch (NoSuchPaddingException e) {
				e.printStackTrace();
			} catch (IllegalBlockSizeException e) {
				e.printStackTrace();
			} catch (BadPaddingException e) {
				e.printStackTrace();
			} catch (Exception e){
				e.printStackTrace();
			}
			// The finance request carries the token, the encrypted number and the masked number,
			// and it reports back through onPaymentSuccess or onPaymentUnSuccess.
			new FinancialUpdateCardServiceHandler(AddNewCardActivity.this, token, AddNewCardActivity.this, encryptedCard, maskedCard, "MEMBERAUTODRAFTS").requestPaymentCardInHand(SOAPServiceConstants.REST_API_FINANCE_UPDATE);
		}
	}

	@Override
	public void onAuthTokenUnSuccess(String token) {
		App.getInstance().dismissProgressDialog();
	}

	@Override
	public void onPaymentSuccess(String result) {
		// The presenter reports through this activity's UpdatedCreditCardListView methods, and the
		// interactor posts through a new CommuncationHelper.
		UpdatedCreditCardListPresenterImpl presenter = new UpdatedCreditCardListPresenterImpl(
				this, new UpdatedCreditCardListInteractorImpl(
						new CommuncationHelper()));
		boolean isNotGuest = !csiPrefs.getBoolean("guest");
		String mMemberId = csiPrefs.getString("memId");
		String paymentMethod = mEditTextCardNo.getText().toString().trim();
		String cardType = null;
		// Card type comes from the first digit only: "3" gives AMEX, "4" Visa, "5" or "2" MC, and
		// "6" Disc; any other first digit leaves cardType null. This is broader than checkData,
		// which needs 34 or 37 for American Express.
		if (paymentMethod.startsWith("3")) {
			cardType = "AMEX";
		} else if (paymentMethod.startsWith("4")) {
			cardType = "Visa";
		} else if (paymentMethod.startsWith("5")
				|| paymentMethod.startsWith("2")) {

			cardType = "MC";
		} else if (paymentMethod.startsWith("6")) {
			cardType = "Disc";
		}
		String mCardNo = "****" + mEditTextCardNo.getText().toString().trim().substring(mEditTextCardNo.getText().toString().trim().length() - 4);
		String userName = editTextUserName.getText().toString();
		if (Util.checkNetworkStatus(AddNewCardActivity.this)) {
			// The finance service's success text is passed on to the presenter together with the
			// masked number, expiry, guest flag and holder name.
			presenter.getUpdatedCreditCardList(mMemberId, cardType, mCardNo, mTextViewCardExpryDate.getText().toString().trim(), result, isNotGuest, userName);
		}
	}

	@Override
	public void onPaymentUnSuccess(String result) {
		App.getInstance().dismissProgressDialog();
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

	public void selectExpiryDate() {
		DateTimePickerDialog dialog = new DateTimePickerDialog(
				AddNewCardActivity.this);
		dialog.setCanceledOnTouchOutside(false);
		dialog.setIcon(R.drawable.ic_launcher);
		// The picker opens at the current date, and both of its buttons share dialog_onclick.
		dialog.setDateTime(Calendar.getInstance());
		dialog.setButton(DialogInterface.BUTTON_POSITIVE, "OK", dialog_onclick);
		dialog.setButton(DialogInterface.BUTTON_NEGATIVE, "Cancel",
				dialog_onclick);
		dialog.show();
	}

	// Close keyboard on touch outside
	@Override
	public boolean dispatchTouchEvent(MotionEvent event) {
		// Focus is read before dispatching, so the keyboard logic runs only when an EditText held
		// focus when the touch began.
		View view = (View) getCurrentFocus();
		boolean ret = super.dispatchTouchEvent(event);
		if (view instanceof EditText) {
			View w = getCurrentFocus();
			int scrcoords[] = new int[2];
			w.getLocationOnScreen(scrcoords);
			// Converts the raw screen point into the focused view's parent coordinates. For a view
			// with left 20 drawn at screen x 100, a tap at raw x 50 gives x = 50 + 20 - 100 = -30,
			// which is left of 20, so a finger lift there counts as outside and hides the
			// keyboard.
			float x = event.getRawX() + w.getLeft() - scrcoords[0];
			float y = event.getRawY() + w.getTop() - scrcoords[1];
			if (event.getAction() == MotionEvent.ACTION_UP
					&& (x < w.getLeft() || x >= w.getRight() || y < w.getTop() || y > w
							.getBottom())) {
				InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
				imm.hideSoftInputFromWindow(getWindow().getCurrentFocus()
						.getWindowToken(), 0);
			}
		}
		return ret;
	}

	private boolean isValidData(String name, String number, String exp) {
		boolean isValid = false;

		// Checks stop at the first failure, in the order name, number, expiry, number length.
		// Lengths up to 12 and exactly 14 are refused, so 13, 15 and 16 digits pass.
		if (name.length() == 0) {
			errorMessage = getString(R.string.err_card_holder_name);
		} else if (number.length() == 0) {
			errorMessage = getString(R.string.err_cc_number);
		} else if (exp.length() == 0) {
			errorMessage = getString(R.string.err_cc_exp_date);
		} else if (number.length() <= 12 || number.length() == 14) {
			errorMessage = getString(R.string.tv_invalid_card);
		} else {
			isValid = true;
		}

		return isValid;
	}

	@Override
	public void actionOnCancel(int dialogType) {
		Log.d("CSI", "ok Clicked");
	}

	@Override
	public void actionOnOK(int dialogType) {
		Log.d("CSI", "cancel Clicked");
	}

	private final DialogInterface.OnClickListener dialog_onclick = new DialogInterface.OnClickListener() {
		public void onClick(DialogInterface dialog, int which) {
			try {
				// Ignores clicks from any dialog that is not exactly a DateTimePickerDialog,
				// because only that type provides getDate.
				if (dialog.getClass() != DateTimePickerDialog.class)
					return;
				DateTimePickerDialog dlg = (DateTimePickerDialog) dialog;
				switch (which) {
				case DialogInterface.BUTTON_POSITIVE:
					Date aDate = dlg.getDate();
					// Stores the expiry as four digits, two for the month then two for the year,
					// using the "MMyy" pattern; onClick later checks this text with
					// Helper.isValidDate.
					mTextViewCardExpryDate.setText(Helper.dateToString(aDate,
							"MMyy"));
					break;
				case DialogInterface.BUTTON_NEGATIVE:
					// cancel. Do nothing.
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	};

	@Override
	public void onUpdatedCreditCardListSuccess(List<GetCardsOnFile> cardsOnFile) {
		App.getInstance().dismissProgressDialog();
		// An empty refreshed list dismisses the progress dialog but leaves the screen open with no
		// result set.
		if (!cardsOnFile.isEmpty()) {
			setResult(RESULT_OK);
			finish();
		}
	}

	@Override
	protected void onDestroy() {
		// Cancels a showing dialog before the activity goes away, so it is not left attached to a
		// destroyed window.
		if (otherCardDialog != null && otherCardDialog.isShowing()) {
			otherCardDialog.cancel();
		}
		super.onDestroy();
	}

	@Override
	public void onBackPressed() {
		if (otherCardDialog != null && otherCardDialog.isShowing()) {
			otherCardDialog.cancel();
		}
		super.onBackPressed();
	}

	/**
	 * This and the next two failure callbacks only dismiss the progress dialog; showErrorMessage
	 * does nothing with its message.
	 */
	@Override
	public void onUpdatedNetworkError() {
		App.getInstance().dismissProgressDialog();
	}

	@Override
	public void onUpdatedCreditCardListFail() {
		App.getInstance().dismissProgressDialog();
	}

	@Override
	public void showErrorMessage(String messge) {
		App.getInstance().dismissProgressDialog();
	}
	/**
	 * Accepts a number only when its prefix matches an enabled brand: 4 for Visa, 5 or 2 for
	 * MasterCard, 34 or 37 for American Express, and 64, 65 or 6011 for Discover. For example,
	 * "6011…" passes only when the Discover flag is set.
	 */
	private boolean checkData(String cardNo) {
		if (isVisa && cardNo.startsWith("4")) {
			return true;
		} else if (isMasterCard && (cardNo.startsWith("5") || cardNo.startsWith("2"))) {
			return true;
		} else if (isAmericanExpress && (cardNo.startsWith("34") || cardNo.startsWith("37"))) {
			return true;
		} else if (isDiscover && (cardNo.startsWith("64") || cardNo.startsWith("65") || cardNo.startsWith("6011"))) {
			return true;
		} else {
			return false;
		}
	}

	@Override
	public void onDeviceBackPressed() {
		
	}
}
