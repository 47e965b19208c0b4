package com.fensaro.vanguard;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.ListAdapter;
import android.widget.ListView;

import com.fensaro.vanguard.dataobjects.transfer.ClassScheduleInfo;
import com.fensaro.vanguard.dataobjects.transfer.MemberScheduleInfo;
import com.fensaro.vanguard.ui.AddParticipantActivity;
import com.fensaro.vanguard.ui.BookingProcessActivity;
import com.fensaro.vanguard.ui.CardOnFileCCGuranteeActivity;
import com.fensaro.vanguard.ui.ClassesActivity;
import com.fensaro.vanguard.ui.ClassesDetailActivity;
import com.fensaro.vanguard.ui.EquipmentActivityNewImpl;
import com.fensaro.vanguard.ui.LoginActivity;
import com.fensaro.vanguard.ui.OrderSummaryActivity;
import com.fensaro.vanguard.ui.ReservationsActivity;
import com.fensaro.vanguard.ui.WaiverActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Function;

/**
 * J16 the class timetable, and J17 booking a class. The tests take tomorrow's classes: the
 * timetable leaves out the classes that have started, so today's list depends on the hour.
 */
@RunWith(RobolectricTestRunner.class)
public class ClassesTest {
	@Test
	public void timetableShowsThePickedDayAndTheSearchNarrowsIt() {
		AppHost host = new AppHost().loginAsMember();
		host.click("btn_class");
		assertEquals(ClassesActivity.class, host.top().getClass());
		host.day(1);
		// Tomorrow's full timetable in list order; later tests pick rows by these positions (1 is
		// HIIT Bootcamp, 2 is Yoga Flow).
		assertEquals(List.of("Spin", "HIIT Bootcamp", "Yoga Flow", "Strength Circuit", "Spin Express"), classes(host));

		host.menu("menuID");
		host.click("CATEGORY");
		host.click("Strength");
		host.click("btn_apply");
		host.click("btn_search");
		// The search stays on while other days are picked.
		host.day(1);
		// Strength Circuit is the only Strength class tomorrow.
		assertEquals(List.of("Strength Circuit"), classes(host));
		host.row("lv_classes", 0);
		// It is full, so the detail offers the wait list instead of a booking.
		assertTrue(host.texts().contains("Available Spots : 0"));
		assertTrue(host.texts().contains("Join Wait List"));
	}

	@Test
	public void resetSearchDropsTheInstructor() {
		AppHost host = new AppHost().loginAsMember();
		host.click("btn_class");
		host.day(1);
		// Taken before any filter, so the list after the reset can be compared with it.
		List<String> all = classes(host);
		host.menu("menuID");
		host.click("INSTRUCTOR");
		host.click("Sam Lee");
		host.click("btn_apply");
		host.click("btn_search");
		host.day(1);
		// Only Sam Lee's classes, still in timetable order.
		assertEquals(List.of("Spin", "Strength Circuit", "Spin Express"), classes(host));

		host.menu("menuID");
		host.click("btn_reset");
		// The reset puts the instructor choice back to all; the next search must return the
		// unfiltered list.
		assertTrue(host.texts().contains("All Instructor"));
		host.click("btn_search");
		host.day(1);
		assertEquals(all, classes(host));
	}

