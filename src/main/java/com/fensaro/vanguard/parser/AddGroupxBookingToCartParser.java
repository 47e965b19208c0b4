/*
 * Reads the XML reply to a group-exercise add-to-cart request into one AddGroupxBookingToCartInfo.
 * The result object is created at the AddGroupExerciseFamilyMembersBookingToCartResult tag, and
 * the fields named by later elements are set on it through setters. An Exception element flips
 * isException, and any Message element after that flip replaces the result with a fresh object
 * holding only the message text. Only start tags are examined, and the result object is returned
 * directly.
 */
package com.fensaro.vanguard.parser;

import com.fensaro.vanguard.dataobjects.transfer.AddGroupxBookingToCartInfo;

import java.io.IOException;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

public class AddGroupxBookingToCartParser 
{
	/**
	 * As a field it outlives a call, so a response with neither the result tag nor an exception
	 * Message returns the object from an earlier call, or null on a fresh instance.
	 */
	private AddGroupxBookingToCartInfo mAddToCartClasses;
	/**
	 * Set on the first Exception tag and never cleared, so it stays true for later calls on the
	 * same instance.
	 */
	private boolean isException;
	public AddGroupxBookingToCartInfo parse(final String content) 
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
		            		// The first two checks are independent ifs, and the chain that follows
		            		// starts at the Message test, so an Exception tag runs the chain too
		            		// but matches nothing in it.
		            		if(tagName.equalsIgnoreCase("AddGroupExerciseFamilyMembersBookingToCartResult"))
		            		{
		            			mAddToCartClasses = new AddGroupxBookingToCartInfo();
		            		}
		            		if(tagName.equalsIgnoreCase("Exception") )
			    		    {
		            			isException = true;
		            			
			    		    }
		            		if(isException && tagName.equalsIgnoreCase("Message") )
			    		    {
		            			// Example: for <Exception><Message>Full</Message></Exception>, the
		            			// Exception tag sets the flag, and the Message then yields a new
		            			// object whose only field is the error "Full". Any member fields
		            			// read before it are dropped.
		            			mAddToCartClasses = new AddGroupxBookingToCartInfo();
				            	mAddToCartClasses.setErrorMessage(parser.nextText());
			    		    }
	      	            	else if(tagName.equalsIgnoreCase("ErrorMessage") )
			    		    {
				            	mAddToCartClasses.setErrorMessage(parser.nextText());
			    		    }
	      	            	else if (tagName.equalsIgnoreCase("MemberId"))   
			            	{
	      	            		mAddToCartClasses.setMemberId(parser.nextText());
			            	}
	      	            	else if (tagName.equalsIgnoreCase("UserGuaranteeOption"))   
			            	{
	      	            		mAddToCartClasses.setUserGuaranteeOption(parser.nextText());
			            	}
	      	            	else if (tagName.equalsIgnoreCase("Relationship"))   
		            		{
	      	            		mAddToCartClasses.setRelationship(parser.nextText());
		            		}
	      	            	else if (tagName.equalsIgnoreCase("ReservationId"))   
		            		{
	      	            		mAddToCartClasses.setReservationId(parser.nextText());
		            		}
			            	else if (tagName.equalsIgnoreCase("MemberName"))   
		            		{
			            		mAddToCartClasses.setMemberName(parser.nextText());
		            		}
			            	else if (tagName.equalsIgnoreCase("IsMemberEligible"))   
		            		{
			            		// parseBoolean is true only for "true" in any letter case, and any
			            		// other text, empty text included, gives false.
			            		mAddToCartClasses.setMemberEligible(Boolean.parseBoolean(parser.nextText()));
		            		}
			            	else if (tagName.equalsIgnoreCase("NonEligibilityMessage"))   
		            		{
			            		mAddToCartClasses.setNonEligibilityMessage(parser.nextText());
		            		}
			            	else if (tagName.equalsIgnoreCase("IsEquipmentRequired"))   
		            		{
			            		mAddToCartClasses.setEquipmentRequired(Boolean.parseBoolean(parser.nextText()));
		            		}
			            	else if (tagName.equalsIgnoreCase("EquipmentMapId"))   
		            		{
			            		mAddToCartClasses.setEquipmentId(parser.nextText());
		            		}
			            	else if (tagName.equalsIgnoreCase("IsSelected"))   
		            		{
			            		mAddToCartClasses.setSelected(Boolean.parseBoolean(parser.nextText()));
		            		}
			            	else if (tagName.equalsIgnoreCase("IsBooked"))   
		            		{
			            		mAddToCartClasses.setBooked(Boolean.parseBoolean(parser.nextText()));
		            		}
			            	else if (tagName.equalsIgnoreCase("IsAddedToCart"))   
		            		{
			            		mAddToCartClasses.setAddedToCart(Boolean.parseBoolean(parser.nextText()));
		            		}
			            	else if (tagName.equalsIgnoreCase("IsSeriesSalesException"))   
		            		{
			            		mAddToCartClasses.setSeriesSalesException(Boolean.parseBoolean(parser.nextText()));
		            		}
			    		break;
		            }
		            // nextText leaves the parser on the element's END_TAG, which this next() then
		            // skips.
		            eventType = parser.next();	            	
		        }
	        
		} catch (XmlPullParserException e) {
			// On error the stack trace is printed, and the object holding whatever was read so far
			// is returned.
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		}
		return mAddToCartClasses;
	}
}
