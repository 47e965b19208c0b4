package com.fensaro.vanguard.dataobjects.transfer;

/**
 * Plain result of the booking and cart operations: value holds the answer text, errorMsg the fault
 * message when there is one.
 */
public class BookReservation
{
    /**
     * Nothing keeps errorMsg and value exclusive; both can be null or both set.
     */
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
