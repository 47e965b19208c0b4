package com.fensaro.vanguard.dataobjects.transfer;

/**
 * Answer of Member_GetTotalAvailableSeriesSales: the count as text, or the error message.
 */
public class GetTotalAvailableSeriesSales
{
    private String errorMsg;
    /**
     * The count is text, for example "3". Parse it before comparing, and check errorMsg too, since
     * both can be set.
     */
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
