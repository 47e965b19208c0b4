/*
 * Builds a list of GroupExerciseMember objects from an XML reservation response. Each opening
 * GroupExerciseMemberReservation tag starts a new member, and the child elements that follow fill
 * its fields through setters. The matching closing tag appends the finished member to groupList.
 * The list is a field that is never cleared, so parse and getEmployees share it, and repeated
 * parse calls on one instance keep appending to it.
 */
package com.fensaro.vanguard.parser;

import com.fensaro.vanguard.dataobjects.transfer.GroupExerciseMember;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

public class AddBookingParticipantParser 
{   private final List<GroupExerciseMember>  groupList = new ArrayList<GroupExerciseMember>();	
    /**
     * The member currently being filled, replaced at each reservation start tag so that every list
     * entry is a distinct object.
     */
    private GroupExerciseMember groupInfo;
                                              
    /**
     * Returns the list as the last parse left it, which is empty if parse has not run.
     */
    public List<GroupExerciseMember> getEmployees() 
    {
        return groupList;
    }
    
	public List<GroupExerciseMember> parse(final String content) 
	{
		try 
		{   
			XmlPullParser parser = ParserUtils.newPullParser(content);
	        int eventType        = parser.getEventType();
	        
	        while (eventType != XmlPullParser.END_DOCUMENT) 
	        {
	        	// getName is null for text and document events, but the name is only used in the
	        	// tag cases below.
	        	String tagName  = parser.getName();
		        
	        	switch (eventType) 
	            {
		            case XmlPullParser.START_TAG:
		            	if (tagName.equalsIgnoreCase("GroupExerciseMemberReservation"))   
		            	{
		            		// Child elements are read into this object, so they must come after
		            		// the reservation's opening tag.
		            		groupInfo = new GroupExerciseMember();
		            	}
		            	else if (tagName.equalsIgnoreCase("MemberId"))   
		            	{
		            		// nextText returns the element's text and leaves the parser on its
		            		// END_TAG. The following next() skips past that tag, so these closing
		            		// tags never reach the END_TAG case.
		            		groupInfo.setMemberId(parser.nextText());
		            	}
		            	else if (tagName.equalsIgnoreCase("MemberName"))
		            	{
		            		groupInfo.setMemberName(parser.nextText());
		            	}
		            	else if (tagName.equalsIgnoreCase("IsEquipmentRequired"))   
		            	{
		            		// Boolean.parseBoolean yields true only for "true" in any letter case,
		            		// so "1", "yes" or empty text all become false.
		            		groupInfo.setEquipmentRequired(Boolean.parseBoolean(parser.nextText()));
		            	}
		            	else if (tagName.equalsIgnoreCase("Relationship"))   
		            	{
		            		groupInfo.setRelationship(parser.nextText());
		            	}
		            	else if (tagName.equalsIgnoreCase("ReservationId"))   
		            	{
		            		groupInfo.setReservationId(parser.nextText());
		            	}
		            	else if (tagName.equalsIgnoreCase("IsMemberEligible"))   
		            	{
		            		groupInfo.setMemberEligible(Boolean.parseBoolean(parser.nextText()));
		            	}
		            	else if (tagName.equalsIgnoreCase("EquipmentMapId"))   
		            	{
		            		groupInfo.setEquipmentId(parser.nextText());
		            	}
		            	else if (tagName.equalsIgnoreCase("IsSelected"))   
		            	{
		            		groupInfo.setSelected(Boolean.parseBoolean(parser.nextText()));
		            	}
		            	else if (tagName.equalsIgnoreCase("IsFeeApplicable"))   
		            	{
		            		groupInfo.setFeeApplicable(Boolean.parseBoolean(parser.nextText()));
		            	}
		            	
		            	else if (tagName.equalsIgnoreCase("IsSeriesSalesException"))   
		            	{
		            		groupInfo.setSeriesSalesException(Boolean.parseBoolean(parser.nextText()));
		            	}
		            	else if (tagName.equalsIgnoreCase("NonEligibilityMessage"))   
		            	{
		            		groupInfo.setNonEligibilityMessage(parser.nextText());
		            	}
	                break;
	            	case XmlPullParser.END_TAG:
	            		tagName = parser.getName();
		            	if (tagName.equalsIgnoreCase("GroupExerciseMemberReservation"))   
		            	{
		            		// A member is added only when its closing tag is reached, so a
		            		// document that breaks off inside a reservation leaves that member out
		            		// of the list.
		            		groupList.add(groupInfo);
		            	}
		    		break;
	            }          
	            	
	            eventType = parser.next();
	        }
	        
		} catch (XmlPullParserException e) {
			// On error the stack trace is printed, and the members completed before the failure
			// are still returned.
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		}
	        
		return groupList;
	}
}
