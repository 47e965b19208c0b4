/*
 * Lists the series-sales products for the member's type, lets the user tick some of them, adds the
 * ticked ones to the cart, then reads the cart back and opens checkout. onCreate requests the
 * product list, and onGetServiceAllSSByMemTypeIdSuccess loads it into ssList. The adapter shares
 * that same list and keeps the set of ticked row indices. A Done tap turns those indices into an
 * XML fragment for the add-to-cart presenter. A non-empty invoice response in onSuccess then
 * fetches the cart, and onGetCartByMemberSuccess sums it to choose between BookingProcessActivity
 * and a zero-price dialog. Each request shows the shared progress dialog, and each callback
 * dismisses it.
 */
package com.fensaro.vanguard.ui;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.Html;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.fensaro.vanguard.R;
import com.fensaro.vanguard.app.App;
import com.fensaro.vanguard.comm.CommuncationHelper;
import com.fensaro.vanguard.data.ProgramCalenderItems;
import com.fensaro.vanguard.dataobjects.transfer.GetCartByMember;
import com.fensaro.vanguard.dataobjects.transfer.GetInvoiceNumberBySite;
import com.fensaro.vanguard.dataobjects.transfer.GetServiceAllSSByMemTypeId;
import com.fensaro.vanguard.framework.Util;
import com.fensaro.vanguard.pref.CSIPreferences;
import com.fensaro.vanguard.presenter.GetCartByMemberForSSPresenterImpl;
import com.fensaro.vanguard.presenter.GetServiceAllSSByMemTypeIdPresenterImpl;
import com.fensaro.vanguard.presenter.MemberAddSSToCartWithQuantityPresenterImpl;
import com.fensaro.vanguard.services.GetCartByMemberForSSInteractorImpl;
import com.fensaro.vanguard.services.GetServiceAllSSByMemTypeIdInteractorImpl;
import com.fensaro.vanguard.services.MemberAddSSToCartWithQuantityInteractorImpl;
import com.fensaro.vanguard.ui.adapter.GetServiceAllSSByMemTypeIdAdapter;
import com.fensaro.vanguard.ui.viewlisteners.GetCartByMemberForSSView;
import com.fensaro.vanguard.ui.viewlisteners.GetInvoiceNumberBySiteView;
import com.fensaro.vanguard.ui.viewlisteners.GetServiceAllSSByMemTypeIdView;
import com.fensaro.vanguard.ui.widget.CustomDialog;
import com.fensaro.vanguard.whitelabel.DynamicWhiteLabelColor;
import com.fensaro.vanguard.whitelabel.SetBackgroundImageTask;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class GetServiceAllSSByMemTypeIdActivity extends Activity implements
		View.OnClickListener, GetServiceAllSSByMemTypeIdView, GetInvoiceNumberBySiteView, GetCartByMemberForSSView, CustomDialog.OnDialogActionListener{

	/**
	 * The same list instance is handed to the adapter in initUI, so callbacks must change it in
	 * place (clear/addAll) rather than assign a new list, or the adapter would keep showing stale
	 * rows.
	 */
	private List<GetServiceAllSSByMemTypeId> ssList = new ArrayList<GetServiceAllSSByMemTypeId>();
	/**
	 * Being static, this value carries over to later instances of this activity; each Select All
	 * tap flips it.
	 */
	private static boolean toggleCheck;
	private GetServiceAllSSByMemTypeIdAdapter getServiceAdapter;
	private CSIPreferences csi;
    private TextView tvEmpty;

    /**
     * Reused for every Done tap and emptied before each rebuild, so requests never accumulate
     * earlier selections.
     */
    private StringBuffer udfXml;
	private MemberAddSSToCartWithQuantityPresenterImpl ssWithQuantity;
	/**
	 * Row indices into ssList; on Done it is replaced by the adapter's own selection set.
	 */
	private Set<Integer> selectionSet;
    /**
     * classType and classTime come from the launching intent and are passed on unchanged to the
     * checkout screen.
     */
    private String classType;
    private String classTime;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Kept local because it is only needed for the single list request made at the end of
		// onCreate.
		GetServiceAllSSByMemTypeIdPresenterImpl allSSByMemTypeIdPresenterImpl =
				new GetServiceAllSSByMemTypeIdPresenterImpl(this,
						new GetServiceAllSSByMemTypeIdInteractorImpl(
								new CommuncationHelper()));
		 // Held in a field because onClick uses it later to send the selected products.
		 ssWithQuantity =
		 new MemberAddSSToCartWithQuantityPresenterImpl(
		 new MemberAddSSToCartWithQuantityInteractorImpl(
		 new CommuncationHelper()), this);

        setContentView(R.layout.activity_select_ss);

        getActionBar().setDisplayHomeAsUpEnabled(true);
        getActionBar().setBackgroundDrawable(new ColorDrawable(Color.parseColor(DynamicWhiteLabelColor.getPrimaryBG())));
        getActionBar().setTitle(Html.fromHtml("<font color='" + DynamicWhiteLabelColor.getPrimaryTextColor()
                + "'>PURCHASE SERIES SALES</font>"));


		RelativeLayout layout = (RelativeLayout) findViewById(R.id.rl_ss_class);
		new SetBackgroundImageTask(layout).execute();
		
		LinearLayout linearLayout = (LinearLayout) findViewById(R.id.ll_class_purchase_ss);

        TextView tvModuleName 		= (TextView) findViewById(R.id.tv_module_name);
        TextView tvCategoryName 	= (TextView) findViewById(R.id.tv_category_name);
        TextView tvClassesNameInfo 	= (TextView) findViewById(R.id.tv_classes_name_info);
        TextView tv_module 			=  (TextView) findViewById(R.id.tv_module);
        TextView tv_category 		= (TextView) findViewById(R.id.tv_category);
        TextView tv_classes_name    = (TextView) findViewById(R.id.tv_classes_name);
        TextView tv_space1 			= (TextView) findViewById(R.id.tv_space1);
        TextView tv_space2 			= (TextView) findViewById(R.id.tv_space2);
        TextView tv_space3 			= (TextView) findViewById(R.id.tv_space3);
        tvEmpty = (TextView) findViewById(R.id.tv_purchasess_empty);

        linearLayout.setBackgroundColor(Color.parseColor(DynamicWhiteLabelColor.getAccentBG()));
		Intent intent = getIntent();
		// Requires the launching intent to carry extras; every value here is read from that same
		// bundle.
		String GUID = intent.getExtras().getString("GUID");
		String Module = intent.getExtras().getString("Module");
         classType = intent.getExtras().getString("ProgramName");
		String Category = intent.getExtras().getString("Category");
             classTime = intent.getExtras().getString("timeExpected");
		csi = new CSIPreferences(this);

        tvModuleName.setText(Module);
        tvClassesNameInfo.setText(classType);
        tvCategoryName.setText(Category);

        tvModuleName.setTextColor(Color.parseColor(DynamicWhiteLabelColor.getAccentTextColor()));
        tvClassesNameInfo.setTextColor(Color.parseColor(DynamicWhiteLabelColor.getAccentTextColor()));
        tvCategoryName.setTextColor(Color.parseColor(DynamicWhiteLabelColor.getAccentTextColor()));
        tv_module.setTextColor(Color.parseColor(DynamicWhiteLabelColor.getAccentTextColor()));
        tv_classes_name.setTextColor(Color.parseColor(DynamicWhiteLabelColor.getAccentTextColor()));
        tv_category.setTextColor(Color.parseColor(DynamicWhiteLabelColor.getAccentTextColor()));
        tv_space1.setTextColor(Color.parseColor(DynamicWhiteLabelColor.getAccentTextColor()));
        tv_space2.setTextColor(Color.parseColor(DynamicWhiteLabelColor.getAccentTextColor()));
        tv_space3.setTextColor(Color.parseColor(DynamicWhiteLabelColor.getAccentTextColor()));

        // Sets the buy-series-sales flag on the shared ProgramCalenderItems instance before any
        // request is made.
        ProgramCalenderItems.getInstance().setBuySeriesSales(true);


		udfXml = new StringBuffer();
		selectionSet = new HashSet<Integer>();
		// Must run before the request below, so that getServiceAdapter exists when the success
		// callback calls notifyDataSetChanged.
		initUI();
		// When offline, no request or progress dialog is started, so the list stays empty and
		// tvEmpty keeps its layout visibility.
		if (Util.checkNetworkStatus(this)) {
			App.getInstance().showProgressDialog("Loading..", this, false);
			App.getInstance().activities.add(this);

			// MTypeId is stored in preferences as a string; a non-numeric value makes
			// Integer.parseInt throw NumberFormatException.
			allSSByMemTypeIdPresenterImpl.getServiceAllSSByMemTypeId(GUID,
					Integer.parseInt(csi.getString("MTypeId")));

		}
	}
	@Override
	protected void onRestoreInstanceState(Bundle savedInstanceState) {
		super.onRestoreInstanceState(savedInstanceState);
		// A restore after the system recreates the activity restarts the app and closes this
		// screen instead of rebuilding its state.
		Util.restartApp(GetServiceAllSSByMemTypeIdActivity.this);
		finish();
	}

	protected void initUI() {
		ListView listView = (ListView) findViewById(R.id.lv_file_multisel_listing);
		Button btnSelAll = (Button) findViewById(R.id.btn_select_all);
		Button btnSSDone = (Button) findViewById(R.id.btn_ss_done);
        btnSSDone.setBackgroundColor(Color.parseColor(DynamicWhiteLabelColor.getSecondaryBG()));
        btnSSDone.setTextColor(Color.parseColor(DynamicWhiteLabelColor.getSecondaryTextColor()));

        btnSelAll.setBackgroundColor(Color.parseColor(DynamicWhiteLabelColor.getSecondaryBG()));
        btnSelAll.setTextColor(Color.parseColor(DynamicWhiteLabelColor.getSecondaryTextColor()));

		btnSelAll.setOnClickListener(this);
		btnSSDone.setOnClickListener(this);

		// The adapter reads from ssList directly, which is why the success callback only needs
		// notifyDataSetChanged.
		getServiceAdapter = new GetServiceAllSSByMemTypeIdAdapter(this, ssList);
		listView.setAdapter(getServiceAdapter);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.btn_select_all:
			toogleCheck();
			break;
		case R.id.btn_ss_done:
			// Done does nothing while the list is empty, so no request is sent before products
			// have loaded.
			if (ssList.size() > 0) {
				selectionSet = getServiceAdapter.getSelectionSet();
				// Build the request body from scratch on every tap
				udfXml.setLength(0);
				// Example: with two rows ticked, the buffer ends up as productQuantities wrapping
				// two PurchaseSeriesSales elements, each holding that row's ProductId and a
				// Quantity of 1. Elements follow the HashSet's iteration order, not the order of
				// the rows on screen.
				udfXml.append("<apis:productQuantities>");
				for (Integer i : selectionSet) {
					GetServiceAllSSByMemTypeId serviceAllSSByMemTypeId = ssList
							.get(i);
					udfXml.append("<apis:PurchaseSeriesSales>");
					udfXml.append("<apis:ProductId>")
							.append(serviceAllSSByMemTypeId.getProductId())
							.append("</apis:ProductId>");
					// Each selected product is requested with a fixed quantity of 1.
					udfXml.append("<apis:Quantity>").append("1")
							.append("</apis:Quantity>");
					udfXml.append("</apis:PurchaseSeriesSales>");

				}
				udfXml.append("</apis:productQuantities>");
				// With nothing ticked, a toast is shown and no request is sent, even though the
				// wrapper XML was already built.
				if (selectionSet.size() <= 0
						|| (udfXml.toString() == null)) {
					Toast.makeText(this,"Please select atleast one",Toast.LENGTH_LONG).show();
				} else {
					if (Util.checkNetworkStatus(this)) {
						App.getInstance()
								.showProgressDialog("Loading..", this, false);
						// The site id is read from preferences at send time and goes with the
						// built XML.
						ssWithQuantity.getProductQuantities(
								csi.getString("Siteid"), udfXml.toString());
					}
				}
			}

			break;

		default:
			break;
		}
	}

	/**
	 * Flips the Select All state and applies it to the adapter.
	 */
	private void toogleCheck() {
		if (toggleCheck) {
			toggleCheck = false;
		} else {
			toggleCheck = true;
		}
		setStatus();
	}

	/**
	 * When toggled on, it selects all rows only if the adapter does not already report every row
	 * checked. When toggled off, it clears all rows. Either way the list is redrawn.
	 */
	private void setStatus() {

		boolean selAll = getServiceAdapter.getCheckAllStatus();
		if (toggleCheck) {
			if (!selAll) {
				getServiceAdapter.selectAll();
			}
		} else {
			getServiceAdapter.clearAll();
		}
		getServiceAdapter.notifyDataSetChanged();
	}

	@Override
	public void onGetServiceAllSSByMemTypeIdSuccess(
			List<GetServiceAllSSByMemTypeId> getServiceAllSSByMemTypes) {
		// Replaces the previous contents in place, so a repeated response does not duplicate rows.
		this.ssList.clear();
		this.ssList.addAll(getServiceAllSSByMemTypes);
		getServiceAdapter.notifyDataSetChanged();

        // The empty label is shown only when the response held no products.
        if (ssList.size() > 0) {
            tvEmpty.setVisibility(TextView.GONE);
        } else {
            tvEmpty.setVisibility(TextView.VISIBLE);
        }

		App.getInstance().dismissProgressDialog();

	}

	@Override
	public void onNetworkError() {
		App.getInstance().dismissProgressDialog();
	}

	@Override
	public void onSuccess(ArrayList<GetInvoiceNumberBySite> arrayList) {
		// A new presenter is built on every call; it is only used when the response holds at least
		// one entry.
		GetCartByMemberForSSPresenterImpl ssPresenterImpl = new GetCartByMemberForSSPresenterImpl
				(this, new GetCartByMemberForSSInteractorImpl(new CommuncationHelper
						()));
		// The progress dialog from the Done tap is dismissed first. The cart is fetched only when
		// the add returned at least one invoice entry.
		App.getInstance().dismissProgressDialog();
		if (arrayList.size() > 0) {
			if (Util.checkNetworkStatus(GetServiceAllSSByMemTypeIdActivity.this)) {
				App.getInstance().showProgressDialog("Loading..", this, false);
				// The product-type string is passed as it stands; the result arrives in
				// onGetCartByMemberSuccess.
				ssPresenterImpl.getCartByMemberPresenter("SSP_SeriesSalesProduct");
			}

		}
	}

	@Override
	public void showErrorMessage(String errorMessage) {
		App.getInstance().dismissProgressDialog();
	}

	@Override
	public void onResponseFailed() {
		App.getInstance().dismissProgressDialog();
	}

    /**
     * Amount and tax are stored as strings and parsed with Double.parseDouble, which throws on a
     * non-numeric value. Example: amounts "10.00" and "5.00" with taxes "1.00" and "0.50" give
     * subTotal 15.0 and taxTotal 1.5. Their sum of 16.5 is above zero, so checkout receives "15.0"
     * and "1.5".
     */
    @Override
    public void onGetCartByMemberSuccess(List<GetCartByMember> getCartByMember) {
        App.getInstance().dismissProgressDialog();
        double subTotal = 0;
        double taxTotal = 0;
        for (GetCartByMember member : getCartByMember) {
            subTotal = subTotal + Double.parseDouble(member.getAmount());
            taxTotal = taxTotal + Double.parseDouble(member.getTax());
        }
        // An empty cart sums to 0 and falls to the error dialog, so get(0) below is only reached
        // when at least one item exists.
        if (subTotal + taxTotal > 0) {
            App.getInstance().activities.add(this);
            Intent checkoutIntent = new Intent(this, BookingProcessActivity.class);
            checkoutIntent.putExtra("TotalAmount", String.valueOf(subTotal));
            checkoutIntent.putExtra("Tax", String.valueOf(taxTotal));
            checkoutIntent.putExtra("SiteID", getCartByMember.get(0).getSiteId());
            checkoutIntent.putExtra("ProgramName", classType);
            checkoutIntent.putExtra("timeExpected", classTime);
            startActivity(checkoutIntent);
            // Finishing removes this screen from the back stack, so Back from checkout does not
            // return to the product list.
            finish();
        }else {
            showZeroPriceError();
        }
    }
	private void showZeroPriceError() {
		CustomDialog dialog = new CustomDialog(GetServiceAllSSByMemTypeIdActivity.this);
		dialog.showDialogCustom(0, R.string.lbl_dialog_title,getResources().getString(R.string.msg_ss_zero), android.R.string.ok, -1, 0, -1);
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		switch (item.getItemId()) {
			// The action-bar Up arrow simply closes the screen; any other menu item is reported as
			// unhandled.
			case android.R.id.home:
				finish();
				return true;
		}
		return false;
	}

	/**
	 * The zero-price dialog needs no follow-up, so these dialog callbacks are left empty.
	 */
	@Override
	public void actionOnOK(int requestCode) {

	}

	@Override
	public void actionOnCancel(int requestCode) {

	}

	@Override
	public void onDeviceBackPressed() {

	}
}
