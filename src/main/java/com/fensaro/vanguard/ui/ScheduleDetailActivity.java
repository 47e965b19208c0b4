/*
 * Shows the details of one scheduled class that arrive as Intent extras, themes the screen with
 * the white-label colours, and runs the booking hand-off when Book is tapped. The tap starts a
 * fixed chain of calls: clearCart() on a new presenter calls back onClearCartSuccess, which
 * requests the service setup for seriesGuid, which in turn calls back one of the
 * GetServiceSetupView methods. A successful setup opens the waiver screen when the setup carries a
 * waiver text, and member selection otherwise; both receive the same booking extras. The progress
 * dialog shown on the tap is dismissed only in the service-setup callbacks.
 */
package com.fensaro.vanguard.ui;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.Html;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.fensaro.vanguard.R;
import com.fensaro.vanguard.app.App;
import com.fensaro.vanguard.comm.CommuncationHelper;
import com.fensaro.vanguard.data.ProgramCalenderItems;
import com.fensaro.vanguard.dataobjects.transfer.GetServiceSetupResponse;
import com.fensaro.vanguard.framework.Util;
import com.fensaro.vanguard.presenter.ClearCartPresenterImpl;
import com.fensaro.vanguard.presenter.GetServiceSetupPresenterImpl;
import com.fensaro.vanguard.services.ClearCartInteractorImpl;
import com.fensaro.vanguard.services.GetServiceSetupInteractorImpl;
import com.fensaro.vanguard.ui.viewlisteners.ClearCartView;
import com.fensaro.vanguard.ui.viewlisteners.GetServiceSetupView;
import com.fensaro.vanguard.ui.widget.CustomDialog;
import com.fensaro.vanguard.ui.widget.Helper;
import com.fensaro.vanguard.utils.TotangoUtil;
import com.fensaro.vanguard.whitelabel.DynamicWhiteLabelColor;
import com.fensaro.vanguard.whitelabel.SetBackgroundImageTask;

import java.text.ParseException;

/**
 * Acts as the listener for its own dialog, its clicks, and the clear-cart and service-setup
 * results. Every field is filled once in onCreate and read by the later callbacks.
 */
