/*
 * Four lookups for class search (sites, classes, instructors and categories) are each sent from a
 * RequestInput and answered on the SearchClassServiceListener registered through
 * addServiceListener.
 */
package com.fensaro.vanguard.services;

import com.fensaro.vanguard.comm.RequestInput;

/**
 * Sends the requests of SearchClassPresenterImpl; implemented by
 * SearchClassesServiceInteractorImpl.
 */
public interface SearchClassInteractor {

	void addServiceListener(SearchClassServiceListener serviceListener);

	void sendGetSiteInfo(RequestInput input);

	void sendSearchClassesInfo(RequestInput input);

	void sendInstructorsInfo(RequestInput input);

	void sendCategoryInfo(RequestInput input);

}
