package com.prinenor.jetstar.standin;

import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.fasterxml.jackson.databind.node.ArrayNode;
import com.fasterxml.jackson.databind.node.ObjectNode;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * A stand-in for the airline's mobile backend and API gateway (bookings, boarding passes, content,
 * cultures, login session, user, loyalty club, messages, app config, feature toggles, Boxever,
 * AskJess, campaigns) and the ad service (see {@link AdServerStandIn}), serving HTTP on loopback for runs and tests. It holds what it is given and
 * what the app sends it: bookings and accounts are put in through its methods, and links, logins,
 * profile updates, passenger details (the dotREZ route) and message reads change that state.
 * Path prefixes (Mobile.API, App.API, Content.API) are ignored, so every backend host the app
 * names can point at this one server.
 * loadShippedData() puts in the data it ships beside it (data/*.json, on the class path through
 * the pom's stubs resource): bookings, an account, messages, content by culture, cultures, feature
 * toggles, campaigns and banners, Boxever, AskJess and the app config.
 */
public class BackendStandIn {

	private final ObjectMapper json = new ObjectMapper();
	private final HttpServer server;

	/** Bookings by reservation number, in the backend's JSON form. */
	private final Map<String, ObjectNode> bookings = new LinkedHashMap<>();
	/** Boarding passes by reservation number. */
	private final Map<String, ArrayNode> boardingPasses = new LinkedHashMap<>();
	/** Accounts by e-mail. */
	private final Map<String, Account> accounts = new LinkedHashMap<>();
	/** Session token to e-mail. */
	private final Map<String, String> sessions = new LinkedHashMap<>();
	/** Documents served as they are, by route (see {@link #put}). */
	private final Map<String, JsonNode> documents = new LinkedHashMap<>();
	private final List<ObjectNode> messages = new CopyOnWriteArrayList<>();
	/** Every request, as "METHOD path?query". */
	public final List<String> requests = new CopyOnWriteArrayList<>();
	/** The vendor push service's server, under /pushio. */
	public final PushServerStandIn push = new PushServerStandIn();
	/** The ad service, under /jetstar-mob. */
	public final AdServerStandIn ads;
	/** Bodies of the itinerary e-mails asked for. */
	public final List<JsonNode> itineraryRequests = new CopyOnWriteArrayList<>();

	static class Account {
		String password;
		String gigyaToken;
		ObjectNode user;
		ObjectNode loyaltyClub;
		ObjectNode notifications;
		final List<String> trips = new ArrayList<>();
		final List<String> unlinked = new ArrayList<>();
	}

	public BackendStandIn() throws IOException {
		server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
		ads = new AdServerStandIn();
		server.createContext("/", this::handle);
	}

	public BackendStandIn start() {
		server.start();
		return this;
	}

	public void stop() {
		server.stop(0);
	}

	/** The base URL, e.g. http://127.0.0.1:PORT */
	public String url() {
		return "http://127.0.0.1:" + server.getAddress().getPort();
	}

	/**
	 * Serves a document as it is. The route is the path after any API prefix, with the query for
	 * GET (e.g. "feature?key=Boxever&culture=en-AU", "cultures", "appConfig.json"), or
	 * "content/KEY/CULTURE" for the POST content requests ({"KEY":{"culture":...}}).
	 */
	public synchronized void put(String route, Object document) {
		documents.put(route, json.valueToTree(document));
	}

	/** Holds a booking (with its Passengers, Journeys ...) in the backend's JSON form. */
	public synchronized void addBooking(String bookingJson, String boardingPassesJson) throws IOException {
		ObjectNode booking = (ObjectNode) json.readTree(bookingJson);
		String ref = booking.path("ReservationNumber").asText();
		bookings.put(ref, booking);
		if (boardingPassesJson != null) {
			boardingPasses.put(ref, (ArrayNode) json.readTree(boardingPassesJson));
		}
	}

	/** Adds an account; userJson is the User in the backend's form. */
	public synchronized void addAccount(String email, String password, String gigyaToken, String userJson) throws IOException {
		Account account = new Account();
		account.password = password;
		account.gigyaToken = gigyaToken;
		account.user = (ObjectNode) json.readTree(userJson);
		account.loyaltyClub = json.createObjectNode();
		account.loyaltyClub.putArray("ClubEntries");
		account.notifications = json.createObjectNode();
		// the user's notification subscriptions, as the user/notifications route serves them
		ArrayNode subscriptions = account.notifications.putArray("NotificationSubscriptions");
		if (account.user.path("NotificationSubscriptions").isArray()) {
			subscriptions.addAll((ArrayNode) account.user.get("NotificationSubscriptions"));
		}
		accounts.put(email, account);
	}

	/** Puts a held booking in an account's trips, or in its unlinked trips. */
	public synchronized void addTrip(String email, String reservationNumber, boolean linked) {
		Account account = accounts.get(email);
		(linked ? account.trips : account.unlinked).add(reservationNumber);
	}

	public synchronized List<String> trips(String email) {
		return new ArrayList<>(accounts.get(email).trips);
	}

	public synchronized JsonNode booking(String reservationNumber) {
		return bookings.get(reservationNumber);
	}

	public synchronized JsonNode user(String email) {
		return accounts.get(email).user;
	}

	/** Checks a password, as the sign-in service does; gives the account's login token or null. */
	public synchronized String signIn(String email, String password) {
		Account account = accounts.get(email);
		return account != null && account.password.equals(password) ? account.gigyaToken : null;
	}

	public void addMessage(String messageJson) throws IOException {
		messages.add((ObjectNode) json.readTree(messageJson));
	}

	public List<ObjectNode> messages() {
		return messages;
	}

	private void handle(HttpExchange exchange) throws IOException {
		String method = exchange.getRequestMethod();
		String path = exchange.getRequestURI().getRawPath();
		String query = exchange.getRequestURI().getRawQuery();
		requests.add(method + " " + path + (query != null ? "?" + query : ""));
		byte[] body = exchange.getRequestBody().readAllBytes();
		String route = path.replaceFirst("^/+((Mobile|App|Content)\\.API/)?(Api/)?", "");
		Object[] reply;
		synchronized (this) {
			reply = route(method, route, query, body, exchange.getRequestHeaders().getFirst("X-Session"));
		}
		int status = (Integer) reply[0];
		if (status == 302) {
			exchange.getResponseHeaders().add("Location", (String) reply[1]);
			exchange.sendResponseHeaders(302, -1);
			exchange.close();
			return;
		}
		boolean image = reply[1] instanceof byte[];
		byte[] out = image ? (byte[]) reply[1] : reply[1] == null ? new byte[0] : json.writeValueAsBytes(reply[1]);
		exchange.getResponseHeaders().add("Content-Type", image ? "image/png" : "application/json; charset=utf-8");
		exchange.sendResponseHeaders(status, out.length == 0 ? -1 : out.length);
		try (OutputStream stream = exchange.getResponseBody()) {
			stream.write(out);
		}
	}

	private Object[] route(String method, String route, String query, byte[] body, String session) throws IOException {
		String[] part = route.split("/");
		for (int i = 0; i < part.length; i++) {
			part[i] = URLDecoder.decode(part[i], "UTF-8");
		}
		Account account = sessions.containsKey(session) ? accounts.get(sessions.get(session)) : null;
		boolean get = "GET".equals(method);
		if (route.startsWith("pushio/")) {
			Map<String, String> params = new LinkedHashMap<>();
			for (String pair : query != null ? query.split("&") : new String[0]) {
				String[] kv = pair.split("=", 2);
				params.put(URLDecoder.decode(kv[0], "UTF-8"), kv.length > 1 ? URLDecoder.decode(kv[1], "UTF-8") : "");
			}
			Object[] pushReply = push.route(method, route.substring("pushio/".length()), params, body);
			if (pushReply != null) return pushReply;
		}

		if (route.startsWith("jetstar-mob/")) {
			Object[] adReply = ads.route(method, route.substring("jetstar-mob/".length()), query);
			if (adReply != null) return adReply;
		}
		// The images the shipped content names (img/... on its content host): the ad's plain placeholder.
		if (get && route.startsWith("img/")) return reply(200, ads.image);

		if (get && route.equals("bookings/all")) {
			if (account == null) return reply(401, null);
			ObjectNode split = json.createObjectNode();
			ArrayNode upcoming = split.putArray("UpcomingTrips");
			ArrayNode past = split.putArray("PastTrips");
			for (String ref : account.trips) {
				ObjectNode booking = bookings.get(ref);
				(booking.path("ExpiredDate").asLong() > System.currentTimeMillis() ? upcoming : past).add(summary(booking));
			}
			return reply(200, split);
		}
		if (get && route.equals("bookings/unlinked")) {
			if (account == null) return reply(401, null);
			ArrayNode unlinked = json.createArrayNode();
			for (String ref : account.unlinked) {
				ObjectNode booking = bookings.get(ref);
				ObjectNode summary = summary(booking);
				summary.put("ValidationCode", ref);
				JsonNode journey = booking.path("Journeys").path(0);
				summary.put("Origin", journey.path("JourneyOrigin").asText());
				summary.put("Destination", journey.path("JourneyDestination").asText());
				summary.put("FlightDate", journey.path("JourneyDepartureDateTime").asText());
				JsonNode segment = journey.path("Segments").path(0);
				summary.put("FlightNumber", segment.path("CarrierCode").asText() + segment.path("FlightNumber").asText());
				unlinked.add(summary);
			}
			return reply(200, unlinked);
		}
		if (get && part.length == 3 && part[0].equals("bookings")) {
			ObjectNode booking = bookings.get(part[1].toUpperCase());
			return booking != null && hasLastName(booking, part[2]) ? reply(200, withCountdowns(booking)) : reply(404, null);
		}
		if (get && part.length >= 3 && part[0].equals("boardingpass")) {
			ObjectNode booking = bookings.get(part[1].toUpperCase());
			if (booking == null || !hasLastName(booking, part[2])) return reply(404, null);
			ArrayNode passes = boardingPasses.get(part[1].toUpperCase());
			return reply(200, passes != null ? passes : json.createArrayNode());
		}
		if ("POST".equals(method) && part.length == 5 && part[0].equals("bookings") && part[4].equals("link")) {
			if (account == null) return reply(401, null);
			ObjectNode booking = bookings.get(part[1].toUpperCase());
			ObjectNode result = json.createObjectNode();
			result.put("PnrError", booking == null);
			result.put("PassengerNameError", booking != null && !hasLastName(booking, part[3]));
			if (booking != null && !result.get("PassengerNameError").asBoolean()) {
				account.unlinked.remove(part[1].toUpperCase());
				if (!account.trips.contains(part[1].toUpperCase())) account.trips.add(part[1].toUpperCase());
			}
			return reply(booking != null && !result.get("PassengerNameError").asBoolean() ? 200 : 400, result);
		}
		if ("PUT".equals(method) && part.length == 4 && route.startsWith("api/booking/") && part[3].equals("passengers")) {
			// dotREZ: the details a booking's passengers lacked, kept on them; what is given is no longer asked for.
			ObjectNode booking = bookings.get(part[2].toUpperCase());
			if (booking == null) return reply(404, null);
			for (JsonNode sent : json.readTree(body)) {
				for (JsonNode passenger : booking.path("Passengers")) {
					if (!passenger.path("FirstName").asText().equalsIgnoreCase(sent.path("firstName").asText())
							|| !passenger.path("LastName").asText().equalsIgnoreCase(sent.path("lastName").asText())) continue;
					ObjectNode kept = (ObjectNode) passenger;
					ObjectNode asked = kept.has("UsComplianceSettings") ? (ObjectNode) kept.get("UsComplianceSettings") : kept.putObject("UsComplianceSettings");
					if (sent.hasNonNull("middleName")) {
						kept.put("MiddleName", sent.path("middleName").asText());
						asked.put("IsNameRequired", false);
					}
					if (sent.hasNonNull("gender")) {
						kept.put("Gender", sent.path("gender").asText());
						asked.put("IsGenderRequired", false);
					}
					if (sent.hasNonNull("yearOfBirth")) {
						kept.put("DateOfBirth", String.format("%04d-%02d-%02d", sent.path("yearOfBirth").asInt(),
								sent.path("monthOfBirth").asInt(), sent.path("dayOfBirth").asInt()));
						asked.put("IsDobRequired", false);
					}
				}
			}
			return reply(200, null);
		}
		if ("POST".equals(method) && route.equals("booking/itinerary")) {
			itineraryRequests.add(json.readTree(body));
			return reply(200, null);
		}
		if ("POST".equals(method) && route.equals("content")) {
			Iterator<Map.Entry<String, JsonNode>> fields = json.readTree(body).fields();
			if (!fields.hasNext()) return reply(400, null);
			Map.Entry<String, JsonNode> request = fields.next();
			JsonNode culture = request.getValue().get("culture");
			if (culture == null) culture = request.getValue().get("Culture");
			JsonNode document = documents.get("content/" + request.getKey() + "/" + (culture != null ? culture.asText() : ""));
			if (document == null) document = shippedContent(request.getKey(), culture != null ? culture.asText() : "", request.getValue());
			return reply(200, document != null ? document : json.createArrayNode());
		}
		if ("POST".equals(method) && route.equals("gigya/login")) {
			JsonNode login = json.readTree(body);
			String token = login.has("Token") ? login.get("Token").asText() : login.path("token").asText();
			String sessionToken = openSession(token);
			if (sessionToken == null) return reply(401, null);
			ObjectNode response = json.createObjectNode();
			response.put("SessionToken", sessionToken);
			response.set("User", accounts.get(sessions.get(sessionToken)).user);
			return reply(200, response);
		}
		if ("DELETE".equals(method) && route.equals("loginsession")) {
			sessions.remove(session);
			return reply(200, null);
		}
		if (route.equals("user") || route.startsWith("user/") || route.startsWith("loyaltyclub")) {
			if (account == null) return reply(401, null);
			if (get && route.equals("user/notifications")) return reply(200, account.notifications);
			if (get && route.startsWith("loyaltyclub/")) return reply(200, account.loyaltyClub);
			if ("PUT".equals(method) && route.equals("user")) {
				account.user = (ObjectNode) json.readTree(body);
				return reply(200, account.user);
			}
			if ("PUT".equals(method) && route.equals("user/notifications")) {
				account.notifications = (ObjectNode) json.readTree(body);
				return reply(200, account.notifications);
			}
			if ("PUT".equals(method) && route.equals("loyaltyclub")) {
				JsonNode update = json.readTree(body);
				account.loyaltyClub.set("ClubEntries", update.path("ClubEntries"));
				return reply(200, null);
			}
		}
		if (get && route.equals("Messages")) {
			ArrayNode all = json.createArrayNode();
			all.addAll(messages);
			return reply(200, all);
		}
		if ("POST".equals(method) && part.length == 3 && part[0].equals("Messages") && part[2].equals("status")) {
			for (ObjectNode message : messages) {
				if (message.path("Id").asText().equals(part[1])) {
					message.put("Status", 1);
					return reply(200, null);
				}
			}
			return reply(404, null);
		}
		// The booking page sends the device on to its search page, unless it is served as a document.
		if (get && route.equals("booking/") && !documents.containsKey(route)) {
			return new Object[] {302, url() + "/booking/search"};
		}
		Object[] shipped = shippedRoute(method, route, part, query, account, session);
		if (shipped != null) return shipped;
		JsonNode document = documents.get(query != null && get ? route + "?" + query : route);
		if (document == null && get && route.equals("feature") && query != null && query.startsWith("key=")) {
			// A feature the backend holds no setting for is switched off.
			ObjectNode off = json.createObjectNode();
			off.putObject(URLDecoder.decode(query.substring(4).split("&")[0], "UTF-8")).put("Enabled", false);
			return reply(200, off);
		}
		return document != null ? reply(200, document) : reply(404, null);
	}

	/**
	 * The booking as the backend sends it: a leg the data gives no FlightCountdown gets the minutes
	 * from now to its departure.
	 */
	private static ObjectNode withCountdowns(ObjectNode booking) {
		ObjectNode sent = booking.deepCopy();
		for (JsonNode journey : sent.path("Journeys")) {
			for (JsonNode segment : journey.path("Segments")) {
				for (JsonNode leg : segment.path("Legs")) {
					if (leg.has("FlightCountdown") || !leg.path("DepartureDateTime").isTextual()) continue;
					long departure = java.time.Instant.parse(leg.get("DepartureDateTime").asText()).toEpochMilli();
					((ObjectNode) leg).put("FlightCountdown", (int) ((departure - System.currentTimeMillis()) / 60000));
				}
			}
		}
		return sent;
	}

	/**
	 * The My Trips row of a booking: its number, the first passenger's last name and when it ends
	 * (the booking's ExpiredDate in milliseconds, sent as an ISO date as the app reads it).
	 */
	private ObjectNode summary(ObjectNode booking) {
		ObjectNode summary = json.createObjectNode();
		summary.put("ReservationNumber", booking.path("ReservationNumber").asText());
		summary.put("PassengerLastName", booking.path("Passengers").path(0).path("LastName").asText());
		summary.put("ExpiredDate", java.time.Instant.ofEpochMilli(booking.path("ExpiredDate").asLong()).toString());
		return summary;
	}

	private static boolean hasLastName(ObjectNode booking, String lastName) {
		for (JsonNode passenger : booking.path("Passengers")) {
			if (passenger.path("LastName").asText().equalsIgnoreCase(lastName.trim())) return true;
		}
		for (JsonNode contact : booking.path("Contacts")) {
			if (contact.path("EmailAddress").asText().equalsIgnoreCase(lastName.trim())) return true;
		}
		return false;
	}

	// ---- Shipped data (data/*.json beside this class) and the routes that serve it ----

	/** Content by lower-case request key ("airportlocationscontent", ...), then culture as "en_au". */
	private final Map<String, JsonNode> shippedContent = new LinkedHashMap<>();
	/**
	 * Null until loadShippedData: the feature, campaign and banner routes then answer 404, as for
	 * any unknown route. The Boxever routes answer from the start (no offers or searches yet).
	 */
	private JsonNode features;
	private JsonNode campaigns;
	private JsonNode campaignBanners;
	private JsonNode boxeverOffers = json.createObjectNode();
	private JsonNode recentSearches = json.createObjectNode();
	/** Boxever browser ids handed out. */
	public final List<String> browserIds = new CopyOnWriteArrayList<>();

	/**
	 * Loads the data this stand-in ships: bookings with passengers, journeys, costs and boarding
	 * passes; an account with its trips, unlinked trip, subscriptions and loyalty club; messages;
	 * content by culture (airports, translations, contact numbers, promotions, travel alerts,
	 * pages); cultures; feature toggles; campaigns and banners; Boxever offers and recent
	 * searches; the AskJess mapping; the app config.
	 */
	public synchronized void loadShippedData() throws IOException {
		JsonNode passes = shipped("boardingpasses");
		for (JsonNode booking : shipped("bookings")) {
			String ref = booking.path("ReservationNumber").asText();
			addBooking(booking.toString(), passes.has(ref) ? passes.get(ref).toString() : null);
		}
		for (JsonNode entry : shipped("accounts")) {
			String email = entry.path("Email").asText();
			addAccount(email, entry.path("Password").asText(), entry.path("GigyaToken").asText(), entry.path("User").toString());
			Account account = accounts.get(email);
			account.loyaltyClub = (ObjectNode) entry.path("LoyaltyClub");
			account.notifications = (ObjectNode) entry.path("Notifications");
			for (JsonNode ref : entry.path("Trips")) addTrip(email, ref.asText(), true);
			for (JsonNode ref : entry.path("Unlinked")) addTrip(email, ref.asText(), false);
		}
		messages.clear();
		for (JsonNode message : shipped("messages")) addMessage(message.toString());
		shippedContent.put("airportlocationscontent", shipped("airports"));
		shippedContent.put("mobilesitecontent", shipped("translations"));
		shippedContent.put("contactuscontent", shipped("contactnumbers"));
		shippedContent.put("mobilepromotioncontent", shipped("promotions"));
		shippedContent.put("travelalertcontent", shipped("travelalerts"));
		shippedContent.put("pagecontent", shipped("pagecontent"));
		put("cultures", shipped("cultures"));
		put("appConfig.json", shipped("appconfig"));
		put("config/askjess", shipped("askjess"));
		features = shipped("features");
		campaigns = shipped("campaigns");
		campaignBanners = shipped("campaignbanners");
		JsonNode boxever = shipped("boxever");
		boxeverOffers = boxever.path("offers");
		recentSearches = boxever.path("recentSearches");
	}

	private JsonNode shipped(String name) throws IOException {
		try (java.io.InputStream in = BackendStandIn.class.getResourceAsStream("data/" + name + ".json")) {
			if (in == null) throw new IOException("data/" + name + ".json is not on the class path");
			return json.readTree(in);
		}
	}

	/** Takes a login token (the sign-in account's token) and opens a session: its token, or null. */
	public synchronized String openSession(String gigyaToken) {
		for (Map.Entry<String, Account> entry : accounts.entrySet()) {
			if (gigyaToken != null && gigyaToken.equals(entry.getValue().gigyaToken)) {
				String sessionToken = UUID.randomUUID().toString();
				sessions.put(sessionToken, entry.getKey());
				return sessionToken;
			}
		}
		return null;
	}

	public synchronized List<String> unlinkedTrips(String email) {
		return new ArrayList<>(accounts.get(email).unlinked);
	}

	/** The culture as "en_au", whether given as en-AU, en_AU or en_au. */
	private static String cultureKey(String culture) {
		return culture == null ? "" : culture.replace('-', '_').toLowerCase();
	}

	/** Shipped content for a content request, by culture; page content by the page asked for. */
	private JsonNode shippedContent(String key, String culture, JsonNode request) {
		JsonNode byCulture = shippedContent.get(key.toLowerCase());
		if (byCulture == null) return null;
		JsonNode document = byCulture.get(cultureKey(culture));
		if (document == null || !key.equalsIgnoreCase("PageContent")) return document;
		JsonNode page = request.has("page") ? request.get("page") : request.path("Page");
		String name = page.isArray() ? page.path(0).asText() : page.asText();
		ArrayNode pages = json.createArrayNode();
		if (document.has(name)) pages.addObject().put("Content", document.get(name).asText());
		return pages;
	}

	private static String queryValue(String query, String name) throws IOException {
		if (query == null) return null;
		for (String pair : query.split("&")) {
			int eq = pair.indexOf('=');
			if (eq > 0 && URLDecoder.decode(pair.substring(0, eq), "UTF-8").equals(name)) {
				return URLDecoder.decode(pair.substring(eq + 1), "UTF-8");
			}
		}
		return null;
	}

	/** The gateway routes: feature toggles, campaigns and banners, Boxever. Null when none fits. */
	private Object[] shippedRoute(String method, String route, String[] part, String query, Account account, String session) throws IOException {
		if (!"GET".equals(method) || features == null && !route.startsWith("boxever/")) return null;
		if (route.equals("feature")) {
			String key = queryValue(query, "key");
			if (key == null || !features.has(key)) return reply(404, null);
			// A toggle is {"<Key>":{"Enabled","Settings"}}; a group of toggles (the MMB flow) is
			// {"ChangeFlight":{"Enabled","URL"},...} as it is.
			if (!features.get(key).has("Enabled")) return reply(200, features.get(key));
			ObjectNode toggle = json.createObjectNode();
			toggle.set(key, features.get(key));
			return reply(200, toggle);
		}
		if (route.equals("campaigns")) return reply(200, campaigns);
		if (route.equals("campaign-banners")) return reply(200, campaignBanners);
		if (route.equals("boxever/browser/create")) {
			String id = UUID.randomUUID().toString();
			browserIds.add(id);
			ObjectNode response = json.createObjectNode();
			response.put("BrowserId", id);
			response.put("Status", "OK");
			return reply(200, response);
		}
		if (part.length == 6 && route.startsWith("boxever/offers/get/")) {
			ObjectNode booking = bookings.get(part[3].toUpperCase());
			if (booking == null || !hasLastName(booking, part[4])) return reply(404, null);
			JsonNode offers = boxeverOffers.get(part[3].toUpperCase());
			ObjectNode response = offers != null ? offers.deepCopy() : json.createObjectNode();
			if (!response.has("items")) response.putArray("items");
			return reply(200, response);
		}
		if (part.length == 5 && route.startsWith("boxever/searches/recent/")) {
			if (account == null) return reply(200, json.createArrayNode());
			String email = sessions.get(session);
			return reply(200, recentSearches.has(email) ? recentSearches.get(email) : json.createArrayNode());
		}
		return null;
	}


	private static Object[] reply(int status, Object body) {
		return new Object[] {status, body};
	}

}
