/*
 * Reads an XML reply into a single BookReservation, created at the
 * UpdateUsernamePwdSendEmailResult tag and filled from Value and error Message tags; the result is
 * null if that tag never appears. Only start tags are examined.
 */
package com.fensaro.vanguard.parser;

import com.fensaro.vanguard.dataobjects.transfer.BookReservation;

import java.io.IOException;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

public class UpdateUsernameParser {
	
	private BookReservation mBookReservation;
	/**
	 * Both flags are fields, so they carry over into later parse calls on the same instance.
	 */
	private boolean insideException, isException;

	public BookReservation parse(String xml) {		
		try {

			XmlPullParser parser = ParserUtils.newPullParser(xml);

			int eventType = parser.getEventType();

			while (eventType != XmlPullParser.END_DOCUMENT) {

				String name;

				switch (eventType) {
				case XmlPullParser.START_TAG:

					name = parser.getName();
					if (name.equalsIgnoreCase("Exception")) {
						insideException = true;

					}else if (name.equalsIgnoreCase("UpdateUsernamePwdSendEmailResult")) {
						mBookReservation = new BookReservation();					
					}else if (insideException && name.equalsIgnoreCase("Message")) {
						mBookReservation.setErrorMsg(parser.nextText());
						insideException = false;
					}else if (name.equalsIgnoreCase("IsException")) {
						// Set by the tag alone; its text is not read, so even a false value sends
						// later Message text to the error message.
						isException = true;

					}else if (isException && name.equalsIgnoreCase("Message")) {
						mBookReservation.setErrorMsg(parser.nextText());

					}else if (name.equalsIgnoreCase("Value")) {
						mBookReservation.setValue(parser.nextText());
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
		return mBookReservation;
	}
}
