/*
 * Stores one payment line of an invoice as three Strings with no checks or conversion, so each
 * value reads back as it was set; default serialization covers all of them.
 */
package com.fensaro.vanguard.dataobjects.transfer;

import java.io.Serializable;

/**
 * A payment line of a transaction invoice; passed between screens in a Bundle.
 */
public class InvoicePayment implements Serializable
{
    /**
     * The net and tendered amounts are separate text fields; no relation between them is computed
     * or enforced here.
     */
    private String paymentsAmountNet;
    private String paymentsAmountTendered;
    private String paymentsDescription;

    public void setPaymentsAmountNet(final String paymentsAmountNet)
    {
        this.paymentsAmountNet = paymentsAmountNet;
    }

    public String getPaymentsAmountTendered()
    {
        return paymentsAmountTendered;
    }

    public void setPaymentsAmountTendered(final String paymentsAmountTendered)
    {
        this.paymentsAmountTendered = paymentsAmountTendered;
    }

    public String getPaymentsDescription()
    {
        return paymentsDescription;
    }

    public void setPaymentsDescription(final String paymentsDescription)
    {
        this.paymentsDescription = paymentsDescription;
    }
}
