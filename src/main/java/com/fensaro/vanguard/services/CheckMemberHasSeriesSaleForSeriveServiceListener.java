/*
 * Three callbacks. Success delivers a CheckMemberHasSeriesSaleForSerive object and network error a
 * String, while the failure callback takes no argument and so carries no reason.
 */
package com.fensaro.vanguard.services;

import com.fensaro.vanguard.dataobjects.transfer.CheckMemberHasSeriesSaleForSerive;

/**
 * Results of CheckMemHasSSForSerivePresenterInteractorImpl, delivered to
 * CheckMemHasSSForSerivePresenterImpl.
 */
public interface CheckMemberHasSeriesSaleForSeriveServiceListener {

	void onCheckMemberHasSeriesSaleForSeriveFailed();

	void onNetworkError(String error);

	void onCheckMemberHasSeriesSaleForSeriveSuccess(CheckMemberHasSeriesSaleForSerive checkMemberHasSeriesSaleForSerive);

}
