package com.fensaro.vanguard.dataobjects.transfer;

import java.io.Serializable;

/**
 * A message to the member from the login response. The drawer passes the list to the messages
 * screen in a Bundle, which reads it through the getters.
 */
public class MemberMessageModel implements Serializable
{
    /**
     * Both fields are strings, which keeps the class serializable for the Bundle the drawer
     * writes. dateCreated is not parsed here.
     */
    private String dateCreated;
    private String message;

    public String getDateCreated()
    {
        return dateCreated;
    }

    public void setDateCreated(final String dateCreated)
    {
        this.dateCreated = dateCreated;
    }

    public String getMessage()
    {
        return message;
    }

    public void setMessage(final String message)
    {
        this.message = message;
    }
}
