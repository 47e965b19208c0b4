/*
 * Pairs one choice's display text with its id, both strings stored and returned unchanged; UdfList
 * keeps a list of these.
 */
package com.fensaro.vanguard.dataobjects.transfer;

/**
 * A choice of a user defined field.
 */
public class UdfValue
{
    private String udfValue;
    private String udfValueId;

    public String getUdfValue()
    {
        return udfValue;
    }

    public void setUdfValue(final String udfValue)
    {
        this.udfValue = udfValue;
    }

    public String getUdfValueId()
    {
        return udfValueId;
    }

    public void setUdfValueId(final String udfValueId)
    {
        this.udfValueId = udfValueId;
    }
}
