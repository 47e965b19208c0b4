/*
 * Holds the current class-search selections in one shared instance: category, service, instructor
 * and site objects, date and time strings, and Integer-to-Boolean check maps for categories,
 * locations, classes and instructors, plus separate program location and instructor maps. Callers
 * write selections through setters and read them back through getInstance, so state persists
 * across callers until it is overwritten or reset. setNullValues clears the main search
 * selections. It leaves the last-selected strings, date detail, class type, start and end times,
 * program site, program status and program maps as they were. setInstance lets the shared object
 * be replaced.
 */
package com.fensaro.vanguard.data;

import com.fensaro.vanguard.dataobjects.transfer.Category;
import com.fensaro.vanguard.dataobjects.transfer.Instructors;
import com.fensaro.vanguard.dataobjects.transfer.Services;
import com.fensaro.vanguard.dataobjects.transfer.SiteList;

import java.util.HashMap;

public final class SearchClassesModelItems {

    private static SearchClassesModelItems instance;
    private Category category;
    private Services service;
    private Instructors instructor;
    private SiteList siteId;
    private String date;
    private String time;
    private String dateDetail;
    /**
     * These three strings outlive setNullValues, so they still hold the previous choice after the
     * main selections are cleared.
     */
    private String lastSelectedCategory;
    private String lastSelectedSiteId;
    private String lastSelectedService;
    private String classType;
    private String startTime;
    private String endTime;
    /**
     * A site kept apart from siteId; setNullValues clears siteId but not this one.
     */
    private SiteList programSiteId;

    /**
     * Defaults to false and is not reset by setNullValues.
     */
    private boolean programStatus;

    /**
     * Each check map is stored by reference, so the map passed to a setter and the one returned by
     * its getter are the same object. Each map is null until it is set.
     */
    private HashMap<Integer, Boolean> categoryCheck;
    private HashMap<Integer, Boolean> locationChecked;
    private HashMap<Integer, Boolean> classesCheck;
    private HashMap<Integer, Boolean> instructorCheck;
    /**
     * None of these five constants is read within this class.
     */
    public static final String ALL_INSTRUCTORS = "All Instructor";
    public static final String ALL_CATEGORIES = "All Categories";
    public static final String ALL_CLASSES = "All Classes";
    public static final String ALL_CLASSES_CONSTANT = "00000000-0000-0000-0000-000000000000";
    public static final String INSTRUCTORS_CONSTANT = "0";
    //these hash used for programs

    private HashMap<Integer, Boolean> programsLocationChecked;
    /**
     * Kept apart from locationChecked and instructorCheck, so setNullValues clears neither this
     * map nor programsLocationChecked.
     */
    private HashMap<Integer, Boolean> programsInstructorCheck;

    public HashMap<Integer, Boolean> getProgramsInstructorCheck() {
        return programsInstructorCheck;
    }

    public void setProgramsInstructorCheck(HashMap<Integer, Boolean> programsInstructorCheck) {
        this.programsInstructorCheck = programsInstructorCheck;
    }

    public HashMap<Integer, Boolean> getProgramsLocationChecked() {
        return programsLocationChecked;
    }

    public void setProgramsLocationChecked(HashMap<Integer, Boolean> programsLocationChecked) {
        this.programsLocationChecked = programsLocationChecked;
    }

    /**
     * Resets ten fields to null through the instance setters: category, service, site, instructor,
     * date, time, and the four check maps for instructors, classes, categories and locations. It
     * goes through getInstance, so calling it before any other access first creates the instance.
     */
    public static void setNullValues(){
        getInstance().setCategory(null);
        getInstance().setService(null);
        getInstance().setSiteId(null);
        getInstance().setInstructor(null);
        getInstance().setDate(null);
        getInstance().setTime(null);
        getInstance().setInstructorCheck(null);
        getInstance().setClassesCheck(null);
        getInstance().setCategoryCheck(null);
        getInstance().setLocationChecked(null);
    }

    private SearchClassesModelItems() {
    }

    /**
     * Creates the object on the first call, or after setInstance(null), and returns that same
     * object on later calls.
     */
    public static SearchClassesModelItems getInstance() {
        if (instance != null) {
            return instance;
        }

        instance = new SearchClassesModelItems();
        return instance;
    }

    public Category getCategory() {
        return category;
    }

    public void setCategory(Category category) {
        this.category = category;
    }

    public Services getService() {
        return service;
    }

    public void setService(Services service) {
        this.service = service;
    }

    public Instructors getInstructor() {
        return instructor;
    }

    public void setInstructor(Instructors instructor) {
        this.instructor = instructor;
    }

    /**
     * Replaces the shared object. Passing null makes the next getInstance call build a fresh one
     * with every field at its default, while code that already holds the old object keeps using
     * it.
     */
    public static void setInstance(SearchClassesModelItems instance) {
        SearchClassesModelItems.instance = instance;
    }

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public SiteList getSiteId() {
        return siteId;
    }

    public void setSiteId(SiteList siteId) {
        this.siteId = siteId;
    }

    public HashMap<Integer, Boolean> getCategoryCheck() {
        return categoryCheck;
    }

    public void setCategoryCheck(HashMap<Integer, Boolean> categoryCheck) {
        this.categoryCheck = categoryCheck;
    }

    public HashMap<Integer, Boolean> getLocationChecked() {
        return locationChecked;
    }

    public void setLocationChecked(HashMap<Integer, Boolean> locationChecked) {
        this.locationChecked = locationChecked;
    }

    public HashMap<Integer, Boolean> getClassesCheck() {
        return classesCheck;
    }

    public void setClassesCheck(HashMap<Integer, Boolean> classesCheck) {
        this.classesCheck = classesCheck;
    }

    public HashMap<Integer, Boolean> getInstructorCheck() {
        return instructorCheck;
    }

    public void setInstructorCheck(HashMap<Integer, Boolean> instructorCheck) {
        this.instructorCheck = instructorCheck;
    }

    public String getLastSelectedSiteId() {
        return lastSelectedSiteId;
    }

    public void setLastSelectedSiteId(String lastSelectedSiteId) {
        this.lastSelectedSiteId = lastSelectedSiteId;
    }

    public String getLastSelectedCategory() {
        return lastSelectedCategory;
    }

    public void setLastSelectedCategory(String lastSelectedCategory) {
        this.lastSelectedCategory = lastSelectedCategory;
    }

    public String getLastSelectedService() {
        return lastSelectedService;
    }

    public void setLastSelectedService(String lastSelectedService) {
        this.lastSelectedService = lastSelectedService;
    }

    public String getDateDetail() {
        return dateDetail;
    }

    public void setDateDetail(String dateDetail) {
        this.dateDetail = dateDetail;
    }

    public String getClassType() {
        return classType;
    }

    public void setClassType(String classType) {
        this.classType = classType;
    }

    public String getStartTime() {
        return startTime;
    }

    public void setStartTime(String startTime) {
        this.startTime = startTime;
    }

    public String getEndTime() {
        return endTime;
    }

    public void setEndTime(String endTime) {
        this.endTime = endTime;
    }

    public SiteList getProgramSiteId() {
        return programSiteId;
    }

    public void setProgramSiteId(SiteList programSiteId) {
        this.programSiteId = programSiteId;
    }

    public boolean isProgramStatus() {
        return programStatus;
    }

    public void setProgramStatus(boolean programStatus) {
        this.programStatus = programStatus;
    }

}
