/*
 * Three callbacks report the outcomes. Success carries an AddProgramMembersInCart object, while
 * failure and network error each carry only a String message.
 */
package com.fensaro.vanguard.services;

import com.fensaro.vanguard.dataobjects.transfer.AddProgramMembersInCart;

/**
 * Results of AddProgramMembersInCartInteractorImpl, delivered to
 * AddProgramMembersInCartPresenterImpl.
 */
public interface AddProgramMembersInCartServiceListener {

	void onAddProgramMembersInCartSuccess(AddProgramMembersInCart addProgramMembersInCart);

	void onAddProgramMembersInCartFailed(String message);

	void onNetworkError(String message);

}
