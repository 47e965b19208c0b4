/*
 * Collects ZipCodeInfo records from XML, one per ZipCodeInfomation element. Rather than calling
 * nextText, it remembers the most recent TEXT event and assigns it when a CSZLine, Latitude,
 * Longitude, City or State end tag arrives. Each record is appended on its own end tag to a final
 * list, which getEmployees also returns.
 */
package com.fensaro.vanguard.parser;

import com.fensaro.vanguard.dataobjects.transfer.ZipCodeInfo;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

public class SearchZipCodeParser {

	private final List<ZipCodeInfo> mZipCodeList = new ArrayList<ZipCodeInfo>();;
	private ZipCodeInfo mZipCodeInfo;
	

	/**
	 * Returns the same list object that parse fills, not a copy.
	 */
	public List<ZipCodeInfo> getEmployees() {
		return mZipCodeList;
	}

	public List<ZipCodeInfo> parse(final String responseStr) {

		try {
			XmlPullParser parser = ParserUtils.newPullParser(responseStr);

			// determine the current event type
			int eventType = parser.getEventType();
			String txtStr = null;
			while (eventType != XmlPullParser.END_DOCUMENT) {
				// getName is null on TEXT events; it is only dereferenced in the tag cases.
				final String name = parser.getName();
				switch (eventType) {
				case XmlPullParser.START_TAG:
					if (name.equalsIgnoreCase("ZipCodeInfomation")) {
						mZipCodeInfo = new ZipCodeInfo();
					}
					break;

				case XmlPullParser.TEXT:
					// Kept until the next TEXT event replaces it, so a field end tag receives the
					// text read just before it, e.g. <City>X</City> sets City to X when </City>
					// arrives.
					txtStr = parser.getText();
					break;

				case XmlPullParser.END_TAG:
					if (name.equalsIgnoreCase("ZipCodeInfomation")) {
						mZipCodeList.add(mZipCodeInfo);
					} else if (name.equalsIgnoreCase("CSZLine")) {
						mZipCodeInfo.setCszLine(txtStr);
					} else if (name.equalsIgnoreCase("Latitude")) {
						mZipCodeInfo.setLatitude(txtStr);
					} else if (name.equalsIgnoreCase("Longitude")) {
						mZipCodeInfo.setLongitude(txtStr);
					}else if (name.equalsIgnoreCase("City")) {
						mZipCodeInfo.setCity(txtStr);
					}else if (name.equalsIgnoreCase("State")) {
						mZipCodeInfo.setState(txtStr);
					}
					break;

				default:
					break;
				}
				eventType = parser.next();
			}
		} catch (XmlPullParserException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		}
		return mZipCodeList;
	}

}
