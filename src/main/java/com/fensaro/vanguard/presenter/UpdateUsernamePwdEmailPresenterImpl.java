/*
 * Sends a member number with a new username, password and email in one request and reports the
 * reply to an UpdateUsernamePwdEmailViewListener. createUserCredentials fills a raw XML template
 * with the stored auth ticket and the four arguments, sets the SOAP headers, registers this
 * presenter on the ServiceInteractor and sends. The reply is delivered to onResponseRecieved, and
 * transport failures are delivered to onReponseFailed with their message text.
 */
package com.fensaro.vanguard.presenter;

import android.content.Context;

import com.fensaro.vanguard.R;
import com.fensaro.vanguard.app.App;
import com.fensaro.vanguard.comm.RequestInput;
import com.fensaro.vanguard.dataobjects.ErrorMessage;
import com.fensaro.vanguard.dataobjects.transfer.BookReservation;
import com.fensaro.vanguard.framework.Util;
import com.fensaro.vanguard.pref.CSIPreferences;
import com.fensaro.vanguard.services.ServiceInteractor;
import com.fensaro.vanguard.services.ServiceListener;
import com.fensaro.vanguard.ui.viewlisteners.UpdateUsernamePwdEmailViewListener;

import java.util.HashMap;

public class UpdateUsernamePwdEmailPresenterImpl implements UpdateUsernamePwdEmailPresenter, ServiceListener {

    private final UpdateUsernamePwdEmailViewListener view;
    private final Context context;
    private final CSIPreferences csiPrefs;
    private final ServiceInteractor serviceInteractor;

    /**
     * Unlike most presenters here, this constructor takes the view first and the interactor
     * second, so callers must pass arguments in that order.
     */
    public UpdateUsernamePwdEmailPresenterImpl(UpdateUsernamePwdEmailViewListener view, ServiceInteractor serviceInteractor) {
        this.view = view;
        this.context = App.context;
        this.serviceInteractor = serviceInteractor;
        csiPrefs = new CSIPreferences(App.context);
    }

    @Override
    public void createUserCredentials(String memberNumber, String userName, String password, String email) {
        RequestInput input = new RequestInput(context);
        String xml = Util.getXmlResource(R.raw.update_usernamepwd_send_email, context);

        // The stored auth ticket is read at call time, and the four arguments follow in the order
        // they fill the template.
        xml = Util.sanitizedReplaceWithoutEncode(xml, "##VALUE##", csiPrefs.getString("authTicket"));
        xml = Util.sanitizedReplaceWithoutEncode(xml, "##MEMNUM##", memberNumber);
        xml = Util.sanitizedReplaceWithoutEncode(xml, "##USERNAME##", userName);
        xml = Util.sanitizedReplaceWithoutEncode(xml, "##PASSWORD##", password);
        xml = Util.sanitizedReplaceWithoutEncode(xml, "##EMAIL##", email);

        HashMap<String, String> headers = new HashMap<String, String>();
        headers.put("SOAPAction", "http://www.csisoftwareusa.com/ApiService/UpdateUsernamePwdSendEmail");
        headers.put("Content-Type", "text/xml;charset=UTF-8");
        input.headers = headers;
        input.body = xml;

        // The listener is registered before the send, so this presenter receives the reply.
        serviceInteractor.addServiceListener(this);
        serviceInteractor.sendParameters(input);
    }

    @Override
    public void onResponseRecieved(Object obj, ErrorMessage errorMessage, int apiId) {
        // errorMessage is not checked here, so any reply delivered to this method goes to
        // onSuccess, with the payload cast to BookReservation.
        BookReservation bookReservationObject = (BookReservation) obj;
        view.onSuccess(bookReservationObject);
    }

    @Override
    public void onReponseFailed(String message) {
        // Unlike the other presenters, this one passes the failure text itself to the view instead
        // of a bare network error callback.
        view.showErrorMessage(message.toString());

    }
}
