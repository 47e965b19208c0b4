/*
 * Looks up members by member number, scan code, email and an optional date of birth, and passes
 * the result list to a GetMembersView. getMembers fills the get_member_6 template and drops the
 * date-of-birth element when no date is given. It then sets the SOAP headers, registers this
 * presenter with the interactor and sends. onResponseRecieved later passes either the error text
 * or the ArrayList response to the view.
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
import com.fensaro.vanguard.ui.viewlisteners.GetMembersView;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * Get Member Information
 */
public class GetMembersPresenterImpl implements GetMembersPresenter, ServiceListener {

    private final GetMembersView membersView;
    private final Context context;
    private final ServiceInteractor serviceInteractor;
    private final CSIPreferences csiPrefs;

    /**
     * Constructor to Initialize the Objects
     *
     * @param serviceInteractor
     * @param getMembersView
     */
    public GetMembersPresenterImpl(ServiceInteractor serviceInteractor, GetMembersView getMembersView) {
        // The context comes from the static App.context, and the preferences store is built on it
        // for reading the auth ticket.
        this.context = App.context;
        this.serviceInteractor = serviceInteractor;
        this.membersView = getMembersView;
        csiPrefs = new CSIPreferences(App.context);
    }

    /**
     * Used for Getting the Member Information using the Credentials
     *
     * @param strMemberNumber
     * @param scanCode
     * @param strDOB
     * @param strEmail
     */
    @Override
    public void getMembers(String strMemberNumber, String scanCode, String strDOB, String strEmail) {
        RequestInput requestInput = new RequestInput(context);
        String xmlFormatter = Util.getXmlResource(R.raw.get_member_6, context);
        // Only the date of birth gets special handling for an empty value. The auth ticket, email,
        // member number and scan code are substituted as given, in this order.
        xmlFormatter = Util.sanitizedReplaceWithoutEncode(xmlFormatter, "##VALUE##", csiPrefs.getString("authTicket"));
        xmlFormatter = Util.sanitizedReplaceWithoutEncode(xmlFormatter, "##EMAIL##", strEmail);
        xmlFormatter = Util.sanitizedReplaceWithoutEncode(xmlFormatter, "##MEMNUM##", strMemberNumber);
        xmlFormatter = Util.sanitizedReplaceWithoutEncode(xmlFormatter, "##SCANCODE##", scanCode);
        // strDOB must not be null, because isEmpty is called on it. With an empty date, the exact
        // text "<apis:dob>##DOB##</apis:dob>" is replaced by nothing, so the element disappears
        // only if the template spells it exactly that way. With a date such as "1980-05-02", only
        // ##DOB## is replaced and the element stays.
        if (strDOB.isEmpty()) {
            xmlFormatter = Util.sanitizedReplaceWithoutEncode(xmlFormatter, "<apis:dob>##DOB##</apis:dob>", "");
        } else {
            xmlFormatter = Util.sanitizedReplaceWithoutEncode(xmlFormatter, "##DOB##", strDOB);
        }
        HashMap<String, String> headers = new HashMap<>();
        headers.put("SOAPAction", "http://www.csisoftwareusa.com/ApiService/GetMembers");
        headers.put("Content-Type", "text/xml;charset=UTF-8");
        Log.i("======Req========", "===========BookSeriesSalesOnlyServicePresenterImpl==========");
        requestInput.headers = headers;
        requestInput.body = xmlFormatter;
        // The presenter registers as listener before sending so that the reply reaches
        // onResponseRecieved.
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
        // A non-null errorMessage sends its text to the view and leaves the response unread.
        // Otherwise the response is cast to ArrayList, so the interactor must supply a list
        // whenever it reports no error.
        if (errorMessage != null) {
            membersView.showErrorMessage(errorMessage.getErrorMessage());
        } else {
            ArrayList getMembers = (ArrayList) response;
            membersView.onSuccess(getMembers);
        }
    }

    /**
     * Error Response from the Served Objects
     *
     * @param error
     */
    @Override
    public void onReponseFailed(String error) {
        // The failure text is dropped, and the view gets only a network-error signal.
        membersView.onNetworkError();
    }
}
