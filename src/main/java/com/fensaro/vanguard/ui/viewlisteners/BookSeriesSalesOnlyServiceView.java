/*
 * Carries the BookSeriesSalesOnly result of a booking back to a view, or reports a server error
 * message or a network error.
 */
package com.fensaro.vanguard.ui.viewlisteners;

import com.fensaro.vanguard.dataobjects.transfer.BookSeriesSalesOnly;

/**
 * Callbacks of BookSeriesSalesOnlyServicePresenterImpl to its view.
 */
public interface BookSeriesSalesOnlyServiceView {
	void showErrorMessageBookSeriesSalesOnly(String errorMessage);

	void onBookSeriesSalesOnlySuccess(BookSeriesSalesOnly bookSeriesSalesOnly);

	void onNetworkErrorBookSeriesSalesOnly();
}
