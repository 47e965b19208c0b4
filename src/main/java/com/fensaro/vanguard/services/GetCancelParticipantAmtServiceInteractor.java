/*
 * Posts a request through the communication helper, parses the reply with
 * GetCancParticipantAmtParser and hands the result to the registered listener; on failure it
 * passes the VolleyError's text instead. addServiceListener must run before the reply arrives.
 */
package com.fensaro.vanguard.services;

import com.android.volley.VolleyError;
import com.fensaro.vanguard.comm.ICommunicationHelper;
import com.fensaro.vanguard.comm.ICommunicator;
import com.fensaro.vanguard.comm.RequestInput;
import com.fensaro.vanguard.parser.GetCancParticipantAmtParser;

import java.util.ArrayList;

public class GetCancelParticipantAmtServiceInteractor implements ServiceInteractor {

	private final ICommunicationHelper helper;
	private ServiceListener serviceListener;

	public GetCancelParticipantAmtServiceInteractor(
			ICommunicationHelper communicationHelper) {
		this.helper = communicationHelper;
	}

	@Override
	public void addServiceListener(ServiceListener serviceListener) {
		this.serviceListener = serviceListener;
	}

	@Override
	public void sendParameters(RequestInput input) {
		helper.executePost(input, new ICommunicator() {

			@Override
			public void onResponseSuccess(String response) {
				
				Object arrayListInfo = new GetCancParticipantAmtParser().parse(response);

				// The null and 0 are fixed extra arguments; only the parsed object varies.
				serviceListener.onResponseRecieved(arrayListInfo, null, 0);	
				
			}

			@Override
			public void onResponseFailure(VolleyError error) {
				
				// error.toString() gives the listener a readable cause of the failure.
				serviceListener.onReponseFailed(error.toString());
			}
		});

	}

}
