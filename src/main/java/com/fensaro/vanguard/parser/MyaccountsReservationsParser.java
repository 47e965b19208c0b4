/*
 * Turns an XML reservations response into a list of MyaccountsReservationsInfo records, each
 * stamped with the type given at construction. A single parse call walks the pull-parser events.
 * Start tags create the current record, session, provider or resource and fill them from element
 * text. End tags attach a finished provider or resource to the current session, the session to the
 * current record, and the record to the list. The current-object fields, the insideGroup flag and
 * the list live on the instance and are never reset, so a second parse on the same instance
 * appends to the same list.
 */
package com.fensaro.vanguard.parser;

import com.fensaro.vanguard.dataobjects.transfer.MyaccountsReservationsInfo;
import com.fensaro.vanguard.dataobjects.transfer.Providers;
import com.fensaro.vanguard.dataobjects.transfer.Resources;
import com.fensaro.vanguard.dataobjects.transfer.Sessions;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

/**
 * An XML pull-parser to parse member list reservations information
 * 
 */
public class MyaccountsReservationsParser {

	/**
	 * Record being filled between a MemberScheduleInfo start tag and its end tag; its child
	 * setters assume such a start tag came first.
	 */
	private MyaccountsReservationsInfo memberScheduleInfo;
	/**
	 * Replaced at each ScheduleSessionInfo start tag; Providers and Resources attach to whichever
	 * session was started most recently.
	 */
	private Sessions session;
	private Providers provider;
	private Resources resource;
	/**
	 * Starts true and turns false at a GrpxList end tag; after that every start-tag branch is
	 * skipped except Instructor, while end tags still attach objects.
	 */
	private boolean insideGroup = true;
	/**
	 * Final and created once per instance, so it is the same object that every parse call returns.
	 */
	private final List<MyaccountsReservationsInfo> memberScheduleInfoList = new ArrayList<MyaccountsReservationsInfo>();
	private final String type;

	public MyaccountsReservationsParser(String type) {

		this.type = type;
	}

