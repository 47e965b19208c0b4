/*
 * Reads an XML member response into one MemberInfo holding an error message, a member token,
 * identity fields, a guest flag, additional site entries and OLS settings. Flags set by start tags
 * decide where each element's text goes. End tags close the AdditionalSiteInfo, OlsSettings and
 * key-value pair blocks and hand the built objects to the MemberInfo. Identity fields such as
 * SiteId and SiteName are taken only from their first occurrence; later tags with those names go
 * to the current additional site entry. Any failure is printed, and the partly filled MemberInfo
 * is returned.
 */
package com.fensaro.vanguard.parser;

import com.fensaro.vanguard.dataobjects.transfer.AdditionalSiteInfo;
import com.fensaro.vanguard.dataobjects.transfer.MemberInfo;
import com.fensaro.vanguard.dataobjects.transfer.OlsSettings;
import com.fensaro.vanguard.dataobjects.transfer.OlsSettingsValuePair;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

public class OlsSettingsParser {

	/**
	 * One MemberInfo per parser instance, filled and returned by every parse call on it.
	 */
	private final MemberInfo memberInfoObject = new MemberInfo();
	private boolean insideException;
	/**
	 * These flags are set true after the first read and are never set back to false, so each of
	 * these fields keeps its first value. For example, a second Name tag is ignored.
	 */
	private boolean insideSiteId;
	private boolean insideMemberId;
	private boolean insideMemberNumber;
	private boolean insideSiteName;
	private boolean insideName;
	private boolean olsSettings;
	private boolean insideScanCode;
	private boolean insideIsGuest;
	/**
	 * True between the AdditionalSiteInfo start and end tags; it routes later SiteId and SiteName
	 * tags into siteInfo.
	 */
	private boolean additionalInfoTag;
	private boolean olsSettingsPair;
	private boolean insideMemberTicket;
	private AdditionalSiteInfo siteInfo;
	private OlsSettingsValuePair olsSettingsKeyValue;
	private OlsSettings olsSettingsInfo;
	/**
	 * Collects one entry per OLSSettingKeyValuePair block and is handed to MemberInfo at the
	 * KeyValues end tag.
	 */
	private final ArrayList<OlsSettingsValuePair> settingsValuePair = new ArrayList<OlsSettingsValuePair>();
	/**
	 * Replaced at each pair start, so each pair gets its own map, which can hold several Key/Value
	 * entries.
	 */
	private HashMap<String, Boolean> olsKeyValue = new HashMap<String, Boolean>();
	/**
	 * Holds the text of the last Key tag until a Value tag pairs a boolean with it.
	 */
	private String key;

	public OlsSettingsParser() {
	}

