/*
 * Shows the financial tab of the contact editor, where a check icon on one of three rows (credit
 * card, EFT, statement) marks how the member is billed. onCreate builds a presenter over an
 * interactor and a communication helper. When the network is up, it shows the shared progress
 * dialog and asks for member info. The presenter answers through the EditFinancialView callbacks,
 * each of which dismisses that dialog. Tapping a row opens its editor for a result, and a
 * RESULT_OK return repeats the same fetch so the icon reflects the change; the personal tab swaps
 * to EditContactActivity and closes this screen.
 */
package com.fensaro.vanguard.ui;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.Html;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import com.fensaro.vanguard.R;
import com.fensaro.vanguard.app.App;
import com.fensaro.vanguard.comm.CommuncationHelper;
import com.fensaro.vanguard.dataobjects.transfer.BillingInfo;
import com.fensaro.vanguard.dataobjects.transfer.StatementInfo;
import com.fensaro.vanguard.framework.Util;
import com.fensaro.vanguard.presenter.FinancialPresenter;
import com.fensaro.vanguard.presenter.FinancialPresenterImpl;
import com.fensaro.vanguard.services.EditFinancialInteractorImpl;
import com.fensaro.vanguard.ui.viewlisteners.EditFinancialView;
import com.fensaro.vanguard.utils.IconHelpers;
import com.fensaro.vanguard.whitelabel.DynamicWhiteLabelColor;
import com.fensaro.vanguard.whitelabel.SetBackgroundImageTask;

/**
 * This wil contain the member financial details screen.This extends the Activity class
 * implements EditFinancialView to communicate with the presenter(View to presenter communication)
 */

public class FinancailActivity extends Activity implements View.OnClickListener, EditFinancialView  {

