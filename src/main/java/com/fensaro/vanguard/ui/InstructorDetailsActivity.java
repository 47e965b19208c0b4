/*
 * Displays an instructor page in a WebView from the URL in the biourl extra, keeping the page
 * hidden behind a spinner while each page loads. The close image finishes the activity, and
 * recreation from saved state restarts the app instead.
 */
package com.fensaro.vanguard.ui;

import android.app.Activity;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.ProgressBar;

import com.fensaro.vanguard.R;
import com.fensaro.vanguard.framework.Util;

public class InstructorDetailsActivity extends Activity {
	
	private WebView wv;
	private ProgressBar mLoadingSpinner;

	@Override
	  protected void onCreate(Bundle savedInstanceState) {
	    super.onCreate(savedInstanceState);
	    setContentView(R.layout.activity_bio);
	    
	    wv = (WebView) findViewById(R.id.wv_bio);
	    mLoadingSpinner=(ProgressBar) findViewById(R.id.loading_spinner);
	    // The client is set before loadUrl so the first page's start and finish events reach it.
	    wv.setWebViewClient(new InstructorWebviewClient());
	    
	    String instructorurl = getIntent().getExtras().getString("biourl");
	    wv.loadUrl(instructorurl);
	    
	    ImageView img_close = (ImageView) findViewById(R.id.iv_close);
	    img_close.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
			  finish();
			}
		});
	  }

	@Override
	protected void onRestoreInstanceState(Bundle savedInstanceState) {
		super.onRestoreInstanceState(savedInstanceState);
		Util.restartApp(InstructorDetailsActivity.this);
		this.finish();
	}
	
	// Shows the spinner while a page loads and the web view once it is done.
	class InstructorWebviewClient extends WebViewClient
	  {
	      @Override
	      public void onPageStarted(WebView view, String url, Bitmap favicon)
	      {
	    	  super.onPageStarted(view,url,favicon);
	    	  // INVISIBLE rather than GONE keeps the web view's layout size while the page loads.
	    	  mLoadingSpinner.setVisibility(View.VISIBLE);
	          wv.setVisibility(View.INVISIBLE);
	          Log.v("started: ", url);
	      }

	      /**
	       * Links are loaded inside this same web view rather than handed to another app.
	       */
	      @Override
	      public boolean shouldOverrideUrlLoading(WebView view, String url)
	      {	
	          view.loadUrl(url);
	          return false;
	     }
	      @Override
	    public void onPageFinished(WebView view, String url)
	      {
	          super.onPageFinished(view, url);

	          // GONE removes the spinner from the layout once loading has finished.
	          mLoadingSpinner.setVisibility(View.GONE);
	          wv.setVisibility(View.VISIBLE);
	          Log.v("finished: ", url);
	      }
	  }
}
