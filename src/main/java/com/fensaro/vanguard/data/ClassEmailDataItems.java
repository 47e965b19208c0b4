package com.fensaro.vanguard.data;

/**
 * Shared holder for the class booking whose confirmation mail is sent after payment: the schedule
 * id is stored when a class is opened from the list and the member id when the participant is
 * chosen. Both stay null until set and keep their last values between bookings.
 */
public final class ClassEmailDataItems
{

    /**
     * Once created, the instance is kept for the life of the process, so values set on one screen
     * can be read on another.
     */
    private static ClassEmailDataItems instance;
    private String scheduleId;
    private String memberId;

    private ClassEmailDataItems()
    {
    }

    /**
     * Lazy and unsynchronized, so all callers share one instance.
     */
    public static ClassEmailDataItems getInstance()
    {
        // The first call creates the instance and later calls return that same one, so setters and
        // getters on different screens meet in one object.
        if (instance != null)
            return instance;
        else
        {
            instance = new ClassEmailDataItems();
            return instance;
        }
    }

    public String getScheduleId()
    {
        return scheduleId;
    }

    /**
     * Nothing is checked; a null or repeated value is stored as given.
     */
    public void setScheduleId(final String scheduleId)
    {
        this.scheduleId = scheduleId;
    }

    public String getMemberId()
    {
        return memberId;
    }

    public void setMemberId(final String memberId)
    {
        this.memberId = memberId;
    }
}
