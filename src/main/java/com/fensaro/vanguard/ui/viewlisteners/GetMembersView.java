/*
 * Delivers members as an ArrayList of GetMembers, or an error message, a failed response or a
 * network error.
 */
package com.fensaro.vanguard.ui.viewlisteners;

import com.fensaro.vanguard.dataobjects.transfer.GetMembers;

import java.util.ArrayList;

/**
 * Callbacks of GetMembersPresenterImpl to its view.
 */
public interface GetMembersView {
	void showErrorMessage(String message);

	void onSuccess(ArrayList<GetMembers> members);

	void onNetworkError();

	void onResponseFailed();
}
