/*
 * Reads an XML reply whose result element is Member_AddScheduleToCartResult into a BookReservation
 * that keeps an error message and a Value string. Only start tags are handled, and both exception
 * flags stay set on the instance once raised.
 */
package com.fensaro.vanguard.parser;

import com.fensaro.vanguard.dataobjects.transfer.BookReservation;

import java.io.IOException;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

public class AddScheduleToCartParser {
	private boolean		isParentException;
	private boolean		isException;	
	private	BookReservation	mBookReservation;	
	
	public AddScheduleToCartParser() {		
	}
	/**
	 * Returns null when the result tag is absent. A parse or I/O error is printed, and the partly
	 * filled object is returned.
	 */
	public BookReservation parse(final String xml) {
		try {
			final XmlPullParser parser = ParserUtils.newPullParser(xml);

			for (int eventType= parser.getEventType(); eventType != XmlPullParser.END_DOCUMENT; eventType = parser.next()) {
				switch (eventType) {
				case XmlPullParser.START_TAG:
					final String tag = parser.getName();
					if (tag.equalsIgnoreCase("Member_AddScheduleToCartResult"))
						mBookReservation = new BookReservation();
					if (tag.equalsIgnoreCase("Exception"))
						isParentException = true;  
					if (isParentException) {
						if (tag.equalsIgnoreCase("Message"))
							mBookReservation.setErrorMsg(parser.nextText());							
					}
					// Presence alone raises the flag; the element's text is not read.
					if (tag.equalsIgnoreCase("IsException"))
						isException = true;	
					// A Message inside an Exception block is read once above; this read covers
					// a Message seen after IsException alone.
					if (!isParentException && isException && tag.equalsIgnoreCase("Message")) {
						mBookReservation.setErrorMsg(parser.nextText());							
					} 
					else if (tag.equalsIgnoreCase("Value")) {
						// Read every time the tag appears, so a later Value overwrites an earlier
						// one.
						mBookReservation.setValue(parser.nextText());
					} 
				} 
			} 
		} catch (XmlPullParserException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		}
		return mBookReservation;
	}
}
