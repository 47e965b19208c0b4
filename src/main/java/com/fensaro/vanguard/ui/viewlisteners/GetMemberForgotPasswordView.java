/*
 * Returns a GetMemberUserPass result for a forgot-password request to the view, or reports a
 * server error message or a network error.
 */
package com.fensaro.vanguard.ui.viewlisteners;

import com.fensaro.vanguard.dataobjects.transfer.GetMemberUserPass;

/**
 * Callbacks of GetMemberForgotPasswordPresenterImpl to its view.
 */
public interface GetMemberForgotPasswordView {
	void showErrorMessageMemberForgotPassword(String errorMessage);

	void onGetMemberForgotPasswordSuccess(GetMemberUserPass getMemberUserPass);

	void onNetworkErrorMemberForgotPassword();
}
