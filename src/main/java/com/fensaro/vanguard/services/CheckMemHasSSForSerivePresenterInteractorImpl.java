/*
 * Posts a request that checks whether a member holds a series sale for a service, and reports the
 * answer to its own listener. The success reply is logged, parsed with
 * CheckMemberHasSeriesSaleForSeriveParser and delivered in one call. addServiceListener must be
 * called before the reply arrives, because both callbacks read the listener field.
 */
package com.fensaro.vanguard.services;

import android.util.Log;

import com.android.volley.VolleyError;
import com.fensaro.vanguard.comm.ICommunicationHelper;
import com.fensaro.vanguard.comm.ICommunicator;
import com.fensaro.vanguard.comm.RequestInput;
import com.fensaro.vanguard.parser.CheckMemberHasSeriesSaleForSeriveParser;

public class CheckMemHasSSForSerivePresenterInteractorImpl implements CheckMemberHasSeriesSaleForSeriveServiceInteractor{

	private final ICommunicationHelper communicationHelper;
	private CheckMemberHasSeriesSaleForSeriveServiceListener serviceListener;
	
	public CheckMemHasSSForSerivePresenterInteractorImpl(ICommunicationHelper communicationHelper)
	{
		this.communicationHelper = communicationHelper;
	}
	
	@Override
	public void addServiceListener(CheckMemberHasSeriesSaleForSeriveServiceListener serviceListener) {
		this.serviceListener = serviceListener;
	}

	@Override
	public void sendCheckMemberHasSeriesSaleForSeriveRequest(RequestInput requestInput) {
		communicationHelper.executePost(requestInput, new ICommunicator() {
			
			@Override
			public void onResponseSuccess(String response) {
				Log.d("CSI", "ADD TO CART Xml is "+response);
				serviceListener.onCheckMemberHasSeriesSaleForSeriveSuccess(new CheckMemberHasSeriesSaleForSeriveParser()
						.parse(response));
			}
			
			@Override
			public void onResponseFailure(VolleyError error) {
				// The failure callback takes no arguments, so the Volley error is dropped here and
				// the listener learns only that the check failed.
				serviceListener.onCheckMemberHasSeriesSaleForSeriveFailed();
			}
		});
	
	}
}
