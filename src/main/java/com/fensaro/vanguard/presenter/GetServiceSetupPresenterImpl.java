/*
 * Requests the configuration of one service and passes the parsed GetServiceSetupResponse to a
 * GetServiceSetupView. It follows the same steps as the scheduler-setup presenter but talks to a
 * dedicated GetServiceSetupInteractor. getGetServiceSetupPresenter fills the getservicesetup
 * template, registers through addServiceSetupInteractor and sends through
 * sendGetServiceSetupInteractor. The interactor answers through allGetServiceSetupService or
 * onGetServiceSetupServiceFailed.
 */
package com.fensaro.vanguard.presenter;

import android.content.Context;

import com.fensaro.vanguard.R;
import com.fensaro.vanguard.app.App;
import com.fensaro.vanguard.comm.RequestInput;
import com.fensaro.vanguard.dataobjects.transfer.GetServiceSetupResponse;
import com.fensaro.vanguard.framework.Util;
import com.fensaro.vanguard.pref.CSIPreferences;
import com.fensaro.vanguard.services.GetServiceSetupInteractor;
import com.fensaro.vanguard.services.GetServiceSetupServiceListener;
import com.fensaro.vanguard.ui.viewlisteners.GetServiceSetupView;

import java.util.HashMap;

/**
 * Service Configuration Presenter Logic
 */
public class GetServiceSetupPresenterImpl implements GetServiceSetupPresenter, GetServiceSetupServiceListener {

    private final GetServiceSetupView mGetServiceSetupView;
    /**
     * A dedicated interactor with its own registration and send methods, not the shared
     * ServiceInteractor.
     */
    private final GetServiceSetupInteractor serviceInteractor;
    private final Context context;
    private final CSIPreferences csiPrefs;

    /**
     * Constructors to Initalize the Objects
     *
     * @param mGetServiceSetupView
     * @param serviceInteractor
     */
    public GetServiceSetupPresenterImpl(GetServiceSetupView mGetServiceSetupView, GetServiceSetupInteractor serviceInteractor) {
        this.mGetServiceSetupView = mGetServiceSetupView;
        this.context = App.context;
        this.serviceInteractor = serviceInteractor;
        csiPrefs = new CSIPreferences(App.context);
    }

    /**
     * Service Interactor for getting the Service Configuration Parameter
     *
     * @param serviceGuid
     */
    @Override
    public void getGetServiceSetupPresenter(String serviceGuid) {
        RequestInput requestInput = new RequestInput(context);
        String xmlFormatter = Util.getXmlResource(R.raw.getservicesetup, context);
        // The stored auth ticket fills ##VALUE## and the service guid fills ##SERVICEGUID##. Both
        // tokens must appear in the getservicesetup template.
        xmlFormatter = Util.sanitizedReplaceWithoutEncode(xmlFormatter, "##VALUE##", csiPrefs.getString("authTicket"));
        xmlFormatter = Util.sanitizedReplaceWithoutEncode(xmlFormatter, "##SERVICEGUID##", serviceGuid);
        HashMap<String, String> headers = new HashMap<>();
        headers.put("SOAPAction", "http://www.csisoftwareusa.com/ApiService/GetServiceSetup");
        headers.put("Content-Type", "text/xml;charset=UTF-8");
        requestInput.headers = headers;
        requestInput.body = xmlFormatter;
        // Registration must come before the send so that allGetServiceSetupService or the failure
        // callback reaches this presenter.
        serviceInteractor.addServiceSetupInteractor(this);
        serviceInteractor.sendGetServiceSetupInteractor(requestInput);
    }

    /**
     * Success Response from the Server Input
     *
     * @param getServiceSetup
     */
    @Override
    public void allGetServiceSetupService(GetServiceSetupResponse getServiceSetup) {
        // The response must be non-null, because its error field is read at once. A non-null error
        // text selects the error path; otherwise the whole object counts as a successful setup.
        if (getServiceSetup.getErrorMsgServiceSetup() != null) {
            mGetServiceSetupView.showErrorMessageGetServiceSetup(getServiceSetup.getErrorMsgServiceSetup());
        } else {
            mGetServiceSetupView.onGetServiceSetupSuccess(getServiceSetup);
        }
    }

    /**
     * Failure Response from the Server Input
     *
     * @param error
     */
    @Override
    public void onGetServiceSetupServiceFailed(String error) {
        // The transport failure text goes to the same method as a server-reported error, so the
        // view cannot tell the two apart by the method called.
        mGetServiceSetupView.showErrorMessageGetServiceSetup(error);
    }
}
