/*
 * Reads a program-class listing from XML into ProgramClassList records, one per ProgramClassInfo
 * element. A start tag of that name creates a record, the StartTime, EndTime, Instructor, Resource
 * and SessionStatus children fill it, and the matching end tag appends it. The list is a final
 * field, so repeated parse calls on one instance keep appending to the same list.
 */
package com.fensaro.vanguard.parser;

import com.fensaro.vanguard.dataobjects.transfer.ProgramClassList;

import java.io.IOException;
import java.util.ArrayList;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

public class ProgramClassListParser {

	private final ArrayList<ProgramClassList> programsList = new ArrayList<ProgramClassList>();;
	/**
	 * The record being filled; child tags write into whichever ProgramClassInfo opened most
	 * recently.
	 */
	private ProgramClassList programList;
	

	/**
	 * XML and I/O errors are printed and swallowed; the list then holds only records whose end tag
	 * was reached.
	 */
	public ArrayList<ProgramClassList> parse(final String responseStr) {
		try {
			XmlPullParser parser = ParserUtils.newPullParser(responseStr);
			int eventType = parser.getEventType();
			while (eventType != XmlPullParser.END_DOCUMENT) {
				switch (eventType) {

				case XmlPullParser.START_TAG:
					final String tagName = parser.getName();
					if (tagName.equalsIgnoreCase("ProgramClassInfo")) {
						programList = new ProgramClassList();
					}
					else if (tagName.equalsIgnoreCase("StartTime")) {
						// nextText consumes the text up to this element's end tag, so the END_TAG
						// case never sees these child names.
						programList.setStartTime(parser.nextText());
					}
					else if (tagName.equalsIgnoreCase("EndTime")) {
						programList.setEndTime(parser.nextText());
					}
					else if (tagName.equalsIgnoreCase("Instructor")) {
						programList.setInstructor(parser.nextText());
					}
					else if (tagName.equalsIgnoreCase("Resource")) {
						programList.setResource(parser.nextText());
					}
					else if (tagName.equalsIgnoreCase("SessionStatus")) {
						programList.setSessionStatus(parser.nextText());
					}

					break;

				case XmlPullParser.END_TAG:
					final String programTagName = parser.getName();
					if (programTagName.equalsIgnoreCase("ProgramClassInfo")) {
						programsList.add(programList);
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
		return programsList;
	}
	
	

}
