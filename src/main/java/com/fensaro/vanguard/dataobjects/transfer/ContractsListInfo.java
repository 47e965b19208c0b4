/*
 * Six values for one contract entry; addendumId is an int that starts at 0, and the strings start
 * null. Getters exist only for addendumType, contractGuid and dateChanged.
 */
package com.fensaro.vanguard.dataobjects.transfer;

/**
 * One contract or addendum of the member (Member_GetAddendumList, ContractsListParser).
 */
public class ContractsListInfo
{
    /**
     * Primitive int, so it reads 0 until set.
     */
    private int addendumId;
    private String addendumType;
    /**
     * bytes is held as a String, not a byte array, and is stored exactly as given.
     */
    private String bytes;
    private String contractGuid;
    /**
     * dateChanged is text and is not parsed here.
     */
    private String dateChanged;
    /**
     * format is a plain string with no allowed values checked.
     */
    private String format;

    public void setAddendumId(final int addendumId)
    {
        this.addendumId = addendumId;
    }

    public String getAddendumType()
    {
        return addendumType;
    }

    public void setAddendumType(final String addendumType)
    {
        this.addendumType = addendumType;
    }

    public void setBytes(final String bytes)
    {
        this.bytes = bytes;
    }

    public String getContractGuid()
    {
        return contractGuid;
    }

    public void setContractGuid(final String contractGuid)
    {
        this.contractGuid = contractGuid;
    }

    public String getDateChanged()
    {
        return dateChanged;
    }

    public void setDateChanged(final String dateChanged)
    {
        this.dateChanged = dateChanged;
    }

    public void setFormat(final String format)
    {
        this.format = format;
    }
}
