/*
 * Reads the XML reply to adding program members to a cart into one BookReservation. The object is
 * created at Member_AddProgramMembersInCartResult. Two separate error paths can fill its error
 * message: a Message element after an Exception tag, or an ErrorMsg element after an IsException
 * element. A Value element sets its value.
 */
package com.fensaro.vanguard.parser;

import com.fensaro.vanguard.dataobjects.transfer.BookReservation;

import java.io.IOException;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

public class AddMemProgToCartChkValParser 
{
	/**
	 * Set by the mere presence of an IsException element, because that element's text is never
	 * read. It is not cleared, so it persists across calls.
	 */
	private boolean isException;
	private boolean isParentException;
	private BookReservation mBookReservation;
	public BookReservation parse(final String content) 
	{
		try 
		{
			   XmlPullParser parser = ParserUtils.newPullParser(content);
		        int eventType        = parser.getEventType();
		        
		        while (eventType != XmlPullParser.END_DOCUMENT) 
		        {
		        	
		            switch (eventType) 
		            {
		            	case XmlPullParser.START_TAG:
		            		String tagName  = parser.getName();
		            		if(tagName.equalsIgnoreCase("Member_AddProgramMembersInCartResult"))
		            		{
		            			mBookReservation = new BookReservation();
		            		}
		            		if(tagName.equalsIgnoreCase("Exception") )
			    		    {
		            			// Stays true for the rest of this call and for later calls on the
		            			// same instance.
		            			isParentException = true;
			    		    }
		            		if(isParentException)
		            		{
		            			if(tagName.equalsIgnoreCase("Message"))
				    		    {
				    		    	mBookReservation.setErrorMsg(parser.nextText());
				    		    }
		            		}
		            		if(tagName.equalsIgnoreCase("IsException"))
		            		{
		            			isException = true;
		            		}
		            		// If both paths supply a message, the one that appears later in the
		            		// document overwrites the earlier one.
		            		if(isException && tagName.equalsIgnoreCase("ErrorMsg"))
				    		{
				            	mBookReservation.setErrorMsg(parser.nextText());
				    		} 
		            		else if(tagName.equalsIgnoreCase("Value"))
			    		    {
			    			   mBookReservation.setValue(parser.nextText());
			    		    }
			    		break;
		            }
		            eventType = parser.next();	            	
		        }
	        
		} catch (XmlPullParserException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		}

		// The object is null if no result tag has been met on this instance. On a parse error,
		// whatever was read before the failure is returned.
		return mBookReservation;
	}


}
