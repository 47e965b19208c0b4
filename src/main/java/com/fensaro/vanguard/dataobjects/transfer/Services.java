package com.fensaro.vanguard.dataobjects.transfer;

import com.fensaro.vanguard.ui.adapter.ISearchClassAdapter;

/**
 * A class or scheduler service of the search screens (GetGroupXServices, GetSchedulerServiceList).
 * The lists are sorted by name before they are shown.
 */
public class Services implements ISearchClassAdapter, Comparable<Services>
{
    /**
     * All three values are text and null until set. Sorting needs serviceName to be set on every
     * entry.
     */
    private String serviceGuid;
    private String serviceId;
    private String serviceName;

    public String getServiceGuid()
    {
        return serviceGuid;
    }

    public void setServiceGuid(final String serviceGuid)
    {
        this.serviceGuid = serviceGuid;
    }

    public String getServiceId()
    {
        return serviceId;
    }

    public void setServiceId(final String serviceId)
    {
        this.serviceId = serviceId;
    }

    public String getServiceName()
    {
        return serviceName;
    }

    public void setServiceName(final String serviceName)
    {
        this.serviceName = serviceName;
    }

    /**
     * Returns the serviceName as the display string.
     */
    @Override
    public String getString()
    {
        return serviceName;
    }

    /**
     * Orders by service name, ignoring case; both names must be set.
     */
    @Override
    public int compareTo(final Services another)
    {
        // The comparison ignores case. "Alpha" against "beta" gives a negative result, so "Alpha"
        // comes first. "YOGA" and "yoga" compare as 0 even though equals is not overridden, so
        // they are not equal objects.
        return serviceName.compareToIgnoreCase(another.serviceName);
    }
}
