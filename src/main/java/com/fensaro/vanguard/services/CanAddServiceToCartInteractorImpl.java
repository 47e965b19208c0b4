/*
 * Asks the server whether a service can be added to the cart and reports the answer to a
 * CanAddServiceToCartServiceListener. The success reply is parsed with CanAddServiceToCartParser
 * and is not logged.
 */
package com.fensaro.vanguard.services;

import com.android.volley.VolleyError;
import com.fensaro.vanguard.comm.ICommunicationHelper;
import com.fensaro.vanguard.comm.ICommunicator;
import com.fensaro.vanguard.comm.RequestInput;
import com.fensaro.vanguard.parser.CanAddServiceToCartParser;

public class CanAddServiceToCartInteractorImpl implements CanAddServiceToCartServiceInteractor{

	private final ICommunicationHelper communicationHelper;
	private CanAddServiceToCartServiceListener serviceListener;
	
	public CanAddServiceToCartInteractorImpl(ICommunicationHelper communicationHelper)
	{
		this.communicationHelper = communicationHelper;
	}
	
	@Override
	public void addServiceListener(CanAddServiceToCartServiceListener serviceListener) {
		this.serviceListener = serviceListener;
	}

	@Override
	public void sendCanAddServiceToCartRequest(RequestInput requestInput) {
		communicationHelper.executePost(requestInput, new ICommunicator() {
			
			@Override
			public void onResponseSuccess(String response) {
				serviceListener.onCanAddServiceToCartSuccess(new CanAddServiceToCartParser()
						.parse(response));
			}
			
			@Override
			public void onResponseFailure(VolleyError error) {
				// No error detail reaches the listener, because the Volley error is dropped and
				// null is passed, so listener code must accept a null argument.
				serviceListener.onCanAddServiceToCartFailed(null);
			}
		});
	
	}
}
