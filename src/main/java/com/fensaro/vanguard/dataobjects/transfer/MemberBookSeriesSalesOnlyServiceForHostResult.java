/*
 * Holds the values of one booked schedule in a series, which callers fill in through setters and
 * through addScheduleMember. Every field is private and is written only by the methods here.
 * Scalar values, including dates, attendance figures and counts, are kept as strings exactly as
 * given. The member list is the only collection, and it can only grow.
 */
package com.fensaro.vanguard.dataobjects.transfer;

import java.util.ArrayList;
import java.util.List;

/**
 * The schedule booked by Member_BookSeriesSalesOnlyServiceForHost.
 */
public class MemberBookSeriesSalesOnlyServiceForHostResult
{
    /**
     * Plain boolean flags start as false until a setter runs; the object and String fields start
     * as null.
     */
    private boolean cloned;
    private boolean contianClone;
    private String errorMessage;
    private String host;
    private String maxAttendance;
    private String minAttendance;
    private String moduleFor;
    private String reservationType;
    private String resourceName;
    /**
     * Kept as a string alongside maxAttendance, minAttendance and totalMember, so nothing here
     * parses or checks these numbers.
     */
    private String scheduleAttendance;
    private String scheduleCloneGuid;
    private String scheduleDateFrom;
    private String scheduleDateTo;
    private String scheduleDescription;
    private String scheduleGuid;
    private String scheduleId;
    private String scheduleName;
    private ScheduleSession scheduleSession;
    /**
     * Final and created empty, so the list is never null. It is filled only by addScheduleMember
     * and is never replaced.
     */
    private final List<ScheduleMember> scheduleMembers = new ArrayList<ScheduleMember>();
    private String scheduleStatus;
    private Services services;
    private String siteId;
    private String siteName;
    private String totalMember;

    public void setCloned(final boolean cloned)
    {
        this.cloned = cloned;
    }

    public void setContianClone(final boolean contianClone)
    {
        this.contianClone = contianClone;
    }

    public void setErrorMessage(final String errorMessage)
    {
        this.errorMessage = errorMessage;
    }

    public void setHost(final String host)
    {
        this.host = host;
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

    public void setReservationType(final String reservationType)
    {
        this.reservationType = reservationType;
    }

    public void setResourceName(final String resourceName)
    {
        this.resourceName = resourceName;
    }

    public void setScheduleAttendance(final String scheduleAttendance)
    {
        this.scheduleAttendance = scheduleAttendance;
    }

    public void setScheduleCloneGuid(final String scheduleCloneGuid)
    {
        this.scheduleCloneGuid = scheduleCloneGuid;
    }

    public void setScheduleDateFrom(final String scheduleDateFrom)
    {
        this.scheduleDateFrom = scheduleDateFrom;
    }

    public void setScheduleDateTo(final String scheduleDateTo)
    {
        this.scheduleDateTo = scheduleDateTo;
    }

    public void setScheduleDescription(final String scheduleDescription)
    {
        this.scheduleDescription = scheduleDescription;
    }

    public void setScheduleGuid(final String scheduleGuid)
    {
        this.scheduleGuid = scheduleGuid;
    }

    public void setScheduleId(final String scheduleId)
    {
        this.scheduleId = scheduleId;
    }

    public void setScheduleName(final String scheduleName)
    {
        this.scheduleName = scheduleName;
    }

    public void setScheduleSession(final ScheduleSession scheduleSession)
    {
        this.scheduleSession = scheduleSession;
    }

    /**
     * Appends to the end of the list, so members stay in the order they were added. Duplicates are
     * kept, and ArrayList also accepts null.
     */
    public void addScheduleMember(final ScheduleMember scheduleMember)
    {
        this.scheduleMembers.add(scheduleMember);
    }

    public void setScheduleStatus(final String scheduleStatus)
    {
        this.scheduleStatus = scheduleStatus;
    }

    public void setServices(final Services services)
    {
        this.services = services;
    }

    public void setSiteId(final String siteId)
    {
        this.siteId = siteId;
    }

    public void setSiteName(final String siteName)
    {
        this.siteName = siteName;
    }

    public void setTotalMember(final String totalMember)
    {
        this.totalMember = totalMember;
    }
}
