/*
 * Holds the string constants that the app's SOAP and REST calls are assembled from: operation
 * addresses, HTTP header names and values, XML element names and fragments, and placeholder tokens
 * wrapped in double hash marks. Most SOAP operation addresses are a shared service prefix plus an
 * operation name. The prefix is held twice, once with and once without a trailing slash, so both
 * forms of concatenation produce identical strings. The class has no state or behaviour beyond
 * these values. Its static initializer must also read Android string resources for the endpoint
 * and card-processing addresses.
 */
package com.fensaro.vanguard.framework;

import com.fensaro.vanguard.R;
import com.fensaro.vanguard.app.App;

/**
 * Literal strings, and literals concatenated with CSI_API or APP_BASE_URL, are compile-time
 * constants, and Java inlines them where they are used. ENDPOINT and the REST_API_* values are
 * not, because they call getResources() at runtime. The first read of one of those runs the static
 * initializer, which evaluates them in source order through both App.context and
 * App.getInstance(). If either is unavailable at that point, the class fails to initialize and
 * stays unusable for the rest of the process.
 */
public final class SOAPServiceConstants {
    /**
     * The trailing slash lets operation names be appended directly; for example, CSI_API +
     * "GetCategories" ends in "/ApiService/GetCategories". One Schedules entry writes the whole
     * address out as a literal instead of using this prefix, so editing CSI_API does not change
     * that one.
     */
    public static final String CSI_API = "http://www.soapservice.example/ApiService/";
    /**
     * Unlike the tag names below, this value uses the double-hash placeholder form shared by most
     * tokens in this class.
     */
    public static final String GUEST = "##GUEST##";

    // Tags
    public static final String BODY = "body";
    /**
     * Plain element or key names without hash delimiters, so they can be matched literally, unlike
     * the placeholder tokens.
     */
    public static final String MEMBER_AUTH_TICKET = "memberAuthTicket";
    public static final String AUTH_TICKET = "authTicket";
    /**
     * The value is "companyId", which differs from the constant's name. Anything searching for the
     * value must use the string itself.
     */
    public static final String CONSUMER_ID = "companyId";
    public static final String API_KEY = "apiKey";
    /**
     * Hash-delimited placeholder; any copy of this text inside a template has the same characters
     * as this token.
     */
    public static final String SESSIONID = "##SESSIONID##";
    /**
     * The value is spelled "##SCANCODE##", which differs from the constant's name.
     */
    public static final String SCANECODE = "##SCANCODE##";
    public static final String CURRENTUSERSITEID = "##CURRENTUSERSITEID##";
    public static final String DOB = "##DOB##";
    /**
     * Embeds the DOB token inside an element with the "apis" prefix. Under XML namespace rules,
     * that prefix only resolves if the enclosing envelope declares it.
     */
    public static final String DOB_NO_TAG = "<apis:dob>##DOB##</apis:dob>";

    //Tags for Content Type
    public static final String SOAPACTION = "SOAPAction";
    /**
     * A SOAP 1.1 request carries this header with a text/xml body together with a SOAPAction
     * header.
     */
    public static final String CONTENT_TYPE = "Content-Type";
    /**
     * The charset in this value should agree with the encoding actually used for the request
     * bytes; otherwise non-ASCII characters will be misread.
     */
    public static final String CONTENT_TYPE_VALUE = "text/xml;charset=UTF-8";

    // Device ID for Notification
    public static final String DEVICE_ID = "android_RegistrationId";

    //EndPOint
    public static final String ENDPOINT = App.context.getResources().getString(R.string.endpointurl);


