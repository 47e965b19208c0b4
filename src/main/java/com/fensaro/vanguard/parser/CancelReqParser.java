/*
 * Reads an XML reply into one CanCancelSchedule object, used for three cancel-related result tags.
 * Each start tag passes through a single else-if chain. An Exception tag raises a flag so that the
 * next Message is stored as the exception text. A result tag creates the object, and the child
 * tags set success, message, message type and series-sale fields. Parse and IO errors are printed,
 * and the current object, or null, is returned.
 */
package com.fensaro.vanguard.parser;

import com.fensaro.vanguard.dataobjects.transfer.CanCancelSchedule;

import java.io.IOException;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

public class CancelReqParser {
    /**
     * Raised by Exception and lowered after the next Message, so only the first Message after each
     * Exception goes through that branch. Both Message branches store the text the same way.
     */
    private boolean insideException;
    /**
     * Holds the last Message text read. It is a field, so it carries over between parse calls on
     * the same instance.
     */
    private String errorMessage;
    private CanCancelSchedule canCancelSchedule;

    public CanCancelSchedule parse(String xml) {
        try {
            XmlPullParser parser = ParserUtils.newPullParser(xml);
            int eventType = parser.getEventType();
            while (eventType != XmlPullParser.END_DOCUMENT) {
                switch (eventType) {
                    // Only start tags are handled here; every other event just advances the
                    // parser.
                    case XmlPullParser.START_TAG:
                        final String name = parser.getName();
                        if (name.equalsIgnoreCase("Exception")) {
                            insideException = true;
                        } else if (insideException && name.equalsIgnoreCase("Message")) {
                            errorMessage = parser.nextText();
                            canCancelSchedule.setMessage(errorMessage);
                            insideException = false;
                        } else if (name.equalsIgnoreCase("CanCancelScheduleResult") ||
                                name.equalsIgnoreCase("CancelScheduleBySiteResult") ||
                                name.equalsIgnoreCase("CancelGropExEnrollmentforNoFeeResult")) {
                            // If more than one result tag appears, each one replaces the object,
                            // and fields set on the earlier object are not in the returned one.
                            canCancelSchedule = new CanCancelSchedule();
                        } else if (name.equalsIgnoreCase("Success")) {
                            canCancelSchedule.setSuccess(Boolean.parseBoolean(parser.nextText()));
                        } else if (name.equalsIgnoreCase("Message")) {
                            errorMessage = parser.nextText();
                            canCancelSchedule.setMessage(errorMessage);
                        } else if (name.equalsIgnoreCase("MessageType")) {
                            canCancelSchedule.setMessageType(parser.nextText());
                        } else if (name.equalsIgnoreCase("HasPaidBySeriesSale")) {
                            canCancelSchedule.setHasPaidBySeriesSale(Boolean.parseBoolean(parser.nextText()));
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
        return canCancelSchedule;
    }
}
