package com.fensaro.vanguard.dataobjects.transfer;

/**
 * A further site of the member (id and name) from the login and OLS settings responses.
 */
public class AdditionalSiteInfo
{
    /**
     * Both fields stay null until the parser sets them.
     */
    private String siteId;
    private String siteName;

    public void setSiteId(final String siteId)
    {
        this.siteId = siteId;
    }

    public void setSiteName(final String siteName)
    {
        this.siteName = siteName;
    }
}
