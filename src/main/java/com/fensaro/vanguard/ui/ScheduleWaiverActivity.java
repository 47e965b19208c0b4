/*
 * Shows the waiver text passed in by the schedule detail screen, with white-label colours and a
 * fixed black title. Deny closes the screen. Accept, when the network check passes, forwards every
 * booking extra it received to member selection, leaving out the waiver itself. initUi must run
 * before getIntentData, because getIntentData writes the waiver text into the view that initUi
 * looks up.
 */
package com.fensaro.vanguard.ui;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Html;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.fensaro.vanguard.R;
import com.fensaro.vanguard.app.App;
import com.fensaro.vanguard.framework.Util;
import com.fensaro.vanguard.whitelabel.DynamicWhiteLabelColor;
import com.fensaro.vanguard.whitelabel.SetBackgroundImageTask;

public class ScheduleWaiverActivity extends Activity implements View.OnClickListener {
    /**
     * These hold the extras exactly as received and are only forwarded; siteID and serviceID hold
     * the "siteId" and "serviceId" extras.
     */
    private String duration, classDate, providerId, resourceId, startTime,
            siteID, serviceID, memberFee, category, service;

    private String requiredPayment, seriesSales, serviceGuid;

    /**
     * Read with Bundle.getBoolean from "IsSSOnly", so a missing key reads as false.
     */
    private boolean isSeriesSales;

    /**
     * Set in initUi and filled in getIntentData, so the two must run in that order.
     */
    private TextView tvdesc;

    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.fragment_waiver);
        RelativeLayout rl = (RelativeLayout) findViewById(R.id.waiver_main);
        new SetBackgroundImageTask(rl).execute();
        // Unlike the detail screen, the title colour here is fixed to black and does not use the
        // white-label text colour.
        getActionBar()
                .setTitle(
                        Html.fromHtml("<font color='#000000'>"
                                + "BOOKING PROCESS" + "</font>"));
        getActionBar().setDisplayHomeAsUpEnabled(true);

        // initUi must come first: getIntentData writes the waiver into tvdesc, which would still
        // be null without it.
        initUi();
        getIntentData();
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        // As on the detail screen, a restored instance restarts the app and closes this screen
        // instead of rebuilding it.
        Util.restartApp(ScheduleWaiverActivity.this);
        finish();
    }

    private void initUi() {
        ScrollView sv = (ScrollView) findViewById(R.id.sv_waiver);
        // The waiver scroll area uses a translucent white colour resource instead of a white-label
        // colour.
        sv.setBackgroundColor(getResources().getColor(
                R.color.color_white_transparent));

        Button bDeny = (Button) findViewById(R.id.btn_deny);
        Button bAccept = (Button) findViewById(R.id.btn_accept);
        tvdesc = (TextView) findViewById(R.id.tv_desc);

        bDeny.setOnClickListener(this);
        bAccept.setOnClickListener(this);

        // for color changing
        findViewById(R.id.tv_waiver).setBackgroundColor(
                Color.parseColor(DynamicWhiteLabelColor.getAccentBG()));
        findViewById(R.id.btn_deny).setBackgroundColor(
                Color.parseColor(DynamicWhiteLabelColor.getSecondaryBG()));
        findViewById(R.id.btn_accept).setBackgroundColor(
                Color.parseColor(DynamicWhiteLabelColor.getSecondaryBG()));

        // for text viewColor

        ((TextView) findViewById(R.id.tv_waiver)).setTextColor(Color
                .parseColor(DynamicWhiteLabelColor.getAccentTextColor()));
        bDeny.setTextColor(Color.parseColor(DynamicWhiteLabelColor
                .getSecondaryTextColor()));
        bAccept.setTextColor(Color.parseColor(DynamicWhiteLabelColor
                .getSecondaryTextColor()));

    }

    /**
     * Reads the keys the detail screen writes in its waiver branch; the waiver text is only
     * displayed and is not kept in a field.
     */
    private void getIntentData() {
        Bundle data = getIntent().getExtras();
        duration = data.getString("duration");
        classDate = data.getString("classDate");
        providerId = data.getString("ProviderId");
        resourceId = data.getString("ResourceId");
        startTime = data.getString("StartTime");
        siteID = data.getString("siteId");
        serviceGuid = data.getString("serviceGuid");
        serviceID = data.getString("serviceId");
        isSeriesSales = data
                .getBoolean("IsSSOnly");
        requiredPayment = data.getString("RequiredPayment");
        seriesSales = data
                .getString("SSCount");
        memberFee = data.getString("MemberFee");
        category = data.getString("Category");
        service = data.getString("ProgramName");
        String waiver = data.getString("Waiver");
        // The waiver is set as plain text, so any markup in it is shown as literal characters.
        tvdesc.setText(waiver);

    }

    @Override
    public void onClick(View view) {

        if (view.getId() == R.id.btn_deny) {
            // Deny only finishes this screen and forwards nothing.
            finish();
        } else if (view.getId() == R.id.btn_accept) {
            // When the network check returns false, Accept does nothing in this method.
            if (Util.checkNetworkStatus(ScheduleWaiverActivity.this)) {
                // This screen is added to the App's activities list before member selection opens,
                // as the detail screen does.
                App.getInstance().activities.add(ScheduleWaiverActivity.this);
                Intent intent = new Intent(ScheduleWaiverActivity.this,
                        BookingMemberSelectionActivity.class);
                // The key set matches what the detail screen sends to member selection directly
                // when there is no waiver, so member selection receives the same extras by either
                // path.
                intent.putExtra("duration",
                        duration);
                intent.putExtra("classDate", classDate);
                intent.putExtra("ProviderId",
                        providerId);
                intent.putExtra("ResourceId",
                        resourceId);
                intent.putExtra("StartTime", startTime);
                intent.putExtra("siteId", siteID);
                intent.putExtra("serviceGuid", serviceGuid);
                intent.putExtra("serviceId",
                        serviceID);
                intent.putExtra("IsSSOnly",
                        isSeriesSales);
                intent.putExtra("RequiredPayment",
                        requiredPayment);
                intent.putExtra("SSCount",
                        seriesSales);
                intent.putExtra("MemberFee",
                        memberFee);
                intent.putExtra("Category", category);
                intent.putExtra("ProgramName", service);
                startActivity(intent);
            }
        }

    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        // The home item is the up arrow enabled in onCreate; tapping it closes the screen the same
        // way Deny does.
        if (id == android.R.id.home) {
            finish();
            return true;
        } else {
            return false;
        }
    }

    @Override
    protected void onDestroy() {
        RelativeLayout rl = (RelativeLayout) findViewById(R.id.waiver_main);
        // The background image is released from the root layout before the superclass tears the
        // activity down.
        rl.setBackgroundResource(0);
        super.onDestroy();
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

}
