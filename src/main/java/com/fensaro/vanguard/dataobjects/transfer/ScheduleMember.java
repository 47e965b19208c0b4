/*
 * Records one member's booking on a schedule through setters: identity and contact details,
 * check-in and payment state, booking time, and two totals.
 */
package com.fensaro.vanguard.dataobjects.transfer;

/**
 * A member of a schedule booked for a host.
 */
public class ScheduleMember
{
    /**
     * checkin, host and nonMember are independent flags that start as false until their setters
     * are called. Nothing here keeps them consistent with one another.
     */
    private boolean checkin;
    private String email;
    private boolean host;
    private String memNum;
    private String memberId;
    private String memberName;
    private boolean nonMember;
    private String payStatus;
    private String timeBook;
    /**
     * totalAvailSS and totalCurrentSS are kept as text, so any arithmetic on them needs a numeric
     * parse first; an unset total is null, not zero.
     */
    private String totalAvailSS;
    private String totalCurrentSS;

    public void setCheckin(final boolean checkin)
    {
        this.checkin = checkin;
    }

    public void setEmail(final String email)
    {
        this.email = email;
    }

    public void setHost(final boolean host)
    {
        this.host = host;
    }

    public void setMemNum(final String memNum)
    {
        this.memNum = memNum;
    }

    public void setMemberId(final String memberId)
    {
        this.memberId = memberId;
    }

    public void setMemberName(final String memberName)
    {
        this.memberName = memberName;
    }

    public void setNonMember(final boolean nonMember)
    {
        this.nonMember = nonMember;
    }

    public void setPayStatus(final String payStatus)
    {
        this.payStatus = payStatus;
    }

    public void setTimeBook(final String timeBook)
    {
        this.timeBook = timeBook;
    }

    public void setTotalAvailSS(final String totalAvailSS)
    {
        this.totalAvailSS = totalAvailSS;
    }

    public void setTotalCurrentSS(final String totalCurrentSS)
    {
        this.totalCurrentSS = totalCurrentSS;
    }
}
