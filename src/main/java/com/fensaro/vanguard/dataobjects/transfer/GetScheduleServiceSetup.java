/*
 * Holds a single flag, displayPricesOnline, which has only a setter and reads false until set.
 */
package com.fensaro.vanguard.dataobjects.transfer;

/**
 * Setup of a scheduler service (GetSchedulerServiceSetup).
 */
public class GetScheduleServiceSetup
{
    private boolean displayPricesOnline;

    public void setDisplayPricesOnline(final boolean displayPricesOnline)
    {
        this.displayPricesOnline = displayPricesOnline;
    }
}
