/*
 * Turns an XML reply into a list of GetInvoiceNumberBySite objects by walking pull-parser events
 * to the end of the document. A GetServiceTypeResult start tag opens a new object, Value and
 * IsException tags fill it, and its end tag appends it to the list field. The list lives on the
 * instance, so a second parse call adds to the first call's results, and getInvoiceNumber returns
 * that same list.
 */
package com.fensaro.vanguard.parser;

import com.fensaro.vanguard.dataobjects.transfer.GetInvoiceNumberBySite;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

public class TransactionServiceTypeParser {

	/**
	 * Object being filled; Value and IsException tags must come inside a GetServiceTypeResult,
	 * because this is used without a null check.
	 */
	private GetInvoiceNumberBySite mGetInvoiceNumber;
	private List<GetInvoiceNumberBySite> mGetInvoiceNumberList = new ArrayList<GetInvoiceNumberBySite>();
	
	public List<GetInvoiceNumberBySite> getInvoiceNumber() {
		return mGetInvoiceNumberList;
	}
	
	public List<GetInvoiceNumberBySite> parse(String xml) {		
		try {

			XmlPullParser parser = ParserUtils.newPullParser(xml);

			int eventType = parser.getEventType();

			while (eventType != XmlPullParser.END_DOCUMENT) {

				String name;

				switch (eventType) {
				case XmlPullParser.START_DOCUMENT:
					break;

				case XmlPullParser.START_TAG:

					name = parser.getName();

					if (name.equalsIgnoreCase("GetServiceTypeResult")) {
						mGetInvoiceNumber = new GetInvoiceNumberBySite();
					} else if (name.equalsIgnoreCase("Value")) {
						mGetInvoiceNumber.setValue(parser.nextText());
					} else if (name.equalsIgnoreCase("IsException")) {
						// parseBoolean ignores case and yields false for anything but true, so
						// TRUE gives true while 1 or empty text gives false.
						mGetInvoiceNumber.setException(Boolean.parseBoolean(parser.nextText()));
					}
					break;

				case XmlPullParser.END_TAG:

					name = parser.getName();
					if (name.equalsIgnoreCase("GetServiceTypeResult") && mGetInvoiceNumber != null) {
						mGetInvoiceNumberList.add(mGetInvoiceNumber);
					}
					break;
				}

				eventType = parser.next();
			}

		} catch (XmlPullParserException e) {
			// On a parse or read error the loop stops and the list gathered up to that point is
			// returned.
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		}
		return mGetInvoiceNumberList;
	}
}
