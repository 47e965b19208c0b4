/*
 * Describes one session with its time texts, duration, service and session identifiers, and
 * references to its Providers and Resources objects. The class adds no logic: each getter returns
 * what its setter last stored, and every field is null until set.
 */
package com.fensaro.vanguard.dataobjects.transfer;

/**
 * The session of a reservation: times, provider and resource.
 */
public class Sessions
{
    /**
     * duration is kept as text, so an unset duration is null rather than zero.
     */
    private String duration;
    /**
     * endTime and programendTime are separate fields with separate accessors; setting one leaves
     * the other as it was.
     */
    private String endTime;
    private String programendTime;
    /**
     * provider and resources store the objects passed in, so a later change made to those objects
     * is visible through getProvider and getResources.
     */
    private Providers provider;
    private Resources resources;
    private String serviceId;
    private String serviceName;
    private String sessionGuid;
    private String sessionId;
    /**
     * startTime and timeStart are likewise independent; neither is filled from the other.
     */
    private String startTime;
    private String timeStart;

    public String getDuration()
    {
        return duration;
    }

    public void setDuration(final String duration)
    {
        this.duration = duration;
    }

    public String getEndTime()
    {
        return endTime;
    }

    public void setEndTime(final String endTime)
    {
        this.endTime = endTime;
    }

    public String getProgramendTime()
    {
        return programendTime;
    }

    public void setProgramendTime(final String programendTime)
    {
        this.programendTime = programendTime;
    }

    public Providers getProvider()
    {
        return provider;
    }

    public void setProvider(final Providers provider)
    {
        this.provider = provider;
    }

    public Resources getResources()
    {
        return resources;
    }

    public void setResources(final Resources resources)
    {
        this.resources = resources;
    }

    public void setServiceId(final String serviceId)
    {
        this.serviceId = serviceId;
    }

    public void setServiceName(final String serviceName)
    {
        this.serviceName = serviceName;
    }

    public void setSessionGuid(final String sessionGuid)
    {
        this.sessionGuid = sessionGuid;
    }

    public void setSessionId(final String sessionId)
    {
        this.sessionId = sessionId;
    }

    public String getStartTime()
    {
        return startTime;
    }

    public void setStartTime(final String startTime)
    {
        this.startTime = startTime;
    }

    public String getTimeStart()
    {
        return timeStart;
    }

    public void setTimeStart(final String timeStart)
    {
        this.timeStart = timeStart;
    }
}
