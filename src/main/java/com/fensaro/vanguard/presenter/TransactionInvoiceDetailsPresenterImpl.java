/*
 * Requests the invoice details of one transaction for a given sales origin and forwards the parsed
 * result or an error to an InvoiceView. getTransactionInvoiceDetail fills a raw XML template with
 * the stored auth ticket, the transaction id and the origin, then sets the SOAP headers. It
 * registers this presenter on the ServiceInteractor and sends. Replies come back through
 * onResponseRecieved, where a non-null ErrorMessage takes precedence over the payload, or through
 * onReponseFailed.
 */
package com.fensaro.vanguard.presenter;

import android.content.Context;
import android.util.Log;

import com.fensaro.vanguard.R;
import com.fensaro.vanguard.app.App;
import com.fensaro.vanguard.comm.RequestInput;
import com.fensaro.vanguard.dataobjects.ErrorMessage;
import com.fensaro.vanguard.dataobjects.transfer.GetInvoiceNumberBySite;
import com.fensaro.vanguard.framework.Util;
import com.fensaro.vanguard.pref.CSIPreferences;
import com.fensaro.vanguard.services.ServiceInteractor;
import com.fensaro.vanguard.services.ServiceListener;
import com.fensaro.vanguard.ui.viewlisteners.InvoiceView;

import java.util.HashMap;

public class TransactionInvoiceDetailsPresenterImpl implements TransactionInvoiceDetailsPresenter, ServiceListener {

    private final InvoiceView mInvoiceView;
    private final Context context;
    private final CSIPreferences csiPrefs;
    private final ServiceInteractor serviceInteractor;

    public TransactionInvoiceDetailsPresenterImpl(ServiceInteractor serviceInteractor, InvoiceView mInvoiceView) {
        this.mInvoiceView = mInvoiceView;
        this.context = App.context;
        this.serviceInteractor = serviceInteractor;
        csiPrefs = new CSIPreferences(App.context);
    }


    @Override
    public void getTransactionInvoiceDetail(String transactionId, String origin) {
        RequestInput input = new RequestInput(context);
        String xml = Util.getXmlResource(R.raw.transaction_invoice_details_6, context);

        xml = Util.sanitizedReplaceWithoutEncode(xml, "##VALUE##", csiPrefs.getString("authTicket"));
        xml = Util.sanitizedReplaceWithoutEncode(xml, "##TRANSACTIONID##", transactionId);
        // The origin string is inserted as given, alongside the transaction id, so both must be in
        // the form the template expects.
        xml = Util.sanitizedReplaceWithoutEncode(xml, "##SALESORIGIN##", origin);

        HashMap<String, String> headers = new HashMap<>();
        headers.put("SOAPAction", "http://www.csisoftwareusa.com/ApiService/GetInvoiceDetails");
        headers.put("Content-Type", "text/xml;charset=UTF-8");

        input.headers = headers;
        input.body = xml;

        // Adding the listener before sendParameters means this presenter is registered before the
        // request goes out.
        serviceInteractor.addServiceListener(this);
        serviceInteractor.sendParameters(input);

    }

    @Override
    public void onResponseRecieved(Object obj, ErrorMessage errorMessage, int apiId) {

        // The cast happens before the error check. A null obj casts to null, so a reply with no
        // error and no payload reaches onSuccessInvoice as null.
        GetInvoiceNumberBySite invoiceDetail = (GetInvoiceNumberBySite) obj;
        if (errorMessage != null) {
            mInvoiceView.showErrorMessageInvoice(errorMessage.getErrorMessage());
        } else {
            // String concatenation turns a null result into the text null rather than throwing.
            Log.i("Res", "" + invoiceDetail);
            mInvoiceView.onSuccessInvoice(invoiceDetail);
        }
    }

    @Override
    public void onReponseFailed(String message) {
        // The message argument is not used; the view only learns that the call failed.
        mInvoiceView.onNetworkErrorInvoice();
    }

}
