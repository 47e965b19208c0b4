/*
 * getString returns categoryName unchanged, so it returns null until setCategoryName runs.
 * categoryGuid and categoryId are kept apart from the name and play no part in getString.
 */
package com.fensaro.vanguard.dataobjects.transfer;

import com.fensaro.vanguard.ui.adapter.ISearchClassAdapter;

/**
 * A class or schedule category of the search screens (GetCategories, GetCategoriesParser).
 */
public class Category implements ISearchClassAdapter
{
    /**
     * categoryGuid and categoryId are separate fields; setting one leaves the other unchanged.
     */
    private String categoryGuid;
    /**
     * categoryId has a setter but no getter in this class.
     */
    private String categoryId;
    private String categoryName;

    public String getCategoryGuid()
    {
        return categoryGuid;
    }

    public void setCategoryGuid(final String categoryGuid)
    {
        this.categoryGuid = categoryGuid;
    }

    public void setCategoryId(final String categoryId)
    {
        this.categoryId = categoryId;
    }

    public String getCategoryName()
    {
        return categoryName;
    }

    public void setCategoryName(final String categoryName)
    {
        this.categoryName = categoryName;
    }

    /**
     * Returns the categoryName as the display string.
     */
    @Override
    public String getString()
    {
        return categoryName;
    }
}
