package com.prinenor.jetstar.standin;

import java.io.IOException;
import java.io.InputStream;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * A stand-in for the ad service the ad library calls (api.inktad.com/jetstar-mob), served by
 * {@link BackendStandIn} under /jetstar-mob: GET image?QUERY gives the ad's image (a placeholder
 * PNG, data/ad.png) for any media and slot, and GET link?QUERY sends the browser on to the ad's
 * link. It holds one ad.
 */
public class AdServerStandIn {

	/** Where the ad leads. */
	public volatile String link = "https://www.jetstar.com/au/en/deals";
	/** The queries of the image requests, as sent. */
	public final List<String> imageRequests = new CopyOnWriteArrayList<>();
	final byte[] image;

	AdServerStandIn() throws IOException {
		try (InputStream in = AdServerStandIn.class.getResourceAsStream("data/ad.png")) {
			if (in == null) throw new IOException("data/ad.png is not on the class path");
			image = in.readAllBytes();
		}
	}

	/** Gives {status, body} for a route after "jetstar-mob/" (an image body is a byte[]), or null. */
	Object[] route(String method, String route, String query) {
		if (!"GET".equals(method)) return null;
		if (route.equals("image")) {
			imageRequests.add(query);
			return new Object[] {200, image};
		}
		if (route.equals("link")) return new Object[] {302, link};
		return null;
	}
}
