/*
 * Holds one class meeting of a program as five Strings, each with a getter and setter and no
 * logic: start and end times, instructor, resource and session status.
 */
package com.fensaro.vanguard.dataobjects.transfer;

/**
 * One class meeting of a program (GetProgramClassList).
 */
public class ProgramClassList
{
    /**
     * Start and end times are stored as the given text and are never parsed or compared in this
     * class.
     */
    private String endTime;
    private String instructor;
    private String resource;
    private String sessionStatus;
    private String startTime;

    public String getEndTime()
    {
        return endTime;
    }

    public void setEndTime(final String endTime)
    {
        this.endTime = endTime;
    }

    public String getInstructor()
    {
        return instructor;
    }

    public void setInstructor(final String instructor)
    {
        this.instructor = instructor;
    }

    public String getResource()
    {
        return resource;
    }

    public void setResource(final String resource)
    {
        this.resource = resource;
    }

    public String getSessionStatus()
    {
        return sessionStatus;
    }

    /**
     * sessionStatus is free text with no fixed set of values.
     */
    public void setSessionStatus(final String sessionStatus)
    {
        this.sessionStatus = sessionStatus;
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
