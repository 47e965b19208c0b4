/*
 * Fetches service type data for a transaction and sales origin, and hands the result to a
 * GetInvoiceNumberBySiteView as an untyped list. The request is built the same way as in the other
 * presenters: a raw XML template is filled with the stored auth ticket, the id and the origin,
 * SOAP headers are attached, and this presenter is registered on the ServiceInteractor before the
 * send. A non-null ErrorMessage sends its text to the view, and a transport failure shows the
 * network error.
 */
package com.fensaro.vanguard.presenter;

import android.content.Context;
import android.util.Log;

import com.fensaro.vanguard.R;
import com.fensaro.vanguard.app.App;
import com.fensaro.vanguard.comm.RequestInput;
import com.fensaro.vanguard.dataobjects.ErrorMessage;
import com.fensaro.vanguard.framework.Util;
import com.fensaro.vanguard.pref.CSIPreferences;
import com.fensaro.vanguard.services.ServiceInteractor;
import com.fensaro.vanguard.services.ServiceListener;
import com.fensaro.vanguard.ui.viewlisteners.GetInvoiceNumberBySiteView;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * This class implements the same presenter interface as TransactionInvoiceDetailsPresenterImpl, so
 * either can stand behind it. They differ only in template, SOAP action and view type.
 */
public class TransactionServiceTypePresenterImpl implements TransactionInvoiceDetailsPresenter, ServiceListener {

    private final GetInvoiceNumberBySiteView invoiceView;
    private final Context context;
    private final CSIPreferences csiPrefs;
    private final ServiceInteractor serviceInteractor;


    public TransactionServiceTypePresenterImpl(ServiceInteractor serviceInteractor, GetInvoiceNumberBySiteView invoiceView) {
        this.invoiceView = invoiceView;
        this.context = App.context;
        this.serviceInteractor = serviceInteractor;
        csiPrefs = new CSIPreferences(App.context);
    }

    @Override
    public void getTransactionInvoiceDetail(String transactionId, String origin) {
        RequestInput input = new RequestInput(context);
        // This template is separate from the invoice-details one, although it is filled with the
        // same three placeholders.
        String xml = Util.getXmlResource(R.raw.transaction_service_info_6, context);

        xml = Util.sanitizedReplaceWithoutEncode(xml, "##VALUE##", csiPrefs.getString("authTicket"));
        xml = Util.sanitizedReplaceWithoutEncode(xml, "##TRANSACTIONID##", transactionId);
        xml = Util.sanitizedReplaceWithoutEncode(xml, "##SALESORIGIN##", origin);

        HashMap<String, String> headers = new HashMap<>();
        headers.put("SOAPAction", "http://www.csisoftwareusa.com/ApiService/GetServiceType");
        headers.put("Content-Type", "text/xml;charset=UTF-8");

        input.headers = headers;
        input.body = xml;

        serviceInteractor.addServiceListener(this);
        serviceInteractor.sendParameters(input);

    }

    @Override
    public void onResponseRecieved(Object object, ErrorMessage errorMessage, int i) {

        // A raw ArrayList is used, so the element type is whatever the interactor parsed, and the
        // view receives it unchecked.
        ArrayList arrayInvoiceDetail = (ArrayList) object;
        if (errorMessage != null) {
            invoiceView.showErrorMessage(errorMessage.getErrorMessage());
        } else {
            Log.i("Res", "" + arrayInvoiceDetail);
            // The list is logged and forwarded only when no ErrorMessage is present. A null obj
            // with no error still reaches onSuccess as null.
            invoiceView.onSuccess(arrayInvoiceDetail);
        }
    }

    @Override
    public void onReponseFailed(String message) {
        // The failure message is dropped, and only the generic network error is shown.
        invoiceView.onNetworkError();
    }
}
