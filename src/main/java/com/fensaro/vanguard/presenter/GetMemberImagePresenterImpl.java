/*
 * Builds and sends two SOAP requests, one for a member's photo and one for a category image, and
 * passes the reply to a SliderView. Each request method loads an XML template from raw resources
 * and fills its placeholders with the stored auth ticket and the caller's id. It then sets the
 * SOAPAction and content-type headers, registers this presenter as the interactor's listener and
 * sends. Both requests are answered through the same onResponseRecieved, and the callback carries
 * no marker of which request it answers.
 */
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
import com.fensaro.vanguard.services.ServiceListener;
import com.fensaro.vanguard.ui.viewlisteners.SliderView;

import java.util.HashMap;

/**
 * Get Member Photo Image
 */
public class GetMemberImagePresenterImpl implements GetMemberImagePresenter, ServiceListener {

    /**
     * View that receives every outcome: the response text on success, the error text, or a bare
     * network-error signal.
     */
    private final SliderView classesViewCallBack;
    private final ServiceInteractor serviceInteractor;
    private final Context context;
    private final CSIPreferences csiPrefs;

    /**
     * Constructor to Initialize the Objects
     *
     * @param serviceInteractor
     * @param scanTicketView
     */
    public GetMemberImagePresenterImpl(ServiceInteractor serviceInteractor, SliderView scanTicketView) {
        this.classesViewCallBack = scanTicketView;
        // The context is taken from the static App.context rather than from the view, and the
        // preferences store below is built on the same context.
        this.context = App.context;
        this.serviceInteractor = serviceInteractor;
        csiPrefs = new CSIPreferences(App.context);

    }

    /**
     * Used to Get the Member Photo image using the Member Id
     *
     * @param strMemberId
     */
    @Override
    public void getMemberImage(String strMemberId) {
        RequestInput requestInput = new RequestInput(context);
        String xmlFormatter = Util.getXmlResource(R.raw.getmemberimage, context);
        HashMap<String, String> headers = new HashMap<>();
        headers.put("SOAPAction", "http://www.csisoftwareusa.com/ApiService/GetMemberImage");
        headers.put("Content-Type", "text/xml;charset=UTF-8");
        // The auth ticket is read from preferences on every call, so a ticket saved after this
        // presenter was built is still used. The "##VALUE##" and "##MEMBERID##" tokens must match
        // those in the getmemberimage template.
        String xmlOther = Util.sanitizedReplaceWithoutEncode(xmlFormatter, "##VALUE##", csiPrefs.getString("authTicket"));
        xmlOther = Util.sanitizedReplaceWithoutEncode(xmlOther, "##MEMBERID##", strMemberId);
        Log.d("CSI", "GetMemberImage request built");
        requestInput.headers = headers;
        requestInput.body = xmlOther;
        // Registering before sending means the interactor already has this presenter as its
        // listener when the reply is delivered.
        serviceInteractor.addServiceListener(this);
        serviceInteractor.sendParameters(requestInput);
    }

    /**
     * Used to get the Image Resource of the Category
     *
     * @param CategoryGuid
     */
    @Override
    public void getCategoryImage(String CategoryGuid) {
        RequestInput requestInput = new RequestInput(context);
        // Only the template, the SOAPAction value and the ##CATEGORYGUID## token differ from
        // getMemberImage. The steps and the callback are the same.
        String xmlFormatter = Util.getXmlResource(R.raw.primage, context);
        String xmlOther = Util.sanitizedReplaceWithoutEncode(xmlFormatter, "##VALUE##", csiPrefs.getString("authTicket"));
        xmlOther = Util.sanitizedReplaceWithoutEncode(xmlOther, "##CATEGORYGUID##", CategoryGuid);

        HashMap<String, String> headers = new HashMap<>();
        headers.put("SOAPAction", "http://www.csisoftwareusa.com/ApiService/PR_GetCategoryImage");
        headers.put("Content-Type", "text/xml;charset=UTF-8");
        requestInput.headers = headers;
        requestInput.body = xmlOther;
        Log.d("CSI", "PR_GetCategoryImage request built");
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
        // A non-null errorMessage takes priority, and the response is then not touched. Only when
        // errorMessage is null is the response cast to String, so the interactor must deliver a
        // String for both of these actions.
        if (errorMessage != null) {
            classesViewCallBack.showErrorMessage(errorMessage.getErrorMessage());
        } else {
            String str = (String) response;
            classesViewCallBack.onSuccess(str);
        }
    }

    /**
     * Error Response from the Served Objects
     *
     * @param error
     */
    @Override
    public void onReponseFailed(String error) {
        // The failure text is dropped, so the view only learns that the call failed.
        classesViewCallBack.onNetworkError();
    }
}
