/*
 * Holds one program category as Strings and lets lists typed as ISearchClassAdapter show it,
 * reading it through getString, with no other logic.
 */
package com.fensaro.vanguard.dataobjects.transfer;

import com.fensaro.vanguard.ui.adapter.ISearchClassAdapter;

/**
 * A program category of the program search (PR_GetCategoriesList).
 */
public class ProgramCategory implements ISearchClassAdapter
{
    private String categoryGuid;
    private String categoryId;
    private String categoryName;
    /**
     * The error message is kept on the category object itself; nothing here checks it, so a
     * category carrying an error still gives its name through getString.
     */
    private String errorMessage;
    private String imageTicks;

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

    public void setErrorMessage(final String errorMessage)
    {
        this.errorMessage = errorMessage;
    }

    public void setImageTicks(final String imageTicks)
    {
        this.imageTicks = imageTicks;
    }

    /**
     * Returns the categoryName as the display string.
     */
    @Override
    public String getString()
    {
        // Returns null when categoryName was never set, so the display string can be null.
        return categoryName;
    }
}
