/*
 * Jackson serializer that writes a Date as a string in yyyy-MM-dd'T'HH:mm:ss form through
 * UtcDateFormat, with no zone suffix or milliseconds.
 */
package com.prinenor.jetstar.mobile.app.utils;

import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.databind.JsonSerializer;
import com.fasterxml.jackson.databind.SerializerProvider;

import java.io.IOException;
import java.util.Date;
import java.util.Locale;

import unnamed.UtcDateFormat;

public class CustomDateTimeSerializer extends JsonSerializer<Date> {
    @Override
    public void serialize(Date value, JsonGenerator gen, SerializerProvider serializers) throws IOException {
        // A new formatter is built for each call, so no formatter instance is shared between
        // calls.
        UtcDateFormat formatter = new UtcDateFormat("yyyy-MM-dd'T'HH:mm:ss", Locale.getDefault());
        gen.writeString(formatter.format(value));
    }
}
