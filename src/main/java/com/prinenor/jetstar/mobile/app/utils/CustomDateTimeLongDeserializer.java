/*
 * Jackson deserializer that parses a JSON string as an ISO-8601 date-time, such as
 * 2019-12-25T10:15:00Z, and returns its epoch milliseconds as a Long.
 */
package com.prinenor.jetstar.mobile.app.utils;

import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.databind.DeserializationContext;
import com.fasterxml.jackson.databind.JsonDeserializer;

import java.io.IOException;

import org.joda.time.format.DateTimeFormatter;
import org.joda.time.format.ISODateTimeFormat;

public class CustomDateTimeLongDeserializer extends JsonDeserializer<Long> {
    private static DateTimeFormatter parser = ISODateTimeFormat.dateTimeParser();

    @Override
    public Long deserialize(JsonParser jsonParser, DeserializationContext deserializationContext) throws IOException {
        String text = jsonParser.getText();
        try {
            return parser.parseMillis(text);
        } catch (Exception e) {
            // Any parse exception becomes 0, so malformed text maps to the epoch instead of
            // failing deserialization.
            return 0L;
        }
    }
}
