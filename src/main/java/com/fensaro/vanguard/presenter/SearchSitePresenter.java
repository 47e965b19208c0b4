package com.fensaro.vanguard.presenter;

/**
 * Requests of a screen, served by SearchSitePresenterImpl.
 */
public interface SearchSitePresenter {

	void getSiteInfo();

	/**
	 * The zip code passes as a String, so leading zeros are kept.
	 */
	void getSiteInfoByZipcode(String zipCode);

	void getRadii();

}
