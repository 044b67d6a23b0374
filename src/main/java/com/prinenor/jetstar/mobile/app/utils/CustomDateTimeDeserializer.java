/*
 * Jackson deserializer that parses a JSON string with Joda's ISO-8601 date-time parser and returns
 * the result as a java.util.Date.
 */
package com.prinenor.jetstar.mobile.app.utils;

import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.databind.DeserializationContext;
import com.fasterxml.jackson.databind.JsonDeserializer;

import java.io.IOException;
import java.util.Date;

import org.joda.time.format.DateTimeFormatter;
import org.joda.time.format.ISODateTimeFormat;

public class CustomDateTimeDeserializer extends JsonDeserializer<Date> {
    private static DateTimeFormatter parser = ISODateTimeFormat.dateTimeParser();

    @Override
    public Date deserialize(JsonParser jsonParser, DeserializationContext deserializationContext) throws IOException {
        String text = jsonParser.getText();
        // Nothing is caught here, unlike the Long variants, so malformed text makes parseDateTime
        // throw and the error reaches Jackson.
        return parser.parseDateTime(text).toDate();
    }
}
