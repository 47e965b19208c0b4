/*
 * Covers the My Account hub and the screens under it: hub entries set by club preferences, contact
 * editing with its checks and save, switching the billing method, related accounts with photos,
 * and reservations grouped by module. Each test starts from a new AppHost opened on My Account and
 * checks the top activity, visible texts, toasts and dialogs after each tap. Preferences are
 * written through CSIPreferences on the application context before the hub is opened again, so the
 * hub must read them each time it is created. assertDraftMarker checks the billing screen after
 * each switch, and weekday builds the expected meeting days.
 */
package com.fensaro.vanguard;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.widget.ExpandableListView;
import android.widget.ImageView;

import com.fensaro.vanguard.pref.CSIPreferences;
import com.fensaro.vanguard.ui.CampsDetailsActivity;
import com.fensaro.vanguard.ui.EFTActivity;
import com.fensaro.vanguard.ui.EditContactActivity;
import com.fensaro.vanguard.ui.EditContactCreditCardActivity;
import com.fensaro.vanguard.ui.EditContactStatementActivity;
import com.fensaro.vanguard.ui.FinancailActivity;
import com.fensaro.vanguard.ui.MyAccountsActivity;
import com.fensaro.vanguard.ui.MyAccountsReservationDetailActivity;
import com.fensaro.vanguard.ui.ProgramReservationDetailActivity;
import com.fensaro.vanguard.ui.RelatedAccountActivity;
import com.fensaro.vanguard.ui.ReservationsActivity;
import com.fensaro.vanguard.ui.ReservatonsSectionedActivity;
import com.fensaro.vanguard.ui.SearchReservationsListActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;

/** J25 My Account, J26 contact details, J27 billing method, J32 related accounts, J33 reservations by module. */
@RunWith(RobolectricTestRunner.class)
public class MyAccountTest {
	/**
	 * The Robolectric application, used to read string resources and to write club preferences.
	 */
	private final Context context = RuntimeEnvironment.getApplication();

	@Test
	public void myAccountOpensFromHomeWithTheEntriesTheClubAllows() {
		AppHost host = new AppHost().openMyAccount();
		assertTrue(host.texts().containsAll(List.of("Edit Contact Info", "Change Password", "My Reservations", "Series Sales",
				"Account History", "Statements", "Agreements", "Check-In History", "Related Accounts", "Make a Payment")));
		host.back();
		// Back from the hub must return to ReservationsActivity, the screen it was opened from.
		assertEquals(ReservationsActivity.class, host.top().getClass());

		// The club stops showing statements and payments on account: the hub leaves them out.
		CSIPreferences prefs = new CSIPreferences(context);
		// The flags change while the hub is closed, so reopening it with btn_my_accn must leave
		// out both entries and still list Account History.
		prefs.addOrUpdateBoolean("AllowViewStatements", false);
		prefs.addOrUpdateBoolean("AllowPaymentOnAccount", false);
		host.click("btn_my_accn");
		assertEquals(MyAccountsActivity.class, host.top().getClass());
		assertFalse(host.texts().contains("Statements"));
		assertFalse(host.texts().contains("Make a Payment"));
		assertTrue(host.texts().contains("Account History"));
	}

	@Test
	public void contactDetailsAreCheckedThenSaved() {
		AppHost host = new AppHost().openMyAccount();
		host.click("btn_edit_contact");
		assertEquals(EditContactActivity.class, host.top().getClass());
		assertTrue(host.texts().containsAll(List.of("Alex", "Morgan", "alex@example.com", "42 Elm Street", "Springfield", "62701")));

		host.type("et_emailid", "not-an-email");
		host.click("btn_done");
		// The invalid address must give only the error from the string resource.
		assertEquals(List.of(context.getString(R.string.err_msg_for_invalid_mailid)), host.newToasts());

		host.type("et_emailid", "alex.morgan@example.com");
		// With a valid email, the zip 99999 is refused and the screen stays open, while 10001
		// below is accepted and returns to the hub.
		host.type("et_editcontact_post", "99999");
		host.click("btn_done");
		assertEquals(List.of("InValid Zip code, Please enter a valid zip code"), host.newToasts());
		assertEquals(EditContactActivity.class, host.top().getClass());

		host.type("et_editcontact_post", "10001");
		host.click("btn_done");
		assertEquals(List.of("Saved Successfully"), host.newToasts());
		assertEquals(MyAccountsActivity.class, host.top().getClass());

		// Opened again, it shows what was saved.
		host.click("btn_edit_contact");
		// Opening the editor again must show the saved email and zip, not the ones first loaded.
		assertTrue(host.texts().containsAll(List.of("alex.morgan@example.com", "10001")));
	}

