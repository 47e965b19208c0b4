/*
 * Reads an XML reply whose result element is Member_AddProgramMembersInCartResult into one
 * AddProgramMembersInCart object. parse walks the document with a pull parser and acts only on
 * start tags. The result tag creates the object, and each recognised child tag copies its text
 * into it through nextText. The two exception flags stay set once raised, both for the rest of the
 * document and for later parse calls on the same instance.
 */
package com.fensaro.vanguard.parser;

import com.fensaro.vanguard.dataobjects.transfer.AddProgramMembersInCart;

import java.io.IOException;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

public class AddProgramMembersInCartParser {
	private boolean			isParentException;
	private boolean			isException;
	private AddProgramMembersInCart 	mAddProgramMembersInCart;	
	
	public AddProgramMembersInCartParser() {
		
	}
	/**
	 * Returns null if the result tag never appears. On a parse or I/O error it prints the stack
	 * trace and returns whatever was filled so far.
	 */
	public AddProgramMembersInCart parse(final String xml) {
		try {
			final XmlPullParser parser = ParserUtils.newPullParser(xml);

			for (int eventType= parser.getEventType(); eventType != XmlPullParser.END_DOCUMENT; eventType = parser.next()) {
				switch (eventType) {
				case XmlPullParser.START_TAG:

					final String tag = parser.getName();

					// Every field tag below writes into the object made here, so this tag must
					// open before any of them in the response.
					if (tag.equalsIgnoreCase("Member_AddProgramMembersInCartResult"))
						mAddProgramMembersInCart= new AddProgramMembersInCart();
					if (tag.equalsIgnoreCase("Exception"))
						isParentException = true;
					if (isParentException) {
						if (tag.equalsIgnoreCase("Message")) {
							mAddProgramMembersInCart.setErrorMessage(parser.nextText());							
						} 
					}
					// Only the tag's presence counts and its text is never read, so even
					// <IsException>false</IsException> raises the flag.
					if (tag.equalsIgnoreCase("IsException"))
						isException = true;
					// ErrorMsg is taken only after IsException; without it the tag matches no
					// branch. ErrorMessage and an exception Message write the same field, so the
					// last one read wins.
					if (isException && tag.equalsIgnoreCase("ErrorMsg")) {
						mAddProgramMembersInCart.setErrorMessage(parser.nextText());
					}
					else if (tag.equalsIgnoreCase("ScheduleId")) {
						mAddProgramMembersInCart.setScheduleid(parser.nextText());
					} 
					else if (tag.equalsIgnoreCase("MemberId")) {
						mAddProgramMembersInCart.setMemberId(parser.nextText());
					} 
					else if (tag.equalsIgnoreCase("MemberName")) {
						mAddProgramMembersInCart.setMemberName(parser.nextText());
					} 
					else if (tag.equalsIgnoreCase("IsValidMember")) {
						// Boolean.parseBoolean yields true only for the text "true" in any letter
						// case; "1", empty or other text gives false.
						mAddProgramMembersInCart.setValidMember(Boolean.parseBoolean(parser.nextText()));
					} 
					else if (tag.equalsIgnoreCase("ErrorMessage")) {
						mAddProgramMembersInCart.setErrorMessage(parser.nextText());
					} 
					else if (tag.equalsIgnoreCase("ErrorType")) {
						mAddProgramMembersInCart.setErrorType(parser.nextText());
					} 
					else if (tag.equalsIgnoreCase("IsBooked")) {
						mAddProgramMembersInCart.setBooked(Boolean.parseBoolean(parser.nextText()));
					} 
					else if (tag.equalsIgnoreCase("IsAddedToCart")) {
						mAddProgramMembersInCart.setAddedToCart(Boolean.parseBoolean(parser.nextText()));
					}
				} 
			} 
		} catch (XmlPullParserException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		}
		return mAddProgramMembersInCart;
	}
}
