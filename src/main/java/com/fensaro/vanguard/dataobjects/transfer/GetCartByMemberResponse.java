/*
 * Pairs an error message with a single GetCartByMember entry. The two fields are independent and
 * both start null, so a caller checks each one itself. Despite its name, memberCartList holds one
 * object, not a collection.
 */
package com.fensaro.vanguard.dataobjects.transfer;

/**
 * Answer of Member_GetCartByMember: the cart line read, or the error message.
 */
public class GetCartByMemberResponse
{
    private String errorMessage;
    private GetCartByMember memberCartList;

    public String getErrorMessage()
    {
        return errorMessage;
    }

    public void setErrorMessage(final String errorMessage)
    {
        this.errorMessage = errorMessage;
    }

    public GetCartByMember getMemberCartList()
    {
        return memberCartList;
    }

    public void setMemberCartList(final GetCartByMember memberCartList)
    {
        this.memberCartList = memberCartList;
    }
}