public class ScheduleDetailActivity extends Activity implements
        CustomDialog.OnDialogActionListener, View.OnClickListener, GetServiceSetupView,
        ClearCartView {
    /** The class type. */
    private String classType;

    /** The class date. */
    private String classDate;

    /** The instructor. */
    private String instructor;

    /** The category. */
    private CharSequence category;

    /** The time. */
    private String time;

    /** The member fee */
    private String memberFee;

    /** The duration. */
    private String duration;

    /** The Resources. */
    private String resource;

    /**
     * Read from the "info" extra, shown in the services row, stored on ProgramCalenderItems as the
     * shared class, and forwarded as "ProgramName".
     */
    private String service;

    /**
     * Not shown on screen; only forwarded to the next booking screen.
     */
    private String siteId;

    /** The Instructor BioUrl. */
    private String bioUrl;

    /**
     * Booking keys that are copied from the extras and forwarded unchanged. seriesSales is also
     * parsed in initUi, and seriesGuid, read from the "serviceGuid" extra, is the key for the
     * service-setup request.
     */
    private String startTime, providerId, resourceId, seriesSales, seriesGuid,
            serviceId;

    /**
     * The Schedule dialog object for showing the Custom Alert Dialog for the
     * Schedule activity.
     */
    private CustomDialog scheduleDialog;

    /**
     * Created in onCreate, but used only after the cart has been cleared; its results come back
     * through the GetServiceSetupView methods of this class.
     */
    private GetServiceSetupPresenterImpl serviceSetup;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        serviceSetup = new GetServiceSetupPresenterImpl(this,
                new GetServiceSetupInteractorImpl(new CommuncationHelper()));
        setContentView(R.layout.activity_schedule_detailview);
        getActionBar().setDisplayHomeAsUpEnabled(true);
        scheduleDialog = new CustomDialog(this);

        // The extras must be present, because every field below is read from them; a key that is
        // absent leaves its field null.
        final Bundle mainBundle = this.getIntent().getExtras();
        classType = mainBundle.getString("siteName");
        classDate = mainBundle.getString("classDate");
        Log.d("CSI", "n classes fe  item date is " + classDate);
        instructor = mainBundle.getString("instructor");
        category = mainBundle.getString("category");
        time = mainBundle.getString("time");
        // time is the text shown on screen, while startTime is not displayed and is only passed on
        // to the next screen.
        startTime = mainBundle.getString("StartTime");
        memberFee = mainBundle.getString("memfee");
        duration = mainBundle.getString("duration");
        resource = mainBundle.getString("resource");
        service = mainBundle.getString("info");
        siteId = mainBundle.getString("siteId");
        providerId = mainBundle
                .getString("ProviderId");
        resourceId = mainBundle
                .getString("ResourceId");
        seriesSales = mainBundle
                .getString("SeriesSales");
        seriesGuid = mainBundle.getString("serviceGuid");
        serviceId = mainBundle.getString("serviceId");
        bioUrl = mainBundle
                .getString("biourl");

        // Runs after every field is filled, because initUi reads them to set texts and visibility.
        // setwhiteLabelColor then only recolours views that initUi has already filled.
        initUi();
        setwhiteLabelColor();

    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        // A restored instance is not rebuilt: the app is restarted and this screen is closed, so
        // the screen never resumes with field values that were never read from the extras.
        Util.restartApp(ScheduleDetailActivity.this);
        finish();
    }

    /**
     * Fills the detail rows from the fields and hides the rows whose data is missing. Touching a
     * view here makes it clickable, and onClick tells the two clickable views apart by id.
     */
    private void initUi() {
        TextView ctype = (TextView) findViewById(R.id.tv_class_type);
        TextView cat = (TextView) findViewById(R.id.tv_sd_category_info);
        TextView servic = (TextView) findViewById(R.id.tv_sd_services_info);
        TextView instru = (TextView) findViewById(R.id.tv_sd_instructor_info);
        TextView tim = (TextView) findViewById(R.id.tv_sd_time_info);
        TextView date = (TextView) findViewById(R.id.tv_sd_date_info);
        TextView fee = (TextView) findViewById(R.id.tv_sd_fee_info);
        TextView resource_info = (TextView) findViewById(R.id.tv_sd_resources_info);
        TextView duration_info = (TextView) findViewById(R.id.tv_sd_duration_info);
        TextView seriesSales_info = (TextView) findViewById(R.id.tv_sd_sereissales_info);
        Button book = (Button) findViewById(R.id.btn_sd_book);
        RelativeLayout rl_class_series = (RelativeLayout) findViewById(R.id.rl_class_series);
        // seriesSales must be an integer string. For example, "3" shows the series row with the
        // text 3, while "-1" hides the row. A null or non-numeric value makes Integer.parseInt
        // throw NumberFormatException.
        if (Integer.parseInt(seriesSales) >= 0) {
            rl_class_series.setVisibility(View.VISIBLE);
            seriesSales_info.setText(seriesSales);
        } else
            rl_class_series.setVisibility(View.GONE);

        ctype.setText(classType);

        // With no instructor, the label, the spacer and the value views are all hidden.
        if (instructor == null) {
            findViewById(R.id.tv_space3).setVisibility(View.GONE);
            findViewById(R.id.tv_sd_instructor).setVisibility(View.GONE);
            instru.setVisibility(View.GONE);
        } else if (!instructor.equalsIgnoreCase("tba")
                && bioUrl != null && bioUrl.length() != 0) {

            // This overwrites the instructor field with markup. For example, a name N becomes
            // "<u><i>N</i></u>" and is displayed underlined and in italics, marking it as
            // tappable. The link is used only when the name is not "tba" in any letter case and
            // bioUrl is non-empty.
            instructor = "<u><i>" + instructor + "</i></u>";
            instru.setText(Html.fromHtml(instructor));
            instru.setOnClickListener(this);
        } else {
            instru.setText(instructor);
            // Clears any listener, so tapping a "tba" instructor, or one without a bio, does
            // nothing.
            instru.setOnClickListener(null);
        }
        tim.setText(time);
        // If the date cannot be parsed, the stack trace is printed and the date view keeps its
        // layout text.
        try {
            date.setText(Helper.getDateMMDDYYYY(classDate));
        } catch (ParseException e) {
            e.printStackTrace();
        }

        // The fee string is shown with a dollar prefix, so "25" becomes "$25"; the string is not
        // formatted as a number.
        fee.setText("$" + memberFee);
        resource_info.setText(resource);
        // The text is joined as it stands, so "45" becomes "45 Minutes".
        duration_info.setText(duration + " Minutes");
        cat.setText(category);
        servic.setText(service);
        // setText(null) above leaves the view empty; this step then hides the whole resources row
        // along with its spacer.
        if (resource == null) {
            findViewById(R.id.tv_space7).setVisibility(View.GONE);
            findViewById(R.id.tv_sd_resources).setVisibility(View.GONE);
            resource_info.setVisibility(View.GONE);
        }

        // The click is handled in onClick, which starts the clear-cart chain.
        book.setOnClickListener(this);
    }

    /**
     * Applies the white-label colours: a background image loaded asynchronously, the primary
     * colours on the action bar, the accent colours on the detail panel, its labels, values and
     * spacers, and the secondary colours on the Book button. Color.parseColor throws
     * IllegalArgumentException if a colour string cannot be parsed.
     */
    private void setwhiteLabelColor() {
        RelativeLayout rl = (RelativeLayout) findViewById(R.id.scheduledetail_main);
        // This async task is for setting background image...
        new SetBackgroundImageTask(rl).execute();

        getActionBar().setBackgroundDrawable(
                new ColorDrawable(Color.parseColor(DynamicWhiteLabelColor
                        .getPrimaryBG())));
        // The title colour is applied through an HTML font tag, because the action bar title is
        // set from text produced by Html.fromHtml.
        getActionBar().setTitle(
                Html.fromHtml("<font color='"
                        + DynamicWhiteLabelColor.getPrimaryTextColor() + "'>"
                        + "BOOKING DETAILS" + "</font>"));

        findViewById(R.id.rl_class_detail).setBackgroundColor(
                Color.parseColor(DynamicWhiteLabelColor.getAccentBG()));

        // The same views are looked up again here, because initUi keeps none of them in fields.
        TextView ctype = (TextView) findViewById(R.id.tv_class_type);
        TextView cat = (TextView) findViewById(R.id.tv_sd_category_info);
        TextView servic = (TextView) findViewById(R.id.tv_sd_services_info);
        TextView instru = (TextView) findViewById(R.id.tv_sd_instructor_info);
        TextView tim = (TextView) findViewById(R.id.tv_sd_time_info);
        TextView date = (TextView) findViewById(R.id.tv_sd_date_info);
        TextView fee = (TextView) findViewById(R.id.tv_sd_fee_info);
        TextView resource_info = (TextView) findViewById(R.id.tv_sd_resources_info);
        TextView duration_info = (TextView) findViewById(R.id.tv_sd_duration_info);
        TextView seriesSales_info = (TextView) findViewById(R.id.tv_sd_sereissales_info);

        // Spacer views get the accent text colour too, so the separators match the rows they
        // divide.
        TextView space1 = (TextView) findViewById(R.id.tv_space1);
        TextView space2 = (TextView) findViewById(R.id.tv_space2);
        TextView space3 = (TextView) findViewById(R.id.tv_space3);

        TextView space7 = (TextView) findViewById(R.id.tv_space7);
        TextView space8 = (TextView) findViewById(R.id.tv_space8);
        TextView space9 = (TextView) findViewById(R.id.tv_space9);
        TextView space10 = (TextView) findViewById(R.id.tv_space10);
        TextView space11 = (TextView) findViewById(R.id.tv_space11);

        TextView space12 = (TextView) findViewById(R.id.tv_space12);

        TextView category = (TextView) findViewById(R.id.tv_sd_category);
        TextView service = (TextView) findViewById(R.id.tv_sd_services);
        TextView instructor = (TextView) findViewById(R.id.tv_sd_instructor);
        TextView time = (TextView) findViewById(R.id.tv_sd_time);
        TextView date_booking = (TextView) findViewById(R.id.tv_sd_date);
        TextView fee_booking = (TextView) findViewById(R.id.tv_sd_fee);
        TextView resource_booking = (TextView) findViewById(R.id.tv_sd_resources);
        TextView duration_booking = (TextView) findViewById(R.id.tv_sd_duration);
        TextView seriessales_booking = (TextView) findViewById(R.id.tv_sd_seriessales);

        category.setTextColor(Color.parseColor(DynamicWhiteLabelColor
                .getAccentTextColor()));
        service.setTextColor(Color.parseColor(DynamicWhiteLabelColor
                .getAccentTextColor()));
        fee_booking.setTextColor(Color.parseColor(DynamicWhiteLabelColor
                .getAccentTextColor()));
        resource_booking.setTextColor(Color.parseColor(DynamicWhiteLabelColor
                .getAccentTextColor()));
        seriessales_booking.setTextColor(Color
                .parseColor(DynamicWhiteLabelColor.getAccentTextColor()));
        duration_booking.setTextColor(Color.parseColor(DynamicWhiteLabelColor
                .getAccentTextColor()));

        instructor.setTextColor(Color.parseColor(DynamicWhiteLabelColor
                .getAccentTextColor()));
        time.setTextColor(Color.parseColor(DynamicWhiteLabelColor
                .getAccentTextColor()));
        date_booking.setTextColor(Color.parseColor(DynamicWhiteLabelColor
                .getAccentTextColor()));

        // The Book button uses the secondary colours, which set it apart from the accent-coloured
        // detail text.
        Button book = (Button) findViewById(R.id.btn_sd_book);
        book.setBackgroundColor(Color.parseColor(DynamicWhiteLabelColor
                .getSecondaryBG()));
        book.setTextColor(Color.parseColor(DynamicWhiteLabelColor
                .getSecondaryTextColor()));

        ctype.setTextColor(Color.parseColor(DynamicWhiteLabelColor
                .getAccentTextColor()));
        cat.setTextColor(Color.parseColor(DynamicWhiteLabelColor
                .getAccentTextColor()));
        servic.setTextColor(Color.parseColor(DynamicWhiteLabelColor
                .getAccentTextColor()));
        fee.setTextColor(Color.parseColor(DynamicWhiteLabelColor
                .getAccentTextColor()));
        resource_info.setTextColor(Color.parseColor(DynamicWhiteLabelColor
                .getAccentTextColor()));
        seriesSales_info.setTextColor(Color
                .parseColor(DynamicWhiteLabelColor.getAccentTextColor()));
        duration_info.setTextColor(Color.parseColor(DynamicWhiteLabelColor
                .getAccentTextColor()));
        instru.setTextColor(Color.parseColor(DynamicWhiteLabelColor
                .getAccentTextColor()));
        tim.setTextColor(Color.parseColor(DynamicWhiteLabelColor
                .getAccentTextColor()));
        date.setTextColor(Color.parseColor(DynamicWhiteLabelColor
                .getAccentTextColor()));

        space1.setTextColor(Color.parseColor(DynamicWhiteLabelColor
                .getAccentTextColor()));
        space2.setTextColor(Color.parseColor(DynamicWhiteLabelColor
                .getAccentTextColor()));
        space3.setTextColor(Color.parseColor(DynamicWhiteLabelColor
                .getAccentTextColor()));

        space7.setTextColor(Color.parseColor(DynamicWhiteLabelColor
                .getAccentTextColor()));
        space8.setTextColor(Color.parseColor(DynamicWhiteLabelColor
                .getAccentTextColor()));
        space9.setTextColor(Color.parseColor(DynamicWhiteLabelColor
                .getAccentTextColor()));
        space10.setTextColor(Color.parseColor(DynamicWhiteLabelColor
                .getAccentTextColor()));
        space11.setTextColor(Color.parseColor(DynamicWhiteLabelColor
                .getAccentTextColor()));

        space12.setTextColor(Color.parseColor(DynamicWhiteLabelColor
                .getAccentTextColor()));

    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Returning true lets the options menu be shown even though no items are inflated; the
        // home item is handled in onOptionsItemSelected.
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(final MenuItem item) {

        final int menuItemId = item.getItemId();

        // This is the up arrow enabled in onCreate; tapping it finishes this screen.
        if (menuItemId == android.R.id.home) {
            finish();
            return true;
        }
        return false;
    }

    /**
     * Opens the instructor bio when the instructor is tapped, or starts the
     * booking when the book button is tapped.
     *
     * @param view
     *            the clicked View.
     */
    @Override
    public void onClick(final View view) {

        // Only the instructor view with a bio link has this listener; the bioUrl check is repeated
        // before the bio screen is opened with that URL.
        if (view.getId() == R.id.tv_sd_instructor_info) {
            if (bioUrl != null && bioUrl.length() > 0) {
                Intent intent = new Intent(ScheduleDetailActivity.this, InstructorDetailsActivity.class);
                intent.putExtra("biourl", bioUrl);
                startActivity(intent);
            }


        } else if (view.getId() == R.id.btn_sd_book) {
            // When the network check returns false, the tap does nothing in this method and no
            // progress dialog is shown.
            if (Util.checkNetworkStatus(ScheduleDetailActivity.this)) {
                // The resource and service are stored on the shared singleton before the cart is
                // cleared.
                ProgramCalenderItems.getInstance().setShareResource(resource);
                ProgramCalenderItems.getInstance().setShareclass(service);
                // A new presenter is built for each tap; it reports back through
                // onClearCartSuccess in this class.
                ClearCartPresenterImpl clearCartPresenter = new ClearCartPresenterImpl(
                        new ClearCartInteractorImpl(
                                new CommuncationHelper()), this);
                // This dialog stays up through clearing the cart and the setup request, and is
                // dismissed in onGetServiceSetupSuccess, onNetworkErrorGetServiceSetup or
                // showErrorMessageGetServiceSetup.
                App.getInstance().showProgressDialog("Loading..",
                        ScheduleDetailActivity.this, false);
                clearCartPresenter.clearCart();
                // creating an event for tango analytics
                TotangoUtil.getToTangoTouchEvent(ScheduleDetailActivity.this,
                        "MobileMember__MM_Scheduler_Book");
            }
        }

    }

    // region GetServiceSetup ViewListener methods

    @Override
    public void onGetServiceSetupSuccess(GetServiceSetupResponse setupResponse) {
        // Dismisses the progress dialog before deciding which screen comes next.
        App.getInstance().dismissProgressDialog();
        // The payment rule and the series-only flag come from the setup response, not from the
        // extras; both branches forward them.
        String rpa = setupResponse.getGetServiceSetup().getRequirePaymentAt();
        boolean isSS = setupResponse.getGetServiceSetup().isSeriesSalesOnly();
        String waiver;
        // A non-null, non-empty waiver sends the user to the waiver screen first; an empty or
        // absent waiver goes straight to member selection. The waiver screen forwards the same
        // keys on to member selection when the user accepts.
        if ((setupResponse.getGetServiceSetup().getWaiver() != null)
                && (setupResponse.getGetServiceSetup().getWaiver().length() > 0)) {

            waiver = setupResponse.getGetServiceSetup().getWaiver();
            // This activity is added to the App's activities list before the next screen is
            // started; the same is done in the other branch.
            App.getInstance().activities.add(ScheduleDetailActivity.this);
            Intent intent = new Intent(ScheduleDetailActivity.this,
                    ScheduleWaiverActivity.class);
            intent.putExtra("duration", duration);
            intent.putExtra("classDate", classDate);
            intent.putExtra("ProviderId", providerId);
            intent.putExtra("ResourceId", resourceId);
            intent.putExtra("StartTime", startTime);
            intent.putExtra("siteId", siteId);
            intent.putExtra("serviceGuid", seriesGuid);
            intent.putExtra("serviceId", serviceId);
            intent.putExtra("IsSSOnly", isSS);
            intent.putExtra("RequiredPayment", rpa);
            intent.putExtra("SSCount", seriesSales);
            intent.putExtra("MemberFee", memberFee);
            intent.putExtra("Category",
                    category.toString());
            intent.putExtra("ProgramName",
                    service);
            intent.putExtra("Waiver", waiver);
            startActivity(intent);
        } else {
            App.getInstance().activities.add(ScheduleDetailActivity.this);
            Intent intent = new Intent(ScheduleDetailActivity.this,
                    BookingMemberSelectionActivity.class);
            // The extras are put into a Bundle here rather than straight into the Intent; the keys
            // and values match the waiver branch, apart from "Waiver".
            Bundle mBundle = new Bundle();
            mBundle.putString("duration", duration);
            mBundle.putString("classDate", classDate);
            mBundle.putString("ProviderId", providerId);
            mBundle.putString("ResourceId", resourceId);
            mBundle.putString("StartTime", startTime);
            mBundle.putString("siteId", siteId);
            mBundle.putString("serviceGuid", seriesGuid);
            mBundle.putString("serviceId", serviceId);
            mBundle.putBoolean("IsSSOnly", isSS);
            mBundle.putString("RequiredPayment", rpa);
            mBundle.putString("SSCount", seriesSales);
            mBundle.putString("MemberFee", memberFee);
            mBundle.putString("Category",
                    category.toString());
            mBundle.putString("ProgramName",
                    service);

            intent.putExtras(mBundle);
            startActivity(intent);
        }
    }

    @Override
    public void onNetworkErrorGetServiceSetup() {
        // Only dismisses the progress dialog; no message is shown for a network error.
        App.getInstance().dismissProgressDialog();
    }

    @Override
    public void showErrorMessageGetServiceSetup(String errorMessage) {
        App.getInstance().dismissProgressDialog();
        // A null message dismisses the progress dialog without showing any dialog; otherwise the
        // message is shown with a single OK button.
        if (errorMessage != null) {
            scheduleDialog.showDialogCustom(0, R.string.lbl_dialog_title,
                    errorMessage, android.R.string.ok, -1, 0, -1);
        }

    }

    // endregion

    // region CustomAlert Dialog Listeners

    @Override
    public void onDeviceBackPressed() {

    }

    /**
     * Part of the dialog listener contract; this screen does nothing on it.
     */
    @Override
    public void onNetworkError() {

    }

    @Override
    public void actionOnCancel(int dialog_id) {
        // Only logs; closing the dialog takes no further action on this screen.
        Log.d("CSI", "ok Clicked");

    }

    @Override
    public void actionOnOK(int dialog_id) {
        // Only logs; the OK button on the error dialog takes no further action on this screen.
        Log.d("CSI", "cancel Clicked");

    }

    @Override
    protected void onDestroy() {
        // A dialog that is still showing is cancelled before the activity is torn down, so it is
        // not left attached to a destroyed window.
        if (scheduleDialog != null && scheduleDialog.isShowing()) {
            scheduleDialog.cancel();
        }
        super.onDestroy();

        // Release the background image.
        RelativeLayout rl = (RelativeLayout) findViewById(R.id.scheduledetail_main);
        // Setting the background resource to 0 drops the loaded background image from the root
        // layout.
        rl.setBackgroundResource(0);

    }

    @Override
    public void onBackPressed() {
        // Closes any open error dialog before the default back handling finishes the screen.
        if (scheduleDialog != null && scheduleDialog.isShowing()) {
            scheduleDialog.cancel();
        }
        super.onBackPressed();
    }

    // endregion

    // region Clear Cart View Implementation

    @Override
    public void onClearCartSuccess(String successMessage) {
        // The network is checked again before the second request. The setup is requested with
        // seriesGuid, the value of the "serviceGuid" extra.
        if (Util.checkNetworkStatus(ScheduleDetailActivity.this)) {
            serviceSetup.getGetServiceSetupPresenter(seriesGuid);
        }
    }

    // endregion
}
