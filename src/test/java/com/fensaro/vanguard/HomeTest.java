/*
 * Walks the member's Home screen and the screens it leads to under Robolectric, each test logging
 * in afresh through AppHost and checking fixture data: the day's reservations, the barcode, a push
 * message, booking details with cancel and equipment change, a program enrolment, and the drawer's
 * Messages, Feedback and About entries. Two helpers read Home's reservation list and the drawer
 * titles from their adapters, so the checks follow the data rather than the drawn rows. Intents
 * that leave the app are read from host.external, and the payment path is driven on the same
 * screens that booking uses.
 */
package com.fensaro.vanguard;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.ListView;

import com.fensaro.vanguard.dataobjects.transfer.MemberScheduleInfo;
import com.fensaro.vanguard.dataobjects.transfer.SlidingDrawerItem;
import com.fensaro.vanguard.pref.CSIPreferences;
import com.fensaro.vanguard.ui.BarCodeActivity;
import com.fensaro.vanguard.ui.BookingProcessActivity;
import com.fensaro.vanguard.ui.ChangeEquipmentActivity;
import com.fensaro.vanguard.ui.HelpActivity;
import com.fensaro.vanguard.ui.InstructorDetailsActivity;
import com.fensaro.vanguard.ui.LoginActivity;
import com.fensaro.vanguard.ui.MessagesListActivty;
import com.fensaro.vanguard.ui.MyAccountsActivity;
import com.fensaro.vanguard.ui.NotificationActivity;
import com.fensaro.vanguard.ui.OrderSummaryActivity;
import com.fensaro.vanguard.ui.ProgramReservationDetailActivity;
import com.fensaro.vanguard.ui.ProgramsClassesListActivty;
import com.fensaro.vanguard.ui.ReservationDetailActivity;
import com.fensaro.vanguard.ui.ReservationsActivity;
import com.fensaro.vanguard.ui.SearchActivity;
import com.fensaro.vanguard.ui.TryUsActivity;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.MultiFormatReader;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.Result;
import com.google.zxing.common.HybridBinarizer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * J11 Home, J12 barcode, J13 push, J14 a class or appointment booking, J15 a program enrolment,
 * J34 messages, J35 feedback, J36 about, each from the launcher through club code and login.
 */
@RunWith(RobolectricTestRunner.class)
public class HomeTest {
	/**
	 * Used to read the app's preferences and string resources that the screens should match.
	 */
	private final Context context = RuntimeEnvironment.getApplication();

	@Test
	public void homeShowsTheDaysReservationsAndLeadsToTheModules() {
		AppHost host = new AppHost().loginAsMember();
		// Today's reservations in the list's order, one program enrolment first and one class
		// after it.
		assertEquals(Arrays.asList("Masters Swim", "Yoga Flow"), reservations(host));
		assertEquals("Alex Morgan", host.text("tv_site_name_logged_in"));
		// The login is expected to store the member's picture under this key, and the check only
		// looks at the start of the stored string.
		assertTrue(new CSIPreferences(context).getString("value").startsWith("iVBOR"));
		assertNotNull(((BitmapDrawable) ((ImageView) host.find("iv_slidingdrawer_pic")).getDrawable()).getBitmap());
		// These titles are also the lookup the drawer row taps below use through indexOf, so a
		// renamed entry breaks those taps too.
		assertEquals(Arrays.asList("Locations", "Messages", "Feedback", "About the App", "Log out"), drawer(host));

		// day(n) moves Home n days from today, and each day has two fixture reservations.
		host.day(1);
		assertEquals(Arrays.asList("Spin", "Sports Massage"), reservations(host));
		host.day(3);
		assertEquals(Arrays.asList("Personal Training", "Tennis Clinic"), reservations(host));

		host.click("btn_my_accn");
		assertEquals(MyAccountsActivity.class, host.top().getClass());
		// Opening My Account must take Home off the stack, so no entry may still hold a
		// ReservationsActivity.
		for (AppHost.Entry entry : host.stack) {
			assertFalse(entry.controller.get() instanceof ReservationsActivity);
		}
	}

