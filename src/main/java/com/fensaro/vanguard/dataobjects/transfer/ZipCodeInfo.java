package com.fensaro.vanguard.dataobjects.transfer;

/**
 * A place found for a zip code (GetZipCodelistByZipCode): city, state and position.
 */
public class ZipCodeInfo
{
    private String city;
    /**
     * toString returns this line, so an entry whose cszLine was never set converts to null in a
     * chooser.
     */
    private String cszLine;
    /**
     * Latitude and longitude are kept as the text read from the reply. Nothing here parses or
     * checks them.
     */
    private String latitude;
    private String longitude;
    private String state;

    public void setCity(final String city)
    {
        this.city = city;
    }

    public void setCszLine(final String cszLine)
    {
        this.cszLine = cszLine;
    }

    public String getLatitude()
    {
        return latitude;
    }

    public void setLatitude(final String latitude)
    {
        this.latitude = latitude;
    }

    public String getLongitude()
    {
        return longitude;
    }

    public void setLongitude(final String longitude)
    {
        this.longitude = longitude;
    }

    public void setState(final String state)
    {
        this.state = state;
    }

    /**
     * The city, state and zip line is what the city chooser shows for this entry.
     */
    @Override
    public String toString()
    {
        return cszLine;
    }
}
