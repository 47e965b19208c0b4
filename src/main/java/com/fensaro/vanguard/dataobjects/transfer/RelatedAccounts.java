/*
 * Holds one related account's personal details, dates, member identifiers, relationship and
 * status, each kept as the text it was set to. The class has no behaviour beyond its setters and
 * getters. Every field stays null until its setter runs, and no field is checked, converted or
 * derived from another.
 */
package com.fensaro.vanguard.dataobjects.transfer;

/**
 * A related account (family member) of the member (GetMemberInfo, GetMemberOlsOverview).
 */
public class RelatedAccounts
{
    /**
     * Birth, entry and join dates are kept as strings, so sorting them compares text rather than
     * calendar order unless they are parsed first.
     */
    private String birthDate;
    private String email;
    /**
     * emergencyNo and emergencyPhone are two separate fields, each with its own setter and getter;
     * setting one leaves the other unchanged.
     */
    private String emergencyNo;
    private String emergencyPhone;
    private String entryDate;
    private String firstName;
    private String joinDate;
    private String lastName;
    /**
     * memberId and memberNumber are separate identifiers stored independently; neither is derived
     * from the other.
     */
    private String memberId;
    private String memberNumber;
    private String name;
    private String relationship;
    private String status;
    /**
     * The accessors for mType are named getmType and setmType, with a lower-case m after get and
     * set.
     */
    private String mType;

    public String getBirthDate()
    {
        return birthDate;
    }

    public void setBirthDate(final String birthDate)
    {
        this.birthDate = birthDate;
    }

    public String getEmail()
    {
        return email;
    }

    public void setEmail(final String email)
    {
        this.email = email;
    }

    public String getEmergencyNo()
    {
        return emergencyNo;
    }

    public void setEmergencyNo(final String emergencyNo)
    {
        this.emergencyNo = emergencyNo;
    }

    public String getEmergencyPhone()
    {
        return emergencyPhone;
    }

    public void setEmergencyPhone(final String emergencyPhone)
    {
        this.emergencyPhone = emergencyPhone;
    }

    public void setEntryDate(final String entryDate)
    {
        this.entryDate = entryDate;
    }

    public String getFirstName()
    {
        return firstName;
    }

    public void setFirstName(final String firstName)
    {
        this.firstName = firstName;
    }

    public void setJoinDate(final String joinDate)
    {
        this.joinDate = joinDate;
    }

    public String getLastName()
    {
        return lastName;
    }

    public void setLastName(final String lastName)
    {
        this.lastName = lastName;
    }

    public String getMemberId()
    {
        return memberId;
    }

    public void setMemberId(final String memberId)
    {
        this.memberId = memberId;
    }

    public String getMemberNumber()
    {
        return memberNumber;
    }

    public void setMemberNumber(final String memberNumber)
    {
        this.memberNumber = memberNumber;
    }

    public void setName(final String name)
    {
        this.name = name;
    }

    public String getRelationship()
    {
        return relationship;
    }

    public void setRelationship(final String relationship)
    {
        this.relationship = relationship;
    }

    public String getStatus()
    {
        return status;
    }

    public void setStatus(final String status)
    {
        this.status = status;
    }

    public String getmType()
    {
        return mType;
    }

    public void setmType(final String mType)
    {
        this.mType = mType;
    }
}
