/*
 * Shows a static CVV2 help layout; on restore from saved state it restarts the app and closes
 * itself instead of showing again.
 */
package com.fensaro.vanguard.ui;

import android.app.Activity;
import android.os.Bundle;

import com.fensaro.vanguard.R;
import com.fensaro.vanguard.framework.Util;

public class OtherCardCVV2Activity extends Activity
{

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super .onCreate(savedInstanceState);
		setContentView(R.layout.activity_other_card_cvv2help);
	}

	@Override
	protected void onRestoreInstanceState(Bundle savedInstanceState)
	{
		super .onRestoreInstanceState(savedInstanceState);
		Util.restartApp(OtherCardCVV2Activity.this);
		finish();
	}

}