	/**
	 * Parse the response and build {@link MemberInfo}
	 * 
	 * @return {@link MemberInfo}
	 */
	public MemberInfo parse(final String xml) {

		XmlPullParser parser;
		try {
			parser = ParserUtils.newPullParser(xml);
			int eventType = parser.getEventType();
			while (eventType != XmlPullParser.END_DOCUMENT) {
				switch (eventType) {
				case XmlPullParser.START_DOCUMENT:
					break;
				case XmlPullParser.START_TAG:
					final String name = parser.getName();
					// This check stands outside the chain so the same tag can still fall through
					// the branches below, which take at most one branch per tag.
					if (name.equalsIgnoreCase("Exception")) {
						insideException = true;
					}
					if (name.equalsIgnoreCase("MemberTicket")) {
						insideMemberTicket = true;
					} else if (insideException && name.equalsIgnoreCase("Message")) {
						memberInfoObject.setErrorMessage(parser.nextText());
						insideException = false;
					} else if (insideMemberTicket && name.equalsIgnoreCase("Value")) {
						memberInfoObject.setMemberToken(parser.nextText());
						insideMemberTicket = false;
					} else if (!insideSiteId && name.equalsIgnoreCase("SiteId")) {
						final String siteID = parser.nextText();
						memberInfoObject.setSiteId(siteID);
						insideSiteId = true;
					} else if (!insideMemberId && name.equalsIgnoreCase("MemberId")) {
						memberInfoObject.setMemberId(parser.nextText());
						insideMemberId = true;
					} else if (!insideMemberNumber && name.equalsIgnoreCase("MemberNumber")) {
						memberInfoObject.setMemberNumber(parser.nextText());
						insideMemberNumber = true;
					} else if (!insideSiteName && name.equalsIgnoreCase("SiteName")) {
						memberInfoObject.setSiteName(parser.nextText());
						insideSiteName = true;
					} else if (!insideName && name.equalsIgnoreCase("Name")) {
						memberInfoObject.setName(parser.nextText());
						insideName = true;
					} else if (!insideScanCode && name.equalsIgnoreCase("ScanCode")) {
						memberInfoObject.setScanCode(parser.nextText());
						insideScanCode = true;
					} else if (!insideIsGuest && name.equalsIgnoreCase("IsGuest")) {
						// parseBoolean gives true only for the text "true" in any case; any other
						// text, including empty text, gives false.
						memberInfoObject.setGuest(Boolean.parseBoolean(parser.nextText()));
						insideIsGuest = true;
					} else if (name.equalsIgnoreCase("AdditionalSiteInfo")) {
						additionalInfoTag = true;
						siteInfo = new AdditionalSiteInfo();
					} else if (name.equalsIgnoreCase("OlsSettings")) {
						olsSettings = true;
						olsSettingsInfo = new OlsSettings();
					} else if (name.equalsIgnoreCase("OLSSettingKeyValuePair")) {
						olsSettingsPair = true;
						olsSettingsKeyValue = new OlsSettingsValuePair();
						olsKeyValue = new HashMap<String, Boolean>();
					} else if (olsSettingsPair && name.equalsIgnoreCase("Key")) {
						// The key is remembered rather than stored, because the map entry needs
						// the following Value.
						key = parser.nextText();

					} else if (olsSettingsPair && name.equalsIgnoreCase("Value")) {
						// If no Key preceded this Value, the entry uses the previous pair's key,
						// or null on the first pair, which HashMap accepts.
						olsKeyValue.put(key, Boolean.parseBoolean(parser.nextText()));
					} else if (olsSettings && name.equalsIgnoreCase("MerchantNumber")) {
						olsSettingsInfo.setMerchantNumber(parser.nextText());
					} else if (additionalInfoTag && name.equalsIgnoreCase("SiteId")) {
						siteInfo.setSiteId(parser.nextText());
					} else if (additionalInfoTag && name.equalsIgnoreCase("SiteName")) {
						siteInfo.setSiteName(parser.nextText());
					}
					break;

				case XmlPullParser.END_TAG:

					final String name1 = parser.getName();
					if (name1.equalsIgnoreCase("SiteId")) {
						// These end-tag flags repeat the start-tag ones; leaf tags read with
						// nextText are not seen here.
						insideSiteId = true;
					} else if (name1.equalsIgnoreCase("MemberId")) {
						insideMemberId = true;
					} else if (name1.equalsIgnoreCase("MemberNumber")) {
						insideMemberNumber = true;
					} else if (name1.equalsIgnoreCase("SiteName")) {
						insideSiteName = true;
					} else if (name1.equalsIgnoreCase("Name")) {
						insideName = true;
					} else if (name1.equalsIgnoreCase("OlsSettings")) {
						memberInfoObject.setOlsSettings(olsSettingsInfo);
						olsSettings = false;
					} else if (name1.equalsIgnoreCase("ScanCode")) {
						insideScanCode = true;
					} else if (name1.equalsIgnoreCase("IsGuest")) {
						insideIsGuest = true;
					} else if (name1.equalsIgnoreCase("AdditionalSiteInfo")) {
						// Adds each completed site entry to the list returned by getSiteInfoList,
						// one per AdditionalSiteInfo block.
						memberInfoObject.getSiteInfoList().add(siteInfo);
						additionalInfoTag = false;
					} else if (name1.equalsIgnoreCase("OLSSettingKeyValuePair")) {
						olsSettingsKeyValue.setOlsKeyValue(olsKeyValue);
						settingsValuePair.add(olsSettingsKeyValue);
						olsSettingsPair = false;
					} else if (name1.equalsIgnoreCase("KeyValues")) {
						// The collected pairs go to MemberInfo only when at least one pair was
						// read; otherwise its pair setting stays untouched.
						if (!settingsValuePair.isEmpty()) {
							memberInfoObject.setOlSSettingspair(settingsValuePair);
						}
					}
					break;

				}
				eventType = parser.next();
			}
		} catch (final XmlPullParserException e) {
			// Failures are printed, not thrown, so the caller cannot tell a partial result from a
			// complete one.
			e.printStackTrace();
		} catch (final IOException e) {
			e.printStackTrace();
		} catch (final Exception e) {
			e.printStackTrace();
		}
		return memberInfoObject;
	}
}
