package com.fensaro.vanguard.parser;

import com.fensaro.vanguard.dataobjects.transfer.BookReservation;

import java.io.IOException;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

/**
 * Class Name : ForgotPasswordParser This class is used to parse the XML
 * response of the ForgotPassword call
 */
public class ForgotPasswordParser {

	private BookReservation mBookReservation;
	/**
	 * Both flags stay set once seen, so any later Message tag is taken as an error message.
	 */
	private boolean isException;
	private boolean isParentException;

	public ForgotPasswordParser() {
	}
	/**
	 * This method accept the xml file in string format and parses it's data
	 * 
	 * @param xml
	 *            Data in xml format<br>
	 * @return A BookReservation holding the value or error message, or null
	 *         if no ForgotPasswordResult was found<br>
	 */
	public BookReservation parse(String xml) {
		try {
			XmlPullParser parser = ParserUtils.newPullParser(xml);
			int event = parser.getEventType();
			while (event != XmlPullParser.END_DOCUMENT) {
				switch (event) {
				case XmlPullParser.START_TAG:
					String name = parser.getName();
					if (name.equalsIgnoreCase("ForgotPasswordResult")) {
						mBookReservation = new BookReservation();
					}
					// These checks are separate ifs, not else-if, so one tag can pass more than
					// one of them.
					if (name.equalsIgnoreCase("Exception")) {
						isParentException = true;
					}
					if (isParentException && name.equalsIgnoreCase("Message")
							&& mBookReservation != null) {
						// A Message here before ForgotPasswordResult is skipped; a Value there would
						// hit a null object and throw NullPointerException, which is not caught.
						mBookReservation.setErrorMsg(parser.nextText());
					}
					if (name.equalsIgnoreCase("IsException")) {
						isException = true;
					}
					// A Message inside an Exception block is read once above; this read covers
					// a Message seen after IsException alone.
					if (isException && !isParentException && name.equalsIgnoreCase("Message")) {
						mBookReservation.setErrorMsg(parser.nextText());
					} else if (name.equalsIgnoreCase("Value")) {
						mBookReservation.setValue(parser.nextText());
					}
					break;
				case XmlPullParser.END_TAG:
					break;
				}
				event = parser.next();
			}

		} catch (XmlPullParserException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		}

		return mBookReservation;
	}
}
