/*
 * Collects Duration objects from an XML response by walking its pull-parser events. A DurationInfo
 * start tag begins a new Duration. TotalMins and TimeDuration fill it from their element text, and
 * the DurationInfo end tag appends it to mDurationList, which parse returns.
 */
package com.fensaro.vanguard.parser;

import com.fensaro.vanguard.dataobjects.transfer.Duration;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

/**
 * Parsing all available durations.
 */
public class GetDurationParser {

    /**
     * Shared by every parse call on this instance and never cleared, so results accumulate.
     */
    private final List<Duration> mDurationList = new ArrayList<Duration>();
    private Duration mDuration;

    public List<Duration> parse(String xmlResponse) {
        try {
            XmlPullParser xmlPullParser = ParserUtils.newPullParser(xmlResponse);
            int event = xmlPullParser.getEventType();
            while (event != XmlPullParser.END_DOCUMENT) {
                switch (event) {
                    case XmlPullParser.START_DOCUMENT:
                        break;
                    case XmlPullParser.START_TAG:
                        String name = xmlPullParser.getName();
                        if (name.equalsIgnoreCase("DurationInfo")) {
                            mDuration = new Duration();
                        } else if (name.equalsIgnoreCase("TotalMins")) {
                            // Values are passed on as the raw element text; a TotalMins of 90 is
                            // handed to the setter as the string "90", not as a number.
                            mDuration.setTotalMins(xmlPullParser.nextText());
                        } else if (name.equalsIgnoreCase("TimeDuration")) {
                            mDuration.setTimeDuration(xmlPullParser.nextText());
                        }
                        break;
                    case XmlPullParser.END_TAG:
                        name = xmlPullParser.getName();
                        if (name.equalsIgnoreCase("DurationInfo") && mDuration != null) {
                            mDurationList.add(mDuration);
                        }
                        break;
                }
                event = xmlPullParser.next();
            }//end While()
        } catch (XmlPullParserException e) {
            // A malformed or unreadable document stops the loop, and only durations whose end tag
            // was already seen are returned.
            e.printStackTrace();

        } catch (IOException e) {
            e.printStackTrace();
        }
        return mDurationList;
    }
}
