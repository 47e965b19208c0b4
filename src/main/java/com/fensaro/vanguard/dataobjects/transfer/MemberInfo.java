package com.fensaro.vanguard.dataobjects.transfer;

import java.util.ArrayList;

/**
 * This class is for setting and getting the user values
 *
 */
public class MemberInfo
{
    private String userName;
    private String memberId;
    private String siteId;
    private String siteName;
    private String name;
    private String address;
    private String phone;
    private String email;
    /**
     * Separate from email; the two are set independently and are not synchronised.
     */
    private String emailAdress;
    /**
     * Name of the Member Status type. eg. Active, Cancelled, Loan Hold, PIF,
     * Frozen, Payment Hold, Terminated etc.
     */
    private String statusDescription;

    /**
     * Code to identify Member OnlineStatus type eg. OSPS: postSale, OSUA: Active,
     * OSNU : NewUser
     */
    private String onlineStatusType;

    public String getOnlineStatusType()
    {
        return onlineStatusType;
    }

    public void setOnlineStatusType(final String onlineStatusType)
    {
        this.onlineStatusType = onlineStatusType;
    }

    /**
     * <code>NO_PARENT</code> is a constant representing the value of the Action Center List ID when the Info has no
     * direct parent.
     */
    public static final String NO_PARENT = "-1";

    /**
     * Parent Info ID.
     */
    private String parentId;

    public String getParentId()
    {
        return parentId;
    }

    public void setParentId(final String parentId)
    {
        this.parentId = parentId;
    }

    private String latitude;
    private String longitude;
    private String memberToken;
    private boolean isPOSCharge;
    private String scanCode;
    private boolean isSub;
    private String memberNumber;
    private String errorMessage;
    private boolean isGuest;
    private OlsSettings olsSettings;
    /**
     * Member type id; the name's lower-case 'm' leads to the getter and setter names getmTypeId
     * and setmTypeId.
     */
    private String mTypeId;

    /**
     * The lists start empty rather than null, but the setters store any reference given, including
     * null, so after a set call a getter may return null.
     */
    private ArrayList<OlsSettingsValuePair> olSSettingspair = new ArrayList<OlsSettingsValuePair>();
    private ArrayList<MemberMessageModel> memberMessageModel = new ArrayList<MemberMessageModel>();
    private ArrayList<ContractsListInfo> contractsList = new ArrayList<ContractsListInfo>();
    private ArrayList<AdditionalSiteInfo> siteInfoList = new ArrayList<AdditionalSiteInfo>();

    /**
     * Get the list of Additional Site info ,on which user is associated.
     *
     * @return the siteInfoList
     */
    public ArrayList<AdditionalSiteInfo> getSiteInfoList()
    {
        return siteInfoList;
    }

    /**
     * Set the AdditionalSiteInfo list..
     *
     * @param siteInfoList
     *            the siteInfoList to set
     */
    public void setSiteInfoList(final ArrayList<AdditionalSiteInfo> siteInfoList)
    {
        this.siteInfoList = siteInfoList;
    }

    /**
     * Gets the member type id
     *
     * @return the mTypeId
     */
    public String getmTypeId()
    {
        return mTypeId;
    }

    /**
     * Sets the member type id
     *
     * @param mTypeId
     *            the mTypeId to set
     */
    public void setmTypeId(final String mTypeId)
    {
        this.mTypeId = mTypeId;
    }

    /**
     * Gets the guest status
     *
     * @return
     */
    public boolean isGuest()
    {
        return isGuest;
    }

    /**
     * Sets the guest status
     *
     * @param isGuest
     *            the isGuest to set
     */
    public void setGuest(final boolean isGuest)
    {
        this.isGuest = isGuest;
    }

    /**
     * Gets the error message
     *
     * @return
     */
    public String getErrorMessage()
    {
        return errorMessage;
    }

    /**
     * sets the error message
     *
     * @param errorMessage
     *            the errorMessage to set
     */
    public void setErrorMessage(final String errorMessage)
    {
        this.errorMessage = errorMessage;
    }

    /**
     * Gets the site id
     *
     * @return
     */
    public String getSiteId()
    {
        return siteId;
    }

    /**
     * sets the site id
     *
     * @param siteId
     *            the siteId to set
     */
    public void setSiteId(final String siteId)
    {
        this.siteId = siteId;
    }

    /**
     * Gets the member number
     *
     * @return the memberNumber
     */
    public String getMemberNumber()
    {
        return memberNumber;
    }

    /**
     * Sets the member number
     *
     * @param memberNumber
     *            the memberNumber to set
     */
    public void setMemberNumber(final String memberNumber)
    {
        this.memberNumber = memberNumber;
    }

    /**
     * Gets the site name
     *
     * @return
     */
    public String getSiteName()
    {
        return siteName;
    }

    /**
     * Sets the site name
     *
     * @param siteName
     */
    public void setSiteName(final String siteName)
    {
        this.siteName = siteName;
    }

    /**
     * Gets the name
     *
     * @return
     */
    public String getName()
    {
        return name;
    }

    /**
     * Sets the name
     *
     * @param name
     */
    public void setName(final String name)
    {
        this.name = name;
    }

    /**
     * Gets the scan code
     *
     * @return scanCode
     */
    public String getScanCode()
    {
        return scanCode;
    }

    /**
     * Sets the scan code
     *
     * @param scanCode
     */
    public void setScanCode(final String scanCode)
    {
        this.scanCode = scanCode;
    }

