/*
 * Maps an XML program listing into ProgramList objects, one per ProgramInfo element, filling each
 * from a long chain of child tags read with nextText. A flag set on the EnrollmentFees start tag
 * and cleared on its end tag keeps fee tags nested inside that block from overwriting the
 * program's own MemberFee and NonMemberFee. A Message is kept as error text only after an
 * IsException tag and only while a program is open. The list and flags are fields, so results and
 * flag state carry over between parse calls on one instance.
 */
package com.fensaro.vanguard.parser;

import com.fensaro.vanguard.dataobjects.transfer.ProgramList;

import java.io.IOException;
import java.util.ArrayList;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

public class ProgramListParser {

	private final ArrayList<ProgramList> programsList = new ArrayList<ProgramList>();;
	private ProgramList programList;
	/**
	 * isException is set by the presence of IsException and never cleared; isInEnrollment is true
	 * only between the EnrollmentFees start and end tags.
	 */
	private boolean isException,isInEnrollment;
	
	/**
	 * Only XML and I/O exceptions are caught and printed; the returned list holds the programs
	 * whose ProgramInfo end tag was reached.
	 */
	public ArrayList<ProgramList> parse(final String responseStr) {
		try {
			XmlPullParser parser = ParserUtils.newPullParser(responseStr);
			int eventType = parser.getEventType();
			while (eventType != XmlPullParser.END_DOCUMENT) {
				switch (eventType) {

				case XmlPullParser.START_TAG:
					final String tagName = parser.getName();
					if (tagName.equalsIgnoreCase("ProgramInfo")) {
						programList = new ProgramList();
					}
					else if (tagName.equalsIgnoreCase("IsException")) {
						isException = true;
					}
					else if (isException && tagName.equalsIgnoreCase("Message")) {
						if (programList != null) {
							programList.setErrorMessage(parser.nextText());
						}
					}
					else if (tagName.equalsIgnoreCase("ProgramName")) {
						programList.setProgramName(parser.nextText());
					}
					else if (tagName.equalsIgnoreCase("IsEnrollmentAllow")) {
						// Boolean.parseBoolean gives true only for "true" in any letter case, so
						// "1" or "yes" becomes false.
						programList.setEnrollmentAllow(Boolean.parseBoolean(parser.nextText()));
					}
					else if (tagName.equalsIgnoreCase("ProgramCode")) {
						programList.setProgramCode(parser.nextText());
					}
					else if (tagName.equalsIgnoreCase("InstructorBioUrl")) {
						programList.setBioUrl(parser.nextText());
					}
					else if (tagName.equalsIgnoreCase("ProgramStartDate")) {
						programList.setProgramStartDate(parser.nextText());
					}
					else if (tagName.equalsIgnoreCase("ProgramEndDate")) {
						programList.setProgramEndDate(parser.nextText());
					}
					else if ("EnrollmentFees".equalsIgnoreCase(tagName)) {
						// Example: for ProgramInfo/MemberFee "40" then EnrollmentFees/MemberFee
						// "25", the flag is on for the second tag, so MemberFee stays "40".
						isInEnrollment = true;
					}
					else if (!isInEnrollment && tagName.equalsIgnoreCase("MemberFee")) {
						programList.setMemberFee(parser.nextText());
					}
					else if (!isInEnrollment && tagName.equalsIgnoreCase("NonMemberFee")) {
						programList.setNonMemberFee(parser.nextText());
					}
					else if (tagName.equalsIgnoreCase("Times")) {
						programList.setTimes(parser.nextText());
					}
					else if (tagName.equalsIgnoreCase("DaysOfWeek")) {
						programList.setDaysOfWeeks(parser.nextText());
					}
					else if (tagName.equalsIgnoreCase("AgeMax")) {
						programList.setAgeMax(parser.nextText());
					}
					else if (tagName.equalsIgnoreCase("AgeMin")) {
						programList.setAgeMin(parser.nextText());
					}
					else if (tagName.equalsIgnoreCase("ProgramDetail")) {
						programList.setProgramDetail(parser.nextText());
					}
					else if (tagName.equalsIgnoreCase("InstructorDisplayName")) {
						programList.setInstructor(parser.nextText());
					}
					else if (tagName.equalsIgnoreCase("Resource")) {
						programList.setResource(parser.nextText());
					}
					else if (tagName.equalsIgnoreCase("NumberOfMeetings")) {
						programList.setNumberOfMeetings(parser.nextText());
					}
					else if (tagName.equalsIgnoreCase("MemberMax")) {
						programList.setMemberMax(parser.nextText());
					}
					else if (tagName.equalsIgnoreCase("Memberavailable")) {
						// Integer.parseInt throws NumberFormatException on empty or non-numeric
						// text for these three counts; neither catch handles it, so it ends parse
						// and reaches the caller.
						programList.setMemberAvailable(Integer.parseInt(parser.nextText()));
					}
					else if (tagName.equalsIgnoreCase("MemberWaitMax")) {
						programList.setMemberWaitMax(Integer.parseInt(parser.nextText()));
					}
					else if (tagName.equalsIgnoreCase("MemberWaiting")) {
						programList.setMemberWaiting(Integer.parseInt(parser.nextText()));
					}
					else if (tagName.equalsIgnoreCase("ScheduleGuid")) {
						programList.setScheduleGuid(parser.nextText());
					}
					else if (tagName.equalsIgnoreCase("ServiceGuid")) {
						programList.setServiceGuid(parser.nextText());
					}
					else if (tagName.equalsIgnoreCase("SiteId")) {
						programList.setSiteId(parser.nextText());
					}
					else if (tagName.equalsIgnoreCase("SiteName")) {
						programList.setSiteName(parser.nextText());
					} 
					else if (tagName.equalsIgnoreCase("IsCancelled")) {
						// IsCancelled is stored as raw text rather than converted to a boolean.
						programList.setIsCancelled(parser.nextText());
					}
					break;

				case XmlPullParser.END_TAG:
					final String programTagName = parser.getName();
					if (programTagName.equalsIgnoreCase("ProgramInfo")) {
						programsList.add(programList);
					} else if ("EnrollmentFees".equalsIgnoreCase(programTagName)) {
                        isInEnrollment = false;
                    }
					break;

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
		return programsList;
	}
}
