package com.fensaro.vanguard.services;

import com.fensaro.vanguard.comm.RequestInput;

/**
 * Sends the requests of GetServiceAllSSByMemTypeIdPresenterImpl; implemented by
 * GetServiceAllSSByMemTypeIdInteractorImpl.
 */
public interface GetServiceAllSSByMemTypeIdInteractor {

	void addServiceListener(GetServiceAllSSByMemTypeIdServiceListener listener);

	/**
	 * Sends the request; the result reaches the listener added through addServiceListener.
	 */
	void sendGetServiceAllSSByMemTypeId(RequestInput request);

}
