/*
 * Fills one GetMemberBalanceInfo from an XML response. The Member_GetMemberBalanceInfoResult start
 * tag creates it. The MemberId, MemberNumber, Current, Thirty, Sixty and Ninety tags copy their
 * text into it. A Message tag becomes its error message once IsException has appeared. End tags
 * are ignored, and the method returns null when none of the handled tags appear in the document.
 */
package com.fensaro.vanguard.parser;

import com.fensaro.vanguard.dataobjects.transfer.GetMemberBalanceInfo;

import java.io.IOException;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

/*
*This class will assign xml response to object
*/
public class GetMemberBalanceInfoParser {
    private GetMemberBalanceInfo balanceInfo;
    /**
     * Set once IsException is seen and never reset, so it also holds for later parse calls on this
     * instance.
     */
    private boolean isException;

    public GetMemberBalanceInfo parse(String xmlData) {
        try {
            XmlPullParser parser = ParserUtils.newPullParser(xmlData);
            int event = parser.getEventType();
            while (event != XmlPullParser.END_DOCUMENT) {
                switch (event) {
                    case XmlPullParser.START_DOCUMENT:
                        break;
                    case XmlPullParser.START_TAG:
                        String name = parser.getName();
                        if (name.equalsIgnoreCase("Member_GetMemberBalanceInfoResult")) {
                            balanceInfo = new GetMemberBalanceInfo();
                        } else if (name.equalsIgnoreCase("IsException")) {
                            isException = true;
                        }
                        // A Message tag before IsException matches no branch of this chain and is
                        // dropped. After IsException, its text becomes the error message.
                        if (isException && name.equalsIgnoreCase("Message")) {
                            balanceInfo.setErrorMsg(parser.nextText());
                        } else if (name.equalsIgnoreCase("MemberId")) {
                            balanceInfo.setMemberId(parser.nextText());
                        } else if (name.equalsIgnoreCase("MemberNumber")) {
                            balanceInfo.setMemberNumber(parser.nextText());
                        } else if (name.equalsIgnoreCase("Current")) {
                            // The amounts are stored as the raw tag text; no number conversion
                            // happens here.
                            balanceInfo.setCurrent(parser.nextText());
                        } else if (name.equalsIgnoreCase("Thirty")) {
                            balanceInfo.setThirty(parser.nextText());
                        } else if (name.equalsIgnoreCase("Sixty")) {
                            balanceInfo.setSixty(parser.nextText());
                        } else if (name.equalsIgnoreCase("Ninety")) {
                            balanceInfo.setNinety(parser.nextText());
                        }
                        break;
                    case XmlPullParser.END_TAG:
                        // End tags need no handling because there is only one result object and
                        // nothing to add to a list.
                        break;
                }
                event = parser.next();
            } //end while()
        } catch (XmlPullParserException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }
        return balanceInfo;
    }

}
