/*
 * Keeps the schedule GUID, session GUID and member number for a cancellation in one shared
 * instance. Each value is null until its setter runs and stays until it is overwritten.
 */
package com.fensaro.vanguard.data;

public final class CancelScheduleDataItems {

    private static CancelScheduleDataItems instance;
    private String scheduleGuid;
    private String sessionGuid;
    private String memNum;


    private CancelScheduleDataItems() {
    }

    /**
     * Builds the instance on the first call and returns that same object on every later call.
     */
    public static CancelScheduleDataItems getInstance() {
        if (instance != null) {
            return instance;
        }

        instance = new CancelScheduleDataItems();
        return instance;
    }

    public String getScheduleGuid() {
        return scheduleGuid;
    }

    public void setScheduleGuid(String scheduleGuid) {
        this.scheduleGuid = scheduleGuid;
    }

    public String getSessionGuid() {
        return sessionGuid;
    }

    public void setSessionGuid(String sessionGuid) {
        this.sessionGuid = sessionGuid;
    }

    public String getMemNum() {
        return memNum;
    }

    public void setMemNum(String memNum) {
        this.memNum = memNum;
    }
}
