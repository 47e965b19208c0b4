/*
 * Posts a request through the helper and passes the invoice-number-by-site parse result, or a
 * failure, to the single listener set by addServiceListener. The listener must be set before the
 * reply arrives, since both callbacks read the field.
 */
package com.fensaro.vanguard.services;

import com.android.volley.VolleyError;
import com.fensaro.vanguard.comm.ICommunicationHelper;
import com.fensaro.vanguard.comm.ICommunicator;
import com.fensaro.vanguard.comm.RequestInput;
import com.fensaro.vanguard.parser.GetInvoiceNumberBySiteParser;

public class GetInvoiceNumberBySiteInteractorImpl implements ServiceInteractor {
    private final ICommunicationHelper helper;
    private ServiceListener serviceListener;

    public GetInvoiceNumberBySiteInteractorImpl(ICommunicationHelper helper) {
        this.helper = helper;
    }

    @Override
    public void addServiceListener(ServiceListener serviceListener) {
        this.serviceListener = serviceListener;

    }

    @Override
    public void sendParameters(RequestInput request) {
        this.helper.executePost(request, new ICommunicator() {
            @Override
            public void onResponseSuccess(String response) {
                // The parsed object goes in the first slot; null and 0 fill the other two
                // arguments.
                GetInvoiceNumberBySiteInteractorImpl.this.serviceListener.onResponseRecieved(new GetInvoiceNumberBySiteParser().parse(response), null, 0);
            }

            @Override
            public void onResponseFailure(VolleyError volleyError) {
                // The failure carries null, so the listener cannot tell the cause from this call.
                GetInvoiceNumberBySiteInteractorImpl.this.serviceListener.onReponseFailed(null);
            }
        });
    }
}
