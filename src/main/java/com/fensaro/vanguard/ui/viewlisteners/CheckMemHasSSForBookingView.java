/*
 * Returns the CheckMemberHasSeriesSaleForSerive result for a booking to a view, or reports a
 * failed response, a network error or a server error message.
 */
package com.fensaro.vanguard.ui.viewlisteners;

import com.fensaro.vanguard.dataobjects.transfer.CheckMemberHasSeriesSaleForSerive;

/**
 * Callbacks of CheckMemHasSSForSerivePresenterImpl to its view.
 */
public interface CheckMemHasSSForBookingView {
	void onResFailCheckMemHasSSForBooking();

	void onNetworkErrorCheckMemHasSS();

	void showErrorMessageCheckMemHasSSForBooking(String errorMessage);

	void onCheckMemHasSSForBooking(CheckMemberHasSeriesSaleForSerive checkMemberHasSSForSerive);
}
