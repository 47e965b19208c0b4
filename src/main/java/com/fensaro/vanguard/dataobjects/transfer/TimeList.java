package com.fensaro.vanguard.dataobjects.transfer;

import com.fensaro.vanguard.ui.adapter.ISearchClassAdapter;

/**
 * A start time choice of the schedule search (GetFacilityMgtTimeList).
 */
public class TimeList implements ISearchClassAdapter
{
    /**
     * This is the display text that getString returns.
     */
    private String timeDuration;
    /**
     * totalMins is text. Parse it before arithmetic, e.g. "90" becomes 90 minutes.
     */
    private String totalMins;

    public String getTimeDuration()
    {
        return timeDuration;
    }

    public void setTimeDuration(final String timeDuration)
    {
        this.timeDuration = timeDuration;
    }

    public String getTotalMins()
    {
        return totalMins;
    }

    public void setTotalMins(final String totalMins)
    {
        this.totalMins = totalMins;
    }

    /**
     * Returns the timeDuration as the display string.
     */
    @Override
    public String getString()
    {
        return timeDuration;
    }
}
