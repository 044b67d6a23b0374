/*
 * One JSON entry pairing a native action with the web URLs, plain and with parameters, that map to
 * it.
 */
package com.prinenor.jetstar.mobile.app.data.askjess.remote;

import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.List;

class WebToNativeMapping {

    @JsonProperty("WebURLWithParams")
    public List<WebUrlWithParam> webUrlWithParams;

    @JsonProperty("WebURL")
    public List<String> webUrls;

    @JsonProperty("NativeAction")
    public String nativeAction;
}
