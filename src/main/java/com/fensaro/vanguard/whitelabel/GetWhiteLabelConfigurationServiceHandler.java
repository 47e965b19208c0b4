/*
 * Runs the white-label setup as a chain of asynchronous calls, each started from the callback of
 * the one before: authenticate, fetch the brand configuration, download the background image that
 * matches the screen density, save the brand colours, fetch the app settings, then download the
 * company logo. Fields carry results between steps: mAuthToken and mRoleId are set at
 * authentication and reused for the settings request, and mAppConfigurationResponse holds the
 * brand configuration until the background download completes. Values are written to
 * CSIPreferences along the way. The listener gets a single success once the logo is downloaded, or
 * an error string from the step that failed.
 */
package com.fensaro.vanguard.whitelabel;

import android.app.Activity;
import android.content.Context;
import android.util.DisplayMetrics;

import com.fensaro.vanguard.pref.CSIPreferences;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class GetWhiteLabelConfigurationServiceHandler implements OnAuthTokenServiceHandlerDynamicWL, OnGetBrandConfigurationServiceHandler, OnGetAppSettingsServiceHandler, IDownloadComplete {

    private Context mContext = null;
    private Activity mCallingActivity = null;
    private String mBaseUrl, mCompanyId, mApiKey;
    private CSIPreferences mPreferences;
    private JSONObject mAppConfigurationResponse;
    /**
     * Holds a DisplayMetrics density constant such as DENSITY_HIGH; it selects which URL variant
     * is fetched for both the background and the logo.
     */
    private int mDeviceDensity;
    private String mRoleId;


    private String mAuthToken;

    private OnGetWhiteLabelConfigurationServiceHandler mServiceHandler;

    public GetWhiteLabelConfigurationServiceHandler(OnGetWhiteLabelConfigurationServiceHandler getWhiteLabelConfigurationServiceHandler, Context context, Activity callingActivity, String baseUrl, int deviceDensity, String companyId, String apiKey){
        mContext = context;
        mServiceHandler = getWhiteLabelConfigurationServiceHandler;
        mCallingActivity = callingActivity;
        mPreferences = new CSIPreferences(mContext);
        mBaseUrl = baseUrl;
        mCompanyId = companyId;
        mApiKey = apiKey;
        mDeviceDensity = deviceDensity;
    }

    /**
     * Starts the chain and returns before any result exists; every later step runs from the
     * callbacks it triggers.
     */
    public void ConfigureApp(){
        AuthTokenServiceHandlerDynamicWL authTokenServiceHandler = new AuthTokenServiceHandlerDynamicWL(this, mContext, mCompanyId, mApiKey);
        authTokenServiceHandler.getAuthTokenRequest(String.format("%s/api/Authentication/AuthenticateMobileClient", mBaseUrl));
    }

    @Override
    public void onAuthTokenSuccess(String response) {
        // Sent as an empty SiteID in the brand configuration body.
        String siteID="";
        JSONObject jsonObject = null;
        String companyID = null, roleID = null, authTokenString = null;
        try {
            jsonObject = new JSONObject(response);
            // All three fields are read before anything is saved, so a missing field reports an
            // error and leaves preferences unchanged.
            companyID = jsonObject.getString("CompanyID");
            roleID = jsonObject.getString("RoleID");
            authTokenString = jsonObject.getString("AuthToken");
            mPreferences.addOrUpdateString("company",companyID);
            mPreferences.addOrUpdateString("RoleId",roleID);
            mPreferences.addOrUpdateString("AuthToken",authTokenString);

            // Kept for onDownloadComplete, which needs the token and the role again for the app
            // settings request.
            mAuthToken = authTokenString;
            mRoleId = roleID;
        } catch (JSONException e) {
            mServiceHandler.OnGetWhiteLabelConfigurationError(e.toString());
            return;
        }

        String appType="AndroidApplication";
        GetBrandConfigurationServiceHandler getBrandConfigurationServiceHandler = new GetBrandConfigurationServiceHandler(this, mContext, authTokenString,companyID, siteID, appType, roleID);
        getBrandConfigurationServiceHandler.requestGetBrandConfiguration(String.format("%s%s",mBaseUrl, "/api/UserDashboard/GetBrandConfiguration"));
    }

    @Override
    public void onAuthTokenUnSuccess(String error) {
        mServiceHandler.OnGetWhiteLabelConfigurationError(error);
    }

    @Override
    public void onGetBrandConfigurationSuccess(String response) throws JSONException {
        JSONObject jsonObject = null;
        // Text that is not a JSON object throws here and the exception leaves the method; the
        // catch in GetBrandConfigurationServiceHandler turns it into
        // onGetBrandConfigurationUnSuccess, which ends the flow with an error.
        jsonObject = new JSONObject(response);
        // Must be set before the download starts, because onDownloadComplete reads the colour
        // table from it.
        mAppConfigurationResponse = jsonObject;

        String backgroundURL = "";
        // get throws when the chosen key is absent, and that exception also propagates to the
        // caller. Densities without a case, such as DENSITY_LOW (120) or 420 dpi, use the xxxhdpi
        // image.
        switch(mDeviceDensity)
        {
            case DisplayMetrics.DENSITY_MEDIUM:
                //get mediumDensity Image url
                backgroundURL = mAppConfigurationResponse.get("mdpiBackgroundImageURL").toString();

                break;
            case DisplayMetrics.DENSITY_HIGH:
                //get Highdensity Image url
                backgroundURL = mAppConfigurationResponse.get("hdpiBackgroundImageURL").toString();

                break;
            case DisplayMetrics.DENSITY_XHIGH:
                //get xHighdensity Image url
                backgroundURL = mAppConfigurationResponse.get("xhdpiBackgroundImageURL").toString();

                break;

            case DisplayMetrics.DENSITY_XXHIGH:
                //get xxHighdensity Image url
                backgroundURL = mAppConfigurationResponse.get("xxhdpiBackgroundImageURL").toString();

                break;
            case DisplayMetrics.DENSITY_XXXHIGH:
                //get xxxHighdensity Image url
                backgroundURL = mAppConfigurationResponse.get("xxxhdpiBackgroundImageURL").toString();
                break;

            default:
                //get xxxhigh image url
                backgroundURL = mAppConfigurationResponse.get("xxxhdpiBackgroundImageURL").toString();
                break;
        }

        DownloadUtility downloadUtility=new DownloadUtility();

        try {
            // This object is the completion listener, so onDownloadComplete below continues the
            // chain once the file is ready; only exceptions thrown during this call reach the
            // catch.
            downloadUtility.downloadimage(backgroundURL, "background.png", this, mCallingActivity);
        } catch (Exception e) {
            e.printStackTrace();
            mServiceHandler.OnGetWhiteLabelConfigurationError(e.toString());
        }
    }

    @Override
    public void onGetBrandConfigurationUnSuccess(String error) {
        mServiceHandler.OnGetWhiteLabelConfigurationError(error);
    }

    @Override
    public void onGetAppSettingsSuccess(JSONObject response) throws JSONException {

        // Each listed key is copied under its own name; because optString gets null as its
        // fallback, a key missing from the response is written as null.
        String[] keys = {
                "ForgotUserNameURL", "ForgotPasswordURL",
                "CompanyEndpointURL", "IconColor",
                "PushEndpoint", "EmployeeCompanyEndpointURL",
                "PushHubName", "GcmProjectID"
        };

        // ClientId comes from the constructor's company id, not from the CompanyID returned at
        // authentication, which was saved under "company".
        mPreferences.addOrUpdateString("ClientId", mCompanyId);
        // Unlike the keys in the loop, ApplicationName and CompanyEndpointURL are required:
        // getString throws and the method exits before the logo download.
        mPreferences.addOrUpdateString("ClientName", response.getString("ApplicationName"));
        mPreferences.addOrUpdateString("ClientApiKey", mApiKey);
        // For a CompanyEndpointURL of E, endpointurl becomes E/ApiService.asmx, while the loop
        // below stores E unchanged.
        mPreferences.addOrUpdateString("endpointurl", response.getString("CompanyEndpointURL")+"/ApiService.asmx");
        mPreferences.addOrUpdateInt("DeviceDensity", mDeviceDensity);
        for(String key : keys){
            mPreferences.addOrUpdateString(key, response.optString(key, null));
        }

        downloadAppLogo(response);
    }

    @Override
    public void onGetAppSettingsError(String e) {
        mServiceHandler.OnGetWhiteLabelConfigurationError(e);
    }

    @Override
    public void onDownloadComplete() {
        if(mAppConfigurationResponse.toString()==null){
        }else{
            try {

                // The colour table is read by position: entries 0 to 5 hold the accent, primary
                // and secondary background and text colours, in that order, and each colour is
                // saved under two key spellings.
                JSONArray colorDetailResponse=mAppConfigurationResponse.getJSONArray("ColorDetailResponse");



               // If an entry is missing or has no "Color", the catch stops further writes but
               // keeps those already made; WHITE_LABEL_STATUS is set only after all six entries
               // have been read.
               mPreferences.addOrUpdateString("ACCENT_CBG",((JSONObject)colorDetailResponse.get(0)).getString("Color"));
                mPreferences.addOrUpdateString("ACCENT_CTEXT_COLOR", ((JSONObject) colorDetailResponse.get(1)).getString("Color"));

                mPreferences.addOrUpdateString("PRIMARY_CBG",((JSONObject)colorDetailResponse.get(2)).getString("Color"));
                mPreferences.addOrUpdateString("PRIMARY_CTEXT_COLOR",((JSONObject)colorDetailResponse.get(3)).getString("Color"));

                mPreferences.addOrUpdateString("SECONDARY_cBG",((JSONObject)colorDetailResponse.get(4)).getString("Color"));
                mPreferences.addOrUpdateString("SECONDARY_CTEXT_COLOR",((JSONObject)colorDetailResponse.get(5)).getString("Color"));

                mPreferences.addOrUpdateBoolean("WHITE_LABEL_STATUS",true);

                mPreferences.addOrUpdateString("ACCENT_BG",((JSONObject)colorDetailResponse.get(0)).getString("Color"));
                mPreferences.addOrUpdateString("ACCENT_TEXT_COLOR", ((JSONObject) colorDetailResponse.get(1)).getString("Color"));

                mPreferences.addOrUpdateString("PRIMARY_BG",((JSONObject)colorDetailResponse.get(2)).getString("Color"));
                mPreferences.addOrUpdateString("PRIMARY_TEXT_COLOR",((JSONObject)colorDetailResponse.get(3)).getString("Color"));

                mPreferences.addOrUpdateString("SECONDARY_BG",((JSONObject)colorDetailResponse.get(4)).getString("Color"));
                mPreferences.addOrUpdateString("SECONDARY_TEXT_COLOR",((JSONObject)colorDetailResponse.get(5)).getString("Color"));
            } catch (JSONException e) {
                // A colour failure is only logged, and the flow still goes on to the app settings
                // request.
                e.printStackTrace();

            }

            // Uses the token and role saved at authentication; the result comes back to this
            // object through onGetAppSettingsSuccess or onGetAppSettingsError.
            GetAppSettingsServiceHandler getAppSettingsServiceHandler = new GetAppSettingsServiceHandler(this, mContext, mAuthToken, mCompanyId, mRoleId);
            getAppSettingsServiceHandler.GetAppSettings(mBaseUrl);
        }
    }



    /**
     * Picks the logo URL for mDeviceDensity with the same mapping as the background, downloads it
     * as company-logo.png, and only after that marks the app as configured and reports success. A
     * missing logo key is reported as an error, and nothing is downloaded.
     */
    private void downloadAppLogo(JSONObject response){
        String backgroundURL = "";
        try {

            switch(mDeviceDensity)
            {
                case DisplayMetrics.DENSITY_MEDIUM:
                    //get mediumDensity Image url
                    backgroundURL = response.get("mdpiCompanyLogoURL").toString();

                    break;
                case DisplayMetrics.DENSITY_HIGH:
                    //get Highdensity Image url
                    backgroundURL = response.get("hdpiCompanyLogoURL").toString();

                    break;
                case DisplayMetrics.DENSITY_XHIGH:
                    //get xHighdensity Image url
                    backgroundURL = response.get("xhdpiCompanyLogoURL").toString();

                    break;

                case DisplayMetrics.DENSITY_XXHIGH:
                    //get xxHighdensity Image url
                    backgroundURL = response.get("xxhdpiCompanyLogoURL").toString();

                    break;
                case DisplayMetrics.DENSITY_XXXHIGH:
                    //get xxxHighdensity Image url
                    backgroundURL = response.get("xxxhdpiCompanyLogoURL").toString();
                    break;

                default:
                    //get xxxhigh image url
                    backgroundURL = response.get("xxxhdpiCompanyLogoURL").toString();
                    break;
            }
        } catch (JSONException e) {
            e.printStackTrace();
            mServiceHandler.OnGetWhiteLabelConfigurationError(e.toString());
            return;
        }

        DownloadUtility downloadUtility=new DownloadUtility();
        String imgName = "company-logo.png";

        try {
            // A separate anonymous listener keeps this completion apart from the background
            // download, whose completion goes to this object's onDownloadComplete and starts the
            // settings request.
            downloadUtility.downloadimage(backgroundURL, imgName, new IDownloadComplete() {
                @Override
                public void onDownloadComplete() {
                    // Both flags are set before the listener hears of success, so code run from
                    // that callback already sees them.
                    mPreferences.addOrUpdateBoolean("appConfigured", true);
                    mPreferences.addOrUpdateBoolean("imagedowload", true);
                    mServiceHandler.OnGetWhiteLabelConfigurationSuccess();
                }
            }, mCallingActivity);
        } catch (Exception e) {
            e.printStackTrace();

            mServiceHandler.OnGetWhiteLabelConfigurationError(e.toString());

            return;
        }

    }

    @Override
    public void onVersionAuthTokenSuccess(String response) {

    }

    @Override
    public void onVersionAuthTokenUnSuccess(String error) {

    }
}
