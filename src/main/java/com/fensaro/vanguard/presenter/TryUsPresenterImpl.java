/*
 * Submits a prospect's contact details from a TryUsRequest and reports the outcome to a TryUsView.
 * tryUsApi fills a raw XML template with the stored auth ticket and six fields of the request,
 * sets the SOAP headers, registers this presenter on the ServiceInteractor and sends. The reply
 * arrives in onResponseRecieved, where an ErrorMessage shows its text and otherwise the payload is
 * treated as a success message string. Transport failures go to onReponseFailed.
 */
package com.fensaro.vanguard.presenter;

import android.content.Context;

import com.fensaro.vanguard.R;
import com.fensaro.vanguard.app.App;
import com.fensaro.vanguard.comm.RequestInput;
import com.fensaro.vanguard.dataobjects.ErrorMessage;
import com.fensaro.vanguard.dataobjects.TryUsRequest;
import com.fensaro.vanguard.framework.Util;
import com.fensaro.vanguard.pref.CSIPreferences;
import com.fensaro.vanguard.services.ServiceInteractor;
import com.fensaro.vanguard.services.ServiceListener;
import com.fensaro.vanguard.ui.viewlisteners.TryUsView;

import java.util.HashMap;

public class TryUsPresenterImpl implements TryUsPresenter, ServiceListener {

    private final TryUsView tryUsView;
    private final Context context;
    private final CSIPreferences csiPrefs;
    private final ServiceInteractor serviceInteractor;

    public TryUsPresenterImpl(ServiceInteractor serviceInteractor, TryUsView tryUsView) {
        this.tryUsView = tryUsView;
        this.context = App.context;
        this.serviceInteractor = serviceInteractor;
        csiPrefs = new CSIPreferences(App.context);
    }

    @Override
    public void tryUsApi(TryUsRequest tryUsRequest) {
        RequestInput input = new RequestInput(context);
        String xml = Util.getXmlResource(R.raw.tryus, context);
        HashMap<String, String> headers = new HashMap<>();
        headers.put("SOAPAction", "http://www.csisoftwareusa.com/ApiService/SaveProspectInfo");
        headers.put("Content-Type", "text/xml;charset=UTF-8");
        // The auth ticket comes from preferences, and every other placeholder is filled from a
        // getter on tryUsRequest, so a null request object fails at the first getter.
        xml = Util.sanitizedReplaceWithoutEncode(xml, "##VALUE##", csiPrefs.getString("authTicket"));
        xml = Util.sanitizedReplaceWithoutEncode(xml, "##FIRSTNAME##", tryUsRequest.getFirstName());
        xml = Util.sanitizedReplaceWithoutEncode(xml, "##LASTNAME##", tryUsRequest.getLastName());
        xml = Util.sanitizedReplaceWithoutEncode(xml, "##PHONENUMBER##", tryUsRequest.getPhoneNumber());
        xml = Util.sanitizedReplaceWithoutEncode(xml, "##EMAIL##", tryUsRequest.getEmail());
        xml = Util.sanitizedReplaceWithoutEncode(xml, "##GENDER##", tryUsRequest.getGender());
        // The site id is taken from the request rather than from preferences, so the caller
        // decides which site receives the prospect.
        xml = Util.sanitizedReplaceWithoutEncode(xml, "##SITEID##", tryUsRequest.getSiteId());
        input.headers = headers;
        input.body = xml;
        serviceInteractor.addServiceListener(this);
        serviceInteractor.sendParameters(input);
    }

    @Override
    public void onResponseRecieved(Object obj, ErrorMessage errorMessage, int apiId) {
        if (errorMessage != null) {
            tryUsView.showErrorMessage(errorMessage.getErrorMessage());
        } else {
            // The payload is cast to String only in the no-error branch, so error replies never
            // pass through this cast.
            String message = (String) obj;
            tryUsView.onSuccess(message);
        }
    }

    @Override
    public void onReponseFailed(String message) {
        // The failure message is not passed on; the view shows its generic network error.
        tryUsView.onNetworkError();
    }
}
