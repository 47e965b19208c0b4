/*
 * Turns one payment-cancellation XML response into a PaymentResponse in a single forward pass of
 * an XmlPullParser obtained from ParserUtils. The constructor's type string fixes the element name
 * that opens a Payment. Status, MemberId, Invoice and TransId children fill that Payment, and its
 * end tag attaches it to the current response. An error Message or a Value element each start a
 * fresh PaymentResponse, so the result is whichever was created last, or null when neither
 * appeared. Flags and built objects live in fields, so a second parse on one instance starts from
 * the state the first one left behind.
 */
package com.fensaro.vanguard.parser;

import com.fensaro.vanguard.dataobjects.transfer.Payment;
import com.fensaro.vanguard.dataobjects.transfer.PaymentResponse;

import java.io.IOException;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

public class PaymentParser {
	
	
	/**
	 * Created on an error Message or on Value and returned as is; it stays null until one of those
	 * tags is read.
	 */
	private PaymentResponse paymentResponse;
	/**
	 * isException is set by an Exception element and never cleared; exceptionValue holds the
	 * parsed IsException text, where only "true" in any letter case counts as true.
	 */
	private boolean isException,exceptionValue;
	private Payment payment;
	private String resultTagName;
	private final String type;
	
	public PaymentParser(String type)
	{
		this.type = type;
	}
	
	/**
	 * XML and I/O errors are printed and swallowed, so the caller gets whatever was built before
	 * the failure.
	 */
	public PaymentResponse parse(final String responseStr) {
		try {
			XmlPullParser parser = ParserUtils.newPullParser(responseStr);
			int eventType = parser.getEventType();
			while (eventType != XmlPullParser.END_DOCUMENT) {
				switch (eventType) {
				case XmlPullParser.START_TAG:
					final String tagName = parser.getName();
					
					// The type string picks which result element opens a Payment. Any other type
					// leaves resultTagName null, so no Payment is ever created.
					if(type.equals("PaymentCancelScheduleCTA"))
					{
						resultTagName = "Schedule_ApplyCancelPaymentOnAccountCTAResult";
					}
					else if(type.equals("PaymentCancelScheduleGC"))
					{
						resultTagName = "Schedule_ApplyCancelPaymentOnAccountGCResult";
					}
					else if(type.equals("PaymentCancelScheduleCC"))
					{
						resultTagName = "Schedule_ApplyCancelPaymentOnAccountCCResult";
					}
					
					if (tagName.equalsIgnoreCase("Exception")) {
						isException = true;
					} 
					else if (isException && tagName.equalsIgnoreCase("Message")) {
						paymentResponse = new PaymentResponse();
						paymentResponse.setErrorMessage(parser.nextText());
					}
					else if (tagName.equalsIgnoreCase("IsException")) {
						exceptionValue = Boolean.parseBoolean(parser.nextText());
					}
					else if (exceptionValue && tagName.equalsIgnoreCase("Message")) {
						paymentResponse = new PaymentResponse();
						paymentResponse.setErrorMessage(parser.nextText());
					}
					else if (tagName.equalsIgnoreCase("Value")) {
						paymentResponse = new PaymentResponse();
					}
					else if (tagName.equalsIgnoreCase(resultTagName)) {
						payment = new Payment();
					}
					else if (checkNullObj() && tagName.equalsIgnoreCase("Status")) {
						// nextText leaves the parser on this element's end tag, and the next() at
						// the loop bottom steps past it, so these leaf end tags never reach the
						// END_TAG case.
						payment.setStatus((Boolean.parseBoolean(parser.nextText())));
					}
					else if (checkNullObj() && tagName.equalsIgnoreCase("MemberId")) {
						payment.setMemberId(parser.nextText());
					}
					else if (checkNullObj() && tagName.equalsIgnoreCase("Invoice")) {
						payment.setInvoice(parser.nextText());
					}
					else if (checkNullObj() && tagName.equalsIgnoreCase("TransId")) {
						payment.setTransId(parser.nextText());
					}
					break;

				case XmlPullParser.END_TAG:
					final String endTag = parser.getName();
					// The payment field is not reset here, so field tags that come after this end
					// tag still write into the same attached object.
					if (endTag.equalsIgnoreCase(resultTagName) && payment != null) {
						paymentResponse.setMemberCartList(payment);
					}
					break;
				}
				eventType = parser.next();
			}
		} catch (XmlPullParserException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		}
		return paymentResponse;
	}
	
	/**
	 * True once a result element has opened; it guards the field tags so they are ignored outside
	 * a Payment.
	 */
	private boolean checkNullObj() {
		return payment != null ? true : false;
	}

}
