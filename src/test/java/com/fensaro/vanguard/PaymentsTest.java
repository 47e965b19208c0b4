/*
 * Exercises the payment paths: paying a booked class with a newly entered card, paying a late
 * cancellation fee with a saved card, buying series-sale packages with a gift card or by charging
 * the account, and paying the account balance. Each flow reaches BookingProcessActivity or
 * SelectCardActivity, picks a payment method and ends on OrderSummaryActivity. The tests check the
 * amounts shown, the server cart kept in AppHost.server and which screens are left on the stack.
 * host.until waits for screens that open after a request, and choose and rejected wrap tap
 * sequences used more than once.
 */
package com.fensaro.vanguard;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.widget.ListView;

import com.fensaro.vanguard.ui.BookingProcessActivity;
import com.fensaro.vanguard.ui.BuySeriesSalesActivity;
import com.fensaro.vanguard.ui.CardOnFileActivity;
import com.fensaro.vanguard.ui.ChargeToAccount;
import com.fensaro.vanguard.ui.GetAllSSByMemTypeIdBookingActivity;
import com.fensaro.vanguard.ui.GetServiceAllSSByMemTypeIdActivity;
import com.fensaro.vanguard.ui.GiftCardPayment;
import com.fensaro.vanguard.ui.MyAccountsActivity;
import com.fensaro.vanguard.ui.OrderSummaryActivity;
import com.fensaro.vanguard.ui.OtherCardActivity;
import com.fensaro.vanguard.ui.OtherCardCVV2Activity;
import com.fensaro.vanguard.ui.ReservationDetailActivity;
import com.fensaro.vanguard.ui.ReservationsActivity;
import com.fensaro.vanguard.ui.SelectCardActivity;
import com.fensaro.vanguard.ui.SeriesSalesActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Arrays;

/**
 * J22 paying for the cart or a cancellation fee, J23 buying series sales, J24 paying the account
 * balance, each from the launcher through club code and login.
 */
@RunWith(RobolectricTestRunner.class)
public class PaymentsTest {
	/**
	 * The Robolectric application, used to read the error strings the payment screens show.
	 */
	private final Context context = RuntimeEnvironment.getApplication();

	@Test
	public void aPaidClassIsPaidWithAnotherCardOnceTheScreenAcceptsItsDetails() {
		AppHost host = new AppHost().loginAsMember();
		host.click("btn_class");
		// Tomorrow's: the timetable leaves out today's classes that have started (this one at 12:00 PM).
		host.day(1);
		host.click("HIIT Bootcamp");
		host.click("btn_book");
		host.click("Accept");
		host.row("lv_members", 0);
		host.click("btn_next");
		host.until(BookingProcessActivity.class);
		assertEquals("$15.00", host.text("tv_sd_total_info"));
		// Booking the first member adds exactly one cart item priced $15.00.
		assertEquals(1, AppHost.server.cart.size());

		host.click("rl_credit_card");
		assertEquals(SelectCardActivity.class, host.top().getClass());
		host.click("btn_other_card");
		assertEquals(OtherCardActivity.class, host.top().getClass());
		// The cardholder name comes filled in with the member's name.
		assertEquals("Alex Morgan", host.text("et_cih_name"));
		host.click("iv_cih_help");
		assertEquals(OtherCardCVV2Activity.class, host.top().getClass());
		host.back();
		host.type("et_cih_card_number", "4111111111111111");
		host.type("et_cih_ccv2", "123");
		// With a number and CVV2 but no expiry, Pay is refused with the expiry error; the date
		// picker's apply then sets one.
		rejected(host, context.getString(R.string.err_cc_exp_date));
		host.click("iv_cih_expiry");
		host.click("btn_apply_date");
		// An 11-digit number is refused as invalid, and a 13-digit one is refused as neither
		// Master nor Visa.
		host.type("et_cih_card_number", "41111111111");
		rejected(host, context.getString(R.string.tv_invalid_card));
		host.type("et_cih_card_number", "4111111111111");
		rejected(host, "Only Master and Visa Card is Allowed");

		host.type("et_cih_card_number", "4111111111111111");
		host.click("btn_cih_pay");
		host.until(OrderSummaryActivity.class);
		// The receipt shows invoice 100245, the method and the total, and a class booking offers
		// Add to Calendar.
		assertTrue(host.texts().containsAll(Arrays.asList("Your payment was successful.", "100245", "Credit Card",
				"$15.00", "Add to Calendar")));
		// The invoice has been e-mailed: its request's answer closed the progress dialog.
		assertNull(host.dialogText());
		// Paying empties the server cart.
		assertTrue(AppHost.server.cart.isEmpty());

		host.click("btn_ordersummary_ok");
		assertEquals(ReservationsActivity.class, host.top().getClass());
		// After OK no BookingProcessActivity must remain anywhere on the stack, so back cannot
		// return to the paid screen.
		for (AppHost.Entry entry : host.stack) {
			assertFalse(entry.controller.get() instanceof BookingProcessActivity);
		}
	}

