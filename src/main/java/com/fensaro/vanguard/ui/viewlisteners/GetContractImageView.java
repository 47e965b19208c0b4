/*
 * Delivers a GetContractImage result to a view, or reports an error message, a failed response or
 * a network error through separate callbacks.
 */
package com.fensaro.vanguard.ui.viewlisteners;

import com.fensaro.vanguard.dataobjects.transfer.GetContractImage;

/**
 * Callbacks of GetContractImagePresenterImpl, StatementBytesByIdPresenterImpl to its view.
 */
public interface GetContractImageView {
	void showErrorMessageContractImage(String errorMessage);

	void onSuccessContractImage(GetContractImage contractImageInfo);

	void onNetworkErrorContractImage();

	void onResponseFailedContractImage();
}
