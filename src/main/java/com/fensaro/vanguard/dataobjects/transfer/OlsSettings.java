/*
 * Stores the club's online settings as flags and Strings, each written by its own setter. Nothing
 * is derived or checked. A false flag can therefore mean that the setting is off or that its
 * setter was never called, because unset booleans default to false and unset Strings to null.
 */
package com.fensaro.vanguard.dataobjects.transfer;

/**
 * The club's online settings (GetOlsSettings): accepted cards, auto draft, login rules and merchant ids.
 */
public class OlsSettings
{
    /**
     * The four canLogin flags each cover one account state (canceled, collection, deleted,
     * expired) and are set independently; none implies another.
     */
    private boolean canLoginCanceled;
    private boolean canLoginCollection;
    private boolean canLoginDeleted;
    private boolean canLoginExpired;
    private String contactEmail;
    private boolean cvvRequired;
    private boolean isAllowAutoPayMethodChange;
    /**
     * Each card brand has its own flag, so several can be true at once; no single accepted-cards
     * list exists.
     */
    private boolean isAmericanExpressCard;
    /**
     * isAutoDraftOption and isAllowAutoPayMethodChange are stored as given, with no link between
     * them.
     */
    private boolean isAutoDraftOption;
    private boolean isDiscoverCard;
    private boolean isMasterCard;
    private boolean isVisaCard;
    private String merchantNumber;
    private String ritaId;

    public void setCanLoginCanceled(final boolean canLoginCanceled)
    {
        this.canLoginCanceled = canLoginCanceled;
    }

    public void setCanLoginCollection(final boolean canLoginCollection)
    {
        this.canLoginCollection = canLoginCollection;
    }

    public void setCanLoginDeleted(final boolean canLoginDeleted)
    {
        this.canLoginDeleted = canLoginDeleted;
    }

    public void setCanLoginExpired(final boolean canLoginExpired)
    {
        this.canLoginExpired = canLoginExpired;
    }

    public void setContactEmail(final String contactEmail)
    {
        this.contactEmail = contactEmail;
    }

    public void setCvvRequired(final boolean cvvRequired)
    {
        this.cvvRequired = cvvRequired;
    }

    /**
     * Setters keep the field's is prefix (setIsVisaCard), while the matching getters do not repeat
     * it (isVisaCard), so search by both forms to find a pair.
     */
    public void setIsAllowAutoPayMethodChange(final boolean isAllowAutoPayMethodChange)
    {
        this.isAllowAutoPayMethodChange = isAllowAutoPayMethodChange;
    }

    public void setIsAmericanExpressCard(final boolean isAmericanExpressCard)
    {
        this.isAmericanExpressCard = isAmericanExpressCard;
    }

    public void setIsAutoDraftOption(final boolean isAutoDraftOption)
    {
        this.isAutoDraftOption = isAutoDraftOption;
    }

    public void setIsDiscoverCard(final boolean isDiscoverCard)
    {
        this.isDiscoverCard = isDiscoverCard;
    }

    public void setIsMasterCard(final boolean isMasterCard)
    {
        this.isMasterCard = isMasterCard;
    }

    public void setIsVisaCard(final boolean isVisaCard)
    {
        this.isVisaCard = isVisaCard;
    }

    public void setMerchantNumber(final String merchantNumber)
    {
        this.merchantNumber = merchantNumber;
    }

    public void setRitaId(final String ritaId)
    {
        this.ritaId = ritaId;
    }
    /**
     * Getters return the stored value directly; for a field that was never set, this is false or
     * null.
     */
    public boolean isCvvRequired()
    {
        return cvvRequired;
    }

    public boolean isAllowAutoPayMethodChange()
    {
        return isAllowAutoPayMethodChange;
    }

    public boolean isAmericanExpressCard()
    {
        return isAmericanExpressCard;
    }

    public boolean isDiscoverCard()
    {
        return isDiscoverCard;
    }

    public boolean isMasterCard()
    {
        return isMasterCard;
    }

    public boolean isVisaCard()
    {
        return isVisaCard;
    }

    /**
     * merchantNumber and ritaId are Strings, returned exactly as set.
     */
    public String getMerchantNumber()
    {
        return merchantNumber;
    }

    public String getRitaId()
    {
        return ritaId;
    }
}
