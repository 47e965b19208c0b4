package com.fensaro.vanguard;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.location.Location;
import android.location.LocationManager;
import android.os.Bundle;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v4.view.ViewPager;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.AdapterView;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.TimePicker;

import com.fensaro.vanguard.data.CancelScheduleDataItems;
import com.fensaro.vanguard.data.ClassEmailDataItems;
import com.fensaro.vanguard.data.ProgramCalenderItems;
import com.fensaro.vanguard.data.ReservationModelItems;
import com.fensaro.vanguard.data.SearchClassesModelItems;
import com.fensaro.vanguard.data.SearchProgramsModelItems;
import com.fensaro.vanguard.data.SearchReservationsModelItems;
import com.fensaro.vanguard.data.SearchScheduleModelItems;
import com.fensaro.vanguard.pref.CSIPreferences;
import com.fensaro.vanguard.ui.LoginActivity;
import com.fensaro.vanguard.ui.MyAccountsActivity;
import com.fensaro.vanguard.ui.ReservationsActivity;
import com.microsoft.windowsazure.notifications.NotificationsManager;

import org.florescu.android.rangeseekbar.RangeSeekBar;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.FileOutputStream;
import java.io.IOException;
import java.lang.reflect.Field;
import java.net.BindException;
import java.nio.file.Paths;
import java.time.Duration;
import java.time.LocalDate;
import java.time.LocalTime;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;
import java.util.function.BooleanSupplier;
import java.util.function.Predicate;

import standin.CalendarProvider;
import standin.StandInServer;

/**
 * The app's host under Robolectric, as a device would be: it starts the stand-in server, launches
 * the activities and services that the app starts, keeps the back stack, hands results back, and
 * plays a user's steps (type, click, pick a row, choose a menu item, back, set a date or time, pick a
 * spinner item, turn a page, drag a range bar, answer a permission prompt, start the app again) and
 * brings push messages and position fixes, letting the looper and the network settle after each. The
 * device's calendar is the stand-in CalendarProvider.
 */
public class AppHost {
	/**
	 * Shared by every test in the JVM. startServer starts it once, and each constructor clears its
	 * per-test state.
	 */
	static StandInServer server;

	static {
		// A spinner tells its listener of a new selection at layout, as on a device (Robolectric's
		// default calls the listener inside setSelection, so a listener that sets it loops).
		System.setProperty("robolectric.useRealSpinnerSelection", "true");
	}

	/** One started activity, with what it was started for. */
	static class Entry {
		final ActivityController<? extends Activity> controller;
		/**
		 * -1 when the activity was not started for a result; close() then hands nothing back.
		 */
		final int requestCode;
		final Intent intent;

		Entry(ActivityController<? extends Activity> controller, int requestCode, Intent intent) {
			this.controller = controller;
			this.requestCode = requestCode;
			this.intent = intent;
		}
	}

	/**
	 * The back stack, bottom first; the last entry is top().
	 */
	final List<Entry> stack = new ArrayList<Entry>();
	/** Intents the app sent outside itself (a viewer, mail, dialer, share, the permission prompt). */
	final List<Intent> external = new ArrayList<Intent>();
	/**
	 * The action the platform uses for its permission prompt. open() records it instead of
	 * starting an activity.
	 */
	private static final String PERMISSION_PROMPT = "android.content.pm.action.REQUEST_PERMISSIONS";
	/**
	 * How many of the shown toasts newToasts() has already reported.
	 */
	private int toastsSeen;
	/**
	 * The prompt answered last, so the same request cannot be answered twice.
	 */
	private Intent answered;

	public AppHost() {
		// The server must be running before its state is cleared.
		startServer();
		server.cart.clear();
		server.billing.clear();
		server.cancelled.clear();
		server.logins.clear();
		server.contact = null;
		server.paid = 0;
		server.bookings.clear();
		server.pieces.clear();
		// Registered before any activity starts, so the app's calendar queries reach it.
		Robolectric.setupContentProvider(CalendarProvider.class, "com.android.calendar");
		newProcess();
	}