	@Test
	public void memberBooksAFreeClassThenAPaidOne() {
		AppHost host = new AppHost().loginAsMember();
		host.click("btn_class");
		// The day after tomorrow: the member has tomorrow's Spin already.
		host.day(2);
		host.row("lv_classes", 0);
		assertEquals(ClassesDetailActivity.class, host.top().getClass());
		assertTrue(host.texts().contains("Available Spots : 8"));

		// Spin: no waiver, a bike to choose, no fee.
		host.click("btn_book");
		assertEquals(AddParticipantActivity.class, host.top().getClass());
		host.row("lv_members", 0);
		host.click("btn_next");
		assertEquals(EquipmentActivityNewImpl.class, host.top().getClass());
		// The bike is tapped by its label; Home later shows it as "Bike 3".
		host.click("3");
		host.click("btn_next");
		assertEquals(OrderSummaryActivity.class, host.top().getClass());
		assertTrue(host.texts().contains("Please select Confirm or Add to Calendar to complete your booking for Spin"));
		host.click("btn_ordersummary_add_to_calender");
		// Writing to the calendar needs the permission granted here; the second add is detected as
		// a duplicate and adds no second event.
		host.answerPermission(true);
		assertEquals(List.of("Event Successfully added"), host.newToasts());
		host.click("btn_ordersummary_add_to_calender");
		assertEquals(List.of("The event already exists in calendar."), host.newToasts());
		host.click("Confirm");
		assertEquals(ReservationsActivity.class, host.top().getClass());
		// Home shows it on its day, with the bike chosen.
		host.day(2);
		// The row is looked up by name because Home lists this day's other bookings too.
		host.row("lv_classes", home(host).indexOf("Spin"));
		assertEquals("Bike 3", host.text("tv_eqname_info"));
		host.back();

		// HIIT Bootcamp: a waiver first, then $15.00 to pay.
		host.click("btn_class");
		host.day(1);
		host.row("lv_classes", 1);
		host.click("btn_book");
		assertEquals(WaiverActivity.class, host.top().getClass());
		host.click("Accept");
		// No tap: Next books the member the server pre-selects.
		host.click("btn_next");
		assertEquals(BookingProcessActivity.class, host.top().getClass());
		assertTrue(host.texts().contains("$15.00"));
		// The cart's first item is the class's schedule, so paying books that class.
		assertEquals("3002", AppHost.server.cart.get(0).get("scheduleid"));
		// Paid, it is booked on its day.
		host.click("rl_charge_to_account");
		host.click("btn_cta_pay");
		host.until(OrderSummaryActivity.class);
		host.click("btn_ordersummary_ok");
		host.day(1);
		assertTrue(home(host).contains("HIIT Bootcamp"));
	}

	@Test
	public void guestLogsInToBookAndGuaranteesItWithACard() {
		AppHost host = new AppHost().launch();
		host.type("input_club_code", "vanguard");
		host.click("btn_submit");
		host.until(LoginActivity.class);
		host.click("Find a Location");
		host.click("Downtown");
		host.click("Classes");
		host.day(1);
		host.row("lv_classes", 2);
		host.click("btn_book");
		// A guest's Book goes to login, and after login the booking resumes at the participants
		// step.
		assertEquals(LoginActivity.class, host.top().getClass());
		host.logIn();

		// Back in the booking of Yoga Flow, which asks for a card guarantee.
		assertEquals(AddParticipantActivity.class, host.top().getClass());
		host.row("lv_members", 0);
		host.click("btn_next");
		assertEquals(CardOnFileCCGuranteeActivity.class, host.top().getClass());
		host.click("Choose");
		// Picking the masked card completes the guarantee and goes straight to the summary.
		host.click("XXXXXXXXXXXX1111");
		assertEquals(OrderSummaryActivity.class, host.top().getClass());
		assertTrue(host.texts().contains("Please select Confirm or Add to Calendar to complete your booking for Yoga Flow"));
	}

	/** The names of Home's reservations on the day shown. */
	private static List<String> home(AppHost host) {
		return names(host, MemberScheduleInfo::getScheduleName);
	}

	/** The class names in the timetable's list. */
	private static List<String> classes(AppHost host) {
		return names(host, ClassScheduleInfo::getClassName);
	}

	/** The name of each item of the list lv_classes. */
	@SuppressWarnings("unchecked")
	private static <T> List<String> names(AppHost host, Function<T, String> name) {
		ListAdapter adapter = ((ListView) host.find("lv_classes")).getAdapter();
		List<String> names = new ArrayList<String>();
		// Adapter items are read instead of views, so rows scrolled off screen are counted too.
		for (int i = 0; i < adapter.getCount(); i++) {
			names.add(name.apply((T) adapter.getItem(i)));
		}
		return names;
	}
}
