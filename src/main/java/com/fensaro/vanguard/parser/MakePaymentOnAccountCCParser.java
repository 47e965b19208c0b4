/*
 * Builds a PaymentResponse from a Member_ApplyPaymentOnAccountCC XML reply in one pass over
 * pull-parser events. A Value or error Message start tag creates the response. The result start
 * tag creates a Payment, Status, MemberId, Invoice and TransId fill it, and the result's end tag
 * hands the payment to the response through setMemberCartList. Message text is taken as the error
 * when an Exception tag or a true IsException came before it. The fields are not reset when parse
 * starts, so flags set by one call stay set for the next call on the same instance.
 */
package com.fensaro.vanguard.parser;

import com.fensaro.vanguard.dataobjects.transfer.Payment;
import com.fensaro.vanguard.dataobjects.transfer.PaymentResponse;

import java.io.IOException;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

/**
 * Parser class to parse Member_ApplyPaymentOnAccountCC XML response
 */

public class MakePaymentOnAccountCCParser {

    /**
     * Replaced by each Value or error Message start tag; if neither appears, parse returns null.
     */
    private PaymentResponse paymentOnAccontCCResponse;

    private Payment paymentOnAccountCC;

    /**
     * Set once an Exception tag is seen and kept for the rest of this call and any later call.
     */
    private boolean isException;

    private boolean exceptionValue;

    /**
     * parse the xml string and convert them into paymentOnAccontCCResponse
     * object
     * 
     * @param str the XML response
     * @return paymentOnAccontCCResponse
     */
    public PaymentResponse parse(String str) {
        XmlPullParser xmlPullParser = null;
        try {
            xmlPullParser = ParserUtils.newPullParser(str);
            int eventType = -1;

            eventType = xmlPullParser.getEventType();

            while (eventType != XmlPullParser.END_DOCUMENT) {
                if (eventType == XmlPullParser.START_DOCUMENT) {

                } else {
                    switch (eventType) {
                    case XmlPullParser.START_TAG:

                        String name = xmlPullParser.getName();
                        if (name.equalsIgnoreCase("Exception")) {
                            isException = true;
                        }

                        if (isException && name.equalsIgnoreCase("Message")) {
                            paymentOnAccontCCResponse = new PaymentResponse();
                            paymentOnAccontCCResponse
                                    .setErrorMessage(xmlPullParser.nextText());
                        }

                        // Only the text true, in any case, makes this true, and it affects only
                        // Message tags that come after it.
                        if (name.equalsIgnoreCase("IsException")) {
                            exceptionValue = Boolean
                                    .parseBoolean(xmlPullParser.nextText());
                        }

                        // Runs only when the first Message block did not, so this tag's text is
                        // read once.
                        if (exceptionValue && !isException
                                && name.equalsIgnoreCase("Message")) {
                            paymentOnAccontCCResponse = new PaymentResponse();
                            paymentOnAccontCCResponse
                                    .setErrorMessage(xmlPullParser.nextText());
                        }

                        // Value creates an empty response without reading its text, replacing one
                        // that may already hold an error message.
                        if (name
                                .equalsIgnoreCase("Value")) {
                            paymentOnAccontCCResponse = new PaymentResponse();

                        } else if (name
                                .equalsIgnoreCase("Member_ApplyPaymentOnAccountCCResult")) {
                            // The setters below dereference this Payment, so Status, MemberId,
                            // Invoice and TransId depend on the result start tag coming first.
                            paymentOnAccountCC = new Payment();
                        } else if (name
                                .equalsIgnoreCase("Status")) {
                            paymentOnAccountCC.setStatus(Boolean
                                    .parseBoolean(xmlPullParser.nextText()));
                        } else if (name
                                .equalsIgnoreCase("MemberId")) {
                            paymentOnAccountCC.setMemberId(xmlPullParser
                                    .nextText());
                        } else if (name
                                .equalsIgnoreCase("Invoice")) {
                            paymentOnAccountCC.setInvoice(xmlPullParser
                                    .nextText());
                        } else if (name
                                .equalsIgnoreCase("TransId")) {
                            paymentOnAccountCC.setTransId(xmlPullParser
                                    .nextText());
                        }

                        break;

                    case XmlPullParser.END_TAG:
                        String parentName = xmlPullParser.getName();
                        if (parentName
                                .equalsIgnoreCase("Member_ApplyPaymentOnAccountCCResult")) {
                            // The response must have come from an earlier Value or Message tag; a
                            // null response here throws NullPointerException, which is not caught.
                            if (paymentOnAccountCC != null) {
                                paymentOnAccontCCResponse
                                        .setMemberCartList(paymentOnAccountCC);
                            }
                        }

                        break;
                    }
                }
                eventType = xmlPullParser.next();
            }
        } catch (XmlPullParserException e) {
            // On malformed input or a read error, the stack trace is printed and the response
            // built so far, possibly null, is returned.
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }
        return paymentOnAccontCCResponse;
    }

}
