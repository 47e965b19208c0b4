/*
 * Creates XML pull parsers over in-memory strings and holds a long list of public string
 * constants. newPullParser creates one XmlPullParserFactory on its first call and keeps it in a
 * static field. Every later call reuses that factory, so it is state shared by all callers. Each
 * returned parser has its own reader over the given text and is advanced by the caller. The
 * constants have no behavior and do not depend on the parser method. Many of them hold the same
 * text under different names.
 */
package com.fensaro.vanguard.parser;

import java.io.StringReader;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;
import org.xmlpull.v1.XmlPullParserFactory;

/**
 * The class is abstract and its only constructor is private, so it cannot be instantiated directly
 * and no other top-level class can extend it. Every member is static, so callers use it only
 * through the class name.
 */
public abstract class ParserUtils {

    /**
     * Holds the one factory used by every newPullParser call. It stays null until the first call
     * creates it. Nothing in this class sets it back to null, so the factory lives as long as the
     * class stays loaded.
     */
    private static XmlPullParserFactory sFactory;

    /**
     * Constructor.newInstance rejects abstract classes with InstantiationException, so reflection
     * cannot create an instance through this constructor. The throw can run only if a class nested
     * inside this one chains to it. Any such construction would end in this IllegalAccessError.
     */
    private ParserUtils() {
        throw new IllegalAccessError("Utility class");
    }

    /**
     * Returns a new parser whose input is the whole of data, read through a StringReader. The
     * parser starts at START_DOCUMENT and the caller advances it with next() or nextTag(). For
     * example, newPullParser("<a>1</a>") gives a parser whose first next() reports START_TAG with
     * name a. XmlPullParserException is not caught here and passes to the caller, both from
     * factory lookup and from parser creation.
     */
    public static XmlPullParser newPullParser(final String data) throws XmlPullParserException {

        // The first call pays for the factory lookup and stores the result. Every later call skips
        // this branch and uses the stored factory. No features are set on the factory, so they
        // keep the XmlPull defaults, with namespace processing off. With namespaces off, getName
        // on a parser returns a prefixed name such as apis:apiKey as one piece of text.
        if (sFactory == null) {
            sFactory = XmlPullParserFactory.newInstance();
        }
        // Each call makes a new parser, so the input and parse position of one caller never affect
        // another. Parsers are not pooled or handed back to the factory.
        final XmlPullParser parser = sFactory.newPullParser();
        // StringReader reads the characters of the String directly, so no charset decoding takes
        // place and no encoding is passed to setInput. If data is null, the StringReader
        // constructor throws NullPointerException before setInput is reached.
        parser.setInput(new StringReader(data));
        return parser;
    }
    /**
     * Each constant from here to the end of the class is a static final String set from a literal,
     * which makes it a compile-time constant. Java copies such values into every class that
     * references them when that class is compiled. A changed value therefore shows up elsewhere
     * only after those classes are recompiled too. Names and values do not always match word for
     * word: DURATION_TIME holds TimeDuration and DURATION_MINS holds TotalMins. When tracing
     * usage, search by the value as well as the name.
     */
    public static final String DATE_CREATED = "DateCreated";
    public static final String INCREMENT_DISPLAY = "IncrementDisplay";
    public static final String REFRENCE_ID = "RefrenceId";
    public static final String DESCRIPTION = "Description";
    public static final String SOURCE_TABLE = "SourceTable";
    public static final String ADDRESS1 = "Address1";
    public static final String ADDRESS2 = "Address2";
    public static final String STATE = "State";
    public static final String NUMBER = "Number";
    public static final String CATEGORY_INFO = "CategoryInfo";
    public static final String CATEGORY_ID = "CategoryId";
    public static final String CATEGORY_NAME = "CategoryName";
    public static final String CATEGORY_GUID = "CategoryGuid";
    public static final String DURATION_INFO = "DurationInfo";
    public static final String DURATION_TIME = "TimeDuration";
    public static final String DURATION_MINS = "TotalMins";
    public static final String PROGRAM_WAIVER = "ProgramWaiver";
    public static final String PROGRAM_ClASS_INFO = "ProgramClassInfo";
    public static final String PROGRAM_END_DATE = "ProgramEndDate";
    public static final String PROGRAM_START_DATE = "ProgramStartDate";
    public static final String IS_BOOKINGCLOSED = "BookingClosed";
    public static final String BOOKING_STATUS = "BookingStatus";
    public static final String MEMBER_MESSAGES = "MemberMessages";
    public static final String PROVIDER_ID = "ProviderId";
    public static final String EXCEPTION = "Exception";
    public static final String XPOS = "XPos";
    public static final String YPOS = "YPos";

    public static final String MEMBER_TICKET = "MemberTicket";
    public static final String COURSE_NAME = "CourseName";
    /**
     * Identical string literals resolve to one interned String instance. STATUS,
     * CART_BY_MEMBER_STATUS and ACCOUNT_CC_STATUS are therefore the same object and compare equal
     * under both == and equals. Editing one of the literals would split them into different
     * strings.
     */
    public static final String STATUS = "Status";
    /**
     * MEMBER_ID has the same text, MemberId, as MEMBERID, ACCOUNT_CC_MEMBERID, VALID_PROG_MEMBERID
     * and SCH_MEMBER_ID. All five names refer to one interned string.
     */
    public static final String MEMBER_ID = "MemberId";
    public static final String RITA_ID = "RitaId";
    public static final String UDFID = "UDFID";
    public static final String UDF_VALUE = "UDFValue";
    public static final String UDF_VALUE_ID = "UDFValueID";
    public static final String AGE_MIN = "AgeMin";
    public static final String AGE_MAX = "AgeMax";
    public static final String SERIESSALESEXCEPTION = "IsSeriesSalesException";
    public static final String CHANGEEQUIPMENTRESULT = "ChangeEquipmentResult";
    /**
     * EQUIPMENTID holds EquipmentId, but EQUIPMENT_ID further down holds EquipmentMapId. The two
     * names look alike but their texts never compare equal.
     */
    public static final String EQUIPMENTID = "EquipmentId";
    /**
     * The literal has a space after EquipmentName. It matches the text of EQUIPMENT_NAME only
     * after trimming, so String.equals and a switch on strings treat the two as different values.
     */
    public static final String EQUIPMENTNAME = "EquipmentName ";
    public static final String CHANGEEQUIPMENTRESPONSE = "ChangeEquipmentResponse";
    public static final String EQUIPMENTSIZE = "EquipmentSize";
    public static final String ERROR_MESSAGE = "ErrorMsg";
    public static final String SUCCESS = "Success";
    public static final String GET_MEMBER_REMAINING_SS_RESULT = "GetMemberRemainingSeriesSalesResult";
    public static final String TOTALAVAILABLESERIESSALES = "TotalAvailableSeriesSales";
    public static final String NAME = "Name";
    public static final String GET_CONTRACT_IMAGE_RESULT = "GetContractImageResult";
    public static final String GET_MEMBER_CARD_ON_FILE_INFO_RESULT = "GetMemberCardOnFileInfoResult";
    public static final String IS_SWIPED = "IsSwiped";
    public static final String IS_CLASSWALKIN = "IsClassWalkIn";
    public static final String MEMO_INFO_VALUE = "MemInfoValue";
    public static final String EQUIPMENT_NAME = "EquipmentName";
    public static final String EQUIPMENT_ID = "EquipmentMapId";
    /**
     * IS_BOOKED, ISBOOKED and VALID_PROG_ISBOOKED all hold IsBooked.
     */
    public static final String IS_BOOKED = "IsBooked";
    public static final String RESERVATIONID = "ReservationId";
    public static final String GROUP_EXERCISE_BOOKING_CART = "AddGroupExerciseFamilyMembersBookingToCartResult";

