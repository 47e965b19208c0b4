package com.fensaro.vanguard.parser;

import com.fensaro.vanguard.dataobjects.transfer.GetContractImage;

import java.io.IOException;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

/*
 * This class is used for get get contract image info object using xml tags
 * parsing
 */
public class GetContractImageParser {

	private GetContractImage mContractImage;
	/**
	 * Both flags stay set once seen and are never reset, so every later Message tag is taken as an
	 * error message.
	 */
	private boolean isException, isParentException;

	/**
	 * @param xmlData
	 * @return this return GetContractImage object
	 */
	public GetContractImage parse(String xmlData) {
		try {
			XmlPullParser parser = ParserUtils.newPullParser(xmlData);
			int event = parser.getEventType();

			while (event != XmlPullParser.END_DOCUMENT) {

				switch (event) {

				case XmlPullParser.START_TAG:

					String name = parser.getName();
					if (name.equalsIgnoreCase("GetContractImageResult")) {
						mContractImage = new GetContractImage();
						
						
					}
					if (name.equalsIgnoreCase("Exception")) {
						isParentException = true;
					}
					if (isParentException
							&& name.equalsIgnoreCase("Message")) {
						mContractImage.setErrorMessage(parser.nextText());
					}

					if (name.equalsIgnoreCase("IsException")) {
						isException = true;
					}

					if (isException && !isParentException
							&& name.equalsIgnoreCase("Message")) {
						mContractImage.setErrorMessage(parser.nextText());
					}
					
					else if (name.equalsIgnoreCase("Value") && mContractImage == null) {
						
						// A Value tag makes the object only when GetContractImageResult did not,
						// so an error message set on it before is kept.
						mContractImage = new GetContractImage();
						}
					else if (name.equalsIgnoreCase("Format")) {
						mContractImage.setFormat(parser.nextText());
					}
					
					else if (name.equalsIgnoreCase("Bytes")) {
						// Format and Bytes are kept as the raw element text.
						mContractImage.setBytes(parser.nextText());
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
		// Returns null when neither GetContractImageResult nor Value appeared.
		return mContractImage;
	}
}
