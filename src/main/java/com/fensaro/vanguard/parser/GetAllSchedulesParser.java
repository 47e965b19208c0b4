/*
 * Turns an XML string of class schedules into a list of ClassScheduleInfo records by walking
 * pull-parser events once, from start to end of document. A ClassSchedulesInfo start tag opens a
 * fresh record held in classScheduleInfo. Each recognised child tag copies its text into that
 * record, and the matching end tag appends the record to classScheduleInfoList. Tag names are
 * compared ignoring case, and unknown tags are skipped. The list and the current record are both
 * instance fields, so a second parse call on the same object appends to the same list and returns
 * it.
 */
package com.fensaro.vanguard.parser;

import com.fensaro.vanguard.dataobjects.transfer.ClassScheduleInfo;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

public class GetAllSchedulesParser {
    /**
     * Filled in document order, one entry per closed ClassSchedulesInfo element, and kept across
     * calls on this instance.
     */
    private final List<ClassScheduleInfo> classScheduleInfoList = new ArrayList<>();
    /**
     * Record currently being filled; null until the first ClassSchedulesInfo start tag, then
     * replaced at each later one.
     */
    private ClassScheduleInfo classScheduleInfo;

    public GetAllSchedulesParser() {
    }

    /**
     * Parse failures, I/O failures and runtime exceptions are printed and swallowed. The caller
     * then gets the records completed before the failure, possibly an empty list, instead of an
     * exception.
     */
    public List<ClassScheduleInfo> parse(String classSchedule) {
        try {
            XmlPullParser xmlPullParser = ParserUtils.newPullParser(classSchedule);
            int eventType = xmlPullParser.getEventType();
            while ((eventType != XmlPullParser.END_DOCUMENT)) {
                switch (eventType) {
                    case XmlPullParser.START_DOCUMENT:
                        break;
                    case XmlPullParser.START_TAG:
                        // Each child is read with nextText, which leaves the parser on that
                        // child's end tag. The next() at the bottom of the loop then moves past
                        // it, so end tags consumed this way never reach the END_TAG branch.
                        String name = xmlPullParser.getName();
                        if (name.equalsIgnoreCase("ClassSchedulesInfo")) {
                            classScheduleInfo = new ClassScheduleInfo();
                        } else if (name.equalsIgnoreCase("StartTime")) {
                            // A child tag seen before any ClassSchedulesInfo finds
                            // classScheduleInfo null. The resulting NullPointerException ends
                            // parsing through the generic catch below, keeping the records already
                            // listed.
                            classScheduleInfo.setStartTime(xmlPullParser.nextText());
                        } else if (name.equalsIgnoreCase("EndTime")) {
                            classScheduleInfo.setEndTime(xmlPullParser.nextText());
                        } else if (name.equalsIgnoreCase("ClassName")) {
                            classScheduleInfo.setClassName(xmlPullParser.nextText());
                        } else if (name.equalsIgnoreCase("Instructor")) {
                            classScheduleInfo.setInstructor(xmlPullParser.nextText());
                        } else if (name.equalsIgnoreCase("BioUrl")) {
                            classScheduleInfo.setBioUrl(xmlPullParser.nextText());
                        } else if (name.equalsIgnoreCase("Location")) {
                            classScheduleInfo.setLocation(xmlPullParser.nextText());
                        } else if (name.equalsIgnoreCase("CategoryName")) {
                            classScheduleInfo.setCategoryName(xmlPullParser.nextText());
                        } else if (name.equalsIgnoreCase("ScheduleGuid")) {
                            classScheduleInfo.setScheduleGuid(xmlPullParser.nextText());
                        } else if (name.equalsIgnoreCase("MemberFee")) {
                            classScheduleInfo.setMemFees(xmlPullParser.nextText());
                        } else if (name.equalsIgnoreCase("NonMemberFee")) {
                            classScheduleInfo.setNonMemFees(xmlPullParser.nextText());
                        } else if (name.equalsIgnoreCase("Capacity")) {
                            classScheduleInfo.setCapacity(xmlPullParser.nextText());
                        } else if (name.equalsIgnoreCase("MemEnrolled")) {
                            // Empty or non-numeric text such as "" leaves the field unset, and
                            // parsing continues with the rest of the document.
                            Integer memRolled = parseIntOrNull(xmlPullParser.nextText());
                            if (memRolled != null) classScheduleInfo.setMemRolled(memRolled);
                        } else if (name.equalsIgnoreCase("IsSubtituteInstructor")) {
                            // Boolean.parseBoolean yields true only for the text true, in any
                            // letter case; empty text, 1 or anything else gives false.
                            classScheduleInfo.setSubInstructor(Boolean.parseBoolean(xmlPullParser.nextText()));
                        } else if (name.equalsIgnoreCase("IsClassWalkIn")) {
                            classScheduleInfo.setClassWalkIn(Boolean.parseBoolean(xmlPullParser.nextText()));
                        } else if (name.equalsIgnoreCase("IsCancelled")) {
                            classScheduleInfo.setCancelled(Boolean.parseBoolean(xmlPullParser.nextText()));
                        } else if (name.equalsIgnoreCase("BookingClosed")) {
                            classScheduleInfo.setBookingClosed(Boolean.parseBoolean(xmlPullParser.nextText()));
                        } else if (name.equalsIgnoreCase("MemMax")) {
                            // Same rule as MemEnrolled: text "12" or " 12 " sets 12, while "" or
                            // "abc" leaves the field unset and parsing goes on.
                            Integer memMax = parseIntOrNull(xmlPullParser.nextText());
                            if (memMax != null) classScheduleInfo.setMemMax(memMax);
                        } else if (name.equalsIgnoreCase("WaitingMax")) {
                            Integer waitingMax = parseIntOrNull(xmlPullParser.nextText());
                            if (waitingMax != null) classScheduleInfo.setWaitingMax(waitingMax);
                        } else if (name.equalsIgnoreCase("MemWaiting")) {
                            Integer memWaiting = parseIntOrNull(xmlPullParser.nextText());
                            if (memWaiting != null) classScheduleInfo.setMemWaiting(memWaiting);
                        } else if (name.equalsIgnoreCase("ScheduleId")) {
                            classScheduleInfo.setScheduleId(xmlPullParser.nextText());
                        } else if (name.equalsIgnoreCase("Fees")) {
                            classScheduleInfo.setFees(xmlPullParser.nextText());
                        } else if (name.equalsIgnoreCase("ShowCapacity")) {
                            classScheduleInfo.setShowCapacity(Boolean.parseBoolean(xmlPullParser.nextText()));
                        } else if (name.equalsIgnoreCase("ClassDate")) {
                            classScheduleInfo.setClassDate(xmlPullParser.nextText());

                        }
                        break;
                    case XmlPullParser.END_TAG:
                        // Appending on the end tag rather than the start tag means the record
                        // already holds all its child values. The null check skips an end tag that
                        // has no record to add.
                        if (xmlPullParser.getName().equalsIgnoreCase("ClassSchedulesInfo") && classScheduleInfo != null) {
                            classScheduleInfoList.add(classScheduleInfo);
                        }
                }
                eventType = xmlPullParser.next();
            }

        } catch (XmlPullParserException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Returns the shared field itself, not a copy, so later parse calls on this instance also
        // change the list the caller holds.
        return classScheduleInfoList;
    }

    /**
     * Trims before parsing, so " 7 " gives 7. Any text Integer.parseInt rejects gives null instead
     * of throwing, including empty text and values outside the int range such as "3000000000".
     */
    private static Integer parseIntOrNull(String text) {
        try {
            return Integer.parseInt(text.trim());
        } catch (NumberFormatException e) {
            return null;
        }
    }
}
