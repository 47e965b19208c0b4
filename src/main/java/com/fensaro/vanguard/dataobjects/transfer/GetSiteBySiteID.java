package com.fensaro.vanguard.dataobjects.transfer;

/**
 * A site's position from GetSiteBySiteId; latitude and longitude are kept as text.
 */
public class GetSiteBySiteID
{
    /**
     * The coordinates stay as text, for example "40.5". Parse them before any distance math, and
     * expect null if a setter was never called.
     */
    private String latitude;
    private String longitude;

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
}
