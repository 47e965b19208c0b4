/*
 * Sends a credit-card payment on the member's account as a SOAP request and reports the outcome to
 * a PaymentView. One call fills either the direct-payment or the cart-payment template with the
 * card, address, amount, token and invoice values, plus the stored tickets and merchant settings.
 * It then hands the request to the PaymentInteractor with this presenter registered as listener.
 * Replies come through paymentService, where a non-null error message means failure and is cut to
 * its leading segment, or through onReponseFailPaymentService.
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

public class PaymentOnAccountCCPresenterImpl implements PaymentServiceListener, PaymentOnAccountCCPresenter {

	private final PaymentView cardInfoView;
	private final Context context;

	private final PaymentInteractor serviceInteractor;
	private final CSIPreferences csiPrefs;

	/**
	 * Context and preferences come from App.context, so only the view and the interactor are
	 * injected.
	 */
	public PaymentOnAccountCCPresenterImpl(final PaymentView cardInfoView, final PaymentInteractor serviceInteractor) {

	    this.cardInfoView = cardInfoView;
	    this.context = App.context;

	    this.serviceInteractor = serviceInteractor;
	    this.csiPrefs = new CSIPreferences(App.context);
	}

	@Override
	public void getApplyCartPaymentOnAccountCCPresenter(
			String cardnumber, String cardexpirationmmyy, String address, String zip, String amount, String tokenFromRestCall, String ccTransId, String cardType, String invoiceNO, String presentApiType, String fullNameHolder) {


		RequestInput requestData = new RequestInput(context);

		String getApplyPaymentCCRequest;

		HashMap<String, String> params = new HashMap<>();
		// presentApiType is compared ignoring case, so "makepayment" also matches. Any other
		// value, including an empty string, picks the cart template and cart SOAP action. It must
		// not be null, because equalsIgnoreCase is called on it.
		if (presentApiType.equalsIgnoreCase("MakePayment")) {
			getApplyPaymentCCRequest = Util.getXmlResource(R.raw.apply_payment_on_account_cc, context);
			params.put("SOAPAction", "http://www.csisoftwareusa.com/ApiService/Member_ApplyPaymentOnAccountCC");
		} else {
			getApplyPaymentCCRequest = Util.getXmlResource(R.raw.apply_cart_payment_on_account_cc, context);
			params.put("SOAPAction", "http://www.csisoftwareusa.com/ApiService/Member_ApplyCartPaymentOnAccountCC");
		}
				
		
		// The same replacement chain runs for both templates, and each result is reassigned
		// because the helper returns a new string.
		getApplyPaymentCCRequest = Util.sanitizedReplaceWithoutEncode(getApplyPaymentCCRequest, "##MEMBERTICKET##", csiPrefs.getString("memberTicket"));
		getApplyPaymentCCRequest = Util.sanitizedReplaceWithoutEncode(getApplyPaymentCCRequest, "##VALUE##", csiPrefs.getString("authTicket"));
		getApplyPaymentCCRequest = Util.sanitizedReplaceWithoutEncode(getApplyPaymentCCRequest, "##CARDNUMBER##", cardnumber);
		getApplyPaymentCCRequest = Util.sanitizedReplaceWithoutEncode(getApplyPaymentCCRequest, "##CARDEXPIRATIONMMYY##", cardexpirationmmyy);
		getApplyPaymentCCRequest = Util.sanitizedReplaceWithoutEncode(getApplyPaymentCCRequest, "##ADDRESS##", address);
		getApplyPaymentCCRequest = Util.sanitizedReplaceWithoutEncode(getApplyPaymentCCRequest, "##ZIP##", zip);
		getApplyPaymentCCRequest = Util.sanitizedReplaceWithoutEncode(getApplyPaymentCCRequest, "##AMOUNT##", amount);
		getApplyPaymentCCRequest = Util.sanitizedReplaceWithoutEncode(getApplyPaymentCCRequest, "##TOKENFROM2RESTCALL##", tokenFromRestCall);
		getApplyPaymentCCRequest = Util.sanitizedReplaceWithoutEncode(getApplyPaymentCCRequest, "##REFERENCENO##", ccTransId);
		getApplyPaymentCCRequest = Util.sanitizedReplaceWithoutEncode(getApplyPaymentCCRequest, "##CARDTYPE##", cardType);
		getApplyPaymentCCRequest = Util.sanitizedReplaceWithoutEncode(getApplyPaymentCCRequest, "##CARDHOLDERFULLNAME##", fullNameHolder);
		getApplyPaymentCCRequest = Util.sanitizedReplaceWithoutEncode(getApplyPaymentCCRequest, "##INVOICENO##", invoiceNO);
		// The "ritaid" and "merchantid" values come from preferences, not from the arguments.
		getApplyPaymentCCRequest = Util.sanitizedReplaceWithoutEncode(getApplyPaymentCCRequest, "##RITAID##", csiPrefs.getString("ritaid"));
		getApplyPaymentCCRequest = Util.sanitizedReplaceWithoutEncode(getApplyPaymentCCRequest, "##MERCHANTID##", csiPrefs.getString("merchantid"));

		// Added after the branch, so both variants share this header alongside their own
		// SOAPAction.
		params.put("Content-Type", "text/xml;charset=UTF-8");

		requestData.headers = params;
		requestData.body = getApplyPaymentCCRequest;

		// Registering just before the send lets the interactor's reply reach paymentService on
		// this instance.
		serviceInteractor.addPaymentInteractorServiceListener(this);
		serviceInteractor.requestPaymentInteractor(requestData);
	}

	@Override
	public void paymentService(PaymentResponse mPaymentResponse) {

		String errorMsg;
		// A null error message is the only success signal; any other value, even an empty string,
		// takes the error path.
		if (mPaymentResponse.getErrorMessage() != null) 
		{
	    	// keep only the part before the first ':' or '^'
	    	errorMsg = mPaymentResponse.getErrorMessage().split(":|\\^")[0];
			
			// Worked example: "Card declined:05^AVS" splits at ':' and leaves "Card declined",
			// which is what the view shows. A message with neither ':' nor '^' is shown whole.
			cardInfoView.showPaymentErrorMessage(errorMsg);
	    } 
	    else 
	    {
	    	cardInfoView.onPaymentSuccess(mPaymentResponse);
	    }
	}

	@Override
	public void onReponseFailPaymentService() {
		// This callback carries no message, so the view gets the plain onPaymentFail signal rather
		// than error text.
		cardInfoView.onPaymentFail();
	}
}
