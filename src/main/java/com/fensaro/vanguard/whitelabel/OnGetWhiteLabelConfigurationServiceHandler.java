/*
 * Final outcome of the white-label setup: a success without data, or an error text.
 */
package com.fensaro.vanguard.whitelabel;

public interface OnGetWhiteLabelConfigurationServiceHandler {

    void OnGetWhiteLabelConfigurationSuccess();

    void OnGetWhiteLabelConfigurationError(String errorValue);
}
