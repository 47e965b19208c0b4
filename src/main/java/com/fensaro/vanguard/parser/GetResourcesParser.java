/*
 * Reads ResourceInfo elements from an XML response into a list of Resources objects. A
 * ResourceInfo start tag creates the object, the id, name and guid children fill it, and the end
 * tag appends it to a list. The list is held in a field and returned by each call, so calls on one
 * instance accumulate into it.
 */
package com.fensaro.vanguard.parser;

import com.fensaro.vanguard.dataobjects.transfer.Resources;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

/**
 * GetResourcesParser perform operation specifically to parse the result
 * of Resources
 */
public class GetResourcesParser {
	private final List<Resources> mResourceList = new ArrayList<Resources>();
	private Resources mResource;

	public List<Resources> parse(String content) {
		// Set up pull parser
		try {
			XmlPullParser parser = ParserUtils.newPullParser(content);
			int event = parser.getEventType();

			// Loop through pull events until we reach END_DOCUMENT
			while (event != XmlPullParser.END_DOCUMENT) {
				switch (event) {
				case XmlPullParser.START_DOCUMENT:
					break;
				case XmlPullParser.START_TAG:
					String name = parser.getName();
					if (name.equalsIgnoreCase("ResourceInfo")) 
					{
						mResource = new Resources();
			
					} 
					else if (name.equalsIgnoreCase("ResourceId")) 
					{
						// The children are written without a null check, so they rely on a
						// ResourceInfo start tag having come first.
						mResource.setResourceId(parser.nextText());
					} 
					else if (name.equalsIgnoreCase("ResourceName")) 
					{
						mResource.setResourceName(parser.nextText());
					} 
					else if (name.equalsIgnoreCase("ResourceGuid")) 
					{
						mResource.setResourceGuid(parser.nextText());
					} 
					break;
				case XmlPullParser.END_TAG:
					if (parser.getName().equalsIgnoreCase("ResourceInfo") && mResource != null) 
					{
						mResourceList.add(mResource);
					}
				default:
				}
				event = parser.next();
			}
		} catch (XmlPullParserException e) {
			// On a parse error, the resources completed so far are returned.
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		}
		return mResourceList;
	}
}