	/**
	 * A new process: the app's singletons (search choices, a purchase under way) start empty, as
	 * Robolectric would otherwise keep them from an earlier test.
	 */
	private static void newProcess() {
		// Each of these classes must keep its singleton in a static field named instance; renaming
		// it makes this throw.
		for (Class<?> type : new Class<?>[] { CancelScheduleDataItems.class, ClassEmailDataItems.class,
				ProgramCalenderItems.class, ReservationModelItems.class, SearchClassesModelItems.class,
				SearchProgramsModelItems.class, SearchReservationsModelItems.class, SearchScheduleModelItems.class }) {
			try {
				Field instance = type.getDeclaredField("instance");
				instance.setAccessible(true);
				instance.set(null, null);
			} catch (ReflectiveOperationException e) {
				throw new IllegalStateException(e);
			}
		}
	}

	static synchronized void startServer() {
		// synchronized together with the null check, so the server is started only once.
		if (server == null) {
			try {
				server = new StandInServer(Paths.get("stubs/server/data"), StandInServer.PORT).start(StandInServer.PORT);
			} catch (BindException e) {
				throw new IllegalStateException("Port " + StandInServer.PORT + " is taken: stop the server started by hand", e);
			} catch (IOException e) {
				throw new IllegalStateException(e);
			}
		}
	}

	/** Launches the manifest's launcher activity and lets the app settle. */
	public AppHost launch() {
		Intent intent = RuntimeEnvironment.getApplication().getPackageManager()
				.getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
		// -1: the launcher does not start the app for a result.
		open(intent, -1);
		settle();
		return this;
	}

	/** The user leaves the app and starts it again from its launcher: a new process, with what the app stored. */
	public AppHost relaunch() {
		// Every screen is destroyed, top first. Stored preferences survive, and newProcess resets
		// the singletons.
		while (!stack.isEmpty()) {
			destroy(stack.remove(stack.size() - 1));
		}
		newProcess();
		return launch();
	}

	/** The club is known (its code was given once before), so the app starts at the login screen. */
	public AppHost launchAtLogin() {
		CSIPreferences prefs = new CSIPreferences(RuntimeEnvironment.getApplication());
		// With a company id and an API key stored, the club's code is not asked for.
		prefs.addOrUpdateString("ToTangoCompanyID", "1001");
		prefs.addOrUpdateString("ToTangoAPIKEY", "club-api-key");
		launch();
		until(LoginActivity.class);
		return this;
	}

	/** The real path from the launcher: the club's code, then the member's login, to Home. */
	public AppHost loginAsMember() {
		launch();
		type("input_club_code", "vanguard");
		click("btn_submit");
		until(LoginActivity.class);
		logIn();
		until(ReservationsActivity.class);
		return this;
	}

	/** The member logs in (the real path) and opens My Account from Home's menu. */
	public AppHost openMyAccount() {
		loginAsMember();
		menu("menuID");
		until(MyAccountsActivity.class);
		return this;
	}

	public Activity top() {
		// null before the first launch or after every screen has closed; until() and find() need a
		// screen.
		return stack.isEmpty() ? null : stack.get(stack.size() - 1).controller.get();
	}

	/** Runs the main looper and the app's network until nothing more happens (at most 20 s). */
	public void settle() {
		// Wall-clock limits: 20 s in all, and 600 ms without change before returning. A timeout
		// returns quietly, so the caller's assertion reports it.
		long end = System.currentTimeMillis() + 20000;
		long quietSince = System.currentTimeMillis();
		while (System.currentTimeMillis() < end) {
			// Advances the looper's clock by 200 ms per round, so delayed posts run.
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
			boolean changed = host();
			// Any of these restarts the quiet period.
			if (changed || server.busy() || volleyAtWork()) {
				quietSince = System.currentTimeMillis();
			} else if (System.currentTimeMillis() - quietSince > 600) {
				return;
			}
			try {
				Thread.sleep(20);
			} catch (InterruptedException e) {
				return;
			}
		}
	}

	/**
	 * Settles until a screen of this type is on top (a chain of answers may outlast one settle on a
	 * busy machine), and asserts that it is.
	 */
	public void until(Class<? extends Activity> screen) {
		// At most 20 settles, each up to 20 s.
		for (int i = 0; i < 20 && top().getClass() != screen; i++) {
			settle();
		}
		// On failure, the message lists the visible texts of the top screen.
		assertEquals(texts().toString(), screen, top().getClass());
	}

