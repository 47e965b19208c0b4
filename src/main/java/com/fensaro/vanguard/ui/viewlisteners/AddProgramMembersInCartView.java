/*
 * Receives the AddProgramMembersInCart result of adding program members to the cart, or an error
 * message, a failed response or a network error.
 */
package com.fensaro.vanguard.ui.viewlisteners;

import com.fensaro.vanguard.dataobjects.transfer.AddProgramMembersInCart;

/**
 * Callbacks of AddProgramMembersInCartPresenterImpl to its view.
 */
public interface AddProgramMembersInCartView {
	void showErrorMessageInCart(String message);

	void onAddProgramMembersInCartSuccess(AddProgramMembersInCart addProgramMembersInCart);

	void onResponseFailedInCart();

	void onNetworkError();
}
