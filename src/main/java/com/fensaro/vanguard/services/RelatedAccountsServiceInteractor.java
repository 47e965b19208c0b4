/*
 * sendGetMemberInfo, sendGetMemberOls and sendGetMemberImage each take a RequestInput; their
 * results reach the RelatedAccountServiceListener registered through addServiceListener.
 */
package com.fensaro.vanguard.services;

import com.fensaro.vanguard.comm.RequestInput;

/**
 * Sends the requests of RelatedAccountsPresenterImpl; implemented by RelatedAccountsInteractorImpl.
 */
public interface RelatedAccountsServiceInteractor {

	void addServiceListener(RelatedAccountServiceListener serviceListener);

	void sendGetMemberInfo(RequestInput input);

	void sendGetMemberOls(RequestInput input);

	void sendGetMemberImage(RequestInput input);

}
