/*
 * Drives the My Account record screens: account history with its transaction, invoice, item, tax
 * and payment detail screens, yearly statements, agreements and check-in history. Each test builds
 * a new AppHost opened on My Account, taps views by id or by visible text, and checks the top
 * activity class, the texts on screen and the toasts after each step. The statement and agreement
 * tests share assertPdfOpened, which compares the latest view intent the host captured with the
 * file the app wrote under its external files directory. Date pickers are driven by day offsets
 * from today, so expected years and months are computed when the test runs.
 */
package com.fensaro.vanguard;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.AdapterView;

import com.fensaro.vanguard.ui.AttendenceSectionedActivity;
import com.fensaro.vanguard.ui.ContractsListActivity;
import com.fensaro.vanguard.ui.ItemDetailActivity;
import com.fensaro.vanguard.ui.PaymentDetailActivity;
import com.fensaro.vanguard.ui.StatementListActivity;
import com.fensaro.vanguard.ui.TaxDetailActivity;
import com.fensaro.vanguard.ui.TransactionDetailActivity;
import com.fensaro.vanguard.ui.TransactionHistoryActivity;
import com.fensaro.vanguard.ui.TransactionInvoiceDetailActivity;
import com.fensaro.vanguard.ui.TransactionListActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.nio.file.Files;
import java.time.LocalDate;
import java.util.Calendar;
import java.util.List;

/** J28 account history, J29 statements, J30 agreements, J31 check-ins. */
@RunWith(RobolectricTestRunner.class)
public class MyAccountRecordsTest {

	@Test
	public void accountHistoryListsTransactionsAndTheirInvoices() {
		AppHost host = new AppHost().openMyAccount();
		host.click("btn_account_history");
		assertEquals(TransactionHistoryActivity.class, host.top().getClass());
		assertEquals("$45.00", host.text("tv_mp_total_info"));
		// Done with no From date is refused, and the expected toast list holds only this message.
		host.click("btn_done");
		assertEquals(List.of("Please Enter From Date"), host.newToasts());

		// A range from 45 days ago to today lists #100243 and others, but #100229 must stay out
		// here because it only appears after the related-accounts switch is turned on at the end.
		host.pickDate("ll_from_date", -45);
		host.pickDate("ll_to_date", 0);
		host.click("btn_done");
		assertEquals(TransactionListActivity.class, host.top().getClass());
		assertTrue(host.texts().containsAll(List.of("#100238", "#100201", "#100243", "$267.50")));
		assertFalse(host.texts().contains("#100229"));

		host.click("#100243");
		assertEquals(TransactionDetailActivity.class, host.top().getClass());
		// The $267.50 total is the $250.00 item plus the $17.50 tax checked below, since 7% of
		// 250.00 is 17.50.
		assertTrue(host.texts().containsAll(List.of("Series sale", "Downtown (1)", "$267.50")));
		host.click("btn_trans_invoice");
		assertEquals(TransactionInvoiceDetailActivity.class, host.top().getClass());
		assertTrue(host.texts().containsAll(List.of("100243", "Mobile App", "Online")));

		// Each invoice line opens its own detail screen, and back returns to the invoice so the
		// next line can be tapped.
		host.click("rl_tran_invoice_item");
		assertEquals(ItemDetailActivity.class, host.top().getClass());
		assertTrue(host.texts().containsAll(List.of("5 Personal Training Sessions", "$250.00")));
		host.back();
		host.click("rl_tran_invoice_tax");
		assertEquals(TaxDetailActivity.class, host.top().getClass());
		assertTrue(host.texts().containsAll(List.of("Sales Tax 7%", "$17.50")));
		host.back();
		host.click("rl_tran_invoice_payment");
		assertEquals(PaymentDetailActivity.class, host.top().getClass());
		assertTrue(host.texts().containsAll(List.of("Visa ending 1111", "$267.50")));

		// With the related accounts, the family member's transactions come too.
		for (int i = 0; i < 4; i++) {
			// The four backs close PaymentDetail, TransactionInvoiceDetail, TransactionDetail and
			// TransactionList, in that order, leaving the history screen where the switch is.
			host.back();
		}
		assertEquals(TransactionHistoryActivity.class, host.top().getClass());
		host.click("relatedaccnswitch");
		host.click("btn_done");
		assertTrue(host.texts().containsAll(List.of("Jamie Morgan", "#100229")));
	}

