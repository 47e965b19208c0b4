/*
 * Maps a reply whose result element is Member_AddOlSCartEntryForZeroFeeGroupXResponse to a
 * BookReservation holding an error message and a Value. The exception markers are tested first in
 * a single else-if chain. IsException is read as a boolean, so only the text "true" opens the
 * second error path.
 */
package com.fensaro.vanguard.parser;

import com.fensaro.vanguard.dataobjects.transfer.BookReservation;

import java.io.IOException;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

public class AddToCartParser {
	private boolean			isException;
	private	BookReservation	mBookReservation;
	private boolean			insideException;
	
	public AddToCartParser() {		
	}
	public BookReservation parse(final String xml) {
		try {
			final XmlPullParser parser = ParserUtils.newPullParser(xml);
			for (int eventType= parser.getEventType(); eventType != XmlPullParser.END_DOCUMENT; eventType = parser.next()) {
				switch (eventType) {
				case XmlPullParser.START_TAG:
					final String tag = parser.getName();
					if (tag.equalsIgnoreCase("Exception"))
						insideException = true;	
					else if (tag.equalsIgnoreCase("Member_AddOlSCartEntryForZeroFeeGroupXResponse"))
						mBookReservation = new BookReservation();
					else if (insideException && tag.equalsIgnoreCase("Message")) {
						// Only the first Message after an Exception tag is captured, and clearing
						// the flag sends later Message tags to the IsException branch. The null
						// check lets an Exception that comes ahead of the result tag pass without
						// storing anything.
						if (mBookReservation != null)
							mBookReservation.setErrorMsg(parser.nextText());	
						insideException = false;
					}
					else if (tag.equalsIgnoreCase("IsException"))
						isException = Boolean.parseBoolean(parser.nextText());	
					else if (isException && tag.equalsIgnoreCase("Message")) {
						// Reached only when the last IsException read "true" and no Exception
						// block is pending. A later IsException with other text turns this path
						// off again.
						mBookReservation.setErrorMsg(parser.nextText());							
					} 
					else if (tag.equalsIgnoreCase("Value")) 
						mBookReservation.setValue(parser.nextText());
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
