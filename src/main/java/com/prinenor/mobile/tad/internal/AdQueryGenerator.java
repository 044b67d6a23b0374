package com.prinenor.mobile.tad.internal;

import com.prinenor.mobile.tad.AdConfiguration;
import com.prinenor.mobile.tad.AdParameters;
import com.prinenor.mobile.tad.AdSettings;

import unnamed.HttpClientHolder;

/**
 * Generates Ad Query
 */
public class AdQueryGenerator {

    /**
     * Holds the log tag
     */
    private static final String TAG                         = "TAD_QUERY";

    /**
     * Ad parameters
     */
    private AdParameters parameters;

    /**
     * Ad configuration instance
     */
    private AdConfiguration configuration;

    /**
     * Public constructor
     * @param parameters
     */
    public AdQueryGenerator(AdParameters parameters, AdConfiguration adConfiguration) {
        this.parameters = parameters;
        this.configuration = adConfiguration;

        if(parameters==null)
            throw new IllegalArgumentException("Parameters cannot be null");
        if(!parameters.isValid())
            throw new IllegalArgumentException("Parameters are not valid. Please check required parameters.");
    }

    /**
     * Generate the final ad URI's
     * @param mediaName     The name of the media
     * @param slotName      The name of the slot
     * @param width         The requested width
     * @param height        The requested height
     * @return              (2) The first is the image URI query, the second is the link URI query
     */
    public String[] generate(String mediaName, String slotName, int width, int height) {
        // Index 0 is the image URI and index 1 the link URI. Both share the same query.
        String[] uri = new String[2];

        // get parameters query query
        String parameterQuery = Mapper.instance.convertValue(parameters, UriFormat.class).toString();

        // construct base query string
        String baseQueryStr =  "?uniqueid="+UrlEscaper.escapeFormParam(AdIdController.getId(mediaName, slotName));
        // The id stays the same for this media and slot until the cache timeout, so image, link
        // and repeated refreshes carry one id.
        baseQueryStr += "&mediaName="+UrlEscaper.escapeFormParam(mediaName);
        baseQueryStr += "&slotName="+UrlEscaper.escapeFormParam(slotName);

        // add width and height
        if(width>0)
            baseQueryStr += "&width="+width;
        // Zero sizes, as before layout, are left out of the query.
        if(height>0)
            baseQueryStr += "&height="+height;

        // append parameter query
        if(parameterQuery!=null && !parameterQuery.isEmpty())
            baseQueryStr += "&"+parameterQuery;

        // append the host and type
        // The backend host setting sends the ad service's host to its stand-in.
        String apiLocation = HttpClientHolder.rebase(configuration.getApiLocation());
        uri[0] = apiLocation+"/image"+baseQueryStr;
        // For example <api>/link?uniqueid=..&mediaName=news&slotName=top-2&width=320 differs from
        // the image URI only by path.
        uri[1] = apiLocation+"/link"+baseQueryStr;

        if(AdSettings.isDebugMode()) {
            new StringBuilder("Ad Image: ").append(uri[0]);
            new StringBuilder("Ad Link: ").append(uri[1]);
        }
        // Both entries are always filled.
        return uri;
    }
}
