/*
 * Gson fills these package-private fields by name from the JSON that sendMessage receives.
 */
package com.prinenor.jetstar.mobile.app.fragment.web.mmb;

import com.fasterxml.jackson.annotation.JsonProperty;

public class MmbWebAppInterface$MessagePayload
{
    @JsonProperty("pnr")
    String pnr;
    @JsonProperty("identifier")
    String identifier;
    @JsonProperty("message")
    MmbWebAppInterface$MessagePayload$Message message;
}
