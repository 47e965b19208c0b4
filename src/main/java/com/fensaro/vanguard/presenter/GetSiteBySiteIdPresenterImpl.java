/*
 * Fetches site details for a site id and passes the parsed GetSiteBySiteID to a
 * GetSiteBySiteIdView. getSiteBySiteId fills the get_site_by_siteid_6 template with the stored
 * auth ticket and the id, sets the SOAP headers, registers this presenter with the shared
 * ServiceInteractor and sends. Replies are routed three ways: a non-null errorMessage goes to
 * showErrorMessageSiteBySiteId, otherwise the object goes to onSuccessSiteBySiteId. Transport
 * failures call onNetworkErrorSiteBySiteId without their text.
 */
package com.fensaro.vanguard.presenter;

import android.content.Context;
import android.util.Log;

import com.fensaro.vanguard.R;
import com.fensaro.vanguard.app.App;
import com.fensaro.vanguard.comm.RequestInput;
import com.fensaro.vanguard.dataobjects.ErrorMessage;
import com.fensaro.vanguard.dataobjects.transfer.GetSiteBySiteID;
import com.fensaro.vanguard.framework.Util;
import com.fensaro.vanguard.pref.CSIPreferences;
import com.fensaro.vanguard.services.ServiceInteractor;
import com.fensaro.vanguard.services.ServiceListener;
import com.fensaro.vanguard.ui.viewlisteners.GetSiteBySiteIdView;

import java.util.HashMap;

/**
 * Site Information from the SiteId
 */
public class GetSiteBySiteIdPresenterImpl implements GetSiteBySiteIdPresenter, ServiceListener {

    /**
     * View that receives site details, an error text, or a network-error signal, each through a
     * method specific to site lookup.
     */
    private final GetSiteBySiteIdView mSiteBySiteIdView;
    private final Context context;
    private final ServiceInteractor serviceInteractor;
    private final CSIPreferences csiPrefs;

    /**
     * Used to Initalize the Object Parameters
     *
     * @param serviceInteractor
     * @param transactionInfoViewList
     */
    public GetSiteBySiteIdPresenterImpl(ServiceInteractor serviceInteractor, GetSiteBySiteIdView transactionInfoViewList) {
        this.mSiteBySiteIdView = transactionInfoViewList;
        this.context = App.context;
        this.serviceInteractor = serviceInteractor;
        csiPrefs = new CSIPreferences(App.context);
    }

    /**
     * Site Details Information
     *
     * @param siteId
     */
    @Override
    public void getSiteBySiteId(String siteId) {
        RequestInput requestInput = new RequestInput(context);
        String xmlFormatter = Util.getXmlResource(R.raw.get_site_by_siteid_6, context);
        // The auth ticket is read from preferences at call time, and the site id fills ##SITEID##.
        xmlFormatter = Util.sanitizedReplaceWithoutEncode(xmlFormatter, "##VALUE##", csiPrefs.getString("authTicket"));
        xmlFormatter = Util.sanitizedReplaceWithoutEncode(xmlFormatter, "##SITEID##", siteId);
        HashMap<String, String> headers = new HashMap<>();
        headers.put("SOAPAction", "http://www.csisoftwareusa.com/ApiService/GetSiteBySiteId");
        headers.put("Content-Type", "text/xml;charset=UTF-8");
        Log.d("CSI", "GetSiteBySiteId request built");
        requestInput.headers = headers;
        requestInput.body = xmlFormatter;
        // Registering before sending lets the interactor deliver the reply to onResponseRecieved.
        serviceInteractor.addServiceListener(this);
        serviceInteractor.sendParameters(requestInput);
    }

    /**
     * Success Response from the Server Objects
     *
     * @param response
     * @param errorMessage
     * @param responseCode
     */
    @Override
    public void onResponseRecieved(Object response, ErrorMessage errorMessage, int responseCode) {
        // The cast runs before errorMessage is checked, so even when an error is reported the
        // response must be a GetSiteBySiteID or null. A null reference passes the cast.
        GetSiteBySiteID getSiteBySiteID = (GetSiteBySiteID) response;
        if (errorMessage != null) {
            mSiteBySiteIdView.showErrorMessageSiteBySiteId(errorMessage.getErrorMessage());
        } else {
            // String concatenation turns the object into its toString text, or into "null" when
            // the response is null.
            Log.i("Res", "" + getSiteBySiteID);
            mSiteBySiteIdView.onSuccessSiteBySiteId(getSiteBySiteID);
        }
    }

    /**
     * Failure Response from the Server Objects
     *
     * @param error
     */
    @Override
    public void onReponseFailed(String error) {
        // The error text is not passed on; the view gets only the site-specific network-error
        // call.
        mSiteBySiteIdView.onNetworkErrorSiteBySiteId();
    }
}
