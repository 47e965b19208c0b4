/*
 * Collects class schedule entries from an XML response into a list of ScheduleInfo, each of which
 * can carry a Resources and a Providers object. Start tags create the current schedule, resource
 * or provider and route child text to whichever one is current. End tags attach the resource or
 * provider to the current schedule, and a schedule is added to the list when its own element
 * closes. The list is never cleared, so repeated calls on one instance append to the same list.
 */
package com.fensaro.vanguard.parser;

import com.fensaro.vanguard.dataobjects.transfer.Providers;
import com.fensaro.vanguard.dataobjects.transfer.Resources;
import com.fensaro.vanguard.dataobjects.transfer.ScheduleInfo;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

/**
 * Class Name : GetAllClassScheduleParser This class is used to parse XML file
 * containing class schedule info
 */
public class GetAllClassScheduleParser {

    /**
     * Filled across calls and returned as the same list each time, including after a failure part
     * way through.
     */
    private final List<ScheduleInfo> classScheduleInfoList;
    private Resources resource;
    private Providers provider;
    /**
     * The schedule currently being filled, which later Resources and Providers end tags attach to;
     * it is not cleared after being added.
     */
    private ScheduleInfo classScheduleInfo;

    public GetAllClassScheduleParser() {
        classScheduleInfoList = new ArrayList<>();
    }

    public List<ScheduleInfo> parse(final String xml) {

        try {
            XmlPullParser parser = ParserUtils.newPullParser(xml);
            int event = parser.getEventType();
            while (event != XmlPullParser.END_DOCUMENT) {
                switch (event) {
                    case XmlPullParser.START_TAG:
                        String name = parser.getName();
                        if (name.equalsIgnoreCase("ScheduleInfo")) {
                            // Field tags such as StartTime or TotalFees that come before any
                            // ScheduleInfo find a null reference, and the resulting
                            // NullPointerException is caught by the general handler below.
                            classScheduleInfo = new ScheduleInfo();
                        } else if (name.equalsIgnoreCase("Resources")) {
                            resource = new Resources();
                        } else if (name.equalsIgnoreCase("StartTime")) {
                            classScheduleInfo.setStartTime(parser.nextText());
                        } else if (name.equalsIgnoreCase("EndTime")) {
                            classScheduleInfo.setEndTime(parser.nextText());
                        } else if (name.equalsIgnoreCase("ServiceId")) {
                            classScheduleInfo.setServiceId(parser.nextText());
                        } else if (name.equalsIgnoreCase("ResourceId")) {
                            resource.setResourceId(parser.nextText());
                        } else if (name.equalsIgnoreCase("ResourceName")) {
                            resource.setResourceName(parser.nextText());
                        } else if (name.equalsIgnoreCase("ResourceGuid")) {
                            resource.setResourceGuid(parser.nextText());
                        } else if (name.equalsIgnoreCase("Providers")) {
                            provider = new Providers();
                        } else if (name.equalsIgnoreCase("ProviderId")) {
                            provider.setProviderId(parser.nextText());
                        } else if (name.equalsIgnoreCase("ProviderGuid")) {
                            provider.setProviderGuid(parser.nextText());
                        } else if (name.equalsIgnoreCase("ProviderName")) {
                            provider.setProviderName(parser.nextText());
                        } else if (name.equalsIgnoreCase("ProviderEmail")) {
                            provider.setProviderEmail(parser.nextText());
                        } else if (name.equalsIgnoreCase("ProviderBioUrl")) {
                            provider.setProviderBioUrl(parser.nextText());
                        } else if (name.equalsIgnoreCase("TotalFees")) {
                            classScheduleInfo.setFees(parser.nextText());
                        }
                        break;
                    case XmlPullParser.END_TAG:
                        String nameTag = parser.getName();
                        if (nameTag.equalsIgnoreCase("ScheduleInfo")
                                && classScheduleInfo != null) {
                            // The object is added by reference, so a Resources or Providers block
                            // closing after this point still changes the entry in the list.
                            classScheduleInfoList.add(classScheduleInfo);
                        }
                        if (nameTag.equalsIgnoreCase("Providers")
                                && provider != null) {
                            // setProvider is called only at a Providers close; a schedule without
                            // its own Providers block gets no call, even though the field still
                            // holds the previous schedule's provider.
                            classScheduleInfo.setProvider(provider);
                        }
                        if (nameTag.equalsIgnoreCase("Resources")
                                && resource != null) {
                            classScheduleInfo.setResource(resource);
                        }
                        break;
                    default:
                        break;
                }
                event = parser.next();
            }

        } catch (XmlPullParserException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }

        return classScheduleInfoList;
    }
}
