/*
 * Reads a Member_AddScheduleToCartForHost XML reply into one MemberAddScheduleToCartForHost that
 * holds its Value text, an error message, or both. The result start tag creates the object, and
 * later Value and Message tags write into it. A Message counts as an error once an Exception tag
 * or an IsException tag has been seen. Both flags are fields that are never reset, so they persist
 * across calls on the same instance, and null is returned if no result tag appears.
 */
package com.fensaro.vanguard.parser;

import com.fensaro.vanguard.dataobjects.transfer.MemberAddScheduleToCartForHost;

import java.io.IOException;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

/**
 * Parser class to parse Member_AddScheduleToCartForHost XML response
 */

public class MemberAddScheduleToCartForHostParser {

    private MemberAddScheduleToCartForHost mMemberAddScheduleToCartForHost;

    private boolean isParentException;

    /**
     * Set when an IsException tag is present; its text is never read, so the flag turns on even
     * when that text is false.
     */
    private boolean isException;

    /**
     * parse the xml string and convert them into a
     * MemberAddScheduleToCartForHost object
     * 
     * @param str the XML response
     * @return mMemberAddScheduleToCartForHost
     */
    public MemberAddScheduleToCartForHost parse(String str) {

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
                        if (name
                                .equalsIgnoreCase("Member_AddScheduleToCartForHostResult")) {
                            // Every setter below dereferences this object, so a Message or Value
                            // tag before the result tag throws NullPointerException, which is not
                            // caught.
                            mMemberAddScheduleToCartForHost = new MemberAddScheduleToCartForHost();
                        }

                        if (name.equalsIgnoreCase("Exception")) {
                            isParentException = true;
                        }

                        // When this block matches, the next one skips this Message so its text
                        // is read only once.
                        if (isParentException
                                && name.equalsIgnoreCase("Message")) {
                            mMemberAddScheduleToCartForHost
                                    .setErrorMsg(xmlPullParser.nextText());
                        }

                        if (name.equalsIgnoreCase("IsException")) {
                            isException = true;
                        }

                        // Value text is stored whatever the flags are, so a reply with both Value
                        // and Message keeps both on the object.
                        if (!isParentException && isException
                                && name.equalsIgnoreCase("Message")) {
                            mMemberAddScheduleToCartForHost
                                    .setErrorMsg(xmlPullParser.nextText());
                        } else if (name
                                .equalsIgnoreCase("Value")) {
                            mMemberAddScheduleToCartForHost
                                    .setValue(xmlPullParser.nextText());
                        }

                    // START_TAG has no break and runs into this case, which only breaks, so both
                    // event kinds end the same way.
                    case XmlPullParser.END_TAG:

                        break;
                    }
                }
                eventType = xmlPullParser.next();
            }
        } catch (XmlPullParserException e) {
            // On malformed input or a read error, the stack trace is printed and the object built
            // so far, or null, is returned.
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }
        return mMemberAddScheduleToCartForHost;

    }

}
