/*
 * Confirmation screen shown after a booking, a purchase or a wait-list enrollment. onCreate reads
 * intent extras and the ProgramCalenderItems singleton, picks one of three layouts by amount and
 * series-sale flag, and adjusts it for wait list and payment. It may then start an invoice email
 * request or a group class confirmation email behind a progress dialog, which callbacks such as
 * onSuccess, onSendGrpExcMailSuccess, onNetworkError and showErrorMessage dismiss. Add to Calendar
 * either inserts one event after a permission check or, for programs, first fetches the class list
 * and inserts one event per class.
 */
package com.fensaro.vanguard.ui;

import android.Manifest;
import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.os.Bundle;
import android.text.Html;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.fensaro.vanguard.R;
import com.fensaro.vanguard.app.App;
import com.fensaro.vanguard.comm.CommuncationHelper;
import com.fensaro.vanguard.data.ClassEmailDataItems;
import com.fensaro.vanguard.data.ProgramCalenderItems;
import com.fensaro.vanguard.data.SearchClassesModelItems;
import com.fensaro.vanguard.data.SearchReservationsModelItems;
import com.fensaro.vanguard.dataobjects.transfer.Camps;
import com.fensaro.vanguard.dataobjects.transfer.GetInvoiceNumberBySite;
import com.fensaro.vanguard.dataobjects.transfer.MemberInfo;
import com.fensaro.vanguard.dataobjects.transfer.MyaccountsReservationsInfo;
import com.fensaro.vanguard.dataobjects.transfer.ProgramClassList;
import com.fensaro.vanguard.dataobjects.transfer.ProgramList;
import com.fensaro.vanguard.framework.Util;
import com.fensaro.vanguard.pref.CSIPreferences;
import com.fensaro.vanguard.presenter.EmailArInvoicePresenterImpl;
import com.fensaro.vanguard.presenter.MyAccountsPresenterImpl;
import com.fensaro.vanguard.presenter.SendGrpExerConfMailPresenterImpl;
import com.fensaro.vanguard.services.EmailArInvoiceInteractorImpl;
import com.fensaro.vanguard.services.MyAccountsInteractorImpl;
import com.fensaro.vanguard.services.SendGrpExerConfMailInteractorImpl;
import com.fensaro.vanguard.ui.viewlisteners.GetInvoiceNumberBySiteView;
import com.fensaro.vanguard.ui.viewlisteners.MyAccountsView;
import com.fensaro.vanguard.ui.viewlisteners.SendGrpExerConfMailView;
import com.fensaro.vanguard.ui.widget.Helper;
import com.fensaro.vanguard.utils.CalenderUtils;
import com.fensaro.vanguard.utils.IconHelpers;
import com.fensaro.vanguard.whitelabel.DynamicWhiteLabelColor;
import com.fensaro.vanguard.whitelabel.SetBackgroundImageTask;

import java.net.URL;
import java.text.DateFormat;
import java.text.DecimalFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

@SuppressLint("SimpleDateFormat")
public class OrderSummaryActivity extends Activity implements View.OnClickListener, GetInvoiceNumberBySiteView, MyAccountsView, SendGrpExerConfMailView {

	private TextView mTextViewOrderDate;
	private TextView mTextViewInvoice;
	private TextView mTextViewPaymentType;
	private TextView mTextViewAmount;
	private TextView mTextViewPaymentMsg;

	private Button mButtonOk;
	private Button mButtonAddToCalender;

	private String siteName;
	/**
	 * Program name from the ProgramName extra. It is used in the status texts and as the title of
	 * every calendar event.
	 */
	private String programeName;
	private String timeExpected;

	private RelativeLayout mRLInvoice;
	private RelativeLayout mRLPaymentType;
	private RelativeLayout mRLAmount;
	private RelativeLayout mRLTime;

	/**
	 * From the isEnrollinWaitList extra. When true, the calendar button and the share menu item
	 * are hidden and a wait-list message is shown.
	 */
	private boolean isWaitList;
	private TextView tvEventTime;
	private TextView tvStatusMsg;
	private String invoiceNumber;

