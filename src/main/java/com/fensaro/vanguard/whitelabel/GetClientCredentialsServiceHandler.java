/*
 * Looks up a company's client credentials from a short branding code by asking a link-checking
 * endpoint whose address and key come from the app's manifest metadata. getClientCredentialsByCode
 * builds a GET URL from three manifest values and the code, then queues it on the shared
 * application queue. The listeners turn the "data" object in the response into a
 * ClientCredentials, or they report an error string to the listener given at construction.
 */
package com.fensaro.vanguard.whitelabel;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;
import com.fensaro.vanguard.app.App;
import com.fensaro.vanguard.dataobjects.transfer.ClientCredentials;

import org.json.JSONException;
import org.json.JSONObject;

public class GetClientCredentialsServiceHandler {
    /**
     * This context is used only to read this package's manifest metadata.
     */
    private Context mContext;
    private OnGetClientCredentialsServiceHandler mServiceHandler;

    public GetClientCredentialsServiceHandler(OnGetClientCredentialsServiceHandler serviceHandler, Context context){
        mContext = context;
        mServiceHandler = serviceHandler;
    }

    public void getClientCredentialsByCode(String brandingCode){
        // With branchBaseUrl B, code C and branch key K, the query becomes url=BC&branch_key=K; an
        // absent metadata key makes getString return null, which String.format writes as the text
        // "null".
        String url = String.format("%s?url=%s&branch_key=%s", 
        getManifestKey("branchApiUrlCheckEndpoint"),
                String.format("%s%s",getManifestKey("branchBaseUrl"), brandingCode), getBranchApiKey());
        RequestQueue queue = App.getInstance().getRequestQueue();
        JsonObjectRequest jsonRequest = new JsonObjectRequest(com.android.volley.Request.Method.GET, url.trim(), null, onSuccess(), onError()){
        };
        // The request times out at 60 s and gets one retry, whose timeout doubles to 120 s under
        // the 1f multiplier.
        jsonRequest.setRetryPolicy(new DefaultRetryPolicy(60000, 1, 1f));
        queue.add(jsonRequest);
    }

    private Response.Listener<JSONObject> onSuccess(){
        return new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                try {
                    ClientCredentials clientCredentials = new ClientCredentials();
                    // optString yields "" for a missing field, but a missing "data" object throws,
                    // and then the error callback runs.
                    clientCredentials.setClientId(response.getJSONObject("data").optString("CompanyID"));
                    clientCredentials.setApiKey(response.getJSONObject("data").optString("APIKey"));
                    // The listener is called only after both fields have been read, so a failure
                    // never passes on a half-filled object.
                    mServiceHandler.onGetClientCredentialsApiSuccess(clientCredentials);
                }catch (JSONException e){
                    e.printStackTrace();
                    mServiceHandler.onGetClientCredentialsApiError(e.toString());
                }
            }
        };
    }

    private Response.ErrorListener onError(){
        return new Response.ErrorListener(){

            @Override
            public void onErrorResponse(VolleyError error) {
                // Network failures, timeouts left after the retry and replies whose status is not
                // 2xx all arrive here as a VolleyError.
                mServiceHandler.onGetClientCredentialsApiError(error.toString());
            }
        };
    }

    private String getBranchApiKey()
    {
        return getManifestKey("io.branch.sdk.BranchKey");
    }

    /**
     * Returns "" when the application info has no meta-data or the package cannot be found, and
     * null when the bundle exists but has no string under keyName.
     */
    private String getManifestKey(String keyName) {
        try {
            ApplicationInfo ai = mContext.getPackageManager().getApplicationInfo(mContext.getPackageName(), PackageManager.GET_META_DATA);
            if (ai.metaData != null) {
                return ai.metaData.getString(keyName);
            }
            else
                return "";
        } catch (PackageManager.NameNotFoundException e) {
            return "";
        }
    }
}
