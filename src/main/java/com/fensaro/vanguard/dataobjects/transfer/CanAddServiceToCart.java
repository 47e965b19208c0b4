package com.fensaro.vanguard.dataobjects.transfer;

/**
 * Answer of CanAddServiceToCart: whether the service may go into the cart and the message to show.
 */
public class CanAddServiceToCart
{
    private String errorMsg;
    private boolean hasPaidBySeriesSale;
    /**
     * messageType is kept as text; its values are whatever the response supplies.
     */
    private String messageType;
    /**
     * success reads false by default, so an answer the parser leaves unset means the service may
     * not be added.
     */
    private boolean success;

    public void setErrorMsg(final String errorMsg)
    {
        this.errorMsg = errorMsg;
    }

    public void setHasPaidBySeriesSale(final boolean hasPaidBySeriesSale)
    {
        this.hasPaidBySeriesSale = hasPaidBySeriesSale;
    }

    public void setMessageType(final String messageType)
    {
        this.messageType = messageType;
    }

    public void setSuccess(final boolean success)
    {
        this.success = success;
    }
}
