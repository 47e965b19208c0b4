/*
 * Seven strings, each with a getter and setter, null until set and stored without parsing. Dates
 * and times stay as text, so any formatting has to happen before the setter is called.
 */
package com.fensaro.vanguard.dataobjects.transfer;

/**
 * One camp enrollment of the member's camp report (Camp_GetCampEnrollmentsForReport, GetCampsParser).
 */
public class Camps
{
    private String campSessionName;
    /**
     * camperId and camperName are independent; a name can be set without an id.
     */
    private String camperId;
    private String camperName;
    /**
     * endTime and startTime are plain strings, and nothing checks their order.
     */
    private String endTime;
    /**
     * sectionHeaderDate is its own field; nothing here derives it from startTime.
     */
    private String sectionHeaderDate;
    /**
     * siteName is stored as given per enrollment.
     */
    private String siteName;
    private String startTime;

    public String getCampSessionName()
    {
        return campSessionName;
    }

    public void setCampSessionName(final String campSessionName)
    {
        this.campSessionName = campSessionName;
    }

    public String getCamperId()
    {
        return camperId;
    }

    public void setCamperId(final String camperId)
    {
        this.camperId = camperId;
    }

    public String getCamperName()
    {
        return camperName;
    }

    public void setCamperName(final String camperName)
    {
        this.camperName = camperName;
    }

    public String getEndTime()
    {
        return endTime;
    }

    public void setEndTime(final String endTime)
    {
        this.endTime = endTime;
    }

    public String getSectionHeaderDate()
    {
        return sectionHeaderDate;
    }

    public void setSectionHeaderDate(final String sectionHeaderDate)
    {
        this.sectionHeaderDate = sectionHeaderDate;
    }

    public String getSiteName()
    {
        return siteName;
    }

    public void setSiteName(final String siteName)
    {
        this.siteName = siteName;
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
