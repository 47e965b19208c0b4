/*
 * Collects BuddyList entries from an XML response, one per MemberInfo element. The MemberInfo
 * start tag creates the entry in buddy, child tags fill it, and the end tag appends it to
 * buddyList, the list that parse returns. Once an IsException tag has been seen, Message tags go
 * into the current entry's error message.
 */
package com.fensaro.vanguard.parser;

import com.fensaro.vanguard.dataobjects.transfer.BuddyList;

import java.io.IOException;
import java.util.ArrayList;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

public class SubMemberBuddyListParser {

	private final ArrayList<BuddyList> buddyList = new ArrayList<BuddyList>();
	/**
	 * Set when the IsException tag is present, not from its text. It is never reset, so it stays
	 * true for later parse calls on this instance.
	 */
	private boolean isException;
	private BuddyList buddy;

	public ArrayList<BuddyList> parse(String xml) {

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

					if (name.equalsIgnoreCase("MemberInfo")) {
						buddy = new BuddyList();
					} else if (name.equalsIgnoreCase("IsException")) {
						isException = true;
					}

					// A Message before any MemberInfo start is skipped.
					if ((isException) && name.equalsIgnoreCase("Message")) {
						if (buddy != null) {
							buddy.setErrorMessage(parser.nextText());
						}
					} else if (name.equalsIgnoreCase("MemNum")) {
						// While the flag is false, a Message tag falls through to this chain,
						// matches none of its names and is ignored.
						buddy.setMemNum(parser.nextText());
					} else if (name.equalsIgnoreCase("MemberId")) {
						buddy.setMemberID(parser.nextText());
					} else if (name.equalsIgnoreCase("Name")) {
						buddy.setName(parser.nextText());
					} else if (name.equalsIgnoreCase("ServiceGuid")) {
						buddy.setServiceGuid(parser.nextText());
					}

					break;
				case XmlPullParser.TEXT:
					break;
				case XmlPullParser.END_TAG:
					name = parser.getName();
					if (name.equalsIgnoreCase("MemberInfo")) {
						buddyList.add(buddy);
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

		return buddyList;
	}

}
