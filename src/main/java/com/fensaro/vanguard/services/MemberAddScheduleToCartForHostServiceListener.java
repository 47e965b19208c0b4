/*
 * Three outcomes of the add-to-cart request: a MemberAddScheduleToCartForHost object on success,
 * or a reason string for either a rejected request or a network error.
 */
package com.fensaro.vanguard.services;

import com.fensaro.vanguard.dataobjects.transfer.MemberAddScheduleToCartForHost;

/**
 * Results of MemberAddScheduleToCartForHostInteractorImpl, delivered to
 * MemberAddScheduleToCartForHostPresenterImpl.
 */
public interface MemberAddScheduleToCartForHostServiceListener {

	void onMemberAddScheduleToCartForHostSuccess(MemberAddScheduleToCartForHost response);

	void onMemberAddScheduleToCartForHostFailed(String reason);

	void onNetworkError(String reason);

}
