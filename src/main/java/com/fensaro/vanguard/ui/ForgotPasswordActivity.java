/*
 * Lets a user request a password reset by email. Submit validates the address and looks up members
 * by it: no match shows a message, several matches open ForgotPasswordMultiActivity with the
 * email, and exactly one match picks between two paths. A member with a username or pin gets a
 * direct forgot-password request. When both are empty, a company-info lookup decides whether to
 * open GetUserNamePasswordActivity, reset credentials for the stored member number, or ask the
 * user to create an email. Every network step shows the shared progress dialog and its callbacks
 * dismiss it, and success on either reset path shows a dialog carrying command 10001, which closes
 * the screen.
 */
package com.fensaro.vanguard.ui;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.drawable.ShapeDrawable;
import android.graphics.drawable.shapes.RoundRectShape;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.fensaro.vanguard.R;
import com.fensaro.vanguard.app.App;
import com.fensaro.vanguard.comm.CommuncationHelper;
import com.fensaro.vanguard.dataobjects.transfer.BookReservation;
import com.fensaro.vanguard.dataobjects.transfer.GetCompanyInfo;
import com.fensaro.vanguard.dataobjects.transfer.GetMembers;
import com.fensaro.vanguard.framework.Util;
import com.fensaro.vanguard.presenter.ForgotPasswordPresenterImpl;
import com.fensaro.vanguard.presenter.GetCompanyInfoPresenterImpl;
import com.fensaro.vanguard.presenter.GetMembersPresenterImpl;
import com.fensaro.vanguard.presenter.ResetUserCredentialsPresenterImpl;
import com.fensaro.vanguard.services.ForgotPasswordInteractorImpl;
import com.fensaro.vanguard.services.GetCompanyInfoInteractorImpl;
import com.fensaro.vanguard.services.GetMembersInteractorImpl;
import com.fensaro.vanguard.services.ResetUserCredentialsInteractorImpl;
import com.fensaro.vanguard.ui.viewlisteners.BookReservationView;
import com.fensaro.vanguard.ui.viewlisteners.ForgotPasswordView;
import com.fensaro.vanguard.ui.viewlisteners.GetCompanyInfoView;
import com.fensaro.vanguard.ui.viewlisteners.GetMembersView;
import com.fensaro.vanguard.ui.widget.CustomDialog;
import com.fensaro.vanguard.utils.UIUtils;
import com.fensaro.vanguard.whitelabel.DynamicWhiteLabelColor;

import java.util.ArrayList;

/**
 * This is the forgot password screen, which lets the user request a password reset by email.
 * It extends the Activity class and implements CustomDialog.OnDialogActionListener to perform
 * operations on Custom AlertDialog button in VIEW MVP Design pattern.
 */
