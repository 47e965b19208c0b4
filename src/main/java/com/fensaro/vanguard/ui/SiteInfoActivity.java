/*
 * Shows one site's phone, email, address and hours, with its location on a map. onCreate loads
 * cached values from preferences, lets intent extras replace the site name and id, fills the
 * views, and asks the presenter to look up the site. A successful lookup plots the coordinates and
 * then starts a chain: an auth token request, whose success sends the site hours request, whose
 * result replaces the hours text. A shared progress dialog from App is shown before each network
 * step and dismissed on every failure or final result. Calls need the CALL_PHONE permission, which
 * is requested at runtime on API 23 and above.
 */
package com.fensaro.vanguard.ui;

import android.Manifest;
import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.app.AlertDialog;
import android.content.ActivityNotFoundException;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.text.Html;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.fensaro.vanguard.R;
import com.fensaro.vanguard.app.App;
import com.fensaro.vanguard.comm.CommuncationHelper;
import com.fensaro.vanguard.dataobjects.transfer.GetSiteBySiteID;
import com.fensaro.vanguard.framework.Util;
import com.fensaro.vanguard.pref.CSIPreferences;
import com.fensaro.vanguard.presenter.GetSiteBySiteIdPresenterImpl;
import com.fensaro.vanguard.services.GetSiteBySiteIdInteractorImpl;
import com.fensaro.vanguard.services.OnSiteHoursAuthServiceHandler;
import com.fensaro.vanguard.services.OnSiteHoursServiceHandler;
import com.fensaro.vanguard.services.SiteHoursAuthServiceHandlerImpl;
import com.fensaro.vanguard.services.SiteHoursServiceHandlerImpl;
import com.fensaro.vanguard.ui.viewlisteners.GetSiteBySiteIdView;
import com.fensaro.vanguard.ui.widget.CustomDialog;
import com.fensaro.vanguard.utils.IconHelpers;
import com.fensaro.vanguard.whitelabel.DynamicWhiteLabelColor;
import com.fensaro.vanguard.whitelabel.SetBackgroundImageTask;
import com.google.android.gms.maps.CameraUpdate;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.MarkerOptions;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Acts as the callback target for the site lookup presenter, both site hours service handlers,
 * CustomDialog and the map fragment, so each network result comes back through one of the
 * overrides below.
 */
