/*
 * Flattens member schedule data from an XML response into a list of MemberScheduleInfo records. It
 * reads two kinds of section. GrpxList or ScheduleList sections hold MemberScheduleInfo elements
 * with sessions and providers. ProgramList sections hold CourseProgramInfo elements with program
 * dates and times. Two flags record which section is open and choose the branch that handles a
 * child tag. The session and provider fields hold nested objects until their end tags attach them
 * to the enclosing object. Each record is stamped with its section's name before it is appended,
 * and no call resets this instance state.
 */
package com.fensaro.vanguard.parser;

import com.fensaro.vanguard.dataobjects.transfer.MemberScheduleInfo;
import com.fensaro.vanguard.dataobjects.transfer.Providers;
import com.fensaro.vanguard.dataobjects.transfer.Sessions;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

/**
 * GetReservationsParser perform operation specifically to parse the result
 * of member reservations.
 */
public class GetReservationsParser {

	/**
	 * Returned directly at the end of parse, with records in the order their closing tags appear.
	 */
	private final List<MemberScheduleInfo> memberScheduleInfoList = new ArrayList<MemberScheduleInfo>();
	private MemberScheduleInfo memberScheduleInfo;
	/**
	 * Current session. It is replaced when a new session starts but never cleared, so between
	 * sessions it still holds the previous one.
	 */
	private Sessions session;
	private Providers provider;
	/**
	 * True between the start and end of a GrpxList or ScheduleList element; it guards the group
	 * branches.
	 */
	private boolean insideGroup;
	/**
	 * True between the start and end of a ProgramList element. Program branches are tested before
	 * group branches, so when both flags are set, a tag name used by both goes to the program
	 * branch.
	 */
	private boolean insidePrograms;
	/**
	 * Name of the last section start tag exactly as written in the document, for example
	 * ScheduleList. It is copied into each record as the record closes.
	 */
	private String type;
	
