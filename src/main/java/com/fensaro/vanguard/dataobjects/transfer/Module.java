package com.fensaro.vanguard.dataobjects.transfer;

import com.fensaro.vanguard.ui.adapter.ISearchClassAdapter;

/**
 * A module choice (e.g. classes or bookings) of the series sales screen.
 */
public class Module implements ISearchClassAdapter
{
    private String moduleName;

    public String getModuleName()
    {
        return moduleName;
    }

    public void setModuleName(final String moduleName)
    {
        this.moduleName = moduleName;
    }

    /**
     * Returns the moduleName as the display string.
     */
    @Override
    public String getString()
    {
        // Returns null when no moduleName was set, so an adapter displaying this string must
        // handle null.
        return moduleName;
    }
}
