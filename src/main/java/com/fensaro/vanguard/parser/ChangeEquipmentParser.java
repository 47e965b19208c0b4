/*
 * Reads an XML reply into a BookReservation. A ChangeEquipmentResponse start tag creates the
 * object, and the ChangeEquipmentResult element's text becomes its value. The Exception and
 * IsException flags decide whether a Message tag is stored as the error text. On a parse or IO
 * error, the stack trace is printed and the object built so far, or null, is returned.
 */
package com.fensaro.vanguard.parser;

import com.fensaro.vanguard.dataobjects.transfer.BookReservation;

import java.io.IOException;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

public class ChangeEquipmentParser {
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
                        // Message or ChangeEquipmentResult.
                        if (name.equalsIgnoreCase("ChangeEquipmentResponse")) {
                            mBookReservation = new BookReservation();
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
                        if (isException && !isParentException && name.equalsIgnoreCase("Message")) {
                            mBookReservation.setErrorMsg(parser.nextText());
                        } else if (name.equalsIgnoreCase("ChangeEquipmentResult")) {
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
