/*
 * Reads a member validation XML reply into one ProgramValidations object. Error text comes from a
 * Message tag inside an Exception element, or after an IsException tag whose text is true. In both
 * cases a fresh object holding only the message is built. Otherwise each MemberProgramValidations
 * tag starts a new object that later tags fill, so only the last member's data is returned. The
 * flags are fields and persist across calls, and null comes back when no matching tag occurs.
 */
package com.fensaro.vanguard.parser;

import com.fensaro.vanguard.dataobjects.transfer.ProgramValidations;

import java.io.IOException;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

public class ValidateMembersForProgParser {
	
	private boolean isException, exceptionValue;
	private ProgramValidations memberProgramValidations;	

	public ProgramValidations parse(String xml) {
		try {

			XmlPullParser parser = ParserUtils.newPullParser(xml);

			int eventType = parser.getEventType();

			while (eventType != XmlPullParser.END_DOCUMENT) {

				String name;
				switch (eventType) {

				case XmlPullParser.START_TAG:

					name = parser.getName();

					if (name.equalsIgnoreCase("Exception")) {
						isException = true;
					}
					
					// The three leading checks are separate ifs, so a tag can pass one and still
					// reach the else-if chain below; a Message consumed here matches nothing
					// there.
					if (isException && name.equalsIgnoreCase("Message")) {
						memberProgramValidations = new ProgramValidations();
						memberProgramValidations.setErrorMessage(parser.nextText());
					}
					
					if (name.equalsIgnoreCase("IsException")) {
						exceptionValue = Boolean.parseBoolean(parser.nextText());
					}

					if (exceptionValue && !isException && name.equalsIgnoreCase("Message")) {
						memberProgramValidations = new ProgramValidations();
						memberProgramValidations.setErrorMessage(parser.nextText());				

					} else if (name.equalsIgnoreCase("MemberProgramValidations")) {
						memberProgramValidations = new ProgramValidations();
					
					} else if (name.equalsIgnoreCase("MemberId")) {
						// parseInt throws NumberFormatException on non-numeric text, which is not
						// caught here and reaches the caller.
						memberProgramValidations.setMemberId(Integer.parseInt(parser.nextText()));
					} else if (name.equalsIgnoreCase("MemberName")) {
						memberProgramValidations.setMemberName(parser.nextText());
					} else if (name.equalsIgnoreCase("IsValidMember")) {
						memberProgramValidations.setValidMember(Boolean.parseBoolean(parser.nextText()));
					} else if (name.equalsIgnoreCase("ErrorMessage")) {
						memberProgramValidations.setErrorMessage(parser.nextText());
					} else if (name.equalsIgnoreCase("ErrorType")) {
						memberProgramValidations.setErrorType(parser.nextText());
					} else if (name.equalsIgnoreCase("IsBooked")) {
						memberProgramValidations.setBooked(Boolean.parseBoolean(parser.nextText()));
					} else if (name.equalsIgnoreCase("IsAddedToCart")) {
						memberProgramValidations.setAddedToCart(Boolean.parseBoolean(parser.nextText()));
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
		return memberProgramValidations;
	}
}
