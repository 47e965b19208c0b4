/*
 * Holds one member's validation outcome for a program: whether the member is valid, booked or
 * added to the cart, plus error text and type. No logic links the flags.
 */
package com.fensaro.vanguard.dataobjects.transfer;

/**
 * One member's result of ValidateMembersForProgram.
 */
public class ProgramValidations
{
    private boolean addedToCart;
    /**
     * The three booleans default to false and are set independently, so booked can be true while
     * addedToCart stays false.
     */
    private boolean booked;
    private String errorMessage;
    private String errorType;
    /**
     * memberId is an int here, unlike the String member ids of Payment and PaymentRequest.
     */
    private int memberId;
    private String memberName;
    private boolean validMember;

    public void setAddedToCart(final boolean addedToCart)
    {
        this.addedToCart = addedToCart;
    }

    public void setBooked(final boolean booked)
    {
        this.booked = booked;
    }

    public String getErrorMessage()
    {
        return errorMessage;
    }

    public void setErrorMessage(final String errorMessage)
    {
        this.errorMessage = errorMessage;
    }

    public String getErrorType()
    {
        return errorType;
    }

    public void setErrorType(final String errorType)
    {
        this.errorType = errorType;
    }

    public void setMemberId(final int memberId)
    {
        this.memberId = memberId;
    }

    public void setMemberName(final String memberName)
    {
        this.memberName = memberName;
    }

    public void setValidMember(final boolean validMember)
    {
        this.validMember = validMember;
    }
}
