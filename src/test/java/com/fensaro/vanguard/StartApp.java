package com.fensaro.vanguard;

import android.app.Activity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.io.PrintStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.List;

/**
 * The app's start (run by ./start, not by the test suite): launches the app from its launcher
 * against the stand-in server, plays the steps in target/start/steps.txt (one a line), and after each
 * prints the screen on top, its texts, a showing dialog and new toasts; at the end it writes
 * target/start/screen.png. The folder may be set with -Dstart.dir.
 *
 * Steps: type:ID=TEXT, click:ID_OR_TEXT, row:LIST_ID:N, menu:ID_OR_TITLE, back.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp {

	@Test
	public void run() throws Exception {
		String dir = System.getProperty("start.dir", "target/start");
		List<String> steps = Files.readAllLines(Paths.get(dir, "steps.txt"), StandardCharsets.UTF_8);
		try (PrintStream out = new PrintStream(Files.newOutputStream(Paths.get(dir, "transcript.txt")), true, "UTF-8")) {
			AppHost host = new AppHost().launch();
			report(out, host, "start");
			for (String step : steps) {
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
		switch (parts[0]) {
			case "type":
				host.type(arg.substring(0, arg.indexOf('=')), arg.substring(arg.indexOf('=') + 1));
				break;
			case "click":
				host.click(arg);
				break;
			case "row":
				host.row(arg.substring(0, arg.lastIndexOf(':')), Integer.parseInt(arg.substring(arg.lastIndexOf(':') + 1)));
				break;
			case "menu":
				host.menu(arg);
				break;
			case "back":
				host.back();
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
	}
}
