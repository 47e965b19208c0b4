package com.fensaro.vanguard.services;

import com.fensaro.vanguard.comm.RequestInput;

/**
 * Sends the requests of OlsSettingsPresenterImpl; implemented by OlsSettingsServiceInteractorImpl.
 */
public interface OlsSettingsInteractor {

	void addServiceListener(OlsSettingsListener listener);

	/**
	 * Sends the settings request; the result goes to the added listener.
	 */
	void sendParameters(RequestInput input);

}
