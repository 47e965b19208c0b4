/*
 * Collects String constants grouped loosely by topic, such as color slots, permission flags, and
 * member, class and site details, with no methods or state. Each is a compile-time constant, so
 * Java copies its value into every class that reads it, and changing a value means recompiling
 * those classes too. Any comparison sees the values, not the constant names, and several values
 * differ from others only in letter case.
 */
package com.fensaro.vanguard.pref;

/**
 * The class is not final and keeps the implicit public constructor, yet every member is static, so
 * no instance is needed.
 */
public class PrefsConstants {
	

	/**
	 * The accent, primary and secondary color groups share the BG, CBG, CTEXT_COLOR and TEXT_COLOR
	 * suffixes, and each value repeats its constant's name except SECONDARY_CBG.
	 */
	public static final String ACCENT_BG = "ACCENT_BG";
	public static final String ACCENT_CBG = "ACCENT_CBG";
	public static final String ACCENT_CTEXT_COLOR = "ACCENT_CTEXT_COLOR";
	/**
	 * Many values use mixed case, such as Address, while the constant names are upper case; code
	 * that matches text must use the value.
	 */
	public static final String ADDRESS = "Address";
	public static final String ACCENT_TEXT_COLOR = "ACCENT_TEXT_COLOR";
	public static final String ALLOWEDITADDRESS = "AllowEditAddress";
	public static final String ALLOWEDITEMAIL = "AllowEditEmail";
	public static final String ALLOWEDITPRIMARYPHONE = "AllowEditPrimaryPhone";
	public static final String ALLOWEDITSECONDARYPHONE = "AllowEditSecondaryPhone";
	public static final String ALLOWGUESTEDITADDRESS = "AllowGuestToEditAddress";
	/**
	 * This value has a space before SS, unlike the value AllowMemberPurchaseSS of
	 * ALLOWMEMBERPURCHASESS; reusing the constant avoids retyping the gap.
	 */
	public static final String ALLOWGUESTMEMBERPURCHASESS = "AllowGuestPurchase SS";
	public static final String ALLOWGUESTEDITEMAIL = "AllowGuestToEditEmail";
	public static final String ALLOWGUESTEDITPRIMARYPHONE = "AllowGuestToEditPrimaryPhone";
	public static final String ALLOWGUESTEDITSECONDARYPHONE = "AllowGuestToEditSecondaryPhone";
	public static final String ALLOWGUESTTOSELECTALLSITES = "AllowGuestToSelectAllSites";
	public static final String ALLOWGUESTTOVIEWSERIESSALES = "AllowGuestsToViewSeriesSales";
	public static final String ALLOWMEMBERPURCHASESS  = "AllowMemberPurchaseSS";
	public static final String ALLOWMEMBERSTOVIEWSERIESSALES = "AllowMembersToViewSeriesSales";
	public static final String ALLOWMEMBERTOVIEWRESERVATION  = "AllowMemberToViewReservation";
	public static final String ALLOWSELECTALLSITES = "AllowSelectAllSites";
	public static final String ALLOWVIEWACCTHISTORY = "AllowViewAcctHistory";
	public static final String ALLOWVIEWATTENDANCE = "AllowViewAttendance";
	public static final String ALLOWVIEWSTATEMENTS = "AllowViewStatements";
	public static final String ALLOW_CTA = "AllowCTA";
	public static final String ALLOW_GC_PAYMENTS = "AllowGCPayments";
	/**
	 * Names here do not always match values: this one holds AllowMembersScheduleSCHBookings, and
	 * ALLOW_PAYMENTS_ON_CC holds AllowPaymentOnAccount.
	 */
	public static final String ALLOW_MEMBER_SCHEDULE_BOOKING = "AllowMembersScheduleSCHBookings";
	public static final String ALLOW_MEMBER_SCHEDULE_GRP_EXERCISE = "AllowMembersScheduleGroupExercise";
	public static final String ALLOW_GUEST_SCHEDULE_GRP_EXERCISE = "AllowGuestScheduleGroupExercise";
	public static final String ALLOW_PAYMENTS_ON_CC = "AllowPaymentOnAccount";
	public static final String ALLOW_GUESTS_SCHEDULE_BOOKING =  "AllowGuestsScheduleSCHBookings";
	public static final String APP_EXIT = "APP_EXIT";
	public static final String AUTH_TOKEN = "AuthToken";
	public static final String BOOKINGS_ALLOWED_IN_STICKY_SITE = "BookingsAllowedInStickySite";
	public static final String CLASSES_ALLOWED_IN_STICKY_SITE = "ClassesAllowedInStickySite";
	public static final String CLASS_TYPE = "classType";
	public static final String COMPANY_ID = "company";
	public static final String CVV2_REQUIRED =  "CVV2Required";
	public static final String DESCRIPTION = "Description";
	public static final String DISPLAY_SCH_FEE = "SchFee";	
	public static final String EMAIL = "Email";
	/**
	 * ENDTIME and STARTTIME hold upper-case values, distinct from CLASS_END_TIME and
	 * CLASS_START_TIME, which hold end and start.
	 */
	public static final String ENDTIME = "ENDTIME";	
	public static final String IS_REG_FOR_PUSH_NOTIFICATION = "isRegisteredForPushNotifications";
	public static final String ISSUBMEMBER = "IsSubMember";
	/**
	 * This value contains spaces, as does ALLOWGUESTMEMBERPURCHASESS, so any lookup must reproduce
	 * the spaces exactly.
	 */
	public static final String LAST_UPDATE_IN_MILLS = "last update in mills";
	/**
	 * Unlike most entries, this value and APP_CONFIGURATION_LOADING_MSG are plain phrases rather
	 * than identifier-like words.
	 */
	public static final String LOADING_MSG = "Loading..";
	public static final String LOCATION = "location";
	public static final String LOGGED_IN = "isLoggedIn";
	public static final String MEMBER_CLASS_FEE = "MemberFees";
	public static final String MEMBER_LOGGED_IN = "isMemberLogged";
	public static final String MEM_ENROLLED = "memEnrolled";
	public static final String MEM_MAX = "memMax";
	public static final String MERCHANT_ID = "merchantid";
	public static final String MTYPEID = "MTypeId";
	public static final String NAME = "Name";
	public static final String NON_MEMBER_FEE = "nonmemfee";
	public static final String NONMEMBER_CLASS_FEE = "NonMemberFees";
	public static final String PARENT_ID = "ParentMemberId";
	public static final String RESERVATION_WHITELABEL_CHECK = "RESERVATION_WHITELABEL_CHECK";
	public static final String ROLE_ID = "RoleId";
	public static final String SCHEDULE_GUID = "ScheduleGuid";
	public static final String SCHEDULE_ID = "ScheduleId";
	public static final String SITE_HR = "SiteHours";
	/**
	 * Siteid here and siteId in PROG_SITE_ID are unequal under equals but equal under
	 * equalsIgnoreCase, so case-sensitive and case-insensitive lookups treat them differently.
	 */
	public static final String SITE_ID = "Siteid";
	public static final String SPLASH_CHECK = "SPLASH_FIRST_TIME";
	public static final String SPLASH_WHITELABEL_CHECK = "WHITE_LABEL_STATUS";
	public static final String STARTTIME = "STARTTIME";
	public static final String STICKY_SITE_ID = "StickySiteID";
	public static final String STICKY_SITE_NAME = "StickySiteName";
	public static final String AVAILABLE_SPOTS = "availableSpots";
	public static final String CATEGORY = "category";
	public static final String LOCATION_CHECK = "useLocation";
	public static final String LOCATION_POPUP = "LOCATION_POPUP";
	public static final String MAX_AGE = "maxAge";
	/**
	 * The member values use short forms such as memId, memNo and memfee; memfee is all lower case,
	 * unlike MemberFees in MEMBER_CLASS_FEE.
	 */
	public static final String MEMBER_FEE = "memfee";
	public static final String MEMBER_ID = "memId";
	public static final String MEMBER_NUMBER = "memNo";
	public static final String MEMBER_TICKET = "memberTicket";
	public static final String MIN_AGE = "minAge";
	public static final String PROG_SITE_ID = "siteId";
	public static final String RESOURCE = "resource";
	public static final String RESOURCES_NAME = "ResourceName";
	public static final String SITE_NAME = "siteName";
	
