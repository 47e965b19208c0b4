/*
 * Delivers the cards on file as a list of GetCardsOnFile; the only failure callback is for network
 * errors.
 */
package com.fensaro.vanguard.ui.viewlisteners;

import com.fensaro.vanguard.dataobjects.transfer.GetCardsOnFile;

import java.util.List;

/**
 * Callbacks of GetCardsOnFilePresenterImpl to its view.
 */
public interface GetCardsOnFileView {
	void onCreditCardInfoSuccess(List<GetCardsOnFile> mCardOnFileList);

	void onNetworkError();
}