	public List<MemberScheduleInfo> parse(String content)
	{
	    // Set up pull parser
		try
		{
			XmlPullParser parser = ParserUtils.newPullParser(content);
			int event = parser.getEventType();

			// Loop through pull events until we reach END_DOCUMENT
			while (event != XmlPullParser.END_DOCUMENT) 
			{
				switch (event) 
				{
					case XmlPullParser.START_DOCUMENT:
						break;
					case XmlPullParser.START_TAG:
						String name = parser.getName();
						/*
						 *  Condition to check whether we're parsing data from GrpxList OR ScheduleList. 
						 *  Two different nodes, with same data contract.
						 */
						if (name.equalsIgnoreCase("GrpxList") || name.equalsIgnoreCase("ScheduleList"))
						{
							// The match ignores case but the stored value keeps the document's
							// spelling, so a section written as scheduleList gives records the
							// type scheduleList.
							type = name;
							insideGroup = true;
						}
						else if(name.equalsIgnoreCase("ProgramList"))
						{
							type = name;
							insidePrograms = true;
						}
						else if (insideGroup && name.equalsIgnoreCase("MemberScheduleInfo"))
						{
	                        memberScheduleInfo = new MemberScheduleInfo();
	                    } 
						else if (insidePrograms && name.equalsIgnoreCase("CourseProgramInfo"))
						{
							memberScheduleInfo = new MemberScheduleInfo();
						}
						/*
						 * CourseProgramInfo Node
						 */
						else if(insidePrograms && name.equalsIgnoreCase("StartDate"))
						{
							// Program sessions have no wrapper element, so StartDate creates the
							// Sessions object. EndDate, TimeStart and TimeDuration write into it,
							// so they must follow StartDate within a CourseProgramInfo.
							session = new Sessions();
							session.setStartTime(parser.nextText());
						}
						else if (insidePrograms && name.equalsIgnoreCase("EndDate"))
	                    {
							session.setEndTime(parser.nextText());
	                    }
						else if (insidePrograms && name.equalsIgnoreCase("TimeStart"))
	                    {
							session.setTimeStart(parser.nextText());
	                    }
						else if (insidePrograms && name.equalsIgnoreCase("TimeDuration"))
	                    {
							session.setDuration(parser.nextText());
	                    }
						else if (insidePrograms && name.equalsIgnoreCase("ProgramName"))
	                    {
							memberScheduleInfo.setProgramName(parser.nextText());
	                    }
						else if (insidePrograms && name.equalsIgnoreCase("SiteName"))
	                    {
							memberScheduleInfo.setSiteName(parser.nextText());
	                    }
						else if (insidePrograms && name.equalsIgnoreCase("SiteId"))
	                    {
							memberScheduleInfo.setSiteId(parser.nextText());
	                    }
						else if (insidePrograms && name.equalsIgnoreCase("ParticipantName"))
	                    {
							memberScheduleInfo.setParticipant(parser.nextText());
	                    }
						else if (insidePrograms && name.equalsIgnoreCase("Instructor"))
	                    {
							memberScheduleInfo.setInstructor(parser.nextText());
	                    }
						else if (insidePrograms && name.equalsIgnoreCase("BookingStatus"))
	                    {
							memberScheduleInfo.setScheduleStatus(parser.nextText());
	                    }
						else if (insidePrograms && name.equalsIgnoreCase("Resource"))
	                    {
							memberScheduleInfo.setResource(parser.nextText());
	                    }
						else if (insidePrograms && name.equalsIgnoreCase("CategoryGuid"))
	                    {
							memberScheduleInfo.setResource(parser.nextText());
	                    }
						else if (insidePrograms && name.equalsIgnoreCase("ScheduleId"))
	                    {
							memberScheduleInfo.setScheduleId(parser.nextText());
	                    }
						else if (insidePrograms && name.equalsIgnoreCase("ScheduleGuid"))
	                    {
							memberScheduleInfo.setScheduleGuid(parser.nextText());
	                    }
						else if (insidePrograms && name.equalsIgnoreCase("DaysOfWeek"))
	                    {
							memberScheduleInfo.setDaysOfWeek(parser.nextText());
	                    }
						/*
						 * Other Nodes
						 */
						else if (insideGroup && name.equalsIgnoreCase("ScheduleId")) 
						{						
							memberScheduleInfo.setScheduleId(parser.nextText());
						} 
						else if (insideGroup && name.equalsIgnoreCase("ScheduleGuid"))
						{
	                        memberScheduleInfo.setScheduleGuid(parser.nextText());
	                    } 
						else if (insideGroup && name.equalsIgnoreCase("ScheduleName"))
						{
	                        memberScheduleInfo.setScheduleName(parser.nextText());
	                    } 
						else if (insideGroup && name.equalsIgnoreCase("SiteId"))
						{
							memberScheduleInfo.setSiteId(parser.nextText());
						}
						else if (insideGroup && name.equalsIgnoreCase("EquipmentName"))
	                    {
	                        memberScheduleInfo.setEquipmentName(parser.nextText());
	                    } 
						else if (insideGroup && name.equalsIgnoreCase("SiteName"))
	                    {
							memberScheduleInfo.setSiteName(parser.nextText());
						} 
						else if (insideGroup && name.equalsIgnoreCase("ScheduleSessionInfo"))
	                    {
	                        // A group session opens with its ScheduleSessionInfo tag. The session
	                        // child tags below fill this object until the matching end tag
	                        // attaches it to the current record.
	                        session = new Sessions();
	                    } 
						else if (insideGroup && name.equalsIgnoreCase("MemId"))
	                    {
	                        memberScheduleInfo.setMemId(parser.nextText());
	                    } 
						else if (insideGroup && name.equalsIgnoreCase("SessionId"))
	                    {
	                        session.setSessionId(parser.nextText());
	                    } 
						else if (insideGroup && name.equalsIgnoreCase("SessionGuid"))
	                    {
	                        session.setSessionGuid(parser.nextText());
						} 
						else if (insideGroup && name.equalsIgnoreCase("ServiceId"))
	                    {
	                        session.setServiceId(parser.nextText());
						} 
						else if (insideGroup && name.equalsIgnoreCase("ServiceName"))
						{
							session.setServiceName(parser.nextText());
						} 
						else if (insideGroup && name.equalsIgnoreCase("StartTime"))
	                    {
	                        session.setStartTime(parser.nextText());
	                    } 
						else if (insideGroup && name.equalsIgnoreCase("EndTime"))
	                    {
	                       session.setEndTime(parser.nextText());
	                    } 
						else if (insideGroup && name.equalsIgnoreCase("Providers"))
	                    {
	                        // Providers opens one provider object. Its child tags fill it, and the
	                        // closing Providers tag hands it to the current session.
	                        provider = new Providers();
	                    } 
						else if (insideGroup && name.equalsIgnoreCase("ProviderId"))
	                    {
	                        provider.setProviderId(parser.nextText());
	                    } 
						else if (insideGroup && name.equalsIgnoreCase("ProviderGuid"))
	                    {
	                        provider.setProviderGuid(parser.nextText());
	                    }
						else if (insideGroup && name.equalsIgnoreCase("ProviderName"))
	                    {
							provider.setProviderName(parser.nextText());
	                    } 
						else if (insideGroup && name.equalsIgnoreCase("ProviderEmail"))
	                    {
	                         provider.setProviderEmail(parser.nextText());
	                    } 
						else if (insideGroup && name.equalsIgnoreCase("ProviderBioUrl"))
	                    {
							provider.setProviderBioUrl(parser.nextText());
	                    } 
						else if (insideGroup && name.equalsIgnoreCase("ResourceName"))
	                    {
	                         memberScheduleInfo.setResource(parser.nextText());
	                    } 
						else if (insideGroup && name.equalsIgnoreCase("ParticipantName"))
	                    {
	                        	memberScheduleInfo.setParticipant(parser.nextText());
	                    } 
						else if (insideGroup && name.equalsIgnoreCase("ScheduleStatus"))
	                    {
							memberScheduleInfo.setScheduleStatus(parser.nextText());
	                    }
						break;
					case XmlPullParser.END_TAG:
						String nameEnd = parser.getName();
						// Because attaching happens on the end tag, all of the session's child
						// tags, Providers included, have been read first.
						if (nameEnd.equalsIgnoreCase("ScheduleSessionInfo") && session != null)
	                    {
	                        memberScheduleInfo.setSession(session);
	                    }
						// Relies on a session having been created by an earlier
						// ScheduleSessionInfo or StartDate tag.
						if (nameEnd.equalsIgnoreCase("Providers") && provider != null) 
						{
							session.setProvider(provider);
						} 
						// Group records are appended here after the section type is stamped on
						// them. For example, a MemberScheduleInfo inside GrpxList is added with
						// the type GrpxList.
						if (nameEnd.equalsIgnoreCase("MemberScheduleInfo") && memberScheduleInfo != null) 
						{
							memberScheduleInfo.setType(type);
							memberScheduleInfoList.add(memberScheduleInfo);
						}
						// Program sessions are attached only here, not by a session end tag, so a
						// program record takes the most recently created session, if there is one.
						if (nameEnd.equalsIgnoreCase("CourseProgramInfo") && memberScheduleInfo != null) 
						{
							memberScheduleInfo.setType(type);
							if ( session != null){
								memberScheduleInfo.setSession(session);
							}
							
							memberScheduleInfoList.add(memberScheduleInfo);
						}
						// Clearing the flags on the section end tags stops tags outside a section
						// from being routed into the last record.
						if (nameEnd.equalsIgnoreCase("GrpxList") || nameEnd.equalsIgnoreCase("ScheduleList")) 
						{
							insideGroup = false;
						}
						if (nameEnd.equalsIgnoreCase("ProgramList")) 
						{
							insidePrograms = false;
						}
	                	break;
	                default:
	                }
	                event = parser.next();
	            }
	        } 
	        catch (XmlPullParserException e) 
	        {
	        	e.printStackTrace();
	        }
	        catch (IOException e)
	        {
	        	 e.printStackTrace();
	        }
	        catch (Exception e) 
	        {
	        	  // A runtime failure, such as a child tag arriving before the object it fills
	        	  // exists, stops parsing here, and the records completed so far are returned.
	        	  e.printStackTrace();
			}
		return memberScheduleInfoList;
	}	      
}
