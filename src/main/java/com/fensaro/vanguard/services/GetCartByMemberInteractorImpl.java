/*
 * Posts a request through the communication helper and turns the reply into a single
 * GetCartByMemberResponse object, which goes to the registered listener; failures are logged and
 * reported without detail. addCartByMemberServiceListener must be called before the reply arrives,
 * because both callbacks use the stored listener.
 */
package com.fensaro.vanguard.services;

import android.util.Log;

import com.android.volley.VolleyError;
import com.fensaro.vanguard.comm.ICommunicationHelper;
import com.fensaro.vanguard.comm.ICommunicator;
import com.fensaro.vanguard.comm.RequestInput;
import com.fensaro.vanguard.parser.GetCartByMemberParser;
import com.fensaro.vanguard.dataobjects.transfer.GetCartByMemberResponse;

import java.util.ArrayList;

public class GetCartByMemberInteractorImpl implements GetCartByMemberInteractor
{

    private final ICommunicationHelper helper;
    private GetCartByMemberServiceListener serviceListener;

    public GetCartByMemberInteractorImpl(ICommunicationHelper communicationHelper) {
        this.helper = communicationHelper;
    }

    @Override
    public void addCartByMemberServiceListener(GetCartByMemberServiceListener serviceListener) {
        this.serviceListener = serviceListener;
    }

    @Override
    public void sendGetCartByMemberInfoInteractor(RequestInput input) {
        helper.executePost(input, new ICommunicator() {

            @Override
            public void onResponseSuccess(String response) {
                Log.i("CLASSES_MODULE", "CART BY MEM INTERACTOR " +response);
                // The parser yields one GetCartByMemberResponse object, and it is passed on as it
                // is.
                GetCartByMemberResponse arrayListInfo = new GetCartByMemberParser().parse(response);
                serviceListener.allCartByMemberInfoService(arrayListInfo);
            }

            @Override
            public void onResponseFailure(VolleyError error) {
                // The error is logged under the same tag as successful replies before the failure
                // callback, which takes no arguments, is made.
                Log.i("CLASSES_MODULE", "CART BY MEM INTERACTOR " +error);
                serviceListener.onReponseFailedService();
            }
        });
    }

}
