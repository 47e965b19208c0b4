/*
 * Records one payment as member id, invoice and transaction id Strings plus a status flag, with
 * plain accessors and no logic.
 */
package com.fensaro.vanguard.dataobjects.transfer;

/**
 * A payment made: member, invoice, transaction id and whether it succeeded.
 */
public class Payment
{
    private String invoice;
    private String memberId;
    /**
     * status defaults to false, so a Payment whose setStatus was never called reads as
     * unsuccessful through isStatus.
     */
    private boolean status;
    private String transId;

    public String getInvoice()
    {
        return invoice;
    }

    public void setInvoice(final String invoice)
    {
        this.invoice = invoice;
    }

    public String getMemberId()
    {
        return memberId;
    }

    public void setMemberId(final String memberId)
    {
        this.memberId = memberId;
    }

    public boolean isStatus()
    {
        return status;
    }

    public void setStatus(final boolean status)
    {
        this.status = status;
    }

    public String getTransId()
    {
        return transId;
    }

    public void setTransId(final String transId)
    {
        this.transId = transId;
    }
}
