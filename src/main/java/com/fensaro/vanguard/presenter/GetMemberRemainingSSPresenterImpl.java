/*
 * Requests a member's remaining series sales for a schedule, site and service, and passes the
 * resulting list to an invoice view. getMemberRemainingSS fills the get_member_remaining_ss_6
 * template with two tickets from preferences, the caller's ids and a reservation flag. It then
 * registers this presenter with the interactor and sends. The reply arrives in onResponseRecieved
 * as an ArrayList. An empty list is reported as an error with empty text, any other list goes to
 * onSuccess, and a transport failure triggers onNetworkError.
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
import com.fensaro.vanguard.ui.viewlisteners.GetInvoiceNumberBySiteView;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * GetMember Remaining SS
 */
public class GetMemberRemainingSSPresenterImpl implements GetMemberRemainingSSPresenter, ServiceListener {

    /**
     * View that receives the remaining-sales list, an error call or a network-error signal.
     */
    private final GetInvoiceNumberBySiteView invoiceView;
    private final ServiceInteractor serviceInteractor;
    private final Context context;
    private final CSIPreferences csiPrefs;

    /**
     * Constructor to Initialize the Objects
     *
     * @param serviceInteractor
     * @param getInvoiceNumberBySiteView
     */
    public GetMemberRemainingSSPresenterImpl(ServiceInteractor serviceInteractor, GetInvoiceNumberBySiteView getInvoiceNumberBySiteView) {
        this.invoiceView = getInvoiceNumberBySiteView;
        this.context = App.context;
        this.serviceInteractor = serviceInteractor;
        csiPrefs = new CSIPreferences(App.context);

    }

    /**
     * Used for Getting the Member Classes Left Information
     *
     * @param memberId
     * @param scheduleId
     * @param siteId
     * @param strServiceGuid
     */
    @Override
    public void getMemberRemainingSS(String memberId, String scheduleId, String siteId, String strServiceGuid, boolean bReservationCheck) {
        RequestInput requestInput = new RequestInput(context);
        String xmlFormatter = Util.getXmlResource(R.raw.get_member_remaining_ss_6, context);
        final HashMap<String, String> headers = new HashMap<>();
        headers.put("SOAPAction", "http://www.csisoftwareusa.com/ApiService/GetMemberRemainingSeriesSales");
        headers.put("Content-Type", "text/xml;charset=UTF-8");

        // Two stored values go into the body: the member ticket under "memberTicket" and the auth
        // ticket under "authTicket". Both are read at call time, not at construction.
        String xmlOther = Util.sanitizedReplaceWithoutEncode(xmlFormatter, "##MEMBERTICKET##", csiPrefs.getString("memberTicket"));
        xmlOther = Util.sanitizedReplaceWithoutEncode(xmlOther, "##VALUE##", csiPrefs.getString("authTicket"));
        xmlOther = Util.sanitizedReplaceWithoutEncode(xmlOther, "##LOGGEDINMEMBERID##", memberId);
        xmlOther = Util.sanitizedReplaceWithoutEncode(xmlOther, "##SCHEDULEID##", scheduleId);
        xmlOther = Util.sanitizedReplaceWithoutEncode(xmlOther, "##SITEID##", siteId);
        xmlOther = Util.sanitizedReplaceWithoutEncode(xmlOther, "##SERVICEGUID##", strServiceGuid);
        // The boolean is written as the text "true" or "false". For example, bReservationCheck
        // false puts "false" where ##ISRESERVATIONBLOCKED## stood.
        xmlOther = Util.sanitizedReplaceWithoutEncode(xmlOther, "##ISRESERVATIONBLOCKED##", String.valueOf(bReservationCheck));

        Log.i("======Req========", "===========getMemberRemainingSS==========");
        requestInput.headers = headers;
        requestInput.body = xmlOther;
        // The presenter is registered before the send so that the interactor can call back into it
        // when the reply arrives.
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
        // The errorMessage argument is not read here, and the outcome depends only on the list's
        // size. The interactor must therefore hand over an ArrayList, possibly empty, for this
        // action.
        ArrayList getMemberRemainingSS = (ArrayList) response;
        if (getMemberRemainingSS.size() == 0) {
            // An empty list, such as no remaining sales for this member and schedule, goes down
            // the error path with empty message text.
            invoiceView.showErrorMessage("");
        } else {
            Log.i("======Res========", "===========getMemberRemainingSS==========" + getMemberRemainingSS);
            invoiceView.onSuccess(getMemberRemainingSS);
        }
    }

    /**
     * Error Response from the Served Objects
     *
     * @param error
     */
    @Override
    public void onReponseFailed(String error) {
        // The failure text is discarded, and the view gets only a network-error signal.
        invoiceView.onNetworkError();
    }

}
