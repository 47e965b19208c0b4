/*
 * Reads one GetCompanyInfo object from an XML response. The GetCompanyInfoResult start tag creates
 * it and RetrieveCredential fills its credential. A Message tag becomes its error message once an
 * Exception or IsException tag has come before it. Only start tags are acted on; end tags pass
 * through the loop untouched.
 */
package com.fensaro.vanguard.parser;

import com.fensaro.vanguard.dataobjects.transfer.GetCompanyInfo;

import java.io.IOException;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

/*
 * This class is used for get the retrieve credentials for particular
 * selected club 
 */

public class GetCompanyInfoParser {

	private GetCompanyInfo companyInfo;
	/**
	 * Set when the Exception or IsException tag is seen and never reset, so they hold for the rest
	 * of the document and for any later parse on this instance.
	 */
	private boolean isException,isParentException;

	public GetCompanyInfo parse(String xmlData) {
		try {

			XmlPullParser parser = ParserUtils.newPullParser(xmlData);
			int event = parser.getEventType();
			while (event != XmlPullParser.END_DOCUMENT) {
				switch (event) {
				case XmlPullParser.START_DOCUMENT:
					break;
				case XmlPullParser.START_TAG:
					String name = parser.getName();					
					if(name.equalsIgnoreCase("GetCompanyInfoResult")) {
						companyInfo = new GetCompanyInfo();
					}
					if (name.equalsIgnoreCase("Exception")) {
							isParentException = true;
						} 
					if (isParentException && name.equalsIgnoreCase("Message")) {
						// When both flags are set, only this block reads the Message text.
						companyInfo.setErrorMsg(parser.nextText());
						}
					if (name.equalsIgnoreCase("IsException")){
						isException = true;
					}
					
					// A Message that comes before either error tag matches no branch here and is
					// ignored.
					if(isException && !isParentException && name.equalsIgnoreCase("Message")){
						companyInfo.setErrorMsg(parser.nextText());
					}
					else if (name.equalsIgnoreCase("RetrieveCredential")) {
						companyInfo.setRetrieveCredential(parser.nextText());
					} 
					break;
				}
				event = parser.next();
			}
		} catch (XmlPullParserException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		}
		return companyInfo;
	}

}
