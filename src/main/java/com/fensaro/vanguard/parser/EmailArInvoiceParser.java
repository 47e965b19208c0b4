package com.fensaro.vanguard.parser;

import com.fensaro.vanguard.dataobjects.transfer.GetInvoiceNumberBySite;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

/**
 * Class Name : EmailArInvoiceParser This class is used to parse the XML
 * response of the Member_EmailArInvoice call
 */
public class EmailArInvoiceParser {

	/**
	 * Entry being filled; created on each Member_EmailArInvoiceResult start tag.
	 */
	private GetInvoiceNumberBySite mGetInvoiceNumber;
	/**
	 * Results accumulate across calls, because the list is created only in the constructor.
	 */
	private List<GetInvoiceNumberBySite> mGetInvoiceNumberList;

	public EmailArInvoiceParser() {
		mGetInvoiceNumberList = new ArrayList<GetInvoiceNumberBySite>();
	}

	/**
	 * This method returns the results collected by the last parse.
	 * 
	 * @return A list of GetInvoiceNumberBySite objects.<br>
	 */
	public List<GetInvoiceNumberBySite> getInvoiceNumber() {
		return mGetInvoiceNumberList;
	}

	/**
	 * This method accept the xml file in string format and parses it's data
	 * 
	 * @param xml
	 *            Data in xml format<br>
	 * @return A list of GetInvoiceNumberBySite objects after parsing the
	 *         data<br>
	 */
	public List<GetInvoiceNumberBySite> parse(String xml) {
		try {
			XmlPullParser parser = ParserUtils.newPullParser(xml);

			int event = parser.getEventType();

			while (event != XmlPullParser.END_DOCUMENT) {
				switch (event) {
				case XmlPullParser.START_TAG:
					String name = parser.getName();
					if (name.equalsIgnoreCase("Member_EmailArInvoiceResult")) {
						mGetInvoiceNumber = new GetInvoiceNumberBySite();
					} else if (name.equalsIgnoreCase("Value")) {
						// Value or IsException before any result element would hit a null entry
						// and throw NullPointerException, which is not caught.
						mGetInvoiceNumber.setValue(parser.nextText());
					} else if (name.equalsIgnoreCase("IsException")) {
						// Boolean.parseBoolean gives true only for "true" in any case; other text
						// gives false.
						mGetInvoiceNumber.setException(Boolean
								.parseBoolean(parser.nextText()));
					}

					break;
				case XmlPullParser.END_TAG:
					String nameTag = parser.getName();
					if (nameTag.equalsIgnoreCase("Member_EmailArInvoiceResult")
							&& mGetInvoiceNumber != null) {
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
