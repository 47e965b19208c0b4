package com.fensaro.vanguard.presenter;

/**
 * Requests of a screen, served by BookSSOnlyServiceForHostPresenterImpl.
 */
public interface MemberBookSeriesSalesOnlyServiceForHostPresenter {

	/**
	 * Seven Strings; swapped arguments compile, so keep the declared order.
	 */
	void addMemberBookSeriesSalesOnlyServiceForHost(String host_userid, String duration, String serviceId, String siteId, String date, String providerId, String resourceId);

}