    /**
     * Check icons, one per billing row; onEditMemberSuccess reads these fields, so they must be
     * assigned by initUi before a reply is handled.
     */
    private ImageView ivDraftCredit, ivDraftEft, ivDraftStatement;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_edit_contact_financial);

        // The presenter is only a local variable, so onActivityResult builds a fresh one for each
        // reload instead of reusing this one.
        FinancialPresenter editfinancialpresent = new FinancialPresenterImpl(this,
                new EditFinancialInteractorImpl(new CommuncationHelper()));


        // When offline, nothing is fetched and no progress dialog is shown, so all three icons
        // keep the visibility set in the layout.
        if (Util.checkNetworkStatus(FinancailActivity.this)) {
            App.getInstance().showProgressDialog("Loading..", this, false);

            editfinancialpresent.getMemberInfo();

        }


        getActionBar().setTitle(Html.fromHtml("<font color='" + DynamicWhiteLabelColor.getPrimaryTextColor() + "'>EDIT CONTACT</font>"));
        getActionBar().setBackgroundDrawable(new ColorDrawable(Color.parseColor(DynamicWhiteLabelColor.getPrimaryBG())));
        getActionBar().setDisplayHomeAsUpEnabled(true);
        // initUi is where the check-icon fields get assigned, so it must stay in onCreate for the
        // success callback to find them.
        initUi();


    }
    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        // Any restore from saved state restarts the app and closes this screen, so the activity is
        // never rebuilt from a saved bundle.
        Util.restartApp(FinancailActivity.this);
        finish();
    }


    private void initUi() {

        final RelativeLayout mainLayout = (RelativeLayout) findViewById(R.id.financial_main);
        // The background image is applied to the main layout by a task, and onDestroy later clears
        // whatever background that layout holds.
        new SetBackgroundImageTask((RelativeLayout) mainLayout).execute();

        RelativeLayout relcreditCard = (RelativeLayout) findViewById(R.id.rl_credit_card);
        RelativeLayout releft = (RelativeLayout) findViewById(R.id.rl_eft);
        RelativeLayout relsetatment = (RelativeLayout) findViewById(R.id.rl_statement);
        RelativeLayout relativeLayout = (RelativeLayout) findViewById(R.id.relativelayout_tab);
        // The tab bar, the three rows and the scroll view all get the same translucent white so
        // the background image shows through.
        relativeLayout.setBackgroundColor(getResources().getColor(R.color.color_white_transparent));
        relcreditCard.setBackgroundColor(getResources().getColor(R.color.color_white_transparent));
        releft.setBackgroundColor(getResources().getColor(R.color.color_white_transparent));
        relsetatment.setBackgroundColor(getResources().getColor(R.color.color_white_transparent));
        ScrollView scrollView = (ScrollView) findViewById(R.id.sv_map_detail);
        scrollView.setBackgroundColor(getResources().getColor(R.color.color_white_transparent));


        TextView tabsfinancial = (TextView) findViewById(R.id.tabs_financial);
        ivDraftCredit = (ImageView) findViewById(R.id.cb_credit_card);
        ivDraftEft = (ImageView) findViewById(R.id.cb_eft_card);
        ivDraftStatement = (ImageView) findViewById(R.id.cb_statement_card);

        // The financial tab is the current one, so it alone takes the accent colors; the personal
        // tab keeps its layout colors and only acts as a link.
        tabsfinancial.setBackgroundColor(Color.parseColor(DynamicWhiteLabelColor.getAccentBG()));
        tabsfinancial.setTextColor(Color.parseColor(DynamicWhiteLabelColor.getSecondaryTextColor()));

        TextView tabspersonal = (TextView) findViewById(R.id.tabs_personal);

        relcreditCard.setOnClickListener(this);
        releft.setOnClickListener(this);
        relsetatment.setOnClickListener(this);
        tabspersonal.setOnClickListener(this);

        IconHelpers.setThemedIconResource(this, (ImageView) findViewById(R.id.iv_credit_card), "charge_to_account");
        IconHelpers.setThemedIconResource(this, (ImageView) findViewById(R.id.iv_eft), "credit_card");
        IconHelpers.setThemedIconResource(this, (ImageView) findViewById(R.id.iv_statement), "statements");



    }

    @Override
    protected void onDestroy() {
        final RelativeLayout mainLayout = (RelativeLayout) findViewById(R.id.financial_main);
        // Passing 0 removes the layout's background drawable before the activity is torn down.
        mainLayout.setBackgroundResource(0);

        super.onDestroy();
    }

    @Override
    public void onClick(View v) {


        switch (v.getId()) {

            case R.id.rl_credit_card:
                // All three editors use request code 0, and onActivityResult ignores the code, so
                // a RESULT_OK from any of them triggers the same reload.
                startActivityForResult(new Intent(FinancailActivity.this, EditContactCreditCardActivity.class), 0);
                break;

            case R.id.rl_eft:
                startActivityForResult(new Intent(FinancailActivity.this, EFTActivity.class), 0);
                break;

            case R.id.rl_statement:
                startActivityForResult(new Intent(FinancailActivity.this, EditContactStatementActivity.class), 0);
                break;

            case R.id.tabs_personal:
                // Finishing here makes the two tabs replace each other rather than pile up on the
                // back stack.
                startActivity(new Intent(FinancailActivity.this, EditContactActivity.class));
                finish();
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Cancelled or other result codes leave the shown icons as they are and start no request.
        if (resultCode == RESULT_OK) {
            FinancialPresenter editfinancialpresent = new FinancialPresenterImpl(this,
                    new EditFinancialInteractorImpl(new CommuncationHelper()));

            if (Util.checkNetworkStatus(FinancailActivity.this)) {
                App.getInstance().showProgressDialog("Loading..", this, false);

                editfinancialpresent.getMemberInfo();
            }
        }
    }

    @Override
    public void onEditMemberSuccess(BillingInfo billingInfo) {


        App.getInstance().dismissProgressDialog();

        // draftBy is matched by exact, case-sensitive string: "None" marks statement billing,
        // "EFT" shows only ivDraftEft, and "CreditCard" shows only ivDraftCredit; any other value
        // leaves all three icons as they were.
        if (billingInfo.getDraftBy().equals("None")) {

            ivDraftCredit.setVisibility(View.GONE);
            ivDraftEft.setVisibility(View.GONE);
            ivDraftStatement.setVisibility(View.VISIBLE);


        } else if (billingInfo.getDraftBy().equals("EFT")) {

            ivDraftCredit.setVisibility(View.GONE);
            ivDraftEft.setVisibility(View.VISIBLE);
            ivDraftStatement.setVisibility(View.GONE);

        } else if (billingInfo.getDraftBy().equals("CreditCard")) {


            ivDraftCredit.setVisibility(View.VISIBLE);
            ivDraftEft.setVisibility(View.GONE);
            ivDraftStatement.setVisibility(View.GONE);

        }
    }

    @Override
    public void onSaveMemberSuccess() {

        App.getInstance().dismissProgressDialog();
    }

    @Override
    public void onNetworkErrorBookReservation() {

        // Network errors only close the progress dialog; no message is shown to the user.
        App.getInstance().dismissProgressDialog();
    }

    @Override
    public void showErrorMessageBookReservation(String error) {

        App.getInstance().dismissProgressDialog();
        // A null error closes the progress dialog without any toast.
        if (error != null) {
            Toast.makeText(FinancailActivity.this, error, Toast.LENGTH_SHORT).show();
        }

    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                // The Up arrow closes only this screen; other items fall through to return false,
                // so they are not consumed here.
                finish();
                return true;

            default:
                break;
        }
        return false;
    }

    @Override
    public void onStatementSuccess(StatementInfo statementInfo) {


        // Statement data is not used on this screen; the callback only writes a debug log line.
        Log.d("CSI", "PMD issue");


    }
}
