package com.fensaro.vanguard.presenter;

/**
 * Requests of a screen, served by GetCancelParticipantAmountPresenterImpl.
 */
public interface GetCancelParticipantAmountPresenter {

	/**
	 * Returns nothing; the amount has to reach the screen another way.
	 */
	void getCancelParticipantAmount(String serviceGuid);

}
