/*
 * Builds one of three SOAP request bodies, picked by the action string, and sends it through
 * PaymentNewInteractor. The GC variant adds a gift card number, and the CC variant adds card,
 * billing and merchant fields. proceedPayment loads the raw XML template for the action and fills
 * its ## tokens from the PaymentRequest and from values stored in CSIPreferences. It sets the
 * matching SOAPAction header and registers this presenter as listener before firing the request.
 * The interactor answers through paymentService with a parsed PaymentResponse, or through
 * onReponseFailPaymentService on failure, and each answer maps to a PaymentView call.
 */
package com.fensaro.vanguard.presenter;

import android.content.Context;

import com.fensaro.vanguard.R;
import com.fensaro.vanguard.app.App;
import com.fensaro.vanguard.comm.RequestInput;
import com.fensaro.vanguard.dataobjects.transfer.PaymentRequest;
import com.fensaro.vanguard.dataobjects.transfer.PaymentResponse;
import com.fensaro.vanguard.framework.Util;
import com.fensaro.vanguard.pref.CSIPreferences;
import com.fensaro.vanguard.services.PaymentNewInteractor;
import com.fensaro.vanguard.services.PaymentServiceListener;
import com.fensaro.vanguard.ui.viewlisteners.PaymentView;

import java.util.HashMap;

public class PaymentPresenterImpl implements PaymentPresenter, PaymentServiceListener {

    private final PaymentNewInteractor serviceInteractor;
    private final PaymentView view;
    /**
     * Read on every request for the auth ticket, member ticket, ritaid and merchantid, so the
     * values sent are the ones stored at the moment the request is built.
     */
    private final CSIPreferences csiPrefs;
    private final Context context;

    public PaymentPresenterImpl(PaymentView view,
                                PaymentNewInteractor serviceInteractor) {
        this.view = view;
        // Takes the context from App.context, not from the view; the same context serves the
        // preferences, the template lookup and each RequestInput.
        this.context = App.context;
        this.serviceInteractor = serviceInteractor;
        csiPrefs = new CSIPreferences(context);
    }

