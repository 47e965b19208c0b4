/*
 * Posts a request through the communication helper, parses the reply into a list of GetCardsOnFile
 * objects and passes that list to the registered GetCardsOnFileServiceListener. The listener is
 * set through addCardInfoServiceListener, which has to be called before the reply to
 * sendGetCardsOnFileInfoInteractor arrives.
 */
package com.fensaro.vanguard.services;

import com.android.volley.VolleyError;
import com.fensaro.vanguard.comm.ICommunicationHelper;
import com.fensaro.vanguard.comm.ICommunicator;
import com.fensaro.vanguard.comm.RequestInput;
import com.fensaro.vanguard.parser.GetCardsOnFileParser;
import com.fensaro.vanguard.dataobjects.transfer.GetCardsOnFile;

import java.util.ArrayList;
import java.util.List;

public class GetCardsOnFileInteractorImpl implements GetCardsOnFileInteractor
{

    private final ICommunicationHelper helper;
    private GetCardsOnFileServiceListener serviceListener;

    public GetCardsOnFileInteractorImpl(ICommunicationHelper communicationHelper) {
        this.helper = communicationHelper;

    }

    @Override
    public void addCardInfoServiceListener(GetCardsOnFileServiceListener serviceListener) {
        this.serviceListener = serviceListener;

    }

    @Override
    public void sendGetCardsOnFileInfoInteractor(RequestInput input) {
        helper.executePost(input, new ICommunicator() {
            @Override
            public void onResponseSuccess(String response) {
                
                List<GetCardsOnFile> arrayListInfo = new GetCardsOnFileParser().parse(response);
                // The whole parsed list goes to the listener in a single call.
                serviceListener.allCardInfoInfoService(arrayListInfo);
            }

            @Override
            public void onResponseFailure(VolleyError error) {
                
                // The failure callback takes no arguments, so the VolleyError's details are not
                // passed on.
                serviceListener.onReponseFailedService();
            }
        });
    }

}