    public static final String BYTES = "Bytes";
    public static final String CANCANCELSCHEDULERESULT = "CanCancelScheduleResult";
    /**
     * IS_MEMBER_ELIGIBLE has the same text as ISMEMBERELIGIBLE. MEMBER_NOT_ELIGIBLE on the next
     * line has the same text, NonEligibilityMessage, as NONELIGIBILITYMESSAGE.
     */
    public static final String IS_MEMBER_ELIGIBLE = "IsMemberEligible";
    public static final String MEMBER_NOT_ELIGIBLE = "NonEligibilityMessage";
    public static final String EQUIPMENT_INFO = "EquipmentInfo";
    public static final String IS_EXCEPTION = "IsException";
    public static final String MESSAGE = "Message";
    public static final String CANCELSCHEDULEBYSITERESULT = "CancelScheduleBySiteResult";
    /**
     * Several CART_BY_MEMBER_ constants repeat texts held elsewhere. CART_BY_MEMBER_STATUS,
     * _RESERVATION_ID, _DESCRIPTION, _NAME, _AMOUNT, _QUANTITY, _SITEID, _SCHEDULEID and _TAX
     * equal STATUS, RESERVATIONID, DESCRIPTION, NAME, AMOUNT, QUANTITY, SITE_ID, SCHEDULE_ID and
     * TAX in that order. The prefix belongs only to the constant names, not to the values.
     */
    public static final String CART_BY_MEMBER_CARTBYMEMBERRESULT = "Member_GetCartByMemberResult";
    public static final String CART_BY_MEMBER_OLSCARTITEM = "OlsCartItem";
    public static final String CART_BY_MEMBER_STATUS = "Status";
    public static final String CART_BY_MEMBER_MODULEFOR = "ModuleFor";
    /**
     * This value, CampAccountID, is the same text as CAMPER_ACCOUNT_ID. The capital ID matters,
     * because equals is case-sensitive and CampAccountId would not match.
     */
    public static final String CART_BY_MEMBER_CAMPACCOUNTID = "CampAccountID";
    public static final String CART_BY_MEMBER_GUESTNUM = "GuestNum";
    public static final String CART_BY_MEMBER_LASTACTIVITYDATE = "LastActivityDate";
    public static final String CART_BY_MEMBER_RESERVATION_ID = "ReservationId";
    public static final String CART_BY_MEMBER_DESCRIPTION = "Description";
    public static final String CART_BY_MEMBER_PARTICIPANTNAME = "ParticipantName";
    public static final String CART_BY_MEMBER_SITEID = "SiteId";
    public static final String CART_BY_MEMBER_SCHEDULEID = "ScheduleId";
    public static final String CART_BY_MEMBER_QUANTITY = "Quantity";
    /**
     * CART_BY_MEMBER_SCHEDULEGUI holds the full text ScheduleGuid, the same value as SCHEDULE_GUID
     * and SCH_SCHEDULE_GUID.
     */
    public static final String CART_BY_MEMBER_SCHEDULEGUI = "ScheduleGuid";
    public static final String CART_BY_MEMBER_SCHEDULEPAYGUID = "SchedulePayGuid";
    public static final String CART_BY_MEMBER_TAX = "Tax";
    public static final String CART_BY_MEMBER_NAME = "Name";
    public static final String CART_BY_MEMBER_AMOUNT = "Amount";
    public static final String CART_BY_MEMBER_INVALIDMESSAGE = "InvalidMessage";
    public static final String CART_BY_MEMBER_SCHEDULEPAYID = "SchedulePayId";
    /**
     * SCHEDULEATTENDANCE has the same text as SCH_SCHEDULE_ATTENDANCE.
     */
    public static final String SCHEDULEATTENDANCE = "ScheduleAttendance";
    public static final String CAN_ADD_PROGRAM_TOCARTWITHENROLLINFORESULT = "CanAddProgramToCartWithEnrollInfoResult";
    public static final String CAN_ADD_SERVICE_TO_CART_RESULT = "CanAddServiceToCartResult";
    public static final String CARD_ON_FILE_ALLOWPOS = "AllowCardAtPOS";
    public static final String CARD_ON_FILE_CCINFO = "CreditCardInfo";
    public static final String GETCOMPANYINFORESULT = "GetCompanyInfoResult";
    public static final String DISPLAYPRICESONLINE = "DisplayPricesOnline";
    public static final String USEFIXEDFORMAT = "UseFixedFormat";
    public static final String FORMAT = "Format";
    public static final String ADDITIONAL_SITE_INFO = "AdditionalSiteInfo";
    public static final String FEES = "Fees";
    public static final String COURSE_GUID = "CourseGuid";
    public static final String COURSE_ID = "CourseId";
    public static final String COURSE_DESC = "CourseDesc";
    public static final String AMOUNT = "Amount";
    public static final String INVOICENUMBER = "InvoiceNumber";
    public static final String GETINVOICEDETAILSRESULT = "GetInvoiceDetailsResult";
    public static final String INFO_RESULT = "Member_GetMemberInfoResult";
    public static final String CREDIT_CARD_NUMBER = "CreditCardNumber";
    public static final String CURRENT = "Current";
    public static final String TOTALCURRENTSS = "TotalCurrentSS";
    public static final String DRAFT_BY = "DraftBy";
    public static final String ARTRANSACTIONITEM = "ArTransactionItem";
    public static final String ITEMS = "Items";
    public static final String ARTRANSACTIONTAX = "ArTransactionTax";
    /**
     * SCANCODE and SCAN_CODE both hold ScanCode. TIME_START on the next line and TIMES_START both
     * hold TimeStart.
     */
    public static final String SCANCODE = "ScanCode";
    public static final String TIME_START = "TimeStart";
    public static final String SCHEDULECLONEGUID = "ScheduleCloneGuid";
    /**
     * BEGIN_DATE and END_DATE hold CampSessionBeginDate and CampSessionEndDate. The plain
     * StartDate and EndDate texts belong to START_DATE and END_DATE_PR, so the two pairs never
     * match each other.
     */
    public static final String BEGIN_DATE = "CampSessionBeginDate";
    public static final String END_DATE = "CampSessionEndDate";
    /**
     * This value is also held by MEMBER_ADD_PROGRAMMEMBERSINCARTRESULT, even though the names
     * describe it differently.
     */
    public static final String ADD_PROGRAM_WITHUDFTOCARTRESULT = "Member_AddProgramMembersInCartResult";
    public static final String AR_TRANSACTION_INFO = "ArTransactionInfo";
    public static final String TRANSACTION_ID = "TransactionId";
    public static final String TIMES_START = "TimeStart";
    /**
     * MINATTENDANCE and MAXATTENDANCE hold MinAttendance and MaxAttendance, the same as
     * SCH_MIN_ATTENDANCE and SCH_MAX_ATTENDANCE. GET_SERVICE_SETUP_MINATTENDENCE and
     * GET_SERVICE_SETUP_MAXATTENDENCE hold MinAttendence and MaxAttendence. These differ by one
     * letter, so they never equal the first pair.
     */
    public static final String MINATTENDANCE = "MinAttendance";
    public static final String MAXATTENDANCE = "MaxAttendance";
    public static final String MEMBERRELATIONSHIPTYPE = "MemberRelationshipType";
    /**
     * COMPANY_ID holds Company_ID, with an underscore. COMPANY_ID_INPUT holds the prefixed
     * apis:companyId. The two texts have nothing in common under equals.
     */
    public static final String COMPANY_ID = "Company_ID";
    public static final String MEMBERID = "MemberId";
    public static final String PRIMARY_ADDRESS = "PrimaryAddress";
    public static final String STATIONNAME = "StationName";
    /**
     * SCHEDULESTATUS and SCHEDULE_STATUS both hold ScheduleStatus.
     */
    public static final String SCHEDULESTATUS = "ScheduleStatus";
    public static final String LOCATION_NAME = "LocationName";
    public static final String GET_AR_TRANSACTIONBYID_RESULT = "GetArTransactionByIdResult";
    public static final String TRANSACTION_DATE = "TransactionDate";
    public static final String ARTRANSACTIONPAYMENT = "ArTransactionPayment";
    public static final String PAYMENTID = "PaymentId";
    public static final String AMOUNTPAID = "AmountPaid";
    public static final String PAYSTATUS = "PayStatus";
    /**
     * INSTRUCTOR_BIO_URL and INS_BIO_URL share the text InstructorBioUrl. INTSTRUCTOR_NAME further
     * down holds EmployeeName, the same text as EMPLOYEENAME, not InstructorName.
     */
    public static final String INSTRUCTOR_NAME = "InstructorName";
    public static final String INSTRUCTOR_BIO_URL = "InstructorBioUrl";
    public static final String INSTRUCTOR = "Instructor";
    public static final String INSTRUCTOR_DISPLAY_NAME = "InstructorDisplayName";
    /**
     * ZIP_ID holds ZipId and ZIPID holds ZipID. They differ only in letter case, which is enough
     * for equals to treat them as different.
     */
    public static final String ZIP_ID = "ZipId";
    public static final String ZIP_CODE_INFORMATION = "ZipCodeInfomation";
    public static final String ZIPID = "ZipID";
    /**
     * SITENAME, SCH_SITE_NAME and SITE_NAME all hold SiteName.
     */
    public static final String SITENAME = "SiteName";
    public static final String RADIUSID = "RadiusID";
    public static final String DEFAULT_MAP_ID = "DefaultMapId";
    public static final String MEMBER_PHONE_INFO = "MemberPhoneInfo";
    public static final String IS_ENROLLMENT_ALLOW = "IsEnrollmentAllow";
    public static final String NON_MEMBER_FEE = "NonMemberFee";
    public static final String MEMBER_FEE = "MemberFee";
    public static final String CSZ_LINE = "CSZLine";
    public static final String ARSTATEMENTINFO = "ArStatementInfo";
    public static final String STATEMENTID = "StatementId";
    public static final String STATEMENTDATE = "StatementDate";
    public static final String GETARSTATEMENTBYTESBYIDRESULT = "GetArStatementBytesByIdResult";
    public static final String ACCOUNT_NUMBER = "AccountNumber";
    public static final String GROUP_RESERVATION_TAG = "GroupExerciseMemberReservation";
    public static final String MESSAGETYPE = "MessageType";
    public static final String RESERVATIONTYPE = "ReservationType";
    public static final String TIMES = "Times";
    public static final String MARTIAL_STATUS = "MaritalStatus";
    public static final String GUEST_LOGIN_SCHEDULES = "AllowGuestsScheduleSCHBookings";
    public static final String MEMBER_LOGIN_SCHEDULES = "AllowMembersScheduleSCHBookings";
    public static final String MEMBER_LOGIN = "AllowMemberLogin";
    public static final String GUEST_LOGIN = "AllowGuestLogin";
    public static final String GET_GROUP_EXSCHEDULE_RESULT = "GetGroupExScheduleResult";
    public static final String IMAGE = "Image";
    public static final String RESOURCES_INFO = "ResourceInfo";
    public static final String RESOURCES_NAME = "ResourceName";
    public static final String RESOURCES_ID = "ResourceId";
    public static final String RESOURCES_GUID = "ResourceGuid";
    public static final String MERCHANT_NUMBER = "MerchantNumber";
    public static final String SUB_MEMBERS = "SubMembers";
    public static final String RELATIONSHIP = "Relationship";
    public static final String PROGRAM_DETAIL = "ProgramDetail";
    public static final String IS_MEMBER_ASSOCIATED = "IsMemAssociated";
    public static final String REMAINING = "Remaining";
    public static final String FIRST_NAME = "FirstName";
    /**
     * MEM_NUM, MEMNUM and SCH_MEM_NUM all hold MemNum.
     */
    public static final String MEM_NUM = "MemNum";
    /**
     * EQUIPMENT_REQUIRED and ISEQUIPMENTREQUIRED both hold IsEquipmentRequired.
     */
    public static final String EQUIPMENT_REQUIRED = "IsEquipmentRequired";
    public static final String PROGRAM_INFO = "ProgramInfo";
    public static final String PROGRAM_CODE = "ProgramCode";
    public static final String COURSE_INFO = "CourseInfo";

