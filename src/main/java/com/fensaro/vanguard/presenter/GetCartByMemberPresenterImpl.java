/*
 * Loads the current member's cart and reports success, a server error or a network failure to a
 * GetCartByMemberView. getCartByMemberPresenter fills the getcartbymember template with the member
 * ticket, the auth ticket and modeFor, registers with GetCartByMemberInteractor and sends. The
 * single GetCartByMemberResponse then arrives at allCartByMemberInfoService, or
 * onReponseFailedService is called on failure.
 */
package com.fensaro.vanguard.presenter;

import android.content.Context;

import com.fensaro.vanguard.R;
import com.fensaro.vanguard.app.App;
import com.fensaro.vanguard.comm.RequestInput;
import com.fensaro.vanguard.dataobjects.transfer.GetCartByMemberResponse;
import com.fensaro.vanguard.framework.Util;
import com.fensaro.vanguard.pref.CSIPreferences;
import com.fensaro.vanguard.services.GetCartByMemberInteractor;
import com.fensaro.vanguard.services.GetCartByMemberServiceListener;
import com.fensaro.vanguard.ui.viewlisteners.GetCartByMemberView;

import java.util.HashMap;

public class GetCartByMemberPresenterImpl implements GetCartByMemberPresenter, GetCartByMemberServiceListener {
    private final GetCartByMemberView cartByMemberView;
    private final GetCartByMemberInteractor serviceInteractor;
    private final CSIPreferences csiPrefs;
    private final Context context;


    public GetCartByMemberPresenterImpl(GetCartByMemberView cartByMemberView, GetCartByMemberInteractor serviceInteractor) {
        this.cartByMemberView = cartByMemberView;
        this.context = App.context;
        this.serviceInteractor = serviceInteractor;
        this.csiPrefs = new CSIPreferences(App.context);
    }

    @Override
    public void getCartByMemberPresenter(String modeFor) {
        RequestInput goalHttpRequestInput = new RequestInput(context);
        String mRequest = Util.getXmlResource(R.raw.getcartbymember, context);

        HashMap<String, String> headers = new HashMap<String,String>();
        headers.put("SOAPAction", "http://www.csisoftwareusa.com/ApiService/Member_GetCartByMember");
        headers.put("Content-Type", "text/xml;charset=UTF-8");

        // Both tickets are read from preferences at call time rather than passed in, and modeFor
        // is inserted unchanged.
        String memberticketid = csiPrefs.getString("memberTicket");
        mRequest = Util.sanitizedReplaceWithoutEncode(mRequest, "##MEMBERTICKET##", memberticketid);
        mRequest = Util.sanitizedReplaceWithoutEncode(mRequest, "##VALUE##", csiPrefs.getString("authTicket"));
        mRequest = Util.sanitizedReplaceWithoutEncode(mRequest, "##MODEFOR##", modeFor);

        goalHttpRequestInput.headers = headers;
        goalHttpRequestInput.body = mRequest;
        // Registering first ensures that the response object is delivered to
        // allCartByMemberInfoService on this presenter.
        serviceInteractor.addCartByMemberServiceListener(this);
        serviceInteractor.sendGetCartByMemberInfoInteractor(goalHttpRequestInput);
    }

    @Override
    public void allCartByMemberInfoService(GetCartByMemberResponse membershipResponse) {
        // A null response is reported to the view as a failed request.
        if (membershipResponse != null) {
            // An error message inside the response takes precedence over its data, so a response
            // that carries both is shown as an error and onCartByMemberSuccess is not called.
            if (membershipResponse.getErrorMessage() != null) {
                cartByMemberView.showErrorMessageCartByMember(membershipResponse.getErrorMessage());
            } else {
                cartByMemberView.onCartByMemberSuccess(membershipResponse);
            }
        } else {
            cartByMemberView.onNetworkErrorCartByMember();
        }
    }

    @Override
    public void onReponseFailedService() {
        // A transport failure and a null response lead to the same view callback.
        cartByMemberView.onNetworkErrorCartByMember();
    }
}
