package com.fensaro.vanguard.dataobjects.transfer;

import com.fensaro.vanguard.ui.adapter.ISearchClassAdapter;

/**
 * A resource (room, court...) of a schedule or of the schedule search (GetResourceList).
 */
public class Resources implements ISearchClassAdapter
{
    private String resourceGuid;
    private String resourceId;
    private String resourceName;

    public void setResourceGuid(final String resourceGuid)
    {
        this.resourceGuid = resourceGuid;
    }

    /**
     * resourceId is text, so compare it with equals and not as a number.
     */
    public String getResourceId()
    {
        return resourceId;
    }

    public void setResourceId(final String resourceId)
    {
        this.resourceId = resourceId;
    }

    public String getResourceName()
    {
        return resourceName;
    }

    public void setResourceName(final String resourceName)
    {
        this.resourceName = resourceName;
    }

    /**
     * Returns the resourceName as the display string.
     */
    @Override
    public String getString()
    {
        // Null when resourceName was never set, so the display string can be null.
        return resourceName;
    }
}