    public static final String IS_GUEST = "IsGuest";
    public static final String BILLING_ADDRESS = "CreditCardBillingAddress";
    public static final String BILLING_ZIP = "CreditCardBillingZip";
    public static final String CREDIT_CARD_TYPE = "CreditCardType";
    public static final String EXPIRATION_DATE = "CreditCardExpirationMMYY";
    /**
     * GET_SCH_SERVICE_SETUP_RESULT holds GetSchedulerServiceSetupResult. GET_SERVICE_SETUP_RESULT
     * holds GetServiceSetupResult. These are two distinct texts. The GET_SERVICE_SETUP_ prefix on
     * the constants that follow is part of their names only, and their values are short words such
     * as PricePerPerson.
     */
    public static final String GET_SCH_SERVICE_SETUP_RESULT = "GetSchedulerServiceSetupResult";
    public static final String GET_SERVICE_SETUP_HASCANCELATIONFEE = "HasCancelationFee";
    public static final String GET_SERVICE_SETUP_PRICEPERPERSON = "PricePerPerson";
    public static final String GET_SERVICE_SETUP_TIMEBOOKMIN = "TimeBookMin";
    public static final String GET_SERVICE_SETUP_TIMEBOOKINC = "TimeBookInc";
    public static final String GET_SERVICE_SETUP_TIMEBOOKMAX = "TimeBookMax";
    public static final String GET_SERVICE_SETUP_BACKCOLOR1 = "BackColor1";
    public static final String GET_SERVICE_SETUP_BACKCOLOR2 = "BackColor2";
    public static final String GET_SERVICE_SETUP_CANMGROVERRIDEBOOKINGRULE = "CanMgrOverrideBookingRule";
    public static final String GET_SERVICE_SETUP_TOTALSERIESSALES = "TotalSeriesSales";
    /**
     * This value is DisplayPricesOL. DISPLAYPRICESONLINE holds DisplayPricesOnline, so the two
     * never compare equal.
     */
    public static final String GET_SERVICE_SETUP_DISPLAYPRICESOL = "DisplayPricesOL";
    public static final String GET_SERVICE_SETUP_FONTCOLOR = "FontColor";
    public static final String GET_SERVICE_SETUP_SPLITCHARGE = "SplitCharge";
    /**
     * SeriesSalesOnly here and SSOnly in SSONLY are separate texts.
     */
    public static final String GET_SERVICE_SETUP_SERIESSALESONLY = "SeriesSalesOnly";
    public static final String GET_SERVICE_SETUP_TEARDOWNTIME = "TearDownTime";
    public static final String GET_SERVICE_SETUP_SETUPTIME = "SetupTime";
    public static final String GET_SERVICE_SETUP_MINATTENDENCE = "MinAttendence";
    public static final String GET_SERVICE_SETUP_MAXATTENDENCE = "MaxAttendence";
    public static final String GET_SERVICE_SETUP_PROVIDERREQUIRED = "ProviderRequired";
    public static final String GETSERVICETYPERESULT = "GetServiceTypeResult";
    /**
     * The name mentions a result but the value is ServiceSeriesSalesInfo. Any lookup by this
     * constant uses that value.
     */
    public static final String GETSERVICEALLSERIESSALESBYMEMTYPEIDRESULT = "ServiceSeriesSalesInfo";
    public static final String GET_TOTAL_AVAILABLESERIESSALESRESULT = "Member_GetTotalAvailableSeriesSalesResult";
    /**
     * DAYS_OF_WEEK and DAYS both hold DaysOfWeek.
     */
    public static final String DAYS_OF_WEEK = "DaysOfWeek";
    public static final String ITEM_NAME = "ItemName";
    public static final String ISHOST = "IsHost";
    public static final String SCHEDULE_NAME = "ScheduleName";
    /**
     * SERVIE_ID holds ServieId and SERVICE_ID holds ServiceId. The texts differ by one letter and
     * are not interchangeable.
     */
    public static final String SERVIE_ID = "ServieId";
    public static final String SERVICE_NAME = "ServiceName";
    public static final String LOCATION = "Location";
    public static final String NUMBER_OF_MEETINGS = "NumberOfMeetings";
    public static final String SHOW_CAPACITY = "ShowCapacity";
    public static final String IS_SERIESSALES_SETUP = "IsSeriesSalesSetup";
    public static final String SS_GUID = "SSGuid";
    public static final String SS_QUANTITY = "SSQuantity";
    public static final String SS_DESCRIPTION = "SSDescription";
    public static final String CLASS_DATE = "ClassDate";
    public static final String GRPX_LIST = "GrpxList";
    public static final String LATITUDE = "Latitude";
    public static final String LONGITUDE = "Longitude";
    public static final String INCREMENT_NUMBER = "IncrementNumber";
    public static final String ROOMELEMENTS = "RoomElements";
    public static final String RESPOSIBLEID = "ResposibleId";
    public static final String ADDEDTOCART = "IsAddedToCart";
    public static final String USERGUARANTEEOPTION = "UserGuaranteeOption";
    public static final String HASPAIDBYSERIESSALE = "HasPaidBySeriesSale";
    public static final String TIMEBOOK = "TimeBook";
    /**
     * The three PAYMENT_CANCEL_SCHEDULE_ values differ only in the CC, CTA or GC part before
     * Result. The same pattern holds for ACCOUNT_CC_RESULT, ACCOUNT_CTA_RESULT and
     * ACCOUNT_GC_RESULT below.
     */
    public static final String PAYMENT_CANCEL_SCHEDULE_CC = "Schedule_ApplyCancelPaymentOnAccountCCResult";
    public static final String PAYMENT_CANCEL_SCHEDULE_CTA = "Schedule_ApplyCancelPaymentOnAccountCTAResult";
    public static final String PAYMENT_CANCEL_SCHEDULE_GC = "Schedule_ApplyCancelPaymentOnAccountGCResult";
    public static final String MAKE_PAYMENT_ACCOUNT_CC_RESULT = "Member_ApplyPaymentOnAccountCCResult";
    public static final String ACCOUNT_CC_RESULT = "Member_ApplyCartPaymentOnAccountCCResult";
    public static final String ACCOUNT_CC_STATUS = "Status";
    public static final String ACCOUNT_CC_MEMBERID = "MemberId";
    public static final String ACCOUNT_CC_INVOICE = "Invoice";
    public static final String ACCOUNT_CC_TRANSID = "TransId";
    public static final String ACCOUNT_CTA_RESULT = "Member_ApplyCartPaymentOnAccountCTAResult";
    public static final String ACCOUNT_GC_RESULT = "Member_ApplyCartPaymentOnAccountGCResult";
    public static final String IS_CANCELLED = "IsCancelled";
    public static final String CARD_ON_FILE_CARDHOLDERNAME = "CardHolderName";
    /**
     * These CARD_ON_FILE_ values are all upper case, while CardHolderName and AutoDraftGuid are
     * mixed case. Because equals is case-sensitive, each text matches only in the exact case
     * written.
     */
    public static final String CARD_ON_FILE_MEMFINANCEID = "MEMFINANCEID";
    public static final String CARD_ON_FILE_CARDNUMBER = "CARDNUMBER";
    public static final String CARD_ON_FILE_CARDEXPIREDATE = "CARDEXPIREDATE";
    public static final String CARD_ON_FILE_CCADDRESS = "CCADDRESS";
    public static final String CARD_ON_FILE_CCZIP = "CCZIP";
    public static final String REDEEM_FOR = "RedeemFor";
    public static final String MEMBERNUMBER = "MemberNumber";
    public static final String NONELIGIBILITYMESSAGE = "NonEligibilityMessage";
    public static final String CARD_ON_FILE_AUTODRAFTGUID = "AutoDraftGuid";
    public static final String CARD_ON_FILE_AUTODRAFTID = "AUTODRAFTID";
    public static final String SCHEDULE_DATE_FROM = "ScheduleDateFrom";
    public static final String SCHEDULE_DATE_TO = "ScheduleDateTo";
    public static final String IMAGE_TICKS = "ImageModifiedTicks";
    /**
     * SERVICE_ID equals GET_SERVICE_SETUP_SERVICEID. SERVICEGUID, SERVICE_GUID and
     * GET_SERVICE_SETUP_SERVICEGUID all hold ServiceGuid.
     */
    public static final String SERVICE_ID = "ServiceId";
    public static final String SERVICE_INFO = "ServiceInfo";
    public static final String PROGRAM_NAME = "ProgramName";
    public static final String SERVICEGUID = "ServiceGuid";
    public static final String MEMBERMEMBERSHIPINFO = "MemberMembershipInfo";
    public static final String GET_BOOK_RESERVATION_RESULT = "Member_BookReservationResult";
    public static final String SCHEDULE_INFO = "ScheduleInfo";
    public static final String SERVICE_GUID = "ServiceGuid";
    /**
     * Despite its name, GET_BOOK_RESERVATION_RESULT1 holds
     * Member_CancelRelatedMemberProgramEnrollmentResult. That text has nothing in common with
     * GET_BOOK_RESERVATION_RESULT.
     */
    public static final String GET_BOOK_RESERVATION_RESULT1 = "Member_CancelRelatedMemberProgramEnrollmentResult";
    public static final String GET_BOOK_SERIES_SALES_ONLY_SERVICE = "Member_BookSeriesSalesOnlyServiceResult";
    /**
     * API_KEY and COMPANY_ID_INPUT are the only values in the class with a colon prefix. A parser
     * from newPullParser has namespace processing off, so its getName returns names like these
     * with the prefix included.
     */
    public static final String API_KEY = "apis:apiKey";
    public static final String COMPANY_ID_INPUT = "apis:companyId";
    public static final String ISDEFAULT = "IsDefault";
    /**
     * TRANSACTIONID and TRANSACTION_ID both hold TransactionId.
     */
    public static final String TRANSACTIONID = "TransactionId";
    public static final String FNAME = "FName";
    public static final String LNAME = "LName";
    public static final String UDFID_LABEL = "UDFLabel";
    public static final String SESSIONRESOURCEINFO = "SessionResourceInfo";
    public static final String SEARCH_CODE = "SearchCode";
    public static final String INITIAL = "Initial";
    public static final String PHONE_TYPE = "PhoneType";
    public static final String INITIAL_DATE = "InitialDate";
    public static final String EMERGENCY_CONTACT_NAME = "EmergencyContact";
    public static final String EMERGENCY_CONTACT_NO = "EmergencyPhoneInfo";
    public static final String AMOUNTNET = "AmountNet";
    public static final String PAYMENTS = "Payments";
    public static final String AMOUNTTENDERED = "AmountTendered";
    public static final String TOTALMEMBERS = "TotalMembers";
    /**
     * RESOURCE_NAME, RESOURCES_NAME and SCH_RESOURCE_NAME all hold ResourceName.
     */
    public static final String RESOURCE_NAME = "ResourceName";
    public static final String ISBOOKED = "IsBooked";
    public static final String ISNONMEMBER = "IsNonMember";
    public static final String EMPLOYEENAME = "EmployeeName";
    public static final String EMPLOYEE_DATA = "EmployeeData";
    /**
     * PARTICIPANTS holds Participant. PARTICIPANT holds ParticipantName, the same text as
     * CART_BY_MEMBER_PARTICIPANTNAME. So the singular name carries the longer value.
     */
    public static final String PARTICIPANTS = "Participant";
    public static final String SESSION_ID = "SessionId";
    public static final String ISSUBINSTRUCTOR = "IsSubtituteInstructor";
    public static final String ISSELECTED = "IsSelected";
    public static final String TAXES = "Taxes";
    public static final String TAX = "Tax";
    /**
     * MEMBERNAME, MEMBER_NAME, VALID_PROG_MEMBERNAME and SCH_MEMBER_NAME all hold MemberName.
     */
    public static final String MEMBERNAME = "MemberName";
    public static final String MEMBER_SERIES_SALES_INFO = "MemberSeriesSalesInfo";
    public static final String MEM_ENROLLED = "MemEnrolled";
    public static final String MEM_MAX = "MemMax";
    public static final String MEMBER_MAX = "MemberMax";
    public static final String MEM_WAITING = "MemWaiting";
    /**
     * Paymentstatus has a lower-case s and is a different text from PayStatus in PAYSTATUS and
     * SCH_PAY_STATUS.
     */
    public static final String PAYMENT_STATUS = "Paymentstatus";


