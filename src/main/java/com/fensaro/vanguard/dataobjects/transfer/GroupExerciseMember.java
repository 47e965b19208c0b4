/*
 * Holds one candidate's booking state as a mutable bean, with a getter and setter for every field
 * except equipmentName, which is only set. The booleans carry eligibility, fee, equipment,
 * selection and series sale exception state, and two strings hold the messages. Every boolean
 * starts false, so a new instance reads as not eligible, not selected and with no fee until its
 * setters run.
 */
package com.fensaro.vanguard.dataobjects.transfer;

/**
 * A member who may be booked into a group exercise class with the logged-in member, and whether
 * that member is eligible.
 */
public class GroupExerciseMember
{
    /**
     * equipmentId stays null until set and is separate from equipmentRequired; setting either one
     * leaves the other unchanged.
     */
    private String equipmentId;
    private String equipmentName;
    private boolean equipmentRequired;
    private boolean feeApplicable;
    /**
     * nonEligibilityMessage is a separate string that is not cleared when memberEligible is set to
     * true, so a caller decides when to show it.
     */
    private boolean memberEligible;
    private String memberId;
    private String memberName;
    private String message;
    private String nonEligibilityMessage;
    private String relationship;
    /**
     * Null until a reservation id is set; nothing here links it to selected.
     */
    private String reservationId;
    /**
     * setSelected changes only this flag and leaves eligibility untouched, so a member can be
     * marked selected while memberEligible is false unless the caller checks memberEligible first.
     */
    private boolean selected;
    /**
     * A separate flag read through isSeriesSalesException; it starts false and is independent of
     * feeApplicable.
     */
    private boolean seriesSalesException;

    public String getEquipmentId()
    {
        return equipmentId;
    }

    public void setEquipmentId(final String equipmentId)
    {
        this.equipmentId = equipmentId;
    }

    public void setEquipmentName(final String equipmentName)
    {
        this.equipmentName = equipmentName;
    }

    public boolean isEquipmentRequired()
    {
        return equipmentRequired;
    }

    public void setEquipmentRequired(final boolean equipmentRequired)
    {
        this.equipmentRequired = equipmentRequired;
    }

    public boolean isFeeApplicable()
    {
        return feeApplicable;
    }

    public void setFeeApplicable(final boolean feeApplicable)
    {
        this.feeApplicable = feeApplicable;
    }

    public boolean isMemberEligible()
    {
        return memberEligible;
    }

    public void setMemberEligible(final boolean memberEligible)
    {
        this.memberEligible = memberEligible;
    }

    public String getMemberId()
    {
        return memberId;
    }

    public void setMemberId(final String memberId)
    {
        this.memberId = memberId;
    }

    public String getMemberName()
    {
        return memberName;
    }

    public void setMemberName(final String memberName)
    {
        this.memberName = memberName;
    }

    public String getMessage()
    {
        return message;
    }

    public void setMessage(final String message)
    {
        this.message = message;
    }

    public String getNonEligibilityMessage()
    {
        return nonEligibilityMessage;
    }

    public void setNonEligibilityMessage(final String nonEligibilityMessage)
    {
        this.nonEligibilityMessage = nonEligibilityMessage;
    }

    public String getRelationship()
    {
        return relationship;
    }

    public void setRelationship(final String relationship)
    {
        this.relationship = relationship;
    }

    public String getReservationId()
    {
        return reservationId;
    }

    public void setReservationId(final String reservationId)
    {
        this.reservationId = reservationId;
    }

    public boolean isSelected()
    {
        return selected;
    }

    public void setSelected(final boolean selected)
    {
        this.selected = selected;
    }

    public boolean isSeriesSalesException()
    {
        return seriesSalesException;
    }

    public void setSeriesSalesException(final boolean seriesSalesException)
    {
        this.seriesSalesException = seriesSalesException;
    }
}
