/*
 * Posts a request through the communication helper, logs the raw reply, parses it with
 * EquipmentParser and passes the resulting list to the registered listener. The listener field is
 * read inside both callbacks, so addServiceListener has to be called before the reply comes back.
 */
package com.fensaro.vanguard.services;

import android.util.Log;

import com.android.volley.VolleyError;
import com.fensaro.vanguard.comm.ICommunicationHelper;
import com.fensaro.vanguard.comm.ICommunicator;
import com.fensaro.vanguard.comm.RequestInput;
import com.fensaro.vanguard.parser.EquipmentParser;

import java.util.ArrayList;

public class EquipmentServiceInteractorImpl implements ServiceInteractor {

	private final ICommunicationHelper communicationHelper;
	private ServiceListener serviceListener;

	public EquipmentServiceInteractorImpl(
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
				Log.i("CLASSES_MODULE", "EQUIPMENT LIST INTERACTOR " +response);
				ArrayList<?> arrayListInfo = new EquipmentParser().parse(response);

				serviceListener.onResponseRecieved(arrayListInfo, null, 0);

			}

			@Override
			public void onResponseFailure(VolleyError error) {
				// The VolleyError is dropped; the listener only learns that the call failed, with
				// a null message.
				serviceListener.onReponseFailed(null);
			}
		});
	}

}
