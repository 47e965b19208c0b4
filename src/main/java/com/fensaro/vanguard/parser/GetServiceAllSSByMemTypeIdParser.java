/*
 * Builds a list of GetServiceAllSSByMemTypeId records from an XML response, one record per
 * ServiceSeriesSalesInfo element. The start tag of that element creates a record held in a field,
 * each named leaf tag inside copies its text into it, and the end tag appends it to the list. Tag
 * names match regardless of case, and the list built so far is returned when parsing fails.
 */
package com.fensaro.vanguard.parser;

import com.fensaro.vanguard.dataobjects.transfer.GetServiceAllSSByMemTypeId;

import java.io.IOException;
import java.util.ArrayList;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

public class GetServiceAllSSByMemTypeIdParser {

    private GetServiceAllSSByMemTypeId mGetServiceAllSSByMem;
    /**
     * The list is final and filled across the parse, so every call on one instance returns the
     * same list, holding records from every document parsed with it.
     */
    private final ArrayList<GetServiceAllSSByMemTypeId> mGetServiceAllSSByMemTypeIdList = new ArrayList<>();

    public ArrayList<GetServiceAllSSByMemTypeId> parse(String content) {
        try {
            XmlPullParser parser = ParserUtils.newPullParser(content);
            // Only START_TAG and END_TAG are handled. Every other event type falls through the
            // switch, and the loop just moves on.
            int event = parser.getEventType();
            while (event != XmlPullParser.END_DOCUMENT) {
                switch (event) {
                case XmlPullParser.START_TAG:
                    String name = parser.getName();
                    if (name.equalsIgnoreCase("ServiceSeriesSalesInfo")) {
                        mGetServiceAllSSByMem = new GetServiceAllSSByMemTypeId();
                    } else if (name.equalsIgnoreCase("IncrementNumber")) {
                        mGetServiceAllSSByMem.setIncrementNumber(parser.nextText());
                    } else if (name.equalsIgnoreCase("IncrementDisplay")) {
                        mGetServiceAllSSByMem.setIncrementDisplay(parser.nextText());
                    } else if (name.equalsIgnoreCase("ServiceName")) {
                        mGetServiceAllSSByMem.setServiceName(parser.nextText());
                    } else if (name.equalsIgnoreCase("ProductId")) {
                        mGetServiceAllSSByMem.setProductId(parser.nextText());
                    } else if (name.equalsIgnoreCase("RedeemFor")) {
                        mGetServiceAllSSByMem.setRedeemFor(parser.nextText());
                    } else if (name.equalsIgnoreCase("SSDescription")) {
                        // Matching is exact apart from case, so SSDescription and SSQuantity never
                        // match each other or ServiceName, and the order of the branches does not
                        // matter.
                        mGetServiceAllSSByMem.setsSDescription(parser.nextText());
                    } else if (name.equalsIgnoreCase("SSQuantity")) {
                        mGetServiceAllSSByMem.setsSQuantity(parser.nextText());
                    } else if (name.equalsIgnoreCase("Price")) {
                        mGetServiceAllSSByMem.setPrice(parser.nextText());
                    }
                    break;
                case XmlPullParser.END_TAG:
                    name = parser.getName();
                    if (name.equalsIgnoreCase("ServiceSeriesSalesInfo")) {
                        // Appends the record built since the matching start tag. A record still
                        // open when parsing stops is not added.
                        mGetServiceAllSSByMemTypeIdList.add(mGetServiceAllSSByMem);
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
            e.printStackTrace();
        }

        return mGetServiceAllSSByMemTypeIdList;
    }
}
