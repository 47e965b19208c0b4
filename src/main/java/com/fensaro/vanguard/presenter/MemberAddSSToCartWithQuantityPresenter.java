package com.fensaro.vanguard.presenter;

/**
 * Requests of a screen, served by MemberAddSSToCartWithQuantityPresenterImpl.
 */
public interface MemberAddSSToCartWithQuantityPresenter {

	/**
	 * Both arguments are Strings, so quantities pass as text rather than numbers.
	 */
	void getProductQuantities(String siteIds, String productQuantities);

}
