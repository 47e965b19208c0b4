/*
 * Reads credit-card XML into a list of GetCardsOnFile. A CreditCardInfo start tag begins a new
 * card, its child tags fill in the card's fields, and the matching end tag appends the card to the
 * list. The current card and the list are fields. The list is never cleared, so repeated parse
 * calls on one instance keep appending to it. The returned list is that same field. On an XML or
 * IO error, the cards completed before the error are returned, and a card whose end tag was not
 * reached is left out.
 */
package com.fensaro.vanguard.parser;

import com.fensaro.vanguard.dataobjects.transfer.GetCardsOnFile;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

/**
 * Parses credit card on file XML into a list of GetCardsOnFile.
 */
public class CardsOnFileCCGuranteeParser {

    /**
     * Replaced only by the next CreditCardInfo start tag. A field tag that appears after a card's
     * end tag still writes into that card, which is already in the list.
     */
    private GetCardsOnFile mGetCardsOnFile;
    /**
     * Final and never cleared, so it gathers cards across every parse call on this instance.
     */
    private final List<GetCardsOnFile> mGetCardsOnFileList = new ArrayList<GetCardsOnFile>();

    /**
     * Parsing
     * @return mGetCardsOnFileList GetCardsOnFile
     */

    public List<GetCardsOnFile> parse(String xml) {
        try {
            XmlPullParser parser = ParserUtils.newPullParser(xml);
            int eventType = parser.getEventType();
            while (eventType != XmlPullParser.END_DOCUMENT) {
                switch (eventType) {
                    case XmlPullParser.START_DOCUMENT:
                        break;
                    case XmlPullParser.START_TAG:
                        final String name = parser.getName();
                        if (name.equalsIgnoreCase("CreditCardInfo")) {
                            mGetCardsOnFile = new GetCardsOnFile();
                        } else if (name.equalsIgnoreCase("AUTODRAFTID")) {
                            // This branch and those after it need a CreditCardInfo start tag to
                            // have come first, because they write to the current card.
                            mGetCardsOnFile.setAutoDraftID(parser.nextText());
                        } else if (name.equalsIgnoreCase("AutoDraftGuid")) {
                            mGetCardsOnFile.setAutoDraftGUID(parser.nextText());
                        } else if (name.equalsIgnoreCase("MEMFINANCEID")) {
                            mGetCardsOnFile.setMemberFinanceID(parser.nextText());
                        } else if (name.equalsIgnoreCase("CARDNAME")) {
                            mGetCardsOnFile.setCardName(parser.nextText());
                        } else if (name.equalsIgnoreCase("CARDNUMBER")) {
                            mGetCardsOnFile.setCardNumber(parser.nextText());
                        } else if (name.equalsIgnoreCase("CCADDRESS")) {
                            mGetCardsOnFile.setCcAddress(parser.nextText());
                        } else if (name.equalsIgnoreCase("CARDEXPIREDATE")) {
                            mGetCardsOnFile.setCardExpirationDate(parser.nextText());
                        } else if (name.equalsIgnoreCase("CCADDRESS")) {
                            mGetCardsOnFile.setCcAddress(parser.nextText());
                        } else if (name.equalsIgnoreCase("CCZIP")) {
                            mGetCardsOnFile.setCcZip(parser.nextText());
                        } else if (name.equalsIgnoreCase("AllowCardAtPOS")) {
                            // Becomes true only for the text "true" in any letter case. Any other
                            // value gives false.
                            mGetCardsOnFile.setAllowCardAtPOS(Boolean.parseBoolean(parser.nextText()));
                        }
                        break;
                    case XmlPullParser.END_TAG:
                        if (parser.getName().equalsIgnoreCase("CreditCardInfo")
                                && mGetCardsOnFile != null) {
                            // The object added is the same one the start tag created, so one entry
                            // is appended per CreditCardInfo element.
                            mGetCardsOnFileList.add(mGetCardsOnFile);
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

        return mGetCardsOnFileList;
    }
}
