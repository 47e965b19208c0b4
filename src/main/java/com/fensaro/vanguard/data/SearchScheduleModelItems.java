/*
 * Holds schedule-search state in one shared instance: category, module, duration, site, service,
 * date, time, lists of instructors and resources, and Integer-to-Boolean check maps for duration,
 * category, location, classes, instructor, module, time and resource. Callers write through
 * setters and read through getInstance, so state persists until it is overwritten or reset. The
 * two reset methods clear different subsets: setNullValues clears fifteen values, including site,
 * time and the time checks, while setNullOnDateSelect keeps those three. getInstructorName and
 * getResourceName turn the instructor and resource lists into one comma-separated display string.
 * The string is cut short when the first entry is the "All" marker.
 */
package com.fensaro.vanguard.data;

import com.fensaro.vanguard.dataobjects.transfer.Category;
import com.fensaro.vanguard.dataobjects.transfer.Duration;
import com.fensaro.vanguard.dataobjects.transfer.Instructors;
import com.fensaro.vanguard.dataobjects.transfer.Module;
import com.fensaro.vanguard.dataobjects.transfer.Resources;
import com.fensaro.vanguard.dataobjects.transfer.Services;
import com.fensaro.vanguard.dataobjects.transfer.SiteList;
import com.fensaro.vanguard.dataobjects.transfer.TimeList;

import java.util.ArrayList;
import java.util.HashMap;

public final class SearchScheduleModelItems {

    private static SearchScheduleModelItems instance;
    private Category category;

    private Module module;
    private Duration duration;
    /**
     * Both lists start empty from the constructor, but either reset method sets them to null.
     */
    private ArrayList<Resources> resource;
    private Services service;
    private ArrayList<Instructors> instructor;
    private SiteList siteId;
    private String date;
    private TimeList time;
    /**
     * The lastSelected strings, module and moduleCheck are untouched by both reset methods.
     */
    private String lastSelectedCategory;
    private String lastSelectedSiteId;
    private String lastSelectedService;


    private HashMap<Integer, Boolean> durationCheck;
    private HashMap<Integer, Boolean> categoryCheck;
    private HashMap<Integer, Boolean> locationChecked;
    private HashMap<Integer, Boolean> classesCheck;
    private HashMap<Integer, Boolean> instructorCheck;
    private HashMap<Integer, Boolean> moduleCheck;
    private HashMap<Integer, Boolean> timeCheck;
    private HashMap<Integer, Boolean> resourceCheck;
    /**
     * When ALL_INSTRUCTORS or ALL_RESOURCES heads its list, it stops the join in getInstructorName
     * or getResourceName. The other three constants are not read in this class.
     */
    public static final String ALL_INSTRUCTORS = "All";
    public static final String ALL_TIME = "All Day";
    public static final String ALL_RESOURCES = "All";
    public static final String ALL_CLASSES_CONSTANT = "00000000-0000-0000-0000-000000000000";
    public static final String INSTRUCTORS_CONSTANT = "0";

    /**
     * Resets fifteen values to null. They are category, service, site, instructor list, date,
     * time, duration and resource list, plus the seven check maps for time, instructor, classes,
     * category, location, duration and resource. Calling it before any other access first creates
     * the instance through getInstance.
     */
    public static void setNullValues(){
        getInstance().setCategory(null);
        getInstance().setService(null);
        getInstance().setSiteId(null);
        getInstance().setInstructor(null);
        getInstance().setDate(null);
        getInstance().setTime(null);
        getInstance().setTimeCheck(null);
        getInstance().setInstructorCheck(null);
        getInstance().setClassesCheck(null);
        getInstance().setCategoryCheck(null);
        getInstance().setLocationChecked(null);
        getInstance().setDurationCheck(null);
        getInstance().setDuration(null);
        getInstance().setResource(null);
        getInstance().setResourceCheck(null);
    }

    /**
     * Clears the same values as setNullValues except siteId, time and timeCheck, which keep their
     * current values; the date itself is still cleared. Afterwards instructor and resource are
     * null, so the name joiners throw until new lists are set.
     */
    public static void setNullOnDateSelect() {
        getInstance().setCategory(null);
        getInstance().setService(null);

        getInstance().setInstructor(null);
        getInstance().setDate(null);

        getInstance().setInstructorCheck(null);
        getInstance().setClassesCheck(null);
        getInstance().setCategoryCheck(null);
        getInstance().setLocationChecked(null);
        getInstance().setDurationCheck(null);
        getInstance().setDuration(null);
        getInstance().setResource(null);
        getInstance().setResourceCheck(null);
    }

