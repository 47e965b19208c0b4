package com.fensaro.vanguard;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.DatePickerDialog;
import android.content.Context;
import android.widget.EditText;
import android.widget.Spinner;

import com.fensaro.vanguard.pref.CSIPreferences;
import com.fensaro.vanguard.ui.ChangePasswordActivity;
import com.fensaro.vanguard.ui.CreateCredentialsActivity;
import com.fensaro.vanguard.ui.ForgotPasswordActivity;
import com.fensaro.vanguard.ui.ForgotPasswordMultiActivity;
import com.fensaro.vanguard.ui.GetUserNamePasswordActivity;
import com.fensaro.vanguard.ui.LoginActivity;
import com.fensaro.vanguard.ui.MyAccountsActivity;
import com.fensaro.vanguard.ui.ReservationsActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/** J03 log in and out, J04 recover a password or user name, J05 create credentials, J06 change the password. */
@RunWith(RobolectricTestRunner.class)
public class AccountAccessTest {
	private final Context context = RuntimeEnvironment.getApplication();
	/**
	 * Reads the same stored values the app writes at login, so a test can check what the app
	 * persisted without going through its screens.
	 */
	private final CSIPreferences prefs = new CSIPreferences(context);

	/**
	 * A first start goes through the club code. Empty fields and a wrong password each raise a
	 * dialog and keep the login screen. The correct password stores the member's name, site and
	 * scan id. A second AppHost, launched while those preferences remain, goes straight to
	 * Reservations.
	 */
	@Test
	public void memberLogsInIsRememberedAndLogsOut() {
		// The first start: the club is chosen by its code.
		AppHost host = new AppHost().launch();
		host.type("input_club_code", "vanguard");
		host.click("btn_submit");
		host.until(LoginActivity.class);
		host.click("btn_login");
		assertTrue(host.dialogText().contains("Please enter your user name and password."));
		host.click("OK");
		host.type("et_username", "alex");
		host.type("et_password", "wrong");
		host.click("btn_login");
		assertTrue(host.dialogText().contains("The user name or password is incorrect."));
		host.click("OK");
		assertEquals(LoginActivity.class, host.top().getClass());

		host.type("et_password", "Fitness1");
		host.click("btn_login");
		host.until(ReservationsActivity.class);
		assertEquals("Alex Morgan", prefs.getString("Name"));
		assertEquals("1", prefs.getString("Siteid"));
		assertEquals("10001SC", prefs.getString("scanId"));

		AppHost again = new AppHost().launch();
		again.until(ReservationsActivity.class);
		again.openDrawer();
		assertTrue(again.texts().contains("Alex Morgan"));
		// Locations, Messages, Feedback, About the App, Log out
		again.row("list_slidermenu", 4);
		// Log out returns to the login screen and clears the logged-in flag in the preferences.
		assertEquals(LoginActivity.class, again.top().getClass());
		assertFalse(prefs.getBoolean("isMemberLogged"));
	}

