/*
 * Fetches a program's waiver text for a course GUID. getWaiverMessage fills the waiver_program
 * SOAP template with the stored auth ticket and the GUID, registers this presenter with the
 * ServiceInteractor and sends the request. The reply arrives in onResponseRecieved, which shows
 * either the error text or the ProgramWaiver on ProgramWaiverView. A null reply and
 * onReponseFailed both end in onNetworkError.
 */
package com.fensaro.vanguard.presenter;

import android.content.Context;
import android.util.Log;

import com.fensaro.vanguard.R;
import com.fensaro.vanguard.app.App;
import com.fensaro.vanguard.comm.RequestInput;
import com.fensaro.vanguard.dataobjects.ErrorMessage;
import com.fensaro.vanguard.dataobjects.transfer.ProgramWaiver;
import com.fensaro.vanguard.framework.Util;
import com.fensaro.vanguard.pref.CSIPreferences;
import com.fensaro.vanguard.services.ServiceInteractor;
import com.fensaro.vanguard.services.ServiceListener;
import com.fensaro.vanguard.ui.viewlisteners.ProgramWaiverView;

import java.util.HashMap;

public class ProgramWaiverPresenterImpl implements WaiverPresenter, ServiceListener {

    private final ServiceInteractor serviceInteractor;
    private final ProgramWaiverView mWaiverView;
    private final CSIPreferences csiPrefs;
    private final Context context;

    public ProgramWaiverPresenterImpl(ServiceInteractor serviceInteractor, ProgramWaiverView waiverView) {
        this.mWaiverView = waiverView;
        this.context = App.context;
        this.serviceInteractor = serviceInteractor;
        csiPrefs = new CSIPreferences(context);
    }

    @Override
    public void getWaiverMessage(String courseGuid) {
        RequestInput requestInput = new RequestInput(context);
        // The template is loaded before the headers are built, and the two ## tokens are filled in
        // turn: the auth ticket from preferences, then the caller's course GUID.
        String inputXml = Util.getXmlResource(R.raw.waiver_program, context);
        HashMap<String, String> headers = new HashMap<>();
        headers.put("SOAPAction", "http://www.csisoftwareusa.com/ApiService/GetCourseSetupDetail");
        headers.put("Content-Type", "text/xml;charset=UTF-8");
        inputXml = Util.sanitizedReplaceWithoutEncode(inputXml, "##VALUE##", csiPrefs.getString("authTicket"));
        inputXml = Util.sanitizedReplaceWithoutEncode(inputXml, "##COURSEGUID##", courseGuid);
        Log.i("CLASSES_MODULE", "WAIVER MSG PRESENTER " + courseGuid);
        requestInput.headers = headers;
        requestInput.body = inputXml;
        // Must precede sendParameters so that the interactor's reply reaches onResponseRecieved on
        // this presenter.
        serviceInteractor.addServiceListener(this);
        serviceInteractor.sendParameters(requestInput);
    }

    @Override
    public void onResponseRecieved(Object object, ErrorMessage errorMessage, int requestFlag) {
        // The cast assumes the interactor delivers a ProgramWaiver or null; any other object type
        // would throw ClassCastException here.
        ProgramWaiver programWaiver = (ProgramWaiver) object;
        // A null result is reported to the view as a failed request.
        if (programWaiver != null) {
            if (programWaiver.getErrorMessage() != null && programWaiver.getErrorMessage().length() > 0) {
                // Splits only on '^', whereas the payment presenter also splits on ':'; "Waiver
                // required^7" is shown as "Waiver required".
                String msg = programWaiver.getErrorMessage().split("\\^")[0];
                Log.i("======Res========", "===========BookReservationPresenterImpl msg==========" +msg);
                mWaiverView.showWaiverErrorMessage(msg);
            } else {
                Log.i("======Res========", "===========BookReservationPresenterImpl==========" + programWaiver.getProgramWaiver());
                mWaiverView.getWaiverText(programWaiver);
            }
        } else {
            mWaiverView.onNetworkError();
        }
    }

    @Override
    public void onReponseFailed(String errorMSg) {
        // A failed request and a null reply end in the same onNetworkError call, so the view
        // cannot tell them apart.
        mWaiverView.onNetworkError();
    }
}
