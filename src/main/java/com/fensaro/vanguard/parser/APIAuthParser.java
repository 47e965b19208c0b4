/*
 * Extracts an authentication ticket from an XML response and, in the same pass, saves the account
 * credentials found alongside it into CSIPreferences. One forward loop over pull-parser events
 * uses insideAuth to track whether the cursor is inside an AuthTicket element, and a Value element
 * there supplies the ticket that parse returns. PWT_Username, PWT_Password, Company_ID and
 * PWT_PublicKey are matched anywhere in the document and are stored as soon as they are met. Tag
 * names are compared without regard to case.
 */
package com.fensaro.vanguard.parser;

import android.content.Context;

import com.fensaro.vanguard.pref.CSIPreferences;

import java.io.IOException;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

public class APIAuthParser 
{
	/**
	 * True only between the opening and closing AuthTicket tags, so a Value element elsewhere in
	 * the response is never taken as the ticket.
	 */
	private boolean           insideAuth;
    /**
     * As a field it keeps its value between calls: a parse that finds no ticket returns the one
     * from an earlier call, or null on a fresh instance.
     */
    private String            authTicket;
    private final CSIPreferences mPreferences;
    
	public APIAuthParser(final Context context)
	{
		mPreferences = new CSIPreferences(context);
	}

    public String parse(final String content) 
    {
        try 
        {
            XmlPullParser parser = ParserUtils.newPullParser(content);
            int eventType        = parser.getEventType();
            
            while (eventType != XmlPullParser.END_DOCUMENT) 
            {
                String tagName  = parser.getName();

                switch (eventType) 
                {
                    case XmlPullParser.START_TAG:
                    
                        if (tagName.equalsIgnoreCase("AuthTicket")) 
                        {
                                insideAuth = true;
                        } 
                        else if (tagName.equalsIgnoreCase("Value") && insideAuth) 
                        {
                                // A second Value inside AuthTicket overwrites the first, so the
                                // last one wins.
                                authTicket = parser.nextText();
                        } 
                        else if (tagName.equalsIgnoreCase("PWT_Username")) 
                        {
                            // Each credential is written as soon as it is read, so values stored
                            // before a later parse failure stay in preferences.
                            mPreferences.addOrUpdateString("pwtusername", parser.nextText());
                        }
                        else if (tagName.equalsIgnoreCase("PWT_Password")) 
                        {
                            mPreferences.addOrUpdateString("password", parser.nextText());
                        }
                        else if (tagName.equalsIgnoreCase("Company_ID")) 
                        {
                            mPreferences.addOrUpdateString("company", parser.nextText());
                        }
                        else if (tagName.equalsIgnoreCase("PWT_PublicKey")) 
                        {
                            mPreferences.addOrUpdateString("publickey", parser.nextText());
                        }   
                        
                        break;
                    
                    case XmlPullParser.END_TAG:
                    
                        tagName = parser.getName();
                        
                        if (tagName.equalsIgnoreCase("AuthTicket")) 
                        {
                            insideAuth = false;
                        }
                        
                        break;
                }   
                
                eventType = parser.next();    
            }
            
        } catch (XmlPullParserException e) {
                // Bad XML or a read error only prints the stack trace, and the ticket set so far
                // is still returned.
                e.printStackTrace();
        } catch (IOException e) {
                e.printStackTrace();
        }

	    return authTicket;

    }
}