	/**
	 * An empty e-mail and an unknown e-mail are each refused. An address shared by a family opens
	 * the multi-match screen, where choice 2 is answered with a birth date.
	 */
	@Test
	public void forgottenPasswordIsSentForTheMemberPickedByBirthDate() {
		AppHost host = new AppHost().launchAtLogin();
		host.click("tv_forgot_password");
		host.click("btn_pwd_submit");
		assertTrue(host.dialogText().contains(context.getString(R.string.msg_empty_email)));
		host.click("OK");
		host.type("et_forgot_email", "nobody@example.com");
		host.click("btn_pwd_submit");
		assertTrue(host.dialogText().contains(context.getString(R.string.msg_no_match)));
		host.click("OK");

		// The family shares an address: the member is told apart by another detail.
		host.type("et_forgot_email", "morgans@example.com");
		host.click("btn_pwd_submit");
		assertEquals(ForgotPasswordMultiActivity.class, host.top().getClass());
		((Spinner) host.find("spinner_pwd_choice")).setSelection(2);
		// The spinner reports the new selection only at layout, so the looper must run before the
		// submit sees choice 2.
		host.settle();
		host.click("btn_pwd_submit_screen");
		assertTrue(host.dialogText().contains(context.getString(R.string.msg_empty_data)));
		host.click("OK");
		host.click("et_pwd_choice");
		((DatePickerDialog) ShadowDialog.getLatestDialog()).updateDate(1986, 3, 12);
		// Confirms the date dialog. DatePicker months count from 0, so month 3 set above is April.
		host.click("OK");
		host.click("btn_pwd_submit_screen");
		assertTrue(host.dialogText().contains(context.getString(R.string.msg_reset_success) + " morgans@example.com"));
		host.click("OK");
		assertEquals(LoginActivity.class, host.top().getClass());
		// Only the login screen is left on the stack, so both lookup screens were finished on
		// success.
		assertEquals(1, host.stack.size());
	}

	@Test
	public void familyMemberWithoutLoginPickedByMemberNumberIsToldToGetOne() {
		AppHost host = new AppHost().launchAtLogin();
		host.click("tv_forgot_password");
		host.type("et_forgot_email", "morgans@example.com");
		host.click("btn_pwd_submit");
		host.type("et_pwd_choice", "10002"); // Member Number, the first choice
		host.click("btn_pwd_submit_screen");
		// Passing the dialog text as the assertion message shows what appeared when the expected
		// text is missing.
		assertTrue(host.dialogText(), host.dialogText().contains(context.getString(R.string.msg_create_email)));
	}

	/**
	 * A single match with a login gets the reset message at once. A single match without one goes
	 * to the member number lookup. There an empty number and an unknown number are refused, and a
	 * number that already has a login leads back to the e-mail screen.
	 */
	@Test
	public void oneMatchGetsItsLoginSentOrLookedUpByMemberNumber() {
		AppHost host = new AppHost().launchAtLogin();
		host.click("tv_forgot_password");
		host.type("et_forgot_email", "alex@example.com");
		host.click("btn_pwd_submit");
		assertTrue(host.dialogText().contains(context.getString(R.string.msg_reset_success)));
		host.click("OK");
		assertEquals(LoginActivity.class, host.top().getClass());

		// A member without a login: this club has the member look it up by member number.
		host.click("tv_forgot_password");
		host.type("et_forgot_email", "jamie@example.com");
		host.click("btn_pwd_submit");
		assertEquals(GetUserNamePasswordActivity.class, host.top().getClass());
		host.click("btn_submit");
		assertTrue(host.dialogText().contains(context.getString(R.string.msg_enter_memnum)));
		host.click("OK");
		host.type("et_mem_num", "99999");
		host.click("btn_submit");
		assertTrue(host.dialogText().contains(context.getString(R.string.msg_mem_not_foumd)));
		host.click("OK");
		// A member number that has a login goes back to the e-mail lookup.
		host.type("et_mem_num", "10001");
		host.click("btn_submit");
		assertEquals(ForgotPasswordActivity.class, host.top().getClass());

		// Another club sends the new login to the member's e-mail at once.
		AppHost.server.retrieveCredential = "EmailMatch";
		// With the club setting switched to EmailMatch, the same e-mail that led to the member
		// number lookup now ends in the reset message.
		host.type("et_forgot_email", "jamie@example.com");
		host.click("btn_pwd_submit");
		assertTrue(host.dialogText().contains(context.getString(R.string.msg_reset_success)));
		host.click("OK");
		assertEquals(LoginActivity.class, host.top().getClass());
	}

