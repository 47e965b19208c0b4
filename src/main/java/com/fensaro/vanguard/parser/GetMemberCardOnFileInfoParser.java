/*
 * Reads one GetMemberCardOnFileInfo from an XML response. The GetMemberCardOnFileInfoResult start
 * tag creates the object, and the RefrenceId and SourceTable tags fill it. A Message tag becomes
 * its error message if an Exception or IsException tag came earlier. Two flags choose which branch
 * reads the Message, so its text is consumed once. Only start tags change state.
 */
package com.fensaro.vanguard.parser;

import com.fensaro.vanguard.dataobjects.transfer.GetMemberCardOnFileInfo;

import java.io.IOException;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

/*This class is used for get the   GetMemberCardOnFileInfo object  using xml parsing
* */
public class GetMemberCardOnFileInfoParser {

    private GetMemberCardOnFileInfo memberCardOnFileInfo;
    /**
     * Neither flag is ever reset, so once set it applies to the rest of the document and to later
     * parse calls on this instance.
     */
    private boolean isException, isParentException;

    public GetMemberCardOnFileInfo parse(String xmlData) {
        try {
            XmlPullParser parser = ParserUtils.newPullParser(xmlData);
            int event = parser.getEventType();
            while (event != XmlPullParser.END_DOCUMENT) {
                switch (event) {
                    case XmlPullParser.START_DOCUMENT:
                        break;
                    case XmlPullParser.START_TAG:
                        String name = parser.getName();
                        if (name.equalsIgnoreCase("GetMemberCardOnFileInfoResult")) {
                            memberCardOnFileInfo = new GetMemberCardOnFileInfo();
                        }
                        if (name.equalsIgnoreCase("Exception")) {
                            isParentException = true;
                        }
                        if (isParentException && name.equalsIgnoreCase("Message")) {
                            // When both flags are set, only this block reads the Message text.
                            memberCardOnFileInfo.setErrorMsg(parser.nextText());
                        }
                        if (name.equalsIgnoreCase("IsException")) {
                            isException = true;
                        }
                        // A Message that arrives before either error tag falls through this chain
                        // unmatched and is not stored.
                        if (isException && !isParentException && name.equalsIgnoreCase("Message")) {
                            memberCardOnFileInfo.setErrorMsg(parser.nextText());
                        } else if (name.equalsIgnoreCase("RefrenceId")) {
                            // The tag name is matched exactly as spelled here, RefrenceId,
                            // ignoring only letter case.
                            memberCardOnFileInfo.setRefrenceId(parser.nextText());
                        } else if (name.equalsIgnoreCase("SourceTable")) {
                            memberCardOnFileInfo.setSourceTable(parser.nextText());
                        }
                        break;
                    case XmlPullParser.END_TAG:
                        // End tags are stepped over; the object is complete as soon as its fields
                        // are set.
                        break;
                }
                event = parser.next();
            }
        } catch (XmlPullParserException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }
        return memberCardOnFileInfo;
    }

}
