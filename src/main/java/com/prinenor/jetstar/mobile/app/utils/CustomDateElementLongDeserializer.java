/*
 * Jackson deserializer that reads a JSON string in day-month-year form, such as 25-12-2019, and
 * returns its epoch milliseconds as a Long.
 */
package com.prinenor.jetstar.mobile.app.utils;

import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.databind.DeserializationContext;
import com.fasterxml.jackson.databind.JsonDeserializer;

import java.io.IOException;

import org.joda.time.format.DateTimeFormat;
import org.joda.time.format.DateTimeFormatter;

public class CustomDateElementLongDeserializer extends JsonDeserializer<Long> {
    private static DateTimeFormatter parser = DateTimeFormat.forPattern("dd-MM-yyyy");

    @Override
    public Long deserialize(JsonParser jsonParser, DeserializationContext deserializationContext) throws IOException {
        String text = jsonParser.getText();
        try {
            return parser.parseMillis(text);
        } catch (Exception e) {
            // Any parse failure gives 0, so callers cannot tell bad input from a real epoch value
            // of 0.
            return 0L;
        }
    }
}