	private String transId;
	/**
	 * Filled by onGetProgramClassListSuccess and read by addProgramToCal, possibly only after a
	 * permission request round trip.
	 */
	private List<ProgramClassList> programToCal;

	/** True If made payment else false.*/
	private boolean isMakePayment;
	/**
	 * Request codes that let onRequestPermissionsResult tell a program insert (1126) from a
	 * single-event insert (126).
	 */
	private static final int REQUEST_CODE_ASK_PERMISSIONS_PROGRAMS = 1126;
	private static final int REQUEST_CODE_ASK_PERMISSIONS = 126;

	/**
	 * Where the booking started. "Class" triggers the confirmation email, and "Program" routes Add
	 * to Calendar through the class-list fetch.
	 */
	private String moduleFrom;
	private String shareResource;
	private String shareClass;

	/**
	 * Copied from ProgramCalenderItems in onCreate. When it is true, onCreate resets the singleton
	 * flag to false so the flag does not carry into the next order.
	 */
	private boolean isBuySeriesSale = false;
	/**
	 * Amount string from the TotalAmount extra. onCreate parses it with Double.parseDouble, so it
	 * must be a numeric string and not null.
	 */
	private String transactionAmount;
	private String paymentType;
	

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super .onCreate(savedInstanceState);
		setContentView(R.layout.activity_order_summary);

		// getActionBar() is dereferenced directly, so the theme must provide an action bar.
		getActionBar().setDisplayHomeAsUpEnabled(false);

		moduleFrom = ProgramCalenderItems.getInstance().getModuleFrom();

		shareResource = ProgramCalenderItems.getInstance().getShareResource();
		shareClass = ProgramCalenderItems.getInstance().getShareclass();
		isBuySeriesSale = ProgramCalenderItems.getInstance().isBuySeriesSales();

		siteName = getIntent().getStringExtra("siteName");
		programeName = getIntent().getStringExtra("ProgramName");
		timeExpected = getIntent().getStringExtra("timeExpected");
		isWaitList = getIntent().getBooleanExtra("isEnrollinWaitList", false);

		// getExtras() is dereferenced directly, so the intent must carry extras.
		invoiceNumber = getIntent().getExtras().getString("Invoice");
		transId = getIntent().getExtras().getString("TransId");

		isMakePayment = getIntent().getExtras().getBoolean("isMakePayment",
				false);

		mButtonOk = (Button) findViewById(R.id.btn_ordersummary_ok);
		mButtonAddToCalender = (Button) findViewById(R.id.btn_ordersummary_add_to_calender);

		mTextViewOrderDate = (TextView) findViewById(R.id.tv_event_date_res);
		mTextViewInvoice = (TextView) findViewById(R.id.tv_invoice_number);
		mTextViewPaymentType = (TextView) findViewById(R.id.tv_payment_type_res);
		mTextViewAmount = (TextView) findViewById(R.id.tv_amount_paid_res);
		mTextViewPaymentMsg = (TextView) findViewById(R.id.tv_payment_success_msg);

		mRLInvoice = (RelativeLayout) findViewById(R.id.rl_order_invoice);
		mRLPaymentType = (RelativeLayout) findViewById(R.id.rl_order_payment_type);
		mRLAmount = (RelativeLayout) findViewById(R.id.rl_order_amount);
		mRLTime = (RelativeLayout) findViewById(R.id.rl_order_time);
		tvEventTime = (TextView) findViewById(R.id.tv_event_time_res);
		tvStatusMsg = (TextView) findViewById(R.id.tv_payment_wait);

