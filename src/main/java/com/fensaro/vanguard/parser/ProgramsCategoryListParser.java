/*
 * Builds ProgramCategory objects from XML in one pull-parser pass. A CategoryInfo start tag
 * creates one, CategoryId, CategoryGuid, CategoryName and ImageModifiedTicks fill it, and the
 * CategoryInfo end tag appends it to a list kept in a final field. The IsException flag is set as
 * soon as that tag is seen and never reset, and both the flag and the list persist across parse
 * calls on the same instance.
 */
package com.fensaro.vanguard.parser;

import com.fensaro.vanguard.dataobjects.transfer.ProgramCategory;

import java.io.IOException;
import java.util.ArrayList;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

/**
 * One ProgramCategory per "CategoryInfo" element. An error "Message" is attached to the current
 * category; one before any CategoryInfo is skipped.
 */
public class ProgramsCategoryListParser {

	private final ArrayList<ProgramCategory> categoryList = new ArrayList<ProgramCategory>();
	private ProgramCategory category;
	/**
	 * True once any IsException element has been seen, whatever its text; only then is Message
	 * treated as error text.
	 */
	private boolean isException;
	
	/**
	 * XML and I/O errors are printed, not thrown; the returned list then holds the categories
	 * completed before the error.
	 */
	public ArrayList<ProgramCategory> parse(final String responseStr) {
		try {
			XmlPullParser parser = ParserUtils.newPullParser(responseStr);
			int eventType = parser.getEventType();
			while (eventType != XmlPullParser.END_DOCUMENT) {
				switch (eventType) {

				case XmlPullParser.START_TAG:
					final String tagName = parser.getName();
					if (tagName.equalsIgnoreCase("CategoryInfo")) {
						category = new ProgramCategory();
					}
					else if (tagName.equalsIgnoreCase("IsException")) {
						isException = true;
					}
					else if (isException && tagName.equalsIgnoreCase("Message")) {
						if (category != null) {
							category.setErrorMessage(parser.nextText());
						}
					}
					else if (tagName.equalsIgnoreCase("CategoryId")) {
						category.setCategoryId(parser.nextText());
					}
					else if (tagName.equalsIgnoreCase("CategoryGuid")) {
						category.setCategoryGuid(parser.nextText());
					}
					else if (tagName.equalsIgnoreCase("CategoryName")) {
						category.setCategoryName(parser.nextText());
					}
					else if (tagName.equalsIgnoreCase("ImageModifiedTicks")) {
						// The ImageModifiedTicks text is stored unconverted, as a string.
						category.setImageTicks(parser.nextText());
					} 
					break;

				case XmlPullParser.END_TAG:
					final String endTag = parser.getName();
					if (endTag.equalsIgnoreCase("CategoryInfo")) {
						categoryList.add(category);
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
		return categoryList;
	}
}
