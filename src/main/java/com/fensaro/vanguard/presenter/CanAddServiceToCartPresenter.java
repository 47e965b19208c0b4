package com.fensaro.vanguard.presenter;

import java.util.ArrayList;

/**
 * Requests of a screen, served by CanAddServiceToCartPresenterImpl.
 */
public interface CanAddServiceToCartPresenter {

	/**
	 * The product ids go as a list. The service and member are single values.
	 */
	void addCanAddServiceToCart(ArrayList<String> productIds, String serviceGuid, String memNo);

}
