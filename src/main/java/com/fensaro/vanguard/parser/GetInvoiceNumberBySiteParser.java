/*
 * Builds GetInvoiceNumberBySite objects from an XML response. Each GetInvoiceNumberBySiteResult
 * start tag creates one, and its Value and IsException children set the invoice value and the
 * error flag. The matching end tag adds it to mGetInvoiceNumberList. The list is returned by parse
 * and also by getInvoiceNumber.
 */
package com.fensaro.vanguard.parser;

import com.fensaro.vanguard.dataobjects.transfer.GetInvoiceNumberBySite;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

/*
 * This class is used for get invoice number by site object
 * using xml tags parsing
 */
public class GetInvoiceNumberBySiteParser {
	private GetInvoiceNumberBySite mGetInvoiceNumber;
	/**
	 * Not cleared between calls, so results of repeated parses accumulate here.
	 */
	private List<GetInvoiceNumberBySite> mGetInvoiceNumberList = new ArrayList<GetInvoiceNumberBySite>();

	public List<GetInvoiceNumberBySite> getInvoiceNumber() {
		return mGetInvoiceNumberList;
	}

	/**
	 * @param xmlData
	 * @return list of parsed GetInvoiceNumberBySite objects
	 */
	public List<GetInvoiceNumberBySite> parse(String xmlData) {
		try {
			XmlPullParser parser = ParserUtils.newPullParser(xmlData);
			int event = parser.getEventType();

			while (event != XmlPullParser.END_DOCUMENT) {

				switch (event) {

				case XmlPullParser.START_TAG:

					String name = parser.getName();
					if (name
							.equalsIgnoreCase("GetInvoiceNumberBySiteResult")) {
						mGetInvoiceNumber = new GetInvoiceNumberBySite();
						
					}
					// A separate if from the one above, so the result tag itself is also tested
					// here; it matches neither name and falls through.
					if (name.equalsIgnoreCase("Value")) {
						mGetInvoiceNumber.setValue(parser.nextText());
					} else if (name
							.equalsIgnoreCase("IsException")) {
						// parseBoolean makes "true" or "TRUE" true and any other text false.
						mGetInvoiceNumber.setException(Boolean
								.parseBoolean(parser.nextText()));
					}

					break;
				case XmlPullParser.END_TAG:
					name = parser.getName();

					if (name
							.equalsIgnoreCase("GetInvoiceNumberBySiteResult")) {
						if (mGetInvoiceNumber != null)
							mGetInvoiceNumberList.add(mGetInvoiceNumber);
					}
					break;
				}
				event = parser.next();
			}

		} catch (XmlPullParserException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		}
		return mGetInvoiceNumberList;
	}
}
