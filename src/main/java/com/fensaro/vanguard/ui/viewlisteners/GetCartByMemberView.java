/*
 * Delivers the cart as a single GetCartByMemberResponse to a view, or reports a server error
 * message or a network error.
 */
package com.fensaro.vanguard.ui.viewlisteners;

import com.fensaro.vanguard.dataobjects.transfer.GetCartByMemberResponse;

/**
 * Callbacks of GetCartByMemberPresenterImpl to its view.
 */
public interface GetCartByMemberView {
	void showErrorMessageCartByMember(String error);

	void onCartByMemberSuccess(GetCartByMemberResponse cartByMemberResponse);

	void onNetworkErrorCartByMember();
}
