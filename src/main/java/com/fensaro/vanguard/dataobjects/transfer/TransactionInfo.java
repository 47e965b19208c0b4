/*
 * Holds one row of the transaction history: amounts, description, invoice and member numbers, post
 * and transaction dates, site name and number, transaction id, and the member's first and last
 * names. Amounts and dates are strings, while the site number and transaction id are ints. Each
 * setter stores its value unchanged for the matching getter.
 */
package com.fensaro.vanguard.dataobjects.transfer;

/**
 * A transaction of the member's transaction history (Member_GetRPartyMemberTransactionInfoListByDate).
 */
public class TransactionInfo
{
    /**
     * amount, amountBalance and amountPaid are stored independently as text. Nothing here computes
     * the balance from the other two, so a total across rows needs each value parsed.
     */
    private String amount;
    private String amountBalance;
    private String amountPaid;
    private String description;
    private String invoiceNumber;
    private String memberNumber;
    /**
     * postDate and transactionDate are separate date strings, each with its own accessors.
     */
    private String postDate;
    private String siteName;
    /**
     * siteNumber and transactionId are ints and read as 0 until set, so a row whose setter was not
     * called cannot be told apart from one whose id is 0.
     */
    private int siteNumber;
    private String transactionDate;
    private int transactionId;
    /**
     * fName and lName have accessors named getfName/setfName and getlName/setlName, with the
     * lower-case letter kept after get and set.
     */
    private String fName;
    private String lName;
    /**
     * Never set by the parser, so it stays null.
     */
    private String errorMessage;

    public String getAmount()
    {
        return amount;
    }

    public void setAmount(final String amount)
    {
        this.amount = amount;
    }

    public String getAmountBalance()
    {
        return amountBalance;
    }

    public void setAmountBalance(final String amountBalance)
    {
        this.amountBalance = amountBalance;
    }

    public String getAmountPaid()
    {
        return amountPaid;
    }

    public void setAmountPaid(final String amountPaid)
    {
        this.amountPaid = amountPaid;
    }

    public String getDescription()
    {
        return description;
    }

    public void setDescription(final String description)
    {
        this.description = description;
    }

    public String getInvoiceNumber()
    {
        return invoiceNumber;
    }

    public void setInvoiceNumber(final String invoiceNumber)
    {
        this.invoiceNumber = invoiceNumber;
    }

    public String getMemberNumber()
    {
        return memberNumber;
    }

    public void setMemberNumber(final String memberNumber)
    {
        this.memberNumber = memberNumber;
    }

    public String getPostDate()
    {
        return postDate;
    }

    public void setPostDate(final String postDate)
    {
        this.postDate = postDate;
    }

    public String getSiteName()
    {
        return siteName;
    }

    public void setSiteName(final String siteName)
    {
        this.siteName = siteName;
    }

    public int getSiteNumber()
    {
        return siteNumber;
    }

    public void setSiteNumber(final int siteNumber)
    {
        this.siteNumber = siteNumber;
    }

    public String getTransactionDate()
    {
        return transactionDate;
    }

    public void setTransactionDate(final String transactionDate)
    {
        this.transactionDate = transactionDate;
    }

    public int getTransactionId()
    {
        return transactionId;
    }

    public void setTransactionId(final int transactionId)
    {
        this.transactionId = transactionId;
    }

    public String getfName()
    {
        return fName;
    }

    public void setfName(final String fName)
    {
        this.fName = fName;
    }

    public String getlName()
    {
        return lName;
    }

    public void setlName(final String lName)
    {
        this.lName = lName;
    }

    public String getErrorMessage()
    {
        return errorMessage;
    }
}
