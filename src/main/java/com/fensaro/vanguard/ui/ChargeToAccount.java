/*
 * The amount from the TotalAmount extra is shown with two decimals, and the pay button starts one
 * of two flows. With ScheduleCancel set, a PaymentRequest built from the CancelScheduleDataItems
 * singleton goes through PaymentPresenterImpl as PaymentCancelScheduleCTA. Otherwise
 * PaymentOnAccountCTAPresenterImpl charges the amount with a second argument of "0". Both
 * presenters answer through the PaymentView callbacks here. Success opens OrderSummaryActivity
 * with the cart's ids and this screen's extras. Each error callback dismisses the progress dialog,
 * and a non-null server message is also shown in a CustomDialog.
 */
package com.fensaro.vanguard.ui;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.fensaro.vanguard.R;
import com.fensaro.vanguard.app.App;
import com.fensaro.vanguard.comm.CommuncationHelper;
import com.fensaro.vanguard.data.CancelScheduleDataItems;
import com.fensaro.vanguard.dataobjects.transfer.PaymentRequest;
import com.fensaro.vanguard.dataobjects.transfer.PaymentResponse;
import com.fensaro.vanguard.framework.Util;
import com.fensaro.vanguard.presenter.PaymentOnAccountCTAPresenterImpl;
import com.fensaro.vanguard.presenter.PaymentPresenterImpl;
import com.fensaro.vanguard.services.PaymentInteractorImpl;
import com.fensaro.vanguard.services.PaymentOnAccountCTAInteractorImpl;
import com.fensaro.vanguard.ui.viewlisteners.PaymentView;
import com.fensaro.vanguard.ui.widget.CustomDialog;
import com.fensaro.vanguard.whitelabel.DynamicWhiteLabelColor;

import java.text.DecimalFormat;

/**
 * Screen that charges the amount passed in the launching intent to the member's account, through
 * the cart payment or, with the "ScheduleCancel" extra, the cancellation fee payment.
 */
public class ChargeToAccount extends Activity implements PaymentView, CustomDialog.OnDialogActionListener{

	/**
	 * Kept as a field so onDestroy can reach it.
	 */
	private CustomDialog chargeDialog;
	/**
	 * Raw string from the TotalAmount extra; it is formatted only for display and is sent to the
	 * payment and passed to the summary unformatted.
	 */
	private String transactionAmount;

	@Override
	protected void onCreate(final Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_charge_to_account);

		Button mButtonPay = (Button) findViewById(R.id.btn_cta_pay);
		mButtonPay.setBackgroundColor(Color.parseColor(DynamicWhiteLabelColor.getSecondaryBG()));
		mButtonPay.setTextColor(Color.parseColor(DynamicWhiteLabelColor.getSecondaryTextColor()));
		chargeDialog = new CustomDialog(this);

		// getExtras() must be non-null and TotalAmount must parse as a double, or the display line
		// below throws; for example "12.5" shows as $12.50.
		transactionAmount = getIntent().getExtras().getString("TotalAmount");
		// Defaults to false when the extra is absent, so callers that omit it get the plain
		// account charge.
		final boolean isScheduleCancel = getIntent().getExtras().getBoolean("ScheduleCancel", false);
		((TextView) findViewById(R.id.tv_cta_amount)).setText("$" + new DecimalFormat("#0.00").format(Double.parseDouble(transactionAmount)));

		mButtonPay.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Without a network connection the click sends nothing and shows no progress
				// dialog.
				if (Util.checkNetworkStatus(ChargeToAccount.this)) {
					// Each PaymentView callback below dismisses this dialog, so every flow must
					// end in one of them.
					App.getInstance().showProgressDialog("Loading..", ChargeToAccount.this, false);
					if (isScheduleCancel) {
						// The cancelled schedule was stored in CancelScheduleDataItems by the
						// reservation detail screen.
						PaymentRequest request = new PaymentRequest();
						request.setScheduleGuid(CancelScheduleDataItems.getInstance().getScheduleGuid());
						request.setSessionGuid(CancelScheduleDataItems.getInstance().getSessionGuid());
						request.setMemNum(CancelScheduleDataItems.getInstance().getMemNum());
						request.setPaymentAmount(transactionAmount);
						// A new presenter and interactor are created on every click, with this
						// activity as the view that receives the outcome.
						PaymentPresenterImpl paymentCTA = new PaymentPresenterImpl(ChargeToAccount.this, new PaymentInteractorImpl(new CommuncationHelper()));
						paymentCTA.proceedPayment(request, "PaymentCancelScheduleCTA");
					} else {
						PaymentOnAccountCTAPresenterImpl paymentOnCTA = new PaymentOnAccountCTAPresenterImpl(ChargeToAccount.this, new PaymentOnAccountCTAInteractorImpl(new CommuncationHelper()));
						// Only the amount and "0" are passed; unlike the cancel branch, no
						// schedule or member fields are set here.
						paymentOnCTA.getPaymentOnAccountCTAPresenter(transactionAmount, "0");
					}
				}
			}
		});
	}

	@Override
	protected void onRestoreInstanceState(Bundle savedInstanceState) {
		// Restoration runs after onCreate; the app is restarted and this screen finished, so a
		// payment never resumes from restored state.
		super.onRestoreInstanceState(savedInstanceState);
		Util.restartApp(this);
		this.finish();
	}

	@Override
	public void onPaymentSuccess(PaymentResponse response) {
		App.getInstance().dismissProgressDialog();
		// A null response or a false cart status only closes the progress dialog, with no message
		// and no navigation.
		if (response != null) {
			if (response.getMemberCartList().isStatus()) {
				// Adds this activity to App's shared activities list; it is not finished here, so
				// it stays on the back stack under the summary.
				App.getInstance().activities.add(this);
				Intent intent = new Intent(ChargeToAccount.this, OrderSummaryActivity.class);
				intent.putExtra("MemberID", response.getMemberCartList().getMemberId());
				intent.putExtra("Invoice", response.getMemberCartList().getInvoice());
				intent.putExtra("TransId", response.getMemberCartList().getTransId());
				// Marks the payment as a charge for OrderSummaryActivity. ProgramName and
				// timeExpected are copied from this screen's own extras and may be null when
				// absent.
				intent.putExtra("Payment", "Charge");
				intent.putExtra("TotalAmount", transactionAmount);
				intent.putExtra("ProgramName", getIntent().getExtras().getString("ProgramName"));
				intent.putExtra("timeExpected", getIntent().getExtras().getString("timeExpected"));
				startActivity(intent);
			}
		}
	}

	@Override
	public void onPaymentNetworkError() {
		App.getInstance().dismissProgressDialog();
	}

	@Override
	public void showPaymentErrorMessage(String message) {
		App.getInstance().dismissProgressDialog();
		// A null message only closes the progress dialog and shows nothing.
		if (message != null){
			chargeDialog.showDialogCustom(0,R.string.lbl_dialog_title, message, android.R.string.ok, -1,0, -1);
		}
	}

	@Override
	public void onPaymentFail() {
		App.getInstance().dismissProgressDialog();
	}

	/**
	 * Both dialog actions only write a debug log; the error dialog closes and the screen stays, so
	 * the member can press pay again.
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
		// Cancelling a still-visible dialog before destruction keeps it from outliving its
		// activity's window.
		if(chargeDialog!=null&&chargeDialog.isShowing()){
			chargeDialog.cancel();
		}
		super.onDestroy();
	}

	/**
	 * Empty, so this PaymentView hook has no effect on this screen.
	 */
	@Override
	public void onDeviceBackPressed() {
	}

}
