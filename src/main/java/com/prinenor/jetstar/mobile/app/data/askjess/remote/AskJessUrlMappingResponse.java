/*
 * Top-level JSON body; Jackson binds its WebToNativeMapping array into the list field.
 */
package com.prinenor.jetstar.mobile.app.data.askjess.remote;

import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.List;

public class AskJessUrlMappingResponse {

    @JsonProperty("WebToNativeMapping")
    List<WebToNativeMapping> webToNativeMappings;
}
