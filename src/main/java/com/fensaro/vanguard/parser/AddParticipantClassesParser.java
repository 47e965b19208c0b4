/*
 * Reads the reply to a family-member group-exercise block booking into a list of
 * GroupExerciseMember objects. A member is created at the result tag and again at each
 * GroupExerciseMemberReservation tag, and the child elements fill the current member. A
 * reservation's closing tag appends that member. When an Exception element is present, its Message
 * is stored on the current object, and the closing Exception tag appends that object, so an error
 * reply yields a list holding a member that carries the message. The list and both flags are
 * fields that survive across calls.
 */
package com.fensaro.vanguard.parser;

import com.fensaro.vanguard.dataobjects.transfer.GroupExerciseMember;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

public class AddParticipantClassesParser 
{
	private final List<GroupExerciseMember>  groupList = new ArrayList<GroupExerciseMember>();	
    private GroupExerciseMember      groupInfo;
    /**
     * Set by the presence of an IsException element alone, since its text is not read. After that,
     * any Message element writes to the current member.
     */
    private boolean isException;
    /**
     * Set at the Exception tag and never reset. It routes a following Message into the current
     * object and makes the closing Exception tag add that object to the list.
     */
    private boolean isParentException;
	
	public List<GroupExerciseMember> parse(final String content) 
	{
		try 
		{   
			XmlPullParser parser = ParserUtils.newPullParser(content);
	        int eventType        = parser.getEventType();
	        
	        while (eventType != XmlPullParser.END_DOCUMENT) 
	        {
	        	String tagName  = parser.getName();
		        
	        	switch (eventType) 
	            {
		            case XmlPullParser.START_TAG:

		            	// This test stands apart from the else-if chain below, so the result tag
		            	// gets a member object before any Exception or Message inside it is
		            	// handled.
		            	if (tagName.equalsIgnoreCase("Member_BlockGroupExerciseBookingForFamilyMemberResult"))
		            	{
		            		groupInfo = new GroupExerciseMember();
		            	}

		            	if(tagName.equalsIgnoreCase("Exception") )
			    		{
		            		isParentException = true;
			    		}
		            	else if(isParentException && tagName.equalsIgnoreCase("Message"))
	            		{
	            			groupInfo.setMessage(parser.nextText());
	            		}
		            	else if(tagName.equalsIgnoreCase("IsException") )
			    		{
		            		isException = true;
			    		}
		            	else if(isException && tagName.equalsIgnoreCase("Message"))
	            		{
	            			groupInfo.setMessage(parser.nextText());
	            		}
		            	else if (tagName.equalsIgnoreCase("GroupExerciseMemberReservation"))   
		            	{
		            		// This replaces the object made at the result tag, so that object
		            		// reaches the list only through the closing Exception tag.
		            		groupInfo = new GroupExerciseMember();
		            	}
		            	else if (tagName.equalsIgnoreCase("MemberId"))   
		            	{
		            		groupInfo.setMemberId(parser.nextText());
		            	}
		            	else if (tagName.equalsIgnoreCase("MemberName"))
		            	{
		            		groupInfo.setMemberName(parser.nextText());
		            	}
		            	else if (tagName.equalsIgnoreCase("IsEquipmentRequired"))   
		            	{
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
		            	else if (tagName.equalsIgnoreCase("EquipmentName"))   
		            	{
		            		groupInfo.setEquipmentName(parser.nextText());
		            	}
		            	else if (tagName.equalsIgnoreCase("IsSelected"))   
		            	{
		            		// Boolean flags are true only for the text "true" in any letter case.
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
		            	// Child elements read with nextText never arrive here, because nextText
		            	// already consumed their closing tags.
		            	if (tagName.equalsIgnoreCase("GroupExerciseMemberReservation"))   
		            	{
		            		groupList.add(groupInfo);
		            	} 
		            	else if(isParentException && tagName.equalsIgnoreCase("Exception")) {
		            		groupList.add(groupInfo);
		            	}
		    		break;
	            }          
	            	
	            eventType = parser.next();
	        }
	        
		} catch (XmlPullParserException e) {
			// The stack trace is printed, and the entries added before the failure are returned.
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		}
	        
		return groupList;
	}
}
