/*
 * Loads the current member's cart for a given mode and hands it to a GetCartByMemberForSSView as a
 * list. It fills the same getcartbymember template and uses the same SOAPAction as
 * GetCartByMemberPresenterImpl. However, it sends through GetCartByMemberForSSInteractor, whose
 * reply is a List of GetCartByMember rather than a single response object.
 */
package com.fensaro.vanguard.presenter;

import android.content.Context;

import com.fensaro.vanguard.R;
import com.fensaro.vanguard.app.App;
import com.fensaro.vanguard.comm.RequestInput;
import com.fensaro.vanguard.dataobjects.transfer.GetCartByMember;
import com.fensaro.vanguard.framework.Util;
import com.fensaro.vanguard.pref.CSIPreferences;
import com.fensaro.vanguard.services.GetCartByMemberForSSInteractor;
import com.fensaro.vanguard.services.GetCartByMemberForSSService;
import com.fensaro.vanguard.ui.viewlisteners.GetCartByMemberForSSView;

import java.util.HashMap;
import java.util.List;

public class GetCartByMemberForSSPresenterImpl implements GetCartByMemberForSSPresenter, GetCartByMemberForSSService {
    private final GetCartByMemberForSSView cartByMemberView;
    private final GetCartByMemberForSSInteractor serviceInteractor;
    private final CSIPreferences csiPrefs;
    private final Context context;


    public GetCartByMemberForSSPresenterImpl(GetCartByMemberForSSView cartByMemberView, GetCartByMemberForSSInteractor serviceInteractor) {
        this.cartByMemberView = cartByMemberView;
        this.context = App.context;
        this.serviceInteractor = serviceInteractor;
        this.csiPrefs = new CSIPreferences(App.context);
    }

    @Override
    public void getCartByMemberPresenter(String modeFor) {
        RequestInput goalHttpRequestInput = new RequestInput(context);
        String mRequest = Util.getXmlResource(R.raw.getcartbymember, context);
        // The member ticket and auth ticket are read from preferences at call time, and modeFor is
        // inserted unchanged.
        String memberticketid = csiPrefs.getString("memberTicket");
        mRequest = Util.sanitizedReplaceWithoutEncode(mRequest, "##MEMBERTICKET##", memberticketid);
        mRequest = Util.sanitizedReplaceWithoutEncode(mRequest, "##VALUE##", csiPrefs.getString("authTicket"));
        mRequest = Util.sanitizedReplaceWithoutEncode(mRequest, "##MODEFOR##", modeFor);
        HashMap<String, String> headers = new HashMap<String,String>();
        headers.put("SOAPAction", "http://www.csisoftwareusa.com/ApiService/Member_GetCartByMember");
        headers.put("Content-Type", "text/xml;charset=UTF-8");
        goalHttpRequestInput.headers = headers;
        goalHttpRequestInput.body = mRequest;
        // The listener is registered before sending so that the cart list reaches
        // allCartByMemberInfoService.
        serviceInteractor.addServiceListener(this);
        serviceInteractor.sendGetServiceAllSSByMemTypeId(goalHttpRequestInput);
    }

    @Override
    public void onReponseFailedService() {
        cartByMemberView.onNetworkError();
    }

    @Override
    public void allCartByMemberInfoService(List<GetCartByMember> membershipResponse) {
        // A null list produces no view call at all, so the view hears neither success nor error;
        // only onReponseFailedService reports a failure.
        if (membershipResponse != null) {
            cartByMemberView.onGetCartByMemberSuccess(membershipResponse);
        }
    }
}
