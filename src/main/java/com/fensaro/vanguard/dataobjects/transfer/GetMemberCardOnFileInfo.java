/*
 * Records which source table and reference id point at a member's stored card, plus an error text.
 * All three are set through setters, but only sourceTable can be read back, and each starts null.
 */
package com.fensaro.vanguard.dataobjects.transfer;

/**
 * Where the member's card on file is kept (GetMemberCardOnFileInfo).
 */
public class GetMemberCardOnFileInfo
{
    private String errorMsg;
    private String refrenceId;
    private String sourceTable;

    public void setErrorMsg(final String errorMsg)
    {
        this.errorMsg = errorMsg;
    }

    public void setRefrenceId(final String refrenceId)
    {
        this.refrenceId = refrenceId;
    }

    public String getSourceTable()
    {
        return sourceTable;
    }

    public void setSourceTable(final String sourceTable)
    {
        this.sourceTable = sourceTable;
    }
}