		transactionAmount = getIntent().getExtras().getString("TotalAmount");
		paymentType = getIntent().getExtras().getString("Payment");
		// A positive total shows the paid layout. A zero total shows the series-sale layout when
		// isBuySeriesSale is set, and the confirm-booking layout otherwise. For example, "12.5"
		// picks purchaseWithNonZeroVal, while "0.00" with no series sale picks
		// purchaseWithZeroVal.
		if(Double.parseDouble(transactionAmount) > 0)
		{
			purchaseWithNonZeroVal();
		}
		else if(isBuySeriesSale)
		{
			setSSWithZeroVal();
		}
		else
		{
			purchaseWithZeroVal();
		}

		if (isWaitList)
		{
			// The wait-list state overrides the time and status rows set above: the expected time
			// and a wait-list message replace them, and the calendar button is hidden.
			mRLTime.setVisibility(View.VISIBLE);
			mButtonAddToCalender.setVisibility(View.GONE);
			tvStatusMsg.setVisibility(View.VISIBLE);
			tvEventTime.setText(timeExpected);

			String waitMsg = "You have been added to wait list for " + programeName;

			// Append the site name unless the booking came from a class.
			if (!"Class".equals(siteName))
			{
				waitMsg += " on " + siteName;
			}
			tvStatusMsg.setText(waitMsg);
			// Disable parent add to calender button
			mButtonAddToCalender.setOnClickListener(null);
		}
		else
		{
			mButtonAddToCalender.setVisibility(View.VISIBLE);
		}

		// This block runs after the wait-list block, so a payment or series sale always hides the
		// calendar button. Otherwise the button is shown only for bookings that are not on the
		// wait list.
		if (isMakePayment || isBuySeriesSale)
		{
			mButtonAddToCalender.setVisibility(View.GONE);
			ProgramCalenderItems.getInstance().setBuySeriesSales(false);
		}
		else if (!isWaitList)
		{
			mButtonAddToCalender.setVisibility(View.VISIBLE);
		}


		mButtonOk.setOnClickListener(this);
		mButtonAddToCalender.setOnClickListener(this);

		// Must run after the buttons are bound, since setwhiteLabelColor uses their fields.
		setwhiteLabelColor();

		// The invoice email is sent only for a paid order that has a transaction id. Failing that,
		// a Class booking sends the group confirmation email instead. Both require network, and
		// nothing is sent when checkNetworkStatus fails.
		if (transId != null && transId.length() > 0
				&& Double.parseDouble(transactionAmount) > 0
				&& Util.checkNetworkStatus(OrderSummaryActivity.this))
		{
			EmailArInvoicePresenterImpl emailArInvoicePresenter = new EmailArInvoicePresenterImpl(
					new EmailArInvoiceInteractorImpl(new CommuncationHelper()),
					OrderSummaryActivity.this);
			App.getInstance().showProgressDialog("Loading..", OrderSummaryActivity.this,false);
			emailArInvoicePresenter.getEmailStatus(invoiceNumber, transId);
		}

