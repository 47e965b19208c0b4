/*
 * Carries two strings, an error text and a credential retrieval setting, through plain accessors.
 * Nothing here checks or converts either value, and both start null.
 */
package com.fensaro.vanguard.dataobjects.transfer;

/**
 * Answer of GetCompanyInfo: how a member may retrieve the login credentials.
 */
public class GetCompanyInfo
{
    private String errorMsg;
    private String retrieveCredential;

    public String getErrorMsg()
    {
        return errorMsg;
    }

    public void setErrorMsg(final String errorMsg)
    {
        this.errorMsg = errorMsg;
    }

    public String getRetrieveCredential()
    {
        return retrieveCredential;
    }

    public void setRetrieveCredential(final String retrieveCredential)
    {
        this.retrieveCredential = retrieveCredential;
    }
}
