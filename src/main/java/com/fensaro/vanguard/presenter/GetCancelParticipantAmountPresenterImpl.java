/*
 * Requests the cancellation amount for one service GUID and reports it to a
 * GetCancParticipantAmtViewListener. getCancelParticipantAmount fills the
 * get_cancel_participant_amount template with the stored member ticket, the auth ticket and the
 * given GUID, and adds the SOAP headers. It then registers this presenter on the ServiceInteractor
 * and sends, so the reply reaches onResponseRecieved or onReponseFailed.
 */
package com.fensaro.vanguard.presenter;

import android.content.Context;

import com.fensaro.vanguard.R;
import com.fensaro.vanguard.app.App;
import com.fensaro.vanguard.comm.RequestInput;
import com.fensaro.vanguard.dataobjects.ErrorMessage;
import com.fensaro.vanguard.dataobjects.transfer.GetCancelParticipantAmount;
import com.fensaro.vanguard.framework.Util;
import com.fensaro.vanguard.pref.CSIPreferences;
import com.fensaro.vanguard.services.ServiceInteractor;
import com.fensaro.vanguard.services.ServiceListener;
import com.fensaro.vanguard.ui.viewlisteners.GetCancParticipantAmtViewListener;

import java.util.HashMap;

public class GetCancelParticipantAmountPresenterImpl implements GetCancelParticipantAmountPresenter, ServiceListener {
    private final GetCancParticipantAmtViewListener view;
    private final ServiceInteractor serviceInteractor;
    private final Context context;
    private final CSIPreferences csiPrefs;


    public GetCancelParticipantAmountPresenterImpl(GetCancParticipantAmtViewListener view, ServiceInteractor serviceInteractor) {
        this.view = view;
        this.context = App.context;
        this.serviceInteractor = serviceInteractor;
        this.csiPrefs = new CSIPreferences(App.context);
    }

    @Override
    public void getCancelParticipantAmount(String serviceGuid) {

        RequestInput goalHttpRequestInput = new RequestInput(context);
        String mRequest = Util.getXmlResource(R.raw.get_cancel_participant_amount, context);
        // This request needs both tickets: the member ticket from the memberTicket preference, and
        // the auth ticket, which goes under ##VALUE##.
        String memberticketid = csiPrefs.getString("memberTicket");
        mRequest = Util.sanitizedReplaceWithoutEncode(mRequest, "##MEMBERTICKET##", memberticketid);
        mRequest = Util.sanitizedReplaceWithoutEncode(mRequest, "##VALUE##", csiPrefs.getString("authTicket"));
        mRequest = Util.sanitizedReplaceWithoutEncode(mRequest, "##SERVICEGUID##", serviceGuid);

        HashMap<String, String> headers = new HashMap<String,String>();

        headers.put("SOAPAction", "http://www.csisoftwareusa.com/ApiService/GetCancelParticipantAmount");
        headers.put("Content-Type", "text/xml;charset=UTF-8");
        goalHttpRequestInput.headers = headers;
        goalHttpRequestInput.body = mRequest;
        // The listener is registered before sending so that the amount is delivered back to this
        // presenter.
        serviceInteractor.addServiceListener(this);

        serviceInteractor.sendParameters(goalHttpRequestInput);
    }

    @Override
    public void onResponseRecieved(Object transferObject, ErrorMessage errorMessage, int serialNO) {
        // The errorMessage argument is ignored; a null transfer object is reported to the view as a
        // failed request, any other is passed to the view as it is.
        GetCancelParticipantAmount getCancelParticipantAmount = (GetCancelParticipantAmount) transferObject;
        if (getCancelParticipantAmount == null) {
            view.onNetworkErrorGetCancParticipantAmt();
            return;
        }
        view.onGetCancParticipantAmt(getCancelParticipantAmount);
    }

    @Override
    public void onReponseFailed(String reason) {
        // A transport failure passes its reason text to the view's error-message callback. By
        // contrast, a null transfer object triggers the network-error callback.
        view.showErrorMessageGetCancParticipantAmt(reason);
    }
}
