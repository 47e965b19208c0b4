package com.fensaro.vanguard.ui.viewlisteners;

import com.fensaro.vanguard.dataobjects.transfer.MemberInfo;

/**
 * Callbacks of LoginPresenterImpl to its view.
 */
public interface LoginView {
	void showErrorMessage(String errorMessage);

	/**
	 * The member arrives as a MemberInfo, the type onOlsSettingsSuccess also delivers elsewhere.
	 */
	void onSuccess(MemberInfo memberInfo);

	void onNetworkError();
}
