/*
 * Hosts a navigation drawer for the activities that extend it, building the drawer's entries from
 * a string array resource and the login and permission flags stored in CSIPreferences. onCreate
 * inflates the layout, reads the login flag and calls initUI. initUI removes titles from that
 * array according to those flags and the activity passed to setActivity, then turns the remaining
 * titles into drawer items with icons. A tap on a drawer item closes the drawer and, after a short
 * delay, runs displayView and then itemClicked, which picks a screen by the item's title. The
 * member photo comes either from a Base64 string cached in preferences or from a fetch whose
 * result arrives through the SliderView callbacks.
 */
package com.fensaro.vanguard.ui;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.content.res.Configuration;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.ActionBarDrawerToggle;
import android.support.v4.app.FragmentActivity;
import android.support.v4.widget.DrawerLayout;
import android.text.Html;
import android.util.Base64;
import android.util.Log;
import android.view.Gravity;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.fensaro.vanguard.R;
import com.fensaro.vanguard.app.App;
import com.fensaro.vanguard.comm.CommuncationHelper;
import com.fensaro.vanguard.dataobjects.transfer.MemberMessageModel;
import com.fensaro.vanguard.dataobjects.transfer.SlidingDrawerItem;
import com.fensaro.vanguard.framework.Util;
import com.fensaro.vanguard.pref.CSIPreferences;
import com.fensaro.vanguard.presenter.GetMemberImagePresenterImpl;
import com.fensaro.vanguard.services.GetImageInteractorImpl;
import com.fensaro.vanguard.ui.adapter.SlidingDrawerListAdapter;
import com.fensaro.vanguard.ui.viewlisteners.SliderView;
import com.fensaro.vanguard.utils.IconHelpers;
import com.fensaro.vanguard.utils.TotangoUtil;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;

public class SlidingDrawerHostingActivity extends FragmentActivity implements SliderView {
	public TextView tvMemName;
	/**
	 * Icons are read by fixed index, not by title, and the array is recycled at the end of initUI,
	 * so it cannot be read after that.
	 */
	private TypedArray navMenuIcons;
	/**
	 * Starts as the full titles resource and shrinks with each call to getItemsForDrawerMenu;
	 * getIconsForDrawer then reads the reduced array.
	 */
	private String[] navMenuTitles;
	private ArrayList<SlidingDrawerItem> navDrawerItems;
	protected DrawerLayout mDrawerLayout;
	public ActionBarDrawerToggle mDrawerToggle;
	 private ImageView ivMemberImage;
	 private RelativeLayout relativeLayout;
	 
	 protected CSIPreferences csiPrefs;
	 private boolean isMemberLoggedIn;
	 /**
	  * Set only by setImageAndName when a cached photo is decoded; onSuccess decodes into a local
	  * variable of the same name, so a fetched photo leaves this field as it was.
	  */
	 protected Bitmap decodedByte;
	 
	 /**
	  * These strings are compared with the titles from the resource array, so they must match that
	  * array's text; removal compares them exactly, while icon lookup and itemClicked ignore case.
	  */
	 private static  String BOOKINGS_CONST ="Bookings";
	 private static  String CLASSES_CONST ="Classes";
	 private static  String PROGRAMS_CONST ="Programs";
	 private static  String LOCATION_CONST ="Locations";
	 private static  String MY_ACC_CONST ="My Account";
	 private static  String FEED_CONST ="Feedback";
	 private static  String MESSAGES_CONST="Messages";
	 private static  String NOTIFICATIONS_CONST="Notifications";
	 private static  String ABT_APP_CONST="About the App";
	 private static  String LOGOUT_CONST = "Log out";
	 private static  String HOME_CONST ="Home";
	 private static  String TRY_US_CONST ="Try Us";
	
