package com.fensaro.vanguard.presenter;

/**
 * Requests of a screen, served by GetSiteBySiteIdPresenterImpl.
 */
public interface GetSiteBySiteIdPresenter {

	/**
	 * Returns nothing; the site must reach the screen another way.
	 */
	void getSiteBySiteId(String siteId);

}