	@Test
	public void leavingAfterAnAddressErrorStillOffersToSave() {
		AppHost host = new AppHost().openMyAccount();
		host.click("btn_edit_contact");
		// Typing 51 characters into the first address line must raise the length dialog straight
		// away, before Done is tapped.
		host.type("et_editcontact_add1", "4".repeat(51));
		assertTrue(host.dialogText().contains(context.getString(R.string.msg_invalid_add_length)));
		host.click("OK");
		host.back();
		// Even after the error was dismissed, back must ask to save; the dialog text must end with
		// the save message followed by the Cancel and OK labels, joined by " | ".
		assertTrue(host.dialogText().endsWith(context.getString(R.string.save_msg) + " | Cancel | OK"));
	}

	@Test
	public void billingMethodSwitchesToBankDraftStatementAndCard() {
		AppHost host = new AppHost().openMyAccount();
		host.click("btn_edit_contact");
		host.click("tabs_financial");
		assertEquals(FinancailActivity.class, host.top().getClass());
		// The card method is ticked before any change is made.
		assertDraftMarker(host, "cb_credit_card");

		host.click("rl_eft");
		assertEquals(EFTActivity.class, host.top().getClass());
		host.click("btn_eft_done");
		// Done on an empty bank form is refused with a single toast.
		assertEquals(List.of("Please enter all bank details"), host.newToasts());
		host.type("et_eft_bank_name", "First Bank");
		host.type("et_eft_account_number", "123456789");
		host.type("et_eft_aba", "011000015");
		host.click("ch_eft_isselected");
		// With the bank name, account number, ABA number and selection box filled in, the save
		// returns to FinancailActivity with only the bank draft marked.
		host.click("btn_eft_done");
		assertEquals(List.of("Details Saved Successfully"), host.newToasts());
		assertEquals(FinancailActivity.class, host.top().getClass());
		assertDraftMarker(host, "cb_eft_card");

		host.click("rl_statement");
		assertEquals(EditContactStatementActivity.class, host.top().getClass());
		// The statement screen shows the saved address on two lines, with city, state and zip on
		// the second.
		assertTrue(host.texts().contains("42 Elm Street\nSpringfield, IL 62701"));
		host.click("ch_statement_isselected");
		host.click("btn_statement_done");
		assertEquals(List.of("Details Saved Successfully"), host.newToasts());
		assertDraftMarker(host, "cb_statement_card");

		host.click("rl_credit_card");
		assertEquals(EditContactCreditCardActivity.class, host.top().getClass());
		host.click("iv_editcontcc");
		host.type("et_editcontcc_name", "4111111111111111");
		host.click("ch_editcontcc_isselected");
		host.click("btn_editcontcc_done");
		assertEquals(List.of("Details Saved Successfully"), host.newToasts());
		assertDraftMarker(host, "cb_credit_card");
		// Only the last four digits of the entered number are kept as ****1111, next to the token
		// the server holds.
		assertEquals("****1111", AppHost.server.billing.get("ccnumber"));
		assertEquals("cih-token", AppHost.server.billing.get("cctoken"));
	}

	/** The billing screen, reloaded, ticks only this draft method. */
	private static void assertDraftMarker(AppHost host, String marker) {
		assertEquals(FinancailActivity.class, host.top().getClass());
		for (String id : new String[] { "cb_credit_card", "cb_eft_card", "cb_statement_card" }) {
			// Each of the three markers must be visible only if it is the expected one, and the id
			// is the failure message, so a wrong marker is named.
			assertEquals(id, id.equals(marker), host.find(id).getVisibility() == View.VISIBLE);
		}
	}

