/*
 * Holds one statement address as strings: up to three address lines, city, state and zip, plus an
 * error message. Each value is set and read back unchanged.
 */
package com.fensaro.vanguard.dataobjects.transfer;

/**
 * The statement address of the member (GetMemberAddressesByAccount, StatementInfoParser).
 */
public class StatementInfo
{
    /**
     * address1, address2 and address3 are independent lines. An unset line stays null, and joining
     * the lines with + would then produce the text "null".
     */
    private String address1;
    private String address2;
    private String address3;
    private String city;
    private String errorMessage;
    private String state;
    /**
     * zip is a string, which keeps leading zeros, as in "02134", that an int would drop.
     */
    private String zip;

    public String getAddress1()
    {
        return address1;
    }

    public void setAddress1(final String address1)
    {
        this.address1 = address1;
    }

    public String getAddress2()
    {
        return address2;
    }

    public void setAddress2(final String address2)
    {
        this.address2 = address2;
    }

    public String getAddress3()
    {
        return address3;
    }

    public void setAddress3(final String address3)
    {
        this.address3 = address3;
    }

    public String getCity()
    {
        return city;
    }

    public void setCity(final String city)
    {
        this.city = city;
    }

    public String getErrorMessage()
    {
        return errorMessage;
    }

    public void setErrorMessage(final String errorMessage)
    {
        this.errorMessage = errorMessage;
    }

    public String getState()
    {
        return state;
    }

    public void setState(final String state)
    {
        this.state = state;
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
