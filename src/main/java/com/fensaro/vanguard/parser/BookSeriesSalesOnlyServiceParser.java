/*
 * Reads an XML reply with a pull parser into one BookSeriesSalesOnly object. The object is created
 * when a Member_BookSeriesSalesOnlyServiceResult tag opens, and later Message and Value tags fill
 * in its error text and value. Message counts as error text only after an Exception or an
 * IsException tag has set one of the two flag fields. On an XML or IO error, the stack trace is
 * printed and the partly built object, or null, is returned.
 */
package com.fensaro.vanguard.parser;

import com.fensaro.vanguard.dataobjects.transfer.BookSeriesSalesOnly;

import java.io.IOException;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

public class BookSeriesSalesOnlyServiceParser {
    private boolean isParentException;
    private boolean isException;
    /**
     * Stays null if the result tag never appears, and is returned as it is.
     */
    private BookSeriesSalesOnly mBookReservation;

    public BookSeriesSalesOnly parse(String xml) {
        try {
            XmlPullParser parser = ParserUtils.newPullParser(xml);
            int eventType = parser.getEventType();
            while (eventType != XmlPullParser.END_DOCUMENT) {
                switch (eventType) {
                    case XmlPullParser.START_DOCUMENT:
                        break;
                    case XmlPullParser.START_TAG:
                        String name = parser.getName();
                        if (name.equalsIgnoreCase("Member_BookSeriesSalesOnlyServiceResult")) {
                            mBookReservation = new BookSeriesSalesOnly();
                        }
                        if (name.equalsIgnoreCase("Exception")) {
                            isParentException = true;
                        }
                        if (isParentException && name.equalsIgnoreCase("Message")) {
                            mBookReservation.setErrorMsg(parser.nextText());
                        }
                        if (name.equalsIgnoreCase("IsException")) {
                            isException = true;
                        }
                        // This branch takes a Message only when IsException was seen and Exception
                        // was not. With the earlier check, each Message is stored by at most one
                        // branch, and a Message tag never falls through to the Value branch.
                        if (!isParentException && isException && name.equalsIgnoreCase("Message")) {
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
