/*
 * Shows a member's reservations for one selected day in a list, with a bottom drawer of navigation
 * buttons and an optional barcode for the member's scan ID. onCreateView builds the drawer and
 * buttons from stored permission flags, then initUI binds the list to an adapter over
 * listMemberDetails. A caller picks the day through updateListFragment, which derives the display
 * date and day name and sends a request through the presenter. The presenter answers through the
 * ReservationsView callbacks, where onSuccess converts program times, filters entries by day,
 * appends them to the shared ReservationModelItems list and sorts by start time. Tapping a row
 * opens a program or reservation detail screen with request code 101, an OK result reloads the
 * same day, and horizontal flings hand date changes to CalenderUtils through the static swipe
 * listener.
 */
package com.fensaro.vanguard.ui.fragment;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Fragment;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.GestureDetector;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.SlidingDrawer;
import android.widget.TextView;

import com.fensaro.vanguard.R;
import com.fensaro.vanguard.app.App;
import com.fensaro.vanguard.comm.CommuncationHelper;
import com.fensaro.vanguard.data.ReservationModelItems;
import com.fensaro.vanguard.data.SearchReservationsModelItems;
import com.fensaro.vanguard.dataobjects.GetAllClassesRequest;
import com.fensaro.vanguard.dataobjects.transfer.MemberScheduleInfo;
import com.fensaro.vanguard.dataobjects.transfer.ProgramList;
import com.fensaro.vanguard.dataobjects.transfer.Providers;
import com.fensaro.vanguard.framework.Util;
import com.fensaro.vanguard.pref.CSIPreferences;
import com.fensaro.vanguard.presenter.ReservationsPresenter;
import com.fensaro.vanguard.presenter.ReservationsPresenterImpl;
import com.fensaro.vanguard.services.ReservationserviceInteractorImpl;
import com.fensaro.vanguard.ui.BarCodeActivity;
import com.fensaro.vanguard.ui.BookingSearchActivity;
import com.fensaro.vanguard.ui.ClassesActivity;
import com.fensaro.vanguard.ui.MyAccountsActivity;
import com.fensaro.vanguard.ui.ProgramReservationDetailActivity;
import com.fensaro.vanguard.ui.ProgramsActivity;
import com.fensaro.vanguard.ui.ReservationDetailActivity;
import com.fensaro.vanguard.ui.SearchActivity;
import com.fensaro.vanguard.ui.adapter.ReservationsListAdapter;
import com.fensaro.vanguard.ui.viewlisteners.ReservationsView;
import com.fensaro.vanguard.ui.widget.CustomDialog;
import com.fensaro.vanguard.ui.widget.WrappingSlidingDrawer;
import com.fensaro.vanguard.utils.BarcodeUtils;
import com.fensaro.vanguard.utils.CalenderUtils;
import com.fensaro.vanguard.utils.TotangoUtil;
import com.fensaro.vanguard.whitelabel.DynamicWhiteLabelColor;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.WriterException;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.List;
import java.util.Locale;

