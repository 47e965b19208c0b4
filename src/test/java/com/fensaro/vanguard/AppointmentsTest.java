/*
 * Drives the appointment search and booking screens end to end under Robolectric through AppHost,
 * asserting on the texts, toasts, dialogs and activity each step leaves on top. Three tests start
 * as a logged-in member already on the search screen, through member(), and one starts as a guest
 * who enters the club code and logs in from a tapped slot. The choose() and search() helpers keep
 * the order the search screen needs: category, then service, then duration, then a date, before
 * Search is enabled. The last test also reads the fake server's cart and the intent extras of the
 * payment screen.
 */
package com.fensaro.vanguard;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import com.fensaro.vanguard.ui.BookingListingActivity;
import com.fensaro.vanguard.ui.BookingMemberSelectionActivity;
import com.fensaro.vanguard.ui.BookingProcessActivity;
import com.fensaro.vanguard.ui.BookingSearchActivity;
import com.fensaro.vanguard.ui.GetAllSSByMemTypeIdBookingActivity;
import com.fensaro.vanguard.ui.LoginActivity;
import com.fensaro.vanguard.ui.OrderSummaryActivity;
import com.fensaro.vanguard.ui.ReservationsActivity;
import com.fensaro.vanguard.ui.ScheduleDetailActivity;
import com.fensaro.vanguard.ui.ScheduleWaiverActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;

/** J18 searching appointment availability and J19 booking an appointment. */
@RunWith(RobolectricTestRunner.class)
public class AppointmentsTest {
	/**
	 * Used only to read the string resource that the series sales dialog is expected to show.
	 */
	private final Context context = RuntimeEnvironment.getApplication();

	@Test
	public void searchListsTheFreeTimesOfTheDayAndOtherDaysFromTheCalendar() {
		AppHost host = member();
		// Instructors need a service first: the screen says so.
		host.click("INSTRUCTOR");
		// Tapping the instructor list before a service only raises this toast, and the text is
		// compared verbatim.
		assertTrue(host.newToasts().contains("Please, select serviceBtn"));
		choose(host, "btn_category", 0); // Personal Training
		choose(host, "btn_service", 0); // Personal Training
		// Category and service alone leave Search disabled, and the duration chosen next, with the
		// date set in search(), enables it.
		assertFalse("no search before a duration", host.find("btn_search").isEnabled());
		choose(host, "btn_duration", 1); // 1 Hour
		search(host);
		assertTrue(host.texts().containsAll(Arrays.asList("Personal Training", "60 Minutes", "07:00 AM - 08:00 AM", "Sam Lee")));

		host.day(2);
		// Counting from zero, rows 0 to 2 are the first instructor's three slots, so row 3 is the
		// other instructor's 9 o'clock slot, which the detail check below expects.
		host.row("lv_classes", 3); // Sam Lee is free at 7, 8 and 9, Priya Shah from 9
		host.until(ScheduleDetailActivity.class);
		List<String> detail = host.texts();
		// The date is formatted as the detail screen shows it, in English so the check does not
		// depend on the default locale, and daysFromToday(2) matches the day(2) tap above.
		assertTrue(detail.toString(), detail.containsAll(Arrays.asList("Personal Training", "Priya Shah", "09:00 AM - 10:00 AM",
				new SimpleDateFormat("MM/dd/yyyy", Locale.ENGLISH).format(AppHost.daysFromToday(2).getTime()), "$60.00", "60 Minutes")));
		// The id is spelled as the layout spells it, and 3 is the member's series sales count.
		assertEquals("the member's series sales", "3", host.text("tv_sd_sereissales_info"));
	}

