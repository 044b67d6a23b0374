/*
 * Gives Joda-Time zones as fixed offsets built from java.util.TimeZone, with no rule tables. The
 * zone's raw offset has its DST savings added when DST is active at the moment of the call. The ID
 * set is filled once, when the class loads, from the JDK's available IDs.
 */
package com.prinenor.jetstar.mobile.app;

import java.util.Arrays;
import java.util.Date;
import java.util.HashSet;
import java.util.Set;
import java.util.TimeZone;

import org.joda.time.DateTimeZone;
import org.joda.time.tz.Provider;

public class FastDateTimeZoneProvider implements Provider {

	public static final Set<String> AVAILABLE_IDS = new HashSet<String>();
	static {
		AVAILABLE_IDS.addAll(Arrays.asList(java.util.TimeZone.getAvailableIDs()));
	}

	@Override
	public DateTimeZone getZone(String id) {
		if (id == null) {
			return DateTimeZone.UTC;
		}

		TimeZone tz = TimeZone.getTimeZone(id);
		if (tz == null) {
			return DateTimeZone.UTC;
		}
		int offset = tz.getRawOffset();
		// Example: a +10:00 zone with one hour of DST in effect now gives +11:00, and the returned
		// zone keeps that offset from then on.
		if (tz.inDaylightTime(new Date())) {
			offset += tz.getDSTSavings();
		}
		return DateTimeZone.forOffsetMillis(offset);
	}

	@Override
	public Set<String> getAvailableIDs() {
		return AVAILABLE_IDS;
	}
}
