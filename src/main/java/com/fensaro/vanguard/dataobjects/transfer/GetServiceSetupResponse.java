/*
 * Pairs an error message with a GetServiceSetup, each of which can be read and written. The
 * setup's accessors are named getGetServiceSetup and setGetServiceSetup, while the field is
 * serviceSetup. Both start null, and nothing ties one to the other.
 */
package com.fensaro.vanguard.dataobjects.transfer;

/**
 * Answer of GetServiceSetup: the setup read, or the error message.
 */
public class GetServiceSetupResponse
{
    private String errorMsgServiceSetup;
    private GetServiceSetup serviceSetup;

    public String getErrorMsgServiceSetup()
    {
        return errorMsgServiceSetup;
    }

    public void setErrorMsgServiceSetup(final String errorMsgServiceSetup)
    {
        this.errorMsgServiceSetup = errorMsgServiceSetup;
    }

    public GetServiceSetup getGetServiceSetup()
    {
        return serviceSetup;
    }

    public void setGetServiceSetup(final GetServiceSetup serviceSetup)
    {
        this.serviceSetup = serviceSetup;
    }
}
