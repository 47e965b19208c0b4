/*
 * Holds one user defined field: its id, label, required flag, error message, and a list of
 * UdfValue choices kept by reference.
 */
package com.fensaro.vanguard.dataobjects.transfer;

import java.util.ArrayList;

/**
 * A user defined field asked when enrolling in a program (GetProgramUdfList), with its choices.
 */
public class UdfList
{
    private String errorMessage;
    private String udfId;
    /**
     * Holds false until setUdfRequired(true) is called.
     */
    private boolean udfRequired;
    /**
     * Null until setUdfValues runs. After that, getUdfValues returns the very list that was passed
     * in, so edits made to that list show here.
     */
    private ArrayList<UdfValue> udfValues;
    private String udflabel;

    public void setErrorMessage(final String errorMessage)
    {
        this.errorMessage = errorMessage;
    }

    public String getUdfId()
    {
        return udfId;
    }

    public void setUdfId(final String udfId)
    {
        this.udfId = udfId;
    }

    public void setUdfRequired(final boolean udfRequired)
    {
        this.udfRequired = udfRequired;
    }

    public ArrayList<UdfValue> getUdfValues()
    {
        return udfValues;
    }

    public void setUdfValues(final ArrayList<UdfValue> udfValues)
    {
        this.udfValues = udfValues;
    }

    public void setUdflabel(final String udflabel)
    {
        this.udflabel = udflabel;
    }
}
