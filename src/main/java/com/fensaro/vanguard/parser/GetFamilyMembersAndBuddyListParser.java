/*
 * Turns an XML response into a list of family member and buddy entries. A
 * MemberDetailedInformation start tag opens a new entry. A long chain of tag-name checks copies
 * each known child's text into it, converting some to booleans. The entry's end tag appends it to
 * mGetFamilyMembersAndBuddyList. Exception and IsException tags set flags; IsException changes how
 * the m_JoiningDate tag is handled. The same list is returned by parse and by getEmployees.
 */
package com.fensaro.vanguard.parser;

import android.util.Log;

import com.fensaro.vanguard.dataobjects.transfer.GetFamilyMembersAndBuddyList;

import java.io.IOException;
import java.util.ArrayList;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

/*
 * This class is used for get
 * the family members and buddy list
 */

public class GetFamilyMembersAndBuddyListParser {

	/**
	 * Never cleared, so repeated parse calls on one instance append to the same list.
	 */
	private final ArrayList<GetFamilyMembersAndBuddyList> mGetFamilyMembersAndBuddyList = new ArrayList<GetFamilyMembersAndBuddyList>();
	private GetFamilyMembersAndBuddyList mGetFamilyMembersAndBuddy;
	/**
	 * Set on the first Exception or IsException tag and never reset, for this document and any
	 * later parse on this instance.
	 */
	private boolean isException, isParentException;

	/**
	 * Returns the list that parse fills, so it is empty until parse has run.
	 */
	public ArrayList<GetFamilyMembersAndBuddyList> getEmployees() {
		return mGetFamilyMembersAndBuddyList;

	}

