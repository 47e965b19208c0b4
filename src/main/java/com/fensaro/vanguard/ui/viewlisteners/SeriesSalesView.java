/*
 * Delivers series sales as a list of SeriesSales, or an error message, a failed response or a
 * network error.
 */
package com.fensaro.vanguard.ui.viewlisteners;

import com.fensaro.vanguard.dataobjects.transfer.SeriesSales;

import java.util.List;

/**
 * Callbacks of SeriesSalesPresenterImpl to its view.
 */
public interface SeriesSalesView {
	void onNetworkError();

	void showErrorMessage(String error);

	void onGetSeriesSalesData(List<SeriesSales> result);

	void onResponseFailed();
}
