/*
 * Takes a card entered by hand (holder name, number, MMyy expiry and an optional CVV) and runs a
 * chain of asynchronous steps to pay with it. The pay button validates the input and requests the
 * site's invoice number. The invoice reply requests an auth token, the token reply sends the
 * RSA-encrypted number and CVV to get a card token, and the card token is then sent as either a
 * schedule-cancel payment or an on-account payment. A successful result opens the order summary.
 * Fields filled in onCreate (preference flags, key parts, intent extras) and fields set partway
 * through (invoice number, expiry) are read by the later callbacks, and every failure callback
 * dismisses the progress dialog that the pay button shows.
 */
package com.fensaro.vanguard.ui;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.Editable;
import android.text.Html;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextWatcher;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.fensaro.vanguard.R;
import com.fensaro.vanguard.app.App;
import com.fensaro.vanguard.comm.CommuncationHelper;
import com.fensaro.vanguard.data.CancelScheduleDataItems;
import com.fensaro.vanguard.dataobjects.transfer.GetInvoiceNumberBySite;
import com.fensaro.vanguard.dataobjects.transfer.PaymentRequest;
import com.fensaro.vanguard.dataobjects.transfer.PaymentResponse;
import com.fensaro.vanguard.framework.SOAPServiceConstants;
import com.fensaro.vanguard.framework.Util;
import com.fensaro.vanguard.pref.CSIPreferences;
import com.fensaro.vanguard.presenter.GetInvoiceNumberBySitePresenter;
import com.fensaro.vanguard.presenter.GetInvoiceNumberBySitePresenterImpl;
import com.fensaro.vanguard.presenter.PaymentOnAccountCIHPresenterImpl;
import com.fensaro.vanguard.presenter.PaymentPresenterImpl;
import com.fensaro.vanguard.services.AuthTokenServiceHandlerPayment;
import com.fensaro.vanguard.services.GetInvoiceNumberBySiteInteractorImpl;
import com.fensaro.vanguard.services.MakePaymentOnAccountCCInteractorImpl;
import com.fensaro.vanguard.services.PaymentCIHServiceHandlerPayment;
import com.fensaro.vanguard.services.PaymentInteractorImpl;
import com.fensaro.vanguard.services.PaymentOnAccountCCInteractorImpl;
import com.fensaro.vanguard.services.callbacks.OnAuthTokenServiceHandlerPayment;
import com.fensaro.vanguard.services.callbacks.OnPaymentServiceHandlerPayment;
import com.fensaro.vanguard.ui.viewlisteners.GetInvoiceNumberBySiteView;
import com.fensaro.vanguard.ui.viewlisteners.PaymentView;
import com.fensaro.vanguard.ui.widget.CustomDialog;
import com.fensaro.vanguard.ui.widget.Helper;
import com.fensaro.vanguard.utils.IconHelpers;
import com.fensaro.vanguard.utils.RSAAlgoConst;
import com.fensaro.vanguard.utils.TotangoUtil;
import com.fensaro.vanguard.utils.UIUtils;
import com.fensaro.vanguard.whitelabel.DynamicWhiteLabelColor;
import com.fensaro.vanguard.whitelabel.SetBackgroundImageTask;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Serves as the view and callback target for every presenter and handler it creates. Each step's
 * success callback starts the next step, so the callbacks fire in order: onSuccess,
 * onAuthTokenSuccess, onPaymentSuccess(String), then onPaymentSuccess(PaymentResponse).
 */
