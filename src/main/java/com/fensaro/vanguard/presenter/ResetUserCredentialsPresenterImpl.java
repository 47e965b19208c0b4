/*
 * Sends a ResetUserCredentials request for one member number and reports the outcome through the
 * booking callbacks of a BookReservationView. The request is built from the
 * reset_user_credentials_6 template, the stored auth ticket and the member number, then sent
 * through a ServiceInteractor with this presenter as listener. The reply is cast to
 * BookReservation, and its errorMsg field decides between the error and success view calls.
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
import com.fensaro.vanguard.ui.viewlisteners.BookReservationView;

import java.util.HashMap;

public class ResetUserCredentialsPresenterImpl implements ResetUserCredentialsPresenter, ServiceListener {

    private final Context context;
    private final ServiceInteractor serviceInteractor;
    private final BookReservationView membersView;
    private final CSIPreferences csiPrefs;

    public ResetUserCredentialsPresenterImpl(ServiceInteractor serviceInteractor, BookReservationView membersView) {
        this.serviceInteractor = serviceInteractor;
        this.membersView = membersView;
        this.context = App.context;
        csiPrefs = new CSIPreferences(App.context);
    }

    @Override
    public void resetUserCredentials(String memNum) {
        RequestInput requestInput = new RequestInput(context);
        String rawReq = Util.getXmlResource(R.raw.reset_user_credentials_6, context);
        String strXml = Util.sanitizedReplaceWithoutEncode(rawReq, "##VALUE##", csiPrefs.getString("authTicket"));
        strXml = Util.sanitizedReplaceWithoutEncode(strXml, "##MEMNUM##", memNum);
        HashMap<String, String> headers = new HashMap<>();
        headers.put("SOAPAction", "http://www.csisoftwareusa.com/ApiService/ResetUserCredentials");
        headers.put("Content-Type", "text/xml;charset=UTF-8");
        requestInput.headers = headers;
        requestInput.body = strXml;
        serviceInteractor.addServiceListener(ResetUserCredentialsPresenterImpl.this);
        serviceInteractor.sendParameters(requestInput);
    }

    @Override
    public void onResponseRecieved(Object object, ErrorMessage errorMessage, int currentService) {
        // The response is read as a BookReservation. If it is null, the view is told the request
        // failed.
        BookReservation resetUserCredentialsObj = (BookReservation) object;
        if (resetUserCredentialsObj != null) {
            // A non-empty errorMsg is cut at the first '^', so "Member not found^12" shows "Member
            // not found".
            if (resetUserCredentialsObj.getErrorMsg() != null && resetUserCredentialsObj.getErrorMsg().length() > 0) {
                String msg = resetUserCredentialsObj.getErrorMsg().split("\\^")[0];
                membersView.showErrorMessageBookReservation(msg);
                return;
            }
            // A null or empty errorMsg counts as success and the whole object is handed to the
            // view.
            membersView.onBookReservationSuccess(resetUserCredentialsObj);
        } else {
            membersView.onNetworkErrorBookReservation();
        }
    }

    @Override
    public void onReponseFailed(String errorMessage) {
        membersView.onNetworkErrorBookReservation();
    }
}
