/*
 * Collects employee entries from an XML response as ProgramFiler objects, one per EmployeeData
 * element, in document order. Start tags create and fill the current entry, and the EmployeeData
 * end tag appends it to a list kept in a final field. Once an IsException tag has been seen, a
 * later Message is stored as that entry's error text. Both the list and the flag persist on the
 * instance across parse calls.
 */
package com.fensaro.vanguard.parser;

import com.fensaro.vanguard.dataobjects.transfer.ProgramFiler;

import java.io.IOException;
import java.util.ArrayList;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

public class ProgramFilterParser {
    private final ArrayList<ProgramFiler> programFilterList = new ArrayList<ProgramFiler>();
    private ProgramFiler programFilter;
    /**
     * Set by the mere presence of an IsException element, whatever its text, and never cleared.
     */
    private boolean isException;

    /**
     * Returns the shared list; on an XML or I/O error the trace is printed and parsing stops,
     * keeping the entries already appended.
     */
    public ArrayList<ProgramFiler> parse(final String responseStr) {
        try {
            XmlPullParser parser = ParserUtils.newPullParser(responseStr);
            int eventType = parser.getEventType();
            while (eventType != XmlPullParser.END_DOCUMENT) {
                switch (eventType) {

                    case XmlPullParser.START_TAG:
                        final String tagName = parser.getName();
                        if (tagName.equalsIgnoreCase("EmployeeData")) {
                            programFilter = new ProgramFiler();
                        } else if (tagName.equalsIgnoreCase("IsException")) {
                            isException = true;
                        }
                        // This is a separate if, not an else-if, so the same tag can be tested for
                        // both creation and fields. An error "Message" before any "EmployeeData"
                        // is skipped.
                        if (isException && tagName.equalsIgnoreCase("Message")) {
                            if (programFilter != null) {
                                programFilter.setErrorMessage(parser.nextText());
                            }
                        } else if (tagName.equalsIgnoreCase("EmployeeId")) {
                            // Employee fields go into the most recently opened EmployeeData;
                            // nextText fails with XmlPullParserException if the element has child
                            // elements.
                            programFilter.setEmployeeId(parser.nextText());
                        } else if (tagName.equalsIgnoreCase("EmployeeName")) {
                            programFilter.setEmployeeName(parser.nextText());
                        } else if (tagName.equalsIgnoreCase("EmployeeGuid")) {
                            programFilter.setEmployeeGuid(parser.nextText());
                        } else if (tagName.equalsIgnoreCase("BioUrl")) {
                            programFilter.setBioUrl(parser.nextText());
                        }
                        break;

                    case XmlPullParser.END_TAG:
                        String filterTag = parser.getName();
                        if (filterTag.equalsIgnoreCase("EmployeeData")) {
                            // An entry enters the list only when its end tag arrives, e.g. two
                            // EmployeeData blocks give a list of two.
                            programFilterList.add(programFilter);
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
        return programFilterList;
    }

}
