/*
 * Builds a list of GetMembers from an XML response, one entry for each MemberInfo element. A
 * MemberInfo start tag creates the entry, the recognised child tags are copied into it as text,
 * and the MemberInfo end tag appends it. The list lives in a field, so calls on one instance
 * accumulate into it, and entries keep document order.
 */
package com.fensaro.vanguard.parser;

import com.fensaro.vanguard.dataobjects.transfer.GetMembers;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

/**
 * GetMembersParser perform operation specifically to parse the result
 * of Members
 */
public class GetMembersParser
{
    private GetMembers members;
    /**
     * parse returns this field directly and does not copy it.
     */
    private List<GetMembers> memberList = new ArrayList<GetMembers>();

    public List<GetMembers> parse(String content)
    {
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
                 if (name.equalsIgnoreCase("MemberInfo")) 
                 {
                    members = new GetMembers();
                 }
                 else if (name.equalsIgnoreCase("MemNum")) 
                 {
                     // Child branches write to members without a null check, so they rely on a
                     // MemberInfo start tag having come first. An exception raised here is not one
                     // of the two caught types and reaches the caller.
                     members.setMemNum(parser.nextText());
                 }
                 else if (name.equalsIgnoreCase("MemberId"))
                 {
                    members.setMemberID(parser.nextText());
                 }
                 else if (name.equalsIgnoreCase("Email"))
                 {
                     members.setEmail(parser.nextText());
                 }
                 else if (name.equalsIgnoreCase("Username")) 
                 {
                     members.setUserName(parser.nextText());
                 }
                 else if (name.equalsIgnoreCase("Pin"))
                 {
                     members.setPin(parser.nextText());
                 }                
            	 break;
                case XmlPullParser.END_TAG:
                	 if (parser.getName().equalsIgnoreCase("MemberInfo") && members !=null)
                	 {
                		 // The entry is added when its element closes, after all its children have
                		 // been read.
                		 memberList.add(members);
            		 }
					default:
                }
                event = parser.next();
            }
        } 
        catch (XmlPullParserException e) 
        {
        	// On a parse error, the entries completed so far are returned.
        	e.printStackTrace();
        }
        catch (IOException e)
        {
        	e.printStackTrace();
        }
		return memberList;
    }
}