public class ReservationListViewFragment extends Fragment implements
		ReservationsView, AdapterView.OnItemClickListener,
		CustomDialog.OnDialogActionListener {
	private ListView mListView;
	private ReservationsListAdapter reservationsListAdapter;
	private View mRootview;
	private CSIPreferences prefs;
	/**
	 * dateInYearFormat keeps the yyyy-MM-dd string sent as both request bounds, date holds the
	 * same day as MM/dd/yyyy for the detail screen, and mDayOfWeek holds its English short day
	 * name (for example "Mon") used to filter entries; only updateListFragment sets all three.
	 */
	private String dateInYearFormat, date, mDayOfWeek;
	private ReservationsPresenter reservationPresenter;
	/**
	 * Static, so the listener set on any instance is the one every instance's fling handler passes
	 * to CalenderUtils; it stays null until setOnSwipeDateListener is called.
	 */
	static ClassesListViewFragment.OnSwipeDateListener onSwipeSelectedListener;
	/**
	 * Backing list handed to the adapter in initUI; sortTimeStamp reorders this list and
	 * onItemClick reads the booking status from it by row position.
	 */
	private ArrayList<MemberScheduleInfo> listMemberDetails = new ArrayList<MemberScheduleInfo>();
	private ImageView barcodeImage;

	public static ReservationListViewFragment newInstance() {
		ReservationListViewFragment reservationListViewFragment = new ReservationListViewFragment();
		return reservationListViewFragment;
	}

	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The preferences are created here because onCreateView reads them right away, and
		// onCreateView runs after onCreate.
		prefs = new CSIPreferences(getActivity());
		App.getInstance().dismissProgressDialog();
	}

	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// All six permission flags start false; which of them are read depends on login state, and
		// each feature button below is shown when either its guest flag or its member flag is
		// true.
		boolean isMemberLogged = prefs.getBoolean("isMemberLogged");
		boolean AllowGuestGroupExercise = false;
		boolean AllowGuestSchedule = false;
		boolean AllowGuestProgReg = false;
		boolean AllowMemberGroupExercise = false;
		boolean AllowMemberSchedule = false;
		boolean AllowMemberProgReg = false;

		boolean isGuest = prefs.getBoolean("guest");

		mRootview = inflater.inflate(R.layout.test, container, false);

		if (isMemberLogged) {
			Button mBtnLocations = (Button) mRootview
					.findViewById(R.id.btn_locations);
			mBtnLocations.setVisibility(View.VISIBLE);
			mBtnLocations.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					// This and the other navigation clicks do nothing without a network
					// connection; with one they start the target activity and finish the host
					// activity.
					if (Util.checkNetworkStatus(getActivity())) {
						Intent intent = new Intent(getActivity(),
								SearchActivity.class);
						startActivity(intent);
						getActivity().finish();
					}
				}
			});
			// A logged-in user reads only the guest set or only the member set, chosen by the
			// "guest" preference, so the other three flags stay false.
			if (isGuest) {
				AllowGuestProgReg = prefs.getBoolean("AllowGuestProgReg");
				AllowGuestGroupExercise = prefs
						.getBoolean("AllowGuestScheduleGroupExercise");
				AllowGuestSchedule = prefs
						.getBoolean("AllowGuestsScheduleSCHBookings");
			} else {
				AllowMemberProgReg = prefs.getBoolean("AllowMemberProgReg");
				AllowMemberGroupExercise = prefs
						.getBoolean("AllowMembersScheduleGroupExercise");
				AllowMemberSchedule = prefs
						.getBoolean("AllowMembersScheduleSCHBookings");
			}
		} else {
			// With no member logged in both sets are read, so a feature open to either guests or
			// members shows its button.
			AllowGuestProgReg = prefs.getBoolean("AllowGuestProgReg");
			AllowGuestGroupExercise = prefs
					.getBoolean("AllowGuestScheduleGroupExercise");
			AllowGuestSchedule = prefs
					.getBoolean("AllowGuestsScheduleSCHBookings");
			AllowMemberProgReg = prefs.getBoolean("AllowMemberProgReg");
			AllowMemberGroupExercise = prefs
					.getBoolean("AllowMembersScheduleGroupExercise");
			AllowMemberSchedule = prefs
					.getBoolean("AllowMembersScheduleSCHBookings");

		}

		// The presenter gets this fragment as its view, so results of getAllClassesApi come back
		// through onSuccess, onNetworkError, showErrorMessage or onResponseFailed.
		reservationPresenter = new ReservationsPresenterImpl(
				new ReservationserviceInteractorImpl(new CommuncationHelper()),
				this);
		// Must follow the inflate call, since it looks up views inside mRootview.
		setwhiteLabelColor();

		Button homeBtn = (Button) mRootview.findViewById(R.id.btn_home);
		homeBtn.setVisibility(View.GONE);

		Button btnClass = (Button) mRootview.findViewById(R.id.btn_class);
		Button btnProgram = (Button) mRootview.findViewById(R.id.btn_program);
		Button btnSchedule = (Button) mRootview
				.findViewById(R.id.btn_schedule);

		if (AllowGuestGroupExercise || AllowMemberGroupExercise) {
			btnClass.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					if (Util.checkNetworkStatus(getActivity())) {
						// Records a named tracking event before leaving for the class search.
						TotangoUtil.getToTangoTouchEvent(getActivity(),
								"MobileMember__MM_GroupX_Search");
						Intent intent = new Intent(getActivity(),
								ClassesActivity.class);
						startActivity(intent);
						getActivity().finish();
					}
				}
			});
		} else {
			btnClass.setVisibility(View.GONE);
		}

		// The accounts button is wired in every case, unlike the permission-gated buttons around
		// it.
		mRootview.findViewById(R.id.btn_my_accn).setOnClickListener(
				new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						if (Util.checkNetworkStatus(getActivity())) {
							Intent intent = new Intent(getActivity(),
									MyAccountsActivity.class);
							startActivity(intent);
							getActivity().finish();
						}
					}
				});

		if (AllowGuestSchedule || AllowMemberSchedule) {
			btnSchedule.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					if (Util.checkNetworkStatus(getActivity())) {
						TotangoUtil.getToTangoTouchEvent(getActivity(),
								"MobileMember__MM_Scheduler_Search");
						Intent intent = new Intent(getActivity(),
								BookingSearchActivity.class);
						startActivity(intent);
						getActivity().finish();
					}
				}
			});
		} else {
			btnSchedule.setVisibility(View.GONE);
		}

		if (AllowGuestProgReg || AllowMemberProgReg) {
			btnProgram.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					if (Util.checkNetworkStatus(getActivity())) {
						TotangoUtil.getToTangoTouchEvent(getActivity(),
								"MobileMember__MM_ProgramReg_Search");
						Intent intent = new Intent(getActivity(),
								ProgramsActivity.class);
						startActivity(intent);
						getActivity().finish();
					}
				}
			});
		} else {
			btnProgram.setVisibility(View.GONE);
		}

		final WrappingSlidingDrawer drawer = (WrappingSlidingDrawer) mRootview
				.findViewById(R.id.slider_drawer);

		final ViewGroup.LayoutParams params = drawer.getLayoutParams();

		DisplayMetrics metrics = getResources().getDisplayMetrics();
		// The drawer takes a third of the screen height, e.g. 640 px on a 1920 px tall display;
		// the same params.height is used as the list's bottom margin while the drawer is open.
		params.height = metrics.heightPixels / 3;
		drawer.setLayoutParams(params);

		final RelativeLayout linearLayoutdate = (RelativeLayout) mRootview
				.findViewById(R.id.contentLayout);

		final ViewGroup.LayoutParams paramslistview = ((RelativeLayout) mRootview
				.findViewById(R.id.ll_listview)).getLayoutParams();

		// The drawer starts open, so the list's bottom margin is set to the full drawer height
		// here rather than waiting for the open listener.
		if (!drawer.isOpened()) {
			drawer.open();
			((ViewGroup.MarginLayoutParams) paramslistview).setMargins(0, 0, 0,
					params.height);
		}

		drawer.setOnDrawerOpenListener(new SlidingDrawer.OnDrawerOpenListener() {
			@Override
			public void onDrawerOpened() {
				((ViewGroup.MarginLayoutParams) paramslistview).setMargins(0,
						0, 0, params.height);
			}
		});

		// When closed, the bottom margin shrinks to a seventh of the drawer height, e.g. 640 / 7 =
		// 91 px with integer division, and the adapter is notified; initUI has set
		// reservationsListAdapter before the user can close the drawer.
		drawer.setOnDrawerCloseListener(new SlidingDrawer.OnDrawerCloseListener() {
			@Override
			public void onDrawerClosed() {
				((ViewGroup.MarginLayoutParams) paramslistview).setMargins(0,
						0, 0, params.height / 7);

				reservationsListAdapter.notifyDataSetChanged();

			}
		});

		LinearLayout ll_barcode = (LinearLayout) mRootview
				.findViewById(R.id.rl_barcode);
		ViewGroup.LayoutParams barcodeParams = ll_barcode.getLayoutParams();
		// The barcode area is a ninth of the screen height and half its width, e.g. 213 by 540 px
		// on a 1920 by 1080 px display.
		barcodeParams.height = metrics.heightPixels / 9;
		barcodeParams.width = metrics.widthPixels / 2;
		ll_barcode.setLayoutParams(barcodeParams);
		barcodeImage = (ImageView) mRootview.findViewById(R.id.iv_barcode);
		linearLayoutdate.setOnClickListener(null);

		try {
			String scanId = prefs.getString("scanId");
			// With a stored scan ID the barcode area is shown; otherwise it is hidden and the
			// accounts button gets a top margin of a twelfth of the screen height, e.g. 160 px on
			// a 1920 px display.
			if (scanId.length() > 0 && !scanId.isEmpty()) {
				ll_barcode.setVisibility(View.VISIBLE);
				barcodeImage.setVisibility(View.VISIBLE);
			} else {
				ll_barcode.setVisibility(View.GONE);
				barcodeImage.setVisibility(View.GONE);
				Button mBtnMyAccounts = (Button) mRootview
						.findViewById(R.id.btn_my_accn);
				LinearLayout.LayoutParams buttonParams = (LinearLayout.LayoutParams) mBtnMyAccounts
						.getLayoutParams();
				buttonParams.topMargin = metrics.heightPixels / 12;
				mBtnMyAccounts.setLayoutParams(buttonParams);

			}
			// The scan ID is encoded as a CODE_128 image requested at 100 by 100 px; a
			// WriterException skips both the image and its click listener and is only printed.
			Bitmap bitmap = BarcodeUtils.encodeAsBitmap(scanId,
					BarcodeFormat.CODE_128, 100, 100);
			barcodeImage.setImageBitmap(bitmap);
			barcodeImage.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					// The full-size barcode screen opens only when the image view holds a bitmap.
					if (((BitmapDrawable) barcodeImage.getDrawable())
							.getBitmap() != null) {
						startActivity(new Intent(getActivity(),
								BarCodeActivity.class));
					}
				}
			});

		} catch (WriterException e) {
			e.printStackTrace();
		}

		// initUI must run here, before mListView gets the touch listener below.
		initUI();
		final GestureDetector gestureDetector = new GestureDetector(
				getActivity(), new GestureListener());
		// onTouch hands each event to the gesture detector but returns false, so the list still
		// receives the touch for its own scrolling and item clicks.
		View.OnTouchListener gestureListener = new View.OnTouchListener() {
			@SuppressLint("ClickableViewAccessibility")
			public boolean onTouch(View v, MotionEvent event) {
				gestureDetector.onTouchEvent(event);
				return false;
			}
		};

		mListView.setOnTouchListener(gestureListener);
		return mRootview;

	}

	/**
	 * Sets up the list view, its adapter and empty view
	 */
	private void initUI() {

		// Binds the list to a ReservationsListAdapter over listMemberDetails with row_item_class
		// rows, makes this fragment the item click handler and shows tv_empty_text while the
		// adapter has no rows.
		mListView = (ListView) mRootview.findViewById(R.id.lv_classes);
		reservationsListAdapter = new ReservationsListAdapter(getActivity(),
				R.layout.row_item_class, listMemberDetails);
		mListView.setAdapter(reservationsListAdapter);
		mListView.setOnItemClickListener(this);

		TextView emptyTextView = (TextView) mRootview
				.findViewById(R.id.tv_empty_text);
		mListView.setEmptyView(emptyTextView);

	}

	/**
	 * Gesture Listener class
	 */
	private final class GestureListener extends
			GestureDetector.SimpleOnGestureListener {
		/**
		 * Both limits use the units that MotionEvent and GestureDetector report: pixels of
		 * horizontal travel, and pixels per second of velocity.
		 */
		private static final int SWIPE_THRESHOLD = 800;
		private static final int SWIPE_VELOCITY_THRESHOLD = 800;

		@Override
		public boolean onDown(MotionEvent e) {
			return true;
		}

		@Override
		public boolean onSingleTapUp(MotionEvent e) {
			return super.onSingleTapUp(e);
		}

		@Override
		public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX,
				float velocityY) {
			// A leftward fling that travels more than 800 px passes true to updateDateOnSwipe with
			// no velocity check; a rightward fling needs more than 800 px of travel and a
			// velocityX above 800 and passes false. For example a drag from x=1000 to x=100
			// qualifies on distance alone, while one from 100 to 1000 also needs the speed. Either
			// way the list is made not clickable first.
			if (e1.getX() > e2.getX()) {
				if (e1.getX() - e2.getX() > SWIPE_THRESHOLD) {
					mListView.setClickable(false);
					CalenderUtils.updateDateOnSwipe(true, onSwipeSelectedListener, getActivity());
				}
			}
			if (e1.getX() < e2.getX()) {
				if (e2.getX() - e1.getX() > SWIPE_THRESHOLD
						&& velocityX > SWIPE_VELOCITY_THRESHOLD) {
					mListView.setClickable(false);
					CalenderUtils.updateDateOnSwipe(false, onSwipeSelectedListener, getActivity());
				}
			}

			return super.onFling(e1, e2, velocityX, velocityY);
		}
	}

	/**
	 * Set White Label Background color
	 */
	private void setwhiteLabelColor() {
		((LinearLayout) mRootview.findViewById(R.id.slideButtonHandle))
				.setBackgroundColor(Color
						.parseColor(DynamicWhiteLabelColor.getAccentBG()));
		// The handle and empty view take the accent background and the accounts button the
		// secondary colours; Color.parseColor throws IllegalArgumentException for any string it
		// cannot parse.
		Button mBtnMyAccounts = (Button) mRootview
				.findViewById(R.id.btn_my_accn);
		mBtnMyAccounts.setBackgroundColor(Color
				.parseColor(DynamicWhiteLabelColor.getSecondaryBG()));
		mBtnMyAccounts.setTextColor(Color
				.parseColor(DynamicWhiteLabelColor.getSecondaryTextColor()));
		((View) mRootview.findViewById(R.id.view_empty))
				.setBackgroundColor(Color
						.parseColor(DynamicWhiteLabelColor.getAccentBG()));
	}

	/**
	 * Called by the presenter with the day's entries; the adapter is cleared first, so a null or
	 * empty list leaves the empty text showing, skips sorting and the shared list update, and
	 * still dismisses both progress dialogs.
	 */
	@Override
	public void onSuccess(List<MemberScheduleInfo> arrayList) {

		reservationsListAdapter.clear();
		// items is the list held by ReservationModelItems; this method appends to it without
		// clearing it and writes it back after the loop.
		List<MemberScheduleInfo> items = ReservationModelItems.getInstance()
				.getInfoList();
		if (arrayList != null && !arrayList.isEmpty()) {
			for (MemberScheduleInfo memberScheduleInfo : arrayList) {
				// Program entries carry their start as minutes past midnight in getTimeStart; they
				// are rewritten into yyyy-MM-dd'T'HH:mm:ss start and end strings on the session,
				// so sorting and onItemClick can parse them like other entries.
				if (memberScheduleInfo.getType().equalsIgnoreCase(
						"ProgramList")) {
					String time = memberScheduleInfo.getSession()
							.getTimeStart();

					String formatedTime = parseProgramTime(time,
							memberScheduleInfo.getSession().getStartTime());
					String formatedEndTime = parseProgramEndTime(
							time,
							memberScheduleInfo.getSession().getStartTime(),
							memberScheduleInfo.getSession().getDuration());
					memberScheduleInfo.getSession().setStartTime(formatedTime);
					memberScheduleInfo.getSession().setProgramendTime(
							formatedEndTime);
				}
				memberScheduleInfo.getDaysOfWeek();
				// entries without days of week are always shown
				if (memberScheduleInfo.getDaysOfWeek() == null
						|| memberScheduleInfo.getDaysOfWeek().equalsIgnoreCase(
								mDayOfWeek)
						|| memberScheduleInfo.getDaysOfWeek().contains(
								mDayOfWeek)) {
					// Reaching here means the entry's days were null, equal to mDayOfWeek ignoring
					// case, or contain it as a case-sensitive substring, e.g. days "Mon,Wed" with
					// mDayOfWeek "Wed"; the entry goes to both the adapter and the shared list.
					reservationsListAdapter.add(memberScheduleInfo);
					items.add(memberScheduleInfo);
				}

			}

			ReservationModelItems.getInstance().setInfoList(items);
			sortTimeStamp();
			reservationsListAdapter.notifyDataSetChanged();
		}
		App.getInstance().dismissProgressDialog();
		App.getInstance().dismissProgressDialogContext();
	}

	/**
	 * sorting the List by the time
	 */
	private void sortTimeStamp() {
		// Orders listMemberDetails by session start time parsed as yyyy-MM-dd'T'HH:mm:ss; if
		// either string fails to parse the pair compares as 0, and Collections.sort, being stable,
		// keeps such pairs in their existing order.
		Collections.sort(listMemberDetails, new Comparator<MemberScheduleInfo>() {
			public int compare(MemberScheduleInfo obj1, MemberScheduleInfo obj2) {
				{
					int result = 0;
					String t1 = obj1.getSession().getStartTime();

					String t2 = obj2.getSession().getStartTime();
					SimpleDateFormat format = new SimpleDateFormat(
							"yyyy-MM-dd'T'HH:mm:ss", Locale.ENGLISH);
					Date d1 = null;
					Date d2 = null;
					try {
						d1 = format.parse(t1);
						d2 = format.parse(t2);
					} catch (ParseException e) {
						e.printStackTrace();
					}
					if (d1 != null && d2 != null) {
						result = d1.compareTo(d2);
					}
					return result;

				}
			}
		});
	}

	/**
	 * Network error listener
	 */
	@Override
	public void onNetworkError() {
		// A network error clears the rows but leaves the shared ReservationModelItems list as it
		// is; showErrorMessage does the same and does not use its message text.
		App.getInstance().dismissProgressDialog();
		reservationsListAdapter.clear();
	}

	/**
	 * Showing Error Message
	 */
	@Override
	public void showErrorMessage(String msg) {
		App.getInstance().dismissProgressDialog();
		reservationsListAdapter.clear();
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		App.getInstance().dismissProgressDialog();
	}

	/**
	 * Response fail listener
	 */
	@Override
	public void onResponseFailed() {
		// Unlike the other failure callbacks, a failed response also empties the shared
		// ReservationModelItems list.
		App.getInstance().dismissProgressDialog();
		ReservationModelItems.getInstance().getInfoList().clear();
		reservationsListAdapter.clear();
	}

	/**
	 * Listener for a selected calendar item
	 */
	public interface OnCalendarItemSelectedListener {
		/**
		 * @param date selected date
		 */
		void onCalendarItemSelected(String date);
	}

	@Override
	public void onDeviceBackPressed() {
	}

	@Override
	public void actionOnCancel(int requestCode) {
	}

	@Override
	public void actionOnOK(int num) {
	}
	
	/**
	 * Update the list fragments view according to the date selected on
	 * calendar
	 */
	public void updateListFragment(String date) {
		// Expects date as yyyy-MM-dd; a value that falls on a Monday yields this.date in
		// MM/dd/yyyy and mDayOfWeek "Mon", and then a request for that single day is sent.
		this.dateInYearFormat = date;
		SimpleDateFormat hrFormat = new SimpleDateFormat("yyyy-MM-dd",
				Locale.getDefault());
		// The day name uses English, the same language as the days-of-week text from the server.
		SimpleDateFormat edt = new SimpleDateFormat("EEE", Locale.ENGLISH);
		Date mDate = null;
		try {
			mDate = hrFormat.parse(date);
		} catch (Exception e) {
			e.printStackTrace();
		}

		SimpleDateFormat simpleDateFormat = new SimpleDateFormat("MM/dd/yyyy",
				Locale.getDefault());
		this.date = simpleDateFormat.format(mDate);
		mDayOfWeek = edt.format(mDate.getTime());

		sendReq();

	}


	/**
	 * Fetching the day of the selected date
	 * @return short day name of the selected date
	 */
	public String getCurrentDateDay() {
		// Returns null until updateListFragment has run.
		return mDayOfWeek;
	}

	
	/**
	 * sending reservations request api
	 */
	private void sendReq() {
		// Start and end are both the selected day, so the request covers one day; the member
		// number comes from the "memNo" preference, and without a network no request or dialog is
		// made.
		CSIPreferences prefs = new CSIPreferences(getActivity());
		GetAllClassesRequest getAllClassesRequest = new GetAllClassesRequest();
		getAllClassesRequest.setStartTime(dateInYearFormat);
		getAllClassesRequest.setEndTime(dateInYearFormat);
		getAllClassesRequest.setMemberNumber(prefs.getString("memNo"));

		if (Util.checkNetworkStatus(getActivity())) {
			reservationPresenter.getAllClassesApi(getAllClassesRequest);
			// The dialog opened here is dismissed in onSuccess, in each failure callback and in
			// onDestroy.
			App.getInstance().showProgressDialog("Loading..", getActivity(),
					false);
		}

	}

	/**
	 * Activity for result listener
	 */
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Both detail screens are started with request code 101, so an OK result from either
		// reloads the current day's list.
		if (requestCode == 101 && resultCode == Activity.RESULT_OK) {
			sendReq();
		}
	}

	/**
	 * Swipe date listener setter
	 * @param onSwipeDateListener listener to set
	 */
	public void setOnSwipeDateListener(ClassesListViewFragment.OnSwipeDateListener onSwipeDateListener) {
		onSwipeSelectedListener = onSwipeDateListener;
	}

	/**
	 * Listview item click event listener
	 */
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {

		// The row's type picks the screen: "ProgramList" entries are packed into a ProgramList
		// stored in SearchReservationsModelItems before ProgramReservationDetailActivity opens,
		// while other entries pass their details as extras to ReservationDetailActivity.
		String scheduleStartTime, scheduleEndTime;

		final MemberScheduleInfo memberScheduleInfo = reservationsListAdapter
				.getItem(position);
		if (memberScheduleInfo.getType().equalsIgnoreCase("ProgramList")) {
			ProgramList pl = new ProgramList();

			scheduleStartTime = memberScheduleInfo.getSession().getStartTime();
			scheduleEndTime = memberScheduleInfo.getSession()
					.getProgramendTime();

			// These are the strings rewritten in onSuccess, turned into 12-hour text such as
			// "09:30 AM".
			scheduleStartTime = parseTime(scheduleStartTime);
			scheduleEndTime = parseTime(scheduleEndTime);

			String scheduleTimings = scheduleStartTime + " - "
					+ scheduleEndTime;

			String st = parseDate(memberScheduleInfo.getSession()
					.getStartTime());
			String et = parseDate(memberScheduleInfo.getSession().getEndTime());
			pl.setProgramStartDate(st + " - " + et);
			pl.setDaysOfWeeks(memberScheduleInfo.getDaysOfWeek());
			pl.setProgramName(memberScheduleInfo.getProgramName());
			pl.setSiteName(memberScheduleInfo.getSiteName());
			pl.setParticipant(memberScheduleInfo.getParticipant());
			pl.setTimes(scheduleTimings);
			pl.setInstructor(memberScheduleInfo.getInstructor());
			pl.setResource(memberScheduleInfo.getResource());
			pl.setScheduleGuid(memberScheduleInfo.getScheduleGuid());

			// The duration is recomputed from the 12-hour strings just built, using diff[1] as
			// hours and diff[2] as minutes: 1 and 30 give "1 Hour 30 Minutes", 2 and 0 give "2
			// Hour", 0 and 45 give "45 Minutes"; if either parse fails the text stays empty.
			SimpleDateFormat format = new SimpleDateFormat("hh:mm a",
					Locale.ENGLISH);
			Date d1 = null;
			Date d2 = null;

			try {
				d1 = format.parse(scheduleStartTime);
				d2 = format.parse(scheduleEndTime);
			} catch (ParseException e) {
				e.printStackTrace();
			}

			long[] diff = null;
			if (d1 != null && d2 != null) {
				diff = Util.getTimeDifference(d1, d2);
			}
			String durationText = "";

			if (diff != null) {
				durationText = (diff[2] > 0) ? (diff[1] + " Hour " + diff[2] + " Minutes")
						: (diff[1] + " Hour");
				if (diff[1] == 0 && diff[2] > 0) {
					durationText = diff[2] + " Minutes";
				}
				
			}
			pl.setDuration(durationText);
			SearchReservationsModelItems.getInstance().setCurrentProgramList(
					pl);

			Intent intent = new Intent(getActivity(),
					ProgramReservationDetailActivity.class);
			// The booking status is taken from listMemberDetails at the clicked row position.
			intent.putExtra("BookStatus", listMemberDetails.get(position)
					.getScheduleStatus());
			startActivityForResult(intent, 101);

		} else {

			Providers providers = memberScheduleInfo.getSession()
					.getProvider();
			String duration = "";
			String startDate = memberScheduleInfo.getSession().getStartTime();
			String endDate = memberScheduleInfo.getSession().getEndTime();
			DateFormat formatter = new SimpleDateFormat(
					"yyyy-MM-dd'T'HH:mm:ss", Locale.ENGLISH);
			try {

				Date d1 = formatter.parse(startDate);
				long from = d1.getTime();
				Date d2 = formatter.parse(endDate);
				long to = d2.getTime();
				// Example: a session from 10:00 to 11:30 gives 90 minutes, so getH 1 and getM 30
				// make "1 Hour 30 Minutes"; 45 minutes gives "45 Minutes" and 120 gives "2 Hour".
				// A parse failure leaves duration empty.
				long mins = (to - from) / (1000 * 60);
				int totalMinutes = (int) mins;
				int getH = totalMinutes / 60;
				int getM = totalMinutes % 60;

				if (getH == 0) {
					duration = getM + " Minutes";
				} else if (getM == 0) {
					duration = getH + " Hour";
				} else {
					duration = getH + " Hour" + " "
							+ getM + " Minutes";
				}

			} catch (ParseException e) {
				e.printStackTrace();
			}

			// Both ends are shown as 12-hour text, e.g. "10:00 AM - 11:30 AM".
			String time = parseTime(startDate) + " - " + parseTime(endDate);

			// The host activity is added to the App's activities collection before the detail
			// screen starts.
			App.getInstance().activities.add(getActivity());

			Intent toReservationDetail = new Intent(getActivity(),
					ReservationDetailActivity.class);
			Bundle extras = new Bundle();
			extras.putString("classType", memberScheduleInfo.getSiteName());
			extras.putString("type", memberScheduleInfo.getType());
			extras.putString("ScheduleStatus",
					memberScheduleInfo.getScheduleStatus());
			// classDate is the MM/dd/yyyy form set by updateListFragment, not a date read from the
			// entry.
			extras.putString("classDate", this.date);
			extras.putString("classTime", time);
			extras.putString("ScheduleId", memberScheduleInfo.getScheduleId());
			extras.putString("memId", memberScheduleInfo.getMemId());
			extras.putString("duration", duration);
			extras.putString("instructor", memberScheduleInfo.getSession()
					.getProvider().getProviderName());

			// A null resource is sent as an empty string.
			if (memberScheduleInfo.getResource() == null) {
				extras.putString("ResourceName", "");
			} else {
				extras.putString("ResourceName",
						memberScheduleInfo.getResource());
			}
			extras.putString("className", memberScheduleInfo.getScheduleName());
			extras.putString("biourl", providers.getProviderBioUrl());
			extras.putString("participant", memberScheduleInfo.getParticipant());
			extras.putString("Siteid", memberScheduleInfo.getSiteId());
			extras.putString("EquipmentName", memberScheduleInfo.getEquipmentName());
			extras.putString("ScheduleGuid", memberScheduleInfo.getScheduleGuid());

			toReservationDetail.putExtras(extras);
			startActivityForResult(toReservationDetail, 101);

		}

	}

	/**
	 * Converts a yyyy-MM-dd'T'HH:mm:ss string to English 12-hour "hh:mm a" text, e.g. a time part
	 * of 14:05:00 gives "02:05 PM".
	 */
	String parseTime(String str) {
		DateFormat df = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss",
				Locale.ENGLISH);
		DateFormat tf = new SimpleDateFormat("hh:mm a", Locale.ENGLISH);
		Date date = null;
		try {
			date = df.parse(str);
		} catch (ParseException e) {
			e.printStackTrace();
		}
		return (tf.format(date));

	}

	/**
	 * Builds a timestamp from minutes past midnight and the date part of st: time "570" gives 570
	 * / 60 = 9 hours and 570 - 540 = 30 minutes, each passed through CalenderUtils.checkDigit and
	 * joined as hours:minutes:00 after the yyyy-MM-dd date and a literal T. Integer.parseInt
	 * throws NumberFormatException when time is not a whole number.
	 */
	String parseProgramTime(String time, String st) {
		int startMinutes = Integer.parseInt(time);
		int hours = (startMinutes) / 60;
		int minutes = startMinutes- (hours * 60);
		String timeOfDay = CalenderUtils.checkDigit(hours) + ":"
				+ CalenderUtils.checkDigit(minutes) + ":" + "00";
		SimpleDateFormat sourceSDF = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss", Locale.ENGLISH);
		SimpleDateFormat targetSDF = new SimpleDateFormat("yyyy-MM-dd", Locale.ENGLISH);
		Date date = null;
		try {
			date = sourceSDF.parse(st);
		} catch (ParseException e) {
			e.printStackTrace();
		}
		String stringParsedDate = targetSDF.format(date);
		String total = stringParsedDate + "T" + timeOfDay;
		System.out.println("formatted time " + total);
		return (total);

	}

	/**
	 * Same construction as parseProgramTime, but the duration in minutes is added first: start
	 * "570" with duration "45" gives 615 minutes, so 10 hours and 15 minutes on the date of st.
	 */
	String parseProgramEndTime(String time, String st, String dt) {
		int startMinutes = Integer.parseInt(time);
		int dur = Integer.parseInt(dt);
		int endMinutes = dur + startMinutes;

		int hours = (endMinutes) / 60;
		int minutes = (endMinutes) - (hours * 60);
		String timeOfDay = CalenderUtils.checkDigit(hours) + ":"
				+ CalenderUtils.checkDigit(minutes) + ":" + "00";
		SimpleDateFormat sourceSDF = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss", Locale.ENGLISH);
		SimpleDateFormat targetSDF = new SimpleDateFormat("yyyy-MM-dd",Locale.ENGLISH);
		Date date = null;
		try {
			date = sourceSDF.parse(st);
		} catch (ParseException e) {
			e.printStackTrace();
		}
		String stringParsedDate = targetSDF.format(date);
		String total = stringParsedDate + "T" + timeOfDay;
		return (total);

	}

	/**
	 * Reformats a yyyy-MM-dd'T'HH:mm:ss string to its MM/dd/yyyy date and drops the time.
	 */
	String parseDate(String str) {
		DateFormat df = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss", Locale.ENGLISH);
		DateFormat tf = new SimpleDateFormat("MM/dd/yyyy", Locale.ENGLISH);
		Date date = null;
		try {
			date = df.parse(str);
		} catch (ParseException e) {
			e.printStackTrace();
		}
		return (tf.format(date));

	}
}
