/*
 * Gathers the values of one payment request as plain Strings, each with a getter and setter: card
 * or gift card details, billing address, amount, and the invoice, member, schedule and session it
 * belongs to. Nothing is validated or masked here, so every value, including the card number and
 * CVV, reads back exactly as set.
 */
package com.fensaro.vanguard.dataobjects.transfer;

/**
 * The card or gift card data entered for a payment, read by PaymentPresenterImpl into the request.
 */
public class PaymentRequest
{
    private String billingStreet;
    private String billingZIP;
    /**
     * Card fields and giftCardNo sit side by side; nothing here requires one or the other to be
     * set.
     */
    private String cardHolderFullName;
    private String cardNumber;
    private String cardTypeCode;
    /**
     * The CVV is text, so leading zeros are kept.
     */
    private String cvvNum;
    /**
     * The expiry is a single String; its month-year form is not checked here.
     */
    private String expirationMMYY;
    private String giftCardNo;
    private String invoiceNum;
    private String memNum;
    /**
     * The amount is text, so this class does no rounding or currency handling.
     */
    private String paymentAmount;
    private String referenceNumber;
    /**
     * scheduleGuid and sessionGuid are independent Strings; either is null if never set.
     */
    private String scheduleGuid;
    private String sessionGuid;
    /**
     * Its accessors are getcCToken and setcCToken, with a lower-case c after get and set; callers
     * must use those exact names.
     */
    private String cCToken;

    public String getBillingStreet()
    {
        return billingStreet;
    }

    public void setBillingStreet(final String billingStreet)
    {
        this.billingStreet = billingStreet;
    }

    public String getBillingZIP()
    {
        return billingZIP;
    }

    public void setBillingZIP(final String billingZIP)
    {
        this.billingZIP = billingZIP;
    }

    public String getCardHolderFullName()
    {
        return cardHolderFullName;
    }

    public void setCardHolderFullName(final String cardHolderFullName)
    {
        this.cardHolderFullName = cardHolderFullName;
    }

    public String getCardNumber()
    {
        return cardNumber;
    }

    public void setCardNumber(final String cardNumber)
    {
        this.cardNumber = cardNumber;
    }

    public String getCardTypeCode()
    {
        return cardTypeCode;
    }

    public void setCardTypeCode(final String cardTypeCode)
    {
        this.cardTypeCode = cardTypeCode;
    }

    public String getCvvNum()
    {
        return cvvNum;
    }

    public void setCvvNum(final String cvvNum)
    {
        this.cvvNum = cvvNum;
    }

    public String getExpirationMMYY()
    {
        return expirationMMYY;
    }

    public void setExpirationMMYY(final String expirationMMYY)
    {
        this.expirationMMYY = expirationMMYY;
    }

    public String getGiftCardNo()
    {
        return giftCardNo;
    }

    public void setGiftCardNo(final String giftCardNo)
    {
        this.giftCardNo = giftCardNo;
    }

    public String getInvoiceNum()
    {
        return invoiceNum;
    }

    public void setInvoiceNum(final String invoiceNum)
    {
        this.invoiceNum = invoiceNum;
    }

    public String getMemNum()
    {
        return memNum;
    }

    public void setMemNum(final String memNum)
    {
        this.memNum = memNum;
    }

    public String getPaymentAmount()
    {
        return paymentAmount;
    }

    public void setPaymentAmount(final String paymentAmount)
    {
        this.paymentAmount = paymentAmount;
    }

    public String getReferenceNumber()
    {
        return referenceNumber;
    }

    public void setReferenceNumber(final String referenceNumber)
    {
        this.referenceNumber = referenceNumber;
    }

    public String getScheduleGuid()
    {
        return scheduleGuid;
    }

    public void setScheduleGuid(final String scheduleGuid)
    {
        this.scheduleGuid = scheduleGuid;
    }

    public String getSessionGuid()
    {
        return sessionGuid;
    }

    public void setSessionGuid(final String sessionGuid)
    {
        this.sessionGuid = sessionGuid;
    }

    public String getcCToken()
    {
        return cCToken;
    }

    public void setcCToken(final String cCToken)
    {
        this.cCToken = cCToken;
    }
}
