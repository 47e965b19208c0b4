/*
 * Requests the scheduler setup for one service and hands the parsed GetSchServiceSetupResponse to
 * a GetSchServiceSetupView. getGetServiceSetupPresenter fills the getscheduleservicesetup template
 * with the stored auth ticket and the service guid. It then sets the GetSchedulerServiceSetup
 * action, registers this presenter and sends through the shared ServiceInteractor. Errors are
 * detected from a field inside the response object rather than from the errorMessage argument.
 * Both that field and transport failures end in the same view method,
 * showErrorMessageGetSchServiceSetup.
 */
package com.fensaro.vanguard.presenter;

import android.content.Context;

import com.fensaro.vanguard.R;
import com.fensaro.vanguard.app.App;
import com.fensaro.vanguard.comm.RequestInput;
import com.fensaro.vanguard.dataobjects.ErrorMessage;
import com.fensaro.vanguard.dataobjects.transfer.GetSchServiceSetupResponse;
import com.fensaro.vanguard.framework.Util;
import com.fensaro.vanguard.pref.CSIPreferences;
import com.fensaro.vanguard.services.ServiceInteractor;
import com.fensaro.vanguard.services.ServiceListener;
import com.fensaro.vanguard.ui.viewlisteners.GetSchServiceSetupView;

import java.util.HashMap;

/**
 * Display the Scheduler Setup Logic
 */
public class GetScheduleServiceSetupPresenterImpl implements GetServiceSetupPresenter, ServiceListener {

    /**
     * View that receives either the setup object or an error text, whatever the source of the
     * error.
     */
    private final GetSchServiceSetupView mGetServiceSetupView;
    private final Context context;
    private final ServiceInteractor serviceInteractor;
    private final CSIPreferences csiPrefs;

    /**
     * Constructor to Initialize the Scheduler Setup Parameters
     *
     * @param mGetServiceSetupView
     * @param serviceInteractor
     */
    public GetScheduleServiceSetupPresenterImpl(GetSchServiceSetupView mGetServiceSetupView, ServiceInteractor serviceInteractor) {
        this.mGetServiceSetupView = mGetServiceSetupView;
        this.context = App.context;
        this.serviceInteractor = serviceInteractor;
        csiPrefs = new CSIPreferences(App.context);
    }

    /**
     * Set the Service Scheduler Parameters Service
     *
     * @param serviceGuid
     */
    @Override
    public void getGetServiceSetupPresenter(String serviceGuid) {
        // This class shares the method name with GetServiceSetupPresenterImpl because both
        // implement GetServiceSetupPresenter. This one uses the scheduler-setup template and
        // action and the generic ServiceInteractor.
        RequestInput requestInput = new RequestInput(context);
        String xmlFormatter = Util.getXmlResource(R.raw.getscheduleservicesetup, context);
        xmlFormatter = Util.sanitizedReplaceWithoutEncode(xmlFormatter, "##VALUE##", csiPrefs.getString("authTicket"));
        xmlFormatter = Util.sanitizedReplaceWithoutEncode(xmlFormatter, "##SERVICEGUID##", serviceGuid);
        HashMap<String, String> headers = new HashMap<>();
        headers.put("SOAPAction", "http://www.csisoftwareusa.com/ApiService/GetSchedulerServiceSetup");
        headers.put("Content-Type", "text/xml;charset=UTF-8");
        requestInput.headers = headers;
        requestInput.body = xmlFormatter;
        // The presenter is registered before the request goes out so that the interactor can
        // deliver the parsed reply to it.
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
        // The response must be a non-null GetSchServiceSetupResponse, since a method is called on
        // it straight after the cast. The errorMessage argument is not read. A non-null error text
        // inside the object selects the error path, and anything else counts as success.
        GetSchServiceSetupResponse getEcheduleServiceSetup = (GetSchServiceSetupResponse) response;
        if (getEcheduleServiceSetup.getErrorMsgServiceSetup() != null) {
            mGetServiceSetupView.showErrorMessageGetSchServiceSetup(getEcheduleServiceSetup.getErrorMsgServiceSetup());
        } else {
            mGetServiceSetupView.onGetSchServiceSetupSuccess(getEcheduleServiceSetup);
        }
    }

    /**
     * Error Response from the Served Objects
     *
     * @param error
     */
    @Override
    public void onReponseFailed(String error) {
        // The transport failure text goes to the same method as server-reported errors, so the
        // view receives both kinds as plain text through one entry point.
        mGetServiceSetupView.showErrorMessageGetSchServiceSetup(error);
    }
}
