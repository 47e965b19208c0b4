/*
 * Decides where the app goes when it launches and prepares the settings the next screen needs, all
 * kept in CSIPreferences. When appConfigured is set, onCreate refreshes the company endpoint
 * settings only if the last refresh is over 24 hours old, then routes through moveToLoginScreen.
 * Otherwise setupClub reads the bundled club.json, falling back to stored or XML-resource
 * credentials, and either opens club selection or requests the white-label configuration.
 * moveToLoginScreen and startLoginActivity share the SPLASH_FIRST_TIME flag: before it is set a
 * zoom animation leads to a settings fetch and the login screen, and after it is set a half-second
 * delay leads to reservations, location or login depending on stored login flags. Each activity
 * opened here is followed by finish().
 */
package com.fensaro.vanguard.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.animation.Animation;
import android.view.animation.ScaleAnimation;
import android.widget.RelativeLayout;

import com.fensaro.vanguard.R;
import com.fensaro.vanguard.app.App;
import com.fensaro.vanguard.dataobjects.transfer.ClientCredentials;
import com.fensaro.vanguard.dataobjects.transfer.InputParam;
import com.fensaro.vanguard.framework.Util;
import com.fensaro.vanguard.parser.CompanyParser;
import com.fensaro.vanguard.pref.CSIPreferences;
import com.fensaro.vanguard.services.AuthService;
import com.fensaro.vanguard.ui.widget.CustomDialog;
import com.fensaro.vanguard.whitelabel.GetAppSettingsServiceHandler;
import com.fensaro.vanguard.whitelabel.GetWhiteLabelConfigurationServiceHandler;
import com.fensaro.vanguard.whitelabel.OnGetAppSettingsServiceHandler;
import com.fensaro.vanguard.whitelabel.OnGetWhiteLabelConfigurationServiceHandler;
import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.Tracker;

import io.branch.referral.Branch;

import java.io.IOException;
import java.io.InputStream;
import java.util.Calendar;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Application launching screen. Loads the club configuration and then moves
 * on to the login, location or club selection screen.
 */

