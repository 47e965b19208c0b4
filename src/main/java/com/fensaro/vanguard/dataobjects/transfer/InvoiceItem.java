/*
 * Holds one invoice item line as plain fields with a getter and setter each and no parsing, so
 * every value reads back exactly as set. Serializable works by default because each field is a
 * String or an int.
 */
package com.fensaro.vanguard.dataobjects.transfer;

import java.io.Serializable;

/**
 * An item line of a transaction invoice (GetArTransactionById); passed between screens in a Bundle.
 */
public class InvoiceItem implements Serializable
{
    private String itemDescription;
    private int itemID;
    /**
     * Net amount and price stay text, so nothing here rounds or recomputes them. Unset quantity
     * and id read 0, while unset Strings read null.
     */
    private String itemNetAmount;
    private String itemPrice;
    private int itemQuantity;

    public String getItemDescription()
    {
        return itemDescription;
    }

    public void setItemDescription(final String itemDescription)
    {
        this.itemDescription = itemDescription;
    }

    public int getItemID()
    {
        return itemID;
    }

    public void setItemID(final int itemID)
    {
        this.itemID = itemID;
    }

    public String getItemNetAmount()
    {
        return itemNetAmount;
    }

    public void setItemNetAmount(final String itemNetAmount)
    {
        this.itemNetAmount = itemNetAmount;
    }

    public String getItemPrice()
    {
        return itemPrice;
    }

    public void setItemPrice(final String itemPrice)
    {
        this.itemPrice = itemPrice;
    }

    public int getItemQuantity()
    {
        return itemQuantity;
    }

    public void setItemQuantity(final int itemQuantity)
    {
        this.itemQuantity = itemQuantity;
    }
}
