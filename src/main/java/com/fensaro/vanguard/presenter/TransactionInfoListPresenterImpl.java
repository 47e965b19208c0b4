/*
 * Builds a SOAP request for a member's transactions between two dates and routes the reply to a
 * TransactionInfoListView. getTransactionInfoList loads a raw XML template and fills its
 * placeholders from the stored member and auth tickets and the caller's arguments. It then hands
 * this presenter to the interactor and sends the request. The interactor answers through
 * onSuccessTransactionInfoList or onReponseFailedService, which choose the view callback: the list
 * itself, the API's error text, or a network error.
 */
package com.fensaro.vanguard.presenter;

import android.content.Context;

import com.fensaro.vanguard.R;
import com.fensaro.vanguard.app.App;
import com.fensaro.vanguard.comm.RequestInput;
import com.fensaro.vanguard.dataobjects.transfer.TransactionInfo;
import com.fensaro.vanguard.framework.Util;
import com.fensaro.vanguard.pref.CSIPreferences;
import com.fensaro.vanguard.services.TransactionInfoListInteractor;
import com.fensaro.vanguard.services.TransactionInfoListServiceListener;
import com.fensaro.vanguard.ui.viewlisteners.TransactionInfoListView;

import java.util.HashMap;
import java.util.List;

public class TransactionInfoListPresenterImpl implements TransactionInfoListPresenter, TransactionInfoListServiceListener {

    private final TransactionInfoListView mTransactionInfoList;
    private final Context context;
    /**
     * Tickets are read from this store on each request, so the values sent are whatever is stored
     * at call time, not at construction.
     */
    private final CSIPreferences csiPrefs;
    private final TransactionInfoListInteractor serviceInteractor;

    public TransactionInfoListPresenterImpl(TransactionInfoListInteractor serviceInteractor, TransactionInfoListView mTransactionInfoList) {
        this.mTransactionInfoList = mTransactionInfoList;
        this.context = App.context;
        this.serviceInteractor = serviceInteractor;
        csiPrefs = new CSIPreferences(App.context);
    }

    @Override
    public void getTransactionInfoList(String startDate, String endDate, boolean submember) {
        RequestInput input = new RequestInput(context);
        String xml = Util.getXmlResource(R.raw.transaction_info_list_6, context);
        HashMap<String, String> headers = new HashMap<>();

        headers.put("SOAPAction", "http://www.csisoftwareusa.com/ApiService/Member_GetRPartyMemberTransactionInfoListByDate");
        headers.put("Content-Type", "text/xml;charset=UTF-8");

        // Each call passes the current template, a placeholder token and a value, and the returned
        // string replaces xml, so the substitutions build on one another in order.
        xml = Util.sanitizedReplaceWithoutEncode(xml, "##MEMBERTICKET##", csiPrefs.getString("memberTicket"));
        xml = Util.sanitizedReplaceWithoutEncode(xml, "##VALUE##", csiPrefs.getString("authTicket"));
        xml = Util.sanitizedReplaceWithoutEncode(xml, "##STARTDATE##", startDate);
        xml = Util.sanitizedReplaceWithoutEncode(xml, "##ENDDATE##", endDate);
        // String.valueOf writes the flag into the body as the text true or false.
        xml = Util.sanitizedReplaceWithoutEncode(xml, "##SUBMEMBERS##", String.valueOf(submember));
        input.headers = headers;
        input.body = xml;
        // The presenter is passed in as the TransactionInfoListServiceListener before the send, so
        // it is in place before any reply can be delivered.
        serviceInteractor.requestTransactionInfoList(this);
        serviceInteractor.sendGetTransactionInfoListInfoInteractor(input);
    }

    @Override
    public void onSuccessTransactionInfoList(List<TransactionInfo> transactionInfoList) {
        // A null or empty list has no first element to inspect, so it skips the error check and
        // goes to onGetTransactionList as is, null included.
        if (transactionInfoList == null || transactionInfoList.isEmpty()) {
            mTransactionInfoList.onGetTransactionList(transactionInfoList);
        } else {
            String errorMessage;
            //check for error message from API
            if (transactionInfoList.get(0).getErrorMessage() != null) {
                // Only the first element is checked for an error. The caret is escaped because
                // split takes a regex, and the text is cut at the first caret, e.g. "Bad date
                // range^E12" shows "Bad date range".
                String[] erroMessage = transactionInfoList.get(0).getErrorMessage().split("\\^");
                errorMessage = erroMessage[0];
                mTransactionInfoList.showErrorMessageTransactionInfo(errorMessage);
            } else {
                mTransactionInfoList.onGetTransactionList(transactionInfoList);
            }
        }
    }

    @Override
    public void onReponseFailedService() {
        // No failure detail reaches the view; every failure reported here appears as a network
        // error.
        mTransactionInfoList.onNetworkErrorTransactionInfo();
    }

}