	/**
	 * Whether one of the app's Volley threads or background tasks is at work: a request between the
	 * app and the server (a new queue's start, the cache, the connection, an image download) that the
	 * server does not see yet or any more.
	 */
	private static boolean volleyAtWork() {
		// 16 spare slots, because enumerate drops threads that do not fit and some may start after
		// activeCount().
		Thread[] threads = new Thread[Thread.activeCount() + 16];
		for (int i = Thread.enumerate(threads) - 1; i >= 0; i--) {
			if ((threads[i] instanceof com.android.volley.NetworkDispatcher || threads[i] instanceof com.android.volley.CacheDispatcher
					|| threads[i].getName().startsWith("AsyncTask")) && threads[i].getState() == Thread.State.RUNNABLE) {
				return true;
			}
		}
		return false;
	}

	/** Starts what the app asked to start and closes what it finished; true when anything changed. */
	private boolean host() {
		boolean changed = false;
		ShadowActivity.IntentForResult next;
		// Started activities first, then services, then finishing screens; each queue is drained
		// fully.
		while ((next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivityForResult()) != null) {
			open(next.intent, next.requestCode);
			changed = true;
		}
		Intent service;
		while ((service = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService()) != null) {
			startService(service);
			changed = true;
		}
		// Walked top down, so removing an entry does not shift the ones still to check.
		for (int i = stack.size() - 1; i >= 0; i--) {
			if (stack.get(i).controller.get().isFinishing()) {
				close(i);
				changed = true;
			}
		}
		return changed;
	}

	@SuppressWarnings("unchecked")
	private void open(Intent intent, int requestCode) {
		Class<? extends Activity> type;
		try {
			// No component means another app's intent, which is recorded rather than started.
			if (intent.getComponent() == null) {
				external.add(intent);
				if (PERMISSION_PROMPT.equals(intent.getAction()) && !stack.isEmpty()) {
					// The system's prompt shows over the screen, which pauses until it is answered.
					stack.get(stack.size() - 1).controller.pause();
				}
				return;
			}
			type = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
		} catch (ClassNotFoundException e) {
			// A class outside this app is likewise only recorded.
			external.add(intent);
			return;
		}
		int flags = intent.getFlags();
		// CLEAR_TASK empties the stack. CLEAR_TOP finds the nearest screen of the same type from
		// the top and removes the ones above it.
		if ((flags & Intent.FLAG_ACTIVITY_CLEAR_TASK) != 0) {
			while (!stack.isEmpty()) {
				destroy(stack.remove(stack.size() - 1));
			}
		} else if ((flags & Intent.FLAG_ACTIVITY_CLEAR_TOP) != 0) {
			for (int i = stack.size() - 1; i >= 0; i--) {
				if (stack.get(i).controller.get().getClass() == type) {
					while (stack.size() > i + 1) {
						destroy(stack.remove(stack.size() - 1));
					}
					// With SINGLE_TOP the found screen is kept and gets the intent. Without it,
					// that screen is destroyed and built anew.
					if ((flags & Intent.FLAG_ACTIVITY_SINGLE_TOP) != 0) {
						stack.get(i).controller.newIntent(intent).resume();
						return;
					}
					destroy(stack.remove(i));
					break;
				}
			}
		}
		if (!stack.isEmpty()) {
			Entry below = stack.get(stack.size() - 1);
			// A finishing screen is left as it is; host() closes it on its next pass.
			if (!below.controller.get().isFinishing()) {
				below.controller.pause().stop();
			}
		}
		ActivityController<? extends Activity> controller = Robolectric.buildActivity(type, intent);
		stack.add(new Entry(controller, requestCode, intent));
		// The full start sequence, so code in any of these callbacks runs as on a device.
		controller.create().start().postCreate(null).resume().postResume().visible().windowFocusChanged(true);
	}

