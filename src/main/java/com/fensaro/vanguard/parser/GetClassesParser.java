/*
 * Builds a list of Services objects from an XML response by stepping through its pull-parser
 * events. Each ServiceInfo start tag starts a new Services in mService, the ServiceId, ServiceGuid
 * and ServiceName tags set its fields from their text, and the matching end tag adds it to
 * mServiceList.
 */
package com.fensaro.vanguard.parser;

import com.fensaro.vanguard.dataobjects.transfer.Services;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

/**
 * Parsing all available classes (services).
 */
public class GetClassesParser {

    /**
     * Kept across calls and never cleared, so parsing twice with one instance returns both results
     * in one list.
     */
    private final List<Services> mServiceList = new ArrayList<Services>();
    private Services mService;

    public List<Services> parse(String xmlResponse) {
        try {
            XmlPullParser xmlPullParser = ParserUtils.newPullParser(xmlResponse);
            int event = xmlPullParser.getEventType();
            while (event != XmlPullParser.END_DOCUMENT) {
                switch (event) {
                    case XmlPullParser.START_DOCUMENT:
                        break;
                    case XmlPullParser.START_TAG:
                        String name = xmlPullParser.getName();
                        if (name.equalsIgnoreCase("ServiceInfo")) {
                            mService = new Services();
                        } else if (name.equalsIgnoreCase("ServiceId")) {
                            // For example,
                            // <ServiceInfo><ServiceId>7</ServiceId><ServiceName>Yoga</ServiceName></ServiceInfo>
                            // yields one Services with id "7" and name "Yoga", and setServiceGuid
                            // is never called for it.
                            mService.setServiceId(xmlPullParser.nextText());
                        } else if (name.equalsIgnoreCase("ServiceGuid")) {
                            mService.setServiceGuid(xmlPullParser.nextText());
                        } else if (name.equalsIgnoreCase("ServiceName")) {
                            mService.setServiceName(xmlPullParser.nextText());
                        }
                        break;
                    case XmlPullParser.END_TAG:
                        name = xmlPullParser.getName();
                        if (name.equalsIgnoreCase("ServiceInfo") && mService != null) {
                            mServiceList.add(mService);
                        }
                        break;
                }
                event = xmlPullParser.next();
            } //end while()
        } catch (XmlPullParserException e) {
            // An error ends the loop early; services completed before it are still returned.
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }
        return mServiceList;
    }

}
