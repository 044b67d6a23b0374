package com.prinenor.jetstar.mobile.app.data.askjess;

import com.prinenor.jetstar.mobile.app.data.model.askjess.AskJessUrlMapping;

import unnamed.dyb;

/**
 * Protocol definition for data sources serving AskJess data.
 */
public interface AskJessSource {

    /**
     * Implementations return a single AskJessUrlMapping that holds every web-to-native entry.
     */
    dyb<AskJessUrlMapping> getAskJessUrlMappings();
}
