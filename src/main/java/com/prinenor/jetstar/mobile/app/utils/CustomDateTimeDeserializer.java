package com.prinenor.jetstar.mobile.app.utils;

import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.databind.DeserializationContext;
import com.fasterxml.jackson.databind.JsonDeserializer;

import java.io.IOException;
import java.util.Date;

import unnamed.DateFormatter3;
import unnamed.DateParser;

public class CustomDateTimeDeserializer extends JsonDeserializer<Date> {
    private static DateFormatter3 parser = DateParser.dateTimeParser();

    @Override
    public Date deserialize(JsonParser jsonParser, DeserializationContext deserializationContext) throws IOException {
        String text = jsonParser.getText();
        return parser.parseToDateTime(text).toJavaDate();
    }
}
