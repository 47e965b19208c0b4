package com.fensaro.vanguard.services;

import com.fensaro.vanguard.comm.RequestInput;

/**
 * Sends the requests of SearchSitePresenterImpl; implemented by SearchSiteServiceInteractorImpl.
 */
public interface SearchServiceInteractor {

	void addServiceListener(SearchSiteServiceListener serviceListener);

	/**
	 * Each send issues one request; results arrive on the listener added above.
	 */
	void sendGetSiteInfo(RequestInput input);

	void sendSearchCriteria(RequestInput input);

	void sendRadii(RequestInput input);

}