    //Methods
    public static final String AUTHENTCATE_MOBILE_MEMBER = CSI_API + "AuthenticateMobileMember";
    /**
     * Built as CSI_API + operation name, so this is a compile-time constant and reading it does
     * not trigger the resource lookups in the static initializer.
     */
    public static final String API_AUTHENTCATE_CONSUMER = CSI_API + "AuthenticateAPIConsumer";
    public static final String BUDDY_LIST_API = CSI_API + "Member_GetSubMemberAndBuddyList";
    public static final String GETFAMILYMEMBERSANDBUDDYLIST = CSI_API + "Scheduler_GetFamilyMembersAndBuddyList";
    public static final String PR_PROGRAM_LIST_API = CSI_API + "PR_GetProgramsList";
    public static final String PR_COURSE_LIST_API = CSI_API + "PR_GetCourseList";
    public static final String WAIVER_PROGRAM_API = CSI_API + "GetCourseSetupDetail";
    public static final String GET_CATEGORIES = CSI_API + "GetCategories";
    public static final String PR_CATEOGORY_LIST_API = CSI_API + "PR_GetCategoriesList";
    public static final String GET_MEMBER_INFO = CSI_API + "GetMemberInfo";
    public static final String OLS_API = CSI_API + "GetOlsSettings";
    public static final String WAIVER_API = CSI_API + "GetWaiverByScheduleId";
    public static final String GET_SITES_INFO = CSI_API + "GetSitesByAvailableMtypes";
    public static final String GET_UPDATED_CREDIT_CARD_LIST = CSI_API + "Camp_GetUpdatedCreditCardList";
    public static final String GET_ZIP_CODE = CSI_API + "GetZipCodelistByZipCode";
    /**
     * Holds exactly the same string as GET_ZIP_CODE, so both names address the same operation.
     */
    public static final String GET_SITES_BY_ZIPCODE = CSI_API + "GetZipCodelistByZipCode";
    public static final String VALIDATE_PSWD = CSI_API + "ValidatePassword";
    public static final String GET_PSWD_RULES = CSI_API + "GetPasswordRules";
    /**
     * The operation name in the value, Member_CreateUsernamePasswordEn, is what is called,
     * whatever the constant's name suggests.
     */
    public static final String CHANGE_PSWD = CSI_API + "Member_CreateUsernamePasswordEn";
    public static final String FORGOT_PSWD = CSI_API + "ForgotPassword";
    public static final String TRY_US_API = CSI_API + "SaveProspectInfo";
    public static final String GETMEMBERFORGOTPSWDINFO = CSI_API + "GetMemberForgotPasswordInfo";
    public static final String RESETUSERCREDENTIALS = CSI_API + "ResetUserCredentials";
    public static final String GETMEMBERCARDONFILEINFO = CSI_API + "GetMemberCardOnFileInfo";
    /**
     * Placeholder tokens and operation addresses are mixed in this group. Tokens have no CSI_API
     * prefix; addresses do.
     */
    public static final String MINS = "##MINS##";
    public static final String INVOICENUMBER = "##INVOICENUMBER##";
    public static final String GETSITESBYMODULEANDLOGINUSERTYPE = CSI_API + "GetSitesByModuleAndLoginUserType";
    public static final String GET_SITES_BY_MODULE = CSI_API + "GetSitesByModule";
    public static final String IS_MEMBER = "##ISMEMBER##";
    public static final String IS_SUBMEMBERS = "##SUBMEMBERS##";
    public static final String TYPE = "##TYPE##";
    public static final String HOST_ID = "##HOSTID##";
    public static final String MODULEFOR = "##MODULEFOR##";
    public static final String MODE_FOR = "##MODEFOR##";
    public static final String NEW_USERNAME = "##NEWUSERNAME##";
    public static final String NEW_PSWD = "##NEWPASSWORD##";
    public static final String PROGRAMGUID = "##PROGRAMGUID##";
    public static final String SITE_ID = "##SITEID##";
    public static final String IS_MEMBER_ELIGIBLE = "##ISMEMBERELIGIBLE##";
    public static final String MEMBER_NOT_ELIGIBLE = "##MEMBERNOTELIGIBLE##";
    public static final String MEMBER_NAME = "##MEMBERNAME##";
    public static final String CARDHOLDERFULLNAME = "##CARDHOLDERFULLNAME##";
    public static final String CARDHOLDERNAME = "##CARDHOLDERNAME##";
    public static final String SERIES_SALES_BOOKDATE = "##BOOKDATE##";
    public static final String SERIES_SALES_PROVIDERID = "##PROVIDERID##";
    public static final String SERIES_SALES_RESOURCEID = "##RESOURCEID##";
    public static final String SERIES_SALES_SUBMEMBERS_STRING = "##SUBMEMBERSSTRING##";
    public static final String SKIPCREDITCARDGUARANTEE = "##SKIPCREDITCARDGUARANTEE##";
    public static final String CREDITCARDGUARANTEEID = "##CREDITCARDGUARANTEEID##";
    /**
     * Same characters as SERIES_SALES_RESOURCEID and as the token inside RESOURCE_NO_TAG, so text
     * containing it cannot tell which constant put it there.
     */
    public static final String RESOURCE_ID = "##RESOURCEID##";
    public static final String SALESORIGIN = "##SALESORIGIN##";
    /**
     * Host-specific variant of a series-sales booking operation; its non-host counterpart further
     * down is built from APP_BASE_URL and resolves to the same prefix.
     */
    public static final String MEMBER_BOOK_SERIES_SALES_ONLY_SERVICE_FOR_HOST = CSI_API + "Member_BookSeriesSalesOnlyServiceForHost";
    public static final String MEMBER_EMAILARINVOICE = CSI_API + "Member_EmailArInvoice";
    public static final String BLOCKEDSCHEDULERESERVATIONID = "##BLOCKEDSCHEDULERESERVATIONID##";
    public static final String ISMEMBERPORTALLOGIN = "##ISMEMBERPORTALLOGIN##";
    public static final String HOME_SITE_ID = "##HOMESITEID##";

