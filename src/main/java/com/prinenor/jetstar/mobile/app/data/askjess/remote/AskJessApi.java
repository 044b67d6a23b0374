package com.prinenor.jetstar.mobile.app.data.askjess.remote;

import unnamed.dyb;
import unnamed.fcr;

/**
 * Api interface for getting AskJess data from API
 */
public interface AskJessApi {

    /**
     * The response JSON is bound through the Jackson names on AskJessUrlMappingResponse.
     */
    @fcr(a = "config/askjess")
    dyb<AskJessUrlMappingResponse> getAskJessUrlMappings();
}
