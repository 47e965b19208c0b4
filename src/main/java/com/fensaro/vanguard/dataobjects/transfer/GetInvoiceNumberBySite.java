package com.fensaro.vanguard.dataobjects.transfer;

/**
 * Plain result with a value and an exception flag; used by GetInvoiceNumberBySite and several other
 * operations that answer one value.
 */
public class GetInvoiceNumberBySite
{
    /**
     * Defaults to false. value is set independently of it, so a flagged result can still carry a
     * value.
     */
    private boolean exception;
    private String value;

    public void setException(final boolean exception)
    {
        this.exception = exception;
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
