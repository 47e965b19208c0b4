/*
 * Builds one MemberInfo from a member-authentication XML reply: token, profile fields, home-site
 * contact data, extra site entries, payment settings, key/value flags, contracts and messages.
 * Start tags run through one long else-if chain, where branch order decides which section takes a
 * tag name that appears in several places. End tags close sections and commit the nested objects
 * built since they opened. Section flags mark the open block, and latch flags let only the first
 * occurrence of repeated tags reach the member-level field. All state lives in fields, so a second
 * parse call on one instance continues with the flags and collections left by the first.
 */
package com.fensaro.vanguard.parser;

import com.fensaro.vanguard.dataobjects.transfer.AdditionalSiteInfo;
import com.fensaro.vanguard.dataobjects.transfer.ContractsListInfo;
import com.fensaro.vanguard.dataobjects.transfer.MemberInfo;
import com.fensaro.vanguard.dataobjects.transfer.MemberMessageModel;
import com.fensaro.vanguard.dataobjects.transfer.OlsSettings;
import com.fensaro.vanguard.dataobjects.transfer.OlsSettingsValuePair;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

public class AuthMemberParser {
	private boolean		insideMemberTicket;
	private boolean		insideException;

	/**
	 * Created with the parser and always returned, so parse never yields null, even when parsing
	 * fails immediately.
	 */
	private final MemberInfo memberInfoObject = new MemberInfo();

	private boolean 	isInsideMemberStatus;
	private boolean 	isUserName;

	/**
	 * isInsideMemberStatus, isUserName, insideSiteId, insideMemberNumber, insideSiteName,
	 * insideName, insideScanCode and insideIsGuest are latches: set on the first read and never
	 * cleared. This insideMemberId latch alone is cleared again, when a BillingInfo element opens.
	 */
	private boolean 	insideMemberId;
	/**
	 * True between the SocialAccount start and end tags, which are matched case-sensitively. While
	 * it is set, MemberId tags are not taken as the member's id.
	 */
	private boolean 	insideSocialAccn;
	private boolean 	insideMemberNumber;
	private boolean 	insideSiteName;
	private boolean 	insideName;
	private boolean 	insideScanCode;
	private boolean 	insideIsGuest;
	private OlsSettings olsSettingsInfo;
	private AdditionalSiteInfo siteInfo;
	private boolean 	olsSettings;
	private boolean 	additionalInfoTag;
	private boolean 	insideSiteId;
	private MemberMessageModel model;
	/**
	 * Holds the last Key text read inside a pair, and the following Value is stored under it. Key
	 * must therefore precede Value within each pair.
	 */
	private String 		key;
	private OlsSettingsValuePair olsSettingsKeyValue;
	/**
	 * Replaced with a fresh map at each OLSSettingKeyValuePair start, so every pair object keeps
	 * its own entries.
	 */
	private HashMap<String, Boolean> olsKeyValue = new HashMap<String, Boolean>();
	/**
	 * Collects the pairs from the whole document and is handed to the MemberInfo when a KeyValues
	 * element closes.
	 */
	private final ArrayList<OlsSettingsValuePair> settingsValuePair = new ArrayList<OlsSettingsValuePair>();
	private final ArrayList<ContractsListInfo> contractsList = new ArrayList<ContractsListInfo>();
	private ContractsListInfo mContractsList;
	private boolean insideMemberContracts;
	private final ArrayList<MemberMessageModel> messageList = new ArrayList<MemberMessageModel>();

	private boolean olsSettingsPair;
	private boolean insideHome;

