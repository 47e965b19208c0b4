/*
 * Pays on the member's account with a GC number, an amount and a donation, reporting the outcome
 * to a PaymentView. The single request method fills the payment_gc template with those values and
 * the stored member and auth tickets. It sends the request through the PaymentInteractor under one
 * fixed SOAPAction. The interactor replies through paymentService or onReponseFailPaymentService.
 */
package com.fensaro.vanguard.presenter;

import android.content.Context;

import com.fensaro.vanguard.R;
import com.fensaro.vanguard.app.App;
import com.fensaro.vanguard.comm.RequestInput;
import com.fensaro.vanguard.dataobjects.transfer.PaymentResponse;
import com.fensaro.vanguard.framework.Util;
import com.fensaro.vanguard.pref.CSIPreferences;
import com.fensaro.vanguard.services.PaymentInteractor;
import com.fensaro.vanguard.services.PaymentServiceListener;
import com.fensaro.vanguard.ui.viewlisteners.PaymentView;

import java.util.HashMap;

/**
 * Serves as both the presenter the screen calls and the listener the interactor reports to, so one
 * instance carries a request out and its result back.
 */
public class PaymentOnAccountGCPresenterImpl implements PaymentOnAccountGCPresenter, PaymentServiceListener{
	private final PaymentView paymentGCView;
	private final Context context;
	
	private final PaymentInteractor serviceInteractor;
	private final CSIPreferences csiPrefs;
	
	public PaymentOnAccountGCPresenterImpl(final PaymentView paymentGCView, final PaymentInteractor serviceInteractor) {

	    this.paymentGCView = paymentGCView;
	    this.context = App.context;

	    this.serviceInteractor = serviceInteractor;
	    this.csiPrefs = new CSIPreferences(App.context);
	}
	
	@Override
	public void getPaymentOnAccountGCPresenter(String mGCNumber, String amount,
			String mDonation) {
		
		
		RequestInput requestData = new RequestInput(context);

		// Replacement works on this local string, so each call starts from the unfilled template.
		String payAccountGCRequest = Util.getXmlResource(R.raw.payment_gc, context);

		payAccountGCRequest = Util.sanitizedReplaceWithoutEncode(payAccountGCRequest, "##MEMBERTICKET##", csiPrefs.getString("memberTicket"));
		payAccountGCRequest = Util.sanitizedReplaceWithoutEncode(payAccountGCRequest, "##VALUE##", csiPrefs.getString("authTicket"));
		// The GC number, amount and donation are substituted exactly as passed, with no checks
		// here.
		payAccountGCRequest = Util.sanitizedReplaceWithoutEncode(payAccountGCRequest, "##GCNUMBER##", mGCNumber);
		payAccountGCRequest = Util.sanitizedReplaceWithoutEncode(payAccountGCRequest, "##AMOUNT##", amount);
		payAccountGCRequest = Util.sanitizedReplaceWithoutEncode(payAccountGCRequest, "##DONATION##", mDonation);

		HashMap<String, String> params = new HashMap<String, String>();
		params.put("SOAPAction", "http://www.csisoftwareusa.com/ApiService/Member_ApplyCartPaymentOnAccountGC");
		params.put("Content-Type", "text/xml;charset=UTF-8");

		requestData.headers = params;
		requestData.body = payAccountGCRequest;

		// Registering just before the send routes the interactor's reply to this instance's
		// paymentService.
		serviceInteractor.addPaymentInteractorServiceListener(this);
		serviceInteractor.requestPaymentInteractor(requestData);
	}

	@Override
	public void paymentService(PaymentResponse mPaymentResponse) 
	{
		String errorMsg;
	    // Only a null error message counts as success. Any other message is shown whole, so "Card
	    // inactive:07" reaches the view unchanged.
	    if(mPaymentResponse.getErrorMessage() != null) 
	    {
	    	errorMsg = mPaymentResponse.getErrorMessage();
	    	paymentGCView.showPaymentErrorMessage(errorMsg);
	    } 
	    else 
	    {
	    	paymentGCView.onPaymentSuccess(mPaymentResponse);
	    }
	}

	@Override
	public void onReponseFailPaymentService() {
		// No message is passed, so the view only learns that the payment request failed.
		paymentGCView.onPaymentFail();
		
	}

}
