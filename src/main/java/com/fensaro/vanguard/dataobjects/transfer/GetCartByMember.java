/*
 * Holds one cart entry as a mutable bean that a caller fills through the setters. Only amount,
 * siteId and tax can be read back through getters; the other values are set and kept. Every field
 * except status is a String, so numbers and dates arrive unparsed. A field whose setter is never
 * called stays null, and status stays false.
 */
package com.fensaro.vanguard.dataobjects.transfer;

/**
 * One line of the member's cart (Member_GetCartByMember); amount and tax are kept as text.
 */
public class GetCartByMember
{
    /**
     * Stored as text exactly as passed in. A caller that totals amount with tax must parse both
     * first, for example "10.00" plus "0.80" gives 10.80, and must handle null when a setter was
     * never called.
     */
    private String amount;
    private String campAccountID;
    private String description;
    private String guestNum;
    private String invalidMessage;
    private String lastActivityDate;
    private String moduleFor;
    private String name;
    private String participantName;
    /**
     * Quantity is text like the amount, so a caller that multiplies it must parse it first.
     */
    private String quantity;
    private String reservationId;
    private String scheduleGuid;
    private String scheduleId;
    private String schedulePayGuid;
    private String schedulePayId;
    private String siteId;
    /**
     * A primitive flag, so it reads false both when set to false and when never set; the two cases
     * look the same.
     */
    private boolean status;
    private String tax;

    /**
     * Returns the stored text unchanged, possibly null; no formatting or rounding happens here.
     */
    public String getAmount()
    {
        return amount;
    }

    public void setAmount(final String amount)
    {
        this.amount = amount;
    }

    public void setCampAccountID(final String campAccountID)
    {
        this.campAccountID = campAccountID;
    }

    public void setDescription(final String description)
    {
        this.description = description;
    }

    public void setGuestNum(final String guestNum)
    {
        this.guestNum = guestNum;
    }

    public void setInvalidMessage(final String invalidMessage)
    {
        this.invalidMessage = invalidMessage;
    }

    public void setLastActivityDate(final String lastActivityDate)
    {
        this.lastActivityDate = lastActivityDate;
    }

    public void setModuleFor(final String moduleFor)
    {
        this.moduleFor = moduleFor;
    }

    public void setName(final String name)
    {
        this.name = name;
    }

    public void setParticipantName(final String participantName)
    {
        this.participantName = participantName;
    }

    public void setQuantity(final String quantity)
    {
        this.quantity = quantity;
    }

    public void setReservationId(final String reservationId)
    {
        this.reservationId = reservationId;
    }

    public void setScheduleGuid(final String scheduleGuid)
    {
        this.scheduleGuid = scheduleGuid;
    }

    public void setScheduleId(final String scheduleId)
    {
        this.scheduleId = scheduleId;
    }

    public void setSchedulePayGuid(final String schedulePayGuid)
    {
        this.schedulePayGuid = schedulePayGuid;
    }

    public void setSchedulePayId(final String schedulePayId)
    {
        this.schedulePayId = schedulePayId;
    }

    public String getSiteId()
    {
        return siteId;
    }

    public void setSiteId(final String siteId)
    {
        this.siteId = siteId;
    }

    public void setStatus(final boolean status)
    {
        this.status = status;
    }

    /**
     * Returns the tax text exactly as set, or null when setTax was never called.
     */
    public String getTax()
    {
        return tax;
    }

    public void setTax(final String tax)
    {
        this.tax = tax;
    }
}
