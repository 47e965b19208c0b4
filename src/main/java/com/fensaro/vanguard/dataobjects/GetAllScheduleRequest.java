/*
 * Holds the values of a schedule lookup as strings plus two lists; setters store and getters
 * return what was stored, with no checks or conversion. Values that look numeric or boolean, such
 * as durationMinutes, pageNumber, startMinutes and isAllDay, are kept as text, so the caller must
 * format them before setting. The lists are kept by reference: the setter keeps the list it is
 * given and the getter returns that same object, so a later change to that list shows up in this
 * request too.
 */
package com.fensaro.vanguard.dataobjects;

import com.fensaro.vanguard.dataobjects.transfer.Instructors;
import com.fensaro.vanguard.dataobjects.transfer.Resources;
import java.util.ArrayList;

/**
 * Input of the available schedules request (GetAvailableSchedulesWithPaging).
 */
public class GetAllScheduleRequest
{
    private String date;
    private String durationMinutes;
    /**
     * instructors is null until set; an empty list is kept as an empty list.
     */
    private ArrayList<Instructors> instructors;
    /**
     * isAllDay is a String, so a value such as "true" is stored as text, not as a boolean.
     */
    private String isAllDay;
    private String memberId;
    /**
     * pageNumber is not parsed; "1" stays the string "1".
     */
    private String pageNumber;
    /**
     * resources follows the same by-reference rule as instructors.
     */
    private ArrayList<Resources> resources;
    private String serviceId;
    private String siteId;
    /**
     * startMinutes and durationMinutes are independent strings; nothing here derives an end time
     * from them.
     */
    private String startMinutes;

    public String getDate()
    {
        return date;
    }

    public void setDate(final String date)
    {
        this.date = date;
    }

    public String getDurationMinutes()
    {
        return durationMinutes;
    }

    public void setDurationMinutes(final String durationMinutes)
    {
        this.durationMinutes = durationMinutes;
    }

    public ArrayList<Instructors> getInstructors()
    {
        return instructors;
    }

    public void setInstructors(final ArrayList<Instructors> instructors)
    {
        this.instructors = instructors;
    }

    public String getIsAllDay()
    {
        return isAllDay;
    }

    public void setIsAllDay(final String isAllDay)
    {
        this.isAllDay = isAllDay;
    }

    public void setMemberId(final String memberId)
    {
        this.memberId = memberId;
    }

    public String getPageNumber()
    {
        return pageNumber;
    }

    public void setPageNumber(final String pageNumber)
    {
        this.pageNumber = pageNumber;
    }

    public ArrayList<Resources> getResources()
    {
        return resources;
    }

    public void setResources(final ArrayList<Resources> resources)
    {
        this.resources = resources;
    }

    public String getServiceId()
    {
        return serviceId;
    }

    public void setServiceId(final String serviceId)
    {
        this.serviceId = serviceId;
    }

    public String getSiteId()
    {
        return siteId;
    }

    public void setSiteId(final String siteId)
    {
        this.siteId = siteId;
    }

    public String getStartMinutes()
    {
        return startMinutes;
    }

    public void setStartMinutes(final String startMinutes)
    {
        this.startMinutes = startMinutes;
    }
}
