/*
 * Reads a service setup XML response into a GetServiceSetupResponse that wraps one GetServiceSetup
 * and its ServiceInfo. Each start tag passes through three checks in turn: error handling with
 * IsException and Message, then creating the containers and filling the ServiceInfo fields, then
 * the setup fields. The setup is filled after GetServiceSetupResult opens, ServiceInfo is attached
 * to it when ServiceInfo closes, and the setup is linked into the response when
 * GetServiceSetupResult closes. Only XML and I/O errors are caught here; other exceptions reach
 * the caller.
 */
package com.fensaro.vanguard.parser;

import com.fensaro.vanguard.dataobjects.transfer.GetServiceSetup;
import com.fensaro.vanguard.dataobjects.transfer.GetServiceSetupResponse;
import com.fensaro.vanguard.dataobjects.transfer.ServiceInfo;

import java.io.IOException;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

public class GetServiceSetupResponseParser {

    /**
     * Created either by an error Message or by the first Value tag. While it is null, the closing
     * GetServiceSetupResult links nothing.
     */
    private GetServiceSetupResponse mGetServiceSetupResponse;
    /**
     * Target of every setup field. A setup tag is stored here only after GetServiceSetupResult has
     * opened.
     */
    private GetServiceSetup mGetServiceSetup;
    private ServiceInfo serviceInfo;
    /**
     * True from a ServiceInfo start tag to its end tag, so ServiceId, ServiceGuid and ServiceName
     * count only inside that element.
     */
    private boolean isServiceInfo;
    /**
     * Follows the latest IsException text and is not reset by any other tag, so one true value
     * makes every later Message count as an error.
     */
    private boolean isException;

