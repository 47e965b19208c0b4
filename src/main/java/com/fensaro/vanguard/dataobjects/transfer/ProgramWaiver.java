/*
 * Holds one parsed answer as three independent values: the waiver text, a flag for whether it is
 * shown online, and an error message. Each getter returns exactly what its setter last stored.
 */
package com.fensaro.vanguard.dataobjects.transfer;

/**
 * The waiver of a program course and whether it is shown online (GetCourseSetupDetail).
 */
public class ProgramWaiver
{
    private String errorMessage;
    private String programWaiver;
    /**
     * Defaults to false until setShowOnline is called, so an object whose setter has not run
     * reports the waiver as not shown online.
     */
    private boolean showOnline;

    public String getErrorMessage()
    {
        return errorMessage;
    }

    public void setErrorMessage(final String errorMessage)
    {
        this.errorMessage = errorMessage;
    }

    public String getProgramWaiver()
    {
        return programWaiver;
    }

    public void setProgramWaiver(final String programWaiver)
    {
        this.programWaiver = programWaiver;
    }

    public boolean isShowOnline()
    {
        return showOnline;
    }

    public void setShowOnline(final boolean showOnline)
    {
        this.showOnline = showOnline;
    }
}
