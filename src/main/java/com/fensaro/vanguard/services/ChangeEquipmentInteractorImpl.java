/*
 * Posts an equipment-change request and reports the outcome to the generic ServiceListener. On
 * success the logged reply is parsed with ChangeEquipmentParser and passed on with a null raw-text
 * argument and 0. On failure the listener receives the error's string form. The callbacks read
 * serviceListener, so addServiceListener must come first.
 */
package com.fensaro.vanguard.services;

import android.util.Log;

import com.android.volley.VolleyError;
import com.fensaro.vanguard.comm.ICommunicationHelper;
import com.fensaro.vanguard.comm.ICommunicator;
import com.fensaro.vanguard.comm.RequestInput;
import com.fensaro.vanguard.parser.ChangeEquipmentParser;

public class ChangeEquipmentInteractorImpl implements ServiceInteractor{
	private final ICommunicationHelper helper;
	/**
	 * Each addServiceListener call replaces this listener rather than adding another.
	 */
	private ServiceListener serviceListener;
	public ChangeEquipmentInteractorImpl(ICommunicationHelper communicationHelper) {
		this.helper = communicationHelper;
	}
	@Override
	public void addServiceListener(ServiceListener serviceListener)
	{
		this.serviceListener = serviceListener;
	}
	@Override
	public void sendParameters(RequestInput requestInput) {
		helper.executePost(requestInput, new ICommunicator() {
			
			@Override
			public void onResponseSuccess(String response) 
			{
				Log.i("=====Res====", "=====BookSSInteractorImpl===="+response);
				ChangeEquipmentParser parser = new ChangeEquipmentParser();
				serviceListener.onResponseRecieved(parser.parse(response),null,0);
			}
			@Override
			public void onResponseFailure(VolleyError error) {
				serviceListener.onReponseFailed(error.toString());
			}
		});
	}

}
