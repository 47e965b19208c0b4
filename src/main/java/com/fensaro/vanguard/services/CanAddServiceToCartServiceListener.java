/*
 * Three callbacks. Success delivers a CanAddServiceToCart object, while failure and network error
 * each deliver only a String message.
 */
package com.fensaro.vanguard.services;

import com.fensaro.vanguard.dataobjects.transfer.CanAddServiceToCart;

/**
 * Results of CanAddServiceToCartInteractorImpl, delivered to CanAddServiceToCartPresenterImpl.
 */
public interface CanAddServiceToCartServiceListener {

	void onCanAddServiceToCartFailed(String message);

	void onCanAddServiceToCartSuccess(CanAddServiceToCart canAddServiceToCart);

	void onNetworkError(String message);

}
