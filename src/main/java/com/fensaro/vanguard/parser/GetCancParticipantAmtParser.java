/*
 * Parses a single cancellation amount reply into one GetCancelParticipantAmount, or returns null
 * when no Value tag appears. A Value start tag creates the object, and checkNullObj makes every
 * other recognised tag a no-op until then. An Exception tag marks the reply as an error and
 * enables reading of Message text. IsException, Amount and Tax fill the remaining fields.
 */
package com.fensaro.vanguard.parser;

import com.fensaro.vanguard.dataobjects.transfer.GetCancelParticipantAmount;

import java.io.IOException;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

public class GetCancParticipantAmtParser {
    private GetCancelParticipantAmount cancelParticipantAmount;
    /**
     * Set once an Exception tag is seen and never cleared, not even by a later parse call on the
     * same instance.
     */
    private boolean isParentException;

    public GetCancParticipantAmtParser() {

    }

    public GetCancelParticipantAmount parse(String resource) {
        try {
            XmlPullParser xmlPullParser = ParserUtils.newPullParser(resource);
            int xmlEventType = xmlPullParser.getEventType();
            while (xmlEventType != XmlPullParser.END_DOCUMENT) {
                switch (xmlEventType) {
                    case XmlPullParser.START_DOCUMENT:
                        break;
                    case XmlPullParser.START_TAG:
                        String name = xmlPullParser.getName();
                        if (name.equalsIgnoreCase("Value")) {
                            // A second Value tag replaces the object, dropping what the first one
                            // collected.
                            cancelParticipantAmount = new GetCancelParticipantAmount();
                        } else if (checkNullObj() && name.equalsIgnoreCase("Exception")) {
                            isParentException = true;
                            cancelParticipantAmount.setIsException(isParentException);
                        } else if (checkNullObj() && isParentException && name.equalsIgnoreCase("Message")) {
                            cancelParticipantAmount.setErrorMsg(xmlPullParser.nextText());
                        } else if (checkNullObj() && name.equalsIgnoreCase("IsException")) {
                            // Read from its text, so it can overwrite the true set earlier by an
                            // Exception tag.
                            cancelParticipantAmount.setIsException(Boolean.parseBoolean(xmlPullParser.nextText()));
                        } else if (checkNullObj() && name.equalsIgnoreCase("Amount")) {
                            // Text that is not a number, such as an empty element, makes
                            // Double.parseDouble throw. The generic catch then ends parsing and
                            // returns the partly filled object.
                            cancelParticipantAmount.setAmount(Double.parseDouble(xmlPullParser.nextText()));
                        } else if (checkNullObj() && name.equalsIgnoreCase("Tax")) {
                            cancelParticipantAmount.setTax(Double.parseDouble(xmlPullParser.nextText()));
                        }
                        break;
                    case XmlPullParser.END_TAG:
                        break;
                }
                xmlEventType = xmlPullParser.next();
            }
        } catch (XmlPullParserException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return cancelParticipantAmount;
    }

    private boolean checkNullObj() {
        return cancelParticipantAmount != null;
    }
}