    // Login and Authenticate Mobile App
    public static final String USERNAME = "##USERNAME##";
    public static final String PSWD = "##PASSWORD##";

    // Schedules
    public static final String CHECK_MEMBER_HAS_SERIES_SALE_FOR_SERIVE = "http://www.soapservice.example/ApiService/CheckMemberHasSeriesSaleForSerive";
    /**
     * Date and time tokens are plain markers; the format of the text that ends up in their place
     * is not fixed here.
     */
    public static final String START_DATE = "##STARTDATE##";
    public static final String END_DATE = "##ENDDATE##";
    public static final String DURATION = "##DURATION##";
    public static final String RESERVATIONID = "##RESERVATIONID##";

    //Profile
    public static final String ACCOUNT_NAME = "##NAME##";
    /**
     * MEM_NUM and MEMNUM below hold the same token "##MEMNUM##".
     */
    public static final String MEM_ID = "##MEMID##";
    public static final String MEM_NUM = "##MEMNUM##";
    public static final String ALTERNATEEMAILID = "##ALTERNATEEMAILID##";
    public static final String POSTAL_CODE = "##POSTALCODE##";

    // Try Us
    public static final String FIRST_NAME = "##FIRSTNAME##";
    public static final String LAST_NAME = "##LASTNAME##";
    public static final String PHONE_NUMBER = "##PHONENUMBER##";

    // Classes
    public static final String MEMBERID = "##MEMBERID##";
    /**
     * Identical to MEMBERID just above, so the two names are interchangeable.
     */
    public static final String MEMBER_ID = "##MEMBERID##";
    public static final String MEMNUM = "##MEMNUM##";
    public static final String CATEGORY_ID = "##CATEGORYID##";
    public static final String SCHEDULE_GUID = "##SCHEDULEGUID##";
    public static final String SERVICE_GUID = "##SERVICEGUID##";
    public static final String SERVICE_ID = "##SERVICEID##";
    public static final String INS_GUID = "##INSGUID##";
    public static final String CAMPER_ID = "##CAMPERID##";
    public static final String RELATIONSHIP = "##RELATIONSHIP##";

    //Rest Api Urls
    public static final String REST_API_1_TOKEN = App.getInstance().getResources().getString(R.string.Credit_Card_Url) + "/token";
    /**
     * Same resource base as the token address, with a ProcessingTokens path. This one and the next
     * differ only in their last path segment.
     */
    public static final String REST_API_2_REQUEST_CARD_ON_FILE = App.getInstance().getResources().getString(R.string.Credit_Card_Url) + "/ProcessingTokens/requestcardonfile";
    public static final String REST_API_2_REQUEST_CARD_IN_HAND = App.getInstance().getResources().getString(R.string.Credit_Card_Url) + "/ProcessingTokens/requestcardinhand";
    /**
     * Unlike the two ProcessingTokens addresses, this one uses the CardMgmtTokens path with
     * nothing appended.
     */
    public static final String REST_API_FINANCE_UPDATE = App.getInstance().getResources().getString(R.string.Credit_Card_Url) + "/CardMgmtTokens";

    //Rest Api one body constants
    public static final String CC_ADDRESS = "##ADDRESS##";
    public static final String ZIPCODE = "##ZIPCODE##";
    public static final String CC_NUMBER = "##CCNUMBER##";
    public static final String CC_TOKEN = "##CCTOKEN##";

    //Rest Api 2 body
    public static final String TRANSACTIONID = "##TRANSACTIONID##";
    /**
     * Token for a value obtained from an earlier REST response, as the value's wording states;
     * nothing in this class enforces that order of calls.
     */
    public static final String ACCOUNTCC_TOKENFROM2RESTCALL = "##TOKENFROM2RESTCALL##";
    public static final String EXPIRY = "##EXPIRY##";
    public static final String ACCOUNTCC_ADDRESS = "##ADDRESS##";
    public static final String ACCOUNTCC_ZIP = "##ZIP##";
    /**
     * Only the token text is defined here; the expiration format its value name refers to is not
     * checked anywhere in this class.
     */
    public static final String ACCOUNTCC_CARDEXPIRATIONMMYY = "##CARDEXPIRATIONMMYY##";
    public static final String ACCOUNTCC_REFERENCENO = "##REFERENCENO##";
    public static final String ACCOUNTCC_INVOICENO = "##INVOICENO##";

    //Payments
    public static final String INT_VALUE = "##INT##";
    public static final String STATEMENTID = "##STATEMENTID##";

    //Get Category Guid UDF
    public static final String CATEGORY_GUID = "##CATEGORYGUID##";

