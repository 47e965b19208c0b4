package com.fensaro.vanguard.presenter;

/**
 * Requests of a screen, served by GetCartByMemberForSSPresenterImpl.
 */
public interface GetCartByMemberForSSPresenter {

	/**
	 * Same signature as GetCartByMemberPresenter's method, so one class implementing both shares
	 * one method.
	 */
	void getCartByMemberPresenter(String modeFor);

}
