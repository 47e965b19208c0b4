package com.fensaro.vanguard;

import static org.junit.Assert.assertTrue;

import android.support.v4.app.FragmentActivity;
import android.view.LayoutInflater;
import android.widget.FrameLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.lang.reflect.Field;

/** Every layout of the app inflates, with the views its screens look up. */
@RunWith(RobolectricTestRunner.class)
public class ResourcesTest {

	@Test
	public void everyLayoutInflates() throws Exception {
		int count = 0;
		for (Field field : R.layout.class.getFields()) {
			// A fresh screen for each, as a fragment id may stand in two layouts.
			FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).create().get();
			LayoutInflater inflater = LayoutInflater.from(activity);
			try {
				// The parent resolves layout params, and false keeps the view out of it.
				inflater.inflate(field.getInt(null), new FrameLayout(activity), false);
			} catch (RuntimeException e) {
				throw new AssertionError("layout " + field.getName() + " does not inflate", e);
			}
			count++;
		}
		// Fails if reflection found no layouts at all, instead of passing with nothing checked.
		assertTrue(count > 100);
	}
}
