package com.fensaro.vanguard.ui.widget;

import android.text.Editable;
import android.text.InputFilter;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;

/**
 * Limits the input of an EditText to two digits after the decimal point.
 */


public class DecimalFilter implements TextWatcher {

	/** The field being filtered. */
	private EditText et;

	/**
	 * Constructor.
	 * 
	 * @param et
	 *            the field being filtered
	 */
	public DecimalFilter(EditText et) {
		this.et = et;
	}

	/** The count of digits after decimal. */
	private int count = -1;

	/**
	 * After text changed.
	 * 
	 * @param s
	 *            the s
	 */
	@Override
	public void afterTextChanged(Editable s) {

		if (s.length() > 0) {
			String string = et.getText().toString();			
			
			// A new key listener is installed after every change; each delete key event lowers
			// count and restores a 9-character limit.
			et.setOnKeyListener(new View.OnKeyListener() {

				@Override
				public boolean onKey(View v, int keyCode, KeyEvent event) {					
					if (keyCode == KeyEvent.KEYCODE_DEL) {
						count--;
						InputFilter[] inputfilter1 = { new InputFilter.LengthFilter(9) };
						et.setFilters(inputfilter1);
					}					
					return false;
				}
			});

			
			
			// The counter is the number of digits after the dot, or -1 when there is no dot.
			if (string.indexOf('.') < 0) {
				count = -1;
			} else {
				count = string.length() - 1 - string.indexOf('.');
			}
			if (count >= 0) {
				// After two digits follow the dot, the length is frozen at the current length so
				// no further characters fit.
				if (count == 2) {
					InputFilter[] inputfilter = { new InputFilter.LengthFilter(s.length()) };
					et.setFilters(inputfilter);
				}

				count++;
			} 
		}

	}

	/**
	 * Before text changed.
	 * 
	 * @param s
	 *            the s
	 * @param start
	 *            the start
	 * @param count
	 *            the count
	 * @param after
	 *            the after
	 */	
	@Override
	public void beforeTextChanged(CharSequence s, int start, int count,
			int after) {
	}

	/**
	 * On text changed.
	 * 
	 * @param s
	 *            the s
	 * @param start
	 *            the start
	 * @param before
	 *            the before
	 * @param count
	 *            the count
	 */
	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {
	}

}