	@Test
	public void barcodeShowsTheMembersScanId() throws Exception {
		AppHost host = new AppHost().loginAsMember();
		host.click("iv_barcode");
		assertEquals(BarCodeActivity.class, host.top().getClass());
		assertEquals("10001SC", host.text("tv_barcode"));
		Bitmap image = ((BitmapDrawable) ((ImageView) host.find("iv_barcode")).getDrawable()).getBitmap();
		// The barcode image's pixels are decoded with ZXing, so the test checks what the image
		// encodes, Code 128 with the member's id, not just the text beside it.
		int[] pixels = new int[image.getWidth() * image.getHeight()];
		image.getPixels(pixels, 0, image.getWidth(), 0, 0, image.getWidth(), image.getHeight());
		Result scanned = new MultiFormatReader().decode(new BinaryBitmap(new HybridBinarizer(
				new RGBLuminanceSource(image.getWidth(), image.getHeight(), pixels))));
		assertEquals(BarcodeFormat.CODE_128, scanned.getBarcodeFormat());
		assertEquals("10001SC", scanned.getText());

		// The close button takes the app back to Home.
		host.click("iv_close");
		assertEquals(ReservationsActivity.class, host.top().getClass());
	}

	@Test
	public void pushIsRegisteredAndAPushOpensItsMessage() {
		AppHost host = new AppHost().loginAsMember();
		CSIPreferences prefs = new CSIPreferences(context);
		// Login is expected to register for push and save a registration id with this prefix.
		assertTrue(prefs.getBoolean("isRegisteredForPushNotifications"));
		assertTrue(prefs.getString("regid").startsWith("gcm-"));

		// Simulates an incoming push with a title, a message and a link, which should open the
		// notification screen on top.
		host.push("Holiday hours", "The club closes at 6 PM on Friday.", "vanguard.example/hours");
		assertEquals(NotificationActivity.class, host.top().getClass());
		assertEquals("Holiday hours", host.text("tv_notification_title"));
		assertEquals("The club closes at 6 PM on Friday.", host.text("tv_notification_msg"));
		host.click("btn_notification_openurl");
		// host.external records intents sent out of the app, and the last one is the browser
		// request from Open URL.
		Intent view = host.external.get(host.external.size() - 1);
		assertEquals(Intent.ACTION_VIEW, view.getAction());
		// The link arrives without a scheme, and the app is expected to add http before opening
		// it.
		assertEquals("http://vanguard.example/hours", view.getDataString());
		host.click("btn_notification_ok");
		assertEquals(ReservationsActivity.class, host.top().getClass());
	}

	@Test
	public void classBookingShowsTheInstructorChangesEquipmentAndCancels() {
		AppHost host = new AppHost().loginAsMember();
		// Row 1 today is the Yoga Flow class, which opens the class reservation detail.
		host.row("lv_classes", 1);
		assertEquals(ReservationDetailActivity.class, host.top().getClass());
		assertTrue(host.texts().containsAll(Arrays.asList("Yoga Flow", "Maya Chen", "06:00 PM - 07:00 PM", "Studio B")));
		host.click("tv_instructor_info");
		assertEquals(InstructorDetailsActivity.class, host.top().getClass());
		// The instructor's bio is checked as the last URL the web view loaded.
		assertEquals("http://127.0.0.1:8765/bio/maya.html",
				shadowOf((WebView) host.find("wv_bio")).getLastLoadedUrl());
		host.click("iv_close");
		host.click("btn_cancel");
		// Confirming the dialog cancels at once, and only the program enrolment is left on today's
		// list.
		host.click("Yes");
		assertTrue(host.newToasts().contains("Cancel Class Successful"));
		assertEquals(ReservationsActivity.class, host.top().getClass());
		assertEquals(Arrays.asList("Masters Swim"), reservations(host));

		host.day(1);
		host.row("lv_classes", 0);
		// Tomorrow's row 0 is the Spin class with its booked bike.
		assertEquals("Bike 7", host.text("tv_eqname_info"));
		host.click("tv_change_equipment");
		assertEquals(ChangeEquipmentActivity.class, host.top().getClass());
		// The bike is tapped by its label text.
		host.click("3");
		host.click("btn_change");
		assertTrue(host.dialogText().contains("Equipment changed successfully"));
		host.click("OK");
		assertEquals(ReservationDetailActivity.class, host.top().getClass());
		// The detail screen shows the new bike as soon as the change is confirmed.
		assertEquals("Bike 3", host.text("tv_eqname_info"));
		host.back();
		assertEquals(ReservationsActivity.class, host.top().getClass());

		// Opened again, the booking has the new bike, which the equipment map marks as the member's.
		host.row("lv_classes", 0);
		assertEquals("Bike 3", host.text("tv_eqname_info"));
		host.click("tv_change_equipment");
		View bike = host.find("3");
		// Climbs from the bike's label to the first ancestor that holds the check mark view, whose
		// visibility marks the member's own bike.
		while (bike.findViewById(R.id.iv_check) == null) {
			bike = (View) bike.getParent();
		}
		assertTrue(bike.findViewById(R.id.iv_check).isShown());
	}

