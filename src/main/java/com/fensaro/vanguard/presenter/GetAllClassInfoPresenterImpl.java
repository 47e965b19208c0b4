/*
 * Builds SOAP request bodies for class-schedule and online-settings calls from raw XML templates,
 * sends them through the shared ServiceInteractor, and routes the replies to a ClassesView. Each
 * request method loads a template resource and fills its ##...## placeholders with the stored auth
 * ticket and the request's values. It then sets the SOAPAction and Content-Type headers, registers
 * this presenter as listener and sends. The reply comes back to onResponseRecieved or
 * onReponseFailed, which only forward to the view. The context and the CSIPreferences instance are
 * both built from App.context when the presenter is constructed.
 */
package com.fensaro.vanguard.presenter;

import android.content.Context;

import com.fensaro.vanguard.R;
import com.fensaro.vanguard.app.App;
import com.fensaro.vanguard.comm.RequestInput;
import com.fensaro.vanguard.dataobjects.ErrorMessage;
import com.fensaro.vanguard.dataobjects.GetAllClassesRequest;
import com.fensaro.vanguard.dataobjects.transfer.MemberInfo;
import com.fensaro.vanguard.framework.Util;
import com.fensaro.vanguard.pref.CSIPreferences;
import com.fensaro.vanguard.services.OlsSettingsListener;
import com.fensaro.vanguard.services.ServiceInteractor;
import com.fensaro.vanguard.services.ServiceListener;
import com.fensaro.vanguard.ui.viewlisteners.ClassesView;

import java.util.ArrayList;
import java.util.HashMap;

public class GetAllClassInfoPresenterImpl implements GetAllClassInfoPresenter, ServiceListener, OlsSettingsListener {

    /**
     * Receives every outcome of this presenter's requests: the class list, the server's error
     * text, or a bare network-failure signal.
     */
    private final ClassesView classesViewCallBack;
    private final ServiceInteractor serviceInteractor;
    private final Context context;
    /**
     * The auth ticket is read through this object on every request rather than kept in a field of
     * this class.
     */
    private final CSIPreferences csiPrefs;


    public GetAllClassInfoPresenterImpl(ServiceInteractor serviceInteractor,
                                        ClassesView classesViewCallBack) {
        this.classesViewCallBack = classesViewCallBack;
        this.context = App.context;
        this.serviceInteractor = serviceInteractor;
        this.csiPrefs = new CSIPreferences(App.context);
    }

    @Override
    public void getAllClassesApi(final GetAllClassesRequest getAllClassesRequest) {

        // Uses the classscheduleinfo template, which takes only dates and site ids;
        // getSearchClassesApi sends the same SOAPAction but with the classschedule template and
        // three filter ids.
        RequestInput goalHttpRequestInput = new RequestInput(context);
        String request = Util.getXmlResource(R.raw.classscheduleinfo, context);

        HashMap<String, String> headers = new HashMap<String,String>();
        headers.put("SOAPAction", "http://www.csisoftwareusa.com/ApiService/GetAllClassSchedules");
        headers.put("Content-Type", "text/xml;charset=UTF-8");

        // ##VALUE## takes the auth ticket, and the remaining placeholders take the request's start
        // and end times and its two site ids exactly as the request holds them.
        request = Util.sanitizedReplaceWithoutEncode(request, "##VALUE##", csiPrefs.getString("authTicket"));
        request = Util.sanitizedReplaceWithoutEncode(request, "##STARTDATE##", getAllClassesRequest.getStartTime());
        request = Util.sanitizedReplaceWithoutEncode(request, "##ENDDATE##", getAllClassesRequest.getEndTime());
        request = Util.sanitizedReplaceWithoutEncode(request, "##SITEID##", getAllClassesRequest.getSiteId());
        request = Util.sanitizedReplaceWithoutEncode(request, "##CURRENTUSERSITEID##", getAllClassesRequest.getCurrentUserSiteID());

        goalHttpRequestInput.headers = headers;
        goalHttpRequestInput.body = request;
        // The listener is registered before sending so that the reply, delivered through the
        // ServiceListener methods, reaches this presenter.
        serviceInteractor.addServiceListener(this);
        serviceInteractor.sendParameters(goalHttpRequestInput);
    }

