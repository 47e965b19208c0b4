package com.fensaro.vanguard.presenter;

/**
 * Requests of a screen, served by GetScheduleServiceSetupPresenterImpl and
 * GetServiceSetupPresenterImpl.
 */
public interface GetServiceSetupPresenter {

	/**
	 * Two classes implement this, so a signature change must be made in both.
	 */
	void getGetServiceSetupPresenter(String serviceGuid);

}