	@Test
	public void aLateCancellationFeeIsPaidWithACardOnFile() {
		AppHost host = new AppHost().loginAsMember();
		host.day(1);
		// Tomorrow lists two rows, and the second one is the reservation whose cancellation costs
		// a fee.
		assertEquals(2, ((ListView) host.find("lv_classes")).getAdapter().getCount());
		host.row("lv_classes", 1);
		host.until(ReservationDetailActivity.class);
		assertTrue(host.texts().contains("Sports Massage"));
		host.click("btn_cancel");
		host.click("Yes");
		host.until(BookingProcessActivity.class);
		// Cancelling late leads to payment of a $25.00 fee instead of cancelling outright.
		assertEquals("$25.00", host.text("tv_sd_total_info"));

		host.click("rl_credit_card");
		host.click("btn_card_on_file");
		host.until(CardOnFileActivity.class);
		// Both saved cards are listed masked, with their expiry dates.
		assertTrue(host.texts().containsAll(Arrays.asList("XXXXXXXXXXXX1111", "12/28", "XXXXXXXXXXXX4444", "01/28")));
		host.click("btn_pay");
		// Pay with no card selected is refused with a dialog, which is dismissed before a card is
		// chosen.
		assertTrue(host.dialogText().contains("Please select Card"));
		host.click("OK");
		host.click("XXXXXXXXXXXX4444");
		host.click("btn_pay");
		host.until(OrderSummaryActivity.class);
		assertTrue(host.texts().containsAll(Arrays.asList("Credit Card", "$25.00")));

		host.click("btn_ordersummary_ok");
		assertEquals(ReservationsActivity.class, host.top().getClass());
		host.day(1);
		// Only the class is left that day.
		assertEquals(1, ((ListView) host.find("lv_classes")).getAdapter().getCount());
	}

	@Test
	public void seriesSalesAreListedAndAPackageIsBoughtWithTheClubsGiftCard() {
		AppHost host = new AppHost().openMyAccount();
		host.click("btn_series_sales");
		assertEquals(SeriesSalesActivity.class, host.top().getClass());
		// The member's packages are listed with the sessions left on each.
		assertTrue(host.texts().containsAll(Arrays.asList("5 Personal Training Sessions", "3 Remaining Sessions",
				"10 Class Pass", "7 Remaining Sessions")));

		host.click("btn_buy_seriessales");
		assertEquals(BuySeriesSalesActivity.class, host.top().getClass());
		host.click("btn_next_search");
		choose(host, 0); // the category Personal Training
		choose(host, 0); // the service Personal Training
		host.click("btn_search");
		host.until(GetAllSSByMemTypeIdBookingActivity.class);
		// The search by personal training service lists only its packages, leaving out the class
		// pass.
		assertTrue(host.texts().containsAll(Arrays.asList("5 Personal Training Sessions  $250.00",
				"10 Personal Training Sessions  $450.00")));
		assertFalse(host.texts().contains("10 Class Pass  $120.00"));
		host.click("btn_ss_done");
		// Done with nothing selected is refused with a single toast.
		assertEquals(Arrays.asList("Please select atleast one"), host.newToasts());
		host.click("5 Personal Training Sessions  $250.00");
		host.click("btn_ss_done");
		host.until(BookingProcessActivity.class);
		// The chosen package enters the cart with schedule id 401 and a total of $250.00.
		assertEquals("401", AppHost.server.cart.get(0).get("scheduleid"));
		assertEquals("$250.00", host.text("tv_sd_total_info"));

		host.click("rl_gift_card");
		assertEquals(GiftCardPayment.class, host.top().getClass());
		host.click("btn_gift_pay");
		// Pay with no gift card number is refused with a dialog.
		assertTrue(host.dialogText().contains("Enter Gift Card Number"));
		host.click("OK");
		host.type("et_gift_card", "GC9999");
		host.click("btn_gift_pay");
		assertTrue(host.dialogText(), host.dialogText().contains("The gift card number is not valid."));
		host.click("OK");
		// The refused number GC9999 must leave the cart item in place, so GC1001 can still pay for
		// it.
		assertEquals(1, AppHost.server.cart.size());
		host.type("et_gift_card", "GC1001");
		host.click("btn_gift_pay");
		host.until(OrderSummaryActivity.class);
		assertTrue(host.texts().containsAll(Arrays.asList("Gift Card", "$250.00")));
		// A package purchase has no Add to Calendar on its receipt, and paying empties the cart.
		assertFalse(host.texts().contains("Add to Calendar"));
		assertTrue(AppHost.server.cart.isEmpty());
	}

