/*
 * Walks the reply once, creating the result object at the result tag and then filling in its Value
 * and any fault Message. On a parse or read error, the stack trace is printed and the object read
 * so far is returned.
 */
package com.fensaro.vanguard.parser;

import com.fensaro.vanguard.dataobjects.transfer.GetTotalAvailableSeriesSales;

import java.io.IOException;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

/**
 * Reads the member's available series-sales count for a service. The object is created at
 * Member_GetTotalAvailableSeriesSalesResult; a fault's Message becomes its error message.
 */
public class GetTotalAvailableSeriesSalesParser {

	private GetTotalAvailableSeriesSales mSeriesSales;
	private boolean isParentException;
	private boolean isException;

	public GetTotalAvailableSeriesSales parse(String xml) {
		try {
			XmlPullParser parser = ParserUtils.newPullParser(xml);
			int event = parser.getEventType();
			while (event != XmlPullParser.END_DOCUMENT) {
				if (event == XmlPullParser.START_TAG) {
					String name = parser.getName();
					if (name.equalsIgnoreCase(ParserUtils.GET_TOTAL_AVAILABLESERIESSALESRESULT)) {
						mSeriesSales = new GetTotalAvailableSeriesSales();
					} else if (name.equalsIgnoreCase("Exception")) {
						// Once an Exception tag is seen this stays true for the rest of the reply.
						isParentException = true;
					} else if (name.equalsIgnoreCase("IsException")) {
						// Unlike the Exception flag, this is overwritten by each IsException tag,
						// so a later "false" clears an earlier "true".
						isException = Boolean.parseBoolean(parser.nextText());
					} else if ((isParentException || isException) && name.equalsIgnoreCase("Message")) {
						mSeriesSales.setErrorMsg(parser.nextText());
					} else if (name.equalsIgnoreCase("Value")) {
						// Value is read whether or not a fault was seen.
						mSeriesSales.setValue(parser.nextText());
					}
				}
				event = parser.next();
			}
		} catch (XmlPullParserException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		}
		return mSeriesSales;
	}
}