	 /**
	  * The subclass instance passed to setActivity; the instanceof checks in initUI,
	  * setHomeSiteName and itemClicked depend on it, and while it is null none of them match.
	  */
	 private Activity activity;
	 private ArrayList<MemberMessageModel> messageList;
	 /**
	  * Delay in milliseconds between a drawer tap and the start of the chosen screen, so the
	  * drawer begins closing first.
	  */
	 private static final int NAVDRAWER_LAUNCH_DELAY = 250;
	 private Menu menu;
	 private Handler handler;
	 /**
	  * Subclasses can assign a different layout before super.onCreate, because setContentView
	  * reads this field; the layout must still contain the drawer and slider views that initUI
	  * looks up by id.
	  */
	 protected int layout = R.layout.activity_main;

	 
	 @Override
	 protected void onCreate(Bundle savedInstanceState) {
	        super.onCreate(savedInstanceState);
	        setContentView(layout);
	        csiPrefs = new CSIPreferences(this);
	        isMemberLoggedIn = csiPrefs.getBoolean("isMemberLogged");
	        relativeLayout= (RelativeLayout) findViewById(R.id.relative_layout);
	        handler = new Handler();
	        initUI(savedInstanceState);
	 }
	 
	/**
	 * Logged-in guests read only the three guest flags and logged-in members only the three member
	 * flags. When nobody is logged in, all six are read. A section counts as allowed if either its
	 * guest flag or its member flag is true.
	 */
	public void initUI(Bundle savedInstanceState) {
			boolean isGuest = csiPrefs.getBoolean("guest");
			isMemberLoggedIn= csiPrefs.getBoolean("isMemberLogged");
			boolean AllowGuestProgReg = false;
			boolean AllowGuestsScheduleSCHBookings = false;
			boolean AllowGuestScheduleGroupExercise = false;
			boolean AllowMemberProgReg = false;
			boolean AllowMembersScheduleSCHBookings = false;
			boolean AllowMembersScheduleGroupExercise = false;
			if (isMemberLoggedIn) {
				if (isGuest) {
					AllowGuestProgReg = csiPrefs.getBoolean("AllowGuestProgReg");
					AllowGuestScheduleGroupExercise = csiPrefs.getBoolean("AllowGuestScheduleGroupExercise");
					AllowGuestsScheduleSCHBookings = csiPrefs.getBoolean("AllowGuestsScheduleSCHBookings");
				}else {
					AllowMemberProgReg = csiPrefs.getBoolean("AllowMemberProgReg");
					AllowMembersScheduleGroupExercise = csiPrefs.getBoolean("AllowMembersScheduleGroupExercise");
					AllowMembersScheduleSCHBookings = csiPrefs.getBoolean("AllowMembersScheduleSCHBookings");
				}
			}else {
				AllowGuestProgReg = csiPrefs.getBoolean("AllowGuestProgReg");
				AllowGuestScheduleGroupExercise = csiPrefs.getBoolean("AllowGuestScheduleGroupExercise");
				AllowGuestsScheduleSCHBookings = csiPrefs.getBoolean("AllowGuestsScheduleSCHBookings");
				AllowMemberProgReg = csiPrefs.getBoolean("AllowMemberProgReg");
				AllowMembersScheduleGroupExercise = csiPrefs.getBoolean("AllowMembersScheduleGroupExercise");
				AllowMembersScheduleSCHBookings = csiPrefs.getBoolean("AllowMembersScheduleSCHBookings");
			}
			boolean allowPrograms = false;
			boolean allowSchedule = false;
			boolean allowClasses  = false;
			// Example: a logged-in member with AllowMemberProgReg false has false guest flags too,
			// so allowPrograms stays false and the Programs and Try Us titles are removed.
			if(AllowGuestProgReg || AllowMemberProgReg){
				allowPrograms = true;
			}
			if(AllowGuestsScheduleSCHBookings || AllowMembersScheduleSCHBookings){
				allowSchedule = true;
			}
			if(AllowGuestScheduleGroupExercise || AllowMembersScheduleGroupExercise){
				allowClasses = true;
			}
				navMenuTitles = getResources().getStringArray(R.array.items_acc_feed_class_prog_book);
				navMenuIcons = getResources().obtainTypedArray(R.array.icons_acc_feed_class_prog_book);
				mDrawerLayout = (DrawerLayout) findViewById(R.id.drawer_layout);
				ListView slidingDrawerListView = (ListView) findViewById(R.id.list_slidermenu);
				navDrawerItems = new ArrayList<SlidingDrawerItem>();
				// Both branches start again from the full title and icon arrays, so the removals
				// below apply to the whole list.
				if(isMemberLoggedIn){
					navMenuTitles = getResources().getStringArray(R.array.items_acc_feed_class_prog_book);
					navMenuIcons = getResources().obtainTypedArray(R.array.icons_acc_feed_class_prog_book);
					if(!allowClasses){
						getItemsForDrawerMenu(new String[]{CLASSES_CONST,TRY_US_CONST});
					}
					if(!allowPrograms){
						getItemsForDrawerMenu(new String[]{PROGRAMS_CONST,TRY_US_CONST});
					}
					if(!allowSchedule){
						getItemsForDrawerMenu(new String[]{BOOKINGS_CONST,TRY_US_CONST});
					}
					
					// Only the first matching activity class takes effect, so each screen removes
					// its own title plus a fixed set of others.
					if(activity instanceof MyAccountsActivity){
						getItemsForDrawerMenu(new String[]{MY_ACC_CONST,TRY_US_CONST});
					}else if(activity instanceof ClassesActivity){
						getItemsForDrawerMenu(new String[]{CLASSES_CONST,TRY_US_CONST, HOME_CONST});
					}else if(activity instanceof ReservationsActivity){
						getItemsForDrawerMenu(new String[]{HOME_CONST,TRY_US_CONST});
					}else if(activity instanceof ProgramsActivity){
						getItemsForDrawerMenu(new String[]{PROGRAMS_CONST,TRY_US_CONST, HOME_CONST});
					}else if(activity instanceof BookingSearchActivity){
						getItemsForDrawerMenu(new String[]{BOOKINGS_CONST,TRY_US_CONST, HOME_CONST});
					}else if(activity instanceof SearchActivity){
						getItemsForDrawerMenu(new String[]{LOCATION_CONST,TRY_US_CONST});
					}else if(activity instanceof SiteInfoStickyActivity){
						getItemsForDrawerMenu(new String[]{TRY_US_CONST});
					}
				}else{
					navMenuTitles = getResources().getStringArray(R.array.items_acc_feed_class_prog_book);
					navMenuIcons = getResources().obtainTypedArray(R.array.icons_acc_feed_class_prog_book);
					if(!allowClasses){
						getItemsForDrawerMenu(new String[]{CLASSES_CONST,TRY_US_CONST});
					}
					if(!allowPrograms){
						getItemsForDrawerMenu(new String[]{PROGRAMS_CONST,TRY_US_CONST});
					}
					if(!allowSchedule){
						getItemsForDrawerMenu(new String[]{BOOKINGS_CONST,TRY_US_CONST});
					}
					if(activity instanceof ClassesActivity){
						getItemsForDrawerMenu(new String[]{CLASSES_CONST,MY_ACC_CONST,FEED_CONST});
					}else if(activity instanceof ProgramsActivity){
						getItemsForDrawerMenu(new String[]{PROGRAMS_CONST,MY_ACC_CONST,FEED_CONST});
					}else if(activity instanceof BookingSearchActivity){
						getItemsForDrawerMenu(new String[]{BOOKINGS_CONST,MY_ACC_CONST,FEED_CONST});
					}
				}
				 // Must run after every removal, since it walks whatever titles remain, and before
				 // recycle, which releases the icon array it reads.
				 getIconsForDrawer();
				 
				 navMenuIcons.recycle();
				 
				    // setting the nav drawer list adapter
				 slidingDrawerListView.setOnItemClickListener(new SlideMenuClickListener());
				 slidingDrawerListView.setAdapter(new SlidingDrawerListAdapter(this,navDrawerItems));
				 getActionBar().setDisplayHomeAsUpEnabled(true);
				 getActionBar().setDisplayUseLogoEnabled(false);
				 
				 int ic_menu_resid = IconHelpers.getImageIdentifier(this, "ic_menu");
	        	 // getImageIdentifier returning 0 means no themed ic_menu drawable was found, so
	        	 // the bundled R.drawable.ic_menu is used instead; both content descriptions use
	        	 // the app name.
	        	 mDrawerToggle = new ActionBarDrawerToggle(SlidingDrawerHostingActivity.this,mDrawerLayout,ic_menu_resid == 0 ? R.drawable.ic_menu : ic_menu_resid,R.string.app_name,R.string.app_name) {
					  @Override
					  public void onDrawerClosed(View view) {
						  // Invalidating on each open and close makes the framework build the
						  // options menu again to suit the drawer's state.
						  invalidateOptionsMenu();
						}
						@Override
						public void onDrawerOpened(View drawerView) {
						   invalidateOptionsMenu();
						}
		 			};
		 	mDrawerLayout.setDrawerListener(mDrawerToggle);
		 	ivMemberImage = (ImageView) findViewById(R.id.iv_slidingdrawer_pic);
		 	tvMemName = (TextView) findViewById(R.id.tv_site_name_logged_in);
		 	
			setHomeSiteName();
		 	setImageAndName();
			
			// The menu field is set in onCreateOptionsMenu, so this block runs only when initUI is
			// called again after the options menu exists.
			if (menu != null) {
				IconHelpers.setMenuIcon(this, menu.findItem(R.id.menuID),"filter");
				ImageView iv_time = (ImageView) findViewById(R.id.iv_time);
				IconHelpers.setThemedIconResource(this, iv_time,"ic_booking_time");
			}
	}

