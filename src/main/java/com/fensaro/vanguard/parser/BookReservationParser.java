/*
 * Reads an XML reply with a pull parser and builds one BookReservation from it. A
 * Member_CancelRelatedMemberProgramEnrollmentResult start tag creates the object, and later
 * Message and Value tags fill in its error text and value. The two boolean fields decide which
 * Message tags count as error text. XML and IO errors are printed, and whatever was built before
 * the error is returned, which is null if the result tag was never reached.
 */
package com.fensaro.vanguard.parser;

import com.fensaro.vanguard.dataobjects.transfer.BookReservation;

import java.io.IOException;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

public class BookReservationParser {
    /**
     * Set by the first Exception tag and never cleared, so it stays set for later parse calls on
     * the same instance.
     */
    private boolean isParentException;
    private boolean isException;
    private BookReservation mBookReservation;

    public BookReservation parse(String xml) {
        try {
            XmlPullParser parser = ParserUtils.newPullParser(xml);
            int eventType = parser.getEventType();
            while (eventType != XmlPullParser.END_DOCUMENT) {
                switch (eventType) {
                    case XmlPullParser.START_DOCUMENT:
                        break;
                    case XmlPullParser.START_TAG:
                        String name = parser.getName();
                        // Every setter below writes to this object, so this tag has to open before
                        // any Message or Value tag reaches them.
                        if (name.equalsIgnoreCase("Member_CancelRelatedMemberProgramEnrollmentResult")) {
                            mBookReservation = new BookReservation();
                        }
                        if (name.equalsIgnoreCase("Exception")) {
                            isParentException = true;
                        }
                        if (isParentException && name.equalsIgnoreCase("Message")) {
                            // nextText reads the element's text and leaves the parser on its end
                            // tag, so the next call to next moves past this Message element.
                            mBookReservation.setErrorMsg(parser.nextText());
                        }
                        if (name.equalsIgnoreCase("IsException")) {
                            isException = true;
                        }
                        // IsException leads here when Exception has not already stored the Message.
                        // Once either flag is set, a
                        // Message never reaches the Value branch.
                        if (isException && !isParentException && name.equalsIgnoreCase("Message")) {
                            mBookReservation.setErrorMsg(parser.nextText());
                        } else if (name.equalsIgnoreCase("Value")) {
                            mBookReservation.setValue(parser.nextText());
                        }
                        break;
                }
                eventType = parser.next();
            }
        } catch (XmlPullParserException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }
        return mBookReservation;
    }
}
