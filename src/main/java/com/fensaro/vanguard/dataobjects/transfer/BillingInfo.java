/*
 * Mutable bean of billing values: every string starts null and both booleans start false, and each
 * setter overwrites without validation. Card fields and bank fields sit side by side, and nothing
 * here ties draftBy to which group is filled, so both groups can hold values at once. Every field
 * except city and state has a getter; those two can only be set.
 */
package com.fensaro.vanguard.dataobjects.transfer;

/**
 * The member's billing data: card, bank draft and late-fee settings (Member_GetMemberBillingInfo,
 * BillingInfoParser).
 */
public class BillingInfo
{
    /**
     * aba, accountNumber, bankName and nameOnAccount are stored as strings, so leading zeros in
     * numbers are kept.
     */
    private String aba;
    private String accountNumber;
    private String bankName;
    private String billingAddress;
    private String cardHolderName;
    /**
     * chargeLateFee and sendOverdueLetter are independent primitives, each false until set.
     */
    private boolean chargeLateFee;
    private String city;
    /**
     * creditCardNumber is stored exactly as given; no masking or formatting happens here.
     */
    private String creditCardNumber;
    private String creditCardType;
    /**
     * draftBy is a plain string, with no fixed set of values enforced.
     */
    private String draftBy;
    /**
     * errorMessage is set separately from the data fields, so the other fields may still be null
     * when it holds text.
     */
    private String errorMessage;
    /**
     * expirationDate is kept as text in whatever form it was set; it is not parsed.
     */
    private String expirationDate;
    private String nameOnAccount;
    private boolean sendOverdueLetter;
    private String state;
    /**
     * token and creditCardNumber are separate fields; setting one leaves the other unchanged.
     */
    private String token;
    /**
     * zip is a String, so a leading zero is kept.
     */
    private String zip;

    public String getAba()
    {
        return aba;
    }

    public void setAba(final String aba)
    {
        this.aba = aba;
    }

    public String getAccountNumber()
    {
        return accountNumber;
    }

    public void setAccountNumber(final String accountNumber)
    {
        this.accountNumber = accountNumber;
    }

    public String getBankName()
    {
        return bankName;
    }

    public void setBankName(final String bankName)
    {
        this.bankName = bankName;
    }

    public String getBillingAddress()
    {
        return billingAddress;
    }

    public void setBillingAddress(final String billingAddress)
    {
        this.billingAddress = billingAddress;
    }

    public String getCardHolderName()
    {
        return cardHolderName;
    }

    public void setCardHolderName(final String cardHolderName)
    {
        this.cardHolderName = cardHolderName;
    }

    public boolean isChargeLateFee()
    {
        return chargeLateFee;
    }

    public void setChargeLateFee(final boolean chargeLateFee)
    {
        this.chargeLateFee = chargeLateFee;
    }

    public void setCity(final String city)
    {
        this.city = city;
    }

    public String getCreditCardNumber()
    {
        return creditCardNumber;
    }

    public void setCreditCardNumber(final String creditCardNumber)
    {
        this.creditCardNumber = creditCardNumber;
    }

    public String getCreditCardType()
    {
        return creditCardType;
    }

    public void setCreditCardType(final String creditCardType)
    {
        this.creditCardType = creditCardType;
    }

    public String getDraftBy()
    {
        return draftBy;
    }

    public void setDraftBy(final String draftBy)
    {
        this.draftBy = draftBy;
    }

    public String getErrorMessage()
    {
        return errorMessage;
    }

    public void setErrorMessage(final String errorMessage)
    {
        this.errorMessage = errorMessage;
    }

    public String getExpirationDate()
    {
        return expirationDate;
    }

    public void setExpirationDate(final String expirationDate)
    {
        this.expirationDate = expirationDate;
    }

    public String getNameOnAccount()
    {
        return nameOnAccount;
    }

    public void setNameOnAccount(final String nameOnAccount)
    {
        this.nameOnAccount = nameOnAccount;
    }

    public boolean isSendOverdueLetter()
    {
        return sendOverdueLetter;
    }

    public void setSendOverdueLetter(final boolean sendOverdueLetter)
    {
        this.sendOverdueLetter = sendOverdueLetter;
    }

    public void setState(final String state)
    {
        this.state = state;
    }

    public String getToken()
    {
        return token;
    }

    public void setToken(final String token)
    {
        this.token = token;
    }

    public String getZip()
    {
        return zip;
    }

    public void setZip(final String zip)
    {
        this.zip = zip;
    }
}