	public static final String TANGO_ID = "ToTangoCompanyID";
	public static final String TANGO_API = "ToTangoAPIKEY";
	
	/**
	 * A full sentence with an apostrophe; no other constant here refers to it, so changing its
	 * wording changes only this text.
	 */
	public static final String APP_CONFIGURATION_LOADING_MSG ="We're configuring the app for your club, so please hang tight.";
	
	
	//URL
	public static final String OLS_URL = "OlsUrl";
	
	public static final String REG_ID = "regid";
	public static final String SCAN_ID = "scanId";
	public static final String BIO_URL = "biourl";
	public static final String CAT_GUID = "catGuid";
	public static final String CLASSES = "classes";
	public static final String CLASS_DATE = "classDate";
	public static final String CLASS_END_TIME = "end";
	public static final String CLASS_INFO = "info";
	public static final String CLASS_NAME = "className";
	public static final String CLASS_START_TIME = "start";
	public static final String CLASS_TIME = "classTime";
	public static final String CLASS_BOOKABLE = "ClassBookable";
	public static final String COURSE_GUID = "courseGuid";
	public static final String DATE = "date";
	public static final String DATE_IN_YEAR = "dateinyear";
	public static final String DURATION = "duration";
	public static final String GUEST = "guest";
	public static final String INSTRUCTOR = "instructor";
	public static final String INS_GUID = "insGuid";
	/**
	 * LastOLSUpdatedTime is a separate value from the last update in mills text of
	 * LAST_UPDATE_IN_MILLS, so the two are never equal.
	 */
	public static final String LASTOLSUPDATE = "LastOLSUpdatedTime";
	public static final String LATITUDE = "Latitude";
	public static final String LONGITUDE = "Longitude";
	public static final String PARTICIPANT = "participant";
	public static final String PHONE = "Phone";
	public static final String RITA_ID = "ritaid";
	public static final String TIME = "time";
	public static final String TYPE = "type";
	
