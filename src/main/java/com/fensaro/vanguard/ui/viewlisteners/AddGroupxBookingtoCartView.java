/*
 * Lets a view receive the result of adding a Groupx booking to the cart: booking info on success,
 * or error text, ineligibility text, a failed response or a network error.
 */
package com.fensaro.vanguard.ui.viewlisteners;

import com.fensaro.vanguard.dataobjects.transfer.AddGroupxBookingToCartInfo;

/**
 * Callbacks of AddGroupxMemberBookingToCartPresenterImpl to its view.
 */
public interface AddGroupxBookingtoCartView {
	void onResponseFailedGroupxBookingtoCart();

	void showErrorMessageGroupxBookReservation(String error);

	void showNonEligibilityMessage(String message);

	void onAddGroupxBookingtoCartSuccess(AddGroupxBookingToCartInfo info);

	void onNetworkErrorGroupxBookReservation();
}