    //Get Course Guid UDF
    public static final String COURSE_GUID = "##COURSEGUID##";

    //Add Submember
    public static final String GENDER = "##GENDER##";
    /**
     * Same token as PAYMENT_CIH_CARDNUMBER, so both names refer to one marker.
     */
    public static final String CARD_NUMBER = "##CARDNUMBER##";
    public static final String CARD_NAME = "##CARDNAME##";
    public static final String BANK_NAME = "##BANKNAME##";
    public static final String ACCOUNT_NUMBER = "##ACCOUNTNUMBER##";
    public static final String ABA = "##ABA##";
    public static final String PAYMENT_CIH_RITAID = "##RITAID##";
    public static final String PAYMENT_CIH_CVV2 = "##CVV2##";
    public static final String PAYMENT_CIH_CARDNUMBER = "##CARDNUMBER##";
    public static final String PAYMENT_CIH_CARDTYPE = "##CARDTYPE##";
    public static final String PAYMENT_CIH_HOLDERFULLNAME = "##HOLDERFULLNAME##";
    public static final String PAYMENT_CIH_MERCHANTID = "##MERCHANTID##";
    public static final String SESSIONGUID = "##SESSIONGUID##";

    //WEB API
    public static final String APP_BASE_URL = "http://www.soapservice.example/ApiService";
    /**
     * Compile-time constant like the other APP_BASE_URL concatenations, so it is inlined at use
     * sites.
     */
    public static final String GETGROUPEXSERVICES = APP_BASE_URL + "/GetGroupExServices";
    public static final String GETSCHEDULERSERVICES = APP_BASE_URL + "/GetSchedulerServices";
    public static final String BRAND_PSWD = APP_BASE_URL + "/Branding_EncryptString";
    public static final String MEMBER_IMAGE_API = APP_BASE_URL + "/GetMemberImage";
    public static final String GET_STATEMENT_BILLING_INFO = APP_BASE_URL + "/GetMemberAddressesByAccount";
    public static final String SAVE_BILLING_INFO = APP_BASE_URL + "/Member_SaveMemberBillingInfo";
    public static final String GET_BILLING_INFO = APP_BASE_URL + "/Member_GetMemberBillingInfo";
    public static final String ALL_CLASSES_API = APP_BASE_URL + "/GetAllClassSchedules";
    public static final String CLASSES_API_DESC = APP_BASE_URL + "/GetGroupExClassInfoList";
    public static final String GET_GROUP_EX_SCHEDULE = APP_BASE_URL + "/GetGroupExSchedule";
    /**
     * Resolves to the same string as GET_CATEGORIES in the CSI_API group.
     */
    public static final String GET_CATEGORY = APP_BASE_URL + "/GetCategories";
    public static final String GET_CATEGORY_LIST = APP_BASE_URL + "/GetCategoriesList";
    public static final String GET_CATEGORY_LIST_LOGGED_IN = APP_BASE_URL + "/GetCategoriesByHomeSiteId";
    public static final String GET_CATEGORY_IMAGE = APP_BASE_URL + "/PR_GetCategoryImage";
    public static final String GET_RADII = APP_BASE_URL + "/GetOlsClubRadii";
    public static final String GET_CLASSES = APP_BASE_URL + "/GetGroupXServices";
    public static final String GET_CLASSES_FOR_SCHEDULES = APP_BASE_URL + "/GetSchedulerServiceList";
    public static final String GET_INSTRUCTORS = APP_BASE_URL + "/GetServiceProviderListForGroupX";
    public static final String GET_COURSE_INSTRUCTORS = APP_BASE_URL + "/PR_GetCourseInstructors";
    public static final String GET_COMPANYINFO = APP_BASE_URL + "/GetCompanyInfo";
    public static final String GET_MEMBERS = APP_BASE_URL + "/GetMembers";
    public static final String GET_MEMBER_OLS = APP_BASE_URL + "/GetMemberOlsOverview";
    public static final String GET_ATTENDANCE = APP_BASE_URL + "/Member_GetAttendanceReport";
    public static final String GET_SITE_BY_SITEID = APP_BASE_URL + "/GetSiteBySiteId";
    public static final String GET_SERVICE_SETUP_API = APP_BASE_URL + "/GetServiceSetup";
    public static final String GET_CARD_ON_FILE_INFO_API = APP_BASE_URL + "/GetCardsOnFile";
    public static final String EQIPMENT_API = APP_BASE_URL + "/GetEquipmentList";
    public static final String SEND_GROUP_MAIL_API = APP_BASE_URL + "/ConfirmNoFeeReservations";
    /**
     * Opening element for the GetGroupExSchedules operation. It pairs with the closing tag on the
     * next line and with the URL after it, which ends in the same operation name.
     */
    public static final String MY_ACCOUNT_CLASSES = "<apis:GetGroupExSchedules>";
    public static final String MY_ACCOUNT_CLASSES_END_TAG = "</apis:GetGroupExSchedules>";
    public static final String MY_ACCN_CLASSES_URL = APP_BASE_URL + "/GetGroupExSchedules";
    /**
     * Opening element, closing element and URL triple for GetSCHSchedules, built the same way as
     * the classes triple above.
     */
    public static final String MY_ACCOUNT_SCHEDULES = "<apis:GetSCHSchedules>";
    public static final String MY_ACCOUNT_SCHEDULES_END_TAG = "</apis:GetSCHSchedules>";
    public static final String MY_ACCN_SCH_URL = APP_BASE_URL + "/GetSCHSchedules";
    /**
     * Opening element, closing element and URL triple for GetSPASchedules.
     */
    public static final String MY_ACCOUNT_SPA = "<apis:GetSPASchedules>";
    public static final String MY_ACCOUNT_SPA_END_TAG = "</apis:GetSPASchedules>";
    public static final String MY_ACCN_SPA_URL = APP_BASE_URL + "/GetSPASchedules";
    public static final String MY_ACCOUNT_CAMPS = "";
    public static final String MY_ACCOUNTS_PROGRAMS = APP_BASE_URL + "/Member_GetPrograms";
    /**
     * A plain word rather than a tag, token or URL, unlike the programs address just above it.
     */
    public static final String MY_ACCOUNT_PROGRAMS = "programs";
    public static final String GET_CAMPS = APP_BASE_URL + "/Camp_GetCampEnrollmentsForReport";
    public static final String CAMP_ENROLL = APP_BASE_URL + "/Camp_GetCampEnrollmentByID";
    public static final String GET_SERIES_SALES = APP_BASE_URL + "/GetMemberSeriesSaleReport";
    public static final String GET_MEMBER_REMAINING_SS_API = APP_BASE_URL + "/GetMemberRemainingSeriesSales";
    public static final String ALL_DAY = "##ALLDAY##";
    public static final String DATE = "##DATE##";
    public static final String PAGING_SCHEDULES = APP_BASE_URL + "/GetAvailableSchedulesWithPaging";
    public static final String GET_DURATION_SCHEDULES = APP_BASE_URL + "/GetFacilityMgtTimeDurations";
    public static final String GET_RESOURCES_SCHEDULES = APP_BASE_URL + "/GetResourceList";
    public static final String EQUIPMENTID = "##EQUIPMENTID##";
    public static final String ISEQUIPMENTREQUIRED = "##ISEQUIPMENTREQUIRED##";
    /**
     * Fixed XML fragment holding one empty int element inside ProviderIds. RESOURCE_TAG and
     * SELECTED_MEMBER below have the same shape.
     */
    public static final String PROVIDER_TAG = "<apis:ProviderIds><apis:int></apis:int></apis:ProviderIds>";
    public static final String RESOURCE_TAG = "<apis:ResourceIds><apis:int></apis:int></apis:ResourceIds>";
    /**
     * Empty wrapper elements with no placeholder inside, so nothing in these strings can be
     * substituted.
     */
    public static final String UDF_LIST = "<apis:UdfListInfo></apis:UdfListInfo>";
    public static final String PRODUCTID_UDFS = "<apis:productIds></apis:productIds>";
    public static final String SS_UDFS = "<apis:productQuantities></apis:productQuantities>";
    public static final String GET_BOOK_RESERVATION = APP_BASE_URL + "/Member_BookReservation";
    public static final String GET_BOOK_SERIES_SALES_ONLY_SERVICE = APP_BASE_URL + "/Member_BookSeriesSalesOnlyService";

