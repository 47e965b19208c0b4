/*
 * Reads course XML into an ArrayList of CourseList. Each start tag passes through two separate
 * if-chains. The first creates a course for a CourseInfo tag or raises the exception flag. The
 * second fills id, guid, name and description, or stores a Message as the error message once the
 * flag is set. A CourseInfo end tag appends the current course. The list is a final field that is
 * never cleared, and parse returns it directly.
 */
package com.fensaro.vanguard.parser;

import com.fensaro.vanguard.dataobjects.transfer.CourseList;

import java.io.IOException;
import java.util.ArrayList;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

public class CourseListParser {
    private CourseList course;
    /**
     * Set by IsException and never cleared. From then on, every Message tag, on this and later
     * parse calls, goes to setErrorMessage on the current course.
     */
    private boolean isException;

    private final ArrayList<CourseList> courseList = new ArrayList<>();

    /**
     * Parse the Xml string data from service.
     *
     * @return ArrayList<CourseList>
     */
    public ArrayList<CourseList> parse(String xml) {
        try {
            XmlPullParser parser = ParserUtils.newPullParser(xml);
            int eventType = parser.getEventType();
            while (eventType != XmlPullParser.END_DOCUMENT) {
                switch (eventType) {
                    case XmlPullParser.START_TAG:
                        final String name = parser.getName();
                        if (name.equalsIgnoreCase("CourseInfo")) {
                            course = new CourseList();
                        } else if (name.equalsIgnoreCase("IsException")) {
                            isException = true;
                        }
                        if (isException && name.equalsIgnoreCase("Message")) {
                            // The error message is written to the current course, so this needs a
                            // CourseInfo start tag to have come before it.
                            course.setErrorMessage(parser.nextText());
                        } else if (name.equalsIgnoreCase("CourseId")) {
                            course.setCourseId(parser.nextText());
                        } else if (name.equalsIgnoreCase("CourseGuid")) {
                            course.setCourseGuid(parser.nextText());
                        } else if (name.equalsIgnoreCase("CourseName")) {
                            course.setCourseName(parser.nextText());
                        } else if (name.equalsIgnoreCase("CourseDesc")) {
                            course.setCourseDesc(parser.nextText());
                        }
                        break;

                    case XmlPullParser.END_TAG:
                        // The course added is the one created by the latest CourseInfo start tag.
                        // This is the last case, so no break is needed.
                        if (parser.getName().equalsIgnoreCase("CourseInfo")) {
                            courseList.add(course);
                        }
                }
                eventType = parser.next();
            }
        } catch (XmlPullParserException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }
        return courseList;
    }
}
