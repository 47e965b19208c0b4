/*
 * Carries one member's outcome in eight values; the three booleans default to false and the
 * strings to null until a setter runs, so an unset flag reads the same as a false answer. Of the
 * eight values, getters exist only for addedToCart, booked and errorMessage.
 */
package com.fensaro.vanguard.dataobjects.transfer;

/**
 * One member's result of adding a program enrollment to the cart (Member_AddProgramMembersInCart,
 * parsed by AddProgramMembersInCartParser).
 */
public class AddProgramMembersInCart
{
    /**
     * addedToCart and booked are separate flags, each set on its own.
     */
    private boolean addedToCart;
    private boolean booked;
    /**
     * errorMessage and errorType are independent strings, so one can be set without the other.
     */
    private String errorMessage;
    private String errorType;
    private String memberId;
    private String memberName;
    /**
     * The field and its setter setScheduleid both use a lower-case i.
     */
    private String scheduleid;
    /**
     * validMember defaults to false until set.
     */
    private boolean validMember;

    public boolean isAddedToCart()
    {
        return addedToCart;
    }

    public void setAddedToCart(final boolean addedToCart)
    {
        this.addedToCart = addedToCart;
    }

    public boolean isBooked()
    {
        return booked;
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

    public void setErrorType(final String errorType)
    {
        this.errorType = errorType;
    }

    public void setMemberId(final String memberId)
    {
        this.memberId = memberId;
    }

    public void setMemberName(final String memberName)
    {
        this.memberName = memberName;
    }

    public void setScheduleid(final String scheduleid)
    {
        this.scheduleid = scheduleid;
    }

    public void setValidMember(final boolean validMember)
    {
        this.validMember = validMember;
    }
}
