/*
 * Posts a request through the communication helper, logs the raw reply, parses it with
 * GetCartByMemberForSSParser into a list of GetCartByMember objects and passes the list to the
 * registered GetCartByMemberForSSService listener. Both callbacks read the listener field, so
 * addServiceListener must be called before the reply comes back.
 */
package com.fensaro.vanguard.services;

import android.util.Log;

import com.android.volley.VolleyError;
import com.fensaro.vanguard.comm.ICommunicationHelper;
import com.fensaro.vanguard.comm.ICommunicator;
import com.fensaro.vanguard.comm.RequestInput;
import com.fensaro.vanguard.parser.GetCartByMemberForSSParser;
import com.fensaro.vanguard.dataobjects.transfer.GetCartByMember;

import java.util.ArrayList;

public class GetCartByMemberForSSInteractorImpl implements GetCartByMemberForSSInteractor
{

    private final ICommunicationHelper helper;
    /**
     * Holds one listener; a later addServiceListener call replaces it.
     */
    private GetCartByMemberForSSService serviceListener;

    public GetCartByMemberForSSInteractorImpl(ICommunicationHelper communicationHelper) {
        this.helper = communicationHelper;
    }

    @Override
    public void addServiceListener(GetCartByMemberForSSService serviceListener) {
        this.serviceListener = serviceListener;
    }

    @Override
    public void sendGetServiceAllSSByMemTypeId(RequestInput input) {
        helper.executePost(input, new ICommunicator() {

            @Override
            public void onResponseSuccess(String response) {

                Log.d("CSI","Xml is "+response);
                ArrayList<GetCartByMember> arrayListInfo = new GetCartByMemberForSSParser().parse(response);
                serviceListener.allCartByMemberInfoService(arrayListInfo);
            }

            @Override
            public void onResponseFailure(VolleyError error) {
                
                // No error detail reaches the listener, because the failure callback takes no
                // arguments.
                serviceListener.onReponseFailedService();
            }
        });
    }

}
