/*
 * Submits a card payment that carries a CVV2 value and the holder's name, choosing between a
 * direct account payment and a cart payment, and routes the reply to a PaymentView. The request is
 * a raw XML template filled with the arguments, the member and auth tickets and the stored ritaid
 * and merchantid. It goes through the PaymentInteractor with SOAPAction and Content-Type headers.
 * paymentService shows the leading segment of any error message or reports success, and
 * onReponseFailPaymentService reports failed requests.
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

public class PaymentOnAccountCIHPresenterImpl implements PaymentServiceListener, PaymentOnAccountCIHPresenter {

	private final PaymentView cardInfoView;
	private final Context context;

	private final PaymentInteractor serviceInteractor;
	private final CSIPreferences csiPrefs;

	public PaymentOnAccountCIHPresenterImpl(final PaymentView cardInfoView, final PaymentInteractor serviceInteractor) {

	    this.cardInfoView = cardInfoView;
	    this.context = App.context;

	    this.serviceInteractor = serviceInteractor;
	    this.csiPrefs = new CSIPreferences(App.context);
	}

	/**
	 * All nine parameters are Strings, so the compiler cannot catch swapped arguments. Callers
	 * must keep this exact order: CVV2, expiry, card number, amount, type, holder name, token,
	 * invoice, API type.
	 */
	@Override
	public void getApplyCartPaymentOnAccountCCIHPresenter(String cvv2NumberValue, String cardExpirationDate, String cardNumberValue,String amountValue,
							  String cardTypeValue, String cardHolderName,  String tokenFromRestCall, String invoiceNO, String presentApiType) {

		HashMap<String, String> params = new HashMap<>();
		RequestInput requestData = new RequestInput(context);

		String getApplyPaymentCCRequest;

		// A case-insensitive "MakePayment" selects the direct template; anything else selects
		// applypayment_cardinhand. presentApiType must be non-null, since equalsIgnoreCase is
		// called on it.
		if (presentApiType.equalsIgnoreCase("MakePayment")) {
			getApplyPaymentCCRequest = Util.getXmlResource(R.raw.apply_payment_on_account_cc_cih, context);
			params.put("SOAPAction", "http://www.csisoftwareusa.com/ApiService/Member_ApplyPaymentOnAccountCC");
		} else {
			getApplyPaymentCCRequest = Util.getXmlResource(R.raw.applypayment_cardinhand, context);
			params.put("SOAPAction", "http://www.csisoftwareusa.com/ApiService/Member_ApplyCartPaymentOnAccountCC");
		}

		// Each replacement is reassigned because the helper returns a new string; the chain runs
		// the same way for either template.
		getApplyPaymentCCRequest = Util.sanitizedReplaceWithoutEncode(getApplyPaymentCCRequest, "##MEMBERTICKET##", csiPrefs.getString("memberTicket"));
		getApplyPaymentCCRequest = Util.sanitizedReplaceWithoutEncode(getApplyPaymentCCRequest, "##VALUE##", csiPrefs.getString("authTicket"));
		getApplyPaymentCCRequest = Util.sanitizedReplaceWithoutEncode(getApplyPaymentCCRequest, "##CVV2##", cvv2NumberValue);
		getApplyPaymentCCRequest = Util.sanitizedReplaceWithoutEncode(getApplyPaymentCCRequest, "##CARDEXPIRATIONMMYY##", cardExpirationDate);
		getApplyPaymentCCRequest = Util.sanitizedReplaceWithoutEncode(getApplyPaymentCCRequest, "##CARDNUMBER##", cardNumberValue);
		getApplyPaymentCCRequest = Util.sanitizedReplaceWithoutEncode(getApplyPaymentCCRequest, "##AMOUNT##", amountValue);
		getApplyPaymentCCRequest = Util.sanitizedReplaceWithoutEncode(getApplyPaymentCCRequest, "##CARDTYPE##", cardTypeValue);
		// The holder name fills ##HOLDERFULLNAME##, not the ##CARDHOLDERFULLNAME## placeholder
		// used by the CC presenter's templates.
		getApplyPaymentCCRequest = Util.sanitizedReplaceWithoutEncode(getApplyPaymentCCRequest, "##HOLDERFULLNAME##", cardHolderName);
		getApplyPaymentCCRequest = Util.sanitizedReplaceWithoutEncode(getApplyPaymentCCRequest, "##TOKENFROM2RESTCALL##", tokenFromRestCall);
		getApplyPaymentCCRequest = Util.sanitizedReplaceWithoutEncode(getApplyPaymentCCRequest, "##INVOICENO##", invoiceNO);
		getApplyPaymentCCRequest = Util.sanitizedReplaceWithoutEncode(getApplyPaymentCCRequest, "##RITAID##", csiPrefs.getString("ritaid"));
		getApplyPaymentCCRequest = Util.sanitizedReplaceWithoutEncode(getApplyPaymentCCRequest, "##MERCHANTID##", csiPrefs.getString("merchantid"));

		// Set after the branch, so both variants carry it next to their own SOAPAction.
		params.put("Content-Type", "text/xml;charset=UTF-8");

		requestData.headers = params;
		requestData.body = getApplyPaymentCCRequest;

		// The listener is registered just before the send, so the reply reaches this instance's
		// paymentService.
		serviceInteractor.addPaymentInteractorServiceListener(this);
		serviceInteractor.requestPaymentInteractor(requestData);
	}

	@Override
	public void paymentService(PaymentResponse mPaymentResponse) {
	    String errorCodeMsg;

	    // Only a null error message counts as success.
	    if (mPaymentResponse.getErrorMessage() != null) {
	    	// keep only the part before the first ':' or '^'
	    	errorCodeMsg = mPaymentResponse.getErrorMessage().split(":|\\^")[0];

	        // For "Invalid CVV^12", splitting at '^' leaves "Invalid CVV" for the view.
	        cardInfoView.showPaymentErrorMessage(errorCodeMsg);
	    } else {
	        cardInfoView.onPaymentSuccess(mPaymentResponse);
	    }
	}

	@Override
	public void onReponseFailPaymentService() {
		// No message is passed here, so the view only receives onPaymentFail.
		cardInfoView.onPaymentFail();
	}
}
