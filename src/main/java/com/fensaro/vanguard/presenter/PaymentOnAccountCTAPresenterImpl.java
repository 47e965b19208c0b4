/*
 * Requests a cart payment on the member's account that takes only a total amount and a donation
 * value, and passes the outcome to a PaymentView. getPaymentOnAccountCTAPresenter fills the
 * payment_cta template with the stored member and auth tickets plus those two values. It sets a
 * fixed SOAPAction, registers itself with the PaymentInteractor and sends. The answer comes back
 * through paymentService or onReponseFailPaymentService.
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

public class PaymentOnAccountCTAPresenterImpl implements PaymentServiceListener, PaymentOnAccountCTAPresenter {
	private final PaymentView paymentCTAView;
	private final Context context;

	private final PaymentInteractor serviceInteractor;
	private final CSIPreferences csiPrefs;

	/**
	 * Context and preferences are taken from App.context, so only the view and the interactor are
	 * injected.
	 */
	public PaymentOnAccountCTAPresenterImpl(final PaymentView paymentCTAView, final PaymentInteractor serviceInteractor) {

	    this.paymentCTAView = paymentCTAView;
	    this.context = App.context;

	    this.serviceInteractor = serviceInteractor;
	    this.csiPrefs = new CSIPreferences(App.context);
	}

	@Override
	public void getPaymentOnAccountCTAPresenter(
			String amountTotal, String donation) {

		RequestInput requestData = new RequestInput(context);

		// No card data is sent and there is no MakePayment branch, so one template and one SOAP
		// action serve every call.
		String payAccountCTARequest = Util.getXmlResource(R.raw.payment_cta, context);

		payAccountCTARequest = Util.sanitizedReplaceWithoutEncode(payAccountCTARequest, "##MEMBERTICKET##", csiPrefs.getString("memberTicket"));
		payAccountCTARequest = Util.sanitizedReplaceWithoutEncode(payAccountCTARequest, "##VALUE##", csiPrefs.getString("authTicket"));
		payAccountCTARequest = Util.sanitizedReplaceWithoutEncode(payAccountCTARequest, "##AMOUNT##", amountTotal);
		// Amount and donation go in as the given strings; no formatting or validation happens
		// here.
		payAccountCTARequest = Util.sanitizedReplaceWithoutEncode(payAccountCTARequest, "##DONATION##", donation);

		HashMap<String, String> params = new HashMap<String, String>();
		params.put("SOAPAction", "http://www.csisoftwareusa.com/ApiService/Member_ApplyCartPaymentOnAccountCTA");
		params.put("Content-Type", "text/xml;charset=UTF-8");

		requestData.headers = params;
		requestData.body = payAccountCTARequest;

		// Registration precedes the send so the reply reaches paymentService on this instance.
		serviceInteractor.addPaymentInteractorServiceListener(this);
		serviceInteractor.requestPaymentInteractor(requestData);
	}

	@Override
	public void paymentService(PaymentResponse mPaymentResponse) {
		String errorMsg;
	    // Unlike the CC and CIH presenters, the error text is shown whole and not cut at ':' or
	    // '^'; for "Declined:05" the view gets "Declined:05". A null message means success.
	    if(mPaymentResponse.getErrorMessage() != null) 
	    {
	    	errorMsg =  mPaymentResponse.getErrorMessage();
	    	paymentCTAView.showPaymentErrorMessage(errorMsg);
	    } 
	    else 
	    {
	    	paymentCTAView.onPaymentSuccess(mPaymentResponse);
	    }
	}

	@Override
	public void onReponseFailPaymentService() {
		// This callback carries no message, so the view gets onPaymentFail rather than error text.
		paymentCTAView.onPaymentFail();
	}
}
