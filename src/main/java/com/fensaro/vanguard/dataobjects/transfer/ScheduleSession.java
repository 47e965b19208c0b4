/*
 * Records one booked session: its service and session identifiers, status, participant, and start
 * and end time text. It also holds references to its Providers and Resources objects.
 */
package com.fensaro.vanguard.dataobjects.transfer;

/**
 * The session of a schedule booked for a host.
 */
public class ScheduleSession
{
    private String endTime;
    private String participant;
    /**
     * providers and resources each hold a reference to one Providers or Resources object, the same
     * types that ScheduleInfo and Sessions use. Both stay null until setProviders and setResources
     * are called.
     */
    private Providers providers;
    private Resources resources;
    private String serviceId;
    private String serviceName;
    private String sessionGuid;
    private String sessionId;
    /**
     * sessionstatus keeps the status text exactly as set, and no fixed set of allowed values is
     * checked here.
     */
    private String sessionstatus;
    private String startTime;

    public void setEndTime(final String endTime)
    {
        this.endTime = endTime;
    }

    public void setParticipant(final String participant)
    {
        this.participant = participant;
    }

    public void setProviders(final Providers providers)
    {
        this.providers = providers;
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

    public void setSessionstatus(final String sessionstatus)
    {
        this.sessionstatus = sessionstatus;
    }

    public void setStartTime(final String startTime)
    {
        this.startTime = startTime;
    }
}
