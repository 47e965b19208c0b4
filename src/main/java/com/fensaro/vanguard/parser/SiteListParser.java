/*
 * Turns an XML string into a list of SiteList objects in one pass over pull-parser events. A
 * SiteInfo start tag puts a new object in mSite, and the named child tags fill its fields from
 * their text. The SiteInfo end tag then appends that object to mSiteList, which parse returns and
 * getEmployees also hands out. Both fields live on the instance, so a second parse call on the
 * same parser adds to the list left by the first.
 */
package com.fensaro.vanguard.parser;

import com.fensaro.vanguard.dataobjects.transfer.SiteList;

import java.io.IOException;
import java.util.ArrayList;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

public class SiteListParser {

	private SiteList mSite;

	private final ArrayList<SiteList> mSiteList = new ArrayList<SiteList>();

	/**
	 * Returns the same list object that parse fills, so it is empty until parse has run.
	 */
	public ArrayList<SiteList> getEmployees() {
		return mSiteList;
	}

	public ArrayList<SiteList> parse(String xml) {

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

					// Tag names match ignoring case, so SITEID and siteid both set the site id.
					if (name.equalsIgnoreCase("SiteInfo")) {
						mSite = new SiteList();
					} else if (name.equalsIgnoreCase("SiteId")) {
						// nextText reads the element's text and leaves the parser on that
						// element's end tag, which the END_TAG case passes over because only
						// SiteInfo counts there.
						mSite.setSiteId(parser.nextText());
					} else if (name.equalsIgnoreCase("SiteName")) {
						mSite.setSiteName(parser.nextText());
					} else if (name.equalsIgnoreCase("SiteAddress")) {
						mSite.setSiteAddress(parser.nextText());
					} else if (name.equalsIgnoreCase("SiteEmail")) {
						mSite.setSiteEmail(parser.nextText());
					} else if (name.equalsIgnoreCase("SitePhone1")) {
						mSite.setSitePhone1(parser.nextText());
					} else if (name.equalsIgnoreCase("Latitude")) {
						mSite.setLatitude(parser.nextText());
					} else if (name.equalsIgnoreCase("Longitude")) {
						mSite.setLongitude(parser.nextText());
					} else if (name.equalsIgnoreCase("RelativeDistance")) {
						mSite.setRelativeDistance(parser.nextText());
					} else if (name.equalsIgnoreCase("SiteDetail")) {
						mSite.setSiteDetail(parser.nextText());
					}

					break;
				case XmlPullParser.TEXT:
					break;
				case XmlPullParser.END_TAG:
					name = parser.getName();

					if (name.equalsIgnoreCase("SiteInfo")
							&& mSite != null) {
						mSiteList.add(mSite);
					}
					break;
				}
				eventType = parser.next();
			}
		} catch (XmlPullParserException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		} catch (Exception e) {
			// Any other exception, including runtime ones thrown while filling a site, is printed
			// too, and the sites finished so far are returned.
			e.printStackTrace();
		}
		return mSiteList;
	}
}
