/*
 * Delivers cart lines as a list of GetCartByMember; no error-message callback is declared, only a
 * network error signal.
 */
package com.fensaro.vanguard.ui.viewlisteners;

import com.fensaro.vanguard.dataobjects.transfer.GetCartByMember;

import java.util.List;

/**
 * Callbacks of GetCartByMemberForSSPresenterImpl to its view.
 */
public interface GetCartByMemberForSSView {
	void onNetworkError();

	void onGetCartByMemberSuccess(List<GetCartByMember> getCartByMember);
}
