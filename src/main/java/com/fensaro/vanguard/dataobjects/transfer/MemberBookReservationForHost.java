/*
 * Holds a booking result as two Strings, an error message and a value; nothing checks that only
 * one is set, so both may be null.
 */
package com.fensaro.vanguard.dataobjects.transfer;

/**
 * Result of Member_BookReservationForHost.
 */
public class MemberBookReservationForHost
{
    private String errorMsg;
    private String value;

    public String getErrorMsg()
    {
        return errorMsg;
    }

    public void setErrorMsg(final String errorMsg)
    {
        this.errorMsg = errorMsg;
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
