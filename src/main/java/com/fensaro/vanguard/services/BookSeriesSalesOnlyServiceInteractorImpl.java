/*
 * Posts a book-series-sales-only request and forwards the parsed reply to the generic
 * ServiceListener. On success the raw response is logged, parsed with
 * BookSeriesSalesOnlyServiceParser and reported. On failure the Volley error's text is passed on.
 * The listener must be set through addServiceListener before a reply comes back.
 */
package com.fensaro.vanguard.services;

import android.util.Log;

import com.android.volley.VolleyError;
import com.fensaro.vanguard.comm.ICommunicationHelper;
import com.fensaro.vanguard.comm.ICommunicator;
import com.fensaro.vanguard.comm.RequestInput;
import com.fensaro.vanguard.parser.BookSeriesSalesOnlyServiceParser;

public class BookSeriesSalesOnlyServiceInteractorImpl implements ServiceInteractor {

	private final ICommunicationHelper helper;

	private ServiceListener serviceListener;

	public BookSeriesSalesOnlyServiceInteractorImpl(
			ICommunicationHelper communicationHelper) {

		this.helper = communicationHelper;
	}

	@Override
	public void addServiceListener(ServiceListener serviceListener) {

		this.serviceListener = serviceListener;
	}

	@Override
	public void sendParameters(RequestInput requestInput) {

		helper.executePost(requestInput, new ICommunicator() {

			@Override
			public void onResponseSuccess(String response) {
				Log.i("=====Res====", "=====BookSSInteractorImpl====" + response);
				BookSeriesSalesOnlyServiceParser parser = new BookSeriesSalesOnlyServiceParser();

				// Only the parsed result is passed on, since the raw-response argument is null and
				// the trailing int is 0.
				serviceListener.onResponseRecieved(parser.parse(response), null, 0);
			}

			@Override
			public void onResponseFailure(VolleyError error) {

				serviceListener.onReponseFailed(error.toString());
			}
		});
	}

}
