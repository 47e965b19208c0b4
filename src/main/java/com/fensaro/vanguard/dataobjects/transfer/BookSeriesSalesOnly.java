/*
 * Both strings are null until set; errorMsg has a getter, while value can only be set here.
 */
package com.fensaro.vanguard.dataobjects.transfer;

/**
 * Result of Member_BookSeriesSalesOnlyService (BookSeriesSalesOnlyServiceParser).
 */
public class BookSeriesSalesOnly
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

    public void setValue(final String value)
    {
        this.value = value;
    }
}
