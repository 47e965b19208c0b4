/*
 * Holds one schedule as a mutable bean: identifiers, dates, attendance limits, host, resource and
 * site details, status and the list of attendee records. Most fields are only set; scheduleGuid,
 * serviceGuid, sessionGuid and the member list can be read back. Every value except isException is
 * a String, so dates and attendance counts arrive unparsed.
 */
package com.fensaro.vanguard.dataobjects.transfer;

import java.util.ArrayList;

/**
 * A booked schedule with its members (GetSchedule, GetScheduleParser).
 */
public class GetSchedule
{
    private String errorMsg;
    private String host;
    /**
     * A primitive flag that stays false unless setIsException(true) is called.
     */
    private boolean isException;
    /**
     * Maximum, minimum and current attendance are all text. A comparison such as
     * scheduleAttendance "12" against maxAttendance "15", which leaves 3 places, needs all of them
     * parsed first, and any of them may be null.
     */
    private String maxAttendance;
    private String minAttendance;
    private String moduleFor;
    private String resourceGuid;
    private String resourceId;
    private String resourceName;
    private String scheduleAttendance;
    /**
     * Both dates are stored unparsed, and nothing here checks that the from date comes before the
     * to date.
     */
    private String scheduleDateFrom;
    private String scheduleDateTo;
    private String scheduleGuid;
    private String scheduleId;
    /**
     * Null until setScheduleMembers runs.
     */
    private ArrayList<SchedulerDetailMemberInfo> scheduleMembers;
    private String scheduleStatus;
    private String serviceGuid;
    private String serviceName;
    private String sessionGuid;
    private String siteId;
    private String siteName;

    public void setErrorMsg(final String errorMsg)
    {
        this.errorMsg = errorMsg;
    }

    public void setHost(final String host)
    {
        this.host = host;
    }

    public void setIsException(final boolean isException)
    {
        this.isException = isException;
    }

    public void setMaxAttendance(final String maxAttendance)
    {
        this.maxAttendance = maxAttendance;
    }

    public void setMinAttendance(final String minAttendance)
    {
        this.minAttendance = minAttendance;
    }

    public void setModuleFor(final String moduleFor)
    {
        this.moduleFor = moduleFor;
    }

    public void setResourceGuid(final String resourceGuid)
    {
        this.resourceGuid = resourceGuid;
    }

    public void setResourceId(final String resourceId)
    {
        this.resourceId = resourceId;
    }

    public void setResourceName(final String resourceName)
    {
        this.resourceName = resourceName;
    }

    public void setScheduleAttendance(final String scheduleAttendance)
    {
        this.scheduleAttendance = scheduleAttendance;
    }

    public void setScheduleDateFrom(final String scheduleDateFrom)
    {
        this.scheduleDateFrom = scheduleDateFrom;
    }

    public void setScheduleDateTo(final String scheduleDateTo)
    {
        this.scheduleDateTo = scheduleDateTo;
    }

    public String getScheduleGuid()
    {
        return scheduleGuid;
    }

    public void setScheduleGuid(final String scheduleGuid)
    {
        this.scheduleGuid = scheduleGuid;
    }

    public void setScheduleId(final String scheduleId)
    {
        this.scheduleId = scheduleId;
    }

    /**
     * Returns the same list object that was stored, not a copy, so changes made through it also
     * change this schedule.
     */
    public ArrayList<SchedulerDetailMemberInfo> getScheduleMembers()
    {
        return scheduleMembers;
    }

    /**
     * Keeps the caller's ArrayList by reference, so later changes the caller makes to that list
     * show up here.
     */
    public void setScheduleMembers(final ArrayList<SchedulerDetailMemberInfo> scheduleMembers)
    {
        this.scheduleMembers = scheduleMembers;
    }

    public void setScheduleStatus(final String scheduleStatus)
    {
        this.scheduleStatus = scheduleStatus;
    }

    public String getServiceGuid()
    {
        return serviceGuid;
    }

    public void setServiceGuid(final String serviceGuid)
    {
        this.serviceGuid = serviceGuid;
    }

    public void setServiceName(final String serviceName)
    {
        this.serviceName = serviceName;
    }

    /**
     * Returns the session GUID as set, with no check that it matches scheduleGuid or serviceGuid.
     */
    public String getSessionGuid()
    {
        return sessionGuid;
    }

    public void setSessionGuid(final String sessionGuid)
    {
        this.sessionGuid = sessionGuid;
    }

    public void setSiteId(final String siteId)
    {
        this.siteId = siteId;
    }

    public void setSiteName(final String siteName)
    {
        this.siteName = siteName;
    }
}
