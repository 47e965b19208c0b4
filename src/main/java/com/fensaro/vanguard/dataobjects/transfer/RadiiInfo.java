package com.fensaro.vanguard.dataobjects.transfer;

/**
 * A search radius of the club search (GetOlsClubRadii); isDefault is the text "true" for the default.
 */
public class RadiiInfo
{
    private String isDefault;
    private String radius;
    private String radiusId;

    /**
     * Returns the raw text, not a boolean. Test it with "true".equals(getIsDefault()), which also
     * copes with null.
     */
    public String getIsDefault()
    {
        return isDefault;
    }

    public void setIsDefault(final String isDefault)
    {
        this.isDefault = isDefault;
    }

    public String getRadius()
    {
        return radius;
    }

    public void setRadius(final String radius)
    {
        this.radius = radius;
    }

    public void setRadiusId(final String radiusId)
    {
        this.radiusId = radiusId;
    }

    /**
     * The radius text is what the spinner shows for this entry, e.g. "5" or "All".
     */
    @Override
    public String toString()
    {
        // Returns null when radius was never set.
        return radius;
    }
}
