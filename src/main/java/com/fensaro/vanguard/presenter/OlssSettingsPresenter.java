package com.fensaro.vanguard.presenter;

/**
 * Requests of a screen, served by OlsSettingsPresenterImpl.
 */
public interface OlssSettingsPresenter {

	/**
	 * Shares its signature with MyAccountsPresenter.getOlsSettings, so one class can serve both.
	 */
	void getOlsSettings(String siteId);

}
