package com.fensaro.vanguard.parser;

import com.fensaro.vanguard.dataobjects.transfer.RelatedAccounts;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

/**
 * GetMemberInfoParser perform operation specifically to parse the result
 * of related accounts (sub members) for selected account holder.
 */
public class GetMemberInfoParser {

	 /**
	  * Results accumulate in this field, so a second call to parse on the same instance appends to
	  * the list returned by the first.
	  */
	 private final List<RelatedAccounts> classScheduleInfoList = new ArrayList<RelatedAccounts>();
	/**
	 * Stays null until the first SubMemberInfo tag, which is why every field branch below checks
	 * it before writing.
	 */
	private RelatedAccounts classScheduleInfo;
	
	public List<RelatedAccounts> parse(String content)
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
						// A new SubMemberInfo replaces the current object; fields seen before any
						// SubMemberInfo are dropped by the null checks.
						if(name.equalsIgnoreCase("SubMemberInfo"))
						{
							classScheduleInfo = new RelatedAccounts();
						}
						else if(classScheduleInfo !=null && name.equalsIgnoreCase("MemberId"))
	            		{
							classScheduleInfo.setMemberId(parser.nextText());
						}
						else if(classScheduleInfo !=null && name.equalsIgnoreCase("MemberNumber"))
	            		{
							classScheduleInfo.setMemberNumber(parser.nextText());
						}
						else if(classScheduleInfo !=null && name.equalsIgnoreCase("Name"))
	            		{
							classScheduleInfo.setName(parser.nextText());
						}
						else if(classScheduleInfo !=null && name.equalsIgnoreCase("FirstName"))
	            		{
							classScheduleInfo.setFirstName(parser.nextText());
						}
						else if(classScheduleInfo !=null && name.equalsIgnoreCase("LastName"))
	            		{
							classScheduleInfo.setLastName(parser.nextText());
						}
						else if(classScheduleInfo !=null && name.equalsIgnoreCase("JoinDate"))
	            		{
							classScheduleInfo.setJoinDate(parser.nextText());
						}
						else if(classScheduleInfo !=null && name.equalsIgnoreCase("EntryDate"))
	            		{
							classScheduleInfo.setEntryDate(parser.nextText());
						}
						else if(classScheduleInfo !=null && name.equalsIgnoreCase("Email"))
	            		{
							classScheduleInfo.setEmail(parser.nextText());
						}
						else if(classScheduleInfo !=null && name.equalsIgnoreCase("MType"))
	            		{
							classScheduleInfo.setmType(parser.nextText());
						}
						else if(classScheduleInfo !=null && name.equalsIgnoreCase("Status"))
	            		{
							classScheduleInfo.setStatus(parser.nextText());
						}
						else if(classScheduleInfo !=null && name.equalsIgnoreCase("Relationship"))
	            		{
							classScheduleInfo.setRelationship(parser.nextText());
						}
						
	                	break;
	                case XmlPullParser.END_TAG:
	                    String name1 = parser.getName();
	                   // The same object is added once per closing SubMemberInfo tag, and it is
	                   // never reset, so later stray fields would still land on the last added
	                   // entry.
	                   if (name1.equalsIgnoreCase("SubMemberInfo")&& classScheduleInfo !=null) 
	                   {
	                	   classScheduleInfoList.add(classScheduleInfo);
	                   }
	                   // The END_TAG case falls through to default, which is empty, so it behaves
	                   // like a break.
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
	        	  e.printStackTrace();
			}
		return classScheduleInfoList;
	}	      
}
