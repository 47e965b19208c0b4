/*
 * Four values: the booleans success and hasPaidBySeriesSale start false, and message and
 * messageType start null. Only message and success can be read back.
 */
package com.fensaro.vanguard.dataobjects.transfer;

/**
 * Answer of the cancel operations (CanCancelSchedule and the like, CancelReqParser).
 */
public class CanCancelSchedule
{
    private boolean hasPaidBySeriesSale;
    private String message;
    private String messageType;
    /**
     * Because success defaults to false, an object whose setter never ran reads as not successful.
     */
    private boolean success;

    public void setHasPaidBySeriesSale(final boolean hasPaidBySeriesSale)
    {
        this.hasPaidBySeriesSale = hasPaidBySeriesSale;
    }

    public String getMessage()
    {
        return message;
    }

    public void setMessage(final String message)
    {
        this.message = message;
    }

    public void setMessageType(final String messageType)
    {
        this.messageType = messageType;
    }

    public boolean isSuccess()
    {
        return success;
    }

    public void setSuccess(final boolean success)
    {
        this.success = success;
    }
}
