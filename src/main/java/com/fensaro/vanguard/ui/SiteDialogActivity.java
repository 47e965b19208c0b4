/*
 * Loads a site's opening hours through a two-step web exchange. It then shows them with the stored
 * address, phone and email on a themed screen, where tapping a row dials the number or composes a
 * mail. onCreate reads the registration and company keys from CSIPreferences and starts
 * getAuthToken. A token success starts the hours request, and the token failure and both hours
 * callbacks end in initUi, which sets the layout, fills the rows and wires the click handlers.
 * siteHours carries the result from the hours callback to initUi, and phone is shared by the call
 * row and the permission result.
 */
package com.fensaro.vanguard.ui;

import android.Manifest;
import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.ActivityNotFoundException;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.fensaro.vanguard.R;
import com.fensaro.vanguard.app.App;
import com.fensaro.vanguard.framework.Util;
import com.fensaro.vanguard.pref.CSIPreferences;
import com.fensaro.vanguard.services.OnSiteHoursAuthServiceHandler;
import com.fensaro.vanguard.services.OnSiteHoursServiceHandler;
import com.fensaro.vanguard.services.SiteHoursAuthServiceHandlerImpl;
import com.fensaro.vanguard.services.SiteHoursServiceHandlerImpl;
import com.fensaro.vanguard.utils.IconHelpers;
import com.fensaro.vanguard.whitelabel.DynamicWhiteLabelColor;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Shows the contact details and opening hours of one site as a dialog-styled screen. The layout is
 * set only after the token and site-hours requests have finished or failed, or at once with no
 * network, so no views exist before initUi runs.
 */
public class SiteDialogActivity extends Activity implements OnSiteHoursAuthServiceHandler, OnSiteHoursServiceHandler {
    /**
     * Filled from preferences in initUi, where phone and email are also trimmed; the click
     * handlers and the permission result read these fields, not the text views.
     */
    private String address;
    private String phone;
    private String email;
    private TextView tvEmail, tvAddress, tvPhone;
    /**
     * Only permission results carrying this code start the call in onRequestPermissionsResult.
     */
    private final int REQUEST_CODE_ASK_PERMISSIONS = 125;
    private TextView mTvSiteHours;
    private RelativeLayout mRlSiteHours;
    /**
     * Starts empty, so initUi shows the unavailable text unless onSiteHourDetailsSuccess finds the
     * matching site.
     */
    private String siteHours = "";
    private CSIPreferences csi;

