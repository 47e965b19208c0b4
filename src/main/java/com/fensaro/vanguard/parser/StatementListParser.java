/*
 * Builds a list of StatementListInfo from an XML response, with one entry per ArStatementInfo
 * element. The start tag creates the entry, and StatementId, StatementDate and StatementYear fill
 * it. The end tag appends the entry to mStatementList, which parse returns.
 */
package com.fensaro.vanguard.parser;

import com.fensaro.vanguard.dataobjects.transfer.StatementListInfo;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

public class StatementListParser {

	private StatementListInfo mStatement;

	private List<StatementListInfo> mStatementList = new ArrayList<StatementListInfo>();

	public List<StatementListInfo> parse(String xml) {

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

					if (name.equalsIgnoreCase("ArStatementInfo")) {
						mStatement = new StatementListInfo();
					} else if (name.equalsIgnoreCase("StatementId")) {
						// Only XML and I/O exceptions are caught, so a StatementId whose text is
						// not a whole number, such as 7a, throws NumberFormatException out of
						// parse.
						mStatement.setStatementId(Integer.parseInt(parser
								.nextText()));
					} else if (name.equalsIgnoreCase("StatementDate")) {
						mStatement.setStatementDate(parser.nextText());
					} else if (name.equalsIgnoreCase("StatementYear")) {
						mStatement.setStatementYear(parser.nextText());
					}

					break;
				case XmlPullParser.TEXT:
					break;
				case XmlPullParser.END_TAG:
					name = parser.getName();

					if (name.equalsIgnoreCase("ArStatementInfo")
							&& mStatement != null) {
						mStatementList.add(mStatement);
					}
					break;
				}
				eventType = parser.next();

			}

		} catch (XmlPullParserException e) {
			// After a parse error, the statements completed before it are still returned, and a
			// half-read entry is left out.
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		}

		return mStatementList;
	}

}
