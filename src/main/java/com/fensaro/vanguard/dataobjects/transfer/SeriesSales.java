/*
 * Holds one series sale entry as strings: the item name, initial and initialDate values,
 * remaining, last-used and expiry values, an id, and an error message.
 */
package com.fensaro.vanguard.dataobjects.transfer;

/**
 * A series sale of the member's series sale report (GetMemberSeriesSaleReport).
 */
public class SeriesSales
{
    private String errorMessage;
    /**
     * expDate and lastUsed are date text as received. Comparing them as strings gives calendar
     * order only if their format happens to sort that way.
     */
    private String expDate;
    private String initial;
    private String initialDate;
    private String itemName;
    private String lastUsed;
    /**
     * remaining is text, so comparing it with zero or with initial needs a numeric parse first. An
     * unset value is null, not zero.
     */
    private String remaining;
    private String scGuid;

    public void setErrorMessage(final String errorMessage)
    {
        this.errorMessage = errorMessage;
    }

    public String getExpDate()
    {
        return expDate;
    }

    public void setExpDate(final String expDate)
    {
        this.expDate = expDate;
    }

    public void setInitial(final String initial)
    {
        this.initial = initial;
    }

    public void setInitialDate(final String initialDate)
    {
        this.initialDate = initialDate;
    }

    public String getItemName()
    {
        return itemName;
    }

    public void setItemName(final String itemName)
    {
        this.itemName = itemName;
    }

    public String getLastUsed()
    {
        return lastUsed;
    }

    public void setLastUsed(final String lastUsed)
    {
        this.lastUsed = lastUsed;
    }

    public String getRemaining()
    {
        return remaining;
    }

    public void setRemaining(final String remaining)
    {
        this.remaining = remaining;
    }

    public void setScGuid(final String scGuid)
    {
        this.scGuid = scGuid;
    }
}
