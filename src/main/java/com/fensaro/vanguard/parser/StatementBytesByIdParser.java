/*
 * Reads one GetContractImage from an XML response, taking its format, bytes and any error message
 * from child tags. The result tag creates the object, and a Value tag creates it only if the
 * result tag did not. When neither tag appears the object stays null, and parse returns null. Two
 * flags, set by the Exception and IsException tags, decide which Message text becomes the error
 * message.
 */
package com.fensaro.vanguard.parser;

import com.fensaro.vanguard.dataobjects.transfer.GetContractImage;

import java.io.IOException;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

public class StatementBytesByIdParser {

	private GetContractImage mStatementBytes;
	/**
	 * Each flag turns true when its tag is present, whatever the tag's text. Neither is ever
	 * reset, so both stay true for the rest of this call and for later calls on the instance.
	 */
	private boolean isParentException, isException;

	public GetContractImage parse(String xml) {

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

					if (name.equalsIgnoreCase("GetArStatementBytesByIdResult")) {
						mStatementBytes = new GetContractImage();
					}

					if (name.equalsIgnoreCase("Exception")) {
						isParentException = true;
					}

					if ((isParentException) && name.equalsIgnoreCase("Message")) {
						mStatementBytes.setErrorMessage(parser.nextText());
					}

					if (name.equalsIgnoreCase("IsException")) {
						isException = true;
					}

					// Requiring isParentException to be false keeps a Message already read by the
					// check above from being read a second time.
					if ((isException) && !isParentException && name.equalsIgnoreCase("Message")) {
						mStatementBytes.setErrorMessage(parser.nextText());
					}

					// A Value tag makes the object only when no result tag made it, so an error
					// message already stored on it is kept.
					if (name.equalsIgnoreCase("Value") && mStatementBytes == null) {
						mStatementBytes = new GetContractImage();
					} else if (name.equalsIgnoreCase("Format")) {
						mStatementBytes.setFormat(parser.nextText());
					} else if (name.equalsIgnoreCase("Bytes")) {
						mStatementBytes.setBytes(parser.nextText());
					}

					break;
				case XmlPullParser.TEXT:
					break;
				case XmlPullParser.END_TAG:
					break;
				}
				eventType = parser.next();
			}
		} catch (XmlPullParserException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		}
		return mStatementBytes;
	}
}
