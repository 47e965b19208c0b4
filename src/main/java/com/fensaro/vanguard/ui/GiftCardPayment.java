/*
 * Collects a gift card number and pays the amount passed in the launching intent, then opens the
 * order summary on success. The pay button reads the trimmed card number, and an empty value shows
 * a prompt instead of sending anything. A PaymentRequest is filled from the
 * CancelScheduleDataItems singleton on each tap. Only the ScheduleCancel path sends it, through
 * PaymentPresenterImpl; the other path calls the on-account gift card presenter with the number
 * and amount. Both paths show the shared progress dialog first, and each of the four payment
 * result callbacks dismisses it.
 */
package com.fensaro.vanguard.ui;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;

import com.fensaro.vanguard.R;
import com.fensaro.vanguard.app.App;
import com.fensaro.vanguard.comm.CommuncationHelper;
import com.fensaro.vanguard.data.CancelScheduleDataItems;
import com.fensaro.vanguard.dataobjects.transfer.PaymentRequest;
import com.fensaro.vanguard.dataobjects.transfer.PaymentResponse;
import com.fensaro.vanguard.framework.Util;
import com.fensaro.vanguard.presenter.PaymentOnAccountGCPresenter;
import com.fensaro.vanguard.presenter.PaymentOnAccountGCPresenterImpl;
import com.fensaro.vanguard.presenter.PaymentPresenterImpl;
import com.fensaro.vanguard.services.PaymentInteractorImpl;
import com.fensaro.vanguard.services.PaymentOnAccountGCInteractorImpl;
import com.fensaro.vanguard.ui.viewlisteners.PaymentView;
import com.fensaro.vanguard.ui.widget.CustomDialog;
import com.fensaro.vanguard.utils.TotangoUtil;
import com.fensaro.vanguard.whitelabel.DynamicWhiteLabelColor;

public class GiftCardPayment extends Activity implements PaymentView, CustomDialog.OnDialogActionListener{

	private EditText mGiftCardNo;
	private Button mButtonPay;

	/**
	 * Presenter for the non-cancel path, created once in onCreate and reused for every tap.
	 */
	private PaymentOnAccountGCPresenter paymentOnCTA;
	private CustomDialog giftCardDialog;
	/**
	 * Amount string from the TotalAmount extra, sent unchanged with the payment and forwarded to
	 * the order summary.
	 */
	private String transactionAmount;

	@Override
	protected void onCreate(final Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_gift_card);

		mGiftCardNo = (EditText) findViewById(R.id.et_gift_card);
		mButtonPay = (Button) findViewById(R.id.btn_gift_pay);
		mButtonPay.setBackgroundColor(Color.parseColor(DynamicWhiteLabelColor.getSecondaryBG()));
		mButtonPay.setTextColor(Color.parseColor(DynamicWhiteLabelColor.getSecondaryTextColor()));
		// One dialog serves both the empty-input prompt and server error messages; onDestroy and
		// onBackPressed cancel it if it is still showing.
		giftCardDialog = new CustomDialog(this);

		//Getting TotalAmount from Intent.
		transactionAmount = getIntent().getExtras().getString("TotalAmount");
		// Defaults to false when the extra is absent, which selects the on-account gift card
		// presenter below.
		final boolean isScheduleCancel = getIntent().getExtras().getBoolean("ScheduleCancel", false);

		paymentOnCTA = new PaymentOnAccountGCPresenterImpl(this, new PaymentOnAccountGCInteractorImpl(new CommuncationHelper()));

