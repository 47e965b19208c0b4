package com.fensaro.vanguard.presenter;

/**
 * Requests of a screen, served by StatementPresenterImpl.
 */
public interface StatementListPresenter {

	/**
	 * The year passes as a String, not an int.
	 */
	void getStatementList(String year, boolean isChild);

}