		else if ("Class".equalsIgnoreCase(moduleFrom)
				&& Util.checkNetworkStatus(OrderSummaryActivity.this))
		{
			App.getInstance().showProgressDialog("Loading..", OrderSummaryActivity.this,false);
			SendGrpExerConfMailPresenterImpl presenter = new SendGrpExerConfMailPresenterImpl(OrderSummaryActivity.this, new SendGrpExerConfMailInteractorImpl(new CommuncationHelper()));
			// The schedule and member ids come from the ClassEmailDataItems singleton, so they
			// must be set before this screen opens.
			presenter.SendGroupMailToFamilyMembers(ClassEmailDataItems.getInstance().getScheduleId(), ClassEmailDataItems.getInstance().getMemberId(), true);
		}

	}

	@Override
	protected void onRestoreInstanceState(Bundle savedInstanceState)
	{
		super .onRestoreInstanceState(savedInstanceState);
		// A restore from saved state does not rebuild the screen from the intent; it restarts the
		// app and closes this activity.
		Util.restartApp(OrderSummaryActivity.this);
		finish();
	}

	/**
	 * Fills the paid-order rows with the invoice number, a payment type label, the formatted
	 * amount and today's date.
	 */
	private void purchaseWithNonZeroVal()
	{
		mTextViewPaymentMsg.setVisibility(View.VISIBLE);
		mRLInvoice.setVisibility(View.VISIBLE);
		mRLPaymentType.setVisibility(View.VISIBLE);
		mRLAmount.setVisibility(View.VISIBLE);

		mTextViewInvoice.setText(invoiceNumber);
		String paymentType = "";

		// The local paymentType shadows the field, so the field is read through this. The match is
		// case-insensitive: Charge becomes Account, Gift becomes Gift Card and Credit becomes
		// Credit Card. Any other value leaves the label empty.
		if ("Charge".equalsIgnoreCase(this.paymentType))
			paymentType = "Account";
		else if ("Gift".equalsIgnoreCase(this.paymentType))
			paymentType = "Gift Card";
		else if ("Credit".equalsIgnoreCase(this.paymentType))
			paymentType = "Credit Card";

		mTextViewPaymentType.setText(paymentType);

		// Always two decimals, so "12.5" displays as $12.50 and "7" as $7.00.
		DecimalFormat decimalFormat = new DecimalFormat("#0.00");

		mTextViewAmount.setText("$"+ decimalFormat.format(Double.parseDouble(getIntent().getExtras().getString("TotalAmount"))));

		// The order date is the device's current date as two-digit month, day and year.
		DateFormat dateFormatFrom = new SimpleDateFormat("MM/dd/yy");

		final Calendar calendar = Calendar.getInstance();
		mTextViewOrderDate.setText(dateFormatFrom.format(calendar.getTime()));

	}

	/**
	 * Free booking: hides the payment rows, asks the user to confirm, and shows the expected time
	 * and the class date.
	 */
	private void purchaseWithZeroVal()
	{
		mTextViewPaymentMsg.setVisibility(View.GONE);
		mRLInvoice.setVisibility(View.GONE);
		mRLPaymentType.setVisibility(View.GONE);
		mRLAmount.setVisibility(View.GONE);

		tvStatusMsg.setVisibility(View.VISIBLE);
		tvStatusMsg.setText("Please select Confirm or Add to Calendar to complete your booking for "+programeName);
		mRLTime.setVisibility(View.VISIBLE);
		tvEventTime.setText(timeExpected);


		// The date comes from the SearchClassesModelItems singleton. When it is null, the date
		// view keeps its layout default.
		if (SearchClassesModelItems.getInstance().getDateDetail() != null)
		{
			String date = SearchClassesModelItems.getInstance().getDateDetail();
			// Reformat the date when it matches the pattern Helper understands

			if (Helper.isMatch(date))
			{
				try
				{
					date = Helper.getDate(date);
					mTextViewOrderDate.setText(date);
				}
				catch (ParseException e)
				{

					// On a parse failure the date view is left unchanged.
					e.printStackTrace();
				}
			}
			else
			{
				mTextViewOrderDate.setText(date);
			}
		}
	}
	
	/**
	 * Free series-sale purchase: hides the payment rows and shows a success message with today's
	 * date as MM/dd/yy.
	 */
	private void setSSWithZeroVal()
	{
		mTextViewPaymentMsg.setVisibility(View.GONE);
		mRLInvoice.setVisibility(View.GONE);
		mRLPaymentType.setVisibility(View.GONE);
		mRLAmount.setVisibility(View.GONE);
		tvStatusMsg.setVisibility(View.VISIBLE);
		tvStatusMsg.setText("Your purchase is successfull");
		mTextViewOrderDate.setVisibility(View.VISIBLE);
		
		DateFormat dateFormatFrom = new SimpleDateFormat("MM/dd/yy");

		final Calendar calendar = Calendar.getInstance();
		
		mTextViewOrderDate.setText(dateFormatFrom.format(calendar.getTime()));
		
		
	}

	private void setwhiteLabelColor()
	{
		
		getActionBar().setBackgroundDrawable(
				new ColorDrawable(Color
						.parseColor(DynamicWhiteLabelColor.getPrimaryBG())));
		
		// The title is built as an HTML font tag around ORDER SUMMARY with the primary text color.
		// The other getters go through Color.parseColor, which throws on a string it cannot parse.
		getActionBar()
				.setTitle(
						Html.fromHtml("<font color='"
								+ DynamicWhiteLabelColor.getPrimaryTextColor()
								+ "'>ORDER SUMMARY</font>"));

		RelativeLayout layout = (RelativeLayout) findViewById(R.id.parent_relative);

		new SetBackgroundImageTask(layout).execute(new URL[0]);

		// Set Button background Color.
		mButtonOk.setBackgroundColor(Color.parseColor(DynamicWhiteLabelColor.getSecondaryBG()));
		mButtonAddToCalender.setBackgroundColor(Color.parseColor(DynamicWhiteLabelColor.getSecondaryBG()));
		
		mButtonAddToCalender.setTextColor(Color.parseColor(DynamicWhiteLabelColor.getSecondaryTextColor()));
		mButtonOk.setTextColor(Color.parseColor(DynamicWhiteLabelColor.getSecondaryTextColor()));

		final LinearLayout details = (LinearLayout) findViewById(R.id.rl_detail);
		
		// The details panel uses a fixed resource color, not a white-label one.
		details.setBackgroundColor(getResources().getColor(R.color.color_white_transparent));

	}

	@Override
	protected void onDestroy()
	{
		// Clears the root background before super.onDestroy so the layout no longer holds its
		// drawable.
		RelativeLayout mainLayout = (RelativeLayout) findViewById(R.id.parent_relative);
		mainLayout.setBackgroundResource(0);
		super .onDestroy();
	}

	@SuppressLint({ "NewApi", "NewApi" })
	@TargetApi(23)
	@Override
	public void onClick(View view)
	{
		switch (view.getId())
		{
		// OK clears every activity stack the App tracks, finishes App's stored activity and this
		// one, then opens ReservationsActivity.
		case R.id.btn_ordersummary_ok:

			App.getInstance().clearActivities();
			App.getInstance().clearScheduleActivities();
			App.getInstance().clearClassesActivities();
			App.getInstance().clearProgramActivities();

			// clearing all the activity after successful transaction

			if (App.getInstance().activity != null)
				App.getInstance().activity.finish();

			finish();

			Intent intent = new Intent(this, ReservationsActivity.class);
			startActivity(intent);

			break;
		case R.id.btn_ordersummary_add_to_calender:

			ProgramList currentProgramrList = null;
			String startTime = SearchClassesModelItems.getInstance().getStartTime();
			String endTime = SearchClassesModelItems.getInstance().getEndTime();

			// A program needs one event per class, so the class list is fetched first and
			// onGetProgramClassListSuccess continues the insert. Without network nothing happens.
			if ("Program".equalsIgnoreCase(moduleFrom))
			{
				currentProgramrList = SearchReservationsModelItems.getInstance().getCurrentProgramList();
				// getCurrentProgramList() must be non-null for a Program booking, or this line
				// throws.
				String scheduleGuid = currentProgramrList.getScheduleGuid();
				MyAccountsPresenterImpl myAccountsPresenterImpl;

				myAccountsPresenterImpl = new MyAccountsPresenterImpl(
						new MyAccountsInteractorImpl(
								new CommuncationHelper()), this);
				if (Util.checkNetworkStatus(OrderSummaryActivity.this))
				{
					App.getInstance().showProgressDialog("Loading..",OrderSummaryActivity.this, false);
					myAccountsPresenterImpl.getClassList(scheduleGuid);
				}
			}
			else
			{
				// On API 23 and later, both calendar permissions must be granted at run time. If
				// they are not, both are requested, and onRequestPermissionsResult with code 126
				// retries the insert.
				if (Build.VERSION.SDK_INT >= 23)
				{
					if (checkSelfPermission(Manifest.permission.WRITE_CALENDAR) == PackageManager.PERMISSION_GRANTED
							&& checkSelfPermission(Manifest.permission.READ_CALENDAR) == PackageManager.PERMISSION_GRANTED)
						addToCal(startTime, endTime);
					else
						requestPermissions(new String[] {Manifest.permission.WRITE_CALENDAR,Manifest.permission.READ_CALENDAR},REQUEST_CODE_ASK_PERMISSIONS);
				}
				else
				{
					addToCal(startTime, endTime);
				}
			}

			break;
		}

	}

	private void addToCal(String startTime, String endTime)
	{
		// Inserts one event on the selected class date with the given times, titled with the
		// program name and with a single-space description. A non-empty returned id counts as
		// success; otherwise no message is shown.
		String eventId = CalenderUtils.insertEvent(OrderSummaryActivity.this,SearchClassesModelItems.getInstance().getDateDetail(), startTime, endTime, programeName," ");

		if (eventId != null && eventId.length() > 0)
		{
			Toast.makeText(OrderSummaryActivity.this,"Event Successfully added", Toast.LENGTH_LONG).show();
		}
	}

	@Override
	@TargetApi(23)
	public void onRequestPermissionsResult(int requestCode,String permissions[], int[] grantResults)
	{

		switch (requestCode)
		{
			case REQUEST_CODE_ASK_PERMISSIONS:
			{
				// If request is cancelled, the result arrays are empty.
				if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED)
				{
					// The times are read again from the singleton because the values read in
					// onClick are local to that call and gone by the time the permission result
					// arrives.
					addToCal(SearchClassesModelItems.getInstance().getStartTime(),SearchClassesModelItems.getInstance().getEndTime());
				}
				else
				{
					Toast.makeText(OrderSummaryActivity.this,"No Calendar Permission", Toast.LENGTH_SHORT).show();
				}
				break;
			}
			case REQUEST_CODE_ASK_PERMISSIONS_PROGRAMS:
			{
				if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED)
				{
					addProgramToCal();
				}
				else
				{
					Toast.makeText(OrderSummaryActivity.this,"No Calendar Permission", Toast.LENGTH_SHORT).show();
				}
				break;
			}
			default:
			{
				// Any other request code goes to the default handling.
				super .onRequestPermissionsResult(requestCode, permissions,
						grantResults);
				break;
			}

		}
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item)
	{
		switch (item.getItemId())
		{
		case android.R.id.home:
			finish();
			return true;

		case R.id.menuID:

			// Builds the share text as class, then the resource part, then the saved site name. An
			// empty resource gives "Yoga at Main", and resource "Studio B" gives "Yoga in Studio B
			// at Main".
			if (shareResource.isEmpty())
			{
				shareResource = " at ";
			}
			else
			{
				String shareRes = shareResource;
				shareResource = " in " + shareRes + " at ";
			}

			final CSIPreferences preferences = new CSIPreferences(
					OrderSummaryActivity.this);
			Util.onShareClick(OrderSummaryActivity.this, shareClass+ shareResource + preferences.getString("siteName"));
			return true;

		default:
			return false;
		}

	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu)
	{
		MenuInflater inflater = getMenuInflater();
		inflater.inflate(R.menu.class_detail, menu);

		IconHelpers.setMenuIcon(OrderSummaryActivity.this,menu.findItem(R.id.menuID), "share_icon");
		// The share item is hidden for wait-list, payment and series-sale orders, so it stays
		// visible only for plain bookings.
		if (isWaitList)
		{
			menu.findItem(R.id.menuID).setVisible(false);
		}
		if (isMakePayment || isBuySeriesSale)
		{
			menu.findItem(R.id.menuID).setVisible(false);
		}
		return true;
	}

	@Override
	public void onSuccess(ArrayList<GetInvoiceNumberBySite> invoiceList)
	{

		// Only dismisses the progress dialog; the invoice list is not used.
		App.getInstance().dismissProgressDialog();
	}

	@Override
	public void onNetworkError()
	{
		App.getInstance().dismissProgressDialog();
	}

	@Override
	public void showErrorMessage(String error)
	{
		// Ends the progress dialog and shows the error text as a long toast.
		App.getInstance().dismissProgressDialog();
		Toast.makeText(OrderSummaryActivity.this, error, Toast.LENGTH_LONG)
				.show();
	}

	// Move to reservation Screen
	private void moveToReservationScreen()
	{
		// Does the same clean-up and navigation as the OK button, and also dismisses the progress
		// dialog.
		App.getInstance().dismissProgressDialog();
		App.getInstance().clearActivities();
		App.getInstance().clearScheduleActivities();
		App.getInstance().clearClassesActivities();
		App.getInstance().clearProgramActivities();
		// clearing all the activity after successful transaction
		if (App.getInstance().activity != null)
		{
			App.getInstance().activity.finish();
		}
		finish();

		Intent intent = new Intent(OrderSummaryActivity.this,
				ReservationsActivity.class);
		startActivity(intent);
	}

	/**
	 * Left empty, as are the other MyAccountsView callbacks below; of these, only the program
	 * class list is used here.
	 */
	@Override
	public void onOlsSettingsSuccess(MemberInfo memberInfo)
	{
	}

	@Override
	public void onResponseFailed()
	{
		// A failed response still ends the flow by going to the reservations screen.
		moveToReservationScreen();
	}

	@Override
	public void onGetBookingsSuccess(List<MyaccountsReservationsInfo> reservationsList)
	{
	}

	@Override
	public void onGetClassesSuccess(List<MyaccountsReservationsInfo> classesList)
	{
	}

	@Override
	public void onGetCampsSuccess(List<Camps> campsList)
	{
	}

	@Override
	public void onGetProgramSuccess(List<ProgramList> programList)
	{
	}

	@Override
	public void onGetProgramClassListSuccess(List<ProgramClassList> programClassList)
	{
		// The classes are stored before addEventToCal runs, because the insert may be deferred
		// until the permission result arrives.
		this.programToCal = programClassList;
		addEventToCal();
		App.getInstance().dismissProgressDialog();
	}

	@SuppressLint("NewApi")
	@TargetApi(23)
	private void addEventToCal()
	{
		if (Build.VERSION.SDK_INT >= 23)
		{

			if (checkSelfPermission(Manifest.permission.WRITE_CALENDAR) != PackageManager.PERMISSION_GRANTED)
			{

				// Only WRITE_CALENDAR is requested here, under code 1126, so a grant leads
				// onRequestPermissionsResult to call addProgramToCal.
				requestPermissions(new String[] { Manifest.permission.WRITE_CALENDAR },REQUEST_CODE_ASK_PERMISSIONS_PROGRAMS);
			}
			else
			{
				addProgramToCal();
			}
		}
		else
		{
			addProgramToCal();
		}

	}

	private void addProgramToCal()
	{
		String eventId = null;

		// Inserts one event per class, converting each class's start value into a date and a start
		// time and its end value into an end time. The success toast depends only on the id from
		// the last insert, and an empty list shows no toast.
		for (int i = 0; i < programToCal.size(); i++)
		{
			eventId = CalenderUtils
					.insertEvent(
							OrderSummaryActivity.this,
							Helper.convertDateT(programToCal.get(i).getStartTime()),
							Helper.convertTimeT(programToCal.get(i).getStartTime()),
							Helper.convertTimeT(programToCal.get(i).getEndTime()),
							programeName, " ");
		}

		if (eventId != null && eventId.length() > 0)
		{
			Toast.makeText(OrderSummaryActivity.this,"Event Successfully added", Toast.LENGTH_LONG).show();
		}
	}

	@Override
	public void onBackPressed()
	{
		//do nothing.
	}

	@Override
	public void onSendGrpExcMailSuccess(String successMessage)
	{
		App.getInstance().dismissProgressDialog();
	}

	@Override
	public void onGetSpasSuccess(List<MyaccountsReservationsInfo> spasList)
	{

	}
}
