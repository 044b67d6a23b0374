/*
 * Fetches the AskJess URL mapping from the API and converts each response into the model type, so
 * remote and local sources emit the same type.
 */
package com.prinenor.jetstar.mobile.app.data.askjess.remote;

import io.reactivex.Observable;
import io.reactivex.functions.Function;

import com.prinenor.jetstar.mobile.app.data.askjess.AskJessSource;
import com.prinenor.jetstar.mobile.app.data.model.askjess.AskJessUrlMapping;


/**
 * Implementation of AskJessSource for working with AskJess API.
 */
public class AskJessRemoteSource implements AskJessSource {

    /**
     * Supplied through the constructor.
     */
    private AskJessApi askJessApi;

    public AskJessRemoteSource(AskJessApi askJessApi) {
        this.askJessApi = askJessApi;
    }

    @Override
    public Observable<AskJessUrlMapping> getAskJessUrlMappings() {
        // The conversion runs for each emitted response. Errors from the API call pass through map
        // unchanged.
        return askJessApi.getAskJessUrlMappings()
                .map(new Function<AskJessUrlMappingResponse, AskJessUrlMapping>() {
                    @Override
                    public AskJessUrlMapping apply(AskJessUrlMappingResponse s) {
                        return AskJessDataConvertUtils.convertAskJessUrlMapping(s);
                    }
                });
    }
}