public class ForgotPasswordActivity extends Activity implements View.OnClickListener,
        CustomDialog.OnDialogActionListener, GetMembersView, ForgotPasswordView, GetCompanyInfoView, BookReservationView {

    /**
     * This is for email
     */
    private EditText editTextEmail;
    /**
     * Help icon; tapping it shows the forgot-password explanation dialog.
     */
    private ImageView info;

    private Button passwordCancel;
    private Button passwordSubmit;

    /**
     * This is for Dialog Box
     */
    private CustomDialog dialog;
    /**
     * Member number of the single matched member, set in onSuccess and read later by
     * onCompanyInfoSuccess for the EmailMatch reset, since the company-info reply does not carry
     * it.
     */
    private String memNum;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_forgot_password);
        // A single CustomDialog instance shows every message and result on this screen.
        dialog = new CustomDialog(this);

        editTextEmail = (EditText) findViewById(R.id.et_forgot_email);
        passwordCancel = (Button) findViewById(R.id.btn_pwd_cancel);
        passwordSubmit = (Button) findViewById(R.id.btn_pwd_submit);
        info = (ImageView) findViewById(R.id.iv_info);
        passwordCancelShape(passwordCancel);
        passwordSubmitShape(passwordSubmit);


        final RelativeLayout mainLayout = (RelativeLayout) findViewById(R.id.rl_forgot);
        // The screen uses the accent color, and passwordSubmitShape reuses the same color for the
        // submit text so the filled white button reads against it.
        mainLayout.setBackgroundColor(Color.parseColor(DynamicWhiteLabelColor.getAccentCBG()));



        passwordCancel.setOnClickListener(this);
        passwordSubmit.setOnClickListener(this);
        info.setOnClickListener(this);
    }
    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        // As on other screens, any restore from saved state restarts the app instead of rebuilding
        // this one.
        Util.restartApp(ForgotPasswordActivity.this);
        finish();
    }

    /**
     * Builds an outlined white rounded rectangle with a 2-pixel stroke; the eight values are x and
     * y radii of 15 for each of the four corners, and the empty RectF gives a zero inset, so no
     * inner hole shows.
     */
    private void passwordCancelShape(Button button) {
        ShapeDrawable mDrawable = new ShapeDrawable();
        mDrawable.setBounds(10, 10, 10, 10);
        mDrawable.getPaint().setStyle(Paint.Style.STROKE);
        mDrawable.getPaint().setStrokeWidth(2);
        mDrawable.getPaint().setColor(Color.WHITE);
        float[] outerR = new float[]{15, 15, 15, 15, 15, 15, 15, 15};
        mDrawable.setShape(new RoundRectShape(outerR, new RectF(), outerR));

        button.setBackgroundDrawable(mDrawable);
        button.setTextColor(Color.WHITE);
    }

    /**
     * Same corner radii as the cancel button, but drawn filled in white, with the text in the
     * accent color rather than white.
     */
    private void passwordSubmitShape(Button button) {
        ShapeDrawable mDrawable = new ShapeDrawable();
        mDrawable.setBounds(0, 0, 10, 10);
        mDrawable.getPaint().setColor(Color.WHITE);


        float[] outerR = new float[]{15, 15, 15, 15, 15, 15, 15, 15};
        mDrawable.setShape(new RoundRectShape(outerR, new RectF(), outerR));
        button.setBackgroundDrawable(mDrawable);

        button.setTextColor(Color.parseColor(DynamicWhiteLabelColor.getAccentCBG()));
    }


    @Override
    public void actionOnCancel(int command) {
        // Only command 10001, passed by the two reset-success dialogs, finishes the screen; the
        // other dialogs pass 0, which does nothing here.
        switch (command) {

            // dialog shown after a successful reset request
            case 10001:
                finish();
        }
    }

    /**
     * This method used for click action
     *
     * @param v the view this is a view
     */


    @Override
    public void onClick(View v) {

        switch (v.getId()) {


            case R.id.btn_pwd_cancel:
                finish();

                break;

            case R.id.btn_pwd_submit:

                    /* Access Email Text Box */

                final String strEmail = editTextEmail.getText().toString();
                GetMembersPresenterImpl getMembersPresenter = new GetMembersPresenterImpl(new GetMembersInteractorImpl(new CommuncationHelper()), this);

                // When the network check fails this method shows nothing itself and sends no
                // request.
                if (Util.checkNetworkStatus(this)) {
                    // An empty field gives msg_empty_email, and a badly formed address gives
                    // msg_invalid_email; only a valid address reaches the member lookup.
                    if (strEmail != null && strEmail.length() > 0) {
                        if (UIUtils.isValidEmail(strEmail)) {
                            /**
                             * This is API call back
                             */
                            App.getInstance().showProgressDialog("Loading..", this, false);
                            // The lookup passes the email as the fourth argument and empty strings
                            // for the first three.
                            getMembersPresenter.getMembers("", "", "", strEmail);

                        } else {
                            dialog.showDialogCustom(0, R.string.lbl_dialog_title, getString(R.string.msg_invalid_email),
                                    android.R.string.ok, -1, 0, -1);
                        }
                    } else {
                        dialog.showDialogCustom(0, R.string.lbl_dialog_title, getString(R.string.msg_empty_email),
                                android.R.string.ok, -1, 0, -1);
                    }
                }
                break;

            case R.id.iv_info:

                // The info icon shows a plain explanatory dialog that carries no command.
                dialog.showDialog(0, R.string.msg_forgot_pwd, android.R.string.ok, 0);
                break;

            default:
                break;
        }
    }

    /**
     * Implements the GetMembersPresenter success response
     *
     * @param getMembersInfoList the members matching the entered email
     */
    @Override
    public void onSuccess(ArrayList<GetMembers> getMembersInfoList) {

        // On the single-match path the progress dialog stays up because the next request reuses
        // it; the other two branches close it here.
        if (getMembersInfoList.isEmpty()) {
            App.getInstance().dismissProgressDialog();
            dialog.showDialogCustom(0, R.string.lbl_dialog_title, getString(R.string.msg_no_match),
                    android.R.string.ok, -1, 0, -1);
        } else if (getMembersInfoList.size() == 1) {

            // Saved before branching so the company-info path can still reset this member after
            // its own round trip.
            memNum = getMembersInfoList.get(0).getMemNum();
            // Both username and pin must be exactly empty strings to take the company-info path;
            // for example, username "" with pin "1234" goes to callForgotPassAPI instead.
            if ("".equals(getMembersInfoList.get(0).getUserName()) && "".equals(getMembersInfoList.get(0).getPin()))
                callGetCompanyInfoAPI();
             else
                callForgotPassAPI(getMembersInfoList.get(0));

        }
        else {
            App.getInstance().dismissProgressDialog();
            Intent forgotPasswordMultiIntent = new Intent(ForgotPasswordActivity.this, ForgotPasswordMultiActivity.class);
            // The email is read again from the text field rather than taken from the lookup
            // results.
            forgotPasswordMultiIntent.putExtra("Email", editTextEmail.getText().toString());
            startActivity(forgotPasswordMultiIntent);
        }

    }

    private void callForgotPassAPI(GetMembers getMembers){
        if (Util.checkNetworkStatus(this)) {

            ForgotPasswordPresenterImpl forgotPasswordPresenter = new ForgotPasswordPresenterImpl
                    (new ForgotPasswordInteractorImpl(new CommuncationHelper()), this);


            App.getInstance().showProgressDialog("Loading..", this, false);
            // The request sends the matched member's number and the email stored on that record,
            // not the text typed in.
            forgotPasswordPresenter.forgotPassword(getMembers.getMemNum(), getMembers.getEmail());


        }
    }

    private  void callGetCompanyInfoAPI(){
        if (Util.checkNetworkStatus(this)) {

            // The presenter reports back through the GetCompanyInfoView callbacks implemented
            // below.
            GetCompanyInfoPresenterImpl getPresenter = new GetCompanyInfoPresenterImpl(new GetCompanyInfoInteractorImpl(new CommuncationHelper()), this);
            App.getInstance().showProgressDialog("Loading..", this, false);
            getPresenter.getCompanyInfo();
        }
    }

    @Override
    public void onNetworkError() {
        // A network error in the member lookup only closes the progress dialog; no message is
        // shown.
        App.getInstance().dismissProgressDialog();
    }

    @Override
    public void showErrorMessage(String s) {
        App.getInstance().dismissProgressDialog();
        if (s != null) {
            dialog.showDialogCustom(0, R.string.lbl_dialog_title, s,
                    android.R.string.ok, -1, 0, -1);
        }
    }

    @Override
    public void onResponseFailed() {
        App.getInstance().dismissProgressDialog();
    }

    @Override
    public void actionOnOK(int command) {
        // Nothing
    }

    @Override
    public void onDeviceBackPressed() {
        // Left Blank
    }

    @Override
    public void onForgotPasswordSuccess(BookReservation bookReservation) {
        App.getInstance().dismissProgressDialog();
        // Command 10001 is what actionOnCancel checks to close the screen once the user has seen
        // the success message.
        dialog.showDialogCustom(0, R.string.lbl_dialog_title, getString(R.string.msg_reset_success),
                android.R.string.ok, -1, 10001, -1);
    }

    @Override
    public void onNetworkErrorForgotPassword() {
        App.getInstance().dismissProgressDialog();
    }

    @Override
    public void showErrorMessageForgotPassword(String error) {
        App.getInstance().dismissProgressDialog();
        if (error != null) {
            dialog.showDialogCustom(0, R.string.lbl_dialog_title, error, android.R.string.ok,
                    -1, 0, -1);
        }
    }

    @Override
    public void onCompanyInfoSuccess(GetCompanyInfo companyInfo) {
        if (companyInfo != null) {
            // retrieveCredential chooses the flow: "CreateLogin" opens the login-creation screen
            // and closes this one, "EmailMatch" resets credentials for memNum, and any other
            // value, null included, shows msg_create_email; a null companyInfo only dismisses the
            // progress dialog.
            if ("CreateLogin".equals(companyInfo.getRetrieveCredential())) {
                App.getInstance().dismissProgressDialog();
                startActivity(new Intent(ForgotPasswordActivity.this, GetUserNamePasswordActivity.class));
                finish();
            } else if ("EmailMatch".equals(companyInfo.getRetrieveCredential())) {
                ResetUserCredentialsPresenterImpl resetCredential = new ResetUserCredentialsPresenterImpl
                        (new ResetUserCredentialsInteractorImpl(new CommuncationHelper()), this);
                if (Util.checkNetworkStatus(ForgotPasswordActivity.this)) {
                    App.getInstance().showProgressDialog("Loading..", ForgotPasswordActivity.this, false);
                    resetCredential.resetUserCredentials(memNum);
                }
            } else {
                App.getInstance().dismissProgressDialog();
                dialog.showDialogCustom(0, R.string.lbl_dialog_title, getString(R.string.msg_create_email), android.R.string.ok,
                        -1, 0, -1);
            }
        }
        App.getInstance().dismissProgressDialog();
    }

    @Override
    public void onNetworkErrorCompanyInfo() {
        App.getInstance().dismissProgressDialog();
    }

    @Override
    public void showErrorMessageCompanyInfo(String error) {
        App.getInstance().dismissProgressDialog();
        if (error != null) {
            dialog.showDialogCustom(0, R.string.lbl_dialog_title, error, android.R.string.ok,
                    -1, 0, -1);
        }
    }

    @Override
    public void onBookReservationSuccess(BookReservation reservation) {
        App.getInstance().dismissProgressDialog();
        // This shows the same success message and command as onForgotPasswordSuccess, so both
        // reset paths end the same way and close the screen.
        dialog.showDialogCustom(0, R.string.lbl_dialog_title, getString(R.string.msg_reset_success),
                android.R.string.ok, -1, 10001, -1);
    }

    @Override
    public void onNetworkErrorBookReservation() {
        App.getInstance().dismissProgressDialog();
    }

    @Override
    public void showErrorMessageBookReservation(String error) {
        App.getInstance().dismissProgressDialog();
        if (error != null) {
            dialog.showDialogCustom(0, R.string.lbl_dialog_title, error, android.R.string.ok,
                    -1, 0, -1);
        }
    }
}
