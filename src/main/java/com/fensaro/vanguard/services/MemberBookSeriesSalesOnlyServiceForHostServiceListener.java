/*
 * Success delivers a MemberBookSeriesSalesOnlyServiceForHostResult and a network error delivers a
 * message, but the plain failure callback takes no argument and so gives no reason.
 */
package com.fensaro.vanguard.services;

import com.fensaro.vanguard.dataobjects.transfer.MemberBookSeriesSalesOnlyServiceForHostResult;

/**
 * Results of BookSSOnlyServiceForHostInteractorImpl, delivered to
 * BookSSOnlyServiceForHostPresenterImpl.
 */
public interface MemberBookSeriesSalesOnlyServiceForHostServiceListener {

	void onMemberBookSeriesSalesOnlyServiceForHostSuccess(MemberBookSeriesSalesOnlyServiceForHostResult object);

	void onNetworkError(String errorMessage);

	void onMemberBookSeriesSalesOnlyServiceForHostFailed();

}
