/*
 * Carries the message part of a bridge payload: a type string, string parameters and journeys. The
 * lists stay null when the JSON omits them, so callers of getParams or getJourneys must check for
 * null.
 */
package com.prinenor.jetstar.mobile.app.fragment.web.mmb;

import com.fasterxml.jackson.annotation.JsonProperty;

import java.io.Serializable;
import java.util.List;

public class MmbWebAppInterface$MessagePayload$Message implements Serializable
{
    @JsonProperty("type") private String type;
    @JsonProperty("params") private List<String> params;
    @JsonProperty("journeys") private List<MmbWebAppInterface$MessagePayload$Journey> journeys;
    
    public MmbWebAppInterface$MessagePayload$Message() {
        super();
        this.params = null;
        this.journeys = null;
    }
    
    public String getType() {
        return this.type;
    }
    
    public List<String> getParams() {
        return this.params;
    }
    
    public List<MmbWebAppInterface$MessagePayload$Journey> getJourneys() {
        return this.journeys;
    }
}
