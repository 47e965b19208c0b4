/*
 * Reports adding a schedule to the cart for a host: success delivers
 * MemberAddScheduleToCartForHost, and failure arrives as an error message, a failed response or a
 * network error.
 */
package com.fensaro.vanguard.ui.viewlisteners;

import com.fensaro.vanguard.dataobjects.transfer.MemberAddScheduleToCartForHost;

/**
 * Callbacks of MemberAddScheduleToCartForHostPresenterImpl to its view.
 */
public interface MemberAddScheduleToCartForHostView {
	void showErrorMessageAddScheduleToCartForHost(String errorMessage);

	void onAddScheduleToCartForHostSuccess(MemberAddScheduleToCartForHost memberAddScheduleToCartForHost);

	void onResFailAddScheduleToCartForHost();

	void onNetworkErrorAddScheduleToCartForHost();
}
