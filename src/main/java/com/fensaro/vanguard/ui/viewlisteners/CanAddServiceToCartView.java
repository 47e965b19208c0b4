/*
 * Returns the CanAddServiceToCart check result to a view, or signals a failed response or a
 * network error.
 */
package com.fensaro.vanguard.ui.viewlisteners;

import com.fensaro.vanguard.dataobjects.transfer.CanAddServiceToCart;

/**
 * Callbacks of CanAddServiceToCartPresenterImpl to its view.
 */
public interface CanAddServiceToCartView {
	void onResponseFailedInCanAddServiceToCart();

	void onCanAddServiceToCartSuccess(CanAddServiceToCart canAddServiceToCart);

	void onNetworkError();
}
