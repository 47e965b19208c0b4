/*
 * Builds a GetSchServiceSetupResponse from a service setup XML response; the response holds an
 * error message or the scheduler setup. An IsException value read earlier decides whether a later
 * Message tag becomes the error. A Value tag starts a fresh response. The
 * GetSchedulerServiceSetupResult element carries the setup, which is attached to the response when
 * the element closes. On a fresh instance, the method returns null unless a Value tag or an error
 * Message appears.
 */
package com.fensaro.vanguard.parser;

import com.fensaro.vanguard.dataobjects.transfer.GetSchServiceSetupResponse;
import com.fensaro.vanguard.dataobjects.transfer.GetScheduleServiceSetup;

import java.io.IOException;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

/**
 * GetSchServiceSetupParser perform operation specifically to parse the result
 * of Service Setup.
 */

public class GetSchServiceSetupParser 
{
	private GetScheduleServiceSetup mGetServiceSetup;
	private GetSchServiceSetupResponse mGetServiceSetupResponse;
	private boolean isException;
	

	public GetSchServiceSetupResponse parse(String content) 
	{
		try 
		{
			// Set up pull parser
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
					if (name.equalsIgnoreCase("IsException")) 
					{
						// Stays set for the rest of the document, so every Message tag after a
						// true IsException replaces the response with a new error response.
						isException = Boolean.parseBoolean(parser.nextText());
					}
					if (isException && name.equalsIgnoreCase("Message")) 
					{
						mGetServiceSetupResponse = new GetSchServiceSetupResponse();
						mGetServiceSetupResponse.setErrorMsgServiceSetup(parser.nextText());
					}
					else if (name.equalsIgnoreCase("Value"))
					{
						// Creating a new response here discards any response built earlier from an
						// error Message.
						mGetServiceSetupResponse = new GetSchServiceSetupResponse();
					} 
					else if (name.equalsIgnoreCase("GetSchedulerServiceSetupResult")) 
					{

						mGetServiceSetup = new GetScheduleServiceSetup();
					}
					
					if (name.equalsIgnoreCase("DisplayPricesOnline")) 
					{
						// Relies on the result element having opened first; parseBoolean treats
						// any text other than true, in any case, as false.
						mGetServiceSetup.setDisplayPricesOnline(Boolean.parseBoolean(parser
								.nextText()));
					} 
					break;
				case XmlPullParser.END_TAG:
					// The setup is attached only when both objects exist; if the result element
					// closes before any Value or error Message has created a response, the setup
					// is never attached.
					if (parser.getName().equalsIgnoreCase("GetSchedulerServiceSetupResult") && mGetServiceSetup != null && mGetServiceSetupResponse != null) 
					{
						mGetServiceSetupResponse.setGetScheduleService(mGetServiceSetup);

					}
					break;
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
		return mGetServiceSetupResponse;
	}		
}
