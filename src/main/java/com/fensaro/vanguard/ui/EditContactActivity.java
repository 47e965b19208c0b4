/*
 * Loads a member's contact details through a presenter, shows them in editable fields plus
 * dynamically inflated rows for up to three emails and one phone row each for Home, Business and
 * Mobile, and sends the edited record back. The raw response from the load is kept as an XML
 * template. checkForChanges writes it to a private file, parses it into a DOM, overwrites nodes
 * with the current field values, flags differences in isChanged and serializes the result into
 * xmlString for saveMemberInfo. When Done is pressed with a new postal code, a zip lookup runs
 * first. Its single result, or the one picked in a popup, sets newZipId before updateAddress
 * saves. Preference flags, with separate keys for guests and members, decide which fields can be
 * edited and which add and delete controls exist.
 */
package com.fensaro.vanguard.ui;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.os.Bundle;
import android.text.Editable;
import android.text.Html;
import android.text.TextWatcher;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TableRow.LayoutParams;
import android.widget.TextView;
import android.widget.Toast;

import com.fensaro.vanguard.R;
import com.fensaro.vanguard.app.App;
import com.fensaro.vanguard.comm.CommuncationHelper;
import com.fensaro.vanguard.data.ZipCodeInfomation;
import com.fensaro.vanguard.dataobjects.transfer.EditMemberInfo;
import com.fensaro.vanguard.dataobjects.transfer.PhoneNumber;
import com.fensaro.vanguard.framework.Util;
import com.fensaro.vanguard.framework.Util.SalutationModel;
import com.fensaro.vanguard.pref.CSIPreferences;
import com.fensaro.vanguard.presenter.EditMemberPresenter;
import com.fensaro.vanguard.presenter.EditMemberPresenterImpl;
import com.fensaro.vanguard.services.EditMemberInteractorImpl;
import com.fensaro.vanguard.services.GetZipInteractorImpl;
import com.fensaro.vanguard.ui.adapter.InterfaceAdapter;
import com.fensaro.vanguard.ui.viewlisteners.EditMemberView;
import com.fensaro.vanguard.ui.viewlisteners.GetZipCodeView;
import com.fensaro.vanguard.ui.widget.CustomDialog;
import com.fensaro.vanguard.ui.widget.CustomDialog.OnDialogActionListener;
import com.fensaro.vanguard.utils.TotangoUtil;
import com.fensaro.vanguard.whitelabel.DynamicWhiteLabelColor;
import com.fensaro.vanguard.whitelabel.SetBackgroundImageTask;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStreamWriter;
import java.io.StringWriter;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.HashMap;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.transform.OutputKeys;
import javax.xml.transform.Transformer;
import javax.xml.transform.TransformerFactory;
import javax.xml.transform.dom.DOMSource;
import javax.xml.transform.stream.StreamResult;

import org.w3c.dom.Document;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

/**
 * Acts as its own listener for four callback kinds: view clicks, the member presenter's load and
 * save results, the custom dialog's buttons, and the zip lookup results.
 */
