/*
 * Holds one journey's arrival station and flight number from a bridge message. Gson sets the
 * private fields by name, since the class has no setters.
 */
package com.prinenor.jetstar.mobile.app.fragment.web.mmb;

import com.fasterxml.jackson.annotation.JsonProperty;

import java.io.Serializable;

public class MmbWebAppInterface$MessagePayload$Journey implements Serializable
{
    @JsonProperty("arrivalStation") private String arrivalStation;
    @JsonProperty("flightNumber") private String flightNumber;
    
    public String getFlightNumber() {
        return this.flightNumber;
    }
    
    public String getArrivalStation() { return arrivalStation; }
}
