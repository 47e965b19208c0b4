/*
 * Parses a cart XML string into an ArrayList of GetCartByMember items, one per OlsCartItem
 * element, walking pull-parser events once. The OlsCartItem start tag creates
 * mMemberGetCartByMember, each recognised child tag stores its text in it, and the matching end
 * tag appends it to mGetServiceAllSSByMemTypeIdList. Every field except Status is kept as raw
 * text. Both fields live on the instance, so a second parse call appends to the same list and
 * returns it.
 */
package com.fensaro.vanguard.parser;

import com.fensaro.vanguard.dataobjects.transfer.GetCartByMember;

import java.io.IOException;
import java.util.ArrayList;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

public class GetCartByMemberForSSParser {
    /**
     * Accumulates items across calls, in document order.
     */
    private final ArrayList<GetCartByMember> mGetServiceAllSSByMemTypeIdList = new ArrayList<>();
    /**
     * Item currently being filled; replaced with a new object at each OlsCartItem start tag.
     */
    private GetCartByMember mMemberGetCartByMember;

    public GetCartByMemberForSSParser() {

    }

    /**
     * Exceptions of every type are printed and swallowed, so the caller gets whatever items were
     * closed before the failure.
     */
    public ArrayList<GetCartByMember> parse(String resource) {
        try {
            XmlPullParser xmlPullParser = ParserUtils.newPullParser(resource);
            int xmlEventType = xmlPullParser.getEventType();
            while (xmlEventType != XmlPullParser.END_DOCUMENT) {
                switch (xmlEventType) {
                    case XmlPullParser.START_DOCUMENT:
                        break;
                    case XmlPullParser.START_TAG:
                        String name = xmlPullParser.getName();
                        if (name.equalsIgnoreCase("OlsCartItem")) {
                            mMemberGetCartByMember = new GetCartByMember();
                        } else if (name.equalsIgnoreCase("ReservationId")) {
                            // With no OlsCartItem opened yet, the item is null and this throws a
                            // NullPointerException. The generic catch turns that into an early
                            // return.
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
                            // Names are matched whole, ignoring case, so Name does not capture
                            // ParticipantName or other tags ending in Name.
                            mMemberGetCartByMember.setName(xmlPullParser.nextText());
                        } else if (name.equalsIgnoreCase("Description")) {
                            mMemberGetCartByMember.setDescription(xmlPullParser.nextText());
                        } else if (name.equalsIgnoreCase("Quantity")) {
                            // Quantity, Amount and Tax are stored as text without numeric checks,
                            // so a value such as an empty string passes through unchanged.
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
                            // Boolean.parseBoolean maps only true, in any case, to true; empty or
                            // other text gives false.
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
                        if (xmlPullParser.getName().equalsIgnoreCase("OlsCartItem")) {
                            // Appends on the end tag, so the item is complete. The stored object
                            // is not written again, because the next start tag creates a fresh
                            // one.
                            mGetServiceAllSSByMemTypeIdList.add(mMemberGetCartByMember);
                        }
                        break;
                    default:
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
        return mGetServiceAllSSByMemTypeIdList;
    }
}
