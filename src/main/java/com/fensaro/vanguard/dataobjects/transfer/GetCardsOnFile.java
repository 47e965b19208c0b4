/*
 * Holds one card: every card detail is a string, null until set, and the booleans selected and
 * allowCardAtPOS start false. Every field has a getter except allowCardAtPOS and autoDraftGUID,
 * which can only be set.
 */
package com.fensaro.vanguard.dataobjects.transfer;

/**
 * A credit card on file of the member (GetCardsOnFile, GetCardsOnFileParser).
 */
public class GetCardsOnFile
{
    private boolean allowCardAtPOS;
    /**
     * autoDraftGUID and autoDraftID are separate fields; setting one leaves the other unchanged.
     */
    private String autoDraftGUID;
    private String autoDraftID;
    /**
     * cardExpirationDate is text and is not parsed here.
     */
    private String cardExpirationDate;
    private String cardHolderName;
    private String cardName;
    /**
     * cardNumber is stored exactly as given; no masking happens here.
     */
    private String cardNumber;
    /**
     * ccAddress and ccZip are independent strings; ccZip keeps any leading zero.
     */
    private String ccAddress;
    private String ccZip;
    /**
     * memberFinanceID is stored as given, per card.
     */
    private String memberFinanceID;
    /**
     * selected is per card; nothing here clears it on other cards, so more than one object can
     * read true.
     */
    private boolean selected;

    public void setAllowCardAtPOS(final boolean allowCardAtPOS)
    {
        this.allowCardAtPOS = allowCardAtPOS;
    }

    public void setAutoDraftGUID(final String autoDraftGUID)
    {
        this.autoDraftGUID = autoDraftGUID;
    }

    public String getAutoDraftID()
    {
        return autoDraftID;
    }

    public void setAutoDraftID(final String autoDraftID)
    {
        this.autoDraftID = autoDraftID;
    }

    public String getCardExpirationDate()
    {
        return cardExpirationDate;
    }

    public void setCardExpirationDate(final String cardExpirationDate)
    {
        this.cardExpirationDate = cardExpirationDate;
    }

    public String getCardHolderName()
    {
        return cardHolderName;
    }

    public void setCardHolderName(final String cardHolderName)
    {
        this.cardHolderName = cardHolderName;
    }

    public String getCardName()
    {
        return cardName;
    }

    public void setCardName(final String cardName)
    {
        this.cardName = cardName;
    }

    public String getCardNumber()
    {
        return cardNumber;
    }

    public void setCardNumber(final String cardNumber)
    {
        this.cardNumber = cardNumber;
    }

    public String getCcAddress()
    {
        return ccAddress;
    }

    public void setCcAddress(final String ccAddress)
    {
        this.ccAddress = ccAddress;
    }

    public String getCcZip()
    {
        return ccZip;
    }

    public void setCcZip(final String ccZip)
    {
        this.ccZip = ccZip;
    }

    public String getMemberFinanceID()
    {
        return memberFinanceID;
    }

    public void setMemberFinanceID(final String memberFinanceID)
    {
        this.memberFinanceID = memberFinanceID;
    }

    public boolean isSelected()
    {
        return selected;
    }

    public void setSelected(final boolean selected)
    {
        this.selected = selected;
    }
}
