package com.fensaro.vanguard.parser;

import java.io.IOException;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

/**
 * Reads the Value text of a GetPasswordRulesResult (the password rules),
 * Branding_EncryptStringResult (the encrypted password) or ConfirmNoFeeReservationsResult.
 */
public class ChangePasswordParser {

	/**
	 * These fields are not reset between calls, so each reply needs a new parser. Once a fault is
	 * seen, every later call on the same parser returns null.
	 */
	private String mValue;
	private boolean isException;

	/**
	 * @param xml
	 *            Data in xml format<br>
	 * @return the Value text, or null when the reply is a fault (Exception, or IsException true)
	 *         or has no Value<br>
	 */
	public String parse(String xml) {
		try {
			XmlPullParser parser = ParserUtils.newPullParser(xml);
			int event = parser.getEventType();
			while (event != XmlPullParser.END_DOCUMENT) {
				if (event == XmlPullParser.START_TAG) {
					String name = parser.getName();
					if (name.equalsIgnoreCase("Exception")) {
						isException = true;
					} else if (name.equalsIgnoreCase("IsException")) {
						// The OR keeps an earlier Exception tag from being cleared by a later
						// IsException false.
						isException = isException || Boolean.parseBoolean(parser.nextText());
					} else if (name.equalsIgnoreCase("Value")) {
						// If several Value elements appear, the last one wins.
						mValue = parser.nextText();
					}
				}
				event = parser.next();
			}
		} catch (XmlPullParserException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		}
		// If parsing stops on malformed XML, whatever was read up to that point decides the
		// result.
		return isException ? null : mValue;
	}
}
