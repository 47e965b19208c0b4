/*
 * Holds one member's lookup result as strings: e-mail, member number, member id, PIN and user
 * name. Every field except memberID can be read back through a getter; memberID is stored only
 * through setMemberID. Each value is kept exactly as set and is null until then.
 */
package com.fensaro.vanguard.dataobjects.transfer;

/**
 * A member found by GetMembers (forgot password screens).
 */
public class GetMembers
{
    private String email;
    private String memNum;
    private String memberID;
    private String pin;
    private String userName;

    public String getEmail()
    {
        return email;
    }

    public void setEmail(final String email)
    {
        this.email = email;
    }

    public String getMemNum()
    {
        return memNum;
    }

    public void setMemNum(final String memNum)
    {
        this.memNum = memNum;
    }

    public void setMemberID(final String memberID)
    {
        this.memberID = memberID;
    }

    public String getPin()
    {
        return pin;
    }

    public void setPin(final String pin)
    {
        this.pin = pin;
    }

    public String getUserName()
    {
        return userName;
    }

    public void setUserName(final String userName)
    {
        this.userName = userName;
    }
}
