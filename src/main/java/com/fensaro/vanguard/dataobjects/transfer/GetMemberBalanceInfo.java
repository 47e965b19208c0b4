/*
 * Holds a member's balance as text, with one string for each aging bucket and an error message.
 * current, thirty, sixty, ninety and errorMsg can be read back, while memberId and memberNumber
 * are only set. Nothing here parses or sums the values.
 */
package com.fensaro.vanguard.dataobjects.transfer;

/**
 * The member's aged balance: current, 30, 60 and 90 days (Member_GetMemberBalanceInfo).
 */
public class GetMemberBalanceInfo
{
    /**
     * Each bucket is its own field and none is derived from another. A caller that wants a total
     * must parse all four, for example "5.00", "0", "0" and "2.50" give 7.50, and must treat a
     * null bucket as never set.
     */
    private String current;
    private String errorMsg;
    private String memberId;
    private String memberNumber;
    private String ninety;
    private String sixty;
    private String thirty;

    public String getCurrent()
    {
        return current;
    }

    public void setCurrent(final String current)
    {
        this.current = current;
    }

    public String getErrorMsg()
    {
        return errorMsg;
    }

    public void setErrorMsg(final String errorMsg)
    {
        this.errorMsg = errorMsg;
    }

    public void setMemberId(final String memberId)
    {
        this.memberId = memberId;
    }

    public void setMemberNumber(final String memberNumber)
    {
        this.memberNumber = memberNumber;
    }

    public String getNinety()
    {
        return ninety;
    }

    public void setNinety(final String ninety)
    {
        this.ninety = ninety;
    }

    public String getSixty()
    {
        return sixty;
    }

    public void setSixty(final String sixty)
    {
        this.sixty = sixty;
    }

    public String getThirty()
    {
        return thirty;
    }

    public void setThirty(final String thirty)
    {
        this.thirty = thirty;
    }
}
