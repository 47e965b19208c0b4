/*
 * Five strings, each null until set; only memberID and name have getters, and the other three can
 * only be set.
 */
package com.fensaro.vanguard.dataobjects.transfer;

/**
 * A sub-member or buddy who can be enrolled with the member (Member_GetSubMemberAndBuddyList).
 */
public class BuddyList
{
    private String errorMessage;
    /**
     * memNum and memberID are separate fields; setting one leaves the other unchanged.
     */
    private String memNum;
    private String memberID;
    private String name;
    /**
     * serviceGuid is stored as given and is never read back through this class.
     */
    private String serviceGuid;

    public void setErrorMessage(final String errorMessage)
    {
        this.errorMessage = errorMessage;
    }

    public void setMemNum(final String memNum)
    {
        this.memNum = memNum;
    }

    public String getMemberID()
    {
        return memberID;
    }

    public void setMemberID(final String memberID)
    {
        this.memberID = memberID;
    }

    public String getName()
    {
        return name;
    }

    public void setName(final String name)
    {
        this.name = name;
    }

    public void setServiceGuid(final String serviceGuid)
    {
        this.serviceGuid = serviceGuid;
    }
}
