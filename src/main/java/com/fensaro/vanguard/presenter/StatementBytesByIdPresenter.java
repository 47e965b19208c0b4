package com.fensaro.vanguard.presenter;

/**
 * Requests of a screen, served by StatementBytesByIdPresenterImpl.
 */
public interface StatementBytesByIdPresenter {

	/**
	 * The statement id is an int, while site and member are Strings.
	 */
	void getStatementBytesById(int statementId, String siteId, String memNumber);

}
