/*
 * Reads one member's details from an XML response into a single RelatedAccounts object and returns
 * it. Only start tags are handled. Boolean fields record what has already been seen, so most
 * values come from their first occurrence and later duplicates, such as those of sub members, are
 * skipped. The flags and the result object are instance fields that are never reset, so a second
 * call on the same instance starts with the flags left by the first and returns the same object.
 * Parse errors are printed, and the partly filled object is returned.
 */
package com.fensaro.vanguard.parser;

import com.fensaro.vanguard.dataobjects.transfer.RelatedAccounts;

import java.io.IOException;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

/**
 * GetMemberParser perform operation specifically to parse the result
 * of Member.
 */
public class GetMemberParser 
{
    private final RelatedAccounts memberInfoObject = new RelatedAccounts();
    /**
     * Set when MemberMembershipInfo opens and never cleared. While it is set, every EmailAddress
     * tag takes this branch and overwrites the email, so the last one wins.
     */
    private boolean insideMembership;
    private boolean contactRead;
    private boolean insideMemberNumber;
    private boolean isEmergencyPhNo;
    /**
     * Set once SubMembers opens and, with no end-tag handling, stays set. From then on,
     * EmergencyPhoneInfo and Number tags are ignored.
     */
    private boolean isSubmember;
    private boolean birthDateRead;
    
	public RelatedAccounts parse(String content)
    {
        // Set up pull parser
        try 
        {
        	XmlPullParser parser = ParserUtils.newPullParser(content);
            int event = parser.getEventType();
            
            // Loop through pull events until we reach END_DOCUMENT
            while (event != XmlPullParser.END_DOCUMENT) 
            {
                switch (event) {
                    case XmlPullParser.START_DOCUMENT:
                        break;
                    case XmlPullParser.START_TAG:
                            String name = parser.getName();
                            if(name.equalsIgnoreCase("EmergencyContact"))
                			{
                				memberInfoObject.setEmergencyNo(parser.nextText());
                			}
                            if(name.equalsIgnoreCase("SubMembers"))
                			{
                				isSubmember = true;
                			}
                			else if(name.equalsIgnoreCase("MemberMembershipInfo"))
                			{
                				insideMembership = true;
                			}
                			else if(insideMembership && name.equalsIgnoreCase("EmailAddress"))
                			{
                				memberInfoObject.setEmail(parser.nextText());
                			}
                			else if(!birthDateRead && name.equalsIgnoreCase("Birthdate"))
                			{
								 memberInfoObject.setBirthDate(parser.nextText());
								 // Setting the flag after the read makes later Birthdate tags fall
								 // through. For example, a member Birthdate followed by a sub
								 // member's Birthdate keeps the first value.
								 birthDateRead = true;
							}
                			else if(!insideMemberNumber && name.equalsIgnoreCase("MemberNumber"))
                			{
								 memberInfoObject.setMemberNumber(parser.nextText());
								 // The flag only marks that a member number has been read, so
								 // every later MemberNumber tag is skipped.
								 insideMemberNumber = true;
							}
                			else if(!contactRead && name.equalsIgnoreCase("EmailAddress"))
                			{
                				memberInfoObject.setEmail(parser.nextText());
                				// contactRead is shared with the EmergencyContact branch below, so
                				// whichever of the two tags reaches this chain first shuts both
                				// branches.
                				contactRead = true;
                			}
                			else if(!contactRead && name.equalsIgnoreCase("EmergencyContact"))
                			{
                				memberInfoObject.setEmergencyNo(parser.nextText());
                				contactRead = true;
                			}
                			else if(!isSubmember && name.equalsIgnoreCase("EmergencyPhoneInfo"))
							{
                				// Arms the next branch. The first Number tag after
                				// EmergencyPhoneInfo is taken as the emergency phone, and the flag
                				// is then cleared so that other Number tags are ignored.
                				isEmergencyPhNo = true;
							}
                			else if(!isSubmember && name.equalsIgnoreCase("Number") && isEmergencyPhNo)
							{
                				memberInfoObject.setEmergencyPhone(parser.nextText());
                				isEmergencyPhNo = false;
							}
                				
                	break;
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
		return memberInfoObject;
	}

}
