package com.fensaro.vanguard.notification;

/**
 * Result callback for registering the device with the push registration service.
 */
public interface OnPushNotificationHandler {

	/**
	 * Receives the id that was sent, not one read from the reply.
	 */
	void onPushNotificationRegisterSuccess(String RegId);

	/**
	 * The text of the request error.
	 */
	void onPushNotificationRegisterFailure(String message);
}
