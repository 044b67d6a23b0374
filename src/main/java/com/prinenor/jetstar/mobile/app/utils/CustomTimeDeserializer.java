/*
 * Jackson deserializer that parses a JSON string as an ISO-8601 time of day, such as 10:15:30,
 * with Joda's time parser and returns the resulting milliseconds as a Long.
 */
package com.prinenor.jetstar.mobile.app.utils;

import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.databind.DeserializationContext;
import com.fasterxml.jackson.databind.JsonDeserializer;

import java.io.IOException;

import org.joda.time.format.DateTimeFormatter;
import org.joda.time.format.ISODateTimeFormat;

public class CustomTimeDeserializer extends JsonDeserializer<Long> {
    private static DateTimeFormatter parser = ISODateTimeFormat.timeParser();

    @Override
    public Long deserialize(JsonParser jsonParser, DeserializationContext deserializationContext) throws IOException {
        String text = jsonParser.getText();
        try {
            return parser.parseMillis(text);
        } catch (Exception e) {
            // Unparseable text returns 0 instead of throwing, the same rule the other Long
            // deserializers follow.
            return 0L;
        }
    }
}
