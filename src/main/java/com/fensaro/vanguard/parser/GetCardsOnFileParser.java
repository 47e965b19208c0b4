/*
 * Turns an XML list of stored payment cards into GetCardsOnFile objects, one per CreditCardInfo
 * element, in a single pass over pull-parser events. The start tag creates mGetCardsOnFile. Child
 * tags copy their text into it only while cardNotNull holds, and the end tag appends the card to
 * mGetCardsOnFileList. Names are matched ignoring case, so the upper-case literals also match
 * mixed-case tags. The list is an instance field, and repeated calls keep appending to it.
 */
package com.fensaro.vanguard.parser;

import com.fensaro.vanguard.dataobjects.transfer.GetCardsOnFile;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

public class GetCardsOnFileParser {
    private final List<GetCardsOnFile> mGetCardsOnFileList = new ArrayList<>();
    /**
     * Card being filled; null until the first CreditCardInfo start tag, which is what cardNotNull
     * tests.
     */
    private GetCardsOnFile mGetCardsOnFile;

    public GetCardsOnFileParser() {

    }

    /**
     * Only the two checked parser exceptions are caught here. An unchecked exception raised while
     * parsing reaches the caller instead of the partial list.
     */
    public List<GetCardsOnFile> parse(String resource) {
        try {
            XmlPullParser xmlPullParser = ParserUtils.newPullParser(resource);
            int xmlEventType = xmlPullParser.getEventType();
            while ((xmlEventType != XmlPullParser.END_DOCUMENT)) {
                switch (xmlEventType) {
                    case XmlPullParser.START_DOCUMENT:
                        break;
                    case XmlPullParser.START_TAG:
                        String name = xmlPullParser.getName();
                        if (name.equalsIgnoreCase("CreditCardInfo")) {
                            mGetCardsOnFile = new GetCardsOnFile();
                        } else if (cardNotNull() && name.equalsIgnoreCase("AUTODRAFTID")) {
                            mGetCardsOnFile.setAutoDraftID(xmlPullParser.nextText());
                        } else if (cardNotNull() && name.equalsIgnoreCase("AutoDraftGuid")) {
                            mGetCardsOnFile.setAutoDraftGUID(xmlPullParser.nextText());
                        } else if (cardNotNull() && name.equalsIgnoreCase("MEMFINANCEID")) {
                            mGetCardsOnFile.setMemberFinanceID(xmlPullParser.nextText());
                        } else if (cardNotNull() && name.equalsIgnoreCase("CARDNAME")) {
                            mGetCardsOnFile.setCardName(xmlPullParser.nextText());
                        } else if (cardNotNull() && name.equalsIgnoreCase("CARDNUMBER")) {
                            mGetCardsOnFile.setCardNumber(xmlPullParser.nextText());
                        } else if (cardNotNull() && name.equalsIgnoreCase("CCADDRESS")) {
                            mGetCardsOnFile.setCcAddress(xmlPullParser.nextText());
                        } else if (cardNotNull() && name.equalsIgnoreCase("CARDEXPIREDATE")) {
                            mGetCardsOnFile.setCardExpirationDate(xmlPullParser.nextText());
                        } else if (cardNotNull() && name.equalsIgnoreCase("CCZIP")) {
                            mGetCardsOnFile.setCcZip(xmlPullParser.nextText());
                        } else if (cardNotNull() && name.equalsIgnoreCase("AllowCardAtPOS")) {
                            // True only for the text true, in any case; anything else, including
                            // empty text, gives false.
                            mGetCardsOnFile.setAllowCardAtPOS(Boolean.parseBoolean(xmlPullParser.nextText()));
                        } else if (cardNotNull() && name.equalsIgnoreCase("CardHolderName")) {
                            mGetCardsOnFile.setCardHolderName(xmlPullParser.nextText());
                        }
                        break;
                    case XmlPullParser.END_TAG:
                        // Appending on the end tag means each card is listed only after all its
                        // child values are set.
                        if (xmlPullParser.getName().equalsIgnoreCase("CreditCardInfo") && mGetCardsOnFile != null) {
                            mGetCardsOnFileList.add(mGetCardsOnFile);
                        }
                }
                xmlEventType = xmlPullParser.next();
            }
        } catch (XmlPullParserException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }
        // Returns the shared field, not a copy.
        return mGetCardsOnFileList;
    }

    private boolean cardNotNull() {
        return mGetCardsOnFile != null;
    }
}
