/*
 * Turns one XML response string into a MemberBookSeriesSalesOnlyServiceForHostResult by walking
 * the pull-parser events once, from start to end. Start tags either open a holder object for a
 * nested block (service, session, provider, resource or member) or copy the element's text into
 * the open holder or the top-level result. End tags of the blocks attach their holders. Tag names
 * that occur in more than one block, such as ServiceId and ResourceName, are routed by which
 * holder fields are non-null at that moment, so both the order of the else-if branches and the
 * clearing of fields on close matter.
 */
package com.fensaro.vanguard.parser;

import com.fensaro.vanguard.dataobjects.transfer.MemberBookSeriesSalesOnlyServiceForHostResult;
import com.fensaro.vanguard.dataobjects.transfer.Providers;
import com.fensaro.vanguard.dataobjects.transfer.Resources;
import com.fensaro.vanguard.dataobjects.transfer.ScheduleMember;
import com.fensaro.vanguard.dataobjects.transfer.ScheduleSession;
import com.fensaro.vanguard.dataobjects.transfer.Services;

import java.io.IOException;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

/**
 * Streams one Member_BookSeriesSalesOnlyServiceForHostResult document into a single result object;
 * nested service, session, provider, resource and member blocks are built in fields and attached
 * on their closing tags.
 */
public class MemberBookSeriesSalesOnlyServiceForHostResultParser {

	/**
	 * Created when the root element opens and returned at the end; it stays null if the root never
	 * appears. A top-level text tag read before the root opens hits this null field and throws a
	 * NullPointerException, which parse does not catch.
	 */
	private MemberBookSeriesSalesOnlyServiceForHostResult mMemberBookSeriesSalesOnlyServiceForHostResult;
	/**
	 * Set once an Exception element opens and never cleared, not even at the start of a later
	 * parse call on the same instance.
	 */
	private boolean isException; 
	
	/**
	 * Non-null only between the open and close of a ServiceInfo block.
	 */
	private Services serviceInfo;
	/**
	 * Created on each ScheduleSessionInfo open and never cleared, so session-level tags after its
	 * close still write into the last session, and later provider or resource closes attach to it.
	 */
	private ScheduleSession scheduleSession;
	private Providers providers; 
	/**
	 * Non-null only inside a ScheduleMemberInfo block, so member tags outside one dereference
	 * null.
	 */
	private ScheduleMember scheduleMember;
	private Resources resources;
	
	
	public MemberBookSeriesSalesOnlyServiceForHostResultParser() {

		
	}
	
