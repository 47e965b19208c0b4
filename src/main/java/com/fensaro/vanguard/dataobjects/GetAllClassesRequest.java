/*
 * Mutable bean with one private String field per request value and a public getter and setter for
 * each, so every value stays exactly as set and is null until its setter runs. Nothing here
 * validates, trims or converts, so times and ids must already be in the form the request expects.
 */
package com.fensaro.vanguard.dataobjects;

/**
 * Input of the class list requests (GetAllClassSchedules, GetMemberScheduleList).
 */
public class GetAllClassesRequest
{
    /**
     * currentUserSiteID and siteId are two separate fields, so setting one leaves the other
     * unchanged.
     */
    private String currentUserSiteID;
    /**
     * endTime and startTime are plain strings, and nothing checks that the start comes before the
     * end.
     */
    private String endTime;
    private String memberNumber;
    private String siteId;
    private String startTime;
    /** The class search's filter; null sends "all". */
    private String categoryId;
    /**
     * classesId and instructorId start null like categoryId and are set on their own.
     */
    private String classesId;
    private String instructorId;

    public String getCurrentUserSiteID()
    {
        return currentUserSiteID;
    }

    public void setCurrentUserSiteID(final String currentUserSiteID)
    {
        this.currentUserSiteID = currentUserSiteID;
    }

    public String getEndTime()
    {
        return endTime;
    }

    public void setEndTime(final String endTime)
    {
        this.endTime = endTime;
    }

    public String getMemberNumber()
    {
        return memberNumber;
    }

    public void setMemberNumber(final String memberNumber)
    {
        this.memberNumber = memberNumber;
    }

    public String getSiteId()
    {
        return siteId;
    }

    public void setSiteId(final String siteId)
    {
        this.siteId = siteId;
    }

    public String getStartTime()
    {
        return startTime;
    }

    public void setStartTime(final String startTime)
    {
        this.startTime = startTime;
    }

    public String getCategoryId()
    {
        return categoryId;
    }

    public String getClassesId()
    {
        return classesId;
    }

    public String getInstructorId()
    {
        return instructorId;
    }
    /**
     * Each filter setter replaces the stored value outright, including with null.
     */
    public void setCategoryId(final String categoryId)
    {
        this.categoryId = categoryId;
    }

    public void setClassesId(final String classesId)
    {
        this.classesId = classesId;
    }

    public void setInstructorId(final String instructorId)
    {
        this.instructorId = instructorId;
    }
}
