/*
 * Lists the series-sales products offered to the member's type, lets the user tick any number of
 * them, and adds the ticked ones to the cart before handing off to checkout. onCreate requests the
 * product list, and onGetServiceAllSSByMemTypeIdSuccess fills ssList, which the adapter shares,
 * and enables the buttons. The Done button turns the adapter's selected row positions into an XML
 * product-quantity body and sends it through ssWithQuantity. When an invoice-number result arrives
 * in onSuccess, the cart is fetched. onGetCartByMemberSuccess then either opens
 * BookingProcessActivity with the cart totals or shows a zero-price dialog.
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
import com.fensaro.vanguard.ui.adapter.GetAllSSByMemTypeIdBookingAdapter;
import com.fensaro.vanguard.ui.viewlisteners.GetCartByMemberForSSView;
import com.fensaro.vanguard.ui.viewlisteners.GetInvoiceNumberBySiteView;
import com.fensaro.vanguard.ui.viewlisteners.GetServiceAllSSByMemTypeIdView;
import com.fensaro.vanguard.ui.widget.CustomDialog;
import com.fensaro.vanguard.whitelabel.DynamicWhiteLabelColor;
import com.fensaro.vanguard.whitelabel.SetBackgroundImageTask;

import java.net.URL;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class GetAllSSByMemTypeIdBookingActivity extends Activity implements
		View.OnClickListener, GetServiceAllSSByMemTypeIdView,
		GetInvoiceNumberBySiteView, GetCartByMemberForSSView,
		CustomDialog.OnDialogActionListener {

	/**
	 * The same list object is handed to the adapter in initUI, so it must be cleared and refilled
	 * in place rather than reassigned. Selected positions from the adapter index into it.
	 */
	private List<GetServiceAllSSByMemTypeId> ssList;

	private Button mSelectAll, mDone;

	private GetAllSSByMemTypeIdBookingAdapter mGetAllSSByMemTypeIdBookingAdapter;

	/**
	 * Static, so the select-all state outlives this screen and a new instance starts from whatever
	 * the previous one left.
	 */
	private static boolean toggleCheck;

	private CSIPreferences csi;

	/**
	 * Reused across Done taps and reset to length zero before each request body is built.
	 */
	private StringBuffer udfXml;

	/**
	 * Row positions into ssList; replaced by the adapter's own set on each Done tap.
	 */
	private Set<Integer> selectionSet;

	private MemberAddSSToCartWithQuantityPresenterImpl ssWithQuantity;

	private TextView tvEmpty;

	/**
	 * The list must exist before onCreate calls initUI, because the adapter is built around this
	 * instance.
	 */
	public GetAllSSByMemTypeIdBookingActivity() {
		ssList = new ArrayList<GetServiceAllSSByMemTypeId>();
	}

	@SuppressWarnings("deprecation")
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// Both presenters receive this activity as their view, so their results come back through
		// the callback methods below.
		GetServiceAllSSByMemTypeIdPresenterImpl getServiceAllSSByMemTypeIdPresenter = new GetServiceAllSSByMemTypeIdPresenterImpl(
				this, new GetServiceAllSSByMemTypeIdInteractorImpl(
						new CommuncationHelper()));
		ssWithQuantity = new MemberAddSSToCartWithQuantityPresenterImpl(
				new MemberAddSSToCartWithQuantityInteractorImpl(
						new CommuncationHelper()), this);
		setContentView(R.layout.activity_select_ss_booking);

		// Enabling back button
		getActionBar().setDisplayHomeAsUpEnabled(true);

		// Setting background color
		getActionBar().setBackgroundDrawable(
				new ColorDrawable(Color.parseColor(DynamicWhiteLabelColor
						.getPrimaryBG())));
		// Setting title of action bar
		getActionBar()
				.setTitle(
						Html.fromHtml("<font color='"
								+ DynamicWhiteLabelColor.getPrimaryTextColor()
								+ "'>PURCHASE SERIES SALES</font>"));

		RelativeLayout ssBookingLayout = (RelativeLayout) findViewById(R.id.rl_ss_booking);
		// Loads the white-label background image asynchronously; no URLs are passed in.
		new SetBackgroundImageTask(ssBookingLayout).execute(new URL[0]);

		LinearLayout classPurchaseSsLayout = (LinearLayout) findViewById(R.id.ll_class_purchase_ss);

		TextView moduleNameView = (TextView) findViewById(R.id.tv_module_name);
		TextView categoryNameView = (TextView) findViewById(R.id.tv_category_name);
		TextView classesNameInfoView = (TextView) findViewById(R.id.tv_classes_name_info);
		TextView moduleView = (TextView) findViewById(R.id.tv_module);
		TextView categoryView = (TextView) findViewById(R.id.tv_category);
		TextView classesNameView = (TextView) findViewById(R.id.tv_classes_name);
		TextView space1View = (TextView) findViewById(R.id.tv_space1);
		TextView space2View = (TextView) findViewById(R.id.tv_space2);
		TextView space3View = (TextView) findViewById(R.id.tv_space3);
		tvEmpty = (TextView) findViewById(R.id.tv_purchasess_empty);

		classPurchaseSsLayout.setBackgroundColor(Color
				.parseColor(DynamicWhiteLabelColor.getAccentBG()));

		// The launching intent must carry extras with GUID, Module, ProgramName and Category;
		// getString on a null bundle would throw.
		Bundle extras = getIntent().getExtras();

		String GUID = extras.getString("GUID");
		String module = extras.getString("Module");
		String programName = extras.getString("ProgramName");
		String category = extras.getString("Category");

		csi = new CSIPreferences(this);

		moduleNameView.setText(module);
		classesNameInfoView.setText(programName);
		categoryNameView.setText(category);

		// Apply the white-label accent text color to the header labels
		moduleNameView.setTextColor(Color
				.parseColor(DynamicWhiteLabelColor.getAccentTextColor()));
		classesNameInfoView.setTextColor(Color
				.parseColor(DynamicWhiteLabelColor.getAccentTextColor()));
		categoryNameView.setTextColor(Color
				.parseColor(DynamicWhiteLabelColor.getAccentTextColor()));
		moduleView.setTextColor(Color.parseColor(DynamicWhiteLabelColor
				.getAccentTextColor()));
		classesNameView.setTextColor(Color
				.parseColor(DynamicWhiteLabelColor.getAccentTextColor()));
		categoryView.setTextColor(Color.parseColor(DynamicWhiteLabelColor
				.getAccentTextColor()));
		space1View.setTextColor(Color.parseColor(DynamicWhiteLabelColor
				.getAccentTextColor()));
		space2View.setTextColor(Color.parseColor(DynamicWhiteLabelColor
				.getAccentTextColor()));
		space3View.setTextColor(Color.parseColor(DynamicWhiteLabelColor
				.getAccentTextColor()));

		// Marks on the shared ProgramCalenderItems singleton that a series-sales purchase is under
		// way.
		ProgramCalenderItems.getInstance().setBuySeriesSales(true);

		udfXml = new StringBuffer();
		selectionSet = new HashSet<Integer>();

		// initialize UI
		initUI();

		// Without a network nothing is requested, so the list stays empty and both buttons stay
		// inert, because their click listeners are only attached on a successful load. MTypeId
		// must be a numeric preference string, or parseInt throws.
		if (Util.checkNetworkStatus(this)) {
			App.getInstance().showProgressDialog("Loading..", this, false);
			App.getInstance().activities.add(this);
			getServiceAllSSByMemTypeIdPresenter.getServiceAllSSByMemTypeId(
					GUID, Integer.parseInt(csi.getString("MTypeId")));
		}

	}

	@Override
	protected void onRestoreInstanceState(Bundle savedInstanceState) {
		super.onRestoreInstanceState(savedInstanceState);
		// A restored instance has none of the loaded state, so the app is restarted and this
		// screen closed instead of being rebuilt.
		Util.restartApp(this);
		this.finish();
	}

	protected void initUI() {
		ListView lvFileMultiSelection = (ListView) findViewById(R.id.lv_file_multisel_listing);
		mSelectAll = (Button) findViewById(R.id.btn_select_all);
		mDone = (Button) findViewById(R.id.btn_ss_done);
		mDone.setBackgroundColor(Color.parseColor(DynamicWhiteLabelColor
				.getSecondaryBG()));
		mDone.setTextColor(Color.parseColor(DynamicWhiteLabelColor
				.getSecondaryTextColor()));

		mSelectAll.setBackgroundColor(Color.parseColor(DynamicWhiteLabelColor
				.getSecondaryBG()));
		mSelectAll
				.setTextColor(Color.parseColor(DynamicWhiteLabelColor
						.getSecondaryTextColor()));
		mGetAllSSByMemTypeIdBookingAdapter = new GetAllSSByMemTypeIdBookingAdapter(
				this, ssList);
		lvFileMultiSelection.setAdapter(mGetAllSSByMemTypeIdBookingAdapter);
	}

	@Override
	public void onClick(View view) {

		switch (view.getId()) {

		case R.id.btn_select_all:

			toogleCheck();

			break;

		case R.id.btn_ss_done:

			// With no products loaded, Done does nothing.
			if (ssList.size() > 0) {

				selectionSet = mGetAllSSByMemTypeIdBookingAdapter
						.getSelectionSet();

				// start a fresh request body on every tap
				udfXml.setLength(0);
				udfXml.append("<apis:productQuantities>");

				// Each selected position adds one PurchaseSeriesSales entry with a fixed quantity
				// of 1. For example, positions {0, 2} give two entries holding the product ids of
				// rows 0 and 2. HashSet iteration order decides entry order.
				for (int i : selectionSet) {

					GetServiceAllSSByMemTypeId selectedModel = ssList.get(i);

					udfXml.append("<apis:PurchaseSeriesSales>");
					udfXml.append("<apis:ProductId>");
					udfXml.append(selectedModel.getProductId());
					udfXml.append("</apis:ProductId>");
					udfXml.append("<apis:Quantity>");
					udfXml.append("1");
					udfXml.append("</apis:Quantity>");
					udfXml.append("</apis:PurchaseSeriesSales>");

				}
				udfXml.append("</apis:productQuantities>");
				// The request goes out only when at least one row is ticked; otherwise a toast
				// asks for a selection.
				if (selectionSet.size() > 0 && udfXml.toString() != null) {
					if (Util.checkNetworkStatus(this)) {
						App.getInstance().showProgressDialog("Loading..", this,
								false);
						ssWithQuantity.getProductQuantities(
								csi.getString("Siteid"), udfXml.toString());
					}

				} else {
					Toast.makeText(this, "Please select atleast one", 1).show();
				}
			}

			break;

		default:

			break;

		}// end switch

	}// end onClick()

	/**
	 * Flips the shared select-all flag and applies it: the first tap selects every row, and the
	 * next tap clears them.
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
	 * When the flag is on, selectAll runs only if the adapter does not already report every row
	 * checked. When it is off, every selection is cleared. The list is redrawn either way.
	 */
	private void setStatus() {

		boolean checkAllStatus = mGetAllSSByMemTypeIdBookingAdapter
				.getCheckAllStatus();

		if (toggleCheck) {

			if (!checkAllStatus) {

				mGetAllSSByMemTypeIdBookingAdapter.selectAll();

			}

		} else {

			mGetAllSSByMemTypeIdBookingAdapter.clearAll();

		}

		mGetAllSSByMemTypeIdBookingAdapter.notifyDataSetChanged();
	}

	@Override
	public void onGetServiceAllSSByMemTypeIdSuccess(
			List<GetServiceAllSSByMemTypeId> serviceAllSSByMemTypeId) {

		// Replaces the contents in place so the adapter, which holds this same list, sees the new
		// rows after notifyDataSetChanged.
		ssList.clear();
		ssList.addAll(serviceAllSSByMemTypeId);

		mGetAllSSByMemTypeIdBookingAdapter.notifyDataSetChanged();

		// An empty result detaches the button listeners, greys both buttons and shows the empty
		// message. A non-empty result attaches the listeners and restores the theme colours.
		if (ssList.size() > 0) {

			mSelectAll.setOnClickListener(this);
			mDone.setOnClickListener(this);

			mSelectAll.setBackgroundColor(Color
					.parseColor(DynamicWhiteLabelColor.getSecondaryBG()));
			mDone.setBackgroundColor(Color
					.parseColor(DynamicWhiteLabelColor.getSecondaryBG()));
			tvEmpty.setVisibility(View.GONE);

		} else {

			mSelectAll.setOnClickListener(null);
			mDone.setOnClickListener(null);

			mSelectAll.setBackgroundColor(Color.GRAY);
			mDone.setBackgroundColor(Color.GRAY);
			tvEmpty.setVisibility(View.VISIBLE);

		}

		App.getInstance().dismissProgressDialog();

	}

	@Override
	public void onNetworkError() {
		App.getInstance().dismissProgressDialog();
	}

	// if get invoice number is successfull
	@Override
	public void onSuccess(ArrayList<GetInvoiceNumberBySite> invoiceList) {

		// The progress dialog is dismissed first. The cart is then fetched only when the invoice
		// list is non-empty and the network is up, so an empty list leaves the user on this
		// screen.
		GetCartByMemberForSSPresenterImpl getCartByMemberForSSPresenter = new GetCartByMemberForSSPresenterImpl(
				this, new GetCartByMemberForSSInteractorImpl(
						new CommuncationHelper()));

		App.getInstance().dismissProgressDialog();
		if (invoiceList.size() > 0) {

			if (Util.checkNetworkStatus(this)) {
				App.getInstance().showProgressDialog("Loading..", this, false);
				getCartByMemberForSSPresenter.getCartByMemberPresenter("NONE");
			}

		}

	}

	/**
	 * Only dismisses the progress dialog; the message is not shown.
	 */
	@Override
	public void showErrorMessage(String errorMessage) {
		App.getInstance().dismissProgressDialog();
	}

	@Override
	public void onResponseFailed() {
		App.getInstance().dismissProgressDialog();
	}

	// get cart contents
	@Override
	public void onGetCartByMemberSuccess(List<GetCartByMember> cartByMembers) {
		App.getInstance().dismissProgressDialog();
		// Amount and tax arrive as strings and are parsed per cart line, so a non-numeric value
		// throws NumberFormatException. For example, amounts "10.00" and "5.00" with taxes "1.50"
		// and "0" give amount 15.0 and tax 1.5. Their total of 16.5 is above zero, so checkout
		// opens.
		double amount = 0, tax = 0;
		for (GetCartByMember c : cartByMembers) {
			amount += Double.parseDouble(c.getAmount());
			tax += Double.parseDouble(c.getTax());
		}
		// proceed to booking only if total amount and tax is above 0
		if ((amount + tax) > 0) {
			// Registered in the app-wide activity list before it finishes. The site id is read
			// from the first cart line, which exists here because an empty cart totals zero and
			// takes the else branch.
			App.getInstance().activities.add(this);
			Intent i = new Intent(this, BookingProcessActivity.class);
			i.putExtra("TotalAmount", String.valueOf(amount));
			i.putExtra("Tax", String.valueOf(tax));
			i.putExtra("SiteID", cartByMembers.get(0).getSiteId());
			startActivity(i);
			finish();
		} else {
			showZeroPriceError();
		}

	}

	// if total amount and tax is 0
	private void showZeroPriceError() {
		// Shows the zero-price message with an OK button. The dialog action callbacks below are
		// empty, so dismissing it leaves the user on this screen to change the selection.
		new CustomDialog(this).showDialogCustom(0, R.string.lbl_dialog_title,
				getResources().getString(R.string.msg_ss_zero),
				android.R.string.ok, -1, 0, -1);
	}

	/**
	 * Required by CustomDialog.OnDialogActionListener; the dialog's back press triggers no extra
	 * action here.
	 */
	@Override
	public void onDeviceBackPressed() {
	}

	/* action to be performed when cancel is pressed in the dialog box */
	@Override
	public void actionOnCancel(int actionId) {
	}

	/* action to be performed when OK is pressed in the dialog box */
	@Override
	public void actionOnOK(int actionId) {
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		// The action-bar home arrow closes this screen. Any other item returns false so the
		// default menu handling still runs.
		switch (item.getItemId()) {
		case android.R.id.home:
			finish();
			break;

		default:
			return false;
		}
		return true;
	}

}