public class SiteInfoActivity extends FragmentActivity implements GetSiteBySiteIdView, OnSiteHoursAuthServiceHandler,
        OnSiteHoursServiceHandler, CustomDialog.OnDialogActionListener, OnMapReadyCallback {

    private RelativeLayout mRlSiteHours;
    /**
     * Holds the same tv_site_hours view as txtSiteHours in onActivityCreated, so the cached hours
     * shown there are overwritten by onSiteHourDetailsSuccess.
     */
    private TextView mTvDetailHead;
    /**
     * compId, apiKey and regId are read from preferences and only passed to the auth token
     * handler.
     */
    private String compId;
    /**
     * Comes from preferences unless the intent carries both extras; onSiteHourDetailsSuccess
     * compares it with each entry's SiteId.
     */
    private String siteId;
    private String name;

    private String address;
    private String phone;
    private String email;
    private String description;
    private String siteHours;
    private String apiKey;
    private String regId;

    /**
     * Both accent values stay null unless the shown site is the one stored in preferences, and
     * setwhiteLabelColor is called only in that case.
     */
    private String accentBg;
    private String accentTxtClr;

    private CustomDialog customDialog;

    /**
     * Must match the case in onRequestPermissionsResult; a different value would fall through to
     * the default branch and no call would be placed.
     */
    private final int REQUEST_CODE_ASK_PERMISSIONS = 123;
    private CSIPreferences csi;
    private GoogleMap googleMap;
    /**
     * getMapAsync's callback receives no coordinates, so drawPointOnMap stores them here for
     * onMapReady and the map click listener to read.
     */
    private double latitude;
    private double longitude;

    @SuppressLint("NewApi")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_site_info_member);
        // Must be created before any of the preference reads below.
        csi = new CSIPreferences(this);
        // Passing this as the view routes the lookup result to onSuccessSiteBySiteId or to one of
        // the three failure callbacks.
        GetSiteBySiteIdPresenterImpl getSiteBySiteIdPresenterImpl = new GetSiteBySiteIdPresenterImpl(
                new GetSiteBySiteIdInteractorImpl(new CommuncationHelper()), this);
        csi.getString("Description", description);
        // Each field is still null here, so null is what is passed as the second argument of these
        // two-argument reads.
        address = csi.getString("Address", address);
        phone = csi.getString("Phone", phone);
        name = csi.getString("siteName", name);
        siteId = csi.getString("Siteid", siteId);
        email = csi.getString("Email", email);
        siteHours = csi.getString("SiteHours", siteHours);
        regId = csi.getString("regid");
        compId = csi.getString("ToTangoCompanyID");
        apiKey = csi.getString("ToTangoAPIKEY");

        mTvDetailHead = (TextView) findViewById(R.id.tv_site_hours);
        Intent intent = getIntent();
        // Both extras must be present; if either is missing, the name and site id from preferences
        // are kept.
        if (getIntent().hasExtra("siteName") && getIntent().hasExtra("Siteid")) {
            name = intent.getStringExtra("siteName");
            siteId = intent.getStringExtra("Siteid");
        }
        // When offline, no lookup is sent and no dialog is shown, so the map marker and the hours
        // requests never start and only cached values appear.
        if(Util.checkNetworkStatus(SiteInfoActivity.this)){
            App.getInstance().showProgressDialog("Loading..",SiteInfoActivity.this,false);
            getSiteBySiteIdPresenterImpl.getSiteBySiteId(siteId);
        }
        // The title colour comes from an HTML font tag because the action bar title is given
        // styled text, not a colour setting.
        getActionBar().setTitle(Html.fromHtml("<font color='" + DynamicWhiteLabelColor.getPrimaryTextColor() + "'>"
                + name + "</font>"));
        getActionBar().setBackgroundDrawable(new ColorDrawable(Color.parseColor(DynamicWhiteLabelColor.getPrimaryBG())));
        getActionBar().setDisplayHomeAsUpEnabled(true);
        // Fills the views from cached values right away, before any network result arrives.
        onActivityCreated();

        // Accent colours apply only when the shown site equals the stored one; a site opened
        // through intent extras with another id keeps the layout's default colours.
        if (siteId != null && siteId.equals(csi.getString("Siteid"))) {
            accentBg = DynamicWhiteLabelColor.getAccentBG();
            accentTxtClr = DynamicWhiteLabelColor.getAccentTextColor();
            setwhiteLabelColor();

        }
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        // Restored state is not rebuilt here; the app is restarted and this screen closes.
        Util.restartApp(this);
        finish();
    }

    /**
     * Both accent strings must be colours that Color.parseColor accepts, such as "#RRGGBB", or it
     * throws IllegalArgumentException.
     */
    private void setwhiteLabelColor() {
        findViewById(R.id.rl_call).setBackgroundColor(Color.parseColor(accentBg));
        findViewById(R.id.rl_address).setBackgroundColor(Color.parseColor(accentBg));
        findViewById(R.id.rl_email).setBackgroundColor(Color.parseColor(accentBg));
        findViewById(R.id.rl_site_hours).setBackgroundColor(Color.parseColor(accentBg));
        TextView tvDetailAddress = (TextView) findViewById(R.id.tv_detail_address);
        TextView tvDetailCall = (TextView) findViewById(R.id.tv_detail_call);
        TextView tvDetailEmail = (TextView) findViewById(R.id.tv_detail_email);
        TextView txtSiteHours = (TextView) findViewById(R.id.tv_site_hours);
        ImageView ivView = (ImageView) findViewById(R.id.iv_view);
        ImageView ivViewSiteHoursDivider = (ImageView) findViewById(R.id.iv_view_site_hours_divider);
        ImageView ivViewEmail = (ImageView) findViewById(R.id.iv_view_email);
        tvDetailAddress.setTextColor(Color.parseColor(accentTxtClr));
        tvDetailCall.setTextColor(Color.parseColor(accentTxtClr));
        tvDetailEmail.setTextColor(Color.parseColor(accentTxtClr));
        txtSiteHours.setTextColor(Color.parseColor(accentTxtClr));
        ivViewEmail.setBackgroundColor(Color.parseColor(accentBg));
        ivView.setBackgroundColor(Color.parseColor(accentBg));
        ivViewSiteHoursDivider.setBackgroundColor(Color.parseColor(accentBg));
    }

    public void onActivityCreated() {
        RelativeLayout rlMainLayout = (RelativeLayout) findViewById(R.id.rl_mainscreen);
        // Loads the background image with a separate task while the rest of this method keeps
        // filling in the views.
        new SetBackgroundImageTask(rlMainLayout).execute();

        TextView tvDetailAddress = (TextView) findViewById(R.id.tv_detail_address);
        TextView tvDetailCall = (TextView) findViewById(R.id.tv_detail_call);
        TextView tvDetailEmail = (TextView) findViewById(R.id.tv_detail_email);
        RelativeLayout rlcall = (RelativeLayout) findViewById(R.id.rl_call);
        RelativeLayout rlEmail = (RelativeLayout) findViewById(R.id.rl_email);
        // The click handler reads the phone field when tapped, so it sees the value trimmed
        // further down, not the value at this point.
        if (phone != null && phone.length() > 0) {
            rlcall.setOnClickListener(new View.OnClickListener() {
                @TargetApi(23)
                @SuppressLint("NewApi")
                public void onClick(View v) {
                    try {
                        //replacing special characters if any
                        if (phone.indexOf("\\s") != -1)
                            phone = phone.replaceAll("\\s+", "");
                        // Keeps only the part before "Ext.", so "555-0100Ext.12" dials "555-0100".
                        if (phone.indexOf("Ext.") != -1)
                            phone = phone.substring(0, phone.indexOf("Ext."));
                        // Below API 23 the permission is granted at install time, so the call
                        // starts at once.
                        if (Build.VERSION.SDK_INT >= 23) {
                            int hasCallPermission = checkSelfPermission(Manifest.permission.CALL_PHONE);

                            if (hasCallPermission != PackageManager.PERMISSION_GRANTED) {
                                // When the system says no rationale is needed, an OK/Cancel dialog
                                // explains the need first and only OK requests the permission;
                                // otherwise the request goes out directly.
                                if (!shouldShowRequestPermissionRationale(android.Manifest.permission.CALL_PHONE)) {
                                    showMessageOKCancel(getResources().getString(R.string.call_access_msg),
                                            new DialogInterface.OnClickListener() {
                                                @TargetApi(23)
                                                @Override
                                                public void onClick(DialogInterface dialog, int which) {
                                                    requestPermissions(new String[]{Manifest.permission.CALL_PHONE},
                                                            REQUEST_CODE_ASK_PERMISSIONS);
                                                }
                                            });
                                    // No call is placed on this tap; onRequestPermissionsResult
                                    // places it if the user grants the permission.
                                    return;
                                }
                                requestPermissions(new String[]{Manifest.permission.CALL_PHONE},
                                        REQUEST_CODE_ASK_PERMISSIONS);
                                return;
                            } else {
                                Intent phoneIntent = new Intent(Intent.ACTION_CALL);
                                phoneIntent.setData(Uri.parse("tel:" + phone.toString()));
                                startActivity(phoneIntent);
                            }
                        } else {
                            Intent phoneIntent = new Intent(Intent.ACTION_CALL);
                            phoneIntent.setData(Uri.parse("tel:" + phone.toString()));
                            startActivity(phoneIntent);
                        }
                    } catch (ActivityNotFoundException ex) {
                        Log.e("SearchAdapter", "SearchAdapter", ex);
                    }
                }
            });
        }
        if (email != null && email.length() > 0) {
            rlEmail.setOnClickListener(new View.OnClickListener() {
                public void onClick(View v) {
                    try {
                        // The message/rfc822 type offers mail apps, with the address filled in and
                        // the subject and body left empty.
                        Intent i = new Intent(Intent.ACTION_SEND);
                        i.putExtra(Intent.EXTRA_EMAIL, new String[] {email});
                        i.putExtra(Intent.EXTRA_SUBJECT, "");
                        i.putExtra(Intent.EXTRA_TEXT, "");
                        i.setType("message/rfc822");
                        startActivity(i);
                    } catch (ActivityNotFoundException ex) {
                        Log.e("SearchAdapter", "SearchAdapter", ex);
                    }
                }
            });
        }

        // A phone of only spaces passes the length check above, trims to empty here, and its row
        // is hidden below.
        if (phone != null) phone = phone.trim();
        if (email != null) email = email.trim();

        if (phone != null && phone.length() > 0) {
            tvDetailCall.setText(phone);
        } else {
            findViewById(R.id.rl_call).setVisibility(View.GONE);
        }

        if (email != null && email.length() > 0) {
            tvDetailEmail.setText(email);
        } else {
            findViewById(R.id.rl_email).setVisibility(View.GONE);
        }

        if (address != null && address.length() > 0) {
            // Collapses runs of newlines and trims the ends, so "A\n\n\nB\n" shows as "A\nB".
            tvDetailAddress.setText(address.replaceAll("\n+", "\n").trim());

        } else {
            findViewById(R.id.rl_address).setVisibility(View.GONE);
        }
        mRlSiteHours = (RelativeLayout) findViewById(R.id.rl_site_hours);
        // The hours row is always visible; null or empty cached hours show the unavailable text
        // until the network result replaces it.
        mRlSiteHours.setVisibility(View.VISIBLE);
        TextView txtSiteHours = (TextView) findViewById(R.id.tv_site_hours);
        if ("".equals(siteHours) || siteHours == null) {
            txtSiteHours.setText(getResources().getString(R.string.site_details_unavailable));
        } else {
            txtSiteHours.setText(siteHours);
        }

        ImageView ivDetailAddress = (ImageView) findViewById(R.id.iv_detail_address);
        // Icons are picked by resource name so the themed variant can be chosen.
        IconHelpers.setThemedIconResource(this, ivDetailAddress, "ic_site_address");
        ImageView ivDetailCall = (ImageView) findViewById(R.id.iv_detail_call);
        IconHelpers.setThemedIconResource(this, ivDetailCall, "ic_site_cell");
        ImageView ivDetailEmail = (ImageView) findViewById(R.id.iv_detail_email);
        IconHelpers.setThemedIconResource(this, ivDetailEmail, "ic_site_mail");

    }

    /**
     * Cancel has no listener, so it only closes the dialog.
     */
    private void showMessageOKCancel(String message, DialogInterface.OnClickListener okListener) {
        new AlertDialog.Builder(this).setMessage(message).setPositiveButton("OK", okListener)
                .setNegativeButton("Cancel", null).create().show();
    }

    @SuppressLint("NewApi")
    @TargetApi(Build.VERSION_CODES.M)
    @Override
    public void onRequestPermissionsResult(int requestCode, String permissions[], int[] grantResults) {
        switch (requestCode) {
            case REQUEST_CODE_ASK_PERMISSIONS: {
                // On grant, the call uses the phone field as it was when the user tapped the call
                // row.
                if (grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    Intent phoneIntent = new Intent(Intent.ACTION_CALL);
                    phoneIntent.setData(Uri.parse("tel:" + phone.toString()));
                    startActivity(phoneIntent);
                } else {
                    // A denial shows a short toast and no call is made.
                    Toast.makeText(SiteInfoActivity.this, "No Permissions to make call", Toast.LENGTH_SHORT).show();
                }
                break;
            }
            default:
                super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Removes markers from the map if it was ever delivered; before onMapReady it is null and
        // nothing happens.
        clearMap();
    }

    void clearMap() {
        if (googleMap != null) {
            googleMap.clear();
        }
    }

    /**
     * Stores the coordinates and asks for the map asynchronously; if the map fragment is not in
     * the layout, nothing is drawn.
     */
    private void drawPointOnMap(double latitude, double longitude) {
        FragmentManager fm = getSupportFragmentManager();
        SupportMapFragment supportMapFragment = ((SupportMapFragment) getSupportFragmentManager().findFragmentById(R.id.map));
        if (fm != null && supportMapFragment != null) {
            this.latitude = latitude;
            this.longitude = longitude;
            supportMapFragment.getMapAsync(this);
        }
    }

    @Override
    public void onMapReady(GoogleMap googleMap) {
        googleMap.setMapType(GoogleMap.MAP_TYPE_NORMAL);
        googleMap.getUiSettings().setZoomControlsEnabled(false);
        googleMap.getUiSettings().setMyLocationButtonEnabled(true);
        googleMap.getUiSettings().setCompassEnabled(true);
        googleMap.getUiSettings().setRotateGesturesEnabled(true);
        googleMap.getUiSettings().setZoomGesturesEnabled(true);
        LatLng latLng = new LatLng(latitude, longitude);
        MarkerOptions marker = new MarkerOptions().position(latLng);
        // Changing marker icon
        marker.icon(BitmapDescriptorFactory.defaultMarker(BitmapDescriptorFactory.HUE_RED));
        googleMap.addMarker(marker);
        // start animation
        CameraUpdate center = CameraUpdateFactory.newLatLngZoom(latLng, 11);
        googleMap.animateCamera(center);
        googleMap.setOnMapClickListener(new GoogleMap.OnMapClickListener() {
            @Override
            public void onMapClick(LatLng point) {
                // For 40.5, -3.2 this builds "geo:40.5,-3.2?q=40.5%2C-3.2&z=16", since Uri.encode
                // escapes the comma; the external map app shows a pin there.
                String coordinates = "geo:" + latitude + "," + longitude;
                Uri gmmIntentUri = Uri.parse(coordinates + "?q=" + Uri.encode(latitude + "," + longitude) + "&z=16");
                Intent mapIntent = new Intent(Intent.ACTION_VIEW, gmmIntentUri);
                startActivity(mapIntent);
            }
        });
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
    }

    @Override
    public void onDeviceBackPressed() {

    }

    @Override
    public void onSuccessSiteBySiteId(GetSiteBySiteID getSiteBySiteID) {
        // A null result skips the map, but the hours chain below still starts.
        if (getSiteBySiteID != null) {
            latitude = Double.parseDouble(getSiteBySiteID.getLatitude());
            longitude = Double.parseDouble(getSiteBySiteID.getLongitude());
            // If either coordinate is zero, both become zero, so latitude 12.3 with longitude 0.0
            // puts the marker at 0,0.
            if(latitude != 0.0 && longitude != 0.0)
                drawPointOnMap(latitude, longitude);
            else{
                latitude = 0.0;
                longitude = 0.0;
                drawPointOnMap(latitude, longitude);
            }
        }
        // Runs after every successful lookup, whether or not a point was drawn.
        makeSiteHoursApiCall();

    }

    private void makeSiteHoursApiCall(){
        // The site hours request needs a token, so the chain begins with the token request, and
        // onPushTokenSuccess continues it.
        getAuthToken();
    }

    private void getAuthToken() {
        if (Util.checkNetworkStatus(SiteInfoActivity.this)) {
            // The dialog is shown again because the lookup step may already have dismissed it.
            App.getInstance().showProgressDialog("Loading..",SiteInfoActivity.this,false);
            String mEmployeeEndPoint = csi.getString("EmployeeCompanyEndpointURL");
            SiteHoursAuthServiceHandlerImpl siteHoursAuthServiceHandlerImplImpl = new SiteHoursAuthServiceHandlerImpl(
                    this, this, regId, compId, apiKey);
            // The token endpoint is the company endpoint from preferences with "/token" appended.
            siteHoursAuthServiceHandlerImplImpl.getAuthTokenRequest(mEmployeeEndPoint + "/token");
        } else {
            App.getInstance().dismissProgressDialog();
        }
    }

    @Override
    public void onNetworkErrorSiteBySiteId() {
        // Each lookup failure only dismisses the dialog; no message is shown, the cached hours
        // stay, and the hours chain does not start.
        App.getInstance().dismissProgressDialog();

    }

    @Override
    public void showErrorMessageSiteBySiteId(String errorMessage) {
        App.getInstance().dismissProgressDialog();

    }

    @Override
    public void onResponseFailedSiteBySiteId() {
        App.getInstance().dismissProgressDialog();

    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Returning false means no options menu is shown; the home arrow still reaches
        // onOptionsItemSelected.
        return false;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
            return true;
        } else
            return super.onOptionsItemSelected(item);
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    public void onBackPressed() {
        // Back only closes this screen.
        finish();
    }

    @Override
    public void onPushTokenSuccess(String token) {
        // Offline at this step, the dialog is dismissed and the cached hours stay.
        if (Util.checkNetworkStatus(SiteInfoActivity.this)) {
            String mEmployeeEndPoint = csi.getString("EmployeeCompanyEndpointURL");
            // The hours endpoint is the company endpoint plus "/api/Sites", sent with the token
            // from the previous step.
            String siteHoursUrl = mEmployeeEndPoint + "/api/Sites";
            SiteHoursServiceHandlerImpl siteHoursServiceHandlerImplImpl = new SiteHoursServiceHandlerImpl(
                    this, this, token);
            siteHoursServiceHandlerImplImpl.getSiteHoursRequest(siteHoursUrl);
        } else {
            App.getInstance().dismissProgressDialog();
        }

    }

    @Override
    public void onPushTokenFailure(String errorMessage) {
        // A token failure ends the chain and leaves the cached hours in place.
        App.getInstance().dismissProgressDialog();
    }

    @Override
    public void onSiteHourDetailsSuccess(JSONArray object) {

        JSONArray siteHoursList = object;
        for (int i = 0; i < siteHoursList.length(); i++) {
            JSONObject objSiteHoursRequestServer;
            try {
                objSiteHoursRequestServer = siteHoursList.getJSONObject(i);

                String siteid = objSiteHoursRequestServer.getString("SiteId");
                if (siteid.equals(siteId)) {
                    String sitehours = objSiteHoursRequestServer.getString("SiteHours");
                    if ("".equals(sitehours)) {
                        mTvDetailHead.setText(getResources().getString(R.string.site_details_unavailable));
                    } else {
                        mTvDetailHead.setText(sitehours);
                    }
                    App.getInstance().dismissProgressDialog();

                    return;
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }

        }
        // If no entry matches, the unavailable text replaces even cached hours.
        mTvDetailHead.setText(getResources().getString(R.string.site_details_unavailable));
        App.getInstance().dismissProgressDialog();
    }

    @Override
    public void onSiteHourDetailsFailure(String errorMessage) {
        // A failed hours request only dismisses the dialog, so the cached hours stay.
        App.getInstance().dismissProgressDialog();
    }

    @Override
    public void actionOnCancel(int what) {

    }

    @Override
    public void actionOnOK(int msgResId) {

    }
}
