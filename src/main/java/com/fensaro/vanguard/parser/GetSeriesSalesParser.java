/*
 * Collects series-sales records from an XML response into a list, one record per
 * MemberSeriesSalesInfo element. The start tag of that element creates a record, the leaf tags
 * inside fill it by name (ignoring case), and its end tag appends it. The text of an Exception
 * element decides whether a later Message is stored as the current record's error message.
 * Whatever was collected is returned, including after a failure.
 */
package com.fensaro.vanguard.parser;

import com.fensaro.vanguard.dataobjects.transfer.SeriesSales;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

public class GetSeriesSalesParser {

    private SeriesSales seriesSales;
    /**
     * Set from the Exception element's text by parseBoolean, so only true in any case turns it on.
     * A later Exception element can turn it off again.
     */
    private boolean insideException;

    /**
     * The list is final and filled across the parse, so parse returns this same list. A second
     * call on one instance adds to it.
     */
    private final List<SeriesSales> seriesSalesList = new ArrayList<>();

    public List<SeriesSales> parse(String content) {
        try {
            XmlPullParser parser = ParserUtils.newPullParser(content);
            int event = parser.getEventType(); // initial event type
            while (event != XmlPullParser.END_DOCUMENT) {
                switch (event) {
                case XmlPullParser.START_DOCUMENT:
                    break;
                case XmlPullParser.START_TAG:
                    String name = parser.getName();
                    // Two separate if chains run on the same tag name, and no name appears in
                    // both, so no element's text is read twice by nextText. Adding Message or
                    // Exception to the second chain would break that.
                    if (name.equalsIgnoreCase("Exception")) {
                        insideException = Boolean.parseBoolean(parser.nextText());
                    } else if (insideException && name.equalsIgnoreCase("Message")) {
                        seriesSales.setErrorMessage(parser.nextText());
                    }

                    if (name.equalsIgnoreCase("MemberSeriesSalesInfo")) {
                        seriesSales = new SeriesSales();
                    } else if (name.equalsIgnoreCase("SSGuid")) {
                        seriesSales.setScGuid(parser.nextText());
                    } else if (name.equalsIgnoreCase("InitialDate")) {
                        seriesSales.setInitialDate(parser.nextText());
                    } else if (name.equalsIgnoreCase("ItemName")) {
                        seriesSales.setItemName(parser.nextText());
                    } else if (name.equalsIgnoreCase("Initial")) {
                        seriesSales.setInitial(parser.nextText());
                    } else if (name.equalsIgnoreCase("Remaining")) {
                        seriesSales.setRemaining(parser.nextText());
                    } else if (name.equalsIgnoreCase("LastUsed")) {
                        seriesSales.setLastUsed(parser.nextText());
                    } else if (name.equalsIgnoreCase("Expiration")) {
                        seriesSales.setExpDate(parser.nextText());
                    }
                    break;
                case XmlPullParser.END_TAG:
                    name = parser.getName();
                    // A record is appended only when its element closes, so a record still open
                    // when parsing stops is dropped.
                    if (name.equalsIgnoreCase("MemberSeriesSalesInfo") && seriesSales != null) {
                        seriesSalesList.add(seriesSales);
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
        return seriesSalesList;
    }
}
