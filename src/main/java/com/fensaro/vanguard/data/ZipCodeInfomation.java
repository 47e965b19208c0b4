/*
 * Holds one zip code record (an id, city, state and search code) plus an exception flag and an
 * error message, all read and written through plain accessors with no checks.
 */
package com.fensaro.vanguard.data;

public final class ZipCodeInfomation
{
    /**
     * Defaults to false, so a new instance reads as having no exception until setException(true)
     * is called.
     */
    private boolean isExcp;
    
    public boolean isException()
    {
        return this.isExcp;
    }
    
    public void setException(final boolean excp)
    {
        this.isExcp = excp;
    }
    
    /**
     * Stays null unless setErrorMessage is called; nothing here links it to the exception flag, so
     * the two must be set separately.
     */
    private String errorMessage;
    /**
     * Defaults to 0 when never set.
     */
    private int zipId;
    private String city;
    private String state;
    private String searchCode;
    
    public void setErrorMessage(final String msg)
    {
        this.errorMessage = msg;
    }
    
    public String getErrorMessage()
    {
        return errorMessage;
    }
    public int getZipId()
    {
        return this.zipId;
    }
    public void setZipId(final int id)
    {
        this.zipId = id;
    }
    
    /**
     * Gets the city
     * 
     * @return city
     */
    public String getCity()
    {
        return this.city;
    }
    
    /**
     * Sets the city
     * 
     * @param city
     */
    public void setCity(final String city)
    {
        this.city = city;
    }
    
    /**
     * Gets the state
     * 
     * @return state
     */
    public String getState()
    {
        return this.state;
    }
    
    /**
     * Sets the state
     * 
     * @param state
     */
    public void setState(final String state)
    {
        this.state = state;
    }
    
    
    /**
     * Gets the searchCode
     * 
     * @return searchCode
     */
    public String getSearchCode()
    {
        return this.searchCode;
    }
    
    /**
     * Sets the searchCode
     * 
     * @param searchCode
     */
    public void setSearchCode(final String searchCode)
    {
        this.searchCode = searchCode;
    }
}