    public static final String MEMNUM = "MemNum";
    public static final String MEM_NAME = "MemName";
    public static final String MEMBER_ENROLLED = "MemberEnrolled";
    public static final String MEMBER_WAITING = "MemberWaiting";
    public static final String MEMBER_WAIT_MAX = "MemberWaitMax";
    public static final String HOST = "Host";
    public static final String RESOURCE = "Resource";
    /**
     * MEMID and MEM_ID both hold MemId.
     */
    public static final String MEMID = "MemId";
    public static final String PARTICIPANT = "ParticipantName";
    public static final String M_TYPE = "MType";
    public static final String JOININGDATE = "JoiningDate";
    public static final String DAYS = "DaysOfWeek";
    public static final String CANLOGINCOLLECTION = "CanLoginCollection";
    public static final String CANLOGINEXPIRED = "CanLoginExpired";
    public static final String CANLOGINCANCELED = "CanLoginCanceled";
    public static final String CANLOGINDELETED = "CanLoginDeleted";
    public static final String CHECK_IN_DATE = "ChkInDate";
    /**
     * ISCHECKIN and SCH_IS_CHECK_IN both hold IsCheckin, with a lower-case i in the second word.
     */
    public static final String ISCHECKIN = "IsCheckin";
    public static final String EMAIL = "Email";
    public static final String PRODUCT_ID = "ProductId";
    public static final String PRICE = "Price";
    public static final String OLS_SETTINGS = "OlsSettings";
    public static final String OLS_SETTING_KEY_VALUE = "OLSSettingKeyValuePair";
    public static final String KEY_VALUES = "KeyValues";
    public static final String ENTRY_DATE = "EntryDate";
    public static final String INS_BIO_URL = "InstructorBioUrl";
    public static final String PROVIDER_INFO = "ProviderInfo";
    public static final String SCH_SITE_NAME = "SiteName";
    public static final String COURSE_PROGRAM_INFO = "CourseProgramInfo";
    public static final String SITE_NUMBER = "SiteNumber";
    public static final String SITE_NAME = "SiteName";
    public static final String SITE_ADDRESS = "SiteAddress";
    public static final String CITY = "City";
    public static final String SITE_EMAIL = "SiteEmail";
    public static final String SITE_PHONE_1 = "SitePhone1";
    public static final String SITE_PHONE = "SitePhone";
    public static final String EMAIL_ADDRESS2 = "EmailAddress2";
    public static final String EMAIL_ADDRESS3 = "EmailAddress3";
    public static final String POSTAL_CODE = "PostalCode";
    public static final String HOME_SITE_INFO = "HomeSiteInfo";
    public static final String SITE_DETAIL = "SiteDetail";
    public static final String SITE_INFO = "SiteInfo";
    public static final String NAME_ON_ACCOUNT = "NameOnAccount";
    public static final String CARD_ON_FILE_CARDNAME = "CARDNAME";
    public static final String PROVIDERS = "Providers";
    /**
     * BUDDY_MEMBER_INFO holds the plain text MemberInfo.
     */
    public static final String BUDDY_MEMBER_INFO = "MemberInfo";
    public static final String QUANTITY = "Quantity";
    public static final String SOCIAL_ACCOUNT = "SocialAccount";
    public static final String SALEORIGIN = "SaleOrigin";
    /**
     * SESSION_GUID and SCH_SESSION_GUID both hold SessionGuid.
     */
    public static final String SESSION_GUID = "SessionGuid";
    public static final String ADDENDUMID = "AddendumId";
    public static final String CONTRACTGUID = "ContractGuid";
    public static final String MEMBER_ADDSSTOCARTWITHQUANTITYRESULT = "Member_AddSSToCartWithQuantityResult";
    public static final String AUTODRAFTOPTION = "AutoDraftOption";
    public static final String RESETUSERCREDENTIALSRESULT = "ResetUserCredentialsResult";
    public static final String DATECHANGED = "DateChanged";
    public static final String MEMBER_DETAILED_INFORMATION = "MemberDetailedInformation";
    public static final String CAPACITY = "Capacity";
    /**
     * Memberavailable has a lower-case a, unlike the other Member texts nearby. Only that exact
     * spelling matches under equals.
     */
    public static final String MEMBER_AVAILABLE = "Memberavailable";
    public static final String MEMBER_CAPACITY = "MemberCapacity";
    public static final String MEMBER_WAITING_CAPACITY = "MemberWaitingCapacity";
    public static final String UPDATE_USERNAME_PWD_EMAIL_RESULT = "UpdateUsernamePwdSendEmailResult";
    public static final String BILLING_ADDRESS_TAG = "BillingAddress";
    public static final String FORGOTPASSWORDRESULT = "ForgotPasswordResult";
    public static final String MEMBER_NAME = "MemberName";
    public static final String PIN = "Pin";
    public static final String SITE_ID = "SiteId";
    public static final String CANCELGROPEXENROLLMENTFORNOFEERESULT = "CancelGropExEnrollmentforNoFeeResult";
    public static final String EMAIL_ADDRESS = "EmailAddress";
    public static final String ALLOW_MEMBER_GROUP = "AllowMembersScheduleGroupExercise";
    public static final String ALLOW_GUEST_GROUP = "AllowGuestScheduleGroupExercise";
    public static final String ALLOW_MEM_PROG = "AllowMemberProgReg";
    public static final String ALLOW_GUEST_PROG = "AllowGuestProgReg";
    /**
     * ALLOW_PAYMENTS_ON_CC and ALLOW_PAYMENT_ON_ACCOUNT hold the same text,
     * AllowPaymentOnAccountCC.
     */
    public static final String ALLOW_PAYMENTS_ON_CC = "AllowPaymentOnAccountCC";
    public static final String ALLOW_CTA = "AllowCTA";
    public static final String ALLOW_GC_PAYMENTS = "AllowGCPayments";
    public static final String CVV2_REQUIRED = "CVV2Required";
    public static final String CAMPER_NAME = "CamperName";
    public static final String CAMPER_ACCOUNT_ID = "CampAccountID";
    public static final String SCHEDULER_GETFAMILYMEMBERSANDBUDDYLISTRESULT = "Scheduler_GetFamilyMembersAndBuddyListResult";
    public static final String WAIVER_RESULT = "GetCourseSetupDetailResult";
    public static final String ALLOW_PAYMENT_ON_ACCOUNT = "AllowPaymentOnAccountCC";
    public static final String RETRIEVECREDENTIAL = "RetrieveCredential";
    public static final String CHECK_MEMBER_HAS_SERIES_SALE_FOR_SERIVE_RESULT = "CheckMemberHasSeriesSaleForSeriveResult";
    public static final String PROVIDERSHORTNAME = "ProviderShortName";
    public static final String SESSION_PROVIDER_INFO = "SessionProviderInfo";
    public static final String PROVIDER_NAME = "ProviderName";
    public static final String MEM_ID = "MemId";
    public static final String START_DATE = "StartDate";
    public static final String END_DATE_PR = "EndDate";
    public static final String START_TIME = "StartTime";
    public static final String END_TIME = "EndTime";
    /**
     * These four values are plain card type words. Any comparison against them is exact, so a
     * different spelling or case such as visa would not match VISA_CARD.
     */
    public static final String DISCOVER_CARD = "Discover";
    public static final String VISA_CARD = "Visa";
    public static final String MASTER_CARD = "MasterCard";
    public static final String AMERICAN_EXPRESS = "AmericanExpress";
    public static final String SHORT_DESC = "ShortDesc";
    public static final String AUTH_TICKET = "AuthTicket";
    public static final String BIO_URL = "BioUrl";
    public static final String CAMPER_ID = "CamperID";
    public static final String WAITING_MAX = "WaitingMax";
    public static final String HASFEES = "HasFees";
    public static final String CLASS_NAME = "ClassName";
    public static final String SHOW_WAIVER = "ShowWaiverOnline";
    public static final String CLASS_SCHEDULE_INFO = "ClassSchedulesInfo";
    public static final String GET_SERVICE_SETUP_RESULT = "GetServiceSetupResult";
    public static final String GET_SERVICE_SETUP_SERVICEINFO = "ServiceInfo";
    public static final String GET_SERVICE_SETUP_SERVICENAME = "ServiceName";
    public static final String PROVIDER_GUID = "ProviderGuid";
    public static final String PROVIDER_BIO_URL = "ProviderBioUrl";
    public static final String GET_SERVICE_SETUP_SERVICEGUID = "ServiceGuid";
    public static final String GET_SERVICE_SETUP_SERVICEID = "ServiceId";
    public static final String SCHEDULE_SESSION_INFO = "ScheduleSessionInfo";
    public static final String INTSTRUCTOR_NAME = "EmployeeName";
    public static final String INTSTRUCTOR_ID = "EmployeeId";
    public static final String MEMBERFIRSTNAME = "MemberFirstName";
    public static final String MEMBERLASTNAME = "MemberLastName";
    public static final String SEND_OVERDUE_LETTER = "SendOverdueLetter";
    public static final String ENROLL_CHECKING = "EnrollChecking";
    public static final String LONG_WAIVER = "LongWaiver";
    public static final String MTYPEID = "MTypeId";
    public static final String PARENT_ID = "ParentMemberId";
    /**
     * VALID_PROG_ISADDEDTOCART equals ADDEDTOCART. The other VALID_PROG_ values repeat texts such
     * as IsBooked, MemberId and MemberName that are held under other names as well.
     */
    public static final String VALID_PROG_MEMPROGVALID = "MemberProgramValidations";
    public static final String VALID_PROG_ISVALIDMEMBER = "IsValidMember";
    public static final String VALID_PROG_ISBOOKED = "IsBooked";
    public static final String VALID_PROG_ERRORTYPE = "ErrorType";
    public static final String VALID_PROG_ERRORMESSAGE = "ErrorMessage";
    public static final String VALID_PROG_ISADDEDTOCART = "IsAddedToCart";
    public static final String VALID_PROG_MEMBERID = "MemberId";
    public static final String VALID_PROG_MEMBERNAME = "MemberName";
    public static final String CANREDEEMFORSERVICE = "CanRedeemForService";
    /**
     * Most SCH_ constants below repeat texts found elsewhere. Examples are SCH_PAY_STATUS and
     * PAYSTATUS, SCH_SCHEDULE_DATE_FROM and SCHEDULE_DATE_FROM, SCH_MODULE_FOR and
     * CART_BY_MEMBER_MODULEFOR, SCH_HOST and HOST, and SCH_MEMBER_INFO and SCHEDULE_MEMBER_INFO.
     */
    public static final String GETSCHEDULERESULT = "GetScheduleResult";
    public static final String SCH_PAY_STATUS = "PayStatus";
    public static final String SCH_SCHEDULE_DATE_FROM = "ScheduleDateFrom";
    public static final String SCH_SCHEDULE_DATE_TO = "ScheduleDateTo";
    public static final String SCH_SCHEDULE_ID = "ScheduleId";
    public static final String SCH_SITE_ID = "SiteId";
    public static final String SCH_SERVICE_NAME = "ServiceName";
    public static final String SCH_RESOURCE_NAME = "ResourceName";
    public static final String SCH_TOTAL_CURRENT_SS = "TotalCurrentSS";
    public static final String SCH_MODULE_FOR = "ModuleFor";
    public static final String SCH_MIN_ATTENDANCE = "MinAttendance";
    public static final String SCH_SCHEDULE_MEMBERS = "ScheduleMembers";
    public static final String SCH_MEMBER_NAME = "MemberName";
    public static final String SCH_MEMBER_ID = "MemberId";
    public static final String SCH_MEM_NUM = "MemNum";
    public static final String SCH_IS_HOST = "IsHost";
    public static final String SCH_HOST = "Host";
    public static final String SCH_IS_CHECK_IN = "IsCheckin";
    public static final String SCH_MEMBER_INFO = "ScheduleMemberInfo";
    public static final String SCH_SCHEDULE_ATTENDANCE = "ScheduleAttendance";
    public static final String SCH_MAX_ATTENDANCE = "MaxAttendance";
    public static final String SCH_SESSION_GUID = "SessionGuid";
    public static final String SCH_SCHEDULE_GUID = "ScheduleGuid";
    public static final String UDF_LIST_INFO = "UdfListInfo";
    public static final String GET_SERVICE_SETUP_WAIVER = "Waiver";
    public static final String GET_SERVICE_SETUP_REQUIREPAYMENTAT = "RequirePaymentAt";
    public static final String GET_SERVICE_SETUP_FORCEMINIMUM = "ForceMinimum";
    public static final String GET_SERVICE_SETUP_CLUBPROGRAM = "ClubProgram";
    public static final String GET_SERVICE_SETUP_MINPERSTART = "MinPerStart";
    public static final String GET_SERVICE_SETUP_LISTOTHERPARTICIPANTOL = "ListOtherParticipantOL";
    public static final String GET_SERVICE_SETUP_CHARGEFEEPERPERSON = "ChargeFeePerPerson";
    public static final String GET_SERVICE_SETUP_ALLOWCOUPLESERVICE = "AllowCoupleService";
    public static final String GET_SERVICE_SETUP_ALLOWOTHERJOIN = "AllowOtherJoin";
    public static final String FORGOT_PWD_OPTION = "ForgotPwdOption";
    public static final String GETMEMBERFORGOTPASSWORDINFORESULT = "GetMemberForgotPasswordInfoResult";
    public static final String GET_INVOICENO_BYSITE = "GetInvoiceNumberBySiteResult";
    /**
     * GET_INVOICENO_BYSITE_VALUE has the same text, Value, as VALUE.
     */
    public static final String GET_INVOICENO_BYSITE_VALUE = "Value";

