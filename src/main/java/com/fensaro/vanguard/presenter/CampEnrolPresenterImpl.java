/*
 * Fetches a camp enrollment by camper id. sendCamperId fills the campenroll XML resource with the
 * auth ticket and the id, registers this presenter with CampEnrollServiceInteractor and sends the
 * request; onResponseRecieved then hands the reply to the view as a String, and onReponseFailed
 * signals a network error.
 */
package com.fensaro.vanguard.presenter;

import android.content.Context;

import com.fensaro.vanguard.R;
import com.fensaro.vanguard.app.App;
import com.fensaro.vanguard.comm.RequestInput;
import com.fensaro.vanguard.dataobjects.ErrorMessage;
import com.fensaro.vanguard.framework.Util;
import com.fensaro.vanguard.pref.CSIPreferences;
import com.fensaro.vanguard.services.CampEnrollServiceInteractor;
import com.fensaro.vanguard.services.CampEnrollServiceListener;
import com.fensaro.vanguard.ui.viewlisteners.CampView;

import java.util.HashMap;

public class CampEnrolPresenterImpl implements CampEnrollServiceListener
{
    private final CampView authView;
    private final CampEnrollServiceInteractor serviceInteractor;
    private final CSIPreferences csiPrefs;
    /**
     * The context comes from the application-wide App.context when the presenter is created, not
     * from the view.
     */
    private final Context context = App.context;


    public CampEnrolPresenterImpl(CampEnrollServiceInteractor serviceInteractor, CampView authView)
    {
        this.serviceInteractor = serviceInteractor;
        this.authView = authView;
        csiPrefs = new CSIPreferences(App.context);
    }

    public void sendCamperId(String campId)
    {
        RequestInput requestInput = new RequestInput(context);
        String getCamper = Util.getXmlResource(R.raw.campenroll, context);
        String xml = Util.sanitizedReplaceWithoutEncode(getCamper, "##VALUE##", csiPrefs.getString("authTicket"));
        xml = Util.sanitizedReplaceWithoutEncode(xml, "##CAMPERID##", campId);
        HashMap<String, String> httpHeaders = new HashMap<>();
        httpHeaders.put("SOAPAction", "http://www.csisoftwareusa.com/ApiService/Camp_GetCampEnrollmentByID");
        httpHeaders.put("Content-Type", "text/xml;charset=UTF-8");
        requestInput.headers = httpHeaders;
        requestInput.body = xml;
        serviceInteractor.addServiceListener(this);
        // Registering before sending lets the reply reach onResponseRecieved on this instance.
        serviceInteractor.sendParameters(requestInput);
    }

    @Override
    public void onResponseRecieved(Object object, String errorMsg, int requestcode)
    {
        // The cast expects a String reply. errorMsg and requestcode are not read, so the view
        // receives the raw payload whether or not an error message came with it.
        String campResponse = (String)object;
        authView.onSuccess(campResponse);
    }

    @Override
    public void onReponseFailed(String reason) {authView.onNetworkError();}

    @Override
    public void onSaveMemberResponseRecieved(Object object, ErrorMessage errors, int requestcode)
    {

    }
}
