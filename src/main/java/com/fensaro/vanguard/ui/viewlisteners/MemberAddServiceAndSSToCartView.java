package com.fensaro.vanguard.ui.viewlisteners;

/**
 * Callbacks of MemberAddServiceAndSSToCartPresenterImpl to its view.
 */
public interface MemberAddServiceAndSSToCartView {
	void onResponseFailedInMemberAddServiceAndSSToCart();

	void onNetworkError();

	/**
	 * The result arrives as a plain String.
	 */
	void onMemberAddServiceAndSSToCartSuccess(String response);
}
