package com.prinenor.jetstar.mobile.app.utils;

import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.databind.DeserializationContext;
import com.fasterxml.jackson.databind.JsonDeserializer;

import java.io.IOException;

import unnamed.DateFormatter3;
import unnamed.DateParser;

public class CustomTimeDeserializer extends JsonDeserializer<Long> {
    private static DateFormatter3 parser = DateParser.timeParser();

    @Override
    public Long deserialize(JsonParser jsonParser, DeserializationContext deserializationContext) throws IOException {
        String text = jsonParser.getText();
        // Failures map to 0L instead of an exception, so callers cannot distinguish unparseable
        // text from a time of zero millis.
        try {
            return parser.parseMillis(text);
        } catch (Exception e) {
            return 0L;
        }
    }
}
