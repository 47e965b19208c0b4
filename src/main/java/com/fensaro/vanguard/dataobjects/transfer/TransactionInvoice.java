/*
 * Holds one invoice: its amounts, number, dates, names, site and station, plus three lists of
 * InvoiceItem, InvoicePayment and InvoiceTax lines. The setters store whatever list reference they
 * receive, and the getters return that same reference. A caller that adds to a returned list
 * therefore changes this invoice's contents. Each list is null until its setter is called, unlike
 * the child list of StatementListInfo, which starts empty.
 */
package com.fensaro.vanguard.dataobjects.transfer;

import java.util.List;

/**
 * The invoice of a transaction with its item, payment and tax lines (GetArTransactionById).
 */
public class TransactionInvoice
{
    /**
     * amount, amountBalance and amountPaid are text held separately. Nothing here checks that the
     * balance equals amount minus amountPaid; for example, "100.00", "40.00" and "60.00" are
     * stored exactly as given.
     */
    private String amount;
    private String amountBalance;
    private String amountPaid;
    private String employeeName;
    /**
     * errorMessage is one more string with its own getter and setter; nothing here ties it to
     * whether the other fields were filled.
     */
    private String errorMessage;
    /**
     * Null until setInvoiceItemList runs, so iterating it with a for-each loop before then throws
     * NullPointerException.
     */
    private List<InvoiceItem> invoiceItemList;
    private String invoiceNumber;
    /**
     * invoicePaymentList and invoiceTaxList follow the same rule: each is null until set, and is
     * shared by reference once set.
     */
    private List<InvoicePayment> invoicePaymentList;
    private List<InvoiceTax> invoiceTaxList;
    private String memberName;
    private String operatorDescription;
    private String postDate;
    private String saleOrigin;
    private String siteName;
    private String stationName;
    private String transactionDate;
    /**
     * transactionId is an int, so it holds 0 until setTransactionId is called.
     */
    private int transactionId;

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

    public String getEmployeeName()
    {
        return employeeName;
    }

    public void setEmployeeName(final String employeeName)
    {
        this.employeeName = employeeName;
    }

    public String getErrorMessage()
    {
        return errorMessage;
    }

    public void setErrorMessage(final String errorMessage)
    {
        this.errorMessage = errorMessage;
    }

    public List<InvoiceItem> getInvoiceItemList()
    {
        return invoiceItemList;
    }

    public void setInvoiceItemList(final List<InvoiceItem> invoiceItemList)
    {
        this.invoiceItemList = invoiceItemList;
    }

    public String getInvoiceNumber()
    {
        return invoiceNumber;
    }

    public void setInvoiceNumber(final String invoiceNumber)
    {
        this.invoiceNumber = invoiceNumber;
    }

    public List<InvoicePayment> getInvoicePaymentList()
    {
        return invoicePaymentList;
    }

    public void setInvoicePaymentList(final List<InvoicePayment> invoicePaymentList)
    {
        this.invoicePaymentList = invoicePaymentList;
    }

    public List<InvoiceTax> getInvoiceTaxList()
    {
        return invoiceTaxList;
    }

    public void setInvoiceTaxList(final List<InvoiceTax> invoiceTaxList)
    {
        this.invoiceTaxList = invoiceTaxList;
    }

    public String getMemberName()
    {
        return memberName;
    }

    public void setMemberName(final String memberName)
    {
        this.memberName = memberName;
    }

    public String getOperatorDescription()
    {
        return operatorDescription;
    }

    public void setOperatorDescription(final String operatorDescription)
    {
        this.operatorDescription = operatorDescription;
    }

    public String getPostDate()
    {
        return postDate;
    }

    public void setPostDate(final String postDate)
    {
        this.postDate = postDate;
    }

    public String getSaleOrigin()
    {
        return saleOrigin;
    }

    public void setSaleOrigin(final String saleOrigin)
    {
        this.saleOrigin = saleOrigin;
    }

    public void setSiteName(final String siteName)
    {
        this.siteName = siteName;
    }

    public String getStationName()
    {
        return stationName;
    }

    public void setStationName(final String stationName)
    {
        this.stationName = stationName;
    }

    public void setTransactionDate(final String transactionDate)
    {
        this.transactionDate = transactionDate;
    }

    public void setTransactionId(final int transactionId)
    {
        this.transactionId = transactionId;
    }
}