	private void close(int index) {
		Entry entry = stack.remove(index);
		Activity finished = entry.controller.get();
		destroy(entry);
		// Only when the closed screen was on top: then its result goes back and the screen below
		// returns.
		if (index == stack.size() && !stack.isEmpty()) {
			Entry top = stack.get(stack.size() - 1);
			// requestCode >= 0 means the screen was started for a result.
			if (entry.requestCode >= 0) {
				ShadowActivity shadow = shadowOf(finished);
				// To the activity or the fragment that asked, as a device hands it back.
				shadowOf(top.controller.get()).receiveResult(entry.intent, shadow.getResultCode(), shadow.getResultIntent());
			}
			if (!top.controller.get().isFinishing()) {
				// restart() is the return from stopped. A screen that is finishing itself is not
				// brought back.
				top.controller.restart().resume().postResume().windowFocusChanged(true);
			}
		}
	}

	private static void destroy(Entry entry) {
		try {
			// pause() or stop() fails on a screen already in that state, so destroy alone is
			// tried.
			entry.controller.pause().stop().destroy();
		} catch (RuntimeException e) {
			// An activity already paused or stopped by the app's own calls.
			try {
				entry.controller.destroy();
			} catch (RuntimeException ignored) {
				// already destroyed
			}
		}
	}

	@SuppressWarnings("unchecked")
	private void startService(Intent intent) {
		try {
			Class<? extends Service> type = (Class<? extends Service>) Class.forName(intent.getComponent().getClassName());
			// flags 0, startId 1. The service is created and started but never destroyed.
			Robolectric.buildService(type, intent).create().startCommand(0, 1);
		} catch (ClassNotFoundException e) {
			throw new IllegalStateException(e);
		}
	}

	// ---- the user's steps ----

	public void type(String idName, String text) {
		EditText field = (EditText) find(idName);
		// Focus comes first, so focus listeners run before the text changes, as when the user taps
		// into the field.
		field.requestFocus();
		field.setText(text);
		settle();
	}

	/** Clicks the view with this id name, or else the view showing this text. */
	public void click(String idOrText) {
		View view = find(idOrText);
		ViewParent parent = view.getParent();
		View clickable = view;
		// Climbs to the nearest clickable ancestor but never into a list, because a row's click
		// belongs to its AdapterView.
		while (!clickable.isClickable() && clickable.getParent() instanceof View
				&& !(clickable.getParent() instanceof AdapterView)) {
			clickable = (View) clickable.getParent();
		}
		if (!clickable.isClickable()) {
			// A row of a list: the list hands the click to its listener.
			while (parent != null && !(parent instanceof AdapterView)) {
				view = (View) parent;
				parent = parent.getParent();
			}
			if (parent != null) {
				AdapterView<?> list = (AdapterView<?>) parent;
				int position = list.getPositionForView(view);
				list.performItemClick(view, position, list.getItemIdAtPosition(position));
				settle();
				return;
			}
		}
		clickable.performClick();
		settle();
	}

