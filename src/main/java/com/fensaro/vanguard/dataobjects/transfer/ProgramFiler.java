/*
 * Holds one instructor entry of the program search filter as five Strings and lets lists typed as
 * ISearchClassAdapter show it through getString, with no logic beyond plain field access.
 */
package com.fensaro.vanguard.dataobjects.transfer;

import com.fensaro.vanguard.ui.adapter.ISearchClassAdapter;

/**
 * A program instructor of the program search filter (PR_GetCourseInstructors, ProgramFilterParser).
 */
public class ProgramFiler implements ISearchClassAdapter
{
    private String bioUrl;
    /**
     * employeeGuid and employeeId are separate Strings, and no link between them is enforced.
     */
    private String employeeGuid;
    private String employeeId;
    private String employeeName;
    private String errorMessage;

    public void setBioUrl(final String bioUrl)
    {
        this.bioUrl = bioUrl;
    }

    public String getEmployeeGuid()
    {
        return employeeGuid;
    }

    public void setEmployeeGuid(final String employeeGuid)
    {
        this.employeeGuid = employeeGuid;
    }

    public void setEmployeeId(final String employeeId)
    {
        this.employeeId = employeeId;
    }

    public String getEmployeeName()
    {
        return employeeName;
    }

    public void setEmployeeName(final String employeeName)
    {
        this.employeeName = employeeName;
    }

    public void setErrorMessage(final String errorMessage)
    {
        this.errorMessage = errorMessage;
    }

    /**
     * Returns the employeeName as the display string.
     */
    @Override
    public String getString()
    {
        // Yields null if employeeName was never set, and an entry carrying an error message still
        // returns its name.
        return employeeName;
    }
}
