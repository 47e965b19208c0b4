/*
 * Three callbacks split the outcomes into a typed success, a failure with a message, and a
 * separate network error with its own message.
 */
package com.fensaro.vanguard.services;

import com.fensaro.vanguard.dataobjects.transfer.AddGroupxBookingToCartInfo;

/**
 * Results of AddGroupxMemberBookingToCartServiceInteractorImpl, delivered to
 * AddGroupxMemberBookingToCartPresenterImpl.
 */
public interface AddGroupxMemberBookingToCartServiceListener {

	void onGroupxBookingCartEnrollInfoFailed(String message);

	void onGroupxBookingToCartInfoSuccess(AddGroupxBookingToCartInfo addtocartinfo);

	void onNetworkError(String message);

}