	/** Picks row n (from 0) of the list with this id name. */
	public void row(String listId, int n) {
		AdapterView<?> list = (AdapterView<?>) find(listId);
		// A fixed 1080x1920 layout gives the list row views to click. Only rows that fit are
		// created.
		list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
				View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.AT_MOST));
		list.layout(0, 0, 1080, 1920);
		// Row n is the child at n minus the first visible position; a row outside the laid-out
		// ones gives null.
		View row = list.getChildAt(n - list.getFirstVisiblePosition());
		list.performItemClick(row, n, list.getItemIdAtPosition(n));
		settle();
	}

	/** Chooses the options-menu item with this id name or title. */
	public void menu(String idOrTitle) {
		Activity activity = top();
		// getIdentifier returns 0 when no id has this name; then the titles are searched.
		int id = activity.getResources().getIdentifier(idOrTitle, "id", activity.getPackageName());
		MenuItem item = id != 0 ? new RoboMenuItem(id) : null;
		if (item == null) {
			android.view.Menu menu = shadowOf(activity).getOptionsMenu();
			// Titles match without regard to case, and with several matches the last one is
			// chosen.
			for (int i = 0; menu != null && i < menu.size(); i++) {
				if (idOrTitle.equalsIgnoreCase(String.valueOf(menu.getItem(i).getTitle()))) {
					item = menu.getItem(i);
				}
			}
		}
		if (item == null) {
			throw new IllegalArgumentException("No menu item " + idOrTitle + " on " + activity.getClass().getSimpleName());
		}
		activity.onOptionsItemSelected(item);
		settle();
	}

	/** Sets the date picker that is shown (a dialog's, else the screen's) as the user's wheels do. */
	public void date(LocalDate date) {
		// LocalDate months run 1-12 and the picker's 0-11: 2024-03-05 becomes updateDate(2024, 2,
		// 5).
		shown(DatePicker.class).updateDate(date.getYear(), date.getMonthValue() - 1, date.getDayOfMonth());
		settle();
	}

	/** Sets the time picker that is shown (a dialog's, else the screen's) as the user's wheels do. */
	public void time(LocalTime time) {
		TimePicker picker = shown(TimePicker.class);
		// setHour and setMinute need API level 23 or higher.
		picker.setHour(time.getHour());
		picker.setMinute(time.getMinute());
		settle();
	}

	/** Chooses item n (from 0) of the spinner with this id name, as a touch in its list does. */
	public void pick(String spinnerId, int n) {
		((AdapterView<?>) find(spinnerId)).setSelection(n);
		// settle() lets the spinner report the selection at layout, as set in the static block.
		settle();
	}

	/** Turns the pager with this id name to page n (from 0), as a swipe does. */
	public void page(String pagerId, int n) {
		((ViewPager) find(pagerId)).setCurrentItem(n);
		settle();
	}

	/** Drags the range bar's left thumb from the left end to min and its right thumb from the right end to max. */
	public void seek(String barId, int min, int max) {
		RangeSeekBar bar = (RangeSeekBar) find(barId);
		// Drags rather than setting values, so the bar's own touch handling runs. The left thumb
		// moves right from 0 until it reaches min; the right thumb moves left from the width until
		// it is at most max.
		drag(bar, 0, 1, () -> bar.getSelectedMinValue().intValue() >= min);
		drag(bar, bar.getWidth(), -1, () -> bar.getSelectedMaxValue().intValue() <= max);
		settle();
	}

	/** Presses at x, moves by step until there, and lifts. */
	private static void drag(View bar, int x, int step, BooleanSupplier there) {
		// All events carry the same time; only the position changes.
		long now = SystemClock.uptimeMillis();
		float y = bar.getHeight() / 2f;
		bar.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
		// One pixel per move. The drag stops at the bar's edges even if the value was not reached.
		while (!there.getAsBoolean() && x + step >= 0 && x + step <= bar.getWidth()) {
			x += step;
			bar.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_MOVE, x, y, 0));
		}
		bar.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, x, y, 0));
	}

	/**
	 * Answers the pending permission request as the user on the system prompt: the prompt hands its
	 * answer back as a result, which the platform passes to onRequestPermissionsResult, and the screen
	 * under it resumes.
	 */
	public void answerPermission(boolean allow) {
		// The latest prompt the app sent.
		Intent prompt = null;
		for (Intent intent : external) {
			if (PERMISSION_PROMPT.equals(intent.getAction())) {
				prompt = intent;
			}
		}
		// Answering the same prompt again is refused.
		if (prompt == null || prompt == answered) {
			throw new IllegalStateException("No permission request is pending");
		}
		answered = prompt;
		String[] names = prompt.getStringArrayExtra("android.content.pm.extra.REQUEST_PERMISSIONS_NAMES");
		if (allow) {
			// The answer is recorded as well, so later permission checks agree with it.
			shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(names);
		} else {
			shadowOf(RuntimeEnvironment.getApplication()).denyPermissions(names);
		}
		// One result per requested name, all with the same answer.
		int[] results = new int[names.length];
		Arrays.fill(results, allow ? PackageManager.PERMISSION_GRANTED : PackageManager.PERMISSION_DENIED);
		Entry entry = stack.get(stack.size() - 1);
		shadowOf(entry.controller.get()).receiveResult(prompt, Activity.RESULT_OK, new Intent()
				.putExtra("android.content.pm.extra.REQUEST_PERMISSIONS_NAMES", names)
				.putExtra("android.content.pm.extra.REQUEST_PERMISSIONS_RESULTS", results));
		// open() paused the top screen when the prompt opened, so it resumes here.
		entry.controller.resume().postResume();
		settle();
	}

	/** The device has a position fix here: GPS on, with this as its last known location. */
	public void location(double latitude, double longitude) {
		LocationManager manager = (LocationManager) RuntimeEnvironment.getApplication().getSystemService(Context.LOCATION_SERVICE);
		Location here = new Location(LocationManager.GPS_PROVIDER);
		here.setLatitude(latitude);
		here.setLongitude(longitude);
		// Timestamped now, so a reader choosing the newest last known location picks this one.
		here.setTime(System.currentTimeMillis());
		// Enabled, so GPS is among the enabled providers.
		shadowOf(manager).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
		shadowOf(manager).simulateLocation(here);
		settle();
	}

	/** A push message arrives: the notification hub gives it to the handler class that the app named. */
	public void push(String title, String message, String url) {
		Bundle extras = new Bundle();
		extras.putString("PushTitle", title);
		extras.putString("PushMessage", message);
		extras.putString("PushURL", url);
		try {
			// handlerClass is the class the app registered, and it needs a constructor without
			// arguments.
			NotificationsManager.handlerClass.getDeclaredConstructor().newInstance().onReceive(RuntimeEnvironment.getApplication(), extras);
		} catch (ReflectiveOperationException e) {
			throw new IllegalStateException(e);
		}
		settle();
	}

	/** On the login screen: the member's user name and password, then Log in. */
	public void logIn() {
		// The member's login on the server: alex with Fitness1.
		type("et_username", "alex");
		type("et_password", "Fitness1");
		click("btn_login");
	}

	/** Picks the day this many days from today in the calendar strip (it shows days as dd). */
	public void day(int fromToday) {
		// Two digits, so the 5th is clicked as "05". The first shown view with that text is
		// clicked.
		click(String.format(Locale.ENGLISH, "%02d", daysFromToday(fromToday).get(Calendar.DAY_OF_MONTH)));
	}

	/** Opens the date panel with this view, picks the day this many days from today and applies it. */
	public void pickDate(String opener, int fromToday) {
		click(opener);
		// Calendar months are already 0-based, so unlike date() nothing is subtracted.
		Calendar day = daysFromToday(fromToday);
		((DatePicker) find("date")).updateDate(day.get(Calendar.YEAR), day.get(Calendar.MONTH), day.get(Calendar.DAY_OF_MONTH));
		click("btn_apply_date");
	}

	/** Opens the side drawer from the action bar's home button. */
	public void openDrawer() {
		top().onOptionsItemSelected(new RoboMenuItem(android.R.id.home));
		settle();
	}

	public static Calendar daysFromToday(int days) {
		Calendar day = Calendar.getInstance();
		// Calendar rolls over months and years: 30 January plus 3 days is 2 February.
		day.add(Calendar.DAY_OF_MONTH, days);
		return day;
	}

	public void back() {
		Dialog dialog = ShadowDialog.getLatestDialog();
		// A showing dialog gets the back press; otherwise the top screen does.
		if (dialog != null && dialog.isShowing()) {
			dialog.onBackPressed();
		} else {
			top().onBackPressed();
		}
		settle();
	}

	/** The view with this id name, or showing this text, in a showing dialog or the top screen. */
	public View find(String idOrText) {
		Activity activity = top();
		// 0 when no id has this name; then only the text is matched.
		int id = activity.getResources().getIdentifier(idOrText, "id", activity.getPackageName());
		for (View root : roots()) {
			// Where the id stands more than once, the view that is shown.
			View view = id != 0 ? findShown(root, v -> v.getId() == id) : null;
			if (view == null && id != 0) {
				view = root.findViewById(id);
			}
			if (view == null) {
				// The text match trims and ignores case, and takes the first shown match in tree
				// order.
				view = findShown(root, v -> v instanceof TextView && idOrText.equalsIgnoreCase(((TextView) v).getText().toString().trim()));
			}
			if (view != null) {
				return view;
			}
		}
		throw new IllegalArgumentException("No view " + idOrText + " on " + activity.getClass().getSimpleName()
				+ "; it shows: " + texts());
	}

	/** The view of this type that is shown in a showing dialog, else in the top screen. */
	private <T extends View> T shown(Class<T> type) {
		for (View root : roots()) {
			View view = findShown(root, type::isInstance);
			if (view != null) {
				return type.cast(view);
			}
		}
		throw new IllegalArgumentException("No " + type.getSimpleName() + " shown on " + top().getClass().getSimpleName());
	}

	/** A showing dialog's window, then the top screen's. */
	private List<View> roots() {
		List<View> roots = new ArrayList<View>();
		// Only the latest dialog is searched, even if an older one is still showing.
		Dialog dialog = ShadowDialog.getLatestDialog();
		if (dialog != null && dialog.isShowing()) {
			roots.add(dialog.getWindow().getDecorView());
		}
		roots.add(top().getWindow().getDecorView());
		return roots;
	}

	private static View findShown(View view, Predicate<View> match) {
		// A hidden view hides its whole subtree, so nothing under it matches.
		if (view.getVisibility() != View.VISIBLE) {
			return null;
		}
		if (match.test(view)) {
			return view;
		}
		if (view instanceof ViewGroup) {
			ViewGroup group = (ViewGroup) view;
			for (int i = 0; i < group.getChildCount(); i++) {
				View found = findShown(group.getChildAt(i), match);
				if (found != null) {
					return found;
				}
			}
		}
		return null;
	}

	// ---- what the screen shows ----

	/** The visible texts of the top screen, then of a showing dialog. */
	public List<String> texts() {
		List<String> texts = new ArrayList<String>();
		// The top screen comes first here, the reverse of roots(), so dialog texts come last.
		if (top() != null) {
			collect(top().getWindow().getDecorView(), texts);
		}
		Dialog dialog = ShadowDialog.getLatestDialog();
		if (dialog != null && dialog.isShowing()) {
			collect(dialog.getWindow().getDecorView(), texts);
		}
		return texts;
	}

	/** The text of the text view with this id name. */
	public String text(String idName) {
		return ((TextView) find(idName)).getText().toString();
	}

	public String dialogText() {
		Dialog dialog = ShadowDialog.getLatestDialog();
		// Returns null rather than empty when no dialog shows, so contains() on it throws.
		if (dialog == null || !dialog.isShowing()) {
			return null;
		}
		List<String> texts = new ArrayList<String>();
		collect(dialog.getWindow().getDecorView(), texts);
		// Texts in tree order, joined by " | ".
		return String.join(" | ", texts);
	}

	/** Toasts shown since the last call. */
	public List<String> newToasts() {
		List<String> toasts = new ArrayList<String>();
		List<android.widget.Toast> shown = shadowOf(RuntimeEnvironment.getApplication()).getShownToasts();
		// Starts at toastsSeen, so each toast is listed by one call only.
		for (int i = toastsSeen; i < shown.size(); i++) {
			toasts.add(ShadowToast.getTextOfLatestToast() != null && i == shown.size() - 1
					? ShadowToast.getTextOfLatestToast() : String.valueOf(shadowOf(shown.get(i)).getTextOfLatestToast()));
		}
		toastsSeen = shown.size();
		return toasts;
	}

	private static void collect(View view, List<String> texts) {
		if (view.getVisibility() != View.VISIBLE) {
			return;
		}
		if (view instanceof TextView) {
			String text = ((TextView) view).getText().toString().trim();
			if (!text.isEmpty()) {
				texts.add(text);
			}
		}
		if (view instanceof ViewGroup) {
			ViewGroup group = (ViewGroup) view;
			for (int i = 0; i < group.getChildCount(); i++) {
				collect(group.getChildAt(i), texts);
			}
		}
	}

	/** Draws the top screen into a PNG file. */
	public void screenshot(String path) throws IOException {
		View root = top().getWindow().getDecorView();
		// Falls back to 1080x1920 when the screen has not been laid out.
		int width = root.getWidth() > 0 ? root.getWidth() : 1080;
		int height = root.getHeight() > 0 ? root.getHeight() : 1920;
		Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
		root.draw(new Canvas(bitmap));
		try (FileOutputStream out = new FileOutputStream(path)) {
			bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
		}
	}
}
