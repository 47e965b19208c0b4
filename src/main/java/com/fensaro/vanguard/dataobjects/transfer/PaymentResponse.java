package com.fensaro.vanguard.dataobjects.transfer;

/**
 * Answer of a payment operation: the payment read, or the error message.
 */
public class PaymentResponse
{
    /**
     * errorMessage and memberCartList are set independently and either may be null, so callers
     * must check both.
     */
    private String errorMessage;
    private Payment memberCartList;

    public String getErrorMessage()
    {
        return errorMessage;
    }

    public void setErrorMessage(final String errorMessage)
    {
        this.errorMessage = errorMessage;
    }

    public Payment getMemberCartList()
    {
        return memberCartList;
    }

    public void setMemberCartList(final Payment memberCartList)
    {
        this.memberCartList = memberCartList;
    }
}
