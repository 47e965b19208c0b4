/*
 * Fills one BillingInfo from an XML reply that carries card, bank-account and address fields, or
 * an error block. Only start tags are handled: an Exception tag raises exceptionValue, after which
 * Message tags become the error message. Every other recognised tag copies its text into the
 * matching setter. The BillingInfo is created with the parser, so parse never returns null, and
 * repeated calls on one instance write into the same object.
 */
package com.fensaro.vanguard.parser;

import com.fensaro.vanguard.dataobjects.transfer.BillingInfo;

import java.io.IOException;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

public class BillingInfoParser {
	private final BillingInfo mService = new BillingInfo();
	/**
	 * Once an Exception tag is seen, this stays true for the rest of the document and for later
	 * calls, so every later Message is taken as the error.
	 */
	private boolean exceptionValue;

	public BillingInfoParser() {

	}
	public BillingInfo parse(final String xml) {
		try {
			final XmlPullParser parser = ParserUtils.newPullParser(xml);
			for (int eventType= parser.getEventType(); eventType != XmlPullParser.END_DOCUMENT; eventType = parser.next()) {
				if (eventType != XmlPullParser.START_DOCUMENT) {
					switch (eventType) {

					case XmlPullParser.START_TAG:
						final String tagName = parser.getName();
						if (tagName.equalsIgnoreCase("Exception")) {
							exceptionValue = true;
						} else if (exceptionValue && tagName.equalsIgnoreCase("Message")) {
							// A Message before any Exception tag falls into the else branch,
							// matches no field and is dropped.
							mService.setErrorMessage(parser.nextText());
						} else {
							// Tags are matched case-insensitively. A matched tag that holds child
							// elements instead of text makes nextText throw, which ends parsing
							// with the fields read so far. ChargeLateFee and SendOverdueLetter
							// become true only for the text "true".
							if (tagName.equalsIgnoreCase("CreditCardNumber"))
								mService.setCreditCardNumber(parser.nextText());
							else if (tagName.equalsIgnoreCase("CreditCardExpirationMMYY"))
								mService.setExpirationDate(parser.nextText());
							else if (tagName.equalsIgnoreCase("CreditCardBillingZip"))
								mService.setZip(parser.nextText());
							else if (tagName.equalsIgnoreCase("CreditCardType"))
								mService.setCreditCardType(parser.nextText());
							else if (tagName.equalsIgnoreCase("AccountNumber"))
								mService.setAccountNumber(parser.nextText());
							else if (tagName.equalsIgnoreCase("City"))
								mService.setCity(parser.nextText());
							else if (tagName.equalsIgnoreCase("State"))
								mService.setState(parser.nextText());
							else if (tagName.equalsIgnoreCase("NameOnAccount"))
								mService.setNameOnAccount(parser.nextText());
							else if (tagName.equalsIgnoreCase("BankName"))
								mService.setBankName(parser.nextText());
							else if (tagName.equalsIgnoreCase("CreditCardBillingAddress"))
								mService.setBillingAddress(parser.nextText());
							else if (tagName.equalsIgnoreCase("ABA"))
								mService.setAba(parser.nextText());
							else if (tagName.equalsIgnoreCase("DraftBy"))
								mService.setDraftBy(parser.nextText());
							else if (tagName.equalsIgnoreCase("CardHolderName"))
								mService.setCardHolderName(parser.nextText());
							else if (tagName.equalsIgnoreCase("ChargeLateFee"))
								mService.setChargeLateFee(Boolean.parseBoolean(parser.nextText()));
							else if(tagName.equalsIgnoreCase("SendOverdueLetter"))
								mService.setSendOverdueLetter(Boolean.parseBoolean(parser.nextText()));
						}
						break;
					}
				}
			}
		}
		catch (XmlPullParserException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		}
		return this.mService;
	}

}
