/*
 * Three outcomes, each carrying one string: the success response, a failure reason, or a network
 * error reason.
 */
package com.fensaro.vanguard.services;

/**
 * Results of MemberAddServiceAndSSToCartInteractorImpl, delivered to
 * MemberAddServiceAndSSToCartPresenterImpl.
 */
public interface MemberAddServiceAndSSToCartServiceListener {

	void onMemberAddServiceAndSSToCartFailed(String reason);

	void onNetworkError(String reason);

	void onMemberAddServiceAndSSToCartSuccess(String response);

}