    /**
     * Member_ prefixed variant; GET_MEMBER_INFO in the CSI_API group names a different operation
     * without the prefix.
     */
    public static final String GET_EDIT_MEMBER_INFO = APP_BASE_URL + "/Member_GetMemberInfo";
    public static final String SAVE_MEMBER_INFO = APP_BASE_URL + "/SaveMemberInfo";
    public static final String GET_PR_SITES = APP_BASE_URL + "/GetPRSitesByMembership";
    public static final String UDF_API = APP_BASE_URL + "/GetProgramUdfList";
    /**
     * UDF tokens for ID, label, value and value ID; VALUE below is a separate, more general token.
     */
    public static final String UDF_ID = "##UDFID##";
    public static final String UDF_LABEL = "##UDFLABEL##";
    public static final String UDF_VALUE = "##UDFVALUE##";
    public static final String UDF_VALUE_ID = "##UDFVALUEID##";
    public static final String VALUE = "##VALUE##";
    public static final String ADD_PROGRAM_WITH_UDF_TOCART = APP_BASE_URL + "/AddProgramWithUdfToCart";
    public static final String ADD_MEMBER_PROGRAM_TOCART_CHKVALIDATION = APP_BASE_URL + "/Member_AddMemberProgramToCartChkValidation";
    public static final String MEMBER_ADD_PROGRAMMEMBERSINCART = APP_BASE_URL + "/Member_AddProgramMembersInCart";
    public static final String STATEMENT_INFO_LIST = APP_BASE_URL + "/Member_GetMemberStatementInfoList";
    public static final String TRANSACTION_INVOICE = APP_BASE_URL + "/GetArTransactionById";
    public static final String YEAROFSTATEMENT = "##YEAROFSTATEMENT##";
    public static final String GETSERVICEALLSERIESSALESBYMEMTYPEID = APP_BASE_URL + "/GetServiceAllActiveSeriesSalesByMemTypeId";
    public static final String MEMBER_ADD_SERVICE_AND_SS_TOCART = APP_BASE_URL + "/Member_AddServiceAndSSToCart";
    public static final String MEMBER_ADDSSTOCARTWITHQUANTITY = APP_BASE_URL + "/Member_AddSSToCartWithQuantity";
    public static final String GETSCHEDULE = APP_BASE_URL + "/GetSchedule";
    public static final String VALIDATE_MEMBERS_FOR_PROGRAM = APP_BASE_URL + "/ValidateMembersForProgram";
    /**
     * Flag-style tokens; the last two use underscores inside the hash marks, unlike most tokens
     * here.
     */
    public static final String CHKVALIDATION = "##CHKVALIDATION##";
    public static final String SEND_OVERDUE_LETTER = "##SEND_OVERDUE_LETTER##";
    public static final String CHARGE_LATE_FEE = "##CHARGE_LATE_FEE##";
    public static final String TRANSACTION_GETSERVICETYPE = APP_BASE_URL + "/GetServiceType";
    public static final String SERVICE_UNIQUE_IDENTIFIER = "##SERVICEUNIQUEIDENTIFIER##";
    public static final String EQUIPMENT_REQUIRED = "##EQUIPMENTREQUIRED##";
    public static final String UDF_REQUIRED = "##UDFREQUIRED##";
    /**
     * Empty OLSUDFSession element with no placeholder.
     */
    public static final String MEMBER_UDFS = "<apis:OLSUDFSession></apis:OLSUDFSession>";
    public static final String SCHEDULEUNIQUEID = "##SCHEDULEUNIQUEID##";
    public static final String INSTRUCTOR_ID = "##INSTRUCTORID##";
    public static final String MEMBER_ADD_SCHEDULE_TOCART_FOR_HOST = APP_BASE_URL + "/Member_AddScheduleToCartForHost";

