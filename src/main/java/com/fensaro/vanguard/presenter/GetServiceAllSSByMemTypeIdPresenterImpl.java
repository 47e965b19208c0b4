/*
 * Asks for all active series sales of a service that are available to a given member type, and
 * forwards the typed list to a GetServiceAllSSByMemTypeIdView. Unlike the presenters built on
 * ServiceListener, it uses a dedicated interactor and listener pair. The request goes out through
 * sendGetServiceAllSSByMemTypeId. The reply comes back already typed through
 * getServiceAllSSByMemTypeIdInfo, or as onSSByMemTypeIdReponseFailed with no detail.
 */
package com.fensaro.vanguard.presenter;

import android.content.Context;

import com.fensaro.vanguard.R;
import com.fensaro.vanguard.app.App;
import com.fensaro.vanguard.comm.RequestInput;
import com.fensaro.vanguard.dataobjects.transfer.GetServiceAllSSByMemTypeId;
import com.fensaro.vanguard.framework.Util;
import com.fensaro.vanguard.pref.CSIPreferences;
import com.fensaro.vanguard.services.GetServiceAllSSByMemTypeIdInteractor;
import com.fensaro.vanguard.services.GetServiceAllSSByMemTypeIdServiceListener;
import com.fensaro.vanguard.ui.viewlisteners.GetServiceAllSSByMemTypeIdView;

import java.util.HashMap;
import java.util.List;

/**
 * Classes Availabe for the Particular Service based on the Member Type Id
 */
public class GetServiceAllSSByMemTypeIdPresenterImpl implements GetServiceAllSSByMemTypeIdPresenter, GetServiceAllSSByMemTypeIdServiceListener {

    private final GetServiceAllSSByMemTypeIdView searchView;
    /**
     * A dedicated interactor whose send and callback methods are specific to this request, unlike
     * the shared ServiceInteractor.
     */
    private final GetServiceAllSSByMemTypeIdInteractor serviceInteractor;
    private final Context context;
    private final CSIPreferences csiPrefs;

    /**
     * Constructor to Initalize the Object Parameters
     *
     * @param searchView
     * @param serviceInteractor
     */
    public GetServiceAllSSByMemTypeIdPresenterImpl(GetServiceAllSSByMemTypeIdView searchView, GetServiceAllSSByMemTypeIdInteractor serviceInteractor) {
        this.searchView = searchView;
        this.context = App.context;
        this.serviceInteractor = serviceInteractor;
        csiPrefs = new CSIPreferences(App.context);
    }

    /**
     * Function to Get Classes Availabe for the Particular Service based on the Member Type Id
     *
     * @param strMemberIdGuid
     * @param intMemberType
     */
    @Override
    public void getServiceAllSSByMemTypeId(String strMemberIdGuid, int intMemberType) {
        RequestInput requestInput = new RequestInput(context);
        String xmlFormatter = Util.getXmlResource(R.raw.get_service_all_ss_by_mem_typeid_6, context);
        HashMap<String, String> headers = new HashMap<>();
        headers.put("SOAPAction", "http://www.csisoftwareusa.com/ApiService/GetServiceAllActiveSeriesSalesByMemTypeId");
        headers.put("Content-Type", "text/xml;charset=UTF-8");
        // The auth ticket fills ##VALUE##, and strMemberIdGuid fills ##GUID##. The
        // get_service_all_ss_by_mem_typeid_6 template must contain these tokens as written.
        xmlFormatter = Util.sanitizedReplaceWithoutEncode(xmlFormatter, "##VALUE##", csiPrefs.getString("authTicket"));
        xmlFormatter = Util.sanitizedReplaceWithoutEncode(xmlFormatter, "##GUID##", strMemberIdGuid);
        // The member type is written in decimal by String.valueOf. For example, 3 becomes "3" and
        // -1 becomes "-1".
        xmlFormatter = Util.sanitizedReplaceWithoutEncode(xmlFormatter, "##MTYPEID##", String.valueOf(intMemberType));
        System.out.println("===========");
        requestInput.headers = headers;
        requestInput.body = xmlFormatter;
        // The presenter is registered as the listener before the send, so the typed reply can be
        // delivered to getServiceAllSSByMemTypeIdInfo.
        serviceInteractor.addServiceListener(this);
        serviceInteractor.sendGetServiceAllSSByMemTypeId(requestInput);
    }

    /**
     * Success Response from the Served Objects
     *
     * @param getServiceAllSSByMemTypeIdDOList
     */
    @Override
    public void getServiceAllSSByMemTypeIdInfo(List<GetServiceAllSSByMemTypeId> getServiceAllSSByMemTypeIdDOList) {
        // The list is forwarded as given, with no emptiness check, so an empty list still reaches
        // the view's success method.
        searchView.onGetServiceAllSSByMemTypeIdSuccess(getServiceAllSSByMemTypeIdDOList);
    }

    /**
     * Error Response from the Served Objects
     */
    @Override
    public void onSSByMemTypeIdReponseFailed() {
        // The failure callback carries no message, so the view gets only a network-error signal.
        searchView.onNetworkError();
    }
}