	protected void setHomeSiteName() {
		TextView tv_slider_sitename = (TextView) findViewById(R.id.tv_slider_sitename);
		
		// Locale.ENGLISH keeps the upper-casing independent of the device language.
		if(isMemberLoggedIn && csiPrefs.getString("StickySiteName") !=null && !"".equalsIgnoreCase(csiPrefs.getString("StickySiteName"))){
			tv_slider_sitename.setText(csiPrefs.getString("StickySiteName").toUpperCase(Locale.ENGLISH));
		}
		// Members get a tappable site name that opens that site's info screen, except on that
		// screen itself; in every other case any earlier listener is removed.
		if(isMemberLoggedIn && !(activity instanceof SiteInfoStickyActivity )){
			tv_slider_sitename.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
						Intent intent = new Intent(SlidingDrawerHostingActivity.this,SiteInfoStickyActivity.class);
						String stickyName = csiPrefs.getString("StickySiteName");
						String stickyId = csiPrefs.getString("StickySiteID");
						intent.putExtra("siteName",  stickyName);
						intent.putExtra("Siteid",  stickyId);
						startActivity(intent);
						// The drawer is closed before this activity finishes, because a new screen
						// has already been started in its place.
						mDrawerLayout.closeDrawer(relativeLayout);
						finish();
					}
				});
		}else{
			tv_slider_sitename.setOnClickListener(null);
		}
	}

	/**
	 * Only six titles get an item: Locations, Messages, Feedback, About the App, Log out and Home.
	 * Any other title left in the array, such as Classes or Try Us, produces no drawer entry.
	 * getResourceId returns -1 when the icon array has no resource at that index.
	 */
	private void getIconsForDrawer() {
		 if (navMenuTitles.length > 0) {
		  for(int i=0; i< navMenuTitles.length; i++ ){
		   if(navMenuTitles[i] .equalsIgnoreCase(LOCATION_CONST)){
		    navDrawerItems.add(new SlidingDrawerItem(navMenuTitles[i], navMenuIcons.getResourceId(1, -1)));
		   }else if(navMenuTitles[i] .equalsIgnoreCase(MESSAGES_CONST)){
		    // The message list is built only here, so messageList is filled only when a Messages
		    // title survives the removals, and its size becomes the badge count text.
		    setupMessageList();
		    navDrawerItems.add(new SlidingDrawerItem(navMenuTitles[i], navMenuIcons.getResourceId(3, -1), true, String.valueOf(messageList.size())));
		   }else if(navMenuTitles[i] .equalsIgnoreCase(FEED_CONST)){
		    navDrawerItems.add(new SlidingDrawerItem(navMenuTitles[i], navMenuIcons.getResourceId(4, -1)));
		   }else if(navMenuTitles[i] .equalsIgnoreCase(ABT_APP_CONST)){
		    navDrawerItems.add(new SlidingDrawerItem(navMenuTitles[i], navMenuIcons.getResourceId(5, -1)));
		   }else if(navMenuTitles[i] .equalsIgnoreCase(LOGOUT_CONST)){
		    navDrawerItems.add(new SlidingDrawerItem(navMenuTitles[i], navMenuIcons.getResourceId(6, -1)));
		   }else if(navMenuTitles[i] .equalsIgnoreCase(HOME_CONST)){
		    navDrawerItems.add(new SlidingDrawerItem(navMenuTitles[i], navMenuIcons.getResourceId(0, -1)));
		   }
		  }
		 }
	}
	
	/**
	 * Messages are stored as numbered keys: a count under MessageSize followed by Message0,
	 * DateCreated0, Message1 and so on. A count of 3 reads indexes 0 to 2, and a count of 0 gives
	 * an empty list.
	 */
	public void setupMessageList() {
		int listSize = csiPrefs.getInt("MessageSize");
		this.messageList = new ArrayList<MemberMessageModel>();
		for (int i = 0; i < listSize; i++) {
			MemberMessageModel memberMsgModel = new MemberMessageModel();
			memberMsgModel.setMessage(csiPrefs.getKeyString("Message" + i));
			memberMsgModel.setDateCreated(csiPrefs.getKeyString("DateCreated" + i));
			messageList.add(memberMsgModel);
		}
	}
	 /**
	  * removeAll deletes every exactly equal entry and ignores names that are not present.
	  * Example: titles [Home, Classes, Try Us] with {Classes, Try Us} leave [Home].
	  */
	 private void getItemsForDrawerMenu(String[] widgetToRemove){
		    List<String> mList = new ArrayList<String>(Arrays.asList(navMenuTitles));
		    mList.removeAll(new ArrayList<String>(Arrays.asList(widgetToRemove)));
		    navMenuTitles = mList.toArray(new String[mList.size()]);
		}

	 /**
	  * The Base64 photo cached under "value" is decoded and shown directly. When none is cached
	  * and the network is up, the presenter fetches it and reports back through onSuccess or one
	  * of the error callbacks. An empty cached string matches neither branch, so the image stays
	  * unchanged.
	  */
	 private void setImageAndName() {
		 if(isMemberLoggedIn){
			 tvMemName.setText(csiPrefs.getString("Name"));
			 
			 String memId = csiPrefs.getString("memId");
			 String base64 = csiPrefs.getString("value");
			 if(base64 == null){
				 if(Util.checkNetworkStatus(this)){
					 // This activity is passed as the SliderView, so the presenter's results come
					 // back to the callbacks at the end of this class.
					 GetMemberImagePresenterImpl getMemberImagePresenterImpl =  new GetMemberImagePresenterImpl(new GetImageInteractorImpl(new CommuncationHelper()), this);
					 getMemberImagePresenterImpl.getMemberImage(memId);
				 }	 
			 }else
			 if(base64 != null && base64.length() > 0){
				 byte[] decodedString = Base64.decode(base64, Base64.DEFAULT);
				 decodedByte = BitmapFactory.decodeByteArray(decodedString, 0, decodedString.length);
				 ivMemberImage.setImageBitmap(decodedByte);
			 }
		 }
		}
   
	/**
	 * The title is read from the row's TextView rather than the adapter, and both the title and
	 * the position are handed to displayView.
	 */
	private class SlideMenuClickListener implements ListView.OnItemClickListener {
		@Override
		public void onItemClick(AdapterView<?> parent, View view,
				int position, long id) {
			// display view for selected nav drawer item
			final TextView title = (TextView) view.findViewById(R.id.tv_drawermenu_title);
			final String product = title.getText().toString();
			Log.v("mSelectedProduct", product);
			final int index = position;
			// The screen launch is posted first, and the drawer is then closed right away, so the
			// close animation runs during the delay.
			handler.postDelayed(new Runnable() {
				@Override
				public void run() {
					displayView(index, product);
				}
			}, NAVDRAWER_LAUNCH_DELAY);
			mDrawerLayout.closeDrawer(Gravity.START);

		}
	}
		
		@Override
		public boolean onCreateOptionsMenu(Menu menu) {
			getMenuInflater().inflate(R.menu.main, menu);
			this.menu = menu;
			return true;
		}
		
		@Override
	    public boolean onOptionsItemSelected(MenuItem item) {
	        // The toggle consumes the action-bar home tap to open or close the drawer; other items
	        // go to the normal handling.
	        if (mDrawerToggle.onOptionsItemSelected(item)) {
	          return true;
	        }
	        return super.onOptionsItemSelected(item);
	    }
		
		 @Override
		    protected void onPostCreate(Bundle savedInstanceState) {
		        super.onPostCreate(savedInstanceState);
		        // Done after creation so the drawer indicator matches the open or closed state
		        // that DrawerLayout restored.
		        mDrawerToggle.syncState();
		 }

		@Override
		public void onConfigurationChanged(Configuration newConfig) {
	    	super.onConfigurationChanged(newConfig);
			// The toggle must be told of configuration changes to keep its indicator correct, for
			// example after rotation.
			mDrawerToggle.onConfigurationChanged(newConfig);
		}
		
		/**
		 * The login flag is read again because it may have changed since initUI. Positions 0 to 6
		 * all go to itemClicked. Position 7 opens the help screen only when its title is About the
		 * App, and any other position does nothing.
		 */
		private void displayView(int position,String title) {
			isMemberLoggedIn = csiPrefs.getBoolean("isMemberLogged");
			
			switch (position) {
			case 0:
				
				itemClicked(title);
		
			break;
			case 1:
				
				itemClicked(title);
				
			break;
			case 2:
				itemClicked(title);
				break;
			case 3:
				itemClicked(title);
				break;
			case 4:
				itemClicked(title);
				break;
			case 5:
				itemClicked(title);
				break;
			case 6:
				itemClicked(title);
				break;
			case 7:
				if("About the App".equalsIgnoreCase(title)){
					 Intent intent=new  Intent(SlidingDrawerHostingActivity.this,  HelpActivity.class);
					startActivity(intent);
				}
				break;
			default:
				break;
			}
		}
     public void itemClicked(String title){
    	 // Nothing happens at all when Util.checkNetworkStatus reports no network, including for
    	 // items such as Log out.
    	 if(Util.checkNetworkStatus(this)){
    	 if("Locations".equalsIgnoreCase(title)){
    		 Intent searchIntent = new Intent(this, SearchActivity.class);
    		 startActivity(searchIntent);
    		 finish();
    	 }else if("About the App".equalsIgnoreCase(title)){
    		 startActivity(new Intent(this, HelpActivity.class));
    	 }else if("Home".equalsIgnoreCase(title)){
    		 Intent intent = new Intent(this, ReservationsActivity.class);
    		 startActivity(intent);
    		 finish();
    	 }else if("Notifications".equalsIgnoreCase(title)){
    		 Intent intent = new Intent(this,
						NotificationActivity.class);
    		 intent.putExtra("PushTitle", "Notifications");
    		 intent.putExtra("PushMessage", "Empty");
    		 intent.putExtra("PushURL", "");
    		 startActivity(intent);
    	 }else if("Log out".equalsIgnoreCase(title)){
    		 Intent loginIntent = new Intent(this,LoginActivity.class);
				if (!isMemberLoggedIn) {
					loginIntent.putExtra("finish", "sliderDrawer");
				}
				loginIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
				startActivity(loginIntent);
				// The activity is registered with the app-wide list, possibly so another part of
				// the app can close it later.
				App.getInstance().activities.add(this);
				csiPrefs.addOrUpdateBoolean("isLoggedIn", false);
				csiPrefs.addOrUpdateString("value", null);
				csiPrefs.addOrUpdateBoolean("isMemberLogged", false);
				csiPrefs.addOrUpdateBoolean("RESERVATION_WHITELABEL_CHECK", false);
				csiPrefs.addOrUpdateBoolean("isRegisteredForPushNotifications", false);
				if(isMemberLoggedIn){
					finish();
				}
		 }else if("Messages".equalsIgnoreCase(title)){
			 Intent messageIntent = new Intent(this,MessagesListActivty.class);
			 Bundle bundle = new Bundle();

			 // messageList is null unless getIconsForDrawer built it for a Messages entry.
			 bundle.putSerializable("MessageList", messageList);
			 messageIntent.putExtras(bundle);
			
			 startActivity(messageIntent);
		 }else if("My Account".equalsIgnoreCase(title)){
			 startActivity(new Intent(this, MyAccountsActivity.class));
			 mDrawerLayout.closeDrawer(relativeLayout);
			 finish();
		 }else if("Feedback".equalsIgnoreCase(title) && isMemberLoggedIn){
			 try {
					if (Util.checkNetworkStatus(this)) {
						TotangoUtil.getToTangoTouchEvent(this,"MobileMember__MM_Feedback_Submit");
				}
					// The feedback address comes from a string resource; the send intent uses the
					// message/rfc822 type, and if no app can handle it the error is only printed.
					String feedbackUrl = getString(R.string.feedbackurl);
					Intent sendEmail = new Intent(Intent.ACTION_SEND);
					sendEmail.putExtra(android.content.Intent.EXTRA_EMAIL,new String[] { feedbackUrl });
					sendEmail.putExtra(android.content.Intent.EXTRA_SUBJECT,"");
					sendEmail.putExtra(android.content.Intent.EXTRA_TEXT,"");
					sendEmail.setType("message/rfc822");
					startActivity(sendEmail);
				} catch (ActivityNotFoundException ex) {
					ex.printStackTrace();
			}
			 mDrawerLayout.closeDrawer(relativeLayout);
    	 }else if((activity instanceof SiteInfoStickyActivity ) || (activity instanceof SearchActivity && isMemberLoggedIn)){
    		 
    		 try {
    			 	if (Util.checkNetworkStatus(this)) {
				    TotangoUtil.getToTangoTouchEvent(this,"MobileMember__MM_Feedback_Submit");
    			 	}
				    String feedbackUrl = getString(R.string.feedbackurl);
				    Intent sendEmail = new Intent(Intent.ACTION_SEND);
	                sendEmail.putExtra(android.content.Intent.EXTRA_EMAIL, new String[] { feedbackUrl });
	                sendEmail.putExtra(android.content.Intent.EXTRA_SUBJECT, "");
	                sendEmail.putExtra(android.content.Intent.EXTRA_TEXT, "");
	                sendEmail.setType("message/rfc822");
	                startActivity(sendEmail);
			} catch (ActivityNotFoundException ex) {
			      ex.printStackTrace();
			}
    		 mDrawerLayout.closeDrawer(relativeLayout);
				}else if((activity instanceof BookingSearchActivity) || (activity instanceof ClassesActivity) || (activity instanceof ProgramsActivity) || !isMemberLoggedIn) {
					
					 Intent custIntent=new  Intent(SlidingDrawerHostingActivity.this,  TryUsActivity.class);
					 custIntent.putExtra("Siteid", csiPrefs.getString("Siteid"));
					 startActivity(custIntent);
					 
				}else {
					startActivity(new Intent(this, ClassesActivity.class));
					finish();
				}
    	 }
     }

		@Override
		public void setTitle(CharSequence title) {
			// The title is placed inside an HTML font tag so it shows in black, which means any
			// markup in the title text is also interpreted.
			getActionBar().setTitle(Html.fromHtml("<font color='#000000'>" + title+ "</font>"));
		}

		public void setActivity(Activity activity) {
			this.activity  = activity;
		}
		
		@Override
		public void onSuccess(String base64) {
			// A non-empty result is cached so that later calls to setImageAndName decode it
			// without a network call. A null or empty result shows the default profile drawable
			// instead.
			if(base64 != null && base64.length()> 0){
				csiPrefs.addOrUpdateString("value",base64);
			byte[] decodedString = Base64.decode(base64, Base64.DEFAULT);
			Bitmap decodedByte = BitmapFactory.decodeByteArray(decodedString, 0, decodedString.length);
			ivMemberImage.setImageBitmap(decodedByte);
			}else{
				Bitmap decodedByte = BitmapFactory.decodeResource(getResources(),R.drawable.ic_profile_pic);
				ivMemberImage.setImageBitmap(decodedByte);
			}
		}

		@Override
		public void onNetworkError() {
			// All three failure callbacks only dismiss the app-wide progress dialog and leave the
			// member image as it was.
			App.getInstance().dismissProgressDialog();
		}

		@Override
		public void showErrorMessage(String message) {
			App.getInstance().dismissProgressDialog();
		}

		@Override
		public void onResponseFailed() {
			App.getInstance().dismissProgressDialog();
		}
		}
