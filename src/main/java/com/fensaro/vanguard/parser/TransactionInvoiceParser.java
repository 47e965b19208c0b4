/*
 * Builds one TransactionInvoice, with its item, payment and tax lines, from an XML response. The
 * GetArTransactionByIdResult tag creates the invoice, so parse returns null if that tag never
 * appears. Top-level fields and error messages are set straight on the invoice. The Items,
 * Payments and Taxes start tags switch three section flags that route line tags into the current
 * InvoiceItem, InvoicePayment or InvoiceTax. Each line is appended to its list at its end tag, and
 * that list is then set on the invoice. All of this state lives in fields, so it carries over into
 * a second parse call on the same instance.
 */
package com.fensaro.vanguard.parser;

import com.fensaro.vanguard.dataobjects.transfer.InvoiceItem;
import com.fensaro.vanguard.dataobjects.transfer.InvoicePayment;
import com.fensaro.vanguard.dataobjects.transfer.InvoiceTax;
import com.fensaro.vanguard.dataobjects.transfer.TransactionInvoice;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

public class TransactionInvoiceParser {

	private TransactionInvoice mTransactionInvoice;
	private final List<InvoiceItem> mInvoiceItemList = new ArrayList<InvoiceItem>();
	private final List<InvoicePayment> mInvoicePaymentList = new ArrayList<InvoicePayment>();
	private final List<InvoiceTax> mInvoiceTaxList = new ArrayList<InvoiceTax>();
	private InvoiceItem mInvoiceItem;
	private InvoicePayment mInvoicePayment;
	private InvoiceTax mInvoiceTax;
	private boolean isException;
	private boolean isParentException;
	/**
	 * At most one section flag is true at a time: each section start tag sets its own flag and
	 * clears the other two. No end tag clears them, so a section stays active until the next
	 * section starts.
	 */
	private boolean isItem;
	private boolean isPayment;
	private boolean isTaxes;

