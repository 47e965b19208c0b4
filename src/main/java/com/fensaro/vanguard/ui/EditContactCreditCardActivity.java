/*
 * Lets a member view and update the credit card used for their billing. On creation it asks the
 * presenter for the member's BillingInfo, and onEditMemberSuccess fills the form with it. Pressing
 * Done validates the form, requests an auth token, then sends the RSA-encrypted card number with a
 * masked copy to the card-update service. The payment token that comes back is written into the
 * loaded BillingInfo with the edited fields and saved through the presenter. The editClicked flag,
 * set by the pencil icon, decides whether the number is checked strictly and whether the card type
 * is worked out again or reused.
 */
package com.fensaro.vanguard.ui;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.Editable;
import android.text.Html;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextWatcher;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.fensaro.vanguard.R;
import com.fensaro.vanguard.app.App;
import com.fensaro.vanguard.comm.CommuncationHelper;
import com.fensaro.vanguard.dataobjects.transfer.BillingInfo;
import com.fensaro.vanguard.dataobjects.transfer.StatementInfo;
import com.fensaro.vanguard.framework.SOAPServiceConstants;
import com.fensaro.vanguard.framework.Util;
import com.fensaro.vanguard.pref.CSIPreferences;
import com.fensaro.vanguard.presenter.FinancialPresenterImpl;
import com.fensaro.vanguard.services.AuthTokenServiceHandlerPayment;
import com.fensaro.vanguard.services.EditFinancialInteractorImpl;
import com.fensaro.vanguard.services.FinancialUpdateCardServiceHandler;
import com.fensaro.vanguard.services.callbacks.OnAuthTokenServiceHandlerPayment;
import com.fensaro.vanguard.services.callbacks.OnPaymentServiceHandlerPayment;
import com.fensaro.vanguard.ui.viewlisteners.EditFinancialView;
import com.fensaro.vanguard.utils.IconHelpers;
import com.fensaro.vanguard.utils.RSAAlgoConst;
import com.fensaro.vanguard.utils.UIUtils;
import com.fensaro.vanguard.whitelabel.DynamicWhiteLabelColor;
import com.fensaro.vanguard.whitelabel.SetBackgroundImageTask;

import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;
import java.security.spec.InvalidKeySpecException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

import javax.crypto.BadPaddingException;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.NoSuchPaddingException;

/**
 * Acts as the click listener for every button and icon it binds, and as the callback target for
 * the auth-token, card-update and presenter results.
 */
