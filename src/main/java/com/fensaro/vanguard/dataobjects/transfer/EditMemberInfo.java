/*
 * Every field has a getter and a setter; strings start null and zipId starts at 0. Addresses are
 * split over address, address2 and address3, and emails over email1 to email3; each slot is
 * independent, so clearing one never shifts values between slots. phNumber is kept by reference:
 * the setter keeps the given list and the getter returns that same list, so edits to it change
 * this object too.
 */
package com.fensaro.vanguard.dataobjects.transfer;

import java.util.ArrayList;

/**
 * The member's contact data shown and edited on the contact screen (Member_GetMemberInfo, parsed by
 * EditMemberParser or EditGuestParser).
 */
public class EditMemberInfo
{
    /**
     * The three address lines are independent strings; nothing joins them.
     */
    private String address;
    private String address2;
    private String address3;
    private String city;
    /**
     * email1, email2 and email3 are independent; an empty email1 does not move email2 up.
     */
    private String email1;
    private String email2;
    private String email3;
    /**
     * emergencyName and phEmergency are separate fields, each set on its own.
     */
    private String emergencyName;
    private String firstName;
    private String lastName;
    /**
     * martialStatus is a plain string with no allowed values checked.
     */
    private String martialStatus;
    private String phEmergency;
    /**
     * phNumber is null until set; an empty list is kept as empty.
     */
    private ArrayList<PhoneNumber> phNumber;
    /**
     * postalCode and zipId are independent; setting one does not update the other.
     */
    private String postalCode;
    /**
     * salutation is stored as given, with no fixed list enforced.
     */
    private String salutation;
    private String state;
    /**
     * zipId is a primitive int, so it reads 0 until set.
     */
    private int zipId;

    public String getAddress()
    {
        return address;
    }

    public void setAddress(final String address)
    {
        this.address = address;
    }

    public String getAddress2()
    {
        return address2;
    }

    public void setAddress2(final String address2)
    {
        this.address2 = address2;
    }

    public String getAddress3()
    {
        return address3;
    }

    public void setAddress3(final String address3)
    {
        this.address3 = address3;
    }

    public String getCity()
    {
        return city;
    }

    public void setCity(final String city)
    {
        this.city = city;
    }

    public String getEmail1()
    {
        return email1;
    }

    public void setEmail1(final String email1)
    {
        this.email1 = email1;
    }

    public String getEmail2()
    {
        return email2;
    }

    public void setEmail2(final String email2)
    {
        this.email2 = email2;
    }

    public String getEmail3()
    {
        return email3;
    }

    public void setEmail3(final String email3)
    {
        this.email3 = email3;
    }

    public String getEmergencyName()
    {
        return emergencyName;
    }

    public void setEmergencyName(final String emergencyName)
    {
        this.emergencyName = emergencyName;
    }

    public String getFirstName()
    {
        return firstName;
    }

    public void setFirstName(final String firstName)
    {
        this.firstName = firstName;
    }

    public String getLastName()
    {
        return lastName;
    }

    public void setLastName(final String lastName)
    {
        this.lastName = lastName;
    }

    public String getMartialStatus()
    {
        return martialStatus;
    }

    public void setMartialStatus(final String martialStatus)
    {
        this.martialStatus = martialStatus;
    }

    public String getPhEmergency()
    {
        return phEmergency;
    }

    public void setPhEmergency(final String phEmergency)
    {
        this.phEmergency = phEmergency;
    }

    public ArrayList<PhoneNumber> getPhNumber()
    {
        return phNumber;
    }

    /**
     * The list is kept by reference, not copied into a new list.
     */
    public void setPhNumber(final ArrayList<PhoneNumber> phNumber)
    {
        this.phNumber = phNumber;
    }

    public String getPostalCode()
    {
        return postalCode;
    }

    public void setPostalCode(final String postalCode)
    {
        this.postalCode = postalCode;
    }

    public String getSalutation()
    {
        return salutation;
    }

    public void setSalutation(final String salutation)
    {
        this.salutation = salutation;
    }

    public String getState()
    {
        return state;
    }

    public void setState(final String state)
    {
        this.state = state;
    }

    public int getZipId()
    {
        return zipId;
    }

    /**
     * zipId is stored without range checks, so 0 or a negative value is kept.
     */
    public void setZipId(final int zipId)
    {
        this.zipId = zipId;
    }
}