	@Test
	public void guestLogsInFromASlotThenBooksItForAFamilyMember() {
		// Without a login the host starts at the launcher, so the club code has to be entered
		// before the login screen appears.
		AppHost host = new AppHost().launch();
		host.type("input_club_code", "vanguard");
		host.click("btn_submit");
		host.until(LoginActivity.class);
		host.click("Find a Location");
		host.row("gridview_sites", 0);
		host.click("btn_schedule");
		host.until(BookingSearchActivity.class);
		choose(host, "btn_category", 1); // Spa
		choose(host, "btn_service", 0); // Sports Massage
		choose(host, "btn_duration", 1);
		search(host);
		host.row("lv_classes", 0);
		// A guest's tap on a slot opens the login screen, and after logIn() the test expects the
		// detail of that same slot.
		assertEquals(LoginActivity.class, host.top().getClass());
		host.logIn();
		host.until(ScheduleDetailActivity.class);
		assertTrue(host.texts().containsAll(Arrays.asList("Sports Massage", "Priya Shah", "09:00 AM - 10:00 AM")));

		host.click("btn_sd_book");
		host.until(ScheduleWaiverActivity.class);
		assertTrue(host.text("tv_desc").startsWith("Please tell your therapist"));
		host.click("btn_accept");
		host.until(BookingMemberSelectionActivity.class);
		// Row 1 is the family member, not the logged-in member at row 0.
		host.row("lv_members", 1); // Jamie
		host.click("btn_next");
		host.until(OrderSummaryActivity.class);
		assertTrue(host.texts().toString(), host.texts().contains(
				"Please select Confirm or Add to Calendar to complete your booking for Sports Massage"));
		host.click("btn_ordersummary_ok");
		// OK on the summary brings back Home at once, so no until() is needed.
		assertEquals(ReservationsActivity.class, host.top().getClass());
	}

	@Test
	public void seriesSalesOnlyServiceIsBookedWithTheMembersSeriesSales() {
		AppHost host = member();
		choose(host, "btn_category", 0);
		choose(host, "btn_service", 0); // Personal Training: series sales only, the member has 3
		choose(host, "btn_duration", 1);
		search(host);
		host.row("lv_classes", 0);
		host.until(ScheduleDetailActivity.class);
		host.click("btn_sd_book");
		host.until(BookingMemberSelectionActivity.class);
		// No tap: Next books the member, who is selected from the start.
		host.click("btn_next");
		host.until(OrderSummaryActivity.class);
		assertTrue(host.texts().toString(), host.texts().contains(
				"Please select Confirm or Add to Calendar to complete your booking for Personal Training"));
	}

	@Test
	public void withoutSeriesSalesTheMemberBuysThemFirst() {
		AppHost host = member();
		// The first top button opens the location list, and the site chosen there is the one whose
		// category 2 holds the courts.
		host.row("gv_top_buttons", 0);
		host.row("lv_search_details", 1); // Riverside, the courts' site
		host.click("btn_apply");
		choose(host, "btn_category", 2); // Courts
		choose(host, "btn_service", 0); // Tennis Court: series sales only, the member has none
		choose(host, "btn_duration", 1);
		search(host);
		host.row("lv_classes", 0);
		host.until(ScheduleDetailActivity.class);
		assertEquals("0", host.text("tv_sd_sereissales_info"));
		host.click("btn_sd_book");
		host.until(BookingMemberSelectionActivity.class);
		host.row("lv_members", 0);
		host.click("btn_next");
		// With no series sales, Next shows a dialog instead of moving on.
		assertTrue(host.dialogText(), host.dialogText().contains(context.getString(R.string.tv_ss_msg_1)));
		host.click("Purchase");
		host.until(GetAllSSByMemTypeIdBookingActivity.class);
		// The purchase option is found by its whole label, spacing included.
		host.click("10 Court Passes  $180.00");
		host.click("btn_ss_done");
		host.until(BookingProcessActivity.class);
		// The server's cart is static and holds the booked slot's schedule id as a string.
		assertEquals("404", AppHost.server.cart.get(0).get("scheduleid"));
		// The total reaches the payment screen as a string extra, 180.0 for the $180.00 pack.
		assertEquals("180.0", host.top().getIntent().getStringExtra("TotalAmount"));
	}

	/** Logs in as the member (the real path) and opens Bookings from Home. */
	private static AppHost member() {
		AppHost host = new AppHost().loginAsMember();
		host.click("btn_schedule");
		host.until(BookingSearchActivity.class);
		return host;
	}

	/** Opens a choice list of the search screen and applies its row n. */
	private static void choose(AppHost host, String button, int n) {
		// Each call opens one list, taps row n and applies it, so calls must follow the screen's
		// order, because a service list needs a category.
		host.click(button);
		host.row("lv_search_details", n);
		host.click("btn_apply");
	}

	/** Searches tomorrow (the listing leaves out today's free times that have started) and waits for it. */
	private static void search(AppHost host) {
		// Offset 1 from today, the same day that day(1) selects elsewhere.
		host.pickDate("DATE", 1);
		// Fails here, not in until(), when a choice before the date is missing.
		assertTrue(host.find("btn_search").isEnabled());
		host.click("btn_search");
		host.until(BookingListingActivity.class);
	}
}