	@Test
	public void aClassThatCanNoLongerBeCancelledHasNoCancel() {
		AppHost host = new AppHost().loginAsMember();
		host.day(2);
		host.row("lv_classes", 1);
		assertEquals(ReservationDetailActivity.class, host.top().getClass());
		assertTrue(host.texts().containsAll(Arrays.asList("HIIT Bootcamp", "12:00 PM - 12:45 PM")));
		// A class past its cancel limit shows no Cancel button on its detail.
		assertFalse(host.find("btn_cancel").isShown());
	}

	@Test
	public void appointmentIsCancelledAtOnceOrAfterItsFeeIsPaid() {
		AppHost host = new AppHost().loginAsMember();
		host.day(3);
		host.row("lv_classes", 0);
		assertTrue(host.texts().containsAll(Arrays.asList("Personal Training", "BOOKING DETAILS")));
		host.click("btn_cancel");
		host.click("Yes");
		assertTrue(host.newToasts().contains("Cancel Booking Successful"));
		assertEquals(ReservationsActivity.class, host.top().getClass());
		assertEquals(Arrays.asList("Tennis Clinic"), reservations(host));

		// A late cancellation of the massage costs a fee, charged to the account before it is cancelled.
		host.day(1);
		// Row 1 tomorrow is the massage, whose late cancel goes to payment instead of cancelling
		// at once.
		host.row("lv_classes", 1);
		host.click("btn_cancel");
		host.click("Yes");
		assertEquals(BookingProcessActivity.class, host.top().getClass());
		assertEquals("$25.00", host.text("tv_sd_total_info"));
		host.click("rl_charge_to_account");
		host.click("btn_cta_pay");
		assertEquals(OrderSummaryActivity.class, host.top().getClass());
		host.click("btn_ordersummary_ok");
		assertEquals(ReservationsActivity.class, host.top().getClass());
		host.day(1);
		// After the fee is paid the massage is gone, and only Spin is left on tomorrow's list.
		assertEquals(Arrays.asList("Spin"), reservations(host));
	}

	@Test
	public void programEnrolmentShowsItsSessionsAndAWaitlistPlaceIsCancelled() {
		AppHost host = new AppHost().loginAsMember();
		host.row("lv_classes", 0);
		assertEquals(ProgramReservationDetailActivity.class, host.top().getClass());
		assertTrue(host.texts().containsAll(Arrays.asList("Masters Swim", "06:00 AM - 07:00 AM", "1 Hour", "Lap Pool")));
		host.click("btn_programs_book");
		assertEquals(ProgramsClassesListActivty.class, host.top().getClass());
		// The program's session list is expected to hold 12 sessions.
		assertEquals(12, ((ListView) host.find("lv_classes")).getAdapter().getCount());
		// Two back steps leave the session list and then the detail.
		host.back();
		host.back();
		assertEquals(ReservationsActivity.class, host.top().getClass());

		host.day(3);
		host.row("lv_classes", 1);
		assertTrue(host.texts().contains("Tennis Clinic"));
		// The waitlisted program place on day 3 is cancelled from its own cancel button.
		host.click("btn_programs_cancel");
		host.click("Yes");
		assertTrue(host.newToasts().contains("Cancel Booking Successful"));
		assertEquals(ReservationsActivity.class, host.top().getClass());
		assertEquals(Arrays.asList("Personal Training"), reservations(host));
	}

