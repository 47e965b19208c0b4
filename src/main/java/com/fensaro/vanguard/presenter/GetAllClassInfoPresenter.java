/*
 * Declares three class requests: listing all classes, searching classes with the same request
 * type, and reading a site's settings through getOlsSettings.
 */
package com.fensaro.vanguard.presenter;

import com.fensaro.vanguard.dataobjects.GetAllClassesRequest;

/**
 * Requests of a screen, served by GetAllClassInfoPresenterImpl.
 */
public interface GetAllClassInfoPresenter {

	void getAllClassesApi(GetAllClassesRequest getAllClassesRequest);

	void getOlsSettings(String siteId);

	void getSearchClassesApi(GetAllClassesRequest getAllClassesRequest);

}
