/*
 * Shows the member's stored scanId both as text and as a CODE_128 barcode drawn at 100 by 100, on
 * an accent-coloured panel. A close icon finishes the screen, and a restored instance restarts the
 * app instead of rebuilding this screen.
 */
package com.fensaro.vanguard.ui;

import android.app.Activity;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.fensaro.vanguard.R;
import com.fensaro.vanguard.framework.Util;
import com.fensaro.vanguard.pref.CSIPreferences;
import com.fensaro.vanguard.utils.BarcodeUtils;
import com.fensaro.vanguard.whitelabel.DynamicWhiteLabelColor;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.WriterException;

public class BarCodeActivity extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_barcode);
		initUi();
	}

	private void initUi() {
		TextView tvBarCode = (TextView) findViewById(R.id.tv_barcode);
		CSIPreferences pref = new CSIPreferences(this);
		tvBarCode.setText(pref.getString("scanId"));
		findViewById(R.id.ll_barcode).setBackgroundColor(Color.parseColor(DynamicWhiteLabelColor.getAccentBG()));
		ImageView iv = (ImageView) findViewById(R.id.iv_barcode);
		try {
			// If encoding throws WriterException, the image stays empty while the text still shows
			// the id.
			iv.setImageBitmap(BarcodeUtils.encodeAsBitmap(pref.getString("scanId"), BarcodeFormat.CODE_128, 100, 100));
		} catch (WriterException e) {
			e.printStackTrace();
		}
		ImageView closeIcon=(ImageView)findViewById(R.id.iv_close);
		closeIcon.setVisibility(View.VISIBLE);
		closeIcon.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View view) {
				finish();
				
			}
		});
	}

	@Override
	protected void onRestoreInstanceState(Bundle savedInstanceState) {
		super.onRestoreInstanceState(savedInstanceState);
		// Restarting rather than restoring means the screen is rebuilt from the stored preference.
		Util.restartApp(this);
		finish();
	}
}