    /**
     * Initializes both lists, so getInstructorName and getResourceName return an empty string
     * rather than failing before any list is set.
     */
    private SearchScheduleModelItems() {
        instructor = new ArrayList<>();
        resource = new ArrayList<>();
    }

    public static SearchScheduleModelItems getInstance() {
        if (instance != null) {
            return instance;
        }

        instance = new SearchScheduleModelItems();
        return instance;
    }

    public Category getCategory() {
        return category;
    }

    public void setCategory(Category category) {
        this.category = category;
    }

    public Module getModule() {
        return module;
    }

    public void setModule(Module module) {
        this.module = module;
    }

    public Services getService() {
        return service;
    }

    public void setService(Services service) {
        this.service = service;
    }

    public HashMap<Integer, Boolean> getModuleCheck() {
        return moduleCheck;
    }

    public void setModuleCheck(HashMap<Integer, Boolean> moduleCheck) {
        this.moduleCheck = moduleCheck;
    }

    public ArrayList<Instructors> getInstructor() {
        return instructor;
    }

    public void setInstructor(ArrayList<Instructors> instructor) {
        this.instructor = instructor;
    }

    /**
     * Joins instructor names with ", " in list order. Only the first entry is compared with
     * ALL_INSTRUCTORS; if it matches, the loop stops and the result is that name alone. For
     * example, [A, B] gives "A, B", [All, B] gives "All", [A, All] gives "A, All", and an empty
     * list gives "". The list must be non-null, and the first name must be non-null for equals to
     * run.
     */
    public String getInstructorName(){
        StringBuilder strinbBuilder = new StringBuilder();
        for(int i = 0;i<instructor.size();i++){
            if(i > 0){
                strinbBuilder.append(", ").append(instructor.get(i).getInstructorName());
            }else{
                strinbBuilder = strinbBuilder.append(instructor.get(i).getInstructorName());
                if(instructor.get(i).getInstructorName().equals(ALL_INSTRUCTORS)){
                    break;
                }
            }
        }
        return strinbBuilder.toString();
    }

    /**
     * Replaces the shared object. After setInstance(null), the next getInstance call constructs a
     * fresh one with empty instructor and resource lists.
     */
    public static void setInstance(SearchScheduleModelItems instance) {
        SearchScheduleModelItems.instance = instance;
    }

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public TimeList getTime() {
        return time;
    }

    public void setTime(TimeList time) {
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

    public HashMap<Integer, Boolean> getTimeCheck() {
        return timeCheck;
    }

    public void setTimeCheck(HashMap<Integer, Boolean> timeCheck) {
        this.timeCheck = timeCheck;
    }

    public HashMap<Integer, Boolean> getResourceCheck() {

        return resourceCheck;
    }

    public void setResourceCheck(HashMap<Integer, Boolean> resourceCheck) {
        this.resourceCheck = resourceCheck;
    }

    public HashMap<Integer, Boolean> getDurationCheck() {
        return durationCheck;
    }

    public void setDurationCheck(HashMap<Integer, Boolean> durationCheck) {
        this.durationCheck = durationCheck;
    }

    public Duration getDuration() {
        return duration;
    }

    public void setDuration(Duration duration) {
        this.duration = duration;
    }

    public ArrayList<Resources> getResource() {
        return resource;
    }

    public void setResource(ArrayList<Resources> resource) {
        this.resource = resource;
    }

    /**
     * Performs the same join as getInstructorName over resource names, with ALL_RESOURCES as the
     * stop marker, which is also "All". For example, [R1, R2] gives "R1, R2" and [All, R2] gives
     * "All". It needs a non-null resource list, and that list is null after either reset method
     * until setResource runs again.
     */
    public String getResourceName(){
        StringBuilder strinbBuilder = new StringBuilder();
        for(int i = 0;i<resource.size();i++){
            if(i > 0){
                strinbBuilder.append(", ").append(resource.get(i).getResourceName());
            }else{
                strinbBuilder = strinbBuilder.append(resource.get(i).getResourceName());
                if(resource.get(i).getResourceName().equals(ALL_RESOURCES)){
                    break;
                }
            }
        }
        return strinbBuilder.toString();
    }
}
