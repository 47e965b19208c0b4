/*
 * Holds one check-in row; the strings are null and swiped is false until their setters run. Only
 * checkInDate and errorMessage can be read back through getters.
 */
package com.fensaro.vanguard.dataobjects.transfer;

/**
 * One check-in of the attendance report (Member_GetAttendanceReport, CheckAttendanceParser).
 */
public class AttendanceInfo
{
    /**
     * checkInDate is kept as text exactly as set; no date parsing happens here.
     */
    private String checkInDate;
    private String errorMessage;
    private String locationName;
    private String memName;
    private String siteName;
    /**
     * swiped is a primitive, so it defaults to false.
     */
    private boolean swiped;

    public String getCheckInDate()
    {
        return checkInDate;
    }

    public void setCheckInDate(final String checkInDate)
    {
        this.checkInDate = checkInDate;
    }

    public String getErrorMessage()
    {
        return errorMessage;
    }

    public void setErrorMessage(final String errorMessage)
    {
        this.errorMessage = errorMessage;
    }

    public void setLocationName(final String locationName)
    {
        this.locationName = locationName;
    }

    public void setMemName(final String memName)
    {
        this.memName = memName;
    }

    public void setSiteName(final String siteName)
    {
        this.siteName = siteName;
    }

    public void setSwiped(final boolean swiped)
    {
        this.swiped = swiped;
    }
}
