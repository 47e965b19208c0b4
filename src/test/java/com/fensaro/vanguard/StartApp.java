package com.fensaro.vanguard;

import android.app.Activity;
import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.io.PrintStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.time.LocalDate;
import java.time.LocalTime;
import java.util.Arrays;
import java.util.List;

/**
 * The app's start (run by ./start, not by the test suite): launches the app from its launcher
 * against the stand-in server, plays the steps in target/start/steps.txt (one a line), and after each
 * prints the screen on top, its texts, a showing dialog, new toasts and the intents sent outside the
 * app; at the end it writes target/start/screen.png. The folder may be set with -Dstart.dir.
 *
 * Steps: type:ID=TEXT, click:ID_OR_TEXT, row:LIST_ID:N, menu:ID_OR_TITLE, back, date:YYYY-MM-DD,
 * time:HH:MM, pick:SPINNER_ID=N, page:PAGER_ID=N, seek:SEEKBAR_ID=MIN-MAX, allow, deny, relaunch,
 * push:TITLE|MESSAGE|URL, location:LAT,LNG. Each step is a touch: the top screen hears onUserInteraction first.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp {
	/**
	 * How many outside intents have been printed, so each report prints only new ones.
	 */
	private static int externalSeen;

	@Test
	public void run() throws Exception {
		String dir = System.getProperty("start.dir", "target/start");
		List<String> steps = Files.readAllLines(Paths.get(dir, "steps.txt"), StandardCharsets.UTF_8);
		try (PrintStream out = new PrintStream(Files.newOutputStream(Paths.get(dir, "transcript.txt")), true, "UTF-8")) {
			AppHost host = new AppHost().launch();
			report(out, host, "start");
			for (String step : steps) {
				// Blank lines are skipped and get no report.
				if (step.trim().isEmpty()) {
					continue;
				}
				try {
					play(host, step.trim());
				} catch (RuntimeException e) {
					out.println("! " + step + ": " + e);
				}
				report(out, host, step.trim());
			}
			host.screenshot(dir + "/screen.png");
			out.println("screenshot: " + dir + "/screen.png");
		}
	}

	private static void play(AppHost host, String step) {
		String[] parts = step.split(":", 2);
		String arg = parts.length > 1 ? parts[1] : "";
		// Name is the text before the first '=', and value is the text after it. With no '=', name
		// is empty and value is the whole argument; "et=a=b" gives "et" and "a=b".
		String name = arg.substring(0, Math.max(arg.indexOf('='), 0));
		String value = arg.substring(arg.indexOf('=') + 1);
		host.top().onUserInteraction();
		switch (parts[0]) {
			case "type":
				host.type(name, value);
				break;
			case "click":
				host.click(arg);
				break;
			case "row":
				// The row number follows the last ':', so the list id may itself hold a ':'.
				host.row(arg.substring(0, arg.lastIndexOf(':')), Integer.parseInt(arg.substring(arg.lastIndexOf(':') + 1)));
				break;
			case "menu":
				host.menu(arg);
				break;
			case "back":
				host.back();
				break;
			case "date":
				host.date(LocalDate.parse(arg));
				break;
			case "time":
				host.time(LocalTime.parse(arg));
				break;
			case "pick":
				host.pick(name, Integer.parseInt(value));
				break;
			case "page":
				host.page(name, Integer.parseInt(value));
				break;
			case "seek":
				// MIN-MAX is split on '-', so "13-99" gives 13 and 99.
				String[] range = value.split("-");
				host.seek(name, Integer.parseInt(range[0]), Integer.parseInt(range[1]));
				break;
			case "allow":
			case "deny":
				host.answerPermission(parts[0].equals("allow"));
				break;
			case "relaunch":
				host.relaunch();
				break;
			case "location":
				String[] at = arg.split(",");
				host.location(Double.parseDouble(at[0]), Double.parseDouble(at[1]));
				break;
			case "push":
				// The limit of 3 keeps any further '|' inside the URL. Fewer than three parts
				// throws, which is logged as a failed step.
				String[] push = arg.split("\\|", 3);
				host.push(push[0], push[1], push[2]);
				break;
			default:
				throw new IllegalArgumentException("Unknown step " + step);
		}
	}

	private static void report(PrintStream out, AppHost host, String step) {
		Activity top = host.top();
		out.println("== " + step);
		out.println("screen: " + (top == null ? "(none)" : top.getClass().getSimpleName()));
		out.println("texts: " + String.join(" | ", host.texts()));
		String dialog = host.dialogText();
		if (dialog != null) {
			out.println("dialog: " + dialog);
		}
		for (String toast : host.newToasts()) {
			out.println("toast: " + toast);
		}
		for (; externalSeen < host.external.size(); externalSeen++) {
			out.println("sent: " + describe(host.external.get(externalSeen)));
		}
	}

	/** An intent's action, data, type, mail recipients and text, and the intent that a chooser wraps. */
	private static String describe(Intent intent) {
		String[] email = intent.getStringArrayExtra(Intent.EXTRA_EMAIL);
		String text = intent.getStringExtra(Intent.EXTRA_TEXT);
		// A chooser carries its target in EXTRA_INTENT, which is described in turn.
		Intent wrapped = intent.getParcelableExtra(Intent.EXTRA_INTENT);
		return intent.getAction() + (intent.getData() != null ? " " + intent.getData() : "")
				+ (intent.getType() != null ? " " + intent.getType() : "") + (email != null ? " to " + Arrays.toString(email) : "")
				+ (text != null ? " text \"" + text + "\"" : "") + (wrapped != null ? " wrapping " + describe(wrapped) : "");
	}
}
