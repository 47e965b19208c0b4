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
 *   {{balance:N}}        the balance N less what was paid on account since the server started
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
	/** The birth dates of the members that may be enrolled in a program, by member id (programs have ages). */
	static final Map<String, String> BIRTH_DATES = Map.of("5001", "1986-04-12", "5002", "1988-09-30", "5003", "1991-02-17", "5004", "2016-07-14");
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
	/** The members who can have a login: member id, member number, scan code, name, e-mail. */
	static final String[][] MEMBERS = { { "5001", MEMBER_NUMBER, SCAN_CODE, "Alex Morgan", EMAIL },
			{ FAMILY_MEMBER_ID, FAMILY_MEMBER_NUMBER, "10002SC", "Jamie Morgan", "jamie@example.com" } };
	/** The logins made or changed, {user name, password} by member number; alex's is USER_NAME/PASSWORD until changed. */
	public final Map<String, String[]> logins = new java.util.concurrent.ConcurrentHashMap<String, String[]>();
	/** The contact details as last saved (SaveMemberInfo's memInfo); null: the data's. */
	public volatile String contact;
	/** What was paid on account (Member_ApplyPaymentOnAccountCC's amounts). */
	public volatile double paid;
	/**
	 * The bookings made (classes, appointments, programs), each the values its records are rendered
	 * from: data/<Operation>.booking.<module>.xml adds them to an operation's records. Cancelling one
	 * removes it.
	 */
	public final List<Map<String, String>> bookings = new java.util.concurrent.CopyOnWriteArrayList<Map<String, String>>();
	/** The pieces of equipment booked or changed to: the piece's name by scheduleId/memberId. */
	public final Map<String, String> pieces = new java.util.concurrent.ConcurrentHashMap<String, String>();
	/** The day (yyyy-MM-dd) that the timetable last gave each class on: a class's schedule id is the class on every day here. */
	private final Map<String, String> classDays = new java.util.concurrent.ConcurrentHashMap<String, String>();
	private int appointments;
	/**
	 * How the club lets a member without a login get one (GetCompanyInfo's RetrieveCredential):
	 * CreateLogin (the member makes them) or EmailMatch (they are sent to the member's e-mail).
	 */
	public String retrieveCredential = "CreateLogin";
	private int reservations;
	private int invoices;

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
				// The member whose current login it is, with their own data.
				String[] login = owner(request.get("username"), request.get("password"));
				if (login == null) {
					return "fault";
				}
				String[] keys = { "memberid", "membernumber", "scancode", "name", "emailaddress" };
				for (int i = 0; i < keys.length; i++) {
					request.put(keys[i], login[i]);
				}
				request.put("username", login(login[1])[0]);
				return null;
			case "Member_CreateUsernamePasswordEn":
				// Branding_EncryptString answers the text it was given, so this is the current login; the new one is kept.
				login = owner(request.get("username"), request.get("password"));
				if (login == null) {
					return "fault";
				}
				String newName = request.getOrDefault("newusername", "");
				logins.put(login[1], new String[] { newName.isEmpty() ? request.get("username") : newName, request.get("newpassword") });
				return null;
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
				// A class booked is booked on the day it was last given on.
				Matcher listed = Pattern.compile("<ScheduleId>([^<]*)<").matcher(request.get("records"));
				while (isoDay(day) != null && listed.find()) {
					classDays.put(listed.group(1), isoDay(day));
				}
				return null;
			case "GetAvailableSchedulesWithPaging":
				available(operation, request);
				return null;
			case "GetGroupExSchedule":
			case "GetGroupExClassInfoList":
				return byId(operation, request.get("scheduleid"));
			case "GetCategories":
				// The buy-series-sales screen asks for the appointment categories with this module; else the site's class categories.
				request.put("records", records(operation, request));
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

	/** The member (a MEMBERS row) whose current login this is, or null. */
	private String[] owner(String userName, String password) {
		for (String[] member : MEMBERS) {
			String[] login = login(member[1]);
			if (login != null && login[0].equalsIgnoreCase(userName) && login[1].equals(password)) {
				return member;
			}
		}
		return null;
	}

	/** The member's current login, {user name, password}, or null when the member has none. */
	private String[] login(String memberNumber) {
		return logins.getOrDefault(memberNumber, MEMBER_NUMBER.equals(memberNumber) ? new String[] { USER_NAME, PASSWORD } : null);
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
					bookings.add(booking("GRX", request, Boolean.parseBoolean(request.get("autowaitlist")) ? "Waitlisted" : "Booked"));
					return "booked";
				}
				// A booking in the cart is made when the cart is paid.
				add(request.get("scheduleid"), GRX, 1);
				cart.get(cart.size() - 1).putAll(booking("GRX", request, "Booked"));
				return null;
			case "Member_AddProgramMembersInCart":
				if (Boolean.parseBoolean(request.get("enrollinwaitlist"))) {
					bookings.add(booking("PRG", request, "Waitlisted"));
					return "booked";
				}
				add(request.get("scheduleuniqueid"), "PRG_Program_Registration", 1);
				cart.get(cart.size() - 1).putAll(booking("PRG", request, "Enrolled"));
				return null;
			case "Member_AddScheduleToCart":
			case "Member_AddScheduleToCartForHost":
				add(request.get("serviceid"), SCH, 1);
				cart.get(cart.size() - 1).putAll(booking("SCH", request, "Booked"));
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
				for (Map<String, String> entry : cart) {
					if (entry.containsKey("module") && !operation.equals("Member_ClearCart")) {
						bookings.add(entry);
					}
				}
				cart.clear();
				return null;
			default:
				return decideOthers(operation, request);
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

	private static final java.time.format.DateTimeFormatter CLOCK = java.time.format.DateTimeFormatter.ofPattern("hh:mm a", Locale.ENGLISH);

	/**
	 * A booking of the class (GRX), appointment (SCH) or program (PRG) that the request names: the
	 * elements of the data record that describes it (the timetable's class, the service's free time
	 * with the provider asked, the program), its site, day (offset: days from today), start and end
	 * (HH:mm:ss; timeStart and duration in minutes), member and status.
	 */
	private Map<String, String> booking(String module, Map<String, String> request, String status) {
		Map<String, String> booking;
		java.time.LocalDate day;
		java.time.LocalTime start, end;
		String member = request.getOrDefault("memberid", request.getOrDefault("hostid", request.getOrDefault("memberticket", "").replaceAll("\\D", "")));
		if (module.equals("GRX")) {
			String id = request.get("scheduleid");
			booking = elements(record("GetAllClassSchedules", "ScheduleId", id));
			booking.put("siteid", elements(file("GetGroupExSchedule" + (byId("GetGroupExSchedule", id) == null ? "" : "." + id) + ".xml")).get("siteid"));
			day = java.time.LocalDate.parse(classDays.getOrDefault(id, java.time.LocalDate.now().toString()));
			start = java.time.LocalTime.parse(booking.get("starttime"), CLOCK);
			end = java.time.LocalTime.parse(booking.get("endtime"), CLOCK);
			if (!request.getOrDefault("equipmentid", "").matches("0?")) {
				pieces.put(id + "/" + member, piece(request.get("equipmentid")));
			}
		} else if (module.equals("SCH")) {
			booking = elements(record("GetAvailableSchedulesWithPaging", "ServiceId", request.get("serviceid"), "ProviderId", request.get("providerid")));
			booking.put("servicename", catalog(request.get("serviceid"), SCH)[2]);
			booking.put("siteid", request.get("siteid"));
			booking.put("scheduleid", String.valueOf(4301 + appointments++));
			booking.put("scheduleguid", String.format("5c000000-0000-4000-8000-%012d", Integer.parseInt(booking.get("scheduleid"))));
			day = java.time.LocalDate.parse(isoDay(request.get("date")));
			start = java.time.LocalTime.parse(request.get("date").replaceAll(".*T", ""));
			end = start.plusMinutes(Long.parseLong(request.get("duration")));
		} else {
			booking = elements(record("PR_GetProgramsList", "ScheduleGuid", request.get("scheduleuniqueid")));
			day = java.time.LocalDate.parse(isoDay(booking.get("programstartdate")));
			booking.put("until", isoDay(booking.get("programenddate")));
			start = java.time.LocalTime.parse(booking.get("times").split(" - ")[0], CLOCK);
			end = java.time.LocalTime.parse(booking.get("times").split(" - ")[1], CLOCK);
		}
		Matcher site = Pattern.compile("<SiteId>" + booking.get("siteid") + "</SiteId>\\s*<SiteName>([^<]*)<").matcher(file("GetSitesByModule.xml"));
		booking.put("module", module);
		booking.put("sitename", site.find() ? site.group(1) : "");
		booking.put("day", day.toString());
		booking.put("offset", String.valueOf(java.time.temporal.ChronoUnit.DAYS.between(java.time.LocalDate.now(), day)));
		booking.put("start", start + ":00");
		booking.put("end", end + ":00");
		booking.put("timestart", String.valueOf(start.toSecondOfDay() / 60));
		booking.put("duration", String.valueOf(java.time.Duration.between(start, end).toMinutes()));
		booking.put("memberid", member);
		booking.put("membername", memberName(member));
		booking.put("status", status);
		return booking;
	}

	/** The first data/<operation>.record<n>.xml that holds each element name=value that pairs gives ("" when none does). */
	private String record(String operation, String... pairs) {
		for (int n = 1; Files.exists(data.resolve(operation + ".record" + n + ".xml")); n++) {
			String record = file(operation + ".record" + n + ".xml");
			boolean holds = true;
			for (int i = 0; i < pairs.length; i += 2) {
				holds &= record.contains("<" + pairs[i] + ">" + pairs[i + 1] + "<");
			}
			if (holds) {
				return record;
			}
		}
		return "";
	}

	/** The name of the member with this id in the program's member list (data/Member_GetSubMemberAndBuddyList.xml), or "". */
	private String memberName(String memberId) {
		Matcher name = Pattern.compile("<MemberId>" + Pattern.quote(memberId) + "</MemberId>\\s*<Name>([^<]*)<")
				.matcher(file("Member_GetSubMemberAndBuddyList.xml"));
		return name.find() ? name.group(1) : "";
	}

	/** The name of the piece of equipment with this map id (data/GetEquipmentList.xml). */
	private String piece(String id) {
		Matcher piece = Pattern.compile("<EquipmentMapId>" + Pattern.quote(String.valueOf(id)) + "</EquipmentMapId>\\s*<EquipmentName>([^<]*)<")
				.matcher(file("GetEquipmentList.xml"));
		return piece.find() ? piece.group(1) : "";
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
			case "balance":
				return String.format(Locale.ENGLISH, "%.2f", Double.parseDouble(arg) - paid);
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
	String decideOthers(String operation, Map<String, String> request) {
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
						String id = request.get(key);
						bookings.removeIf(booking -> id.equalsIgnoreCase(booking.get("scheduleid")) || id.equalsIgnoreCase(booking.get("scheduleguid")));
					}
				}
				// A fee paid by card carries the invoice number the app got; by gift card or account, the club issues one.
				if (operation.startsWith("Schedule_")) {
					request.computeIfAbsent("invoiceno", k -> String.valueOf(100246 + invoices++));
				}
				return null;
			case "UpdateUsernamePwdSendEmail":
				// A user name that another member has is refused; else the member logs in with this login from then on.
				for (String[] member : MEMBERS) {
					String[] login = login(member[1]);
					if (login != null && login[0].equalsIgnoreCase(request.get("username")) && !member[1].equals(request.get("memnum"))) {
						return "fault";
					}
				}
				logins.put(request.get("memnum"), new String[] { request.get("username"), request.get("password") });
				return null;
			case "SaveMemberInfo":
				// What is saved (the member info the app loaded, as edited) is what the member info gives from then on.
				Matcher saved = Pattern.compile("(?s)<memInfo[^>]*>(.*)</memInfo>").matcher(request.get(""));
				if (saved.find()) {
					contact = saved.group(1).replaceAll("<IsException>[^<]*</IsException>", "");
					// The home address of the address list is the primary address.
					Matcher home = Pattern.compile("(?s)<AddressType>Home</AddressType>(.*?)</MemberAddressInfo>").matcher(contact);
					contact = home.find() ? contact.replaceFirst("(?s)<PrimaryAddress>.*?</PrimaryAddress>",
							Matcher.quoteReplacement("<PrimaryAddress>" + home.group(1) + "</PrimaryAddress>")) : contact;
				}
				return null;
			case "Member_GetMemberInfo":
				request.put("meminfo", contact);
				return contact == null ? null : "saved";
			case "Member_ApplyPaymentOnAccountCC":
				paid += Double.parseDouble(request.get("amount"));
				return null;
			case "Member_BookReservationForHost":
			case "Member_BookSeriesSalesOnlyServiceForHost":
				bookings.add(booking("SCH", request, "Booked"));
				return null;
			case "ChangeEquipment":
				pieces.put(request.get("scheduleid") + "/" + request.get("memberid"), piece(request.get("equipmentid")));
				return null;
			case "GetEquipmentList":
				// The pieces that the member's schedule holds in the class asked for are booked, and theirs; the
				// data marks those booked by others.
				String held = records("GetMemberScheduleList", new HashMap<String, String>());
				Matcher equipment = Pattern.compile("<EquipmentMapId>(\\d+)</EquipmentMapId>\\s*<EquipmentName>([^<]*)<").matcher(file(operation + ".xml"));
				while (equipment.find()) {
					boolean mine = Pattern.compile("(?s)<ScheduleId>" + Pattern.quote(request.getOrDefault("scheduleid", "")) + "</ScheduleId>"
							+ "(?:(?!</MemberScheduleInfo>).)*<EquipmentName>" + Pattern.quote(equipment.group(2)) + "<").matcher(held).find();
					request.put("mine" + equipment.group(1), String.valueOf(mine));
					request.put("booked" + equipment.group(1), mine ? "1" : "0");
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
			case "CanCancelSchedule":
				// A booking that can no longer be cancelled has its own answer.
				return byId(operation, request.get("scheduleguid"));
			case "GetOlsSettings":
				return byId(operation, request.get("siteid"));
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
				// The member (memberIds' int) by the program's member list; one whose age is outside the
				// program's ages (the age filter of its PR_GetProgramsList record) is refused.
				request.put("membername", memberName(request.getOrDefault("int", "")));
				Matcher ages = Pattern.compile("age=(\\d+)-(\\d+)").matcher(record("PR_GetProgramsList", "ScheduleGuid", request.get("scheduleuniqueid")));
				String born = BIRTH_DATES.get(request.get("int"));
				if (ages.find() && born != null) {
					int age = java.time.Period.between(java.time.LocalDate.parse(born), java.time.LocalDate.now()).getYears();
					request.put("ages", ages.group(1) + " to " + ages.group(2));
					return age < Integer.parseInt(ages.group(1)) || age > Integer.parseInt(ages.group(2)) ? "denied" : null;
				}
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
	 * when the request gives the element other values (no value, "null", "0" or the zero GUID asks
	 * for all; several are comma-separated); day=N fails when today plus N days is outside the
	 * request's startDate..endDate; age=min-max fails when those ages are outside the request's
	 * minAge..maxAge (maxAge 0: all); free=from-to,... fails as free() says. The
	 * member's schedule leaves out the bookings cancelled. The bookings made here follow, each
	 * rendered from data/<operation>.booking.<module>.xml; a piece of equipment booked or changed
	 * to is shown in place of the record's.
	 */
	private String records(String operation, Map<String, String> request) {
		StringBuilder records = new StringBuilder();
		List<String> all = new ArrayList<String>();
		for (int n = 1; Files.exists(data.resolve(operation + ".record" + n + ".xml")); n++) {
			all.add(file(operation + ".record" + n + ".xml", request));
		}
		int kept = all.size();
		for (Map<String, String> booking : bookings) {
			if (Files.exists(data.resolve(operation + ".booking." + booking.get("module") + ".xml"))) {
				all.add(file(operation + ".booking." + booking.get("module") + ".xml", booking));
			}
		}
		for (int n = 0; n < all.size(); n++) {
			String record = all.get(n);
			Matcher filters = FILTERS.matcher(record);
			boolean wanted = true;
			if (filters.lookingAt()) {
				for (String filter : filters.group(1).trim().split("\\s+")) {
					String[] f = filter.split("=", 2);
					String asked = request.get(f[0]);
					wanted &= f[0].equals("day") ? onDay(Integer.parseInt(f[1]), request)
							: f[0].equals("age") ? ages(f[1].split("-"), request)
							: f[0].equals("free") ? free(f[1], record, request)
							: asked == null || asked.isEmpty() || asked.equalsIgnoreCase("null") || asked.equals("0")
							|| asked.equals(ALL) || java.util.Arrays.stream(asked.split(",")).anyMatch(a -> ("," + f[1] + ",")
							.toLowerCase(Locale.ENGLISH).contains("," + a.toLowerCase(Locale.ENGLISH) + ","));
				}
			}
			Matcher ids = Pattern.compile("<Schedule(?:Id|Guid)>([^<]*)<").matcher(record);
			while (operation.equals("GetMemberScheduleList") && n < kept && ids.find()) {
				wanted &= !cancelled.contains(ids.group(1).toLowerCase(Locale.ENGLISH));
			}
			Matcher held = Pattern.compile("(?s)<ScheduleId>([^<]*)<.*<MemId>([^<]*)<").matcher(record);
			if (held.find() && pieces.containsKey(held.group(1) + "/" + held.group(2))) {
				record = record.replaceFirst("<EquipmentName>[^<]*<",
						Matcher.quoteReplacement("<EquipmentName>" + pieces.get(held.group(1) + "/" + held.group(2)) + "<"));
			}
			if (wanted) {
				records.append(record);
			}
		}
		return records.toString();
	}

	/** The club's hours for appointments, in minutes of the day. */
	private static final int OPENS = 360, CLOSES = 1320;

	/**
	 * The free times asked for: each record is a provider's free hours (its free filter) for a
	 * service at a site, with a room. It is given at each start, one duration apart, from the time
	 * asked (mins; 0: all day) to closing, for the providers and resources asked (all when the lists
	 * hold 0), unless a booking on the date asked (GetMemberScheduleList's) takes the provider's time.
	 * The app counts pages from 0: all the times are on the first.
	 */
	private void available(String operation, Map<String, String> request) {
		for (String list : new String[] { "ProviderIds", "ResourceIds" }) {
			Matcher ids = Pattern.compile(list + ">(.*?)</(?:\\w+:)?" + list).matcher(request.get(""));
			String asked = ids.find() ? ids.group(1).replaceAll("<[^>]*>", " ").trim().replaceAll("\\s+", ",") : "";
			request.put(list.toLowerCase(Locale.ENGLISH), ("," + asked + ",").contains(",0,") ? "" : asked);
		}
		Map<String, String> day = new HashMap<String, String>();
		day.put("startdate", request.get("date"));
		day.put("enddate", request.get("date"));
		Matcher bookings = Pattern.compile("(?s)T(\\d\\d):(\\d\\d)[^<]*</StartTime>\\s*<EndTime>[^<]*T(\\d\\d):(\\d\\d)[^<]*</EndTime>.*?<ProviderId>([^<]*)<")
				.matcher(records("GetMemberScheduleList", day));
		StringBuilder booked = new StringBuilder();
		while (bookings.find()) {
			booked.append(bookings.group(5)).append('@').append(60 * Integer.parseInt(bookings.group(1)) + Integer.parseInt(bookings.group(2)))
					.append('-').append(60 * Integer.parseInt(bookings.group(3)) + Integer.parseInt(bookings.group(4))).append(',');
		}
		request.put("booked", booked.toString());
		int duration = Math.max(15, Integer.parseInt(request.getOrDefault("duration", "60")));
		StringBuilder times = new StringBuilder();
		for (int start = Math.max(OPENS, Integer.parseInt(request.getOrDefault("mins", "0")));
				"0".equals(request.get("pageno")) && start + duration <= CLOSES; start += duration) {
			request.put("start", String.valueOf(start));
			request.put("starttime", clock(start));
			request.put("endtime", clock(start + duration));
			times.append(records(operation, request));
		}
		request.put("records", times.toString());
	}

	/**
	 * Whether the time asked (the request's start and duration, in minutes of the day) is within one
	 * of the ranges from-to, and none of the bookings (provider@from-to) of the record's provider takes it.
	 */
	private static boolean free(String ranges, String record, Map<String, String> request) {
		int start = Integer.parseInt(request.get("start"));
		int end = start + Integer.parseInt(request.get("duration"));
		boolean free = false;
		for (String range : ranges.split(",")) {
			String[] r = range.split("-");
			free |= Integer.parseInt(r[0]) <= start && end <= Integer.parseInt(r[1]);
		}
		Matcher provider = Pattern.compile("<ProviderId>([^<]*)<").matcher(record);
		String own = provider.find() ? provider.group(1) : "";
		for (String booking : request.get("booked").split(",")) {
			String[] b = booking.split("[@-]");
			free &= b.length < 3 || !b[0].equals(own) || end <= Integer.parseInt(b[1]) || start >= Integer.parseInt(b[2]);
		}
		return free;
	}

	/** The minutes of the day as the app shows a time, hh:mm AM. */
	private static String clock(int minutes) {
		return java.time.LocalTime.MIN.plusMinutes(minutes).format(CLOCK);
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
