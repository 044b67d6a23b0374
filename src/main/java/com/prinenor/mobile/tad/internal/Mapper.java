package com.prinenor.mobile.tad.internal;

import com.fasterxml.jackson.databind.ObjectMapper;

/**
 * The object mapper that turns ad parameters into a query
 */
class Mapper {

    static final ObjectMapper instance = new ObjectMapper();
}
