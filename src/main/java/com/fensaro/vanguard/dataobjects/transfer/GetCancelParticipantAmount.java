/*
 * amount and tax are separate doubles, 0.0 until set; no total is stored, so amount 10.0 and tax
 * 0.8 stay two values here. Only amount and tax have getters.
 */
package com.fensaro.vanguard.dataobjects.transfer;

/**
 * The fee and tax of cancelling a participant (GetCancelParticipantAmount).
 */
public class GetCancelParticipantAmount
{
    private double amount;
    private String errorMsg;
    /**
     * Set through setIsException; it has no getter in this class.
     */
    private boolean isException;
    private double tax;

    public double getAmount()
    {
        return amount;
    }

    public void setAmount(final double amount)
    {
        this.amount = amount;
    }

    public void setErrorMsg(final String errorMsg)
    {
        this.errorMsg = errorMsg;
    }

    public void setIsException(final boolean isException)
    {
        this.isException = isException;
    }

    public double getTax()
    {
        return tax;
    }

    public void setTax(final double tax)
    {
        this.tax = tax;
    }
}
