/*
 * Turns a schedule XML response into one GetSchedule by walking pull-parser events in a single
 * pass. A GetScheduleResult start tag creates the result, and later leaf tags are copied into it
 * by name, ignoring case; schedule tags seen before it are dropped. Each ScheduleMemberInfo
 * element builds a member object that joins a shared list when it closes, and that list is
 * attached to the result when ScheduleMembers closes. All parse state lives in fields, so one
 * instance serves one document. The result is returned even when parsing fails, whether partly
 * filled or null.
 */
package com.fensaro.vanguard.parser;

import com.fensaro.vanguard.dataobjects.transfer.GetSchedule;
import com.fensaro.vanguard.dataobjects.transfer.SchedulerDetailMemberInfo;

import java.io.IOException;
import java.util.ArrayList;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

public class GetScheduleParser {

    /**
     * Stays null until a GetScheduleResult tag is met, and every schedule branch checks it through
     * checkNullObj, so parse returns null for a document without that tag.
     */
    private GetSchedule scheduleDetail;
    /**
     * Holds the member being filled. It is replaced by a fresh object at each ScheduleMemberInfo
     * start tag, so the list gets a separate object for each element.
     */
    private SchedulerDetailMemberInfo memberInfo;
    /**
     * Collects members in document order. Because it is a field, calling parse again on the same
     * instance adds to the members already collected.
     */
    private ArrayList<SchedulerDetailMemberInfo> memberInfoList = new ArrayList<>();
    /**
     * Set once an Exception element opens and never cleared, so every later Message tag is read as
     * the error text.
     */
    private boolean isParentException;

