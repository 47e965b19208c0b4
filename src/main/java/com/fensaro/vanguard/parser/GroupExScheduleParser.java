/*
 * Turns a GetGroupExSchedule XML reply into one GroupExScheduleResponse in a single pass over
 * pull-parser events. A Value or error Message start tag creates the response. A
 * GetGroupExScheduleResult start tag creates a GroupExSchedule, its child tags fill that schedule
 * from their text, and the result's end tag attaches the schedule to the response. The four fields
 * hold this state between events and are not cleared when parse begins, so a second call on the
 * same instance starts with the flags and objects the first call left.
 */
package com.fensaro.vanguard.parser;

import com.fensaro.vanguard.dataobjects.transfer.GroupExSchedule;
import com.fensaro.vanguard.dataobjects.transfer.GroupExScheduleResponse;

import java.io.IOException;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

/**
 * Parser class to parse GetGroupExSchedule XML response
 */

public class GroupExScheduleParser {

    /**
     * Created afresh by each Value or error Message start tag, so a later one replaces an earlier
     * one along with any error text it held; if neither tag appears, parse returns null.
     */
    private GroupExScheduleResponse groupExScheduleResponse;

    /**
     * Schedule being filled; the child-tag setters below dereference it, so a
     * GetGroupExScheduleResult start tag must come before them.
     */
    private GroupExSchedule groupExSchedule;

    /**
     * Set by an Exception start tag and never cleared, so every later Message tag, in this call or
     * a later call on the same instance, is read as an error.
     */
    private boolean isException;

    /**
     * Boolean.parseBoolean gives true only for the text true in any case, so empty or other text
     * stores false.
     */
    private boolean exceptionValue;

