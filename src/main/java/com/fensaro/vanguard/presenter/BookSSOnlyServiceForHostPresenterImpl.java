/*
 * Books a series-sales-only service on behalf of a host member and relays the outcome to a screen.
 * addMemberBookSeriesSalesOnlyServiceForHost loads a raw XML resource, fills its placeholders with
 * stored tickets and the caller's booking values, registers this presenter with the interactor and
 * sends the request. The interactor later answers through one of three callbacks, and each one
 * forwards straight to the matching view method. The member and auth tickets are read from
 * CSIPreferences on every call, so they must already be stored before a booking is attempted.
 */
package com.fensaro.vanguard.presenter;

import android.content.Context;

import com.fensaro.vanguard.R;
import com.fensaro.vanguard.app.App;
import com.fensaro.vanguard.comm.RequestInput;
import com.fensaro.vanguard.dataobjects.transfer.MemberBookSeriesSalesOnlyServiceForHostResult;
import com.fensaro.vanguard.framework.Util;
import com.fensaro.vanguard.pref.CSIPreferences;
import com.fensaro.vanguard.services.MemberBookSeriesSalesOnlyServiceForHostServiceInteractor;
import com.fensaro.vanguard.services.MemberBookSeriesSalesOnlyServiceForHostServiceListener;
import com.fensaro.vanguard.ui.viewlisteners.MemberBookSSOnlyServcForHostView;

import java.util.HashMap;

public class BookSSOnlyServiceForHostPresenterImpl implements MemberBookSeriesSalesOnlyServiceForHostPresenter,
    MemberBookSeriesSalesOnlyServiceForHostServiceListener
{
    /**
     * View that receives the three outcomes: success with the parsed result, network error, and
     * response failure.
     */
    private final MemberBookSSOnlyServcForHostView addToView;
    private final Context context;
    private final MemberBookSeriesSalesOnlyServiceForHostServiceInteractor serviceInteractor;
    private final CSIPreferences csiPrefs;


    public BookSSOnlyServiceForHostPresenterImpl(MemberBookSeriesSalesOnlyServiceForHostServiceInteractor serviceInteractor,
                                                 MemberBookSSOnlyServcForHostView addToView)
    {
        this.addToView = addToView;
        this.context = App.context;
        this.serviceInteractor = serviceInteractor;
        // Preferences are read under the keys "memberTicket" and "authTicket" each time a request
        // is built, so the presenter keeps no copy of the tickets.
        csiPrefs = new CSIPreferences(App.context);
    }

    @Override
    public void addMemberBookSeriesSalesOnlyServiceForHost(String host_userid, String duration, String serviceId, String siteId,
                                                           String date, String providerId, String resourceId)
    {
        RequestInput requestInput = new RequestInput(context);
        String bookSeriessaleOnly = Util.getXmlResource(R.raw.book_seriessales_only_service_for_host6, context);
        HashMap<String, String> httpHeaders = new HashMap<>();
        httpHeaders.put("SOAPAction", "http://www.csisoftwareusa.com/ApiService/Member_BookSeriesSalesOnlyServiceForHost");
        httpHeaders.put("Content-Type", "text/xml;charset=UTF-8");
        // Placeholders are filled one at a time, and each call works on the string returned by the
        // call before it; the auth ticket goes into ##VALUE##.
        String xml = Util.sanitizedReplaceWithoutEncode(bookSeriessaleOnly, "##MEMBERTICKET##", csiPrefs.getString("memberTicket"));
        xml = Util.sanitizedReplaceWithoutEncode(xml, "##VALUE##", csiPrefs.getString("authTicket"));
        xml = Util.sanitizedReplaceWithoutEncode(xml, "##HOSTID##", host_userid);
        xml = Util.sanitizedReplaceWithoutEncode(xml, "##DURATION##", duration);
        xml = Util.sanitizedReplaceWithoutEncode(xml, "##SERVICEID##", serviceId);
        xml = Util.sanitizedReplaceWithoutEncode(xml, "##SITEID##", siteId);
        xml = Util.sanitizedReplaceWithoutEncode(xml, "##DATE##", date);
        xml = Util.sanitizedReplaceWithoutEncode(xml, "##PROVIDERID##", providerId);
        // A null resource id is sent as "0" rather than being left unfilled; for example, a
        // booking made without a resource carries "0" in the resource field.
        if (resourceId == null)
        {
            xml = Util.sanitizedReplaceWithoutEncode(xml, "##RESOURCEID##", "0");
        }
        else
        {
            xml = Util.sanitizedReplaceWithoutEncode(xml, "##RESOURCEID##", resourceId);
        }

        requestInput.headers = httpHeaders;
        requestInput.body = xml;
        // The listener is registered before the request is sent so that the reply can reach this
        // presenter's callbacks.
        serviceInteractor.addServiceListener(this);
        serviceInteractor.sendMemberBookSeriesSalesOnlyServiceForHostRequest(requestInput);
    }





    @Override
    public void onMemberBookSeriesSalesOnlyServiceForHostSuccess(MemberBookSeriesSalesOnlyServiceForHostResult object)
    {
        addToView.onBookSSOnlyServcForHostSuccess(object);
    }

    @Override
    public void onNetworkError(String errorMessage)
    {
        // The error text is not passed on, so the view only learns that the network call failed.
        addToView.onNetworkErrorBookSSOnlyServcForHost();
    }

    @Override
    public void onMemberBookSeriesSalesOnlyServiceForHostFailed()
    {
        addToView.onResFailBookSSOnlyServcForHost();
    }
}
