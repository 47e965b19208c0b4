/*
 * getString returns courseName unchanged, so it returns null until setCourseName runs. courseGuid
 * and courseId are separate fields that getString does not use; courseId and errorMessage have
 * setters only.
 */
package com.fensaro.vanguard.dataobjects.transfer;

import com.fensaro.vanguard.ui.adapter.ISearchClassAdapter;

/**
 * A program course of the program search (PR_GetCourseList, CourseListParser).
 */
public class CourseList implements ISearchClassAdapter
{
    /**
     * courseDesc is stored as given and is not used by getString.
     */
    private String courseDesc;
    private String courseGuid;
    private String courseId;
    private String courseName;
    /**
     * errorMessage can be set but has no getter here.
     */
    private String errorMessage;

    public String getCourseDesc()
    {
        return courseDesc;
    }

    public void setCourseDesc(final String courseDesc)
    {
        this.courseDesc = courseDesc;
    }

    public String getCourseGuid()
    {
        return courseGuid;
    }

    public void setCourseGuid(final String courseGuid)
    {
        this.courseGuid = courseGuid;
    }

    public void setCourseId(final String courseId)
    {
        this.courseId = courseId;
    }

    public String getCourseName()
    {
        return courseName;
    }

    public void setCourseName(final String courseName)
    {
        this.courseName = courseName;
    }

    public void setErrorMessage(final String errorMessage)
    {
        this.errorMessage = errorMessage;
    }

    /**
     * Returns the courseName as the display string.
     */
    @Override
    public String getString()
    {
        return courseName;
    }
}