@SuppressLint("SimpleDateFormat")
public class EditContactCreditCardActivity extends Activity implements
		View.OnClickListener, OnAuthTokenServiceHandlerPayment, OnPaymentServiceHandlerPayment, EditFinancialView, DatePicker.OnDateChangedListener {

	private EditText mEditCreditCardNumber;
	private TextView mEditExpiry;
	private EditText mEditAddress;
	private EditText mEditCardHolderName;
	private EditText mEditZipCode;
	private ImageView mIvEditContCC;

	/**
	 * When checked at save time, sets draft-by to "CreditCard"; when unchecked, the loaded value
	 * is kept.
	 */
	private CheckBox mDraftChkBox;
	/**
	 * Read from preferences; shows or hides the pencil icon that allows a new number to be
	 * entered.
	 */
	private boolean isAllowEditCCNum;
	/**
	 * Set only by the pencil icon. While false, the number on screen is accepted without prefix
	 * checks and mCCType is reused as the card type.
	 */
	private boolean editClicked;
	private Button mButtonEFTDone;
	/**
	 * Read from preferences; decides whether the card logo row is shown.
	 */
	private boolean isAllowAutoPayMethodChange;
	private CSIPreferences csiPrefs;
	
	private DatePicker datePicker;
	private FinancialPresenterImpl presenter;
	private BillingInfo billingInfo;
	/**
	 * Card type as loaded from the server, reused on save when no new number was entered.
	 */
	private String mCCType;
	/**
	 * Carried unchanged from the loaded BillingInfo into the saved one.
	 */
	private boolean mChargeLateFee;
	private boolean mSendOverdueLetter;
	/**
	 * Exponent text cut from the stored public key in onCreate and passed to the RSA encryption.
	 */
	private String mDecodeExponent;
	/**
	 * Modulus text cut from the stored public key in onCreate and passed with the exponent.
	 */
	private String mDecodedModulus;
	

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_detail_editcontact_creditcard);

		csiPrefs = new CSIPreferences(this);
		presenter = new FinancialPresenterImpl(this, new EditFinancialInteractorImpl(new CommuncationHelper()));
		
		// Member details are requested only when a network is available; otherwise the form stays
		// empty and no progress dialog is shown.
		if(Util.checkNetworkStatus(this)){
			App.getInstance().showProgressDialog("Loading..", this, false);
			presenter.getMemberInfo();
		}

		RelativeLayout parent_layout_rel = (RelativeLayout) findViewById(R.id.parent_relative);
		new SetBackgroundImageTask(parent_layout_rel).execute();
		getActionBar().setTitle(
				Html.fromHtml("<font color='" + DynamicWhiteLabelColor.getPrimaryTextColor() + "'>CREDIT CARD</font>"));
		getActionBar().setBackgroundDrawable(new ColorDrawable(Color.parseColor(DynamicWhiteLabelColor.getPrimaryBG())));
		getActionBar().setDisplayHomeAsUpEnabled(true);

		datePicker = (DatePicker) findViewById(R.id.date);

		Button btnDate = (Button) findViewById(R.id.btn_apply_date);
		Button btnCancel = (Button) findViewById(R.id.btn_cancel_date);
		btnDate.setOnClickListener(this);
		btnCancel.setOnClickListener(this);
		btnDate.setTextColor(Color.parseColor(DynamicWhiteLabelColor.getSecondaryTextColor()));
		btnDate.setBackgroundColor(Color.parseColor(DynamicWhiteLabelColor.getSecondaryBG()));
		btnCancel.setTextColor(Color.parseColor(DynamicWhiteLabelColor.getSecondaryTextColor()));
		btnCancel.setBackgroundColor(Color.parseColor(DynamicWhiteLabelColor.getSecondaryBG()));

		TextView tvHeader = (TextView) findViewById(R.id.tv_header_date);
		View date_picker_divider = (View) findViewById(R.id.date_picker_divider);
		tvHeader.setTextColor(Color.parseColor(DynamicWhiteLabelColor.getAccentBG()));
		date_picker_divider.setBackgroundColor(Color.parseColor(DynamicWhiteLabelColor.getAccentBG()));

		mButtonEFTDone = (Button) findViewById(R.id.btn_editcontcc_done);
		mButtonEFTDone.setOnClickListener(this);

		// Both flags must be read before checkEditableAllow runs, because it uses
		// isAllowEditCCNum.
		isAllowAutoPayMethodChange = csiPrefs.getBoolean("AllowAutoPayMethodChange");
		isAllowEditCCNum = csiPrefs.getBoolean("AllowEditCCNum");
		// initUi binds mIvEditContCC and colors mButtonEFTDone, so it must run after the Done
		// button is bound and before checkEditableAllow.
		initUi();
		checkEditableAllow();

		
		
		if(!isAllowAutoPayMethodChange){
		    findViewById(R.id.rl_card_logo).setVisibility(View.GONE);
		}else{
		    findViewById(R.id.rl_card_logo).setVisibility(View.VISIBLE);
		}
		
		// The stored public key is XML; pull out the RSA modulus and exponent
		String publicKey = csiPrefs.getString("publickey");
		String modulusTag = "<Modulus>";
        String exponentTag = "<Exponent>";
        // The value starts right after the opening tag, and the closing tag is searched from
        // there. For "<Modulus>AB</Modulus>", sIndex is 9, eIndex is 11 and the substring is "AB".
        int sIndex = publicKey.indexOf(modulusTag) + modulusTag.length();
        int eIndex = publicKey.indexOf("</Modulus>", sIndex);
        
        mDecodedModulus = publicKey.substring(sIndex, eIndex);
        sIndex = publicKey.indexOf(exponentTag) + exponentTag.length();
        eIndex = publicKey.indexOf("</Exponent>", sIndex);
        mDecodeExponent = publicKey.substring(sIndex, eIndex);
	}

	@SuppressLint("NewApi")
	@Override
	protected void onRestoreInstanceState(Bundle savedInstanceState) {
		super.onRestoreInstanceState(savedInstanceState);
		// Saved state is not restored; the app is restarted and this screen closes instead.
		Util.restartApp(this);
		finish();
	}

	@Override
	public void onBackPressed() {
		super.onBackPressed();
	}

	/**
	 * With cancelable true, Ok closes the activity and Cancel only dismisses. With false, a single
	 * Ok only dismisses. Every call in this class passes false.
	 */
	public void showAlertDialog(String message, boolean cancelable) {
		AlertDialog.Builder adb = new AlertDialog.Builder(this);
		adb.setTitle("Alert");
		adb.setMessage(message);
		if (cancelable) {
			adb.setPositiveButton("Ok", new DialogInterface.OnClickListener() {
				public void onClick(DialogInterface dialog, int which) {
					finish();
				}
			});

			adb.setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
				public void onClick(DialogInterface dialog, int which) {
					dialog.cancel();
				}
			});
		} else {
			adb.setNegativeButton("Ok", new DialogInterface.OnClickListener() {
				public void onClick(DialogInterface dialog, int which) {
					dialog.cancel();
				}
			});
		}
		adb.show();
	}

	private void initUi() {
		mEditCreditCardNumber = (EditText) findViewById(R.id.et_editcontcc_name);
		// The number starts read-only. The pencil icon or the text watcher enables it, and the
		// focus listener turns it off again.
		mEditCreditCardNumber.setEnabled(false);
		mEditCreditCardNumber.setOnFocusChangeListener(new View.OnFocusChangeListener() {
			
			@Override
			public void onFocusChange(View view, boolean hasFocus) {
				
				// Losing focus makes the number read-only again, so it can change only after
				// another pencil tap.
				if(!hasFocus)
					mEditCreditCardNumber.setEnabled(false);
				
			}
		});
		
		setTextChangeListener();

		mEditExpiry = (TextView) findViewById(R.id.et_editcontcc_expiry);
		mEditAddress = (EditText) findViewById(R.id.et_editcontcc_ccv2);
		mEditCardHolderName = (EditText) findViewById(R.id.et_editcont_name);
		mEditZipCode = (EditText) findViewById(R.id.et_editcontcc_zip);
		mDraftChkBox = (CheckBox) findViewById(R.id.ch_editcontcc_isselected);
		mIvEditContCC = (ImageView)findViewById(R.id.iv_editcontcc);
		mIvEditContCC.setOnClickListener(this);

		mEditExpiry.setOnClickListener(this);
		setWhiteLabelColor();
	}
	
	private void setTextChangeListener() {
	    mEditCreditCardNumber.addTextChangedListener(new TextWatcher() {
		
		@Override
		public void onTextChanged(CharSequence s, int start, int before, int count) {
		    
		}
		
		@Override
		public void beforeTextChanged(CharSequence s, int start, int count,
			int after) {
		    
		}
		
		@Override
		public void afterTextChanged(Editable s) {
		    // Limit the length by card brand: 16 digits, or 15 for AMEX
		    if(s.length() > 3){
			// Example: "4111" gets a 16-digit limit and "3712" gets 15. A prefix matching neither
			// branch, such as "1234", leaves the filter as it was.
			if(mEditCreditCardNumber.getText().toString().startsWith("4") || 
				mEditCreditCardNumber.getText().toString().startsWith("64") || 
				mEditCreditCardNumber.getText().toString().startsWith("65") || 
				mEditCreditCardNumber.getText().toString().startsWith("6011") ||
				mEditCreditCardNumber.getText().toString().startsWith("5") ||
				mEditCreditCardNumber.getText().toString().startsWith("2")){
			    
			    mEditCreditCardNumber.setInputType(InputType.TYPE_CLASS_NUMBER);
			    mEditCreditCardNumber.setFilters(new InputFilter[] {new InputFilter.LengthFilter(16)});
			    mEditCreditCardNumber.setFocusable(true);
			    mEditCreditCardNumber.setEnabled(true);
			    mEditCreditCardNumber.setFocusableInTouchMode(true);
			    
			} else if(mEditCreditCardNumber.getText().toString().startsWith("34") ||
				mEditCreditCardNumber.getText().toString().startsWith("37")){
			    
			    mEditCreditCardNumber.setInputType(InputType.TYPE_CLASS_NUMBER);
			    mEditCreditCardNumber.setFilters(new InputFilter[] {new InputFilter.LengthFilter(15)});
			    mEditCreditCardNumber.setFocusable(true);
			    mEditCreditCardNumber.setEnabled(true);
			    mEditCreditCardNumber.setFocusableInTouchMode(true);
			}
		    } else{


			mEditCreditCardNumber.setInputType(InputType.TYPE_CLASS_NUMBER);
			mEditCreditCardNumber.setFocusable(true);
			mEditCreditCardNumber.setEnabled(true);
			mEditCreditCardNumber.setFocusableInTouchMode(true);
		    }
		}
	    });
	}

	private void setWhiteLabelColor() {
		mButtonEFTDone.setBackgroundColor(Color.parseColor(DynamicWhiteLabelColor.getSecondaryBG()));

		RelativeLayout rl_detail = (RelativeLayout) findViewById(R.id.rl_detail);
		rl_detail.setBackgroundColor(getResources().getColor(R.color.color_white_transparent));
		
		LinearLayout rl_card_logo = (LinearLayout) findViewById(R.id.rl_card_logo);
		rl_card_logo.setBackgroundColor(getResources().getColor(R.color.color_white_transparent));
		IconHelpers.setThemedIconResource(this, (ImageView)findViewById(R.id.iv_editcontcc_expiry), "calender");
		IconHelpers.setThemedIconResource(this, (ImageView)findViewById(R.id.iv_editcontcc), "edit_contact");

	}

	/**
	 * Reads isAllowEditCCNum, so it depends on the preference being loaded first.
	 */
	private void checkEditableAllow() {
		if (!isAllowEditCCNum) {
			mIvEditContCC.setVisibility(View.GONE);
		}else{
			mIvEditContCC.setVisibility(View.VISIBLE);
		}

	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		// Both the expiry text and its calendar icon open the same month and year picker.
		case R.id.et_editcontcc_expiry:
			selectExpiryDate();
			break;
		case R.id.iv_editcontcc_expiry:
			selectExpiryDate();
			break;
		// The auth-token request is only the first step. Its result drives onAuthTokenSuccess,
		// which sends the card update and leads to onPaymentSuccess and the save. The progress
		// dialog shown here is dismissed by the save or failure callbacks.
		case R.id.btn_editcontcc_done:
			if(validInputs()){
			    if(Util.checkNetworkStatus(this)){
				App.getInstance().showProgressDialog("Loading..", this, false);
				AuthTokenServiceHandlerPayment authTokenServiceHandlerPayment = new AuthTokenServiceHandlerPayment(
					this, UIUtils.getHeaders(), this);
				authTokenServiceHandlerPayment.getAuthTokenRequest(SOAPServiceConstants.REST_API_1_TOKEN);
			    }
			}
			break;

		case R.id.btn_apply_date:
			// Writes the picked month and year into the expiry field before the picker is hidden.
			setValues();
			hideViews();
			break;

		case R.id.btn_cancel_date:
			hideViews();
			break;
		case R.id.iv_editcontcc:
			// Clearing the field runs the text watcher with an empty value, which enables the
			// field. From here on, validInputs checks the number by brand prefix and length.
			editClicked = true;
			mEditCreditCardNumber.setText(null);
			mEditCreditCardNumber.setEnabled(true);
			mEditCreditCardNumber.requestFocus();
			InputMethodManager imm = (InputMethodManager)getSystemService(
				      Context.INPUT_METHOD_SERVICE);
			imm.showSoftInput(mEditCreditCardNumber, InputMethodManager.SHOW_IMPLICIT);
			break;

		default:
			break;
		}

	}

	/**
	 * Turns the picker's month and year into MMyy text. Calendar months start at 0, so a picker
	 * month of 2 gives "03" followed by the year's last two digits.
	 */
	private void setValues() {
		Calendar cal = Calendar.getInstance();
		cal.set(Calendar.YEAR, datePicker.getYear());
		cal.set(Calendar.MONTH, datePicker.getMonth());
		// The day is fixed at 1 so that today's day, for example 31, cannot roll a shorter month
		// over into the next one.
		cal.set(Calendar.DATE, 1);
		Date dt = cal.getTime();
		SimpleDateFormat fmt = new SimpleDateFormat("MMyy");
		String date = fmt.format(dt);
		mEditExpiry.setText(date);
	}

	public void hideViews() {
		((View) findViewById(R.id.edit_cc_include_date)).setVisibility(View.GONE);
	}

	/**
	 * Checks run in order and stop at the first failure, which shows its own alert. The trimmed
	 * number must have at least four characters and no spaces. Name and expiry are checked only
	 * after a new number was entered.
	 */
	private boolean validInputs() {

		if (mEditCreditCardNumber.getText().toString().trim().length() < 4 || mEditCreditCardNumber.getText().toString().contains(" ")) {
			showAlertDialog(getResources().getString(R.string.err_cc_number), false);
			return false;
		} else {
			if (editClicked) {
				if (cradNumberSatrtsValid()) {
					if (mEditCardHolderName.getText().toString().toString().length() == 0) {
						showAlertDialog(getResources().getString(R.string.err_card_holder_name), false);
						return false;
					} else if (mEditExpiry.getText().toString().toString().length() == 0) {
						showAlertDialog(getResources().getString(R.string.err_cc_exp_date), false);
						return false;
					}else{
						return true;
					}
				} else {
					showAlertDialog(getResources().getString(R.string.err_cc_number_valid), false);
					return false;
				}
			} else {
				return true;
			}
		}

	}

	/**
	 * Accepts 34 or 37 with 15 digits, or 4, 5, 2 or 6 with 16 digits. "4111111111111111" passes,
	 * and "37" followed by 14 more digits fails because it is 16 long.
	 */
	private boolean cradNumberSatrtsValid() {

		boolean isAllValid = false;
		String ccNum = mEditCreditCardNumber.getText().toString();
		if ((ccNum.startsWith("34") || ccNum.startsWith("37")) && ccNum.length() == 15) {
			isAllValid = true;
		} else if (ccNum.startsWith("4") && ccNum.length() == 16) {
			isAllValid = true;
		} else if ((ccNum.startsWith("5") || ccNum.startsWith("2")) && ccNum.length() == 16) {
			isAllValid = true;
		} else if (ccNum.startsWith("6") && ccNum.length() == 16) {
			isAllValid = true;
		} else {
			isAllValid = false;
		}

		return isAllValid;
	}

	public void selectExpiryDate() {
		// The picker cannot go below today at midnight, so a past month cannot be chosen.
		findViewById(R.id.edit_cc_include_date).setVisibility(View.VISIBLE);
		((TextView) findViewById(R.id.tv_header_date)).setText(R.string.tv_date);

		Calendar c = Calendar.getInstance();
		c.set(Calendar.HOUR_OF_DAY, c.getMinimum(Calendar.HOUR_OF_DAY));
		c.set(Calendar.MINUTE, c.getMinimum(Calendar.MINUTE));
		c.set(Calendar.SECOND, c.getMinimum(Calendar.SECOND));
		c.set(Calendar.MILLISECOND, c.getMinimum(Calendar.MILLISECOND));
		datePicker.setMinDate(c.getTimeInMillis());
		// Only month and year are needed for an expiry date
		View dayPicker = datePicker.findViewById(Resources.getSystem().getIdentifier("day", "id", "android"));
		dayPicker.setVisibility(View.GONE);
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		switch (item.getItemId()) {
		case android.R.id.home:
			finish();
			return true;
		default:
			break;
		}
		return false;
	}

	@Override
	public void onEditMemberSuccess(BillingInfo billingInfo) {
		// The object is kept because onPaymentSuccess updates and saves this same instance. If it
		// is null, no save happens later.
		this.billingInfo = billingInfo;
		App.getInstance().dismissProgressDialog();
		if (this.billingInfo != null) {
			mEditCardHolderName.setText(billingInfo.getCardHolderName());
			mEditCreditCardNumber.setText(billingInfo.getCreditCardNumber());
			mEditExpiry.setText(billingInfo.getExpirationDate());
			mEditAddress.setText(billingInfo.getBillingAddress());
			mEditZipCode.setText(billingInfo.getZip());
			mCCType = billingInfo.getCreditCardType();
			mChargeLateFee = billingInfo.isChargeLateFee();
			mSendOverdueLetter = billingInfo.isSendOverdueLetter();
			// A card already set as draft method hides the logo row, overriding the choice made in
			// onCreate.
			if("CreditCard".equals(billingInfo.getDraftBy())){
			    findViewById(R.id.rl_card_logo).setVisibility(View.GONE);
			}
		}
	}

	
	
	@Override
	public void onSaveMemberSuccess() {
	    App.getInstance().dismissProgressDialog();
		// RESULT_OK lets the calling screen know the card details were saved.
		setResult(RESULT_OK);
		Toast.makeText(this, "Details Saved Successfully", Toast.LENGTH_SHORT).show();
		finish();
	}

	@Override
	public void onNetworkErrorBookReservation() {
		App.getInstance().dismissProgressDialog();
	}

	@Override
	public void showErrorMessageBookReservation(String message) {
		App.getInstance().dismissProgressDialog();
		if (message != null)
			Toast.makeText(this, message, Toast.LENGTH_SHORT).show();

	}

	@Override
	public void onStatementSuccess(StatementInfo statementInfo) {
		// Required by the view interface; this screen only logs here.
		Log.d("CSI", "PMD issue");
	}

	/**
	 * Required by DatePicker.OnDateChangedListener; the picked values are read only when Apply is
	 * pressed.
	 */
	@Override
	public void onDateChanged(DatePicker view, int year, int monthOfYear,
			int dayOfMonth) {
	}

	@Override
	public void onAuthTokenSuccess(String token) {
	    
	    // Only the plain number is encrypted, using the modulus and exponent parsed in onCreate.
	    if(Util.checkNetworkStatus(this)){
		// The masked number keeps only the last four characters, for example "4111111111111111"
		// becomes "****1111". This text is at least four characters long only because validInputs
		// rejects a number shorter than four characters; a shorter value makes substring throw.
		String cc_either_none_ccnum_num = "****"+mEditCreditCardNumber.getText().toString().trim().substring(mEditCreditCardNumber.getText().toString().trim().length() - 4);
		String cardNum = null;
		// Any exception is printed and the flow goes on, so cardNum stays null when encryption
		// fails.
		try {
		    cardNum = RSAAlgoConst.doRSAEncreption(mEditCreditCardNumber.getText().toString().trim(), mDecodedModulus, mDecodeExponent);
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
		} catch (Exception e) {
		    e.printStackTrace();
		}
		
		FinancialUpdateCardServiceHandler updateCardServiceHandler = new FinancialUpdateCardServiceHandler(
			this, token, this, cardNum, cc_either_none_ccnum_num, "MEMBERFINANCES");
		updateCardServiceHandler.requestPaymentCardInHand(SOAPServiceConstants.REST_API_FINANCE_UPDATE);
	    }
	}

	@Override
	public void onAuthTokenUnSuccess(String message) {
		App.getInstance().dismissProgressDialog();

	}

	/**
	 * The success string is the payment token that is stored on billingInfo before saving.
	 */
	@Override
	public void onPaymentSuccess(String success) {
		String cartType = null;
		if (editClicked) {
			String cardNum = mEditCreditCardNumber.getText().toString().trim();
			// The card type comes from the first digit. For example "3" gives AMEX and "6" gives
			// Disc; any other first digit leaves it null.
			if (cardNum.startsWith("3"))
				cartType = "AMEX";
			else if (cardNum.startsWith("4"))
				cartType = "Visa";
			else if (cardNum.startsWith("5") || cardNum.startsWith("2"))
				cartType = "MC";
			else if (cardNum.startsWith("6"))
				cartType = "Disc";
		} else {
			cartType = mCCType;
		}
		if (billingInfo != null) {
			// The same last-four masking as in onAuthTokenSuccess, so only the masked number is
			// stored in billingInfo.
			String cc_either_none_ccnum_num = "****"+mEditCreditCardNumber.getText().toString().trim().substring(mEditCreditCardNumber.getText().toString().trim().length() - 4);

			billingInfo.setCardHolderName(mEditCardHolderName.getText().toString().toString());
			billingInfo.setCreditCardNumber(cc_either_none_ccnum_num);
			billingInfo.setExpirationDate(mEditExpiry.getText().toString().toString());
			billingInfo.setBillingAddress(mEditAddress.getText().toString());
			billingInfo.setZip(mEditZipCode.getText().toString());
			billingInfo.setToken(success);
			billingInfo.setCreditCardType(cartType);
			// The late-fee and overdue-letter flags are written back as loaded, since this form
			// has no controls for them.
			billingInfo.setChargeLateFee(mChargeLateFee);
			billingInfo.setSendOverdueLetter(mSendOverdueLetter);
			if(mDraftChkBox.isChecked()){
			    billingInfo.setDraftBy("CreditCard");
			}
			if(Util.checkNetworkStatus(this)){
			    // The save result comes back through onSaveMemberSuccess or the error callbacks,
			    // which dismiss the progress dialog.
			    presenter.saveMemberInfo(billingInfo);
			}

		}
	}

	@Override
	public void onPaymentUnSuccess(String message) {
		// Only the progress dialog is dismissed; no message is shown and the form stays filled so
		// the user can retry.
		App.getInstance().dismissProgressDialog();
	}

}
