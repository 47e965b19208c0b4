/*
 * Reads the reply to a can-add-program-to-cart-with-enroll-info check into one BookReservation.
 * The object is created at CanAddProgramToCartWithEnrollInfoResult. Its error message comes from a
 * Message element after an Exception tag or from any ErrorMsg element, and the EnrollChecking
 * element sets its value.
 */
package com.fensaro.vanguard.parser;

import com.fensaro.vanguard.dataobjects.transfer.BookReservation;

import java.io.IOException;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

public class AddProgToCartEnrollInfoParser 
{
	private BookReservation mBookReservation;
	/**
	 * Set at the first Exception tag and never cleared, even across calls on this instance.
	 */
	private boolean isParentException;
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
		            		if(tagName.equalsIgnoreCase("CanAddProgramToCartWithEnrollInfoResult"))
		            		{
		            			mBookReservation = new BookReservation();
		            		}

		            		if(tagName.equalsIgnoreCase("Exception") )
			    		    {
		            			isParentException = true;
			    		    }
		            		if(isParentException && tagName.equalsIgnoreCase("Message"))
	      	            	{
			    		    	mBookReservation.setErrorMsg(parser.nextText());
			    		    }
		            		else if(tagName.equalsIgnoreCase("ErrorMsg"))
	      	            	{
			    		    	mBookReservation.setErrorMsg(parser.nextText());
			    		    }
		            		else if(tagName.equalsIgnoreCase("EnrollChecking"))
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
		// The object is null if no result tag has been seen on this instance. On a parse error,
		// the object as filled so far is returned.
		return mBookReservation;
	}

}
