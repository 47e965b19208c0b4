/*
 * Builds a paged available-schedules SOAP request from a GetAllScheduleRequest, sends it through
 * the ServiceInteractor, and passes the result list or error back to a ScheduleView.
 * getAllSchedulesApi fills the getavailableschedulepaging template's placeholders from the request
 * and from preferences. It then expands or removes the template's provider and resource id blocks
 * before registering as listener and sending. The reply arrives through onResponseRecieved or
 * onReponseFailed, and both only forward to the view.
 */
package com.fensaro.vanguard.presenter;

import android.content.Context;

import com.fensaro.vanguard.R;
import com.fensaro.vanguard.app.App;
import com.fensaro.vanguard.comm.RequestInput;
import com.fensaro.vanguard.dataobjects.ErrorMessage;
import com.fensaro.vanguard.dataobjects.GetAllScheduleRequest;
import com.fensaro.vanguard.dataobjects.transfer.Instructors;
import com.fensaro.vanguard.dataobjects.transfer.Resources;
import com.fensaro.vanguard.framework.Util;
import com.fensaro.vanguard.pref.CSIPreferences;
import com.fensaro.vanguard.services.ServiceInteractor;
import com.fensaro.vanguard.services.ServiceListener;
import com.fensaro.vanguard.ui.viewlisteners.ScheduleView;

import java.util.ArrayList;
import java.util.HashMap;

public class GetAllSchedulesPresenterImpl implements GetAllSchedulesPresenter, ServiceListener {

    /**
     * Although the field is named like the class-list view, it is typed ScheduleView, and every
     * callback below goes to it.
     */
    private final ScheduleView classesViewCallBack;
    private final ServiceInteractor serviceInteractor;
    private final Context context;
    private final CSIPreferences csiPrefs;


    public GetAllSchedulesPresenterImpl(ServiceInteractor serviceInteractor,
                                        ScheduleView classesViewCallBack) {
        this.classesViewCallBack = classesViewCallBack;
        this.context = App.context;
        this.serviceInteractor = serviceInteractor;
        this.csiPrefs = new CSIPreferences(App.context);
    }

    @Override
    public void getAllSchedulesApi(GetAllScheduleRequest getAllScheduleRequest) {
         RequestInput goalHttpRequestInput = new RequestInput(context);
        String request = Util.getXmlResource(R.raw.getavailableschedulepaging, context);

        String serviceId = getAllScheduleRequest.getServiceId();
        String durationMinutes = getAllScheduleRequest.getDurationMinutes();
        String date = getAllScheduleRequest.getDate();
        String siteid = getAllScheduleRequest.getSiteId();
        ArrayList<Instructors> instructors = getAllScheduleRequest.getInstructors();
        ArrayList<Resources> resources = getAllScheduleRequest.getResources();

        HashMap<String, String> headers = new HashMap<String,String>();

        headers.put("SOAPAction", "http://www.csisoftwareusa.com/ApiService/GetAvailableSchedulesWithPaging");
        headers.put("Content-Type", "text/xml;charset=UTF-8");



        request = Util.sanitizedReplaceWithoutEncode(request, "##VALUE##", csiPrefs.getString("authTicket"));
        request = Util.sanitizedReplaceWithoutEncode(request, "##SITEID##", siteid);

        // The member id defaults to "0"; the stored memId is used only when the isMemberLogged
        // flag is true, so a memId left in preferences is not sent while the flag is false.
        String memid = "0";
        if(csiPrefs.getBoolean("isMemberLogged")) {
            memid = csiPrefs.getString("memId");
        }
        request = Util.sanitizedReplaceWithoutEncode(request, "##MEMBERID##", memid);

        // The all-day flag, start minutes and page number come from the request as strings and are
        // inserted without any conversion or checks.
        request = Util.sanitizedReplaceWithoutEncode(request, "##ALLDAY##", getAllScheduleRequest.getIsAllDay());
        request = Util.sanitizedReplaceWithoutEncode(request, "##SERVICEGUID##", serviceId);
        request = Util.sanitizedReplaceWithoutEncode(request, "##DURATION##", durationMinutes);
        request = Util.sanitizedReplaceWithoutEncode(request, "##DATE##", date);
        request = Util.sanitizedReplaceWithoutEncode(request, "##MINS##", getAllScheduleRequest.getStartMinutes());
        request = Util.sanitizedReplaceWithoutEncode(request, "##PAGENO##", getAllScheduleRequest.getPageNumber());

        // The template holds a literal empty ProviderIds element. It is replaced by one int child
        // per instructor, so instructors with ids 3 and 7 produce two int children. A null or
        // empty list removes the element entirely rather than sending an empty int.
        if(instructors != null && ! instructors.isEmpty()) {
            //<apis:ProviderIds><apis:int>1</apis:int></apis:ProviderIds>
            StringBuffer stringBuffer = new StringBuffer();
            stringBuffer.append("<apis:ProviderIds>");
            for (Instructors instructor : instructors) {
                stringBuffer.append("<apis:int>" + instructor.getInstructorId() + "</apis:int>");
            }
            stringBuffer.append("</apis:ProviderIds>");
            // The search text has no whitespace between its tags, so it must appear in the
            // template in exactly this form for the block to be swapped.
            request = Util.sanitizedReplaceWithoutEncode(request, "<apis:ProviderIds><apis:int></apis:int></apis:ProviderIds>", stringBuffer.toString());
         } else {
            request = Util.sanitizedReplaceWithoutEncode(request, "<apis:ProviderIds><apis:int></apis:int></apis:ProviderIds>", "");
        }
        // Resources follow the same rule as instructors, building a ResourceIds element from each
        // resource id or removing the empty element.
        if(resources != null && ! resources.isEmpty()) {
            //<apis:ResourceIds><apis:int>1</apis:int></apis:ResourceIds>
            StringBuffer stringBuffer = new StringBuffer();
            stringBuffer.append("<apis:ResourceIds>");
            for (Resources resources1 : resources) {
                stringBuffer.append("<apis:int>"+resources1.getResourceId()+"</apis:int>");
            }
            stringBuffer.append("</apis:ResourceIds>");
            request = Util.sanitizedReplaceWithoutEncode(request, "<apis:ResourceIds><apis:int></apis:int></apis:ResourceIds>", stringBuffer.toString());
         } else {
            request = Util.sanitizedReplaceWithoutEncode(request, "<apis:ResourceIds><apis:int></apis:int></apis:ResourceIds>", "");
        }
        goalHttpRequestInput.headers = headers;
        goalHttpRequestInput.body = request;
        // The listener is registered before sending so that the paged result comes back to
        // onResponseRecieved here.
        serviceInteractor.addServiceListener(this);
        serviceInteractor.sendParameters(goalHttpRequestInput);

    }

    @Override
    public void onResponseRecieved(Object transferObject, ErrorMessage errorMessage,int serialNO) {

        // A server error takes precedence, and only its text reaches the view. Otherwise the
        // transfer object is cast to a raw ArrayList and handed to onSuccess.
        if (errorMessage != null) {
            classesViewCallBack.showErrorMessage(errorMessage.getErrorMessage());
            return;
        } else {
            ArrayList allClasses = (ArrayList) transferObject;

            classesViewCallBack.onSuccess(allClasses);
        }
    }

    @Override
    public void onReponseFailed(String reason) {
        // The failure reason is dropped; the view gets only the network-error callback.
        classesViewCallBack.onNetworkError();
    }
}