	/** The PDF viewer the app asked for last: its content URI gives the file the app wrote. */
	private static void assertPdfOpened(AppHost host, String fileName, int viewers) throws IOException {
		// viewers is the number of view intents expected so far, and the one checked is the last
		// of them, so a second opening in the same test passes 2 and reads index 1.
		List<Intent> views = host.external.stream().filter(i -> Intent.ACTION_VIEW.equals(i.getAction())).toList();
		assertEquals(viewers, views.size());
		Intent view = views.get(viewers - 1);
		assertEquals("application/pdf", view.getType());
		// The intent must grant read access to its content URI, or the viewing app could not open
		// the file.
		assertTrue((view.getFlags() & Intent.FLAG_GRANT_READ_URI_PERMISSION) != 0);
		File written = new File(RuntimeEnvironment.getApplication().getExternalFilesDir(null), fileName);
		// The bytes served through the content resolver for the intent's URI must match the file
		// on disk and begin with the %PDF header.
		try (InputStream in = RuntimeEnvironment.getApplication().getContentResolver().openInputStream(view.getData())) {
			byte[] shared = in.readAllBytes();
			assertArrayEquals(Files.readAllBytes(written.toPath()), shared);
			assertEquals("%PDF", new String(shared, 0, 4, "US-ASCII"));
		}
	}

	@Test
	public void statementsOpenAsPdfOnceStorageIsAllowed() throws IOException {
		AppHost host = new AppHost().openMyAccount();
		host.click("btn_statements");
		assertEquals(StatementListActivity.class, host.top().getClass());
		// The year is read at run time so the check holds in any year; the list must offer last
		// year as its own entry.
		int year = Calendar.getInstance().get(Calendar.YEAR);
		assertTrue(host.texts().contains(String.valueOf(year - 1)));

		// The first text on screen is tapped and permission is refused, which must give only this
		// toast and open nothing.
		host.click(host.texts().get(0));
		host.answerPermission(false);
		assertEquals(List.of("No Raed Write Permission"), host.newToasts());

		// With permission granted, the app writes statement.pdf and the first view intent must
		// serve it.
		host.click(host.texts().get(1));
		host.answerPermission(true);
		assertPdfOpened(host, "statement.pdf", 1);

		// An earlier year lists its own statements; one of them opens too.
		host.click(String.valueOf(year - 1));
		List<String> texts = host.texts();
		String earlier = texts.get(texts.indexOf(String.valueOf(year - 1)) + 1);
		assertTrue(earlier, earlier.endsWith("/" + (year - 1)));
		host.click(earlier);
		// Reusing the name statement.pdf, this opening is the second view intent, and the file
		// must now hold the earlier statement.
		assertPdfOpened(host, "statement.pdf", 2);
	}

	@Test
	public void agreementsFromLoginAndAddendaOpenAsPdf() throws IOException {
		AppHost host = new AppHost().openMyAccount();
		host.click("btn_agreements");
		assertEquals(ContractsListActivity.class, host.top().getClass());
		List<String> texts = host.texts();
		// The list must mix agreements with addenda, marked by the Freeze and Rate Change
		// suffixes, and hold exactly three rows.
		assertTrue(texts.stream().anyMatch(t -> t.endsWith("(Freeze)")));
		assertTrue(texts.stream().anyMatch(t -> t.endsWith("(Rate Change)")));
		assertEquals(3, ((AdapterView<?>) host.find("lv_contracts")).getCount());

		host.row("lv_contracts", 0);
		// The first row's PDF is written in a contracts folder under the external files directory.
		assertPdfOpened(host, "contracts/contract.pdf", 1);
	}

	@Test
	public void checkInsOfARangeTheScreenAccepts() {
		AppHost host = new AppHost().openMyAccount();
		host.click("btn_check_in_history");
		assertEquals(AttendenceSectionedActivity.class, host.top().getClass());
		host.click("btn_submit");
		assertEquals(List.of("Please Enter From Date"), host.newToasts());

		host.pickDate("ll_from_date", -10);
		// From 10 days ago with To 20 days ago puts From after To, which is refused.
		host.pickDate("ll_to_date", -20);
		host.click("btn_submit");
		assertEquals(List.of("From Date is greater than To Date"), host.newToasts());

		host.pickDate("ll_from_date", -60);
		host.pickDate("ll_to_date", 0);
		host.click("btn_submit");
		List<String> texts = host.texts();
		assertTrue(texts.contains("History"));
		// A 60-day range must show a History heading and exactly four check-in stamps made of
		// three two-digit date fields, a time and AM or PM.
		assertEquals(4, texts.stream().filter(t -> t.matches("\\d\\d/\\d\\d/\\d\\d \\d\\d:\\d\\d [AP]M")).count());

		// From the 10th ten months back, To can reach no further than six months on.
		Calendar from = AppHost.daysFromToday(0);
		// Calendar months are zero-based, so one is added when building the LocalDate for the
		// picker.
		from.add(Calendar.MONTH, -10);
		from.set(Calendar.DAY_OF_MONTH, 10);
		host.click("ll_from_date");
		host.date(LocalDate.of(from.get(Calendar.YEAR), from.get(Calendar.MONTH) + 1, 10));
		host.click("btn_apply_date");
		// Picking today for To is held back to six months after From; for example, if today were
		// in November, From is January 10 and To must show 07/10 of that year.
		host.pickDate("ll_to_date", 0);
		from.add(Calendar.MONTH, 6);
		assertEquals(String.format("%02d/10/%d", from.get(Calendar.MONTH) + 1, from.get(Calendar.YEAR)), host.text("tv_to_date"));
	}
}
