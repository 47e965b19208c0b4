package com.fensaro.vanguard.services.callbacks;

import com.fensaro.vanguard.services.ServiceListener;

/**
 * Listener for the AuthenticateAPIConsumer call; the reply arrives through the ServiceListener
 * callbacks.
 */
public interface AuthConsumerAPIListener extends ServiceListener {
}
