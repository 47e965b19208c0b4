/*
 * Collects one GetInvoiceNumberBySite for each Member_AddSSToCartWithQuantityResult element in a
 * Member_AddSSToCartWithQuantity XML reply. A result start tag creates the entry, Value and
 * IsException fill it from their text, and the result's end tag appends it to the list. The list
 * is created once with the parser and never cleared, so each parse call appends to what earlier
 * calls left, and getInvoiceNumber returns that same list.
 */
package com.fensaro.vanguard.parser;

import com.fensaro.vanguard.dataobjects.transfer.GetInvoiceNumberBySite;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

/**
 * Parser class to parse Member_AddSSToCartWithQuantity XML response
 */

public class MemberAddSSToCartWithQuantityParser {

    /**
     * Entry for the result element being read; Value and IsException dereference it, so a result
     * start tag must come before them.
     */
    private GetInvoiceNumberBySite mGetInvoiceNumber;

    private List<GetInvoiceNumberBySite> mGetInvoiceNumberList = new ArrayList<GetInvoiceNumberBySite>();

    /**
     * Returns the field itself, so later parse calls change the list that callers already hold.
     */
    public List<GetInvoiceNumberBySite> getInvoiceNumber() {
        return mGetInvoiceNumberList;
    }

    /**
     * parse the xml string and convert them into a list of
     * GetInvoiceNumberBySite objects
     * 
     * @param str the XML response
     * @return mGetInvoiceNumberList
     */
    public List<GetInvoiceNumberBySite> parse(String str) {

        XmlPullParser xmlPullParser = null;
        try {
            xmlPullParser = ParserUtils.newPullParser(str);

            int eventType = xmlPullParser.getEventType();
            while (eventType != XmlPullParser.END_DOCUMENT) {
                if (eventType == XmlPullParser.START_DOCUMENT) {

                } else {
                    switch (eventType) {
                    case XmlPullParser.START_TAG:

                        String name = xmlPullParser.getName();
                        if (name
                                .equalsIgnoreCase("Member_AddSSToCartWithQuantityResult")) {
                            mGetInvoiceNumber = new GetInvoiceNumberBySite();
                        } else if (name
                                .equalsIgnoreCase("Value")) {
                            mGetInvoiceNumber.setValue(xmlPullParser.nextText());
                        } else if (name
                                .equalsIgnoreCase("IsException")) {
                            // Stores true only for the text true in any case; any other text
                            // stores false.
                            mGetInvoiceNumber.setException(Boolean
                                    .parseBoolean(xmlPullParser.nextText()));
                        }

                        break;

                    case XmlPullParser.END_TAG:
                        String parentName = xmlPullParser.getName();
                        if (parentName
                                .equalsIgnoreCase("Member_AddSSToCartWithQuantityResult")) {
                            // Example: a reply with two result elements adds two entries, and
                            // parsing it twice on one instance leaves four.
                            if (mGetInvoiceNumber != null) {
                                mGetInvoiceNumberList.add(mGetInvoiceNumber);
                            }

                        }

                        break;
                    }
                }
                eventType = xmlPullParser.next();
            }
        } catch (XmlPullParserException e) {
            // Parse errors are printed, and the entries added before the error are still returned.
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }
        return mGetInvoiceNumberList;

    }

}
