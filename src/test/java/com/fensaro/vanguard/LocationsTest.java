/*
 * Robolectric tests that drive the app's location screens through an AppHost helper, which clicks,
 * types and picks rows by view id and reads back texts, dialogs, toasts and external intents. A
 * CSIPreferences over the test application context is shared by all tests, so preference keys such
 * as StickySiteID can be checked after UI steps. The guestAtDowntown helper runs the common guest
 * path: launch at login, find a location, tap row 0. Expected screens are checked by the class of
 * the top activity.
 */
package com.fensaro.vanguard;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.widget.Spinner;

import com.fensaro.vanguard.dataobjects.transfer.SiteList;
import com.fensaro.vanguard.pref.CSIPreferences;
import com.fensaro.vanguard.ui.BookingSearchActivity;
import com.fensaro.vanguard.ui.ClassesActivity;
import com.fensaro.vanguard.ui.DescriptionActivity;
import com.fensaro.vanguard.ui.LocationActivity;
import com.fensaro.vanguard.ui.LoginActivity;
import com.fensaro.vanguard.ui.ProgramsActivity;
import com.fensaro.vanguard.ui.SearchActivity;
import com.fensaro.vanguard.ui.SiteDialogActivity;
import com.fensaro.vanguard.ui.SiteInfoActivity;
import com.fensaro.vanguard.ui.SiteInfoStickyActivity;
import com.fensaro.vanguard.ui.TryUsActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

/**
 * J07 finding a club location, J08 a guest's view of a site, J09 Try Us, J10 site info and the
 * home ("sticky") site.
 */
@RunWith(RobolectricTestRunner.class)
public class LocationsTest {
	/**
	 * Expected tv_site_hours text for the site named Downtown, compared exactly.
	 */
	private static final String DOWNTOWN_HOURS = "Mon-Fri 5:00 AM - 10:00 PM, Sat-Sun 7:00 AM - 8:00 PM";
	private static final String RIVERSIDE_HOURS = "Mon-Fri 6:00 AM - 9:00 PM, Sat-Sun 8:00 AM - 6:00 PM";

	private final Context context = RuntimeEnvironment.getApplication();
	/**
	 * Built over the same application context the app uses, so the test reads the values the
	 * screens wrote.
	 */
	private final CSIPreferences prefs = new CSIPreferences(context);

	/** A guest picks the first site of the list (Downtown) and gets its location screen. */
	private static AppHost guestAtDowntown() {
		AppHost host = new AppHost().launchAtLogin();
		// From the login screen, btn_find_location leads to the site grid; row 0 is Downtown in
		// the test data.
		host.click("btn_find_location");
		host.row("gridview_sites", 0);
		assertEquals(LocationActivity.class, host.top().getClass());
		assertEquals("Downtown", host.text("tv_actionbar_sitename"));
		return host;
	}

	/** The texts of the site grid, one string, with the addresses' line breaks as spaces. */
	private static String grid(AppHost host) {
		// Joins all visible texts with " | " and turns each run of optional whitespace plus a
		// newline into one space. For example "100 Main Street,\nSpringfield" becomes "100 Main
		// Street, Springfield", so an address reads as one cell.
		return String.join(" | ", host.texts()).replaceAll("\\s*\n", " ");
	}

