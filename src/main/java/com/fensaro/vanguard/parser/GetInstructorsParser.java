/*
 * Reads a list of Instructors from an XML response. Each ProviderInfo element becomes one
 * Instructors object: its start tag creates the object, its EmployeeId and EmployeeName children
 * supply the id and name, and its end tag adds it to mInstructorList.
 */
package com.fensaro.vanguard.parser;

import com.fensaro.vanguard.dataobjects.transfer.Instructors;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

/**
 * Parsing all available instructors or providers.
 */
public class GetInstructorsParser {

    /**
     * Lives as long as the parser instance and is never cleared, so a second parse adds to the
     * first result.
     */
    private final List<Instructors> mInstructorList = new ArrayList<Instructors>();
    private Instructors mInstructor;

    public List<Instructors> parse(String xmlResponse) {
        try {

            XmlPullParser xmlPullParser = ParserUtils.newPullParser(xmlResponse);
            int event = xmlPullParser.getEventType();
            while (event != XmlPullParser.END_DOCUMENT) {
                switch (event) {
                    case XmlPullParser.START_DOCUMENT:
                        break;
                    case XmlPullParser.START_TAG:
                        String name = xmlPullParser.getName();
                        if (name.equalsIgnoreCase("ProviderInfo")) {
                            mInstructor = new Instructors();
                        } else if (name.equalsIgnoreCase("EmployeeId")) {
                            // Employee tags map onto instructor fields. For example, EmployeeId 12
                            // and EmployeeName "Kim" give an Instructors whose id is "12" and
                            // whose name is "Kim".
                            mInstructor.setInstructorId(xmlPullParser.nextText());
                        } else if (name.equalsIgnoreCase("EmployeeName")) {
                            mInstructor.setInstructorName(xmlPullParser.nextText());
                        }
                        break;
                    case XmlPullParser.END_TAG:
                        name = xmlPullParser.getName();
                        if (name.equalsIgnoreCase("ProviderInfo") && mInstructor != null) {
                            mInstructorList.add(mInstructor);
                        }
                        break;
                }
                event = xmlPullParser.next();
            }//end While()
        } catch (XmlPullParserException e) {
            // An error ends parsing; instructors already closed by a ProviderInfo end tag stay in
            // the returned list.
            e.printStackTrace();

        } catch (IOException e) {
            e.printStackTrace();
        }
        return mInstructorList;
    }

}
