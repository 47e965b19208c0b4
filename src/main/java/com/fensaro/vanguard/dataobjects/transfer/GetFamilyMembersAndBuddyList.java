/*
 * Holds one person's entry as a mutable bean that is filled field by field through setters. Six
 * values can be read back: canRedeemForService, memberId, message, name, relationship and success;
 * the rest are stored with setters only. Boolean fields default to false and String fields to null
 * until their setters run, so an entry that was never filled reads as unsuccessful and unable to
 * redeem.
 */
package com.fensaro.vanguard.dataobjects.transfer;

/**
 * A family member or buddy who may be booked with the member
 * (Scheduler_GetFamilyMembersAndBuddyList, GetFamilyMembersAndBuddyListParser).
 */
public class GetFamilyMembersAndBuddyList
{
    /**
     * Read through isCanRedeemForService. It is false when never set, so skipping this setter
     * makes the person look unable to redeem.
     */
    private boolean canRedeemForService;
    private String email;
    private boolean hasFees;
    private boolean hasPaidBySeriesSale;
    private boolean inPreferredClientList;
    /**
     * The joining date is kept as unparsed text in whatever form the caller supplies.
     */
    private String joiningDate;
    private String memNum;
    private String memberFirstName;
    private String memberId;
    private String memberLastName;
    private String memberRelationshipType;
    /**
     * Message can be read back through getMessage, while messageType has only a setter, so a
     * reader of this object gets the text without its type.
     */
    private String message;
    private String messageType;
    private String name;
    private String phone;
    /**
     * PIN and scan code are stored as text with no length or format check here.
     */
    private String pin;
    private String relationship;
    private String resposibleId;
    private String scanCode;
    private String serviceGuid;
    /**
     * Read through isSuccess; a value that was never set reads the same as an explicit false.
     */
    private boolean success;
    /**
     * The series sale count is text, so a caller must parse it before comparing it with a number
     * and must handle null.
     */
    private String totalAvailableSeriesSales;
    private String userName;
    private String zipID;
    /**
     * Its setter keeps the lowercase m (setmTypeID), so callers and any reflective lookup must use
     * that exact spelling.
     */
    private String mTypeID;

    public boolean isCanRedeemForService()
    {
        return canRedeemForService;
    }

    public void setCanRedeemForService(final boolean canRedeemForService)
    {
        this.canRedeemForService = canRedeemForService;
    }

    public void setEmail(final String email)
    {
        this.email = email;
    }

    public void setHasFees(final boolean hasFees)
    {
        this.hasFees = hasFees;
    }

    public void setHasPaidBySeriesSale(final boolean hasPaidBySeriesSale)
    {
        this.hasPaidBySeriesSale = hasPaidBySeriesSale;
    }

    public void setInPreferredClientList(final boolean inPreferredClientList)
    {
        this.inPreferredClientList = inPreferredClientList;
    }

    public void setJoiningDate(final String joiningDate)
    {
        this.joiningDate = joiningDate;
    }

    public void setMemNum(final String memNum)
    {
        this.memNum = memNum;
    }

    public void setMemberFirstName(final String memberFirstName)
    {
        this.memberFirstName = memberFirstName;
    }

    public String getMemberId()
    {
        return memberId;
    }

    public void setMemberId(final String memberId)
    {
        this.memberId = memberId;
    }

    public void setMemberLastName(final String memberLastName)
    {
        this.memberLastName = memberLastName;
    }

    public void setMemberRelationshipType(final String memberRelationshipType)
    {
        this.memberRelationshipType = memberRelationshipType;
    }

    public String getMessage()
    {
        return message;
    }

    public void setMessage(final String message)
    {
        this.message = message;
    }

    public void setMessageType(final String messageType)
    {
        this.messageType = messageType;
    }

    public String getName()
    {
        return name;
    }

    public void setName(final String name)
    {
        this.name = name;
    }

    public void setPhone(final String phone)
    {
        this.phone = phone;
    }

    public void setPin(final String pin)
    {
        this.pin = pin;
    }

    public String getRelationship()
    {
        return relationship;
    }

    public void setRelationship(final String relationship)
    {
        this.relationship = relationship;
    }

    public void setResposibleId(final String resposibleId)
    {
        this.resposibleId = resposibleId;
    }

    public void setScanCode(final String scanCode)
    {
        this.scanCode = scanCode;
    }

    public void setServiceGuid(final String serviceGuid)
    {
        this.serviceGuid = serviceGuid;
    }

    public boolean isSuccess()
    {
        return success;
    }

    public void setSuccess(final boolean success)
    {
        this.success = success;
    }

    public void setTotalAvailableSeriesSales(final String totalAvailableSeriesSales)
    {
        this.totalAvailableSeriesSales = totalAvailableSeriesSales;
    }

    public void setUserName(final String userName)
    {
        this.userName = userName;
    }

    public void setZipID(final String zipID)
    {
        this.zipID = zipID;
    }

    public void setmTypeID(final String mTypeID)
    {
        this.mTypeID = mTypeID;
    }
}
