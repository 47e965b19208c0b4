/*
 * Stand-in for the device's calendar provider (authority com.android.calendar), which every device has
 * and Robolectric has not; the host registers it. It keeps the events inserted while the app runs (an
 * insert answers .../events/N) and answers a query whose selection is "column=?" terms joined by AND
 * with the events whose columns equal the arguments.
 */
package standin;

import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class CalendarProvider extends ContentProvider {
	private static final Pattern TERM = Pattern.compile("(\\w+)\\s*=\\s*\\?");
	private final List<ContentValues> events = new ArrayList<ContentValues>();

	@Override
	public boolean onCreate() {
		return true;
	}

	@Override
	public Uri insert(Uri uri, ContentValues values) {
		events.add(new ContentValues(values));
		return ContentUris.withAppendedId(uri, events.size());
	}

	@Override
	public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
		MatrixCursor cursor = new MatrixCursor(projection);
		for (ContentValues event : events) {
			boolean match = true;
			Matcher term = TERM.matcher(selection == null ? "" : selection);
			for (int i = 0; match && term.find(); i++) {
				match = Objects.equals(event.getAsString(term.group(1)), selectionArgs[i]);
			}
			if (match) {
				Object[] row = new Object[projection.length];
				for (int i = 0; i < projection.length; i++) {
					row[i] = event.get(projection[i]);
				}
				cursor.addRow(row);
			}
		}
		return cursor;
	}

	@Override
	public String getType(Uri uri) {
		return null;
	}

	@Override
	public int delete(Uri uri, String selection, String[] selectionArgs) {
		// Deletes nothing and answers 0, unlike the device's calendar provider, which removes the
		// matching events.
		return 0;
	}

	@Override
	public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
		return 0;
	}
}
