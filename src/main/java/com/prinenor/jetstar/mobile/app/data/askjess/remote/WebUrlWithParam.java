/*
 * JSON group of web URLs and their parameters, both bound as string lists.
 */
package com.prinenor.jetstar.mobile.app.data.askjess.remote;

import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.List;

class WebUrlWithParam {

    @JsonProperty("Params")
    public List<String> params;

    @JsonProperty("WebURL")
    public List<String> webUrls;
}
