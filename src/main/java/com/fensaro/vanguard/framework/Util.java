package com.fensaro.vanguard.framework;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.util.Log;
import android.widget.Toast;

import com.fensaro.vanguard.ui.SplashScreen;
import com.fensaro.vanguard.ui.adapter.ISearchClassAdapter;
import com.fensaro.vanguard.utils.GenericFileProvider;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Date;

/**
 * Helpers shared by the presenters and screens: request templates, network state, restart,
 * sharing, validation and saving PDFs.
 */
public class Util {

	/** Reads a raw resource (a request template) as UTF-8 text. */
	public static String getXmlResource(int rawResId, Context context) {
		try (InputStream in = context.getResources().openRawResource(rawResId)) {
			ByteArrayOutputStream out = new ByteArrayOutputStream();
			// Reads in 4 KB chunks until read returns -1, which marks the end of the stream.
			byte[] buffer = new byte[4096];
			int read;
			while ((read = in.read(buffer)) != -1) {
				out.write(buffer, 0, read);
			}
			// Decoding happens only after all bytes are collected, so a multi-byte UTF-8 character
			// split across two reads stays whole.
			return out.toString("UTF-8");
		} catch (IOException e) {
			Log.e("CSI", "Unable to read template", e);
			// A read failure gives an empty string rather than null, so callers end up with an
			// empty request text.
			return "";
		}
	}

	/**
	 * Replaces every occurrence of the literal token with the value, which is put in as it is
	 * (no XML escaping; "\$" in the value stands for "$"). A null value leaves the slot empty.
	 */
	public static String sanitizedReplaceWithoutEncode(String source, String token, String value) {
		// String.replace matches literally, with no regex. For example, the value "a\$b" goes in
		// as "a$b".
		return source.replace(token, value == null ? "" : value.replace("\\$", "$"));
	}

	public static boolean checkNetworkStatus(Context context) {
		ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
		// getSystemService may return null. A missing manager counts as offline.
		NetworkInfo info = manager == null ? null : manager.getActiveNetworkInfo();
		// True only when a network is connected now. This does not show that the server can be
		// reached.
		return info != null && info.isConnected();
	}

	/** Starts the app again from its launcher; the caller closes its screen. */
	public static void restartApp(Activity activity) {
		Intent intent = new Intent(activity, SplashScreen.class);
		// CLEAR_TASK works only together with NEW_TASK. It empties the old task, so Back cannot
		// return to screens from before the restart.
		intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
		activity.startActivity(intent);
	}

	public static void onShareClick(Activity activity, String text) {
		Intent share = new Intent(Intent.ACTION_SEND);
		share.setType("text/plain");
		share.putExtra(Intent.EXTRA_TEXT, text);
		activity.startActivity(Intent.createChooser(share, "Share"));
	}

	public static boolean isValidEmail(String email) {
		// A null address counts as invalid instead of throwing.
		return email != null && android.util.Patterns.EMAIL_ADDRESS.matcher(email).matches();
	}

	/** The span from one date to the other as {days, hours, minutes}. */
	public static long[] getTimeDifference(Date from, Date to) {
		// Integer division drops the seconds. For example, 1565 minutes gives {1, 2, 5}. If to is
		// before from, every part is zero or negative: -90 minutes gives {0, -1, -30}.
		long minutes = (to.getTime() - from.getTime()) / 60000;
		return new long[] { minutes / (24 * 60), (minutes / 60) % 24, minutes % 60 };
	}

	public static ArrayList<SalutationModel> getSalutations() {
		ArrayList<SalutationModel> salutations = new ArrayList<SalutationModel>();
		// The list keeps this order.
		for (String name : new String[] { "Mr.", "Mrs.", "Ms.", "Miss", "Dr." }) {
			salutations.add(new SalutationModel(name));
		}
		return salutations;
	}

	/** Writes the PDF under the app's files and opens it in a viewer. */
	public static void saveAndOpenPdf(Context context, String path, String fileName, byte[] pdf) {
		File dir = new File(context.getExternalFilesDir(null), path);
		dir.mkdirs();
		// A file with the same name is overwritten.
		File pdfFile = new File(dir, fileName + ".pdf");
		try (FileOutputStream out = new FileOutputStream(pdfFile)) {
			out.write(pdf);
		} catch (IOException e) {
			Toast.makeText(context, "We were unable to save the document.", Toast.LENGTH_SHORT).show();
			// Return here so that no viewer is opened on a file that was not fully written.
			return;
		}
		Uri uri = GenericFileProvider.getUriForFile(context, context.getPackageName() + ".provider", pdfFile);
		Intent intent = new Intent(Intent.ACTION_VIEW);
		intent.setDataAndType(uri, "application/pdf");
		// The read grant lets the viewer open this private file. NO_HISTORY keeps the viewer out
		// of the back stack once it is left.
		intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_ACTIVITY_NO_HISTORY);
		context.startActivity(intent);
	}

	/** A module of the app (Classes, Bookings, Programs, Camp, Spa). */
	public static class Modules {
		private String names;

		public String getNames() {
			return names;
		}
	}

	/** A salutation offered in the contact details. */
	public static class SalutationModel implements ISearchClassAdapter {
		private String names;

		public SalutationModel(String names) {
			this.names = names;
		}

		public String getNames() {
			return names;
		}

		/**
		 * The same text as getNames.
		 */
		@Override
		public String getString() {
			return names;
		}
	}
}
