/*
 * Reads an XML string of camp enrollments into a list of Camps objects in one forward pass over
 * pull-parser events. A CampEnrollmentInfo start tag opens a new Camps held in camp, and the
 * recognised child tags copy their text into it. The matching end tag appends it to campList. The
 * list is an instance field, so repeated parse calls on one instance keep appending to it and
 * return the same object.
 */
package com.fensaro.vanguard.parser;

import com.fensaro.vanguard.dataobjects.transfer.Camps;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

public class GetCampsParser {
    private final List<Camps> campList = new ArrayList<>();
    /**
     * Entry being filled; null until the first CampEnrollmentInfo start tag.
     */
    private Camps camp;

    public GetCampsParser() {
    }

    public List<Camps> parse(String xml) {
        try {
            XmlPullParser xmlPullParser = ParserUtils.newPullParser(xml);
            int eventType = xmlPullParser.getEventType();
            while ((eventType != XmlPullParser.END_DOCUMENT)) {
                switch (eventType) {
                    case XmlPullParser.START_DOCUMENT:
                        break;
                    case XmlPullParser.START_TAG:
                        String name = xmlPullParser.getName();
                        if (name.equalsIgnoreCase("CampEnrollmentInfo")) {
                            camp = new Camps();
                        } else if (name.equalsIgnoreCase("CampAccountID")) {
                            // A child tag before the first CampEnrollmentInfo meets a null camp.
                            // The NullPointerException is caught below, and parsing stops with the
                            // entries collected so far.
                            camp.setCamperId(xmlPullParser.nextText());
                        } else if (name.equalsIgnoreCase("CamperName")) {
                            camp.setCamperName(xmlPullParser.nextText());
                        } else if (name.equalsIgnoreCase("CampSessionName")) {
                            camp.setCampSessionName(xmlPullParser.nextText());
                        } else if (name.equalsIgnoreCase("CampSessionBeginDate")) {
                            // Begin and end dates are stored as raw text, without any date parsing
                            // or checks.
                            camp.setStartTime(xmlPullParser.nextText());
                        } else if (name.equalsIgnoreCase("CampSessionEndDate")) {
                            camp.setEndTime(xmlPullParser.nextText());
                        } else if (name.equalsIgnoreCase("SiteName")) {
                            camp.setSiteName(xmlPullParser.nextText());
                        }
                        break;
                    case XmlPullParser.END_TAG:
                        // Appending on the end tag means an entry is listed only after all of its
                        // children have been read.
                        if (xmlPullParser.getName().equalsIgnoreCase("CampEnrollmentInfo") && camp != null) {
                            campList.add(camp);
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
        return campList;
    }
}
