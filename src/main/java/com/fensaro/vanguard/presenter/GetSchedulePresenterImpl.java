/*
 * Fetches one schedule for a schedule guid and member id and hands the parsed GetSchedule object
 * to a GetScheduleViewListener. getSchedule fills the get_schedule template with the stored auth
 * ticket and both ids, attaches the SOAP headers, registers this presenter with the interactor and
 * sends. The interactor later calls onResponseRecieved with the parsed object, or onReponseFailed
 * with an error string that goes to the view's schedule-specific error method.
 */
package com.fensaro.vanguard.presenter;

import android.content.Context;

import com.fensaro.vanguard.R;
import com.fensaro.vanguard.app.App;
import com.fensaro.vanguard.comm.RequestInput;
import com.fensaro.vanguard.dataobjects.ErrorMessage;
import com.fensaro.vanguard.dataobjects.transfer.GetSchedule;
import com.fensaro.vanguard.framework.Util;
import com.fensaro.vanguard.pref.CSIPreferences;
import com.fensaro.vanguard.services.ServiceInteractor;
import com.fensaro.vanguard.services.ServiceListener;
import com.fensaro.vanguard.ui.viewlisteners.GetScheduleViewListener;

import java.util.HashMap;

/**
 * Used to Get the Scheduling Information
 */
public class GetSchedulePresenterImpl implements GetSchedulePresenter, ServiceListener {

    /**
     * View that receives the GetSchedule object or the failure text.
     */
    private final GetScheduleViewListener view;
    private final Context context;
    private final ServiceInteractor serviceInteractor;
    private final CSIPreferences csiPrefs;

    /**
     * Constructor to Initialize the Objects
     *
     * @param getScheduleViewListener
     * @param serviceInteractor
     */
    public GetSchedulePresenterImpl(GetScheduleViewListener getScheduleViewListener, ServiceInteractor serviceInteractor) {
        this.view = getScheduleViewListener;
        this.context = App.context;
        this.serviceInteractor = serviceInteractor;
        csiPrefs = new CSIPreferences(App.context);
    }

    /**
     * Used for getting the Scheduling Information based on the Schedule Guid and Member Id
     *
     * @param strScheduleGuid
     * @param strMemberId
     */
    @Override
    public void getSchedule(String strScheduleGuid, String strMemberId) {
        RequestInput requestInput = new RequestInput(context);
        String xmlFormatter = Util.getXmlResource(R.raw.get_schedule, context);
        // The placeholders are filled in the order auth ticket, schedule guid, member id. The
        // get_schedule template must contain each of the three tokens exactly as written here.
        xmlFormatter = Util.sanitizedReplaceWithoutEncode(xmlFormatter, "##VALUE##", csiPrefs.getString("authTicket"));
        xmlFormatter = Util.sanitizedReplaceWithoutEncode(xmlFormatter, "##SCHEDULEGUID##", strScheduleGuid);
        xmlFormatter = Util.sanitizedReplaceWithoutEncode(xmlFormatter, "##MEMBERID##", strMemberId);

        HashMap<String, String> headers = new HashMap<>();
        headers.put("SOAPAction", "http://www.csisoftwareusa.com/ApiService/GetSchedule");
        headers.put("Content-Type", "text/xml;charset=UTF-8");
        requestInput.headers = headers;
        requestInput.body = xmlFormatter;
        // Registering before sending lets the interactor route the reply back to this presenter.
        serviceInteractor.addServiceListener(this);
        serviceInteractor.sendParameters(requestInput);

    }

    /**
     * Success Response from the Served Objects
     *
     * @param response
     * @param errorMessage
     * @param responseCode
     */
    @Override
    public void onResponseRecieved(Object response, ErrorMessage errorMessage, int responseCode) {
        // Only the response object is used here; errorMessage and responseCode are not read. The
        // view's success method is therefore called for every reply that reaches this callback,
        // and the response must be a GetSchedule or null.
        GetSchedule getSchedule = (GetSchedule) response;
        view.onGetScheduleSuccess(getSchedule);
    }

    /**
     * Error Response from the Served Objects
     *
     * @param error
     */
    @Override
    public void onReponseFailed(String error) {
        // error must not be null, because toString is called on it. Calling toString on a String
        // returns the same text, so the message is forwarded unchanged.
        view.showErrorMessageGetSchedule(error.toString());
    }
}