public class SplashScreen extends Activity implements
        OnGetWhiteLabelConfigurationServiceHandler,
        CustomDialog.OnDialogActionListener {

    /**
     * Delay before moveToLoginScreen routes once SPLASH_FIRST_TIME is set; the zoom animation is
     * used otherwise.
     */
    private static final int SPLASH_TIME_OUT = 500;// milliseconds

    /**
     * Chosen by setupClub, from club.json or getCompanyCredentials, and sent with the white-label
     * configuration request.
     */
    private String mCompanyId;
    private String mApiKey;
    private RelativeLayout mSplash;
    /**
     * Kept as a field so the zoom-in listener can start it; splashZoomAnimation assigns it before
     * the zoom-in starts, so it is set when that listener runs.
     */
    private Animation animZoomOut;
    private CSIPreferences sharedPreferences;
    private CustomDialog customDialog;
    private Tracker mTracker;
    /**
     * 24 hours in milliseconds (24 × 60 × 60 × 1000 = 86,400,000); checkTimeInterval compares the
     * stored refresh time against it.
     */
    private static final long PERIOD = 86400000;
    private String brandconfigresponse;
    private JSONObject jsonObj;
    /**
     * True when getCompanyCredentials yields a null, empty or "0" id; setupClub then opens club
     * selection instead of requesting configuration.
     */
    private boolean companyIdMissing;

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        sharedPreferences = new CSIPreferences(this);
        Branch.getInstance(getApplicationContext());
        setContentView(R.layout.activity_splash_screen);
        customDialog = new CustomDialog(this);
        mSplash = (RelativeLayout) findViewById(R.id.splash);
        mTracker = ((App) getApplication()).getDefaultTracker();
        if (sharedPreferences.getBoolean("appConfigured")) {
            // checkTimeInterval also stores the current time when it returns true, so this refresh
            // is not repeated for another 24 hours.
            if (checkTimeInterval()) {
                String companyid = sharedPreferences.getString("company");
                String authToken = sharedPreferences.getString("AuthToken");
                String roleId = sharedPreferences.getString("RoleId");

                OnGetAppSettingsServiceHandler onGetAppSettingsServiceHandler = new OnGetAppSettingsServiceHandler() {

                    @Override
                    public void onGetAppSettingsSuccess(JSONObject object) throws JSONException {
                        // The service endpoint is the company URL with /ApiService.asmx appended,
                        // so a value V is stored as V/ApiService.asmx next to the bare V.
                        sharedPreferences.addOrUpdateString("endpointurl", object.getString("CompanyEndpointURL") + "/ApiService.asmx");
                        sharedPreferences.addOrUpdateString("CompanyEndpointURL", object.getString("CompanyEndpointURL"));
                        moveToLoginScreen();
                    }

                    @Override
                    public void onGetAppSettingsError(String message) {
                        // A failed refresh still continues, using whatever endpoint values were
                        // stored before.
                        moveToLoginScreen();
                    }
                };

                new GetAppSettingsServiceHandler(onGetAppSettingsServiceHandler, this, authToken, companyid, roleId)
                        .GetAppSettings(getResources().getString(R.string.baseurl));
                // Navigation is left to the callbacks; without this return the code would also
                // fall through to the moveToLoginScreen below.
                return;
            }
            moveToLoginScreen();
            return;
        }
        setupClub();
    }

    public void setupClub() {
        JSONObject jsonobj = null;
        try {
            InputStream is = getAssets().open("club.json");
            int size = is.available();

            // Read the entire asset into a local byte buffer.
            byte[] buffer = new byte[size];
            is.read(buffer);
            is.close();

            // parse string and create JSONObject
            String json = new String(buffer, "UTF-8");
            // A read failure or malformed JSON is logged and leaves jsonobj null.
            jsonobj = new JSONObject(json);
        } catch (IOException e) {
            Log.e("setupClub", e.toString());
            jsonobj = null;
        } catch (JSONException e) {
            Log.e("setupClub", e.toString());
            jsonobj = null;
        }
        if (jsonobj != null) {
            // names() is null for an object with no keys, so an empty club.json leads to no
            // navigation.
            if (jsonobj.names() != null) {
                if (jsonobj.has("CompanyID")) {
                    // optString gives an empty string when APIKey is absent, so only CompanyID
                    // decides this branch.
                    mCompanyId = jsonobj.optString("CompanyID");
                    mApiKey = jsonobj.optString("APIKey");
                    sharedPreferences.addOrUpdateString(
                            "ToTangoCompanyID", mCompanyId);
                    sharedPreferences.addOrUpdateString(
                            "ToTangoAPIKEY", mApiKey);
                    companyIdMissing = false;
                    // track install
                    mTracker.send(new HitBuilders.EventBuilder()
                            .setCategory("install")
                            .setAction("deep-link")
                            .setCustomDimension(
                                    1,
                                    mCompanyId)
                            .build());
                } else {
                    // Without CompanyID in club.json, credentials come from preferences or from
                    // the authapiconsumer XML resource.
                    ClientCredentials companyCred = getCompanyCredentials();
                    companyIdMissing = isCompanyIdMissing(companyCred
                            .getClientId());
                    mCompanyId = companyCred.getClientId();
                    mApiKey = companyCred.getApiKey();
                }

                // Routing order: configured with an id goes to login, a missing id goes to club
                // selection, and any other case requests the white-label configuration.
                if (sharedPreferences
                        .getBoolean(
                                "appConfigured")
                        && !companyIdMissing) {
                    moveToLoginScreen();
                } else if (companyIdMissing) {
                    mTracker.send(new HitBuilders.EventBuilder()
                            .setCategory("install")
                            .setAction("no-company-id")
                            .build());
                    moveToClubSelectionScreen();
                } else {
                    mTracker.send(new HitBuilders.EventBuilder()
                            .setCategory("install")
                            .setAction("app-not-configured")
                            .setCustomDimension(
                                    1,
                                    mCompanyId)
                            .build());

                    // The result arrives later in OnGetWhiteLabelConfigurationSuccess or
                    // OnGetWhiteLabelConfigurationError.
                    getAppConfiguration();
                }
            }
        } else {
            // Reached when club.json could not be read or parsed; the screen stays open without
            // navigating.
            Log.i("MyApp", "error");
        }
    }

    /**
     * Returns true and records the current time only when more than PERIOD has passed since the
     * stored time: a stored T and a current T + 90,000,000 gives T + 86,400,000 < T + 90,000,000,
     * so true. The loop returns on its first pass, so it acts as a single if.
     */
    public boolean checkTimeInterval() {
        long currentTime = Calendar.getInstance().getTimeInMillis();
        long update = sharedPreferences.getLong("last update in mills");
        while (update + PERIOD < currentTime) {
            sharedPreferences.addOrUpdateLong("last update in mills", currentTime);
            return true;
        }
        return false;
    }

    /**
     * Prefers the stored id and key; the authapiconsumer XML resource is parsed only when the
     * stored id is null, empty or "0".
     */
    private ClientCredentials getCompanyCredentials() {
        ClientCredentials creds = new ClientCredentials();
        String companyId = sharedPreferences
                .getKeyString("ToTangoCompanyID");

        if (companyId == null || companyId.length() <= 0
                || companyId.equals("0")) {
            // get App constructor company info
            CompanyParser aParser = new CompanyParser();
            InputParam request = aParser.parse(Util
                    .getXmlResource(R.raw.authapiconsumer, this));
            companyId = request.getCompanyId();
            // If the parsed id contains the text "companyId", the stored values are returned;
            // since the stored id already failed the check above, isCompanyIdMissing reports it
            // missing and setupClub opens club selection.
            if (companyId.contains("companyId")) {
                companyId = sharedPreferences
                        .getKeyString("ToTangoCompanyID");
                String companyKey = sharedPreferences
                        .getKeyString("ToTangoAPIKEY");
                creds.setClientId(companyId);
                creds.setApiKey(companyKey);
            } else {
                creds.setClientId(companyId);
                creds.setApiKey(request.getApiKey());
                // Saving a usable id under ToTangoCompanyID means later calls take the stored-id
                // branch and skip the parse.
                sharedPreferences.addOrUpdateString(
                        "ToTangoCompanyID",
                        companyId);
                sharedPreferences.addOrUpdateString(
                        "ToTangoAPIKEY", request.getApiKey());
            }
        } else {
            creds.setClientId(companyId);
            creds.setApiKey(sharedPreferences
                    .getKeyString("ToTangoAPIKEY"));
        }
        return creds;
    }

    private void getAppConfiguration() {

        String baseUrl = getResources().getString(R.string.baseurl);
        // Screen density in dpi is sent with the base URL, company id and API key.
        int pixel = getResources().getDisplayMetrics().densityDpi;

        (new GetWhiteLabelConfigurationServiceHandler(this, this, this,
                baseUrl, pixel, mCompanyId, mApiKey)).ConfigureApp();
    }

    @Override
    public void OnGetWhiteLabelConfigurationSuccess() {

        // Initialise service here:-
        // (After app basic configuration data has been parsed and saved to permanent memory)
        Intent serviceIntent = new Intent(this, AuthService.class);
        // AuthService is started once the configuration has been handled, before login routing.
        startService(serviceIntent);
        moveToLoginScreen();
    }

    @Override
    public void OnGetWhiteLabelConfigurationError(String message) {
        // Dialog id 10001 is the value actionOnOK and actionOnCancel match, so either button
        // closes this screen.
        customDialog.showDialogCustom(0,
                R.string.lbl_dialog_title, getString(R.string.msg_white_label),
                android.R.string.ok, -1,
                10001, -1);
    }

    // Here on implementation of back click
    @Override
    public void onDeviceBackPressed() {
    }

    private void moveToClubSelectionScreen() {
        Intent intent = new Intent(SplashScreen.this, ClubSelectionActivity.class);
        // finish() takes the splash off the back stack, so Back from club selection does not
        // return here.
        startActivity(intent);
        finish();
    }

    /**
     * Starts AuthService, then branches on SPLASH_FIRST_TIME, which only startLoginActivity sets:
     * when set, it waits SPLASH_TIME_OUT ms and picks a screen from stored flags; when unset, the
     * zoom animation runs and ends in startLoginActivity.
     */
    private void moveToLoginScreen() {
        Intent serviceIntent = new Intent(this, AuthService.class);
        startService(serviceIntent);
        final boolean isFirstTime = sharedPreferences
                .getBoolean("SPLASH_FIRST_TIME");
        if (isFirstTime) {
            new Handler().postDelayed(new Runnable() {

                @Override
                public void run() {

                    // if user already login then open location page when
                    // closes the app while on location page..
                    boolean isLoggedIn = sharedPreferences.getBoolean("isMemberLogged");
                    // isMemberLogged is checked first, so a member goes to reservations even when
                    // isLoggedIn is also set.
                    if (isLoggedIn) {
                        Intent intent = new Intent(SplashScreen.this, ReservationsActivity.class);

                        startActivity(intent);

                        finish();
                    } else if (sharedPreferences.getBoolean("isLoggedIn")) {
                        Bundle bundle = new Bundle();
                        // Stored Latitude and Longitude must be numeric text; Double.parseDouble
                        // throws on anything else, including a missing value.
                        bundle.putDouble("Latitude",
                                Double.parseDouble(sharedPreferences.getString("Latitude")));
                        bundle.putDouble("Longitude",
                                Double.parseDouble(sharedPreferences.getString("Longitude")));
                        bundle.putString("Address",
                                sharedPreferences.getString("Address"));
                        bundle.putString("Phone",
                                sharedPreferences.getString("Phone"));
                        bundle.putString("Email",
                                sharedPreferences.getString("Email"));
                        bundle.putString("siteName",
                                sharedPreferences.getString("siteName"));
                        bundle.putString("Siteid", sharedPreferences.getString("Siteid"));
                        bundle.putString("Description",
                                sharedPreferences.getString("Description"));

                        Intent intent = new Intent(SplashScreen.this,
                                LocationActivity.class);
                        // Both this route and the plain login route mark the session as guest
                        // before leaving.
                        sharedPreferences.addOrUpdateBoolean("guest", true);

                        intent.putExtras(bundle);
                        intent.putExtras(bundle);
                        startActivity(intent);

                        finish();

                    } else {
                        sharedPreferences.addOrUpdateBoolean("guest", true);

                        // startLoginActivity fetches app settings before LoginActivity opens.
                        startLoginActivity();
                    }

                }
            }, SPLASH_TIME_OUT);

        } else {
            splashZoomAnimation();
        }

    }

    /**
     * Zooms the splash layout to twice its size over 1500 ms, back to normal over 100 ms, then
     * calls startLoginActivity.
     */
    private void splashZoomAnimation() {
        DisplayMetrics displaymetrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(displaymetrics);
        int screenWidth = displaymetrics.widthPixels;
        int screenHeight = displaymetrics.heightPixels;

        // The pivot is in pixels at half the screen size; a 1080 × 1920 display gives (540, 960).
        // setFillAfter keeps the 2× scale on screen until the zoom-out begins.
        ScaleAnimation animZoomIn = new ScaleAnimation(1.0f, 2.0f, 1.0f, 2.0f,
                screenWidth / 2, screenHeight / 2);
        animZoomIn.setFillAfter(true);
        animZoomIn.setDuration(1500);
        animZoomIn.setAnimationListener(new Animation.AnimationListener() {

                            @Override
                            public void onAnimationStart(Animation animation) {

                            }

                            @Override
                            public void onAnimationRepeat(Animation animation) {

                            }

                            @Override
                            public void onAnimationEnd(Animation animation) {
                                // Starting the zoom-out from onAnimationEnd makes it follow the
                                // completed zoom-in.
                                mSplash.startAnimation(animZoomOut);
                            }
                        });
        animZoomOut = new ScaleAnimation(2.0f, 1.0f, 2.0f, 1.0f,
                screenWidth / 2, screenHeight / 2);
        animZoomOut.setFillAfter(true);
        animZoomOut.setDuration(100);
        animZoomOut.setAnimationListener(new Animation.AnimationListener() {

                            @Override
                            public void onAnimationStart(Animation animation) {

                            }

                            @Override
                            public void onAnimationRepeat(Animation animation) {

                            }

                            @Override
                            public void onAnimationEnd(Animation animation) {
                                startLoginActivity();
                            }
                        });
        // Both animations and their listeners are built before this start, which the chained
        // listener needs.
        mSplash.startAnimation(animZoomIn);
    }

    /**
     * Each callback opens LoginActivity and finishes; on success the endpoint values are updated
     * first, as in onCreate.
     */
    private void startLoginActivity() {
        // After the first splash, later starts take the short hand-off and its routes.
        sharedPreferences.addOrUpdateBoolean("SPLASH_FIRST_TIME", true);
        String companyid = sharedPreferences.getString("company");
        String authToken = sharedPreferences.getString("AuthToken");
        String roleId = sharedPreferences.getString("RoleId");

        OnGetAppSettingsServiceHandler onGetAppSettingsServiceHandler = new OnGetAppSettingsServiceHandler() {

            @Override
            public void onGetAppSettingsSuccess(JSONObject object) throws JSONException {
                // getString throws JSONException when CompanyEndpointURL is absent; the exception
                // leaves this callback before LoginActivity is opened.
                sharedPreferences.addOrUpdateString("endpointurl", object.getString("CompanyEndpointURL") + "/ApiService.asmx");
                sharedPreferences.addOrUpdateString("CompanyEndpointURL", object.getString("CompanyEndpointURL"));
                Intent intent = new Intent(SplashScreen.this, LoginActivity.class);
                startActivity(intent);
                finish();
            }

            @Override
            public void onGetAppSettingsError(String message) {
                Intent intent = new Intent(SplashScreen.this, LoginActivity.class);
                startActivity(intent);
                finish();
            }
        };

        new GetAppSettingsServiceHandler(onGetAppSettingsServiceHandler, this, authToken, companyid, roleId)
                .GetAppSettings(getResources().getString(R.string.baseurl));
    }

    @Override
    public void actionOnCancel(int dialogID) {
        // Only dialog 10001, the white-label error dialog, is acted on; other ids are ignored.
        if (dialogID == 10001) {
            finish();
        }
    }

    @Override
    public void actionOnOK(int dialogID) {
        if (dialogID == 10001) {
            finish();
        }
    }

    /**
     * Treats null, empty and "0" as no company id, the same test getCompanyCredentials applies to
     * the stored id.
     */
    private boolean isCompanyIdMissing(String companyId) {

        return companyId == null || companyId.isEmpty() || companyId.equals("0");
    }

}
