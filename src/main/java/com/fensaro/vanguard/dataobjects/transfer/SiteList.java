/*
 * Holds one club site as strings: name, address, detail, email, phone, id, coordinates and
 * relative distance. Through ISearchClassAdapter, getString supplies the site name, so a list of
 * these can be shown by name. The other fields are read through their own getters.
 */
package com.fensaro.vanguard.dataobjects.transfer;

import com.fensaro.vanguard.ui.adapter.ISearchClassAdapter;

/**
 * A club site of the site lists (GetSitesByModule and the like, SiteListParser).
 */
public class SiteList implements ISearchClassAdapter
{
    /**
     * latitude and longitude are text, so placing the site on a map needs them parsed to numbers
     * first; nothing here checks that they parse.
     */
    private String latitude;
    private String longitude;
    /**
     * relativeDistance is also text, so sorting sites by it as strings puts "10" before "9".
     * Parsing it first gives numeric order.
     */
    private String relativeDistance;
    private String siteAddress;
    private String siteDetail;
    private String siteEmail;
    private String siteId;
    private String siteName;
    private String sitePhone1;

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

    public String getRelativeDistance()
    {
        return relativeDistance;
    }

    public void setRelativeDistance(final String relativeDistance)
    {
        this.relativeDistance = relativeDistance;
    }

    public String getSiteAddress()
    {
        return siteAddress;
    }

    public void setSiteAddress(final String siteAddress)
    {
        this.siteAddress = siteAddress;
    }

    public String getSiteDetail()
    {
        return siteDetail;
    }

    public void setSiteDetail(final String siteDetail)
    {
        this.siteDetail = siteDetail;
    }

    public String getSiteEmail()
    {
        return siteEmail;
    }

    public void setSiteEmail(final String siteEmail)
    {
        this.siteEmail = siteEmail;
    }

    public String getSiteId()
    {
        return siteId;
    }

    public void setSiteId(final String siteId)
    {
        this.siteId = siteId;
    }

    public String getSiteName()
    {
        return siteName;
    }

    public void setSiteName(final String siteName)
    {
        this.siteName = siteName;
    }

    public String getSitePhone1()
    {
        return sitePhone1;
    }

    public void setSitePhone1(final String sitePhone1)
    {
        this.sitePhone1 = sitePhone1;
    }

    /**
     * Returns the siteName as the display string.
     */
    @Override
    public String getString()
    {
        // Returns null when setSiteName has not been called.
        return siteName;
    }
}
