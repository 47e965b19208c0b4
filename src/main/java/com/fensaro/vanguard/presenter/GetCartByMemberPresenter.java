package com.fensaro.vanguard.presenter;

/**
 * Requests of a screen, served by GetCartByMemberPresenterImpl.
 */
public interface GetCartByMemberPresenter {

	/**
	 * Identical to the method in GetCartByMemberForSSPresenter; a class implementing both cannot
	 * tell the calls apart.
	 */
	void getCartByMemberPresenter(String modeFor);

}
