/*
 * Reads an XML reply into one CanAddServiceToCart object. A CanAddServiceToCartResult start tag
 * creates the object. Later tags set its error message, success flag, message type and series-sale
 * flag. Exception and IsException tags set flag fields that decide whether a Message is stored as
 * error text. Parse and IO errors are printed, and the object built so far, or null, is returned.
 */
package com.fensaro.vanguard.parser;

import com.fensaro.vanguard.dataobjects.transfer.CanAddServiceToCart;

import java.io.IOException;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

public class CanAddServiceToCartParser {
    private boolean isParentException;
    private boolean isException;
    private CanAddServiceToCart mCanAddServiceToCart;

    public CanAddServiceToCart parse(String xml) {
        try {
            XmlPullParser parser = ParserUtils.newPullParser(xml);
            int eventType = parser.getEventType();
            while (eventType != XmlPullParser.END_DOCUMENT) {
                switch (eventType) {
                    case XmlPullParser.START_DOCUMENT:
                        break;
                    case XmlPullParser.START_TAG:
                        String name = parser.getName();
                        // The setters below write to this object, so this tag must open before any
                        // of the tags they read.
                        if (name.equalsIgnoreCase("CanAddServiceToCartResult")) {
                            mCanAddServiceToCart = new CanAddServiceToCart();
                        }
                        if (name.equalsIgnoreCase("Exception")) {
                            isParentException = true;
                        }
                        if (isParentException && name.equalsIgnoreCase("Message")) {
                            mCanAddServiceToCart.setErrorMsg(parser.nextText());
                        }
                        if (name.equalsIgnoreCase("IsException")) {
                            isException = true;
                        }
                        // This chain runs after the Exception check above. A Message seen under
                        // Exception is stored there, so this branch skips it, and it cannot reach
                        // the Success, MessageType or HasPaidBySeriesSale branches either.
                        if (isException && !isParentException && name.equalsIgnoreCase("Message")) {
                            mCanAddServiceToCart.setErrorMsg(parser.nextText());
                        } else if (name.equalsIgnoreCase("Success")) {
                            // parseBoolean gives true only for the text "true" in any letter case.
                            // Anything else, including empty text, gives false.
                            mCanAddServiceToCart.setSuccess(Boolean.parseBoolean(parser.nextText()));
                        } else if (name.equalsIgnoreCase("MessageType")) {
                            mCanAddServiceToCart.setMessageType(parser.nextText());
                        } else if (name.equalsIgnoreCase("HasPaidBySeriesSale")) {
                            mCanAddServiceToCart.setHasPaidBySeriesSale(Boolean.parseBoolean(parser.nextText()));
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
        return mCanAddServiceToCart;
    }
}
