package com.fensaro.vanguard;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Context;
import android.widget.DatePicker;

import com.fensaro.vanguard.data.ProgramCalenderItems;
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

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;

/** J18 searching appointment availability and J19 booking an appointment. */
@RunWith(RobolectricTestRunner.class)
public class AppointmentsTest {
	private final Context context = RuntimeEnvironment.getApplication();

	@Before
	public void newProcess() {
		// Robolectric keeps the app's static state from test to test; a process starts without a
		// series-sales purchase under way.
		ProgramCalenderItems.getInstance().setBuySeriesSales(false);
	}

	@Test
	public void searchListsTheFreeTimesOfTheDayAndOtherDaysFromTheCalendar() {
		AppHost host = member();
		// Instructors need a service first: the screen says so.
		host.click("INSTRUCTOR");
		assertTrue(host.newToasts().contains("Please, select serviceBtn"));
		choose(host, "btn_category", 0); // Personal Training
		choose(host, "btn_service", 0); // Personal Training
		assertFalse("no search before a duration", host.find("btn_search").isEnabled());
		choose(host, "btn_duration", 1); // 1 Hour
		search(host);
		assertTrue(host.texts().containsAll(Arrays.asList("Personal Training", "60 Minutes", "07:00 AM - 08:00 AM", "Sam Lee")));

		host.click(String.format(Locale.ENGLISH, "%02d", day(2).get(Calendar.DAY_OF_MONTH)));
		host.row("lv_classes", 1);
		waitFor(host, ScheduleDetailActivity.class);
		List<String> detail = host.texts();
		assertTrue(detail.toString(), detail.containsAll(Arrays.asList("Personal Training", "Priya Shah", "09:00 AM - 10:00 AM",
				new SimpleDateFormat("MM/dd/yyyy", Locale.ENGLISH).format(day(2).getTime()), "$60.00", "60 Minutes")));
		assertEquals("the member's series sales", "3", text(host, "tv_sd_sereissales_info"));
	}

	@Test
	public void guestLogsInFromASlotThenBooksItForAFamilyMember() {
		AppHost host = new AppHost().launch();
		host.type("input_club_code", "vanguard");
		host.click("btn_submit");
		waitFor(host, LoginActivity.class);
		host.click("Find a Location");
		host.row("gridview_sites", 0);
		host.click("btn_schedule");
		waitFor(host, BookingSearchActivity.class);
		choose(host, "btn_category", 1); // Spa
		choose(host, "btn_service", 1); // Sports Massage
		choose(host, "btn_duration", 1);
		search(host);
		host.row("lv_classes", 0);
		assertEquals(LoginActivity.class, host.top().getClass());
		host.type("et_username", "alex");
		host.type("et_password", "Fitness1");
		host.click("btn_login");
		waitFor(host, ScheduleDetailActivity.class);
		assertTrue(host.texts().containsAll(Arrays.asList("Sports Massage", "Priya Shah", "07:00 AM - 08:00 AM")));

		host.click("btn_sd_book");
		waitFor(host, ScheduleWaiverActivity.class);
		assertTrue(text(host, "tv_desc").startsWith("Please tell your therapist"));
		host.click("btn_accept");
		waitFor(host, BookingMemberSelectionActivity.class);
		host.row("lv_members", 1); // Jamie
		host.click("btn_next");
		waitFor(host, OrderSummaryActivity.class);
		assertTrue(host.texts().toString(), host.texts().contains(
				"Please select Confirm or Add to Calendar to complete your booking for Sports Massage"));
		host.click("btn_ordersummary_ok");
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
		waitFor(host, ScheduleDetailActivity.class);
		host.click("btn_sd_book");
		waitFor(host, BookingMemberSelectionActivity.class);
		host.row("lv_members", 0);
		host.click("btn_next");
		waitFor(host, OrderSummaryActivity.class);
		assertTrue(host.texts().toString(), host.texts().contains(
				"Please select Confirm or Add to Calendar to complete your booking for Personal Training"));
	}

	@Test
	public void withoutSeriesSalesTheMemberBuysThemFirst() {
		AppHost host = member();
		choose(host, "btn_category", 2); // Courts
		choose(host, "btn_service", 2); // Tennis Court: series sales only, the member has none
		choose(host, "btn_duration", 1);
		search(host);
		host.row("lv_classes", 0);
		waitFor(host, ScheduleDetailActivity.class);
		assertEquals("0", text(host, "tv_sd_sereissales_info"));
		host.click("btn_sd_book");
		waitFor(host, BookingMemberSelectionActivity.class);
		host.row("lv_members", 0);
		host.click("btn_next");
		assertTrue(host.dialogText(), host.dialogText().contains(context.getString(R.string.tv_ss_msg_1)));
		host.click("Purchase");
		waitFor(host, GetAllSSByMemTypeIdBookingActivity.class);
		host.click("10 Court Passes  $180.00");
		host.click("btn_ss_done");
		waitFor(host, BookingProcessActivity.class);
		assertEquals("404", AppHost.server.cart.get(0).get("scheduleid"));
		assertEquals("180.0", host.top().getIntent().getStringExtra("TotalAmount"));
	}

	/** Logs in as the member (the real path) and opens Bookings from Home. */
	private static AppHost member() {
		AppHost host = new AppHost().launch();
		host.type("input_club_code", "vanguard");
		host.click("btn_submit");
		waitFor(host, LoginActivity.class);
		host.type("et_username", "alex");
		host.type("et_password", "Fitness1");
		host.click("btn_login");
		waitFor(host, ReservationsActivity.class);
		host.click("btn_schedule");
		waitFor(host, BookingSearchActivity.class);
		return host;
	}

	/** Opens a choice list of the search screen and applies its row n. */
	private static void choose(AppHost host, String button, int n) {
		host.click(button);
		host.row("lv_search_details", n);
		host.click("btn_apply");
	}

	/** Searches tomorrow (today's free times may all be past) and waits for the listing. */
	private static void search(AppHost host) {
		host.click("DATE");
		Calendar tomorrow = day(1);
		((DatePicker) host.find("date")).updateDate(tomorrow.get(Calendar.YEAR), tomorrow.get(Calendar.MONTH),
				tomorrow.get(Calendar.DAY_OF_MONTH));
		host.click("btn_apply_date");
		assertTrue(host.find("btn_search").isEnabled());
		host.click("btn_search");
		waitFor(host, BookingListingActivity.class);
	}

	private static Calendar day(int fromToday) {
		Calendar day = Calendar.getInstance();
		day.add(Calendar.DAY_OF_MONTH, fromToday);
		return day;
	}

	private static String text(AppHost host, String id) {
		return ((android.widget.TextView) host.find(id)).getText().toString();
	}

	/** Settles until the screen on top is of this type (the network may be slow on a busy machine). */
	private static void waitFor(AppHost host, Class<? extends Activity> type) {
		for (int i = 0; i < 10 && host.top().getClass() != type; i++) {
			host.settle();
		}
		assertEquals(host.texts().toString(), type, host.top().getClass());
	}
}