	/**
	 * Parse the xml provided.
	 * 
	 * @param xml the xml to parse
	 */
	public MemberBookSeriesSalesOnlyServiceForHostResult parse(String xml) {

		try {
			XmlPullParser parser = ParserUtils.newPullParser(xml);
			// The pull parser starts on START_DOCUMENT; each pass handles the current event and
			// then advances with next() at the bottom of the loop.
			int eventType = parser.getEventType();
			while (eventType != XmlPullParser.END_DOCUMENT) {

				switch (eventType) {

				case XmlPullParser.START_DOCUMENT: {

				}
					break;

				case XmlPullParser.START_TAG: {

					String currentTag = parser.getName();

					if (currentTag
							.equalsIgnoreCase("Member_BookSeriesSalesOnlyServiceForHostResult")) {
						mMemberBookSeriesSalesOnlyServiceForHostResult = new MemberBookSeriesSalesOnlyServiceForHostResult();
					}
					
					if (currentTag.equalsIgnoreCase("Exception")) {
						isException = true;
					}
					
					// Under an exception the result is recreated before the message is stored,
					// which drops every field read earlier; for example, ScheduleId 12 followed by
					// Exception/Message "Not found" returns a fresh result on which only
					// setErrorMessage("Not found") was called.
					if (isException && currentTag.equalsIgnoreCase("Message")) {
				         mMemberBookSeriesSalesOnlyServiceForHostResult = new MemberBookSeriesSalesOnlyServiceForHostResult();
						 mMemberBookSeriesSalesOnlyServiceForHostResult.setErrorMessage(parser.nextText());
					}
					
					else if (currentTag.equalsIgnoreCase("ScheduleId")) {
						// nextText returns the element's text and leaves the parser on that
						// element's END_TAG, so the next() at the loop bottom moves past it; the
						// END_TAG case therefore sees only container elements whose text was never
						// read.
						mMemberBookSeriesSalesOnlyServiceForHostResult.setScheduleId(parser.nextText());
					}
					else if (currentTag.equalsIgnoreCase("ScheduleGuid")) {
						mMemberBookSeriesSalesOnlyServiceForHostResult.setScheduleGuid(parser.nextText());
					}

					else if (currentTag.equalsIgnoreCase("ScheduleName")) {
						mMemberBookSeriesSalesOnlyServiceForHostResult.setScheduleName(parser.nextText());
					}
					else if (currentTag.equalsIgnoreCase("ScheduleDescription")) {
						mMemberBookSeriesSalesOnlyServiceForHostResult.setScheduleDescription(parser.nextText());
					}
					else if (currentTag.equalsIgnoreCase("ResourceName") && resources == null) {
						// ResourceName is taken by the result here unless a SessionResourceInfo
						// block is open, which receives it in the later branch.
						mMemberBookSeriesSalesOnlyServiceForHostResult.setResourceName(parser.nextText());
					}
					
					else if (currentTag.equalsIgnoreCase("ServiceInfo")) {
						// ServiceInfo is created here; its children ServiceId and ServiceName
						// are caught by these earlier branches while it is open, otherwise the
						// later ScheduleSession branches for the same tag names take them.
						serviceInfo = new Services()	;		
					}
					
					else if (currentTag.equalsIgnoreCase("ServiceId") && serviceInfo != null) {
						serviceInfo.setServiceId(parser.nextText());
					}
					else if (currentTag.equalsIgnoreCase("ServiceGuid") && serviceInfo != null) {
						// A ServiceGuid tag lands on the open service object.
						serviceInfo.setServiceGuid(parser.nextText());
					}
					else if (currentTag.equalsIgnoreCase("ServiceName") && serviceInfo != null) {
						serviceInfo.setServiceName(parser.nextText());
					}
					
					else if (currentTag.equalsIgnoreCase("SiteId")) {
						mMemberBookSeriesSalesOnlyServiceForHostResult.setSiteId(parser.nextText());
					}
					else if (currentTag.equalsIgnoreCase("SiteName")) {
						mMemberBookSeriesSalesOnlyServiceForHostResult.setSiteName(parser.nextText());
					}
					
					else if (currentTag.equalsIgnoreCase("ScheduleSessionInfo")) {
						scheduleSession = new ScheduleSession();			
					}
					else if (currentTag.equalsIgnoreCase("SessionId")) {
						// Session tags need a ScheduleSessionInfo opened before them, because
						// scheduleSession is used without a null check and a NullPointerException
						// is not among the caught exceptions.
						String SessionId =parser.nextText();
						scheduleSession.setSessionId(SessionId);
					}
					else if (currentTag.equalsIgnoreCase("SessionGuid")) {
						scheduleSession.setSessionGuid(parser.nextText()); 
					}
					else if (currentTag.equalsIgnoreCase("ServiceId")) {
						// Reached only when no ServiceInfo block is open; for example,
						// <ServiceInfo><ServiceId>5</ServiceId></ServiceInfo> gives the service id
						// 5 and clears serviceInfo on close, so a later <ServiceId>7</ServiceId>
						// sets the session's service id to 7.
						String serviceId =parser.nextText();
						scheduleSession.setServiceId(serviceId);
					}
					else if (currentTag.equalsIgnoreCase("ServiceName")) {
						scheduleSession.setServiceName(parser.nextText());
					}
					else if (currentTag.equalsIgnoreCase("StartTime")) {
						String startTime = parser.nextText();
						scheduleSession.setStartTime(startTime);
					}
					else if (currentTag.equalsIgnoreCase("EndTime")) {
						String EndTime = parser.nextText();
						scheduleSession.setEndTime(EndTime);
					}
					
					else if (currentTag.equalsIgnoreCase("SessionProviderInfo")) {
						// providers is not cleared on close, so provider tags after a
						// SessionProviderInfo block still write into the last provider.
						providers = new Providers();
					}
									
					else if (currentTag.equalsIgnoreCase("ProviderId")) {
						providers.setProviderId(parser.nextText());
					}
					else if (currentTag.equalsIgnoreCase("ProviderGuid")) {
						providers.setProviderGuid(parser.nextText());
					}
					else if (currentTag.equalsIgnoreCase("ProviderName")) {
						providers.setProviderName(parser.nextText());
					}
					else if (currentTag.equalsIgnoreCase("ProviderEmail")) {
						providers.setProviderEmail(parser.nextText());
					}
					else if (currentTag.equalsIgnoreCase("ProviderBioUrl")) {
						providers.setProviderBioUrl(parser.nextText());
					}
							
					
					else if (currentTag.equalsIgnoreCase("SessionResourceInfo")) {
						resources = new Resources();
					}
					
					else if (currentTag.equalsIgnoreCase("ResourceId")) {
						resources.setResourceId(parser.nextText());
					}
					else if (currentTag.equalsIgnoreCase("ResourceName")) {
						resources.setResourceName(parser.nextText());
					}
					else if (currentTag.equalsIgnoreCase("ResourceGuid")) {
						resources.setResourceGuid(parser.nextText());
					}
					
					else if (currentTag.equalsIgnoreCase("Participant")) {
						// Participant and SessionStatus are stored on the session, not on the
						// result, so they too need a session opened earlier in the document.
						scheduleSession.setParticipant(parser.nextText());
					}
					
					else if (currentTag.equalsIgnoreCase("SessionStatus")) {
						scheduleSession.setSessionstatus(parser.nextText());
					}
					
					//Schedule members elements
					
					else if (currentTag.equalsIgnoreCase("ScheduleMemberInfo")) {
						scheduleMember = new ScheduleMember();			
				    }
					else if (currentTag.equalsIgnoreCase("MemberId")) {
						String MemberId = parser.nextText();
						scheduleMember.setMemberId(MemberId);
					}
					else if (currentTag.equalsIgnoreCase("MemNum")) {
						scheduleMember.setMemNum(parser.nextText());
					}
					else if (currentTag.equalsIgnoreCase("MemberName")) {
						scheduleMember.setMemberName(parser.nextText());
					}
					else if (currentTag.equalsIgnoreCase("TimeBook")) {
						scheduleMember.setTimeBook(parser.nextText());
					}
					else if (currentTag.equalsIgnoreCase("IsNonMember")) {
						// Boolean.parseBoolean yields true only for the text "true" in any letter
						// case; "1", "yes" and empty text all give false, and the same holds for
						// IsHost, IsCheckin, IsContianClone and IsCloned.
						scheduleMember.setNonMember(Boolean
								.parseBoolean(parser.nextText()));
					}
					else if (currentTag.equalsIgnoreCase("IsHost")) {
						scheduleMember.setHost(Boolean.parseBoolean(parser
								.nextText()));
					} else if (currentTag.equalsIgnoreCase("PayStatus")) {
						scheduleMember.setPayStatus(parser.nextText());
					} else if (currentTag.equalsIgnoreCase("Email")) {
						scheduleMember.setEmail(parser.nextText());
					}
					else if (currentTag.equalsIgnoreCase("TotalCurrentSS")) {
						scheduleMember.setTotalCurrentSS(parser.nextText());
					}
					
					else if (currentTag.equalsIgnoreCase("TotalAvailSS")) {
						scheduleMember.setTotalAvailSS(parser.nextText());
					}
					
					else if (currentTag.equalsIgnoreCase("IsCheckin")) {
						scheduleMember.setCheckin(Boolean.parseBoolean(parser
								.nextText()));
					}
					
					//end of scheduling members.
					
					else if (currentTag.equalsIgnoreCase("MinAttendance")) {
						// The remaining tags are top-level fields written straight to the result,
						// whatever block happens to be open.
						mMemberBookSeriesSalesOnlyServiceForHostResult.setMinAttendance(parser.nextText());
					}
					
					else if (currentTag.equalsIgnoreCase("MaxAttendance")) {
						mMemberBookSeriesSalesOnlyServiceForHostResult.setMaxAttendance(parser.nextText());
					}
					
					else if (currentTag.equalsIgnoreCase("ScheduleAttendance")) {
						mMemberBookSeriesSalesOnlyServiceForHostResult.setScheduleAttendance(parser.nextText());
					}
					
					else if (currentTag.equalsIgnoreCase("ScheduleStatus")) {
						mMemberBookSeriesSalesOnlyServiceForHostResult.setScheduleStatus(parser.nextText());
					}
					
					else if (currentTag.equalsIgnoreCase("TotalMembers")) {
						mMemberBookSeriesSalesOnlyServiceForHostResult.setTotalMember(parser.nextText());
					}
					
					else if (currentTag.equalsIgnoreCase("ModuleFor")) {
						mMemberBookSeriesSalesOnlyServiceForHostResult.setModuleFor(parser.nextText());
					}
					else if (currentTag.equalsIgnoreCase("ScheduleCloneGuid")) {
						mMemberBookSeriesSalesOnlyServiceForHostResult.setScheduleCloneGuid(parser.nextText());
					}
					
					else if (currentTag.equalsIgnoreCase("IsContianClone")) {
						mMemberBookSeriesSalesOnlyServiceForHostResult.setContianClone(Boolean
								.parseBoolean(parser.nextText()));
					}
					else if (currentTag.equalsIgnoreCase("ScheduleDateFrom")) {
						mMemberBookSeriesSalesOnlyServiceForHostResult.setScheduleDateFrom(parser.nextText());
					}
					else if (currentTag.equalsIgnoreCase("ScheduleDateTo")) {
						mMemberBookSeriesSalesOnlyServiceForHostResult.setScheduleDateTo(parser.nextText());
					}
					else if (currentTag.equalsIgnoreCase("IsCloned")) {
						mMemberBookSeriesSalesOnlyServiceForHostResult.setCloned(Boolean
								.parseBoolean(parser.nextText()));
					}
					else if (currentTag.equalsIgnoreCase("ReservationType")) {
						mMemberBookSeriesSalesOnlyServiceForHostResult.setReservationType(parser.nextText());
					}
					else if (currentTag.equalsIgnoreCase("Host")) {
						mMemberBookSeriesSalesOnlyServiceForHostResult.setHost(parser.nextText());
					}
				}
					break;

				case XmlPullParser.END_TAG: {
					String currentTag = parser.getName();

					// Only the five block closes act here, and each acts only when its holder is
					// non-null, so a close with a null holder is ignored.
					if (currentTag
							.equalsIgnoreCase("ServiceInfo")  && serviceInfo !=null) {
						// The result receives the service only when its block closes, after all of
						// its child tags have been read.
						mMemberBookSeriesSalesOnlyServiceForHostResult.setServices(serviceInfo);
						serviceInfo = null;
					}		
					
					else if (currentTag
							.equalsIgnoreCase("ScheduleSessionInfo") && scheduleSession != null ) {
						// The field is not cleared here, so later provider and resource closes
						// still call setters on this same session object.
						mMemberBookSeriesSalesOnlyServiceForHostResult.setScheduleSession(scheduleSession);
					}	
					
					else if (currentTag
							.equalsIgnoreCase("ScheduleMemberInfo") && scheduleMember != null ) {
						// Each ScheduleMemberInfo close appends one member in document order and
						// then clears the field; three member blocks give three addScheduleMember
						// calls.
						mMemberBookSeriesSalesOnlyServiceForHostResult.addScheduleMember(scheduleMember);
						scheduleMember = null;
					}

					else if (currentTag
							.equalsIgnoreCase("SessionProviderInfo") && providers != null ) {
						// This needs a session to exist; a provider block before any
						// ScheduleSessionInfo makes this call on null.
						scheduleSession.setProviders(providers);
					}			
					
					else if (currentTag
							.equalsIgnoreCase("SessionResourceInfo") && resources != null) {
						scheduleSession.setResources(resources);
						resources = null;
					}

				}
					break;

				default:
					break;

				}

				eventType = parser.next();
			}

		} catch (XmlPullParserException e) {
			// Parse and I/O errors are printed and swallowed, so the caller gets whatever result
			// was built before the failure, or null if the root had not yet opened.
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		}

		return mMemberBookSeriesSalesOnlyServiceForHostResult;
	}

	
}