	public ArrayList<GetFamilyMembersAndBuddyList> parse(String xmlResponse) {
		try {
			XmlPullParser xmlPullParser = ParserUtils.newPullParser(xmlResponse);
			int event = xmlPullParser.getEventType();
			while (event != XmlPullParser.END_DOCUMENT) {
				switch (event) {
				case XmlPullParser.START_DOCUMENT:
					break;
				case XmlPullParser.START_TAG:
					String name = xmlPullParser.getName();
					if (name.equalsIgnoreCase("MemberDetailedInformation")) {
						mGetFamilyMembersAndBuddy = new GetFamilyMembersAndBuddyList();
					}
					if (name.equalsIgnoreCase("Exception")) {
						isParentException = true;
						Log.i("", "" + isParentException);
					}

					if (name.equalsIgnoreCase("IsException")) {
						isException = true;
					}

						// This if heads the else-if chain below. An m_JoiningDate tag is read only
						// after IsException has been seen; before that it matches none of the
						// branches and its text is skipped. A plain JoiningDate tag is handled
						// further down without that condition.
						if (isException
								&& name.equalsIgnoreCase("m_JoiningDate")) {
							mGetFamilyMembersAndBuddy.setJoiningDate(xmlPullParser.nextText());
						}
					
					
					else if (name.equalsIgnoreCase("MemId")) {
						// Both MemId and MemberId feed setMemberId, so when an entry has both,
						// whichever comes later is the last value passed.
						mGetFamilyMembersAndBuddy.setMemberId(xmlPullParser
								.nextText());
					}
					else if (name.equalsIgnoreCase("MemberId")) {
						mGetFamilyMembersAndBuddy.setMemberId(xmlPullParser
								.nextText());
					}

					else if (name
							.equalsIgnoreCase("MemNum")) {
						mGetFamilyMembersAndBuddy.setMemNum(xmlPullParser
								.nextText());
					} else if (name
							.equalsIgnoreCase("ScanCode")) {
						mGetFamilyMembersAndBuddy.setScanCode(xmlPullParser
								.nextText());
					} else if (name
							.equalsIgnoreCase("MemberFirstName")) {
						mGetFamilyMembersAndBuddy
								.setMemberFirstName(xmlPullParser.nextText());
					} else if (name
							.equalsIgnoreCase("MemberLastName")) {
						mGetFamilyMembersAndBuddy
								.setMemberLastName(xmlPullParser.nextText());
					} else if (name
							.equalsIgnoreCase("Name")) {
						mGetFamilyMembersAndBuddy
								.setName(xmlPullParser.nextText());
					} else if (name
							.equalsIgnoreCase("Relationship")) {
						mGetFamilyMembersAndBuddy.setRelationship(xmlPullParser
								.nextText());
					} else if (name
							.equalsIgnoreCase("Email")) {
						mGetFamilyMembersAndBuddy.setEmail(xmlPullParser
								.nextText());
					} else if (name
							.equalsIgnoreCase("Phone")) {
						mGetFamilyMembersAndBuddy.setPhone(xmlPullParser
								.nextText());
					} else if (name
							.equalsIgnoreCase("CanRedeemForService")) {
						// Boolean.parseBoolean returns true only for the text "true" in any letter
						// case; texts such as "1" or "yes" give false.
						mGetFamilyMembersAndBuddy
								.setCanRedeemForService(Boolean
										.parseBoolean(xmlPullParser
												.nextText()));
					} else if (name
							.equalsIgnoreCase("ServiceGuid")) {
						mGetFamilyMembersAndBuddy
								.setServiceGuid(xmlPullParser.nextText());
					} else if (name
							.equalsIgnoreCase("InPreferredClientList")) {
						mGetFamilyMembersAndBuddy
								.setInPreferredClientList(Boolean
										.parseBoolean(xmlPullParser.nextText()));
					} else if (name
							.equalsIgnoreCase("Username")) {
						mGetFamilyMembersAndBuddy
								.setUserName(xmlPullParser.nextText());
					} else if (name
							.equalsIgnoreCase("Pin")) {
						mGetFamilyMembersAndBuddy.setPin(xmlPullParser
								.nextText());
					} else if (name
							.equalsIgnoreCase("JoiningDate")) {
						mGetFamilyMembersAndBuddy
								.setJoiningDate(xmlPullParser.nextText());
					} else if (name
							.equalsIgnoreCase("ZipID")) {
						mGetFamilyMembersAndBuddy.setZipID(xmlPullParser
								.nextText());
					} else if (name
							.equalsIgnoreCase("ResposibleId")) {
						mGetFamilyMembersAndBuddy
								.setResposibleId(xmlPullParser.nextText());
					} else if (name
							.equalsIgnoreCase("MTypeId")) {
						mGetFamilyMembersAndBuddy.setmTypeID(xmlPullParser
								.nextText());
					} else if (name
							.equalsIgnoreCase("MemberRelationshipType")) {
						mGetFamilyMembersAndBuddy
								.setMemberRelationshipType(xmlPullParser
										.nextText());
					} else if (name
							.equalsIgnoreCase("Success")) {
						// Success, Message and MessageType are stored on the current member entry,
						// not on a separate result object.
						mGetFamilyMembersAndBuddy
								.setSuccess(Boolean
										.parseBoolean(xmlPullParser.nextText()));
					} else if (name
							.equalsIgnoreCase("Message")) {
						mGetFamilyMembersAndBuddy.setMessage(xmlPullParser
								.nextText());
					} else if (name
							.equalsIgnoreCase("MessageType")) {
						mGetFamilyMembersAndBuddy
								.setMessageType(xmlPullParser.nextText());
					} else if (name
							.equalsIgnoreCase("HasPaidBySeriesSale")) {
						mGetFamilyMembersAndBuddy
								.setHasPaidBySeriesSale(Boolean
										.parseBoolean(xmlPullParser.nextText()));
					} else if (name
							.equalsIgnoreCase("HasFees")) {
						mGetFamilyMembersAndBuddy.setHasFees(Boolean
								.parseBoolean(xmlPullParser.nextText()));
					} else if (name
							.equalsIgnoreCase("TotalAvailableSeriesSales")) {
						mGetFamilyMembersAndBuddy
								.setTotalAvailableSeriesSales(xmlPullParser
										.nextText());
					}
					break;

				case XmlPullParser.END_TAG:
					name = xmlPullParser.getName();
					// Only a closing MemberDetailedInformation adds the entry. Child tags that
					// come after one entry closes and before the next opens are written onto the
					// entry already added.
					if (name.equalsIgnoreCase("MemberDetailedInformation")
							&& mGetFamilyMembersAndBuddy != null) {
						mGetFamilyMembersAndBuddyList
								.add(mGetFamilyMembersAndBuddy);
					}
					break;
				}
				event = xmlPullParser.next();
			}
		} catch (XmlPullParserException e) {

			// After an error, the list holds only the entries closed before it.
			e.printStackTrace();

		} catch (IOException e) {

			e.printStackTrace();

		}
		return mGetFamilyMembersAndBuddyList;
	}

}
