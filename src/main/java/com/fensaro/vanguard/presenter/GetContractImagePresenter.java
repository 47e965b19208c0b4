package com.fensaro.vanguard.presenter;

/**
 * Requests of a screen, served by GetContractImagePresenterImpl.
 */
public interface GetContractImagePresenter {

	/**
	 * Returns nothing; the image has to reach the screen another way.
	 */
	void getContractImage(String contractGuid);

}
