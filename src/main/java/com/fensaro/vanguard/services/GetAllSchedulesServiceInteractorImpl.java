/*
 * Posts a request through the communication helper and passes the reply, parsed by
 * GetAllClassScheduleParser, to the one registered listener. addServiceListener must be called
 * before the reply comes back, since both callbacks use the stored listener without a null check.
 */
package com.fensaro.vanguard.services;

import android.util.Log;

import com.android.volley.VolleyError;
import com.fensaro.vanguard.comm.ICommunicationHelper;
import com.fensaro.vanguard.comm.ICommunicator;
import com.fensaro.vanguard.comm.RequestInput;
import com.fensaro.vanguard.parser.GetAllClassScheduleParser;

import java.util.ArrayList;

public class GetAllSchedulesServiceInteractorImpl implements ServiceInteractor {


	private final ICommunicationHelper communicationHelper;
	/**
	 * Each addServiceListener call replaces this value rather than adding to it, so only the
	 * latest listener hears results.
	 */
	private ServiceListener serviceListener;

	public GetAllSchedulesServiceInteractorImpl(
			ICommunicationHelper communicationHelper) {
		this.communicationHelper = communicationHelper;
	}

	@Override
	public void addServiceListener(ServiceListener serviceListener) {
		this.serviceListener = serviceListener;
	}

	@Override
	public void sendParameters(RequestInput input) {
		communicationHelper.executePost(input, new ICommunicator() {

			@Override
			public void onResponseSuccess(String response) {
				Log.d("CSI","schdule listing Response sucess "+response);
				Object arrayListInfo = new GetAllClassScheduleParser().parse(response);

				serviceListener.onResponseRecieved(arrayListInfo, null, 0);
			}

			@Override
			public void onResponseFailure(VolleyError error) {
				// The VolleyError is not forwarded; the listener gets a null message.
				serviceListener.onReponseFailed(null);

			}
		});

	}

}
