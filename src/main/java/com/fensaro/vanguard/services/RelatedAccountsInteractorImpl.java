/*
 * Runs two member lookups through the communication helper for related accounts. sendGetMemberInfo
 * parses with GetMemberParser and calls onGetMemberInfo. sendGetMemberOls parses with
 * GetMemberInfoParser and calls onGetMemberOls. Either failure calls onReponseFailed(null). The
 * image request sends nothing. One listener is held, and it must be set before any reply returns.
 */
package com.fensaro.vanguard.services;

import android.util.Log;

import com.android.volley.VolleyError;
import com.fensaro.vanguard.comm.ICommunicationHelper;
import com.fensaro.vanguard.comm.ICommunicator;
import com.fensaro.vanguard.comm.RequestInput;
import com.fensaro.vanguard.parser.GetMemberInfoParser;
import com.fensaro.vanguard.parser.GetMemberParser;

public class RelatedAccountsInteractorImpl implements RelatedAccountsServiceInteractor {
    private final ICommunicationHelper communicationHelper;

    /**
     * Replaced by each addServiceListener call; only one listener is notified.
     */
    private RelatedAccountServiceListener serviceListener;

    public RelatedAccountsInteractorImpl(ICommunicationHelper communicationHelper) {
        this.communicationHelper = communicationHelper;
    }

    @Override
    public void addServiceListener(RelatedAccountServiceListener serviceListener) {
        this.serviceListener = serviceListener;
    }

    @Override
    public void sendGetMemberInfo(RequestInput input) {

        communicationHelper.executePost(input, new ICommunicator() {
            @Override
            public void onResponseSuccess(String result) {
                // Both lookups log under the same CSI tag and label text, so their log lines
                // cannot be told apart by label alone.
                Log.d("CSI", "CLEAR CART  " + result);
                // Note the parser pairing: this method uses GetMemberParser, while
                // sendGetMemberOls uses GetMemberInfoParser.
                serviceListener.onGetMemberInfo(new GetMemberParser().parse(result));
            }

            @Override
            public void onResponseFailure(VolleyError errorMessage) {
                // Both lookups report failure the same way with null, so the listener cannot tell
                // which one failed or why.
                serviceListener.onReponseFailed(null);
            }
        });
    }

    @Override
    public void sendGetMemberOls(RequestInput input) {

        communicationHelper.executePost(input, new ICommunicator() {
            @Override
            public void onResponseSuccess(String result) {
                Log.d("CSI", "CLEAR CART  " + result);
                serviceListener.onGetMemberOls(new GetMemberInfoParser().parse(result));
            }

            @Override
            public void onResponseFailure(VolleyError errorMessage) {
                serviceListener.onReponseFailed(null);
            }
        });
    }

    /**
     * No request is posted and no listener method is called, so anything waiting on an image reply
     * is never notified.
     */
    @Override
    public void sendGetMemberImage(RequestInput input) {
        // Intentionally does nothing.
    }
}
