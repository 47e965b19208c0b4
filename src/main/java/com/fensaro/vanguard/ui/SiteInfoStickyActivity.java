/*
 * Displays one site's phone, email, address, map pin and opening hours, and lets the user switch
 * the active site from a spinner placed in the action bar. At startup the views are coloured and
 * the site list is fetched; onGetSiteInfoSuccess sorts it by distance from the device and requests
 * the selected site's details; onSuccessSiteBySiteId places the pin and starts a token request,
 * after which the hours text is requested and shown. Choosing another site stores it under
 * StickySiteID, reloads the list, then fetches per-site settings, a mobile-client token and a
 * brand configuration whose colours and background image are saved before the views are recoloured
 * and the list is fetched once more. The steps share state through fields (siteList, sitePostion,
 * latitude/longitude, the brand token fields) and through CSIPreferences, and later steps are
 * started from the previous step's success callback.
 */
package com.fensaro.vanguard.ui;

import android.Manifest;
import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.app.ActionBar;
import android.app.AlertDialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.location.Location;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.FragmentManager;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import com.fensaro.vanguard.R;
import com.fensaro.vanguard.app.App;
import com.fensaro.vanguard.comm.CommuncationHelper;
import com.fensaro.vanguard.dataobjects.transfer.ClassScheduleInfo;
import com.fensaro.vanguard.dataobjects.transfer.GetSiteBySiteID;
import com.fensaro.vanguard.dataobjects.transfer.MemberInfo;
import com.fensaro.vanguard.dataobjects.transfer.OlsSettingsValuePair;
import com.fensaro.vanguard.dataobjects.transfer.RadiiInfo;
import com.fensaro.vanguard.dataobjects.transfer.SiteList;
import com.fensaro.vanguard.dataobjects.transfer.ZipCodeInfo;
import com.fensaro.vanguard.framework.Util;
import com.fensaro.vanguard.pref.CSIPreferences;
import com.fensaro.vanguard.presenter.GetSiteBySiteIdPresenterImpl;
import com.fensaro.vanguard.presenter.OlsSettingsPresenterImpl;
import com.fensaro.vanguard.presenter.SearchSitePresenterImpl;
import com.fensaro.vanguard.services.GetSiteBySiteIdInteractorImpl;
import com.fensaro.vanguard.services.OlsSettingsServiceInteractorImpl;
import com.fensaro.vanguard.services.OnSiteHoursAuthServiceHandler;
import com.fensaro.vanguard.services.OnSiteHoursServiceHandler;
import com.fensaro.vanguard.services.SearchSiteServiceInteractorImpl;
import com.fensaro.vanguard.services.SiteHoursAuthServiceHandlerImpl;
import com.fensaro.vanguard.services.SiteHoursServiceHandlerImpl;
import com.fensaro.vanguard.ui.viewlisteners.ClassesView;
import com.fensaro.vanguard.ui.viewlisteners.GetSiteBySiteIdView;
import com.fensaro.vanguard.ui.viewlisteners.SearchSiteView;
import com.fensaro.vanguard.utils.GPSTracker;
import com.fensaro.vanguard.utils.IconHelpers;
import com.fensaro.vanguard.whitelabel.AuthTokenServiceHandlerDynamicWL;
import com.fensaro.vanguard.whitelabel.DownloadUtility;
import com.fensaro.vanguard.whitelabel.DynamicWhiteLabelColor;
import com.fensaro.vanguard.whitelabel.GetBrandConfigurationServiceHandler;
import com.fensaro.vanguard.whitelabel.IDownloadComplete;
import com.fensaro.vanguard.whitelabel.OnAuthTokenServiceHandlerDynamicWL;
import com.fensaro.vanguard.whitelabel.OnGetBrandConfigurationServiceHandler;
import com.fensaro.vanguard.whitelabel.SetBackgroundImageTask;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.MarkerOptions;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Shows the selected site's contact details, location and hours
 */
