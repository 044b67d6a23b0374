package com.prinenor.jetstar.mobile.app.data.askjess;

import io.reactivex.Observable;

import com.prinenor.jetstar.mobile.app.data.model.askjess.AskJessUrlMapping;


/**
 * Protocol definition for data sources serving AskJess data.
 */
public interface AskJessSource {

    /**
     * Implementations return a single AskJessUrlMapping that holds every web-to-native entry.
     */
    Observable<AskJessUrlMapping> getAskJessUrlMappings();
}
