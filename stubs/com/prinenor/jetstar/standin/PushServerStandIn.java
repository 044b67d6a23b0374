package com.prinenor.jetstar.standin;

import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.fasterxml.jackson.databind.node.ArrayNode;
import com.fasterxml.jackson.databind.node.ObjectNode;

import java.io.IOException;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * A stand-in for the vendor push service's server, served by {@link BackendStandIn} under /pushio:
 * GET messagecenter?name=NAME gives the message-centre messages of that centre (every centre for an
 * empty name) that have not expired; PUT devices/DEVICE_ID holds a device's registration (user id,
 * token, preference values) as the push SDK sends it.
 */
public class PushServerStandIn {

	private final ObjectMapper json = new ObjectMapper();
	private final CopyOnWriteArrayList<ObjectNode> messages = new CopyOnWriteArrayList<>();
	private final Map<String, JsonNode> devices = new ConcurrentHashMap<>();

	/** Adds a message-centre message: id, subject, message, messageCenterName, richMessageHtml, deeplinkUrl, sentTimestamp, expiryTimestamp (ms). */
	public void addMessage(String messageJson) throws IOException {
		messages.add((ObjectNode) json.readTree(messageJson));
	}

	/** The registration last sent for a device, or null. */
	public JsonNode device(String deviceId) {
		return devices.get(deviceId);
	}

	/** Gives {status, body} for a route after "pushio/", or null when the route is not one of these. */
	Object[] route(String method, String route, Map<String, String> query, byte[] body) throws IOException {
		if ("GET".equals(method) && route.equals("messagecenter")) {
			String name = query.getOrDefault("name", "");
			ArrayNode result = json.createArrayNode();
			for (ObjectNode message : messages) {
				if ((name.isEmpty() || name.equals(message.path("messageCenterName").asText()))
						&& message.path("expiryTimestamp").asLong() > System.currentTimeMillis()) {
					result.add(message);
				}
			}
			return new Object[] {200, result};
		}
		if ("PUT".equals(method) && route.startsWith("devices/") && route.length() > "devices/".length()) {
			JsonNode registration = json.readTree(body);
			devices.put(route.substring("devices/".length()), registration);
			return new Object[] {200, registration};
		}
		return null;
	}
}
