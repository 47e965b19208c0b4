/*
 * Reads a course-setup response into a single ProgramWaiver, created when the
 * GetCourseSetupDetailResult element opens. ShowWaiverOnline, ProgramWaiver and, when flagged, an
 * error Message fill it. End tags are ignored, and the method returns null when that result
 * element never appears.
 */
package com.fensaro.vanguard.parser;

import com.fensaro.vanguard.dataobjects.transfer.ProgramWaiver;

import java.io.IOException;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

public class ProgramsWaiverParser {

	private ProgramWaiver waiver;
	private boolean isException;
	
	public ProgramWaiver parse(final String responseStr) {
		try {
			XmlPullParser parser = ParserUtils.newPullParser(responseStr);
			int eventType = parser.getEventType();
			while (eventType != XmlPullParser.END_DOCUMENT) {
				switch (eventType) {

				case XmlPullParser.START_TAG:
					final String tagName = parser.getName();
					if (tagName.equalsIgnoreCase("GetCourseSetupDetailResult")) {
						waiver = new ProgramWaiver();
					} 
					else if (tagName.equalsIgnoreCase("IsException")) {
						// The flag follows the trimmed text, so IsException " false " leaves a
						// later Message unread as an error.
						isException = Boolean.parseBoolean(parser.nextText().trim());
					}
					else if (isException && tagName.equalsIgnoreCase("Message")) {
						waiver.setErrorMessage(parser.nextText());
					} 
					else if (tagName.equalsIgnoreCase("ShowWaiverOnline")) {
						waiver.setShowOnline(Boolean.parseBoolean(parser.nextText()));
					}
					else if (tagName.equalsIgnoreCase("ProgramWaiver")) {
						waiver.setProgramWaiver(parser.nextText());
					} 
					break;

				case XmlPullParser.END_TAG:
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
		// On an XML or I/O error the trace is printed and the waiver built so far, or null, is
		// returned.
		return waiver;
	}
	
}
