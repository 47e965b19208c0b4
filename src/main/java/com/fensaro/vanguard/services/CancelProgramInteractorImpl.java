/*
 * Posts a program-cancellation request and reports the result to the generic ServiceListener. The
 * reply is logged and then parsed with BookReservationParser, so a cancellation reply is read in
 * the same shape as a booking reply. Failures pass the Volley error's string form.
 */
package com.fensaro.vanguard.services;

import android.util.Log;

import com.android.volley.VolleyError;
import com.fensaro.vanguard.comm.ICommunicationHelper;
import com.fensaro.vanguard.comm.ICommunicator;
import com.fensaro.vanguard.comm.RequestInput;
import com.fensaro.vanguard.parser.BookReservationParser;

public class CancelProgramInteractorImpl implements ServiceInteractor
{

	private final ICommunicationHelper helper;
	private ServiceListener serviceListener;
	
	public CancelProgramInteractorImpl(ICommunicationHelper communicationHelper)
	{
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

				BookReservationParser parser = new BookReservationParser();

				// The raw text is not forwarded, since the second argument is null and the int is
				// 0.
				serviceListener.onResponseRecieved(parser.parse(response),null,0);
			}

			@Override
			public void onResponseFailure(VolleyError error) {
				
				serviceListener.onReponseFailed(error.toString());
			}
		});
	}
}