	public TransactionInvoice parse(String xml) {

		XmlPullParser parser;
		try {
			parser = ParserUtils.newPullParser(xml);

			int eventType = parser.getEventType();

			while (eventType != XmlPullParser.END_DOCUMENT) {
				switch (eventType) {
				case XmlPullParser.START_DOCUMENT:
					break;
				case XmlPullParser.START_TAG:
					String name = parser.getName();

					if (name.equalsIgnoreCase("GetArTransactionByIdResult")) {
						mTransactionInvoice = new TransactionInvoice();
					}

					if (name.equalsIgnoreCase("Exception")) {
						isParentException = true;
					}

					// With both exception flags set, the Message tag is left to the chain below,
					// so its text is read only once.
					if ((isParentException && !isException)
							&& name.equalsIgnoreCase("Message")) {
						mTransactionInvoice.setErrorMessage(parser.nextText());
					}

					// Set when the tag is present, whatever its text, and never cleared.
					if (name.equalsIgnoreCase("IsException")) {
						isException = true;
					}

					if ((isException) && name.equalsIgnoreCase("Message")) {
						mTransactionInvoice.setErrorMessage(parser.nextText());
					} else if (name.equalsIgnoreCase("MemberName")) {
						// MemberName through SaleOrigin are tested without any section flag and
						// ahead of the section branches. So a tag such as InvoiceNumber inside
						// Items, Payments or Taxes still sets the invoice's own field.
						mTransactionInvoice.setMemberName(parser.nextText());
					} else if (name.equalsIgnoreCase("TransactionId")) {
						mTransactionInvoice.setTransactionId(Integer
								.parseInt(parser.nextText()));
					} else if (name.equalsIgnoreCase("InvoiceNumber")) {
						mTransactionInvoice.setInvoiceNumber(parser.nextText());
					} else if (!isTaxes && !isPayment && !isItem
							&& name.equalsIgnoreCase("Description")) {
						// Description is routed by section. Outside all three sections it becomes
						// the operator description; inside one it goes to the item, payment or tax
						// line. For example, Wash under Items sets the item description and Card
						// under Payments sets the payment description.
						mTransactionInvoice.setOperatorDescription(parser
								.nextText());
					} else if (name.equalsIgnoreCase("Amount")) {
						mTransactionInvoice.setAmount(parser.nextText());
					} else if (name.equalsIgnoreCase("AmountPaid")) {
						mTransactionInvoice.setAmountPaid(parser.nextText());
					} else if (name.equalsIgnoreCase("AmountBalance")) {
						mTransactionInvoice.setAmountBalance(parser.nextText());
					} else if (name.equalsIgnoreCase("SiteName")) {
						mTransactionInvoice.setSiteName(parser.nextText());
					} else if (name.equalsIgnoreCase("TransactionDate")) {
						mTransactionInvoice.setTransactionDate(parser
								.nextText());
					} else if (name.equalsIgnoreCase("PostDate")) {
						mTransactionInvoice.setPostDate(parser.nextText());
					} else if (name.equalsIgnoreCase("EmployeeName")) {
						mTransactionInvoice.setEmployeeName(parser.nextText());
					} else if (name.equalsIgnoreCase("StationName")) {
						mTransactionInvoice.setStationName(parser.nextText());
					} else if (name.equalsIgnoreCase("SaleOrigin")) {
						mTransactionInvoice.setSaleOrigin(parser.nextText());
					} else if (name.equalsIgnoreCase("Items")) {
						isItem = true;
						isTaxes = false;
						isPayment = false;
					} else if (isItem
							&& name.equalsIgnoreCase("ArTransactionItem")) {
						mInvoiceItem = new InvoiceItem();
					} else if (isItem && name.equalsIgnoreCase("ItemId")) {
						// ItemId, Quantity and TransactionId are parsed as ints. Non-numeric text
						// throws NumberFormatException, which is not caught and so leaves parse.
						mInvoiceItem.setItemID(Integer.parseInt(parser
								.nextText()));
					} else if (isItem && name.equalsIgnoreCase("Description")) {
						mInvoiceItem.setItemDescription(parser.nextText());
					} else if (isItem && name.equalsIgnoreCase("Quantity")) {
						mInvoiceItem.setItemQuantity(Integer.parseInt(parser
								.nextText()));
					} else if (isItem && name.equalsIgnoreCase("Price")) {
						mInvoiceItem.setItemPrice(parser.nextText());
					} else if (isItem && !isTaxes && !isPayment
							&& name.equalsIgnoreCase("NetAmount")) {
						mInvoiceItem.setItemNetAmount(parser.nextText());
					} else if (name.equalsIgnoreCase("Payments")) {
						isPayment = true;
						isItem = false;
						isTaxes = false;
					} else if (isPayment
							&& name.equalsIgnoreCase("ArTransactionPayment")) {
						mInvoicePayment = new InvoicePayment();
					} else if (isPayment && name.equalsIgnoreCase("AmountNet")) {
						mInvoicePayment.setPaymentsAmountNet(parser.nextText());
					} else if (isPayment
							&& name.equalsIgnoreCase("AmountTendered")) {
						mInvoicePayment.setPaymentsAmountTendered(parser
								.nextText());
					} else if (isPayment
							&& name.equalsIgnoreCase("Description")) {
						mInvoicePayment.setPaymentsDescription(parser.nextText());
					} else if (name.equalsIgnoreCase("Taxes")) {
						isPayment = false;
						isItem = false;
						isTaxes = true;
					} else if (isTaxes
							&& name.equalsIgnoreCase("ArTransactionTax")) {
						mInvoiceTax = new InvoiceTax();
					} else if (isTaxes && name.equalsIgnoreCase("NetAmount")) {
						// NetAmount reaches the tax line only under Taxes, because under Items the
						// earlier NetAmount branch takes it for the item line.
						mInvoiceTax.setTaxesNetAmount(parser.nextText());
					} else if (isTaxes && name.equalsIgnoreCase("Description")) {
						mInvoiceTax.setTaxesDescription(parser.nextText());
					}
					break;
				case XmlPullParser.TEXT:
					break;
				case XmlPullParser.END_TAG:
					name = parser.getName();

					if (name.equalsIgnoreCase("ArTransactionItem")) {
						// The current line is appended at its end tag, and the whole list is set
						// on the invoice again. So the invoice holds the list from its first line
						// onward, and a transaction with no items never has setInvoiceItemList
						// called. Payments and taxes follow the same pattern.
						mInvoiceItemList.add(mInvoiceItem);
						if (!mInvoiceItemList.isEmpty()) {
							mTransactionInvoice
									.setInvoiceItemList(mInvoiceItemList);
						}
					} else if (name.equalsIgnoreCase("ArTransactionPayment")) {
						mInvoicePaymentList.add(mInvoicePayment);
						if (!mInvoicePaymentList.isEmpty()) {
							mTransactionInvoice
									.setInvoicePaymentList(mInvoicePaymentList);
						}
					} else if (name.equalsIgnoreCase("ArTransactionTax")) {
						mInvoiceTaxList.add(mInvoiceTax);
						if (!mInvoiceTaxList.isEmpty()) {
							mTransactionInvoice
									.setInvoiceTaxList(mInvoiceTaxList);
						}
					}

					break;
				}
				eventType = parser.next();
			}
		} catch (XmlPullParserException e) {
			// On an XML or read error, the invoice is returned as filled so far, or null if its
			// result tag was never reached.
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		}
		return mTransactionInvoice;
	}
}
