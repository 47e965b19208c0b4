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
import com.fensaro.vanguard.services.callbacks.AuthConsumerAPIListener;
import com.fensaro.vanguard.ui.viewlisteners.APIAuthView;

import java.util.HashMap;

/**
 * APIAuthPresenterImpl class is implements APIAuthPresenter which
 * handles XML Parsing and exposes View interface methods in APIAuthView
 *
 */
public class APIAuthPresenterImpl implements APIAuthPresenter, AuthConsumerAPIListener {

    private final APIAuthView authView;
    private CSIPreferences mPreferences;
    private final Context context = App.context;
    /**
     * Every request shares this interactor, so the listener must be registered before each send or
     * the response has nowhere to go.
     */
    private final ServiceInteractor serviceInteractor;


    /**
     *
     * @param serviceInteractor as serviceInteractor
     * @param authView as authView
     */
    public APIAuthPresenterImpl(ServiceInteractor serviceInteractor, APIAuthView authView) {
        this.serviceInteractor = serviceInteractor;
        this.authView = authView;

        mPreferences = new CSIPreferences(context);
    }

    /**
     * Method for authenticateConsumerAPI
     */
    @Override
    public void authenticateConsumerAPI() {

        RequestInput requestInput = new RequestInput(context);

        String xml = Util.getXmlResource(R.raw.authapiconsumer, context);
        String cID = mPreferences.getString("ClientId");
        String apiKey = mPreferences.getString("ClientApiKey");

        // String.replace substitutes every occurrence of the placeholder, so the template may
        // repeat either one.
        xml = xml.replace("{{companyId}}", cID);
        xml = xml.replace("{{apiKey}}", apiKey);

        // The stored client id and api key are written into the body as they are, with no
        // sanitizing, unlike the member requests.
        requestInput.body = xml;

        HashMap<String, String> headerArgs = new HashMap<>();

        headerArgs.put("SOAPAction", "http://www.csisoftwareusa.com/ApiService/AuthenticateAPIConsumer");
        headerArgs.put("Content-Type", "text/xml;charset=UTF-8");
        requestInput.headers = headerArgs;

        // The listener is added again on every call, so each call registers this presenter once
        // more.
        serviceInteractor.addServiceListener(this);
        serviceInteractor.sendParameters(requestInput);

    }

    /**
     *
     * @param response as response
     * @param errorMessage as errorMessage
     * @param responseCode as responseCode
     */
    @Override
    public void onResponseRecieved(Object response, ErrorMessage errorMessage, int responseCode) {
        if (errorMessage != null){
            authView.onReponseFailure();
        }else{
            // On success the response is taken as the ticket string, and any other type fails this
            // cast.
            String authTicket = (String) response;
            Log.d("CSI", "Auth ticket received");
            Log.i("CSI", "======Auth ticket received");
            // The later request templates fill their ##VALUE## placeholder from this "authTicket"
            // entry, so it is saved before the view is told of success.
            new CSIPreferences(context).addOrUpdateString("authTicket", authTicket);
            authView.onSuccess();
        }
    }

    @Override
    public void onReponseFailed(String message) {
        authView.onNetworkError();
    }
}
