/*
 * Delivers the GetMemberCardOnFileInfo result to a view; the only failure callback is for network
 * errors.
 */
package com.fensaro.vanguard.ui.viewlisteners;

import com.fensaro.vanguard.dataobjects.transfer.GetMemberCardOnFileInfo;

/**
 * Callbacks of GetMemberCardOnFileInfoPresenterImpl to its view.
 */
public interface GetMemberCardOnFileInfoView {
	void onNetworkError();

	void onMemberCardOnFileInfoSuccess(GetMemberCardOnFileInfo response);
}
