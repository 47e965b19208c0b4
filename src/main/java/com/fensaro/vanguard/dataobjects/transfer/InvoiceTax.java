package com.fensaro.vanguard.dataobjects.transfer;

import java.io.Serializable;

/**
 * A tax line of a transaction invoice; passed between screens in a Bundle.
 */
public class InvoiceTax implements Serializable
{
    /**
     * The net amount is a string with no parsing here. Keep fields serializable, since instances
     * are written into a Bundle.
     */
    private String taxesDescription;
    private String taxesNetAmount;

    public String getTaxesDescription()
    {
        return taxesDescription;
    }

    public void setTaxesDescription(final String taxesDescription)
    {
        this.taxesDescription = taxesDescription;
    }

    public String getTaxesNetAmount()
    {
        return taxesNetAmount;
    }

    public void setTaxesNetAmount(final String taxesNetAmount)
    {
        this.taxesNetAmount = taxesNetAmount;
    }
}
