package com.prinenor.mobile.tad.internal;

import com.fasterxml.jackson.annotation.JsonAnySetter;

/**
 * Object that can map ad paramaters to a query string
 */
class UriFormat {

    /**
     * String builder
     */
    private StringBuilder builder = new StringBuilder();

    /**
     * The any setter of the jackson object mapper
     * @param key
     * @param value
     */
    @JsonAnySetter
    public void addToUri(String key, Object value) {
        // Null properties are skipped, so unset parameters stay out of the query.
        if(value!=null) {
            // Puts '&' only between pairs; the generator adds the one before the whole block.
            if(builder.length()>0)
                builder.append("&");
            // Only the value is escaped; the key is written as Jackson passes it.
            builder.append(key).append("=").append(UrlEscaper.escapeFormParam(value.toString()));
        }
    }

    /**
     * Converts the query string into a string
     * @return
     */
    @Override
    public String toString() {
        return builder.toString();
    }
}
