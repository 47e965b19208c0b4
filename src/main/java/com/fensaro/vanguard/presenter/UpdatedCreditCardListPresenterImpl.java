/*
 * Sends a card's details for a member to fetch the refreshed list of cards on file and forwards
 * the outcome to an UpdatedCreditCardListView. getUpdatedCreditCardList fills a raw XML template
 * with the stored member and auth tickets and seven arguments, sets the SOAP headers, registers
 * this presenter on an UpdatedCreditCardListInteractor and sends. The interactor reports back
 * through one of three callbacks: a card list, a failed response, or a network error. Each
 * callback maps to its own view method.
 */
package com.fensaro.vanguard.presenter;

import android.content.Context;

import com.fensaro.vanguard.R;
import com.fensaro.vanguard.app.App;
import com.fensaro.vanguard.comm.RequestInput;
import com.fensaro.vanguard.dataobjects.transfer.GetCardsOnFile;
import com.fensaro.vanguard.framework.Util;
import com.fensaro.vanguard.pref.CSIPreferences;
import com.fensaro.vanguard.services.UpdatedCreditCardListInteractor;
import com.fensaro.vanguard.services.UpdatedCreditCardListServiceListener;
import com.fensaro.vanguard.ui.viewlisteners.UpdatedCreditCardListView;

import java.util.HashMap;
import java.util.List;

/**
 * The listener interface has two separate failure callbacks, so the view can tell a failed
 * response apart from a network error.
 */
public class UpdatedCreditCardListPresenterImpl implements UpdatedCreditCardListPresenter, UpdatedCreditCardListServiceListener {

    private final UpdatedCreditCardListView updatedCreditCardListView;
    private final Context context;
    private final CSIPreferences csiPrefs;
    private final UpdatedCreditCardListInteractor serviceInteractor;

    /**
     * As in the credentials presenter, the view comes before the interactor in the constructor.
     */
    public UpdatedCreditCardListPresenterImpl(UpdatedCreditCardListView updatedCreditCardListView, UpdatedCreditCardListInteractor serviceInteractor) {
        this.updatedCreditCardListView = updatedCreditCardListView;
        this.context = App.context;
        this.serviceInteractor = serviceInteractor;
        csiPrefs = new CSIPreferences(App.context);
    }

    @Override
    public void getUpdatedCreditCardList(String memNumber, String cardName, String cardnumber, String cardExpireDate, String ccToken, boolean ismember, String cardholderName) {
        RequestInput input = new RequestInput(context);
        String xml = Util.getXmlResource(R.raw.get_updated_credit_card_list_6, context);

        // Two tickets from preferences, the member ticket and the auth ticket, are read at call
        // time before the seven argument placeholders are filled.
        xml = Util.sanitizedReplaceWithoutEncode(xml, "##MEMBERTICKET##", csiPrefs.getString("memberTicket"));
        xml = Util.sanitizedReplaceWithoutEncode(xml, "##VALUE##", csiPrefs.getString("authTicket"));
        xml = Util.sanitizedReplaceWithoutEncode(xml, "##MEMBERNUMBER##", memNumber);
        xml = Util.sanitizedReplaceWithoutEncode(xml, "##CARDNAME##", cardName);
        xml = Util.sanitizedReplaceWithoutEncode(xml, "##CARDNUMBER##", cardnumber);
        xml = Util.sanitizedReplaceWithoutEncode(xml, "##CARDEXPIREDATE##", cardExpireDate);
        xml = Util.sanitizedReplaceWithoutEncode(xml, "##CCTOKEN##", ccToken);
        // The boolean is written as the text true or false, e.g. a member request sends "true".
        xml = Util.sanitizedReplaceWithoutEncode(xml, "##ISMEMBER##", String.valueOf(ismember));
        xml = Util.sanitizedReplaceWithoutEncode(xml, "##CARDHOLDERNAME##", cardholderName);

        HashMap<String, String> headers = new HashMap<>();
        headers.put("SOAPAction", "http://www.csisoftwareusa.com/ApiService/Camp_GetUpdatedCreditCardList");
        headers.put("Content-Type", "text/xml;charset=UTF-8");
        input.headers = headers;
        input.body = xml;

        // The listener is registered before updatedCreditCardListInteractor sends the input, so
        // the reply reaches the callbacks below.
        serviceInteractor.addServiceListener(this);
        serviceInteractor.updatedCreditCardListInteractor(input);

    }

    @Override
    public void updatedCreditCardList(List<GetCardsOnFile> getCardsOnFile) {
     // The list reaches the view untouched, whether null, empty or full, because no error field is
     // inspected on this path.
     updatedCreditCardListView.onUpdatedCreditCardListSuccess(getCardsOnFile);
    }

    @Override
    public void onReponseFailUpdatedCreditCard() {
        // A failed response is passed on without any message text, since the callback takes no
        // arguments.
        updatedCreditCardListView.onUpdatedCreditCardListFail();
    }

    @Override
    public void onNetworkError() {
        // The network failure path has its own view callback, which is separate from the
        // failed-response one above.
        updatedCreditCardListView.onUpdatedNetworkError();
    }
}
