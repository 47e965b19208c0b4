package com.fensaro.vanguard.dataobjects.transfer;

/**
 * A phone number of the member and its type (e.g. Home, Mobile, Business).
 */
public class PhoneNumber
{
    private String strPhNumber;
    /**
     * type is a free string. Nothing here limits it to fixed values such as Home or Mobile.
     */
    private String type;

    public String getStrPhNumber()
    {
        return strPhNumber;
    }

    public void setStrPhNumber(final String strPhNumber)
    {
        this.strPhNumber = strPhNumber;
    }

    public String getType()
    {
        return type;
    }

    public void setType(final String type)
    {
        this.type = type;
    }
}
