package com.fensaro.vanguard.presenter;

/**
 * Requests of a screen, served by ProgramWaiverPresenterImpl and WaiverPresenterImpl.
 */
public interface WaiverPresenter {

	/**
	 * Two classes implement this, so a signature change must be made in both.
	 */
	void getWaiverMessage(String scheduleId);

}