		mButtonPay.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {

				String giftcardno = mGiftCardNo.getText().toString().trim();

				// Because the text was trimmed, input of only spaces is empty here and falls
				// through to the prompt.
				if(giftcardno != null && giftcardno.length()>0)
				{
					// Built on every tap from the cancel-schedule singleton, though only the
					// schedule-cancel branch passes it to a presenter.
					PaymentRequest request = new PaymentRequest();
					request.setScheduleGuid(CancelScheduleDataItems.getInstance().getScheduleGuid());
					request.setSessionGuid(CancelScheduleDataItems.getInstance().getSessionGuid());
					request.setMemNum(CancelScheduleDataItems.getInstance().getMemNum());
					
					request.setPaymentAmount(transactionAmount);
					request.setGiftCardNo(giftcardno);
					// When this check fails, neither branch runs and no progress dialog is shown.
					if (Util.checkNetworkStatus(GiftCardPayment.this)){

						// Shown before either call, so a result must come back through one of the
						// callbacks below to clear it.
						App.getInstance().showProgressDialog("Loading..", GiftCardPayment.this, false);
						if(isScheduleCancel){
							// A new presenter is built on each tap on this path, with this
							// activity as its view, so results reach the callbacks below.
							PaymentPresenterImpl paymentCTA = new PaymentPresenterImpl(GiftCardPayment.this,new PaymentInteractorImpl(new CommuncationHelper()));
							paymentCTA.proceedPayment(request, "PaymentCancelScheduleGC");}
						else{
							// The third argument is passed as the literal string 0.
							paymentOnCTA.getPaymentOnAccountGCPresenter(giftcardno, transactionAmount, "0");
							// Records a named touch event only on the on-account path, after the
							// request has been started.
							TotangoUtil.getToTangoTouchEvent(GiftCardPayment.this, "MobileMember__MM_Payment_Gift_Card");

						}
					}
				}
				else 
				{
					// Reached only when the trimmed input is empty.
					giftCardDialog.showDialogCustom(0, R.string.lbl_dialog_title, "Enter Gift Card Number", android.R.string.ok, -1,0, -1);

				}

			}
		});

	}


	/**
	 * When the activity is recreated from saved state, the app is restarted and this screen is
	 * closed instead of being rebuilt.
	 */
	@Override
	protected void onRestoreInstanceState(Bundle savedInstanceState) {
		super.onRestoreInstanceState(savedInstanceState);
		Util.restartApp(this);
		this.finish();
	}


	/**
	 * Navigates only when the response is non-null and its member cart status is true; otherwise
	 * it just clears the progress dialog. Before OrderSummaryActivity starts, this activity is
	 * added to the app's shared activities list. The member id, invoice and transaction id are
	 * sent along with timeExpected and ProgramName, which are copied from this screen's own intent
	 * extras.
	 */
	@Override
	public void onPaymentSuccess(PaymentResponse response) {
		App.getInstance().dismissProgressDialog();
		if (response != null) {
			if (response.getMemberCartList().isStatus()) {
				App.getInstance().activities.add(this);
				Intent intent = new Intent(GiftCardPayment.this, OrderSummaryActivity.class); 	
				String timeExpected =getIntent().getExtras().getString("timeExpected");
				String programName =getIntent().getExtras().getString("ProgramName");
				intent.putExtra("MemberID", response.getMemberCartList().getMemberId());
				intent.putExtra("Invoice", response.getMemberCartList().getInvoice());
				intent.putExtra("TransId", response.getMemberCartList().getTransId());
				intent.putExtra("Payment", "Gift");
				intent.putExtra("TotalAmount", transactionAmount);
				intent.putExtra("ProgramName", programName);			
				intent.putExtra("timeExpected", timeExpected);
				GiftCardPayment.this.startActivity(intent);   			
			}
		}
	}

	/**
	 * Only clears the progress dialog; nothing is shown to the user.
	 */
	@Override
	public void onPaymentNetworkError() {
		App.getInstance().dismissProgressDialog();
	}



	/**
	 * A null message clears the progress dialog without opening a dialog.
	 */
	@Override
	public void showPaymentErrorMessage(String message) {
		App.getInstance().dismissProgressDialog();
		if (message != null){
			giftCardDialog.showDialogCustom(0,R.string.lbl_dialog_title, message, android.R.string.ok, -1,0, -1);
		}
	}


	/**
	 * Only clears the progress dialog; nothing is shown to the user.
	 */
	@Override
	public void onPaymentFail() {
		App.getInstance().dismissProgressDialog();
	}

	/**
	 * Dialog button presses only write a log line and change no screen state.
	 */
	@Override
	public void actionOnCancel(int reqCode) {
		Log.d("CSI","ok Clicked");
	}
	@Override
	public void actionOnOK(int reqCode) {
		Log.d("CSI","cancel Clicked");

	}
	@Override
	protected void onDestroy() {
		if(giftCardDialog!=null&&giftCardDialog.isShowing()){
			giftCardDialog.cancel();
		}
		super.onDestroy();
	}

	@Override
	public void onBackPressed() {
		if(giftCardDialog!=null&&giftCardDialog.isShowing()){
			giftCardDialog.cancel();
		}
		super.onBackPressed();
	}

	// Hides the soft keyboard when the user taps outside the focused EditText.
	@Override
	public boolean dispatchTouchEvent(MotionEvent ev) {
		View v = getCurrentFocus();
		// Dispatches first so a tap that moves focus is handled, then reads the focused view
		// again.
		boolean ret = super.dispatchTouchEvent(ev);

		if (v instanceof EditText) {
			View w = getCurrentFocus();
			int scrcoords[] = new int[2];
			w.getLocationOnScreen(scrcoords);
			// Maps the raw screen point into the focused view's parent coordinates. For example,
			// raw x 300 with the view at screen x 100 and left 20 gives 220, which is then tested
			// against left and right.
			float x = ev.getRawX() + w.getLeft() - scrcoords[0];
			float y = ev.getRawY() + w.getTop() - scrcoords[1];

			// Reacts only when the finger lifts outside the bounds of the focused EditText.
			if (ev.getAction() == MotionEvent.ACTION_UP && (x < w.getLeft() || x >= w.getRight() || y < w.getTop() || y > w.getBottom())) {
				InputMethodManager imm = (InputMethodManager) this.getSystemService(Context.INPUT_METHOD_SERVICE);
				imm.hideSoftInputFromWindow(getWindow().getCurrentFocus().getWindowToken(), 0);
			}
		}
		return ret;
	}
	/**
	 * Does nothing on this screen.
	 */
	@Override
	public void onDeviceBackPressed() {
		
	}

}