@SuppressWarnings("deprecation")
public class SiteInfoStickyActivity extends SlidingDrawerHostingActivity implements GetSiteBySiteIdView,
        OnSiteHoursAuthServiceHandler, OnSiteHoursServiceHandler, SearchSiteView, AdapterView.OnItemSelectedListener, OnAuthTokenServiceHandlerDynamicWL, OnGetBrandConfigurationServiceHandler, IDownloadComplete, ClassesView, OnMapReadyCallback {
    // Metres per mile, used to turn distances into miles
    private final static float EARTH_RADIUS = 1609.344f;
    /**
     * Request code sent with the CALL_PHONE request; onRequestPermissionsResult handles only this
     * code and passes any other to the superclass.
     */
    private final int REQUEST_CODE_ASK_PERMISSIONS = 123;
    private String description;
    private String email;
    private String address;
    /**
     * Read from CSIPreferences in onCreate and trimmed in onActivityCreated; the call click
     * handler may rewrite it by cutting at "Ext.", and onRequestPermissionsResult dials whatever
     * value the field holds by then.
     */
    private String phone;
    private String name;
    private TextView mTvDetailHead;
    /**
     * Set by the first back press and cleared 2000 ms later or in onResume; a second press while
     * it is set exits.
     */
    private boolean doubleBackToExitPressedOnce;
    /**
     * Starts as the stored Siteid, is replaced by intent extras when both siteName and Siteid are
     * present, and again when the user picks a site; getSiteData and getBrandConfigForSite send
     * this value.
     */
    private String siteId;
    /**
     * regId, compId and apiKey are read once in onCreate and reused by every getAuthToken call,
     * whereas runAuthTask reads the company ID and API key from preferences each time it runs.
     */
    private String regId;
    private String compId;
    private String apiKey;
    /**
     * Coordinates of the pin; drawPointOnMap stores them here because onMapReady and its map click
     * handler read these fields rather than arguments.
     */
    private double latitude;
    private double longitude;
    private CSIPreferences csi;
    /**
     * True after any user touch or key event; MyAdapter.onItemSelected acts only while it is true
     * and resets it, and onGetSiteInfoSuccess clears it before calling setSelection so a
     * programmatic selection does not reload.
     */
    private boolean userIsInteracting;
    /**
     * The instance built in onCreate stays the spinner's selection listener; adapters built later
     * in onGetSiteInfoSuccess only supply rows, so mOldPosition lives in this first instance.
     */
    private MyAdapter dataAdapter;
    private Spinner action_Spinner;
    /**
     * Sorted by distance in locationFinder and shared with the spinner adapter; positions and
     * sitePostion are only meaningful for the latest sort.
     */
    private final List<SiteList> siteList = new ArrayList<>();
    /**
     * Refers to the list last received from the site search; locationFinder copies its entries
     * into siteList.
     */
    private List<SiteList> tempSiteList = new ArrayList<>();
    private GoogleMap googleMap;
    /**
     * companyID, roleID and authToken are filled from the AuthenticateMobileClient reply in
     * onAuthTokenSuccess and sent with GetBrandConfiguration; each stays null until a reply
     * supplies it.
     */
    private String companyID = null;
    private String roleID = null;
    private String authToken = null;
    private final List<String> siteName = new ArrayList<>();
    /**
     * Index of the StickySiteID site in the sorted siteList; starts at -1 and keeps its previous
     * value when a new list holds no matching site.
     */
    private int sitePostion = -1;

    @SuppressLint("NewApi")
    @Override
    protected void onCreate(Bundle savedInstanceState) {

        // Assigned before super.onCreate so that whatever the superclass does with this field
        // during its own onCreate sees this screen's layout.
        layout = R.layout.activity_site_info_member;
        super.setActivity(this);
        super.onCreate(savedInstanceState);
        csi = new CSIPreferences(this);
        // The same shared dialog is shown again by later requests and dismissed by the network
        // callbacks.
        App.getInstance().showProgressDialog("Loading..", SiteInfoStickyActivity.this, false);
        csi.getString("Description", description);
        address = csi.getString("Address", address);
        phone = csi.getString("Phone", phone);
        name = csi.getString("siteName", name);
        siteId = csi.getString("Siteid", siteId);
        email = csi.getString("Email", email);
        regId = csi.getString("regid");
        compId = csi.getString("ToTangoCompanyID");
        apiKey = csi.getString("ToTangoAPIKEY");

        // Intent extras win over the stored name and ID, but only when both extras are present;
        // one alone is ignored.
        if (getIntent().hasExtra("siteName") && getIntent().hasExtra("Siteid")) {
            name = getIntent().getStringExtra("siteName");
            siteId = getIntent().getStringExtra("Siteid");
        }

        ActionBar actionBar = getActionBar();
        LayoutInflater mInflater = LayoutInflater.from(this);
        View actionBarView = mInflater.inflate(R.layout.action_spinner, null);
        action_Spinner = (Spinner) actionBarView.findViewById(R.id.actionbar_spinner);

        // Built with position -1 and the still-empty siteList and registered only as the selection
        // listener; the spinner receives an adapter in onGetSiteInfoSuccess.
        dataAdapter = new MyAdapter(SiteInfoStickyActivity.this, sitePostion,
                R.layout.site_spinner, siteList);
        action_Spinner.setOnItemSelectedListener(dataAdapter);
        DisplayMetrics outMetrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(outMetrics);
        int width = outMetrics.widthPixels;
        // Drop-down width equals the display width in pixels, so each row spans the screen.
        action_Spinner.setDropDownWidth(width);
        ActionBar.LayoutParams layoutParams = new ActionBar.LayoutParams(
                ActionBar.LayoutParams.WRAP_CONTENT, ActionBar.LayoutParams.MATCH_PARENT);
        layoutParams.gravity = Gravity.CENTER_HORIZONTAL;
        actionBar.setCustomView(actionBarView, layoutParams);
        actionBar.setDisplayShowCustomEnabled(true);

        mTvDetailHead = (TextView) findViewById(R.id.tv_site_hours);

        // Colours the views and calls getAllSites, which starts the load chain; onActivityCreated
        // then fills the contact rows from the stored values without waiting for that chain.
        setwhiteLabelColor();

        onActivityCreated();

    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        // Any restore from saved state restarts the app and closes this screen instead of
        // rebuilding it, so no field here has to survive being recreated.
        Util.restartApp(this);
        finish();
    }

    /**
     * Method to get the brand configuration for selected site
     */
    private void getBrandConfigForSite() {

        // Sends the token, company and role from onAuthTokenSuccess with the current siteId; the
        // reply is handled in onGetBrandConfigurationSuccess or onGetBrandConfigurationUnSuccess.
        // Offline, nothing is sent and only the dialog is dismissed.
        if (Util.checkNetworkStatus(this)) {
            GetBrandConfigurationServiceHandler getBrandConfigurationServiceHandler = new GetBrandConfigurationServiceHandler(this, SiteInfoStickyActivity.this, authToken, companyID, siteId, "AndroidApplication", roleID);
            getBrandConfigurationServiceHandler.requestGetBrandConfiguration(getResources().getString(R.string.baseurl) + "/api/UserDashboard/GetBrandConfiguration");
        } else {
            App.getInstance().dismissProgressDialog();
        }

    }

    /**
     * Starts the site search; the list is handled in onGetSiteInfoSuccess. Offline, only the
     * dialog is dismissed.
     */
    private void getAllSites() {

        if (Util.checkNetworkStatus(this)) {
            App.getInstance().showProgressDialog("Loading..", SiteInfoStickyActivity.this, false);
            SearchSitePresenterImpl searchSitePresenter = new SearchSitePresenterImpl(SiteInfoStickyActivity.this, new SearchSiteServiceInteractorImpl(new CommuncationHelper()));
            searchSitePresenter.getSiteInfo();

        } else {
            App.getInstance().dismissProgressDialog();
        }

    }

    /**
     * Looks up the current siteId; the reply is handled in onSuccessSiteBySiteId or in one of the
     * three SiteBySiteId error callbacks, each of which just dismisses the dialog.
     */
    private void getSiteData() {
        if (Util.checkNetworkStatus(this)) {
            App.getInstance().showProgressDialog("Loading..", SiteInfoStickyActivity.this, false);
            GetSiteBySiteIdPresenterImpl getSiteBySiteIdPresenter = new GetSiteBySiteIdPresenterImpl(new GetSiteBySiteIdInteractorImpl(new CommuncationHelper()), this);
            getSiteBySiteIdPresenter.getSiteBySiteId(siteId);
        }
    }

    /**
     * Applies the accent and primary colours from DynamicWhiteLabelColor to the contact rows,
     * hours header and action bar, then calls getAllSites, so every recolouring, including the one
     * after a brand configuration arrives, also refetches the site list. Color.parseColor throws
     * IllegalArgumentException for a string it cannot parse, which would stop the method before
     * that fetch.
     */
    private void setwhiteLabelColor() {
        findViewById(R.id.rl_call).setBackgroundColor(Color.parseColor(DynamicWhiteLabelColor.getAccentBG()));
        findViewById(R.id.rl_address).setBackgroundColor(Color.parseColor(DynamicWhiteLabelColor.getAccentBG()));
        findViewById(R.id.rl_email).setBackgroundColor(Color.parseColor(DynamicWhiteLabelColor.getAccentBG()));
        TextView mTvDetailAddress = (TextView) findViewById(R.id.tv_detail_address);
        TextView mTvDetailCall = (TextView) findViewById(R.id.tv_detail_call);
        TextView mTvDetailEmail = (TextView) findViewById(R.id.tv_detail_email);
        ImageView mImgDetOne = (ImageView) findViewById(R.id.iv_view);
        ImageView mImgDetTwo = (ImageView) findViewById(R.id.iv_view_email);

        mTvDetailHead.setTextColor(Color.parseColor(DynamicWhiteLabelColor.getAccentTextColor()));
        mTvDetailAddress.setTextColor(Color.parseColor(DynamicWhiteLabelColor.getAccentTextColor()));
        mTvDetailCall.setTextColor(Color.parseColor(DynamicWhiteLabelColor.getAccentTextColor()));
        mTvDetailEmail.setTextColor(Color.parseColor(DynamicWhiteLabelColor.getAccentTextColor()));
        mImgDetOne.setBackgroundColor(Color.parseColor(DynamicWhiteLabelColor.getAccentBG()));
        findViewById(R.id.rl_site_hours).setBackgroundColor(Color.parseColor(DynamicWhiteLabelColor.getAccentBG()));
        mImgDetTwo.setBackgroundColor(Color.parseColor(DynamicWhiteLabelColor.getAccentBG()));


        getActionBar().setBackgroundDrawable(new
                ColorDrawable(Color.parseColor(DynamicWhiteLabelColor.getPrimaryBG())));
        // The empty title leaves the action bar to the custom spinner view.
        getActionBar().setTitle("");
        getAllSites();

    }

    /**
     * Fills the call, email and address rows from the fields; a row whose value is null or empty
     * is hidden with GONE and gets no click handler.
     */
    public void onActivityCreated() {
        RelativeLayout mRlHealthDetail = (RelativeLayout) findViewById(R.id.rl_mainscreen);
        SetBackgroundImageTask task = new SetBackgroundImageTask(mRlHealthDetail);
        task.execute();
        TextView mTvDetailAddress = (TextView) findViewById(R.id.tv_detail_address);
        TextView mTvDetailCall = (TextView) findViewById(R.id.tv_detail_call);
        TextView mTvDetailEmail = (TextView) findViewById(R.id.tv_detail_email);

        // The click handler reads the phone field when tapped, not now, so the trim at the end of
        // this block already applies by the time it runs.
        if (phone != null && phone.length() > 0) {
            RelativeLayout mRlPhone = (RelativeLayout) findViewById(R.id.rl_call);
            mRlPhone.setOnClickListener(new View.OnClickListener() {
                @SuppressLint("NewApi")
                @TargetApi(Build.VERSION_CODES.M)
                @Override
                public void onClick(View v) {
                    try {
                        if (phone.indexOf("\\s") != -1) {
                            phone = phone.replaceAll("\\s+", "");
                        }
                        // Drops the extension and everything after it, e.g. "555-0100 Ext. 12"
                        // becomes "555-0100 " before dialling; the field keeps this shortened
                        // value for later taps.
                        if (phone.indexOf("Ext.") != -1) {
                            phone = phone.substring(0, phone.indexOf("Ext."));
                        }
                        // From API 23 CALL_PHONE is a runtime permission; without it the call
                        // waits for onRequestPermissionsResult, which dials the same field.
                        if (Build.VERSION.SDK_INT >= 23) {
                            if (checkSelfPermission(Manifest.permission.CALL_PHONE) != PackageManager.PERMISSION_GRANTED) {
                                // When shouldShowRequestPermissionRationale returns false, an
                                // OK/Cancel dialog is shown and the permission is requested only
                                // on OK, Cancel ending with no call; when it returns true the
                                // request is made straight away.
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
                                requestPermissions(new String[]{Manifest.permission.CALL_PHONE},
                                        REQUEST_CODE_ASK_PERMISSIONS);
                                return;
                            } else {
                                Intent intent = new Intent(Intent.ACTION_CALL);
                                intent.setData(Uri.parse("tel:" + phone));
                                startActivity(intent);
                            }
                        } else {
                            // Below API 23 the manifest grant is enough, so the call starts
                            // directly.
                            Intent intent = new Intent(Intent.ACTION_CALL);
                            intent.setData(Uri.parse("tel:" + phone));
                            startActivity(intent);
                        }

                    } catch (ActivityNotFoundException e) {
                        // A device with no app for ACTION_CALL lands here, and the tap does
                        // nothing beyond this log entry.
                        Log.e("SearchAdapter", "SearchAdapter", e);
                    }
                }
            });
            phone = phone.trim();
        }
        if (email != null && email.length() > 0) {
            RelativeLayout mRlEmail = (RelativeLayout) findViewById(R.id.rl_email);
            mRlEmail.setOnClickListener(new View.OnClickListener() {
                public void onClick(View arg0) {
                    try {
                        // ACTION_SEND with type message/rfc822 resolves to apps that accept that
                        // type; the site address goes in EXTRA_EMAIL as a one-element array, with
                        // an empty subject and body.
                        Intent emailIntent = new Intent(Intent.ACTION_SEND);
                        emailIntent.putExtra(Intent.EXTRA_EMAIL, new String[]{email});
                        emailIntent.putExtra(Intent.EXTRA_SUBJECT, "");
                        emailIntent.putExtra(Intent.EXTRA_TEXT, "");
                        emailIntent.setType("message/rfc822");
                        startActivity(emailIntent);
                    } catch (android.content.ActivityNotFoundException ex) {
                        // no mail app installed
                    }
                }
            });
            email = email.trim();
        }
        if (phone != null && phone.length() > 0) {
            mTvDetailCall.setText(phone);
        } else {
            findViewById(R.id.rl_call).setVisibility(View.GONE);
        }
        if (email != null && email.length() > 0) {
            mTvDetailEmail.setText(email);
        } else {
            findViewById(R.id.rl_email).setVisibility(View.GONE);
        }
        if (address != null && address.length() > 0) {
            // Runs of line breaks collapse to one and outer whitespace is trimmed, e.g. "1 Main
            // St\n\n\nSpringfield\n" shows as "1 Main St\nSpringfield".
            mTvDetailAddress.setText(address.replaceAll("\n+", "\n").trim());
        } else {
            findViewById(R.id.rl_address).setVisibility(View.GONE);
        }

    }

    /**
     * Requests a mobile-client token with the company ID and API key read from preferences at call
     * time; the reply is handled in onAuthTokenSuccess or onAuthTokenUnSuccess, and success goes
     * on to getBrandConfigForSite.
     */
    private void runAuthTask() {
        AuthTokenServiceHandlerDynamicWL authTokenServiceHandler = new AuthTokenServiceHandlerDynamicWL(SiteInfoStickyActivity.this, SiteInfoStickyActivity.this, csi.getString("ToTangoCompanyID"), csi.getString("ToTangoAPIKEY"));
        authTokenServiceHandler.getAuthTokenRequest(getResources().getString(R.string.baseurl) + "/api/Authentication/AuthenticateMobileClient");
    }

    /**
     * Cancel has no listener, so it only closes the dialog.
     */
    private void showMessageOKCancel(String message, DialogInterface.OnClickListener okListener) {
        new AlertDialog.Builder(SiteInfoStickyActivity.this)
                .setMessage(message)
                .setPositiveButton("OK", okListener)
                .setNegativeButton("Cancel", null)
                .create()
                .show();
    }

    @SuppressLint("NewApi")
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions,
                                           int[] grantResults) {
        // Only the first result is read, since the request asks for CALL_PHONE alone; a grant
        // dials the phone field as last edited by the click handler, a denial shows a toast.
        switch (requestCode) {
            case REQUEST_CODE_ASK_PERMISSIONS:
                if (grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    Intent intent = new Intent(Intent.ACTION_CALL);
                    intent.setData(Uri.parse("tel:" + phone));
                    try {
                        startActivity(intent);
                    } catch (ActivityNotFoundException e) {
                        Log.e("SearchAdapter", "SearchAdapter", e);
                    }

                } else {
                    Toast.makeText(SiteInfoStickyActivity.this, "No Permissions to make call", Toast.LENGTH_SHORT).show();
                }
                break;
            default:
                super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        clearMap();
    }

    /**
     * Removes markers and overlays when a map is held in googleMap; with the field null it does
     * nothing.
     */
    void clearMap() {
        if (googleMap != null) {
            googleMap.clear();
        }
    }

    /**
     * This method is used to draw the pin on the map
     *
     * @param latitude
     * @param longitude
     */
    private void drawPointOnMap(double latitude, double longitude) {
        // When the R.id.map fragment is missing, nothing happens, and the coordinates are not
        // stored either; otherwise the pin is drawn later in onMapReady.
        FragmentManager fm = getSupportFragmentManager();
        SupportMapFragment supportmapFragment;
        if (fm != null) {
            supportmapFragment = (SupportMapFragment) getSupportFragmentManager().findFragmentById(R.id.map);
            if (supportmapFragment != null) {

                // The fields must be set before getMapAsync, because onMapReady reads them instead
                // of these arguments.
                this.latitude = latitude;
                this.longitude = longitude;
                supportmapFragment.getMapAsync(this);
            }
        }
    }

    @Override
    public void onMapReady(GoogleMap googleMap2) {

        // Normal map with gestures, compass and my-location button on and zoom buttons off.
        googleMap2.setMapType(GoogleMap.MAP_TYPE_NORMAL);
        googleMap2.getUiSettings().setZoomControlsEnabled(false);
        googleMap2.getUiSettings().setMyLocationButtonEnabled(true);
        googleMap2.getUiSettings().setCompassEnabled(true);
        googleMap2.getUiSettings().setRotateGesturesEnabled(true);
        googleMap2.getUiSettings().setZoomGesturesEnabled(true);

        LatLng gLatLng = new LatLng(latitude, longitude);

        MarkerOptions siteMarker;


        siteMarker = new MarkerOptions().position(new LatLng(gLatLng.latitude, gLatLng.longitude));
        siteMarker.icon(BitmapDescriptorFactory.defaultMarker(BitmapDescriptorFactory.HUE_RED));
        googleMap2.addMarker(siteMarker);

        // Zoom level 11 frames the area around the pin.
        googleMap2.animateCamera(CameraUpdateFactory.newLatLngZoom(gLatLng, 11));
        googleMap2
                .setOnMapClickListener(new GoogleMap.OnMapClickListener() {
                    @Override
                    public void onMapClick(LatLng latLng) {

                        // Opens the site in a map app; with latitude 40.5 and longitude -74.2 the
                        // URI is geo:40.5,-74.2?q=40.5%2C-74.2&z=16, since Uri.encode escapes the
                        // comma. The fields are read at tap time, so a later drawPointOnMap call
                        // changes the target.
                        Uri gmmIntentUri = Uri.parse("geo:" + latitude + "," + longitude + "?q=" + Uri.encode(latitude + "," + longitude) + "&z=16");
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
    public void onSuccessSiteBySiteId(GetSiteBySiteID siteID) {

        // A missing coordinate skips the pin, and a coordinate string that is not a number makes
        // parseDouble throw NumberFormatException.
        if (siteID != null) {

            if (siteID.getLatitude() != null && siteID.getLongitude() != null) {
                latitude = Double.parseDouble(siteID.getLatitude());
                longitude = Double.parseDouble(siteID.getLongitude());
                // If either coordinate is exactly 0.0, both become 0.0, e.g. "51.5" and "0" put
                // the pin at 0,0 rather than at 51.5,0.
                if (latitude != 0.0 && longitude != 0.0) {
                    drawPointOnMap(latitude, longitude);
                } else {
                    latitude = 0.0;
                    longitude = 0.0;
                    drawPointOnMap(latitude, longitude);
                }
            }
        }
        // initUI and the hours request run even when siteID is null or lacks coordinates.
        initUI(null);
        makeSiteHoursApiCall();

    }

    /**
     * The hours need a token first, so this only starts getAuthToken; the hours request is started
     * from onPushTokenSuccess.
     */
    private void makeSiteHoursApiCall() {
        getAuthToken();

    }

    private void getAuthToken() {

        // Runs the token request off the main thread; the URL is the stored
        // EmployeeCompanyEndpointURL plus "/token", and the registration ID, company ID and API
        // key are the values captured in onCreate.
        AsyncTask<Void, Void, Void> authTask = new AsyncTask<Void, Void, Void>() {
            @Override
            protected void onPreExecute() {
                // onPreExecute runs on the main thread, so the dialog appears before the
                // background work starts.
                if (Util.checkNetworkStatus(SiteInfoStickyActivity.this)) {
                    App.getInstance().showProgressDialog("Loading..", SiteInfoStickyActivity.this, false);
                }

            }

            @Override
            protected Void doInBackground(Void... params) {

                if (Util.checkNetworkStatus(SiteInfoStickyActivity.this)) {
                    App.getInstance().showProgressDialog("Loading..", SiteInfoStickyActivity.this, false);
                    String hostname = csi.getString("EmployeeCompanyEndpointURL");
                    SiteHoursAuthServiceHandlerImpl siteHAuthTaskRequest = new SiteHoursAuthServiceHandlerImpl(SiteInfoStickyActivity.this, SiteInfoStickyActivity.this, regId, compId, apiKey);
                    siteHAuthTaskRequest.getAuthTokenRequest(hostname + "/token");
                } else {
                    App.getInstance().dismissProgressDialog();
                }


                return null;
            }

        };
        authTask.execute();
    }

    @Override
    public void onNetworkErrorSiteBySiteId() {
        App.getInstance().dismissProgressDialog();
    }

    @Override
    public void showErrorMessageSiteBySiteId(String errorMsg) {
        App.getInstance().dismissProgressDialog();
    }

    @Override
    public void onResponseFailedSiteBySiteId() {
        App.getInstance().dismissProgressDialog();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Returning to the screen starts a fresh two-press sequence.
        doubleBackToExitPressedOnce = false;
    }

    /**
     * Two presses within 2000 ms exit: the second clears the activity stack through App, stores
     * APP_EXIT as true and finishes; a single press only shows the hint and arms the flag.
     */
    @Override
    public void onBackPressed() {
        if (doubleBackToExitPressedOnce) {
            App.getInstance().clearActivities();
            csi.addOrUpdateBoolean("APP_EXIT", true);
            finish();
            return;
        }
        this.doubleBackToExitPressedOnce = true;
        Toast.makeText(this, "Please press back button twice to exit the application", Toast.LENGTH_SHORT).show();
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                doubleBackToExitPressedOnce = false;
            }
        }, 2000);
    }


    /**
     * Passes the received response string to the hours handler and requests
     * EmployeeCompanyEndpointURL plus "/api/Sites" off the main thread; the result is handled in
     * onSiteHourDetailsSuccess or onSiteHourDetailsFailure. Offline, only the dialog is dismissed.
     */
    @Override
    public void onPushTokenSuccess(final String response) {
        AsyncTask<Void, Void, Void> getSiteInfotask = new AsyncTask<Void, Void, Void>() {

            @Override
            protected Void doInBackground(Void... params) {
                if (Util.checkNetworkStatus(SiteInfoStickyActivity.this)) {
                    String hostname = csi.getString("EmployeeCompanyEndpointURL") + "/api/Sites";
                    SiteHoursServiceHandlerImpl siteHourserviceHandler = new SiteHoursServiceHandlerImpl(SiteInfoStickyActivity.this, SiteInfoStickyActivity.this, response);
                    siteHourserviceHandler.getSiteHoursRequest(hostname);
                } else {
                    App.getInstance().dismissProgressDialog();
                }


                return null;
            }

        };
        getSiteInfotask.execute();

    }

    /**
     * Android calls this for each touch, key or trackball event sent to this activity, which marks
     * the next spinner selection as one the user made.
     */
    @Override
    public void onUserInteraction() {
        super.onUserInteraction();
        userIsInteracting = true;
    }

    /**
     * The spinner's listener is the adapter built in onCreate, so selections are handled in
     * MyAdapter.onItemSelected, not here.
     */
    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
    }

    @Override
    public void onNothingSelected(AdapterView<?> parent) {

    }

    @Override
    public void onPushTokenFailure(String errorMsg) {
        App.getInstance().dismissProgressDialog();
    }

    @Override
    public void onSiteHourDetailsSuccess(JSONArray siteHoursArray) {

        // Shows the SiteHours of the first entry whose SiteId equals the stored StickySiteID, not
        // the siteId field; an empty string or no match shows the site_details_unavailable text.
        // An entry that fails to parse is logged and skipped, so it cannot hide a later match.
        for (int j = 0; j < siteHoursArray.length(); j++) {
            JSONObject temp;
            try {
                temp = (JSONObject) siteHoursArray.getJSONObject(j);
                // A null StickySiteID never matches, because equals(null) is false.
                if (temp.getString("SiteId").equals(csi.getString("StickySiteID"))) {
                    String siteHours = temp.getString("SiteHours");
                    if ("".equals(siteHours)) {
                        mTvDetailHead.setText(getResources().getString(R.string.site_details_unavailable));
                    } else {
                        mTvDetailHead.setText(siteHours);
                    }
                    App.getInstance().dismissProgressDialog();
                    return;
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        mTvDetailHead.setText(getResources().getString(R.string.site_details_unavailable));
        App.getInstance().dismissProgressDialog();
    }

    @Override
    public void onSiteHourDetailsFailure(String errorMsg) {
        App.getInstance().dismissProgressDialog();
    }

    /**
     * Rebuilds the spinner from a fresh site list: checkForLocation sorts it by distance, the loop
     * finds the StickySiteID site, the new adapter shows that site as current, and then the site
     * details are requested.
     */
    @Override
    public void onGetSiteInfoSuccess(List<SiteList> siteInfo) {

        tempSiteList.clear();
        siteName.clear();
        // Keeps a reference to the received list, not a copy; locationFinder writes the distance
        // text into these same objects.
        tempSiteList = siteInfo;
        checkForLocation();
        for (int i = 0; i < siteList.size(); i++) {
            SiteList siteList1 = siteList.get(i);
            // Labels read like "Main Gym - 2.3 Miles", using the text set by locationFinder.
            siteName.add((siteList1.getSiteName() + " - " + siteList1.getRelativeDistance()));
            // Each site ID must be non-null here, or equals throws NullPointerException.
            if (siteList1.getSiteId().equals(csi.getString("StickySiteID"))) {
                sitePostion = i;
            }
        }
        dataAdapter = new MyAdapter(SiteInfoStickyActivity.this, sitePostion,
                R.layout.site_spinner, siteList);
        action_Spinner.setAdapter(dataAdapter);
        // Cleared so that the setSelection below, a programmatic change, is not taken for a user
        // pick and does not trigger a reload.
        userIsInteracting = false;
        dataAdapter.notifyDataSetChanged();
        // Passing false selects the item without animating the change.
        action_Spinner.setSelection(sitePostion, false);
        getSiteData();
    }


    /**
     * Distances are measured from the GPSTracker position, or from latitude 0, longitude 0 when no
     * location is available, in which case the sort reflects distance from that point rather than
     * from the user.
     */
    public void checkForLocation() {

        GPSTracker gpsTracker = new GPSTracker(this);
        if (gpsTracker.canGetLocation()) {

            // The casts through float keep about seven significant digits, an error of a few
            // metres at most, far below the 0.1-mile display step.
            double latitude = (float) gpsTracker.getLatitude();
            double longitude = (float) gpsTracker.getLongitude();

            Location locationA = new Location("point A");
            locationA.setLatitude(latitude);
            locationA.setLongitude(longitude);

            locationFinder(locationA);

        } else {
            Location locationA = new Location("point A");
            locationA.setLatitude(0.0);
            locationA.setLongitude(0.0);
            locationFinder(locationA);

        }
    }

    /**
     * Writes each site's straight-line distance from locationA as text such as "5.0 Miles" onto
     * its SiteList object and rebuilds siteList sorted ascending by that text. An empty
     * tempSiteList leaves siteList untouched, and a site coordinate that is null or not numeric
     * makes parseDouble throw.
     */
    @SuppressLint("DefaultLocale")
    public void locationFinder(Location locationA) {

        if (!tempSiteList.isEmpty()) {
            siteList.clear();
            for (SiteList siteList1 : tempSiteList) {
                Location locationB = new Location("point B");
                locationB.setLatitude(Double.parseDouble(siteList1.getLatitude()));
                locationB.setLongitude(Double.parseDouble(siteList1.getLongitude()));

                // distanceTo returns metres, so 8046.72 m / 1609.344 gives 5.0 miles.
                float distanceMiles = locationA.distanceTo(locationB) / EARTH_RADIUS;
                // The "%.1f" output is later parsed back with Double.valueOf by the sort below.
                // That parse relies on a dot as the decimal separator, so the format uses a
                // fixed locale.
                siteList1.setRelativeDistance(String.format(Locale.US, "%.1f", distanceMiles) + " Miles");
                siteList.add(siteList1);
            }

        }

        // Collections.sort is stable, so sites with the same rounded distance keep the order in
        // which the server sent them.
        Collections.sort(siteList, new Comparator<SiteList>() {
            @Override
            public int compare(final SiteList object1, final SiteList object2) {
                String date1 = object1.getRelativeDistance();
                String date2 = object2.getRelativeDistance();

                String space = " ";
                // Each string must contain a space, or substring(0, -1) throws; "12.3 Miles"
                // yields "12.3". Sorting uses the value rounded to one decimal, so 1.04 and 0.96
                // miles both become 1.0 and tie.
                int index1 = date1.indexOf(space);
                String value1 = date1.substring(0, index1);

                int index2 = date2.indexOf(space);
                String value2 = date2.substring(0, index2);

                return Double.compare(Double.valueOf(value1), Double.valueOf(value2));
            }

        });
    }

    /**
     * Only dismisses the dialog; this screen makes no use of radius or zip code results.
     */
    @Override
    public void onClubRadii(List<RadiiInfo> radiiInfo) {
        App.getInstance().dismissProgressDialog();
    }

    @Override
    public void onZipCodeSearch(List<ZipCodeInfo> zipCode) {
        App.getInstance().dismissProgressDialog();
    }

    /**
     * Fetches settings for the site stored under Siteid, not StickySiteID or the siteId field; the
     * reply is handled in onOlsSettingsSuccess. Offline, nothing is requested and the dialog is
     * left as it is.
     */
    private void updateOLSSettings() {
        if (Util.checkNetworkStatus(this)) {
            App.getInstance().showProgressDialog("Loading..", SiteInfoStickyActivity.this, false);
            OlsSettingsPresenterImpl olsSettingsPresenter = new OlsSettingsPresenterImpl(new OlsSettingsServiceInteractorImpl(new CommuncationHelper()), this);
            olsSettingsPresenter.getOlsSettings(csi.getString("Siteid"));
        }

    }

    /**
     * Downloads the background image for the screen density, saves the six colours, then recolours
     * through setwhiteLabelColor, which also runs for a null response or a parse error and so
     * refetches the site list in every case.
     */
    @Override
    public void onGetBrandConfigurationSuccess(String jsonResponse) throws JSONException {

        if (jsonResponse != null) {
            try {
                JSONObject jsonObject = new JSONObject(jsonResponse);
                JSONArray colorResponse = jsonObject.getJSONArray("ColorDetailResponse");

                HashMap<String, String> backgroundImageUrls = new HashMap<>();
                // A missing key among the five image URLs throws JSONException to the outer catch,
                // so no image is downloaded and no colour is saved.
                backgroundImageUrls.put("mdpiBackgroundImageURL", jsonObject.get("mdpiBackgroundImageURL").toString());
                backgroundImageUrls.put("hdpiBackgroundImageURL", jsonObject.get("hdpiBackgroundImageURL").toString());
                backgroundImageUrls.put("xhdpiBackgroundImageURL", jsonObject.get("xhdpiBackgroundImageURL").toString());
                backgroundImageUrls.put("xxhdpiBackgroundImageURL", jsonObject.get("xxhdpiBackgroundImageURL").toString());
                backgroundImageUrls.put("xxxhdpiBackgroundImageURL", jsonObject.get("xxxhdpiBackgroundImageURL").toString());


                // Each exact density bucket uses its own image; any other value, such as 120 or
                // 420 dpi, falls to the default branch and uses the xxxhdpi image. A failed
                // download is logged and the colours are still saved.
                int dpi = getResources().getDisplayMetrics().densityDpi;
                switch (dpi) {
                    case DisplayMetrics.DENSITY_HIGH:
                        try {

                            DownloadUtility downloadUtility = new DownloadUtility();
                            downloadUtility.downloadimage(jsonObject.get("hdpiBackgroundImageURL").toString(), SiteInfoStickyActivity.this, SiteInfoStickyActivity.this);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        break;
                    case DisplayMetrics.DENSITY_MEDIUM:
                        try {
                            DownloadUtility downloadUtility = new DownloadUtility();
                            downloadUtility.downloadimage(jsonObject.get("mdpiBackgroundImageURL").toString(), SiteInfoStickyActivity.this, SiteInfoStickyActivity.this);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        break;

                    case DisplayMetrics.DENSITY_XHIGH:
                        try {
                            DownloadUtility downloadUtility = new DownloadUtility();
                            downloadUtility.downloadimage(jsonObject.get("xhdpiBackgroundImageURL").toString(), SiteInfoStickyActivity.this, SiteInfoStickyActivity.this);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        break;
                    case DisplayMetrics.DENSITY_XXHIGH:
                        try {
                            DownloadUtility downloadUtility = new DownloadUtility();
                            downloadUtility.downloadimage(jsonObject.get("xxhdpiBackgroundImageURL").toString(), SiteInfoStickyActivity.this, SiteInfoStickyActivity.this);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        break;
                    case DisplayMetrics.DENSITY_XXXHIGH:
                        try {
                            DownloadUtility downloadUtility = new DownloadUtility();
                            downloadUtility.downloadimage(jsonObject.get("xxxhdpiBackgroundImageURL").toString(), SiteInfoStickyActivity.this, SiteInfoStickyActivity.this);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        break;
                    default:
                        try {
                            DownloadUtility downloadUtility = new DownloadUtility();
                            downloadUtility.downloadimage(jsonObject.get("xxxhdpiBackgroundImageURL").toString(), SiteInfoStickyActivity.this, SiteInfoStickyActivity.this);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }


                }
                // Entries 0 to 5 are read by position as accent background, accent text, primary
                // background, primary text, secondary background and secondary text, each stored
                // under two keys. With fewer than six entries JSONArray.get throws JSONException,
                // keeping the keys already written and skipping the rest.
                csi.addOrUpdateString("ACCENT_BG", ((JSONObject) colorResponse.get(0)).getString("Color"));
                csi.addOrUpdateString("ACCENT_TEXT_COLOR", ((JSONObject) colorResponse.get(1)).getString("Color"));

                csi.addOrUpdateString("PRIMARY_BG", ((JSONObject) colorResponse.get(2)).getString("Color"));
                csi.addOrUpdateString("PRIMARY_TEXT_COLOR", ((JSONObject) colorResponse.get(3)).getString("Color"));

                csi.addOrUpdateString("SECONDARY_BG", ((JSONObject) colorResponse.get(4)).getString("Color"));
                csi.addOrUpdateString("SECONDARY_TEXT_COLOR", ((JSONObject) colorResponse.get(5)).getString("Color"));

                csi.addOrUpdateString("ACCENT_CBG", ((JSONObject) colorResponse.get(0)).getString("Color"));
                csi.addOrUpdateString("ACCENT_CTEXT_COLOR", ((JSONObject) colorResponse.get(1)).getString("Color"));

                csi.addOrUpdateString("PRIMARY_CBG", ((JSONObject) colorResponse.get(2)).getString("Color"));
                csi.addOrUpdateString("PRIMARY_CTEXT_COLOR", ((JSONObject) colorResponse.get(3)).getString("Color"));

                csi.addOrUpdateString("SECONDARY_cBG", ((JSONObject) colorResponse.get(4)).getString("Color"));
                csi.addOrUpdateString("SECONDARY_CTEXT_COLOR", ((JSONObject) colorResponse.get(5)).getString("Color"));

            } catch (JSONException je) {
                // A parse failure dismisses the dialog here; setwhiteLabelColor below still runs.
                je.printStackTrace();
                App.getInstance().dismissProgressDialog();
            }
        }

        setwhiteLabelColor();

    }

    @Override
    public void onGetBrandConfigurationUnSuccess(String errorMessage) {

    }

    /**
     * Reads CompanyID, RoleID and AuthToken in that order; a missing key throws, leaving it and
     * the keys after it at their old values, and getBrandConfigForSite is called whether parsing
     * worked or not.
     */
    @Override
    public void onAuthTokenSuccess(String response) {

        try {
            JSONObject jsonObject = new JSONObject(response);
            companyID = jsonObject.getString("CompanyID");
            roleID = jsonObject.getString("RoleID");
            authToken = jsonObject.getString("AuthToken");

        } catch (JSONException je) {
            je.printStackTrace();
            App.getInstance().dismissProgressDialog();
        }

        getBrandConfigForSite();
    }

    @Override
    public void onAuthTokenUnSuccess(String errorMessage) {
        App.getInstance().dismissProgressDialog();

    }

    @Override
    public void onVersionAuthTokenSuccess(String response) {
        App.getInstance().dismissProgressDialog();


    }

    @Override
    public void onVersionAuthTokenUnSuccess(String errorMessage) {
        App.getInstance().dismissProgressDialog();

    }

    @Override
    public void onDownloadComplete() {

    }

    @Override
    public void onClassesSuccess(List<ClassScheduleInfo> classSchedule) {
        App.getInstance().dismissProgressDialog();
    }

    /**
     * Copies every name/flag pair of every OlsSettingsValuePair into preferences as booleans,
     * logging each, so a name repeated in a later pair overwrites the earlier value. initUI and
     * runAuthTask run even when olsSettings is null or has no pairs.
     */
    @Override
    public void onOlsSettingsSuccess(MemberInfo olsSettings) {
        if (olsSettings != null) {
            if (!olsSettings.getOlSSettingspair().isEmpty()) {
                for (OlsSettingsValuePair olsSettingsValuePair : olsSettings.getOlSSettingspair()) {
                    Map<String, Boolean> olsSettingsMap = olsSettingsValuePair.getOlsKeyValue();
                    for (Map.Entry olsSetting: olsSettingsMap.entrySet()) {
                        Log.i(olsSetting.getKey().toString(), String.valueOf(olsSetting.getValue()));
                        csi.addOrUpdateBoolean((String) olsSetting.getKey(), (Boolean) olsSetting.getValue());
                    }
                }
            }
        }
        initUI(null);
        runAuthTask();
    }

    /**
     * Returning false means no options menu is shown for this activity.
     */
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        return false;
    }

    /**
     * Adapter for sites
     */
    public class MyAdapter extends ArrayAdapter<SiteList> implements AdapterView.OnItemSelectedListener {

        /**
         * The activity's own siteList is passed in here, so the adapter sees every later re-sort
         * of that list.
         */
        private final List<SiteList> siteDetails;
        /**
         * Fixed at construction; getView shows the site at this index whatever position the
         * spinner asks for, so it must be a valid index into siteDetails.
         */
        private final int clickedPos;
        /**
         * siteName, distance and site hold the views of the most recently built row only and are
         * overwritten on each getView or getCustomView call.
         */
        private TextView siteName;
        private TextView distance;
        private TextView site;
        /**
         * Last position acted on by onItemSelected, so picking the already chosen site again does
         * nothing; it starts at -1.
         */
        private int mOldPosition = -1;

        public MyAdapter(Context context, int clickedPos, int textViewResourceId, List<SiteList> siteDetails) {
            super(context, textViewResourceId, siteDetails);
            this.siteDetails = siteDetails;
            this.clickedPos = clickedPos;
        }

        /**
         * Drop-down rows show name and distance, while the closed spinner built by getView shows
         * only the current site's name and an arrow.
         */
        @SuppressLint("NewApi")
        @Override
        public View getDropDownView(int position, View convertView, ViewGroup parent) {

            return getCustomView(position, convertView, parent);
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            View row;
            LayoutInflater inflater = getLayoutInflater();

            // A new row is inflated on every call; convertView is not reused.
            row = inflater.inflate(R.layout.action_spin_select, parent, false);

            site = (TextView) row.findViewById(R.id.txt_site_sel);
            site.setText(siteDetails.get(clickedPos).getSiteName());
            site.setTextColor(Color.parseColor(DynamicWhiteLabelColor.getPrimaryTextColor()));
            ImageView imgDrop = (ImageView) row.findViewById(R.id.img_drop);
            IconHelpers.setThemedIconResource(getContext(), imgDrop, "ic_black_arrow");

            return row;

        }


        public View getCustomView(int position, View convertView, ViewGroup parent) {
            View row;
            LayoutInflater inflater = getLayoutInflater();

            row = inflater.inflate(R.layout.site_spinner, parent, false);

            siteName = (TextView) row.findViewById(R.id.tv_spin_site_name);
            distance = (TextView) row.findViewById(R.id.tv_spin_site_dist);
            siteName.setText(siteDetails.get(position).getSiteName());
            distance.setText(siteDetails.get(position).getRelativeDistance());
            return row;
        }

        @Override
        public void onItemSelected(final AdapterView<?> parent, View view, final int position, long itemId) {
            // Acts only on a user-made change to a new, valid position; clearing userIsInteracting
            // at once means the reload's own setSelection cannot trigger this again.
            if (userIsInteracting && mOldPosition != position && position != -1) {
                userIsInteracting = false;
                mOldPosition = position;
                // position indexes the activity's current siteList, which this adapter shares, so
                // the site taken is the one shown in the picked row.
                SiteList siteListTemp = SiteInfoStickyActivity.this.siteList.get(position);
                siteId = siteListTemp.getSiteId();
                // Stored before getAllSites so that onGetSiteInfoSuccess and
                // onSiteHourDetailsSuccess match the newly chosen site.
                csi.addOrUpdateString("StickySiteID", siteListTemp.getSiteId());
                csi.addOrUpdateString("StickySiteName", siteListTemp.getSiteName());
                getAllSites();
                // Re-brands the app for the chosen site: settings, then AuthenticateMobileClient
                // and GetBrandConfiguration (onOlsSettingsSuccess, runAuthTask).
                updateOLSSettings();
            }
        }

        @Override
        public void onNothingSelected(AdapterView<?> parentView) {
        }

    }

}
