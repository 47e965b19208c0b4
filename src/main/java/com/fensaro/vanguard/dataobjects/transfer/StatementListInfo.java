package com.fensaro.vanguard.dataobjects.transfer;

import java.util.ArrayList;

/**
 * A statement year (with its statements as child items) or one statement of that year
 * (Member_GetMemberStatementInfoList).
 */
public class StatementListInfo
{
    /**
     * Starts empty, so a year whose statements are not loaded yet has no children.
     */
    private ArrayList<StatementListInfo> childItems = new ArrayList<StatementListInfo>();
    private String statementDate;
    /**
     * Defaults to 0 when never set.
     */
    private int statementId;
    private String statementYear;

    /**
     * Returns the live list, so adding to it changes this item's children.
     */
    public ArrayList<StatementListInfo> getChildItems()
    {
        return childItems;
    }

    /**
     * Replaces the list itself, not its contents. Passing null makes getChildItems return null
     * instead of the empty default.
     */
    public void setChildItems(final ArrayList<StatementListInfo> childItems)
    {
        this.childItems = childItems;
    }

    public String getStatementDate()
    {
        return statementDate;
    }

    public void setStatementDate(final String statementDate)
    {
        this.statementDate = statementDate;
    }

    public int getStatementId()
    {
        return statementId;
    }

    public void setStatementId(final int statementId)
    {
        this.statementId = statementId;
    }

    public String getStatementYear()
    {
        return statementYear;
    }

    public void setStatementYear(final String statementYear)
    {
        this.statementYear = statementYear;
    }
}
