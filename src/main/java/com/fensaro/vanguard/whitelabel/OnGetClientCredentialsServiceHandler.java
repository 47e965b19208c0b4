/*
 * Callbacks for the credentials lookup: a filled ClientCredentials on success, otherwise an error
 * message.
 */
package com.fensaro.vanguard.whitelabel;

import com.fensaro.vanguard.dataobjects.transfer.ClientCredentials;

public interface OnGetClientCredentialsServiceHandler {
    void onGetClientCredentialsApiSuccess(ClientCredentials clientCredentials);
    void onGetClientCredentialsApiError(String errorMessage);
}