	@Test
	public void guestFindsClubsByRadiusAndByZipCode() {
		// The device is 4.1 miles from Riverside and 5.4 miles from Downtown.
		AppHost host = new AppHost();
		// The device location is set before launch, so it is already in place when the search
		// screen asks for it.
		host.location(39.86, -89.64);
		host.launchAtLogin();
		host.click("btn_find_location");
		assertEquals(SearchActivity.class, host.top().getClass());
		// Once permission is granted, the default 10-mile radius holds both sites, nearest first.
		host.answerPermission(true);
		Spinner miles = (Spinner) host.find("spinner_miles");
		assertEquals("10", miles.getSelectedItem().toString());
		assertTrue(grid(host), grid(host).contains("Riverside | 250 River Road, Springfield, IL 62702 | 4.1 Miles"
				+ " | Downtown | 100 Main Street, Springfield, IL 62701 | 5.4 Miles"));

		// Item 0 of the radius spinner is "5", so Downtown at 5.4 miles drops out and Riverside at
		// 4.1 stays.
		miles.setSelection(0);
		host.settle();
		assertEquals("5", miles.getSelectedItem().toString());
		assertTrue(grid(host), grid(host).contains("Riverside"));
		assertFalse(grid(host), grid(host).contains("Downtown"));

		// A zip code with no sites gives the "No sites found" text instead of a grid.
		host.type("et_zip", "99999");
		host.click("iv_search");
		assertTrue(host.texts().contains("No sites found"));

		// A zip search measures from the zip code rather than the device, so the distances change
		// to 0.1 and 1.2 miles.
		host.type("et_zip", "62701");
		host.click("iv_search");
		assertTrue(grid(host), grid(host).contains("Riverside | 250 River Road, Springfield, IL 62702 | 0.1 Miles"
				+ " | Downtown | 100 Main Street, Springfield, IL 62701 | 1.2 Miles"));

		// A guest's tap fetches the site's online settings, then shows the site.
		host.row("gridview_sites", 1);
		assertEquals(LocationActivity.class, host.top().getClass());
		assertEquals("Downtown", host.text("tv_actionbar_sitename"));
		assertTrue(prefs.getBoolean("AllowGuestProgReg"));
		// Tapping row 1 (Downtown) stores it as the sticky site with id "1".
		assertEquals("1", prefs.getString("StickySiteID"));
	}

	@Test
	public void guestSeesSiteDetailsAndIsBroughtBackToIt() {
		AppHost host = guestAtDowntown();
		assertTrue(host.text("tv_detail_description").startsWith("Our flagship club"));
		host.click("tv_detail_description");
		assertEquals(DescriptionActivity.class, host.top().getClass());
		assertTrue(host.text("tv_description").startsWith("Our flagship club"));
		// Returns from the description screen to the location screen before the next button is
		// clicked.
		host.back();

		host.click("btn_site_info");
		assertEquals(SiteDialogActivity.class, host.top().getClass());
		List<String> texts = host.texts();
		assertTrue(texts.toString(), texts.containsAll(List.of("100 Main Street, Springfield, IL 62701",
				"(555) 010-1000", "downtown@vanguard.example", DOWNTOWN_HOURS)));
		host.click("rl_email");
		// The newest intent the app sent outside itself is the last one in host.external.
		Intent mail = host.external.get(host.external.size() - 1);
		assertEquals(Intent.ACTION_SEND, mail.getAction());
		assertEquals("downtown@vanguard.example", mail.getStringArrayExtra(Intent.EXTRA_EMAIL)[0]);
		host.click("iv_siteinfo_close");
		assertEquals(LocationActivity.class, host.top().getClass());

		host.click("map");
		Intent map = host.external.get(host.external.size() - 1);
		// A geo URI with the site's coordinates, the comma in the query encoded as %2C, and zoom
		// 16.
		assertEquals("geo:39.7817,-89.6501?q=39.7817%2C-89.6501&z=16", map.getDataString());

		host.click("btn_class");
		assertEquals(ClassesActivity.class, host.top().getClass());
		host.back();
		host.click("btn_program");
		assertEquals(ProgramsActivity.class, host.top().getClass());
		host.back();
		host.click("btn_schedule");
		assertEquals(BookingSearchActivity.class, host.top().getClass());
		host.back();
		assertEquals(LocationActivity.class, host.top().getClass());

		// The next start reopens the guest's site.
		AppHost again = new AppHost().launch();
		again.until(LocationActivity.class);
		assertEquals("Downtown", again.text("tv_actionbar_sitename"));
		again.click("imageview_actionbar_login");
		assertEquals(LoginActivity.class, again.top().getClass());
		// The stored guest site reopens at startup without a login, and isLoggedIn stays false.
		assertFalse(prefs.getBoolean("isLoggedIn"));
	}