    public GetSchedule parse(String content) {
        try {
            XmlPullParser parser = ParserUtils.newPullParser(content);
            // Starts at START_DOCUMENT. The loop ends only at END_DOCUMENT or when an exception
            // leaves it.
            int event = parser.getEventType(); // initial event type
            while (event != XmlPullParser.END_DOCUMENT) {
                switch (event) {
                    case XmlPullParser.START_DOCUMENT:

                        break;
                    case XmlPullParser.START_TAG:
                        String name = parser.getName();
                        // Matching ignores case, so getscheduleresult also starts a result. A
                        // second GetScheduleResult would replace the object built so far.
                        if (name.equalsIgnoreCase("GetScheduleResult")) {
                            scheduleDetail = new GetSchedule();
                        } else if (checkNullObj() && name.equalsIgnoreCase("Exception")) {
                            isParentException = true;
                            scheduleDetail.setIsException(isParentException);
                        } else if (checkNullObj() && isParentException && name.equalsIgnoreCase("Message")) {
                            // nextText reads the element's text and leaves the parser on its
                            // END_TAG. The next() at the bottom of the loop then steps past it, so
                            // END_TAGs of leaf elements never reach the END_TAG case.
                            scheduleDetail.setErrorMsg(parser.nextText());
                        } else if (checkNullObj() && name.equalsIgnoreCase("IsException")) {
                            // parseBoolean returns true only for true in any case, so True sets
                            // the flag while 1 or an empty element clears it.
                            scheduleDetail.setIsException(Boolean.parseBoolean(parser.nextText()));
                        } else if (checkNullObj() && name.equalsIgnoreCase("SiteId")) {
                            scheduleDetail.setSiteId(parser.nextText());
                        } else if (checkNullObj() && name.equalsIgnoreCase("ModuleFor")) {
                            scheduleDetail.setModuleFor(parser.nextText());
                        } else if (checkNullObj() && name.equalsIgnoreCase("ScheduleId")) {
                            scheduleDetail.setScheduleId(parser.nextText());
                        } else if (checkNullObj() && name.equalsIgnoreCase("ScheduleGuid")) {
                            scheduleDetail.setScheduleGuid(parser.nextText());
                        } else if (checkNullObj() && name.equalsIgnoreCase("SiteName")) {
                            scheduleDetail.setSiteName(parser.nextText());
                        } else if (checkNullObj() && name.equalsIgnoreCase("ResourceName")) {
                            scheduleDetail.setResourceName(parser.nextText());
                        } else if (checkNullObj() && name.equalsIgnoreCase("ResourceId")) {
                            scheduleDetail.setResourceId(parser.nextText());
                        } else if (checkNullObj() && name.equalsIgnoreCase("ScheduleStatus")) {
                            scheduleDetail.setScheduleStatus(parser.nextText());
                        } else if (checkNullObj() && name.equalsIgnoreCase("ResourceGuid")) {
                            scheduleDetail.setResourceGuid(parser.nextText());
                        } else if (checkNullObj() && name.equalsIgnoreCase("ServiceGuid")) {
                            scheduleDetail.setServiceGuid(parser.nextText());
                        } else if (checkNullObj() && name.equalsIgnoreCase("Host")) {
                            scheduleDetail.setHost(parser.nextText());
                        } else if (checkNullObj() && name.equalsIgnoreCase("SessionGuid")) {
                            scheduleDetail.setSessionGuid(parser.nextText());
                        } else if (checkNullObj() && name.equalsIgnoreCase("ScheduleDateFrom")) {
                            scheduleDetail.setScheduleDateFrom(parser.nextText());
                        } else if (checkNullObj() && name.equalsIgnoreCase("ScheduleDateTo")) {
                            scheduleDetail.setScheduleDateTo(parser.nextText());
                        } else if (checkNullObj() && name.equalsIgnoreCase("MinAttendance")) {
                            scheduleDetail.setMinAttendance(parser.nextText());
                        } else if (checkNullObj() && name.equalsIgnoreCase("MaxAttendance")) {
                            scheduleDetail.setMaxAttendance(parser.nextText());
                        } else if (checkNullObj() && name.equalsIgnoreCase("ScheduleAttendance")) {
                            scheduleDetail.setScheduleAttendance(parser.nextText());
                        } else if (checkNullObj() && name.equalsIgnoreCase("ServiceName")) {
                            scheduleDetail.setServiceName(parser.nextText());
                        } else if (name.equalsIgnoreCase("ScheduleMemberInfo")) {
                            memberInfo = new SchedulerDetailMemberInfo();
                        } else if (checkNullMemberInfo() && name.equalsIgnoreCase("MemNum")) {
                            memberInfo.setMemNum(parser.nextText());
                        } else if (checkNullMemberInfo() && name.equalsIgnoreCase("MemberId")) {
                            memberInfo.setMemberId(parser.nextText());
                        } else if (checkNullMemberInfo() && name.equalsIgnoreCase("MemberName")) {
                            memberInfo.setMemberName(parser.nextText());
                        } else if (checkNullMemberInfo() && name.equalsIgnoreCase("IsHost")) {
                            memberInfo.setIsHost(Boolean.parseBoolean(parser.nextText()));
                        } else if (checkNullMemberInfo() && name.equalsIgnoreCase("PayStatus")) {
                            memberInfo.setPayStatus(parser.nextText());
                        } else if (checkNullMemberInfo() && name.equalsIgnoreCase("TotalCurrentSS")) {
                            memberInfo.setTotalCurrentSS(parser.nextText());
                        } else if (checkNullMemberInfo() && name.equalsIgnoreCase("IsCheckin")) {
                            memberInfo.setIsCheckin(Boolean.parseBoolean(parser.nextText()));
                        }
                        break;
                    case XmlPullParser.END_TAG:
                        name = parser.getName();
                        // A member enters the list only here, when its ScheduleMemberInfo element
                        // closes; one still open when parsing stops is not added.
                        if (checkNullMemberInfo() && name.equalsIgnoreCase("ScheduleMemberInfo")) {
                            memberInfoList.add(memberInfo);
                        } else if (checkNullObj() && name.equalsIgnoreCase("ScheduleMembers")) {
                            // The list is handed over when its ScheduleMembers container closes.
                            // Without such a container the collected list is never attached to the
                            // result.
                            scheduleDetail.setScheduleMembers(memberInfoList);
                        }
                        break;
                }
                event = parser.next();
            }
        } catch (XmlPullParserException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        } catch (Exception e) {
            // Catching Exception also covers runtime errors, so any failure is printed and parse
            // returns the result as built up to that point.
            e.printStackTrace();
        }
        return scheduleDetail;
    }

    /**
     * Guard used before every member field setter and before adding a member to the list.
     */
    private boolean checkNullMemberInfo() {
        return memberInfo != null;
    }

    /**
     * Guard used before every schedule field setter, including the Message read.
     */
    private boolean checkNullObj() {
        return scheduleDetail != null;
    }
}
