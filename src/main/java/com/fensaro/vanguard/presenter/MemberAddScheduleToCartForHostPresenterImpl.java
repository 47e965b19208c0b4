/*
 * Sends the add-schedule-to-cart-for-host SOAP request. addMemberAddScheduleToCartForHost fills
 * the XML template with the stored member and auth tickets and the booking values. It then
 * registers this presenter with its own interactor and sends. The interactor calls back with a
 * parsed MemberAddScheduleToCartForHost object, a failure reason or a network error, and each of
 * these goes to a separate view method.
 */
package com.fensaro.vanguard.presenter;

import android.content.Context;
import android.util.Log;

import com.fensaro.vanguard.R;
import com.fensaro.vanguard.app.App;
import com.fensaro.vanguard.comm.RequestInput;
import com.fensaro.vanguard.dataobjects.transfer.MemberAddScheduleToCartForHost;
import com.fensaro.vanguard.framework.Util;
import com.fensaro.vanguard.pref.CSIPreferences;
import com.fensaro.vanguard.services.MemberAddScheduleToCartForHostServiceInteractor;
import com.fensaro.vanguard.services.MemberAddScheduleToCartForHostServiceListener;
import com.fensaro.vanguard.ui.viewlisteners.MemberAddScheduleToCartForHostView;

import java.util.HashMap;

public class MemberAddScheduleToCartForHostPresenterImpl implements MemberAddScheduleToCartForHostPresenter,
        MemberAddScheduleToCartForHostServiceListener {

    private final MemberAddScheduleToCartForHostView addToView;
    private final CSIPreferences csiPrefs;
    private final Context context;
    /**
     * This is typed to an interactor that serves only this call and has its own send method and
     * listener interface.
     */
    private final MemberAddScheduleToCartForHostServiceInteractor serviceInteractor;

    public MemberAddScheduleToCartForHostPresenterImpl(MemberAddScheduleToCartForHostServiceInteractor serviceInteractor,
                                                       MemberAddScheduleToCartForHostView addedToCartView) {
        this.addToView = addedToCartView;
        this.context = App.context;
        this.serviceInteractor = serviceInteractor;
        this.csiPrefs = new CSIPreferences(App.context);
    }

    /**
     * All seven values are strings placed as given. sitId fills ##SITEID##, provId fills
     * ##PROVIDERID## and roomId fills ##RESOURCEID##; each of the others fills the placeholder of
     * the same name.
     */
    @Override
    public void addMemberAddScheduleToCartForHost(String hostId, String duration, String serviceId,
                                                  String sitId, String date, String provId, String roomId) {
        RequestInput request = new RequestInput(context);
        String requestBody = Util.getXmlResource(R.raw.memberaddscheduletocartforhost, context);
        HashMap<String, String> headers = new HashMap<String, String>();
        headers.put("SOAPAction", "http://www.csisoftwareusa.com/ApiService/Member_AddScheduleToCartForHost");
        headers.put("Content-Type", "text/xml;charset=UTF-8");

        /* Substitute Request parameters in work file. */
        requestBody = Util.sanitizedReplaceWithoutEncode(requestBody, "##MEMBERTICKET##", csiPrefs
                .getString("memberTicket"));
        // Both tickets are read from preferences at build time, so the request carries the tickets
        // stored at that moment.
        requestBody = Util.sanitizedReplaceWithoutEncode(requestBody, "##VALUE##", csiPrefs
                .getString("authTicket"));

        requestBody = Util.sanitizedReplaceWithoutEncode(requestBody, "##HOSTID##", hostId);
        requestBody = Util.sanitizedReplaceWithoutEncode(requestBody, "##DURATION##", duration);

        requestBody = Util.sanitizedReplaceWithoutEncode(requestBody, "##SERVICEID##", serviceId);
        requestBody = Util.sanitizedReplaceWithoutEncode(requestBody, "##SITEID##", sitId);
        requestBody = Util.sanitizedReplaceWithoutEncode(requestBody, "##DATE##", date);
        requestBody = Util.sanitizedReplaceWithoutEncode(requestBody, "##PROVIDERID##", provId);

        // A null roomId is sent as resource id "0", so the placeholder is still filled. Any other
        // value, including an empty string, goes in unchanged.
        if (roomId == null) {
            requestBody = Util.sanitizedReplaceWithoutEncode(requestBody, "##RESOURCEID##", "0");
        } else {
            requestBody = Util.sanitizedReplaceWithoutEncode(requestBody, "##RESOURCEID##", roomId);
        }

        Log.d("CSI", "ADD TO CART Xml is prepared");

        request.headers = headers;
        request.body = requestBody;

        // The presenter registers as listener before sending, so a callback has somewhere to go
        // once the reply arrives.
        serviceInteractor.addServiceListener(this);
        serviceInteractor.sendMemberAddScheduleToCartForHostRequest(request);
    }

    @Override
    public void onMemberAddScheduleToCartForHostSuccess(MemberAddScheduleToCartForHost response) {
        // Even a delivered response can carry an error text, and only the part before the first
        // caret is shown; for example "Slot unavailable^1042" shows "Slot unavailable". A message
        // with no caret is shown whole.
        if (response.getErrorMsg() != null) {
            String errorMessage = response.getErrorMsg();
            String[] separated = errorMessage.split("\\^");
            errorMessage = separated[0];
            addToView.showErrorMessageAddScheduleToCartForHost(errorMessage);

        } else {
            addToView.onAddScheduleToCartForHostSuccess(response);
        }
    }

    @Override
    public void onMemberAddScheduleToCartForHostFailed(String reason) {
        // A failed call and a network error reach the view through separate callbacks, so the view
        // can tell them apart; neither callback passes the reason along.
        addToView.onResFailAddScheduleToCartForHost();
    }

    @Override
    public void onNetworkError(String reason) {
        addToView.onNetworkErrorAddScheduleToCartForHost();
    }
}
