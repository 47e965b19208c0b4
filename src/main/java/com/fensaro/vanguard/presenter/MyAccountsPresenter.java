/*
 * Six void requests a screen can make. Most take dates or ids as Strings, and getSearchClassesApi
 * takes a GetAllClassesRequest object instead.
 */
package com.fensaro.vanguard.presenter;

import com.fensaro.vanguard.dataobjects.GetAllClassesRequest;

/**
 * Requests of a screen, served by MyAccountsPresenterImpl.
 */
public interface MyAccountsPresenter {

	/**
	 * Takes seven arguments in a fixed order, six Strings and the boolean mRelatedAcc.
	 */
	void getReservations(String fromDate, String toDate, String requestNo, String reservationType, String headerText, boolean mRelatedAcc, String closeTag);

	void getCamps(String fromDate, String toDate, String apiNo, boolean isRelatedAccountsTag);

	void getPrograms(String fromDate, String toDate, boolean isRelatedAccountsTag, String scheduleTypeName);

	void getClassList(String scheduleGuid);

	void getOlsSettings(String siteId);

	void getSearchClassesApi(GetAllClassesRequest getAllClassesRequest);

}
