/*
 * Collects one ProgramList per CourseProgramInfo block of an XML response and returns them in
 * document order. A block's open creates a new ProgramList, the text of its child tags is copied
 * into that object, and the block's close appends it to the list.
 */
package com.fensaro.vanguard.parser;

import com.fensaro.vanguard.dataobjects.transfer.ProgramList;

import java.io.IOException;
import java.util.ArrayList;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

public class MyAccountsProgramListParser {

	private boolean isException;
	private ProgramList programList;
	/**
	 * Created once per parser and never cleared, so a second parse call on the same instance
	 * appends to this same list and returns it.
	 */
	private final ArrayList<ProgramList> programsList;

	public MyAccountsProgramListParser() {
		programsList = new ArrayList<ProgramList>();
	}

	/**
	 * Parse the xml provided.
	 * 
	 * @param xml the xml to parse
	 */
	public ArrayList<ProgramList> parse(String xml) {

		try {
			XmlPullParser parser = ParserUtils.newPullParser(xml);
			int eventType = parser.getEventType();
			while (eventType != XmlPullParser.END_DOCUMENT) {

				switch (eventType) {

				case XmlPullParser.START_TAG: {
					String currentTag = parser.getName();

					// This if/else-if pair is separate from the chain below, so the
					// CourseProgramInfo and IsException tags also fall through to that chain and
					// match nothing there.
					if (currentTag.equalsIgnoreCase("CourseProgramInfo")) {
						programList = new ProgramList();
					}else if(currentTag.equalsIgnoreCase("IsException") ){
		   				// Set when the IsException element opens, regardless of its text, and
		   				// never reset; its text events then pass through the default case unused.
		   				isException = true;
		   			}
					
					if(isException && currentTag.equalsIgnoreCase("Message")){
						// The error message is stored on the current program; if no CourseProgramInfo
						// opened first, it is skipped.
						if (programList != null) {
							programList.setErrorMessage(parser.nextText());
						}
					}
					
					
					else if (currentTag.equalsIgnoreCase("ProgramName")) {
						// Program tags before the first CourseProgramInfo write to a null
						// programList and throw an uncaught NullPointerException; after a block
						// closes, stray tags write into the last program, which is already in the
						// list.
						programList.setProgramName(parser.nextText());
					} else if (currentTag.equalsIgnoreCase("ProgramCode")) {
						programList.setProgramCode(parser.nextText());
					} else if (currentTag.equalsIgnoreCase("InstructorBioUrl")) {
						programList.setBioUrl(parser.nextText());
					} 
					else if (currentTag
							.equalsIgnoreCase("StartDate")) {
						programList.setProgramStartDate(parser.nextText());
					}else if (currentTag
							.equalsIgnoreCase("EndDate")) {
						programList.setProgramEndDate(parser.nextText());
					}else if (currentTag
							.equalsIgnoreCase("TimeStart")) {
						programList.setTimeStart(parser.nextText());
					}else if (currentTag
							.equalsIgnoreCase("TimeDuration")) {
						programList.setDuration(parser.nextText());
					}else if (currentTag
							.equalsIgnoreCase("Times")) {
						programList.setTimes(parser.nextText());
					}else if (currentTag
							.equalsIgnoreCase("DaysOfWeek")) {
						programList.setDaysOfWeeks(parser.nextText());
					}else if (currentTag
							.equalsIgnoreCase("ProgramDetail")) {
						programList.setProgramDetail(parser.nextText());
					}else if (currentTag
							.equalsIgnoreCase("Instructor")) {
						programList.setInstructor(parser.nextText());
					}else if (currentTag
							.equalsIgnoreCase("Resource")) {
						programList.setResource(parser.nextText());
					}else if (currentTag
							.equalsIgnoreCase("NumberOfMeetings")) {
						programList.setNumberOfMeetings(parser.nextText());
					}else if (currentTag
							.equalsIgnoreCase("ScheduleGuid")) {
						programList.setScheduleGuid(parser.nextText());
					}else if (currentTag
							.equalsIgnoreCase("ServiceGuid")) {
						programList.setServiceGuid(parser.nextText());
					}
					else if (currentTag
							.equalsIgnoreCase("ParticipantName")) {
						programList.setParticipant(parser.nextText());
					}
					
					else if (currentTag
							.equalsIgnoreCase("SiteId")) {
						programList.setSiteId(parser.nextText());
					}
					
					else if (currentTag
							.equalsIgnoreCase("SiteName")) {
						programList.setSiteName(parser.nextText());
					}
					
					
				}
					break;

				case XmlPullParser.END_TAG: {
					String currentTag = parser.getName();
					if (currentTag.equalsIgnoreCase("CourseProgramInfo")) {
						// programList is not cleared after it is added, and a document with no
						// blocks returns an empty list.
						programsList.add(programList);
					}
				}
					break;

				default:
					break;

				}

				eventType = parser.next();
			}

		} catch (XmlPullParserException e) {
			// On a parse or I/O error the list is returned holding only the blocks that closed
			// before the failure.
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		}

		return programsList;
	}

}