	@Test
	public void aClassPassIsChargedToTheAccount() {
		AppHost host = new AppHost().openMyAccount();
		host.click("btn_series_sales");
		host.click("btn_buy_seriessales");
		// ll_date opens the module choice, where row 1 switches the search from services to
		// classes and leads to a different results screen.
		host.click("ll_date");
		choose(host, 1); // the module Classes
		host.click("btn_next_search");
		choose(host, 0); // the category Cardio
		choose(host, 0); // the class Spin
		host.click("btn_search");
		host.until(GetServiceAllSSByMemTypeIdActivity.class);
		// A class's packages only: the class pass, not the personal training ones.
		assertFalse(host.texts().contains("5 Personal Training Sessions  $250.00"));
		host.click("10 Class Pass  $120.00");
		host.click("btn_ss_done");
		host.until(BookingProcessActivity.class);
		assertEquals("$120.00", host.text("tv_sd_total_info"));

		host.click("rl_charge_to_account");
		assertEquals(ChargeToAccount.class, host.top().getClass());
		// The charge-to-account screen repeats the cart total of $120.00.
		assertEquals("$120.00", host.text("tv_cta_amount"));
		host.click("btn_cta_pay");
		host.until(OrderSummaryActivity.class);
		assertTrue(host.texts().containsAll(Arrays.asList("Account", "$120.00")));
		assertTrue(AppHost.server.cart.isEmpty());
	}

	@Test
	public void theAccountBalanceIsPaidWithACardOnFile() {
		AppHost host = new AppHost().openMyAccount();
		host.click("btn_make_payment");
		assertEquals(Arrays.asList("Please enter the amount to pay"), host.newToasts());
		// Without an amount the hub stays open and shows only this toast.
		assertEquals(MyAccountsActivity.class, host.top().getClass());

		host.type("et_payment_amount", "25.50");
		host.click("btn_make_payment");
		assertEquals(SelectCardActivity.class, host.top().getClass());
		host.click("btn_card_on_file");
		host.until(CardOnFileActivity.class);
		host.click("XXXXXXXXXXXX1111");
		host.click("btn_pay");
		host.until(OrderSummaryActivity.class);
		assertTrue(host.texts().containsAll(Arrays.asList("Your payment was successful.", "Credit Card", "$25.50")));
		assertFalse(host.texts().contains("Add to Calendar"));

		host.click("btn_ordersummary_ok");
		assertEquals(ReservationsActivity.class, host.top().getClass());
		// The balance is lower by the payment.
		host.click("btn_my_accn");
		host.click("btn_account_history");
		// The history balance drops from the $45.00 shown before any payment to $19.50, since
		// 45.00 minus 25.50 is 19.50.
		assertEquals("$19.50", host.text("tv_mp_total_info"));
	}

	/** Picks row n of the buy screen's choice list and applies it. */
	private static void choose(AppHost host, int n) {
		host.row("lv_search_details", n);
		host.click("btn_apply");
	}

	/** Pay is refused with this message, which the user dismisses. */
	private static void rejected(AppHost host, String message) {
		host.click("btn_cih_pay");
		// The dialog text is the failure message so a mismatch shows what was displayed, and OK
		// dismisses it so the next value can be typed.
		assertTrue(host.dialogText(), host.dialogText().contains(message));
		host.click("OK");
	}
}
