package com.fensaro.vanguard.parser;

import com.fensaro.vanguard.dataobjects.transfer.InputParam;

import java.io.IOException;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

/**
 * Reads the company id and API key out of the AuthenticateAPIConsumer request template
 * (R.raw.authapiconsumer). An unfilled template gives the placeholders "{{companyId}}" and
 * "{{apiKey}}" as they are.
 */
public class CompanyParser {

	/**
	 * @param xml
	 *            the request template as text
	 * @return an InputParam holding the texts of apis:companyId and apis:apiKey
	 */
	public InputParam parse(String xml) {
		// Fields whose tag never appears stay unset on the returned object.
		InputParam inputParam = new InputParam();
		try {
			XmlPullParser parser = ParserUtils.newPullParser(xml);
			int event = parser.getEventType();
			while (event != XmlPullParser.END_DOCUMENT) {
				if (event == XmlPullParser.START_TAG) {
					// The parser is not namespace aware, so the names keep their "apis:" prefix.
					String name = parser.getName();
					// Matching ignores case. An empty element gives an empty string.
					if (name.equalsIgnoreCase(ParserUtils.COMPANY_ID_INPUT)) {
						inputParam.setCompanyId(parser.nextText());
					} else if (name.equalsIgnoreCase(ParserUtils.API_KEY)) {
						inputParam.setApiKey(parser.nextText());
					}
				}
				event = parser.next();
			}
		} catch (XmlPullParserException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		}
		// Malformed XML does not throw here. Values read before the error are kept, and the rest
		// stay unset.
		return inputParam;
	}
}
