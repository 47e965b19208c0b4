/*
 * Stand-in server: a small local replacement, JDK only, for the club's outside services that the app
 * talks to and that can't be had here (the white-label configuration REST service, the club's SOAP
 * ApiService, the payment REST service, site hours, the club-code lookup, Totango, push registration
 * and image URLs). It listens on 127.0.0.1 at the port the app's URL settings name (8765).
 *
 * SOAP: POST /ApiService.asmx; the operation is the last segment of the SOAPAction header. The answer
 * is data/<Operation>.xml (or a variant data/<Operation>.<variant>.xml that a decision below picks from
 * the request), with these placeholders filled:
 *   {{req:Name}}         the text of the request's element Name (local name, case-insensitive)
 *   {{date:N:pattern}}   today plus N days, in the SimpleDateFormat pattern
 *   {{base}}             this server's root URL
 *   {{cart}}             the cart's items, each rendered from data/cart-item.xml
 */
package standin;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Properties;
import java.util.concurrent.Executors;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class StandInServer {
	public static final int PORT = 8765;

	/** The club known to the club-code lookup, and the member who can log in. */
	static final String CLUB_CODE = "vanguard";
	static final String COMPANY_ID = "1001";
	static final String API_KEY = "club-api-key";
	static final String USER_NAME = "alex";
	static final String PASSWORD = "Fitness1";
	static final String MEMBER_NUMBER = "10001";
	static final String SCAN_CODE = "10001SC";
	static final String EMAIL = "alex@example.com";
	static final String FAMILY_MEMBER_NUMBER = "10002";
	static final String FAMILY_MEMBER_ID = "5002";
	/** The e-mail address that the member and the family member share. */
	static final String FAMILY_EMAIL = "morgans@example.com";
	/** The club's gift card: a payment by any other gift card number is refused. */
	static final String GIFT_CARD = "GC1001";

	private static final Pattern ELEMENT = Pattern.compile("<(?:[\\w.-]+:)?([\\w.-]+)(?:\\s[^>]*)?>([^<]*)</");
	private static final Pattern PLACEHOLDER = Pattern.compile("\\{\\{(\\w+)(?::([^}]*))?\\}\\}");

	private final Path data;
	private final String base;
	private HttpServer server;
	private final AtomicInteger inFlight = new AtomicInteger();
	/** The member's cart: one map of request values an item, until it is cleared or paid. */
	public final List<Map<String, String>> cart = new ArrayList<Map<String, String>>();
	/** The member's billing info as last saved (Member_SaveMemberBillingInfo's request); empty: the data's. */
	public final Map<String, String> billing = new HashMap<String, String>();
	/** The ids and GUIDs of the member's bookings cancelled: GetMemberScheduleList leaves them out. */
	public final java.util.Set<String> cancelled = java.util.concurrent.ConcurrentHashMap.newKeySet();
	/**
	 * How the club lets a member without a login get one (GetCompanyInfo's RetrieveCredential):
	 * CreateLogin (the member makes them) or EmailMatch (they are sent to the member's e-mail).
	 */
	public String retrieveCredential = "CreateLogin";
	private int reservations;

	public StandInServer(Path data, int port) {
		this.data = data;
		this.base = "http://127.0.0.1:" + port;
	}

	public static void main(String[] args) throws IOException {
		int port = args.length > 0 ? Integer.parseInt(args[0]) : PORT;
		Path data = Paths.get(args.length > 1 ? args[1] : "stubs/server/data");
		new StandInServer(data, port).start(port);
		System.out.println("Stand-in server on http://127.0.0.1:" + port);
	}

	public StandInServer start(int port) throws IOException {
		server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
		server.setExecutor(Executors.newFixedThreadPool(4));
		server.createContext("/", this::handle);
		server.start();
		return this;
	}

	/** True while a request is being answered. */
	public boolean busy() {
		return inFlight.get() > 0;
	}

	private void handle(HttpExchange exchange) throws IOException {
		inFlight.incrementAndGet();
		try {
			String path = exchange.getRequestURI().getPath();
			String body = read(exchange.getRequestBody());
			if (path.endsWith("/ApiService.asmx")) {
				soap(exchange, body);
			} else {
				rest(exchange, path, exchange.getRequestURI().getRawQuery(), body);
			}
		} catch (RuntimeException e) {
			e.printStackTrace();
			send(exchange, 500, "text/plain", e.toString().getBytes(StandardCharsets.UTF_8));
		} finally {
			inFlight.decrementAndGet();
		}
	}

	// ---- REST ----

	private void rest(HttpExchange exchange, String path, String query, String body) throws IOException {
		String json;
		if (path.endsWith("/AuthenticateMobileClient")) {
			if (!body.contains("\"" + COMPANY_ID + "\"") || !body.contains("\"" + API_KEY + "\"")) {
				send(exchange, 401, "application/json", "{\"Message\":\"Invalid client\"}".getBytes(StandardCharsets.UTF_8));
				return;
			}
			json = "{\"CompanyID\":\"" + COMPANY_ID + "\",\"RoleID\":\"1\",\"AuthToken\":\"wl-token\"}";
		} else if (path.endsWith("/GetBrandConfiguration")) {
			json = file("rest/brand.json");
		} else if (path.endsWith("/GetPlayStoreConfiguration")) {
			json = file("rest/playstore.json");
		} else if (path.endsWith("/v1/url")) {
			String url = query == null ? "" : query.replaceAll(".*url=([^&]*).*", "$1");
			if (!url.toLowerCase(Locale.ENGLISH).endsWith("/" + CLUB_CODE)) {
				send(exchange, 404, "application/json", "{\"error\":\"not found\"}".getBytes(StandardCharsets.UTF_8));
				return;
			}
			json = "{\"data\":{\"CompanyID\":\"" + COMPANY_ID + "\",\"APIKey\":\"" + API_KEY + "\"}}";
		} else if (path.endsWith("/token")) {
			json = "{\"access_token\":\"access-token\",\"token_type\":\"bearer\"}";
		} else if (path.endsWith("/requestcardonfile")) {
			json = "{\"Message\":\"Success\",\"Token\":\"cof-token\"}";
		} else if (path.endsWith("/requestcardinhand") || path.endsWith("/CardMgmtTokens")) {
			json = "{\"Message\":\"Success\",\"Token\":\"cih-token\"}";
		} else if (path.endsWith("/api/Sites")) {
			json = file("rest/sites.json");
		} else if (path.endsWith(".png")) {
			// Plain bytes: the app decodes them itself (URLConnection.getContent gives it a stream).
			// The club's background is light, so the screens' dark text stays readable on it.
			String image = path.endsWith("/background.png") ? "rest/background.png" : "rest/placeholder.png";
			send(exchange, 200, "application/octet-stream", Files.readAllBytes(data.resolve(image)));
			return;
		} else {
			// Totango events and push registration: only the status is read.
			json = "{}";
		}
		send(exchange, 200, "application/json", json.getBytes(StandardCharsets.UTF_8));
	}

	// ---- SOAP ----

	private void soap(HttpExchange exchange, String body) throws IOException {
		String action = exchange.getRequestHeaders().getFirst("SOAPAction");
		String operation = action == null ? "" : action.replace("\"", "");
		operation = operation.substring(operation.lastIndexOf('/') + 1);
		Map<String, String> request = elements(body);
		// The whole body too, under a key no element has, for requests that repeat an element.
		request.put("", body);
		String variant = decide(operation, request);
		Path answer = data.resolve(operation + (variant == null ? "" : "." + variant) + ".xml");
		if (!Files.exists(answer)) {
			send(exchange, 500, "text/xml", fault("No stand-in data for " + operation).getBytes(StandardCharsets.UTF_8));
			return;
		}
		String xml = fill(new String(Files.readAllBytes(answer), StandardCharsets.UTF_8), request);
		send(exchange, 200, "text/xml; charset=utf-8", xml.getBytes(StandardCharsets.UTF_8));
	}

	/**
	 * Where the app branches on the answer, picks the data variant from the request (null: the plain
	 * answer), and keeps the cart.
	 */
	String decide(String operation, Map<String, String> request) {
		// The name of the member a request names, for the answers that carry it.
		request.putIfAbsent("membername", FAMILY_MEMBER_ID.equals(request.get("memberid")) ? "Jamie Morgan" : "Alex Morgan");
		switch (operation) {
			case "AuthenticateMobileMember":
				return USER_NAME.equalsIgnoreCase(request.get("username")) && PASSWORD.equals(request.get("password"))
						? null : "fault";
			case "Member_CreateUsernamePasswordEn":
				// Branding_EncryptString answers the text it was given, so this is the current password.
				return PASSWORD.equals(request.get("password")) ? null : "fault";
			case "GetMembers":
				// The members that match every criterion given (member number, scan code, birth date,
				// e-mail): the member (plain answer), the family member, both (the family's shared
				// address) or none.
				boolean member = matches(request, MEMBER_NUMBER, SCAN_CODE, "1986-04-12", EMAIL);
				boolean family = matches(request, FAMILY_MEMBER_NUMBER, "10002SC", "1988-09-30", "jamie@example.com");
				return member && family ? "several" : member ? null : family ? "family" : "none";
			case "GetCompanyInfo":
				request.put("retrievecredential", retrieveCredential);
				return null;
			case "ForgotPassword":
				return MEMBER_NUMBER.equals(request.get("memnum")) || EMAIL.equalsIgnoreCase(request.get("email"))
						? null : "fault";
			case "GetMemberForgotPasswordInfo":
				// The member has a login; the family member has none yet.
				return MEMBER_NUMBER.equals(request.get("memnum")) ? null
						: FAMILY_MEMBER_NUMBER.equals(request.get("memnum")) ? "new" : "notfound";
			case "GetAllClassSchedules":
				// The classes are given on the day asked for (startDate yyyy-MM-dd...), as MM/dd/yyyy.
				String day = request.getOrDefault("startdate", "");
				request.put("classdate", day.matches("\\d{4}-\\d{2}-\\d{2}.*")
						? day.substring(5, 7) + "/" + day.substring(8, 10) + "/" + day.substring(0, 4) : day);
				// A search's category, class and instructor narrow the classes (the records).
				request.put("records", records(operation, request));
				return null;
			case "GetAvailableSchedulesWithPaging":
				// One page (the app counts pages from 0) of free times, each service its own (the plain answer: personal training);
				// later pages are empty.
				return "0".equals(request.get("pageno")) ? byId(operation, request.get("serviceguid")) : "empty";
			case "GetGroupExSchedule":
			case "GetGroupExClassInfoList":
				return byId(operation, request.get("scheduleid"));
			case "GetCategories":
				// The buy-series-sales screen asks for the appointment categories with this module.
				return "SCH_Scheduler".equalsIgnoreCase(request.get("modulefor")) ? "sch" : null;
			case "GetSiteBySiteId":
				return byId(operation, request.get("siteid"));
			case "GetCancelParticipantAmount":
				// A service with a late cancellation fee has its own answer.
				return byId(operation, request.get("serviceguid"));
			case "Member_ApplyCartPaymentOnAccountGC":
			case "Schedule_ApplyCancelPaymentOnAccountGC":
				return GIFT_CARD.equalsIgnoreCase(request.get("gcnumber")) ? cart(operation, request) : "fault";
			default:
				return cart(operation, request);
		}
	}

	/** Whether each of memNum, scanCode, dob and email that the request gives is the member's (or the family's address). */
	private static boolean matches(Map<String, String> request, String memNum, String scanCode, String dob, String email) {
		String[] asked = { request.get("memnum"), request.get("scancode"), request.get("dob"), request.get("email") };
		String[] own = { memNum, scanCode, dob, email };
		for (int i = 0; i < own.length; i++) {
			if (asked[i] != null && !asked[i].isEmpty() && !asked[i].equalsIgnoreCase(own[i])
					&& !(i == 3 && asked[i].equalsIgnoreCase(FAMILY_EMAIL))) {
				return false;
			}
		}
		return true;
	}

	/** The variant named by the id (a class, site or service) when there is one, else the plain answer. */
	private String byId(String operation, String id) {
		return id != null && id.matches("[\\w-]+") && Files.exists(data.resolve(operation + "." + id + ".xml")) ? id : null;
	}

	// ---- cart ----

	private static final String GRX = "GRX_Group_Exercise", SCH = "SCH_Scheduler", SSP = "SSP_SeriesSalesProduct";

	/**
	 * Keeps the member's cart: the add-to-cart operations add the items asked for, priced from
	 * data/catalog.properties; clearing the cart or paying for it empties it.
	 */
	synchronized String cart(String operation, Map<String, String> request) {
		switch (operation) {
			case "AddGroupExerciseFamilyMembersBookingToCart":
				// A class with its own answer asks for a card guarantee until a card is given.
				if (!Boolean.parseBoolean(request.get("skipcreditcardguarantee")) && byId(operation, request.get("scheduleid")) != null) {
					return request.get("scheduleid");
				}
				// A class without a fee, or a place on the waiting list, is booked at once.
				if (Boolean.parseBoolean(request.get("autowaitlist")) || Double.parseDouble(catalog(request.get("scheduleid"), GRX)[1]) == 0) {
					return "booked";
				}
				add(request.get("scheduleid"), GRX, 1);
				return null;
			case "Member_AddProgramMembersInCart":
				if (Boolean.parseBoolean(request.get("enrollinwaitlist"))) {
					return "booked";
				}
				add(request.get("scheduleuniqueid"), "PRG_Program_Registration", 1);
				return null;
			case "Member_AddScheduleToCart":
			case "Member_AddScheduleToCartForHost":
				add(request.get("serviceid"), SCH, 1);
				return null;
			case "Member_AddServiceAndSSToCart":
				add(request.get("serviceguid"), SCH, 1);
				Matcher ids = Pattern.compile("<(?:\\w+:)?int>(\\d+)</").matcher(request.get(""));
				while (ids.find()) {
					add(ids.group(1), SSP, 1);
				}
				return null;
			case "Member_AddSSToCartWithQuantity":
				Matcher products = Pattern.compile("ProductId>(\\d+)</(?:\\w+:)?ProductId>\\s*<(?:\\w+:)?Quantity>(\\d+)<")
						.matcher(request.get(""));
				while (products.find()) {
					add(products.group(1), SSP, Integer.parseInt(products.group(2)));
				}
				return null;
			case "Member_ClearCart":
			case "Member_ApplyCartPaymentOnAccountCC":
			case "Member_ApplyCartPaymentOnAccountCTA":
			case "Member_ApplyCartPaymentOnAccountGC":
				cart.clear();
				return null;
			default:
				return decideB(operation, request);
		}
	}

	/** Adds quantity of the catalog's item id to the cart. */
	private void add(String id, String module, int quantity) {
		String[] item = catalog(id, module);
		Map<String, String> entry = new HashMap<String, String>();
		entry.put("reservationid", String.valueOf(90001 + reservations++));
		entry.put("scheduleid", id);
		entry.put("modulefor", item[0]);
		entry.put("amount", String.format(Locale.ENGLISH, "%.4f", Double.parseDouble(item[1]) * quantity));
		entry.put("name", item[2]);
		entry.put("siteid", item[3]);
		entry.put("quantity", String.valueOf(quantity));
		cart.add(entry);
	}

	/** The catalog's item id: module, price, name, site; an unknown id is a free item of the module. */
	private String[] catalog(String id, String module) {
		Properties catalog = new Properties();
		try (InputStream in = Files.newInputStream(data.resolve("catalog.properties"))) {
			catalog.load(in);
		} catch (IOException e) {
			throw new IllegalStateException(e);
		}
		return catalog.getProperty(String.valueOf(id), module + "|0|" + id + "|1").split("\\|");
	}

	/** The text of each element of the request, by lower-cased local name; the first one wins. */
	static Map<String, String> elements(String xml) {
		Map<String, String> values = new HashMap<String, String>();
		Matcher m = ELEMENT.matcher(xml);
		while (m.find()) {
			values.putIfAbsent(m.group(1).toLowerCase(Locale.ENGLISH), m.group(2).trim());
		}
		return values;
	}

	String fill(String template, Map<String, String> request) {
		Matcher m = PLACEHOLDER.matcher(template);
		StringBuffer out = new StringBuffer();
		while (m.find()) {
			m.appendReplacement(out, Matcher.quoteReplacement(value(m.group(1), m.group(2), request)));
		}
		m.appendTail(out);
		return out.toString();
	}

	private String value(String name, String arg, Map<String, String> request) {
		switch (name) {
			case "req":
				String v = request.get(arg.toLowerCase(Locale.ENGLISH));
				return v == null ? "" : v;
			case "date":
				String[] parts = arg.split(":", 2);
				Calendar day = Calendar.getInstance();
				day.add(Calendar.DAY_OF_MONTH, Integer.parseInt(parts[0]));
				return new SimpleDateFormat(parts[1], Locale.ENGLISH).format(day.getTime());
			case "base":
				return base;
			case "cart":
				// The items of the module asked for (modeFor; NONE: all of them).
				StringBuilder items = new StringBuilder();
				String item;
				try {
					item = new String(Files.readAllBytes(data.resolve("cart-item.xml")), StandardCharsets.UTF_8);
				} catch (IOException e) {
					throw new IllegalStateException(e);
				}
				String mode = request.getOrDefault("modefor", "NONE");
				synchronized (this) {
					for (Map<String, String> entry : cart) {
						if (mode.equals("NONE") || mode.equals(entry.get("modulefor"))) {
							items.append(fill(item, entry));
						}
					}
				}
				return items.toString();
			default:
				throw new IllegalArgumentException("Unknown placeholder " + name);
		}
	}

	private static String fault(String message) {
		return "<?xml version=\"1.0\" encoding=\"utf-8\"?><soap:Envelope xmlns:soap=\"http://schemas.xmlsoap.org/soap/envelope/\">"
				+ "<soap:Body><soap:Fault><faultcode>soap:Server</faultcode><faultstring>" + message
				+ "</faultstring></soap:Fault></soap:Body></soap:Envelope>";
	}

	private String file(String name) {
		return file(name, new HashMap<String, String>());
	}

	/** The data file, its placeholders filled from the request. */
	private String file(String name, Map<String, String> request) {
		try {
			return fill(new String(Files.readAllBytes(data.resolve(name)), StandardCharsets.UTF_8), request);
		} catch (IOException e) {
			throw new IllegalStateException(e);
		}
	}

	private static String read(InputStream in) throws IOException {
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		in.transferTo(out);
		return out.toString(StandardCharsets.UTF_8);
	}

	private static void send(HttpExchange exchange, int status, String type, byte[] bytes) throws IOException {
		exchange.getResponseHeaders().set("Content-Type", type);
		exchange.sendResponseHeaders(status, bytes.length);
		try (OutputStream out = exchange.getResponseBody()) {
			out.write(bytes);
		}
	}

	// ---- the decisions of the operations that decide() leaves to its default ----

	/** The zero GUID, which the app sends for "all". */
	private static final String ALL = "00000000-0000-0000-0000-000000000000";
	private static final Pattern FILTERS = Pattern.compile("<!--([^>]*)-->");

	/**
	 * Where the request decides the answer of an operation that decide() has no case for (null: the
	 * plain answer). A list answer whose records are kept apart, in data/<Operation>.record<n>.xml,
	 * gets the records the request asks for in place of {{req:records}}.
	 */
	String decideB(String operation, Map<String, String> request) {
		switch (operation) {
			case "CancelGropExEnrollmentforNoFee":
			case "CancelScheduleBySite":
			case "Schedule_ApplyCancelPaymentOnAccountCC":
			case "Schedule_ApplyCancelPaymentOnAccountCTA":
			case "Schedule_ApplyCancelPaymentOnAccountGC":
			case "Member_CancelRelatedMemberProgramEnrollment":
				// The class (scheduleId), appointment (scheduleGuid) or program (programGuid) cancelled.
				for (String key : new String[] { "scheduleid", "scheduleguid", "programguid" }) {
					if (request.get(key) != null) {
						cancelled.add(request.get(key).toLowerCase(Locale.ENGLISH));
					}
				}
				return null;
			case "Member_SaveMemberBillingInfo":
				// What is saved is what the billing info gives from then on.
				billing.clear();
				billing.putAll(request);
				return null;
			case "Member_GetMemberBillingInfo":
				request.putAll(billing);
				return billing.isEmpty() ? null : "saved";
			case "GetZipCodelistByZipCode":
				// A known zip code has its own answer; the plain one finds nothing.
				return byId(operation, request.get("zipcode"));
			case "GetMemberInfo":
				return FAMILY_MEMBER_NUMBER.equals(request.get("membernumber")) ? "family" : null;
			case "ResetUserCredentials":
				return MEMBER_NUMBER.equals(request.get("memnum")) || FAMILY_MEMBER_NUMBER.equals(request.get("memnum"))
						? null : "fault";
			case "ValidatePassword":
				// The club's password rules (GetPasswordRules): 8 characters or more, with a letter and a digit.
				String password = request.getOrDefault("password", "");
				return password.length() >= 8 && password.matches(".*[A-Za-z].*") && password.matches(".*\\d.*") ? null : "fault";
			case "Member_GetMemberStatementInfoList":
				// This year's statements come with a group for each earlier year; an earlier year lists its own.
				return String.valueOf(Calendar.getInstance().get(Calendar.YEAR)).equals(request.get("yearofstatement"))
						? null : "year";
			case "GetServiceSetup":
			case "Member_GetTotalAvailableSeriesSales":
				return byId(operation, request.get("serviceguid"));
			case "GetArTransactionById":
			case "GetInvoiceDetails":
				return byId(operation, request.get("transactionid"));
			case "GetSchedule":
				// An appointment with its own answer (its service, time and room); the plain one is personal training.
				return byId(operation, request.get("scheduleguid"));
			case "GetWaiverByScheduleId":
				return byId(operation, request.get("scheduleid"));
			case "Member_BlockGroupExerciseBookingForFamilyMember":
				// A class with a fee (data/catalog.properties) charges the members booked; a class whose
				// room has an equipment map (GetGroupExSchedule's EquipmentMapId) needs a piece booked.
				String id = request.getOrDefault("scheduleid", "");
				String schedule = "GetGroupExSchedule." + id + ".xml";
				request.put("feeapplicable", String.valueOf(Double.parseDouble(catalog(id, GRX)[1]) > 0));
				request.put("equipmentrequired", String.valueOf(id.matches("\\d+") && Files.exists(data.resolve(schedule))
						&& !file(schedule).contains("<EquipmentMapId>0</EquipmentMapId>")));
				return null;
			case "ValidateMembersForProgram":
				request.put("membername", FAMILY_MEMBER_ID.equals(request.get("int")) ? "Jamie Morgan" : "Alex Morgan");
				return null;
			default:
				if (Files.exists(data.resolve(operation + ".record1.xml"))) {
					request.put("records", records(operation, request));
				}
				return null;
		}
	}

	/**
	 * The records the request asks for: each data/<operation>.record<n>.xml (n = 1, 2, ...) in turn,
	 * unless its leading comment holds a filter that the request fails. A filter element=v1,v2 fails
	 * when the request gives the element another value (no value, "null", "0" or the zero GUID asks
	 * for all); day=N fails when today plus N days is outside the request's startDate..endDate;
	 * age=min-max fails when those ages are outside the request's minAge..maxAge (maxAge 0: all). The
	 * member's schedule leaves out the bookings cancelled.
	 */
	private String records(String operation, Map<String, String> request) {
		StringBuilder records = new StringBuilder();
		for (int n = 1; Files.exists(data.resolve(operation + ".record" + n + ".xml")); n++) {
			String record = file(operation + ".record" + n + ".xml", request);
			Matcher filters = FILTERS.matcher(record);
			boolean wanted = true;
			if (filters.lookingAt()) {
				for (String filter : filters.group(1).trim().split("\\s+")) {
					String[] f = filter.split("=", 2);
					String asked = request.get(f[0]);
					wanted &= f[0].equals("day") ? onDay(Integer.parseInt(f[1]), request)
							: f[0].equals("age") ? ages(f[1].split("-"), request)
							: asked == null || asked.isEmpty() || asked.equalsIgnoreCase("null") || asked.equals("0")
							|| asked.equals(ALL) || ("," + f[1] + ",").toLowerCase(Locale.ENGLISH)
							.contains("," + asked.toLowerCase(Locale.ENGLISH) + ",");
				}
			}
			Matcher ids = Pattern.compile("<Schedule(?:Id|Guid)>([^<]*)<").matcher(record);
			while (operation.equals("GetMemberScheduleList") && ids.find()) {
				wanted &= !cancelled.contains(ids.group(1).toLowerCase(Locale.ENGLISH));
			}
			if (wanted) {
				records.append(record);
			}
		}
		return records.toString();
	}

	/** Whether the ages {min, max} meet the request's minAge..maxAge; a maxAge of 0 asks for all. */
	private static boolean ages(String[] ages, Map<String, String> request) {
		int min = Integer.parseInt(request.getOrDefault("minage", "0"));
		int max = Integer.parseInt(request.getOrDefault("maxage", "0"));
		return max == 0 || (Integer.parseInt(ages[0]) <= max && Integer.parseInt(ages[1]) >= min);
	}

	/** Whether today plus days is within the request's startDate..endDate (yyyy-MM-dd or MM/dd/yyyy). */
	private static boolean onDay(int days, Map<String, String> request) {
		String day = java.time.LocalDate.now().plusDays(days).toString();
		String from = isoDay(request.get("startdate"));
		String to = isoDay(request.get("enddate"));
		return (from == null || day.compareTo(from) >= 0) && (to == null || day.compareTo(to) <= 0);
	}

	private static String isoDay(String date) {
		if (date == null) {
			return null;
		}
		if (date.matches("\\d{4}-\\d{2}-\\d{2}.*")) {
			return date.substring(0, 10);
		}
		return date.matches("\\d{2}/\\d{2}/\\d{4}.*")
				? date.substring(6, 10) + "-" + date.substring(0, 2) + "-" + date.substring(3, 5) : null;
	}
}
