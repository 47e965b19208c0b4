/*
 * One listener-registration call and three send calls for site, class-search and category data.
 * Each send call takes one RequestInput and returns nothing.
 */
package com.fensaro.vanguard.services;

import com.fensaro.vanguard.comm.RequestInput;

/**
 * Sends the requests of BuySeriesSalesPresenterImpl; implemented by BuySeriesSalesInteractorImpl.
 */
public interface BuySeriesSalesInteractor {

	void addServiceListener(BuySeriesSalesServiceListener serviceListener);

	void sendGetSiteInfo(RequestInput requestInput);

	void sendSearchClassesInfo(RequestInput requestInput);

	void sendCategoryInfo(RequestInput requestInput);

}
