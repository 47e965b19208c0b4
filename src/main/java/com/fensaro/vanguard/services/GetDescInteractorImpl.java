/*
 * Posts a request through the communication helper, parses the reply into a description string
 * with ClassesDescriptonParser and delivers it to the registered DescServiceListener. Both the
 * reply and any error are logged. addServiceListener must be called before the reply comes back,
 * because the callbacks use the stored listener.
 */
package com.fensaro.vanguard.services;

import android.util.Log;

import com.android.volley.VolleyError;
import com.fensaro.vanguard.comm.ICommunicationHelper;
import com.fensaro.vanguard.comm.ICommunicator;
import com.fensaro.vanguard.comm.RequestInput;
import com.fensaro.vanguard.parser.ClassesDescriptonParser;

import java.util.ArrayList;

public class GetDescInteractorImpl  implements DescServiceInteractor{

	private final ICommunicationHelper communicationHelper;
	private DescServiceListener serviceListener;


	public GetDescInteractorImpl(
			ICommunicationHelper communicationHelper) {
		this.communicationHelper = communicationHelper;
	}


	@Override
	public void addServiceListener(DescServiceListener serviceListener) {
		this.serviceListener = serviceListener;
	}


	@Override
	public void sendParameters(RequestInput input) {
		communicationHelper.executePost(input, new ICommunicator() {

			@Override
			public void onResponseSuccess(String response) {
				Log.i("CLASSES_MODULE", "SEND PARAMETER INTERACTER " +response);
				String description = new ClassesDescriptonParser().parse(response);
				// The description goes through its own callback, with null and 0 as fixed extra
				// arguments.
				serviceListener.onDescriptionResponseRecieved(description, null, 0);
			}

			@Override
			public void onResponseFailure(VolleyError error) {
				Log.i("CLASSES_MODULE", "SEND PARAMETER INTERACTER " +error);
				// After logging, the listener gets a null message rather than the error.
				serviceListener.onReponseFailed(null);

			}
		});
	}
}