public class OtherCardActivity extends Activity implements View.OnClickListener, CustomDialog.OnDialogActionListener,
        PaymentView, GetInvoiceNumberBySiteView,OnAuthTokenServiceHandlerPayment,OnPaymentServiceHandlerPayment {
    private EditText mEditTextCardNo;
    private EditText mEditTextCVV2No;

    protected CSIPreferences csiPrefs;
    private DatePicker datePicker;
    private String classTime;
    private Button mButtonCancel;
    private Button mButtonPay;
    private EditText editTextUserName;
    private TextView mTextViewCardExpryDate;
    private CustomDialog otherCardDialog;
    private GetInvoiceNumberBySitePresenter invoiceNoOtherCard;
    /**
     * Holds the text between the Modulus tags of the stored public key, copied without decoding,
     * and is passed with mDecodeExponent to every RSAAlgoConst call.
     */
    private String mDecodedModulus;

    private String mDecodeExponent;
    private String mTransAmount;
    private String classType;
    /**
     * The four card flags and isCvvRequired come from preferences in initUI. isMsg is set in
     * allowCardType and picks which dialog onClick shows when checkData rejects a card.
     */
    private boolean isVisa,isMasterCard,isAmericanExpress,isDiscover,isMsg,isCvvRequired;
    private String mUserName;
    private String mPaymentFrom;
    private String mInvoiceOtherCard;
    /**
     * Rebuilt by initilalizePresenter on every makeRequest call, so it always matches the current
     * mPaymentFrom.
     */
    private PaymentOnAccountCIHPresenterImpl mPaymentAccountCCardInHand;
    /**
     * Set by initilalizePresenter and passed to the order summary screen as the "isMakePayment"
     * extra.
     */
    private boolean isMakePayment;
    /**
     * Captured from the expiry field in onAuthTokenSuccess and read later by makeRequest and
     * makeScheduleRequest, so both payment paths send the value as it stood when the token
     * arrived.
     */
    private String cardExpiryDate;
    private boolean isScheduleCancel;
    /**
     * Written by isValidData on its first failed check, then shown by onClick when that validation
     * returns false.
     */
    private String errorMessage;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Built before the layout is set. It reports back through onSuccess, onNetworkError,
        // showErrorMessage and onResponseFailed on this activity.
        invoiceNoOtherCard = new GetInvoiceNumberBySitePresenterImpl(
                new GetInvoiceNumberBySiteInteractorImpl(new CommuncationHelper()), this);
        setContentView(R.layout.activity_other_card);
        csiPrefs = new CSIPreferences(this);
        getActionBar().setDisplayHomeAsUpEnabled(true);
        otherCardDialog = new CustomDialog(this);
        // initUI must run before getIntentExtra, which writes into editTextUserName, and before
        // allowCardType, which reads the card flags that initUI loads.
        initUI();
        ImageView iv_cih_expiry = (ImageView) findViewById(R.id.iv_cih_expiry);
        ImageView iv_cih_help = (ImageView) findViewById(R.id.iv_cih_help);
        iv_cih_expiry.setOnClickListener(this);
        iv_cih_help.setOnClickListener(this);
        getIntentExtra();
        setDateValue();
        allowCardType();
        // Parses the stored key once. If a closing tag is absent, indexOf returns -1, substring
        // throws, and onCreate fails.
        setExpMod();
        setwhiteLabelColor();
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        // A restored instance never shows the payment form again: the app is restarted and this
        // activity finishes right away.
        Util.restartApp(this);
        finish();
    }

    /**
     * Setting the required expo and modulus from the values which is stored in
     * the preference file
     */
    private void setExpMod() {

        String pKey = csiPrefs.getString("publickey");

        String scModulus = "<Modulus>";
        String ecModulus = "</Modulus>";
        // Example: for the key text "<Modulus>xyz</Modulus>", the start tag is found at 0, so
        // modulusStart is 9. The closing tag is searched from 9 and found at 12, which gives
        // "xyz".
        int modulusStart = pKey.indexOf(scModulus) + scModulus.length();
        String startModulus = pKey.substring(modulusStart, pKey.indexOf(ecModulus, modulusStart));
        mDecodedModulus = startModulus;
        String scExponent = "<Exponent>";
        String ecExponent = "</Exponent>";
        // The exponent is parsed the same way. Its closing tag is searched from the opening tag's
        // end, so an earlier closing tag cannot cut the value short.
        int exponentStart = pKey.indexOf(scExponent) + scExponent.length();
        String endExponent = pKey.substring(exponentStart, pKey.indexOf(ecExponent, exponentStart));
        mDecodeExponent = endExponent;

    }

    /**
     * Wires the apply and cancel buttons of the expiry panel and colors them from the white-label
     * theme.
     */
    private void setDateValue() {
        Calendar calendar = Calendar.getInstance();
        int year = calendar.get(Calendar.YEAR);
        int month = calendar.get(Calendar.MONTH);
        int day = calendar.get(Calendar.DAY_OF_MONTH);
        datePicker = (DatePicker) findViewById(R.id.date);
        Button btn_apply_date = (Button) findViewById(R.id.btn_apply_date);
        Button btn_cancel_date = (Button) findViewById(R.id.btn_cancel_date);
        btn_apply_date.setOnClickListener(this);
        btn_cancel_date.setOnClickListener(this);

        // Color.parseColor throws IllegalArgumentException if a theme value is not a color string
        // it recognizes.
        btn_apply_date.setTextColor(Color.parseColor(DynamicWhiteLabelColor.getSecondaryTextColor()));
        btn_apply_date.setBackgroundColor(Color.parseColor(DynamicWhiteLabelColor.getSecondaryBG()));
        btn_cancel_date.setTextColor(Color.parseColor(DynamicWhiteLabelColor.getSecondaryTextColor()));
        btn_cancel_date.setBackgroundColor(Color.parseColor(DynamicWhiteLabelColor.getSecondaryBG()));
        TextView tv_header_date = (TextView) findViewById(R.id.tv_header_date);
        View other_card_divider = findViewById(R.id.date_picker_divider);

        tv_header_date.setTextColor(Color.parseColor(DynamicWhiteLabelColor.getAccentBG()));
        other_card_divider.setBackgroundColor(Color.parseColor(DynamicWhiteLabelColor.getAccentBG()));
    }

    private void getIntentExtra() {
        // getExtras() must return a bundle, because each line calls it directly. Missing string
        // keys come back as null and are carried into later requests and extras.
        mTransAmount = getIntent().getExtras().getString("TotalAmount");
        classTime = getIntent().getExtras().getString("timeExpected");
        classType = getIntent().getExtras().getString("ProgramName");
        mPaymentFrom = getIntent().getExtras().getString("PaymentFrom");
        // Decides in makeRequest whether the card token goes to the schedule-cancel payment or to
        // the on-account payment.
        isScheduleCancel = getIntent().getExtras().getBoolean("ScheduleCancel",false);
        mUserName = csiPrefs.getString("Name");
        editTextUserName.setText(mUserName);
    }

    private void initUI() {
        mButtonCancel = (Button) findViewById(R.id.btn_cih_cancel);
        mButtonPay = (Button) findViewById(R.id.btn_cih_pay);
        // Edit text
        editTextUserName = (EditText) findViewById(R.id.et_cih_name);
        mTextViewCardExpryDate = (TextView) findViewById(R.id.et_cih_expiry);
        mEditTextCVV2No = (EditText) findViewById(R.id.et_cih_ccv2);
        // The CVV field starts disabled. Only the card-number watcher enables it, and only when a
        // known prefix is typed and preferences require a CVV.
        mEditTextCVV2No.setFocusable(false);
        mEditTextCVV2No.setEnabled(false);
        mEditTextCVV2No.setFocusableInTouchMode(false);
        isVisa = csiPrefs.getBoolean("Visa");
        isMasterCard = csiPrefs.getBoolean("MasterCard");
        isAmericanExpress = csiPrefs.getBoolean("AmericanExpress");
        isDiscover = csiPrefs.getBoolean("Discover");
        isCvvRequired = csiPrefs.getBoolean("CVV2Required");
        mEditTextCardNo = (EditText) findViewById(R.id.et_cih_card_number);

        setTextChangeList(mEditTextCardNo);
        mButtonCancel.setOnClickListener(this);
        mButtonPay.setOnClickListener(this);
    }

    private void setTextChangeList(EditText editTextAddCart) {
        // Re-runs on every edit and sets the length limit of the number field and the state of the
        // CVV field from the number's prefix.
        mEditTextCardNo.addTextChangedListener(new TextWatcher() {
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            public void afterTextChanged(Editable s) {

                // Fewer than four characters always disables CVV entry. Example: "411" disables
                // it; "4111" matches the first branch, caps the number at 16 digits and, if a CVV
                // is required, allows 3 CVV digits.
                if (s.length() > 3) {

                    if (mEditTextCardNo.getText().toString().startsWith("4") // visa

                            || mEditTextCardNo.getText().toString().startsWith("64") // discover

                            || mEditTextCardNo.getText().toString().startsWith("65") // discover

                            || mEditTextCardNo.getText().toString().startsWith("6011") // discover

                            || mEditTextCardNo.getText().toString().startsWith("5") // mastercard

                            || mEditTextCardNo.getText().toString().startsWith("2")) { // mastercard

                        mEditTextCardNo.setInputType(InputType.TYPE_CLASS_NUMBER);
                        // setFilters replaces any earlier filter, so a 15-digit limit set by the
                        // AmEx branch becomes 16 when the prefix changes.
                        mEditTextCardNo.setFilters(new InputFilter[]{new InputFilter.LengthFilter(16)});
                        mEditTextCardNo.setFocusable(true);
                        mEditTextCardNo.setEnabled(true);
                        mEditTextCardNo.setFocusableInTouchMode(true);
                        if (isCvvRequired) {
                            mEditTextCVV2No.setInputType(InputType.TYPE_CLASS_NUMBER);
                            mEditTextCVV2No.setFilters(new InputFilter[]{new InputFilter.LengthFilter(3)});
                            mEditTextCVV2No.setFocusable(true);
                            mEditTextCVV2No.setEnabled(true);
                            mEditTextCVV2No.setFocusableInTouchMode(true);
                        }

                    } else if (mEditTextCardNo.getText().toString().startsWith("34") // American
                            || mEditTextCardNo.getText().toString().startsWith("37")) {

                        mEditTextCardNo.setInputType(InputType.TYPE_CLASS_NUMBER);
                        // AmEx prefixes cap the number at 15 digits and the CVV at 4.
                        mEditTextCardNo.setFilters(new InputFilter[]{new InputFilter.LengthFilter(15)});
                        mEditTextCardNo.setFocusable(true);
                        mEditTextCardNo.setEnabled(true);
                        mEditTextCardNo.setFocusableInTouchMode(true);
                        if (isCvvRequired) {
                            mEditTextCVV2No.setInputType(InputType.TYPE_CLASS_NUMBER);
                            mEditTextCVV2No.setFilters(new InputFilter[]{new InputFilter.LengthFilter(4)});
                            mEditTextCVV2No.setFocusable(true);
                            mEditTextCVV2No.setEnabled(true);
                            mEditTextCVV2No.setFocusableInTouchMode(true);
                        }

                    } else {

                        // Input type 0 is InputType.TYPE_NULL, so no keyboard opens for the CVV
                        // field. Text already typed there is not cleared and is still read by
                        // validation and encryption.
                        mEditTextCVV2No.setInputType(0);
                        mEditTextCVV2No.setFocusable(false);
                        mEditTextCVV2No.setEnabled(false);
                        mEditTextCVV2No.setFocusableInTouchMode(false);

                    }
                } else {
                    mEditTextCVV2No.setInputType(0);
                    mEditTextCVV2No.setFocusable(false);
                    mEditTextCVV2No.setEnabled(false);
                    mEditTextCVV2No.setFocusableInTouchMode(false);

                }
            }
        });
    }

    /**
     * Makes an icon visible for each network that preferences accept and records in isMsg whether
     * none is accepted.
     */
    private void allowCardType() {
        ImageView iv_mastro_card = (ImageView) findViewById(R.id.iv_mastro_card);
        ImageView iv_visa_card = (ImageView) findViewById(R.id.iv_visa_card);
        ImageView iv_american_card = (ImageView) findViewById(R.id.iv_american_card);
        ImageView iv_discover_card = (ImageView) findViewById(R.id.iv_discover_card);
        if (isVisa) {
            iv_mastro_card.setVisibility(View.VISIBLE);
        }
        if (isMasterCard) {
            iv_visa_card.setVisibility(View.VISIBLE);
        }
        if (isAmericanExpress) {
            iv_american_card.setVisibility(View.VISIBLE);
        }
        if (isDiscover) {
            iv_discover_card.setVisibility(View.VISIBLE);
        }
        // isMsg is true only when all four flags are false. onClick then reports that card
        // payments are not allowed at all instead of naming allowed types.
        if (isVisa == false && isMasterCard == false && isAmericanExpress == false && isDiscover == false) {
            isMsg = true;
        } else {
            isMsg = false;
        }
    }

    /**
     * Applies the white-label theme. The background image is loaded by an asynchronous task onto
     * the root layout, which onDestroy clears again.
     */
    private void setwhiteLabelColor() {

        RelativeLayout relative = (RelativeLayout) findViewById(R.id.parent_relative);
        new SetBackgroundImageTask(relative).execute();
        getActionBar().setBackgroundDrawable(new ColorDrawable(Color
                .parseColor(DynamicWhiteLabelColor.getPrimaryBG())));
        // The title is built as an HTML font tag so the action bar text takes the theme's primary
        // text color.
        getActionBar().setTitle(
                Html.fromHtml("<font color='" + DynamicWhiteLabelColor.getPrimaryTextColor()
                        + "'>OTHER CARD</font>"));
        findViewById(R.id.rl_card_details).setBackgroundColor(
                Color.parseColor(DynamicWhiteLabelColor.getAccentBG()));

        mButtonCancel.setBackgroundColor(Color.parseColor(DynamicWhiteLabelColor.getSecondaryBG()));
        mButtonPay.setBackgroundColor(Color.parseColor(DynamicWhiteLabelColor.getSecondaryBG()));

        RelativeLayout rl_detail = (RelativeLayout) findViewById(R.id.rl_detail);
        rl_detail.setBackgroundColor(getResources().getColor(R.color.color_white_transparent));
        IconHelpers.setThemedIconResource(this, ((ImageView) findViewById(R.id.iv_cih_expiry)), "calender");
        IconHelpers.setThemedIconResource(this, ((ImageView) findViewById(R.id.iv_cih_help)), "faq");

    }

    @Override
    public void onClick(View v) {
        // All click listeners set in this activity are routed here by view id.
        switch (v.getId()) {
            case R.id.iv_cih_expiry:
                selectExpiryDate();
                break;
            case R.id.iv_cih_help:
                Intent otherCardCvv2 = new Intent(this, OtherCardCVV2Activity.class);
                startActivity(otherCardCvv2);
                break;
            case R.id.btn_apply_date:
                // The picked month and year are written to the expiry field before the panel is
                // hidden. Cancel only hides the panel.
                setValues();
                hideViews();
                break;
            case R.id.btn_cancel_date:
                hideViews();
                break;
            case R.id.btn_cih_cancel:
                finish();
                break;
            case R.id.btn_cih_pay:
                // The activity is added to App's activity list before any check, so this happens
                // even when validation then fails.
                App.getInstance().activities.add(this);
                // With no network the tap does nothing else and shows no message.
                if (Util.checkNetworkStatus(this)) {
                    // Checks run from cheapest to strictest: isValidData checks required fields,
                    // length and CVV, checkData checks accepted network and exact length, and
                    // Helper.isValidDate checks the expiry. Example: a 13-digit number starting
                    // with "4" with a 3-digit CVV passes isValidData but fails checkData, because
                    // Visa must have 16 digits.
                    boolean flag = isValidData(editTextUserName.getText().toString(), mEditTextCardNo.getText()
                            .toString().trim(), mTextViewCardExpryDate.getText().toString().trim(),
                            mEditTextCVV2No.getText().toString().trim());
                    if (flag) {
                        if (checkData(mEditTextCardNo.getText().toString().trim())) {
                            try {
                                if (Helper.isValidDate(mTextViewCardExpryDate.getText()
                                        .toString().trim())) {
                                    App.getInstance().showProgressDialog("Loading..",OtherCardActivity.this,false);
                                    // Starts the asynchronous chain; the reply arrives in
                                    // onSuccess. The site id comes straight from the intent
                                    // extras.
                                    invoiceNoOtherCard.getInvoiceNumber(getIntent().getExtras().getString("SiteID"));
                                    TotangoUtil.getToTangoTouchEvent(OtherCardActivity.this, "MobileMember__MM_Payment_CC_Manual");
                                } else {
                                    otherCardDialog.showDialogCustom(0, R.string.lbl_dialog_title,
                                            getString(R.string.err_cc_exp_date), android.R.string.ok, -1, 0, -1);
                                }
                            } catch (ParseException e) {
                                // A ParseException from the date check is only logged: no dialog
                                // is shown and no progress dialog was opened.
                                e.printStackTrace();
                            }

                        } else {
                            if (isMsg) {
                                otherCardDialog.showDialogCustom(0, R.string.lbl_dialog_title,
                                        "Credit card payments are not allowed", android.R.string.ok, -1, 0, -1);
                            } else {
                                otherCardDialog.showDialogCustom(0, R.string.lbl_dialog_title,
                                        "Only Master and Visa Card is Allowed ", android.R.string.ok, -1, 0, -1);
                            }
                        }
                    } else {
                        otherCardDialog.showDialogCustom(0, R.string.lbl_dialog_title,
                                errorMessage, android.R.string.ok, -1, 0, -1);
                    }
                }
                break;
            default:
                break;
        }
    }

    /**
     * Builds the MMyy expiry text from the picker. DatePicker.getMonth and Calendar.MONTH are both
     * zero-based, so the month passes straight through.
     */
    private void setValues() {
        Calendar calendar = Calendar.getInstance();
        calendar.set(Calendar.YEAR, datePicker.getYear());
        calendar.set(Calendar.MONTH, datePicker.getMonth());
        // The day is set to 1 before getTime computes the date. Otherwise a current day of 31 with
        // February picked would roll into March and give "03" instead of "02".
        calendar.set(Calendar.DAY_OF_MONTH, 1);
        Date date = calendar.getTime();

        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("MMyy", Locale.ENGLISH);
        String expiyDate = simpleDateFormat.format(date);
        mTextViewCardExpryDate.setText(expiyDate);
    }

    /**
     * Hides the included expiry panel that selectExpiryDate shows.
     */
    public void hideViews() {
        findViewById(R.id.edit_cc_include_date).setVisibility(View.GONE);
    }

    /**
     * The action bar's up arrow closes this screen. Any other item returns false without calling
     * the superclass.
     */
    public boolean onOptionsItemSelected(MenuItem pItem) {
        if (pItem.getItemId() == android.R.id.home) {
            finish();
            return true;
        }
        return false;
    }

    /**
     * Shows the expiry panel and limits the picker so months before the current one cannot be
     * chosen.
     */
    public void selectExpiryDate() {
        findViewById(R.id.edit_cc_include_date).setVisibility(View.VISIBLE);
        ((TextView) findViewById(R.id.tv_header_date)).setText(R.string.tv_date);
        Calendar calendar = Calendar.getInstance();
        // Setting every time field to its minimum gives local midnight of today, so the current
        // month stays selectable while earlier ones are blocked.
        calendar.set(Calendar.HOUR_OF_DAY, calendar.getMinimum(Calendar.HOUR_OF_DAY));
        calendar.set(Calendar.MINUTE, calendar.getMinimum(Calendar.MINUTE));
        calendar.set(Calendar.SECOND, calendar.getMinimum(Calendar.SECOND));
        calendar.set(Calendar.MILLISECOND, calendar.getMinimum(Calendar.MILLISECOND));

        datePicker.setMinDate(calendar.getTimeInMillis());

        // Only month and year are needed for the card expiry, so the day spinner is hidden
        datePicker.findViewById(Resources.getSystem().getIdentifier("day", "id", "android"))
                .setVisibility(View.GONE);
    }


    @Override
    public void onSuccess(ArrayList<GetInvoiceNumberBySite> myInvoiceResponse) {
        // An empty invoice list ends the flow and dismisses the progress dialog. Only
        // the first entry's value is used as the invoice number.
        if (!myInvoiceResponse.isEmpty()) {
            mInvoiceOtherCard = myInvoiceResponse.get(0).getValue();
            // When the network is down at this point, no token is requested and the progress
            // dialog is dismissed.
            if (Util.checkNetworkStatus(this)) {
                // Requests an auth token with the shared headers. The result arrives in
                // onAuthTokenSuccess or onAuthTokenUnSuccess.
                AuthTokenServiceHandlerPayment mAuthTokenHandlerPayment = new AuthTokenServiceHandlerPayment(
                        this,UIUtils.getHeaders() ,this);
                mAuthTokenHandlerPayment.getAuthTokenRequest(SOAPServiceConstants.REST_API_1_TOKEN);
            } else {
                App.getInstance().dismissProgressDialog();
            }
        } else {
            App.getInstance().dismissProgressDialog();
        }
    }

    @Override
    public void onNetworkError() {
        // Each invoice failure callback ends the flow by dismissing the progress dialog;
        // showErrorMessage also shows a non-null message.
        App.getInstance().dismissProgressDialog();
    }

    @Override
    public void showErrorMessage(String pMessage) {
        App.getInstance().dismissProgressDialog();
        if (pMessage != null) {
            otherCardDialog.showDialogCustom(0, R.string.lbl_dialog_title,
                    pMessage, android.R.string.ok, -1, 0, -1);
        }
    }

    @Override
    public void onResponseFailed() {
        App.getInstance().dismissProgressDialog();
    }

    @Override
    public void onAuthTokenSuccess(String authToken) {
        try {
            // The number and CVV are RSA-encrypted with the key parsed in setExpMod. Any exception
            // stops the flow with only a stack trace, and the progress dialog is dismissed.
            String crdNumber = RSAAlgoConst.doRSAEncreption(mEditTextCardNo.getText().toString()
                    .trim(), mDecodedModulus, mDecodeExponent);

            String cvv = RSAAlgoConst.doRSAEncreption(mEditTextCVV2No.getText().toString().trim(),
                    mDecodedModulus, mDecodeExponent);

            // The expiry is stored in a field here because the card-token reply arrives later and
            // the payment requests read it then.
            cardExpiryDate = mTextViewCardExpryDate.getText().toString()
                    .trim();
            // Offline at this point, no card request is sent and no message is shown.
            if (Util.checkNetworkStatus(OtherCardActivity.this)) {
                // Sends the expiry, an empty string, the encrypted number and CVV, the invoice
                // number and the amount. The reply comes back in onPaymentSuccess(String) or
                // onPaymentUnSuccess.
                PaymentCIHServiceHandlerPayment mPaymentCardInHand = new PaymentCIHServiceHandlerPayment(
                        OtherCardActivity.this, authToken, this , cardExpiryDate, "", crdNumber, cvv,mInvoiceOtherCard,
                        mTransAmount);

                mPaymentCardInHand
                        .requestPaymentCardInHand(SOAPServiceConstants.REST_API_2_REQUEST_CARD_IN_HAND);

            }

        } catch (Exception e) {
            e.printStackTrace();
            App.getInstance().dismissProgressDialog();
        }
    }

    @Override
    public void onAuthTokenUnSuccess(String error) {
        App.getInstance().dismissProgressDialog();
        if(error != null){
            otherCardDialog.showDialogCustom(0, R.string.lbl_dialog_title, error, android.R.string.ok, -1, 0, -1);
        }
    }

    @Override
    public void onPaymentSuccess(String paymentResponse) {
        String tokenNo =null;
        try {
            // The card token is read from the "Token" field of the JSON reply. If parsing fails or
            // the field is missing, the progress dialog is dismissed and nothing further happens.
            tokenNo = new JSONObject(paymentResponse).getString("Token");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        if(tokenNo != null) {
         makeRequest(tokenNo);
        } else {
            App.getInstance().dismissProgressDialog();
        }
    }

    /**
     * Builds the final payment from the card token. The number is masked to its last four digits
     * and the network is read from its prefix.
     */
    private void makeRequest(String tokenNo) {
        if (Util.checkNetworkStatus(OtherCardActivity.this)) {
            // substring(length - 4) needs at least four characters, which checkData guarantees by
            // requiring 15 or 16 digits. Example: "4111111111111111" becomes "****1111".
            String cardLast4Digit = mEditTextCardNo.getText().toString().trim().substring(mEditTextCardNo.getText().toString()
                    .trim().length() - 4);
            String cardTypeCode = getCardType();
            String cardNumber = "****" + cardLast4Digit;
            String cvv = "";
            // A blank CVV is sent as an empty string, which happens when no CVV is required.
            if (mEditTextCVV2No.getText().toString().trim().length() > 0) {
                cvv = mEditTextCVV2No.getText().toString().trim();
            }
            // Runs on both paths, so isMakePayment is set even when the schedule branch does not
            // use the presenter.
            initilalizePresenter();
            if (isScheduleCancel){
                makeScheduleRequest(cardNumber,cardTypeCode,tokenNo,cvv);
            } else {
                mPaymentAccountCCardInHand.getApplyCartPaymentOnAccountCCIHPresenter(cvv,cardExpiryDate,cardNumber,mTransAmount,
                        cardTypeCode,editTextUserName.getText().toString(),tokenNo,mInvoiceOtherCard,mPaymentFrom);
            }
        }
    }

    /**
     * Fills a PaymentRequest with schedule, session and member ids from the
     * CancelScheduleDataItems singleton, plus the masked card, expiry, CVV, token, holder name and
     * invoice. The result returns through the PaymentView callbacks of this activity.
     */
    private void makeScheduleRequest(String cardNumber,String cardTypeCode,String tokenNo, String cvv){
        PaymentRequest mPaymentRequest = new PaymentRequest();
        mPaymentRequest.setScheduleGuid(CancelScheduleDataItems.getInstance().getScheduleGuid());
        mPaymentRequest.setSessionGuid(CancelScheduleDataItems.getInstance().getSessionGuid());
        mPaymentRequest.setMemNum(CancelScheduleDataItems.getInstance().getMemNum());
        mPaymentRequest.setPaymentAmount(mTransAmount);
        mPaymentRequest.setCardNumber(cardNumber);
        mPaymentRequest.setExpirationMMYY(cardExpiryDate);
        mPaymentRequest.setCvvNum(cvv);
        // Billing street and ZIP are sent empty and the reference number is the fixed "0".
        mPaymentRequest.setBillingStreet("");
        mPaymentRequest.setBillingZIP("");
        mPaymentRequest.setcCToken(tokenNo);
        mPaymentRequest.setReferenceNumber("0");
        mPaymentRequest.setCardTypeCode(cardTypeCode);
        mPaymentRequest.setCardHolderFullName(editTextUserName.getText().toString());
        mPaymentRequest.setInvoiceNum(mInvoiceOtherCard);
        PaymentPresenterImpl mPaymentPrsenter = new PaymentPresenterImpl(this, new PaymentInteractorImpl(
                new CommuncationHelper()));
        // "PaymentCancelScheduleCC" is the label this path passes to proceedPayment alongside the
        // request.
        mPaymentPrsenter.proceedPayment(mPaymentRequest,"PaymentCancelScheduleCC");
    }

    /**
     * Picks the interactor from mPaymentFrom. Only "MakePayment", in any letter case, uses the
     * make-payment interactor; any other value, including null, uses the on-account one. Calling
     * equalsIgnoreCase on the literal keeps a null extra from throwing.
     */
    private void initilalizePresenter() {
        if("MakePayment".equalsIgnoreCase(mPaymentFrom)){
            isMakePayment= true;
            mPaymentAccountCCardInHand = new PaymentOnAccountCIHPresenterImpl(
                    this, new MakePaymentOnAccountCCInteractorImpl(new CommuncationHelper()));
        }else {
            isMakePayment = false;
            mPaymentAccountCCardInHand = new PaymentOnAccountCIHPresenterImpl(
                    OtherCardActivity.this, new PaymentOnAccountCCInteractorImpl(
                    new CommuncationHelper()));
        }
    }

    /**
     * Classifies by first digit only: "3" gives "AMEX", "4" gives "Visa", "5" or "2" gives "MC",
     * and "6" gives "Disc". Any other digit returns null. It is called only after checkData has
     * accepted the number, so the stricter prefix rules there have already applied.
     */
    private String getCardType() {
        String cardNumber= mEditTextCardNo.getText().toString().trim();
        String cardTypeCode = null;
        if (cardNumber.startsWith("3")) {
            cardTypeCode = "AMEX";
        } else if (cardNumber.startsWith("4")) {
            cardTypeCode = "Visa";
        } else if (cardNumber.startsWith("5") || cardNumber.startsWith("2")) {
            cardTypeCode = "MC";
        } else if (cardNumber.startsWith("6")) {
            cardTypeCode = "Disc";
        }
        return cardTypeCode;
    }


    @Override
    public void onPaymentUnSuccess(String error) {
        // Ends the chain when the payment step fails, showing the error text when one is given.
        App.getInstance().dismissProgressDialog();
        if(error != null){
            otherCardDialog.showDialogCustom(0, R.string.lbl_dialog_title, error, android.R.string.ok, -1, 0, -1);
        }
    }

    @Override
    public void onPaymentSuccess(PaymentResponse paymentResponse) {
        // The progress dialog is dismissed first, so it closes whether the status is true or
        // false. Only a true status moves on.
        App.getInstance().dismissProgressDialog();
        if(paymentResponse != null && paymentResponse.getMemberCartList().isStatus()){
            // The order summary gets the member, invoice and transaction ids from the reply and
            // the amount, program and time extras this screen received. This activity is added to
            // App's list and left open.
            App.getInstance().activities.add(this);
            Intent orderSum = new Intent(OtherCardActivity.this,
                    OrderSummaryActivity.class);
            orderSum.putExtra("MemberID", paymentResponse.getMemberCartList().getMemberId());
            orderSum.putExtra("Invoice", paymentResponse.getMemberCartList().getInvoice());
            orderSum.putExtra("TransId", paymentResponse.getMemberCartList().getTransId());
            orderSum.putExtra("Payment", "Credit");
            orderSum.putExtra("TotalAmount", mTransAmount);
            orderSum.putExtra("ProgramName", classType);
            orderSum.putExtra("timeExpected", classTime);
            orderSum.putExtra("isMakePayment", isMakePayment);
            startActivity(orderSum);
        }

    }

    @Override
    public void onPaymentNetworkError() {
        // Each payment failure callback only dismisses the progress dialog;
        // showPaymentErrorMessage also shows a non-null message.
        App.getInstance().dismissProgressDialog();
    }

    @Override
    public void showPaymentErrorMessage(String pMessage) {
        App.getInstance().dismissProgressDialog();
        if(pMessage != null){
            otherCardDialog.showDialogCustom(0, R.string.lbl_dialog_title, pMessage, android.R.string.ok, -1, 0, -1);
        }
    }

    @Override
    public void onPaymentFail() {
        App.getInstance().dismissProgressDialog();
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        // Focus is read before the event is dispatched, so the check applies to the field that had
        // focus when the touch arrived.
        View v = getCurrentFocus();
        boolean ret = super.dispatchTouchEvent(event);

        if (v instanceof EditText) {
            View w = getCurrentFocus();
            int scrcoords[] = new int[2];
            w.getLocationOnScreen(scrcoords);
            // Subtracting the view's screen position from the raw touch point gives a view-local
            // offset, and adding getLeft and getTop moves it into the parent's coordinates used by
            // the bounds test. Example: left 20, screen x 100, raw x 90 gives x = 10, which is
            // less than 20, so the touch is outside.
            float x = event.getRawX() + w.getLeft() - scrcoords[0];
            float y = event.getRawY() + w.getTop() - scrcoords[1];

            // Only the release of a touch outside that field hides the soft keyboard. Touches
            // inside the field leave it open.
            if (event.getAction() == MotionEvent.ACTION_UP && (x < w.getLeft() || x >= w.getRight() || y < w.getTop() || y > w.getBottom())) {
                InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.hideSoftInputFromWindow(getWindow().getCurrentFocus().getWindowToken(), 0);
            }
        }

        return ret;
    }

    /**
     * Stops at the first failed check and stores its message in errorMessage. Name, number and
     * expiry must be non-empty. The number must be longer than 12 and not exactly 14 characters,
     * so 13, 15 and 16 pass while 12 and 14 are rejected as invalid cards.
     */
    private boolean isValidData(String userName, String cardNo, String expiryDate, String cvv) {
        boolean isValid = false;
        if (userName.length() == 0) {
            errorMessage = getString(R.string.err_card_holder_name);
        } else if (cardNo.length() == 0) {
            errorMessage = getString(R.string.err_cc_number);
        } else if (expiryDate.length() == 0) {
            errorMessage =getString(R.string.err_cc_exp_date);
        } else if ((cardNo.length() > 12) && (cardNo.length() != 14)) {
            // The CVV is checked only when preferences require it. AmEx prefixes need exactly 4
            // digits, the listed Visa, Discover and "5" prefixes need exactly 3, and any other
            // prefix, such as "2", accepts any non-empty CVV.
            if (isCvvRequired) {
                if (cvv.length() == 0) {
                    errorMessage = getString(R.string.tv_zero_cvv);
                } else if (mEditTextCardNo.getText().toString().startsWith("34") // American
                        || mEditTextCardNo.getText().toString().startsWith("37")) {
                    if (cvv.length() != 4) {
                        errorMessage =getString(R.string.tv_invalid_cvv) ;
                    } else {
                        isValid = true;
                    }
                } else if (mEditTextCardNo.getText().toString().startsWith("4") // visa
                        || mEditTextCardNo.getText().toString().startsWith("64") // discover
                        || mEditTextCardNo.getText().toString().startsWith("65") // discover
                        || mEditTextCardNo.getText().toString().startsWith("6011") // discover
                        || mEditTextCardNo.getText().toString().startsWith("5")) {

                    if (cvv.length() != 3) {
                        errorMessage = getString(R.string.tv_invalid_cvv);
                    } else {
                        isValid = true;
                    }
                } else {
                    isValid = true;
                }

            } else {

                isValid = true;

            }
        } else {
            errorMessage =getString(R.string.tv_invalid_card);
        }
        return isValid;
    }

    /**
     * A number is allowed only when its network is enabled and its length is exact: 16 digits for
     * Visa ("4"), MasterCard ("5" or "2") and Discover ("64", "65", "6011"), and 15 for AmEx
     * ("34", "37"). Example: "37" followed by 13 digits passes only when isAmericanExpress is set.
     */
    private boolean checkData(String cardNo) {
        boolean isAllowed = false;
        if ((isVisa == true && cardNo.startsWith("4") && cardNo.length() == 16)
                || (isMasterCard == true && cardNo.length() == 16 && (cardNo.startsWith("5") || cardNo.startsWith("2")))
                || (isAmericanExpress == true && cardNo.length() == 15 && (cardNo.startsWith("34") || cardNo
                .startsWith("37")))
                || (isDiscover == true && cardNo.length() == 16 && (cardNo.startsWith("64") || cardNo.startsWith("65") || cardNo
                .startsWith("6011")))) {
            isAllowed = true;
        }
        return isAllowed;
    }

    /**
     * The dialogs here only show messages, so their button callbacks do nothing.
     */
    @Override
    public void actionOnCancel(int which) {

    }

    @Override
    public void actionOnOK(int which) {

    }

    @Override
    protected void onDestroy() {
        // A dialog still showing is cancelled so it does not outlive the activity's window.
        if(otherCardDialog != null && otherCardDialog.isShowing()) {
            otherCardDialog.cancel();
        }
        RelativeLayout relative = (RelativeLayout) findViewById(R.id.parent_relative);
        // Removes the background that SetBackgroundImageTask set, so the image is no longer held
        // by the view once the activity is gone.
        relative.setBackgroundResource(0);

        super.onDestroy();
    }

    @Override
    public void onDeviceBackPressed() {

    }

    @Override
    public void onBackPressed() {
        // Closes any open message dialog before the default back handling finishes the activity.
        if(otherCardDialog != null && otherCardDialog.isShowing()){
            otherCardDialog.cancel();
        }
        super.onBackPressed();
    }
}
