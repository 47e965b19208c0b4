/*
 * Holds a service's booking rules as a mutable bean: on and off options as booleans, and
 * attendance limits, timing values, payment timing, the series sale count and the waiver as
 * strings. Only requirePaymentAt, seriesSalesOnly and waiver have getters; every other field,
 * including the nested ServiceInfo, is only set. Booleans start false and strings start null until
 * their setters run.
 */
package com.fensaro.vanguard.dataobjects.transfer;

/**
 * Setup of a group exercise or scheduler service (GetServiceSetup, GetServiceSetupResponseParser).
 */
public class GetServiceSetup
{
    /**
     * Each boolean option reads false when its setter is never called, so an option left out by
     * the filler looks the same as an option that is switched off.
     */
    private boolean allowOtherJoin;
    private boolean chargeFeePerPerson;
    private boolean clubProgram;
    private boolean forceMinimum;
    private boolean hasCancelationFee;
    private boolean listOtherParticipantOL;
    /**
     * The attendance limits are text; compare them only after parsing, and expect null when they
     * are unset.
     */
    private String maxAttendence;
    private String minAttendence;
    private String minPerStart;
    private boolean pricePerPerson;
    private boolean providerRequired;
    /**
     * Returned by getRequirePaymentAt exactly as set, with no parsing.
     */
    private String requirePaymentAt;
    private boolean resourceRequired;
    /**
     * Read through isSeriesSalesOnly; a value that was never set gives the same false as an
     * explicit false.
     */
    private boolean seriesSalesOnly;
    /**
     * Held by reference through setServiceInfo, and no getter is present.
     */
    private ServiceInfo serviceInfo;
    private String setupTime;
    private boolean splitCharge;
    /**
     * The booking time increment, maximum and minimum are stored as unparsed text with no units or
     * checks here. A caller that steps from the minimum to the maximum by the increment, for
     * example 30 to 90 by 30 giving 30, 60 and 90, must parse all three and guard against an
     * increment of zero.
     */
    private String timeBookInc;
    private String timeBookMax;
    private String timeBookMin;
    /**
     * The series sale total is text, so a caller must parse it before using it as a count.
     */
    private String totalSeriesSales;
    /**
     * Returned by getWaiver exactly as set, or null when it was never set.
     */
    private String waiver;

    public void setAllowOtherJoin(final boolean allowOtherJoin)
    {
        this.allowOtherJoin = allowOtherJoin;
    }

    public void setChargeFeePerPerson(final boolean chargeFeePerPerson)
    {
        this.chargeFeePerPerson = chargeFeePerPerson;
    }

    public void setClubProgram(final boolean clubProgram)
    {
        this.clubProgram = clubProgram;
    }

    public void setForceMinimum(final boolean forceMinimum)
    {
        this.forceMinimum = forceMinimum;
    }

    public void setHasCancelationFee(final boolean hasCancelationFee)
    {
        this.hasCancelationFee = hasCancelationFee;
    }

    public void setListOtherParticipantOL(final boolean listOtherParticipantOL)
    {
        this.listOtherParticipantOL = listOtherParticipantOL;
    }

    public void setMaxAttendence(final String maxAttendence)
    {
        this.maxAttendence = maxAttendence;
    }

    public void setMinAttendence(final String minAttendence)
    {
        this.minAttendence = minAttendence;
    }

    public void setMinPerStart(final String minPerStart)
    {
        this.minPerStart = minPerStart;
    }

    public void setPricePerPerson(final boolean pricePerPerson)
    {
        this.pricePerPerson = pricePerPerson;
    }

    public void setProviderRequired(final boolean providerRequired)
    {
        this.providerRequired = providerRequired;
    }

    public String getRequirePaymentAt()
    {
        return requirePaymentAt;
    }

    public void setRequirePaymentAt(final String requirePaymentAt)
    {
        this.requirePaymentAt = requirePaymentAt;
    }

    public void setResourceRequired(final boolean resourceRequired)
    {
        this.resourceRequired = resourceRequired;
    }

    public boolean isSeriesSalesOnly()
    {
        return seriesSalesOnly;
    }

    public void setSeriesSalesOnly(final boolean seriesSalesOnly)
    {
        this.seriesSalesOnly = seriesSalesOnly;
    }

    public void setServiceInfo(final ServiceInfo serviceInfo)
    {
        this.serviceInfo = serviceInfo;
    }

    public void setSetupTime(final String setupTime)
    {
        this.setupTime = setupTime;
    }

    public void setSplitCharge(final boolean splitCharge)
    {
        this.splitCharge = splitCharge;
    }

    public void setTimeBookInc(final String timeBookInc)
    {
        this.timeBookInc = timeBookInc;
    }

    public void setTimeBookMax(final String timeBookMax)
    {
        this.timeBookMax = timeBookMax;
    }

    public void setTimeBookMin(final String timeBookMin)
    {
        this.timeBookMin = timeBookMin;
    }

    public void setTotalSeriesSales(final String totalSeriesSales)
    {
        this.totalSeriesSales = totalSeriesSales;
    }

    public String getWaiver()
    {
        return waiver;
    }

    public void setWaiver(final String waiver)
    {
        this.waiver = waiver;
    }
}