    public GetServiceSetupResponse parse(String content) {
        try {
            XmlPullParser parser = ParserUtils.newPullParser(content);
            int event = parser.getEventType(); // initial event type
            while (event != XmlPullParser.END_DOCUMENT) {
                switch (event) {
                case XmlPullParser.START_DOCUMENT:
                    break;
                case XmlPullParser.START_TAG:
                    String name = parser.getName();
                    if (name.equalsIgnoreCase("IsException")) {
                        isException = Boolean.parseBoolean(parser.nextText());
                    }
                    // Each error Message makes a new response holding its text, replacing any
                    // earlier one. For example, IsException true followed by Message Unknown
                    // service gives a response whose error text is Unknown service, and a later
                    // Value keeps that response.
                    if (isException && name.equalsIgnoreCase("Message")) {
                        mGetServiceSetupResponse = new GetServiceSetupResponse();
                        mGetServiceSetupResponse.setErrorMsgServiceSetup(parser.nextText());
                    }

                    // A Value tag starts the response unless an error Message came first, whose
                    // text is kept.
                    if (name.equalsIgnoreCase("Value") && mGetServiceSetupResponse == null) {
                        mGetServiceSetupResponse = new GetServiceSetupResponse();
                    } else if (name.equalsIgnoreCase("GetServiceSetupResult")) {
                        mGetServiceSetup = new GetServiceSetup();
                    } else if (name.equalsIgnoreCase("ServiceInfo")) {
                        isServiceInfo = true;
                        serviceInfo = new ServiceInfo();
                    } else if (isServiceInfo & name.equalsIgnoreCase("ServiceId")) {
                        serviceInfo.setServiceId(parser.nextText());
                    } else if (isServiceInfo & name.equalsIgnoreCase("ServiceGuid")) {
                        serviceInfo.setServiceGuid(parser.nextText());
                    } else if (isServiceInfo & name.equalsIgnoreCase("ServiceName")) {
                        serviceInfo.setServiceName(parser.nextText());
                    }
                    // This third chain runs on the same name after the first two. No name appears
                    // in two chains, so nextText is called at most once per element, and a new
                    // setup tag should be added to only one chain.
                    if (name.equalsIgnoreCase("RequirePaymentAt")) {
                        mGetServiceSetup.setRequirePaymentAt(parser.nextText());
                    } else if (name.equalsIgnoreCase("ListOtherParticipantOL")) {
                        // parseBoolean returns true only for true in any case; any other text,
                        // such as 1 or Yes, stores false.
                        mGetServiceSetup.setListOtherParticipantOL(Boolean.parseBoolean(parser.nextText()));
                    } else if (name.equalsIgnoreCase("TimeBookMin")) {
                        mGetServiceSetup.setTimeBookMin(parser.nextText());
                    } else if (name.equalsIgnoreCase("TimeBookMax")) {
                        mGetServiceSetup.setTimeBookMax(parser.nextText());
                    } else if (name.equalsIgnoreCase("TimeBookInc")) {
                        mGetServiceSetup.setTimeBookInc(parser.nextText());
                    } else if (name.equalsIgnoreCase("ForceMinimum")) {
                        mGetServiceSetup.setForceMinimum(Boolean.parseBoolean(parser.nextText()));
                    } else if (name.equalsIgnoreCase("PricePerPerson")) {
                        mGetServiceSetup.setPricePerPerson(Boolean.parseBoolean(parser.nextText()));
                    } else if (name.equalsIgnoreCase("ChargeFeePerPerson")) {
                        mGetServiceSetup.setChargeFeePerPerson(Boolean.parseBoolean(parser.nextText()));
                    } else if (name.equalsIgnoreCase("HasCancelationFee")) {
                        mGetServiceSetup.setHasCancelationFee(Boolean.parseBoolean(parser.nextText()));
                    } else if (name.equalsIgnoreCase("MinAttendence")) {
                        mGetServiceSetup.setMinAttendence(parser.nextText());
                    } else if (name.equalsIgnoreCase("MaxAttendence")) {
                        mGetServiceSetup.setMaxAttendence(parser.nextText());
                    } else if (name.equalsIgnoreCase("MinPerStart")) {
                        mGetServiceSetup.setMinPerStart(parser.nextText());
                    } else if (name.equalsIgnoreCase("SetupTime")) {
                        mGetServiceSetup.setSetupTime(parser.nextText());
                    } else if (name.equalsIgnoreCase("ProviderRequired")) {
                        // ProviderRequired sets the provider-required flag.
                        mGetServiceSetup.setProviderRequired(Boolean.parseBoolean(parser.nextText()));
                    } else if (name.equalsIgnoreCase("ResourceRequired")) {
                        mGetServiceSetup.setResourceRequired(Boolean.parseBoolean(parser.nextText()));
                    } else if (name.equalsIgnoreCase("ClubProgram")) {
                        mGetServiceSetup.setClubProgram(Boolean.parseBoolean(parser.nextText()));
                    } else if (name.equalsIgnoreCase("AllowOtherJoin")) {
                        mGetServiceSetup.setAllowOtherJoin(Boolean.parseBoolean(parser.nextText()));
                    } else if (name.equalsIgnoreCase("SeriesSalesOnly")) {
                        mGetServiceSetup.setSeriesSalesOnly(Boolean.parseBoolean(parser.nextText()));
                    } else if (name.equalsIgnoreCase("SplitCharge")) {
                        mGetServiceSetup.setSplitCharge(Boolean.parseBoolean(parser.nextText()));
                    } else if (name.equalsIgnoreCase("TotalSeriesSales")) {
                        mGetServiceSetup.setTotalSeriesSales(parser.nextText());
                    } else if (name.equalsIgnoreCase("Waiver")) {
                        mGetServiceSetup.setWaiver(parser.nextText());
                    }

                    break;
                case XmlPullParser.END_TAG:
                    name = parser.getName();
                    // Clearing the flag stops a ServiceName outside ServiceInfo from overwriting
                    // the service object's name.
                    if (name.equalsIgnoreCase("ServiceInfo")) {
                        mGetServiceSetup.setServiceInfo(serviceInfo);
                        isServiceInfo = false;
                    }

                    // The link is made when the whole result element closes, after all of its
                    // setup fields and ServiceInfo have been handled.
                    if (name.equalsIgnoreCase("GetServiceSetupResult")) {
                        if (mGetServiceSetup != null && mGetServiceSetupResponse != null) {
                            // Skipped if no Value or Message created the response first, so the
                            // parser returns null in that case.
                            mGetServiceSetupResponse.setGetServiceSetup(mGetServiceSetup);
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
        // Returns null when neither a Value nor an error Message appeared, or when an XML or I/O
        // error occurred before either.
        return mGetServiceSetupResponse;
    }
}