    /**
     * parse the xml string and convert them into GroupExScheduleResponse object
     * 
     * @param str the XML response
     * @return groupExScheduleResponse
     */
    public GroupExScheduleResponse parse(String str) {
        XmlPullParser xmlPullParser = null;
        try {
            xmlPullParser = ParserUtils.newPullParser(str);
            int eventType = -1;

            eventType = xmlPullParser.getEventType();

            while (eventType != XmlPullParser.END_DOCUMENT) {
                // A fresh parser reports START_DOCUMENT first and next() never returns it again,
                // so this empty branch only skips that first event.
                if (eventType == XmlPullParser.START_DOCUMENT) {

                } else {
                    switch (eventType) {
                    case XmlPullParser.START_TAG:
                        String name = xmlPullParser.getName();
                        if (name.equalsIgnoreCase("Exception")) {
                            isException = true;
                        }

                        // nextText reads the Message text and leaves the parser on Message's end
                        // tag, which the loop's next() then steps past, so that end tag never
                        // reaches the switch.
                        if (isException && name.equalsIgnoreCase("Message")) {
                            groupExScheduleResponse = new GroupExScheduleResponse();
                            groupExScheduleResponse
                                    .setErrorMessage(xmlPullParser.nextText());
                        }

                        // Only an IsException tag that comes before a Message tag affects it,
                        // since the flag is read when each Message start tag arrives.
                        if (name.equalsIgnoreCase("IsException")) {
                            exceptionValue = Boolean
                                    .parseBoolean(xmlPullParser.nextText());
                        }

                        // When only IsException is set, this block reads the Message text; if an
                        // Exception tag was also seen, the first block has already read it.
                        if (!isException && exceptionValue
                                && name.equalsIgnoreCase("Message")) {
                            groupExScheduleResponse = new GroupExScheduleResponse();
                            groupExScheduleResponse
                                    .setErrorMessage(xmlPullParser.nextText());
                        }

                        // Value only creates an empty response and leaves its text unread; this
                        // gives the end-tag step an object to attach the schedule to, and drops
                        // any error message stored earlier.
                        if (name.equalsIgnoreCase("Value")) {
                            groupExScheduleResponse = new GroupExScheduleResponse();

                        } else if (name
                                .equalsIgnoreCase("GetGroupExScheduleResult")) {
                            // Each result start tag begins a new schedule, so fields from an
                            // earlier result are not carried into the next one.
                            groupExSchedule = new GroupExSchedule();
                        } else if (name
                                .equalsIgnoreCase("ScheduleDateFrom")) {
                            // nextText throws XmlPullParserException if the element holds child
                            // elements, which ends the loop through the catch below.
                            groupExSchedule.setScheduleDateFrom(xmlPullParser
                                    .nextText());
                        } else if (name.equalsIgnoreCase("ScheduleDateTo")) {
                            groupExSchedule.setScheduleDateTo(xmlPullParser
                                    .nextText());
                        } else if (name.equalsIgnoreCase("TimeStart")) {
                            groupExSchedule.setTimeStart(xmlPullParser
                                    .nextText());
                        } else if (name
                                .equalsIgnoreCase("InstructorName")) {
                            groupExSchedule.setInstructorName(xmlPullParser
                                    .nextText());
                        } else if (name
                                .equalsIgnoreCase("InstructorBioUrl")) {
                            groupExSchedule.setInstructorBioUrl(xmlPullParser
                                    .nextText());
                        } else if (name
                                .equalsIgnoreCase("ResourceName")) {
                            groupExSchedule.setResourceName(xmlPullParser
                                    .nextText());
                        } else if (name.equalsIgnoreCase("DefaultMapId")) {
                            groupExSchedule.setDefaultMapId(xmlPullParser
                                    .nextText());
                        } else if (name.equalsIgnoreCase("SSOnly")) {
                            // Here and for IsSeriesSalesSetup and IsCancelled, any text other than
                            // true, ignoring case, stores false.
                            groupExSchedule.setSSOnly(Boolean
                                    .parseBoolean(xmlPullParser.nextText()));
                        } else if (name
                                .equalsIgnoreCase("PaymentRequiredAt")) {
                            groupExSchedule.setPaymentRequiredAt(xmlPullParser
                                    .nextText());
                        } else if (name.equalsIgnoreCase("SiteId")) {
                            groupExSchedule.setSiteId(xmlPullParser
                                    .nextText());
                        } else if (name
                                .equalsIgnoreCase("EquipmentMapId")) {
                            // The EquipmentMapId tag is stored through setEquipmentId.
                            groupExSchedule.setEquipmentId(xmlPullParser
                                    .nextText());
                        } else if (name.equalsIgnoreCase("ServieId")) {
                            // Matches only a tag spelled ServieId, ignoring case.
                            groupExSchedule.setServieId(xmlPullParser
                                    .nextText());
                        } else if (name.equalsIgnoreCase("ServiceGuid")) {
                            groupExSchedule.setServiceGuid(xmlPullParser
                                    .nextText());
                        } else if (name.equalsIgnoreCase("Paymentstatus")) {
                            groupExSchedule.setPaymentstatus(xmlPullParser
                                    .nextText());
                        } else if (name.equalsIgnoreCase("BookingStatus")) {
                            groupExSchedule.setBookingStatus(xmlPullParser
                                    .nextText());
                        } else if (name
                                .equalsIgnoreCase("IsSeriesSalesSetup")) {
                            groupExSchedule.setSSSetup(Boolean
                                    .parseBoolean(xmlPullParser.nextText()));
                        } else if (name.equalsIgnoreCase("IsCancelled")) {
                            groupExSchedule.setCancelled(Boolean
                                    .parseBoolean(xmlPullParser.nextText()));
                        } else if (name
                                .equalsIgnoreCase("MemberEnrolled")) {
                            groupExSchedule.setMemberEnrolled(xmlPullParser
                                    .nextText());
                        } else if (name
                                .equalsIgnoreCase("MemberCapacity")) {
                            groupExSchedule.setMemberCapacity(xmlPullParser
                                    .nextText());
                        } else if (name
                                .equalsIgnoreCase("MemberWaitingCapacity")) {
                            groupExSchedule
                                    .setMemberWaitingCapacity(xmlPullParser
                                            .nextText());
                        }

                        break;
                    case XmlPullParser.END_TAG:
                        String parentName = xmlPullParser.getName();
                        // Elements read with nextText never reach this case, because nextText
                        // already consumed their end tags; only container end tags arrive here.
                        if (parentName
                                .equalsIgnoreCase("GetGroupExScheduleResult")) {
                            // Only a non-null schedule is attached, but the response must already
                            // exist through an earlier Value or Message tag; a null response
                            // throws NullPointerException, which neither catch handles.
                            if (groupExSchedule != null) {
                                groupExScheduleResponse
                                        .setGroupExSchedule(groupExSchedule);
                            }
                        }

                        break;
                    }
                }
                eventType = xmlPullParser.next();

            }

        } catch (XmlPullParserException e) {
            // On malformed XML or a read error, the stack trace is printed and the partly built
            // response, possibly null, is still returned.
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }

        return groupExScheduleResponse;
    }
}
