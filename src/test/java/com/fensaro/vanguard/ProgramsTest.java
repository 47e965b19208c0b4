/*
 * Drives the app through an AppHost to check program search and enrolment. It covers narrowing the
 * program list by site, age range and instructor, a member's child booking a program after the
 * waiver and the required questions, and a guest who logs in from Book and joins a full program's
 * waitlist. Each test makes its own host, acts by view id or visible text, and checks the top
 * activity, shown texts, toasts, dialogs and the server's cart.
 */
package com.fensaro.vanguard;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.os.SystemClock;
import android.view.MotionEvent;

import com.fensaro.vanguard.ui.AdditionalInfoActivity;
import com.fensaro.vanguard.ui.BookingProcessActivity;
import com.fensaro.vanguard.ui.LoginActivity;
import com.fensaro.vanguard.ui.MemberSelectionActivity;
import com.fensaro.vanguard.ui.OrderSummaryActivity;
import com.fensaro.vanguard.ui.ProgramDetailActivity;
import com.fensaro.vanguard.ui.ProgramWaiverActivity;
import com.fensaro.vanguard.ui.ProgramsActivity;
import com.fensaro.vanguard.ui.ProgramsClassesListActivty;
import com.fensaro.vanguard.ui.ProgramsListActivity;
import com.fensaro.vanguard.ui.ProgramsSearchActivity;

import org.florescu.android.rangeseekbar.RangeSeekBar;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

/** J20 searching programs and J21 enrolling in one (waiver, participant, questions, cart or waitlist). */
@RunWith(RobolectricTestRunner.class)
public class ProgramsTest {
	/**
	 * Row titles exactly as the program list shows them; each search below is judged by which of
	 * these three appear.
	 */
	private static final String SWIM = "Learn to Swim - Level 1 - SWM101";
	private static final String BASKETBALL = "Youth Basketball - BSK301";
	private static final String TENNIS = "Tennis Clinic - TEN201";
	/**
	 * Used to read string resources, so the waitlist caption is compared with the app's own string
	 * and not a copied text.
	 */
	private final Context context = RuntimeEnvironment.getApplication();

	@Test
	public void searchIsNarrowedBySiteAgeAndInstructor() {
		AppHost host = new AppHost().loginAsMember();
		host.click("btn_program");
		assertEquals(ProgramsActivity.class, host.top().getClass());
		// The search screen opens with the Downtown site already chosen, before any filter is
		// touched.
		assertEquals("Downtown", host.text("tv_location_info"));

		host.click("btn_search");
		assertEquals(ProgramsListActivity.class, host.top().getClass());
		// With no age or instructor filter, the Downtown list holds swimming and basketball but no
		// tennis.
		assertTrue(host.texts().containsAll(List.of(SWIM, BASKETBALL)));
		assertFalse(host.texts().contains(TENNIS));
		host.back();

		// The age bar: the youngest age dragged up to 13 leaves the program for ages 8 to 14.
		host.row("gv_top_buttons", 1);
		// 13.2 / 99 is about 0.133 of the track; on a 0 to 99 range that is 13.2, which the bar
		// shows as 13, as the next assertion checks.
		drag((RangeSeekBar) host.find("seekbar"), 13.2 / 99);
		host.click("btn_apply_age");
		// Only the lower bound moved, so the upper bound stays at 99.
		assertEquals("13 - 99", host.text("tv_age_info"));
		host.click("btn_search");
		assertTrue(host.texts().contains(BASKETBALL));
		// Swimming, whose detail screen gives ages 5 to 12, drops out once the lower bound is 13.
		assertFalse(host.texts().contains(SWIM));

		// Searched again from the list: all ages, with one instructor of the site.
		assertTrue(host.texts().contains("Search"));
		// The list screen's menu item opens the search form, whose fields start from the filters
		// already set.
		host.menu("programID");
		assertEquals(ProgramsSearchActivity.class, host.top().getClass());
		// Setting the lower age back to 0 undoes the 13, so only the instructor narrows this
		// search.
		host.type("et_pds_from", "0");
		host.click("btn_pds_instructor_list");
		assertTrue(host.texts().containsAll(List.of("All", "Dana Brooks", "Sam Lee")));
		assertFalse(host.texts().contains("Jordan Ruiz"));
		host.click("Dana Brooks");
		host.click("btn_apply");
		// The chosen instructor's name becomes the button's caption.
		assertEquals("Dana Brooks", host.text("btn_pds_instructor_list"));
		host.click("btn_pds_done");
		assertEquals(ProgramsListActivity.class, host.top().getClass());
		// Dana Brooks is the swimming instructor, as the detail screen in the next test shows, so
		// only that program is left.
		assertTrue(host.texts().contains(SWIM));
		assertFalse(host.texts().contains(BASKETBALL));

		// The other site.
		host.back();
		// Row 0 of the same grid opens the site picker.
		host.row("gv_top_buttons", 0);
		host.click("Riverside");
		host.click("btn_apply");
		assertEquals("Riverside", host.text("tv_location_info"));
		host.click("btn_search");
		// Only the first row is compared, so Riverside's list must begin with tennis; rows after
		// it are not checked here.
		assertEquals(List.of(TENNIS), host.texts().subList(0, 1));
		assertFalse(host.texts().contains(BASKETBALL));
	}

