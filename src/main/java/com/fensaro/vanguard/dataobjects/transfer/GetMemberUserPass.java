/*
 * Carries four strings with full getters and setters: e-mail, error message, member number and a
 * value. Nothing is validated, trimmed or converted, so each getter returns exactly what was set,
 * or null if its setter was never called.
 */
package com.fensaro.vanguard.dataobjects.transfer;

/**
 * Answer of GetMemberForgotPasswordInfo: member number, e-mail and value.
 */
public class GetMemberUserPass
{
    private String emailId;
    private String errorMsg;
    private String memNum;
    private String value;

    public String getEmailId()
    {
        return emailId;
    }

    public void setEmailId(final String emailId)
    {
        this.emailId = emailId;
    }

    public String getErrorMsg()
    {
        return errorMsg;
    }

    public void setErrorMsg(final String errorMsg)
    {
        this.errorMsg = errorMsg;
    }

    public String getMemNum()
    {
        return memNum;
    }

    public void setMemNum(final String memNum)
    {
        this.memNum = memNum;
    }

    public String getValue()
    {
        return value;
    }

    public void setValue(final String value)
    {
        this.value = value;
    }
}
