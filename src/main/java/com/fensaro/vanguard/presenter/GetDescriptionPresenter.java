package com.fensaro.vanguard.presenter;

/**
 * Requests of a screen, served by GetDescriptionPresenterImpl.
 */
public interface GetDescriptionPresenter {

	/**
	 * Returns nothing; the description must reach the screen another way.
	 */
	void getDescription(String sheduleId);

}
