package com.fensaro.vanguard.parser;

import com.fensaro.vanguard.dataobjects.transfer.GetInvoiceNumberBySite;

import java.io.IOException;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

/**
 * Reads the invoice details text of a transaction item (GetInvoiceDetails). The object is created
 * at GetInvoiceDetailsResult; Value is the text shown in the invoice dialog.
 */
public class TransactionInvoiceDetailParser {

	private GetInvoiceNumberBySite mInvoiceDetail;

	public GetInvoiceNumberBySite parse(String xml) {
		try {
			XmlPullParser parser = ParserUtils.newPullParser(xml);
			int event = parser.getEventType();
			while (event != XmlPullParser.END_DOCUMENT) {
				if (event == XmlPullParser.START_TAG) {
					String name = parser.getName();
					if (name.equalsIgnoreCase(ParserUtils.GETINVOICEDETAILSRESULT)) {
						// Value and IsException are stored only after this tag has created the
						// object.
						mInvoiceDetail = new GetInvoiceNumberBySite();
					} else if (name.equalsIgnoreCase("Value")) {
						// Value is kept even on a fault. The exception flag is stored next to it
						// for the caller to check.
						mInvoiceDetail.setValue(parser.nextText());
					} else if (name.equalsIgnoreCase("IsException")) {
						// Only the literal "true", in any case, gives true. Anything else,
						// including a missing text, gives false.
						mInvoiceDetail.setException(Boolean.parseBoolean(parser.nextText()));
					}
				}
				event = parser.next();
			}
		} catch (XmlPullParserException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		}
		// Null when GetInvoiceDetailsResult is missing.
		return mInvoiceDetail;
	}
}
