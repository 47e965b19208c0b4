/*
 * Shows statements grouped by year in an expandable list and opens a chosen statement as a PDF.
 * onCreate asks the list presenter for the current year's entries, and onSuccessStatement receives
 * every list reply; its flag says whether the reply holds the top-level groups or the children of
 * the expanded group. Expanding a group either fetches that year's statements or fetches one
 * statement's bytes directly, and a child click also fetches bytes. Byte replies reach
 * onSuccessContractImage, which decodes, saves and opens the PDF. On API 23+ a missing storage
 * permission defers saving to onRequestPermissionsResult, which replays it from fields kept from
 * the last download.
 */
package com.fensaro.vanguard.ui;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.text.Html;
import android.util.Base64;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.widget.ExpandableListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.fensaro.vanguard.R;
import com.fensaro.vanguard.app.App;
import com.fensaro.vanguard.comm.CommuncationHelper;
import com.fensaro.vanguard.dataobjects.transfer.GetContractImage;
import com.fensaro.vanguard.dataobjects.transfer.StatementListInfo;
import com.fensaro.vanguard.framework.Util;
import com.fensaro.vanguard.pref.CSIPreferences;
import com.fensaro.vanguard.presenter.StatementBytesByIdPresenterImpl;
import com.fensaro.vanguard.presenter.StatementPresenterImpl;
import com.fensaro.vanguard.services.StatementBytesByIdInteractorImpl;
import com.fensaro.vanguard.services.StatementListInteractorImpl;
import com.fensaro.vanguard.ui.adapter.StatementExpandableListAdapter;
import com.fensaro.vanguard.ui.viewlisteners.GetContractImageView;
import com.fensaro.vanguard.ui.viewlisteners.StatementListView;
import com.fensaro.vanguard.ui.widget.CustomDialog;
import com.fensaro.vanguard.utils.CalenderUtils;
import com.fensaro.vanguard.utils.GenericFileProvider;
import com.fensaro.vanguard.whitelabel.DynamicWhiteLabelColor;
import com.fensaro.vanguard.whitelabel.SetBackgroundImageTask;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Calendar;

