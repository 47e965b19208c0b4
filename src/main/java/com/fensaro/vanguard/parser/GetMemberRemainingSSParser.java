/*
 * Collects the contents of GetMemberRemainingSeriesSalesResult elements from an XML response into
 * a list of GetInvoiceNumberBySite objects. Each result element opens a new holder, its Value and
 * IsException children fill it, and the closing tag appends it to the list. getInvoiceNumber also
 * returns that list.
 */
package com.fensaro.vanguard.parser;

import com.fensaro.vanguard.dataobjects.transfer.GetInvoiceNumberBySite;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

/**
 * GetMemberRemainingSSParser perform operation specifically to parse the result
 * of member remaining series sales.
 */
public class GetMemberRemainingSSParser 
{
	private List<GetInvoiceNumberBySite> mGetInvoiceNumberList = new ArrayList<GetInvoiceNumberBySite>();
	private GetInvoiceNumberBySite mGetInvoiceNumber;
 
    /**
     * Returns the same list that parse fills, so it is empty until parse has run.
     */
    public List<GetInvoiceNumberBySite> getInvoiceNumber() 
    {
		return mGetInvoiceNumberList;
	}			
    

    public List<GetInvoiceNumberBySite> parse(String content)
    {
		try 
		{
			XmlPullParser parser = ParserUtils.newPullParser(content);
			int event = parser.getEventType();
		
			// Loop through pull events until we reach END_DOCUMENT
			while (event != XmlPullParser.END_DOCUMENT) {
			switch (event)
			{
			case XmlPullParser.START_DOCUMENT:
			break;
			case XmlPullParser.START_TAG:
				String name = parser.getName();
				if (name.equalsIgnoreCase("GetMemberRemainingSeriesSalesResult")) 
				{
					mGetInvoiceNumber = new GetInvoiceNumberBySite();
				} 
				else if (name.equalsIgnoreCase("Value")) 
				{
					// Value and IsException write into the current holder without a null check, so
					// they rely on a result tag having opened first. Exceptions other than the two
					// caught below propagate to the caller.
					mGetInvoiceNumber.setValue(parser.nextText());
				}
				else if (name.equalsIgnoreCase("IsException"))
				{
					// parseBoolean gives true only for the text true, in any case; 1, yes or an
					// empty element all give false.
					mGetInvoiceNumber.setException(Boolean.parseBoolean(parser
					.nextText()));
				}
					break;
				case XmlPullParser.END_TAG:
					if (parser.getName().equalsIgnoreCase("GetMemberRemainingSeriesSalesResult")&& mGetInvoiceNumber != null) 
					{
						mGetInvoiceNumberList.add(mGetInvoiceNumber);
					} 
					default:
				}
				event = parser.next();
			}
		}
		catch (XmlPullParserException e)
		{
		   e.printStackTrace();
		}
		catch (IOException e)
		{
		   e.printStackTrace();
		}
		return mGetInvoiceNumberList;
    }
    
}
