package com.fensaro.vanguard.presenter;

/**
 * Requests of a screen, served by GetServiceAllSSByMemTypeIdPresenterImpl.
 */
public interface GetServiceAllSSByMemTypeIdPresenter {

	/**
	 * The member type is an int, while the member id is a String.
	 */
	void getServiceAllSSByMemTypeId(String strMemberIdGuid, int intMemberType);

}
