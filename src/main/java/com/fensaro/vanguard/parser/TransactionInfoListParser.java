/*
 * Builds a list of TransactionInfo entries from an XML response, one per ArTransactionInfo
 * element. The start tag creates the entry held in mGetCardsOnFile, and each named child tag sets
 * one field from its text. The end tag appends the entry to mGetCardsOnFileList, which parse
 * returns. The list is a field, so calling parse twice on one instance returns a single list
 * holding the entries of both calls.
 */
package com.fensaro.vanguard.parser;

import com.fensaro.vanguard.dataobjects.transfer.TransactionInfo;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

public class TransactionInfoListParser {

	private TransactionInfo mGetCardsOnFile;
	private final List<TransactionInfo> mGetCardsOnFileList = new ArrayList<TransactionInfo>();

	public List<TransactionInfo> parse(String xml) {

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

					if (name.equalsIgnoreCase("ArTransactionInfo")) {
						mGetCardsOnFile = new TransactionInfo();
					} else if (name.equalsIgnoreCase("TransactionId")) {
						// TransactionId and SiteNumber are parsed as ints. Text such as 12.5 or
						// abc throws NumberFormatException, which is not caught here and so leaves
						// parse.
						mGetCardsOnFile.setTransactionId(Integer
								.parseInt(parser.nextText()));
					} else if (name.equalsIgnoreCase("FName")) {
						mGetCardsOnFile.setfName(parser.nextText());
					} else if (name.equalsIgnoreCase("LName")) {
						mGetCardsOnFile.setlName(parser.nextText());
					} else if (name.equalsIgnoreCase("MemberNumber")) {
						mGetCardsOnFile.setMemberNumber(parser.nextText());
					} else if (name.equalsIgnoreCase("SiteName")) {
						mGetCardsOnFile.setSiteName(parser.nextText());
					} else if (name.equalsIgnoreCase("SiteNumber")) {
						mGetCardsOnFile.setSiteNumber(Integer.parseInt(parser
								.nextText()));
					} else if (name.equalsIgnoreCase("PostDate")) {
						mGetCardsOnFile.setPostDate(parser.nextText());
					} else if (name.equalsIgnoreCase("TransactionDate")) {
						mGetCardsOnFile.setTransactionDate(parser.nextText());
					} else if (name.equalsIgnoreCase("InvoiceNumber")) {
						mGetCardsOnFile.setInvoiceNumber(parser.nextText());
					} else if (name.equalsIgnoreCase("Description")) {
						mGetCardsOnFile.setDescription(parser.nextText());
					} else if (name.equalsIgnoreCase("Amount")) {
						mGetCardsOnFile.setAmount(parser.nextText());
					} else if (name.equalsIgnoreCase("AmountPaid")) {
						mGetCardsOnFile.setAmountPaid(parser.nextText());
					} else if (name.equalsIgnoreCase("AmountBalance")) {
						mGetCardsOnFile.setAmountBalance(parser.nextText());
					}

					break;
				case XmlPullParser.TEXT:
					break;
				case XmlPullParser.END_TAG:
					name = parser.getName();

					// Each entry is appended once, at its own end tag. The next start tag points
					// mGetCardsOnFile at a fresh object, so entries already in the list are not
					// changed afterwards.
					if (name.equalsIgnoreCase("ArTransactionInfo")
							&& mGetCardsOnFile != null) {
						mGetCardsOnFileList.add(mGetCardsOnFile);
					}
					break;
				}
				eventType = parser.next();

			}

		} catch (XmlPullParserException e) {
			// On a parse or read error, the entries completed so far are returned, and an entry
			// cut off mid-element is dropped.
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		}

		return mGetCardsOnFileList;
	}
}
