/*
 * Reads a Member_BookReservationForHost XML reply into one MemberBookReservationForHost in a
 * single pass. The result start tag creates the object, Value tags store their text, and Message
 * tags store error text once an Exception or IsException tag has come before them. The flag fields
 * are never reset, so they carry into later calls on the same instance. If the reply has no result
 * tag, null is returned.
 */
package com.fensaro.vanguard.parser;

import com.fensaro.vanguard.dataobjects.transfer.MemberBookReservationForHost;

import java.io.IOException;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

/**
 * Parser class to parse Member_BookReservationForHost XML response
 */

public class MemberBookReservationForHostParser {

	private MemberBookReservationForHost mBookReservationForHost;
    
    /**
     * Set when an Exception tag appears and kept for the rest of this parse and any later call on
     * this instance.
     */
    private boolean isParentException;
    
    /**
     * Turned on by the IsException tag alone; its text is not read, so even false sets it.
     */
    private boolean isException;   

    /**
     * parse the xml string and convert them into a
     * MemberBookReservationForHost object
     * 
     * @param str the XML response
     * @return mBookReservationForHost
     */ 
	public MemberBookReservationForHost parse(String str) {

        XmlPullParser xmlPullParser = null;
        try {
            xmlPullParser = ParserUtils.newPullParser(str);

            int eventType = xmlPullParser.getEventType();
            while (eventType != XmlPullParser.END_DOCUMENT) {
                if (eventType == XmlPullParser.START_DOCUMENT) {

                } else {
                    switch (eventType) {
                    case XmlPullParser.START_TAG:

                        String name = xmlPullParser.getName();
                        if (name.equalsIgnoreCase("Member_BookReservationForHostResult")) {

                        	// Message and Value setters dereference this object, so either tag
                        	// before the result tag throws NullPointerException, which is not
                        	// caught.
                        	mBookReservationForHost = new MemberBookReservationForHost();
                        }  
                        
                        if (name.equalsIgnoreCase("Exception")) {
                            isParentException = true;
                        }

                        // nextText leaves the parser on Message's end tag, and the loop's next()
                        // steps past it.
                        if (isParentException && name.equalsIgnoreCase("Message")) {
                            mBookReservationForHost.setErrorMsg(xmlPullParser.nextText());
                        }

                        if (name.equalsIgnoreCase("IsException")) {
                            isException = true;
                        }

                        // When both flags are set, only the first Message block reads the text
                        // of this tag.
                        if (isException && !isParentException && name.equalsIgnoreCase("Message")) {
                            mBookReservationForHost.setErrorMsg(xmlPullParser.nextText());
                        } else if (name.equalsIgnoreCase("Value")) {
                        	mBookReservationForHost.setValue(xmlPullParser.nextText());
                        }
                        
                    // START_TAG falls through to here with no break; this case only breaks, so end
                    // tags and start tags finish alike.
                    case XmlPullParser.END_TAG:

                        break;
                    }
                }
                eventType = xmlPullParser.next();
            }
        } catch (XmlPullParserException e) {
            // Parse errors are printed, and the object built so far, or null, is returned.
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }
        return mBookReservationForHost;

    }

}
