/*
 * Describes one schedule slot by its start and end time text, a fee text and a service id. It also
 * holds references to the Providers and Resources objects for that slot.
 */
package com.fensaro.vanguard.dataobjects.transfer;

/**
 * An available schedule slot of the schedule list (GetAvailableSchedulesWithPaging).
 */
public class ScheduleInfo
{
    private String endTime;
    private String fees;
    /**
     * setProvider and setResource store the given objects themselves, so later changes to those
     * objects show through getProvider and getResource. Both are null until set.
     */
    private Providers provider;
    private Resources resource;
    private String serviceId;
    private String startTime;

    public String getEndTime()
    {
        return endTime;
    }

    public void setEndTime(final String endTime)
    {
        this.endTime = endTime;
    }

    public String getFees()
    {
        return fees;
    }

    public void setFees(final String fees)
    {
        this.fees = fees;
    }

    public Providers getProvider()
    {
        return provider;
    }

    public void setProvider(final Providers provider)
    {
        this.provider = provider;
    }

    public Resources getResource()
    {
        return resource;
    }

    public void setResource(final Resources resource)
    {
        this.resource = resource;
    }

    public void setServiceId(final String serviceId)
    {
        this.serviceId = serviceId;
    }

    public String getStartTime()
    {
        return startTime;
    }

    public void setStartTime(final String startTime)
    {
        this.startTime = startTime;
    }
}