	//PWT
	public static final String PWT_USERNAME = "pwtusername";
	/**
	 * Of the three PWT values, only the username one carries a pwt prefix; password and publickey
	 * are bare words.
	 */
	public static final String PWT_PASSWORD = "password";
	public static final String PWT_PUBLIC_KEY = "publickey";
	
	public static final String CAMPER_ID = "campid";
	//PRIMARY COLOR
	public static final String PRIMARY_BG = "PRIMARY_BG";
	public static final String PRIMARY_CBG = "PRIMARY_CBG";
	public static final String PRIMARY_CTEXT_COLOR = "PRIMARY_CTEXT_COLOR";		
	public static final String PRIMARY_TEXT_COLOR = "PRIMARY_TEXT_COLOR";	
	/**
	 * Its value uses a lower-case c, unlike PRIMARY_CBG and ACCENT_CBG, so it must be written
	 * exactly as SECONDARY_cBG wherever it is matched.
	 */
	public static final String SECONDARY_CBG = "SECONDARY_cBG";
	public static final String SECONDARY_BG = "SECONDARY_BG";
	public static final String SECONDARY_CTEXT_COLOR = "SECONDARY_CTEXT_COLOR";
	public static final String SECONDARY_TEXT_COLOR = "SECONDARY_TEXT_COLOR";
	/**
	 * The value username is distinct from PWT_USERNAME's pwtusername, so the two names keep
	 * separate values.
	 */
	public static final String USER_NAME = "username";
	public static final String VALUE = "value";

}
