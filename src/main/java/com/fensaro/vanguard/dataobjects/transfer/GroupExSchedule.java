/*
 * Holds one class occurrence as a mutable bean: booking and payment status, capacity and enrolment
 * counts, instructor, resource, equipment and timing fields. Payment timing, the two series sale
 * flags, service GUID, service id and site id can be read back; the rest are only set. Counts and
 * dates are strings, and booleans default to false.
 */
package com.fensaro.vanguard.dataobjects.transfer;

/**
 * Details of a group exercise class (GetGroupExSchedule, GroupExScheduleParser).
 */
public class GroupExSchedule
{
    private String bookingStatus;
    /**
     * False until set, so a class whose flag was never filled reads as not cancelled.
     */
    private boolean cancelled;
    private String defaultMapId;
    private String equipmentId;
    private String instructorBioUrl;
    private String instructorName;
    /**
     * Capacity, enrolled and waiting counts are text. Working out open places, such as capacity
     * "20" minus enrolled "18" giving 2, needs both parsed first and a null check.
     */
    private String memberCapacity;
    private String memberEnrolled;
    private String memberId;
    private String memberWaitingCapacity;
    private String paymentRequiredAt;
    private String paymentstatus;
    private String resourceName;
    /**
     * The accessors use an uppercase SS (isSSOnly, setSSOnly, isSSSetup, setSSSetup) while the
     * fields are ssOnly and ssSetup, so callers use the accessor spelling. Both flags read false
     * when never set.
     */
    private boolean ssOnly;
    private boolean ssSetup;
    /**
     * The start and end dates and timeStart are unparsed text, and nothing here checks their
     * order.
     */
    private String scheduleDateFrom;
    private String scheduleDateTo;
    private String serviceGuid;
    /**
     * Read and written through getServieId and setServieId under this exact name.
     */
    private String servieId;
    private String siteId;
    private String timeStart;

    public void setBookingStatus(final String bookingStatus)
    {
        this.bookingStatus = bookingStatus;
    }

    public void setCancelled(final boolean cancelled)
    {
        this.cancelled = cancelled;
    }

    public void setDefaultMapId(final String defaultMapId)
    {
        this.defaultMapId = defaultMapId;
    }

    public void setEquipmentId(final String equipmentId)
    {
        this.equipmentId = equipmentId;
    }

    public void setInstructorBioUrl(final String instructorBioUrl)
    {
        this.instructorBioUrl = instructorBioUrl;
    }

    public void setInstructorName(final String instructorName)
    {
        this.instructorName = instructorName;
    }

    public void setMemberCapacity(final String memberCapacity)
    {
        this.memberCapacity = memberCapacity;
    }

    public void setMemberEnrolled(final String memberEnrolled)
    {
        this.memberEnrolled = memberEnrolled;
    }

    public void setMemberId(final String memberId)
    {
        this.memberId = memberId;
    }

    public void setMemberWaitingCapacity(final String memberWaitingCapacity)
    {
        this.memberWaitingCapacity = memberWaitingCapacity;
    }

    /**
     * Returns the payment timing text exactly as set, with no parsing.
     */
    public String getPaymentRequiredAt()
    {
        return paymentRequiredAt;
    }

    public void setPaymentRequiredAt(final String paymentRequiredAt)
    {
        this.paymentRequiredAt = paymentRequiredAt;
    }

    public void setPaymentstatus(final String paymentstatus)
    {
        this.paymentstatus = paymentstatus;
    }

    public void setResourceName(final String resourceName)
    {
        this.resourceName = resourceName;
    }

    public boolean isSSOnly()
    {
        return ssOnly;
    }

    public void setSSOnly(final boolean ssOnly)
    {
        this.ssOnly = ssOnly;
    }

    public boolean isSSSetup()
    {
        return ssSetup;
    }

    public void setSSSetup(final boolean ssSetup)
    {
        this.ssSetup = ssSetup;
    }

    public void setScheduleDateFrom(final String scheduleDateFrom)
    {
        this.scheduleDateFrom = scheduleDateFrom;
    }

    public void setScheduleDateTo(final String scheduleDateTo)
    {
        this.scheduleDateTo = scheduleDateTo;
    }

    public String getServiceGuid()
    {
        return serviceGuid;
    }

    public void setServiceGuid(final String serviceGuid)
    {
        this.serviceGuid = serviceGuid;
    }

    public String getServieId()
    {
        return servieId;
    }

    public void setServieId(final String servieId)
    {
        this.servieId = servieId;
    }

    public String getSiteId()
    {
        return siteId;
    }

    public void setSiteId(final String siteId)
    {
        this.siteId = siteId;
    }

    public void setTimeStart(final String timeStart)
    {
        this.timeStart = timeStart;
    }
}