	@Test
	public void messagesFromTheLoginAreListed() {
		AppHost host = new AppHost().loginAsMember();
		host.openDrawer();
		ListView list = (ListView) host.find("list_slidermenu");
		// The drawer item's count is a string, the number of messages that came with the login.
		assertEquals("1", ((SlidingDrawerItem) list.getAdapter().getItem(drawer(host).indexOf("Messages"))).getCount());
		host.row("list_slidermenu", drawer(host).indexOf("Messages"));
		assertEquals(MessagesListActivty.class, host.top().getClass());
		assertTrue(host.texts().contains("Downtown's pool is closed for maintenance this weekend."));
	}

	@Test
	public void feedbackIsMailedByAMemberAndAGuestIsOfferedTryUs() {
		AppHost host = new AppHost().loginAsMember();
		host.openDrawer();
		host.row("list_slidermenu", drawer(host).indexOf("Feedback"));
		Intent mail = host.external.get(host.external.size() - 1);
		assertEquals(Intent.ACTION_SEND, mail.getAction());
		// Feedback sends a mail intent addressed to the feedbackurl resource.
		assertArrayEquals(new String[] { context.getString(R.string.feedbackurl) },
				mail.getStringArrayExtra(Intent.EXTRA_EMAIL));

		host.openDrawer();
		// Logging out returns to the login screen, and the guest path starts from Find a Location.
		host.row("list_slidermenu", drawer(host).indexOf("Log out"));
		assertEquals(LoginActivity.class, host.top().getClass());
		host.click("btn_find_location");
		assertEquals(SearchActivity.class, host.top().getClass());
		// The guest's drawer is locked closed; its Feedback row routes as the code says.
		host.row("list_slidermenu", drawer(host).indexOf("Feedback"));
		assertEquals(TryUsActivity.class, host.top().getClass());
	}

	@Test
	public void aboutShowsTheVersionAndTheConfiguredAddresses() {
		AppHost host = new AppHost().loginAsMember();
		host.openDrawer();
		host.row("list_slidermenu", drawer(host).indexOf("About the App"));
		assertEquals(HelpActivity.class, host.top().getClass());
		List<String> texts = host.texts();
		assertTrue(texts.contains("Version Number 1.0"));
		// The endpoint shown must match the one stored in preferences at club code entry.
		assertTrue(texts.contains("Endpoint URL : " + new CSIPreferences(context).getString("CompanyEndpointURL")));
		assertTrue(texts.contains("Whitelabel URL : " + context.getString(R.string.baseurl)));
		host.click("btn_help_close");
		assertEquals(ReservationsActivity.class, host.top().getClass());
	}

	/** The names in Home's list, in its order. */
	private static List<String> reservations(AppHost host) {
		ListView list = (ListView) host.find("lv_classes");
		List<String> names = new ArrayList<String>();
		for (int i = 0; i < list.getAdapter().getCount(); i++) {
			MemberScheduleInfo item = (MemberScheduleInfo) list.getAdapter().getItem(i);
			// Program items carry their name in the program field, and the others in the schedule
			// field.
			names.add("ProgramList".equals(item.getType()) ? item.getProgramName() : item.getScheduleName());
		}
		return names;
	}

	/**
	 * The drawer's titles in adapter order, used to find a row's index by its title.
	 */
	private static List<String> drawer(AppHost host) {
		ListView list = (ListView) host.find("list_slidermenu");
		List<String> titles = new ArrayList<String>();
		for (int i = 0; i < list.getAdapter().getCount(); i++) {
			titles.add(((SlidingDrawerItem) list.getAdapter().getItem(i)).getTitle());
		}
		return titles;
	}
}
