package com.fensaro.vanguard.whitelabel;

/**
 * Result callback for the white-label authentication requests of AuthTokenServiceHandlerDynamicWL.
 * Success hands over the response JSON as text.
 */
public interface OnAuthTokenServiceHandlerDynamicWL {
	void onAuthTokenSuccess(String response);

	void onAuthTokenUnSuccess(String error);

	/**
	 * A second success/failure pair, so one handler can tell the version request's token result
	 * from the plain one.
	 */
	void onVersionAuthTokenSuccess(String response);

	void onVersionAuthTokenUnSuccess(String error);
}