	@Test
	public void relatedAccountsShowTheFamilyWithPhotos() {
		AppHost host = new AppHost().openMyAccount();
		host.click("btn_related_accounts");
		assertEquals(RelatedAccountActivity.class, host.top().getClass());
		assertTrue(host.texts().containsAll(List.of("Alex Morgan", "Main", "Jamie Morgan", "Spouse", "Family Membership")));

		ExpandableListView list = (ExpandableListView) host.find("expandablelist_editquestion");
		// Rows of an ExpandableListView exist only after measure and layout, so the list is sized
		// to a 1080-wide, at most 1920-high area before getChildAt is used.
		list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
				View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.AT_MOST));
		list.layout(0, 0, 1080, 1920);
		for (int i = 0; i < 2; i++) {
			ImageView photo = (ImageView) list.getChildAt(i).findViewById(R.id.iv_profile_pic);
			// The first two rows must each show a decoded bitmap as the profile photo.
			assertTrue(photo.getDrawable() instanceof BitmapDrawable);
			assertNotNull(((BitmapDrawable) photo.getDrawable()).getBitmap());
		}

		list.getChildAt(1).findViewById(R.id.iv_relatedaccount_expand).performClick();
		// Expanding the second row shows that member's details, and settle lets the host finish
		// the work the click started before texts are read.
		host.settle();
		assertTrue(host.texts().containsAll(List.of("10002", "jamie@example.com")));
	}

	@Test
	public void reservationsByModuleOpenTheirDetails() {
		AppHost host = new AppHost().openMyAccount();
		host.click("btn_reservations");
		assertEquals(SearchReservationsListActivity.class, host.top().getClass());

		host.click("btn_classes");
		// Each module button opens the sectioned list, and the two backs after each detail return
		// to the module search screen.
		assertEquals(ReservatonsSectionedActivity.class, host.top().getClass());
		assertTrue(host.texts().containsAll(List.of("CLASSES", "Yoga Flow", "Spin")));
		host.click("Yoga Flow");
		assertEquals(MyAccountsReservationDetailActivity.class, host.top().getClass());
		assertTrue(host.texts().containsAll(List.of("CLASS DETAILS", "Yoga Flow", "Maya Chen", "Studio B")));
		host.back();
		host.back();

		host.click("btn_bookinfs");
		host.click("Personal Training");
		assertEquals(MyAccountsReservationDetailActivity.class, host.top().getClass());
		assertTrue(host.texts().containsAll(List.of("BOOKING DETAILS", "Sam Lee", "Training Room")));
		host.back();
		host.back();

		host.click("btn_programs");
		host.click("Masters Swim");
		assertEquals(ProgramReservationDetailActivity.class, host.top().getClass());
		// The stand-in's program meets on the weekdays of 14, 12 and 10 days ago.
		String days = String.join(", ", weekday(-14), weekday(-12), weekday(-10));
		assertTrue(host.texts().containsAll(List.of("Masters Swim", "Lap Pool", days)));
		host.back();
		host.back();

		host.click("btn_camp");
		host.click("Summer Adventure Camp - Week 1");
		assertEquals(CampsDetailsActivity.class, host.top().getClass());
		assertTrue(String.join(" ", host.texts()).contains("Camper: Jamie Morgan"));
		host.back();
		host.back();

		host.click("btn_spa");
		assertTrue(host.texts().containsAll(List.of("SPA", "Sports Massage")));
	}

	/**
	 * Returns the English short weekday name, such as Mon, of the day that lies the given number
	 * of days from today; Calendar.add rolls over month and year ends, and Locale.ENGLISH keeps
	 * the names the same whatever the device's default locale is.
	 */
	private static String weekday(int daysFromToday) {
		Calendar day = Calendar.getInstance();
		day.add(Calendar.DAY_OF_MONTH, daysFromToday);
		return new SimpleDateFormat("EEE", Locale.ENGLISH).format(day.getTime());
	}
}
