package com.fensaro.vanguard.dataobjects.transfer;

/**
 * An entry of the navigation drawer: title, icon and an optional count badge.
 */
public class SlidingDrawerItem
{
    /**
     * There are no setters, so every value is fixed at construction.
     */
    private String count;
    private int icon;
    private String title;
    private boolean counterVisible;

    /**
     * Leaves counterVisible false and count null.
     */
    public SlidingDrawerItem(final String title, final int icon)
    {
        this.title = title;
        this.icon = icon;
    }

    /**
     * For an entry with a badge; count is the number shown and must parse as an int.
     */
    public SlidingDrawerItem(final String title, final int icon, final boolean counterVisible, final String count)
    {
        this.title = title;
        this.icon = icon;
        this.counterVisible = counterVisible;
        this.count = count;
    }

    /**
     * Null for entries built with the two-argument constructor.
     */
    public String getCount()
    {
        return count;
    }

    public int getIcon()
    {
        return icon;
    }

    public String getTitle()
    {
        return title;
    }

    public boolean isCounterVisible()
    {
        return counterVisible;
    }
}
