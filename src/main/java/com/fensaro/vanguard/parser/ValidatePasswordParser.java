package com.fensaro.vanguard.parser;

import java.io.IOException;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

/**
 * Reads a ValidatePasswordResult or Member_CreateUsernamePasswordEnResult. Only a fault carries
 * text: the Message inside Exception, or the Message after IsException true. The text may hold
 * several parts joined by "^".
 */
public class ValidatePasswordParser {

	/**
	 * These fields are not reset between calls, so each reply needs a new parser.
	 */
	private String mErrorMessage;
	private boolean isParentException;
	private boolean isException;

	/**
	 * @param xml
	 *            Data in xml format<br>
	 * @return the error message, or null when the password was accepted<br>
	 */
	public String parse(String xml) {
		try {
			XmlPullParser parser = ParserUtils.newPullParser(xml);
			int event = parser.getEventType();
			while (event != XmlPullParser.END_DOCUMENT) {
				if (event == XmlPullParser.START_TAG) {
					String name = parser.getName();
					if (name.equalsIgnoreCase("Exception")) {
						// An Exception tag marks a fault whatever IsException says.
						isParentException = true;
					} else if (name.equalsIgnoreCase("IsException")) {
						isException = Boolean.parseBoolean(parser.nextText());
					} else if ((isParentException || isException) && name.equalsIgnoreCase("Message")) {
						// If several Messages follow a fault, the last one wins.
						mErrorMessage = parser.nextText();
					}
				}
				event = parser.next();
			}
		} catch (XmlPullParserException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		}
		// Null also when the XML cannot be parsed before a Message is reached.
		return mErrorMessage;
	}
}
