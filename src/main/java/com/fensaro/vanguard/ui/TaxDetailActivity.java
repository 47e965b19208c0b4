/*
 * Shows, in a list, the invoice tax entries passed in the launching intent under "TaxList", under
 * a title bar in the white-label colours and over the background image.
 */
package com.fensaro.vanguard.ui;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.Html;
import android.view.MenuItem;
import android.widget.ListView;
import android.widget.RelativeLayout;

import com.fensaro.vanguard.R;
import com.fensaro.vanguard.dataobjects.transfer.InvoiceTax;
import com.fensaro.vanguard.framework.Util;
import com.fensaro.vanguard.ui.adapter.TransactionTaxListAdapter;
import com.fensaro.vanguard.ui.widget.CustomDialog;
import com.fensaro.vanguard.whitelabel.DynamicWhiteLabelColor;
import com.fensaro.vanguard.whitelabel.SetBackgroundImageTask;

import java.util.ArrayList;
import java.util.List;

public class TaxDetailActivity extends Activity implements CustomDialog.OnDialogActionListener {
    private CustomDialog viewTransHistoryDialog;
    private List<InvoiceTax> taxList;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_common_list);
        Bundle args = getIntent().getExtras();
        // Extras must be present, and "TaxList" must hold a serialized ArrayList of InvoiceTax,
        // because the value is cast to that type.
        taxList = (ArrayList<InvoiceTax>) args.getSerializable("TaxList");
        getActionBar().setTitle(
                Html.fromHtml("<font color='" + DynamicWhiteLabelColor.getPrimaryTextColor()
                        + "'>TAX DETAILS</font>"));
        getActionBar().setBackgroundDrawable(new ColorDrawable(Color.parseColor(DynamicWhiteLabelColor.getPrimaryBG())));
        getActionBar().setDisplayHomeAsUpEnabled(true);
        // Created here but only dismissed, in onDestroy and onBackPressed, if it happens to be
        // showing.
        viewTransHistoryDialog = new CustomDialog(this);
        initUI();
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        // Instead of restoring saved state, the app is restarted and this screen closed.
        Util.restartApp(this);
        finish();
    }

    private void initUI() {
        RelativeLayout screen = (RelativeLayout) findViewById(R.id.rl_contracts);
        new SetBackgroundImageTask(screen).execute();
        ListView list = (ListView) findViewById(R.id.lv_common);
        // The list is cast back to ArrayList, the type the adapter takes.
        TransactionTaxListAdapter taxAdapter = new TransactionTaxListAdapter(this, (ArrayList<InvoiceTax>) taxList);
        list.setAdapter(taxAdapter);
    }

    @Override
    public void actionOnOK(int requestCode) {

    }

    @Override
    public void actionOnCancel(int requestCode) {

    }

    @Override
    public void onDeviceBackPressed() {

    }

    @Override
    public boolean onOptionsItemSelected(MenuItem menu) {
        if (menu.getItemId() == android.R.id.home) {
            finish();
            return true;
        }
        return false;
    }

    @Override
    protected void onDestroy() {
        // Clears the background image and closes any open dialog before the activity is torn down.
        RelativeLayout screen = (RelativeLayout) findViewById(R.id.rl_contracts);
        screen.setBackgroundResource(0);
        if (viewTransHistoryDialog != null && viewTransHistoryDialog.isShowing())
            viewTransHistoryDialog.dismiss();

        super.onDestroy();
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // Runs after the default back handling and closes the dialog if it is still showing.
        if (viewTransHistoryDialog != null && viewTransHistoryDialog.isShowing())
            viewTransHistoryDialog.dismiss();
    }
}
