package com.fensaro.vanguard.presenter;

/**
 * Requests of a screen, served by TransactionInfoListPresenterImpl.
 */
public interface TransactionInfoListPresenter {

	/**
	 * Dates pass as Strings; the implementation sets their format.
	 */
	void getTransactionInfoList(String startDate, String endDate, boolean submember);

}
