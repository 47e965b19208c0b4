/*
 * Stores one string per entered field and hands each back unchanged, with no trimming, checks or
 * defaults, so an empty entry stays "" and an untouched field stays null.
 */
package com.fensaro.vanguard.dataobjects;

/**
 * The prospect data entered on the Try Us screen (SaveProspectInfo).
 */
public class TryUsRequest
{
    private String email;
    private String firstName;
    /**
     * gender is free text; no set of allowed values is enforced.
     */
    private String gender;
    private String lastName;
    /**
     * Kept as a String, so leading zeros and formatting characters survive.
     */
    private String phoneNumber;
    /**
     * siteId is stored as given, alongside the person's details.
     */
    private String siteId;

    public String getEmail()
    {
        return email;
    }

    public void setEmail(final String email)
    {
        this.email = email;
    }

    public String getFirstName()
    {
        return firstName;
    }

    public void setFirstName(final String firstName)
    {
        this.firstName = firstName;
    }

    public String getGender()
    {
        return gender;
    }

    public void setGender(final String gender)
    {
        this.gender = gender;
    }

    public String getLastName()
    {
        return lastName;
    }

    public void setLastName(final String lastName)
    {
        this.lastName = lastName;
    }

    public String getPhoneNumber()
    {
        return phoneNumber;
    }

    public void setPhoneNumber(final String phoneNumber)
    {
        this.phoneNumber = phoneNumber;
    }

    public String getSiteId()
    {
        return siteId;
    }

    public void setSiteId(final String siteId)
    {
        this.siteId = siteId;
    }
}
