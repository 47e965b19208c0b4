/*
 * Reads XML describing user-defined fields into UdfList objects, each holding its own list of
 * UdfValue options. A UdfListInfo start tag begins a field and a fresh value list, and a
 * UDFValueInfo start tag begins an option. Each option's end tag appends it to that list and hands
 * the list to the field. The field's end tag appends the field to the result list held in a final
 * field, which keeps growing across parse calls on one instance.
 */
package com.fensaro.vanguard.parser;

import com.fensaro.vanguard.dataobjects.transfer.UdfList;
import com.fensaro.vanguard.dataobjects.transfer.UdfValue;

import java.io.IOException;
import java.util.ArrayList;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

public class ProgramsUdfListParser {

	private final ArrayList<UdfList> udfList = new ArrayList<UdfList>();
	/**
	 * Replaced at every UdfListInfo so that options never carry over from one field to the next.
	 */
	private ArrayList<UdfValue> udfValueList = new ArrayList<UdfValue>();
	private UdfValue udfValue;
	private UdfList udf;
	private boolean isException;
	
	public ArrayList<UdfList> parse(final String responseStr) {
		try {
			XmlPullParser parser = ParserUtils.newPullParser(responseStr);
			int eventType = parser.getEventType();
			while (eventType != XmlPullParser.END_DOCUMENT) {
				switch (eventType) {

				case XmlPullParser.START_TAG:
					final String tagName = parser.getName();
					if (tagName.equalsIgnoreCase("UdfListInfo")) {
						udf = new UdfList();
						udfValueList = new ArrayList<UdfValue>();
					} 
					else if (tagName.equalsIgnoreCase("IsException")) {
						isException = true;
					}
					else if (isException && tagName.equalsIgnoreCase("Message")) {
						if (udf != null) {
							udf.setErrorMessage(parser.nextText());
						}
					}
					else if (tagName.equalsIgnoreCase("UDFID")) {
						udf.setUdfId(parser.nextText());
					}
					else if (tagName.equalsIgnoreCase("UDFLabel")) {
						udf.setUdflabel(parser.nextText());
					}
					else if (tagName.equalsIgnoreCase("UDFRequired")) {
						udf.setUdfRequired(Boolean.parseBoolean(parser.nextText()));
					}
					else if (tagName.equalsIgnoreCase("UDFValueInfo")) {
						udfValue = new UdfValue();
					}
					else if (tagName.equalsIgnoreCase("UDFValueID")) {
						udfValue.setUdfValueId(parser.nextText());
					}
					else if (tagName.equalsIgnoreCase("UDFValue")) {
						udfValue.setUdfValue(parser.nextText());
					}
					break;

				case XmlPullParser.END_TAG:
					final String userTagName = parser.getName();
					if (userTagName.equalsIgnoreCase("UDFValueInfo")) {
						udfValueList.add(udfValue);
						// The same list is set again after each option, so the field ends up
						// holding all its options, e.g. three UDFValueInfo blocks give one list of
						// three. A field with no options never reaches this call.
						udf.setUdfValues(udfValueList);
					} 
					else if (userTagName.equalsIgnoreCase("UdfListInfo")) 
						udfList.add(udf);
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
		return udfList;
	}
}
