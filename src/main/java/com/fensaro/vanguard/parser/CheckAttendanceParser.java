/*
 * Reads member attendance XML into a list of AttendanceInfo. A MemberAttendanceInfo start tag
 * creates an entry, and its child tags fill location, site, swipe flag, member name and check-in
 * date. The end tag then appends the entry to the list. An Exception tag's text sets a flag, and
 * while the flag is true, a Message is stored as the error message of the current entry. Any
 * exception is caught and printed, and the list gathered up to that point is returned.
 */
package com.fensaro.vanguard.parser;

import com.fensaro.vanguard.dataobjects.transfer.AttendanceInfo;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

public class CheckAttendanceParser {
    /**
     * Holds the parsed text of the last Exception tag, so a later Exception tag whose text is not
     * "true" clears it again.
     */
    private boolean insideException;
    /**
     * Final and never cleared, so parse calls on the same instance keep adding to this list, which
     * is also what parse returns.
     */
    private final List<AttendanceInfo> attendanceInfoList = new ArrayList<>();
    private AttendanceInfo attendanceInfo;

    public List<AttendanceInfo> parse(String xml) {
        try {
            XmlPullParser parser = ParserUtils.newPullParser(xml);
            int eventType = parser.getEventType();

            while (eventType != XmlPullParser.END_DOCUMENT) {
                switch (eventType) {
                    case XmlPullParser.START_TAG:

                        final String name = parser.getName();

                        if (name.equalsIgnoreCase("Exception")) {
                            // The Exception element is read as text, and the flag is true only
                            // when that text is "true" in any letter case. Elements nested inside
                            // it make nextText throw.
                            insideException = Boolean.parseBoolean(parser.nextText());
                        } else if (insideException && name.equalsIgnoreCase("Message")) {
                            // This writes to the most recent entry. If the exception comes before
                            // any entry, a new entry holding the message is added to the list.
                            if (attendanceInfo == null) {
                                attendanceInfo = new AttendanceInfo();
                                attendanceInfoList.add(attendanceInfo);
                            }
                            attendanceInfo.setErrorMessage(parser.nextText());
                        } else if (name.equalsIgnoreCase("MemberAttendanceInfo")) {
                            // The new entry goes into the list only at its end tag, so an entry
                            // cut off by a parse error is not returned.
                            attendanceInfo = new AttendanceInfo();
                        } else if (name.equalsIgnoreCase("LocationName")) {
                            attendanceInfo.setLocationName(parser.nextText());
                        } else if (name.equalsIgnoreCase("SiteName")) {
                            attendanceInfo.setSiteName(parser.nextText());
                        } else if (name.equalsIgnoreCase("IsSwiped")) {
                            attendanceInfo.setSwiped(Boolean.parseBoolean(parser.nextText()));
                        } else if (name.equalsIgnoreCase("MemName")) {
                            attendanceInfo.setMemName(parser.nextText());
                        } else if (name.equalsIgnoreCase("ChkInDate")) {
                            attendanceInfo.setCheckInDate(parser.nextText());
                        }
                        break;

                    // This is the last case, so no break is needed.
                    case XmlPullParser.END_TAG:

                        if (parser.getName().equalsIgnoreCase("MemberAttendanceInfo")
                                && attendanceInfo != null) {
                            attendanceInfoList.add(attendanceInfo);
                        }
                }

                eventType = parser.next();
            }

        } catch (XmlPullParserException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }

        return attendanceInfoList;
    }
}
