/*
 * Fetches a single transaction by numeric id and passes it, or its error text, to a
 * TransactionInvoiceView. getTransactionInvoice fills a raw XML template with the stored auth
 * ticket and the id, sets the SOAP headers, and registers this presenter on the ServiceInteractor
 * before sending. onResponseRecieved reads errors from the returned TransactionInvoice itself and
 * does not check the ErrorMessage argument. A null result and onReponseFailed both lead to the
 * view's network error callback.
 */
package com.fensaro.vanguard.presenter;

import android.content.Context;

import com.fensaro.vanguard.R;
import com.fensaro.vanguard.app.App;
import com.fensaro.vanguard.comm.RequestInput;
import com.fensaro.vanguard.dataobjects.ErrorMessage;
import com.fensaro.vanguard.dataobjects.transfer.TransactionInvoice;
import com.fensaro.vanguard.framework.Util;
import com.fensaro.vanguard.pref.CSIPreferences;
import com.fensaro.vanguard.services.ServiceInteractor;
import com.fensaro.vanguard.services.ServiceListener;
import com.fensaro.vanguard.ui.viewlisteners.TransactionInvoiceView;

import java.util.HashMap;

public class TransactionInvoicePresenterImpl implements TransactionInvoicePresenter, ServiceListener {

    private final TransactionInvoiceView mTransactionInvoiceView;
    private final Context context;
    private final CSIPreferences csiPrefs;
    private final ServiceInteractor serviceInteractor;

    public TransactionInvoicePresenterImpl(ServiceInteractor serviceInteractor, TransactionInvoiceView mTransactionInvoiceView) {
        this.mTransactionInvoiceView = mTransactionInvoiceView;
        this.context = App.context;
        this.serviceInteractor = serviceInteractor;
        csiPrefs = new CSIPreferences(App.context);
    }


    @Override
    public void getTransactionInvoice(int transactionId) {
        RequestInput input = new RequestInput(context);
        String xml = Util.getXmlResource(R.raw.transaction_invoice_6, context);

        xml = Util.sanitizedReplaceWithoutEncode(xml, "##VALUE##", csiPrefs.getString("authTicket"));
        // The int id becomes its decimal text, e.g. 4521 becomes "4521", before it replaces the
        // placeholder.
        xml = Util.sanitizedReplaceWithoutEncode(xml, "##TRANSACTIONID##", String.valueOf(transactionId));

        HashMap<String, String> headers = new HashMap<>();
        headers.put("SOAPAction", "http://www.csisoftwareusa.com/ApiService/GetArTransactionById");
        headers.put("Content-Type", "text/xml;charset=UTF-8");

        input.headers = headers;
        input.body = xml;
        // The listener is registered first, so the reply to this send is delivered to
        // onResponseRecieved below.
        serviceInteractor.addServiceListener(this);
        serviceInteractor.sendParameters(input);

    }

    @Override
    public void onResponseRecieved(Object obj, ErrorMessage errorMessage, int apiId) {

        // A null obj casts to null without error, and the null branch below handles it.
        TransactionInvoice transactionInvoice = (TransactionInvoice) obj;
        // A null result is reported to the view as a failed request.
        if (transactionInvoice != null) {
            // Both null and empty error text count as no error, so an invoice with "" still goes
            // to onGetTransactionInvoice. Otherwise only the part before the first caret is shown,
            // e.g. "Not found^404" shows "Not found".
            if (transactionInvoice.getErrorMessage() != null && transactionInvoice.getErrorMessage().length() > 0) {
                String[] erroMessage = transactionInvoice.getErrorMessage().split("\\^");
                String errorMsg = erroMessage[0];
                mTransactionInvoiceView.showErrorMessageTransactionInvoice(errorMsg);
            } else {
                mTransactionInvoiceView.onGetTransactionInvoice(transactionInvoice);
            }
        } else {
            mTransactionInvoiceView.onNetworkErrorTransactionInvoice();
        }
    }

    @Override
    public void onReponseFailed(String message) {
        // Transport failures use the same view callback as a null result, so the view cannot tell
        // the two apart.
        mTransactionInvoiceView.onNetworkErrorTransactionInvoice();
    }

}
