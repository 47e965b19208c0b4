/*
 * Carries one provider's name, identifiers, email and biography link as plain strings, filled
 * through setters and read back through getters. ScheduleInfo and Sessions each keep a reference
 * to one of these objects.
 */
package com.fensaro.vanguard.dataobjects.transfer;

/**
 * The provider (instructor) of a schedule or session.
 */
public class Providers
{
    /**
     * Kept as the text it was given, with no check that it forms a working link; null until
     * setProviderBioUrl is called.
     */
    private String providerBioUrl;
    private String providerEmail;
    private String providerGuid;
    private String providerId;
    private String providerName;

    public String getProviderBioUrl()
    {
        return providerBioUrl;
    }

    public void setProviderBioUrl(final String providerBioUrl)
    {
        this.providerBioUrl = providerBioUrl;
    }

    public void setProviderEmail(final String providerEmail)
    {
        this.providerEmail = providerEmail;
    }

    public void setProviderGuid(final String providerGuid)
    {
        this.providerGuid = providerGuid;
    }

    public String getProviderId()
    {
        return providerId;
    }

    public void setProviderId(final String providerId)
    {
        this.providerId = providerId;
    }

    public String getProviderName()
    {
        return providerName;
    }

    public void setProviderName(final String providerName)
    {
        this.providerName = providerName;
    }
}