    // Update Username and Password
    public static final String UPDATE_USERNAME_PWD = APP_BASE_URL + "/UpdateUsernamePwdSendEmail";

    // Get Services and Instructors
    public static final String CLASSES_NO_TAG = "<apis:categoryGuid>##CATEGORYGUID##</apis:categoryGuid>";
    /**
     * Embeds the SERVICE_GUID token inside a guid element with the apis prefix.
     */
    public static final String SERVICES_NO_TAG = "<apis:guid>##SERVICEGUID##</apis:guid>";
    /**
     * Empty element with no token, unlike its neighbours, which each wrap a placeholder.
     */
    public static final String EQUIPMENT_NO_TAG = "<apis:equipmentId></apis:equipmentId>";
    /**
     * Embeds the ISEQUIPMENTREQUIRED token.
     */
    public static final String IS_EQUIPMENT_NO_TAG = "<apis:IsEquipmentRequired>##ISEQUIPMENTREQUIRED##</apis:IsEquipmentRequired>";
    /**
     * Embeds "##PROVIDERID##", the same token as SERIES_SALES_PROVIDERID.
     */
    public static final String PROVIDER_NO_TAG = "<apis:providerId>##PROVIDERID##</apis:providerId>";
    /**
     * Embeds "##RESOURCEID##", the token shared by RESOURCE_ID and SERIES_SALES_RESOURCEID.
     */
    public static final String RESOURCE_NO_TAG = "<apis:resourceId>##RESOURCEID##</apis:resourceId>";
    /**
     * Page token used with paged schedule lookups such as the GetAvailableSchedulesWithPaging
     * operation.
     */
    public static final String PAGE_NO = "##PAGENO##";
    public static final String CANCEL_PROGRAM = APP_BASE_URL + "/Member_CancelRelatedMemberProgramEnrollment";
    public static final String ENROLLINWAITLIST = "##ENROLLINWAITLIST##";

