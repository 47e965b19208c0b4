/*
 * Reads XML into a list of RadiiInfo, one per RadiusCorpInfo element. Unlike the other parsers
 * here, it assigns fields at end tags. TEXT events store the latest text, and the RadiusID, Radius
 * and IsDefault end tags copy that text into the current object. The list is built once in the
 * constructor and never cleared. Both parse and getEmployees return that same list.
 */
package com.fensaro.vanguard.parser;

import com.fensaro.vanguard.dataobjects.transfer.RadiiInfo;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

public class ClubRadiiParser {
    private RadiiInfo radiiInfo;
    private final List<RadiiInfo> radiiList;

    /**
     * Returns the list that parse fills, so it is empty before the first parse and grows with each
     * later call.
     */
    public List<RadiiInfo> getEmployees() {
        return radiiList;
    }

    public ClubRadiiParser() {
        radiiList = new ArrayList<RadiiInfo>();
    }

    public List<RadiiInfo> parse(String xml) {
        try {
            XmlPullParser parser = ParserUtils.newPullParser(xml);
            int eventType = parser.getEventType();
            // This holds the most recent text node, cleared at each start tag, and any
            // whitespace between tags also overwrites it. A value is set correctly only when its
            // text directly precedes its closing tag.
            String text = null;
            while (eventType != XmlPullParser.END_DOCUMENT) {
                // getName is read for every event. For TEXT events it is null, but it is only used
                // in the two tag cases.
                String name = parser.getName();
                switch (eventType) {
                    case XmlPullParser.START_TAG:
                        // Resetting the text here means an empty element takes "" and not the
                        // earlier element's text. For example, with
                        // <RadiusID>5</RadiusID><Radius/>, the Radius end tag sets "".
                        text = "";
                        if (name.equalsIgnoreCase("RadiusCorpInfo")) {
                            radiiInfo = new RadiiInfo();
                        }
                        break;
                    case XmlPullParser.TEXT:
                        text = parser.getText();
                        break;
                    case XmlPullParser.END_TAG:
                        if (name.equalsIgnoreCase("RadiusCorpInfo")) {
                            // The entry is added at its end tag even if it had no child tags, and
                            // then its fields stay unset.
                            radiiList.add(radiiInfo);
                        } else if (name.equalsIgnoreCase("RadiusID")) {
                            radiiInfo.setRadiusId(text);
                        } else if (name.equalsIgnoreCase("Radius")) {
                            radiiInfo.setRadius(text);
                        } else if (name.equalsIgnoreCase("IsDefault")) {
                            radiiInfo.setIsDefault(text);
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

        return radiiList;
    }
}