	@Test
	public void memberWithoutLoginCreatesOne() {
		AppHost host = new AppHost().launchAtLogin();
		host.click("tv_forgot_password");
		host.type("et_forgot_email", "jamie@example.com");
		host.click("btn_pwd_submit");
		host.type("et_mem_num", "10002");
		host.click("btn_submit");
		assertEquals(CreateCredentialsActivity.class, host.top().getClass());
		// The e-mail from the lookup is carried into the credentials form.
		assertEquals("jamie@example.com", ((EditText) host.find("et_emailid")).getText().toString());
		host.type("et_new_username", "jamie");
		host.type("et_new_password", "Swim2024");
		host.type("et_confirm_password", "Swim2025");
		// A confirm password that differs is refused before the user name is checked. After the
		// fix, the taken name alex is refused. Then jamie succeeds.
		host.click("btn_submit");
		assertTrue(host.dialogText().contains("Password and confirm password should be same"));
		host.click("OK");
		host.type("et_confirm_password", "Swim2024");
		host.type("et_new_username", "alex");
		host.click("btn_submit");
		assertTrue(host.dialogText(), host.dialogText().contains("The user name alex is already taken."));
		host.click("OK");
		host.type("et_new_username", "jamie");
		host.click("btn_submit");
		assertEquals(LoginActivity.class, host.top().getClass());
		// newToasts returns only toasts since its last call, so exactly the success toast is
		// expected here.
		assertEquals("[User name and password created]", host.newToasts().toString());

		// The new login logs the family member in, with their own details.
		host.type("et_username", "jamie");
		host.type("et_password", "Swim2024");
		host.click("btn_login");
		host.until(ReservationsActivity.class);
		// The new login stores the family member's own name and scan id, not the first member's.
		assertEquals("Jamie Morgan", prefs.getString("Name"));
		assertEquals("10002SC", prefs.getString("scanId"));
	}

	@Test
	public void memberChangesPasswordWithinTheClubsRules() {
		AppHost host = new AppHost().loginAsMember();
		host.click("btn_my_accn");
		assertEquals(MyAccountsActivity.class, host.top().getClass());
		host.click("btn_change_password");
		assertEquals(ChangePasswordActivity.class, host.top().getClass());
		// The user name is filled in from the logged-in member.
		assertEquals("alex", ((EditText) host.find("et_username")).getText().toString());
		host.click("iv_info");
		String rules = "Your password must be at least 8 characters long and contain at least one letter and one number.";
		assertTrue(host.texts().contains(rules));
		// back closes the rules dialog first, because AppHost sends back to a showing dialog
		// before the screen.
		host.back();

		host.type("et_old_password", "Fitness1");
		host.type("et_new_password", "fitness");
		host.type("et_confirm_password", "fitness");
		host.click("btn_done");
		assertEquals("[The password does not meet the password rules. " + rules + "]", host.newToasts().toString());
		host.type("et_old_password", "Fitnes1");
		host.type("et_new_password", "Fitness2");
		host.type("et_confirm_password", "Fitness2");
		host.click("btn_done");
		// A wrong current password is refused, even with a new password that meets the rules.
		assertEquals("[The current password is not correct.]", host.newToasts().toString());
		host.type("et_old_password", "Fitness1");
		host.click("btn_done");
		assertEquals("[Password Changed Successfully]", host.newToasts().toString());
		assertEquals(MyAccountsActivity.class, host.top().getClass());

		// Logged out, the old password is refused and the new one logs in.
		host.back();
		// After backing out of My Account, the drawer's row 4 is Log out, as in the first test.
		host.openDrawer();
		host.row("list_slidermenu", 4);
		host.type("et_username", "alex");
		host.type("et_password", "Fitness1");
		host.click("btn_login");
		// The old password no longer works, which proves the change reached the server.
		assertTrue(host.dialogText().contains("The user name or password is incorrect."));
		host.click("OK");
		host.type("et_password", "Fitness2");
		host.click("btn_login");
		host.until(ReservationsActivity.class);
	}

	@After
	public void clubSettingBack() {
		AppHost.server.retrieveCredential = "CreateLogin";
	}
}
