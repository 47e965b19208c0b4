package com.fensaro.vanguard.presenter;

/**
 * Requests of a screen, served by ClearCartPresenterImpl.
 */
public interface ClearCartPresenter {

	void clearCart();

}