@SuppressLint("NewApi")
public class StatementListActivity extends Activity implements ExpandableListView.OnGroupExpandListener, ExpandableListView.OnChildClickListener, StatementListView, GetContractImageView, CustomDialog.OnDialogActionListener {
    /**
     * Rebuilt in onSuccessStatement when top-level groups arrive; onGroupExpand reads its group
     * count to collapse the other groups.
     */
    private StatementExpandableListAdapter availableCountryAdapter;
    private ExpandableListView mStatementListView;
    /**
     * Index of the last expanded group; onSuccessStatement attaches child results to this entry of
     * mainGroups, so a reply is taken to belong to the most recent expansion.
     */
    private int selectedGroupPos;
    private CustomDialog contractDialog;
    /**
     * Year string of the expanded group; child results are filtered to statements dated in this
     * year.
     */
    private String selectedYear;
    private CSIPreferences csiPref;
    /**
     * Kept with contractPdfName and path so that onRequestPermissionsResult can repeat the save
     * once permission is granted.
     */
    private byte[] pdfAsBytes;
    private String contractPdfName;
    private String path;
    /**
     * Bound to the first adapter while still empty; replaced by the presenter's list on the first
     * non-empty top-level reply.
     */
    private ArrayList<StatementListInfo> groups = new ArrayList<>();
    /**
     * Copy of groups that backs the live adapter; onGroupExpand and onSuccessStatement index it by
     * group position.
     */
    private ArrayList<StatementListInfo> mainGroups = new ArrayList<>();
    /**
     * Children of the single expanded group; onChildClick indexes it by child position alone,
     * relying on onGroupExpand keeping only one group open.
     */
    private ArrayList<StatementListInfo> childStatementList;
    private StatementPresenterImpl presenter;
    /**
     * Matched in onRequestPermissionsResult to recognise the storage permission request.
     */
    protected static final int REQUEST_CODE_ASK_PERMISSIONS = 203;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_statement);
        csiPref = new CSIPreferences(this);
        contractDialog = new CustomDialog(this);
        presenter = new StatementPresenterImpl(new StatementListInteractorImpl(new CommuncationHelper()), this);
        // With no network nothing is requested and no progress dialog is shown, so the list stays
        // empty and the empty view is displayed.
        if (Util.checkNetworkStatus(this)) {
            App.getInstance().showProgressDialog("Loading..", this, false);
            String year = String.valueOf(Calendar.getInstance().get(Calendar.YEAR));
            // The current calendar year as a decimal string; false marks the reply as top-level
            // groups, not children.
            presenter.getStatementList(year, false);
        }

        getActionBar().setTitle(
                Html.fromHtml("<font color='" + DynamicWhiteLabelColor.getPrimaryTextColor()
                        + "'>STATEMENTS</font>"));
        getActionBar().setBackgroundDrawable(new ColorDrawable(Color.parseColor(DynamicWhiteLabelColor.getPrimaryBG())));
        getActionBar().setDisplayHomeAsUpEnabled(true);

        RelativeLayout screen = (RelativeLayout) findViewById(R.id.seriessales_main);
        new SetBackgroundImageTask(screen).execute();

        mStatementListView = (ExpandableListView) findViewById(R.id.expandablelist_statement);
        // Starts out with the empty groups list; a new adapter replaces it when data arrives.
        availableCountryAdapter = new StatementExpandableListAdapter(this, groups);
        mStatementListView.setAdapter(availableCountryAdapter);
        mStatementListView.setGroupIndicator(null);
        TextView emptyTextView = (TextView) findViewById(R.id.tv_empty_text);
        // Shown while the adapter has no groups, for instance before the first reply or after an
        // empty one.
        mStatementListView.setEmptyView(emptyTextView);
        mStatementListView.setOnGroupExpandListener(this);
        mStatementListView.setOnChildClickListener(this);
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        // Instead of restoring saved state, the app is restarted and this screen closed, so none
        // of the fields above are rebuilt from a bundle.
        Util.restartApp(this);
        finish();
    }

    @Override
    public void actionOnOK(int id) {

    }

    @Override
    public void actionOnCancel(int id) {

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
    public void onDeviceBackPressed() {

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        RelativeLayout screen = (RelativeLayout) findViewById(R.id.seriessales_main);
        // Removes the background image that SetBackgroundImageTask set on the root layout.
        screen.setBackgroundResource(0);
    }

    @Override
    public void onGroupExpand(int position) {
        selectedYear = mainGroups.get(position).getStatementYear();
        // A year string that is not numeric throws NumberFormatException here.
        int selectedYearInt = Integer.parseInt(selectedYear);

        // A positive year marks a year header, whose statements are loaded as children (flag
        // true); any other value treats the entry as a single statement and fetches its bytes by
        // id, using the site id and member number stored in preferences.
        if (selectedYearInt > 0) {
            if (Util.checkNetworkStatus(this)) {
                App.getInstance().showProgressDialog("Loading..", this, false);
                presenter.getStatementList(selectedYear, true);
            }
        } else {
            StatementBytesByIdPresenterImpl statementByIdPresenter = new StatementBytesByIdPresenterImpl(
                    new StatementBytesByIdInteractorImpl(new CommuncationHelper()), this);
            if (Util.checkNetworkStatus(this)) {
                App.getInstance().showProgressDialog("Loading..", this, false);
                statementByIdPresenter.getStatementBytesById(mainGroups.get(position).getStatementId(),
                        csiPref.getKeyString("Siteid"), csiPref.getKeyString("memNo"));
            }
        }
        // Collapses every other group so that only one stays open, which selectedGroupPos and
        // childStatementList assume.
        int len = availableCountryAdapter.getGroupCount();
        for (int i = 0; i < len; i++) {
            if (i != position) {
                mStatementListView.collapseGroup(i);
            }
        }
        selectedGroupPos = position;
    }

    @Override
    public void onSuccessStatement(final ArrayList<StatementListInfo> groups, boolean isChildStatementsLoad) {
        if (isChildStatementsLoad) {
            // A new list on each child reply, so the previous group's children are not carried
            // over.
            childStatementList = new ArrayList<>();
            childStatementList.clear();
            StatementListInfo statementList = mainGroups.get(selectedGroupPos);
            int len = groups.size();
            for (int i = 0; i < len; i++) {
                StatementListInfo obj = groups.get(i);
                // Keeps only entries with a positive id whose date converts to the selected year;
                // with selectedYear Y, an entry with id 7 dated in Y is kept, while one with id 0
                // or a date in another year is dropped.
                if (obj.getStatementId() > 0 && CalenderUtils.convertYear(obj.getStatementDate()).equals(selectedYear)) {
                    childStatementList.add(obj);
                }
            }
            // Empties the group's existing child list before pointing it at the filtered list.
            statementList.getChildItems().clear();
            statementList.setChildItems(childStatementList);
            availableCountryAdapter.notifyDataSetChanged();
        } else {
            // A null or empty top-level reply leaves the current list and adapter unchanged.
            if (groups != null && !groups.isEmpty()) {
                this.groups = groups;
                // The adapter is bound to a copy, so later changes to this.groups do not alter the
                // displayed list.
                mainGroups = new ArrayList<>(this.groups);
                availableCountryAdapter = new StatementExpandableListAdapter(this, mainGroups);
                mStatementListView.setAdapter(availableCountryAdapter);
            }
        }
        App.getInstance().dismissProgressDialog();
    }

    @Override
    public void onNetworkErrorStatement() {
        App.getInstance().dismissProgressDialog();
    }

    @Override
    public void showErrorMessageStatement(String errorMessage) {
        App.getInstance().dismissProgressDialog();
        if (errorMessage != null) {
            // The dialog is shown only when a message was supplied; otherwise the error only
            // closes the progress dialog.
            contractDialog.showDialogCustom(0, R.string.lbl_dialog_title, errorMessage, android.R.string.ok, -1, 0, -1);
        }
    }

    @Override
    public void onResponseFailedStatement() {
        App.getInstance().dismissProgressDialog();
    }

    @Override
    public boolean onChildClick(ExpandableListView parent, View view, int groupPosition, int childPosition, long id) {
        StatementBytesByIdPresenterImpl statementByIdPresenter = new StatementBytesByIdPresenterImpl(new StatementBytesByIdInteractorImpl(new CommuncationHelper()), this);
        if (Util.checkNetworkStatus(this)) {
            App.getInstance().showProgressDialog("Loading..", this, false);
            // groupPosition is not used; the child comes from childStatementList, which holds the
            // open group's statements.
            statementByIdPresenter.getStatementBytesById(childStatementList.get(childPosition).getStatementId(), csiPref.getKeyString("Siteid"),
                    csiPref.getKeyString("memNo"));
        }
        // Returning false leaves the click unconsumed.
        return false;
    }

    @Override
    public void onSuccessContractImage(GetContractImage contractImageInfo) {
        // A null or empty Base64 string saves nothing; only the progress dialog is closed.
        if (contractImageInfo.getBytes() != null && contractImageInfo.getBytes().length() > 0) {
            path = getResources().getString(R.string.pdf_path);
            contractPdfName = getResources().getString(R.string.statement_file);
            // Decodes the Base64 text into the raw PDF bytes that saveAndOpenPdf writes.
            pdfAsBytes = Base64.decode(contractImageInfo.getBytes(), Base64.DEFAULT);
            StatementListActivity.this.saveAndOpenPdf(StatementListActivity.this, path, contractPdfName, pdfAsBytes);
        }
        App.getInstance().dismissProgressDialog();
    }

    @Override
    public void onNetworkErrorContractImage() {
        App.getInstance().dismissProgressDialog();
    }

    @TargetApi(Build.VERSION_CODES.M)
    public void saveAndOpenPdf(Context context, String pdfStorageEpath, String pdfName, byte[] pdfAsBytes) {
        // On API 23+ the runtime write permission is checked first; without it a request is made
        // and this call returns, leaving onRequestPermissionsResult to call again with the saved
        // fields.
        if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            int hasWriteStoragePermission = checkSelfPermission(android.Manifest.permission.WRITE_EXTERNAL_STORAGE);
            if (hasWriteStoragePermission != PackageManager.PERMISSION_GRANTED) {
                requestPermissions(new String[]{android.Manifest.permission.WRITE_EXTERNAL_STORAGE}, REQUEST_CODE_ASK_PERMISSIONS);
                return;
            }
            File pdfFile = getStatementFile(context, pdfName);
            // Deleting the old file means each download replaces the previous statement stored
            // under the same name.
            if (pdfFile.exists()) {
                pdfFile.delete();
            }
            try {
                FileOutputStream fos = new FileOutputStream(pdfFile.getPath());
                fos.write(pdfAsBytes);
                fos.close();
                // The opener looks up the file under the name with any "/" removed.
                intentOpenPDF2(context, pdfName.replace("/", ""));
            } catch (IOException e) {
                // On a write failure the error is only logged and no viewer is opened.
                Log.e("Statement View", "Exception in Statement View", e);
            }
        } else {
            // Below API 23 no runtime check is made; the same write-and-open steps run directly.
            try {
                File pdfFile = getStatementFile(context, pdfName);
                if (pdfFile.exists()) {
                    pdfFile.delete();
                }
                FileOutputStream fos = new FileOutputStream(pdfFile.getPath());
                fos.write(pdfAsBytes);
                fos.close();
                intentOpenPDF2(context, pdfName.replace("/", ""));
            } catch (IOException e) {
                Log.e("Statement View", "Exception in Statement View", e);
            }
        }
    }

    private File getStatementFile(Context context, String pdfName) {
        // The file lives in the app-specific external files directory and is named pdfName plus
        // ".pdf".
        return new File(context.getExternalFilesDir(null), pdfName + ".pdf");
    }

    private void intentOpenPDF2(Context context, String pdfName) {
        File pdfFile = getStatementFile(context, pdfName);
        // If the file is missing, the user sees a toast instead of a viewer.
        if (pdfFile.exists()) {
            // Builds a content URI through the file provider; the authority, the package name plus
            // ".provider", must match the provider's declaration.
            Uri uri = GenericFileProvider.getUriForFile(context, context.getApplicationContext().getPackageName() + ".provider", pdfFile);
            Intent intent = new Intent(Intent.ACTION_VIEW);
            intent.setDataAndType(uri, "application/pdf");
            // The read grant lets the viewer open the content URI; NO_HISTORY keeps the viewer out
            // of the back stack once the user leaves it.
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            intent.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);
            context.startActivity(intent);
        } else {
            Toast.makeText(context, "We were unable to download your statement.", Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        switch (requestCode) {
            case REQUEST_CODE_ASK_PERMISSIONS:
                // The result array is empty if the request was interrupted; index 0 is the write
                // permission, the only one requested.
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    // Repeats the save with the bytes, name and path kept from the last
                    // onSuccessContractImage.
                    StatementListActivity.this.saveAndOpenPdf(StatementListActivity.this, path, contractPdfName, pdfAsBytes);
                } else {
                    Toast.makeText(this, "No Raed Write Permission", Toast.LENGTH_SHORT).show();
                }
                break;
            default:
                // Request codes other than this one go to the default handling.
                super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
    }

    @Override
    public void showErrorMessageContractImage(String errorMessage) {
        App.getInstance().dismissProgressDialog();
        if (errorMessage != null) {
            contractDialog.showDialogCustom(0, R.string.lbl_dialog_title, errorMessage, android.R.string.ok, -1, 0, -1);
        }
    }

    @Override
    public void onResponseFailedContractImage() {
        App.getInstance().dismissProgressDialog();
    }
}