    /**
     * Read once in onCreate and passed to the token request handler.
     */
    private String regId, compId, apiKey;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        csi = new CSIPreferences(this);
        regId = csi.getString("regid");
        compId = csi.getString("ToTangoCompanyID");
        apiKey = csi.getString("ToTangoAPIKEY");
        // The UI is built once the site hours request has finished or failed
        makeSiteHoursApiCall();
    }

    /**
     * Reads siteHours once, so it must run after the hours result is stored. View work needs the
     * main thread, which is why the offline path posts this method through runOnUiThread.
     */
    private void initUi() {
        setContentView(R.layout.activity_site_info);
        // The current field value is passed as the second argument; on the first build all three
        // fields are still null.
        address = csi.getString("Address", address);
        phone = csi.getString("Phone", phone);
        email = csi.getString("Email", email);
        mRlSiteHours = (RelativeLayout) findViewById(R.id.rl_site_hours);
        mRlSiteHours.setVisibility(View.VISIBLE);
        mTvSiteHours = (TextView) findViewById(R.id.tv_site_hours);
        Typeface font = Typeface.createFromAsset(getAssets(), "fonts/arial.ttf");
        // "".equals runs first and accepts null, so a null siteHours safely reaches the fallback
        // branch, as an empty one does.
        if (!"".equals(siteHours) && siteHours != null) {
            mTvSiteHours.setText(siteHours);
        } else {
            mTvSiteHours.setText(getResources().getString(R.string.site_details_unavailable));
        }
        mTvSiteHours.setTypeface(font);

        tvEmail = (TextView) findViewById(R.id.tv_detail_email);
        tvAddress = (TextView) findViewById(R.id.tv_detail_address);
        tvPhone = (TextView) findViewById(R.id.tv_detail_call);

        tvEmail.setText(email);
        // Collapses each run of newlines into one and trims the ends, e.g. "12 Main
        // St\n\n\nSpringfield " becomes "12 Main St\nSpringfield".
        if (address != null) tvAddress.setText(address.replaceAll("\n+", "\n").trim());
        tvPhone.setText(phone);

        // Trimming first means a value of only spaces counts as empty below and hides its row; the
        // trimmed phone is also what the call handler starts from.
        if (phone != null) phone = phone.trim();
        if (email != null) email = email.trim();
        // Each contact row is hidden when its value is null or empty, and the matching click
        // handler is attached only under the same test.
        if (phone != null && phone.length() > 0)
            tvPhone.setText(phone);
        else
            findViewById(R.id.rl_call).setVisibility(View.GONE);

        if (email != null && email.length() > 0)
            tvEmail.setText(email);
        else
            findViewById(R.id.rl_email).setVisibility(View.GONE);

        if (address != null && address.length() > 0)
            tvAddress.setText(address.replaceAll("\n+", "\n").trim());
        else
            findViewById(R.id.rl_address).setVisibility(View.GONE);

        // These calls need the views found above; setwhiteLabelColor dereferences mRlSiteHours and
        // the three text views.
        setCloseScreen();
        setCallPhone();
        setEmail();
        setwhiteLabelColor();
    }

    private void setCloseScreen() {
        ImageView iv = (ImageView) findViewById(R.id.iv_siteinfo_close);
        // Color.parseColor throws IllegalArgumentException for a colour string it cannot parse,
        // which would stop initUi here.
        iv.setBackgroundColor(Color.parseColor(DynamicWhiteLabelColor.getPrimaryBG()));
        iv.setVisibility(View.VISIBLE);
        iv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    /**
     * On tap, sends an ACTION_SEND intent typed message/rfc822 with the address in EXTRA_EMAIL and
     * a blank subject and body. If no app can take it, the ActivityNotFoundException is only
     * logged.
     */
    private void setEmail() {

        RelativeLayout rl_detail_email = (RelativeLayout) findViewById(R.id.rl_email);
        if (email != null && email.length() > 0) {
            rl_detail_email.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    try {
                        final Intent emailIntent = new Intent(android.content.Intent.ACTION_SEND);
                        emailIntent.putExtra(android.content.Intent.EXTRA_EMAIL, new String[]{
                                email
                        });
                        emailIntent.putExtra(android.content.Intent.EXTRA_SUBJECT, "");
                        emailIntent.putExtra(android.content.Intent.EXTRA_TEXT, "");
                        emailIntent.setType("message/rfc822");
                        startActivity(emailIntent);
                    } catch (ActivityNotFoundException e) {
                        Log.e("SearchAdapter", "SearchAdapter", e);
                    }
                }
            });
        }
    }

    /**
     * Cleans the number on each tap, then dials with ACTION_CALL, which on API 23 and above needs
     * the CALL_PHONE runtime permission. If the permission is missing, the tap ends after a dialog
     * or a request, and the call is placed from onRequestPermissionsResult instead.
     */
    private void setCallPhone() {
        RelativeLayout rl_detail_call = (RelativeLayout) findViewById(R.id.rl_call);
        if (phone != null && phone.length() > 0) {
            rl_detail_call.setOnClickListener(new View.OnClickListener() {
                @SuppressLint("NewApi")
                @TargetApi(Build.VERSION_CODES.M)
                @Override
                public void onClick(View v) {
                    try {
                        Intent intent = new Intent(Intent.ACTION_CALL);
                        // (?s) lets the dot match newlines, so whitespace anywhere is found. For
                        // example, "555 123 4567" becomes "5551234567". The result is written back
                        // to the field, so the permission result dials the same number.
                        if (phone.matches("(?s).*\\s.*")) {
                            phone = phone.replaceAll("\\s+", "");
                        }
                        // Drop any extension part, it can't be dialed directly
                        if (phone.indexOf("Ext.") != -1) {
                            // Keeps only the text before the first "Ext.", e.g. "5551234567Ext.89"
                            // becomes "5551234567"; the match is case-sensitive and runs after
                            // spaces are removed.
                            phone = phone.substring(0, phone.indexOf("Ext."));
                        }

                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                            if (checkSelfPermission(Manifest.permission.CALL_PHONE)
                                    != PackageManager.PERMISSION_GRANTED) {
                                // When the system would not show a rationale, an app dialog
                                // appears and the permission is requested only if OK is pressed;
                                // Cancel leaves the call undone.
                                if (!shouldShowRequestPermissionRationale(Manifest.permission.CALL_PHONE)) {
                                    showMessageOKCancel(getResources().getString(R.string.call_access_msg),
                                            new DialogInterface.OnClickListener() {
                                                @TargetApi(Build.VERSION_CODES.M)
                                                @Override
                                                public void onClick(DialogInterface dialog, int which) {
                                                    requestPermissions(new String[]{Manifest.permission.CALL_PHONE},
                                                            REQUEST_CODE_ASK_PERMISSIONS);
                                                }
                                            });
                                    return;
                                }

                                // Returning right after the request keeps the call from starting
                                // before the user's answer arrives.
                                requestPermissions(new String[]{Manifest.permission.CALL_PHONE}, REQUEST_CODE_ASK_PERMISSIONS);
                                return;
                            } else {
                                intent.setData(Uri.parse("tel:" + phone));
                                startActivity(intent);
                            }
                        } else {
                            // Below API 23 the manifest grant is enough, so the call starts at
                            // once.
                            intent.setData(Uri.parse("tel:" + phone));
                            startActivity(intent);
                        }
                    } catch (ActivityNotFoundException e) {

                    }

                }
            });
        }
    }

    /**
     * onCreate has already started the token request by the time this runs. Nothing is restored:
     * the app is restarted through Util and this screen closes.
     */
    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        Util.restartApp(this);
        finish();
    }

    /**
     * Entry point of the request chain; the hours request follows only from a token success.
     */
    private void makeSiteHoursApiCall() {
        getAuthToken();
    }

    /**
     * Runs the token request off the main thread, passing this activity as the handler that
     * receives the token result.
     */
    private void getAuthToken() {
        new AsyncTask<Void, Void, Void>() {
            @Override
            protected void onPreExecute() {
                // The network is checked here and again in doInBackground, and the state can
                // change between the two checks.
                if (Util.checkNetworkStatus(SiteDialogActivity.this)) {
                    App.getInstance().showProgressDialog("Loading..", SiteDialogActivity.this, false);
                }
            }

            @Override
            protected Void doInBackground(Void... arg0) {
                if (Util.checkNetworkStatus(SiteDialogActivity.this)) {
                    App.getInstance().showProgressDialog("Loading..", SiteDialogActivity.this, false);
                    String authTokenEndPointUrl = csi.getString("EmployeeCompanyEndpointURL");
                    SiteHoursAuthServiceHandlerImpl siteHoursAuthServiceHandler = new SiteHoursAuthServiceHandlerImpl
                            (SiteDialogActivity.this, SiteDialogActivity.this, regId, compId, apiKey);
                    // The token URL is the stored endpoint with "/token" appended, so a stored
                    // base "B" gives "B/token".
                    siteHoursAuthServiceHandler.getAuthTokenRequest(authTokenEndPointUrl + "/token");
                } else {
                    // Without a network no request is sent and no callback fires, so the screen is
                    // built here.
                    App.getInstance().dismissProgressDialog();
                    // doInBackground runs off the main thread, so initUi is posted to it.
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            initUi();
                        }
                    });
                }
                return null;
            }
        }.execute();
    }

    /**
     * Cancel has no listener, so it only closes the dialog.
     */
    private void showMessageOKCancel(String message, DialogInterface.OnClickListener okListener) {
        new AlertDialog.Builder(this)
                .setMessage(message)
                .setPositiveButton("OK", okListener)
                .setNegativeButton("Cancel", null)
                .create()
                .show();
    }

    /**
     * Places the call once CALL_PHONE is granted, dialing the phone field as cleaned by the last
     * tap; a denial shows a toast. Other request codes fall through to the superclass.
     */
    @Override
    @TargetApi(Build.VERSION_CODES.M)
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {

        switch (requestCode) {
            case REQUEST_CODE_ASK_PERMISSIONS:
                // An empty grantResults array, as when the request is interrupted, counts as a
                // denial.
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    Intent callIntent = new Intent(Intent.ACTION_CALL);
                    callIntent.setData(Uri.parse("tel:" + phone));
                    // ACTION_CALL throws SecurityException without the permission, so the grant is
                    // checked once more before starting it.
                    if (checkSelfPermission(Manifest.permission.CALL_PHONE) == PackageManager.PERMISSION_GRANTED)
                        startActivity(callIntent);
                } else {
                    Toast.makeText(this, "No Permissions to make call", Toast.LENGTH_SHORT).show();
                }
                return;
        }
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

    }

    /**
     * Applies the primary colour to the close bar and one address text view, and the accent
     * colours to the contact rows, icons, texts and hours row. It then sets themed icons by
     * resource name. Rows that initUi hid are coloured too.
     */
    private void setwhiteLabelColor() {
        RelativeLayout rl_detail_email = (RelativeLayout) findViewById(R.id.rl_email);
        ImageView iv_detail_address = (ImageView) findViewById(R.id.iv_detail_address);
        ImageView iv_detail_call = (ImageView) findViewById(R.id.iv_detail_call);
        ImageView iv_detail_email = (ImageView) findViewById(R.id.iv_detail_email);
        TextView tv_detail_address = (TextView) findViewById(R.id.tv_detail_address1);

        RelativeLayout rl_detail_close = (RelativeLayout) findViewById(R.id.rl_close);
        RelativeLayout rl_detail_call = (RelativeLayout) findViewById(R.id.rl_call);
        RelativeLayout rl_detail_address = (RelativeLayout) findViewById(R.id.rl_address);
        rl_detail_close.setBackgroundColor(Color.parseColor(DynamicWhiteLabelColor.getPrimaryBG()));
        tv_detail_address.setBackgroundColor(Color.parseColor(DynamicWhiteLabelColor.getPrimaryBG()));
        tv_detail_address.setTextColor(Color.parseColor(DynamicWhiteLabelColor.getPrimaryTextColor()));

        rl_detail_email.setBackgroundColor(Color.parseColor(DynamicWhiteLabelColor.getAccentBG()));
        rl_detail_call.setBackgroundColor(Color.parseColor(DynamicWhiteLabelColor.getAccentBG()));
        rl_detail_address.setBackgroundColor(Color.parseColor(DynamicWhiteLabelColor.getAccentBG()));

        iv_detail_address.setBackgroundColor(Color.parseColor(DynamicWhiteLabelColor.getAccentBG()));
        iv_detail_call.setBackgroundColor(Color.parseColor(DynamicWhiteLabelColor.getAccentBG()));
        iv_detail_email.setBackgroundColor(Color.parseColor(DynamicWhiteLabelColor.getAccentBG()));
        mRlSiteHours.setBackgroundColor(Color.parseColor(DynamicWhiteLabelColor.getAccentBG()));
        mTvSiteHours.setBackgroundColor(Color.parseColor(DynamicWhiteLabelColor.getAccentBG()));
        mTvSiteHours.setTextColor(Color.parseColor(DynamicWhiteLabelColor.getAccentTextColor()));
        tvEmail.setTextColor(Color.parseColor(DynamicWhiteLabelColor.getAccentTextColor()));
        tvPhone.setTextColor(Color.parseColor(DynamicWhiteLabelColor.getAccentTextColor()));
        tvAddress.setTextColor(Color.parseColor(DynamicWhiteLabelColor.getAccentTextColor()));

        tvEmail.setBackgroundColor(Color.parseColor(DynamicWhiteLabelColor.getAccentBG()));
        tvPhone.setBackgroundColor(Color.parseColor(DynamicWhiteLabelColor.getAccentBG()));
        tvAddress.setBackgroundColor(Color.parseColor(DynamicWhiteLabelColor.getAccentBG()));

        IconHelpers.setThemedIconResource(this, (ImageView) findViewById(R.id.iv_detail_address), "ic_site_address");
        IconHelpers.setThemedIconResource(this, (ImageView) findViewById(R.id.iv_detail_call), "ic_site_cell");
        IconHelpers.setThemedIconResource(this, (ImageView) findViewById(R.id.iv_detail_email), "ic_site_mail");
    }

    /**
     * The token response is passed unchanged to SiteHoursServiceHandlerImpl for a request to the
     * stored endpoint plus "/api/Sites". The result returns through onSiteHourDetailsSuccess or
     * onSiteHourDetailsFailure.
     */
    @Override
    public void onPushTokenSuccess(final String response) {
        new AsyncTask<Void, Void, Void>() {
            @Override
            protected Void doInBackground(Void... arg0) {
                if (Util.checkNetworkStatus(SiteDialogActivity.this)) {
                    String siteHourEndPointUrl = csi.getString("EmployeeCompanyEndpointURL") + "/api/Sites";
                    SiteHoursServiceHandlerImpl siteHoursServiceHandler = new SiteHoursServiceHandlerImpl(SiteDialogActivity.this, SiteDialogActivity.this, response);
                    siteHoursServiceHandler.getSiteHoursRequest(siteHourEndPointUrl);
                } else {
                    // When offline at this point, only the progress dialog is dismissed; initUi is
                    // not called on this path.
                    App.getInstance().dismissProgressDialog();
                }
                return null;
            }
        }.execute();
    }

    /**
     * A failed token request skips the hours request and builds the screen with only the stored
     * contact details.
     */
    @Override
    public void onPushTokenFailure(String error) {
        App.getInstance().dismissProgressDialog();
        initUi();
    }

    /**
     * Keeps the SiteHours of the first entry whose SiteId equals the stored StickySiteID and stops
     * there. An entry that fails to parse is logged and the scan moves on. If no entry matches,
     * siteHours stays empty and initUi shows the fallback text.
     */
    @Override
    public void onSiteHourDetailsSuccess(JSONArray jArray) {
        for (int i = 0; i < jArray.length(); i++) {
            try {
                JSONObject jSiteHourObjectObject = jArray.getJSONObject(i);
                String stickySiteId = jSiteHourObjectObject.getString("SiteId");
                if (stickySiteId.equals(csi.getString("StickySiteID"))) {
                    siteHours = jSiteHourObjectObject.getString("SiteHours");
                    break;
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        // The progress dialog is dismissed before the layout is built.
        App.getInstance().dismissProgressDialog();
        initUi();
    }

    @Override
    public void onSiteHourDetailsFailure(String error) {
        // A failed hours request still builds the screen, with the unavailable text in the hours
        // row.
        App.getInstance().dismissProgressDialog();
        initUi();
    }
}
