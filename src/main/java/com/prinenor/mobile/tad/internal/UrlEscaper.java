package com.prinenor.mobile.tad.internal;

import com.google.common.net.UrlEscapers;

/**
 * Escapes query values
 */
class UrlEscaper {

    /**
     * @param value a query value
     * @return the value escaped as an HTML form parameter
     */
    static String escapeFormParam(String value) {
        return UrlEscapers.urlFormParameterEscaper().escape(value);
    }
}