    //Credit Card
    public static final String CARD_EXPIREDATE = "##CARDEXPIREDATE##";
    /**
     * Flag token; only its marker text is fixed here.
     */
    public static final String ISPRIMARYGUARANTEE = "##ISPRIMARYGUARANTEE##";

    // Instructor and Resources
    public static final String GET_INSTRUCTORS_SCHEDULES = APP_BASE_URL + "/GetAvailableProviderList";
    /**
     * Login-time variant of GET_INSTRUCTORS_SCHEDULES that targets a family-members operation.
     */
    public static final String GET_INSTRUCTORS_SCHEDULES_LOGIN = APP_BASE_URL + "/Member_GetAvailableProviderListForFamilyMembers";

    // Cancel Program
    public static final String RELATED_ACCOUNTS = "##RELATEDACCOUNTS##";
    public static final String PROGRAMS_CLASS_LIST = APP_BASE_URL + "/GetProgramClassList";
    public static final String MEMBER_BOOK_RESERVATION_FOR_HOST = APP_BASE_URL + "/Member_BookReservationForHost";

    public static final String IS_RESERVATION_BLOCKED = "##ISRESERVATIONBLOCKED##";
    public static final String RESERVATION_API = APP_BASE_URL + "/GetMemberScheduleList";
    /**
     * Same shape as PROVIDER_TAG: an outer element holding one empty int element.
     */
    public static final String SELECTED_MEMBER = "<apis:selectedMembers><apis:int></apis:int></apis:selectedMembers>";

    //Contract
    public static final String GETCONTRACTIMAGE = APP_BASE_URL + "/GetContractImage";
    /**
     * Used alongside GETCONTRACTIMAGE just above it.
     */
    public static final String CONTRACTGUID = "##CONTRACTGUID##";

    //Products
    public static final String ISSELECTED = "##ISSELECTED##";

    // Group Ex Booking
    public static final String MEMBER_SELECTION_CLASSES = APP_BASE_URL + "/Member_BlockGroupExerciseBookingForFamilyMember";
    public static final String CANCEL_BOOKING = APP_BASE_URL + "/CancelScheduleBySite";
    public static final String CANCEL_SCHEDULE = APP_BASE_URL + "/CanCancelSchedule";
    public static final String GET_CANCEL_PARTICP_AMT = APP_BASE_URL + "/GetCancelParticipantAmount";
    /**
     * The operation name in the value is spelled "CancelGropExEnrollmentforNoFee". It must be kept
     * exactly as written to address that operation.
     */
    public static final String CANCEL_CLASS_SCHEDULE = APP_BASE_URL + "/CancelGropExEnrollmentforNoFee";
    public static final String ADD_SCHEDULES_TO_CART = APP_BASE_URL + "/Member_AddScheduleToCart";
    public static final String GROUPX_MEMBER_BOOKING = APP_BASE_URL + "/AddGroupExerciseFamilyMembersBookingToCart";
    public static final String CAN_ADD_PROGRAM_TOCART_WITH_ENROLLINFO = APP_BASE_URL + "/CanAddProgramToCartWithEnrollInfo";
    public static final String CAN_ADD_SERVICE_TOCART = APP_BASE_URL + "/CanAddServiceToCart";
    /**
     * Zero-fee variant of adding classes to the cart, separate from ADD_SCHEDULES_TO_CART.
     */
    public static final String ADD_CLASSES_TO_CART = APP_BASE_URL + "/Member_AddOlSCartEntryForZeroFeeGroupX";
    public static final String CLEAR_CART = APP_BASE_URL + "/Member_ClearCart";
    public static final String ISFREEAPPLICABLE = "##ISFREEAPPLICABLE##";

    //Cart
    public static final String GET_CART_BY_MEMBER_API = APP_BASE_URL + "/Member_GetCartByMember";
    /**
     * The value is "##ISEXCEPTION##", which is shorter than the constant's name.
     */
    public static final String ISSERIESSALESEXCEPTION = "##ISEXCEPTION##";
    /**
     * Cart payment operations are split by payment kind: CC here, CTA and GC in the Member Apply
     * Payment group.
     */
    public static final String MEMBER_APPLY_CARTPAYMENTONACCOUNTCC_API = APP_BASE_URL + "/Member_ApplyCartPaymentOnAccountCC";
    public static final String MEMBER_TICKET = "##MEMBERTICKET##";
    public static final String TRANSID = "##TRANSID##";

    //AR Balance
    public static final String MEMBER_GETADDENDUMLIST = APP_BASE_URL + "/Member_GetAddendumList";
    public static final String MEMBER_GETMEMBERBALANCEINFO = APP_BASE_URL + "/Member_GetMemberBalanceInfo";
    public static final String MEMBER_GETMEMBERTRANSACTIONINFOLISTBYDATE = APP_BASE_URL + "/Member_GetRPartyMemberTransactionInfoListByDate";

