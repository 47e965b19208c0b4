/*
 * Parses an XML list of group-exercise reservations into GroupExerciseMember objects. A
 * GroupExerciseMemberReservation start tag creates a member, and each recognised child element
 * sets one field on it, with boolean fields converted by Boolean.parseBoolean. The matching end
 * tag appends the member to groupList. Unrecognised tags are ignored. The list is a field that is
 * never cleared, so parse and getEmployees return the same list, and it accumulates entries over
 * repeated calls.
 */
package com.fensaro.vanguard.parser;

import com.fensaro.vanguard.dataobjects.transfer.GroupExerciseMember;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

public class AddParticipantParser
{   private final List<GroupExerciseMember>  groupList = new ArrayList<GroupExerciseMember>();	
    /**
     * The member whose fields are currently being set, replaced at each reservation start tag so
     * every list entry is a separate object.
     */
    private GroupExerciseMember      groupInfo;
                                              
    /**
     * Gives the list as the last parse left it, which is empty before the first call.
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
	        	// Null on text and document events, but read only in the START_TAG and END_TAG
	        	// cases.
	        	String tagName  = parser.getName();
		        
	        	switch (eventType) 
	            {
		            case XmlPullParser.START_TAG:
		            	if (tagName.equalsIgnoreCase("GroupExerciseMemberReservation"))   
		            	{
		            		// The child elements below write into this object, so they are
		            		// expected inside a reservation element.
		            		groupInfo = new GroupExerciseMember();
		            	}
		            	else if (tagName.equalsIgnoreCase("MemberId"))   
		            	{
		            		// nextText returns the element's text and stops on its END_TAG, which
		            		// the next() at the loop's end then passes. Those child closing tags
		            		// therefore never reach the END_TAG case.
		            		groupInfo.setMemberId(parser.nextText());
		            	}
		            	else if (tagName.equalsIgnoreCase("MemberName"))
		            	{
		            		groupInfo.setMemberName(parser.nextText());
		            	}
		            	else if (tagName.equalsIgnoreCase("IsEquipmentRequired"))   
		            	{
		            		// Boolean.parseBoolean returns true only for "true" in any letter
		            		// case, and any other text, including empty text, gives false.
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
		            		// Adding at the close means a member appears only after all its
		            		// children are read, so a response cut off inside a reservation omits
		            		// that member.
		            		groupList.add(groupInfo);
		            	} 
		    		break;
	            }          
	            	
	            eventType = parser.next();
	        }
	    } catch (XmlPullParserException e) {
	        // An XML or read error prints the stack trace, and the members completed before it are
	        // still returned.
	        e.printStackTrace();
	    } catch (IOException e) {
	        e.printStackTrace();
	    }
	    
	    return groupList;
	}
}