    public static final String ITEMID = "ItemId";
    public static final String EXPIRY_DATE = "Expiration";
    public static final String CC_TOKEN = "CCToken";
    public static final String GETMEMBERBALANCEINFORESULT = "Member_GetMemberBalanceInfoResult";
    public static final String PWT_PUBLIC_KEY = "PWT_PublicKey";
    public static final String PWT_USERNAME = "PWT_Username";
    public static final String PWT_PASSWORD = "PWT_Password";
    public static final String OLS_URL = "OlsUrl";
    public static final String USERNAME = "Username";
    public static final String LAST_NAME = "LastName";
    public static final String SUB_MEMBER_INFO = "SubMemberInfo";
    public static final String MEMBER_ADD_SCHEDULETOCARTRESULT = "Member_AddScheduleToCartResult";
    public static final String MEMBER_BOOKSERIESSALESONLYSERVICEFORHOSTRESULT = "Member_BookSeriesSalesOnlyServiceForHostResult";
    public static final String POST_DATE = "PostDate";
    public static final String GET_MEMBER_BOOKRESERVATIONFORHOSTRESULT = "Member_BookReservationForHostResult";
    public static final String SCHEDULE_STATUS = "ScheduleStatus";
    public static final String CHARGE_LATE_FEE = "ChargeLateFee";
    public static final String SCHEDULE_DESCRIPTION = "ScheduleDescription";
    public static final String ADDENDUM = "Addendum";
    public static final String CONTACT_EMAIL = "ContactEmail";
    public static final String TOTAL_FEES = "TotalFees";
    public static final String NETAMOUNT = "NetAmount";
    public static final String ISEQUIPMENTREQUIRED = "IsEquipmentRequired";
    public static final String LAST_USED = "LastUsed";
    public static final String GET_SERVICE_SETUP_RESOURCEREQUIRED = "ResourceRequired";
    /**
     * TRANSACTIONDATE and TRANSACTION_DATE both hold TransactionDate.
     */
    public static final String TRANSACTIONDATE = "TransactionDate";
    public static final String AMOUNTBALANCE = "AmountBalance";
    public static final String ISCONTIANCLONE = "IsContianClone";
    public static final String MEMBER_EMAILARINVOICERESULT = "Member_EmailArInvoiceResult";
    public static final String STATEMENTYEAR = "StatementYear";
    public static final String INPREFERREDCLIENTLIST = "InPreferredClientList";
    public static final String MEMBER_PROGRAM_LIST = "ProgramList";
    public static final String TOTALAVAILSS = "TotalAvailSS";
    public static final String PHONE = "Phone";
    public static final String ISCLONED = "IsCloned";
    /**
     * The value is IsFeeApplicable, which is not the spelling of the constant name. Code matching
     * on it depends only on the literal.
     */
    public static final String ISFREEAPPLICABLE = "IsFeeApplicable";
    /**
     * Birthdate has a lower-case d. Only that exact case matches.
     */
    public static final String BIRTH_DATE = "Birthdate";
    public static final String ISSUB = "IsSub";
    public static final String JOIN_DATE = "JoinDate";
    public static final String EMPLOYEE_GUID = "EmployeeGuid";
    public static final String POS_CHARGE = "POSCharge";
    public static final String BILLING_INFO = "BillingInfo";
    public static final String KEY = "Key";
    public static final String VALUE = "Value";
    public static final String ABA = "ABA";
    public static final String ADDENDUMTYPE = "AddendumType";
    public static final String ADDRESS3 = "Address3";
    public static final String ALLOWAUTOPAYMETHODCHANGE = "AllowAutoPayMethodChange";
    /**
     * ATTENDENCE_INFO holds MemberAttendanceInfo, whose spelling differs from the name.
     */
    public static final String ATTENDENCE_INFO = "MemberAttendanceInfo";
    public static final String BANK_NAME = "BankName";
    public static final String CAMPER_SESSION_NAME = "CampSessionName";
    public static final String CAMPS_INFO = "CampEnrollmentInfo";
    public static final String ENROLLMENT_DATE = "EnrollmentDate";
    public static final String ISMEMBERELIGIBLE = "IsMemberEligible";
    /**
     * This value ends in Response, while the other Member_Add constants around it end in Result.
     */
    public static final String MEMBER_ADD_CLASS_TO_CART_RESULT = "Member_AddOlSCartEntryForZeroFeeGroupXResponse";
    public static final String MEMBER_ADD_PROGRAMMEMBERSINCARTRESULT = "Member_AddProgramMembersInCartResult";
    public static final String MEMBER_ADD_SCHEDULE_TOCART_FOR_HOST_RESULT = "Member_AddScheduleToCartForHostResult";
    /**
     * MEMBER_INFO holds MemberScheduleInfo, not MemberInfo, which belongs to BUDDY_MEMBER_INFO.
     * MEMBER_INFO_SCHEDULE holds ScheduleList.
     */
    public static final String MEMBER_INFO = "MemberScheduleInfo";
    public static final String MEMBER_INFO_SCHEDULE = "ScheduleList";
    public static final String MEMBER_MESSAGE = "MemberMessage";
    /**
     * MEMBER_NUMBER and MEMBERNUMBER both hold MemberNumber.
     */
    public static final String MEMBER_NUMBER = "MemberNumber";
    public static final String MEMBER_ONLINE_STATUS_TYPE = "MemberOnlineStatusType";
    /**
     * m_JoiningDate, JoiningDate in JOININGDATE and JoinDate in JOIN_DATE are three distinct
     * texts.
     */
    public static final String M_JOININGDATE = "m_JoiningDate";
    /**
     * Ninety, Sixty and Thirty are written as words, not digits. Integer.parseInt on any of them
     * throws NumberFormatException, so they can only be matched as text.
     */
    public static final String NINETY = "Ninety";
    public static final String PAYMENT_REQUIRED_AT = "PaymentRequiredAt";
    public static final String PROVIDER_EMAIL = "ProviderEmail";
    public static final String RADIUS = "Radius";
    public static final String RADIUS_CORP_INFO = "RadiusCorpInfo";
    public static final String RELATIVE_DISTANCE = "RelativeDistance";
    public static final String RESOURCES = "Resources";
    public static final String SALUTATION = "Salutation";
    public static final String SCAN_CODE = "ScanCode";
    public static final String SCHEDULE_GUID = "ScheduleGuid";
    public static final String SCHEDULE_ID = "ScheduleId";
    public static final String SCHEDULE_MEMBER_INFO = "ScheduleMemberInfo";
    public static final String SESSIONSTATUS = "SessionStatus";
    public static final String SIXTY = "Sixty";
    /**
     * SSOnly is a separate text from SeriesSalesOnly.
     */
    public static final String SSONLY = "SSOnly";
    public static final String SUB_GUESTS = "SubGuests";
    public static final String THIRTY = "Thirty";
    public static final String UDF_REQUIRED = "UDFRequired";
    /**
     * Adding a new constant with text that already appears here just gives another name for the
     * same interned String, as with the many pairs above. Because callers inline these values at
     * compile time, changes here need a full rebuild of every class that uses them.
     */
    public static final String UDF_VALUE_INFO = "UDFValueInfo";


}