	@Test
	public void siteInfoOpensWithoutNetworkOrAStoredAddress() {
		AppHost host = guestAtDowntown();
		// Clearing the stored Address and the active network checks that the dialog still opens.
		// It shows the phone number and a fallback text, and hides the address row.
		prefs.addOrUpdateString("Address", null);
		shadowOf((ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
		host.click("btn_site_info");
		assertEquals(SiteDialogActivity.class, host.top().getClass());
		assertTrue(host.texts().containsAll(List.of("(555) 010-1000", "Site details are not available.")));
		assertFalse(host.find("rl_address").isShown());
		host.click("iv_siteinfo_close");
		assertEquals(LocationActivity.class, host.top().getClass());
	}

	@Test
	public void guestsCannotBookClassesAtRiverside() {
		AppHost host = guestAtDowntown();
		host.click("btn_class");
		// Opens the filter menu, picks the first top button and then the Riverside option, applies
		// it and searches. A guest then gets the different-sites message.
		host.menu("menuID");
		host.row("gv_top_buttons", 0);
		host.click("Riverside");
		host.click("btn_apply");
		host.click("btn_search");
		assertTrue(host.dialogText(), host.dialogText().contains(context.getString(R.string.msg_for_different_sites)));
	}

	@Test
	public void tryUsChecksTheFormThenSendsIt() {
		AppHost host = guestAtDowntown();
		host.click("btn_submit");
		assertEquals(TryUsActivity.class, host.top().getClass());

		host.type("et_tryus_firstname", "Sam");
		// With only the first name typed, the required-data message appears first.
		host.click("btn_tryus_next");
		assertTrue(host.dialogText(), host.dialogText().contains(context.getString(R.string.tv_fill_required_data)));
		host.click("OK");
		host.type("et_tryus_lastname", "Lee");
		// An address without a dot in its domain passes the required check but fails the
		// mail-format check.
		host.type("et_tryus_emailid", "sam@example");
		host.type("et_tryus_phoneno", "5550102000");
		host.click("rbtn_female");
		host.click("btn_tryus_next");
		assertTrue(host.dialogText(), host.dialogText().contains(context.getString(R.string.err_msg_for_invalid_mailid)));
		host.click("OK");

		host.type("et_tryus_emailid", "sam@example.com");
		// Drains earlier toasts, so the next call returns only the toasts raised by this submit.
		host.newToasts();
		host.click("btn_tryus_next");
		assertEquals(List.of("Successfully submitted the details"), host.newToasts());
		assertEquals(LocationActivity.class, host.top().getClass());
	}

	@Test
	public void memberSeesASiteAndSwitchesTheHomeSite() {
		AppHost host = new AppHost().loginAsMember();
		host.click("btn_locations");
		assertEquals(SearchActivity.class, host.top().getClass());

		// A member's tap shows the site's info with its hours.
		host.row("gridview_sites", 1);
		assertEquals(SiteInfoActivity.class, host.top().getClass());
		assertEquals("Riverside", String.valueOf(host.top().getActionBar().getTitle()));
		assertEquals(RIVERSIDE_HOURS, host.text("tv_site_hours"));
		host.back();

		// The drawer's site name opens the home site, which the member switches.
		host.click("tv_slider_sitename");
		assertEquals(SiteInfoStickyActivity.class, host.top().getClass());
		assertEquals(RIVERSIDE_HOURS, host.text("tv_site_hours"));
		Spinner sites = (Spinner) host.find("actionbar_spinner");
		// Looks up Downtown's position in the site spinner. The index stays -1 if no item matches,
		// and the last match wins.
		int downtown = -1;
		for (int i = 0; i < sites.getCount(); i++) {
			if ("Downtown".equals(((SiteList) sites.getItemAtPosition(i)).getSiteName())) {
				downtown = i;
			}
		}
		// PRIMARY_BG is set to a different value first, so the later assertion shows the site
		// switch wrote it again.
		prefs.addOrUpdateString("PRIMARY_BG", "#000000");
		// A user interaction is signalled before the selection, in the order a real tap would
		// produce.
		host.top().onUserInteraction();
		sites.setSelection(downtown);
		host.settle();

		assertEquals("1", prefs.getString("StickySiteID"));
		assertEquals("Downtown", prefs.getString("StickySiteName"));
		assertEquals(DOWNTOWN_HOURS, host.text("tv_site_hours"));
		// The drawer shows the new home site's name in upper case.
		assertEquals("DOWNTOWN", host.text("tv_slider_sitename"));
		// Re-branded for the site: the brand configuration's colours are stored again.
		assertEquals("#1A237E", prefs.getString("PRIMARY_BG"));
	}
}
