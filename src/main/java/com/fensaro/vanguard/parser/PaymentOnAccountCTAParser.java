/*
 * Parses the XML response for a CTA pay-on-account request into a PaymentResponse. The response
 * holds either an error message taken from a Message tag or a Payment with status, member id,
 * invoice and transaction id. Start tags create and fill the objects, and the CTA result end tag
 * links the Payment into the response. Each Value or error Message tag starts a new response, and
 * null comes back if neither tag is present.
 */
package com.fensaro.vanguard.parser;

import com.fensaro.vanguard.dataobjects.transfer.Payment;
import com.fensaro.vanguard.dataobjects.transfer.PaymentResponse;

import java.io.IOException;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

/**
 * An XML pull-parser to parse payment on account cta information
 * 
 */
public class PaymentOnAccountCTAParser {

	/**
	 * Stays null until a Value tag or an error Message tag creates it; it is returned as the
	 * result.
	 */
	private PaymentResponse paymentResponseCTA;
	private Payment paymentOnAccountCTA;
	/**
	 * Becomes true at the first Exception start tag and is never reset within this instance.
	 */
	private boolean isException;
	/**
	 * Taken from IsException text; it only affects Message tags that come after it.
	 */
	private boolean exceptionValue;

	/**
	 * Parse the response and build an {@link PaymentResponse}
	 * 
	 */
	public PaymentResponse parse(final String xml) {

		XmlPullParser parser;
		try {
			parser = ParserUtils.newPullParser(xml);
			int eventType = parser.getEventType();
			while (eventType != XmlPullParser.END_DOCUMENT) {
				switch (eventType) {
				case XmlPullParser.START_DOCUMENT:
					break;
				case XmlPullParser.START_TAG:
					final String name = parser.getName();
					if (name.equalsIgnoreCase("Exception")) {
						isException = true;
					}
					// A Message counts as an error if an Exception tag appeared earlier or
					// IsException was true; its text is read once, into a new response.
					if (isException && name.equalsIgnoreCase("Message")) {
						paymentResponseCTA = new PaymentResponse();
						paymentResponseCTA.setErrorMessage(parser.nextText());
					}
					if (name.equalsIgnoreCase("IsException")) {
						exceptionValue = Boolean.parseBoolean(parser.nextText());
					}

					// The !isException test keeps a Message from being read twice when both error
					// markers are present.
					if (exceptionValue && !isException && name.equalsIgnoreCase("Message")) {
						paymentResponseCTA = new PaymentResponse();
						paymentResponseCTA.setErrorMessage(parser.nextText());
					}
					// Any Value tag discards the current response object and starts an empty one.
					if (name.equalsIgnoreCase("Value")) {
						// starts a new member cart list
						paymentResponseCTA = new PaymentResponse();

					} else if (name.equalsIgnoreCase("Member_ApplyCartPaymentOnAccountCTAResult")) {
						paymentOnAccountCTA = new Payment();
					} else if (name.equalsIgnoreCase("Status")) {
						// Text other than "true" in any case parses as false.
						paymentOnAccountCTA.setStatus(Boolean.parseBoolean(parser.nextText()));
					} else if (name.equalsIgnoreCase("MemberId")) {
						paymentOnAccountCTA.setMemberId(parser.nextText());
					} else if (name.equalsIgnoreCase("Invoice")) {
						paymentOnAccountCTA.setInvoice(parser.nextText());
					} else if (name.equalsIgnoreCase("TransId")) {
						paymentOnAccountCTA.setTransId(parser.nextText());
					}
					break;

				case XmlPullParser.END_TAG:
					final String endTag = parser.getName();
					if (endTag.equalsIgnoreCase("Member_ApplyCartPaymentOnAccountCTAResult")) {

						// Links the Payment to whichever response was created last; one must exist
						// by this end tag.
						if (paymentOnAccountCTA != null) {
							paymentResponseCTA.setMemberCartList(paymentOnAccountCTA);

						}
					}
					break;
				}
				eventType = parser.next();
			}

		} catch (final XmlPullParserException e) {
			// Only XmlPullParserException and IOException are caught; other runtime exceptions
			// reach the caller.
			e.printStackTrace();
		} catch (final IOException e) {
			e.printStackTrace();
		}
		return paymentResponseCTA;
	}
}
