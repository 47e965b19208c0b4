package com.fensaro.vanguard.dataobjects.transfer;

import com.fensaro.vanguard.ui.adapter.ISearchClassAdapter;

/**
 * A booking duration of the schedule search (GetFacilityMgtTimeDurations, GetDurationParser).
 */
public class Duration implements ISearchClassAdapter
{
    private String timeDuration;
    /**
     * totalMins is a number kept as text; parse it before doing arithmetic.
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
        // Returns the label, not totalMins, so the list shows text and the minutes must be read
        // separately.
        return timeDuration;
    }
}