    //Payment Cancel
    public static final String PAYMENT_CANCEL_SCH_CC = APP_BASE_URL + "/Schedule_ApplyCancelPaymentOnAccountCC";
    /**
     * Cancellation payments use the same three kinds as cart payments: CC, CTA and GC.
     */
    public static final String PAYMENT_CANCEL_SCH_CTA = APP_BASE_URL + "/Schedule_ApplyCancelPaymentOnAccountCTA";
    public static final String PAYMENT_CANCEL_SCH_GC = APP_BASE_URL + "/Schedule_ApplyCancelPaymentOnAccountGC";

    /**
     * Distinct from MEMBERID, so templates can carry both the logged-in member and another member
     * at once.
     */
    public static final String LOGGED_IN_MEMBERID = "##LOGGEDINMEMBERID##";
    public static final String MEMBER_GET_TOTALAVAILABLE_SERIESSALES_API = APP_BASE_URL + "/Member_GetTotalAvailableSeriesSales";
    /**
     * Amount and donation tokens; the numeric format of their replacement text is not fixed here.
     */
    public static final String PAYMENT_AMOUNT = "##AMOUNT##";
    public static final String PAYMENT_DONATION = "##DONATION##";

    //SS GUID
    public static final String SS_GUID = "##GUID##";
    /**
     * "##MEMBERNUMBER##" differs from MEMNUM's "##MEMNUM##", so the two are separate markers.
     */
    public static final String MEMBER_NUMBER = "##MEMBERNUMBER##";
    public static final String FAMILYMEMBERSENROLLED = "##FAMILYMEMBERSENROLLED##";

    //Autowaitlist
    public static final String AUTOWAITLIST = "##AUTOWAITLIST##";

    //Member Apply Payment
    public static final String PAYMENT_GC_CARDNO = "##GCNUMBER##";
    /**
     * CTA and GC cart payment addresses complete the CC entry in the Cart group. The third entry
     * is a non-cart payment operation.
     */
    public static final String MEMBER_APPLY_CARTPAYMENTONACCOUNTCTA_API = APP_BASE_URL + "/Member_ApplyCartPaymentOnAccountCTA";
    public static final String MEMBER_APPLY_CARTPAYMENTONACCOUNTGC_API = APP_BASE_URL + "/Member_ApplyCartPaymentOnAccountGC";
    public static final String MEMBER_APPLY_PAYMENTONACCOUNTCC_API = APP_BASE_URL + "/Member_ApplyPaymentOnAccountCC";

    //DraftId
    public static final String AUTO_DRAFTID = "##AUTODRAFTID##";
    /**
     * Companion token to AUTO_DRAFTID.
     */
    public static final String DRAFT_BY = "##DRAFTBY##";

    //Schedule Service Setup (With OLS Status)
    public static final String GET_SCHEDULE_SERVICE_SETUP_API = APP_BASE_URL + "/GetSchedulerServiceSetup";

    //Min Age and Max Age
    public static final String MIN_AGE = "##MINAGE##";
    /**
     * Pairs with MIN_AGE; both are plain markers with no range checked here.
     */
    public static final String MAX_AGE = "##MAXAGE##";

    //Email
    public static final String EMAIL = "##EMAIL##";

    //Rental Transactions
    public static final String TRANSACTION_INVOICE_DETAILS = APP_BASE_URL + "/GetInvoiceDetails";
    /**
     * Flag token placed next to the invoice-details address, with no link between them in this
     * class.
     */
    public static final String ISNONMEMBERLOGIN = "##ISNONMEMBERLOGIN##";

    /**
     * "##SCHEDULEID##" differs from SCHEDULE_GUID and SCHEDULEUNIQUEID, so these are three
     * separate markers.
     */
    public static final String SCHEDULE_ID = "##SCHEDULEID##";

    //TimeLists
    public static final String GET_TIME_SCHEDULES = APP_BASE_URL + "/GetFacilityMgtTimeList";

    //Change Equipment
    public static final String CHANGE_EQUIPMENT = APP_BASE_URL + "/ChangeEquipment";

    //Statements
    public static final String STATEMENTBYTESBYID = APP_BASE_URL + "/GetArStatementBytesById";

    /**
     * Operation address built from APP_BASE_URL, like the other Web API entries.
     */
    public static final String GET_INVOICENUMBER_BY_SITE_API = APP_BASE_URL + "/GetInvoiceNumberBySite";

    /**
     * Hash-delimited token for the value named MTYPEID.
     */
    public static final String M_TYPE_ID = "##MTYPEID##";
    /**
     * Throwing here means that even a reflective call to the private constructor fails, so no
     * instance of the class can be created.
     */
    private SOAPServiceConstants() {
        throw new IllegalAccessError("Utility class");
    }

}
