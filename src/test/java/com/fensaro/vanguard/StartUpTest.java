/*
 * Checks that club selection refuses an empty or unknown code with its own error dialog and moves
 * to login for a known code, and that starting straight at login also leaves the club configured.
 * Both tests end with the same check of the stored preferences: endpoint, primary colour,
 * configured flag and auth ticket.
 */
package com.fensaro.vanguard;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import com.fensaro.vanguard.pref.CSIPreferences;
import com.fensaro.vanguard.ui.ClubSelectionActivity;
import com.fensaro.vanguard.ui.LoginActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** J01 start-up with a known club, and J02 choosing the club by its code. */
@RunWith(RobolectricTestRunner.class)
public class StartUpTest {
	private final Context context = RuntimeEnvironment.getApplication();

	@Test
	public void clubCodeIsCheckedThenTheClubIsConfigured() {
		// A plain launch lands on club selection here, as no club has been chosen yet.
		AppHost host = new AppHost().launch();
		assertEquals(ClubSelectionActivity.class, host.top().getClass());

		// Submitting with the field empty gives the missing-code error; an unknown code gives a
		// different one.
		host.click("btn_submit");
		assertTrue(host.dialogText().contains(context.getString(R.string.err_msg_for_missing_client_code)));
		host.click("OK");
		host.type("input_club_code", "nosuchclub");
		host.click("btn_submit");
		assertTrue(host.dialogText().contains(context.getString(R.string.err_msg_for_invalid_client_code)));
		host.click("OK");

		host.type("input_club_code", "Vanguard");
		host.click("btn_submit");
		// Waits for the login screen instead of checking the top screen at once.
		host.until(LoginActivity.class);
		assertConfigured();
	}

	@Test
	public void knownClubIsConfiguredAtStart() {
		new AppHost().launchAtLogin();
		assertConfigured();
	}

	private void assertConfigured() {
		// Reads back, through a new CSIPreferences on the app context, what the app stored.
		CSIPreferences prefs = new CSIPreferences(context);
		// The endpoint points at the host's local server on port 8765.
		assertEquals("http://127.0.0.1:8765/ApiService.asmx", prefs.getString("endpointurl"));
		assertEquals("#1A237E", prefs.getString("PRIMARY_BG"));
		assertTrue(prefs.getBoolean("appConfigured"));
		// The ticket is checked only for being present, not for its value.
		assertNotNull(prefs.getString("authTicket"));
	}
}
