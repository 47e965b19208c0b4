/*
 * Carries one member's state while that member is added to a group booking cart: ids, name,
 * relationship, messages and a set of boolean flags. Each field is a plain mutable value with a
 * getter and setter and no validation. The only other behaviour is getString, which gives the
 * member name to the ISearchClassAdapter interface. All flags start false and all strings start
 * null until they are set.
 */
package com.fensaro.vanguard.dataobjects.transfer;

import com.fensaro.vanguard.ui.adapter.ISearchClassAdapter;

/**
 * <p>
 * Contains information while adding members that are eligible for group booking
 * to the cart
 * </p>
 */
public class AddGroupxBookingToCartInfo implements ISearchClassAdapter {
    
    /**
     * Object to hold the appointment guarantee data.
     */

    private String            userGuaranteeOption;

    /**
     * Object to hold the appointment guarantee data.
     */

    public String getUserGuaranteeOption()
    {
        return userGuaranteeOption;
    }

    public void setUserGuaranteeOption(final String userGuaranteeOption)
    {
        this.userGuaranteeOption = userGuaranteeOption;
    }

    /**
     * These strings stay null until their setters run; no constructor is declared, so only the
     * implicit no-argument one exists.
     */
    private String  memberId;
    private String  memberName;
    private String  relationship;
    private String  reservationId;
    private String  equipmentId;
    private String  nonEligibilityMessage;
    private String  errorMessage;
    /**
     * The boolean fields use short names that differ from their accessors, for example
     * isSSException backs isSeriesSalesException and isMemEligible backs isMemberEligible; all
     * default to false.
     */
    private boolean isSSException;
    private boolean isBkd;
    private boolean isSelect;
    private boolean isEquipRequired;
    private boolean isFeeApplic;
    private boolean isMemEligible;
    private boolean isAddedToCrt;

    /**
     * Returns the member name as the display string.
     */
    @Override
    public String getString() {
        // Returns the same field as getMemberName, so it is null until setMemberName is called and
        // changes whenever that setter runs.
        return memberName;
    }

    public String getErrorMessage() {
        return errorMessage;
    }

    public void setErrorMessage(final String errorMessage) {
        this.errorMessage = errorMessage;
    }

    public String getMemberId() {
        return memberId;
    }

    public void setMemberId(final String memberId) {
        this.memberId = memberId;
    }

    public String getMemberName() {
        return memberName;
    }

    public void setMemberName(final String memberName) {
        this.memberName = memberName;
    }

    public String getRelationship() {
        return relationship;
    }

    public void setRelationship(final String relationship) {
        this.relationship = relationship;
    }

    public String getReservationId() {
        return reservationId;
    }

    public void setReservationId(final String reservationId) {
        this.reservationId = reservationId;
    }

    public String getNonEligibilityMessage() {
        return nonEligibilityMessage;
    }

    public void setNonEligibilityMessage(final String nonEligibilityMessage) {
        this.nonEligibilityMessage = nonEligibilityMessage;
    }

    /**
     * Reads isMemEligible, which only setMemberEligible writes; nonEligibilityMessage is a
     * separate field and this flag neither sets nor clears it.
     */
    public boolean isMemberEligible() {
        return isMemEligible;
    }

    public void setMemberEligible(final boolean isEligible) {
        isMemEligible = isEligible;
    }

    public boolean isEquipmentRequired() {
        return isEquipRequired;
    }

    public void setEquipmentRequired(final boolean isEquipmentRequired) {
        isEquipRequired = isEquipmentRequired;
    }

    public String getEquipmentId() {
        return equipmentId;
    }

    public void setEquipmentId(final String equipmentId) {
        this.equipmentId = equipmentId;
    }

    public boolean isSelected() {
        return isSelect;
    }

    /**
     * Selection is stored separately from isAddedToCrt; setting one does not change the other.
     */
    public void setSelected(final boolean selected) {
        isSelect = selected;
    }

    public boolean isFeeApplicable() {
        return isFeeApplic;
    }

    public void setFeeApplicable(final boolean isFeeApplicable) {
        isFeeApplic = isFeeApplicable;
    }

    public boolean isSeriesSalesException() {
        return isSSException;
    }

    /**
     * Assigns through this because the parameter shares the field's name, unlike the other flag
     * setters.
     */
    public void setSeriesSalesException(final boolean isSSException) {
        this.isSSException = isSSException;
    }

    public boolean isAddedToCart() {
        return isAddedToCrt;
    }

    public void setAddedToCart(final boolean isAddedToCart) {
        isAddedToCrt = isAddedToCart;
    }

    /**
     * Flag to check whether the selected equipment is already booked for that
     * member
     */
    public boolean isBooked() {
        return isBkd;
    }

    /**
     * Flag to check whether the selected equipment is already booked for that
     * member
     */
    public void setBooked(final boolean isBooked) {
        isBkd = isBooked;
    }
}
