/*
 * Parses a cart reply into one GetCartByMemberResponse, or into an error response when the reply
 * carries an exception message. The Member_GetCartByMemberResult start tag creates the response.
 * Each ReservationId tag starts a new cart item in mMemberGetCartByMember, and the tags after it
 * fill that item. On the result's end tag, the item current at that point is passed to
 * setMemberCartList. An IsException tag sets exceptionValue, after which a Message tag creates a
 * response holding only the error text.
 */
package com.fensaro.vanguard.parser;

import com.fensaro.vanguard.dataobjects.transfer.GetCartByMember;
import com.fensaro.vanguard.dataobjects.transfer.GetCartByMemberResponse;

import java.io.IOException;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

public class GetCartByMemberParser {
    private GetCartByMember mMemberGetCartByMember;
    private GetCartByMemberResponse cartMemberResponse;
    /**
     * Set by the mere presence of an IsException tag, whatever its text. It is never reset, not
     * even across calls on the same instance.
     */
    private boolean exceptionValue;

    public GetCartByMemberParser() {
    }

    /**
     * Only the two checked parser exceptions are caught. An unchecked one reaches the caller, such
     * as the NullPointerException from an item field that appears before any ReservationId.
     */
    public GetCartByMemberResponse parse(String resource) {
        try {
            XmlPullParser xmlPullParser = ParserUtils.newPullParser(resource);
            int xmlEventType = xmlPullParser.getEventType();
            while (xmlEventType != XmlPullParser.END_DOCUMENT) {
                switch (xmlEventType) {
                    case XmlPullParser.START_DOCUMENT:
                        break;
                    case XmlPullParser.START_TAG:
                        String name = xmlPullParser.getName();
                        if (name.equalsIgnoreCase("IsException")) {
                            exceptionValue = true;
                        }
                        // A Message tag that comes before any IsException tag is ignored here.
                        if (exceptionValue && name.equalsIgnoreCase("Message")) {
                            // Replaces any response built so far with one holding only the message
                            // text.
                            cartMemberResponse = new GetCartByMemberResponse();
                            cartMemberResponse.setErrorMessage(xmlPullParser.nextText());
                        }   if (name.equalsIgnoreCase("Member_GetCartByMemberResult")) {
                            cartMemberResponse = new GetCartByMemberResponse();
                        } else if (name.equalsIgnoreCase("ReservationId")) {
                            // ReservationId must come first in each item, because it creates the
                            // new item. Tags before it fill the previous item, or throw if no item
                            // exists yet.
                            mMemberGetCartByMember = new GetCartByMember();
                            mMemberGetCartByMember.setReservationId(xmlPullParser.nextText());
                        } else if (name.equalsIgnoreCase("CampAccountID")) {
                            mMemberGetCartByMember.setCampAccountID(xmlPullParser.nextText());
                        } else if (name.equalsIgnoreCase("ScheduleId")) {
                            mMemberGetCartByMember.setScheduleId(xmlPullParser.nextText());
                        } else if (name.equalsIgnoreCase("ScheduleGuid")) {
                            mMemberGetCartByMember.setScheduleGuid(xmlPullParser.nextText());
                        } else if (name.equalsIgnoreCase("SchedulePayId")) {
                            mMemberGetCartByMember.setSchedulePayId(xmlPullParser.nextText());
                        } else if (name.equalsIgnoreCase("SchedulePayGuid")) {
                            mMemberGetCartByMember.setSchedulePayGuid(xmlPullParser.nextText());
                        } else if (name.equalsIgnoreCase("Name")) {
                            mMemberGetCartByMember.setName(xmlPullParser.nextText());
                        } else if (name.equalsIgnoreCase("Description")) {
                            mMemberGetCartByMember.setDescription(xmlPullParser.nextText());
                        } else if (name.equalsIgnoreCase("Quantity")) {
                            mMemberGetCartByMember.setQuantity(xmlPullParser.nextText());
                        } else if (name.equalsIgnoreCase("Amount")) {
                            mMemberGetCartByMember.setAmount(xmlPullParser.nextText());
                        } else if (name.equalsIgnoreCase("Tax")) {
                            mMemberGetCartByMember.setTax(xmlPullParser.nextText());
                        } else if (name.equalsIgnoreCase("LastActivityDate")) {
                            mMemberGetCartByMember.setLastActivityDate(xmlPullParser.nextText());
                        } else if (name.equalsIgnoreCase("ModuleFor")) {
                            mMemberGetCartByMember.setModuleFor(xmlPullParser.nextText());
                        } else if (name.equalsIgnoreCase("Status")) {
                            mMemberGetCartByMember.setStatus(Boolean.parseBoolean(xmlPullParser.nextText()));
                        } else if (name.equalsIgnoreCase("InvalidMessage")) {
                            mMemberGetCartByMember.setInvalidMessage((xmlPullParser.nextText()));
                        } else if (name.equalsIgnoreCase("GuestNum")) {
                            mMemberGetCartByMember.setGuestNum(xmlPullParser.nextText());
                        } else if (name.equalsIgnoreCase("ParticipantName")) {
                            mMemberGetCartByMember.setParticipantName(xmlPullParser.nextText());
                        } else if (name.equalsIgnoreCase("SiteId")) {
                            mMemberGetCartByMember.setSiteId(xmlPullParser.nextText());
                        }
                        break;
                    case XmlPullParser.END_TAG:
                        // Called once per result element, with the latest item only. For a result
                        // whose items start with ReservationId 5 and then 9, only the item for 9
                        // is passed here.
                        if (xmlPullParser.getName().equalsIgnoreCase("Member_GetCartByMemberResult") && mMemberGetCartByMember != null) {
                            cartMemberResponse.setMemberCartList(mMemberGetCartByMember);
                        }
                        break;
                }
                xmlEventType = xmlPullParser.next();
            }
        } catch (XmlPullParserException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }
        // Null when neither a result tag nor an exception message was parsed.
        return cartMemberResponse;
    }
}
