/*
 * Delivers loaded member details as EditMemberInfo together with a response string, or a save
 * confirmation, or error and network callbacks.
 */
package com.fensaro.vanguard.ui.viewlisteners;

import com.fensaro.vanguard.dataobjects.transfer.EditMemberInfo;

/**
 * Callbacks of EditMemberPresenterImpl to its view.
 */
public interface EditMemberView {
	void onEditMemberSuccess(EditMemberInfo memberInfo, String response);

	void onNetworkErrorBookReservation();

	void onSaveMemberSuccess();

	void showErrorMessageBookReservation(String errorMsg);
}
