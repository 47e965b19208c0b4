/*
 * Turns an XML response into a list of RelatedAccounts, one for each SubMemberInfo element. A
 * single pull loop creates a new RelatedAccounts when a SubMemberInfo start tag opens. It copies
 * the text of each recognised child tag into that object and appends the object to the list when
 * the matching end tag closes. The current record and the list are instance fields, so repeated
 * calls on one instance keep adding to the same list and return it. Tag names are matched without
 * regard to case.
 */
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
	  * Collects finished records; parse returns this field itself, so the caller gets this list
	  * and not a copy.
	  */
	 private final List<RelatedAccounts> relatedAccountList = new ArrayList<RelatedAccounts>();
	/**
	 * Record currently being filled. It is null until the first SubMemberInfo start tag, which is
	 * why every child branch tests it first. It is not cleared when a record closes, so child tags
	 * that appear after a closing SubMemberInfo still write into the last record already in the
	 * list.
	 */
	private RelatedAccounts relatedAccount;
	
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
						if(name.equalsIgnoreCase("SubMemberInfo"))
						{
							relatedAccount = new RelatedAccounts();
						}
						else if(relatedAccount !=null && name.equalsIgnoreCase("MemberId"))
	            		{
							// nextText reads the element's text and leaves the parser on the
							// element's end tag, so the next() call at the bottom of the loop
							// moves past that end tag instead of reporting the text as a separate
							// event.
							relatedAccount.setMemberId(parser.nextText());
						}
						else if(relatedAccount !=null && name.equalsIgnoreCase("MemberNumber"))
	            		{
							relatedAccount.setMemberNumber(parser.nextText());
						}
						else if(relatedAccount !=null && name.equalsIgnoreCase("Name"))
	            		{
							relatedAccount.setName(parser.nextText());
						}
						else if(relatedAccount !=null && name.equalsIgnoreCase("FirstName"))
	            		{
							relatedAccount.setFirstName(parser.nextText());
						}
						else if(relatedAccount !=null && name.equalsIgnoreCase("LastName"))
	            		{
							relatedAccount.setLastName(parser.nextText());
						}
						else if(relatedAccount !=null && name.equalsIgnoreCase("JoinDate"))
	            		{
							relatedAccount.setJoinDate(parser.nextText());
						}
						else if(relatedAccount !=null && name.equalsIgnoreCase("EntryDate"))
	            		{
							relatedAccount.setEntryDate(parser.nextText());
						}
						else if(relatedAccount !=null && name.equalsIgnoreCase("Email"))
	            		{
							relatedAccount.setEmail(parser.nextText());
						}
						else if(relatedAccount !=null && name.equalsIgnoreCase("MType"))
	            		{
							relatedAccount.setmType(parser.nextText());
						}
						else if(relatedAccount !=null && name.equalsIgnoreCase("Status"))
	            		{
							relatedAccount.setStatus(parser.nextText());
						}
						else if(relatedAccount !=null && name.equalsIgnoreCase("Relationship"))
	            		{
							relatedAccount.setRelationship(parser.nextText());
						}
						
	                	break;
	                case XmlPullParser.END_TAG:
	                    String endTag = parser.getName();
	                   if (endTag.equalsIgnoreCase("SubMemberInfo")&& relatedAccount !=null) 
	                   {
	                	   // A SubMemberInfo with no recognised children still produces an entry,
	                	   // with its fields left unset.
	                	   relatedAccountList.add(relatedAccount);
	                   }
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
	        	  // Because Exception is caught as well, any runtime failure also ends parsing
	        	  // here, and the records added before the failure are still returned.
	        	  e.printStackTrace();
			}
		return relatedAccountList;
	}	      
}