    /**
     * Gets the member id
     *
     * @return memberId
     */
    public String getMemberId()
    {
        return memberId;
    }

    /**
     * Sets the member id
     *
     * @param memberId
     */
    public void setMemberId(final String memberId)
    {
        this.memberId = memberId;
    }

    /**
     * gets the OLS settings
     *
     * @return the olsSettings
     */
    public OlsSettings getOlsSettings()
    {
        return olsSettings;
    }

    /**
     * sets the OLS settings
     *
     * @param olsSettings
     *            the olsSettings to set
     */
    public void setOlsSettings(final OlsSettings olsSettings)
    {
        this.olsSettings = olsSettings;
    }

    /**
     * gets the member token
     *
     * @return the memberToken
     */
    public String getMemberToken()
    {
        return memberToken;
    }

    /**
     * sets the member token
     *
     * @param memberToken
     *            the memberToken to set
     */
    public void setMemberToken(final String memberToken)
    {
        this.memberToken = memberToken;
    }

    /**
     * gets the OLSSettings pair
     *
     * @return the olSSettingspair
     */
    public ArrayList<OlsSettingsValuePair> getOlSSettingspair()
    {
        return olSSettingspair;
    }

    /**
     * sets the OLS settings pair
     *
     * @param olSSettingspair
     *            the olSSettingspair to set
     */
    public void setOlSSettingspair(final ArrayList<OlsSettingsValuePair> olSSettingspair)
    {
        this.olSSettingspair = olSSettingspair;
    }

    /**
     * Gets the address
     *
     * @return address
     */
    public String getAddress()
    {
        return address;
    }

    /**
     * Sets the address
     *
     * @param address
     */
    public void setAddress(final String address)
    {
        this.address = address;
    }

    /**
     * Gets the phone
     *
     * @return
     */
    public String getPhone()
    {
        return phone;
    }

    /**
     * Sets the phone
     *
     * @param phone
     */
    public void setPhone(final String phone)
    {
        this.phone = phone;
    }

    /**
     * Gets the latitude
     *
     * @return latitude
     */
    public String getLatitude()
    {
        return latitude;
    }

    /**
     * sets the latitude
     *
     * @param latitude
     */
    public void setLatitude(final String latitude)
    {
        this.latitude = latitude;
    }

    /**
     * Gets the longitude
     *
     * @return longitude
     */
    public String getLongitude()
    {
        return longitude;
    }

    /**
     * Sets the longitude
     *
     * @param longitude
     */
    public void setLongitude(final String longitude)
    {
        this.longitude = longitude;
    }

    /**
     * Gets the email
     *
     * @return
     */
    public String getEmail()
    {
        return email;
    }

    /**
     * Sets the email
     *
     * @param email
     */
    public void setEmail(final String email)
    {
        this.email = email;
    }

    /**
     * Gets the status of point of sale
     *
     * @return the isPOSCharge
     */
    public boolean isPOSCharge()
    {
        return isPOSCharge;
    }

    /**
     * Sets the status of point of sale
     *
     * @param isPOSCharge
     *            the isPOSCharge to set
     */
    public void setPOSCharge(final boolean isPOSCharge)
    {
        this.isPOSCharge = isPOSCharge;
    }

    /**
     * Gets the StatusDescription
     *
     * @return statusDescription
     */
    public String getStatusDescription()
    {
        return statusDescription;
    }

    /**
     * Sets the StatusDescription
     *
     * @param statusDescription
     */
    public void setStatusDescription(final String statusDescription)
    {
        this.statusDescription = statusDescription;
    }

    /**
     * gets the Email address
     *
     * @return the emailAdress
     */
    public String getEmailAdress()
    {
        return emailAdress;
    }

    /**
     * sets the Email address
     *
     * @param emailAdress
     *            the emailAdress to set
     */
    public void setEmailAdress(final String emailAdress)
    {
        this.emailAdress = emailAdress;
    }

    /**
     * Gets the list of contracts
     *
     * @return the contractsList
     */
    public ArrayList<ContractsListInfo> getContractsList()
    {
        return contractsList;
    }

    /**
     * Sets the list of contracts
     *
     * @param contractsList
     *            the contractsList to set
     */
    public void setContractsList(final ArrayList<ContractsListInfo> contractsList)
    {
        this.contractsList = contractsList;
    }

    /**
     * Gets the member message
     *
     * @return the memberMessageModel
     */
    public ArrayList<MemberMessageModel> getMemberMessageModel()
    {
        return memberMessageModel;
    }

    /**
     * sets the member message
     *
     * @param memberMessageModel
     *            the memberMessageModel to set
     */
    public void setMemberMessageModel(final ArrayList<MemberMessageModel> memberMessageModel)
    {
        this.memberMessageModel = memberMessageModel;
    }

    /**
     * Gets the status of the sub user
     *
     * @return the isSub
     */
    public boolean isSub()
    {
        return isSub;
    }

    /**
     * sets the status of the sub user
     *
     * @param isSub
     *            the isSub to set
     */
    public void setSub(final boolean isSub)
    {
        this.isSub = isSub;
    }

    /**
     * Gets the user name
     *
     * @return the userName
     */
    public String getUserName()
    {
        return userName;
    }

    /**
     * Sets the user name
     *
     * @param userName
     *            the userName to set
     */
    public void setUserName(final String userName)
    {
        this.userName = userName;
    }
}
