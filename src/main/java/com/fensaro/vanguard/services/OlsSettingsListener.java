package com.fensaro.vanguard.services;

import com.fensaro.vanguard.dataobjects.transfer.MemberInfo;

/**
 * Results of OlsSettingsServiceInteractorImpl, delivered to GetAllClassInfoPresenterImpl,
 * MyAccountsPresenterImpl and OlsSettingsPresenterImpl.
 */
public interface OlsSettingsListener {

	void onReponseFailed(String reason);

	/**
	 * Settings arrive as a MemberInfo; three presenters implement this listener.
	 */
	void onOlsSettingsSuccess(MemberInfo response);

}
