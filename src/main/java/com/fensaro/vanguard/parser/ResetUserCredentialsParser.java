/*
 * Reads a credential-reset response into a BookReservation created at ResetUserCredentialsResult,
 * storing either an error Message or a Value. The tag tests are separate ifs, so two flags, one
 * from Exception and one from IsException, can each turn on error handling.
 */
package com.fensaro.vanguard.parser;

import com.fensaro.vanguard.dataobjects.transfer.BookReservation;

import java.io.IOException;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

public class ResetUserCredentialsParser {

	private BookReservation mBookReservation;
	private boolean isException,isParentException;

	public BookReservation parse(final String responseStr) {
		try {
			XmlPullParser parser = ParserUtils.newPullParser(responseStr);
			int eventType = parser.getEventType();
			while (eventType != XmlPullParser.END_DOCUMENT) {
				switch (eventType) {
				case XmlPullParser.START_TAG:
					final String tagName = parser.getName();
					if (tagName.equalsIgnoreCase("ResetUserCredentialsResult")) {
						mBookReservation = new BookReservation();
					}
					if (tagName.equalsIgnoreCase("Exception")) {
						isParentException = true;
					}
					if (isParentException && tagName.equalsIgnoreCase("Message"))
						mBookReservation.setErrorMsg(parser.nextText());
					if (tagName.equalsIgnoreCase("IsException")) 
						isException = true;
					// The event-type check stops a second read of the same Message: once the
					// Exception branch has called nextText, the parser sits on the end tag and
					// this branch is skipped.
					if (isException && tagName.equalsIgnoreCase("Message") && parser.getEventType() == XmlPullParser.START_TAG) 
						mBookReservation.setErrorMsg(parser.nextText());
					else if (tagName.equalsIgnoreCase("Value")) 
						mBookReservation.setValue(parser.nextText());
					break;
				}
				eventType = parser.next();
			}
		} catch (XmlPullParserException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		}
		return mBookReservation;
	}
	
}