public class EditContactActivity extends Activity implements OnClickListener,
		EditMemberView, OnDialogActionListener,GetZipCodeView {

	/**
	 * Tables that receive the inflated email rows and phone rows; rows are added and removed at
	 * runtime, not declared in the layout.
	 */
	private TableLayout mTLEmailID, mTLContactNo;
	/**
	 * Header of the third email row. Delete handlers on the first and second rows relabel it
	 * "Email 2" when the list shrinks from three to two.
	 */
	private TextView textEmail3;
	private Button apply, cancel;
	private RadioButton radioButton;
	/**
	 * Raw load response used as the XML template by checkForChanges; it stays null until
	 * onEditMemberSuccess receives a non-null member.
	 */
	private String response;
	/**
	 * Each field holds the EditText of the most recently inflated row for that slot and is
	 * reassigned every time that slot's add method runs.
	 */
	private EditText editEmail3, editEmail2, editEmail;
	private EditText mETAddress1, mETAddress2, mETCity, mETState, mETPost;
	private RadioButton radioSingle, radioMarried, radioUnSpecified;
	private RadioGroup rg;
	private TableRow tableRowEmail2, tableRowEmail3;
	private TextView mTViewFirstName, mTViewLastName, mTViewSalutation;
	private EditText mTViewEmergencyName, mTViewEmergencyContactNo, mTViewAddress;
	private ImageView mImageViewEmail, mImageViewContactNo;
	private TextView mTViewEmail, mTViewContactNo;
	private InterfaceAdapter salutationAdapter;
	/**
	 * Salutation shown in the header field; refreshed from the field before the list opens and
	 * overwritten when Apply finds a checked item.
	 */
	private String selectedSalutation;
	/**
	 * Save request built by the last successful checkForChanges run and sent by updateAddress.
	 */
	private String xmlString;
	/**
	 * Member data as loaded, the baseline that checkForChanges compares the fields against.
	 */
	private EditMemberInfo edtMember;
	private EditMemberPresenter presenter;
	/**
	 * Email fields in display order. Index 0, 1 and 2 map to the EmailAddress, EmailAddress2 and
	 * EmailAddress3 nodes, and the add controls are hidden once the size reaches three.
	 */
	private ArrayList<EditText> mEmailId = new ArrayList<EditText>();
	/**
	 * Phone fields keyed by "Home", "Business" or "Mobile". A key holds at most one field, because
	 * put replaces an existing entry.
	 */
	private HashMap<String, EditText> mContactMap = new HashMap<String, EditText>();
	private CustomDialog mCustomDialog;
	/**
	 * Every assignment in this class sets it to true, so once any edit or deletion is seen it
	 * stays set for the life of the screen.
	 */
	private boolean isChanged;
	/**
	 * Scratch values from the phone-node loop. preference is a field, so its value carries over
	 * between MemberPhoneInfo entries and between calls.
	 */
	private String number;
	private String preference;
	/**
	 * Zip id for the new postal code, taken from the lookup result or the popup choice. It is set
	 * to 0 when the postal code field is cleared.
	 */
	private int newZipId;
	/**
	 * Zip id from the loaded member info.
	 */
	private int mZipId;
	/**
	 * Postal code as loaded. onClick compares the field against it to decide whether Done needs a
	 * zip lookup first, and checkForChanges compares against it to decide whether to rewrite
	 * ZipId.
	 */
	private String postalCode="";
	private CSIPreferences prefs;
	/**
	 * Builds the screen. The member request is sent only when the network is available. Without it
	 * no load happens, the fields stay as the layout defines them, and presenter remains null
	 * until Done creates one.
	 */
	@SuppressWarnings("unused")
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_edit_contact);
		// The salutation adapter starts empty and is filled each time loadSalutation runs.
		salutationAdapter = new InterfaceAdapter(this,
				R.layout.row_item_search_class, new ArrayList<>());
		prefs = new CSIPreferences(EditContactActivity.this);
		if (Util.checkNetworkStatus(this)) {
			App.getInstance().showProgressDialog("Loading..", this, false);
			presenter = new EditMemberPresenterImpl(
					EditContactActivity.this,
					new EditMemberInteractorImpl(
							new CommuncationHelper()));
			// The result comes back through onEditMemberSuccess or one of the error callbacks,
			// each of which dismisses the progress dialog shown just above.
			presenter.getMemberInfo();
		}
		RelativeLayout layout = (RelativeLayout) findViewById(R.id.editContact_main);
		new SetBackgroundImageTask(layout).execute();
		// Colors the action-bar title by wrapping it in an HTML font tag whose color comes from
		// the white-label primary text color.
		getActionBar().setTitle(
				Html.fromHtml("<font color='"
						+ DynamicWhiteLabelColor.getPrimaryTextColor()
						+ "'>EDIT CONTACT</font>"));
		getActionBar().setBackgroundDrawable(
				new ColorDrawable(Color.parseColor(DynamicWhiteLabelColor
						.getPrimaryBG())));

		getActionBar().setDisplayHomeAsUpEnabled(true);
		// Setting a click listener, even a null one, makes the view clickable, so taps on this
		// background are consumed rather than reaching views beneath it.
		findViewById(R.id.ll_bg).setOnClickListener(null);
		mTLEmailID = (TableLayout) findViewById(R.id.tl_add_emailid);
		mImageViewEmail = (ImageView) findViewById(R.id.iv_add_option);
		mTViewEmail = (TextView) findViewById(R.id.tv_editcontact_email);
		((TextView) findViewById(R.id.tabs_financial)).setOnClickListener(this);
		mTLContactNo = (TableLayout) findViewById(R.id.tl_add_contact_no);
		mImageViewContactNo = (ImageView) findViewById(R.id.iv_add_option_no);
		mTViewContactNo = (TextView) findViewById(R.id.tv_editcontact_no);
		mTViewSalutation = (TextView) findViewById(R.id.tv_editcontact_sal_res);
		mTViewSalutation.setOnClickListener(this);
		// Initial salutation from the layout text; replaced when the member data arrives.
		selectedSalutation = mTViewSalutation.getText().toString();
		mTViewFirstName = (TextView) findViewById(R.id.tv_editcontact_name_res);
		mTViewLastName = (TextView) findViewById(R.id.tv_editcontact_last_name_res);
		mTViewEmergencyName = (EditText) findViewById(R.id.tv_editcontact_person_res);
		mTViewEmergencyContactNo = (EditText) findViewById(R.id.tv_editcontact_personno_res);
		mTViewAddress = (EditText) findViewById(R.id.tv_editcontact_address_res);
		mETAddress1 = (EditText) findViewById(R.id.et_editcontact_add1);
		mETAddress2 = (EditText) findViewById(R.id.et_editcontact_add2);
		mETCity = (EditText) findViewById(R.id.et_editcontact_city);
		mETState = (EditText) findViewById(R.id.et_editcontact_state);
		mETPost = (EditText) findViewById(R.id.et_editcontact_post);
		// Layout default for the postal code; onEditMemberSuccess overwrites it with the loaded
		// value.
		postalCode = mETPost.getText().toString();
		radioSingle = (RadioButton) findViewById(R.id.rbtn_single);
		radioMarried = (RadioButton) findViewById(R.id.rbtn_married);
		radioUnSpecified = (RadioButton) findViewById(R.id.rbtn_unspecified);
		rg = (RadioGroup) findViewById(R.id.rg);
		((Button) findViewById(R.id.btn_done)).setOnClickListener(this);
		apply = (Button) findViewById(R.id.btn_apply);
		apply.setOnClickListener(this);
		cancel = (Button) findViewById(R.id.btn_cancel);
		cancel.setOnClickListener(this);
		// Must run after the views and prefs are looked up. It also attaches the address length
		// watchers, so text set later by onEditMemberSuccess already passes through them.
		setUiEditableForUser();
		// Shared dialog used for the save-changes prompt from the back and up actions.
		mCustomDialog = new CustomDialog(this);
		setRadioButtonPadding();

		// The salutation list and its single-choice click handling must be wired before
		// loadSalutation fills the adapter.
		setListenerForListView();

		setWhiteLabelColor();

	}
	/**
	 * Instead of restoring saved state, restarts the app through Util and closes this screen, so
	 * the screen is only ever built from a fresh load.
	 */
	@Override
	protected void onRestoreInstanceState(Bundle savedInstanceState) {
		super.onRestoreInstanceState(savedInstanceState);
		Util.restartApp(EditContactActivity.this);
		this.finish();
	}
	/**
	 * To display error on address character exceded
	 */
	private void showAddressError() {
		mCustomDialog = new CustomDialog(EditContactActivity.this);
		mCustomDialog.showDialogCustom(0,
				R.string.lbl_dialog_title,
				getString(R.string.msg_invalid_add_length), android.R.string.ok,
				-1, 0, -1);
	}

	/**
	 * set address fields editable or read-only
	 */
	private void setAddressEditable(boolean isEditable) {
		if (isEditable) {
			enableEditText(mTViewAddress);
			enableEditText(mETAddress1);
			enableEditText(mETAddress2);
			disableEditText(mETCity);
			disableEditText(mETState);
			enableEditText(mETPost);
			// Each of the three free-text address fields gets its own watcher, which truncates the
			// text to 50 characters and shows an error.
			mETAddress1.addTextChangedListener(new AddressTextWatcher(mETAddress1));
			mETAddress2.addTextChangedListener(new AddressTextWatcher(mETAddress2));
			mTViewAddress.addTextChangedListener(new AddressTextWatcher(mTViewAddress));
		}
		else {
			disableEditText(mTViewAddress);
			disableEditText(mETAddress1);
			disableEditText(mETAddress2);
			disableEditText(mETCity);
			disableEditText(mETState);
			disableEditText(mETPost);
		}
	}
	/**
	 * Guests are checked against the "AllowGuestTo..." keys and other users against the
	 * "AllowEdit..." keys. A disallowed email or phone section has its add controls hidden. The
	 * phone add controls stay active if either the primary or the secondary phone flag allows it.
	 */
	private void setUiEditableForUser() {

		if (prefs.getBoolean("guest")) {
			if (prefs.getBoolean("AllowGuestToEditEmail")) {
				mTViewEmail.setOnClickListener(EditContactActivity.this);
				mImageViewEmail.setOnClickListener(EditContactActivity.this);
			} else {
				mTViewEmail.setOnClickListener(EditContactActivity.this);
				mImageViewEmail.setOnClickListener(EditContactActivity.this);
				mTViewEmail.setVisibility(View.GONE);
				mImageViewEmail.setVisibility(View.GONE);
			}
			// The address fields follow the guest address flag; enable or disable is decided once
			// here.
			if (prefs.getBoolean("AllowGuestToEditAddress")) { //Address
				setAddressEditable(true);
			} else {
				setAddressEditable(false);
			}
			if (prefs.getBoolean("AllowGuestToEditPrimaryPhone")
					|| prefs.getBoolean("AllowGuestToEditSecondaryPhone")) {
				mTViewContactNo.setOnClickListener(EditContactActivity.this);
				mImageViewContactNo
						.setOnClickListener(EditContactActivity.this);
			} else {
				mTViewContactNo.setVisibility(View.GONE);
				mImageViewContactNo.setVisibility(View.GONE);
			}
		} else {

			if (prefs.getBoolean("AllowEditEmail")) {
				mTViewEmail.setOnClickListener(EditContactActivity.this);
				mImageViewEmail.setOnClickListener(EditContactActivity.this);
			} else {
				mTViewEmail.setVisibility(View.GONE);
				mImageViewEmail.setVisibility(View.GONE);
				mTViewEmail.setOnClickListener(null);
				mImageViewEmail.setOnClickListener(null);
			}
			// Members use the AllowEditAddress flag for the same address toggle.
			if (prefs.getBoolean("AllowEditAddress")) { //Address
				setAddressEditable(true);
			} else {
				setAddressEditable(false);
			}
			if (prefs.getBoolean("AllowEditPrimaryPhone")
					|| prefs.getBoolean("AllowEditSecondaryPhone")) {

				mTViewContactNo.setOnClickListener(EditContactActivity.this);
				mImageViewContactNo
						.setOnClickListener(EditContactActivity.this);
			} else {
				mTViewContactNo.setOnClickListener(null);
				mImageViewContactNo.setOnClickListener(null);
				mTViewContactNo.setVisibility(View.GONE);
				mImageViewContactNo.setVisibility(View.GONE);
			}
		}
	}
	/**
	 * Picks the left padding for the marital-status radio buttons from the running API level. Uses
	 * reflection over Build.VERSION_CODES to find the constant equal to SDK_INT. Example: SDK_INT
	 * 16 matches and gives padding 40, while SDK_INT 28 gives 10. If no constant matches, the
	 * padding stays at the default of 10.
	 */
	private void setRadioButtonPadding() {
		// find out the apiLevel
		StringBuilder buildapi = new StringBuilder();
		buildapi.append("" + android.os.Build.VERSION.RELEASE);

		Field[] fields = Build.VERSION_CODES.class.getFields();
		int Label_PaddingLeft = 10;
		for (Field field : fields) {
			String fieldName = field.getName();
			int fieldValue = -1;

			try {
				// These constants are static, so the object passed to getInt is ignored. If the
				// read fails, fieldValue stays -1, which never equals SDK_INT.
				fieldValue = field.getInt(new Object());
			} catch (IllegalArgumentException e) {
				e.printStackTrace();
			} catch (IllegalAccessException e) {
				e.printStackTrace();
			} catch (NullPointerException e) {
				e.printStackTrace();
			}

			if (fieldValue == android.os.Build.VERSION.SDK_INT) {
				buildapi.append(" ( ").append(fieldName).append(" ) , ");

				buildapi.append("API Level :").append(fieldValue);

				if (fieldValue <= 16) {
					Label_PaddingLeft = 40;
				} else if (fieldValue > 16) {

					Label_PaddingLeft = 10;
				}

			}

		}
		radioSingle.setPadding(Label_PaddingLeft, 0, 0, 0);
		radioMarried.setPadding(Label_PaddingLeft, 0, 0, 0);
		radioUnSpecified.setPadding(Label_PaddingLeft, 0, 0, 0);
	}

	/**
	 * Makes the list single-choice by storing the tapped position as both selected and checked,
	 * then redrawing. Apply later reads the result back through getCheckedItems.
	 */
	private void setListenerForListView() {
		ListView listView = (ListView) findViewById(R.id.lv_search_details);
		listView.setAdapter(salutationAdapter);
		listView.setOnItemClickListener(new OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				InterfaceAdapter adapter = (InterfaceAdapter) parent
						.getAdapter();
				Log.d("CSI", "Selected pos is " + position);
				adapter.setSelectedPosition(position);
				adapter.setCheckedItem(position);
				adapter.notifyDataSetChanged();
			}
		});
	}

	/**
	 * Clearing the background resource releases the background drawable, and cancelling a dialog
	 * that is still showing prevents it outliving the activity.
	 */
	@Override
	protected void onDestroy() {
		RelativeLayout layout = (RelativeLayout) findViewById(R.id.editContact_main);
		layout.setBackgroundResource(0);
		if (mCustomDialog != null) {
			if (mCustomDialog.isShowing()) {
				mCustomDialog.cancel();
			}
		}
		super.onDestroy();
	}

	/**
	 * Shows the salutation list
	 */
	@SuppressLint("UseSparseArrays")
	public void loadSalutation() {
		salutationAdapter.clear();
		findViewById(R.id.lv).setVisibility(View.VISIBLE);
		cancel.setVisibility(View.VISIBLE);
		apply.setVisibility(View.VISIBLE);
		((TextView) findViewById(R.id.tv_header)).setText("SALUTATION");
		salutationAdapter.setInitialSelectedPosition();
		HashMap<Integer, Boolean> hMap = new HashMap<Integer, Boolean>();
		selectedSalutation = mTViewSalutation.getText().toString();
		Log.d("CSI", "Saluation is " + selectedSalutation);
		hMap = salutationAdapter.populateHashmapForSalutation(
				selectedSalutation, hMap, Util.getSalutations());
		salutationAdapter.setHashMap(hMap);
		salutationAdapter.addAll(Util.getSalutations());
	}

	/**
	 * Applies white-label colors through Color.parseColor, which throws IllegalArgumentException
	 * for a string it cannot parse. It uses the apply and cancel fields, so it must run after
	 * onCreate assigns them.
	 */
	private void setWhiteLabelColor() {
		Button done = (Button) findViewById(R.id.btn_done);
		TextView personal = (TextView) findViewById(R.id.tabs_personal);
		final TextView header = (TextView) findViewById(R.id.tv_header);
		final View divider = findViewById(R.id.divider_view_lv);

		((RelativeLayout) findViewById(R.id.relativelayout_tab))
				.setBackgroundColor(getResources().getColor(
						R.color.color_white_transparent));
		((ScrollView) findViewById(R.id.scroll))
				.setBackgroundColor(getResources().getColor(
						R.color.color_white_transparent));

		header.setTextColor(Color.parseColor(DynamicWhiteLabelColor
				.getAccentBG()));
		divider.setBackgroundColor(Color.parseColor(DynamicWhiteLabelColor
				.getAccentBG()));

		done.setTextColor(Color.parseColor(DynamicWhiteLabelColor
				.getSecondaryTextColor()));
		done.setBackgroundColor(Color.parseColor(DynamicWhiteLabelColor
				.getSecondaryBG()));

		apply.setTextColor(Color.parseColor(DynamicWhiteLabelColor
				.getSecondaryTextColor()));
		apply.setBackgroundColor(Color.parseColor(DynamicWhiteLabelColor
				.getSecondaryBG()));

		cancel.setTextColor(Color.parseColor(DynamicWhiteLabelColor
				.getSecondaryTextColor()));
		cancel.setBackgroundColor(Color.parseColor(DynamicWhiteLabelColor
				.getSecondaryBG()));

		personal.setBackgroundColor(Color.parseColor(DynamicWhiteLabelColor
				.getAccentBG()));
		personal.setTextColor(Color.parseColor(DynamicWhiteLabelColor
				.getSecondaryTextColor()));
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.tabs_financial:
			boolean isGuest = prefs.getBoolean("guest");

			boolean isSubMember = prefs.getBoolean("IsSubMember");
			// Guests and sub-members get a toast and stay on this screen. Any other user opens the
			// financial screen, and this screen finishes without the save prompt that back and up
			// show.
			if (isGuest) {
				Toast.makeText(EditContactActivity.this, "Guest member cannot view the financial information.", Toast.LENGTH_SHORT).show();
			} else if(isSubMember){
				Toast.makeText(EditContactActivity.this, "Sub-member cannot view the financial information.", Toast.LENGTH_SHORT).show();
		
			}else{

				v.setBackgroundColor(Color.parseColor(DynamicWhiteLabelColor
						.getAccentBG()));
				startActivity(new Intent(EditContactActivity.this,
						FinancailActivity.class));
				finish();
			}
			break;
		} // end of switch-----
	
		switch (v.getId()) {
		case R.id.btn_apply:
			// Walks positions 0 to size-1, so the map needs a Boolean entry for each position.
			// Example: {0:false, 1:true, 2:false} sets the salutation to item 1's name. If several
			// are true, the last one wins.
			HashMap<Integer, Boolean> hMap = salutationAdapter
					.getCheckedItems();
			for (int i = 0; i < hMap.size(); i++) {
				if (hMap.get(i)) { // Getting the selected Salutation
					selectedSalutation = ((SalutationModel) salutationAdapter
							.getItem(i)).getNames();
					mTViewSalutation.setText(selectedSalutation);
				}
			}
			showViews();
			break;
		case R.id.btn_cancel:
			showViews();
			break;
		case R.id.btn_done:
			// Skips the zip lookup when the postal field is empty or still equals the loaded code.
			// Example: loaded "12345" and typed "12345" saves directly; typed "54321" triggers a
			// lookup first, and the save follows in onZipCodeSuccess or the popup.
			if("".equals(mETPost.getText().toString()) || postalCode.equals(mETPost.getText().toString()) ) {
				updateAddress();
			}else{
			getNewZipID();
			}
			break;
		case R.id.tv_editcontact_email:
		case R.id.iv_add_option:
			// Fills the next free email slot in order 1, 2, 3 with a blank row, then hides the add
			// controls once three rows exist.
			if (mEmailId.isEmpty()) {
				addEmail1(null, 0);
			}else if (mEmailId.size() == 1) {
				addEmail2(null, 0);
			} else if (mEmailId.size() == 2) {
				addEmail3(null, 0);
			}	
			if (mEmailId.size() == 3) {
				mImageViewEmail.setVisibility(View.GONE);
				mTViewEmail.setVisibility(View.GONE);
			}		
			break;
		case R.id.iv_add_option_no:
			// The first phone added is Home; after that, addPhoneNumber picks a type not yet
			// present. The add controls are hidden at three rows.
			if (mContactMap.size() > 0) {
				addPhoneNumber();
			} else if (mContactMap.size() == 0){
				addHome(null);
			}

			if (mContactMap.size() >= 3) {
				mImageViewContactNo.setVisibility(View.GONE);
				mTViewContactNo.setVisibility(View.GONE);
			}

			break;
		case R.id.tv_editcontact_sal_res:
			loadSalutation();
			break;
		default:
			break;
		} // end of switch-----
	}

	/**
	 * Chooses the next phone type from the keys present. Trace: {Home} or {Home, Mobile} gives
	 * Business; {Business, Mobile} gives Home; {Business} or {Home, Business} gives Mobile;
	 * {Mobile} gives Home.
	 */
	private void addPhoneNumber() {
		if (mContactMap.containsKey("Home")
				&& !mContactMap.containsKey("Business")) {
	
			addBusiness(null);
		} else if (mContactMap.containsKey("Business")
				&& mContactMap.containsKey("Mobile")
				&& !mContactMap.containsKey("Home")) {
	
			addHome(null);
		} else if (mContactMap.containsKey("Business")) {
	
			addMobile(null);
		} else if (mContactMap.containsKey("Mobile")) {
	
			addHome(null);
		}
	}

	/**
	 * Sends the request only when checkForChanges returns true, which needs valid emails and no
	 * XML exception. It saves whatever xmlString holds even when nothing differs from the loaded
	 * data.
	 */
	private void updateAddress() {
		if (Util.checkNetworkStatus(EditContactActivity.this)) {
			if (checkForChanges()) {
				App.getInstance().showProgressDialog("Loading..", EditContactActivity.this, false);
				// Records a touch event through the utility class before the save request is sent.
				TotangoUtil.getToTangoTouchEvent(EditContactActivity.this, "MobileMember__MM_Account_Edit_Contac");
				// Builds a new presenter with the edit interactor, because getNewZipID may have
				// replaced the field with one that holds the zip interactor.
				presenter = new EditMemberPresenterImpl(EditContactActivity.this,new EditMemberInteractorImpl(new CommuncationHelper()));
				presenter.saveMemberInfo(xmlString);
			}
		}
	}
	
	/**
	 * Runs checkForChanges first as a gate, so invalid emails stop the flow before any lookup.
	 * Results arrive in onZipCodeSuccess, onZipcodeError or onNetworkError.
	 */
	private void getNewZipID(){
		if (Util.checkNetworkStatus(EditContactActivity.this)) {
			if (checkForChanges()) {
				App.getInstance().showProgressDialog("Loading..", EditContactActivity.this, false);
				presenter = new EditMemberPresenterImpl(EditContactActivity.this,new GetZipInteractorImpl(new CommuncationHelper()));
				presenter.getZipCode(mETPost.getText().toString());
			}
		}
	}
	
	
	/**
     * To hide apply & cancel buttons and also listview
     */
	public void showViews() {
		cancel.setVisibility(View.GONE);
		apply.setVisibility(View.GONE);
		findViewById(R.id.lv).setVisibility(View.GONE);
	}
	
	/**
	 * Adds the Email 2 row when either email 2 or email 3 has text, so that email 3 still lands at
	 * list index 2. Example: email 1 "a@x", email 2 null, email 3 "c@x" gives three rows with a
	 * blank middle row.
	 */
	public void addRowForEmail(EditMemberInfo memberinfo) {
		if (memberinfo.getEmail1() != null && memberinfo.getEmail1().length() > 0) {
			addEmail1(memberinfo, memberinfo.getEmail1().length());
		}
		if ((memberinfo.getEmail2() != null && memberinfo.getEmail2().length() > 0)
				|| (memberinfo.getEmail3() != null && memberinfo.getEmail3().length() > 0)) {
			// Passes length 0 when email 2 is null, so addEmail2 leaves the row blank.
			addEmail2(memberinfo, memberinfo.getEmail2() == null ? 0 : memberinfo.getEmail2().length());
		}
		if (memberinfo.getEmail3() != null && memberinfo.getEmail3().length() > 0) {
			addEmail3(memberinfo, memberinfo.getEmail3().length());
		}
		// The table is shown even when no email rows were added, so the add control remains
		// reachable.
		mTLEmailID.setVisibility(View.VISIBLE);
		if (mEmailId.size() == 3) {
			mImageViewEmail.setVisibility(View.GONE);
			mTViewEmail.setVisibility(View.GONE);
		}
	}


	/**
	 * Inflating with a non-null root attaches the row layout to that new RelativeLayout and
	 * returns the wrapper, which then becomes the table row's child.
	 */
	private void addEmail1(EditMemberInfo memberinfo, int length) {
		ImageView deleteIv;
		LayoutInflater layoutInflater = LayoutInflater.from(this);
		RelativeLayout layout = (RelativeLayout) layoutInflater.inflate(
				R.layout.edit_contact_email_item, new RelativeLayout(this));
		deleteIv = (ImageView) layout.findViewById(R.id.iv_delete_email);
		editEmail = (EditText) layout.findViewById(R.id.et_emailid);
		TextView header = (TextView) layout.findViewById(R.id.tv_header_email);
		// Calls from the add control pass null and 0, which produce a blank row.
		if (memberinfo != null && memberinfo.getEmail1() != null && length > 0) {
			editEmail.setText(memberinfo.getEmail1());
		}
		header.setText("Email 1");
		// This field becomes index 0 of mEmailId, the one written to EmailAddress.
		mEmailId.add(editEmail);
		final TableRow tableRowEmail = new TableRow(this);
		tableRowEmail.setLayoutParams(new LayoutParams(
				LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
		tableRowEmail.addView(layout);
		if (prefs.getBoolean("guest")) {
			if (prefs.getBoolean("AllowGuestToEditEmail")) {
				deleteIv.setOnClickListener(new OnClickListener() {
					@Override
					public void onClick(View v) {
						// When more rows exist, deleting row 1 moves row 2's text up into it and
						// removes row 2. Example: rows a, b, c become b and c, and the remaining
						// third row is relabeled "Email 2". With a single row, that row itself is
						// removed.
						if (mEmailId.size() > 1) {
							editEmail.setText(editEmail2.getText().toString());
							mTLEmailID.removeView(tableRowEmail2);
							mEmailId.remove(editEmail2);
							if (mEmailId.size() == 2) {
								textEmail3.setText("Email 2");
							}
						} else {
							mTLEmailID.removeView(tableRowEmail);
							mEmailId.remove(editEmail);
						}
						if (mEmailId.size() < 3) {
							mImageViewEmail.setVisibility(View.VISIBLE);
							mTViewEmail.setVisibility(View.VISIBLE);
						}
						isChanged = true;
					}
				});
			} else {
				// Without edit permission the row stays visible with its delete icon hidden and
				// its text locked.
				deleteIv.setVisibility(View.GONE);
				disableEditText(editEmail);
			}
		} else {
			if (prefs.getBoolean("AllowEditEmail")) {
				deleteIv.setOnClickListener(new OnClickListener() {
					@Override
					public void onClick(View v) {
						if (mEmailId.size() > 1) {
							editEmail.setText(editEmail2.getText().toString());
							mTLEmailID.removeView(tableRowEmail2);
							mEmailId.remove(editEmail2);
							if (mEmailId.size() == 2) {
	
								textEmail3.setText("Email 2");
							}
						} else {
							mTLEmailID.removeView(tableRowEmail);
							mEmailId.remove(editEmail);
						}
						if (mEmailId.size() < 3) {
							mImageViewEmail.setVisibility(View.VISIBLE);
							mTViewEmail.setVisibility(View.VISIBLE);
						}
						isChanged = true;
					}
				});
			} else {
				deleteIv.setVisibility(View.GONE);
				disableEditText(editEmail);
			}
		}
		// The row is added to the table after its delete behavior is set up; mEmailId was already
		// updated above.
		mTLEmailID.addView(tableRowEmail);
		if (mEmailId.size() == 3) {
			mImageViewEmail.setVisibility(View.GONE);
			mTViewEmail.setVisibility(View.GONE);
		}

	}

	/**
	 * Deleting the third row simply removes it and its field from the list. Nothing is shifted.
	 */
	private void addEmail3(EditMemberInfo memberinfo, int length) {
		LayoutInflater layoutInflater = LayoutInflater
				.from(EditContactActivity.this);
		RelativeLayout layout = (RelativeLayout) layoutInflater.inflate(
				R.layout.edit_contact_email_item, new RelativeLayout(
						EditContactActivity.this));
		editEmail3 = (EditText) layout.findViewById(R.id.et_emailid);
		textEmail3 = (TextView) layout.findViewById(R.id.tv_header_email);
		if (memberinfo != null && memberinfo.getEmail3() != null && length > 0) {
			editEmail3.setText(memberinfo.getEmail3());
		}
		ImageView deleteIv = (ImageView) layout.findViewById(R.id.iv_delete_email);
		textEmail3.setText("Email 3");
		mEmailId.add(editEmail3);
		tableRowEmail3 = new TableRow(EditContactActivity.this);
		tableRowEmail3.setLayoutParams(new LayoutParams(
				LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
		tableRowEmail3.addView(layout);
		mTLEmailID.addView(tableRowEmail3);
		// The inner getBoolean picks the flag key, guest or member, and the outer one reads that
		// flag.
		if (prefs.getBoolean(prefs.getBoolean("guest") ? "AllowGuestToEditEmail" : "AllowEditEmail")) {
			deleteIv.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View v) {
					mTLEmailID.removeView(tableRowEmail3);
					mEmailId.remove(editEmail3);
					if (mEmailId.size() < 3) {
						mImageViewEmail.setVisibility(View.VISIBLE);
						mTViewEmail.setVisibility(View.VISIBLE);
					}
					isChanged =true;
				}
			});
		} else {
			deleteIv.setVisibility(View.GONE);
			disableEditText(editEmail3);
		}
		if (mEmailId.size() == 3) {
			mImageViewEmail.setVisibility(View.GONE);
			mTViewEmail.setVisibility(View.GONE);
		}

	}
	@SuppressLint("InflateParams")
	private void addEmail2(EditMemberInfo memberinfo, int length) {
		LayoutInflater layoutInflater = LayoutInflater
				.from(EditContactActivity.this);
		RelativeLayout layout = (RelativeLayout) layoutInflater.inflate(
				R.layout.edit_contact_email_item, null);
		editEmail2 = (EditText) layout.findViewById(R.id.et_emailid);
		if (memberinfo != null && memberinfo.getEmail2() != null && length > 0) {
			editEmail2.setText(memberinfo.getEmail2());
		}
		TextView header = (TextView) layout.findViewById(R.id.tv_header_email);
		ImageView deleteIv = (ImageView) layout.findViewById(R.id.iv_delete_email);
		header.setText("Email 2");
		tableRowEmail2 = new TableRow(EditContactActivity.this);
		tableRowEmail2.setLayoutParams(new LayoutParams(
				LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
		tableRowEmail2.addView(layout);
		mEmailId.add(editEmail2);
		mTLEmailID.addView(tableRowEmail2);
		if (prefs.getBoolean(prefs.getBoolean("guest") ? "AllowGuestToEditEmail" : "AllowEditEmail")) {
			deleteIv.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View v) {
					// With three rows, deleting row 2 copies row 3's text into it and removes row
					// 3. With two rows, row 2 itself is removed.
					if (mEmailId.size() > 2) {
						editEmail2.setText(editEmail3.getText().toString());
						mEmailId.remove(editEmail3);
						mTLEmailID.removeView(tableRowEmail3);
						if (mEmailId.size() == 2) {
							textEmail3.setText("Email 2");
						}
					} else {
						mEmailId.remove(editEmail2);
						mTLEmailID.removeView(tableRowEmail2);
					}
					if (mEmailId.size() < 3) {
						mImageViewEmail.setVisibility(View.VISIBLE);
						mTViewEmail.setVisibility(View.VISIBLE);
					}
					isChanged =true;
				}
			});
		} else {
			deleteIv.setVisibility(View.GONE);
			disableEditText(editEmail2);
		}

		if (mEmailId.size() == 3) {
			mImageViewEmail.setVisibility(View.GONE);
			mTViewEmail.setVisibility(View.GONE);
		}
	}

	/**
	 * Adds a row for each entry whose number is non-empty, matching the type name
	 * case-insensitively, and stops once three types are present. Entries with other type names
	 * are skipped.
	 */
	public void addRowForContact(ArrayList<PhoneNumber> list) {
		if (list != null && !list.isEmpty()) {
			for (PhoneNumber item : list) {
				// getStrPhNumber must not return null here, because length() is called on it.
				int length = item.getStrPhNumber().length();
				if ("Home".equalsIgnoreCase(item.getType()) && length > 0) {
					addHome(item);
				} else if ("Business".equalsIgnoreCase(item.getType()) && length > 0) {
					addBusiness(item);
				} else if ("Mobile".equalsIgnoreCase(item.getType()) && length > 0) {
					addMobile(item);
				}

				if (mContactMap.size() == 3) {
					break;
				}

			}
		}
		mTLContactNo.setVisibility(View.VISIBLE);
		if (mContactMap.size() == 3) {
			mImageViewContactNo.setVisibility(View.GONE);
			mTViewContactNo.setVisibility(View.GONE);
		}

	}

	/**
	 * Home rows are governed by the primary-phone flags, while Business and Mobile rows use the
	 * secondary-phone flags.
	 */
	void addHome(PhoneNumber item) {
		LayoutInflater layoutInflater = LayoutInflater
				.from(EditContactActivity.this);
		RelativeLayout layout = (RelativeLayout) layoutInflater.inflate(
				R.layout.edit_contact_item, new RelativeLayout(
						EditContactActivity.this));
		ImageView deleteIv = (ImageView) layout.findViewById(R.id.iv_delete_contact);
		final EditText contactET = (EditText) layout
				.findViewById(R.id.et_contactno);
		final TextView header = (TextView) layout.findViewById(R.id.tv_header_contact);
		header.setText("Home");
		if (item != null) {
			contactET.setText(item.getStrPhNumber());
		}

		final TableRow tableRowEmail = new TableRow(EditContactActivity.this);
		tableRowEmail.setLayoutParams(new LayoutParams(
				LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
		tableRowEmail.addView(layout);
		mTLContactNo.addView(tableRowEmail);
		// Registers the field under "Home"; checkForChanges writes it to the Number node whose
		// Preference is "1".
		mContactMap.put("Home", contactET);
		if (prefs.getBoolean("guest")) {
			if (prefs.getBoolean("AllowGuestToEditPrimaryPhone")) {
				deleteIv.setOnClickListener(new OnClickListener() {
					@Override
					public void onClick(View v) {
						// Deleting removes the row and the key, marks the screen changed, and
						// makes the add controls available again.
						mTLContactNo.removeView(tableRowEmail);
						mContactMap.remove("Home");
						if (mContactMap.size() < 3) {
							setAddPhone();
						}
						isChanged =true;
					}

				});
			} else {
				deleteIv.setVisibility(View.GONE);
				disableEditText(contactET);

			}
		} else {
			if (prefs.getBoolean("AllowEditPrimaryPhone")) {
				deleteIv.setOnClickListener(new OnClickListener() {
					@Override
					public void onClick(View v) {
						mTLContactNo.removeView(tableRowEmail);
						mContactMap.remove("Home");
						if (mContactMap.size() < 3) {
							setAddPhone();
						}
						isChanged =true;
					}

				});
			} else {
				deleteIv.setVisibility(View.GONE);
				disableEditText(contactET);
			}
		}
		// After every add, the add controls are hidden at three rows and otherwise made visible
		// and clickable again through setAddPhone.
		if (mContactMap.size() == 3) {
			mImageViewContactNo.setVisibility(View.GONE);
			mTViewContactNo.setVisibility(View.GONE);
		} else {
			setAddPhone();
		}

	}

	/**
	 * Re-shows the phone add controls and re-attaches this activity as their click listener.
	 */
	private void setAddPhone() {
		mImageViewContactNo.setVisibility(View.VISIBLE);
		mTViewContactNo.setVisibility(View.VISIBLE);
		mTViewContactNo.setOnClickListener(EditContactActivity.this);
		mImageViewContactNo.setOnClickListener(EditContactActivity.this);
	}

	void addMobile(PhoneNumber item) {
		LayoutInflater layoutInflater = LayoutInflater
				.from(EditContactActivity.this);
		RelativeLayout layout = (RelativeLayout) layoutInflater.inflate(
				R.layout.edit_contact_item, new RelativeLayout(
						EditContactActivity.this));
		final EditText contactET = (EditText) layout
				.findViewById(R.id.et_contactno);
		ImageView deleteIv = (ImageView) layout.findViewById(R.id.iv_delete_contact);
		final TextView header = (TextView) layout.findViewById(R.id.tv_header_contact);
		header.setText("Mobile");
		if (item != null) {
			contactET.setText(item.getStrPhNumber());
		}
		final TableRow tableRowEmail = new TableRow(EditContactActivity.this);
		tableRowEmail.setLayoutParams(new LayoutParams(
				LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
		tableRowEmail.addView(layout);
		mTLContactNo.addView(tableRowEmail);
		// Registers the field under "Mobile"; checkForChanges writes it to the Number node whose
		// Preference is "3".
		mContactMap.put("Mobile", contactET);
		if (prefs.getBoolean("guest")) {
			if (prefs.getBoolean("AllowGuestToEditSecondaryPhone")) {
				deleteIv.setOnClickListener(new OnClickListener() {
					@Override
					public void onClick(View v) {
						mTLContactNo.removeView(tableRowEmail);
						mContactMap.remove("Mobile");
						if (mContactMap.size() < 3) {
							setAddPhone();
						}
						isChanged =true;
					}
				});
			} else {
				deleteIv.setVisibility(View.GONE);
				disableEditText(contactET);
			}
		} else if (prefs.getBoolean("AllowEditSecondaryPhone")) {
			deleteIv.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View v) {
					mTLContactNo.removeView(tableRowEmail);
					mContactMap.remove("Mobile");
					if (mContactMap.size() < 3) {
						setAddPhone();
					}
					isChanged =true;
				}
			});
		} else {
			deleteIv.setVisibility(View.GONE);
			disableEditText(contactET);
		}
		if (mContactMap.size() == 3) {
			mImageViewContactNo.setVisibility(View.GONE);
			mTViewContactNo.setVisibility(View.GONE);
		} else {
			setAddPhone();
		}

	}

	void addBusiness(PhoneNumber item) {
		LayoutInflater layoutInflater = LayoutInflater
				.from(EditContactActivity.this);
		RelativeLayout layout = (RelativeLayout) layoutInflater.inflate(
				R.layout.edit_contact_item, new RelativeLayout(
						EditContactActivity.this));
		final EditText contactET = (EditText) layout
				.findViewById(R.id.et_contactno);
		final TextView header = (TextView) layout.findViewById(R.id.tv_header_contact);
		header.setText("Business");
		ImageView deleteIv = (ImageView) layout.findViewById(R.id.iv_delete_contact);
		if (item != null) {
			contactET.setText(item.getStrPhNumber());
		}
		final TableRow tableRowEmail = new TableRow(EditContactActivity.this);
		tableRowEmail.setLayoutParams(new LayoutParams(
				LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
		tableRowEmail.addView(layout);
		mTLContactNo.addView(tableRowEmail);
		// Registers the field under "Business"; checkForChanges writes it to the Number node whose
		// Preference is "2".
		mContactMap.put("Business", contactET);
		if (prefs.getBoolean("guest")) {
			if (prefs.getBoolean("AllowGuestToEditSecondaryPhone")) {
				deleteIv.setOnClickListener(new OnClickListener() {
					@Override
					public void onClick(View v) {
						mTLContactNo.removeView(tableRowEmail);
						mContactMap.remove("Business");
						if (mContactMap.size() < 3) {
							setAddPhone();
						}
						isChanged =true;
					}
				});
			} else {
				deleteIv.setVisibility(View.GONE);
				disableEditText(contactET);

			}
		} else {
			if (prefs.getBoolean("AllowEditSecondaryPhone")) {
				deleteIv.setOnClickListener(new OnClickListener() {
					@Override
					public void onClick(View v) {
						mTLContactNo.removeView(tableRowEmail);
						mContactMap.remove("Business");
						if (mContactMap.size() < 3) {
							setAddPhone();
						}
						isChanged =true;
					}
				});
			} else {
				deleteIv.setVisibility(View.GONE);
				disableEditText(contactET);
			}
		}
		if (mContactMap.size() == 3) {
			mImageViewContactNo.setVisibility(View.GONE);
			mTViewContactNo.setVisibility(View.GONE);
		} else {
			setAddPhone();
		}

	}
	
	/**
	 * Removing the key listener stops typing even if focus returns, and the transparent background
	 * makes the field read as plain text.
	 */
	private void disableEditText(EditText editText) {
		editText.setFocusable(false);
		editText.setEnabled(false);
		editText.setCursorVisible(false);
		editText.setKeyListener(null);
		editText.setBackgroundColor(Color.TRANSPARENT);
	}

	/**
	 * Reverses only the focus, enabled and cursor settings; the key listener and background are
	 * left as they are.
	 */
	private void enableEditText(EditText editText) {
		editText.setFocusable(true);
		editText.setEnabled(true);
		editText.setCursorVisible(true);
	}
	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		if (item.getItemId() == android.R.id.home) {
			checkForChanges();
			if (isChanged) {
				mCustomDialog.showDialogCustom(0,
						R.string.lbl_dialog_title, getString(R.string.save_msg),
						android.R.string.cancel, android.R.string.ok,
						1001,
						1002);
				// Returning false keeps the screen open while the prompt is showing.
				return false;
			} else {
				finish();
				return true;
			}
		}
		return false;
	}
	@Override
	public void onBackPressed() {
		checkForChanges();
		if (isChanged) {
			mCustomDialog.showDialogCustom(0,
					R.string.lbl_dialog_title, getString(R.string.save_msg),
					android.R.string.cancel, android.R.string.ok,
					1001,
					1002);
		} else {
			super.onBackPressed();
		}
	}
	@Override
	public void onNetworkErrorBookReservation() {
		App.getInstance().dismissProgressDialog();
	}

	@Override
	public void showErrorMessageBookReservation(String errorMsg) {
		App.getInstance().dismissProgressDialog();
	}

	@Override
	public void onEditMemberSuccess(EditMemberInfo memberInfo, String response) {
		if (memberInfo == null) {
			App.getInstance().dismissProgressDialog();
		} else {
			this.response = response;
			edtMember = memberInfo;
			mTViewFirstName.setText(memberInfo.getFirstName());
			mTViewLastName.setText(memberInfo.getLastName());
			mTViewSalutation.setText(memberInfo.getSalutation());
			mTViewAddress.setText(memberInfo.getAddress());
			mETAddress1.setText(memberInfo.getAddress2());
			mETAddress2.setText(memberInfo.getAddress3());
			mETCity.setText(memberInfo.getCity());
			mZipId = memberInfo.getZipId();
			mETState.setText(memberInfo.getState());
			// The loaded postal code is stored before the field is set, so Done's comparison and
			// the ZipId check both start from equal values.
			postalCode = memberInfo.getPostalCode();
			mETPost.setText(postalCode);
			mTViewEmergencyName.setText(memberInfo.getEmergencyName());
			mTViewEmergencyContactNo.setText(memberInfo.getPhEmergency());
			String status = memberInfo.getMartialStatus();
			Log.d("CSI", "status " + status);
			// "Married" and "Single" must match exactly; any other status, including null, checks
			// Unspecified.
			if ("Married".equals(status)) {
				radioMarried.setChecked(true);
			} else if ("Single".equals(status)) {
				radioSingle.setChecked(true);
			} else {
				radioUnSpecified.setChecked(true);
			}
			radioButton = (RadioButton) findViewById(rg.getCheckedRadioButtonId());
			// Phone and email rows are built last, from the loaded phone list and email fields,
			// before the progress dialog closes.
			addRowForContact(memberInfo.getPhNumber());
			addRowForEmail(memberInfo);
			App.getInstance().dismissProgressDialog();
		}
	}

	@Override
	public void onSaveMemberSuccess() {
		Toast.makeText(EditContactActivity.this, "Saved Successfully", Toast.LENGTH_SHORT).show();
		App.getInstance().dismissProgressDialog();
		// The screen closes only after the save callback; a failed save leaves the user on the
		// screen.
		finish();
	}
	
	/**
	 * Builds the save XML and marks isChanged. Returns false if an email is invalid or any step
	 * throws, and true otherwise, whether or not anything differs. Before a load has succeeded,
	 * response is null; Writer.append writes the characters "null", the parse fails and the method
	 * returns false.
	 */
	public boolean checkForChanges() {
		try {
			// MODE_PRIVATE replaces the file's contents each call, so the DOM always starts from
			// the loaded response rather than from earlier edits.
			FileOutputStream fos = openFileOutput("editcontact.xml",
					Context.MODE_PRIVATE);
			OutputStreamWriter writer = new OutputStreamWriter(fos);
			writer.append(response);
			writer.close();
			fos.close();
		} catch (IOException e) {
			e.printStackTrace();
		}
		try {

			File file = new File(getFilesDir(), "editcontact.xml");
			Log.d("CSI", "file is " + file.getPath());
			File inputFile = new File(file.getPath());
			DocumentBuilderFactory docFactory = DocumentBuilderFactory
					.newInstance();
			DocumentBuilder docBuilder = docFactory.newDocumentBuilder();
			Document doc = docBuilder.parse(inputFile);
			// get user enterd salutation value .
			String salutation = mTViewSalutation.getText().toString();
			// Salutation is compared case-insensitively and written to the first Salutation node
			// whether or not it changed.
			if (!salutation.equalsIgnoreCase(edtMember.getSalutation())) {
				isChanged = true;
			}
			doc.getElementsByTagName("Salutation").item(0)
					.setTextContent(salutation);
			String emContact = mTViewEmergencyName.getText().toString();
			doc.getElementsByTagName("EmergencyContact").item(0)
					.setTextContent(emContact);
			if (!emContact.equalsIgnoreCase(edtMember.getEmergencyName())) {
				isChanged = true;
			}
	
			String emcontact = mTViewEmergencyContactNo.getText().toString();
			// The emergency phone goes into every Number child of the first EmergencyPhoneInfo
			// node.
			if (!emcontact.equalsIgnoreCase(edtMember.getPhEmergency())) {
				isChanged = true;
			}
	
			NodeList nodeList = doc.getElementsByTagName("EmergencyPhoneInfo")
					.item(0).getChildNodes();
			for (int i = 0; i < nodeList.getLength(); i++) {
				Node node = nodeList.item(i);
				Log.d("CSI", "node is " + node.getNodeName());
				if (node.getNodeName().equals("Number")) {
					node.setTextContent(emcontact);
	
				}
	
			}
	
			// Reads the children of the first child of the first AddressList node. The rest of the
			// address logic runs only when one of those children is an AddressType whose text is
			// "Home".
			NodeList getList = doc.getElementsByTagName("AddressList").item(0)
					.getChildNodes().item(0).getChildNodes();
	
			for (int i = 0; i < getList.getLength(); i++) {
				Node node = getList.item(i);
	
				if (node.getNodeName().equals("AddressType")) {
					if (node.getTextContent().equals("Home")) {
	
						String address1 = mTViewAddress.getText().toString().trim();
						String residentialStreet = mETAddress1.getText().toString().trim();
						String residentialCity = mETAddress2.getText().toString().trim();
						String residentialState = mETState.getText().toString();
						String residentialCity1 = mETCity.getText().toString();
						// This local postalCode shadows the field, so the ZipId check below
						// compares the loaded value in this.postalCode with the typed value.
						String postalCode = mETPost.getText().toString();
						// Clearing the postal code also blanks City and State and sets the zip id
						// to 0. Example: loaded "12345", field empty: City and State become "",
						// and ZipId becomes "0".
						if("".equals(postalCode)){
							newZipId = 0;
							residentialState = "";
							residentialCity1 = "";
						}
						 {
							// Walks the same siblings again and rewrites only the nodes whose text
							// differs from the fields. These comparisons are case-sensitive,
							// unlike the salutation and email checks.
							for (int i2 = 0; i2 < getList.getLength(); i2++) {
								Node node1 = getList.item(i2);
								Log.d("CSI", "node is " + node1.getNodeName());
								if (node1.getNodeName().equals("City")) {
									String string = node1.getTextContent();
									if (!string.equals(residentialCity1)) {
										isChanged = true;
										node1.setTextContent(residentialCity1);
									}
	
								} else if (node1.getNodeName().equals("State")) {
									String string2 = node1.getTextContent();
									if (!string2.equals(residentialState)) {
										isChanged =true;
										node1.setTextContent(residentialState);
									}
								} else if (node1.getNodeName().equals("PostalCode")) {
									String string2 = node1.getTextContent();
									if (!string2.equals(postalCode)) {
										isChanged =true;
										node1.setTextContent(postalCode);
									}
								}
								else if (node1.getNodeName().equals("ZipId")) {
									if (!this.postalCode.equals(postalCode)) {
										isChanged =true;
										node1.setTextContent(String.valueOf(newZipId));
									}
								} else if (node1.getNodeName().equals("Address1")) {
									String string2 = node1.getTextContent();
									if (!string2.equals(address1)) {
										isChanged =true;
										node1.setTextContent(address1);
									}
								} else if (node1.getNodeName().equals("Address2")) {
									String string2 = node1.getTextContent();
									if (!string2.equals(residentialStreet)) {
										isChanged =true;
										node1.setTextContent(residentialStreet);
									}
								} else if (node1.getNodeName().equals("Address3")) {
									String string2 = node1.getTextContent();
									if (!string2.equals(residentialCity)) {
										isChanged =true;
										node1.setTextContent(residentialCity);
									}
								}
							}
	
						}
	
					}
				}
	
			}
	
			// Reads the checked radio's label and maps "Unspecified" to "Undisclosed" before
			// comparing. Example: loaded "Undisclosed" with Unspecified checked counts as
			// unchanged.
			radioButton = (RadioButton) findViewById(rg.getCheckedRadioButtonId());
			String status = radioButton.getText().toString();
			if (status.equalsIgnoreCase("Unspecified")) {
				status = "Undisclosed";
			}
			if (!status.equalsIgnoreCase(edtMember.getMartialStatus())) {
				isChanged = true;
			}
	
			// Married and Single keep the radio label as it is; every other label is written as
			// "Undisclosed".
			String Predata = null;
			if ("Married".equals(status)) {
				Predata = radioButton.getText().toString();
	
			} else if ("Single".equals(status)) {
				Predata = radioButton.getText().toString();
	
			} else {
				Predata = "Undisclosed";
	
			}
			doc.getElementsByTagName("MaritalStatus").item(0)
					.setTextContent(Predata);
			// Emails are validated in list order, and the first invalid one shows a toast and
			// returns false before serializing, so xmlString keeps its previous content. Slots
			// without a row are cleared. Example: two rows fill EmailAddress and EmailAddress2 and
			// blank EmailAddress3.
			if (!mEmailId.isEmpty()) {
				String emailId = mEmailId.get(0).getText().toString();
	
				if (!emailId.equalsIgnoreCase(edtMember.getEmail1())) {
					isChanged = true;
				}
	
				if (!Util.isValidEmail(emailId)) {
					Toast.makeText(EditContactActivity.this, R.string.err_msg_for_invalid_mailid,
							Toast.LENGTH_SHORT).show();
					return false;
				} else {
					Node node = doc.getElementsByTagName("EmailAddress").item(0);
					node.setTextContent(emailId);
					node.setTextContent(emailId);
					if (mEmailId.size() == 1) {
						doc.getElementsByTagName("EmailAddress2").item(0)
								.setTextContent("");
						doc.getElementsByTagName("EmailAddress3").item(0)
								.setTextContent("");
					}
				}
	
				if (mEmailId.size() > 1) {
					String email2 = mEmailId.get(1).getText().toString();
					if (!email2.equalsIgnoreCase(edtMember.getEmail2())) {
						isChanged = true;
					}
					if (!Util.isValidEmail(email2)) {
						Toast.makeText(EditContactActivity.this,
								R.string.err_msg_for_invalid_mailid, Toast.LENGTH_SHORT)
								.show();
						return false;
					} else {
						Node node = doc.getElementsByTagName("EmailAddress2")
								.item(0);
	
						node.setTextContent(email2);
						if (mEmailId.size() == 2) {
							doc.getElementsByTagName("EmailAddress3").item(0)
									.setTextContent("");
						}
					}
				}
	
				if (mEmailId.size() > 2) {
					String email3 = mEmailId.get(2).getText().toString();
					if (!email3.equalsIgnoreCase(edtMember.getEmail3())) {
						isChanged = true;
					}
					if (!Util.isValidEmail(email3)) {
						Toast.makeText(EditContactActivity.this,
								R.string.err_msg_for_invalid_mailid,
								Toast.LENGTH_SHORT).show();
						return false;
					} else {
						Node node = doc.getElementsByTagName("EmailAddress3").item(0);
	
						node.setTextContent(email3);
					}
				}
	
			} else {
				doc.getElementsByTagName("EmailAddress").item(0)
						.setTextContent("");
				doc.getElementsByTagName("EmailAddress2").item(0)
						.setTextContent("");
				doc.getElementsByTagName("EmailAddress3").item(0)
						.setTextContent("");
			}
	
			// Within each MemberPhoneInfo, Number and Preference must come before PhoneType. At
			// PhoneType, preference "1", "2" or "3" selects Home, Business or Mobile, the type
			// text is rewritten to that name, and Number gets the matching row's text, or "" when
			// there is no such row.
			if (!mContactMap.isEmpty()) {
				NodeList gpNodes = doc.getElementsByTagName("PhoneNumbers").item(0)
						.getChildNodes();
	
				Node conNode = null;
				// Number and Preference are remembered from earlier siblings. If an entry lacks
				// them, the values from a previous entry or a previous call are used.
				for (int i = 0; i < gpNodes.getLength(); i++) {
					Node node = gpNodes.item(i);
					Log.d("CSI", "node is " + node.getNodeName());
	
					if (node.getNodeName().equals("MemberPhoneInfo")) {
						NodeList conNodes = node.getChildNodes();
						for (int j = 0; j < conNodes.getLength(); j++) {
							Node conNodeNode = conNodes.item(j);
							Log.d("CSI", "Contact Node Name is "
									+ conNodeNode.getNodeName());
							if (conNodeNode.getNodeName().equals("Number")) {
								number = conNodeNode.getTextContent();
								Log.d("CSI", "Contact Number is" + number);
								conNode = conNodes.item(j);
							} else if (conNodeNode.getNodeName()
									.equals("Preference")) {
								preference = conNodeNode.getTextContent();
								Log.d("CSI", "Contact preference is "
										+ preference);
							} else if (conNodeNode.getNodeName().equals(
									"PhoneType")) {
								Log.d("CSI",
										"real  type no is "
												+ conNodeNode.getTextContent());
								if (preference != null) {
									EditText contact;
									if ("1".equals(preference)) {
										conNodeNode.setTextContent("Home");
										contact = mContactMap.get("Home");
										if (contact != null) {
											String contactNum = contact.getText()
													.toString();
											Log.d("CSI", "home entered "
													+ contactNum);
											if(conNode != null) {
												// A number counts as changed only when its text
												// differs exactly from the node's current content.
												if (!contactNum.equals(conNode.getTextContent())) {
													isChanged = true;
												}
												conNode.setTextContent(contactNum);
											}
										} else {
											if(conNode != null) {
												conNode.setTextContent("");
											}
										}
									}
									if ("2".equals(preference)) {
										conNodeNode.setTextContent("Business");
										contact = mContactMap.get("Business");
										if (contact != null) {
											String contactNum = contact.getText()
													.toString();
											Log.d("CSI",
													"Business entered "
															+ contactNum);
											if(conNode != null) {
												if (!contactNum.equals(conNode.getTextContent())) {
													isChanged = true;
												}
												conNode.setTextContent(contactNum);
											}
										} else {
											if(conNode != null) {
												conNode.setTextContent("");
											}
										}
									}
									if ("3".equals(preference)) {
										conNodeNode.setTextContent("Mobile");
										contact = mContactMap.get("Mobile");
										if (contact != null) {
											String contactNum = contact.getText()
													.toString();
											Log.d("CSI", "Mobile entered "
													+ contactNum);
											if (conNode != null) {
												if (!contactNum.equals(conNode.getTextContent())) {
													isChanged = true;
												}
												conNode.setTextContent(contactNum);
											}
	
										} else {
											Log.d("CSI", "Mobile 3 entered ");
											if(conNode != null) {
												conNode.setTextContent("");
											}
										}
	
									}
								}
							}
						}
					}
				}
	
			} else {
	
				// With no phone rows, every matched Number is emptied and the type names are still
				// rewritten. isChanged is not set here, because deleting a row already set it.
				NodeList gpNodes = doc.getElementsByTagName("PhoneNumbers").item(0)
						.getChildNodes();
	
				Node conNode = null;
				for (int i = 0; i < gpNodes.getLength(); i++) {
					Node node = gpNodes.item(i);
					Log.d("CSI", "node is " + node.getNodeName());
	
					if (node.getNodeName().equals("MemberPhoneInfo")) {
						NodeList conNodes = node.getChildNodes();
						for (int j = 0; j < conNodes.getLength(); j++) {
							Node conNodeNode = conNodes.item(j);
							Log.d("CSI", "Contact Node Name is "
									+ conNodeNode.getNodeName());
							if (conNodeNode.getNodeName().equals("Number")) {
								number = conNodeNode.getTextContent();
								Log.d("CSI", "Contact Number is" + number);
								conNode = conNodes.item(j);
							} else if (conNodeNode.getNodeName()
									.equals("Preference")) {
								preference = conNodeNode.getTextContent();
								Log.d("CSI", "Contact preference is "
										+ preference);
							} else if (conNodeNode.getNodeName().equals(
									"PhoneType")) {
								Log.d("CSI",
										"real  type no is "
												+ conNodeNode.getTextContent());
								if (preference != null) {
									if ("1".equals(preference)) {
										conNodeNode.setTextContent("Home");
										if(conNode != null) {
											conNode.setTextContent("");
										}
									}
									if ("2".equals(preference)) {
										conNodeNode.setTextContent("Business");
										Log.d("CSI", "Business else entered ");
										if(conNode != null) {
											conNode.setTextContent("");
										}
									}
									if ("3".equals(preference)) {
										conNodeNode.setTextContent("Mobile");
										Log.d("CSI", "Mobile 3 else entered ");
										if(conNode != null) {
											conNode.setTextContent("");
										}
									}
								}
							}
						}
					}
				}
			}
			// Serializes the DOM with indentation, then renames the response elements to the save
			// request's names with plain string replacement. replaceAll is given a pattern with no
			// special characters, so it behaves like replace here.
			TransformerFactory transformerFactory = TransformerFactory
					.newInstance();
			Transformer transformer = transformerFactory.newTransformer();
			transformer.setOutputProperty(OutputKeys.INDENT, "yes");
			StringWriter stringOut = new StringWriter();
			StreamResult result = new StreamResult(stringOut);
			DOMSource source = new DOMSource(doc);
			transformer.transform(source, result);
			xmlString = result.getWriter().toString();
			xmlString = xmlString.replaceAll("Member_GetMemberInfoResponse",
					"SaveMemberInfo");
			xmlString = xmlString.replace("Member_GetMemberInfoResult",
					"memInfo");
			boolean isGuest = prefs.getBoolean("guest");
			// Adds the xsi:type attribute to each opening memInfo tag, a guest or member type
			// depending on the guest flag. Only the exact "<memInfo>" text, without attributes, is
			// matched.
			if (isGuest) {
				xmlString = xmlString.replace("<memInfo>",
						"<memInfo xsi:type=\"GuestMembershipInfo\">");
			} else {
				xmlString = xmlString.replace("<memInfo>",
						"<memInfo xsi:type=\"MemberMembershipInfo\">");
			}
			// Strips the opening Value wrapper with the matching type, and the next step removes
			// every closing Value tag, so the member fields sit directly under memInfo.
			if (isGuest) {
				xmlString = xmlString.replace("<Value xsi:type=\"GuestMembershipInfo\">", "");
			} else {
				xmlString = xmlString.replace("<Value xsi:type=\"MemberMembershipInfo\">", "");
			}

			xmlString = xmlString.replace("</Value>", "");
	
		} catch (Exception e) {
			e.printStackTrace();
			return false;
		}
		return true;
	}
	@Override
	public void actionOnCancel(int dialogId) {
		if (dialogId == 1001) {
			mCustomDialog.cancel();
		}
	}

	@Override
	public void actionOnOK(int dialogId) {
		if (dialogId == 1002) {
			finish();
		}
	}

	@Override
	public void onDeviceBackPressed() {
		
	}
	
	/**
	 * Caps one address field at 50 characters. Example: pasting 60 characters keeps the first 50,
	 * puts the cursor at the end and shows the error dialog.
	 */
	private class AddressTextWatcher implements TextWatcher {

		private final EditText currentEdt;

		public AddressTextWatcher(EditText currentEdt) {
			this.currentEdt = currentEdt;
		}

		@Override
		public void onTextChanged(CharSequence s, int start, int before, int count) {
			if (s.length() > 50) {
				// setText runs this watcher again, but the text is now 50 characters long, so the
				// check fails and it does not recurse further.
				currentEdt.setText(s.subSequence(0, 50));
				currentEdt.setSelection(50);
				showAddressError();
			}
		}

		@Override
		public void beforeTextChanged(CharSequence s, int start, int count, int after) {
			// Nothing to do
		}

		@Override
		public void afterTextChanged(Editable s) {
			// Nothing to do
		}
	}

	@Override
	public void onZipCodeSuccess(ArrayList<ZipCodeInfomation> zipcode) {
		App.getInstance().dismissProgressDialog();
		int size = zipcode.size();
		if(size == 0){
			Toast.makeText(EditContactActivity.this,
					"InValid Zip code, Please enter a valid zip code",
					Toast.LENGTH_LONG).show();

		}else if(size == 1){
			newZipId = zipcode.get(0).getZipId();
			updateAddress();

		}else{
			openZipSelectPopup(zipcode);

		}
	}

	@Override
	public void onZipcodeError(String errorMsg) {
		App.getInstance().dismissProgressDialog();
		
	}

	@Override
	public void onNetworkError() {
		App.getInstance().dismissProgressDialog();
		
	}

	/**
	 * Labels are added in list order as "City State, code", so the tapped index also indexes
	 * zipCodeInfoLocal. Closing the popup without a choice saves nothing.
	 */
	private void openZipSelectPopup(final ArrayList<ZipCodeInfomation> zipCodeInfoLocal) {
		final ArrayAdapter<String> arrayAdapter = new ArrayAdapter<String>(
				EditContactActivity.this,
				android.R.layout.select_dialog_singlechoice);
		for (ZipCodeInfomation state : zipCodeInfoLocal) {
			arrayAdapter.add(state.getCity() + " " + state.getState() + ", "
					+ state.getSearchCode());
		}

		AlertDialog.Builder builderSingle = new AlertDialog.Builder(
				EditContactActivity.this);
		builderSingle.setIcon(null);
		builderSingle.setTitle("Select your zip code");

		builderSingle.setAdapter(arrayAdapter,
				new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						// The chosen entry's zip id is stored before updateAddress, so
						// checkForChanges writes it into the ZipId node.
						newZipId = zipCodeInfoLocal.get(which).getZipId();
						updateAddress();

					}
				});
		builderSingle.show();
		
	}
}
