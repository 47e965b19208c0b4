/*
 * Turns an XML reservation response into a list of GroupExerciseMember objects. Each
 * GroupExerciseMemberReservation start tag creates a member, and its MemberId, MemberName,
 * Relationship, ReservationId, EquipmentMapId and two boolean flags are set from the child
 * elements. The closing tag appends the member to groupList, and other elements are skipped. The
 * list field is shared with getEmployees and is never cleared, so entries build up across parse
 * calls on one instance.
 */
package com.fensaro.vanguard.parser;

import com.fensaro.vanguard.dataobjects.transfer.GroupExerciseMember;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

public class AddParticipantBookingParser 
{
	private final List<GroupExerciseMember>  groupList = new ArrayList<GroupExerciseMember>();	
    /**
     * The member currently being built, replaced at each reservation start tag.
     */
    private GroupExerciseMember groupInfo;
                                              
    /**
     * Returns the list that parse fills, which stays empty until parse has run.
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
	        	// Null for non-tag events, but the name is used only in the tag cases.
	        	String tagName  = parser.getName();
		        
	        	switch (eventType) 
	            {
		            case XmlPullParser.START_TAG:
		            	if (tagName.equalsIgnoreCase("GroupExerciseMemberReservation"))   
		            	{
		            		groupInfo = new GroupExerciseMember();
		            	}
		            	else if (tagName.equalsIgnoreCase("MemberId"))   
		            	{
		            		// nextText consumes the element's text and its END_TAG, so the closing
		            		// tags of these child elements never reach the END_TAG case.
		            		groupInfo.setMemberId(parser.nextText());
		            	}
		            	else if (tagName.equalsIgnoreCase("MemberName"))
		            	{
		            		groupInfo.setMemberName(parser.nextText());
		            	}
		            	else if (tagName.equalsIgnoreCase("IsEquipmentRequired"))   
		            	{
		            		// Only "true", in any letter case, gives true, and anything else gives
		            		// false.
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
	                break;
	            	case XmlPullParser.END_TAG:
	            		tagName = parser.getName();
		            	if (tagName.equalsIgnoreCase("GroupExerciseMemberReservation"))   
		            	{
		            		// A member is listed only once its closing tag is seen, so a truncated
		            		// reservation is left out.
		            		groupList.add(groupInfo);
		            	}
		    		break;
	            }          
	            	
	            eventType = parser.next();
	        }
	        
		} catch (XmlPullParserException e) {
			// The stack trace is printed, and the members finished before the error are returned.
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		}
	        
		return groupList;
	}
}