	public MemberInfo parse(final String xml) {
		try {
			final XmlPullParser parser = ParserUtils.newPullParser(xml);
			for (int eventType= parser.getEventType(); eventType != XmlPullParser.END_DOCUMENT; eventType = parser.next()) {
				switch (eventType) {
				case XmlPullParser.START_TAG:
					final String tag = parser.getName();
					if (tag.equalsIgnoreCase("Exception"))
						insideException = true;
					if (tag.equalsIgnoreCase("MemberTicket")) 
						insideMemberTicket = true;
					else if (insideException && tag.equalsIgnoreCase("Message")) {
						// Tested before the MemberMessage branch, so the first Message after an
						// Exception becomes the error. Clearing the flag lets later Message tags
						// reach member messages.
						memberInfoObject.setErrorMessage(parser.nextText());
						insideException = false;
					}
					else if (insideMemberTicket && tag.equalsIgnoreCase("Value")) {
						// Placed ahead of the key/value branches, so the Value right after
						// MemberTicket becomes the token rather than a settings value.
						memberInfoObject.setMemberToken(parser.nextText());
						insideMemberTicket = false;
					}
					else if (tag.equalsIgnoreCase("EmailAddress")) 
						memberInfoObject.setEmailAdress(parser.nextText());
					else if (!isInsideMemberStatus && tag.equalsIgnoreCase("MemberOnlineStatusType")) {
						memberInfoObject.setOnlineStatusType(parser.nextText());
						isInsideMemberStatus = true;
					}
					else if (tag.equalsIgnoreCase("POSCharge")) 
						memberInfoObject.setPOSCharge(Boolean.parseBoolean(parser.nextText()));
					else if (tag.equals("SocialAccount")) 
						insideSocialAccn = true;
					else if (tag.equals("MTypeId")) 
						memberInfoObject.setmTypeId(parser.nextText());
					else if(!isUserName && tag.equals("Username")) {
						memberInfoObject.setUserName(parser.nextText());
						isUserName = true;
					}
					else if (tag.equalsIgnoreCase("Status")) 
						memberInfoObject.setStatusDescription(parser.nextText());
					else if (tag.equalsIgnoreCase("IsSub")) 
						memberInfoObject.setSub(Boolean.parseBoolean(parser.nextText()));
					else if (!insideSiteId && tag.equalsIgnoreCase("SiteId")) {
						// This branch comes before the AdditionalSiteInfo one, so the first SiteId
						// in the document always goes to the member, even inside
						// AdditionalSiteInfo. Later SiteIds reach siteInfo only inside that
						// section and are ignored elsewhere; SiteName works the same way.
						final String siteId = parser.nextText();
						memberInfoObject.setSiteId(siteId);
						insideSiteId = true;
					}
					else if (!insideSocialAccn && !insideMemberId && tag.equalsIgnoreCase("MemberId")) { 
						// Skipped inside a social account and after the first read until
						// BillingInfo opens. The next MemberId after that overwrites the stored
						// id.
						final String memberId = parser.nextText();
						memberInfoObject.setMemberId(memberId);
						insideMemberId = true;
					}
					else if (tag.equalsIgnoreCase("BillingInfo")) {
						insideMemberId = false;
					}

					else if(!insideMemberNumber && tag.equalsIgnoreCase("MemberNumber")) { 
						memberInfoObject.setMemberNumber(parser.nextText());
						insideMemberNumber = true;
					}
					else if ("MemberContract".equalsIgnoreCase(tag)) {
						insideMemberContracts = true;
						// Each MemberContract gets a fresh ContractsListInfo, which collects
						// ContractGuid and StartDate and is added to contractsList at the closing
						// tag.
						mContractsList = new ContractsListInfo();
					}
					else if (insideMemberContracts && "ContractGuid".equalsIgnoreCase(tag)) 
						mContractsList.setContractGuid(parser.nextText());
					else if (insideMemberContracts && "StartDate".equalsIgnoreCase(tag)) 
						mContractsList.setDateChanged(parser.nextText());

					else if(!insideSiteName && tag.equalsIgnoreCase("SiteName")) {
						memberInfoObject.setSiteName(parser.nextText());
						insideSiteName = true;
					}


					else if(!insideName && tag.equalsIgnoreCase("Name")) {
						memberInfoObject.setName(parser.nextText());
						insideName = true;
					}

					else if(!insideScanCode && tag.equalsIgnoreCase("ScanCode")) {
						memberInfoObject.setScanCode(parser.nextText());
						insideScanCode = true;
					}
					else if (!insideIsGuest && tag.equalsIgnoreCase("IsGuest")) {
						memberInfoObject.setGuest(Boolean.parseBoolean(parser.nextText()));
						insideIsGuest = true;
					}

					else if (tag.equalsIgnoreCase("AdditionalSiteInfo")) {
						additionalInfoTag = true;
						// Filled by later SiteId and SiteName tags, then appended to the member's
						// site list when the element closes, so every block adds one entry.
						siteInfo = new AdditionalSiteInfo();
					}

					else if (tag.equalsIgnoreCase("OlsSettings")) {
						olsSettings = true;
						// Settings tags are written here only while the flag is set. The object is
						// attached to the member at the closing tag, so a later OlsSettings block
						// replaces an earlier one.
						olsSettingsInfo = new OlsSettings();
					}

					else if (tag.equalsIgnoreCase("OLSSettingKeyValuePair")) {
						olsSettingsPair = true;
						olsSettingsKeyValue = new OlsSettingsValuePair();
						olsKeyValue = new HashMap<String, Boolean>();
					}
					else if (olsSettingsPair && tag.equalsIgnoreCase("Key")) {
						key = parser.nextText();
					}
					else if (olsSettingsPair && tag.equalsIgnoreCase("Value")) {							
						// For a pair with Key A and Value true, the map gets A mapped to true. A
						// Value seen before any Key in the first pair is stored under null. Text
						// other than "true" stores false.
						olsKeyValue.put(key, Boolean.parseBoolean(parser.nextText()));
					}
					else if (olsSettings && tag.equalsIgnoreCase("MerchantNumber"))
						olsSettingsInfo.setMerchantNumber(parser.nextText());
					else if (olsSettings && tag.equalsIgnoreCase("RitaId"))
						olsSettingsInfo.setRitaId(parser.nextText());
					else if (olsSettings && tag.equalsIgnoreCase("ContactEmail"))
						olsSettingsInfo.setContactEmail(parser.nextText());
					else if (olsSettings && tag.equalsIgnoreCase("Visa"))
						olsSettingsInfo.setIsVisaCard(Boolean.parseBoolean(parser.nextText()));
					else if (olsSettings && tag.equalsIgnoreCase("MasterCard"))
						olsSettingsInfo.setIsMasterCard(Boolean.parseBoolean(parser.nextText()));
					else if (olsSettings && tag.equalsIgnoreCase("AmericanExpress"))
						olsSettingsInfo.setIsAmericanExpressCard(Boolean.parseBoolean(parser.nextText()));
					else if (olsSettings && tag.equalsIgnoreCase("Discover"))
						olsSettingsInfo.setIsDiscoverCard(Boolean.parseBoolean(parser.nextText()));	
					else if (olsSettings && tag.equalsIgnoreCase("AllowAutoPayMethodChange"))
						olsSettingsInfo.setIsAllowAutoPayMethodChange(Boolean.parseBoolean(parser.nextText()));
					else if (olsSettings && tag.equalsIgnoreCase("AutoDraftOption"))
						olsSettingsInfo.setIsAutoDraftOption(Boolean.parseBoolean(parser.nextText()));
					else if (olsSettings && tag.equalsIgnoreCase("CanLoginCanceled"))
						olsSettingsInfo.setCanLoginCanceled(Boolean.parseBoolean(parser.nextText()));
					else if (olsSettings && tag.equalsIgnoreCase("CanLoginCollection"))
						olsSettingsInfo.setCanLoginCollection(Boolean.parseBoolean(parser.nextText()));
					else if (olsSettings && tag.equalsIgnoreCase("CanLoginDeleted"))
						olsSettingsInfo.setCanLoginDeleted(Boolean.parseBoolean(parser.nextText()));
					else if (olsSettings && tag.equalsIgnoreCase("CanLoginExpired"))
						olsSettingsInfo.setCanLoginExpired(Boolean.parseBoolean(parser.nextText()));
					else if (olsSettings && tag.equalsIgnoreCase("CVV2Required"))
						olsSettingsInfo.setCvvRequired(Boolean.parseBoolean(parser.nextText()));
					else if (additionalInfoTag && tag.equalsIgnoreCase("SiteId"))
						siteInfo.setSiteId(parser.nextText());
					else if (additionalInfoTag && tag.equalsIgnoreCase("SiteName"))
						siteInfo.setSiteName(parser.nextText());

					else if (tag.equalsIgnoreCase("MemberMessage")) {
						// DateCreated and Message tags write into the newest model, which is
						// appended to messageList when its element closes.
						model = new MemberMessageModel();
					}

					else if (model != null &&tag.equalsIgnoreCase("DateCreated"))
						model.setDateCreated(parser.nextText());
					else if (model != null &&tag.equalsIgnoreCase("Message"))
						model.setMessage(parser.nextText());

					else if (tag.equalsIgnoreCase("HomeSiteInfo")) {
						// Cleared at the HomeSiteInfo end tag, so SitePhone, SiteAddress,
						// SiteEmail, Latitude and Longitude are read only inside that block.
						insideHome = true;
					}
					else if (insideHome && tag.equalsIgnoreCase("SitePhone")) 
						memberInfoObject.setPhone(parser.nextText());
					else if (insideHome && tag.equalsIgnoreCase("SiteAddress")) 
						memberInfoObject.setAddress(parser.nextText());
					else if (insideHome && tag.equalsIgnoreCase("SiteEmail")) 
						memberInfoObject.setEmail(parser.nextText());
					else if (insideHome && tag.equalsIgnoreCase("Latitude")) 
						memberInfoObject.setLatitude(parser.nextText());
					else if (insideHome && tag.equalsIgnoreCase("Longitude")) 
						memberInfoObject.setLongitude(parser.nextText());
					
					else if (tag.equalsIgnoreCase("ParentMemberId")) {
						final String parId = parser.nextText();
						memberInfoObject.setParentId(parId);
					}
					break;

				case XmlPullParser.END_TAG:
					// Only elements whose text was not read with nextText arrive here. nextText
					// leaves the parser on that element's end tag, and the loop's next() moves
					// past it. This case therefore mostly sees container elements such as
					// SocialAccount, OlsSettings or MemberMessage.
					final String tagEnd = parser.getName();
					if(tagEnd.equalsIgnoreCase("SiteId")) {
						// Setting a latch here takes effect only for an element that no start
						// branch read, because a read element's end tag is already consumed.
						insideSiteId = true;
					} else if(tagEnd.equals("SocialAccount")) {
						insideSocialAccn = false;
					} else if (tagEnd.equalsIgnoreCase("HomeSiteInfo")) {
						insideHome = false;
					} else if(tagEnd.equalsIgnoreCase("MemberNumber")) { 
						insideMemberNumber = true;
					} else if(tagEnd.equalsIgnoreCase("SiteName")) {
						insideSiteName = true;
					} else if(tagEnd.equalsIgnoreCase("Name")) {
						insideName = true;
					} else if(tagEnd.equals("Username")) {
						isUserName = true;
					} else if(tagEnd.equalsIgnoreCase("MemberOnlineStatusType")) {
						isInsideMemberStatus = true;
					}else if(tagEnd.equalsIgnoreCase("ScanCode")) {
						insideScanCode = true;
					}
					else if (tagEnd.equalsIgnoreCase("IsGuest")) {
						insideIsGuest = true;
					}

					else if (tagEnd.equalsIgnoreCase("AdditionalSiteInfo")) {
						memberInfoObject.getSiteInfoList().add(siteInfo);
						additionalInfoTag = false;
					}

					else if (tagEnd.equalsIgnoreCase("OlsSettings")) {
						memberInfoObject.setOlsSettings(olsSettingsInfo);
						olsSettings = false;
					}
					else if (tagEnd.equalsIgnoreCase("OLSSettingKeyValuePair")) {
						// The pair receives the map built since its start tag. Because olsKeyValue
						// is replaced at the next pair, earlier pairs keep their own entries.
						olsSettingsKeyValue.setOlsKeyValue(olsKeyValue);
						settingsValuePair.add(olsSettingsKeyValue);
						olsSettingsPair = false;
					}
					else if (tagEnd.equalsIgnoreCase("KeyValues")) {
						if(!settingsValuePair.isEmpty()) {
							// Handed over only if at least one pair closed before KeyValues did;
							// otherwise the member's pair list is left unset.
							memberInfoObject.setOlSSettingspair(settingsValuePair);
						}
					}

					else if (tagEnd.equalsIgnoreCase("MemberMessage") && model!= null) {

						// The same messageList is passed on each close, so after the last
						// MemberMessage the member holds every message in document order.
						messageList.add(model);
						if(!messageList.isEmpty()) {
							memberInfoObject.setMemberMessageModel(messageList);
						}
					}  else if ("MemberContract".equalsIgnoreCase(tagEnd)) {
						// Each closing MemberContract adds the current contract and passes the
						// whole list again, just as member messages are handled.
						contractsList.add(mContractsList);
						if (!contractsList.isEmpty())
							memberInfoObject.setContractsList(contractsList);
					}
					break;
				}
			}	
		} catch (XmlPullParserException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		}

		// After a parse or I/O error the trace is printed and the partly filled object is still
		// returned.
		return memberInfoObject;
	}
}
