/*
 * Fetches the cards on file for a member number and passes the list to a GetCardsOnFileView. The
 * request goes through a dedicated GetCardsOnFileInteractor instead of the shared
 * ServiceInteractor. The getcardonfile template gets the auth ticket and the member number, this
 * presenter registers as the interactor's listener, and the reply arrives at
 * allCardInfoInfoService or onReponseFailedService.
 */
package com.fensaro.vanguard.presenter;

import android.content.Context;

import com.fensaro.vanguard.R;
import com.fensaro.vanguard.app.App;
import com.fensaro.vanguard.comm.RequestInput;
import com.fensaro.vanguard.dataobjects.transfer.GetCardsOnFile;
import com.fensaro.vanguard.framework.Util;
import com.fensaro.vanguard.pref.CSIPreferences;
import com.fensaro.vanguard.services.GetCardsOnFileInteractor;
import com.fensaro.vanguard.services.GetCardsOnFileServiceListener;
import com.fensaro.vanguard.ui.viewlisteners.GetCardsOnFileView;

import java.util.HashMap;
import java.util.List;

public class GetCardsOnFilePresenterImpl implements GetCardsOnFilePresenter, GetCardsOnFileServiceListener {
    private final GetCardsOnFileView cardInfoView;
    private final GetCardsOnFileInteractor serviceInteractor;
    private final CSIPreferences csiPrefs;
    private final Context context;


    public GetCardsOnFilePresenterImpl(GetCardsOnFileView cardInfoView, GetCardsOnFileInteractor serviceInteractor) {
        this.cardInfoView = cardInfoView;
        this.context = App.context;
        this.serviceInteractor = serviceInteractor;
        this.csiPrefs = new CSIPreferences(App.context);
    }

    @Override
    public void getCreditCardInfoPresenter(String memberNumber) {

        RequestInput goalHttpRequestInput = new RequestInput(context);
        String mRequest = Util.getXmlResource(R.raw.getcardonfile, context);
        mRequest = Util.sanitizedReplaceWithoutEncode(mRequest, "##VALUE##", csiPrefs.getString("authTicket"));
        // The member number is inserted as given, and no member ticket is used here, unlike the
        // cart and cancellation requests.
        mRequest = Util.sanitizedReplaceWithoutEncode(mRequest, "##MEMBERNUMBER##", memberNumber);

        HashMap<String, String> headers = new HashMap<String,String>();

        headers.put("SOAPAction", "http://www.csisoftwareusa.com/ApiService/GetCardsOnFile");
        headers.put("Content-Type", "text/xml;charset=UTF-8");
        goalHttpRequestInput.headers = headers;
        goalHttpRequestInput.body = mRequest;
        // Registration must come before the send so that the card list is delivered to
        // allCardInfoInfoService.
        serviceInteractor.addCardInfoServiceListener(this);
        serviceInteractor.sendGetCardsOnFileInfoInteractor(goalHttpRequestInput);
    }

    @Override
    public void allCardInfoInfoService(List<GetCardsOnFile> refreshCardInfoList) {

        // The list is forwarded with no null or empty check, so the view receives whatever the
        // interactor produced.
        cardInfoView.onCreditCardInfoSuccess(refreshCardInfoList);

    }

    @Override
    public void onReponseFailedService() {
        // No reason is carried, so the view gets only the network-error callback.
        cardInfoView.onNetworkError();
    }
}
