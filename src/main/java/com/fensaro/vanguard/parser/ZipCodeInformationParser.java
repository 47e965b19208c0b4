/*
 * Builds a list of ZipCodeInfomation records from an XML reply. A Value start tag swaps in a fresh
 * list, and each ZipCodeInfomation start tag opens a record that its child tags fill. The matching
 * end tag appends the record and clears the current one. zipCodeNotNull guards every tag that
 * writes to the record, so such tags outside a record are skipped.
 */
package com.fensaro.vanguard.parser;

import com.fensaro.vanguard.data.ZipCodeInfomation;

import java.io.IOException;
import java.util.ArrayList;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

public class ZipCodeInformationParser {
	
	/**
	 * Once an Exception tag inside a record sets this, it stays set for later records and for
	 * later parse calls on this instance.
	 */
	private boolean exceptionValue;
	private ZipCodeInfomation mZipcodeInfo;
    private ArrayList<ZipCodeInfomation> mZipcodeInfoList = new ArrayList<ZipCodeInfomation>();
 
	public ArrayList<ZipCodeInfomation> parse(String xml) {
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
					
					if (zipCodeNotNull() && name.equalsIgnoreCase("Exception")) {
						exceptionValue = true;
						mZipcodeInfo.setException(true);

					} else if (zipCodeNotNull() && exceptionValue && name.equalsIgnoreCase("Message")) {
						mZipcodeInfo.setErrorMessage(parser.nextText());
						
					} else if (name.equalsIgnoreCase("Value")) {
						// Records appended before a later Value tag are dropped from the returned
						// list; with two Value elements, only the entries after the second
						// survive.
						mZipcodeInfoList = new ArrayList<ZipCodeInfomation>();
						
					} else if (name.equalsIgnoreCase("ZipCodeInfomation")) {		
						mZipcodeInfo = new ZipCodeInfomation();
						
					} else if (zipCodeNotNull() && name.equalsIgnoreCase("ZipId")) {		
						// Integer.valueOf throws NumberFormatException on non-numeric text, which
						// is not caught and reaches the caller.
						mZipcodeInfo.setZipId(Integer.valueOf(parser.nextText()));
						
					} else if (zipCodeNotNull() && name.equalsIgnoreCase("City")) {		
						mZipcodeInfo.setCity(parser.nextText());
						
					} else if (zipCodeNotNull() && name.equalsIgnoreCase("State")) {		
						mZipcodeInfo.setState(parser.nextText());
						
					} else if (zipCodeNotNull() && name.equalsIgnoreCase("SearchCode")) {		
						mZipcodeInfo.setSearchCode(parser.nextText());
					}
					
					break;

				case XmlPullParser.END_TAG:

					name = parser.getName();
					if (name.equalsIgnoreCase("ZipCodeInfomation")
							&& mZipcodeInfoList != null && mZipcodeInfo != null) {
						mZipcodeInfoList.add(mZipcodeInfo);
						mZipcodeInfo = null;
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
		return mZipcodeInfoList;
	}
	
	private boolean zipCodeNotNull() {
		 if (mZipcodeInfo != null) {
			 return true;
		 }
		 return false;
	 }
}
