package com.fensaro.vanguard.presenter;

/**
 * Requests of a screen, served by CheckMemHasSSForSerivePresenterImpl.
 */
public interface CheckMemberHasSeriesSaleForSerivePresenter {

	/**
	 * Yet another order: the ids come first, then duration, siteId and date last.
	 */
	void addCheckMemberHasSeriesSaleForSerive(String memNum, String serviceGid, String providerId, String resourceId, String duration, String siteId, String date);

}
