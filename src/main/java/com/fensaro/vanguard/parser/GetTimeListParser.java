/*
 * Turns an XML duration response into a list of TimeList entries, one per DurationInfo element. A
 * DurationInfo start tag creates an entry, its TotalMins and TimeDuration leaves fill it, and the
 * end tag appends it. Names match regardless of case. The list built so far is returned if an XML
 * or I/O error stops parsing, while other exceptions reach the caller.
 */
package com.fensaro.vanguard.parser;

import com.fensaro.vanguard.dataobjects.transfer.TimeList;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

public class GetTimeListParser {

    private TimeList mTime;
    private final List<TimeList> mTimeList = new ArrayList<>();

    public List<TimeList> parse(String response) {
        try {
            XmlPullParser parser = ParserUtils.newPullParser(response);
            int event = parser.getEventType(); // initial event type
            while (event != XmlPullParser.END_DOCUMENT) {
                switch (event) {
                case XmlPullParser.START_TAG:
                    String name = parser.getName();
                    if (name.equalsIgnoreCase("DurationInfo")) {
                        mTime = new TimeList();
                    } else if (name.equalsIgnoreCase("TotalMins")) {
                        mTime.setTotalMins(parser.nextText());
                    } else if (name.equalsIgnoreCase("TimeDuration")) {
                        mTime.setTimeDuration(parser.nextText());
                    }
                    break;
                case XmlPullParser.END_TAG:
                    name = parser.getName();
                    if (name.equalsIgnoreCase("DurationInfo")) {
                        // The null check skips a closing DurationInfo that had no start tag before
                        // it, so no null enters the list.
                        if (mTime != null) {
                            mTimeList.add(mTime);
                        }
                    }
                    break;
                }
                event = parser.next();
            }
        } catch (XmlPullParserException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }

        return mTimeList;
    }
}
