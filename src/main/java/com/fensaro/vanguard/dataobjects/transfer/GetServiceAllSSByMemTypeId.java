/*
 * Holds one series sale offer as strings. Price, product id and description can be read back,
 * while the increment, redeem for, service name and quantity fields are only set. Price and
 * quantity are text, so a caller must parse them before any arithmetic.
 */
package com.fensaro.vanguard.dataobjects.transfer;

/**
 * A series sale offered for a service and member type
 * (GetServiceAllActiveSeriesSalesByMemTypeId).
 */
public class GetServiceAllSSByMemTypeId
{
    private String incrementDisplay;
    private String incrementNumber;
    /**
     * Price is unparsed text and null when never set; two prices such as "25.00" and "25" differ
     * as strings but equal as numbers.
     */
    private String price;
    private String productId;
    private String redeemFor;
    private String serviceName;
    /**
     * The accessors keep a lowercase s after get and set (getsSDescription, setsSDescription,
     * setsSQuantity), so callers must use those exact names.
     */
    private String sSDescription;
    private String sSQuantity;

    public void setIncrementDisplay(final String incrementDisplay)
    {
        this.incrementDisplay = incrementDisplay;
    }

    public void setIncrementNumber(final String incrementNumber)
    {
        this.incrementNumber = incrementNumber;
    }

    public String getPrice()
    {
        return price;
    }

    public void setPrice(final String price)
    {
        this.price = price;
    }

    public String getProductId()
    {
        return productId;
    }

    public void setProductId(final String productId)
    {
        this.productId = productId;
    }

    public void setRedeemFor(final String redeemFor)
    {
        this.redeemFor = redeemFor;
    }

    public void setServiceName(final String serviceName)
    {
        this.serviceName = serviceName;
    }

    public String getsSDescription()
    {
        return sSDescription;
    }

    public void setsSDescription(final String sSDescription)
    {
        this.sSDescription = sSDescription;
    }

    public void setsSQuantity(final String sSQuantity)
    {
        this.sSQuantity = sSQuantity;
    }
}
