/*
 * Holds program-search selections in one shared instance: a program category, a course, minimum
 * and maximum ages, a ProgramFiler instructor, a site, and Integer-to-Boolean check maps for
 * locations, courses, instructors and categories. Values are written through setters and read back
 * through getInstance, and they persist until overwritten. setNullValues clears only the site and
 * the category.
 */
package com.fensaro.vanguard.data;

import com.fensaro.vanguard.dataobjects.transfer.BuddyList;
import com.fensaro.vanguard.dataobjects.transfer.CourseList;
import com.fensaro.vanguard.dataobjects.transfer.GroupExerciseMember;
import com.fensaro.vanguard.dataobjects.transfer.ProgramCategory;
import com.fensaro.vanguard.dataobjects.transfer.ProgramFiler;
import com.fensaro.vanguard.dataobjects.transfer.ProgramList;
import com.fensaro.vanguard.dataobjects.transfer.SiteList;
import com.fensaro.vanguard.framework.Util;

import java.util.ArrayList;
import java.util.HashMap;

public class SearchProgramsModelItems {

    private static SearchProgramsModelItems instance;
    private ProgramCategory category;
    private CourseList course;
    /**
     * Declared as Number, so any numeric subclass may be stored. Both ages stay null until set,
     * and setNullValues leaves them unchanged.
     */
    private Number minAge;
    private Number maxAge;
    private ProgramFiler instructor;
    /**
     * Set through setLocation, which is also what setNullValues calls to clear it.
     */
    private SiteList programSiteId;
    /**
     * Check maps are stored and returned by reference, so changes made by any holder are seen by
     * all. Each map is null until its setter runs and survives setNullValues.
     */
    private HashMap<Integer, Boolean> programsLocationChecked;
    private HashMap<Integer, Boolean> coursesCheck;
    private HashMap<Integer, Boolean> programsInstructorCheck;
    private HashMap<Integer, Boolean> categoryCheck;
    private HashMap<Integer, Boolean> moduleCheck;
    private String selectedCategory;
    /**
     * Starts as an empty list rather than null.
     */
    private ArrayList<Util.Modules> categories = new ArrayList<Util.Modules>();

    public static final String ALL_CONSTANT = "00000000-0000-0000-0000-000000000000";

    private String catGuid;
    private ProgramList programList;
    private BuddyList buddyList;
    private GroupExerciseMember participantMemberList;
    private boolean relatedAccountSwitch;

    /**
     * Clears the site through setLocation and clears the category. The course, the ages, the
     * instructor and every check map keep their values.
     */
    public static void setNullValues(){
        getInstance().setLocation(null);

        getInstance().setCategory(null);
    }

    private SearchProgramsModelItems() {
    }

    /**
     * Builds the object on the first call and returns that same object afterward. Unlike some
     * sibling holders, this class offers no setter to replace it.
     */
    public static SearchProgramsModelItems getInstance() {
        if (instance != null) {
            return instance;
        }

        instance = new SearchProgramsModelItems();
        return instance;
    }

    public void setCategory(ProgramCategory category) {
        this.category = category;
    }

    public void setCourse(CourseList course) {
        this.course = course;
    }

    public ProgramCategory getCategory() {
        return category;
    }

    public CourseList getCourse() {
        return course;
    }

    public Number getMinAge() {
        return minAge;
    }

    public Number getMaxAge() {
        return maxAge;
    }

    public void setMinAge(Number minAge) {
        this.minAge = minAge;
    }

    public void setMaxAge(Number maxAge) {
        this.maxAge = maxAge;
    }

    public void setInstructor(ProgramFiler instructor) {
        this.instructor = instructor;
    }

    public ProgramFiler getInstructor() {
        return instructor;
    }

    public void setLocation(SiteList programSiteId) {
        this.programSiteId = programSiteId;
    }

    public void setProgramsLocationChecked(HashMap<Integer, Boolean> programsLocationChecked) {
        this.programsLocationChecked = programsLocationChecked;
    }

    public void setCategoryCheck(HashMap<Integer, Boolean> categoryCheck) {
        this.categoryCheck = categoryCheck;
    }

    public void setCoursesCheck(HashMap<Integer, Boolean> coursesCheck) {
        this.coursesCheck = coursesCheck;
    }

    public void setProgramsInstructorCheck(HashMap<Integer, Boolean> programsInstructorCheck) {
        this.programsInstructorCheck = programsInstructorCheck;
    }

    public HashMap<Integer, Boolean> getProgramsLocationChecked() {
        return programsLocationChecked;
    }

    public HashMap<Integer, Boolean> getCategoryCheck() {
        return categoryCheck;
    }

    public HashMap<Integer, Boolean> getCoursesCheck() {
        return coursesCheck;
    }

    public HashMap<Integer, Boolean> getProgramsInstructorCheck() {
        return programsInstructorCheck;
    }

}
