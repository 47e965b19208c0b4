/*
 * Posts a request through the communication helper, logs the raw reply, parses it with
 * GetContractImageParser and passes the result to the registered listener. addServiceListener must
 * be called before the reply comes back, because both callbacks read the stored listener.
 */
package com.fensaro.vanguard.services;

import android.util.Log;

import com.android.volley.VolleyError;
import com.fensaro.vanguard.comm.ICommunicationHelper;
import com.fensaro.vanguard.comm.ICommunicator;
import com.fensaro.vanguard.comm.RequestInput;
import com.fensaro.vanguard.parser.GetContractImageParser;

import java.util.ArrayList;

public class GetContractImageListInteractorImpl implements ServiceInteractor {

	private final ICommunicationHelper helper;
	private ServiceListener serviceListener;

	public GetContractImageListInteractorImpl(ICommunicationHelper helper) {
		this.helper = helper;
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
				Log.d("CSI","Xml is "+response);
				Object arrayListInfo = new GetContractImageParser().parse(response);
				
				// The extra arguments are fixed at null and 0.
				serviceListener.onResponseRecieved(arrayListInfo, null, 0);
				
			}
			
			@Override
			public void onResponseFailure(VolleyError error) {
				// The VolleyError is dropped, and the listener gets a null message.
				serviceListener.onReponseFailed(null);
			}
		});
	}

}