	@Test
	public void memberEnrolsAfterTheWaiverAndGoesOnToPay() {
		AppHost host = new AppHost().loginAsMember();
		host.click("btn_program");
		host.click("btn_categories");
		host.click("Aquatics");
		host.click("btn_apply");
		host.click("btn_courses");
		host.click("Learn to Swim");
		host.click("btn_apply");
		host.click("btn_search");
		host.click(SWIM);
		assertEquals(ProgramDetailActivity.class, host.top().getClass());
		// 4 of 10 seats are free, so the button reads Book; the third test shows the waitlist
		// caption on a full program.
		assertTrue(host.texts().containsAll(List.of("5 - 12 Years", "4 of 10 Available", "Dana Brooks", "$80.00", "Book")));
		// Tapping the meeting count opens the class list; back returns to this detail screen.
		host.click("tv_pd_noofmeeting_info");
		assertEquals(ProgramsClassesListActivty.class, host.top().getClass());
		host.back();

		// Book leads to the waiver first, and only accepting it opens member selection.
		host.click("btn_programs_book");
		assertEquals(ProgramWaiverActivity.class, host.top().getClass());
		assertTrue(host.text("tv_desc").startsWith("I understand that taking part"));
		host.click("btn_accept");
		assertEquals(MemberSelectionActivity.class, host.top().getClass());
		assertTrue(host.texts().containsAll(List.of("Alex Morgan", "Jamie Morgan")));
		host.click("btn_next");
		// Next with nobody chosen stays on this screen and raises a toast.
		assertEquals(List.of("Please select a member"), host.newToasts());
		// An adult is outside the program's ages: refused; the child goes on.
		host.click("Jamie Morgan");
		host.click("btn_next");
		// The dialog text is also the assertion message, so a failure prints what the dialog
		// actually said.
		assertTrue(host.dialogText(), host.dialogText().contains("Jamie Morgan cannot enrol: this program is for ages 5 to 12."));
		host.click("OK");
		// After OK the member screen stays open, so another member can be picked.
		assertEquals(MemberSelectionActivity.class, host.top().getClass());
		host.click("Riley Morgan");
		host.click("btn_next");

		assertEquals(AdditionalInfoActivity.class, host.top().getClass());
		host.click("btn_program_addinfo_next");
		// Next with the required questions unanswered is refused with a toast.
		assertEquals(List.of("Please select required User-Defined Fields"), host.newToasts());
		// One radio button per required question; all four must be chosen before Next goes on.
		for (String box : new String[] {"rb_program_addinfo_aftercare_no", "rb_program_addinfo_bus_yes",
				"rb_program_addinfo_participant", "rb_program_addinfo_shirt_m"}) {
			host.click(box);
		}
		host.click("btn_program_addinfo_next");
		assertEquals(BookingProcessActivity.class, host.top().getClass());
		assertTrue(host.texts().contains("$80.00"));
		// The booking puts exactly one item in the server's cart, and its scheduleid is that of
		// the swimming program.
		assertEquals(1, AppHost.server.cart.size());
		assertEquals("5c000000-0000-4000-8000-000000005001", AppHost.server.cart.get(0).get("scheduleid"));
	}

	@Test
	public void guestLogsInFromBookAndJoinsTheWaitlist() {
		// The app starts at the login screen with nobody logged in, so the guest picks a site
		// first.
		AppHost host = new AppHost().launchAtLogin();
		host.click("btn_find_location");
		host.click("Downtown");
		host.click("btn_program");
		host.click("btn_search");
		assertTrue(host.texts().contains("$60.00 / $75.00"));
		host.click(BASKETBALL);
		assertTrue(host.texts().contains("0 of 12 Available"));
		// No seats are left, so the book button carries the waitlist caption instead of Book.
		assertEquals(context.getString(R.string.btn_wait_list), host.text("btn_programs_book"));

		host.click("btn_programs_book");
		assertEquals(LoginActivity.class, host.top().getClass());
		// Logging in returns to the booking and goes straight to member selection; no waiver
		// screen comes between.
		host.logIn();
		assertEquals(MemberSelectionActivity.class, host.top().getClass());
		host.click("Riley Morgan");
		host.click("btn_next");
		for (String box : new String[] {"rb_program_addinfo_aftercare_yes", "rb_program_addinfo_bus_no",
				"rb_program_addinfo_participant", "rb_program_addinfo_shirt_s"}) {
			host.click(box);
		}
		host.click("btn_program_addinfo_next");
		// A waitlist entry ends on the order summary, with no calendar button and nothing added to
		// the cart.
		assertEquals(OrderSummaryActivity.class, host.top().getClass());
		assertTrue(host.texts().contains("You have been added to wait list for Youth Basketball on Downtown"));
		assertFalse(host.find("btn_ordersummary_add_to_calender").isShown());
		assertTrue(AppHost.server.cart.isEmpty());
	}

	/** Drags the range bar's lower thumb to this part of the bar (0 to 1). */
	private static void drag(RangeSeekBar bar, double part) {
		// Takes the first 12 dp inside the padding as the thumb's room; at density 2 that is 24
		// px.
		float thumb = 12 * bar.getResources().getDisplayMetrics().density;
		float left = bar.getPaddingLeft() + thumb;
		// x = left + part × track length. For example, with width 500, no padding and density 1,
		// left is 12 and the track runs to 488, so a part of 0.133 gives x ≈ 75.5.
		float x = (float) (left + part * (bar.getWidth() - bar.getPaddingRight() - thumb - left));
		// The press lands at the track's left end, where the lower thumb sits at the minimum age;
		// move and release follow 10 ms apart at the bar's mid-height.
		long now = SystemClock.uptimeMillis();
		float y = bar.getHeight() / 2f;
		bar.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, left, y, 0));
		bar.dispatchTouchEvent(MotionEvent.obtain(now, now + 10, MotionEvent.ACTION_MOVE, x, y, 0));
		bar.dispatchTouchEvent(MotionEvent.obtain(now, now + 20, MotionEvent.ACTION_UP, x, y, 0));
	}
}
