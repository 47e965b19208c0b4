/*
 * Hands a view the GetCancelParticipantAmount result for cancelling a participant, or reports a
 * server error message or a network error.
 */
package com.fensaro.vanguard.ui.viewlisteners;

import com.fensaro.vanguard.dataobjects.transfer.GetCancelParticipantAmount;

/**
 * Callbacks of GetCancelParticipantAmountPresenterImpl to its view.
 */
public interface GetCancParticipantAmtViewListener {
	void onGetCancParticipantAmt(GetCancelParticipantAmount cancParticipantAmount);

	void showErrorMessageGetCancParticipantAmt(String errorMessage);

	void onNetworkErrorGetCancParticipantAmt();
}