	/**
	 * Parse the response and build an {@link MyaccountsReservationsInfo} , {@link Sessions}, {@link Providers}. and {@link ArrayList}
	 * 
	 */
	public List<MyaccountsReservationsInfo> parse(final String xml) {

		try {

			final XmlPullParser parser = ParserUtils.newPullParser(xml);
			int eventType = parser.getEventType();
			while (eventType != XmlPullParser.END_DOCUMENT) {
				switch (eventType) {
				case XmlPullParser.START_DOCUMENT:
					break;
				case XmlPullParser.START_TAG:
					final String tagName = parser.getName();
					// Tag names compare ignoring case and the first matching branch wins, so a
					// ScheduleName tag is handled only by the first ScheduleName branch.
					if (insideGroup && tagName.equalsIgnoreCase("MemberScheduleInfo")) {
						// starts a new member schedules information
						memberScheduleInfo = new MyaccountsReservationsInfo();
						memberScheduleInfo.setType(this.type);
					} else if (insideGroup && tagName.equalsIgnoreCase("ScheduleId")) {
						// nextText returns the element's text and leaves the parser on that
						// element's end tag; the following next call moves past it, so the END_TAG
						// case never sees these leaf elements.
						memberScheduleInfo.setScheduleId(parser.nextText());
					} else if (insideGroup && tagName.equalsIgnoreCase("ScheduleGuid")) {
						memberScheduleInfo.setScheduleGuid(parser.nextText());
					} else if (insideGroup && tagName.equalsIgnoreCase("ScheduleName")) {
						memberScheduleInfo.setScheduleName(parser.nextText());
					} else if (insideGroup && tagName.equalsIgnoreCase("ScheduleName")) {
						memberScheduleInfo.setScheduleName(parser.nextText());
					} else if (insideGroup && tagName.equalsIgnoreCase("SiteId")) {
						memberScheduleInfo.setSiteId(parser.nextText());
					} else if (insideGroup && tagName.equalsIgnoreCase("SiteName")) {
						memberScheduleInfo.setSiteName(parser.nextText());
					} else if (insideGroup && tagName.equalsIgnoreCase("ScheduleSessionInfo")) {
						// The previous session object is kept only if its ScheduleSessionInfo end
						// tag already attached it to a record.
						session = new Sessions();
					} else if (insideGroup && tagName.equalsIgnoreCase("MemId")) {
						memberScheduleInfo.setMemId(parser.nextText());
					} else if (insideGroup && tagName.equalsIgnoreCase("SessionId")) {
						session.setSessionId(parser.nextText());
					} else if (insideGroup && tagName.equalsIgnoreCase("SessionGuid")) {
						session.setSessionGuid(parser.nextText());
					} else if (insideGroup && tagName.equalsIgnoreCase("ServiceId")) {
						session.setServiceId(parser.nextText());
					} else if (insideGroup && tagName.equalsIgnoreCase("ServiceName")) {
						session.setServiceName(parser.nextText());
					} else if (insideGroup && tagName.equalsIgnoreCase("StartTime")) {
						session.setStartTime(parser.nextText());
					} else if (insideGroup && tagName.equalsIgnoreCase("EndTime")) {
						session.setEndTime(parser.nextText());
					} else if (insideGroup && tagName.equalsIgnoreCase("EquipmentName")) {
						memberScheduleInfo.setEquipmentName(parser.nextText());
					} else if (insideGroup && tagName.equalsIgnoreCase("Providers")) {
						provider = new Providers();
					} else if (insideGroup && tagName.equalsIgnoreCase("ProviderId")) {
						provider.setProviderId(parser.nextText());
					} else if (insideGroup && tagName.equalsIgnoreCase("ProviderGuid")) {
						provider.setProviderGuid(parser.nextText());
					} else if ((insideGroup && tagName.equalsIgnoreCase("ProviderName")) || tagName.equalsIgnoreCase("Instructor")) {
						provider.setProviderName(parser.nextText());
					} else if (insideGroup && tagName.equalsIgnoreCase("ProviderEmail")) {
						provider.setProviderEmail(parser.nextText());
					} else if (insideGroup && tagName.equalsIgnoreCase("ProviderBioUrl")) {
						provider.setProviderBioUrl(parser.nextText());
					} else if (insideGroup && tagName.equalsIgnoreCase("Resources")) {
						resource = new Resources();
					} else if (insideGroup && tagName.equalsIgnoreCase("ResourceName")) {
						resource.setResourceName(parser.nextText());
					} else if (insideGroup && tagName.equalsIgnoreCase("ParticipantName")) {
						memberScheduleInfo.setParticipant(parser.nextText());
					} else if (insideGroup && tagName.equalsIgnoreCase("DaysOfWeek")) {
						memberScheduleInfo.setDaysOfWeek(parser.nextText());
					} else if (insideGroup && tagName.equalsIgnoreCase("Resource")) {
						memberScheduleInfo.setResource(parser.nextText());
					} else if (insideGroup && tagName.equalsIgnoreCase("TimeStart")) {
						memberScheduleInfo.setTimeStart(parser.nextText());
					}
					break;

				case XmlPullParser.END_TAG:
					final String name = parser.getName();
					// The session is attached at its own end tag, after all of its child tags,
					// including Providers and Resources, have been applied.
					if (name.equalsIgnoreCase("ScheduleSessionInfo") && session != null) {
						memberScheduleInfo.setSession(session);
					}
					// Providers and Resources are attached to the current session, not the record,
					// so they must close while a session exists.
					if (name.equalsIgnoreCase("Providers") && provider != null) {
						session.setProvider(provider);
					}
					if (name.equalsIgnoreCase("Resources") && resource != null) {
						session.setResources(resource);
					}
					if (name.equalsIgnoreCase("MemberScheduleInfo") && memberScheduleInfo != null) {
						// Type is set again before the record is added; the field keeps pointing
						// at this record until the next MemberScheduleInfo start tag replaces it.
						memberScheduleInfo.setType(this.type);
						memberScheduleInfoList.add(memberScheduleInfo);
					}

					// GrpxList closing ends the region whose tags are read; anything after it,
					// except Instructor, only triggers end-tag handling.
					if (name.equalsIgnoreCase("GrpxList")) {
						insideGroup = false;
					}

					break;
				}
				eventType = parser.next();
			}
		} catch (final XmlPullParserException e) {
			// Parsing and IO failures are printed rather than thrown, so the caller gets whatever
			// records were completed before the failure.
			e.printStackTrace();
		} catch (final IOException e) {
			e.printStackTrace();
		} catch (final Exception e) {
			// Catching Exception also absorbs runtime failures, so this method returns the list in
			// every case.
			e.printStackTrace();
		}

		return memberScheduleInfoList;
	}

}
