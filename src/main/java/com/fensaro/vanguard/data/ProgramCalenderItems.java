/*
 * Keeps the moduleFrom, shareResource and shareclass strings and the isBuySS flag in one shared
 * instance that callers read and write through getInstance. The strings start as null and the flag
 * starts as false.
 */
package com.fensaro.vanguard.data;

public final class ProgramCalenderItems {

    private static ProgramCalenderItems instance;
    private String moduleFrom;
    private String shareResource;
    private String shareclass;
    private boolean isBuySS;

    public boolean isBuySeriesSales() {
        return isBuySS;
    }

    public void setBuySeriesSales(boolean isBuySS) {
        this.isBuySS = isBuySS;
    }

    private ProgramCalenderItems() {
    }

    /**
     * Created lazily on the first call. Later calls return the same object, so a value set
     * anywhere is visible wherever getInstance is used.
     */
    public static ProgramCalenderItems getInstance() {
        if (instance != null) {
            return instance;
        }

        instance = new ProgramCalenderItems();
        return instance;
    }

    public String getModuleFrom() {
        return moduleFrom;
    }

    public void setModuleFrom(String moduleFrom) {
        this.moduleFrom = moduleFrom;
    }

    public String getShareResource() {
        return shareResource;
    }

    public void setShareResource(String shareResource) {
        this.shareResource = shareResource;
    }

    public String getShareclass() {
        return shareclass;
    }

    public void setShareclass(String shareclass) {
        this.shareclass = shareclass;
    }
}
