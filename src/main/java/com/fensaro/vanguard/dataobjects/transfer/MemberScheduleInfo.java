/*
 * Collects the fields of one member reservation, each with a getter and setter and no logic, so
 * values read back as set. Every field is a String except session, which holds a Sessions object
 * for the session data. Unlike the invoice line classes, it does not implement Serializable.
 */
package com.fensaro.vanguard.dataobjects.transfer;

/**
 * One reservation of the member (GetMemberScheduleList, GetReservationsParser).
 */
public class MemberScheduleInfo
{
    /**
     * Days of the week stay one String; nothing here splits or validates it.
     */
    private String daysOfWeek;
    private String equipmentName;
    private String instructor;
    /**
     * Ids such as memId and scheduleId are text, so they are never parsed here and leading zeros
     * survive.
     */
    private String memId;
    private String participant;
    private String programName;
    private String resource;
    /**
     * scheduleGuid and scheduleId are separate fields with no link between them, so a caller must
     * set both if both are needed.
     */
    private String scheduleGuid;
    private String scheduleId;
    private String scheduleName;
    private String scheduleStatus;
    /**
     * setSession stores the given Sessions reference itself, so later changes to that object show
     * through getSession.
     */
    private Sessions session;
    private String siteId;
    private String siteName;
    /**
     * type is free text; no set of allowed values is enforced.
     */
    private String type;

    public String getDaysOfWeek()
    {
        return daysOfWeek;
    }

    public void setDaysOfWeek(final String daysOfWeek)
    {
        this.daysOfWeek = daysOfWeek;
    }

    public String getEquipmentName()
    {
        return equipmentName;
    }

    public void setEquipmentName(final String equipmentName)
    {
        this.equipmentName = equipmentName;
    }

    public String getInstructor()
    {
        return instructor;
    }

    public void setInstructor(final String instructor)
    {
        this.instructor = instructor;
    }

    public String getMemId()
    {
        return memId;
    }

    public void setMemId(final String memId)
    {
        this.memId = memId;
    }

    public String getParticipant()
    {
        return participant;
    }

    public void setParticipant(final String participant)
    {
        this.participant = participant;
    }

    public String getProgramName()
    {
        return programName;
    }

    public void setProgramName(final String programName)
    {
        this.programName = programName;
    }

    public String getResource()
    {
        return resource;
    }

    public void setResource(final String resource)
    {
        this.resource = resource;
    }

    public String getScheduleGuid()
    {
        return scheduleGuid;
    }

    public void setScheduleGuid(final String scheduleGuid)
    {
        this.scheduleGuid = scheduleGuid;
    }

    public String getScheduleId()
    {
        return scheduleId;
    }

    public void setScheduleId(final String scheduleId)
    {
        this.scheduleId = scheduleId;
    }

    public String getScheduleName()
    {
        return scheduleName;
    }

    public void setScheduleName(final String scheduleName)
    {
        this.scheduleName = scheduleName;
    }

    public String getScheduleStatus()
    {
        return scheduleStatus;
    }

    public void setScheduleStatus(final String scheduleStatus)
    {
        this.scheduleStatus = scheduleStatus;
    }

    public Sessions getSession()
    {
        return session;
    }

    /**
     * A null argument is stored as is, and getSession then returns null.
     */
    public void setSession(final Sessions session)
    {
        this.session = session;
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

    public String getType()
    {
        return type;
    }

    public void setType(final String type)
    {
        this.type = type;
    }
}
