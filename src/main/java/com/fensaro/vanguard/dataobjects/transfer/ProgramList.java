/*
 * Holds one program listing with plain accessors and no logic, so values read back as set. Most
 * fields are Strings, including fees, ages, dates and memberMax. memberAvailable, memberWaitMax
 * and memberWaiting are ints and enrollmentAllow is a boolean, so when never set those read 0 or
 * false, while Strings read null.
 */
package com.fensaro.vanguard.dataobjects.transfer;

/**
 * A program of the program search and of the member's programs (PR_GetProgramsList, Member_GetPrograms).
 */
public class ProgramList
{
    /**
     * Age bounds are text, so nothing here parses them or checks that ageMin is not above ageMax.
     */
    private String ageMax;
    private String ageMin;
    private String bioUrl;
    /**
     * The field and its accessors are spelled daysOfWeeks, with a trailing s, unlike daysOfWeek in
     * MemberScheduleInfo; use this exact name.
     */
    private String daysOfWeeks;
    private String duration;
    /**
     * Stored as given; nothing here derives it from memberAvailable or the waitlist counts.
     */
    private boolean enrollmentAllow;
    private String errorMessage;
    private String instructor;
    /**
     * isCancelled is a String, not a boolean, so its value is whatever text was set. Its getter is
     * getIsCancelled, not an is-prefixed boolean getter.
     */
    private String isCancelled;
    /**
     * memberAvailable is an int while memberMax is a String; this class computes neither from the
     * other.
     */
    private int memberAvailable;
    /**
     * Member and non-member fees are separate Strings, so no currency formatting or numeric
     * comparison happens here.
     */
    private String memberFee;
    private String memberMax;
    /**
     * The waitlist limit and the current waiting count are stored independently, with no check
     * between them.
     */
    private int memberWaitMax;
    private int memberWaiting;
    private String nonMemberFee;
    /**
     * numberOfMeetings is a String, so getNumberOfMeetings returns text even though it holds a
     * count.
     */
    private String numberOfMeetings;
    private String participant;
    private String programCode;
    private String programDetail;
    /**
     * programEnd and programEndDate are distinct fields with their own accessors; setting one
     * leaves the other unchanged.
     */
    private String programEnd;
    private String programEndDate;
    private String programName;
    /**
     * Start and end dates stay text, in whatever format the setter received.
     */
    private String programStartDate;
    private String resource;
    /**
     * scheduleGuid and serviceGuid are independent Strings; neither is derived from the other.
     */
    private String scheduleGuid;
    /**
     * sectionHeaderDate is filled separately; nothing here computes it from programStartDate.
     */
    private String sectionHeaderDate;
    private String serviceGuid;
    private String siteId;
    private String siteName;
    /**
     * timeStart and times are separate text fields; times is not built from timeStart here.
     */
    private String timeStart;
    private String times;

    public String getAgeMax()
    {
        return ageMax;
    }

    public void setAgeMax(final String ageMax)
    {
        this.ageMax = ageMax;
    }

    public String getAgeMin()
    {
        return ageMin;
    }

    public void setAgeMin(final String ageMin)
    {
        this.ageMin = ageMin;
    }

    public String getBioUrl()
    {
        return bioUrl;
    }

    public void setBioUrl(final String bioUrl)
    {
        this.bioUrl = bioUrl;
    }

    public String getDaysOfWeeks()
    {
        return daysOfWeeks;
    }

    public void setDaysOfWeeks(final String daysOfWeeks)
    {
        this.daysOfWeeks = daysOfWeeks;
    }

    public String getDuration()
    {
        return duration;
    }

    public void setDuration(final String duration)
    {
        this.duration = duration;
    }

    public boolean isEnrollmentAllow()
    {
        return enrollmentAllow;
    }

    public void setEnrollmentAllow(final boolean enrollmentAllow)
    {
        this.enrollmentAllow = enrollmentAllow;
    }

    public void setErrorMessage(final String errorMessage)
    {
        this.errorMessage = errorMessage;
    }

    public String getInstructor()
    {
        return instructor;
    }

    public void setInstructor(final String instructor)
    {
        this.instructor = instructor;
    }

    public String getIsCancelled()
    {
        return isCancelled;
    }

    public void setIsCancelled(final String isCancelled)
    {
        this.isCancelled = isCancelled;
    }

    public int getMemberAvailable()
    {
        return memberAvailable;
    }

    public void setMemberAvailable(final int memberAvailable)
    {
        this.memberAvailable = memberAvailable;
    }

    public String getMemberFee()
    {
        return memberFee;
    }

    public void setMemberFee(final String memberFee)
    {
        this.memberFee = memberFee;
    }

    public String getMemberMax()
    {
        return memberMax;
    }

    public void setMemberMax(final String memberMax)
    {
        this.memberMax = memberMax;
    }

    public int getMemberWaitMax()
    {
        return memberWaitMax;
    }

    public void setMemberWaitMax(final int memberWaitMax)
    {
        this.memberWaitMax = memberWaitMax;
    }

    public int getMemberWaiting()
    {
        return memberWaiting;
    }

    public void setMemberWaiting(final int memberWaiting)
    {
        this.memberWaiting = memberWaiting;
    }

    public String getNonMemberFee()
    {
        return nonMemberFee;
    }

    public void setNonMemberFee(final String nonMemberFee)
    {
        this.nonMemberFee = nonMemberFee;
    }

    public String getNumberOfMeetings()
    {
        return numberOfMeetings;
    }

    public void setNumberOfMeetings(final String numberOfMeetings)
    {
        this.numberOfMeetings = numberOfMeetings;
    }

    public String getParticipant()
    {
        return participant;
    }

    public void setParticipant(final String participant)
    {
        this.participant = participant;
    }

    public String getProgramCode()
    {
        return programCode;
    }

    public void setProgramCode(final String programCode)
    {
        this.programCode = programCode;
    }

    public String getProgramDetail()
    {
        return programDetail;
    }

    public void setProgramDetail(final String programDetail)
    {
        this.programDetail = programDetail;
    }

    public String getProgramEnd()
    {
        return programEnd;
    }

    public void setProgramEnd(final String programEnd)
    {
        this.programEnd = programEnd;
    }

    public String getProgramEndDate()
    {
        return programEndDate;
    }

    public void setProgramEndDate(final String programEndDate)
    {
        this.programEndDate = programEndDate;
    }

    public String getProgramName()
    {
        return programName;
    }

    public void setProgramName(final String programName)
    {
        this.programName = programName;
    }

    public String getProgramStartDate()
    {
        return programStartDate;
    }

    public void setProgramStartDate(final String programStartDate)
    {
        this.programStartDate = programStartDate;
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

    public String getSectionHeaderDate()
    {
        return sectionHeaderDate;
    }

    public void setSectionHeaderDate(final String sectionHeaderDate)
    {
        this.sectionHeaderDate = sectionHeaderDate;
    }

    public String getServiceGuid()
    {
        return serviceGuid;
    }

    public void setServiceGuid(final String serviceGuid)
    {
        this.serviceGuid = serviceGuid;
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

    public String getTimeStart()
    {
        return timeStart;
    }

    public void setTimeStart(final String timeStart)
    {
        this.timeStart = timeStart;
    }

    public String getTimes()
    {
        return times;
    }

    public void setTimes(final String times)
    {
        this.times = times;
    }
}