    @Override
    public void onResponseRecieved(Object transferObject, ErrorMessage errorMessage,int serialNO) {

        // A server error takes precedence: its text goes to the view and the transfer object is
        // never read. Otherwise the object is cast to a raw ArrayList, with no element type
        // checked, and passed on as it is.
        if (errorMessage != null) {
            classesViewCallBack.showErrorMessage(errorMessage.getErrorMessage());
            return;
        } else {
            ArrayList allClasses = (ArrayList) transferObject;
            classesViewCallBack.onClassesSuccess(allClasses);
        }
    }

    @Override
    public void onReponseFailed(String reason) {
        // The failure reason is dropped; the view only learns that the call failed.
        classesViewCallBack.onNetworkError();
    }

    /**
     * This sends the olssettings template with its GetOlsSettings SOAPAction; the response comes
     * back through onResponseRecieved like a class list.
     */
    @Override
    public void getOlsSettings(String siteId) {
        RequestInput goalHttpRequestInput = new RequestInput(context);
        // Only the auth ticket and the given site id are filled in, so no date range or filters go
        // into this request.
        String request = Util.getXmlResource(R.raw.olssettings, context);

        HashMap<String, String> headers = new HashMap<String,String>();
        headers.put("SOAPAction", "http://www.csisoftwareusa.com/ApiService/GetOlsSettings");
        headers.put("Content-Type", "text/xml;charset=UTF-8");

        request = Util.sanitizedReplaceWithoutEncode(request, "##VALUE##", csiPrefs.getString("authTicket"));
        request = Util.sanitizedReplaceWithoutEncode(request, "##SITEID##", siteId);



        goalHttpRequestInput.headers = headers;
        goalHttpRequestInput.body = request;
        serviceInteractor.addServiceListener(this);
        serviceInteractor.sendParameters(goalHttpRequestInput);

    }

    @Override
    public void onOlsSettingsSuccess(MemberInfo response) {

    }

    @Override
    public void getSearchClassesApi(final GetAllClassesRequest getAllClassesRequest) {

        RequestInput goalHttpRequestInput = new RequestInput(context);
        String request = Util.getXmlResource(R.raw.classschedule, context);

        // These filters come straight from the request and may be null or hold the view's "all"
        // labels.
        String categoryId = getAllClassesRequest.getCategoryId();
        String classesId = getAllClassesRequest.getClassesId();
        String instructorId = getAllClassesRequest.getInstructorId();

        HashMap<String, String> headers = new HashMap<String,String>();

        // A null category or the exact label "All Categories" is replaced by the fixed all-zero
        // GUID string, and a null classes id or "All Classes" is replaced in the same way.
        if(categoryId == null || categoryId.equals("All Categories")){
            categoryId = "00000000-0000-0000-0000-000000000000";
        }
        if(classesId == null || classesId.equals("All Classes")){
            classesId = "00000000-0000-0000-0000-000000000000";
        }
        // The instructor filter uses a different default, the string "0", and it matches only the
        // exact label "All Instructor"; any other text is sent unchanged.
        if(instructorId == null || instructorId.equals("All Instructor")){
            instructorId = "0";
        }

        headers.put("SOAPAction", "http://www.csisoftwareusa.com/ApiService/GetAllClassSchedules");
        headers.put("Content-Type", "text/xml;charset=UTF-8");

        request = Util.sanitizedReplaceWithoutEncode(request, "##VALUE##", csiPrefs.getString("authTicket"));
        request = Util.sanitizedReplaceWithoutEncode(request, "##STARTDATE##", getAllClassesRequest.getStartTime());
        request = Util.sanitizedReplaceWithoutEncode(request, "##ENDDATE##", getAllClassesRequest.getEndTime());
        request = Util.sanitizedReplaceWithoutEncode(request, "##SITEID##", getAllClassesRequest.getSiteId());
        // The classes id goes into ##SERVICEID##, since the template has no placeholder named
        // after classes.
        request = Util.sanitizedReplaceWithoutEncode(request, "##INSTRUCTORID##", instructorId);
        request = Util.sanitizedReplaceWithoutEncode(request, "##CATEGORYID##", categoryId);
        request = Util.sanitizedReplaceWithoutEncode(request, "##SERVICEID##", classesId);
        request = Util.sanitizedReplaceWithoutEncode(request, "##CURRENTUSERSITEID##", getAllClassesRequest.getCurrentUserSiteID());

        goalHttpRequestInput.headers = headers;
        goalHttpRequestInput.body = request;
        // Registering before sending makes the search reply arrive at the same onResponseRecieved
        // as the plain class list, so the view gets it through onClassesSuccess.
        serviceInteractor.addServiceListener(this);
        serviceInteractor.sendParameters(goalHttpRequestInput);
    }
}
