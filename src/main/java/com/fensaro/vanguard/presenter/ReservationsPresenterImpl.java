/*
 * Requests a member's schedule list for a date range and hands the result to a ReservationsView.
 * getAllClassesApi fills the reservations template from a GetAllClassesRequest and the stored auth
 * ticket, then sends it through a ServiceInteractor with this presenter as listener. The reply
 * comes back in onResponseRecieved, and a failed request comes back in onReponseFailed.
 */
package com.fensaro.vanguard.presenter;

import android.content.Context;

import com.fensaro.vanguard.R;
import com.fensaro.vanguard.app.App;
import com.fensaro.vanguard.comm.RequestInput;
import com.fensaro.vanguard.dataobjects.ErrorMessage;
import com.fensaro.vanguard.dataobjects.GetAllClassesRequest;
import com.fensaro.vanguard.framework.Util;
import com.fensaro.vanguard.pref.CSIPreferences;
import com.fensaro.vanguard.services.ServiceInteractor;
import com.fensaro.vanguard.services.ServiceListener;
import com.fensaro.vanguard.ui.viewlisteners.ReservationsView;

import java.util.ArrayList;
import java.util.HashMap;

public class ReservationsPresenterImpl implements ReservationsPresenter, ServiceListener {

    private final Context context;
    private final ServiceInteractor serviceInteractor;
    private final ReservationsView reservationsView;
    private final CSIPreferences csiPrefs;

    public ReservationsPresenterImpl(ServiceInteractor serviceInteractor, ReservationsView reservationsView) {
        this.reservationsView = reservationsView;
        context = App.context;
        this.serviceInteractor = serviceInteractor;
        csiPrefs = new CSIPreferences(App.context);
    }

    @Override
    public void getAllClassesApi(GetAllClassesRequest allClassesValue) {
        RequestInput requestInput = new RequestInput(context);
        String rawRequest = Util.getXmlResource(R.raw.reservations, context);
        HashMap<String, String> headers = new HashMap<>();
        headers.put("SOAPAction", "http://www.csisoftwareusa.com/ApiService/GetMemberScheduleList");
        headers.put("Content-Type", "text/xml;charset=UTF-8");
        String strXml = Util.sanitizedReplaceWithoutEncode(rawRequest, "##VALUE##", csiPrefs.getString("authTicket"));
        strXml = Util.sanitizedReplaceWithoutEncode(strXml, "##STARTDATE##", allClassesValue.getStartTime());
        strXml = Util.sanitizedReplaceWithoutEncode(strXml, "##ENDDATE##", allClassesValue.getEndTime());
        strXml = Util.sanitizedReplaceWithoutEncode(strXml, "##MEMBERNUMBER##", allClassesValue.getMemberNumber());
        requestInput.headers = headers;
        requestInput.body = strXml;
        serviceInteractor.addServiceListener(ReservationsPresenterImpl.this);
        serviceInteractor.sendParameters(requestInput);
    }

    @Override
    public void onResponseRecieved(Object object, ErrorMessage errorMessage, int currentService) {
        // The error is checked first, so when an error message is present the response object is
        // never cast or read.
        if (errorMessage != null) {
            reservationsView.showErrorMessage(errorMessage.getErrorMessage());
            return;
        }
        // Raw cast: the response must be an ArrayList or null. Any other type throws
        // ClassCastException, and null is passed to onSuccess as is.
        ArrayList reservationsList = (ArrayList) object;
        reservationsView.onSuccess(reservationsList);
    }

    @Override
    public void onReponseFailed(String errorMessage) {
        reservationsView.onNetworkError();
    }
}
