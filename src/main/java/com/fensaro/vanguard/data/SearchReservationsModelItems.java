/*
 * Holds reservation-search state in one shared instance: from and to date strings, a site string,
 * a module list with an Integer-to-Boolean module check map, the selected category name and its
 * GUID, the current program list, buddy and participant, and a related-account flag. Callers write
 * through setters and read through getInstance, and values persist until overwritten.
 * setNullValues clears only the module list, both dates and the module check map. It leaves the
 * site, selected category, GUID, current program list, buddy, participant and flag intact.
 */
package com.fensaro.vanguard.data;

import com.fensaro.vanguard.dataobjects.transfer.BuddyList;
import com.fensaro.vanguard.dataobjects.transfer.GroupExerciseMember;
import com.fensaro.vanguard.dataobjects.transfer.ProgramList;
import com.fensaro.vanguard.framework.Util;

import java.util.ArrayList;
import java.util.HashMap;

public final class SearchReservationsModelItems {

    private static SearchReservationsModelItems instance;
    private String date;
    private String toDate;
    private String site;

    private HashMap<Integer, Boolean> moduleCheck;
    /**
     * Starts as an empty list, but setNullValues and setCategory(null) store null here. Readers of
     * getCategory must therefore handle both an empty list and null.
     */
    private ArrayList<Util.Modules> category = new ArrayList<Util.Modules>();
    private String selectedCategory;
    private String catGuid;
    private ProgramList programList;
    private BuddyList buddyList;
    private GroupExerciseMember currentParticipant;
    private boolean relatedAccountSwitch;

    private SearchReservationsModelItems() {
    }

    public static void setNullValues() {
        getInstance().setCategory(null);
        getInstance().setDate(null);
        getInstance().setToDate(null);
        getInstance().setModuleCheck(null);
    }

    /**
     * Created on the first call and reused by every later call.
     */
    public static SearchReservationsModelItems getInstance() {
        if (instance != null) {
            return instance;
        }

        instance = new SearchReservationsModelItems();
        return instance;
    }

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    /**
     * Returns the stored list itself, not a copy, so changes made through it are visible to every
     * later caller.
     */
    public ArrayList<Util.Modules> getCategory() {
        return category;
    }

    public void setCategory(ArrayList<Util.Modules> category) {
        this.category = category;
    }

    public HashMap<Integer, Boolean> getModuleCheck() {
        return moduleCheck;
    }

    public void setModuleCheck(HashMap<Integer, Boolean> moduleCheck) {
        this.moduleCheck = moduleCheck;
    }

    public String getToDate() {
        return toDate;
    }

    public void setToDate(String toDate) {
        this.toDate = toDate;
    }

    public boolean isRelatedAccountSwitch() {
        return relatedAccountSwitch;
    }

    public void setRelatedAccountSwitch(boolean relatedAccountSwitch) {
        this.relatedAccountSwitch = relatedAccountSwitch;
    }

    public String getSite() {
        return site;
    }

    public void setSite(String site) {
        this.site = site;
    }

    public String getSelectedCategory() {
        return selectedCategory;
    }

    public void setSelectedCategory(String selectedCategory) {
        this.selectedCategory = selectedCategory;
    }

    public String getCatGuid() {
        return catGuid;
    }

    public void setCatGuid(String catGuid) {
        this.catGuid = catGuid;
    }

    /**
     * These accessors use the Current prefix while the fields are named programList and buddyList.
     * Both fields start null and survive setNullValues.
     */
    public ProgramList getCurrentProgramList() {
        return programList;
    }

    public void setCurrentProgramList(ProgramList programList) {
        this.programList = programList;
    }

    public BuddyList getCurrentBuddy() {
        return buddyList;
    }

    public void setCurrentBuddy(BuddyList buddyList) {
        this.buddyList = buddyList;
    }

    public GroupExerciseMember getCurrentParticipant() {
        return currentParticipant;
    }

    public void setCurrentParticipant(GroupExerciseMember currentParticipant) {
        this.currentParticipant = currentParticipant;
    }

}
