/*
 * Fills one StatementInfo from an XML response with billing address parts, or with an error
 * message when the response flags an exception. The result object is created with the parser, so
 * parse always returns it, even when the input fails to parse, holding whatever was read before
 * the failure. The insideBillingAddress flag limits the address tags to the BillingAddress
 * element. exceptionValue, read from the IsException text, decides whether a later Message is
 * kept.
 */
package com.fensaro.vanguard.parser;

import com.fensaro.vanguard.dataobjects.transfer.StatementInfo;

import java.io.IOException;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

public class StatementInfoParser {

	private final StatementInfo mService = new StatementInfo();
	private boolean insideBillingAddress;
	private boolean exceptionValue;

	public StatementInfo parse(String xml) {

		XmlPullParser parser;
		try {
			parser = ParserUtils.newPullParser(xml);

			int eventType = parser.getEventType();

			while (eventType != XmlPullParser.END_DOCUMENT) {
				switch (eventType) {
				case XmlPullParser.START_DOCUMENT:
					break;
				case XmlPullParser.START_TAG:
					String name = parser.getName();

					if (name.equalsIgnoreCase("BillingAddress")) {
						insideBillingAddress = true;
					}

					if (name.equalsIgnoreCase("IsException")) {
						// parseBoolean gives true only for the text true, in any case. Values such
						// as 1 or yes leave exceptionValue false, and a later Message is then
						// ignored.
						exceptionValue = Boolean.parseBoolean(parser.nextText());
					} else if (exceptionValue
							&& name.equalsIgnoreCase("Message")) {
						mService.setErrorMessage(parser.nextText());
					} else {
						// An address tag outside BillingAddress, such as a City elsewhere in the
						// response, is skipped, because the flag is true only between that
						// element's start and end tags.
						if (insideBillingAddress
								&& name.equalsIgnoreCase("PostalCode")) {
							mService.setZip(parser.nextText());
						}
						if (insideBillingAddress
								&& name.equalsIgnoreCase("City")) {
							mService.setCity(parser.nextText());
						}
						if (insideBillingAddress
								&& name.equalsIgnoreCase("State")) {
							mService.setState(parser.nextText());
						}
						if (insideBillingAddress
								&& name.equalsIgnoreCase("Address1")) {
							mService.setAddress1(parser.nextText());
						}
						if (insideBillingAddress
								&& name.equalsIgnoreCase("Address2")) {
							mService.setAddress2(parser.nextText());
						}
						if (insideBillingAddress
								&& name.equalsIgnoreCase("Address3")) {
							mService.setAddress3(parser.nextText());
						}
					}
					break;
				case XmlPullParser.TEXT:
					break;
				case XmlPullParser.END_TAG:
					name = parser.getName();

					if (insideBillingAddress
							&& name.equalsIgnoreCase("BillingAddress")) {
						insideBillingAddress = false;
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
		return mService;
	}
}
