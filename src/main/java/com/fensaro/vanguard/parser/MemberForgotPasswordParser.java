/*
 * Reads a forgot-password XML response into one GetMemberUserPass, copying the option, member
 * number and email text, and routing a Message under an Exception or IsException element into its
 * error field.
 */
package com.fensaro.vanguard.parser;

import com.fensaro.vanguard.dataobjects.transfer.GetMemberUserPass;

import java.io.IOException;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

public class MemberForgotPasswordParser {

	private GetMemberUserPass mMemberUserPass;
	/**
	 * Both flags are set when their element opens, whatever its text, and are never cleared;
	 * isParentException follows Exception, and isException follows IsException.
	 */
	private boolean isException,isParentException;
	
	public MemberForgotPasswordParser() {
		
	}
	
	/**
	 * Parse the xml provided.
	 * 
	 * @param xml the xml to parse
	 */
	public GetMemberUserPass parse(String xml) {
	
		try {
			XmlPullParser parser = ParserUtils.newPullParser(xml);
			int eventType = parser.getEventType();
			while (eventType != XmlPullParser.END_DOCUMENT) {
				
				switch (eventType) {
				
				case XmlPullParser.START_DOCUMENT:{
					
				}break;
				
				case XmlPullParser.START_TAG:{
				
					String currentTag = parser.getName();
					
					if (currentTag.equalsIgnoreCase("GetMemberForgotPasswordInfoResult")) {
						mMemberUserPass = new GetMemberUserPass();

					}else if (currentTag.equalsIgnoreCase("Exception")) {
		   			
		   				isParentException = true;
		   			} else if(isParentException && currentTag.equalsIgnoreCase("Message")) {
		   				
		   				// The message is stored on the object created by the root tag, so a
		   				// Message before GetMemberForgotPasswordInfoResult opens throws a
		   				// NullPointerException that parse does not catch.
		   				mMemberUserPass.setErrorMsg(parser.nextText());
		   				
		   			}else if (currentTag.equalsIgnoreCase("IsException")) {
			   			
			   				isException = true;
			   			} else if(isException && currentTag.equalsIgnoreCase("Message")) {
			   				
			   				mMemberUserPass.setErrorMsg(parser.nextText());
			   				
			   		}else if (currentTag.equalsIgnoreCase("ForgotPwdOption")) {
						mMemberUserPass.setValue(parser.nextText());
					} else if (currentTag.equalsIgnoreCase("MemNum")) {
						mMemberUserPass.setMemNum(parser.nextText());
					} else if (currentTag.equalsIgnoreCase("Email")) {
						mMemberUserPass.setEmailId(parser.nextText());
					}		
				}break;
				
				case XmlPullParser.END_TAG:{
					
				}break;
				
				default:
					break;
					
				}				
				
				eventType = parser.next();
			}
			
		} catch (XmlPullParserException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		}
		
		// This is null if the root element never opened or a parse error came first; errors are
		// only printed.
		return mMemberUserPass;
	}

	
}
