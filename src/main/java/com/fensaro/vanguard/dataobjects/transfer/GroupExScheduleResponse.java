package com.fensaro.vanguard.dataobjects.transfer;

/**
 * Answer of GetGroupExSchedule: the class read, or the error message.
 */
public class GroupExScheduleResponse
{
    private String errorMessage;
    /**
     * This is null until set. Setting the error message leaves it unchanged, so both may be
     * present at once.
     */
    private GroupExSchedule groupExSchedule;

    public String getErrorMessage()
    {
        return errorMessage;
    }

    public void setErrorMessage(final String errorMessage)
    {
        this.errorMessage = errorMessage;
    }

    public GroupExSchedule getGroupExSchedule()
    {
        return groupExSchedule;
    }

    public void setGroupExSchedule(final GroupExSchedule groupExSchedule)
    {
        this.groupExSchedule = groupExSchedule;
    }
}
