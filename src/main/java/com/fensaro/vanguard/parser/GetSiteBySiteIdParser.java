/*
 * Walks the reply once with a pull parser, filling the site object's Latitude and Longitude texts.
 * On a parse or read error, the stack trace is printed and whatever was read so far is returned.
 */
package com.fensaro.vanguard.parser;

import com.fensaro.vanguard.dataobjects.transfer.GetSiteBySiteID;

import java.io.IOException;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

/**
 * Reads the site returned by GetSiteBySiteId. The object is created at GetSiteBySiteIdResult,
 * so a reply without it gives null.
 */
public class GetSiteBySiteIdParser {

	/**
	 * Kept on the instance, so a second parse of a reply without the result tag returns the site
	 * from the earlier call.
	 */
	private GetSiteBySiteID mSite;

	public GetSiteBySiteID parse(String xml) {
		try {
			XmlPullParser parser = ParserUtils.newPullParser(xml);
			int event = parser.getEventType();
			while (event != XmlPullParser.END_DOCUMENT) {
				if (event == XmlPullParser.START_TAG) {
					String name = parser.getName();
					if (name.equalsIgnoreCase("GetSiteBySiteIdResult")) {
						mSite = new GetSiteBySiteID();
					} else if (name.equalsIgnoreCase("Latitude")) {
						// Latitude and Longitude are written to the object made at the result tag,
						// so they must come after it in the reply.
						mSite.setLatitude(parser.nextText());
					} else if (name.equalsIgnoreCase("Longitude")) {
						mSite.setLongitude(parser.nextText());
					}
				}
				event = parser.next();
			}
		} catch (XmlPullParserException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		}
		return mSite;
	}
}
