package com.fensaro.vanguard.presenter;

import com.fensaro.vanguard.dataobjects.TryUsRequest;

/**
 * Requests of a screen, served by TryUsPresenterImpl.
 */
public interface TryUsPresenter {

	/**
	 * Returns nothing; the result must reach the screen another way.
	 */
	void tryUsApi(TryUsRequest tryUsRequest);

}