    @Override
    public void proceedPayment(PaymentRequest paymentRequest, String action) {
        RequestInput requestInput = new RequestInput(context);
        String inputXml = "";
        HashMap<String, String> headers = new HashMap<>();
        // action must be non-null because equals is called on it; the same string is later handed
        // to requestPaymentInteractor along with the body.
        if (action.equals("PaymentCancelScheduleCTA")) {
            inputXml = Util.getXmlResource(R.raw.cancel_schedule_cta, context);
            headers.put("SOAPAction", "http://www.csisoftwareusa.com/ApiService/Schedule_ApplyCancelPaymentOnAccountCTA");
            inputXml = Util.sanitizedReplaceWithoutEncode(inputXml, "##MEMBERTICKET##", csiPrefs.getString("memberTicket"));
            inputXml = Util.sanitizedReplaceWithoutEncode(inputXml, "##AMOUNT##", paymentRequest.getPaymentAmount());
            inputXml = Util.sanitizedReplaceWithoutEncode(inputXml, "##SCHEDULEGUID##", paymentRequest.getScheduleGuid());
            inputXml = Util.sanitizedReplaceWithoutEncode(inputXml, "##SESSIONGUID##", paymentRequest.getSessionGuid());

        } else if (action.equals("PaymentCancelScheduleGC")) {
            inputXml = Util.getXmlResource(R.raw.cancel_schedule_gc, context);
            inputXml = Util.sanitizedReplaceWithoutEncode(inputXml, "##MEMBERTICKET##", csiPrefs.getString("memberTicket"));
            inputXml = Util.sanitizedReplaceWithoutEncode(inputXml, "##AMOUNT##", paymentRequest.getPaymentAmount());
            inputXml = Util.sanitizedReplaceWithoutEncode(inputXml, "##GCNUMBER##", paymentRequest.getGiftCardNo());
            inputXml = Util.sanitizedReplaceWithoutEncode(inputXml, "##SCHEDULEGUID##", paymentRequest.getScheduleGuid());
            inputXml = Util.sanitizedReplaceWithoutEncode(inputXml, "##SESSIONGUID##", paymentRequest.getSessionGuid());
            headers.put("SOAPAction", "http://www.csisoftwareusa.com/ApiService/Schedule_ApplyCancelPaymentOnAccountGC");
        } else if (action.equals("PaymentCancelScheduleCC")) {
            // Unlike the other two branches, ritaid and merchantid come from preferences rather
            // than from the PaymentRequest, and the card token, invoice and billing fields all
            // come from the request.
            inputXml = Util.getXmlResource(R.raw.cancel_schedule_cc, context);
            inputXml = Util.sanitizedReplaceWithoutEncode(inputXml, "##MEMBERTICKET##", csiPrefs.getString("memberTicket"));
            inputXml = Util.sanitizedReplaceWithoutEncode(inputXml, "##CVV2##", paymentRequest.getCvvNum());
            inputXml = Util.sanitizedReplaceWithoutEncode(inputXml, "##CARDEXPIRATIONMMYY##", paymentRequest.getExpirationMMYY());
            inputXml = Util.sanitizedReplaceWithoutEncode(inputXml, "##CARDNUMBER##", paymentRequest.getCardNumber());
            inputXml = Util.sanitizedReplaceWithoutEncode(inputXml, "##CARDTYPE##", paymentRequest.getCardTypeCode());
            inputXml = Util.sanitizedReplaceWithoutEncode(inputXml, "##HOLDERFULLNAME##", paymentRequest.getCardHolderFullName());
            inputXml = Util.sanitizedReplaceWithoutEncode(inputXml, "##REFERENCENO##", paymentRequest.getReferenceNumber());
            inputXml = Util.sanitizedReplaceWithoutEncode(inputXml, "##TOKENFROM2RESTCALL##", paymentRequest.getcCToken());
            inputXml = Util.sanitizedReplaceWithoutEncode(inputXml, "##INVOICENO##", paymentRequest.getInvoiceNum());
            inputXml = Util.sanitizedReplaceWithoutEncode(inputXml, "##ADDRESS##", paymentRequest.getBillingStreet());
            inputXml = Util.sanitizedReplaceWithoutEncode(inputXml, "##ZIP##", paymentRequest.getBillingZIP());
            inputXml = Util.sanitizedReplaceWithoutEncode(inputXml, "##RITAID##", csiPrefs.getString("ritaid"));
            inputXml = Util.sanitizedReplaceWithoutEncode(inputXml, "##MERCHANTID##", csiPrefs.getString("merchantid"));
            inputXml = Util.sanitizedReplaceWithoutEncode(inputXml, "##AMOUNT##", paymentRequest.getPaymentAmount());
            inputXml = Util.sanitizedReplaceWithoutEncode(inputXml, "##SCHEDULEGUID##", paymentRequest.getScheduleGuid());
            inputXml = Util.sanitizedReplaceWithoutEncode(inputXml, "##SESSIONGUID##", paymentRequest.getSessionGuid());
            headers.put("SOAPAction", "http://www.csisoftwareusa.com/ApiService/Schedule_ApplyCancelPaymentOnAccountCC");
        }
        // Filled after the branch because the auth ticket and member number are needed whichever
        // branch ran; Content-Type is likewise set once for all three.
        inputXml = Util.sanitizedReplaceWithoutEncode(inputXml, "##VALUE##", csiPrefs.getString("authTicket"));
        inputXml = Util.sanitizedReplaceWithoutEncode(inputXml, "##MEMNUM##", paymentRequest.getMemNum());
        headers.put("Content-Type", "text/xml;charset=UTF-8");
        requestInput.headers = headers;
        requestInput.body = inputXml;
        // The listener is registered before the request goes out, so the reply can reach
        // paymentService or onReponseFailPaymentService.
        serviceInteractor.addPaymentInteractorServiceListener(this);
        serviceInteractor.requestPaymentInteractor(requestInput,action);
    }

    @Override
    public void paymentService(PaymentResponse paymentResponse) {
        // Only a non-null response leads to a view call; a null one produces neither an error
        // message nor a success callback here.
        if (paymentResponse != null) {
            if (paymentResponse.getErrorMessage() != null && paymentResponse.getErrorMessage().length() > 0) {
                // Keeps only the text before the first ':' or '^'; for example "Card
                // declined^1042" becomes "Card declined", and "Expired:see account" becomes
                // "Expired".
                String msg = paymentResponse.getErrorMessage().split(":|\\^")[0];
                view.showPaymentErrorMessage(msg);
            } else {
                view.onPaymentSuccess(paymentResponse);
            }
        }
    }

    @Override
    public void onReponseFailPaymentService() {
        // Transport failures come here, separate from server error text, which arrives inside a
        // PaymentResponse and is handled by paymentService.
        view.onPaymentNetworkError();
    }
}
